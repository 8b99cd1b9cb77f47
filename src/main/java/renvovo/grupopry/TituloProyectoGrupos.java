/*
 * Header panel that uses a null layout, placing fixed labels (Entidad, Código, Grupo, Reconocido)
 * at absolute coordinates above the row columns.
 */
package renvovo.grupopry;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloProyectoGrupos extends JPanel{
    public TituloProyectoGrupos() {
        setLayout(null);
        setPreferredSize(new Dimension(400, 40));
        setOpaque(true);
        JLabel titulo1 = new JLabel("Entidad");
        JLabel titulo2 = new JLabel("C\u00f3digo");
        JLabel titulo3 = new JLabel("Grupo");
        JLabel titulo4 = new JLabel("Reconocido");
        titulo1.setBounds(168, 10, 120, 20);
        // The offsets are written as sums. For example, 285+85 puts Código at x = 370.
        titulo2.setBounds(285+85, 10, 100, 20);
        titulo3.setBounds(475+85, 10, 120, 20);
       titulo4.setBounds(550+140, 10, 80, 20);
        add(titulo1);
        add(titulo2);
        add(titulo3);
        add(titulo4);
        setVisible(true);
    }
}
