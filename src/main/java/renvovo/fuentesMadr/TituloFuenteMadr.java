/*
 * Builds the header over the sources table: four labels at fixed x positions in a null layout,
 * placed over the Fuente, Referencia, Sitio Web and Consultada columns.
 */
package renvovo.fuentesMadr;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloFuenteMadr extends JPanel
{
	public TituloFuenteMadr()
	{
		setLayout(null);
		setOpaque(true);
		setPreferredSize(new Dimension(350,40));

		JLabel nombre = new JLabel("Fuente");
		nombre.setBounds(100, 10, 220, 30);

		JLabel referencia = new JLabel("Referencia");
		referencia.setBounds(290, 10, 200, 30);

		JLabel dir = new JLabel("Sitio Web");
		dir.setBounds(470, 10, 160, 30);

		JLabel check = new JLabel("Consultada");
		check.setBounds(570, 10, 80, 30);

		add(nombre);
		add(referencia);
		add(dir);
		add(check);
		setVisible(true);
	}
}
