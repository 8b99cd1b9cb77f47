/*
 * Holds one schedule activity row, exposing cronogramaId as the text id and numeroActividad as the
 * description through the SbRegistro getters.
 */
package renvovo.resultadosesperados;

import renvovo.Inicial;

import ralvoto.SbRegistro;

public class RegistroResultadosEsperadosN extends SbRegistro {
	public String numeroActividad;
	public String actividad;
	public String fechaInicial;
	public String fechaFinal;
	public String semanaMeses;
	/**
	 * Both project ids are read from Inicial each time an instance is created.
	 */
	public Integer proyectoId=Inicial.getProyectoId();
	public Integer subProyectoId=Integer.valueOf(Inicial.subProyecto.getActualID());
	public Integer cronogramaId;

	public RegistroResultadosEsperadosN(){
		super();

	}

	public String getId(){
		// Throws NullPointerException until cronogramaId has been set.
		return this.cronogramaId.toString();
	}
	/**
	 * El atributo id es cronogramaId en texto
	 * Asigna el id de un cronograma
	 * @param id
	 */
	public void setId(String id){
		this.cronogramaId=Integer.valueOf(id);
	}


	public String getDescripcion(){
		return this.numeroActividad;
	}



}
