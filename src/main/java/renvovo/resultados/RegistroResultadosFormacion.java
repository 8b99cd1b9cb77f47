/*
 * Holds one training-result entry of the current project and subproject, whose ids the constructor
 * reads from Inicial; getId and setId convert resultadoFormacionId to and from its text form.
 */
package renvovo.resultados;

import renvovo.Inicial;

import ralvoto.SbRegistro;

public class RegistroResultadosFormacion extends SbRegistro
{
	public Integer formacion = null;
	public String personas = null;
	public String descripcion = null;
	public String beneficiario = null;
	public Integer proyectoId = null;
	public Integer subProyectoId = null;
	public Integer resultadoFormacionId = null;

	public RegistroResultadosFormacion ()
	{
		proyectoId = Inicial.getProyectoId();
		subProyectoId = Integer.valueOf(Inicial.subProyecto.getActualID());
	}

	public String getId()
	{
		// Fails with NullPointerException while resultadoFormacionId is still null.
		return resultadoFormacionId.toString();
	}

	public void setId(String id)
	{
		resultadoFormacionId = Integer.valueOf(id);
	}

	public String getDescripcion()
	{
		return personas;
	}
}
