/*
 * Swing panel for editing one publication result: a publication-type combo from FD_VALORES, a
 * national checkbox, and required description, quantity and beneficiary fields. getRegistro maps
 * the widgets, including the checkbox as "S" or "N", onto a new RegistroResultadosPublicacionDB
 * with the id kept from the last setRegistro, and setRegistro reverses the mapping. The panel
 * listens to its own checkbox, so a toggle is recorded as an edit before validar runs.
 */
package renvovo.resultados;

import renvovo.Formulario2004;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbCheckBox;
import widgets.SbComboBox;
import widgets.SbTextField;

/**
 *
 * Componente grafico para crear formularios con ResultadosPublicacion
 *
 */
public class RegistroVisualResultadosPublicacion extends SbRegistroVisual implements ItemListener
{
	public SbComboBox publicacion = null;
	public SbCheckBox nacional = null;
	public SbTextField cantidad = null;
	public SbTextField descripcion = null;
	public SbTextField beneficiario = null;
	private Integer resultadoPublicacionId;

	/**
	 * The horizontal gap is widened before any child is added, and the cast requires the inherited
	 * layout to be a FlowLayout. The fields must exist before the four setup calls that use them.
	 */
	public RegistroVisualResultadosPublicacion()
	{
		((FlowLayout) getLayout()).setHgap(15);

		publicacion = new SbComboBox();
		publicacion.setPreferredSize(new Dimension(250,20));
		publicacion.setRequerido(true);
		publicacion.setMensaje("Publicación");

		nacional = new SbCheckBox();

		descripcion = new SbTextField();
		descripcion.setPreferredSize(new Dimension(300,20));
		descripcion.setLongitudMaxima(200);
		descripcion.setRequerido(true);
		descripcion.setMensaje("Descripción");

		cantidad = new SbTextField();
		cantidad.setPreferredSize(new Dimension(100,20));
		cantidad.setSoloDigitos(true);
		cantidad.setMensaje("Cantidad");
		cantidad.setRequerido(true);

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
		// Filter values pair by position with the column names: the quoted literal with
		// TIPO_DEFINICION, the institution id with INSTITUCION_ID.
		Object[] _tippublic = {"'TIPPUBLIC'",Formulario2004.getInstitucionId()};
		Object[] _posTippublic = {"TIPO_DEFINICION","INSTITUCION_ID"};
		publicacion.cargarComboArchivo("FD_VALORES",_tippublic,_posTippublic);
		// Leaves no publication selected, so the user must choose one.
		publicacion.setSelectedIndex(-1);
	}

	protected void addListeners()
	{
		publicacion.addFocusListener(this);
		// The checkbox reports through itemStateChanged below, while the text fields and combo use
		// focus events.
		nacional.addItemListener(this);
		cantidad.addFocusListener(this);
		descripcion.addFocusListener(this);
		beneficiario.addFocusListener(this);
	}

	protected void addValidaciones()
	{
	}

	protected void dibujar()
	{
		add(publicacion);
		add(descripcion);
		add(cantidad);
		add(beneficiario);
	}

	protected SbRegistroHSQLDB getRegistro ()
	{
		RegistroResultadosPublicacionDB rp = new RegistroResultadosPublicacionDB();
		rp.publicacion = Integer.valueOf(publicacion.getActualID());
		// Selected maps to "S" and cleared maps to "N".
		rp.nacional = (nacional.isSelected() ? "S" : "N");
		rp.cantidad = cantidad.getValor();

		// Null unless setRegistro has loaded a record into this panel.
		rp.ID = resultadoPublicacionId;
		rp.descripcion = descripcion.getValor();
		rp.beneficiario = beneficiario.getValor();

		return rp;
	}

	protected void setRegistro (SbRegistroHSQLDB registro)
	{
		RegistroResultadosPublicacionDB rp = (RegistroResultadosPublicacionDB) registro;

		publicacion.setIndice(rp.publicacion.toString());
		// Only an exact "S" checks the box; any other value, such as "N", clears it.
		nacional.setSelected(rp.nacional.compareTo("S") == 0);
		cantidad.setValor(rp.cantidad);

		resultadoPublicacionId = rp.ID;

		descripcion.setValor(rp.descripcion);
		beneficiario.setValor(rp.beneficiario);
	}

	/**
	 * Comprueba que ningun campo requerido quede vacio
	 */
	public boolean validar()
	{
		if (!isModificado() && isNuevo())
			return true;

		Iterator e = iteratorCampos();
		SbCampo val = null;

		while(e.hasNext())
		{
			val = (SbCampo) e.next();
			// With descripcion blank, the alert names "Descripción", focus moves there and false
			// comes back.
			if (val.isRequerido() && val.getValor().equals(""))
			{
				JOptionPane.showMessageDialog(null, new StringBuffer("El campo ").append(val.getMensaje()).append(" es requerido.\n").toString(), "Alerta", JOptionPane.ERROR_MESSAGE);
				((JComponent)val).requestFocus();
				return false;
			}
		}
		return true;
	}

	/**
	 * Ticking or clearing the checkbox changes no text field, so cantidad is marked modified to
	 * record the edit, and focus moves to it.
	 */
	public void itemStateChanged(ItemEvent evento)
	{
		cantidad.setModificado(true);
		cantidad.requestFocus();
	}

}
