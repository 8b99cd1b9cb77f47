/*
 * Builds a vertical form for a cost item measured in days and checks it against the current
 * subproject. dibujar places the description, day count, financed amount and, for "MX" projects,
 * the mixed-financing fields on a GridBagLayout, then calls super.dibujar with 6 and 7. validar
 * first requires every required field to be filled. It then checks that the item's days do not
 * exceed the days MetodosStaticos.traerNdias returns for the current subproject.
 */
package renvovo.rubros;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import widgets.SbCampo;
import widgets.SbLabel;

public class RegistroVisualRubroDiasV extends RegistroVisualRubroV {

  public RegistroVisualRubroDiasV() {
    LfinancaicaionMixta = new SbLabel("Tipo financiación: ");
    Lfinanciador = new SbLabel("Entidad Financiadora: ");
    Ldescripcion = new SbLabel("Descripción: ");
    // dibujar pairs this day-count label with cantidad1, not with the justification field.
    Ljustificacion = new SbLabel("Número de Dias: ");
    cantidad1.setRequerido(true);
    cantidad1.setMensaje("Numero de Dias");
    cargarDatosIniciales();
    addListeners();
    addValidaciones();
    dibujar();
  }

  protected void cargarDatosIniciales() {
    Object val2[] = {"FINANCIADOR"};
    Object cmp2[] = {"'S'"};

    financiador.cargarComboArchivo("FD_INSTITUCIONES", cmp2, val2);
    financiador.setSelectedItem(Formulario2004.getInstitucionId());
  }

  protected void addValidaciones() {

  }

  public boolean validar() {
    // A new record the user has not modified passes with no checks, so an untouched new form
    // raises no alerts.
    if (!isModificado() && isNuevo())
      return true;
    SbCampo val;
    Iterator e = iteratorCampos();
    while (e.hasNext()) {
      val = (SbCampo) e.next();
      // The first required field with an empty value stops the loop. An error dialog names it by
      // its message, focus moves to it, and validation fails.
      if (val.isRequerido() && val.getValor().equals("")) {
        JOptionPane.showMessageDialog(null, "El campo " +
                                      val.getMensaje() + " es requerido.\n",
                                      "Alerta", JOptionPane.ERROR_MESSAGE);
        ( (JComponent) val).requestFocus();
        return false;
      }
    }
    // los días del rubro no pueden superar los del subproyecto actual
    if (Inicial.subProyecto.getActualID() != null &&
        Inicial.subProyecto.getActualID().compareTo("-1") != 0 &&
        Inicial.subProyecto.getActualID().compareTo("") != 0) {

      int diasSubpry = 0;
      int diasRubro = 0;
      diasSubpry = MetodosStaticos.traerNdias(Inicial.subProyecto.getActualID());
      // An empty day count stays 0 and passes. Text that is not a number makes Integer.parseInt
      // throw NumberFormatException, which this method does not catch.
      if (cantidad1.getValor() != null &&
          cantidad1.getValor().compareTo("") != 0)
        diasRubro = Integer.parseInt(cantidad1.getValor());
      // Equal counts are allowed: for a subproject of 10 days, a count of 10 passes, while 12
      // shows the alert and returns false.
      if (diasRubro > diasSubpry) {
        JOptionPane.showMessageDialog(null,
                                      "El número de días del rubro no puede ser mayor al \n total de días de la acción de formación.\n",
                                      "Alerta", JOptionPane.ERROR_MESSAGE);

        return false;
      }
    }
    return true;
  }

  protected void dibujar() {
    setLayout(new GridBagLayout());
    GridBagConstraints constraint = new GridBagConstraints();

    // The title spans columns 0 and 1 on row 0. Each following row puts a right-aligned label in
    // column 0 and its left-aligned field in column 1.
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
    constraint.anchor = GridBagConstraints.LINE_END;
    add(Ldescripcion, constraint);
    constraint.gridx = 1;
    constraint.gridy = 1;
    constraint.anchor = GridBagConstraints.LINE_START;
    add(descripcion, constraint);

    constraint.gridx = 0;
    constraint.gridy = 2;
    constraint.anchor = GridBagConstraints.LINE_END;
    add(Ljustificacion, constraint);
    constraint.gridx = 1;
    constraint.gridy = 2;
    constraint.anchor = GridBagConstraints.LINE_START;
    add(cantidad1, constraint);

    constraint.gridx = 0;
    constraint.gridy = 3;
    constraint.anchor = GridBagConstraints.LINE_END;
    add(Lfinanciado, constraint);
    constraint.gridx = 1;
    constraint.gridy = 3;
    constraint.anchor = GridBagConstraints.LINE_START;
    add(financiado, constraint);

    // The mixed-financing rows 4 and 5 appear only when the project's financing code is non-null
    // and exactly "MX".
    if (Inicial.getProyectoActual().financiacion != null)
      if (Inicial.getProyectoActual().financiacion.compareTo("MX") == 0) {
        constraint.gridx = 0;
        constraint.gridy = 4;
        constraint.anchor = GridBagConstraints.LINE_END;
        add(LfinancaicaionMixta, constraint);
        constraint.gridx = 1;
        constraint.gridy = 4;
        constraint.anchor = GridBagConstraints.LINE_START;
        add(ficnanciacionMixta, constraint);

        constraint.gridx = 0;
        constraint.gridy = 5;
        constraint.anchor = GridBagConstraints.LINE_END;
        add(Lfinanciador, constraint);
        constraint.gridx = 1;
        constraint.gridy = 5;
        constraint.anchor = GridBagConstraints.LINE_START;
        add(financiador, constraint);
      }
    // These flags are set again during drawing: the justification is optional on this form and the
    // description is required.
    justificacion.setRequerido(false);
    descripcion.setRequerido(true);
    // 6 and 7 follow row 5, the last row this method can fill.
    super.dibujar(6, 7);
  }

  /**
   * Wraps the heading label in a 400 by 40 panel for the cell on row 0.
   */
  public JPanel getTitulos() {
    JPanel jpencabezado = new JPanel();
    jpencabezado.add(jlencabezado);
    jpencabezado.setPreferredSize(new Dimension(400, 40));
    return jpencabezado;
  }

}
