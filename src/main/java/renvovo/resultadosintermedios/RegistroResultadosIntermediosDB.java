/*
 * Database-bound form of an intermediate-result row. The constructor stamps the current project
 * and subproject ids and names the sequence and table that the base class works with. getBloqueXML
 * writes the row as XML. A caller exporting several rows passes a running position and the total,
 * so the shared wrapper element is opened once and closed once.
 */
package renvovo.resultadosintermedios;

import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

public class RegistroResultadosIntermediosDB extends SbRegistroHSQLDB
{
  public String Numero=null;
  public String Descripcion=null;
  public String metaprogramada=null;
  public String campoOrden=null;

  public Integer proyectoId=null;
  public Integer subProyectoId=null;
  public Integer ID=null;

  public RegistroResultadosIntermediosDB()
  {
    this.proyectoId=Inicial.getProyectoId();
    this.subProyectoId=Integer.valueOf(Inicial.subProyecto.getActualID());
    this.setNombreSecuencia("SEQ_PRY_RESULTADOS_INTERMEDIOS");
    this.setNombreTabla("PRY_RESULULTADOS_INTERMEDIOS");
  }

  public String getId()
  {
    return this.ID.toString();
  }

  public void setId(String id)
  {
    this.ID=Integer.valueOf(id);
  }

  public String getDescripcion()
  {
    return this.Numero;
  }


  /**
   * Returns the incoming error flag, or true if writing throws an IOException or a
   * NullPointerException occurs while building the elements.
   */
  public boolean getBloqueXML(BufferedWriter aux,int ini,int fin,boolean error)
  {
    try
    {
      // Only the first row (ini 1) opens the wrapper; with ini 1 and fin 1 a single row is both
      // opened and closed.
      if(ini==1)
        aux.write(MetodosStaticos.printElementoPadreOpen(3,"RESULTADOS_INTERMEDIOS"));

      aux.write(MetodosStaticos.printElementoPadreOpen(4,"RESULTADO"));
      aux.write(MetodosStaticos.printElementoSencillo(5,"RESULTADO_ID",this.ID,false));
      aux.write(MetodosStaticos.printElementoSencillo(5,"PROYECTO_ID",this.proyectoId,false));
      aux.write(MetodosStaticos.printElementoSencillo(5,"NUMERO_RESULTADO",this.Numero,false));
      aux.write(MetodosStaticos.printElementoSencillo(5,"DESCRIPCION_RESULTADO",this.Descripcion,false));
      aux.write(MetodosStaticos.printElementoSencillo(5,"META_RESULTADO",this.metaprogramada,false));
      aux.write(MetodosStaticos.printElementoPadreClose(4,"RESULTADO"));

      // Closes the wrapper after the last row, when the position equals the total.
      if(ini==fin)
        aux.write(MetodosStaticos.printElementoPadreClose(3,"RESULTADOS_INTERMEDIOS"));
    }
    catch(IOException e)
    {
      e.printStackTrace();
      error=true;
    }
    catch(NullPointerException e)
    {
      error=true;
      e.printStackTrace();
    }

    return error;

  }

}
