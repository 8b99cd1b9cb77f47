/*
 * Holds one logical-framework row as plain fields. The constructor fills the project and
 * subproject from Inicial, the id is kept in cronogramaId, and the description is the activity
 * number.
 */
package renvovo.marcologico;

import renvovo.Inicial;

import ralvoto.SbRegistro;

public class RegistroMarcoLogico extends SbRegistro{
  public String metaprogramada = null;
  public String indicador = null;
  public String tiempo = null;
  public String verificacion = null;
  public String factores = null;
  public String indicadorporcentaje = null;
  public Integer nactividad = null;
  public Integer resultado = null;
  public Integer proyectoId = null;
  public Integer subProyectoId = null;
  public Integer cronogramaId = null;
  public RegistroMarcoLogico() {
    proyectoId = Inicial.getProyectoId();
    subProyectoId = Integer.valueOf(Inicial.subProyecto.getActualID());
  }

  /**
   * Requires cronogramaId to be set. setId requires a numeric string.
   */
  public String getId(){
    return cronogramaId.toString();
  }

  public void setId(String id){
    cronogramaId = Integer.valueOf(id);
  }
  
  public String getDescripcion() {
    return nactividad.toString();
  }
}
