/*
 * Database record for rows of PRY_TIPO_PERSONAL, keyed by ID with new keys drawn from
 * SEQ_PRY_TIPO_PERSONAL. It takes the current project and subproject from Inicial when
 * constructed. getBloqueXML writes the row as a TIPO_PERSONA element.
 */
package renvovo.tipopersonal;

import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

public class RegistroTipoPersonalDB extends SbRegistroHSQLDB
{
    public Integer tipoPersonal;
    public String cantidad;
    public Integer proyectoId;
    public Integer subProyectoId;

    public Integer ID;
    public RegistroTipoPersonalDB()
    {
        proyectoId = Inicial.getProyectoId();
        subProyectoId = Integer.valueOf(Inicial.subProyecto.getActualID());
        setNombreSecuencia("SEQ_PRY_TIPO_PERSONAL");
        setNombreTabla("PRY_TIPO_PERSONAL");
    }

    public String getId()
    {
        return ID.toString();
    }
    
    

    public void setId(String id)
    {
        ID =  Integer.valueOf(id);
    }

    public String getDescripcion()
    {
        return tipoPersonal.toString();
    }
    
/**
 * ini and fin give this record's position in a run of records. ini 1 opens PERSONAL and ini equal
 * to fin closes it, so a single record with ini=fin=1 writes both. The error parameter is a local
 * copy: it is returned unchanged on success and true after an IOException or a
 * NullPointerException. Output written before the failure stays in the writer.
 */
public boolean getBloqueXML(BufferedWriter aux,int ini,int fin,boolean error)
{

  try
  {
    int nivelpadre=0;

    // A subproject id other than -1 indents by two extra levels. Example: PERSONAL opens at level
    // 5 instead of 3.
    if (subProyectoId.intValue()!=-1) nivelpadre = 2;



    if (ini == 1) 
          aux.write(MetodosStaticos.printElementoPadreOpen(3+nivelpadre,"PERSONAL"));
     
	aux.write(MetodosStaticos.printElementoPadreOpen(4+nivelpadre,"TIPO_PERSONA"));
	
	aux.write(MetodosStaticos.printElementoSencillo(5+nivelpadre,"TIPO_PERSONAL_ID",tipoPersonal,true));
          
	Object[] campos = {"VALOR_DEFINICION_ID"};
        Object[] valores = {tipoPersonal};

	// The readable type name is looked up in FD_VALORES, where VALOR_DEFINICION_ID equals
	// tipoPersonal.
	aux.write(MetodosStaticos.printElementoSencillo(5+nivelpadre,"TIPO_PERSONAL",MetodosStaticos.nombreRegistroBD(campos,
        valores,"DESCRIPCION_VALOR_DEFINICION","FD_VALORES"),false));

	aux.write(MetodosStaticos.printElementoSencillo(5+nivelpadre,"NUMERO_PERSONAS",cantidad,false));

	aux.write(MetodosStaticos.printElementoPadreClose(4+nivelpadre,"TIPO_PERSONA"));

         
        if (ini == fin) 
          aux.write(MetodosStaticos.printElementoPadreClose(3+nivelpadre,"PERSONAL"));
           
  }
  catch(IOException e1){
		e1.printStackTrace();
     			
		error=true;
  }catch (NullPointerException e)
  {
     error=true;      
     e.printStackTrace();
  } 

 return error;
}
    
 
}
