/*
 * Builds a 400 by 40 pixel header panel with no layout manager, showing the label "Cobertura" at
 * position 280,10, sized 120 by 20.
 */
package renvovo.detalletransferencia.cobertura;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloCobertura extends JPanel
{
    public TituloCobertura()
    {
        super();
        this.setLayout(null);
        this.setPreferredSize( new Dimension( 400 , 40 ) );
        this.setOpaque(true);
        JLabel titulo2 = new JLabel("Cobertura");
        
        titulo2.setBounds( 280, 10, 120, 20 );
        
        this.add(titulo2);
        
        this.setVisible(true);
    }
}
