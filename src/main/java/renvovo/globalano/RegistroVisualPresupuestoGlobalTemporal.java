/*
 * Builds one row of a global budget form. The row has a read-only item field and a read-only
 * financed field, then one editable field per year of the span returned by
 * MetodosStaticos.vigenciaAnos(), then a read-only total. The constructor creates the year fields
 * before addListeners, addValidaciones and dibujar, because all three walk the campos list.
 * getRegistro copies the screen values into a RegistroGlobalTemporalDB, and setRegistro loads one
 * back, carrying the project, subproject, item and record ids along.
 */
package renvovo.globalano;

import renvovo.MetodosStaticos;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbTextField;
import widgets.SbTextFieldFormato;
import widgets.SbValidaciones;

public class RegistroVisualPresupuestoGlobalTemporal extends SbRegistroVisual
{

	/**
	 * Year count, fixed once in the constructor; every loop below assumes campos holds exactly
	 * this many fields.
	 */
	private Integer vigencia=null;
	private SbTextField rubro=null;
	private SbTextFieldFormato financiado=null;
	/**
	 * Year fields in order; index i holds the field named "ano"+(i+1).
	 */
	private ArrayList campos;
	private SbTextFieldFormato total=null;
	private Integer rubroGlobalId=null;
	private Integer rubroId=null;
	private Integer proyectoId=null;
	private Integer subProyectoId=null;
	private NumberFormat moneda=null;

	public RegistroVisualPresupuestoGlobalTemporal() 
	{
		setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
		Font f=new Font("NEW TIMESROMAN",0x0,10);
		moneda = NumberFormat.getInstance();
		campos=new ArrayList();
		vigencia= MetodosStaticos.vigenciaAnos();
		Color colorTextoDeshabilitado=Color.BLACK;
		
		rubro= new SbTextField();
		rubro.setPreferredSize(new Dimension(160,20));
		rubro.setMensaje("Rubro");
		rubro.setEnabled(false);
		rubro.setDisabledTextColor(colorTextoDeshabilitado);
		rubro.setRequerido(true);
		rubro.setHorizontalAlignment(2);
		rubro.setFont(f);
				
		financiado=new SbTextFieldFormato();
		financiado.setPreferredSize(new Dimension(82,20));
		financiado.setMensaje("Financiado");
		financiado.setEnabled(false);
		financiado.setHorizontalAlignment(4);
		financiado.setDisabledTextColor(colorTextoDeshabilitado);
		financiado.setFont(f);
		iniciarAnos(vigencia,f);
		
		total=new SbTextFieldFormato();
		total.setPreferredSize(new Dimension(85,20));
		total.setMensaje("Total");
		total.setEnabled(false);
		total.setDisabledTextColor(colorTextoDeshabilitado);
		total.setHorizontalAlignment(4);
		total.setFont(f);
				
		setAltura(20);
		cargarDatosIniciales();
		addListeners();
		addValidaciones();
		dibujar();
	}

	
	/**
	 * The names "ano1".."anoN" set here are the keys that getRegistro and setRegistro pass to
	 * MetodosStaticos to reach the matching record value.
	 */
	private void iniciarAnos(Integer vigencia2,Font f) 
	{

		for(int i=0;i<vigencia.intValue();i++)
		{
			campos.add(new SbTextFieldFormato());
			((SbTextFieldFormato)campos.get(i)).setPreferredSize(new Dimension(82,20));
			((SbTextFieldFormato)campos.get(i)).setName("ano"+(i+1));
			((SbTextFieldFormato)campos.get(i)).setMensaje("Año"+(i+1));
			((SbTextFieldFormato)campos.get(i)).setHorizontalAlignment(4);
			((SbTextFieldFormato)campos.get(i)).setPermiteComas(true);
			((SbTextFieldFormato)campos.get(i)).addValidacion(SbValidaciones.VALIDARPORCENTAJE);
			((SbTextFieldFormato)campos.get(i)).setFont(f);
		}
	}


	protected void cargarDatosIniciales() {}

	protected void addListeners() 
	{
		rubro.addFocusListener(this);
		financiado.addFocusListener(this);
		total.addFocusListener(this);
		
		for(int i=0;i<vigencia.intValue();i++)
			((SbTextFieldFormato)campos.get(i)).addFocusListener(this);
	}

	public void limpiar() {
		super.limpiar();
	}

