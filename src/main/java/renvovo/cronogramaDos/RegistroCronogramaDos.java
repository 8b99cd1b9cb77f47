/*
 * Plain schedule record whose id is cronogramaId and whose description is the activity number. The
 * project and subproject are taken from Inicial when it is created.
 */
package renvovo.cronogramaDos;

import renvovo.Inicial;

import ralvoto.SbRegistro;

//Class declaration
public class RegistroCronogramaDos extends SbRegistro
{
	//	Variables de la clase
	public String numeroActividad;
	public String actividad;
	public String fechaInicial;
	public String fechaFinal;
	public String semanaMeses;
	public Integer proyectoId, subProyectoId, cronogramaId;
	
	//	Constructor
	public RegistroCronogramaDos()
	{
		proyectoId = Inicial.getProyectoId();
		subProyectoId = Integer.valueOf( Inicial.subProyecto.getActualID() );
	}

	//	Metodos No Constructores

	public String getId()
	{
		// Throws NullPointerException until setId assigns cronogramaId.
		return cronogramaId.toString();
	}
	public void setId( String id)
	{
		cronogramaId = Integer.valueOf( id );
	}
	public String getDescripcion()
	{
		return numeroActividad;
	}
}
