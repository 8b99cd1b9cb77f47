/*
 * Builds one budget-item form laid out as a vertical grid of labels and fields, with an
 * entity-responsible combo that is loaded, required, shown and written into the record only when
 * the institution id is 20. The constructor replaces the inherited labels and configures the
 * combo. It then runs cargarDatosIniciales, addListeners, addValidaciones and dibujar in that
 * order. dibujar places labels and fields in two columns of a GridBagLayout, then hands over to
 * the parent's two-argument dibujar. getRegistro and setRegistro move the combo's id to and from
 * the entidadResponsable field of RegistroRubrosDB around the parent's own handling.
 */
package renvovo.rubros;

import renvovo.Formulario2004;
import renvovo.Inicial;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ralvoto.SbRegistroHSQLDB;

import widgets.SbComboBox;
import widgets.SbLabel;

public class RegistroVisualRubroEntidadResponsableV
    extends RegistroVisualRubroV {

  private SbComboBox entidadResponsable;
  private SbLabel lEntidadResponsable;

  public RegistroVisualRubroEntidadResponsableV() {
    super();
    // The inherited labels are replaced here, before dibujar, because dibujar adds these same
    // objects to the grid.
    LfinancaicaionMixta = new SbLabel("Tipo financiación: ");
    Lfinanciador = new SbLabel("Entidad Financiadora: ");
    Ldescripcion = new SbLabel("Descripción: ");
    lEntidadResponsable = new SbLabel("Entidad responsable: ");
    // It is built in the constructor after super(), so it exists before cargarDatosIniciales and
    // dibujar use it.
    entidadResponsable = new SbComboBox();
    entidadResponsable.setMensaje("Entidad Responsable");
    if (Formulario2004.getInstitucionId().intValue() == 20) {
      entidadResponsable.setRequerido(true);
    }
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
      // valores and campos are parallel arrays matched by position: the current project, the
      // current subproject, and the text ent.id for rol.entidad.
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
    // No entity is preselected, whatever the institution.
    entidadResponsable.setSelectedIndex( -1);

    Object[] val2 = {
        "FINANCIADOR"};
    Object[] cmp2 = {
        "'S'"};
    // The financier choices come from FD_INSTITUCIONES, with FINANCIADOR and the quoted literal
    // 'S' as the condition.
    financiador.cargarComboArchivo("FD_INSTITUCIONES", cmp2, val2);
    financiador.setSelectedItem(Formulario2004.getInstitucionId()); //por defecto es la institucion proponente
  }

  protected void addValidaciones() {
  }

  protected void dibujar() {
    setLayout(new GridBagLayout());
    // One constraints object is reused for every cell. GridBagLayout copies it on each add, but
    // fields such as anchor and gridwidth keep their last value, so each cell sets them again.
    GridBagConstraints constraint = new GridBagConstraints();
    constraint.gridx = 0;
    constraint.gridy = 0;
    // The title spans two columns of row 0.
    constraint.gridwidth = 2;
    add(getTitulos(), constraint);

    // This resets the span to 1 so that no later cell inherits the two-column width.
    constraint.gridwidth = 1;
    constraint.gridx = 1;
    constraint.gridy = 0;
    add(new JLabel("      "), constraint);
    constraint.gridx = 2;
    constraint.gridy = 0;
    add(new JLabel("      "), constraint);

    // descripcion
    constraint.gridx = 0;
    constraint.gridy = 1;
    // Labels sit in column 0 against the trailing edge and fields in column 1 against the leading
    // edge, so each label lines up beside its field.
    constraint.anchor = GridBagConstraints.LINE_END;
    add(Ldescripcion, constraint);

    constraint.gridx = 1;
    constraint.gridy = 1;
    constraint.anchor = GridBagConstraints.LINE_START;
    add(descripcion, constraint);
    //entidad Responsable
    if (Formulario2004.getInstitucionId().intValue() == 20) {
      constraint.gridx = 0;
      constraint.gridy = 2;
      constraint.anchor = GridBagConstraints.LINE_END;
      add(lEntidadResponsable, constraint);

      constraint.gridx = 1;
      constraint.gridy = 2;
      constraint.anchor = GridBagConstraints.LINE_START;
      add(entidadResponsable, constraint);
    }

    constraint.gridx = 0;
    constraint.gridy = 3;
    constraint.anchor = GridBagConstraints.LINE_END;

    constraint.gridx = 1;
    constraint.gridy = 3;
    constraint.anchor = GridBagConstraints.LINE_START;

    //financiado
    constraint.gridx = 0;
    constraint.gridy = 4;
    constraint.anchor = GridBagConstraints.LINE_END;
    add(Lfinanciado, constraint);

    constraint.gridx = 1;
    constraint.gridy = 4;
    constraint.anchor = GridBagConstraints.LINE_START;
    add(financiado, constraint);

    // Rows 5 and 6, holding the financing type and the financier, appear only for projects whose
    // financiacion is MX.
    if (Inicial.getProyectoActual().financiacion != null &&
        Inicial.getProyectoActual().financiacion.compareTo("MX") == 0) {
      constraint.gridx = 0;
      constraint.gridy = 5;
      constraint.anchor = GridBagConstraints.LINE_END;
      add(LfinancaicaionMixta, constraint);

      constraint.gridx = 1;
      constraint.gridy = 5;
      constraint.anchor = GridBagConstraints.LINE_START;
      add(ficnanciacionMixta, constraint);

      constraint.gridx = 0;
      constraint.gridy = 6;
      constraint.anchor = GridBagConstraints.LINE_END;
      add(Lfinanciador, constraint);

      constraint.gridx = 1;
      constraint.gridy = 6;
      constraint.anchor = GridBagConstraints.LINE_START;
      add(financiador, constraint);

    }

    justificacion.setRequerido(false);
    descripcion.setRequerido(true);
    // Layout continues in the parent with 7 and 8, after rows 0 to 6 used above.
    super.dibujar(7, 8);
  }

  public JPanel getTitulos() {
    JPanel jpencabezado = new JPanel();
    jpencabezado.add(jlencabezado);
    // A fixed preferred size of 400 by 40 reserves room for the heading label in the grid.
    jpencabezado.setPreferredSize(new Dimension(400, 40));
    return jpencabezado;
  }

  protected SbRegistroHSQLDB getRegistro() {
    // The parent builds the record; for institution 20 the combo's current id is then stored as an
    // Integer on the RegistroRubrosDB.
    SbRegistroHSQLDB rubro = super.getRegistro();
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
