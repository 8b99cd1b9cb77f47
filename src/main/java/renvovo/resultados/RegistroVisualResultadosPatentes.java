/*
 * Swing panel for editing one patent or other result: a combo of result types loaded from
 * FD_VALORES, plus required description, digits-only quantity and beneficiary fields. getRegistro
 * builds a new RegistroResultadosPatentesDB from the widgets and the id kept by the last
 * setRegistro, and setRegistro fills the widgets from such a record. validar reports the first
 * required field left empty and refuses the row.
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

/**
 *
 * Componente grafico para crear formularios con ResultadosPatentes
 *
 */

public class RegistroVisualResultadosPatentes extends SbRegistroVisual
{
	private SbComboBox resultado = null;
	private SbTextField descripcion = null;
	private SbTextField cantidad = null;
	private SbTextField beneficiario = null;
	private String[] medios = {"Impreso","Electrónico"};
	private Integer resultadoPatenteId = null;

	/**
	 * The widgets are built first because cargarDatosIniciales, addListeners and dibujar all use
	 * them.
	 */
	public RegistroVisualResultadosPatentes()
	{
		resultado = new SbComboBox();
		resultado.setPreferredSize(new Dimension(200,20));
		resultado.setMensaje("Seleccione resultado");
		resultado.setRequerido(true);

		descripcion = new SbTextField();
		descripcion.setPreferredSize(new Dimension(250,20));
		descripcion.setLongitudMaxima(200);
		descripcion.setRequerido(true);
		descripcion.setMensaje("Descripción");

		cantidad = new SbTextField();
		cantidad.setPreferredSize(new Dimension(60,20));
		// Only digits can be typed, though the value travels as text in cantidad.
		cantidad.setSoloDigitos(true);
		cantidad.setMensaje("Cantidad");
		cantidad.setRequerido(true);

		beneficiario =  new SbTextField();
		beneficiario.setPreferredSize(new Dimension(250,20));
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
		// The quoted literal is compared against TIPO_DEFINICION and the institution id against
		// INSTITUCION_ID, matched by array position.
		Object[] _TIPRESUL = {"'TIPRESUL'",Formulario2004.getInstitucionId()};
		Object[] _posTipres = {"TIPO_DEFINICION","INSTITUCION_ID"};
		resultado.cargarComboArchivoOrdenado("FD_VALORES",  _TIPRESUL,_posTipres,"3");
	}

	protected void addListeners()
	{
		// The panel itself receives focus events from each of the four fields.
		resultado.addFocusListener(this);
		descripcion.addFocusListener(this);
		cantidad.addFocusListener(this);
		beneficiario.addFocusListener(this);
	}

	protected void addValidaciones()
	{
	}

	protected void dibujar()
	{
		// The add order sets the on-screen order of the widgets.
		add(resultado);
		add(descripcion);
		add(cantidad);
		add(beneficiario);
	}

	protected SbRegistroHSQLDB getRegistro ()
	{
		RegistroResultadosPatentesDB rp = new RegistroResultadosPatentesDB();

		// Integer.valueOf throws NumberFormatException if the combo's current id text is not a
		// number.
		rp.resultado = Integer.valueOf(resultado.getActualID());
		rp.descripcion = descripcion.getValor();
		rp.cantidad = cantidad.getValor();
		rp.beneficiario = beneficiario.getValor();

		rp.ID = resultadoPatenteId;
		return rp;
	}

	protected void setRegistro (SbRegistroHSQLDB registro)
	{
		RegistroResultadosPatentesDB rp = (RegistroResultadosPatentesDB) registro;

		// Selects the combo entry by the stored id, so resultado must be non-null or this line
		// fails.
		resultado.setIndice(rp.resultado.toString());
		descripcion.setValor(rp.descripcion);
		cantidad.setValor(rp.cantidad);
		beneficiario.setValor(rp.beneficiario);

		// Remembered so that getRegistro returns the same id.
		resultadoPatenteId = rp.ID;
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
		// Rows that are new and untouched are accepted without checking fields.
		if (!isModificado() && isNuevo())
			return true;

		Iterator e = iteratorCampos();
		SbCampo val = null;

		while(e.hasNext())
		{
			val = (SbCampo) e.next();
			// Only an exactly empty string counts as missing; a single space passes.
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
