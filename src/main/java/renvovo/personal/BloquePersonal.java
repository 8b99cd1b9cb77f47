/*
 * Personnel block that checks a row before saving and guards deletion. validar rejects months
 * above the project's duration. It also rejects an identification type and number already used in
 * the current project and subproject before deferring to the parent check. eliminar refuses to
 * delete a person still referenced in PRY_RUBROS, as found by existePersona.
 */
package renvovo.personal;

import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import renvovo.Inicial;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JOptionPane;

import ralvoto.SbBloque;
import ralvoto.SbRegistroHSQLDB;

public class BloquePersonal extends SbBloque {

  public BloquePersonal(String name,SbRegistroHSQLDB reg) {
    super(name,reg);
  }

  /**
   * Retorna el numero de meses del proyecto
   * @return String con los meses del proyecto
   */
  private String numeroMesesProyecto(){
    // Reads the project's duracion. An empty value becomes "0", which validar treats as no limit.
    String val = ConexionHsqldbFD.conexion_2.getCampoDato("PRY_PROYECTOS",
        Inicial.getProyectoId(),"duracion");
    if(val.length()==0){
      return "0";
    }
    return val;
  }

  /**
   * si la cantidad de meses es mayor en la persona que en el proyecto
   * muestra un mensaje de alerta. No me puede repetir la persona.
   * @return boolean
   */
  public boolean validar() {
    String meses = null;
    String mesesproyecto = null;
    meses = ( (RegistroVisualPersonal) this.getRegistroVisualActual()).
        getMeses().getValor();
    mesesproyecto = numeroMesesProyecto();
    // The limit applies only when both values are present and the duration is not "0". With 14
    // months against a 12-month project, the row is rejected. The duration is queried a second
    // time for the comparison.
    if (meses != null && meses.compareTo("") != 0 && mesesproyecto.compareTo("0") != 0) {
      if (Integer.valueOf(meses).intValue() > Integer.valueOf(numeroMesesProyecto()).
          intValue()) {
        JOptionPane.showMessageDialog(null,
            "El n\u00famero de meses ingresado no puede ser superior a los del Proyecto.\n",
            "Alerta", JOptionPane.ERROR_MESSAGE);
        return false;
      }
    }
    RegistroVisualPersonal aux = (RegistroVisualPersonal) this.
        getRegistroVisualActual();
    String tipoid = aux.getTipoIdentificacion().getActualID().toString();
    String numeroid = aux.getNumeroIdentificacion().getValor().toString();
    // Stays empty when the row has no personalId, so the ID exclusion below matches no stored row.
    String id = "";
    if (aux.getPersonalId() != null) {
      id = aux.getPersonalId().toString();
    }

    // For a new row, any stored row in the same project and subproject with the same type and a
    // non-empty equal number counts as a duplicate.
    if (aux.isNuevo()) {
      Object[] valores = {
          Inicial.getProyectoId(),
          Inicial.subProyecto.getActualID()};
      Object[] campos = {
          "proyectoId",
          "subProyectoId"};
      try {
        ResultSet datos = ConexionHsqldbFD.conexion_2.getResultadoConsulta(
            "PRY_PERSONAL", valores, campos);
        while (datos.next()) {
          if (String.valueOf(datos.getObject("TIPOIDENTIFICACION")).compareTo(
              tipoid) == 0 &&
              datos.getObject("NUMEROIDENTIFICACION").toString().compareTo(
                  numeroid) == 0 &&
              datos.getObject("NUMEROIDENTIFICACION").toString().compareTo(
                  "") != 0) {
            JOptionPane.showMessageDialog(null,
                "La persona que esta ingresando al Proyecto ya ha sido registrada.\n",
                "Alerta", JOptionPane.ERROR_MESSAGE);
            return false;
          }
        }
      }
      catch (ConexionHsqldbException e) {
        e.printStackTrace();
      }
      catch (SQLException e) {
        e.printStackTrace();
      }
    }
    // For an edited row, its own stored ID is excluded, so saving without changing the
    // identification passes. Query errors are only printed, and validation goes on to the parent
    // check.
    if (aux.isModificado()) {
      Object[] valores = {
          Inicial.getProyectoId(),
          Inicial.subProyecto.getActualID()};
      Object[] campos = {
          "proyectoId",
          "subProyectoId"};
      try {
        ResultSet datos = ConexionHsqldbFD.conexion_2.getResultadoConsulta(
            "PRY_PERSONAL", valores, campos);
        while (datos.next()) {
          if (String.valueOf(datos.getObject("TIPOIDENTIFICACION")).compareTo(tipoid) ==
              0 &&
              datos.getObject("NUMEROIDENTIFICACION").toString().compareTo(numeroid) ==
              0 &&
              datos.getObject("ID").toString().compareTo(id) != 0 &&
              datos.getObject("NUMEROIDENTIFICACION").toString().compareTo("") != 0) {
            JOptionPane.showMessageDialog(null,
                "La persona que esta ingresando al Proyecto ya ha sido registrada.\n",
                "Alerta", JOptionPane.ERROR_MESSAGE);
            return false;
          }
        }
      }
      catch (ConexionHsqldbException e) {
        e.printStackTrace();
      }
      catch (SQLException e) {
        e.printStackTrace();
      }
    }
    return super.validar();
  }

  /**
   * Si existe una persona que este asociada a un rubro, no lo deja borrar.
   * Se debe primero borrar el rubro.
   */
  public void eliminar(){
    RegistroVisualPersonal reg = (RegistroVisualPersonal) this.getRegistroVisualActual();
    // The person ID must be non-null here. Deletion happens only when no rubro row matches.
    if(!existePersona(reg.getEntidad().getActualID(), reg.getPersonalId().toString())){
      super.eliminar();
    }else{
      JOptionPane.showMessageDialog(null,
          "No se puede borrar la persona. Existen registros en rubros personal.\n Primero debe borrar las personas en Rubros.",
          "Alerta", JOptionPane.INFORMATION_MESSAGE);
    }
  }

  /**
   * Método que me permite saber si una persona esta asociada a un rubro.
   * @param entidad id de la entidad
   * @param personaid id de la persona
   * @return objeto boolean
   */
  public boolean existePersona(String entidad, String personaid){
    // The person ID is matched against the nombres column of PRY_RUBROS, along with the entity,
    // project and current subproject.
    Object[] valores = {
    personaid,entidad, Inicial.
        getProyectoId(), Inicial.subProyecto.getActualID()};
    Object[] campos = {
    "nombres","entidadId", "proyectoId", "subProyectoId"};
    return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_RUBROS",valores,campos);
  }
}
