/*
 * Builds the column header for the financial-situation table: an Indicador caption followed by the
 * three previous calendar years, oldest on the left. If the current year is N, the columns read
 * N-3, N-2 and N-1.
 */
package renvovo.situacionfinanciera;

import renvovo.Formulario2004;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Calendar;

import javax.swing.JLabel;
import javax.swing.JPanel;


public class TituloSituacionFinanciera extends JPanel
{

	private JLabel titulo1,titulo2,titulo3,titulo4;

	private FlowLayout alineacion;
	
	private Calendar fecha;

	public TituloSituacionFinanciera()
	{
		int anno1=0,anno2=0,anno3=0;

	    // The 40-pixel horizontal gap spaces the captions apart.
	    setLayout( new FlowLayout(FlowLayout.CENTER, 40, 5) );
		
	    Calendar fecha = Calendar.getInstance();
		anno1=fecha.get(Calendar.YEAR)-1;
		anno2=fecha.get(Calendar.YEAR)-2;
		anno3=fecha.get(Calendar.YEAR)-3;

		titulo1 = new JLabel("Indicador", JLabel.CENTER);
		titulo1.setPreferredSize( new Dimension(355,30) );
		// titulo2 holds the oldest year, N-3, and it is the caption left out for institution 14.
		titulo2 = new JLabel(anno3+"",JLabel.RIGHT);
		titulo2.setPreferredSize( new Dimension(50,30) );
		titulo3 = new JLabel(anno2+"",JLabel.RIGHT);
		titulo3.setPreferredSize( new Dimension(50,30) );
		titulo4 = new JLabel(anno1+"",JLabel.RIGHT);
		titulo4.setPreferredSize( new Dimension(50,30) );

        setPreferredSize( new Dimension(700,30) ); 
		
		add(titulo1);
		// Institution 14 does not show the oldest year
		if ((Formulario2004.getInstitucionId()).intValue()!=14)
		{	
			add(titulo2);
		}	
		add(titulo3);
		add(titulo4);

		this.setVisible(true);
	}
	

}
