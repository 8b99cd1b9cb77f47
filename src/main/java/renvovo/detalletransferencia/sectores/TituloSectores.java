/*
 * Header panel for the sectores grid. It is a fixed 250x40 panel with null layout that places one
 * "Sectores" label by absolute bounds at x 300.
 */
package renvovo.detalletransferencia.sectores;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloSectores extends JPanel
{
	public TituloSectores()
	{
		setLayout(null);
		setOpaque(true);
		setPreferredSize(new Dimension(250,40));
		JLabel titulo= new JLabel("Sectores");
		titulo.setPreferredSize(new Dimension(80,20));
		titulo.setBounds(300, 10, 350, 30);
		this.add(titulo);
		this.setVisible(true);
	}
}
