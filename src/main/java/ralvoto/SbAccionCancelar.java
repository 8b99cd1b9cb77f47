/*
 * Swing action labelled "Cancelar" that calls cancelar() on the dialog passed to its constructor
 * each time it fires. It pairs with the accept action, which holds the same dialog reference.
 */
package ralvoto;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class SbAccionCancelar extends AbstractAction {

    private SbDialogo dialogo = null;

    public SbAccionCancelar(SbDialogo dialogo) {
        try {
            sbInit(dialogo);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    private void sbInit(SbDialogo dialogo) {

        putValue(Action.NAME, "Cancelar");  
        putValue(Action.SHORT_DESCRIPTION, "Cancelar");
        this.dialogo = dialogo;

    }
    public void actionPerformed(ActionEvent e) {

        this.dialogo.cancelar();        
        
    }
}
