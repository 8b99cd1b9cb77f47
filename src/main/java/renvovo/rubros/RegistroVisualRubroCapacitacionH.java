/*
 * Builds a horizontal, one-row entry panel for a training cost item. It relabels the inherited
 * fields as topic, place, days, people, cost per person and supplier, and lays them out left to
 * right in a FlowLayout. The constructor sets messages and required flags first and calls dibujar
 * last.
 */
package renvovo.rubros;

import renvovo.Formulario2004;
import renvovo.Inicial;

import java.awt.FlowLayout;

public class RegistroVisualRubroCapacitacionH extends RegistroVisualRubroH {
  public RegistroVisualRubroCapacitacionH() {

    descripcion.setMensaje("Tema");
    justificacion.setMensaje("Lugar");
    cantidad1.setMensaje("Número de días");
    cantidad2.setMensaje("Número de personas");
    costoUnitario1.setMensaje("Costo por persona");
    proveedor.setMensaje("Proveedor");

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

    // Fills the funder combo from FD_INSTITUCIONES and preselects the current institution id.
    financiador.cargarComboArchivo("FD_INSTITUCIONES", cmp2, val2);
    financiador.setSelectedItem(Formulario2004.getInstitucionId());

  }

  protected void addValidaciones() {

  }

  protected void dibujar() {
    setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
    add(descripcion);
    add(justificacion);
    add(cantidad1);
    add(cantidad2);
    add(costoUnitario1);
    add(proveedor);
    // Testing for null first keeps compareTo from running on a project with no financing code;
    // only the exact code "MX" adds the mixed-financing fields.
    if (Inicial.getProyectoActual().financiacion != null)
      if (Inicial.getProyectoActual().financiacion.compareTo("MX") == 0) {
        add(ficnanciacionMixta);
        add(financiador);
      }
    add(financiado);
    add(contrapartidaPropio);
    add(contrapartidaCompra);
    add(total);
  }

}
