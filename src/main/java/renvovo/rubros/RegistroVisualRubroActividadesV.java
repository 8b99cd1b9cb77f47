/*
 * Builds a labelled form for a budget item tied to a project activity, with each label
 * right-aligned beside its field on a GridBagLayout. The constructor replaces inherited label
 * texts, creates the activity combo and a read-only total field, then loads data, registers
 * listeners, attaches validations and draws, in that order. Loading a record selects its activity
 * and computes the total as quantity times unit value before passing the record to the superclass;
 * reading one back stores the selected activity's ID.
 */
package renvovo.rubros;

import renvovo.Formulario2004;
import renvovo.Inicial;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ralvoto.SbRegistroHSQLDB;

import widgets.SbCampo;
import widgets.SbComboBox;
import widgets.SbLabel;
import widgets.SbTextFieldFormato;
import widgets.SbValidaciones;

public class RegistroVisualRubroActividadesV extends RegistroVisualRubroV implements ItemListener {

	private SbComboBox actividad;

	private SbLabel Lactividad = null;

	private SbLabel LValorTotal = null;

	private SbTextFieldFormato valorTotal = null;

	public RegistroVisualRubroActividadesV() {

		super();

		// Inherited labels get new instances before dibujar runs, so the layout places these
		// texts.
		LfinancaicaionMixta = new SbLabel("Tipo financiación: ");
		Lfinanciador = new SbLabel("Entidad Financiadora: ");

		actividad = new SbComboBox();
		Ldescripcion = new SbLabel("Actividad: ");
		Ljustificacion = new SbLabel("Unidad: ");
		Ldescripcion = new SbLabel("Nombre del recurso: ");

		Lactividad = new SbLabel("No. Actividad: ");
		Lcantidad1 = new SbLabel("Cantidad: ");
		LcostoUnitario1 = new SbLabel("Valor unitario: ");
		LValorTotal = new SbLabel("Valor total: ");

		valorTotal = new SbTextFieldFormato();
		valorTotal.setPreferredSize(new Dimension(100, 20));
		valorTotal.setEnabled(false);
		// Disabled so only setRegistro and limpiarCargar change it; black disabled text keeps the
		// total legible.
		valorTotal.setDisabledTextColor(Color.BLACK);

		cargarDatosIniciales();
		addListeners();
		addValidaciones();
		dibujar();
	}

	protected void cargarDatosIniciales() {

		// At construction activities are filtered by project only and loaded unsorted; setEntidad
		// later reloads them narrowed to the subproject and sorted.
		Object[] val = new Object[] { Inicial.getProyectoId() };
		String[] cmp = new String[] { "proyectoId" };
		actividad.cargarComboArchivo("PRY_CRONOGRAMAS", cmp, val);
		actividad.setSelectedIndex(-1);

		Object[] val2 = new Object[] { "FINANCIADOR" };
		Object[] cmp2 = new Object[] { "'S'" };
		financiador.cargarComboArchivo("FD_INSTITUCIONES", cmp2, val2);
		financiador.setSelectedItem(Formulario2004.getInstitucionId());

	}

	protected void addValidaciones() {

		// Each factor is validated with the other factor and valorTotal, so changing either
		// involves both operands and the total.
		SbCampo campos1[] = new SbCampo[] { cantidad1, valorTotal };
		SbCampo campos2[] = new SbCampo[] { costoUnitario1, valorTotal };
		cantidad1.addValidacion(SbValidaciones.VALIDARTOTALRUBACT, campos2);
		costoUnitario1.addValidacion(SbValidaciones.VALIDARTOTALRUBACT, campos1);

	}

