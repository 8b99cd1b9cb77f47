/*
 * Edits one coverage row on screen through a city-or-region combo box and a percentage field.
 * setRegistro copies a stored record into the widgets and keeps its ID; getRegistro builds a new
 * record from the widgets and carries that ID back. validar checks the required fields.
 */
package renvovo.cobertura;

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
import widgets.SbValidaciones;

public class RegistroVisualCobertura extends SbRegistroVisual {

	private SbComboBox ciudadRegion = null;
	private SbTextField porcentaje = null;
	/**
	 * Set by setRegistro and copied into each record that getRegistro builds; null until a record
	 * is loaded.
	 */
	private Integer coberturaId = null;

	/**
	 * Constructor de la clase.
	 */
	public RegistroVisualCobertura(){
		
		ciudadRegion = new SbComboBox();
		ciudadRegion.setPreferredSize(new Dimension(300, 20));
		ciudadRegion.setMensaje("Seleccione Ciudad/Región");
		ciudadRegion.setRequerido(true);
		
		porcentaje = new SbTextField();
		porcentaje.setPreferredSize(new Dimension(60, 20));
		porcentaje.setMensaje("Porcentaje");
		porcentaje.setRequerido(true);
		porcentaje.setSoloProcentaje(true);
		// A maximum length of 6 allows text such as "100.00".
		porcentaje.setLongitudMaxima(6);
		
		// The widgets are configured first; data, listeners and validations are attached next, and
		// dibujar adds the widgets to the row last.
		cargarDatosIniciales();
		addListeners();
		addValidaciones();
		dibujar();
		
	}
		
	/**
	 * Método que se encarga de cargar datos iniciales
	 * a los <code>SbComboBox</code> de la interfaz
	 */
	protected void cargarDatosIniciales() {
		Object[] val = { Formulario2004.getInstitucionId() };
		Object[] pos = { "INSTITUCION_ID" };
		
		// Institution 1 lists regions from FD_REGIONES, and any other institution lists cities
		// from FD_CIUDADES; both lists are filtered by INSTITUCION_ID.
		if(Formulario2004.getInstitucionId().intValue() == 1){
			ciudadRegion.cargarComboArchivo("FD_REGIONES", val, pos);
		}else{
			ciudadRegion.cargarComboArchivo("FD_CIUDADES", val, pos);
		}
	}
	
	
	/**
	 * @see ralvoto.SbRegistroVisual#addListeners()
	 */
	protected void addListeners() {
		ciudadRegion.addFocusListener(this);
		porcentaje.addFocusListener(this);
	}
	
	
	/**
	 * @see ralvoto.SbRegistroVisual#addValidaciones()
	 */
	protected void addValidaciones(){
		porcentaje.addValidacion(SbValidaciones.VALIDARPORCENTAJE);		
	}

	/**
	 * @see ralvoto.SbRegistroVisual#getRegistro()
	 */
	protected SbRegistroHSQLDB getRegistro() {
		RegistroCoberturaDB c = new RegistroCoberturaDB();
		c.ciudadRegion = Integer.valueOf(ciudadRegion.getActualID());
		c.porcentaje = porcentaje.getValor();
		c.ID = this.coberturaId;
		return c;
	}

	/**
	 * @see ralvoto.SbRegistroVisual#setRegistro(ralvoto.SbRegistroHSQLDB)
	 */
	protected void setRegistro(SbRegistroHSQLDB registro) {
		RegistroCoberturaDB c = (RegistroCoberturaDB)registro;
		ciudadRegion.setIndice(c.ciudadRegion.toString());
		porcentaje.setValor(c.porcentaje);
		this.coberturaId = c.ID;
	}

	/**
	 * @see ralvoto.SbRegistroVisual#validar()
	 */
	public boolean validar() {
		// A new row the user never touched passes, so blank placeholder rows raise no
		// required-field alerts.
		if (!isModificado() && isNuevo()) return true;
		for (Iterator e = iteratorCampos(); e.hasNext();) {
			SbCampo val = (SbCampo) e.next();
			// The first required field left empty stops validation, shows its message and takes
			// the focus.
			if (val.isRequerido() && val.getValor().equals("")) {
				JOptionPane.showMessageDialog(null, new StringBuffer("El campo ").append(val.getMensaje()).append(" es requerido.\n").toString(), "Alerta", JOptionPane.ERROR_MESSAGE);
				((JComponent) val).requestFocus();
				return false;
			}
		}
		return true;
	}

	/**
	 * @see ralvoto.SbRegistroVisual#dibujar()
	 */
	protected void dibujar() {
		
		add(ciudadRegion);
		add(porcentaje);
	}

}
