/*
 * Builds a horizontal, one-row panel for a cost item described only by text. The description, the
 * optional mixed-financing fields, the funding amounts and the total are laid out in a FlowLayout.
 * The description is required and the justification is not.
 */
package renvovo.rubros;

import renvovo.Formulario2004;
import renvovo.Inicial;

import java.awt.FlowLayout;

public class RegistroVisualRubroDescripcionH extends RegistroVisualRubroH {

  public RegistroVisualRubroDescripcionH() {

    justificacion.setRequerido(false);
    descripcion.setRequerido(true);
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

  protected void dibujar() {
    setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
    add(descripcion);
    // The mixed-financing type and funder appear only when the project's financing code is exactly
    // "MX"; a null code skips them.
    if (Inicial.getProyectoActual().financiacion != null)
      if (Inicial.getProyectoActual().financiacion.compareTo("MX") == 0) {
        add(ficnanciacionMixta);
        add(financiador);
      }
    add(financiado);
    add(contrapartidaPropio);
    add(contrapartidaCompra);

    add(total);
    descripcion.setRequerido(true);
  }
}
