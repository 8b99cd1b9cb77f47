/*
 * Header panel that places one caption at a fixed position above the category rows, using a null
 * layout with absolute bounds.
 */
package renvovo.analisismercado;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloCategoria extends JPanel
{
	public TituloCategoria()
	{
		setLayout(null);
		setOpaque(true);
		setPreferredSize(new Dimension(350,40));
		JLabel titulo = new JLabel("Categoría o clasificación");
		titulo.setPreferredSize(new Dimension(80,20));
		titulo.setBounds(220, 10, 350, 30);
		add(titulo);
		setVisible(true);
	}
}
