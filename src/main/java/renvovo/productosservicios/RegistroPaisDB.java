package renvovo.productosservicios;

import renvovo.Formulario2004;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

/**
 * Registro que almacena los datos de 
 * 'RegistroPaisDB'
 *
 */
public class RegistroPaisDB extends SbRegistroHSQLDB{

	/**
	 * Pais al que se exporta
	 */
	public Integer paisDestino;
	
	/**
	 * llave foranea a la entidad
	 */
	public Integer entidadId;
	
	/**
	 * Almacena el ID de 
	 * PaisExportacion
	 */
	public Integer ID;
	
	/**
	 * llave foranea a la insititución
	 */
	public Integer  institucionId=Formulario2004.getInstitucionId();
	
	
	/**
	 * Construcor
	 */
	public RegistroPaisDB(){
		super();		
		setNombreSecuencia("SEQ_PRY_PRODSER_PAISES");
		setNombreTabla("PRY_PRODSER_PAISES");
	}

	/**
	 * el id es el ID del pais de exportacion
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
		return paisDestino.toString();
	}
	
	/**
	 * Imprime el bloque en xml
	 */
	public boolean getBloqueXML(BufferedWriter aux,int ini,int fin, boolean error){
		
  	    try{

  	    	if(ini==1){
  	    		aux.write(MetodosStaticos.printElementoPadreOpen(5,"PAISES_EXPORTA"));	
  	    	}
  	    		
  	    	aux.write(MetodosStaticos.printElementoPadreOpen(6,"PAIS_EXPORTA"));

  	    	aux.write(MetodosStaticos.printElementoSencillo(7,"PAIS",paisDestino,true));
  	    	
  	      	Object[] campos={"INSTITUCION_ID","PAIS_ID"};
    	  	Object[] valores={Formulario2004.getInstitucionId().toString(),paisDestino.toString()};
  	    	aux.write(MetodosStaticos.printElementoSencillo(7,"PAIS_TEXTO",MetodosStaticos.nombreRegistroBD(campos,valores,"NOMBRE_PAIS","FD_PAISES"),true));
  	    	
  	    	aux.write(MetodosStaticos.printElementoPadreClose(6,"PAIS_EXPORTA"));	
  	    	
  	    	if(ini==fin){
  	    		aux.write(MetodosStaticos.printElementoPadreClose(5,"PAISES_EXPORTA"));	
  	    	}
  	    		

  	    }catch(IOException e1){e1.printStackTrace(); error=true;}
  	    catch(NullPointerException e){
  	    	error=true;
  	    	e.printStackTrace();
  	    }
		
		return error;
	}
	
}
