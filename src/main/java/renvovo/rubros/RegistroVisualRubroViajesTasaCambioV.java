/*
 * Builds a Swing form for a travel budget item that adds a currency combo and a total-value field
 * to the fields inherited from RegistroVisualRubroV. The constructor relabels the inherited
 * fields, then runs cargarDatosIniciales, addListeners, addValidaciones and dibujar in that order,
 * so the combos are filled before the grid is laid out. getRegistro and setRegistro move the
 * currency id and the total value between the widgets and a RegistroRubrosDB record and leave the
 * other fields to the parent. The mixed-financing rows are shown only when the current project's
 * financiacion is "MX".
 */
package renvovo.rubros;

import renvovo.Formulario2004;
import renvovo.Inicial;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ralvoto.SbRegistroHSQLDB;

import widgets.SbComboBox;
import widgets.SbLabel;
import widgets.SbTextField;

public class RegistroVisualRubroViajesTasaCambioV extends RegistroVisualRubroV {
	/**
	 * Filled from the FD_VALORES rows of definition type MONEDAS, and its selected id is stored in
	 * the record's actividad_id.
	 */
	private SbComboBox actividad;
	private SbLabel Lactividad = null;
	private SbLabel LValorTotal = null;
	/**
	 * Free amount field whose text is stored in the record's campoOrden, not in a dedicated
	 * column.
	 */
	private SbTextField valorTotal = null;

	/**
	 * Se define un nuevo formulario.
	 */
	public RegistroVisualRubroViajesTasaCambioV() {
		// Labels must be assigned before dibujar runs, because dibujar adds whichever label
		// objects these fields hold at that moment, and a later replacement would not appear on
		// screen.
		LfinancaicaionMixta = new SbLabel("Tipo financiación: ");
		Lfinanciador = new SbLabel("Entidad Financiadora: ");
		this.actividad = new SbComboBox();
		this.Lactividad = new SbLabel("Tipo de Moneda: ");
		valorTotal = new SbTextField();
		valorTotal.setPreferredSize(new Dimension(100, 20));
		// Enabled so the total may be typed with points and commas.
		valorTotal.setPermitePuntosComas(true);
		valorTotal.setMensaje("Valor total");

		this.LValorTotal = new SbLabel("Valor total: ");

		this.Ldescripcion = new SbLabel("Lugar: ");
		this.Ljustificacion = new SbLabel("Justificación: ");
		this.Lcantidad1 = new SbLabel("No. días: ");
		this.Lcantidad2 = new SbLabel("No. personas: ");
		this.LcostoUnitario1 = new SbLabel("Costo pasaje por persona: ");
		this.LcostoUnitario2 = new SbLabel("Costo estadía por persona: ");
		// Only the number of days is marked required here, and justificacion is marked required
		// later in dibujar.
		cantidad1.setRequerido(true);
		cantidad1.setMensaje("No. dias");
		// Loading runs before addListeners and dibujar, so the combos already hold their items and
		// selections when listeners are attached and the form is laid out.
		cargarDatosIniciales();
		addListeners();
		addValidaciones();
		dibujar();
	}

	/**
	 * Carga la información inicial
	 */
	protected void cargarDatosIniciales() {
		// valdef and subind are parallel arrays: each value filters the column at the same index,
		// so MONEDAS goes to TIPO_DEFINICION and the institution id goes to INSTITUCION_ID;
		// MONEDAS is quoted as a text literal while the id is passed as is.
		Object[] valdef = { "'MONEDAS'", Formulario2004.getInstitucionId() };
		Object[] subind = { "TIPO_DEFINICION", "INSTITUCION_ID" };
		this.actividad.cargarComboArchivo("FD_VALORES", valdef, subind);
		// Index -1 leaves no currency preselected, and setRegistro later selects the stored one.
		this.actividad.setSelectedIndex(-1);

		Object[] val2 = { "FINANCIADOR" };
		Object[] cmp2 = { "'S'" };

		this.financiador.cargarComboArchivo("FD_INSTITUCIONES", cmp2, val2);
		// Preselects the user's own institution as the financing entity.
		this.financiador.setSelectedItem(Formulario2004.getInstitucionId());
	}

	/**
	 * Agrega las validaciones
	 */
	protected void addValidaciones() {
	}

	/**
	 * Keeps the parent's listeners and also registers this form as a focus listener on the two
	 * fields it adds.
	 */
	protected void addListeners() {
		super.addListeners();
		this.actividad.addFocusListener(this);
		this.valorTotal.addFocusListener(this);
	}