	protected void dibujar() {
		// One GridBagConstraints object is reused; GridBagLayout copies it on each add, so every
		// cell sets gridx, gridy and anchor again rather than trusting earlier values.
		setLayout(new GridBagLayout());
		GridBagConstraints constraint = new GridBagConstraints();
		constraint.gridx = 0;
		constraint.gridy = 0;
		constraint.gridwidth = 2;
		add(getTitulos(), constraint);
		constraint.gridwidth = 1;
		constraint.gridx = 1;
		constraint.gridy = 0;

		add(new JLabel("      "), constraint);
		constraint.gridx = 2;
		constraint.gridy = 0;

		add(new JLabel("      "), constraint);

		constraint.gridx = 0;
		constraint.gridy = 1;
		// Rows 1 to 6 share one pattern: label in column 0 anchored LINE_END, field in column 1
		// anchored LINE_START, so labels sit flush against their fields.
		constraint.anchor = GridBagConstraints.LINE_END;
		add(Lactividad, constraint);

		constraint.gridx = 1;
		constraint.gridy = 1;
		constraint.anchor = GridBagConstraints.LINE_START;
		add(actividad, constraint);

		constraint.gridx = 0;
		constraint.gridy = 2;
		constraint.anchor = GridBagConstraints.LINE_END;
		add(Ldescripcion, constraint);

		constraint.gridx = 1;
		constraint.gridy = 2;
		constraint.anchor = GridBagConstraints.LINE_START;
		add(descripcion, constraint);

		constraint.gridx = 0;
		constraint.gridy = 3;
		constraint.anchor = GridBagConstraints.LINE_END;
		add(Ljustificacion, constraint);

		constraint.gridx = 1;
		constraint.gridy = 3;
		constraint.anchor = GridBagConstraints.LINE_START;
		add(justificacion, constraint);

		constraint.gridx = 0;
		constraint.gridy = 4;
		constraint.anchor = GridBagConstraints.LINE_END;
		add(Lcantidad1, constraint);

		constraint.gridx = 1;
		constraint.gridy = 4;
		constraint.anchor = GridBagConstraints.LINE_START;
		add(cantidad1, constraint);

		constraint.gridx = 0;
		constraint.gridy = 5;
		constraint.anchor = GridBagConstraints.LINE_END;
		add(LcostoUnitario1, constraint);

		constraint.gridx = 1;
		constraint.gridy = 5;
		constraint.anchor = GridBagConstraints.LINE_START;
		add(costoUnitario1, constraint);

		constraint.gridx = 0;
		constraint.gridy = 6;
		constraint.anchor = GridBagConstraints.LINE_END;
		add(LValorTotal, constraint);

		constraint.gridx = 1;
		constraint.gridy = 6;
		constraint.anchor = GridBagConstraints.LINE_START;
		add(valorTotal, constraint);

		// Null is checked before compareTo; rows 7 and 8 for financing type and financier are
		// added only when financiacion is exactly "MX", otherwise those rows stay empty.
		if (Inicial.getProyectoActual().financiacion != null && Inicial.getProyectoActual().financiacion.compareTo("MX") == 0) {

			constraint.gridx = 0;
			constraint.gridy = 7;
			constraint.anchor = GridBagConstraints.LINE_END;
			add(LfinancaicaionMixta, constraint);

			constraint.gridx = 1;
			constraint.gridy = 7;
			constraint.anchor = GridBagConstraints.LINE_START;
			add(ficnanciacionMixta, constraint);

			constraint.gridx = 0;
			constraint.gridy = 8;
			constraint.anchor = GridBagConstraints.LINE_END;
			add(Lfinanciador, constraint);

			constraint.gridx = 1;
			constraint.gridy = 8;
			constraint.anchor = GridBagConstraints.LINE_START;
			add(financiador, constraint);
		}
		// The base class continues the layout with 8 and 9 whether or not the mixed-financing rows
		// were filled.
		super.dibujar(8, 9);
	}

	protected void addListeners() {
		super.addListeners();
		actividad.addFocusListener(this);
		actividad.addItemListener(this);
	}

	/**
	 * Builds a new 400 by 40 panel on every call; since a Swing component has one parent, adding
	 * jlencabezado moves it out of any earlier panel.
	 */
	public JPanel getTitulos() {
		JPanel jpencabezado = new JPanel();
		jpencabezado.add(jlencabezado);
		jpencabezado.setPreferredSize(new Dimension(400, 40));
		return jpencabezado;
	}

	protected SbRegistroHSQLDB getRegistro() {
		SbRegistroHSQLDB rubro = super.getRegistro();
		((RegistroRubrosDB) rubro).actividad_id = new Integer(actividad.getActualID());
		return rubro;
	}

	protected void setRegistro(SbRegistroHSQLDB registro) {
		super.getRegistro();
		// A record without an activity clears the selection instead of keeping the previous one.
		if (((RegistroRubrosDB) registro).actividad_id != null) {
			actividad.setIndice(((RegistroRubrosDB) registro).actividad_id.toString());
		} else
			actividad.setSelectedIndex(-1);

		// Both operands are parsed as Long, so non-numeric text throws NumberFormatException; for
		// example "3" and "1200" show "3600". A null or empty operand leaves the total blank.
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

		// Runs after the total so the inherited fields are filled last.
		super.setRegistro(registro);

	}

	public void limpiar() {
		super.limpiar();

	}

	public void setEntidad(Integer entidadId) {
		super.setEntidad(entidadId);
		Object[] val = new Object[] { Inicial.getProyectoId(), Inicial.subProyecto.getActualID() };
		Object[] cmp = new Object[] { "proyectoId", "subProyectoId" };
		// Reloads activities for the current project and subproject, sorted on numeroActividad,
		// and clears the choice.
		actividad.cargarComboArchivoOrdenadoFD("PRY_CRONOGRAMAS", cmp, val, "numeroActividad", "numeroActividad");
		actividad.setSelectedIndex(-1);

	}

	public void itemStateChanged(ItemEvent arg0) {

	}

	public void limpiarCargar() {
		super.limpiarCargar();
		// valorTotal is private here, so the inherited clearing cannot reset it.
		valorTotal.setValor("");

	}
}
