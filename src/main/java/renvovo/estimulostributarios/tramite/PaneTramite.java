/*
 * Builds a panel with a caption label and a required combo box for choosing the request to
 * process, laid out with a grid bag. The constructor creates both widgets, places them through
 * ubicarComponentes and then calls cargarDatos; getTramite hands the combo to callers.
 */
package renvovo.estimulostributarios.tramite;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import ralvoto.SbPanelContenido;

import widgets.SbComboBox;
import widgets.SbLabel;

public class PaneTramite extends SbPanelContenido {
	private SbLabel Ltitulo;
	private SbComboBox tramite;

	/**
	 * One constraints object is reused for both widgets, so ubicarComponentes changes its fields
	 * between the two add calls.
	 */
	private GridBagConstraints constraints;

	public PaneTramite() {
		constraints = new GridBagConstraints();
		setLayout(new GridBagLayout());

		Ltitulo = new SbLabel("Tramitar Solicitud de:");
		tramite = new SbComboBox();
		tramite.setMensaje("Extención de Iva");
                tramite.setPreferredSize(new Dimension(290, 20));
		tramite.setRequerido(true);
		
		ubicarComponentes();
		cargarDatos();
	}

	private void cargarDatos() {
		
	}

	private void ubicarComponentes() {
		constraints.insets = new Insets(5, 2, 0, 10);
                constraints.gridx = 0;
                constraints.gridy = 0;
                constraints.gridwidth = GridBagConstraints.REMAINDER;
                constraints.anchor = GridBagConstraints.FIRST_LINE_START;
                add(Ltitulo, constraints);
                // The label spans the whole first row, so RELATIVE puts the combo on the next row,
                // and gridx 1 with width 1 indents it one column from the label.
                constraints.gridy = GridBagConstraints.RELATIVE;
                constraints.gridx = 1;
                constraints.gridwidth = 1;
                add(tramite, constraints);
	}

	/**@requires tramite!=null;
	 */
	/**@ensures \result!=null;
	 */
	public SbComboBox getTramite() {
		return tramite;
	}
        
        
}
