/*
 * Plain record for one thematic area of a project; the constructor fills the institution and
 * project ids from the current session values, and the id and description are the integer fields
 * rendered as text.
 */
package renvovo.areasTematicas;

import renvovo.Formulario2004;
import renvovo.Inicial;

import ralvoto.SbRegistro;

public class RegistroAreasTematicas extends SbRegistro { 
 public Integer areasTematicas;
 public Integer areaId;
 public Integer institucionId;
 public Integer proyectoId;

 public RegistroAreasTematicas() {
	 super();init();
 }
 private void init(){
	 institucionId =  Formulario2004.getInstitucionId();
	 proyectoId = Inicial.getProyectoId();
 }
 public String getId(){
   return areaId.toString();
 }
 public void setId(String _id){
   areaId = Integer.valueOf(_id);
 }
 public String getDescripcion(){
   return areasTematicas.toString();
 }
}
