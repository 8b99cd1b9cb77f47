/*
 * Lays out a travel variant of the rubro row in four grid columns. The header spans the top, and
 * labelled field pairs sit on three rows: place and justification, stay cost and days, fare and
 * persons. dibujar also renames the validation messages and marks all six shown fields required.
 * Values, validation and focus handling come from the base class, and proveedor is never placed.
 */
package renvovo.rubrosMasterDetail;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

import widgets.SbLabel;

public class RegistroVisualRubroViajesM extends RegistroVisualRubroMaestroBase {
		
	public RegistroVisualRubroViajesM(){
		super();		
		// Labels are assigned before dibujar adds them. Lproveedor stays null because proveedor is
		// never laid out.
		Ldescripcion = new SbLabel("Lugar: ");
		Ljustificacion = new SbLabel("Justificación: ");
		Lcantidad1 = new SbLabel("No. días: ");
		Lcantidad2 = new SbLabel("No. personas: ");
		LcostoUnitario1 = new SbLabel("Costo pasaje por persona: ");
		LcostoUnitario2 = new SbLabel("Costo estadía por persona: ");
		cargarDatosIniciales();
		 addListeners();
		 addValidaciones();
		 dibujar();
	}
	
	protected void cargarDatosIniciales() {}

	protected void addValidaciones() {}

	protected void dibujar() {
		this.setLayout(new GridBagLayout());
		GridBagConstraints constraint = new GridBagConstraints();
		// Adds 5 pixels on the left and 2 below every cell, since the same constraint object is
		// reused for each add.
		constraint.insets= new Insets(0, 5, 2, 0);
		 constraint.gridx = 0;
         constraint.gridy = 0;
         constraint.gridwidth = 4;
         // The header spans all four columns of the field grid.
         this.add(getTitulos(), constraint);
         
         constraint.gridwidth = 1;
         constraint.gridx = 1;
         constraint.gridy = 0;
         this.add(new JLabel("      "), constraint);
         constraint.gridx = 2;
         constraint.gridy = 0;
         this.add(new JLabel("      "), constraint);
         
         // Each pair puts its label right-aligned in an even column and its field left-aligned in
         // the next column.
         constraint.gridx = 0;
         constraint.gridy = 1;
         constraint.anchor = GridBagConstraints.EAST;
         this.add(Ldescripcion, constraint);
         constraint.gridx = 1;
         constraint.gridy = 1;
         constraint.anchor = GridBagConstraints.WEST;
         // Replaces the constructor's message; this text is what validar names in its "required"
         // dialog.
         descripcion.setMensaje("Lugar ");
         descripcion.setRequerido(true);
         this.add(descripcion, constraint);

         constraint.gridx = 2;
         constraint.gridy = 1;
         constraint.anchor = GridBagConstraints.EAST;
         this.add(Ljustificacion, constraint);
         constraint.gridx = 3;
         constraint.gridy = 1;
         constraint.anchor = GridBagConstraints.WEST;
         justificacion.setMensaje("Justificación ");
         justificacion.setRequerido(true);
         this.add(justificacion, constraint);         
         
         constraint.gridx = 0;
         // Only rows 0, 1, 3 and 5 hold components; GridBagLayout gives the empty rows 2 and 4 no
         // height.
         constraint.gridy = 3;
         constraint.anchor = GridBagConstraints.EAST;
         this.add(LcostoUnitario2, constraint);
         constraint.gridx = 1;
         constraint.gridy = 3;
         constraint.anchor = GridBagConstraints.WEST;
         costoUnitario2.setMensaje("Costo estadía por persona ");
         costoUnitario2.setRequerido(true);
         this.add(costoUnitario2, constraint);         

         constraint.gridx = 2;
         constraint.gridy = 3;
         constraint.anchor = GridBagConstraints.EAST;
         this.add(Lcantidad1, constraint);
         constraint.gridx = 3;
         constraint.gridy = 3;
         constraint.anchor = GridBagConstraints.WEST;
         cantidad1.setMensaje("No. días: ");
         // Required here, unlike in the constructor, so validar rejects the row while the number
         // of days is empty, unless the row is new and untouched.
         cantidad1.setRequerido(true);
         this.add(cantidad1, constraint);         
         
         constraint.gridx = 0;
         constraint.gridy = 5;
         constraint.anchor = GridBagConstraints.EAST;
         this.add(LcostoUnitario1, constraint);
         constraint.gridx = 1;
         constraint.gridy = 5;
         constraint.anchor = GridBagConstraints.WEST;
         costoUnitario1.setMensaje("Costo pasaje por persona ");
         costoUnitario1.setRequerido(true);
         this.add(costoUnitario1, constraint);         

         constraint.gridx = 2;
         constraint.gridy = 5;
         constraint.anchor = GridBagConstraints.EAST;
         this.add(Lcantidad2, constraint);
         constraint.gridx = 3;
         constraint.gridy = 5;
         constraint.anchor = GridBagConstraints.WEST;
         cantidad2.setMensaje("No. personas ");
         cantidad2.setRequerido(true);
         this.add(cantidad2, constraint);         
	}
	
	/**
	 * Each call wraps the shared header label in a new 400x30 panel, moving the label out of any
	 * earlier one, since a Swing component has a single parent.
	 */
	public JPanel getTitulos(){
		JPanel jpencabezado = new JPanel();
		jpencabezado.add(jlencabezado);
		jpencabezado.setPreferredSize(new Dimension(400,30));		
		return jpencabezado;		
	}



}
