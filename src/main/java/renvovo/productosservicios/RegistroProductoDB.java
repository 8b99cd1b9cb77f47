package renvovo.productosservicios;

import renvovo.Formulario2004;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

/**
 * Registro que almacena los datos de 
 * 'RegistroProductoDB'
 *
 */
public class RegistroProductoDB extends SbRegistroHSQLDB{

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
	public Integer ID;
	
	/**
	 * llave foranea a la insititución
	 */
	public Integer  institucionId=Formulario2004.getInstitucionId();
	
	
	/**
	 * Construcor
	 */
	public RegistroProductoDB(){
		super();		
		setNombreSecuencia("SEQ_PRY_PRODSER_PRODUCTOS");
		setNombreTabla("PRY_PRODSER_PRODUCTOS");
	}

	/**
	 * el id es el ID de producto
	 */
	public String getId(){
		return ID.toString();
	}
	
	/**
	 * setea el id
	 */
	public void setId(String id){
		ID=Integer.valueOf(id);
	}
	

	/**
	 * retorna la descipcion
	 */
	public String getDescripcion(){
		return producto;
	}
	
	/**
	 * Imprime el bloque en xml
	 */
	public boolean getBloqueXML(BufferedWriter aux,int ini,int fin, boolean error){
		
  	    try{

  	    	if(ini==1){
  	    		aux.write(MetodosStaticos.printElementoPadreOpen(5,"PRODUCTOS"));	
  	    	}
  	    		
  	    	aux.write(MetodosStaticos.printElementoPadreOpen(6,"PRODUCTO"));

  	    	aux.write(MetodosStaticos.printElementoSencillo(7,"ENTIDAD_ID",entidadId,false));

  	    	aux.write(MetodosStaticos.printElementoSencillo(7,"PRODUCTO_SERVICIO",producto,false));
  	    	
  	    	if (codigo!=null){
  	    		if(codigo.compareTo("-1")!=0){
  	  	    		aux.write(MetodosStaticos.printElementoSencillo(7,"CODIGO_CIIU",codigo,false));
  	  	    		
  	  	    		Object[] campos={"INSTITUCION_ID","CODIGO_CIIU"};
  	  	    		Object[] valores={Formulario2004.getInstitucionId().toString(),"'"+codigo+"'"};
  	  	    		aux.write(MetodosStaticos.printElementoSencillo(7,"CODIGO_CIIU_TEXTO",MetodosStaticos.nombreRegistroBD(campos,valores,"ACTIVIDAD_ECONOMICA","FD_CIIU"),false));
  	    		}
  	    	}
  	    	
  	    	aux.write(MetodosStaticos.printElementoPadreClose(6,"PRODUCTO"));	
  	    	
  	    	if(ini==fin){
  	    		aux.write(MetodosStaticos.printElementoPadreClose(5,"PRODUCTOS"));	
  	    	}
  	    		

  	    }catch(IOException e1){e1.printStackTrace(); error=true;}
  	    catch(NullPointerException e){
  	    	error=true;
  	    	e.printStackTrace();
  	    }
		
		return error;
	}
	
}
