/*
 * Builds a fixed-size 400x50 header strip holding four column captions for an occupational-level
 * table. The layout manager is removed, so each caption is placed by absolute bounds. The HTML
 * captions wrap onto two centered lines.
 */
package renvovo.nivelocupacional;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloNivelOcupacional extends JPanel{
   
    public TituloNivelOcupacional() {
        super();
        setLayout(null);
        setPreferredSize(new Dimension(400, 50));
        setOpaque(true);
        JLabel titulo1 = new JLabel("Nivel");
		JLabel titulo2 = new JLabel("<html><Body><center><p>No. Total de</p>Empleados</Body></html>");
		JLabel titulo3 = new JLabel("<html><Body><center><p>No.</p>Vinculados</Body></html>");
		JLabel titulo4 = new JLabel("<html><Body><center><p>No.</p>Contratistas</Body></html>");        
       
        // With a null layout these bounds alone decide placement, and the add order below changes
        // no positions. The total-employees caption at x=565 sits next to the x=570 field placed
        // by panelTotalesNivelocupacional.
        titulo1.setBounds(200, 10, 120, 20);
        titulo2.setBounds(565, 5, 120, 30);
        titulo3.setBounds(415, 5, 120, 30);
        titulo4.setBounds(487, 5, 120, 30);        
        
        
        add(titulo1);
        add(titulo3);
        add(titulo4);
        add(titulo2);
       
        
        setVisible(true);
    }    
}
