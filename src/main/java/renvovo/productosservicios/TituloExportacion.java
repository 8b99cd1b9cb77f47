package renvovo.productosservicios;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Título al la entrada de productos o servicios de la vista
 *
 */
public class TituloExportacion extends JPanel 
{
	/**
	 * Crea el título con label anclado
	 * 
	 *
	 */
	public TituloExportacion()
	{
		setLayout(null);
		setOpaque(true);
		setPreferredSize(new Dimension(350,40));
		JLabel titulo = new JLabel("Productos o Servicios de exportación ");
		titulo.setPreferredSize(new Dimension(80,20));
		titulo.setBounds(220,10,350,30);
		add(titulo);
		setVisible(true);
	}
}
