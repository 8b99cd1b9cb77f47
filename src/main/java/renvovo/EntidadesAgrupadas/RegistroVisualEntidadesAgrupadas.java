/*
 * A Swing row for one grouped entity. The constructor builds seven input fields and then calls, in
 * this order, cargarDatosIniciales, addListeners, addValidaciones and dibujar; each of these uses
 * the fields, so the fields must exist before any of them runs. getRegistro copies the field
 * values, the kept entity id and the role into a new RegistroEntidadesAgrupadasDB, and setRegistro
 * fills the fields from one. validar stops on the first required field that is still empty.
 */
package renvovo.EntidadesAgrupadas;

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

/**
 * Fila de una entidad agrupada; columnas de TituloEntidadesAgrupadas.
 */
public class RegistroVisualEntidadesAgrupadas extends SbRegistroVisual {

	private SbTextField nombre;
	private SbComboBox tipoDocumento;
	private SbTextField numeroDocumento;
	private SbTextField representante;
	private SbComboBox sector;
	private SbComboBox tipoEntidad;
	private SbComboBox ciiu;

	/**
	 * Kept from setRegistro so getRegistro returns the same ID. rolEntidad is never read from a
	 * record and is only set through setRolEntidad, so it stays null until that is called.
	 */
	private Integer entidadId;
	private Integer rolEntidad;

	public RegistroVisualEntidadesAgrupadas() {
		super();
		nombre = new SbTextField();
		nombre.setMensaje("Nombre de la entidad");
		nombre.setLongitudMaxima(200);
		nombre.setPreferredSize(new Dimension(210, 20));
		nombre.setRequerido(true);
		tipoDocumento = new SbComboBox();
		tipoDocumento.setMensaje("Seleccione tipo de identificación");
		tipoDocumento.setPreferredSize(new Dimension(240, 20));
		tipoDocumento.setRequerido(true);
		numeroDocumento = new SbTextField();
		numeroDocumento.setMensaje("Número de identificación de la entidad");
		numeroDocumento.setLongitudMaxima(15);
		numeroDocumento.setSoloDigitos(true);
		numeroDocumento.setHorizontalAlignment(SbTextField.RIGHT);
		numeroDocumento.setPreferredSize(new Dimension(110, 20));
		numeroDocumento.setRequerido(true);
		representante = new SbTextField();
		representante.setMensaje("Nombre del representante legal de la entidad");
		representante.setLongitudMaxima(60);
		representante.setPreferredSize(new Dimension(280, 20));
		sector = new SbComboBox();
		sector.setMensaje("Seleccione el sector de la entidad");
		sector.setPreferredSize(new Dimension(90, 20));
		sector.setRequerido(true);
		tipoEntidad = new SbComboBox();
		tipoEntidad.setMensaje("Seleccione el tipo de entidad");
		tipoEntidad.setPreferredSize(new Dimension(280, 20));
		ciiu = new SbComboBox();
		ciiu.setMensaje("Seleccione la actividad económica");
		ciiu.setPreferredSize(new Dimension(210, 20));
		setAltura(20);
		// Runs after every field is built, because each step reads the fields. dibujar goes last
		// so the columns are added in their display order.
		cargarDatosIniciales();
		addListeners();
		addValidaciones();
		dibujar();
	}

	protected void cargarDatosIniciales() {
		// Each value array matches its column-name array by position. For example, the institution
		// id goes with INSTITUCION_ID and 'DOCUMEN' goes with TIPO_DEFINICION when the
		// document-type list is read from FD_VALORES.
		Object[] valdef = { Formulario2004.getInstitucionId().toString(), "'DOCUMEN'" };
		Object[] subind = { "INSTITUCION_ID", "TIPO_DEFINICION" };
		tipoDocumento.cargarComboArchivo("FD_VALORES", valdef, subind, "DESCRIPCION_VALOR_DEFINICION");
		Object[] val = { Formulario2004.getInstitucionId() };
		Object[] pos = { "INSTITUCION_ID" };
		sector.cargarComboArchivo("FD_SECTORES", val, pos, "NOMBRE_SECTOR");
		// The entity-type combo gets only its table and filter here, with no display column.
		// addValidaciones ties it to sector through SECTOR_ID.
		tipoEntidad.setNombreArchivo("FD_TIPOS_ENTIDADES", val, pos);
		ciiu.cargarComboArchivo("FD_CIIU", val, pos, "ACTIVIDAD_ECONOMICA");
	}

