package renvovo.productosservicios;

import renvovo.Formulario2004;

import ralvoto.SbRegistro;

/**
 * Registro que almancena los datos de 
 * 'RegistroPais'
 *
 */
public class RegistroPais extends SbRegistro {

	/**
	 * Pais al que se exporta
	 */
	public Integer paisDestino;
	
	/**
	 * Almacena el ID de la entidad
	 */
	public Integer entidadId;
	
	/**
	 * Almacena el ID de 
	 * PaisesExportacion
	 */
	public Integer paisExportaId;
	
	/**
	 * llave foranea a la insititución
	 */
	public Integer  institucionId=Formulario2004.getInstitucionId();
	
	
	/**
	 * Construcor
	 */   
	public RegistroPais(){
		super();
	}
	
	/**
	 * el Id es el paisExportaId
	 */
	public String getId(){
		return paisExportaId.toString();
	}
	
	/**
	 * setea el ID  
	 */
	public void setId(String id){
		paisExportaId=Integer.valueOf(id);
	}


	/**
	 * retorna la descipcion
	 */
	public String getDescripcion(){
		return paisDestino.toString();
	}

	
}
