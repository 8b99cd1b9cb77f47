/*
 * One row of a monthly budget. It has read-only rubro and financiado fields, one editable
 * formatted field per month and a read-only total. The month count comes from
 * PresupuestoGlobalMes.getVigenciaMeses() once, at construction. The month fields are named mes1
 * to mesN, and getRegistro and setRegistro use those names through MetodosStaticos to move each
 * month value to and from RegistroGlobalMesDB. Each month field is validated against the other
 * months and the total.
 */
package renvovo.globalmes;

import renvovo.MetodosStaticos;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbTextField;
import widgets.SbTextFieldFormato;
import widgets.SbValidaciones;

public class RegistroVisualPresupuestoGlobalMes extends SbRegistroVisual
{
	/**
	 * Fixed at construction. campos holds exactly this many month fields, and the listener and
	 * validation loops rely on that.
	 */
	private int meses;
	private SbTextField rubro=null;
	private SbTextFieldFormato financiado=null;
	private ArrayList campos;
	private SbTextFieldFormato total=null;
	private Integer rubroGlobalId=null;
	private Integer rubroId=null;
	private Integer proyectoId=null;
	private Integer subProyectoId=null;

	public RegistroVisualPresupuestoGlobalMes() 
	{
		setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
		Font f=new Font("NEW TIMESROMAN",0,10);
		campos=new ArrayList();
		meses=PresupuestoGlobalMes.getVigenciaMeses();
		// Disabled fields keep black text instead of the default disabled color, so the read-only
		// values stay easy to read.
		Color colorTextoDeshabilitado=Color.BLACK;

		rubro=new SbTextField();
		rubro.setPreferredSize(new Dimension(200,20));
		rubro.setMensaje("Rubro");
		rubro.setEnabled(false);
		rubro.setDisabledTextColor(colorTextoDeshabilitado);
		rubro.setRequerido(true);
		rubro.setHorizontalAlignment(SwingConstants.LEFT);
		rubro.setFont(f);

		financiado=new SbTextFieldFormato();
		financiado.setPreferredSize(new Dimension(70,20));
		financiado.setMensaje("Financiado");
		financiado.setEnabled(false);
		financiado.setHorizontalAlignment(SwingConstants.RIGHT);
		financiado.setDisabledTextColor(colorTextoDeshabilitado);
		financiado.setFont(f);

		for(int i=0;i<meses;i++)
		{
			SbTextFieldFormato mes=new SbTextFieldFormato("###,###.##",',','.');
			// The name is the key that getRegistro and setRegistro pass to MetodosStaticos, so
			// renaming breaks the mapping to the record. For example, i=0 gives "mes1".
			mes.setName("mes"+(i+1));
			mes.setPreferredSize(new Dimension(70,20));
			mes.setMensaje("Mes "+(i+1));
			mes.setHorizontalAlignment(SwingConstants.RIGHT);
			mes.setPermitePuntosComas(true);
			mes.setFont(f);
			campos.add(mes);
		}

		total=new SbTextFieldFormato();
		total.setPreferredSize(new Dimension(100,20));
		total.setMensaje("Total");
		total.setEnabled(false);
		total.setHorizontalAlignment(SwingConstants.RIGHT);
		total.setDisabledTextColor(colorTextoDeshabilitado);
		total.setFont(f);

		setAltura(20);
		cargarDatosIniciales();
		addListeners();
		addValidaciones();
		dibujar();
	}

	protected void cargarDatosIniciales() {}

	protected void addListeners() 
	{
		rubro.addFocusListener(this);
		financiado.addFocusListener(this);
		total.addFocusListener(this);
		for(int i=0;i<meses;i++)
			((SbTextFieldFormato)campos.get(i)).addFocusListener(this);
	}

	// cada mes recalcula el total con la suma de los demás meses
	protected void addValidaciones() 
	{
		for(int i=0;i<meses;i++)
		{
			// The array has meses slots: the other meses-1 months fill indexes 0 to meses-2, and
			// total takes the last slot. For example, with meses=3 and i=1 it holds mes1, mes3 and
			// total. With meses=0 the loop does not run.
			SbCampo[] camposValidacion=new SbCampo[meses];
			int k=0;
			for(int j=0;j<meses;j++)
				if(i!=j)
					camposValidacion[k++]=(SbCampo)campos.get(j);
			camposValidacion[meses-1]=total;
			((SbTextFieldFormato)campos.get(i)).addValidacion(SbValidaciones.VALIDARRUBROANO,camposValidacion);
		}
	}

	public boolean validar() 
	{
		// An unchanged new row passes without checks. Otherwise the first required empty field
		// shows the alert, takes the focus and ends the check.
		if(!isModificado() && isNuevo())
			return true;
		for(Iterator e=iteratorCampos();e.hasNext();)
		{
			SbCampo val=(SbCampo)e.next();
			if(val.isRequerido() && val.getValor().equals(""))
			{
				JOptionPane.showMessageDialog(null,"El campo "+val.getMensaje()+" es requerido.\n","Alerta",JOptionPane.ERROR_MESSAGE);
				((JComponent)val).requestFocus();
				return false;
			}
		}
		return true;
	}

	protected void dibujar() 
	{
		add(rubro);
		add(financiado);
		// The display order is rubro, financiado, the months in order, then total.
		for(int i=0;i<campos.size();i++)
			add((SbTextFieldFormato)campos.get(i));
		add(total);
	}

	// registro de la tabla que edita esta fila
	protected RegistroGlobalMesDB nuevoRegistro()
	{
		return new RegistroGlobalMesDB();
	}

	protected SbRegistroHSQLDB getRegistro() 
	{
		RegistroGlobalMesDB pg=nuevoRegistro();
		pg.rubro=rubro.getValor();
		pg.financiado=financiado.getValor();
		for(int i=0;i<campos.size();i++)
		{
			String nombre=((SbTextFieldFormato)campos.get(i)).getName();
			String valor=((SbTextFieldFormato)campos.get(i)).getValor();
			// A null or empty month is skipped, so the record field keeps its default. Any other
			// text goes through new Long, which throws NumberFormatException if the text is not a
			// plain integer.
			if(valor!=null && valor.compareTo("")!=0)
				MetodosStaticos.cargarCampos(pg,nombre,new Long(valor));
		}
		pg.total=total.getValor();
		pg.proyectoId=proyectoId;
		pg.subProyectoId=subProyectoId;
		// The ids kept by setRegistro are passed back, so an edited row keeps its identity. A row
		// that never had a record set returns nulls.
		pg.ID=rubroGlobalId;
		pg.rubroId=rubroId;
		return pg;
	}

	protected void setRegistro(SbRegistroHSQLDB registro) 
	{
		RegistroGlobalMesDB pg=(RegistroGlobalMesDB)registro;
		rubro.setValor(pg.rubro);
		financiado.setValor(pg.financiado);
		for(int i=0;i<campos.size();i++)
		{
			String nombre=((SbTextFieldFormato)campos.get(i)).getName();
			((SbTextFieldFormato)campos.get(i)).setValor(MetodosStaticos.cargarValores(pg,nombre));
		}
		// The total is shown exactly as stored and is not recomputed from the months here.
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

	public SbTextFieldFormato getTotal() {
		return total;
	}
}
