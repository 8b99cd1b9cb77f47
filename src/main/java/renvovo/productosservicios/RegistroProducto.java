package renvovo.productosservicios;

import renvovo.Formulario2004;

import ralvoto.SbRegistro;

/**
 * Registro que almancena los datos de 
 * 'RegistroProducto'
 *
 */
public class RegistroProducto extends SbRegistro {

	/**
	 * Descripcion del producto
	 */
	public String producto;
	
	/**
	 * Codigo CIIU
	 * de 'FD_CIIU'
	 */
	public String codigo;
	
	
	
	
	/**
	 * llave foranea a la entidad
	 */
	public Integer entidadId;
	
	/**
	 * Almacena el ID de 
	 * Producto
	 */
	public Integer productoId;
	
	/**
	 * llave foranea a la insititución
	 */
	public Integer  institucionId=Formulario2004.getInstitucionId();
	
	
	/**
	 * Construcor
	 */   
	public RegistroProducto(){
		super();
	}
	
	/**
	 * el Id es el ID de producto
	 */
	public String getId(){
		return productoId.toString();
	}
	
	/**
	 * setea el ID  de productoId
	 */
	public void setId(String id){
		productoId=Integer.valueOf(id);
	}


	/**
	 * retorna la descipcion
	 */
	public String getDescripcion(){
		return producto;
	}

	
}
