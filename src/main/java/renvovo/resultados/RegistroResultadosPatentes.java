/*
 * Holds one patent or other result of the current project and subproject, whose ids the
 * constructor reads from Inicial; the id is kept as an Integer and exchanged as text through getId
 * and setId.
 */
package renvovo.resultados;

import renvovo.Inicial;

import ralvoto.SbRegistro;

public class RegistroResultadosPatentes extends SbRegistro
{
	public Integer resultado = null;
	public String descripcion = null;
	public String cantidad = null;
	public String medida = null;
	public String beneficiario = null;
	public Integer proyectoId = null;
	public Integer subProyectoId = null;
	public Integer resultadoPatenteId;

	public RegistroResultadosPatentes ()
	{
		proyectoId = Inicial.getProyectoId();
		subProyectoId = Integer.valueOf(Inicial.subProyecto.getActualID());
	}

	public String getId()
	{
		return resultadoPatenteId.toString();
	}

	public void setId(String id)
	{
		resultadoPatenteId = Integer.valueOf(id);
	}

	public String getDescripcion()
	{
		return descripcion;
	}
}
