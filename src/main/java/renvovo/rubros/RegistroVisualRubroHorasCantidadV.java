/*
 * Vertical editor for a rubro measured in hours and quantity. cantidad1 holds the hours and
 * costoUnitario1, labelled here, holds the days. The constructor runs in this order: load the
 * financier list, add listeners and validations, then draw. The labels must exist before dibujar
 * places them. validar first requires every mandatory field, then checks that the days and the
 * hours do not exceed those of the current subproject. Financing type and financier are shown only
 * for projects with financing "MX".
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

public class RegistroVisualRubroHorasCantidadV extends RegistroVisualRubroV
{

  public RegistroVisualRubroHorasCantidadV()
  {
    LfinancaicaionMixta = new SbLabel("Tipo financiación: ");
    Lfinanciador = new SbLabel("Entidad Financiadora: ");
    Ldescripcion = new SbLabel("Descripción: ");
    Lcantidad1 = new SbLabel("Número de Horas: ");
    Lcantidad2 = new SbLabel("Cantidad: ");
    LcostoUnitario1 = new SbLabel("Número de Dias: ");
    cantidad1.setMensaje("Numero de Horas");
    costoUnitario1.setMensaje("Numero de Dias");
    // Labels and messages are set before this sequence, so dibujar and validar see the hours and
    // days texts.
    cargarDatosIniciales();
    addListeners();
    addValidaciones();
    dibujar();
  }

  protected void cargarDatosIniciales()
  {
    Object[] valores = new Object[]{"FINANCIADOR"};
    Object[] campos = new Object[]{"'S'"};
    financiador.cargarComboArchivo("FD_INSTITUCIONES", campos, valores);
    // Preselects the current institution in the financier list.
    financiador.setSelectedItem(Formulario2004.getInstitucionId());
  }

  protected void addValidaciones()
  {
  }

  public boolean validar()
  {
    // A new row the user has not touched passes without any checks.
    if (!isModificado() && isNuevo())
    {
      return true;
    }

    // Stops at the first required field that is empty: it reports that field, focuses it and
    // returns false without checking the rest.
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
      if(costoUnitario1.getValor()!= null && costoUnitario1.getValor().compareTo("") != 0){
        // Non-numeric text makes Integer.parseInt throw NumberFormatException, which is not caught
        // in validar.
        diasRubro = Integer.parseInt(costoUnitario1.getValor());
      }
      if(diasRubro > diasSubpry){
        JOptionPane.showMessageDialog(null,"El número de días del rubro no puede ser mayor al \n total de días de la acción de formación.\n", "Alerta", JOptionPane.ERROR_MESSAGE);
        return false;
      }
    }
    // Days are checked before hours, so a row that exceeds both only reports the days.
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
    setLayout(new GridBagLayout());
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
    // Labels are aligned to the end of their cell and fields to the start, so each pair meets at
    // the boundary between columns 0 and 1.
    constraint.anchor = GridBagConstraints.LINE_END;
    add(Ldescripcion, constraint);
    constraint.gridx = 1;
    constraint.gridy = 1;
    constraint.anchor = GridBagConstraints.LINE_START;
    add(descripcion, constraint);

    constraint.gridx = 0;
    constraint.gridy = 2;
    constraint.anchor = GridBagConstraints.LINE_END;
    add(Lcantidad1, constraint);
    constraint.gridx = 1;
    constraint.gridy = 2;
    constraint.anchor = GridBagConstraints.LINE_START;
    add(cantidad1, constraint);

    constraint.gridx = 0;
    constraint.gridy = 3;
    constraint.anchor = GridBagConstraints.LINE_END;
    add(Lcantidad2, constraint);
    constraint.gridx = 1;
    constraint.gridy = 3;
    constraint.anchor = GridBagConstraints.LINE_START;
    add(cantidad2, constraint);

    constraint.gridx = 0;
    constraint.gridy = 4;
    constraint.anchor = GridBagConstraints.LINE_END;
    add(LcostoUnitario1, constraint);
    constraint.gridx = 1;
    constraint.gridy = 4;
    constraint.anchor = GridBagConstraints.LINE_START;
    add(costoUnitario1, constraint);

    // Grid rows 5 and 6 are filled only for "MX" projects; otherwise they stay empty.
    if(Inicial.getProyectoActual().financiacion != null && Inicial.getProyectoActual().financiacion.compareTo("MX") == 0){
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

    // The required flags are set during drawing, so they are in place before any call to validar.
    justificacion.setRequerido(false);
    descripcion.setRequerido(true);
    super.dibujar(7, 8);
  }

  public JPanel getTitulos()
  {
    // Builds a new panel on each call. Swing lets a component have only one parent, so adding
    // jlencabezado here removes it from any panel built by an earlier call.
    JPanel jpencabezado = new JPanel();
    jpencabezado.add(jlencabezado);
    jpencabezado.setPreferredSize(new Dimension(400, 40));
    return jpencabezado;
  }
}
