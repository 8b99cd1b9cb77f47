/*
 * Sets up the personnel form for the current project and subproject. It builds the form only when
 * the visual record's entity list has at least one item. In that case it links a BloquePersonal
 * over PRY_PERSONAL to that visual record, adds the project/subproject header and default actions,
 * sets the help page, title and size, loads the rows filtered by project and subproject, and shows
 * the form. When the list is empty, it shows an error dialog and does not build or show the form.
 */
package renvovo.personalDesc;

import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.PanelCabeceraProyectoSubProyecto;
import renvovo.personal.RegistroPersonalDB;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import ralvoto.SbForma;

/**
 * Forma del personal capacitador del proyecto y subproyecto.
 */
public class PersonalProyectoDesc extends SbForma {
  public RegistroVisualPersonalDesc reg  =  new RegistroVisualPersonalDesc();

  public PersonalProyectoDesc(String nombre) {
    super(nombre);
    try {
      // Any exception during setup is printed and swallowed, so the constructor can return a form
      // that is only partly built.
      sbInit(nombre);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
  *Forma Personal
  */
  private void sbInit(String nombre) {
    if (reg.getEntidad().getItemCount() > 0) {
      BloquePersonal proyecto = new BloquePersonal("PRY_PERSONAL",
          new RegistroPersonalDB());
      // The visual record needs its parent form set before the block is attached to it.
      reg.setPadre(this);
      proyecto.setRegistroVisual(reg);
      addEncabezado(new PanelCabeceraProyectoSubProyecto());
      addBloque(proyecto);
      addDefaultActions();
      // The path to the help page is joined with the platform's file separator.
      setArchivoAyuda(Formulario2004.RUTAARCHIVOSHLP+
        "ayuda_en_linea_del_sena_bpa"+System.getProperty("file.separator")+
        "personal"+System.getProperty("file.separator")+
        "personal.htm");
      setMensajeEstado("Personal Capacitador");
      setTitle("Personal Capacitador");
      setSize(new Dimension(680, 560));
      // Filter values pair with the column names below by position: project id goes with
      // "proyectoId", and the selected subproject goes with "subProyectoId".
      Object[] vals = {Inicial.getProyectoId(),
          Inicial.subProyecto.getActualID()};
      Object[] noms = {"proyectoId", "subProyectoId"};
      proyecto.consultar(noms, vals);
      mostrar();
    } else {
      // The message depends on the institution id: id 20 is asked for a responsibility per entity,
      // and any other id is asked for a training entity.
      if (Formulario2004.getInstitucionId().intValue() != 20) {
        JOptionPane.showMessageDialog(null,
          "Primero debe ingresar y/o seleccionar una entidad capacitadora para la acción de aprendizaje", "Alerta",
          JOptionPane.ERROR_MESSAGE);
      } else {
        JOptionPane.showMessageDialog(null,
          "Primero debe insertar una Responsabilidad por Entidad","Alerta", JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  /**
   * Método que devuelve si en la tabla tipopersonal de Gestión Proyectos
   * se encuentra ingresado tipo de personal.
   * @return boolean
   */
  private boolean existeTipopersonal() {
    // Values pair by position with the column names on the next line.
    Object[] valores = {
        Inicial.getProyectoId(), Inicial.subProyecto.getActualID()};
    Object[] campos = {"proyectoId", "subProyectoId"};
    return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_TIPO_PERSONAL", valores,
        campos);
  }

  public void actionPerformed(ActionEvent evento) {};
}
