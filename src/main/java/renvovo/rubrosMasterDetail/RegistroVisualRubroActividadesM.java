/*
 * Master-record form for activity-linked budget items: it adds to the master base an activity
 * combo loaded from PRY_CRONOGRAMAS for the current project and sub-project, plus a read-only
 * total field. The constructor sets the labels, loads the combo, registers listeners and
 * validations, then lays everything out with GridBagLayout. getRegistro writes the selected
 * activity id into the RegistroRubroMaestroDB, and setRegistro selects the stored activity and
 * shows cantidad1 × costoUnitario1 before handing the record to the superclass.
 */
package renvovo.rubrosMasterDetail;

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

public class RegistroVisualRubroActividadesM extends RegistroVisualRubroMaestroBase implements ItemListener {

	private SbComboBox actividad;

	private SbLabel Lactividad = null;
	private SbLabel LValorTotal=null;
	
	/**
	 * Display-only (disabled, with black text); filled by setRegistro and cleared by
	 * limpiarCargar.
	 */
	private SbTextFieldFormato valorTotal = null;

	public RegistroVisualRubroActividadesM() {
		super();
		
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
		valorTotal.setDisabledTextColor(Color.BLACK);

		// The combo is loaded before the listeners are added, so events fired while loading don't
		// reach them.
		cargarDatosIniciales();
		
		addListeners();
		
		addValidaciones();
		
		dibujar();
	}

	protected void cargarDatosIniciales() {
		Object[] val = {Inicial.getProyectoId(), Inicial.subProyecto.getActualID()};
		Object[] cmp = {"proyectoId", "subProyectoId"};
		actividad.cargarComboArchivoOrdenadoFD("PRY_CRONOGRAMAS", cmp, val,
				"numeroActividad","numeroActividad");		
		// Index -1 leaves no activity selected until a record sets one.
		actividad.setSelectedIndex(-1);		
	}

	protected void addValidaciones() {
		// Each input is validated against the other input together with the total field.
		SbCampo[] campos1 = new SbCampo[] { cantidad1, valorTotal };
		SbCampo[] campos2 = new SbCampo[] { costoUnitario1, valorTotal };

		cantidad1.addValidacion(SbValidaciones.VALIDARTOTALRUBACT, campos2);
		costoUnitario1.addValidacion(SbValidaciones.VALIDARTOTALRUBACT, campos1);
	}

	protected void dibujar() {
		/* define layout. */
		this.setLayout(new GridBagLayout());
		/* define constraints. */
		GridBagConstraints constraint = new GridBagConstraints();

		// Grid plan: row 0 holds the title across six columns, row 1 the activity and description,
		// row 2 the justification spanning three columns, and row 3 quantity, unit cost and total.
		constraint.gridx = 0; /* numero de columna */
		constraint.gridy = 0; /* numero de fila */
		constraint.gridwidth = 6; /* ocupa seis columnas */
		constraint.anchor = GridBagConstraints.CENTER;
		this.add(getTitulos(), constraint); /* agrego el panel de titulos. */

		// Width goes back to 1 after the title; the two blank labels only pad columns 1 and 2.
		constraint.gridwidth = 1; /* size */
		constraint.gridx = 1; /* numero de columna */
		constraint.gridy = 0; /* numero de fila */
		this.add(new JLabel("      "), constraint);
		constraint.gridx = 2; /* numero de columna */
		constraint.gridy = 0; /* numero de fila */
		this.add(new JLabel("      "), constraint);

		/* agrego el label */
		constraint.gridx = 0;
		constraint.gridy = 1;
		constraint.anchor = GridBagConstraints.EAST;
		this.add(Lactividad, constraint);

		/* agrego el combo a la colocacion */
		constraint.gridx = 1;
		constraint.gridy = 1;
		constraint.anchor = GridBagConstraints.WEST;
		this.add(actividad, constraint);

		/* agrego el label*/
		constraint.gridx = 4;
		constraint.gridy = 1;
		constraint.anchor = GridBagConstraints.EAST;
		this.add(Ldescripcion, constraint);

		/* agrego el textbox a la colocacion */
		constraint.gridx = 5;
		constraint.gridy = 1;
		constraint.anchor = GridBagConstraints.WEST;
		this.add(descripcion, constraint);
		/* siguiente fila */

		constraint.gridx = 0;
		constraint.gridy = 2;
		constraint.anchor = GridBagConstraints.EAST;
		this.add(Ljustificacion, constraint);

		/* agrego el textbox a la colocacion */
		constraint.gridx = 1;
		constraint.gridy = 2;
		constraint.anchor = GridBagConstraints.WEST;
		// This width of 3 carries over to later components until it is reset for row 3.
		constraint.gridwidth = 3;
		this.add(justificacion, constraint);

		/* siguiente fila */
		constraint.gridx = 0;
		constraint.gridy = 3;
		constraint.anchor = GridBagConstraints.EAST;
		constraint.gridwidth = 1;
		this.add(Lcantidad1, constraint);
		constraint.gridx = 1;
		constraint.gridy = 3;
		constraint.anchor = GridBagConstraints.WEST;
		this.add(cantidad1, constraint);
		constraint.gridx = 2;
		constraint.gridy = 3;
		constraint.anchor = GridBagConstraints.EAST;
		this.add(LcostoUnitario1, constraint);
		constraint.gridx = 3;
		constraint.gridy = 3;
		constraint.anchor = GridBagConstraints.WEST;
		this.add(costoUnitario1, constraint);

		constraint.gridx = 4;
		constraint.gridy = 3;
		constraint.anchor = GridBagConstraints.EAST;
		this.add(LValorTotal, constraint);
		constraint.gridx = 5;
		constraint.gridy = 3;
		constraint.anchor = GridBagConstraints.WEST;
		this.add(valorTotal, constraint);

	}

