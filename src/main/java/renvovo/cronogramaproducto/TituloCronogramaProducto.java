/*
 * Builds a fixed header row for a product schedule table: six centered labels with column
 * captions, each given a preferred width (80, 380, 67, 67, 67 and 85 pixels, all 40 high) and laid
 * out left to right by a centered FlowLayout with 5-pixel gaps, inside a panel that asks for 700
 * by 45.
 */
package renvovo.cronogramaproducto;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloCronogramaProducto extends JPanel{
	
	private JLabel nactividad;
	private JLabel actividad;
	private JLabel duracion;	
	private JLabel inicio;	
	private JLabel finl;
	private JLabel smes;
	FlowLayout alineacion;
	
	public TituloCronogramaProducto(){
		
		setLayout( new FlowLayout( FlowLayout.CENTER, 5,5 ));				
		setPreferredSize( new Dimension( 700, 45 ) );
				
		// HTML markup lets this caption break over two lines within the 40-pixel label height.
		nactividad = new JLabel("<html><Body><center>No.<br>Actividad</Body></html>",JLabel.CENTER);
		nactividad.setPreferredSize( new Dimension( 80, 40 ) );		
		
		actividad = new JLabel("Actividad ",JLabel.CENTER);
		actividad.setPreferredSize( new Dimension( 380, 40 ) );
		
		duracion = new JLabel("Duraci\u00f3n ",JLabel.CENTER);
		duracion.setPreferredSize( new Dimension( 67, 40 ) );		
				
		inicio = new JLabel("Inicio ",JLabel.CENTER);
		inicio.setPreferredSize( new Dimension( 67, 40 ) );				
		
		finl = new JLabel("Final ",JLabel.CENTER);
		finl.setPreferredSize( new Dimension(67,40 ) );
				
		smes = new JLabel("<html><center>Ejecuci\u00f3n<p>en</p></center></htlm>",JLabel.CENTER);
		smes.setPreferredSize( new Dimension( 85, 40 ) );
				
		add(nactividad);
		add(actividad);
		add(duracion);		
		add(inicio);
		add(finl);
		add(smes);
		
		setVisible(true);
	}

}
