/*
 * One row of PRY_NIVEL_OCUPACIONAL: the level ID in Nivel, which is also the dependent field the
 * block uses to detect existing levels, three employee counts held as strings, and the entity and
 * row IDs. For display it looks up the level's description in FD_VALORES for the current
 * institution, and getBloqueXML writes the row as an XML fragment.
 */
package renvovo.nivelocupacional;

import renvovo.Formulario2004;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroDependeHSQLDB;

public class RegistroNivelocupacionalDB extends SbRegistroDependeHSQLDB
{
  public Integer Nivel;
  public String nVinculados;
  public String nContratistas;
  public String Nempleados;
  public Integer entidadId;
  public Integer ID;
  /**
   * Taken once when the record is created, not when it is written.
   */
  public Integer institucionId = Formulario2004.getInstitucionId();

  public RegistroNivelocupacionalDB()
  {
    setNombreSecuencia("SEQ_PRY_NIVEL_OCUPACIONAL");
    setNombreTabla("PRY_NIVEL_OCUPACIONAL");
  }
  public String getId()
  {
    // Throws NullPointerException until setId or a read has set ID.
    return ID.toString();
  }
  public void setId(String id)
  {
    ID = Integer.valueOf(id);
  }
  /**
   * Retorna la descripcion de este RegistroHSQLDB. Usado para ser mostrado
   * en las listas de los formularios de consulta.
   * @returns Una descripcion del registro.
   */
  public String getDescripcion()
  {
    String NombreNivel = null;
    Object[] campos1 = {"institucion_id","VALOR_DEFINICION_ID"};
    Object[] valores1 = {Formulario2004.getInstitucionId(),Nivel};
    NombreNivel = MetodosStaticos.nombreRegistroBD(campos1,valores1,"DESCRIPCION_VALOR_DEFINICION","FD_VALORES");

    return NombreNivel;
  }
  /**
   * Contruye el Bloque en el formato requerido por el BPA.
   *
   * @param aux Referencia al archivo donde se escribe el bloque.
   */
  public boolean getBloqueXML(BufferedWriter aux,int ini, int fin, boolean error)
  {
    try
    {
      // ini and fin give this record's position and the last position; for three records written
      // with ini 1, 2, 3 and fin 3, the outer NIVEL_OCUPACIONAL_ENTIDAD element opens only with
      // the first and closes only with the third.
      if (ini == 1)
        aux.write(MetodosStaticos.printElementoPadreOpen(5,("NIVEL_OCUPACIONAL_ENTIDAD")));

      aux.write(MetodosStaticos.printElementoPadreOpen(6,("NIVEL_OCUPACIONAL")));
      aux.write(MetodosStaticos.printElementoSencillo(7,("ENTIDAD_ID"),entidadId,false));

      aux.write(MetodosStaticos.printElementoSencillo(7,("CODIGO_NIVEL"),Nivel,true));
      
      Object[] campos = {"INSTITUCION_ID","VALOR_DEFINICION_ID"};
      // A null Nivel fails here with NullPointerException, which the catch below turns into an
      // error result.
      Object[] valores = {Formulario2004.getInstitucionId().toString(),Nivel.toString()};
      aux.write(MetodosStaticos.printElementoSencillo(7,("TEXTO_NIVEL"),MetodosStaticos.nombreRegistroBD(campos,valores,"DESCRIPCION_VALOR_DEFINICION","FD_VALORES"),false));
      
      aux.write(MetodosStaticos.printElementoSencillo(7,("NUMERO_VINCULADOS"),nVinculados,false));
      aux.write(MetodosStaticos.printElementoSencillo(7,("NUMERO_CONTRATISTAS"),nContratistas,false));
      aux.write(MetodosStaticos.printElementoSencillo(7,("NUMERO_EMPLEADOS"),Nempleados,false));
      
      aux.write(MetodosStaticos.printElementoPadreClose(6,("NIVEL_OCUPACIONAL")));
      if (ini == fin)
        aux.write(MetodosStaticos.printElementoPadreClose(5,("NIVEL_OCUPACIONAL_ENTIDAD")));
    }catch(IOException e){
      e.printStackTrace();
      error = true;
    }catch(NullPointerException e){
      error = true;
      e.printStackTrace();
    }
    // Returns the flag passed in, set to true on a write or null failure; elements written before
    // the failure stay in the output.
    return error;
  }//retorna un estado de error
  //Metodos implementados de la clase padre 
  public String getCampoDependeID(){return Nivel.toString();}
  /**
   * cargarValores relies on this to put the level ID into Nivel before inserting.
   */
  public void setCampoDependeID(Integer cdID){Nivel = cdID;}
  public void setCampoDepende(String cd){}

  public Integer getEntidadId()
  {
    return entidadId;
  }

  public void setEntidadId(Integer entidadId)
  {
    this.entidadId = entidadId;    
  }  
}
