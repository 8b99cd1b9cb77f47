/*
 * Opens the project personnel form only when its prerequisites exist. The visual record's entity
 * list must hold at least one item, and PRY_TIPO_PERSONAL must have a row for the current project
 * and subproject. If a check fails, an error dialog is shown and the form is never built or
 * displayed. Otherwise a block over PRY_PERSONAL is wired to the single visual record created in
 * the constructor. The form also gets a header, default actions, a help path and a size, and the
 * block is queried by project and subproject.
 */
package renvovo.personal;

import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;
import renvovo.PanelCabeceraProyectoSubProyecto;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import ralvoto.SbForma;

public class PersonalProyecto extends SbForma {

  private RegistroVisualPersonal reg;

  public PersonalProyecto(String nombre) {
    super(nombre);
    // reg is created before sbInit because sbInit reads the item count of its entity list.
    reg = new RegistroVisualPersonal();
    try {
      sbInit(nombre);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void sbInit(String nombre) {
    // The entity check runs first, so a missing entity is reported even when personnel types are
    // also missing.
    if (reg.getEntidad().getItemCount() > 0) {
      if(existeTipopersonal()){
        BloquePersonal proyecto = new BloquePersonal("PRY_PERSONAL",
            new RegistroPersonalDB());
        proyecto.setRegistroVisual(reg);

        this.addEncabezado(new PanelCabeceraProyectoSubProyecto());
        this.addBloque(proyecto);
        this.addDefaultActions();
        setArchivoAyuda(
            new StringBuffer(String.valueOf(Formulario2004.RUTAARCHIVOSHLP)).
            append("ayuda_en_linea_del_sena_bpa").
            append(System.getProperty("file.separator")).
            append("personal").
            append(System.getProperty("file.separator")).
            append("generalidades_1.htm").toString());

        this.setMensajeEstado("Personal del Proyecto");

        setTitle("Personal del Proyecto");
        this.setSize(new Dimension(680, 580));
        // When field P.040.010 is hidden, the 680x580 size is replaced by the smaller 660x450.
        if (MetodosStaticos.esCampoOculto("P.040.010")) {
          this.setSize(new Dimension(660, 450));
        }
        // Both filters apply together, and they pair with the names array by index.
        Object[] vals = {Inicial.getProyectoId(),Inicial.subProyecto.getActualID()};
        Object[] noms = {"proyectoId","subProyectoId"};
        proyecto.consultar(noms, vals);

        this.mostrar();
      }else{
        JOptionPane.showMessageDialog(null,
             "Primero debe insertar registros en tipo de personal en el men\u00fa personal",
          "Alerta", JOptionPane.ERROR_MESSAGE);
      }
    }
    else {
      // Only the wording of the missing-entity alert depends on whether the institution id is 20.
      if(Formulario2004.getInstitucionId().intValue() != 20){
         JOptionPane.showMessageDialog(null,
             "Primero debe insertar una entidad en roles entidades",
               "Alerta", JOptionPane.ERROR_MESSAGE);
      }else{
        JOptionPane.showMessageDialog(null,
          "Primero debe insertar una Responsabilidad por Entidad",
            "Alerta", JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  /**
   * Método que retorna información de existe tipo de personal en PRY_TIPO_PERSONAL
   * @return objeto boolean
   */
  private boolean existeTipopersonal(){
    // Uses the same project and subproject pair as the main query, checked against conexion_2.
    Object[] valores = {Inicial.getProyectoId(), Inicial.subProyecto.getActualID()};
    Object[] campos = {"proyectoId", "subProyectoId"};
    return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_TIPO_PERSONAL",valores,campos);
  }

  public void actionPerformed(ActionEvent e) {
  }
}
