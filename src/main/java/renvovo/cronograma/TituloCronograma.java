/*
 * Header panel of five centered column titles in a centered FlowLayout with 5-pixel gaps. The
 * titles are number, activity, start, end and execution unit, at preferred widths 80, 380, 67, 67
 * and 85 and all 40 pixels high, inside a 700x45 preferred panel.
 */
package renvovo.cronograma;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class TituloCronograma extends JPanel 
{
	private JLabel nactividad;
	private JLabel actividad;
	private JLabel inicio;
	private JLabel finl;
	private JLabel smes;
	FlowLayout alineacion ; 
	public TituloCronograma()
	{
		super();	
		setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
		setPreferredSize(new Dimension(700, 45));

		// HTML markup splits the title over two lines so it fits the narrow 80-pixel column.
		nactividad = new JLabel("<html><Body><center>No.<br>Actividad</Body></html>",SwingConstants.CENTER);
		nactividad.setPreferredSize( new Dimension(80,40));

		actividad = new JLabel("Actividad ",SwingConstants.CENTER);
		actividad.setPreferredSize( new Dimension(380,40));
		
		inicio = new JLabel("Inicio ",SwingConstants.CENTER);
		inicio.setPreferredSize( new Dimension(67,40));

		finl = new JLabel("Final ",SwingConstants.CENTER);
		finl.setPreferredSize( new Dimension(67,40));		

		smes = new JLabel("<html><center>Ejecución<p>en</p></center></htlm>",SwingConstants.CENTER);
		smes.setPreferredSize( new Dimension(85,40));
		
		add(nactividad);
		add(actividad);
		add(inicio);
		add(finl);
		add(smes);
		setVisible(true);
	}

}
