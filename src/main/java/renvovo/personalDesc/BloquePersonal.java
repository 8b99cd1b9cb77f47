/*
 * Personnel data block that keeps a person from being deleted while rows in PRY_RUBROS still point
 * to that person for the current entity, project and subproject. Deletion goes through
 * existePersona first, and it reaches the base SbBloque delete only when no such row is found.
 */
package renvovo.personalDesc;

import conexion.ConexionHsqldbFD;

import renvovo.Inicial;

import javax.swing.JOptionPane;

import ralvoto.SbBloque;
import ralvoto.SbRegistroHSQLDB;

public class BloquePersonal extends SbBloque{

  public BloquePersonal(String name, SbRegistroHSQLDB reg) {
    super(name, reg);
  }

  /**
   * Reads the "duracion" column of the current project's row in PRY_PROYECTOS and returns "0" when
   * that value is empty, so callers always get text.
   */
  private String numeroMesesProyecto() {
    String val = ConexionHsqldbFD.conexion_2.getCampoDato(
      "PRY_PROYECTOS", Inicial.getProyectoId(), "duracion");
    if (val.length()==0) return "0";
    return val;
  }

  public boolean validar(){
    return super.validar();
  }

  public void eliminar() {
    RegistroVisualPersonalDesc reg = (RegistroVisualPersonalDesc)this.getRegistroVisualActual();
    // Uses the selected item of the entity list and the personnel id of the visual record
    // currently shown.
    if (!existePersona(reg.getEntidad().getActualID(), reg.getPersonalId().toString())) {
      super.eliminar();
    } else {
      JOptionPane.showMessageDialog(null,
        "No se puede borrar la persona. Existen registros en rubros personal.\n "+
        "Primero debe borrar las personas en Rubros.", "Alerta", JOptionPane.INFORMATION_MESSAGE);
    }
  }

  /**
   * Metodo que compara si existe en la base de datos la persona de acuerdo
   * al proyecto y el subproyecto.
   * @param entidad String
   * @param personaid String
   * @return boolean
   */
  public boolean existePersona(String entidad, String personaid) {
    // Values match the column names below by position, so the person id is compared against the
    // "nombres" column.
    Object[] valores = {
        personaid, entidad,
        Inicial.getProyectoId(), Inicial.subProyecto.getActualID()};
    Object[] campos = {
        "nombres", "entidadId", "proyectoId",
        "subProyectoId",};
    return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_RUBROS",
        valores, campos);
  }
}
