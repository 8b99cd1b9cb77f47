/*
 * One read-only row of the entity budget totals table: entity name, financing type, three amounts
 * each followed by its percentage, and a total. The constructor builds the fields, then calls
 * setAltura, cargarDatosIniciales, addListeners, addValidaciones and dibujar in that order, so
 * every field must exist before those calls use it. setRegistro turns a
 * RegistroPresupuestoTotalEntidadDB into formatted text, getRegistro turns the displayed amounts
 * back into such a record, and validar decides whether the row may be accepted.
 */
package renvovo.entidadtotal;

import renvovo.MetodosStaticos;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.text.NumberFormat;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbTextField;

public class RegistroVisualEntidadTotal extends SbRegistroVisual{
  private SbTextField rubro=null;
  private SbTextField tipoFinanciacion=null;
  private SbTextField financiado=null;
  private SbTextField contrapartidaEsp=null;
  private SbTextField contrapartidaDin=null;
  private SbTextField total=null;

  private Integer rubroGlobalId=null, rubroId=null;
  private Integer proyectoId=null;
  private Integer subProyectoId=null;
  /**
   * Default-locale number format used to display the amount fields with grouping separators.
   */
  private NumberFormat moneda = null;

  private SbTextField financiadoporc=null;
  private SbTextField contrapartidaEspporc=null;
  private SbTextField contrapartidaDinporc=null;


  public RegistroVisualEntidadTotal() {
    Font f = new Font("NEW TIMESROMAN", Font.PLAIN, 10);
    this.moneda = NumberFormat.getInstance();

    // The fields are disabled so they cannot be edited; black disabled text keeps their values as
    // readable as enabled text.
    Color colorTextoDeshabilitado = Color.BLACK;
    rubro = new SbTextField(); rubro.setPreferredSize(new Dimension(220,20)); rubro.setMensaje("Entidad"); rubro.setEnabled(false); rubro.setDisabledTextColor(colorTextoDeshabilitado); rubro.setHorizontalAlignment(JTextField.LEFT);rubro.setFont(f);
    tipoFinanciacion = new SbTextField(); tipoFinanciacion.setPreferredSize(new Dimension(45,20)); tipoFinanciacion.setMensaje("Tipo Financiación"); tipoFinanciacion.setEnabled(false); tipoFinanciacion.setDisabledTextColor(colorTextoDeshabilitado); tipoFinanciacion.setHorizontalAlignment(JTextField.CENTER);tipoFinanciacion.setFont(f);
    financiado = new SbTextField(); financiado.setPreferredSize(new Dimension(120,20)); financiado.setMensaje("Financiado"); financiado.setEnabled(false); financiado.setDisabledTextColor(colorTextoDeshabilitado); financiado.setHorizontalAlignment(JTextField.RIGHT);financiado.setFont(f);
    contrapartidaEsp = new SbTextField(); contrapartidaEsp.setPreferredSize(new Dimension(120,20)); contrapartidaEsp.setMensaje("Contrapartida"); contrapartidaEsp.setEnabled(false); contrapartidaEsp.setDisabledTextColor(colorTextoDeshabilitado); contrapartidaEsp.setHorizontalAlignment(JTextField.RIGHT);contrapartidaEsp.setFont(f);
    contrapartidaDin = new SbTextField(); contrapartidaDin.setPreferredSize(new Dimension(120,20)); contrapartidaDin.setMensaje("Contrapartida"); contrapartidaDin.setEnabled(false); contrapartidaDin.setDisabledTextColor(colorTextoDeshabilitado); contrapartidaDin.setHorizontalAlignment(JTextField.RIGHT);contrapartidaDin.setFont(f);

    financiadoporc = new SbTextField(); financiadoporc.setPreferredSize(new Dimension(45,20)); financiadoporc.setMensaje("%"); financiadoporc.setEnabled(false); financiadoporc.setDisabledTextColor(colorTextoDeshabilitado); financiadoporc.setHorizontalAlignment(JTextField.RIGHT);financiadoporc.setFont(f);
    contrapartidaEspporc = new SbTextField(); contrapartidaEspporc.setPreferredSize(new Dimension(45,20)); contrapartidaEspporc.setMensaje("%"); contrapartidaEspporc.setEnabled(false); contrapartidaEspporc.setDisabledTextColor(colorTextoDeshabilitado); contrapartidaEspporc.setHorizontalAlignment(JTextField.RIGHT);contrapartidaEspporc.setFont(f);
    contrapartidaDinporc = new SbTextField(); contrapartidaDinporc.setPreferredSize(new Dimension(45,20)); contrapartidaDinporc.setMensaje("%"); contrapartidaDinporc.setEnabled(false); contrapartidaDinporc.setDisabledTextColor(colorTextoDeshabilitado); contrapartidaDinporc.setHorizontalAlignment(JTextField.RIGHT);contrapartidaDinporc.setFont(f);

    total = new SbTextField(); total.setPreferredSize(new Dimension(120,20)); total.setMensaje("Total"); total.setEnabled(false); total.setDisabledTextColor(colorTextoDeshabilitado); total.setHorizontalAlignment(JTextField.RIGHT);total.setFont(f);

    // The fields are created above because these calls use them; dibujar, which adds them to the
    // row, runs last.
    setAltura(20);
    cargarDatosIniciales();
    addListeners();
    addValidaciones();
    dibujar();
  }

  protected void cargarDatosIniciales() {
  }

