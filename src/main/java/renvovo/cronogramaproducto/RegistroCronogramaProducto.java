/*
 * In-memory schedule row keyed by cronogramaId, which must be set before getId is called. Its
 * description is the activity number, and its project and sub-project ids come from Inicial when
 * created.
 */
package renvovo.cronogramaproducto;

import renvovo.Inicial;

import ralvoto.SbRegistro;

public class RegistroCronogramaProducto extends SbRegistro
{
	public String numeroActividad;
	public String actividad;
	public String fechaInicial;
	public String fechaFinal;
	public String semanaMeses;
	public Integer proyectoId = Inicial.getProyectoId();
	public Integer subProyectoId = Integer.valueOf(Inicial.subProyecto.getActualID());
	public Integer cronogramaId;

	public String getId()
	{
	  return cronogramaId.toString();
	}

	public void setId(String id)
	{
	  cronogramaId = Integer.valueOf(id);
	}

	public String getDescripcion()
	{
	  return numeroActividad;
	}
}
