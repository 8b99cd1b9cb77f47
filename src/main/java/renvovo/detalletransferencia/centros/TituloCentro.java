/*
 * Builds a fixed 350 by 40 pixel header panel with no layout manager, holding the single label
 * "Centros" placed at absolute coordinates.
 */
package renvovo.detalletransferencia.centros;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloCentro extends JPanel
{
    public TituloCentro()
    {
        super();
        this.setLayout( null );
        this.setOpaque( true );
        this.setPreferredSize(new Dimension(350, 40 ));
        JLabel titulo = new JLabel("Centros");
        titulo.setPreferredSize(new Dimension(80, 20));
        titulo.setBounds( 280, 10, 350, 30);
        
        this.add( titulo );
        this.setVisible( true );
    }
}
