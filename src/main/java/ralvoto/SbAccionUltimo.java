/*
 * Action with an icon, a tooltip and mnemonic U that jumps the form to its last record. It jumps
 * only when the handler's validar() returns true. The handler arrives through
 * setFuncionalidadForma and must be set before the toolbar or menu triggers this action.
 */
package ralvoto;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

public class SbAccionUltimo extends AbstractAction {

    private SbFuncionalidadForma funcionalidadForma = null;

    public SbAccionUltimo() {
        try {
            sbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    private void sbInit() {

        Class clase = SbAccionAnterior.class;

        putValue(Action.SMALL_ICON, new ImageIcon(clase.getResource("img/SBultimo.jpg")));
        putValue(Action.SHORT_DESCRIPTION, "Ir al ultimo registro");
        putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_U));

    }
    public void actionPerformed(ActionEvent evento) {

        // Invalid input blocks the jump, so the user stays on the current record to correct the
        // fields.
        boolean resultado = funcionalidadForma.validar();
        if (resultado) {
            funcionalidadForma.ultimo();    
        }

    }
    public void setFuncionalidadForma(SbFuncionalidadForma funcionalidadForma) {
        this.funcionalidadForma = funcionalidadForma;
    }
}
