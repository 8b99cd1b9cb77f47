/*
 * Header panel that places the "Ciudad - Región" and "%" titles above the coverage columns.
 */
package renvovo.cobertura;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloCobertura extends JPanel{

	private JLabel titulo1 ;
	private JLabel titulo2 ;
	

	public TituloCobertura(){
		// With a null layout, the preferred size and bounds alone decide placement.
		setLayout(null);
		setPreferredSize(new Dimension(600,30));
		
		titulo1 = new JLabel("Ciudad - Región",JLabel.CENTER);
		titulo2 = new JLabel("%");
		
		
		this.add(titulo1);
		titulo1.setBounds(200,5,200,20);
		this.add(titulo2);
		titulo2.setBounds(525,5,80,20);
		
	}

}
