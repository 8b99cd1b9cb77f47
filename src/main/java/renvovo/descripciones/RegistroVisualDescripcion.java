/*
 * Shows one description row as two memo fields stacked in a grid: a read-only guide text above and
 * the required description the user writes below. Hidden ids travel with the row. getRegistro
 * copies them and the typed text into a RegistroDescripcionDB, and setRegistro copies them back.
 * The project id starts from Inicial and is never read back from a record.
 */
package renvovo.descripciones;

import renvovo.Inicial;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbCampoMemo;

/**
 * Registro visual de una descripción del proyecto o subproyecto: muestra el
 * texto guía del tipo de descripción seleccionado y el texto que escribe el usuario.
 */
public class RegistroVisualDescripcion extends SbRegistroVisual
{
	private SbCampoMemo titulo;
	private SbCampoMemo descripcion;
	/**
	 * Ids the row carries without showing them; they move in and out through getRegistro and
	 * setRegistro.
	 */
	private Integer tipoDescripcionId;
	private Integer subProyectoId;
	private Integer proyectoId = Inicial.getProyectoId();
	private Integer orden;
	private Integer id;

	public RegistroVisualDescripcion()
	{
		super();
		unico=true;
		// El título no se registra como campo: no se limpia al consultar
		titulo = new SbCampoMemo();
		titulo.setPreferredSize(new Dimension(480,90));
		titulo.setEnable(false);
		titulo.setColorDisabled();

		descripcion = new SbCampoMemo();
		descripcion.setMensaje("Descripci\u00f3n");
		descripcion.setPreferredSize(new Dimension(480,200));
		descripcion.setRequerido(true);
		// These hooks run only after both memo fields exist, since addListeners and dibujar use
		// them; cargarDatosIniciales and addValidaciones are empty here.
		cargarDatosIniciales();
		addListeners();
		addValidaciones();
		dibujar();
	}

	protected void cargarDatosIniciales()
	{
	}
	protected void addListeners()
	{
		descripcion.addFocusListener(this);
	}
	protected void addValidaciones()
	{
	}
	protected void dibujar()
	{
		setLayout(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets= new Insets(3,0,3,0);
		constraints.gridx=0;
		constraints.gridy=0;
		constraints.anchor=GridBagConstraints.LINE_START;
		add(titulo,constraints);
		constraints.gridy=1;
		add(descripcion,constraints);
	}

	public boolean validar()
	{
		// Un registro nuevo sin modificar no se valida
		if(!isModificado() && isNuevo())
			return true;
		Iterator e=iteratorCampos();
		while(e.hasNext())
		{
			SbCampo val=(SbCampo)e.next();
			// The first required field with empty text shows an alert, takes focus and makes
			// validar return false; fields are checked in iteratorCampos order.
			if(val.isRequerido() && val.getValor().equals(""))
			{
				JOptionPane.showMessageDialog(null,"El campo "+val.getMensaje()+" es requerido.\n","Alerta",JOptionPane.ERROR_MESSAGE);
				((JComponent)val).requestFocus();
				return false;
			}
		}
		return true;
	}

	protected SbRegistroHSQLDB getRegistro()
	{
		RegistroDescripcionDB reg = new RegistroDescripcionDB();
		reg.descripcion = descripcion.getValor();
		// Comes from this row's field, not from a loaded record, since setRegistro does not copy
		// proyectoId.
		reg.proyectoId = proyectoId;
		reg.subProyectoId = subProyectoId;
		reg.tipoDescripcionId = tipoDescripcionId;
		reg.orden = orden;
		reg.ID = id;
		return reg;
	}

	protected void setRegistro(SbRegistroHSQLDB registro)
	{
		RegistroDescripcionDB reg = (RegistroDescripcionDB)registro;
		descripcion.setValor(reg.descripcion);
		// Moves the caret to 0 so a long text is shown from its start.
		descripcion.setCaretPosition(0);
		subProyectoId = reg.subProyectoId;
		tipoDescripcionId = reg.tipoDescripcionId;
		orden = reg.orden;
		id = reg.ID;
	}

	public void setTipoDescripcion(Integer tipoDescripcionId)
	{
		this.tipoDescripcionId = tipoDescripcionId;
	}

	/**
	 * Muestra el texto guía del tipo de descripción seleccionado
	 */
	public void setDescripcion(String texto)
	{
		// Despite the method name, fills the read-only guide field titulo, not the user's
		// description.
		titulo.setValor(texto);
		titulo.setCaretPosition(0);
	}

	public void setProyectoID(Integer proyectoId)
	{
		this.proyectoId = proyectoId;
	}

	public void setSubproyectoID(Integer subProyectoId)
	{
		this.subProyectoId = subProyectoId;
	}
}
