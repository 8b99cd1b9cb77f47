package widgets;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * Esta clase hereda las caracteristicas de un boton JButton y se construye a partir de una accion.
 */
public class SbBoton extends JButton {
    public SbBoton(Action arg0) {
        super(arg0);
    }
}
