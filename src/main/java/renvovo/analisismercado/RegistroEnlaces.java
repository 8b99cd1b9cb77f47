/*
 * Link record whose id is exportacionId and whose description is producto. getId throws
 * NullPointerException until setId has given exportacionId a value. institucionId is read at
 * construction.
 */
package renvovo.analisismercado;

import renvovo.Formulario2004;

import ralvoto.SbRegistro;

/**
 * 
 * Registro de Enlaces
 */
public class RegistroEnlaces extends SbRegistro {
  public String producto;
  public Integer entidadId;
  public Integer exportacionId;
  public Integer institucionId = Formulario2004.getInstitucionId();
  
   public RegistroEnlaces()
    {
        super();
    }
  
  public String getId() {
  	return exportacionId.toString();
  }
 
  public void setId(String id) {
  	exportacionId = Integer.valueOf(id);
  }
 
  public String getDescripcion() {
  	return producto;
  }
		
   
}
