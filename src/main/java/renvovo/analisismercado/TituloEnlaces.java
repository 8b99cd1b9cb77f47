/*
 * Header panel above the link rows, with a null layout placing captions at x 120, 400 and 600 for
 * the name, web site and check box columns.
 */
package renvovo.analisismercado;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloEnlaces extends JPanel
{
	public TituloEnlaces()
	{
		setLayout(null);
		setOpaque(true);
		setPreferredSize(new Dimension(350,40));

		// With a null layout, setBounds sets the label size and the preferred size is not used for
		// placement.
		JLabel nombre = new JLabel("Nombre ");
		nombre.setPreferredSize(new Dimension(80,20));
		nombre.setBounds(120, 10, 350, 30);

		JLabel dir = new JLabel("Sitio Web ");
		dir.setPreferredSize(new Dimension(80,20));
		dir.setBounds(400, 10, 350, 30);

		JLabel check = new JLabel("Seleccionar ");
		check.setPreferredSize(new Dimension(80,20));
		check.setBounds(600, 10, 350, 30);

		add(nombre);
		add(dir);
		add(check);
		setVisible(true);
	}
}
