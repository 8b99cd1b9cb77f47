/*
 * Builds one read-only row of eight disabled text fields showing a rubro's financed amount,
 * in-kind and cash counterpart amounts, their percentages, and the total. setRegistro turns a
 * RegistroPresupuestoGlobalEntidadDB into formatted text and keeps its project, subproject, rubro
 * and entity keys. getRegistro builds a fresh record from the field values and those stored keys.
 * The constructor first creates every field and then calls setAltura, cargarDatosIniciales,
 * addListeners, addValidaciones and dibujar in that order. Those later steps dereference the
 * fields, so they must stay after field creation.
 */
package renvovo.presupuestoglobalentidad;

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

//clase que se encarga de almancenar las referencia de los objetos que se muestran en la interface visual
public class RegistroVisualPresupuestoGlobalEntidad extends SbRegistroVisual{
	
	private SbTextField rubro = null;
	private SbTextField financiado = null;
	private SbTextField financiadoporc = null;
	private SbTextField contrapartidaEsp = null;
	private SbTextField contrapartidaDin = null;
	private SbTextField contrapartidaEspporc = null;
	private SbTextField contrapartidaDinporc = null;
	private SbTextField total = null;
	
	/**
	 * Copied into the record's ID by getRegistro; setRegistro does not assign it.
	 */
	private String rubroGlobalId = null;
	private Integer rubroId = null;
	
	private Integer proyectoId = null;
	private Integer subProyectoId = null;
	
	/**
	 * Default-locale number format for amounts, for example 1500000 shown as 1,500,000 in an
	 * English locale.
	 */
	private NumberFormat moneda = null;
	
	private Integer entidadId = null;
	
	 public RegistroVisualPresupuestoGlobalEntidad(){
    	
	 	Font f = new Font("NEW TIMESROMAN", Font.PLAIN, 10);
    	
    	moneda = NumberFormat.getInstance();
    	
    	// Disabled Swing fields would otherwise use the look-and-feel's disabled text colour, so
    	// black keeps the read-only values legible.
    	Color colorTextoDeshabilitado = Color.BLACK;//para definir color de texto negro
    	/**
    	 * PRIMERA COLUMNA
    	 * INICIALIZAR WIDGET
    	 * */
    	rubro = new SbTextField();
    	rubro.setPreferredSize(new Dimension(220,20));// tamanio
    	rubro.setMensaje("Rubro");
    	// Every field in the row is disabled, so the row only displays data and cannot be edited.
    	rubro.setEnabled(false);
    	rubro.setDisabledTextColor(colorTextoDeshabilitado);
    	rubro.setHorizontalAlignment(SwingConstants.RIGHT);//alineando el texto a la derecha
    	rubro.setFont(f);
    	
    	/**
    	 * SEGUNDA COLUMNA
    	 * */
    	
    	financiado = new SbTextField();
    	financiado.setPreferredSize(new Dimension(120,20));// tamanio
    	financiado.setMensaje("Financiado");
    	financiado.setEnabled(false);
    	financiado.setDisabledTextColor(colorTextoDeshabilitado);
    	financiado.setHorizontalAlignment(SwingConstants.RIGHT);//alineando el texto a la derecha
    	financiado.setFont(f);
    	
    	/**
    	 * TERCERA COLUMNA
    	 * */
    	
    	financiadoporc = new SbTextField();
    	financiadoporc.setPreferredSize(new Dimension(45,20));// tamanio
    	financiadoporc.setMensaje("%");
    	financiadoporc.setEnabled(false);
    	financiadoporc.setDisabledTextColor(colorTextoDeshabilitado);
    	financiadoporc.setHorizontalAlignment(SwingConstants.RIGHT);//alineando el texto a la derecha
    	financiadoporc.setFont(f);
    	
    	/**
    	 * CUARTA COLUMNA
    	 * */
    	contrapartidaEsp = new SbTextField();
    	contrapartidaEsp.setPreferredSize(new Dimension(120,20));// tamanio
    	contrapartidaEsp.setMensaje("Contrapartida");
    	contrapartidaEsp.setEnabled(false);
    	contrapartidaEsp.setDisabledTextColor(colorTextoDeshabilitado);
    	contrapartidaEsp.setHorizontalAlignment(SwingConstants.RIGHT);//alineando el texto a la derecha
    	contrapartidaEsp.setFont(f);
    	
    	/**
    	 * QUINTA COLUMNA
    	 * */
    	contrapartidaDin = new SbTextField();
    	contrapartidaDin.setPreferredSize(new Dimension(120,20));// tamanio
    	contrapartidaDin.setMensaje("Contrapartida");
    	contrapartidaDin.setEnabled(false);
    	contrapartidaDin.setDisabledTextColor(colorTextoDeshabilitado);
    	contrapartidaDin.setHorizontalAlignment(SwingConstants.RIGHT);//alineando el texto a la derecha
    	contrapartidaDin.setFont(f);
    	
    	/**
       	 * SEXTA COLUMNA
       	 * */
    	contrapartidaEspporc = new SbTextField();
    	contrapartidaEspporc.setPreferredSize(new Dimension(45,20));// tamanio
    	contrapartidaEspporc.setMensaje("%");
    	contrapartidaEspporc.setEnabled(false);
    	contrapartidaEspporc.setDisabledTextColor(colorTextoDeshabilitado);
    	contrapartidaEspporc.setHorizontalAlignment(SwingConstants.RIGHT);//alineando el texto a la derecha
    	contrapartidaEspporc.setFont(f);
    	
    	/**
        	 * SEPTIMA COLUMNA
        	 * */
    	contrapartidaDinporc = new SbTextField();
    	contrapartidaDinporc.setPreferredSize(new Dimension(45,20));// tamanio
    	contrapartidaDinporc.setMensaje("%");
    	contrapartidaDinporc.setEnabled(false);
    	contrapartidaDinporc.setDisabledTextColor(colorTextoDeshabilitado);
    	contrapartidaDinporc.setHorizontalAlignment(SwingConstants.RIGHT);//alineando el texto a la derecha
    	contrapartidaDinporc.setFont(f);
    	
    	/**
         	 * OCTAVA COLUMNA
         	 * */
    	
    	total = new SbTextField();
    	total.setPreferredSize(new Dimension(120,20));// tamanio
    	total.setMensaje("Total");
    	total.setEnabled(false);
    	total.setDisabledTextColor(colorTextoDeshabilitado);
    	total.setHorizontalAlignment(SwingConstants.RIGHT);//alineando el texto a la derecha
    	total.setFont(f);
    	
    	
     	// A row height of 20 matches the preferred height given to every field.
     	setAltura(20);
     	cargarDatosIniciales();
     	addListeners();
      	addValidaciones();
      	
      	dibujar();
}
	
	
	protected void cargarDatosIniciales(){}
	
