/*
 * Builds a centred header strip with four captions of equal 120x15 size (Especie, Dinero,
 * Financiado, Total), laid out left to right by a FlowLayout with 5-pixel gaps.
 */
package renvovo.rubrosMasterDetail;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;



public class TituloRubrosTotalesDetalles extends JPanel
{

	private String Institucion = null;

	private JLabel financiacionMixta, financiador, entidadResponsable, titulo1, titulo2, financiado, titulo6, titulo7, contrapartida, titulo9, titulo10;

	public TituloRubrosTotalesDetalles()
	{
	    setLayout( new FlowLayout(FlowLayout.CENTER, 5, 5) );
		
	    // Each caption gets the same preferred size, so the four columns keep the same width
	    // whatever the caption length.
	    contrapartida = new JLabel("Especie", JLabel.CENTER);
		contrapartida.setPreferredSize( new Dimension(120,15) );
		titulo2 = new JLabel("Dinero", JLabel.CENTER);
		titulo2.setPreferredSize( new Dimension(120,15) );
		financiado = new JLabel("Financiado", JLabel.CENTER);
		financiado.setPreferredSize( new Dimension(120,15) );
		titulo6 = new JLabel("Total", JLabel.CENTER);
		titulo6.setPreferredSize( new Dimension(120,15) );
		
		add(contrapartida);
		add(titulo2);
		add(financiado);
		add(titulo6);
		
		this.setVisible(true);
	}


}
