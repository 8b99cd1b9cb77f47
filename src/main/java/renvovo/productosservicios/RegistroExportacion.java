package renvovo.productosservicios;

import renvovo.Formulario2004;

import ralvoto.SbRegistro;

/**
 * Registro que almancena los datos de 
 * 'Exportacion'
 *
 */
public class RegistroExportacion extends SbRegistro {

	/**
	 * Descripcion del producto
	 */
	public String producto;
	
	/**
	 * llave foranea a la entidad
	 */
	public Integer entidadId;
	
	/**
	 * Almacena el ID de 
	 * Exportacion
	 */
	public Integer exportacionId;
	
	/**
	 * llave foranea a la insititución
	 */
	public Integer  institucionId=Formulario2004.getInstitucionId();
	
	
	/**
	 * Construcor
	 */   
	public RegistroExportacion(){
		super();
	}
	
	/**
	 * el Id es el exportacionId
	 */
	public String getId(){
		return exportacionId.toString();
	}
	
	/**
	 * setea el ID  
	 */
	public void setId(String id){
		exportacionId=Integer.valueOf(id);
	}


	/**
	 * retorna la descipcion
	 */
	public String getDescripcion(){
		return producto;
	}

	

}
