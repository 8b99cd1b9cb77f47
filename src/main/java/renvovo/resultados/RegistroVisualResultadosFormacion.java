/*
 * Swing panel for editing one training result: a combo of training grades loaded from FD_VALORES
 * and three required text fields. getRegistro copies the widgets into a new
 * RegistroResultadosFormacionDB, and setRegistro copies one back, keeping its ID so a later
 * getRegistro returns the same id. validar stops at the first required field left empty, shows an
 * alert and focuses that field.
 */
package renvovo.resultados;

import renvovo.Formulario2004;

import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbComboBox;
import widgets.SbTextField;

public class RegistroVisualResultadosFormacion extends SbRegistroVisual
{
	private SbComboBox formacion = null;
	private SbTextField descripcion = null;
	private SbTextField personas = null;
	private SbTextField beneficiario = null;
	private Integer resultadoFormacionId;
	
	/**
	 * Every widget is created before the four setup calls, since each of them dereferences the
	 * fields.
	 */
	public RegistroVisualResultadosFormacion ()
	{
		formacion = new SbComboBox();
		formacion.setPreferredSize(new Dimension(300,20));
		formacion.setRequerido(true);
		formacion.setMensaje("Seleccione formación");

		descripcion = new SbTextField();
		descripcion.setPreferredSize(new Dimension(300,20));
		descripcion.setLongitudMaxima(100);
		descripcion.setRequerido(true);
		descripcion.setMensaje("Descripción");

		personas = new SbTextField();
		personas.setPreferredSize(new Dimension(100,20));
		// Only digits can be typed, but the value still travels as text.
		personas.setSoloDigitos(true);
		personas.setMensaje("Personas");
		personas.setRequerido(true);

		beneficiario = new SbTextField();
		beneficiario.setPreferredSize(new Dimension(300,20));
		beneficiario.setLongitudMaxima(200);
		beneficiario.setMensaje("Beneficiario");
		beneficiario.setRequerido(true);

		cargarDatosIniciales();
		addListeners();
		addValidaciones();
		dibujar();
	}

	protected void cargarDatosIniciales()
	{
		// Values pair by position with the column names below: the quoted literal matches
		// TIPO_DEFINICION and the institution id matches INSTITUCION_ID.
		Object[] _gradofor = {"'GRADOFOR'",Formulario2004.getInstitucionId()};
		Object[] _posGrado = {"TIPO_DEFINICION","INSTITUCION_ID"};
		formacion.cargarComboArchivo("FD_VALORES",_gradofor,_posGrado);
		// Starts with nothing selected, so the user must choose a grade.
		formacion.setSelectedIndex(-1);
	}

	protected void addListeners()
	{
		// The panel itself handles focus events from every field.
		formacion.addFocusListener(this);
		personas.addFocusListener(this);
		descripcion.addFocusListener(this);
		beneficiario.addFocusListener(this);
	}

	protected void addValidaciones()
	{
	}

	protected void dibujar()
	{
		// The add order sets the on-screen order of the widgets.
		add(formacion);
		add(descripcion);
		add(personas);
		add(beneficiario);
	}

	protected SbRegistroHSQLDB getRegistro ()
	{
		RegistroResultadosFormacionDB re = new RegistroResultadosFormacionDB();

		re.formacion = Integer.valueOf(formacion.getActualID());
		re.personas = personas.getValor();
		re.descripcion = descripcion.getValor();
		re.beneficiario = beneficiario.getValor();
		// Null until setRegistro has run, so a form that was never loaded hands back a record
		// without an id.
		re.ID = resultadoFormacionId;

		return re;
	}

	protected void setRegistro (SbRegistroHSQLDB registro)
	{
		RegistroResultadosFormacionDB re = (RegistroResultadosFormacionDB) registro;

		// Selects the combo entry by the stored id; a null formacion fails here with
		// NullPointerException.
		formacion.setIndice(re.formacion.toString());
		personas.setValor(re.personas);
		descripcion.setValor(re.descripcion);
		beneficiario.setValor(re.beneficiario);

		resultadoFormacionId = re.ID;
	}

	public void limpiar()
	{
		super.limpiar();
	}

	/**
	 * Comprueba que ningun campo requerido quede vacio
	 */
	public boolean validar()
	{
		// An untouched new row passes without any field being checked.
		if (!isModificado() && isNuevo())
			return true;

		Iterator e = iteratorCampos();
		SbCampo val = null;

		while(e.hasNext())
		{
			val = (SbCampo) e.next();
			// If personas is the first required field reached and its value is "", the alert reads
			// "El campo Personas es requerido." and false is returned.
			if (val.isRequerido() && val.getValor().equals(""))
			{
				JOptionPane.showMessageDialog(null, new StringBuffer("El campo ").append(val.getMensaje()).append(" es requerido.\n").toString(), "Alerta", JOptionPane.ERROR_MESSAGE);
				((JComponent)val).requestFocus();
				return false;
			}
		}
		return true;
	}


}
