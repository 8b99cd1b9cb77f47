/*
 * Holds one personnel row as public fields. Each field stays null until set, except the project
 * and subproject ids, which the constructor copies from the current selection. personalId serves
 * as the string id, and the description joins the given names and both surnames.
 */
package renvovo.personal;

import renvovo.Inicial;

import ralvoto.SbRegistro;

public class RegistroPersonal extends SbRegistro {
  public Integer entidad = null;
  public String primerApellido = null;
  public String segundoApellido = null;
  public String nombres = null;
  public String fechaNacimiento = null;
  public Integer pais = null;
  public Integer tipoIdentificacion = null;
  public String numeroIdentificacion = null;
  public Integer vinculoProyecto = null;
  public String funcionProyecto = null;
  public String dedicacionHoras = null;
  public String meses = null;
  public String genero = null;
  public String email = null;
  public String sigla = null;
  public Integer proyectoId = null;
  public Integer subProyectoId = null;
  public Integer personalId;

  public RegistroPersonal() {
    this.proyectoId = Inicial.getProyectoId();
    this.subProyectoId = Integer.valueOf(Inicial.subProyecto.getActualID());
  }

  public String getId() {
    return personalId.toString();
  }

  public void setId(String id) {
    personalId = Integer.valueOf(id);
  }

  /**
   * Null parts print as "null". For example, nombres "Ana" with both surnames null gives "Ana null
   * null".
   */
  public String getDescripcion(){
    return new StringBuffer(String.valueOf(nombres)).append(" ").
        append(primerApellido).append(" ").append(segundoApellido).toString();
  }

}