	protected void addListeners() {
		super.addListeners();
		
		actividad.addFocusListener(this);
		actividad.addItemListener(this);
	}

	public JPanel getTitulos()
	{
		JPanel jpencabezado=new JPanel();
		jpencabezado.add(jlencabezado);
		jpencabezado.setPreferredSize(new java.awt.Dimension(400,30));
		
		return jpencabezado;
	}
	
	/**
	 * The superclass builds the record; only the activity id is added here, taken from the combo's
	 * current selection.
	 */
	protected SbRegistroHSQLDB getRegistro() {
		SbRegistroHSQLDB rubro = super.getRegistro();

		((RegistroRubroMaestroDB) rubro).actividad_id = new Integer(
				actividad.getActualID());

		return rubro;
	}
	
	protected void setRegistro(SbRegistroHSQLDB registro) {
		super.getRegistro();
		
		if (((RegistroRubroMaestroDB) registro).actividad_id != null)
			actividad.setIndice(((RegistroRubroMaestroDB) registro).actividad_id.toString());
		else
			actividad.setSelectedIndex(-1);
		
		// The total is shown only when both strings are non-empty. Example: cantidad1 "3" and
		// costoUnitario1 "1500" give 4500. A non-numeric value throws NumberFormatException, and a
		// product beyond the long range wraps without warning.
		if (((RegistroRubroMaestroDB) registro).cantidad1 == null || 
				((RegistroRubroMaestroDB) registro).cantidad1.length() == 0)
			valorTotal.setValor("");		
		else {
			if (((RegistroRubroMaestroDB) registro).costoUnitario1 == null || 
					((RegistroRubroMaestroDB) registro).costoUnitario1.length() == 0)
				valorTotal.setValor("");
			else {
				Long multi1 = new Long(((RegistroRubroMaestroDB) registro).cantidad1);
				Long multi2 = new Long(((RegistroRubroMaestroDB) registro).costoUnitario1);
				
				Long resullong=Long.valueOf(multi1.longValue()*multi2.longValue());
			
				valorTotal.setValor(resullong.toString());
			}
		}
		
		// The superclass fills the shared fields after the activity and total are set.
		super.setRegistro(registro);
	}

	public void limpiar() {
		super.limpiar();
	}
	
	/**
	 * Ignores entidadId; reloads the activity combo exactly as cargarDatosIniciales does and
	 * clears the selection.
	 */
	public void setEntidad(Integer entidadId) {
		Object[] val = {Inicial.getProyectoId(), Inicial.subProyecto.getActualID()};
		Object[] cmp = {"proyectoId", "subProyectoId"};
		actividad.cargarComboArchivoOrdenadoFD("PRY_CRONOGRAMAS", cmp, val,
				"numeroActividad","numeroActividad");		
		actividad.setSelectedIndex(-1);
	}
	
	public void itemStateChanged(ItemEvent arg0) {
		
	}
	
	public void limpiarCargar() {
		super.limpiarCargar();
		// The total field is cleared here in addition to the inherited reset.
		valorTotal.setValor("");		
	}
}
