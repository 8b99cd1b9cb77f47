/*
 * Toolbar whose add(Action) overrides JToolBar's version. It wraps the action in an SbBoton and
 * returns that button without placing it on this toolbar.
 */
package ralvoto;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JToolBar;

import widgets.SbBoton;

public class SbBarraHerramientas extends JToolBar {

    public SbBarraHerramientas() {
        try {
            sbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    private void sbInit() {
        
    }
    public JButton add(Action a) {
        JButton b = new SbBoton(a);
        return b;
    }
}
