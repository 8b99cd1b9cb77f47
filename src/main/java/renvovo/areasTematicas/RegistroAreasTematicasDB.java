/*
 * Database record for one PRY_AREAS_TEMATICAS row, tied to the SEQ_PRY_AREAS_TEMATICAS sequence,
 * with institution and project ids defaulted from the current session. It can also write itself
 * out as an XML AREAS element.
 */
package renvovo.areasTematicas;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

public class RegistroAreasTematicasDB extends SbRegistroHSQLDB { 
 public Integer areasTematicas;
 public Integer ID;
 public Integer institucionId;
 public Integer proyectoId;

 public RegistroAreasTematicasDB() {
	 super();init();
 }
 private void init(){
 	 institucionId =  Formulario2004.getInstitucionId();
 	 proyectoId = Inicial.getProyectoId();
 	 setNombreSecuencia("SEQ_PRY_AREAS_TEMATICAS");
	 setNombreTabla("PRY_AREAS_TEMATICAS");
  }

 public String getId(){
   return ID.toString();
 }
 public void setId(String _id){
   ID = Integer.valueOf(_id);
 }
 public String getDescripcion(){
   return areasTematicas.toString();
 }
 
 /**
  * ini is this row's position and fin is the last position. ini 1 opens the AREAS_TEMATICAS
  * wrapper, and ini equal to fin closes it. With three rows (ini 1..3, fin 3), the wrapper opens
  * before the first row and closes after the third; a single row does both.
  */
 public boolean getBloqueXML(BufferedWriter aux,int ini,int fin,boolean error) {
	 try {
				if (ini == 1)
					aux.write(MetodosStaticos.printElementoPadreOpen(3,"AREAS_TEMATICAS"));
				aux.write(MetodosStaticos.printElementoPadreOpen(4,"AREAS"));
				
				aux.write(MetodosStaticos.printElementoSencillo(5,"AREA_ID",areasTematicas,true));
				Object[] campos = {"INSTITUCION_ID","AREA_TEMATICA_ID"};
				Object[] valores = {institucionId.toString(),areasTematicas.toString()};				
				// The area text is looked up in FD_AREAS_TEMATICAS by institution and area id.
				aux.write(MetodosStaticos.printElementoSencillo(5,"AREA_TEXTO",MetodosStaticos.nombreRegistroBD(campos,valores,"DESCRIPCION_AREA","FD_AREAS_TEMATICAS"),false));
				
				aux.write(MetodosStaticos.printElementoPadreClose(4,"AREAS"));
				if (ini == fin)
					aux.write(MetodosStaticos.printElementoPadreClose(3,"AREAS_TEMATICAS"));
				
 			}
		 catch (IOException e1) {
		 	e1.printStackTrace();
		 	error = true;
		}
		 catch (NullPointerException e) {
		 	error = true;
		 	e.printStackTrace();
		}
		// Returns the incoming flag unchanged on success, or true after an IOException or
		// NullPointerException.
		return error;
  }
}
