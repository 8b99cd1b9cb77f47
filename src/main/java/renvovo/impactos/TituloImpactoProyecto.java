/*
 * Draws the caption row over the impact rows, choosing captions and widths by institution id. For
 * institution 20 it shows a narrower Descripción, adds Análisis/Justificación and a wider Linea
 * Base caption, and leaves out Descriptivo and Supuestos. Other institutions get a wide
 * Descripción plus those two columns, all placed in a centered flow with 20-pixel gaps.
 */
package renvovo.impactos;

import renvovo.Formulario2004;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloImpactoProyecto extends JPanel {
	
	private JLabel titulo1;
	private JLabel titulo2;
	private JLabel titulo3;
	private JLabel titulo4;
	private JLabel titulo5;
	private JLabel titulo6;
	private JLabel titulo7;
	private JLabel titulo8;
	private JLabel titulo9;
	
	public TituloImpactoProyecto() {
		super();		
		this.setPreferredSize(new Dimension(740, 40));
		this.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 5));
		
		// Each of the three checks reads the institution id anew.
		if(Formulario2004.getInstitucionId().intValue()==20){
			titulo1 = new JLabel("Descripción", JLabel.CENTER);
			titulo1.setPreferredSize(new Dimension(180, 30));	
			
			titulo7 = new JLabel("Análisis/Justificación", JLabel.CENTER);
			titulo7.setPreferredSize(new Dimension(180, 30));
		}else{
			titulo1 = new JLabel("Descripción", JLabel.CENTER);
			titulo1.setPreferredSize(new Dimension(270, 30));
		}
			
		// The HTML break splits each caption onto two lines, and the 30-pixel height leaves room
		// for both.
		titulo2 = new JLabel("<html><center>Año<p>base</html>", JLabel.CENTER);
		titulo2.setPreferredSize(new Dimension(70, 30));

		titulo3 = new JLabel("<html><center>Año<p>medición</html>", JLabel.CENTER);
		titulo3.setPreferredSize(new Dimension(70, 30));	
		if(Formulario2004.getInstitucionId().intValue()!=20){
			titulo4 = new JLabel("<html><center>Medición<p>base</html>", JLabel.CENTER);
			titulo4.setPreferredSize(new Dimension(70, 30));
		}else{
			titulo4 = new JLabel("<html><center>Linea<p>Base</html>", JLabel.CENTER);
			titulo4.setPreferredSize(new Dimension(80, 30));
		}
		titulo5 = new JLabel("<html><center>Impacto<p>esperado</html>", JLabel.CENTER);
		titulo5.setPreferredSize(new Dimension(70, 30));
		
		titulo6 = new JLabel("<html><center>%<p>variación</html>", JLabel.CENTER);
		titulo6.setPreferredSize(new Dimension(70, 30));
		
		
		// Both labels are built for every institution but added only when the id is not 20.
		titulo8 = new JLabel("Descriptivo", JLabel.CENTER);
		titulo8.setPreferredSize(new Dimension(185, 30));		
		
		titulo9 = new JLabel("Supuestos", JLabel.CENTER);
		titulo9.setPreferredSize(new Dimension(185, 30));
		
		// The add order, not the label numbering, sets the left-to-right order, so titulo4 sits
		// between titulo2 and titulo3.
		add(titulo1);
		if(Formulario2004.getInstitucionId().intValue()==20){
			add(titulo7);
		}
		add(titulo2);
		add(titulo4);
		add(titulo3);
		add(titulo5);
		add(titulo6);
		if(Formulario2004.getInstitucionId().intValue()!=20){
			add(titulo8);			
			add(titulo9);	
		}
	}
}
