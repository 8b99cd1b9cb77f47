/*
 * Shows one budget summary row as eight disabled text fields: rubro, financiado, contrapartida in
 * kind and in money, their three percentages, and the total. The constructor builds the fields,
 * then calls the hooks in a fixed order: initial data, listeners, validations, then dibujar to
 * place the fields. setRegistro turns a RegistroPresupuestoGlobalDB into formatted text.
 * getRegistro builds a new DB record from the field text and the stored IDs. PresupuestoGlobal
 * reaches the percentage fields through the getters to clear them.
 */
package renvovo.presupuestoglobal;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.text.NumberFormat;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbTextField;

public class RegistroVisualPresupuestoGlobal extends SbRegistroVisual
{
	private SbTextField rubro = null;
	private SbTextField financiado = null;
	private SbTextField financiadoporc = null;
	private SbTextField contrapartidaEsp = null;
	private SbTextField contrapartidaDin = null;
	private SbTextField contrapartidaEspporc = null;
	private SbTextField contrapartidaDinporc = null;
	private SbTextField total = null;  
	/**
	 * Sent as the ID by getRegistro. setRegistro does not assign it.
	 */
	private String rubroGlobalId=null;
	private Integer rubroId=null;
	private Integer proyectoId=null;
	private Integer subProyectoId=null;
	/**
	 * Default-locale number format for the amounts. For example, 1500000 becomes "1,500,000" in an
	 * English locale.
	 */
	private NumberFormat moneda=null;
	public RegistroVisualPresupuestoGlobal()
	{
    Font f = new Font( "NEW TIMESROMAN", Font.PLAIN,10);
		moneda = NumberFormat.getInstance();
		// The fields are disabled so they cannot be edited. The black disabled-text color keeps
		// their values as readable as normal text.
		Color colorTextoDeshabilitado = Color.BLACK;
    
		rubro = new SbTextField();
		rubro.setPreferredSize(new Dimension(220,20));
		rubro.setMensaje("Rubro");
  	rubro.setEnabled(false);
		rubro.setDisabledTextColor(colorTextoDeshabilitado);
		rubro.setHorizontalAlignment(SwingConstants.RIGHT);
 		rubro.setFont(f);      
	
		financiado = new SbTextField();
		financiado.setPreferredSize(new Dimension(120,20));
		financiado.setMensaje("Financiado");
		financiado.setEnabled(false);
		financiado.setDisabledTextColor(colorTextoDeshabilitado);
		financiado.setHorizontalAlignment(SwingConstants.RIGHT);
    financiado.setFont(f);
    

		financiadoporc = new SbTextField();
		financiadoporc.setPreferredSize(new Dimension(45,20));
		financiadoporc.setMensaje("%");
		financiadoporc.setEnabled(false);
		financiadoporc.setDisabledTextColor(colorTextoDeshabilitado);
		financiadoporc.setHorizontalAlignment(SwingConstants.RIGHT);
	  financiadoporc.setFont(f);
 

		contrapartidaEsp = new SbTextField();
		contrapartidaEsp.setPreferredSize(new Dimension(120,20));
		contrapartidaEsp.setMensaje("Contrapartida");
		contrapartidaEsp.setEnabled(false);
		contrapartidaEsp.setDisabledTextColor(colorTextoDeshabilitado);
		contrapartidaEsp.setHorizontalAlignment(SwingConstants.RIGHT);
		contrapartidaEsp.setFont(f);
    

		contrapartidaDin = new SbTextField();
		contrapartidaDin.setPreferredSize(new Dimension(120,20));
		contrapartidaDin.setMensaje("Contrapartida");
		contrapartidaDin.setEnabled(false);
		contrapartidaDin.setDisabledTextColor(colorTextoDeshabilitado);
		contrapartidaDin.setHorizontalAlignment(SwingConstants.RIGHT);
  	contrapartidaDin.setFont(f);
  
		contrapartidaEspporc = new SbTextField();
		contrapartidaEspporc.setPreferredSize(new Dimension(45,20));
		contrapartidaEspporc.setMensaje("%");
		contrapartidaEspporc.setEnabled(false);
		contrapartidaEspporc.setDisabledTextColor(colorTextoDeshabilitado);
		contrapartidaEspporc.setHorizontalAlignment(SwingConstants.RIGHT);
		contrapartidaEspporc.setFont(f);
  

		contrapartidaDinporc = new SbTextField();
		contrapartidaDinporc.setPreferredSize( new Dimension(45,20));
		contrapartidaDinporc.setMensaje("%");
		contrapartidaDinporc.setEnabled(false);
		contrapartidaDinporc.setDisabledTextColor(colorTextoDeshabilitado);
		contrapartidaDinporc.setHorizontalAlignment(SwingConstants.RIGHT);
 		contrapartidaDinporc.setFont(f);
 
		total = new SbTextField();
		total.setPreferredSize(new Dimension(120,20) );
		total.setMensaje("Total");
		total.setEnabled(false);
		total.setDisabledTextColor(colorTextoDeshabilitado);
		total.setHorizontalAlignment(SwingConstants.RIGHT);
		total.setFont(f);
                                       
		// The row height matches the 20-pixel preferred height of every field.
		setAltura(20);
		cargarDatosIniciales();
		addListeners();
		addValidaciones();
		dibujar();
	}

