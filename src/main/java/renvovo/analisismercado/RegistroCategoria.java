/*
 * Plain category record whose id is paisExportaId and whose description is paisDestino. Both
 * getters call toString, so they throw NullPointerException while those fields are unset.
 * institucionId is read once when the record is built.
 */
package renvovo.analisismercado;

import renvovo.Formulario2004;

import ralvoto.SbRegistro;

/**
 * 
 * Registro de categorias
 */

public class RegistroCategoria extends SbRegistro {
	
  public Integer paisDestino;
  public Integer entidadId;
  public Integer paisExportaId;
  public Integer institucionId = Formulario2004.getInstitucionId();
  
  public RegistroCategoria() {
	  super();
  }
  
  public String getId() {
  	return paisExportaId.toString();
  }
 
  public void setId(String id) {
  	paisExportaId = Integer.valueOf(id);
  }
 
  public String getDescripcion() {
  	return paisDestino.toString();
  }
		
   
}
