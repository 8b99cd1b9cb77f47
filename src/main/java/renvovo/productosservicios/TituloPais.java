package renvovo.productosservicios;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Título al la entrada de países de la vista
 *
 */
public class TituloPais extends JPanel 
{
	/**
	 * Crea el título con label anclado
	 * 
	 *
	 */
	public TituloPais()
	{
		setLayout(null);
		setOpaque(true);
		setPreferredSize(new Dimension(350,40));
		JLabel titulo = new JLabel("Países destino de las exportaciones");
		titulo.setPreferredSize(new Dimension(80,20));
		titulo.setBounds(220,10,350,30);
		add(titulo);
		setVisible(true);
	}
}
