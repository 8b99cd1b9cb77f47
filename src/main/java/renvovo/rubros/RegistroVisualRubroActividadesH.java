/*
 * Adds an activity combo and a read-only total field to the inherited budget-item form and places
 * them among the inherited fields. The constructor builds these widgets, relabels inherited
 * fields, then loads combo data, registers listeners, attaches validations and draws, in that
 * order. Loading a record selects its activity and fills the total as quantity times unit value;
 * reading a record back stores the chosen activity.
 */
package renvovo.rubros;

import renvovo.Formulario2004;
import renvovo.Inicial;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ralvoto.SbRegistroHSQLDB;

import widgets.SbCampo;
import widgets.SbComboBox;
import widgets.SbTextFieldFormato;
import widgets.SbValidaciones;

public class RegistroVisualRubroActividadesH extends RegistroVisualRubroH implements ItemListener {

	private SbComboBox actividad;

	/**
	 * Disabled so the user cannot type the total, with black disabled text so it stays readable;
	 * only setRegistro and limpiarCargar change it.
	 */
	private SbTextFieldFormato valorTotal = null;

	public RegistroVisualRubroActividadesH() {
		super();
		actividad = new SbComboBox();
		actividad.setMensaje("Actividad");
		actividad.setPreferredSize(new Dimension(120, 20));

		valorTotal = new SbTextFieldFormato();
		valorTotal.setMensaje("Valor total");
		valorTotal.setPreferredSize(new Dimension(100, 20));
		valorTotal.setEnabled(false);
		valorTotal.setDisabledTextColor(Color.BLACK);

		justificacion.setPreferredSize(new Dimension(100, 20));
		justificacion.setMensaje("Unidad");
		cantidad1.setMensaje("Cantidad");
		costoUnitario1.setMensaje("Valor unitario");

		// Order matters: actividad and valorTotal must exist before listeners and validations
		// refer to them, and dibujar adds them.
		cargarDatosIniciales();
		addListeners();
		addValidaciones();
		dibujar();
	}

	protected void cargarDatosIniciales() {
		Object[] val = new Object[] { Inicial.getProyectoId(), Inicial.subProyecto.getActualID() };
		Object[] cmp = new Object[] { "proyectoId", "subProyectoId" };
		// Activities come from PRY_CRONOGRAMAS filtered by the current project and subproject and
		// sorted on numeroActividad; index -1 leaves nothing chosen.
		actividad.cargarComboArchivoOrdenadoFD("PRY_CRONOGRAMAS", cmp, val, "numeroActividad", "numeroActividad");
		actividad.setSelectedIndex(-1);

		Object[] val2 = new Object[] { "FINANCIADOR" };
		Object[] cmp2 = new Object[] { "'S'" };
		financiador.cargarComboArchivo("FD_INSTITUCIONES", cmp2, val2);
		financiador.setSelectedItem(Formulario2004.getInstitucionId());
	}

	protected void addListeners() {
		super.addListeners();
		actividad.addFocusListener(this);
		actividad.addItemListener(this);
	}

	protected void addValidaciones() {
		// Each factor is validated together with the other factor and valorTotal, so editing
		// either quantity or unit value involves both operands and the total.
		SbCampo campos1[] = new SbCampo[] { cantidad1, valorTotal };
		SbCampo campos2[] = new SbCampo[] { costoUnitario1, valorTotal };
		cantidad1.addValidacion(SbValidaciones.VALIDARTOTALRUBACT, campos2);
		costoUnitario1.addValidacion(SbValidaciones.VALIDARTOTALRUBACT, campos1);
	}

	protected void dibujar() {

		add(actividad);
		add(descripcion);
		add(justificacion);
		add(cantidad1);
		add(costoUnitario1);
		add(valorTotal);

		// Null is checked first so compareTo never runs on a missing value; the mixed-financing
		// fields appear only when financiacion is exactly "MX".
		if (Inicial.getProyectoActual().financiacion != null && Inicial.getProyectoActual().financiacion.compareTo("MX") == 0) {
			add(ficnanciacionMixta);
			add(financiador);
		}

		add(financiado);
		add(contrapartidaPropio);
		add(contrapartidaCompra);
		add(total);

	}

	public void limpiar() {
		super.limpiar();
	}

	protected SbRegistroHSQLDB getRegistro() {
		// actividad_id takes the combo's selected ID and campoOrden its displayed value.
		SbRegistroHSQLDB rubro = super.getRegistro();
		((RegistroRubrosDB) rubro).actividad_id = new Integer(actividad.getActualID());
		((RegistroRubrosDB) rubro).campoOrden = actividad.getValor();
		return rubro;
	}

	protected void setRegistro(SbRegistroHSQLDB registro) {
		super.getRegistro();
		if (((RegistroRubrosDB) registro).actividad_id != null) {
			actividad.setIndice(((RegistroRubrosDB) registro).actividad_id.toString());
		} else
			actividad.setSelectedIndex(-1);

		// Both strings must hold whole numbers, since new Long throws NumberFormatException
		// otherwise; for example "4" and "2500" give "10000". A null or empty operand leaves the
		// total blank.
		if (((RegistroRubrosDB) registro).cantidad1 != null && ((RegistroRubrosDB) registro).cantidad1.length() != 0) {
			if (((RegistroRubrosDB) registro).costoUnitario1 != null && ((RegistroRubrosDB) registro).costoUnitario1.length() != 0) {
				Long multi1 = new Long(((RegistroRubrosDB) registro).cantidad1);
				Long multi2 = new Long(((RegistroRubrosDB) registro).costoUnitario1);
				Long resullong = new Long(multi1.longValue() * multi2.longValue());
				valorTotal.setValor(resullong.toString());
			} else {
				valorTotal.setValor("");
			}
		} else {

			valorTotal.setValor("");
		}

		super.setRegistro(registro);
	}

	public void setEntidad(Integer entidadId) {
		super.setEntidad(entidadId);
		Object[] val = new Object[] { Inicial.getProyectoId(), Inicial.subProyecto.getActualID() };
		Object[] cmp = new Object[] { "proyectoId", "subProyectoId" };
		// Reloads activities for the current project and subproject and clears the choice.
		actividad.cargarComboArchivoOrdenadoFD("PRY_CRONOGRAMAS", cmp, val, "NumeroActividad", "NumeroActividad");
		actividad.setSelectedIndex(-1);
	}

	public void itemStateChanged(ItemEvent e) {

	}

	public String getActividad() {
		return actividad.getActualID();
	}

	public void limpiarCargar() {
		super.limpiarCargar();
		// valorTotal is private to this class, so the inherited clearing cannot reach it.
		valorTotal.setValor("");
	}
}
