/*
 * Swing action labelled "Aceptar" that calls aceptar() on the dialog given to its constructor each
 * time it fires. That dialog, stored during construction, is its only state.
 */
package ralvoto;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class SbAccionAceptar extends AbstractAction {

    private SbDialogo dialogo = null;

    public SbAccionAceptar(SbDialogo dialogo) {
        try {
            sbInit(dialogo);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    private void sbInit(SbDialogo dialogo) {

        putValue(Action.NAME, "Aceptar");  
        putValue(Action.SHORT_DESCRIPTION, "Aceptar");
        this.dialogo = dialogo;

    }
    public void actionPerformed(ActionEvent e) {

        this.dialogo.aceptar();        
        
    }
}