	protected void addListeners()
	{
		// The row itself receives focus events. The percentage fields get no focus listener.
		rubro.addFocusListener(this);
		financiado.addFocusListener(this);
		contrapartidaEsp.addFocusListener(this);
		contrapartidaDin.addFocusListener(this);
		total.addFocusListener(this);
		
	}
	
	/**
	 * Marks no field as required, so validar's required check depends on each field's own default.
	 */
	protected void addValidaciones()
	{
	
	}
	
	
	/**
	 * The percentage fields and contrapartidaArr are not copied and stay null in the returned
	 * record.
	 */
	protected SbRegistroHSQLDB getRegistro(){
		RegistroPresupuestoGlobalEntidadDB pg = new RegistroPresupuestoGlobalEntidadDB();
		pg.rubro = rubro.getValor();
		pg.financiado = financiado.getValor();
		pg.contrapartidaEsp = contrapartidaEsp.getValor();
		pg.contrapartidaDin = contrapartidaDin.getValor();
		pg.gran_total = total.getValor();
		pg.proyectoId = proyectoId;
		pg.subProyectoId = subProyectoId;
		pg.ID = rubroGlobalId;
		pg.rubroId = rubroId;
		pg.entidadId = entidadId;
		return pg;
	}
	
	protected void setRegistro(SbRegistroHSQLDB registro){
		
		// The cast requires the block to hand this row a RegistroPresupuestoGlobalEntidadDB, which
		// is the type the form's block is created with.
		RegistroPresupuestoGlobalEntidadDB pg = (RegistroPresupuestoGlobalEntidadDB)registro;
		
		// The percent format multiplies by 100, so a stored "0.125" shows as 12.5% with up to two
		// decimals.
		NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMaximumFractionDigits(2);
		
		rubro.setValor(pg.rubro);
    	// Long.parseLong throws on null or non-integer text, and new Double throws on null or
    	// non-numeric text, so each amount and percentage must be present and numeric.
    	financiado.setValor(moneda.format(Long.parseLong(pg.financiado)));
    	financiadoporc.setValor(nf.format(new Double(pg.financiadoporc)));
    	contrapartidaEsp.setValor(moneda.format(Long.parseLong(pg.contrapartidaEsp)));
    	contrapartidaDin.setValor(moneda.format(Long.parseLong(pg.contrapartidaDin)));
    	contrapartidaEspporc.setValor(nf.format(new Double(pg.contrapartidaEspporc)));
    	contrapartidaDinporc.setValor(nf.format(new Double(pg.contrapartidaDinporc)));
    	total.setValor(moneda.format(Long.parseLong(pg.gran_total)));
    	// The keys are kept so that a later getRegistro can rebuild the record's identity.
    	proyectoId = pg.proyectoId;
		subProyectoId = pg.subProyectoId;
		rubroId = pg.rubroId;
		entidadId = pg.entidadId;
	}
	
	public void limpiar(){
		
		super.limpiar();
	}
	
	public boolean validar()
	{
		 // A new row that was never modified passes at once, without checking any field.
		 if(!isModificado() && isNuevo())
		 {
			 return true;
		 }

		 for(Iterator e = this.iteratorCampos();e.hasNext();)
		 {
			 // Stops at the first required field with empty text: it shows an alert naming the
			 // field, moves focus there and returns false.
			 SbCampo val = (SbCampo)e.next();
			 
			 if(val.isRequerido() && val.getValor().equals(""))
			 {
			 	JOptionPane .showMessageDialog(null,
			 			new StringBuffer()
			 			.append("El campo ")
			 			.append(val.getMensaje())
			 			.append(" es requerido.\n")
			 			.toString()
			 			,"Alerta",JOptionPane.ERROR_MESSAGE);
			 	((JComponent)val).requestFocus();
			 	return false;
			 }	 
		 }
			return true;
	}
	
	
	
	protected void dibujar()
	{
		// The add order sets the on-screen order: rubro, financed, financed %, in-kind, in-kind %,
		// cash, cash %, total.
		add(rubro);//agregando el campo rubro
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

	public SbTextField getContrapartidaEspporc() {
		return contrapartidaEspporc;
	}

	public SbTextField getFinanciadoporc() {
		return financiadoporc;
	}

	/**
	 * Called by the form on each entity change; setRegistro replaces this value with the loaded
	 * record's entity.
	 */
	public void setEntidad(Integer entidadId) {
		this.entidadId = entidadId;
	}
}
