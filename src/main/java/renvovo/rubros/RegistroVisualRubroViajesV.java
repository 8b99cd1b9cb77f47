/*
 * Builds the Swing form for a travel budget item, reusing the fields of RegistroVisualRubroV under
 * travel labels: place, justification, days, people, fare and stay cost per person. The
 * constructor relabels, fills the financing-entity combo, attaches listeners, runs the empty
 * addValidaciones and then lays out the grid. dibujar also sets each field's message and marks all
 * six fields required. Mixed-financing rows 7 and 8 appear only when the project's financiacion is
 * "MX", and record reading and writing are not overridden in this class.
 */
package renvovo.rubros;

import renvovo.Formulario2004;
import renvovo.Inicial;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import widgets.SbLabel;

public class RegistroVisualRubroViajesV extends RegistroVisualRubroV {

	/**
	 *
	 * Se define un nuevo formulario.
	 */
	public RegistroVisualRubroViajesV() {
		// Labels are replaced before dibujar, which adds the label objects these fields hold at
		// that time.
		LfinancaicaionMixta = new SbLabel("Tipo financiación: ");
		Lfinanciador = new SbLabel("Entidad Financiadora: ");
		this.Ldescripcion = new SbLabel("Lugar: ");
		this.Ljustificacion = new SbLabel("Justificación: ");
		this.Lcantidad1 = new SbLabel("No. días: ");
		this.Lcantidad2 = new SbLabel("No. personas: ");
		this.LcostoUnitario1 = new SbLabel("Costo pasaje por persona: ");
		this.LcostoUnitario2 = new SbLabel("Costo estadía por persona: ");
		cantidad1.setRequerido(true);
		// Fills the combo before dibujar places it, so the preselected institution is visible when
		// the form opens.
		cargarDatosIniciales();
		addListeners();
		addValidaciones();
		dibujar();
	}


	/**
	 * Carga la información inicial
	 */
	protected void cargarDatosIniciales() {

		// As in the currency form, the call below passes the value 'S' first and the column
		// FINANCIADOR second.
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
	 * Método que dibuja el formulario.
	 */
	protected void dibujar() {
		// Labels right-aligned in column 0, fields left-aligned in column 1, one row per field.
		setLayout(new GridBagLayout());
		GridBagConstraints constraint = new GridBagConstraints();
		// Cabeza del registro
		constraint.gridx = 0;
		constraint.gridy = 0;
		constraint.gridwidth = 2;
		add(getTitulos(), constraint);
		// The constraint object is reused, so gridwidth must return to 1 or every later cell would
		// span two columns.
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
		// The message and the required flag are set during layout, so they take effect only after
		// the constructor calls dibujar.
		this.descripcion.setMensaje("Lugar ");
		this.descripcion.setRequerido(true);
		add(this.descripcion, constraint);
		// Justificación
		constraint.gridx = 0;
		constraint.gridy = 2;
		constraint.anchor = GridBagConstraints.LINE_END;
		add(this.Ljustificacion, constraint);
		constraint.gridx = 1;
		constraint.gridy = 2;
		constraint.anchor = GridBagConstraints.LINE_START;
		this.justificacion.setMensaje("Justificación ");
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
		this.cantidad1.setMensaje("No. días ");
		this.cantidad1.setRequerido(true);
		add(this.cantidad1, constraint);
		// Cantidad 2
		constraint.gridx = 0;
		constraint.gridy = 4;
		constraint.anchor = GridBagConstraints.LINE_END;
		add(this.Lcantidad2, constraint);
		constraint.gridx = 1;
		constraint.gridy = 4;
		constraint.anchor = GridBagConstraints.LINE_START;
		this.cantidad2.setMensaje("No. personas ");
		this.cantidad2.setRequerido(true);
		add(this.cantidad2, constraint);
		// Costo unitario 1
		constraint.gridx = 0;
		constraint.gridy = 5;
		constraint.anchor = GridBagConstraints.LINE_END;
		add(this.LcostoUnitario1, constraint);
		constraint.gridx = 1;
		constraint.gridy = 5;
		constraint.anchor = GridBagConstraints.LINE_START;
		this.costoUnitario1.setMensaje("Costo pasaje por persona ");
		this.costoUnitario1.setRequerido(true);
		add(this.costoUnitario1, constraint);
		// Costo unitario 2
		constraint.gridx = 0;
		constraint.gridy = 6;
		constraint.anchor = GridBagConstraints.LINE_END;
		add(this.LcostoUnitario2, constraint);
		constraint.gridx = 1;
		constraint.gridy = 6;
		constraint.anchor = GridBagConstraints.LINE_START;
		this.costoUnitario2.setMensaje("Costo estadía por persona ");
		this.costoUnitario2.setRequerido(true);
		add(this.costoUnitario2, constraint);

		// The null check prevents calling compareTo on a missing value, and only "MX" adds rows 7
		// and 8.
		if (Inicial.getProyectoActual().financiacion != null
				&& Inicial.getProyectoActual().financiacion.compareTo("MX") == 0) {
			// Etiqueta para la financiacion mixta
			constraint.gridx = 0;
			constraint.gridy = 7;
			constraint.anchor = GridBagConstraints.LINE_END;
			add(this.LfinancaicaionMixta, constraint);
			// Combo con la clase de financiación mixta
			constraint.gridx = 1;
			constraint.gridy = 7;
			constraint.anchor = GridBagConstraints.LINE_START;
			add(this.ficnanciacionMixta, constraint);
			// Etiqueta para el financiador
			constraint.gridx = 0;
			constraint.gridy = 8;
			constraint.anchor = GridBagConstraints.LINE_END;
			add(this.Lfinanciador, constraint);
			// El Combo con el financiador
			constraint.gridx = 1;
			constraint.gridy = 8;
			constraint.anchor = GridBagConstraints.LINE_START;
			add(this.financiador, constraint);
		}

		// Rows 9 and 10 follow the financing rows and are passed even when those rows were
		// skipped, leaving rows 7 and 8 empty in that case.
		super.dibujar(9, 10);
	}

	/**
	 * Retorna el panel con el encabezado del formulario
	 */
	public JPanel getTitulos() {
		// Header panel fixed at 400×40 and placed across the first two columns of row 0.
		JPanel jpencabezado = new JPanel();
		jpencabezado.add(this.jlencabezado);
		jpencabezado.setPreferredSize(new Dimension(400, 40));
		return jpencabezado;
	}

}
