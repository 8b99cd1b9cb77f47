/*
 * Draws the fixed column captions for the groups table, placing three labels by absolute
 * coordinates at x 80, 360 and 590 for the code, group and recognised columns.
 */
package renvovo.grupo;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloProductosServicios extends JPanel {
  
  
  public TituloProductosServicios()
  {
    this.setLayout(null);
    this.setPreferredSize(new Dimension(400, 40));
    this.setOpaque(true);
    
		JLabel titulo1 = new JLabel("C\u00f3digo");
		JLabel titulo2 = new JLabel("Grupo");
		JLabel titulo3 = new JLabel("Reconocido");
		
		titulo1.setBounds(80, 10, 120, 20);
    titulo2.setBounds(360, 10, 120, 20);
    titulo3.setBounds(590, 10, 100, 20);
    
  	this.add(titulo1);
    this.add(titulo2);
    this.add(titulo3);
     
    this.setVisible(true);
     
    
    
  }  
  
}
