/*
 * Action with a forward icon, a tooltip and mnemonic S that advances the form to its next record.
 * It advances only when the handler's validar() returns true. The handler is injected through
 * setFuncionalidadForma after construction and must be present before the action fires.
 */
package ralvoto;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

public class SbAccionSiguiente extends AbstractAction {

    private SbFuncionalidadForma funcionalidadForma = null;

    public SbAccionSiguiente() {
        try {
            sbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    private void sbInit() {

        Class clase = SbAccionAnterior.class;

        putValue(Action.SMALL_ICON, new ImageIcon(clase.getResource("img/SBadelante.jpg")));
        putValue(Action.SHORT_DESCRIPTION, "Ir al siguiente registro");
        putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_S));

    }
    public void actionPerformed(ActionEvent evento) {

        // Checking first means a failed validation leaves the current record showing, so the user
        // can correct it.
        boolean resultado = funcionalidadForma.validar();
        if (resultado) {
            funcionalidadForma.siguiente();    
        }

    }
    public void setFuncionalidadForma(SbFuncionalidadForma funcionalidadForma) {
        this.funcionalidadForma = funcionalidadForma;
    }
}