  /**
   * Only six fields get the row as focus listener; the three percentage fields do not.
   */
  protected void addListeners() {
    rubro.addFocusListener(this);
    tipoFinanciacion.addFocusListener(this);
    financiado.addFocusListener(this);
    contrapartidaEsp.addFocusListener(this);
    contrapartidaDin.addFocusListener(this);
    total.addFocusListener(this);
  }

  protected void addValidaciones() {
  }

  /**
   * Builds a new record from the displayed text, so amounts go back in the grouped form
   * setRegistro gave them, not as plain digits; entity, financing type and percentages are not
   * copied back.
   */
  protected SbRegistroHSQLDB getRegistro() {
    RegistroPresupuestoTotalEntidadDB pg = new RegistroPresupuestoTotalEntidadDB();
    pg.financiado = financiado.getValor();
    pg.contrapartidaEsp = contrapartidaEsp.getValor();
    pg.contrapartidaDin = contrapartidaDin.getValor();
    pg.gran_total = total.getValor();

    pg.proyectoId = this.proyectoId;
    pg.subProyectoId = this.subProyectoId;
    pg.ID = this.rubroGlobalId;
    return pg;
  }

  /**
   * Requires a RegistroPresupuestoTotalEntidadDB whose amount strings are whole numbers and whose
   * percentage strings parse as doubles; a decimal or null amount makes Long.parseLong throw
   * NumberFormatException.
   */
  protected void setRegistro(SbRegistroHSQLDB registro) {
    RegistroPresupuestoTotalEntidadDB pg = (RegistroPresupuestoTotalEntidadDB)registro;
    NumberFormat nf = NumberFormat.getPercentInstance();
    nf.setMaximumFractionDigits(2);


    Object[] campos = new Object[]{ "ID" };
    Object[] valores = new Object[]{ pg.entidadId };
    // The value found in PRY_ROLES_ENTIDADES for ID = pg.entidadId is parsed as an integer and
    // passed to nombreEntidad to get the text shown as the entity.
    String entidad = MetodosStaticos.retornaDescriocionFD(campos, valores,"ENTIDAD","PRY_ROLES_ENTIDADES");

    rubro.setValor(MetodosStaticos.nombreEntidad(Integer.valueOf(entidad),"DESCRIPCION"));
    tipoFinanciacion.setValor(pg.tipoFinanciacion);
    // Amounts are grouped by the default locale, so "1500000" shows as "1,500,000" in an English
    // locale.
    financiado.setValor(this.moneda.format(Long.parseLong(pg.financiado)));
    // The percent format multiplies by 100 and keeps at most two decimals: "0.1234" shows as
    // "12.34%".
    financiadoporc.setValor(nf.format(new Double(pg.financiadoporc)));
    contrapartidaEsp.setValor(this.moneda.format(Long.parseLong(pg.contrapartidaEsp)));
    contrapartidaDin.setValor(this.moneda.format(Long.parseLong(pg.contrapartidaDin)));
    contrapartidaEspporc.setValor(nf.format(new Double(pg.contrapartidaEspporc)));
    contrapartidaDinporc.setValor(nf.format(new Double(pg.contrapartidaDinporc)));

    total.setValor(this.moneda.format(Long.parseLong(pg.gran_total)));
    // The ids are kept so getRegistro can return them with the amounts.
    this.proyectoId = pg.proyectoId;
    this.subProyectoId = pg.subProyectoId;
  }

  public void limpiar() {
    super.limpiar();
  }

  public boolean validar() {
    // A new row the user has not touched passes without any checks.
    if(!isModificado() && isNuevo()) return true;
    // Otherwise the first required field with empty text triggers an alert naming its message and
    // receives focus, and validation fails; fields after it are not checked.
    Iterator e = iteratorCampos();
    while(e.hasNext()) {
      SbCampo val = (SbCampo) e.next();
      if (val.isRequerido() && val.getValor().equals("")) {
        javax.swing.JOptionPane.showMessageDialog(null, new StringBuffer("El campo ").append(val.getMensaje()).append(" es requerido.\n").toString(), "Alerta", JOptionPane.ERROR_MESSAGE);
        ((JComponent) val).requestFocus();
        return false;
      }
    }
    return true;
  }

  /**
   * The order of addition sets the order within the row: each amount is followed by its
   * percentage, and the total comes last.
   */
  protected void dibujar() {
    add(rubro);
    add(tipoFinanciacion);
    add(financiado);
    add(financiadoporc);
    add(contrapartidaEsp);
    add(contrapartidaEspporc);
    add(contrapartidaDin);
    add(contrapartidaDinporc);
    add(total);
  }

  public SbTextField getRubro() {
    return rubro;
  }


    public SbTextField getContrapartidaDinporc() {
        return contrapartidaDinporc;
    }

    public void setContrapartidaDinporc(SbTextField contrapartidaDinporc) {
        this.contrapartidaDinporc = contrapartidaDinporc;
    }

    public SbTextField getContrapartidaEspporc() {
        return contrapartidaEspporc;
    }

    public void setContrapartidaEspporc(SbTextField contrapartidaEspporc) {
        this.contrapartidaEspporc = contrapartidaEspporc;
    }

    public SbTextField getFinanciadoporc() {
        return financiadoporc;
    }

    public void setFinanciadoporc(SbTextField financiadoporc) {
        this.financiadoporc = financiadoporc;
    }

}
