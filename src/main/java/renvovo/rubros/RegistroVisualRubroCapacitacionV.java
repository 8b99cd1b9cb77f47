/*
 * Builds a vertical form for a training cost item on a GridBagLayout. A title panel sits on row 0,
 * and each later row holds a label right-aligned in column 0 with its field left-aligned in column
 * 1. Rows 7 and 8 hold the mixed-financing type and the funder only when the current project's
 * financing code is "MX". Drawing ends by calling super.dibujar with 9 and 10. The constructor
 * assigns the labels and required flags, loads the funder list, and then draws.
 */
package renvovo.rubros;

import renvovo.Formulario2004;
import renvovo.Inicial;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import widgets.SbLabel;

public class RegistroVisualRubroCapacitacionV extends RegistroVisualRubroV {

  public RegistroVisualRubroCapacitacionV() {
    // The labels must be assigned before dibujar runs, because dibujar adds these label objects to
    // the grid.
    LfinancaicaionMixta = new SbLabel("Tipo financiación: ");
    Lfinanciador = new SbLabel("Entidad Financiadora: ");
    Ldescripcion = new SbLabel("Tema: ");
    Ljustificacion = new SbLabel("Lugar: ");
    Lcantidad1 = new SbLabel("No. días: ");
    Lcantidad2 = new SbLabel("No. personas: ");
    LcostoUnitario1 = new SbLabel("Costo por persona: ");
    Lproveedor = new SbLabel("Proveedor: ");
    cantidad1.setRequerido(true);
    cantidad1.setMensaje("No. dias");
    costoUnitario1.setRequerido(true);
    costoUnitario1.setMensaje("Costo por persona");
    cargarDatosIniciales();
    addListeners();
    addValidaciones();
    dibujar();
  }

  protected void cargarDatosIniciales() {
    Object val2[] = {"FINANCIADOR"};
    Object cmp2[] = {"'S'"};

    // Loads the funder combo from FD_INSTITUCIONES and selects the current institution id as the
    // default.
    financiador.cargarComboArchivo("FD_INSTITUCIONES", cmp2, val2);
    financiador.setSelectedItem(Formulario2004.getInstitucionId());
  }

  protected void addValidaciones() {
  }

  protected void dibujar() {
    setLayout(new GridBagLayout());
    // One constraints object is reused for every add. GridBagLayout copies the constraints on each
    // add, so each cell resets gridx, gridy and anchor, and gridwidth goes back to 1 after the
    // two-column title.
    GridBagConstraints constraint = new GridBagConstraints();
    constraint.gridx = 0;
    constraint.gridy = 0;
    constraint.gridwidth = 2;
    add(getTitulos(), constraint);

    constraint.gridwidth = 1;
    constraint.gridx = 1;
    constraint.gridy = 0;
    add(new JLabel("      "), constraint);
    constraint.gridx = 2;
    constraint.gridy = 0;
    add(new JLabel("      "), constraint);

    constraint.gridx = 0;
    constraint.gridy = 1;
    // Label cells use LINE_END so each label sits against its field, while field cells use
    // LINE_START so the fields stay flush left.
    constraint.anchor = GridBagConstraints.LINE_END;
    add(Ldescripcion, constraint);
    constraint.gridx = 1;
    constraint.gridy = 1;
    constraint.anchor = GridBagConstraints.LINE_START;
    add(descripcion, constraint);
    constraint.gridx = 0;
    constraint.gridy = 2;
    constraint.anchor = GridBagConstraints.LINE_END;
    add(Lproveedor, constraint);
    constraint.gridx = 1;
    constraint.gridy = 2;
    constraint.anchor = GridBagConstraints.LINE_START;
    add(proveedor, constraint);
    constraint.gridx = 0;
    constraint.gridy = 3;
    constraint.anchor = GridBagConstraints.LINE_END;
    add(Ljustificacion, constraint);
    constraint.gridx = 1;
    constraint.gridy = 3;
    constraint.anchor = GridBagConstraints.LINE_START;
    // Place is marked required while the form is drawn, in addition to its message being set here.
    justificacion.setMensaje("Lugar");
    justificacion.setRequerido(true);
    add(justificacion, constraint);

    constraint.gridx = 0;
    constraint.gridy = 4;
    constraint.anchor = GridBagConstraints.LINE_END;
    add(Lcantidad1, constraint);
    constraint.gridx = 1;
    constraint.gridy = 4;
    constraint.anchor = GridBagConstraints.LINE_START;
    add(cantidad1, constraint);
    constraint.gridx = 0;
    constraint.gridy = 5;
    constraint.anchor = GridBagConstraints.LINE_END;
    add(Lcantidad2, constraint);
    constraint.gridx = 1;
    constraint.gridy = 5;
    constraint.anchor = GridBagConstraints.LINE_START;
    add(cantidad2, constraint);
    constraint.gridx = 0;
    constraint.gridy = 6;
    constraint.anchor = GridBagConstraints.LINE_END;
    add(LcostoUnitario1, constraint);
    constraint.gridx = 1;
    constraint.gridy = 6;
    constraint.anchor = GridBagConstraints.LINE_START;
    add(costoUnitario1, constraint);

    // The null check prevents compareTo on a missing financing code; only "MX" adds rows 7 and 8.
    if (Inicial.getProyectoActual().financiacion != null)
      if (Inicial.getProyectoActual().financiacion.compareTo("MX") == 0) {
        constraint.gridx = 0;
        constraint.gridy = 7;
        constraint.anchor = GridBagConstraints.LINE_END;
        add(LfinancaicaionMixta, constraint);
        constraint.gridx = 1;
        constraint.gridy = 7;
        constraint.anchor = GridBagConstraints.LINE_START;
        add(ficnanciacionMixta, constraint);

        constraint.gridx = 0;
        constraint.gridy = 8;
        constraint.anchor = GridBagConstraints.LINE_END;
        add(Lfinanciador, constraint);
        constraint.gridx = 1;
        constraint.gridy = 8;
        constraint.anchor = GridBagConstraints.LINE_START;
        add(financiador, constraint);
      }

    // 9 and 10 follow row 8, the last row this method can fill.
    super.dibujar(9, 10);
  }

  /**
   * Wraps the inherited heading label in a panel with a preferred size of 400 by 40 pixels. That
   * panel fills the two-column cell on row 0.
   */
  public JPanel getTitulos() {
    JPanel jpencabezado = new JPanel();
    jpencabezado.add(jlencabezado);
    jpencabezado.setPreferredSize(new Dimension(400, 40));
    return jpencabezado;
  }

}