	/**
	 * Método que dibuja el formulario.
	 */
	protected void dibujar() {
		// Column 0 holds right-aligned labels (LINE_END) and column 1 holds left-aligned fields
		// (LINE_START), with one row per field.
		setLayout(new GridBagLayout());
		GridBagConstraints constraint = new GridBagConstraints();
		// Cabeza del registro
		constraint.gridx = 0;
		constraint.gridy = 0;
		constraint.gridwidth = 2;
		add(getTitulos(), constraint);
		// gridwidth goes back to 1 after the header, since the constraint object is reused and
		// every later cell would otherwise span two columns.
		constraint.gridwidth = 1;
		constraint.gridx = 1;
		constraint.gridy = 0;
		add(new JLabel("      "), constraint);
		constraint.gridx = 2;
		constraint.gridy = 0;
		add(new JLabel("      "), constraint);
		// Contenido
		// Descripcion
		constraint.gridx = 0;
		constraint.gridy = 1;
		constraint.anchor = GridBagConstraints.LINE_END;
		add(this.Ldescripcion, constraint);
		// Descripcion
		constraint.gridx = 1;
		constraint.gridy = 1;
		constraint.anchor = GridBagConstraints.LINE_START;
		add(this.descripcion, constraint);
		// Justificación
		constraint.gridx = 0;
		constraint.gridy = 2;
		constraint.anchor = GridBagConstraints.LINE_END;
		add(this.Ljustificacion, constraint);
		constraint.gridx = 1;
		constraint.gridy = 2;
		constraint.anchor = GridBagConstraints.LINE_START;
		this.justificacion.setRequerido(true);
		add(this.justificacion, constraint);
		// Cantidad 1
		constraint.gridx = 0;
		constraint.gridy = 3;
		constraint.anchor = GridBagConstraints.LINE_END;
		add(this.Lcantidad1, constraint);
		constraint.gridx = 1;
		constraint.gridy = 3;
		constraint.anchor = GridBagConstraints.LINE_START;
		add(this.cantidad1, constraint);
		// Cantidad 2
		constraint.gridx = 0;
		constraint.gridy = 4;
		constraint.anchor = GridBagConstraints.LINE_END;
		add(this.Lcantidad2, constraint);
		constraint.gridx = 1;
		constraint.gridy = 4;
		constraint.anchor = GridBagConstraints.LINE_START;
		add(this.cantidad2, constraint);
		// Costo unitario 1
		constraint.gridx = 0;
		constraint.gridy = 5;
		constraint.anchor = GridBagConstraints.LINE_END;
		add(this.LcostoUnitario1, constraint);
		constraint.gridx = 1;
		constraint.gridy = 5;
		constraint.anchor = GridBagConstraints.LINE_START;
		add(this.costoUnitario1, constraint);

		// Costo unitario 2
		constraint.gridx = 0;
		constraint.gridy = 6;
		constraint.anchor = GridBagConstraints.LINE_END;
		add(this.LcostoUnitario2, constraint);
		constraint.gridx = 1;
		constraint.gridy = 6;
		constraint.anchor = GridBagConstraints.LINE_START;
		add(this.costoUnitario2, constraint);

		// Tipo de moneda
		constraint.gridx = 0;
		// Currency sits in row 7 and the total in row 8, after the six inherited rows.
		constraint.gridy = 7;
		constraint.anchor = GridBagConstraints.LINE_END;
		add(this.Lactividad, constraint);
		constraint.gridx = 1;
		constraint.gridy = 7;
		constraint.anchor = GridBagConstraints.LINE_START;
		add(this.actividad, constraint);

		// Valor total
		constraint.gridx = 0;
		constraint.gridy = 8;
		constraint.anchor = GridBagConstraints.LINE_END;
		add(this.LValorTotal, constraint);
		constraint.gridx = 1;
		constraint.gridy = 8;
		constraint.anchor = GridBagConstraints.LINE_START;
		add(this.valorTotal, constraint);

		// The null check comes first so compareTo is never called on a missing financiacion; only
		// the exact value "MX" adds rows 9 and 10.
		if (Inicial.getProyectoActual().financiacion != null
				&& Inicial.getProyectoActual().financiacion.compareTo("MX") == 0) {
			// Etiqueta para la financiacion mixta
			constraint.gridx = 0;
			constraint.gridy = 9;
			constraint.anchor = GridBagConstraints.LINE_END;
			add(this.LfinancaicaionMixta, constraint);
			// Combo con la clase de financiación mixta
			constraint.gridx = 1;
			constraint.gridy = 9;
			constraint.anchor = GridBagConstraints.LINE_START;
			add(this.ficnanciacionMixta, constraint);
			// Etiqueta para el financiador
			constraint.gridx = 0;
			constraint.gridy = 10;
			constraint.anchor = GridBagConstraints.LINE_END;
			add(this.Lfinanciador, constraint);
			// El Combo con el financiador
			constraint.gridx = 1;
			constraint.gridy = 10;
			constraint.anchor = GridBagConstraints.LINE_START;
			add(this.financiador, constraint);
		}

		// Passes 11 and 12, the rows after the financing rows, whether or not those rows were
		// added, so rows 9 and 10 stay empty for projects without mixed financing.
		super.dibujar(11, 12);
	}

	/**
	 * Retorna el panel con el encabezado del formulario
	 */
	public JPanel getTitulos() {
		// Wraps the header label in its own 400×40 panel, which dibujar places across the first
		// two columns of row 0.
		JPanel jpencabezado = new JPanel();
		jpencabezado.add(this.jlencabezado);
		jpencabezado.setPreferredSize(new Dimension(400, 40));
		return jpencabezado;
	}

	/**
	 * Método que retorna un registro que contiene la información ingresada
	 */
	protected SbRegistroHSQLDB getRegistro()

	{
		// The parent fills the shared fields, and the casts below assume it returns a
		// RegistroRubrosDB, otherwise they throw ClassCastException.
		SbRegistroHSQLDB rubro = super.getRegistro();

		((RegistroRubrosDB) rubro).actividad_id = new Integer(this.actividad.getActualID());
		((RegistroRubrosDB) rubro).campoOrden = this.valorTotal.getValor();

		return rubro;
	}

	/**
	 * Método que recibe un registro y va poniendo los datos donde corresponde.
	 */
	protected void setRegistro(SbRegistroHSQLDB registro)

	{
		super.getRegistro();
		// A record without a currency clears the combo instead of keeping the previous record's
		// selection; otherwise the id is matched as a string.
		if (((RegistroRubrosDB) registro).actividad_id != null) {

			this.actividad.setIndice(((RegistroRubrosDB) registro).actividad_id.toString());
		} else {
			this.actividad.setSelectedIndex(-1);
		}
		this.valorTotal.setValor(((RegistroRubrosDB) registro).campoOrden);
		// The inherited fields are filled last, after the currency and total set just above.
		super.setRegistro(registro);

	}

}
