/*
 * Shows and edits an equipment budget line: the base rubro form plus a read-only total equal to
 * quantity times unit price. The constructor creates the labels and the total field, then fills
 * the financier combo, registers listeners and validations, and lays out the panel, in that order.
 * setRegistro computes the total from the stored record before the parent loads the other fields.
 * validar refuses to save unless this computed total matches the financing total before it runs
 * the parent's checks. Rows for financing type and financier appear only when the current
 * project's financing code is "MX".
 */
package renvovo.rubros;

import renvovo.Inicial;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbRegistroHSQLDB;

import widgets.SbCampo;
import widgets.SbLabel;
import widgets.SbTextField;
import widgets.SbValidaciones;

/**
 * <p>Title: RegistroVisualRubroEquiposV</p>
 * <p>Description: Clase RegistroVisualRubroEquiposV
 * contiene además el campo de valor total (cantidad por valor unitario) </p>
 */
public class RegistroVisualRubroEquiposV extends RegistroVisualRubroV {

  private SbLabel LValorTotal = null;
  /**
   * Holds quantity times unit price, formatted as plain text; setRegistro fills it, limpiarCargar
   * clears it and validar compares it with the parent's total field.
   */
  private SbTextField valorTotal = null;

  /**
   * The labels must exist before dibujar runs at the end of this constructor, because dibujar adds
   * them to the panel.
   */
  public RegistroVisualRubroEquiposV()
  {
    LfinancaicaionMixta = new SbLabel("Tipo financiación: ");
    Ldescripcion = new SbLabel("Descripción: ");
    Lfinanciador = new SbLabel("Entidad Financiadora: ");
    Ljustificacion = new SbLabel("Justificación: ");
    Lcantidad1 = new SbLabel("Cantidad: ");
    LcostoUnitario1 = new SbLabel("Valor unitario: ");
    LValorTotal = new SbLabel("Valor total: ");

    valorTotal = new SbTextField();
    valorTotal.setPreferredSize(new Dimension(100, 20));
    // Disabled so the user cannot type a total, with black disabled text so the computed value
    // stays readable.
    valorTotal.setEnabled(false);
    valorTotal.setDisabledTextColor(Color.BLACK);
    cargarDatosIniciales();
    addListeners();
    addValidaciones();
    dibujar();
  }

  protected void cargarDatosIniciales()
    {
      // The filter arrays pair FINANCIADOR with 'S' when loading the financier combo from
      // FD_INSTITUCIONES.
      Object[] valores = new Object[]{"FINANCIADOR"};
      Object[] campos = new Object[]{"'S'"};
      financiador.cargarComboArchivo("FD_INSTITUCIONES", campos, valores);
      // Preselects a fixed institution name; if the loaded list lacks it, the combo keeps its
      // current selection.
      financiador.setSelectedItem("COLCIENCIAS");
      financiador.getItemAt(1);
    }


  protected void addValidaciones(){
    // Each factor field gets a validation that receives the other factor and the total field, so
    // editing either quantity or unit price checks against the same total.
    SbCampo[] campos1 = {cantidad1, valorTotal};
    SbCampo[] campos2 = {costoUnitario1, valorTotal};
    cantidad1.addValidacion(SbValidaciones.VALIDARTOTALRUBACT, campos2);
    costoUnitario1.addValidacion(SbValidaciones.VALIDARTOTALRUBACT, campos1);
  }

