package renvovo.detalletransferencia.actividades;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

/**
 * Esta clase es una clase registro para la tabla PRY_TRANS_ACTIVIDADES
 * de la base de datos
 */
public class RegistroActividadesDB extends SbRegistroHSQLDB
{
  public Integer transferenciaId=null;  
  public Integer institucionId=null;
  public Integer proyectoId=null;
  public Integer ID=null;
  public Integer actividad=null;
  public Integer cobertura=null;
  public Integer resultado=null;
  public String mesrealizacion=null;
  public String valor=null;
  public String cantidad=null;
  public Integer producto_transferencia_id=null;

  
  
  
  /**
   * The institution and project ids come from the current global state when the record is created,
   * not when it is saved.
   */
  public RegistroActividadesDB(){
    institucionId=Formulario2004.getInstitucionId();
    proyectoId = Inicial.getProyectoId();
    setNombreSecuencia("SEQ_PRY_TRANS_ACTIVIDADES");
    setNombreTabla("PRY_TRANS_ACTIVIDADES");	
  }
  
  /**
   * Esta función es REQUERIDA y ES BASTANTE IMPORTANTE!!, en este método se debe
   * definir cual es el campo que se usará para identificar un registro en 
   * shift buffer, cada vez que es dibujado un registro en pantalla
   */
  public String getId() {
    // ID must be set first. A record whose ID is still null throws NullPointerException here.
    return ID.toString();	
  }
  
  /**
   * Asigna el identificador del registro.
   */
  public void setId(String id) {
    // id must be a decimal integer string, or Integer.valueOf throws NumberFormatException.
    ID = Integer.valueOf(id);
  }	
  
  
  /**
   * Devuelve la actividad como descripción del registro.
   */
  public String getDescripcion() {
    return actividad.toString();	
  }
  
  /** Si deseas agregar un registro que pueda contener varias clases del mismo
   * padre, puedes escribir este método; e imprimir todos los registros hijos
   */
  public boolean getBloqueXML(BufferedWriter aux,int ini,int fin,boolean error){
	
	// ini is this record's position and fin is the last position. Record 1 opens the
	// APORTES_ACTIVIDADES wrapper and record fin closes it, so a lone record (1,1) does both. The
	// flag returned is true if it came in true or if any write failed.
	try{
      
	 if(ini==1)
	   aux.write(MetodosStaticos.printElementoPadreOpen(6,"APORTES_ACTIVIDADES"));
	  
	 // This inner catch keeps a failed record from skipping the wrapper close below.
	 try{
		 aux.write(MetodosStaticos.printElementoPadreOpen(7,"ACTIVIDAD"));
		 aux.write(MetodosStaticos.printElementoSencillo(8,"PRODUCTO_TRANSF_ID",this.producto_transferencia_id,true));
		 
		 // -1 means no selection, so neither the id nor its looked-up text is written.
		 if(this.actividad!=null && actividad.toString().compareTo("-1")!=0){
		    aux.write(MetodosStaticos.printElementoSencillo(8,"ACTIVIDAD_ID",this.actividad,true));
			Object[] campos={"INSTITUCION_ID","ACTIVIDAD_ID"};
	        Object[] valores={Formulario2004.getInstitucionId().toString(),this.actividad.toString()};
			aux.write(MetodosStaticos.printElementoSencillo(8,"ACTIVIDAD_TEXTO",MetodosStaticos.nombreRegistroBD(campos,valores,"TIPO_ACTIVIDAD","FD_ACTIVIDADES"),false));
		 }	
		 
		 aux.write(MetodosStaticos.printElementoSencillo(8,"CANTIDAD",cantidad,false));
		
		 
		 if(this.resultado!=null && this.resultado.toString().compareTo("-1")!=0){
		    aux.write(MetodosStaticos.printElementoSencillo(8,"RESULTADO_ID",this.resultado,true));
			// The result text is looked up by institution, activity and result. A null actividad
			// here throws, and the inner catch marks it as an error.
			Object[] campos={"INSTITUCION_ID","ACTIVIDAD_ID","RESULTADO_ID"};
		    Object[] valores={Formulario2004.getInstitucionId().toString(),this.actividad.toString(),this.resultado.toString()};
		    aux.write(MetodosStaticos.printElementoSencillo(8,"RESULTADO_TEXTO",MetodosStaticos.nombreRegistroBD(campos,valores,"VALOR_DEFINICION","FD_RESULTADOS"),false));	
		 }
		 
		 if(this.cobertura!=null && this.cobertura.toString().compareTo("-1")!=0){
		    aux.write(MetodosStaticos.printElementoSencillo(8,"COBERTURA_ID",this.cobertura,true));
		    
			Object[] campos={"INSTITUCION_ID","DANE_ID"};
		    Object[] valores={Formulario2004.getInstitucionId().toString(),this.cobertura.toString()};
		    aux.write(MetodosStaticos.printElementoSencillo(8,"COBERTURA_TEXTO",MetodosStaticos.nombreRegistroBD(campos,valores,"CIUDAD","FD_CIUDADES"),false));
				
		 }	
		 
         
		 
		 aux.write(MetodosStaticos.printElementoSencillo(8,"MESES_REALIZACION",mesrealizacion,false));
		 aux.write(MetodosStaticos.printElementoSencillo(8,"VALOR",valor,false));
		 aux.write(MetodosStaticos.printElementoPadreClose(7,"ACTIVIDAD"));
	  }catch(IOException e1){
		 error=true;
		 e1.printStackTrace();
	  }catch(NullPointerException e){
		error=true;  
		e.printStackTrace();
	  }

	  if(ini==fin){
	      aux.write(MetodosStaticos.printElementoPadreClose(8,"APORTES_ACTIVIDADES"));
	  }
	}catch(IOException e1){
	  e1.printStackTrace();
	  error=true;
	}
	catch(NullPointerException e){
	  error=true;
      e.printStackTrace();
	}

	return error;  
  }	

}
