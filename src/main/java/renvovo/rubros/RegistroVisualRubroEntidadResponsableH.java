/*
 * Builds a horizontal row for a cost item with a responsible entity. For institution id 20 only,
 * an extra required combo lists the entities that hold roles in the current project and
 * subproject. Its selected id is copied to and from the record's entidadResponsable. Other
 * institutions get the same row without that combo.
 */
package renvovo.rubros;

import renvovo.Formulario2004;
import renvovo.Inicial;

import java.awt.Dimension;
import java.awt.FlowLayout;

import ralvoto.SbRegistroHSQLDB;

import widgets.SbComboBox;

public class RegistroVisualRubroEntidadResponsableH
    extends RegistroVisualRubroH {
  private SbComboBox entidadResponsable = new SbComboBox();

  public RegistroVisualRubroEntidadResponsableH() {

    entidadResponsable.setMensaje("Entidad Responsable");

    // Institution id 20 is tested in the constructor and in the load, layout and record methods
    // alike, which keeps the combo, its data and its stored value in step.
    if (Formulario2004.getInstitucionId().intValue() == 20)
      entidadResponsable.setRequerido(true);
    entidadResponsable.setPreferredSize(new Dimension(350, 20));
    entidadResponsable.addFocusListener(this);
    justificacion.setRequerido(false);
    descripcion.setRequerido(true);
    cargarDatosIniciales();
    addListeners();
    addValidaciones();
    dibujar();
  }

  protected void cargarDatosIniciales() {

    if (Formulario2004.getInstitucionId().intValue() == 20) {
      // The values and the column names pair up by position: they match the project and the
      // current subproject, and they join rol.entidad to ent.id. The combo selects rol.ID and the
      // entity description.
      Object val[] = {Inicial.getProyectoId(),
          Inicial.subProyecto.getActualID(), "ent.id"};
      Object cmp[] = {"proyectoId", "subProyectoId",
          "rol.entidad"};
      entidadResponsable.cargarComboArchivo(
          "pry_roles_entidades rol, pry_entidades ent", "rol.ID,ent.descripcion DESCRIPCION", val, cmp,
          "ID");
    }
    // Clears the selection so that no entity is preselected; this also runs when the combo was not
    // loaded.
    entidadResponsable.setSelectedIndex( -1);
    Object val2[] = {"FINANCIADOR"};
    Object cmp2[] = {"'S'"};

    financiador.cargarComboArchivo("FD_INSTITUCIONES", cmp2, val2);
    financiador.setSelectedItem(Formulario2004.getInstitucionId());
  }

  protected void addValidaciones() {
  }

  protected void dibujar() {
    setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
    add(descripcion);
    if (Formulario2004.getInstitucionId().intValue() == 20)
      add(entidadResponsable);
    if (Inicial.getProyectoActual().financiacion != null)
      if (Inicial.getProyectoActual().financiacion.compareTo("MX") == 0) {
        add(ficnanciacionMixta);
        add(financiador);
      }
    add(financiado);
    add(contrapartidaPropio);
    add(contrapartidaCompra);
    add(total);
    justificacion.setRequerido(false);
    descripcion.setRequerido(true);
  }

  protected SbRegistroHSQLDB getRegistro() {
    SbRegistroHSQLDB rubro = super.getRegistro();
    if (Formulario2004.getInstitucionId().intValue() == 20)
      ( (RegistroRubrosDB) rubro).entidadResponsable = new Integer(entidadResponsable.
          getActualID());
    return rubro;
  }

  protected void setRegistro(SbRegistroHSQLDB registro) {
    super.getRegistro();
    if (Formulario2004.getInstitucionId().intValue() == 20)
      if ( ( (RegistroRubrosDB) registro).entidadResponsable != null)
        entidadResponsable.setIndice( ( (RegistroRubrosDB) registro).
                                     entidadResponsable.toString());
      else
        entidadResponsable.setSelectedIndex( -1);
    super.setRegistro(registro);
  }
}
