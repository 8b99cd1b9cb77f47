/*
 * Swing row editor for one received-resources record, built from five input widgets plus two
 * hidden ids (entity and primary key). The constructor configures each widget's size, label,
 * required flag and maximum length, then runs the load, listener, validation and drawing hooks in
 * that order. getRegistro and setRegistro copy values between the widgets and a
 * RegistroRecursosRecibidosDB, which is what RegistroRecursosRecibidosDB later writes out as XML.
 * validar blocks saving while a required field is empty.
 */
package renvovo.recursosrecibidos;

import renvovo.Formulario2004;

import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbCampoMemo;
import widgets.SbTextField;
import widgets.SbTextFieldFormato;
import widgets.SbValidaciones;

/**
 * <h1>Registro Visual Recursos Recibidos.</h1>
 *
 */
public class RegistroVisualRecursosRecibidos extends SbRegistroVisual {

	/**
	 * Entidad asociada
	 */

	private Integer entidadId = null;
	/**
	 * Campo
	 */
	private SbTextField entidad = null;
	/**
	 * Campo
	 */
	private SbTextField fechacontratro = null;
	/**
	 * Campo
	 */
	private SbCampoMemo nombreproyecto = null;
	/**
	 * Campo
	 */
	private SbTextFieldFormato valor = null;
	/**
	 * Campo
	 */
	private SbTextField codproyecto = null;
	/**
	 * Clave Primaria
	 */
	private Integer ID = null;

	/**
	 * Constructor
	 */
	public RegistroVisualRecursosRecibidos() {
		entidad = new SbTextField();
		entidad.setPreferredSize(new Dimension(200, 20));
		entidad.setMensaje("Entidad");
		// The label changes only when the institution id is 20; this label is also the name
		// validar shows in its required-field alert.
		if (Formulario2004.getInstitucionId().intValue() == 20) {
			entidad.setMensaje("Entidad Financiadora");
		}
		entidad.setRequerido(true);
		entidad.setLongitudMaxima(200);
		fechacontratro = new SbTextField();
		fechacontratro.setPreferredSize(new Dimension(80, 20));
		fechacontratro.setMensaje("Fecha contrato");
		fechacontratro.setRequerido(true);
		fechacontratro.setLongitudMaxima(10);
		fechacontratro.setFormatoFechas(true);
		nombreproyecto = new SbCampoMemo();
		nombreproyecto.setMensaje("nombre proyecto");
		nombreproyecto.setPreferredSize(new Dimension(250, 60));
		nombreproyecto.setRequerido(true);
		nombreproyecto.setLongitudMaxima(400);
		valor = new SbTextFieldFormato();
		valor.setPreferredSize(new Dimension(100, 20));
		valor.setLongitudMaxima(15);
		valor.setRequerido(true);
		// Digits plus commas are allowed, so the amount stays a String all the way into the DB
		// record.
		valor.setSoloDigitos(true);
		valor.setPermiteComas(true);
		valor.setMensaje("Valor");
		codproyecto = new SbTextField();
		codproyecto.setPreferredSize(new Dimension(80, 20));
		codproyecto.setLongitudMaxima(20);
		codproyecto.setRequerido(true);
		codproyecto.setMensaje("C\u00f3digo Proyecto");
		setAltura(22);
		// The hooks run last because each one dereferences the widgets created above and would
		// fail on null fields.
		cargarDatosIniciales();
		addListeners();
		addValidaciones();
		dibujar();

	}

	/**
	 * Cargar los Datos inciales
	 */
	protected void cargarDatosIniciales() {

	}

	/**
	 * Determina el evento registrar Focus
	 */
	@Override
	protected void addListeners() {
		entidad.addFocusListener(this);
		fechacontratro.addFocusListener(this);
		nombreproyecto.addFocusListener(this);
		valor.addFocusListener(this);
		codproyecto.addFocusListener(this);
	}

	/**
	 * Obtenemos los Registros de la Tabla Recursos Recibidos
	 * 
	 * @return registro
	 */
	@Override
	protected SbRegistroHSQLDB getRegistro() {
		// The record's own constructor also fills institucionId and its sequence and table names.
		RegistroRecursosRecibidosDB registro = new RegistroRecursosRecibidosDB();
		registro.entidad = entidad.getValor();
		registro.fechaconstitucion = fechacontratro.getValor();
		registro.nombreproyecto = nombreproyecto.getValor();
		registro.valor = valor.getValor();
		registro.codproyecto = codproyecto.getValor();
		// The entity and primary key are not widgets, so they come only from setRegistro or
		// setEntidad; a row never loaded keeps a null ID.
		registro.entidadId = entidadId;
		registro.ID = ID;
		return registro;
	}

	/**
	 * Determina su Registro Visual
	 * 
	 * @param registro
	 */
	@Override
	protected void setRegistro(SbRegistroHSQLDB registro) {

		// Any other SbRegistroHSQLDB subclass passed here throws ClassCastException.
		RegistroRecursosRecibidosDB actres = (RegistroRecursosRecibidosDB) registro;
		entidad.setValor(actres.entidad);
		nombreproyecto.setValor(actres.nombreproyecto);
		fechacontratro.setValor(actres.fechaconstitucion);
		valor.setValor(actres.valor);
		codproyecto.setValor(actres.codproyecto);
		entidadId = actres.entidadId;
		ID = actres.ID;
	}

	/**
	 * Determina la validacion de la tabla
	 */
	public boolean validar() {
		// An untouched new row skips checking, so an added but blank row never blocks saving.
		if (!isModificado() && isNuevo()) {
			return true;
		}
		Iterator campos = iteratorCampos();
		SbCampo campo;
		while (campos.hasNext()) {
			campo = (SbCampo) campos.next();
			// Only an exact empty string fails; a value of spaces counts as filled.
			if (campo.isRequerido() && campo.getValor().equals("")) {
				JOptionPane.showMessageDialog(null, new StringBuffer(
						"El campo ").append(campo.getMensaje()).append(
						" es requerido.\n").toString(), "Alerta",
						JOptionPane.ERROR_MESSAGE);
				((JComponent) campo).requestFocus();
				// Stops at the first missing field and focuses it, so only one alert shows per
				// attempt.
				return false;
			}
		}
		return true;
	}

	/**
	 * Determina validar de la Fecha
	 */
	protected void addValidaciones() {
		fechacontratro.addValidacion(SbValidaciones.VALIDARFECHA);
	}

	/**
	 * Dibuja la tabla
	 */
	protected void dibujar() {
		// The add order sets the on-screen order: entity, name, code, date, value, unlike the
		// construction order.
		add(entidad);
		add(nombreproyecto);
		add(codproyecto);
		add(fechacontratro);
		add(valor);

	}

	/**
	 * Establece su Entidad
	 * 
	 * @param entidadId
	 */
	public void setEntidad(Integer entidadId) {
		// The id set here reaches the ENTIDAD_PADRE_ID element through getRegistro.
		this.entidadId = entidadId;
	}
}