	/**
	 * For each year field i, gathers the other N-1 year fields, appends total as the last element,
	 * and attaches VALIDARRUBROANO with that array. For example, with N=3, ano2 gets [ano1, ano3,
	 * total]; with N=1 it gets just [total].
	 */
	protected void addValidaciones() 
	{
		for(int i=0;i<vigencia.intValue();i++)
		{
			SbCampo[] camposValidacion= new SbCampo[vigencia.intValue()];
			ArrayList temporal= new ArrayList();
			
			for(int j=0;j<vigencia.intValue();j++)
			{
				if(i!=j)
				{
					temporal.add(campos.get(j));
				}
			}
			for(int k=0;k<(vigencia.intValue()-1);k++)
			{
				camposValidacion[k]=(SbCampo)temporal.get(k);
			}
			camposValidacion[vigencia.intValue()-1]=total;
			((SbTextFieldFormato) campos.get(i)).addValidacion(SbValidaciones.VALIDARRUBROANO, camposValidacion);
		}
	}


	/**
	 * A new row the user never touched passes at once. Otherwise the first required field with an
	 * empty value raises an alert, receives focus and fails the check. Of the fields created here,
	 * only rubro is marked required.
	 */
	public boolean validar() 
	{
		if (!isModificado() && isNuevo())
			return true;
		SbCampo val;
		for (Iterator e = iteratorCampos(); e.hasNext();) {
			val = (SbCampo) e.next();
			if (val.isRequerido())
				if (val.getValor().equals("")) {
					JOptionPane.showMessageDialog(null,
							"El campo " + val.getMensaje()
									+ " es requerido.\n", "Alerta",
							JOptionPane.ERROR_MESSAGE);
					((JComponent) val).requestFocus();
					return false;
				}
		}
		return true;
	}


	/**
	 * The order of the add calls sets the left-to-right column order in the FlowLayout.
	 */
	protected void dibujar() 
	{
		add(rubro);
		add(financiado);
		for(int i=0;i<campos.size();i++)
			add((SbTextFieldFormato)campos.get(i));
		add(total);
	}


	protected SbRegistroHSQLDB getRegistro() 
	{
			RegistroGlobalTemporalDB pg= new RegistroGlobalTemporalDB();
		
			pg.rubro=rubro.getValor();
			pg.financiado=financiado.getValor();
			for(int i=0;i<campos.size();i++)
			{
				String nombre=((SbTextFieldFormato)campos.get(i)).getName();
				String valor=((SbTextFieldFormato)campos.get(i)).getValor();
				// Unnamed or empty year fields are skipped, so their record fields keep the values
				// set when the record was created. A non-empty value must parse as a whole number,
				// otherwise new Long throws NumberFormatException.
				if(nombre!=null && valor!=null && nombre.compareTo("")!=0 && valor.compareTo("")!=0 ){
					Long value=new Long(valor);
					MetodosStaticos.cargarCampos(pg, nombre, value);
				}
			}
			
			pg.total=total.getValor();
			// The ids are not shown on screen; they come from the last setRegistro call, or stay
			// null for a row never loaded.
			pg.proyectoId=proyectoId;
			pg.subProyectoId=subProyectoId;
			pg.ID=rubroGlobalId;
			pg.rubroId=rubroId;
			return pg;
	}


	protected void setRegistro(SbRegistroHSQLDB registro) 
	{
		// Throws ClassCastException if the record is any other SbRegistroHSQLDB subtype.
		RegistroGlobalTemporalDB pg=(RegistroGlobalTemporalDB)registro;
		rubro.setValor(pg.rubro);
		financiado.setValor(pg.financiado);
		
		if(campos.size()>0)
		{
			for(int i=0;i<vigencia.intValue();i++)
			{
				String nombre=((SbTextFieldFormato)campos.get(i)).getName();
				// Each year field is filled from the record value looked up by that field's name.
				if(nombre!=null && nombre.compareTo("")!=0){
					((SbTextFieldFormato)campos.get(i)).setValor(MetodosStaticos.cargarValores(pg, nombre));
				}
			}
		}
		total.setValor(pg.total);
		proyectoId=pg.proyectoId;
		subProyectoId=pg.subProyectoId;
		rubroId=pg.rubroId;
		rubroGlobalId=pg.ID;
	}


	
	public SbTextField getRubro() {
		return rubro;
	}


	public SbTextFieldFormato getFinanciado() {
		return financiado;
	}


	
	/**
	 * Only swaps the reference; the component added by dibujar and its listeners stay in place.
	 */
	public void setFinanciado(SbTextFieldFormato financiado) {
		this.financiado = financiado;
	}


	
	public SbTextFieldFormato getTotal() {
		return total;
	}


	
	public void setTotal(SbTextFieldFormato total) {
		this.total = total;
	}


	
	public void setRubro(SbTextField rubro) {
		this.rubro = rubro;
	}
}
