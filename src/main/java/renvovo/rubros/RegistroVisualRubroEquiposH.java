/*
 * Shows an equipment budget line in a centered flow layout, adding a read-only "Valor total" field
 * that holds quantity times unit cost. The constructor creates that field before running
 * cargarDatosIniciales, addListeners, addValidaciones and dibujar, because dibujar adds it to the
 * panel. setRegistro recomputes it from the record before the base class loads the other fields.
 * validar demands that it match the total field before the base checks run.
 */
package renvovo.rubros;

import renvovo.Formulario2004;
import renvovo.Inicial;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JOptionPane;

import ralvoto.SbRegistroHSQLDB;

import widgets.SbCampo;
import widgets.SbTextFieldFormato;
import widgets.SbValidaciones;

public class RegistroVisualRubroEquiposH
    extends RegistroVisualRubroH {
  /**
   * Computed, never typed: disabled, with black disabled text so it stays readable.
   */
  private SbTextFieldFormato valorTotal = null;
  public RegistroVisualRubroEquiposH() {
    super();

    valorTotal = new SbTextFieldFormato();
    valorTotal.setMensaje("Valor total");
    valorTotal.setPreferredSize(new Dimension(100, 20));
    valorTotal.setEnabled(false);
    valorTotal.setDisabledTextColor(Color.BLACK);

    cargarDatosIniciales();
    addListeners();
    addValidaciones();
    dibujar();
  }

  protected void cargarDatosIniciales() {
    Object[] val2 = {
        "FINANCIADOR"};
    Object[] cmp2 = {
        "'S'"};
    financiador.cargarComboArchivo("FD_INSTITUCIONES", cmp2, val2);
    financiador.setSelectedItem(Formulario2004.getInstitucionId()); //por defecto es la institucion proponente
  }

  protected void addValidaciones() {
    // The arrays cross over: cantidad1 is given costoUnitario1 and valorTotal, and costoUnitario1
    // is given cantidad1 and valorTotal.
    SbCampo[] campos1 = {
        cantidad1, valorTotal};
    SbCampo[] campos2 = {
        costoUnitario1, valorTotal};
    cantidad1.addValidacion(SbValidaciones.VALIDARTOTALRUBACT, campos2);
    costoUnitario1.addValidacion(SbValidaciones.VALIDARTOTALRUBACT, campos1);
  }

  protected void dibujar() {
    setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
    add(descripcion);
    add(justificacion);
    add(cantidad1);

    add(costoUnitario1);
    add(valorTotal);

    // The mixed-funding type and funder are added only when the project's financiacion is "MX".
    if (Inicial.getProyectoActual().financiacion != null &&
        Inicial.getProyectoActual().financiacion.compareTo("MX") == 0) {
      add(ficnanciacionMixta);
      add(financiador);
    }
    add(financiado);

    add(contrapartidaPropio);
    add(contrapartidaCompra);
    add(total);
  }

  protected void setRegistro(SbRegistroHSQLDB registro) {
    // The product is shown only when both strings are non-empty, otherwise the field is blank.
    // Example: cantidad1 "3" and costoUnitario1 "250000" give "750000". Non-numeric text makes new
    // Long throw NumberFormatException.
    if ( ( (RegistroRubrosDB) registro).cantidad1 != null &&
        ( (RegistroRubrosDB) registro).cantidad1.length() != 0) {
      if ( ( (RegistroRubrosDB) registro).costoUnitario1 != null &&
          ( (RegistroRubrosDB) registro).costoUnitario1.length() != 0) {
        Long multi1 = new Long( ( (RegistroRubrosDB) registro).cantidad1);
        Long multi2 = new Long( ( (RegistroRubrosDB) registro).
                                     costoUnitario1);
        Long resullong = new Long(multi1.longValue() * multi2.longValue());
        valorTotal.setValor(resullong.toString());
      }
      else {
        valorTotal.setValor("");
      }
    }
    else {
      valorTotal.setValor("");
    }
    super.setRegistro(registro);
  }

  public void limpiarCargar() {
    super.limpiarCargar();
    // Clears the computed total along with the base reset.
    valorTotal.setValor("");
  }

  public boolean validar() {
    // The two values are compared as strings, so the texts must be identical. "750000" against
    // "750000" passes, and any other difference shows the alert and returns false.
    if (valorTotal.getValor().compareTo(total.getValor()) != 0) {
      JOptionPane.showMessageDialog(null,
                                    "El Valor Total y el Total deben ser Iguales \nRectifique los datos",
                                    "Alerta",
                                    javax.swing.JOptionPane.ERROR_MESSAGE);
      return false;
    }
    return super.validar();
  }
}
