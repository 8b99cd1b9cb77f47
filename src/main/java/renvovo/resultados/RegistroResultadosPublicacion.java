/*
 * Holds one publication result. Field initializers read the current project and subproject ids
 * from Inicial at construction, nacional is a plain boolean, and getId and setId convert
 * resultadoPublicacionId to and from text.
 */
package renvovo.resultados;

import renvovo.Inicial;

import ralvoto.SbRegistro;

public class RegistroResultadosPublicacion extends SbRegistro
{
	public Integer publicacion = null;
	public boolean nacional = false;
	public String cantidad = null;
	public String descripcion = null;
	public String beneficiario = null;
	public Integer proyectoId = Inicial.getProyectoId();
	public Integer subProyectoId = Integer.valueOf(Inicial.subProyecto.getActualID());
	public Integer resultadoPublicacionId;
	
	public String getId()
	{
		return resultadoPublicacionId.toString();
	}

	public void setId(String id)
	{
		resultadoPublicacionId = Integer.valueOf(id);
	}
	
	public String getDescripcion()
	{
		return cantidad;
	}
}
