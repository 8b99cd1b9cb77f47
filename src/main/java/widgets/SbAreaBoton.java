/*
 * Borderless, unfilled button with a hand cursor, placed at absolute coordinates to make a screen
 * region clickable.
 */
package widgets;

import java.awt.Color;
import java.awt.Cursor;

import javax.swing.JButton;

public class SbAreaBoton extends JButton {

    public SbAreaBoton(int xi, int yi,int alto,int largo) {
        setSize(largo,alto);
        setVisible(true);
        // Width is largo and height is alto.
        setBounds(xi,yi,largo,alto);
        setEnabled(true);
        Color prueba = new Color(255,255,255,255);
        setBackground(prueba);
        setBorderPainted(false);
        setFocusPainted(false);
        setContentAreaFilled(false);
        setCursor(new Cursor(Cursor.HAND_CURSOR));
    }
}
