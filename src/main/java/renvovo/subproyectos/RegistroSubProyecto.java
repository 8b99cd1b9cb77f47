/*
 * Holds one subproject's data in public fields and exposes subProyectoId as a text id.
 */
package renvovo.subproyectos;

import renvovo.Inicial;

import ralvoto.SbRegistro;

public class RegistroSubProyecto extends SbRegistro {
  public String descripcion;
  public String meses;
  public String horas;
  public String beneficiario;
  public String beneficiarioInstitucion;
  public Integer modalidad;
  /**
   * Read from Inicial once, when each record is constructed.
   */
  public Integer proyectoId = Inicial.getProyectoId();
  public Integer subProyectoId;
  public String grupos;
  public String total;
  public Integer competencia;

  /**
   * Throws NullPointerException until subProyectoId has been set.
   */
  public String getId() {
    return subProyectoId.toString();
  }

  /**
   * Parses "12" to 12; non-numeric text throws NumberFormatException.
   */
  public void setId(String id) {
    subProyectoId = Integer.valueOf(id);
  }
  
  public String getDescripcion() {
    return descripcion;
  }	
}
