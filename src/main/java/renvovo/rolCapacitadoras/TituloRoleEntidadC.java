/*
 * Header panel with absolute layout that places the single label "Capacitador" at fixed
 * coordinates in a strip 780 pixels wide.
 */
package renvovo.rolCapacitadoras;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloRoleEntidadC  extends JPanel{	
	
    private JLabel titulo1;
	
	public TituloRoleEntidadC(){
		setLayout(null);
		setPreferredSize(new Dimension(500, 40));		
		setBounds(1,10,780,40);
		setOpaque(true);		
	
		titulo1 = new JLabel("Capacitador");
        
        add(titulo1);

        titulo1.setBounds(260,5,120,30);
   

		setVisible(true);	
	}
}
