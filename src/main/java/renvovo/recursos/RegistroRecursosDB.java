/*
 * Resource record bound to the PRY_RECURSOS_REQUERIDOS table and its sequence, stamped at
 * construction with the current project and subproject. RegistroVisualRecursos fills its fields
 * from the screen, and getBloqueXML writes it as one RECURSO element of an XML export.
 */
package renvovo.recursos;

import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

/**
 * <p>Description: Guarda Datos, Recursos.</p>
 */

public class RegistroRecursosDB extends SbRegistroHSQLDB
{
  public String numero=null;
  public String descripcion=null;
  public String recurso=null;
  public Integer proyectoId=null;
  public Integer subProyectoId=null;
  public Integer resultadoActividadId=null;  
  public Integer ID=null;
  public String campoOrden=null;

  public RegistroRecursosDB()
  {
    proyectoId=Inicial.getProyectoId();
    subProyectoId=new Integer(Inicial.subProyecto.getActualID());
    this.setNombreSecuencia("SEQ_PRY_RECURSOS_REQUERIDOS");
    this.setNombreTabla("PRY_RECURSOS_REQUERIDOS");
  }

  public String getId()
  {
    // Throws NullPointerException while ID is still null, as on a record built from a new row.
    return ID.toString();
  }

  public void setId(String id)
  {
    ID=new Integer(id);
  }

  public String getDescripcion()
  {
    return numero;
  }

  /**
    * Returna el Blooque XML.
    * @param aux bufferedWriter.
    * @param ini int. Contador Inicial.
    * @param fin int. Contador Final.
    * @param error boolean.
    * @return boolean.
  */
  public boolean getBloqueXML(BufferedWriter aux,int ini,int fin,boolean error)
  {
    try
     {
        // ini is this record's position and fin is the last position. The record with ini==1 opens
        // RECURSOS_REQUERIDOS and the one with ini==fin closes it, so for three records only calls
        // 1 and 3 write the wrapper, and a single record (1,1) writes both tags.
        if(ini==1)
          aux.write(MetodosStaticos.printElementoPadreOpen(3,"RECURSOS_REQUERIDOS"));

        aux.write(MetodosStaticos.printElementoPadreOpen(4,"RECURSO"));
        aux.write(MetodosStaticos.printElementoSencillo(5,"RECURSO_ID", ID,false));
        aux.write(MetodosStaticos.printElementoSencillo(5,"PROYECTO_ID", proyectoId,false));
        aux.write(MetodosStaticos.printElementoSencillo(5,"ACTIVIDAD_ID", resultadoActividadId,true));
        aux.write(MetodosStaticos.printElementoSencillo(5,"RECURSO", recurso,false));
        aux.write(MetodosStaticos.printElementoPadreClose(4,"RECURSO"));
        if(ini==fin)
         aux.write(MetodosStaticos.printElementoPadreClose(3,"RECURSOS_REQUERIDOS"));

    } catch(IOException e1){e1.printStackTrace();error=true;}
       catch (NullPointerException e){error=true;e.printStackTrace();}
       // Returns the incoming error flag, which is set to true if a write failed or a
       // NullPointerException occurred.
       return error;
  }
}
