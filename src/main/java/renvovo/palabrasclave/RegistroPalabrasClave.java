/*
 * Holds one project keyword row. The constructor stamps the current project id, palabraClaveId
 * serves as the string id, and the keyword text is the description.
 */
package renvovo.palabrasclave;

import renvovo.Inicial;

import ralvoto.SbRegistro;

public class RegistroPalabrasClave extends SbRegistro{

  public String palabras;
  public Integer proyectoId;
  public Integer palabraClaveId;

  public RegistroPalabrasClave() {
    this.proyectoId = Inicial.getProyectoId();
  }

  public String getId(){
    return palabraClaveId.toString();
  }

  /**
   * Integer.valueOf throws NumberFormatException for a null or non-numeric id.
   */
  public void setId(String id){
    palabraClaveId = Integer.valueOf(id);
  }

  public String getDescripcion(){
    return palabras;
  }
}
