/*
 * Builds one Swing form row that shows a read-only indicator beside three editable yearly values
 * and moves them to and from a RegistroSituacionFinancieraDB record. The constructor configures
 * the fields and then calls the four setup hooks in order: load data, attach focus listeners,
 * attach validations and place the fields. The row also holds entity, indicator and record ids
 * that setEntidad, setIndicador or setRegistro assign, and getRegistro copies them back into each
 * record it builds.
 */
package renvovo.situacionfinanciera;

import renvovo.Formulario2004;

import java.awt.FlowLayout;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbTextField;
import widgets.SbTextFieldFormato;
import widgets.SbValidaciones;


public class RegistroVisualSituacionFinanciera extends SbRegistroVisual
{
    private SbTextField indicador;
    private SbTextFieldFormato fecha2001, fecha2002, fecha2003;
    /**
     * These database keys start as null and stay null until a setter or setRegistro assigns them.
     */
    private Integer entidadId = null;
    private Integer indicadorId = null;
    private Integer indicadorEntidadId = null;
	private Integer situacionFinancieraId = null;
	


	public RegistroVisualSituacionFinanciera()
	{
		super();
		this.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 5));
		
		indicador = new SbTextField(35);
		indicador.setMensaje("Indicador de la situaci\u00f3n");
		indicador.setEditable(false);
		indicador.setRequerido(true);	
		indicador.setHorizontalAlignment(JTextField.LEFT);
		
		indicador.setRequerido(true);
		
		// The field is six columns wide, uses the pattern ###,###.## with the given comma and
		// point characters, and accepts up to 17 characters including negatives.
		fecha2001 = new SbTextFieldFormato(6, "###,###.##",',','.');
		fecha2001.setMensaje("Indicador hace 3 a\u00f1os");
		fecha2001.setPermitePuntosComas(true);
		fecha2001.setPermiteNegativo(true);

		// Institution 14 does not report the oldest year
		if ((Formulario2004.getInstitucionId()).intValue()!=14)
		{	
			fecha2001.setRequerido(true);
		}	
		
		fecha2001.setLongitudMaxima(17);

		fecha2002 = new SbTextFieldFormato(6, "###,###.##", ',','.');
		fecha2002.setMensaje("Indicador hace 2 a\u00f1os");
		fecha2002.setPermitePuntosComas(true);
		fecha2002.setPermiteNegativo(true);
		fecha2002.setRequerido(true);
		fecha2002.setLongitudMaxima(17);
		
		
		fecha2003 = new SbTextFieldFormato(6, "###,###.##",',','.');
		fecha2003.setMensaje("Indicador hace 1 a\u00f1o");
		fecha2003.setPermitePuntosComas(true);
		fecha2003.setPermiteNegativo(true);
		fecha2003.setRequerido(true);
		fecha2003.setLongitudMaxima(17);
		
	    this.setAltura(30);
        
		this.cargarDatosIniciales();
		this.addListeners();
		this.addValidaciones();
		// dibujar runs last so that each field is fully configured before it is added to the row.
		this.dibujar();
	}

 	protected void cargarDatosIniciales()
 	{
	}

	protected void addListeners()
	{
		this.fecha2001.addFocusListener(this);
		this.fecha2002.addFocusListener(this);
		this.fecha2003.addFocusListener(this);
		this.indicador.addFocusListener(this);
	}

	protected void addValidaciones()
	{
		this.fecha2001.addValidacion(SbValidaciones.VALIDARPORCENTAJE);
		this.fecha2002.addValidacion(SbValidaciones.VALIDARPORCENTAJE);
		this.fecha2003.addValidacion(SbValidaciones.VALIDARPORCENTAJE);
		
		this.fecha2001.addValidacion(SbValidaciones.VALIDARNEGATIVO);
		this.fecha2002.addValidacion(SbValidaciones.VALIDARNEGATIVO);
		this.fecha2003.addValidacion(SbValidaciones.VALIDARNEGATIVO);
		
		
	}

	protected void dibujar()
	{
		add(indicador);
		// For institution 14 the oldest-year field is never added, which matches it not being
		// required there.
		if ((Formulario2004.getInstitucionId()).intValue()!=14)
		{
			add(fecha2001);
		}	
		add(fecha2002);
		add(fecha2003);
	}

	public void limpiar() {
		super.limpiar();
	}

	public boolean validar() {
		// An untouched row passes without checks, so blank required fields only block saving once
		// the user has edited the row.
		if(!this.isModificado())
			return true;

		Iterator e = this.iteratorCampos();
		while(e.hasNext())
		{
			SbCampo cp = (SbCampo)e.next();

			// The loop stops at the first required field whose value is the empty string, shows an
			// error naming that field's message and moves focus to it; fields are checked in the
			// order iteratorCampos yields them.
			if(cp.isRequerido() && cp.getValor().equals(""))
			{
				JOptionPane.showMessageDialog(null,"El campo " + cp.getMensaje() + " es requerido.\n", "Alerta", JOptionPane.ERROR_MESSAGE);
				((JComponent)cp).requestFocus();
				return false;
			}
		}
		return true;
	}

	protected SbRegistroHSQLDB getRegistro()
	{
		// Each call builds a fresh record; a row never loaded through setRegistro yields a null
		// ID.
		RegistroSituacionFinancieraDB res = new RegistroSituacionFinancieraDB();
		
		res.fecha2001 = this.fecha2001.getValor();
		res.fecha2002 = this.fecha2002.getValor();
		res.fecha2003 = this.fecha2003.getValor();
		res.indicadorEntidad = this.indicador.getValor();
		res.entidadId = this.entidadId;
		res.indicadorId = this.indicadorId;
		res.indicadorEntidadId = this.indicadorEntidadId;
		res.ID = this.situacionFinancieraId;

		return res;
	}

	protected void setRegistro(SbRegistroHSQLDB registro)
	{
		// The cast fails with ClassCastException if a different record subtype is passed.
		RegistroSituacionFinancieraDB r = (RegistroSituacionFinancieraDB) registro;

		this.indicador.setValor(r.indicadorEntidad);
		this.fecha2001.setValor(r.fecha2001);
		this.fecha2002.setValor(r.fecha2002);
		this.fecha2003.setValor(r.fecha2003);
		this.indicador.setValor(r.indicadorEntidad);

		this.entidadId = r.entidadId;
		this.indicadorId = r.indicadorId;
		this.indicadorEntidadId = r.indicadorEntidadId;
		this.situacionFinancieraId = r.ID;
	}

	public void setEntidad(Integer entidadID)
	{
		this.entidadId = entidadID;
	}

	/**
	 * The argument is stored in indicadorEntidadId, while indicadorId is only ever filled by
	 * setRegistro.
	 */
	public void setIndicador(Integer indicadorID)
	{
		this.indicadorEntidadId = indicadorID;
	}

	public SbTextField getIndicador()
	{
		return indicador;
	}

}
