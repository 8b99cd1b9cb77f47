/*
 * Header panel for the destinatarios grid. It is a fixed 350x40 panel with null layout that places
 * one "Destinatarios" label by absolute bounds at x 280.
 */
package renvovo.detalletransferencia.destinatarios;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloDestinatario extends JPanel
{
	public TituloDestinatario()
	{
		setLayout(null);
		setOpaque(true);
		setPreferredSize(new Dimension(350,40));
		JLabel titulo= new JLabel("Destinatarios");
		titulo.setPreferredSize(new Dimension(80,20));
		titulo.setBounds(280, 10, 350, 30);
		this.add(titulo);
		this.setVisible(true);
	}
}
