/*
 * Header panel with absolute positioning for the other-results rows. It places four left-aligned
 * headings: Resultado, Descripción, Cantidad and Beneficiario.
 */
package renvovo.resultados;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloResultadosPatentes extends JPanel {

	private JLabel titulo1, titulo2, titulo3, titulo4;

	public TituloResultadosPatentes() {
		setLayout(null);
		setPreferredSize(new Dimension(625, 40));
		titulo1 = new JLabel("Resultado");
		titulo2 = new JLabel("Descripción");
		titulo3 = new JLabel("Cantidad");
		titulo4 = new JLabel("Beneficiario");

		add(titulo1); titulo1.setBounds(75, 15, 120, 20);
		add(titulo2); titulo2.setBounds(285, 15, 120, 20);
		add(titulo3); titulo3.setBounds(467, 15, 220, 20);
		// Beneficiario starts at y 5 with height 35 instead of 15 and 20, so its text sits higher
		// and has more vertical room than the other headings.
		add(titulo4); titulo4.setBounds(620, 5, 220, 35);

	}

}
