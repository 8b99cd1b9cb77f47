/*
 * Builds one editable budget-item row measured in hours and lays it out as a centered flow of
 * fields. It adds an entity-responsible combo that is loaded, shown, required and saved only when
 * the Formulario2004 institution id is 20. The constructor sets the required flags and labels,
 * then runs cargarDatosIniciales, addListeners, addValidaciones and dibujar in that order. validar
 * checks the required fields first, then compares the row's hours with the subproject total from
 * MetodosStaticos.traerNhoras. getRegistro and setRegistro copy the combo's id to and from the
 * entidadResponsable field of RegistroRubrosDB around the parent's own handling.
 */
package renvovo.rubros;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ralvoto.SbRegistroHSQLDB;

import widgets.SbCampo;
import widgets.SbComboBox;

public class RegistroVisualRubroEntidadResponsableHorasH
    extends RegistroVisualRubroH {

  /**
   * Stays empty and unused unless the institution id is 20.
   */
  private SbComboBox entidadResponsable = new SbComboBox();

  public RegistroVisualRubroEntidadResponsableHorasH() {
    entidadResponsable.setMensaje("Entidad Responsable");
    if (Formulario2004.getInstitucionId().intValue() == 20) {
      entidadResponsable.setRequerido(true);
    }
    entidadResponsable.setPreferredSize(new Dimension(350, 20));
    entidadResponsable.addFocusListener(this);
    justificacion.setRequerido(false);
    descripcion.setRequerido(true);
    cantidad1.setRequerido(true);
    cantidad1.setMensaje("Horas");
    cargarDatosIniciales();
    addListeners();
    addValidaciones();
    dibujar();
  }

  protected void cargarDatosIniciales() {
    if (Formulario2004.getInstitucionId().intValue() == 20) {
      // valores and campos are parallel arrays matched by position: proyectoId gets the current
      // project, subProyectoId gets the current subproject, and rol.entidad gets the text ent.id.
      Object[] valores = {
          Inicial.getProyectoId(),
          Inicial.subProyecto.getActualID(),
          "ent.id"
      };
      Object[] campos = {"proyectoId", "subProyectoId", "rol.entidad"};
      entidadResponsable.
          cargarComboArchivo("pry_roles_entidades rol, pry_entidades ent",
                             "rol.ID,ent.descripcion DESCRIPCION",
                             valores, campos, "ID");
    }
    // Runs for every institution, so no entity is preselected, even after loading.
    entidadResponsable.setSelectedIndex( -1);

    Object[] val2 = {
        "FINANCIADOR"};
    Object[] cmp2 = {
        "'S'"};
    financiador.cargarComboArchivo("FD_INSTITUCIONES", cmp2, val2);
    financiador.setSelectedItem(Formulario2004.getInstitucionId()); //por defecto es la institucion proponente
  }

  protected void addValidaciones() {
  }

  public boolean validar() {
    // A new row that has not been modified passes without any check.
    if (!isModificado() && isNuevo()) {
      return true;
    }
    SbCampo val;
    Iterator e = iteratorCampos();
    while (e.hasNext()) {
      val = (SbCampo) e.next();
      // The first empty required field stops the check: the dialog names it by its getMensaje
      // label, and the field takes focus.
      if (val.isRequerido()) {
        if (val.getValor().equals("")) {
          JOptionPane.showMessageDialog(null,
              "El campo "
              + val.getMensaje() + " es requerido.\n", "Alerta",
              javax.swing.JOptionPane.ERROR_MESSAGE);
          ( (JComponent) val).requestFocus();
          return false;
        }
      }
    }
    int horasSubpry = 0;
    int horasRubro = 0;
    // Without a usable subproject id (null, "-1" or empty), the hours limit is skipped and the row
    // is accepted.
    if (Inicial.subProyecto.getActualID() != null &&
        Inicial.subProyecto.getActualID().compareTo("-1") != 0 &&
        Inicial.subProyecto.getActualID().compareTo("") != 0) {
      horasSubpry = MetodosStaticos.traerNhoras(Inicial.subProyecto.
                                                getActualID());
    }
    else {
      return true;
    }
    if (cantidad1.getValor() != null && cantidad1.getValor().compareTo("") != 0) {
      // An empty hours field counts as 0, while non-numeric text makes Integer.parseInt throw
      // NumberFormatException.
      horasRubro = Integer.parseInt(cantidad1.getValor());
    }
    // The comparison is strict: for a subproject of 40 hours, 40 passes, while 41 shows the alert
    // and returns false.
    if (horasRubro > horasSubpry) {

      JOptionPane.showMessageDialog(null,
                                    "El número de horas del rubro no puede ser mayor al \n total de horas de la acción de formación.\n",
                                    "Alerta",
                                    javax.swing.JOptionPane.ERROR_MESSAGE);
      return false;
    }

    return true;
  }

  protected void dibujar() {
    // Components appear in the order they are added, centered with 5-pixel gaps; the financing
    // type and financier appear only when the project's financiacion is MX.
    setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
    add(descripcion);
    add(cantidad1);
    if (Formulario2004.getInstitucionId().intValue() == 20) {
      add(entidadResponsable);
    }
    if (Inicial.getProyectoActual().financiacion != null &&
        Inicial.getProyectoActual().financiacion.compareTo("MX") == 0) {
      add(ficnanciacionMixta);
      add(financiador);
    }
    add(financiado);
    add(contrapartidaPropio);
    add(contrapartidaCompra);
    add(total);
    justificacion.setRequerido(false);
    descripcion.setRequerido(true);
    cantidad1.setRequerido(true);
  }

  protected SbRegistroHSQLDB getRegistro() {
    SbRegistroHSQLDB rubro = super.getRegistro();
    // The parent builds the record; for institution 20 the combo's current id is then stored as an
    // Integer on the RegistroRubrosDB.
    if (Formulario2004.getInstitucionId().intValue() == 20) {
      ( (RegistroRubrosDB) rubro).entidadResponsable = new Integer(
          entidadResponsable.getActualID());
    }
    return rubro;
  }

  protected void setRegistro(SbRegistroHSQLDB registro) {
    super.getRegistro();
    if (Formulario2004.getInstitucionId().intValue() == 20) {
      // A stored id selects the matching item through setIndice, and a null clears the selection;
      // both happen before the parent's setRegistro fills the inherited fields.
      if ( ( (RegistroRubrosDB) registro).entidadResponsable != null) {
        entidadResponsable.setIndice( ( (RegistroRubrosDB) registro).
                                     entidadResponsable.toString());

      }
      else {
        entidadResponsable.setSelectedIndex( -1);
      }
    }
    super.setRegistro(registro);
  }

}
