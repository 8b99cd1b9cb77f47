/*
 * Column header panel with two labels placed at fixed pixel positions above the type and quantity
 * fields. When the institution id is 20, both label texts change and the second label moves 10
 * pixels left.
 */
package renvovo.tipopersonal;

import renvovo.Formulario2004;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloTipoPersonal extends JPanel {

private JLabel titulo1;
private JLabel titulo2;

    public TituloTipoPersonal() {
        
        // With a null layout the setBounds calls below alone decide where the labels appear.
        setLayout(null);
        setPreferredSize(new Dimension(600,28));
        setOpaque(true);
        
        titulo1 = new JLabel("Tipo personal ");
   	if (Formulario2004.getInstitucionId().intValue()==20) 	
 	    titulo1.setText("Rol Proyecto");	    	
  	titulo2 = new JLabel("Total ");
   	if (Formulario2004.getInstitucionId().intValue()==20) 
       	   titulo2 = new JLabel("Cantidad ");
       	
	add(titulo1);
	titulo1.setBounds(240,5,120,20);
        
	add(titulo2);
	titulo2.setBounds(445,5,80,20);		
	
	if (Formulario2004.getInstitucionId().intValue()==20)
	    titulo2.setBounds(435,5,80,20);  
        
        setVisible(true);
    }
}