	protected void cargarDatosIniciales()
	{
	}

	/**
	 * The three percentage fields get no focus listener. Only rubro, the amounts and the total do.
	 */
	protected void addListeners()
	{
	
		rubro.addFocusListener(this);
		financiado.addFocusListener(this);
		contrapartidaEsp.addFocusListener(this);
		contrapartidaDin.addFocusListener(this);
		total.addFocusListener(this);
	}

	protected void addValidaciones()
	{
	}

	/**
	 * Copies the rubro, amounts and total text into a new record. The percentage fields are not
	 * copied, so they stay null in the result. The amounts carry the grouped display text, not the
	 * raw digits.
	 */
	protected SbRegistroHSQLDB getRegistro()
	{
		RegistroPresupuestoGlobalDB pg = new RegistroPresupuestoGlobalDB();
		pg.rubro = rubro.getValor();
	  pg.financiado = financiado.getValor();
		pg.contrapartidaEsp = contrapartidaEsp.getValor();
		pg.contrapartidaDin = contrapartidaDin.getValor();
	  pg.gran_total = total.getValor();
    pg.proyectoId = proyectoId;
    pg.subProyectoId = subProyectoId;
    pg.ID = rubroGlobalId;
  	pg.rubroId = rubroId;
    
		return pg;
	}

	/**
	 * The amounts must be plain integer strings and the percentages decimal fractions. For
	 * example, "1500000" shows as "1,500,000", and "0.05" shows as "5%". Null or non-numeric input
	 * throws NumberFormatException, and nothing catches it here.
	 */
	protected void setRegistro(SbRegistroHSQLDB registro)
	{
		RegistroPresupuestoGlobalDB pg = (RegistroPresupuestoGlobalDB)registro;
    NumberFormat nf=NumberFormat.getPercentInstance(); // formateador porcentajes
    nf.setMaximumFractionDigits(2);
		
		rubro.setValor(pg.rubro);
    financiado.setValor(moneda.format(Long.parseLong(pg.financiado)));
	  financiadoporc.setValor(nf.format(new Double(pg.financiadoporc)));
		contrapartidaEsp.setValor(moneda.format(Long.parseLong(pg.contrapartidaEsp)));
	  contrapartidaDin.setValor(moneda.format(Long.parseLong(pg.contrapartidaDin)));
	  contrapartidaEspporc.setValor(nf.format(new Double(pg.contrapartidaEspporc)));
		contrapartidaDinporc.setValor(nf.format(new Double(pg.contrapartidaDinporc)));

	  total.setValor(moneda.format(Long.parseLong(pg.gran_total)));
		proyectoId = pg.proyectoId;
    subProyectoId = pg.subProyectoId;
		rubroId = pg.rubroId;
	 
	}

public void limpiar()
{
	super.limpiar();
 
}
/**
 * A new row that has not been modified passes at once. Otherwise, the first required field with
 * empty text shows an alert, takes focus and fails the check.
 */
public boolean validar()
{
    if(!isModificado() && isNuevo())
      return true;

		Iterator e = iteratorCampos();
		while(e.hasNext())
		{
			SbCampo val = (SbCampo)e.next();
			if(val.isRequerido() && val.getValor().equals(""))
			{
				JOptionPane.showMessageDialog(null,new StringBuffer().append("El campo ").append(val.getMensaje()).append(" es requerido.\n").toString(),"Alerta",JOptionPane.OK_OPTION);
				((JComponent)val).requestFocus();
				return false;
			}
		}
		return true;
}

	/**
	 * The add order fixes the columns: rubro, financiado and its %, contrapartida in kind and its
	 * %, contrapartida in money and its %, then total. It differs from the order in which the
	 * fields are declared.
	 */
	protected void dibujar()
	{
		add(rubro);
		add(financiado);
		add(financiadoporc);
		add(contrapartidaEsp);
		add(contrapartidaEspporc);
		add(contrapartidaDin);
		add(contrapartidaDinporc);
		add(total);

	}
  /**
   * PresupuestoGlobal.limpiarRegistrosVisuales uses the three percentage getters to blank those
   * fields on every row.
   */
  public SbTextField getRubro(){return rubro;}
  public SbTextField getContrapartidaDinporc(){return contrapartidaDinporc;}
  public SbTextField getContrapartidaEspporc(){return contrapartidaEspporc;}
  public SbTextField getFinanciadoporc(){return financiadoporc;}


}
