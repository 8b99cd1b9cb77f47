/*
 * Draws a fixed header panel with the request caption label, which is placed by absolute bounds
 * because the layout is null.
 */
package renvovo.estimulostributarios.tramite;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloTramite extends JPanel {

	public TituloTramite(){
		setLayout(null);
		setOpaque(true);
		setPreferredSize(new Dimension(250,80));

		JLabel titulo = new JLabel("Tramitar Solicitud de: ");
		titulo.setPreferredSize(new Dimension(80,20));
		// With a null layout these bounds set the label's size and position, so the preferred size
		// set above is not used for placement.
		titulo.setBounds(200,10,350,30);
		add(titulo);

		setVisible(true);
	}

}