  protected void dibujar(){
    this.setLayout(new GridBagLayout());
    // One constraints object is reused for every add, so each cell resets gridx, gridy and anchor
    // before adding.
    GridBagConstraints constraint = new GridBagConstraints();
    constraint.gridx = 0;
    constraint.gridy = 0;
    constraint.gridwidth = 2;
    // The title panel spans two columns of row 0, and the blank labels that follow add horizontal
    // padding.
    this.add(getTitulos(), constraint);
    constraint.gridwidth = 1;
    constraint.gridx = 1;
    constraint.gridy = 0;
    this.add(new JLabel("      "), constraint);
    constraint.gridx = 2;
    constraint.gridy = 0;
    this.add(new JLabel("      "), constraint);
    constraint.gridx = 0;
    constraint.gridy = 1;
    // Column 0 holds right-aligned labels and column 1 holds left-aligned fields, so each label
    // sits against its field.
    constraint.anchor = GridBagConstraints.LINE_END;
    this.add(Ldescripcion, constraint);
    constraint.gridx = 1;
    constraint.gridy = 1;
    constraint.anchor = GridBagConstraints.LINE_START;
    this.add(descripcion, constraint);
    constraint.gridx = 0;
    constraint.gridy = 2;
    constraint.anchor = GridBagConstraints.LINE_END;
    this.add(Ljustificacion, constraint);
    constraint.gridx = 1;
    constraint.gridy = 2;
    constraint.anchor = GridBagConstraints.LINE_START;
    justificacion.setRequerido(true);
    this.add(justificacion, constraint);
    constraint.gridx = 0;
    constraint.gridy = 3;
    constraint.anchor = GridBagConstraints.LINE_END;
    this.add(Lcantidad1, constraint);
    constraint.gridx = 1;
    constraint.gridy = 3;
    constraint.anchor = GridBagConstraints.LINE_START;
    this.add(cantidad1, constraint);
    constraint.gridx = 0;
    constraint.gridy = 4;
    constraint.anchor = GridBagConstraints.LINE_END;
    this.add(LcostoUnitario1, constraint);
    constraint.gridx = 1;
    constraint.gridy = 4;
    constraint.anchor = GridBagConstraints.LINE_START;
    this.add(costoUnitario1, constraint);
    constraint.gridx = 0;
    constraint.gridy = 5;
    constraint.anchor = GridBagConstraints.LINE_END;
    this.add(LValorTotal, constraint);
    constraint.gridx = 1;
    constraint.gridy = 5;
    constraint.anchor = GridBagConstraints.LINE_START;
    this.add(valorTotal, constraint);
    // A null financing code, or any code other than "MX", leaves rows 6 and 7 empty.
    if(Inicial.getProyectoActual().financiacion != null && Inicial.getProyectoActual().financiacion.compareTo("MX") == 0){
      constraint.gridx = 0;
      constraint.gridy = 6;
      constraint.anchor = GridBagConstraints.LINE_END;
      this.add(LfinancaicaionMixta, constraint);
      constraint.gridx = 1;
      constraint.gridy = 6;
      constraint.anchor = GridBagConstraints.LINE_START;
      this.add(ficnanciacionMixta, constraint);
      constraint.gridx = 0;
      constraint.gridy = 7;
      constraint.anchor = GridBagConstraints.LINE_END;
      this.add(Lfinanciador, constraint);
      constraint.gridx = 1;
      constraint.gridy = 7;
      constraint.anchor = GridBagConstraints.LINE_START;
      this.add(financiador, constraint);
    }
    // The parent lays out its own part of the panel with 8 and 9, which come after rows 0 to 7
    // used here.
    super.dibujar(8, 9);
  }

  /**
   * Wraps the shared header label in a fixed 400 by 40 panel so the title keeps its height.
   */
  public JPanel getTitulos()
  {
    JPanel jpencabezado = new JPanel();
    jpencabezado.add(this.jlencabezado);
    jpencabezado.setPreferredSize(new Dimension(400, 40));
    return jpencabezado;
  }

  public void limpiarCargar()
  {
    // The parent clears its own fields, and the total owned by this class is cleared here as well.
    super.limpiarCargar();
    valorTotal.setValor("");
  }

  /**
   * Carga los datos en las SbComponent a partir de un registro
   * de la BD
   * @param registro
   */
  protected void setRegistro(SbRegistroHSQLDB registro)
  {
    //Calcula el valor total
    if(((RegistroRubrosDB)registro).cantidad1 != null && ((RegistroRubrosDB)registro).cantidad1.length()!= 0){
      // A total is produced only when both quantity and unit price are non-empty. Otherwise the
      // field is blanked.
      if(((RegistroRubrosDB)registro).costoUnitario1 != null && ((RegistroRubrosDB)registro).costoUnitario1.length()!= 0){
        // BigDecimal keeps the product exact for decimal inputs. For example, "3" times "2.50"
        // gives 7.50, which becomes "7.5".
        java.math.BigDecimal multi1 = new java.math.BigDecimal(((RegistroRubrosDB)registro).cantidad1);
        java.math.BigDecimal multi2 = new java.math.BigDecimal(((RegistroRubrosDB)registro).costoUnitario1);
        // stripTrailingZeros alone would turn 2 times 500 into 1E+3, and toPlainString turns that
        // back into "1000".
        valorTotal.setValor(multi1.multiply(multi2).stripTrailingZeros().toPlainString());
      }else{
      valorTotal.setValor("");
      }
    }else{
      valorTotal.setValor("");
    }
    // The total is set first, and the parent then loads the remaining fields from the same record.
    super.setRegistro(registro);
  }
  
  /**
   * Realiza las Validaciones antes de guardar los datos
   * @return
   */
  public boolean validar()
  {
      // The comparison is of text, not numbers. A total of "7.5" against a financing total of "7"
      // fails here, the error dialog appears, and the parent's required-field checks do not run.
      if(valorTotal.getValor().compareTo(total.getValor()) != 0){
        JOptionPane.showMessageDialog(null,"El Valor Total y el Total deben ser Iguales \nRectifique los datos","Alerta",JOptionPane.ERROR_MESSAGE);
        return false;
      }
    return super.validar();
  }
}
