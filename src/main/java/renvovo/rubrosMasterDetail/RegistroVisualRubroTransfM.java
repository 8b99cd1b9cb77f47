/*
 * Lays out a single-field variant of the rubro row: a header panel above a label reading
 * "Actividad: " next to the descripcion field. It relies on the base class for values, validation
 * and focus handling.
 */
package renvovo.rubrosMasterDetail;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import widgets.SbLabel;

public class RegistroVisualRubroTransfM extends RegistroVisualRubroMaestroBase {
	
	public RegistroVisualRubroTransfM(){
		super();		
		// Must be set before dibujar, which adds this label to the panel.
		Ldescripcion = new SbLabel("Actividad: ");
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
		 constraint.gridx = 0;
         constraint.gridy = 0;
         constraint.gridwidth = 2;
         this.add(getTitulos(), constraint);
         
         constraint.gridwidth = 1;
         constraint.gridx = 1;
         constraint.gridy = 0;
         // Blank spacer labels placed in row 0, sharing it with the header.
         this.add(new JLabel("      "), constraint);
         constraint.gridx = 2;
         constraint.gridy = 0;
         this.add(new JLabel("      "), constraint);
         
         constraint.gridx = 0;
         constraint.gridy = 1;
         constraint.anchor = GridBagConstraints.LINE_END;
         this.add(Ldescripcion, constraint);
         constraint.gridx = 1;
         constraint.gridy = 1;
         constraint.anchor = GridBagConstraints.LINE_START;
         this.add(descripcion, constraint);
         
         // justificacion is never placed in this layout, so it is marked not required here,
         // overriding the constructor. descripcion stays required.
         justificacion.setRequerido(false);
         descripcion.setRequerido(true);
	}
		
	/**
	 * Each call wraps the shared header label in a new 400x30 panel; a Swing component has one
	 * parent, so a second call moves the label away from the first panel.
	 */
	public JPanel getTitulos(){
		JPanel jpencabezado = new JPanel();
		jpencabezado.add(jlencabezado);
		jpencabezado.setPreferredSize(new Dimension(400,30));		
		return jpencabezado;		
	}


}
