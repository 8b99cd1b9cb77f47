/*
 * Lays out and validates a Swing row for a budget item measured in hours and days. The constructor
 * loads the funder combo, sets up listeners and validations, and adds the fields to the layout. It
 * then relabels cantidad1 as the hour count and costoUnitario1 as the day count. validar checks
 * the required fields first, then checks that the row's days and hours do not exceed the totals
 * for the current subproject. On the first failure it shows an error dialog and returns false.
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

import widgets.SbCampo;

public class RegistroVisualRubroHorasCantidadH extends RegistroVisualRubroH
{

  public RegistroVisualRubroHorasCantidadH()
  {
    cargarDatosIniciales();
    addListeners();
    addValidaciones();
    dibujar();

    cantidad1.setMensaje("Numero de Horas");
    costoUnitario1.setMensaje("Numero de Dias");

  }

  protected void cargarDatosIniciales()
  {
    Object[] valores = new Object[]{"FINANCIADOR"};
    Object[] campos = new Object[]{"'S'"};
    // The funder combo is filled from FD_INSTITUCIONES with the given column and value pairs, then
    // preselects the institution id from Formulario2004.
    financiador.cargarComboArchivo("FD_INSTITUCIONES", campos, valores);
    financiador.setSelectedItem(Formulario2004.getInstitucionId());

  }

  protected void addValidaciones()
  {
  }

  public boolean validar()
  {
    // A new row that was never edited passes without checks, so an untouched blank row does not
    // block saving.
    if (!isModificado() && isNuevo())
    {
      return true;
    }

    // Stops at the first required field whose value is empty, focuses that field and rejects the
    // row.
    for(Iterator e = iteratorCampos(); e.hasNext(); ) {
      SbCampo val = (SbCampo) e.next();
      if(val.isRequerido() && val.getValor().equals("")){
        JOptionPane.showMessageDialog(null,
                                  "El campo " + val.getMensaje() +
                                  " es requerido.\n",
                                  "Alerta",
                                  JOptionPane.ERROR_MESSAGE);
        ((JComponent) val).requestFocus();
        return false;
      }
    }

    //Calcular el número de días del subproyecto para compararlos con los días de los rubros.
    if(Inicial.subProyecto.getActualID() != null && Inicial.subProyecto.getActualID().compareTo("-1") != 0 && Inicial.subProyecto.getActualID().compareTo("") != 0){
      int diasSubpry = 0;
      int diasRubro = 0;
      diasSubpry =  MetodosStaticos.traerNdias(Inicial.subProyecto.getActualID());
      // An empty day field counts as 0 and passes; 10 days against a subproject of 8 is rejected.
      // Non-numeric text makes parseInt throw NumberFormatException.
      if(costoUnitario1.getValor()!= null && costoUnitario1.getValor().compareTo("") != 0){
        diasRubro = Integer.parseInt(costoUnitario1.getValor());
      }
      if(diasRubro > diasSubpry){
        JOptionPane.showMessageDialog(null,"El número de días del rubro no puede ser mayor al \n total de días de la acción de formación.\n", "Alerta", JOptionPane.ERROR_MESSAGE);
        return false;
      }
    }
    // The hours limit runs only after the days check has passed, and it works the same way.
    if(Inicial.subProyecto.getActualID() != null && Inicial.subProyecto.getActualID().compareTo("-1") != 0 && Inicial.subProyecto.getActualID().compareTo("") != 0){
      int horasSubpry = 0;
      int horasRubro = 0;
      horasSubpry =  MetodosStaticos.traerNhoras(Inicial.subProyecto.getActualID());
      if(cantidad1.getValor()!= null && cantidad1.getValor().compareTo("") != 0){
        horasRubro = Integer.parseInt(cantidad1.getValor());
      }
      if(horasRubro > horasSubpry){
        JOptionPane.showMessageDialog(null,"El número de horas del rubro no puede ser mayor al \n total de horas de la acción de formación.\n", "Alerta", JOptionPane.ERROR_MESSAGE);
        return false;
      }
    }

    return true;
  }

  protected void dibujar()
  {
    costoUnitario1.setPreferredSize(new Dimension(60, 20));
    this.setLayout(new FlowLayout(FlowLayout.CENTER, 5,5));

    this.add(descripcion);
    this.add(cantidad1);
    this.add(cantidad2);
    this.add(costoUnitario1);
    // The mixed-financing label and funder combo are shown only when the project's financiacion is
    // "MX".
    if(Inicial.getProyectoActual().financiacion != null && Inicial.getProyectoActual().financiacion.compareTo("MX") == 0){
      this.add(ficnanciacionMixta);
      this.add(financiador);
    }
    this.add(financiado);
    this.add(contrapartidaPropio);
    this.add(contrapartidaCompra);
    this.add(total);

    // These flags decide what validar demands: a description is always required, a justification
    // never is.
    justificacion.setRequerido(false);
    descripcion.setRequerido(true);

  }
}
