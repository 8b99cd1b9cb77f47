/*
 * Horizontal row for a rubro measured in hours. cantidad1 is a required field holding the hours,
 * and the fields sit on one FlowLayout line. The constructor loads the financier list, adds
 * listeners and validations, then draws. validar requires every mandatory field and checks that
 * the hours do not exceed those of the current subproject.
 */
package renvovo.rubros;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.awt.FlowLayout;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import widgets.SbCampo;

public class RegistroVisualRubroHorasH extends RegistroVisualRubroH {

  public RegistroVisualRubroHorasH() {
    // Marked required before validar can run, so an empty hours value is reported by the
    // required-field loop.
    cantidad1.setRequerido(true);
    cantidad1.setMensaje("Numero de Horas");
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
    // A new, untouched row is accepted without checks.
    if (!isModificado() && isNuevo())
      return true;
    SbCampo val;
    Iterator e = iteratorCampos();
    while (e.hasNext()) {
      val = (SbCampo) e.next();
      if (val.isRequerido() && val.getValor().equals("")) {
        JOptionPane.showMessageDialog(null, "El campo " +
                                      val.getMensaje() + " es requerido.\n",
                                      "Alerta", JOptionPane.ERROR_MESSAGE);
        ( (JComponent) val).requestFocus();
        return false;
      }
    }
    // las horas del rubro no pueden superar las del subproyecto actual
    if (Inicial.subProyecto.getActualID() != null &&
        Inicial.subProyecto.getActualID().compareTo("-1") != 0 &&
        Inicial.subProyecto.getActualID().compareTo("") != 0) {

      int horasSubpry = 0;
      int horasRubro = 0;
      horasSubpry = MetodosStaticos.traerNhoras(Inicial.subProyecto.getActualID());
      if (cantidad1.getValor() != null &&
          cantidad1.getValor().compareTo("") != 0)
        horasRubro = Integer.parseInt(cantidad1.getValor());
      // With 40 hours in the rubro and 32 in the subproject, the row is rejected. An empty value
      // counts as 0.
      if (horasRubro > horasSubpry) {
        JOptionPane.showMessageDialog(null,
                                      "El número de horas del rubro no puede ser mayor al \n total de horas de la acción de formación.\n",
                                      "Alerta", JOptionPane.ERROR_MESSAGE);

        return false;
      }
    }
    return true;
  }

  protected void dibujar() {
    setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
    add(descripcion);
    add(cantidad1);
    // The financing type and financier fields are added only for "MX" projects, so every later
    // field moves two places right in those projects.
    if (Inicial.getProyectoActual().financiacion != null)
      if (Inicial.getProyectoActual().financiacion.compareTo("MX") == 0) {
        add(ficnanciacionMixta);
        add(financiador);
      }
    add(financiado);
    add(contrapartidaPropio);
    add(contrapartidaCompra);
    add(total);
    // The required flags are set at the end of drawing, before validation uses them.
    justificacion.setRequerido(false);
    descripcion.setRequerido(true);
  }

}
