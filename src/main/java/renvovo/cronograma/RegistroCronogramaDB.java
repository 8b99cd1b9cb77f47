/*
 * Record for one PRY_CRONOGRAMAS row, with new ids drawn from SEQ_PRY_CRONOGRAMAS. Public fields
 * mirror the columns, and project and subproject ids are taken from Inicial when the record is
 * created. getBloqueXML writes this record as one TAREA element. The caller passes the record's
 * position ini and the last position fin, so the first record opens CRONOGRAMA and the last closes
 * it.
 */
package renvovo.cronograma;

import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

public class RegistroCronogramaDB extends SbRegistroHSQLDB
{
	
	public String numeroActividad ;
	public String actividad ;
	public String fechaInicial ;
	public String fechaFinal ;
	public String semanaMeses;
    public Integer proyectoId   = Inicial.getProyectoId();
    /**
     * A value of -1 means no subproject; getBloqueXML uses this to choose its indentation depth.
     */
    public Integer subProyectoId   = Integer.valueOf(Inicial.subProyecto.getActualID());
    public Integer ID ;
    public Integer resultadoId ;
    public String numeroResultado;
    public Integer productoId ; 
    public Integer duracion;
    
	public RegistroCronogramaDB()
	{
		setNombreSecuencia("SEQ_PRY_CRONOGRAMAS");
		setNombreTabla("PRY_CRONOGRAMAS");
	}    
	public String getId()
	{
		// ID must be set first, since toString on a null Integer throws.
		return ID.toString();
	}
	public void setId(String id)
	{
		// Non-numeric text makes Integer.valueOf throw NumberFormatException.
		ID= Integer.valueOf(id);
	}
	public String getDescripcion()
	{
		return numeroActividad;
	}
	public boolean getBloqueXML(BufferedWriter aux, int ini , int fin, boolean error)
	{
		try
		{
			// Adds two levels when a subproject exists, for example CRONOGRAMA at 5, TAREA at 6
			// and its fields at 7 instead of 3, 4 and 5.
			int nivelpadre = 0;
			if( subProyectoId.intValue() !=-1 )
      		    nivelpadre = 2;		
			// With a single record ini and fin are both 1, so the same call opens and closes
			// CRONOGRAMA.
			if(ini==1)
				aux.write( MetodosStaticos.printElementoPadreOpen(3+nivelpadre,"CRONOGRAMA") );
			aux.write( MetodosStaticos.printElementoPadreOpen(4+nivelpadre,"TAREA") );
				aux.write( MetodosStaticos.printElementoSencillo(5+nivelpadre,"ACTIVIDAD_ID",this.ID,false) );
				aux.write( MetodosStaticos.printElementoSencillo(5+nivelpadre,"NUMERO_ACTIVIDAD",this.numeroActividad,false) );
				aux.write( MetodosStaticos.printElementoSencillo(5+nivelpadre,"ACTIVIDAD",this.actividad,false) );
				aux.write( MetodosStaticos.printElementoSencillo(5+nivelpadre,"DURACION",this.duracion,false) );								
				aux.write( MetodosStaticos.printElementoSencillo(5+nivelpadre,"EJECUCION_INICIAL",this.fechaInicial,false) );
				aux.write( MetodosStaticos.printElementoSencillo(5+nivelpadre,"EJECUCION_FINAL",this.fechaFinal,false) );					
				// The unit code is the first character of semanaMeses, followed by the full text;
				// a null semanaMeses ends in the NullPointerException handler.
				aux.write( MetodosStaticos.printElementoSencillo(5+nivelpadre,"UNIDAD_TIEMPO",this.semanaMeses.substring(0,1),false) );
				aux.write( MetodosStaticos.printElementoSencillo(5+nivelpadre,"UNIDAD_TIEMPO_TEXTO",this.semanaMeses,false) );
				// The product description is looked up in PRY_PRODUCTOS by product id and current
				// project.
				if(this.productoId != null && this.productoId.toString().compareTo("")!=0)
				{
					aux.write( MetodosStaticos.printElementoSencillo(5+nivelpadre,"PRODUCTOID",this.productoId,false) );
					Object[] valores = { this.productoId, Inicial.getProyectoId() };
			        Object[] campos = { "id", "proyectoId"  };
			        aux.write( MetodosStaticos.printElementoSencillo(5+nivelpadre,"PRODUCTOID_TEXTO",MetodosStaticos.retornaDescriocionFD(campos,valores,"DESCRIPCION","PRY_PRODUCTOS"),false) );
				}
				// A result id is written only when it is positive.
				if(this.resultadoId != null && this.resultadoId.intValue() > 0)
					aux.write( MetodosStaticos.printElementoSencillo(5+nivelpadre,"NUMERO_RESULTADO_ID",this.resultadoId,true) );
				if(this.numeroResultado != null && this.numeroResultado.compareTo("")!=0)
					aux.write( MetodosStaticos.printElementoSencillo(5+nivelpadre,"NUMERO_RESULTADO_TEXTO",this.numeroResultado,false) );
			aux.write( MetodosStaticos.printElementoPadreClose(4+nivelpadre,"TAREA") );
			if(ini==fin)
				aux.write( MetodosStaticos.printElementoPadreClose(3+nivelpadre,"CRONOGRAMA") );
		}
		catch (IOException e1)
		{
			e1.printStackTrace();
			// The flag passed in is returned unchanged unless one of these exceptions sets it to
			// true.
			error = true;
		}
		catch( NullPointerException e)
		{
			error = true;
			e.printStackTrace();
		}
		return error;
	}
}
