/*
 * Description record whose id is the project id itself: setId overwrites proyectoId, and both the
 * project and institution ids are read once when the record is built.
 */
package renvovo.analisismercado;

import renvovo.Formulario2004;
import renvovo.Inicial;

import ralvoto.SbRegistro;

/**
 * 
 * Tipo de dato que guarda un registro de descripcion
 */
public class RegistroDescripcion extends SbRegistro {
	public String descripcion;
	public String codigo;
	public Integer entidadId;
	public Integer proyectoId = Inicial.getProyectoId();
	public Integer institucionId = Formulario2004.getInstitucionId();
	
	public RegistroDescripcion() {
		super();
	}
	  
	public String getId() {
		return proyectoId.toString();
	}
	 
	public void setId(String id) {
		proyectoId = Integer.valueOf(id);
	}
	 
	public String getDescripcion() {
		return descripcion;
	}
}
