/*
 * Header panel with two captions at fixed x positions 80 and 300 in a null layout, each 120 by 20
 * pixels.
 */
package renvovo.analisismercado;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloDescripcion extends JPanel
{
	public TituloDescripcion()
	{
		setLayout(null);
		setPreferredSize(new Dimension(400,40));
		setOpaque(true);

		JLabel titulo1 = new JLabel("Producto o Servicio");
		JLabel titulo2 = new JLabel("Código CIIU");
		titulo1.setBounds(80, 10, 120, 20);
		titulo2.setBounds(300, 10, 120, 20);
		add(titulo1);
		add(titulo2);
		setVisible(true);
	}
}
