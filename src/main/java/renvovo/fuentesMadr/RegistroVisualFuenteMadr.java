/*
 * One row of the sources table: a read-only source name, an editable reference, a site field and a
 * consulted checkbox. setRegistro looks up the name in FD_VALORES by source id, and fills the site
 * from the stored value when the name is "OTROS" or from the LIMITE column otherwise. getRegistro
 * builds a new DB record from the kept IDs and the field values, mapping the checkbox to "S" or
 * "N". On focus, the row enables editing only when it has a source name.
 */
package renvovo.fuentesMadr;

import renvovo.Formulario2004;
import renvovo.MetodosStaticos;

import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCheckBox;
import widgets.SbTextField;

public class RegistroVisualFuenteMadr extends SbRegistroVisual implements ItemListener
{
	private SbTextField nombre = new SbTextField();
	private SbTextField descripcion;
	private SbTextField sitioweb;
	private SbCheckBox consultada;
	/**
	 * These IDs are never shown; they carry the loaded row's keys so getRegistro writes back to
	 * the same row.
	 */
	private Integer id;
	private Integer fuenteId;
	private Integer proyectoId;
	private Integer subProyectoId;

	//Constructor de clase
	public RegistroVisualFuenteMadr()
	{
		super();
		nombre.setPreferredSize(new Dimension(220,20));
		nombre.setMensaje("Fuente");
		nombre.setEditable(false);
		descripcion = new SbTextField();
		descripcion.setPreferredSize(new Dimension(200,20));
		descripcion.setMensaje("Referencia");
		descripcion.setLongitudMaxima(200);
		sitioweb = new SbTextField();
		sitioweb.setPreferredSize(new Dimension(160,20));
		sitioweb.setEditable(false);
		sitioweb.setMensaje("Sitio Web");
		sitioweb.setLongitudMaxima(200);
		consultada = new SbCheckBox("");
		setAltura(20);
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
		nombre.addFocusListener(this);
		descripcion.addFocusListener(this);
		sitioweb.addFocusListener(this);
		consultada.addFocusListener(this);
		consultada.addItemListener(this);
	}

	protected void addValidaciones()
	{
	}

	protected void dibujar()
	{
		add(nombre);
		add(descripcion);
		add(sitioweb);
		add(consultada);
	}

	// Las filas salen de FD_VALORES y no tienen campos requeridos
	public boolean validar()
	{
		return true;
	}

	protected SbRegistroHSQLDB getRegistro()
	{
		// The project and subproject IDs are copied from the loaded row, replacing the
		// current-project values the constructor put in.
		RegistroFuenteMadrDB exp = new RegistroFuenteMadrDB();
		exp.ID = id;
		exp.fuente = fuenteId;
		exp.proyectoId = proyectoId;
		exp.subProyectoId = subProyectoId;
		exp.descripcion = descripcion.getValor();
		exp.sitioweb = sitioweb.getValor();
		if (consultada.isSelected())
			exp.consultada = "S";
		else
			exp.consultada = "N";
		return exp;
	}

	protected void setRegistro(SbRegistroHSQLDB registro)
	{
		RegistroFuenteMadrDB res = (RegistroFuenteMadrDB)registro;
		id = res.ID;
		fuenteId = res.fuente;
		proyectoId = res.proyectoId;
		subProyectoId = res.subProyectoId;
		// These lookup keys serve both the name query and, for sources other than "OTROS", the
		// LIMITE query.
		Object [] campos1 = {"institucion_id","VALOR_DEFINICION_ID"};
		Object [] valores1 = {Formulario2004.getInstitucionId(),fuenteId};
		nombre.setValor(MetodosStaticos.nombreRegistroBD(campos1, valores1, "DESCRIPCION_VALOR_DEFINICION", "FD_VALORES"));
		descripcion.setValor(res.descripcion);
		// esOtros reads the name field, so this test only works after the name has been set just
		// above.
		if (esOtros())
			sitioweb.setValor(res.sitioweb);
		else
			sitioweb.setValor(MetodosStaticos.nombreRegistroBD(campos1, valores1, "LIMITE", "FD_VALORES"));
		// A null or any value other than "S" shows the row as not consulted.
		if (res.consultada != null && res.consultada.compareTo("S") == 0)
			consultada.setValor("true");
		else
			consultada.setValor("false");
	}

	private boolean esOtros()
	{
		// Uppercasing makes the match case-insensitive, so "Otros" and "otros" both count.
		return nombre.getValor().toUpperCase().compareTo("OTROS") == 0;
	}

	public void itemStateChanged(ItemEvent e)
	{
		// Ticking the box changes no text field, so the name field is flagged as modified to mark
		// the row as changed, and focus is moved to it.
		if (e.getSource() == consultada) {
			nombre.setModificado(true);
			nombre.requestFocus();
		}
	}

	// Una fila vacia no se edita; el sitio web solo se escribe para la fuente "OTROS"
	public void focusGained(FocusEvent event)
	{
		// An empty name means the slot holds no source; then the reference and checkbox stay
		// locked, and the site is editable only when the source is "OTROS".
		boolean hayFuente = nombre.getValor().compareTo("") != 0;
		descripcion.setEditable(hayFuente);
		consultada.setEnabled(hayFuente);
		sitioweb.setEditable(hayFuente && esOtros());
		// The editable flags are set before the superclass handles the focus event.
		super.focusGained(event);
	}
}
