/*
 * Action with an icon, a tooltip and mnemonic P that jumps the form to its first record. The jump
 * happens only after the handler's validar() returns true. The handler comes from
 * setFuncionalidadForma and must be set before the action is used.
 */
package ralvoto;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

public class SbAccionPrimero extends AbstractAction {

    private SbFuncionalidadForma funcionalidadForma = null;

    public SbAccionPrimero() {
        try {
            sbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    private void sbInit() {

        Class clase = SbAccionAnterior.class;

        putValue(Action.SMALL_ICON, new ImageIcon(clase.getResource("img/SBprimero.jpg")));
        putValue(Action.SHORT_DESCRIPTION, "Ir al primer registro");
        putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_P));

    }
    public void actionPerformed(ActionEvent evento) {

        // Validation gates navigation, so invalid input keeps the user on the current record
        // instead of losing edits.
        boolean resultado = funcionalidadForma.validar();
        if (resultado) {
            funcionalidadForma.primero();    
        }

    }
    public void setFuncionalidadForma(SbFuncionalidadForma funcionalidadForma) {
        this.funcionalidadForma = funcionalidadForma;
    }
}
