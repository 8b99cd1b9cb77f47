/*
 * Column heading panel for the coverage rows. Two labels at fixed positions head the city–region
 * column and the percentage column, and the panel's preferred size is 600 by 30.
 */
package renvovo.coberturaSub;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloCoberturaSub extends JPanel {

    private JLabel titulo1;
	private JLabel titulo2;
    
    public TituloCoberturaSub() {
        super();
        // With a null layout the setBounds calls below fix where each heading sits above its
        // column.
        this.setLayout(null);
        this.setPreferredSize(new Dimension(600,30));
        this.titulo1=new JLabel("Ciudad - Región",JLabel.CENTER);
        this.titulo2=new JLabel("%");
        this.add(this.titulo1);
        this.titulo1.setBounds(190,5,200,20);
        this.add(this.titulo2);
        this.titulo2.setBounds(467,5,80,20);
    }

}
