/*
 * Holds one description row's text and keys, filling project and subproject from the current
 * selection when built; its id maps to descripcionId.
 */
package renvovo.descripciones;

import renvovo.Inicial;

import ralvoto.SbRegistro;

public class RegistroDescripcion extends SbRegistro
{	
	public String descripcion;
	public Integer proyectoId;
	public Integer subProyectoId;
	public Integer tipoDescripcionId;
	public Integer descripcionId;
	
	public RegistroDescripcion()
	{		
		proyectoId		=  Inicial.getProyectoId();
		// Throws NumberFormatException if the selected subproject id is not numeric.
		subProyectoId 	=  Integer.valueOf(Inicial.subProyecto.getActualID());
	}
	
	public String getId()
	{
		return  descripcionId.toString();
	}

	public void setId( String id )
	{
		descripcionId = Integer.valueOf( id );
	}

	public String getDescripcion()
	{
		return descripcion;
	}
	
}
