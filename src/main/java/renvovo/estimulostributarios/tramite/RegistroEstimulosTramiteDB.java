/*
 * Stores one request type chosen for a project in the PRY_TRAMITES_EXENCIONES table, taking new
 * keys from the sequence named in the constructor. getBloqueXML writes the record as one TRAMITES
 * element and opens or closes the enclosing TRAMITES_EXENCIONES list only at the first and last
 * positions.
 */
package renvovo.estimulostributarios.tramite;

import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

public class RegistroEstimulosTramiteDB extends SbRegistroHSQLDB {
	//cargar
	public String tipo_solicitud;
	
	//auxiliar
	public Integer proyecto_Id;
	public Integer ID=null;
	
	public RegistroEstimulosTramiteDB(){
		setNombreSecuencia("SEQ_PRY_TRAMITES_EXENCIONES");
		setNombreTabla("PRY_TRAMITES_EXENCIONES");
	}
	
	public String getDescripcion(){
		return "";
	}
	
	public String getId(){
		return ID.toString();
	}
	
	public void setId(String id){
		this.ID=Integer.valueOf(id);
	}
	
	 /**
	  * ini is this record's 1-based position and fin is the total count, so with ini=1 and fin=1
	  * both wrapper tags are written. An IO or null failure is printed and makes the returned flag
	  * true; otherwise the incoming error value is returned unchanged.
	  */
	 public boolean getBloqueXML(BufferedWriter aux, int ini, int fin, boolean error){
	 	try {
			
			if(ini==1){
				aux.write("             <TRAMITES_EXENCIONES>\n");
			}
			
			aux.write("               <TRAMITES>\n");

			aux.write("                   <TRAMITE_ID>"+tipo_solicitud+"</TRAMITE_ID>\n");
			
			Object[] valores={tipo_solicitud};
	        Object[] campos={"valor_definicion_id"};
			 
			// Looks up the selected value's description in FD_VALORES by its id and encodes it
			// before writing.
			aux.write("                   <TRAMITE_TEXTO>"+MetodosStaticos.codificar(MetodosStaticos.nombreRegistroBD(campos, valores, "descripcion_valor_definicion", "FD_VALORES"))+"</TRAMITE_TEXTO>\n");
			
			aux.write("               </TRAMITES>\n");
			
			if(ini==fin){
				aux.write("             </TRAMITES_EXENCIONES>\n");
			}
			
			
		} catch (IOException e) {
			e.printStackTrace();
			error=true;
		}
		catch (NullPointerException e) {
			error=true;
			e.printStackTrace();
		}
		
		return error;
	 
	 }
	
}
