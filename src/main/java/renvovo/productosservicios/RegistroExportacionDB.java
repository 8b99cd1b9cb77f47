package renvovo.productosservicios;

import renvovo.Formulario2004;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

/**
 * Registro que almacena los datos de 
 * 'RegistroExportacionDB'
 *
 */
public class RegistroExportacionDB extends SbRegistroHSQLDB{

	/**
	 * Nombre del producto
	 */
	public String producto;
	
	/**
	 * llave foranea a la entidad
	 */
	public Integer entidadId;
	
	/**
	 * Almacena el ID de 
	 * exportaciones
	 */
	public Integer ID;
	
	/**
	 * llave foranea a la insititución
	 */
	public Integer  institucionId=Formulario2004.getInstitucionId();
	
	
	/**
	 * Construcor
	 */
	public RegistroExportacionDB(){
		super();		
		setNombreSecuencia("SEQ_PRY_PRODSER_EXPORTACIONES");
		setNombreTabla("PRY_PRODSER_EXPORTACIONES");
	}

	/**
	 * el id es el ID de la exportacion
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
  	    		aux.write(MetodosStaticos.printElementoPadreOpen(5,"EXPORTACIONES"));	
  	    	}
  	    		
  	    	aux.write(MetodosStaticos.printElementoSencillo(6,"SERVICIO",producto,false));

  	    	if(ini==fin){
  	    		aux.write(MetodosStaticos.printElementoPadreClose(5,"EXPORTACIONES"));	
  	    	}
  	    		

  	    }catch(IOException e1){e1.printStackTrace(); error=true;}
  	    catch(NullPointerException e){
  	    	error=true;
  	    	e.printStackTrace();
  	    }
		
		return error;
	}
	
}
