/*
 * Data record for one specific objective. Its public fields mirror the table columns, and each new
 * record is stamped with the current project and subproject ids from Inicial. The record id is
 * held in resultadoIntermedioId as an Integer and exposed as a String.
 */
package renvovo.objetivosespecificos;

import renvovo.Inicial;

import ralvoto.SbRegistro;

public class RegistroObjetivosEspecificos extends SbRegistro {

	public String Numero = null;
	public String Descripcion = null;
	public String campoOrden = null;
	public Integer proyectoId = null;
	public Integer subProyectoId = null;
	public Integer resultadoIntermedioId  = null;
	
    public RegistroObjetivosEspecificos() 
    {
        this.proyectoId = Inicial.getProyectoId();
        this.subProyectoId = Integer.valueOf(Inicial.subProyecto.getActualID());
    }
    
    /**
     * setId must run first; otherwise resultadoIntermedioId is null and toString throws.
     */
    public String getId()
    {
    	
	  return resultadoIntermedioId.toString();
    	
    }
    
    /**
     * Parses the id as a decimal integer; non-numeric text throws NumberFormatException.
     */
    public void setId(String id)
    {
	  resultadoIntermedioId = Integer.valueOf(id);
    }
    
	public String getDescripcion()
	{
	  return this.Numero;
	}

}