	protected void addListeners() {
		nombre.addFocusListener(this);
		tipoDocumento.addFocusListener(this);
		numeroDocumento.addFocusListener(this);
		representante.addFocusListener(this);
		sector.addFocusListener(this);
		tipoEntidad.addFocusListener(this);
		ciiu.addFocusListener(this);
	}

	protected void addValidaciones() {
		// el tipo de entidad depende del sector
		SbCampo[] tip = { tipoEntidad };
		sector.addValidacion(SbValidaciones.VALIDARDEPENDE, tip);
		sector.setCampoDeDependencia("SECTOR_ID");
		sector.setCampoOrden("DESCRIPCION");
	}

	protected void dibujar() {
		add(nombre);
		add(tipoDocumento);
		add(numeroDocumento);
		add(representante);
		add(sector);
		add(tipoEntidad);
		add(ciiu);
	}

	public boolean validar() {
		// A new row the user has not changed passes without checks, so an untouched blank row
		// raises no alerts.
		if (!isModificado() && isNuevo())
			return true;
		Iterator e = iteratorCampos();
		SbCampo val;
		while (e.hasNext()) {
			val = (SbCampo) e.next();
			// The check follows iteratorCampos order. The first required empty field shows the
			// alert, takes the focus and ends the check, so fields after it are not looked at.
			if (val.isRequerido() && val.getValor().equals("")) {
				JOptionPane.showMessageDialog(null, new StringBuffer("El campo ")
						.append(val.getMensaje()).append(" es requerido.\n").toString(),
						"Alerta", JOptionPane.ERROR_MESSAGE);
				((JComponent) val).requestFocus();
				return false;
			}
		}
		return true;
	}

	protected SbRegistroHSQLDB getRegistro() {
		RegistroEntidadesAgrupadasDB n = new RegistroEntidadesAgrupadasDB();
		n.descripcion = nombre.getValor();
		// Integer.valueOf throws NumberFormatException when the selected id is empty or not
		// numeric.
		n.tipoidentificacionentidad = Integer.valueOf(tipoDocumento.getActualID());
		n.nit = numeroDocumento.getValor();
		n.nombreRepresentante = representante.getValor();
		n.sector = Integer.valueOf(sector.getActualID());
		n.tipoEntidad = Integer.valueOf(tipoEntidad.getActualID());
		// Index 0 counts as no selection, so codigoCiiu keeps its default in that case.
		if (ciiu.getSelectedIndex() > 0)
			n.codigoCiiu = ciiu.getActualID();
		n.rol_entidad = rolEntidad;
		n.ID = entidadId;
		return n;
	}

	protected void setRegistro(SbRegistroHSQLDB registro) {
		RegistroEntidadesAgrupadasDB n = (RegistroEntidadesAgrupadasDB) registro;
		nombre.setText(n.descripcion);
		// The null checks avoid calling toString on a missing id. codigoCiiu is passed straight to
		// setIndice, even when it is null.
		if (n.tipoidentificacionentidad != null)
			tipoDocumento.setIndice(n.tipoidentificacionentidad.toString());
		numeroDocumento.setText(n.nit);
		representante.setText(n.nombreRepresentante);
		if (n.sector != null)
			sector.setIndice(n.sector.toString());
		if (n.tipoEntidad != null)
			tipoEntidad.setIndice(n.tipoEntidad.toString());
		ciiu.setIndice(n.codigoCiiu);
		// Only the ID is kept from the record. rolEntidad is left as it was.
		entidadId = n.ID;
	}

	/** Rol AGRUPADA (FD_VALORES 'ROLENTIDAD') que se guarda en cada entidad. */
	public void setRolEntidad(Integer rolEntidad) {
		this.rolEntidad = rolEntidad;
	}

}
