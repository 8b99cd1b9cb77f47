/*
 * Models one specific-objective row of a project and writes it out as XML. The constructor binds
 * each record to the project and subproject that are current in Inicial when it is created, and
 * names the sequence and table used by the SbRegistroHSQLDB superclass. The two XML methods are
 * meant to be called once per record in order, with ini as the record's 1-based position and fin
 * as the total: the first call opens the wrapper element and the last one closes it. The error
 * flag is threaded through those calls, so one failure stays reported. Institution id 20 and 2
 * select different element names, and any other id writes nothing.
 */
package renvovo.objetivosespecificos;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;
import renvovo.productos.RegistroProductosDB;
import renvovo.resultadosesperados.RegistroResultadosEsperadosNDB;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

public
class RegistroObjetivosEspecificosDB
extends SbRegistroHSQLDB
{
  public String Numero = null;
  public String Descripcion = null;
  /**
   * Filled in by the visual form with "A" when Numero is "PROPOSITO" and "B" otherwise.
   */
  public String campoOrden = null;
  public Integer proyectoId = null;
  public Integer subProyectoId = null;
  /**
   * Stays null for a record built from a new form row, since the form copies its own held ID,
   * which is null until a stored record is loaded.
   */
  public Integer ID = null;

  public String indicador = null;
  public String fuente = null;
  public String meta = null;

  public RegistroObjetivosEspecificosDB()
  {
    super();
    // Both ids are read once here, so changing the current subproject later does not move records
    // already built.
    proyectoId = Inicial.getProyectoId();
    subProyectoId = Integer.valueOf(Inicial.subProyecto.getActualID());
    setNombreSecuencia("SEQ_PRY_OBJETIVOS_ESPECIFICOS");
    setNombreTabla("PRY_OBJETIVOS_ESPECIFICOS");
  }

  public
  String getId()
  {
    // Throws NullPointerException while ID is null.
    return ID.toString();
  }

  public
  void setId(String id)
  {
    // A non-numeric id throws NumberFormatException.
    ID = Integer.valueOf(id);
  }

  public
  String getDescripcion()
  {
    // Returns the Numero field, not Descripcion.
    return Numero;
  }

  public
  boolean getBloqueXML( BufferedWriter aux, int ini, int fin, boolean error )
  {
    try
    {
      // A null institution id fails on intValue with a NullPointerException, which the handler
      // below turns into error = true.
      if ( Formulario2004.getInstitucionId().intValue() == 20 )
      {
        if( ini == 1 )
          aux.write( MetodosStaticos.printElementoPadreOpen(3,"OBJETIVOS_ESPECIFICOS"));
        aux.write( MetodosStaticos.printElementoPadreOpen(4,"OBJETIVO_ESPECIFICO"));
        aux.write( MetodosStaticos.printElementoSencillo(5,"OBJETIVO_ESPECIFICO_ID",ID,false));
        aux.write( MetodosStaticos.printElementoSencillo(5,"NUMERO_OBJETIVO",Numero,false));
        aux.write( MetodosStaticos.printElementoSencillo(5,"DESCRIPCION_OBJETIVO",Descripcion,false));
        aux.write( MetodosStaticos.printElementoSencillo(5,"INDICADOR",indicador,false));
        aux.write( MetodosStaticos.printElementoSencillo(5,"FUENTE_VERIFICACION",fuente,false));
        aux.write( MetodosStaticos.printElementoSencillo(5,"META",meta,false));
        aux.write( MetodosStaticos.printElementoPadreClose(4,"OBJETIVO_ESPECIFICO"));
        if( ini == fin )
          aux.write( MetodosStaticos.printElementoPadreClose(3,"OBJETIVOS_ESPECIFICOS"));
      }
      // Same element layout as the id-20 branch, but the tags name the row as an expected result.
      if ( Formulario2004.getInstitucionId().intValue() == 2 )
      {
        if( ini == 1 )
          aux.write( MetodosStaticos.printElementoPadreOpen(3,"RESULTADOS_ESPERADOS"));
        aux.write( MetodosStaticos.printElementoPadreOpen(4,"RESULTADO_ESPERADO"));
        aux.write( MetodosStaticos.printElementoSencillo(5,"RESULTADO_ESPERADO_ID",ID,false ));
        aux.write( MetodosStaticos.printElementoSencillo(5,"NUMERO_RESULTADO_ESPERADO",Numero,false));
        aux.write( MetodosStaticos.printElementoSencillo(5,"DESCRIPCION_RESULT_ESPERADO",Descripcion,false));
        aux.write( MetodosStaticos.printElementoSencillo(5,"INDICADOR_LOGRO_RESULT",indicador,false));
        aux.write( MetodosStaticos.printElementoSencillo(5,"FUENTE_VERIFICACION",fuente,false));
        aux.write( MetodosStaticos.printElementoSencillo(5,"META",meta,false));

        aux.write( MetodosStaticos.printElementoPadreClose(4,"RESULTADO_ESPERADO"));
        if( ini == fin )
          aux.write( MetodosStaticos.printElementoPadreClose(3,"RESULTADOS_ESPERADOS"));
      }
    }
    catch( IOException e1 )
    {
      // Writing stops at the failing element, so the output may be left with unclosed tags.
      e1.printStackTrace();
      error = true;
    }
    catch( NullPointerException e )
    {
      error = true;
      e.printStackTrace();
    }
    return error;
  }

  public
  boolean getBloqueXMLAlterno( BufferedWriter aux, int ini, int fin, boolean error )
  {
    try
    {
      if ( Formulario2004.getInstitucionId().intValue() == 20 )
      {
        if( ini == 1 )
          aux.write( MetodosStaticos.printElementoPadreOpen(3,"OBJETIVOS_ESPECIFICOS_DETALLADO"));
        aux.write( MetodosStaticos.printElementoPadreOpen(4,"OBJETIVO_ESPECIFICO_DETALLADO"));
        aux.write( MetodosStaticos.printElementoSencillo(5,"OBJETIVO_ESPECIFICO_ID_DETALLADO",ID,false));
        aux.write( MetodosStaticos.printElementoSencillo(5,"NUMERO_OBJETIVO_DETALLADO",Numero,false));
        aux.write( MetodosStaticos.printElementoSencillo(5,"DESCRIPCION_OBJETIVO_DETALLADO",Descripcion,false));
        aux.write( MetodosStaticos.printElementoSencillo(5,"INDICADOR_OBJETIVO_DETALLADO",indicador,false));
        aux.write( MetodosStaticos.printElementoSencillo(5,"FUENTE_VERIFICACION_OBJETIVO_DETALLADO",fuente,false));
        aux.write( MetodosStaticos.printElementoSencillo(5,"META_OBJETIVO_DETALLADO",meta,false));
        
        // vals holds the child column name and camps the matching value, this record's ID. The
        // helper is given these with a fresh child record instance and the column name "CODIGO".
        Object[]  vals = { "OBJETIVOID" };
        Object[]  camps = { ID };
        MetodosStaticos.imprimirXMLAlterno( aux, "PRY_RESULTADOS_ESPERADOS", vals, camps, new RegistroResultadosEsperadosNDB(), "CODIGO" );
        
        aux.write( MetodosStaticos.printElementoPadreClose(4,"OBJETIVO_ESPECIFICO_DETALLADO"));
        if( ini == fin )
          aux.write( MetodosStaticos.printElementoPadreClose(3,"OBJETIVOS_ESPECIFICOS_DETALLADO"));
      }
      // Here the nested children come from PRY_PRODUCTOS, matched on resultado_id and given
      // "Numero" as the column name.
      if ( Formulario2004.getInstitucionId().intValue() == 2 )
      {
        if( ini == 1 )
          aux.write( MetodosStaticos.printElementoPadreOpen(3,"OBJETIVOS_ESPECIFICOS_DETALLADO"));
        aux.write( MetodosStaticos.printElementoPadreOpen(4,"OBJETIVO_ESPECIFICO_DETALLADO"));
        aux.write( MetodosStaticos.printElementoSencillo(5,"OBJETIVO_ESPECIFICO_ID_DETALLADO",ID,false));
        aux.write( MetodosStaticos.printElementoSencillo(5,"NUMERO_OBJETIVO_DETALLADO",Numero,false));
        aux.write( MetodosStaticos.printElementoSencillo(5,"DESCRIPCION_OBJETIVO_DETALLADO",Descripcion,false));
        aux.write( MetodosStaticos.printElementoSencillo(5,"INDICADOR_OBJETIVO_DETALLADO",indicador,false));
        aux.write( MetodosStaticos.printElementoSencillo(5,"FUENTE_VERIFICACION_OBJETIVO_DETALLADO",fuente,false));
        aux.write( MetodosStaticos.printElementoSencillo(5,"META_OBJETIVO_DETALLADO",meta,false));
        
        Object[]  vals = { "resultado_id" };
        Object[]  camps = { ID };
        MetodosStaticos.imprimirXMLAlterno( aux, "PRY_PRODUCTOS", vals, camps, new RegistroProductosDB(), "Numero" );
        
        aux.write( MetodosStaticos.printElementoPadreClose(4,"OBJETIVO_ESPECIFICO_DETALLADO"));
        if( ini == fin )
          aux.write( MetodosStaticos.printElementoPadreClose(3,"OBJETIVOS_ESPECIFICOS_DETALLADO"));
      }
    }
    catch( IOException e1 )
    {
      e1.printStackTrace();
      error = true;
    }
    catch( NullPointerException e )
    {
      error = true;
      e.printStackTrace();
    }
    return error;
  }

}
