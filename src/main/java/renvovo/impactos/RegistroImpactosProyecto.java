/*
 * Holds one project impact as public fields: a description, years, initial, expected and variation
 * values, and ids. The constructor copies the current project and subproject ids from Inicial, so
 * both must be set first. getId and setId use impactoProyectoId. The "campo depende" accessors use
 * impactoValorId, which defaults to -1, and descripcion.
 */
package renvovo.impactos;

import renvovo.Inicial;

import ralvoto.SbRegistroDepende;

public class RegistroImpactosProyecto extends SbRegistroDepende{
	
	  public String    descripcion = null;
	  public String    annoInicio = null;
	  public String    annoEsperado = null;
	  public String    inicioImpacto = null;
	  public String    esperadoImpacto = null;
	  public String    variacionImpacto = null;
	   
	  public String    descriptivo = null;
	  public String    supuestos   = null;
	 
	  public Integer   proyectoId = null;
	  public Integer   subProyectoId; 
	  public Integer   impactoProyectoId = null;
	  public Integer   impactoId = null;
	  public Integer   impactoValorId = new Integer (-1);
	  
	  
	  public RegistroImpactosProyecto(){
		
		  proyectoId =Inicial.getProyectoId();
		  subProyectoId = Integer.valueOf(Inicial.subProyecto.getActualID());
	  }
	  
	  
	  public String getId(){
	      
		  // setId must be called first, because a null impactoProyectoId throws here.
		  return this.impactoProyectoId.toString(); 
	  }
	  
	  
	  public void setId(java.lang.String id){
	      
		  impactoProyectoId = new Integer(id);	  
	  }
	    
	  public String getDescripcion(){
		  	
		  	return this.descripcion;
	  }
	  
	  
	  public java.lang.String getCampoDependeID(){
	      
		  return this.impactoValorId.toString();
	  }
	  
	  
	  public void setCampoDependeID(Integer cdID){
	      
		  // Assigns the given Integer as is, so null is possible after this call.
		  this.impactoValorId =  cdID;  
	  }
	  
	  	  
	  public void setCampoDepende(java.lang.String cd){
	      
		  // The dependent-field text replaces the description.
		  this.descripcion = cd;
	  }
	  
	
	
	}
