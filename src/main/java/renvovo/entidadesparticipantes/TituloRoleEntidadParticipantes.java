/*
 * Header strip for the roles table: a panel with null layout whose three column labels sit at
 * fixed coordinates.
 */
package renvovo.entidadesparticipantes;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloRoleEntidadParticipantes extends JPanel{
    private JLabel titulo1;
    private JLabel titulo2;
    private JLabel titulo3;

    public TituloRoleEntidadParticipantes(){
        setLayout(null);
        setPreferredSize( new Dimension(500,40) );
        setBounds(1,10,780,40);
        setOpaque(true) ;

        titulo1 = new JLabel("Entidad");
        titulo2 = new JLabel("Tipo Entidad");
        titulo3 = new JLabel("Responsabilidades");

        // With null layout nothing is arranged automatically, so each label needs explicit bounds;
        // a label added without them would have zero size.
        add(titulo1); titulo1.setBounds(110,5,120,30);
        add(titulo2); titulo2.setBounds(300,5,80,30);
        add(titulo3); titulo3.setBounds(510,5,120,30);

        setVisible(true);
    }
}
