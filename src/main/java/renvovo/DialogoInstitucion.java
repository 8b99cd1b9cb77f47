/*
 * Shows a label above a caller-supplied institution combo box, and on acceptance stores the
 * selected institution's id in Formulario2004, opens Inicial with the selection's attached value,
 * then disposes the dialog.
 */
package renvovo;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import ralvoto.SbAccionAceptar;
import ralvoto.SbDialogo;

import widgets.SbBoton;
import widgets.SbComboBox;
import widgets.SbLabel;

public class DialogoInstitucion extends SbDialogo {
	
	private SbComboBox instituciones = null;
	private SbLabel labelInstitucion = null;
	private GridBagConstraints constraints;
	public DialogoInstitucion(SbComboBox instituciones) {
		
		// The combo box is the caller's own instance, so the preferred size set below changes it
		// for the caller too.
		this.instituciones = instituciones;
		addBoton(new SbBoton(new SbAccionAceptar(this)));
		labelInstitucion = new SbLabel("Presentar Proyecto a la Instituci\u00f3n: ");
		this.instituciones.setPreferredSize(new Dimension(180,20));
		constraints = new GridBagConstraints();
		this.setTitle("Instituci\u00f3n");
		this.setMensajeEstado("Selecci\u00f3n de la Instituci\u00f3n");
		getPanelContenido().setLayout(new GridBagLayout());
		getPanelContenido().setPreferredSize(new Dimension(300,120));
		
		constraints.gridx=0;
		constraints.gridy=0;
		constraints.insets = new Insets(0,0,20,0);
		constraints.anchor=GridBagConstraints.CENTER;
		getPanelContenido().add(labelInstitucion,constraints);
		// RELATIVE puts the combo box in the next row under the label, reusing column 0 and the
		// 20-pixel bottom inset.
		constraints.gridy=GridBagConstraints.RELATIVE;
		getPanelContenido().add(this.instituciones,constraints);
		setTerminar(true);
	}
	private Integer getInstitucionId(){
		return Integer.valueOf(instituciones.getActualID());
	}
	
	private String getInstitucionIcono(){
		// Reads the value attached to the currently selected index.
		return instituciones.getValorAnexo(instituciones.getSelectedIndex());
	}
	
	/**
	 * Se ejecuta al pulsar el botón Aceptar de la pantalla
	 */
	public void aceptar() {
		// The id is stored before Inicial is created, and the dialog is disposed only afterwards.
		Formulario2004.setInstitucionId(getInstitucionId());
		new Inicial(getInstitucionIcono());
		this.dispose();
	}
}
