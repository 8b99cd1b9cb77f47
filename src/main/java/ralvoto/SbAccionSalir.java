/*
 * Exit action with an icon, the tooltip "Salir" and mnemonic Q that hands control to the form
 * handler's salir(). It runs no validation beforehand. The handler must be set through
 * setFuncionalidadForma before the action fires, or actionPerformed throws a NullPointerException.
 */
package ralvoto;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

public class SbAccionSalir extends AbstractAction {

    private SbFuncionalidadForma funcionalidadForma = null;

    public SbAccionSalir() {
        try {
            sbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    private void sbInit() {

        Class clase = SbAccionAnterior.class;

        putValue(Action.SMALL_ICON, new ImageIcon(clase.getResource("img/SBsalir.jpg")));
        putValue(Action.SHORT_DESCRIPTION, "Salir");
        putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_Q));

    }
    public void actionPerformed(ActionEvent evento) {

        funcionalidadForma.salir();
 
    }
    public void setFuncionalidadForma(SbFuncionalidadForma funcionalidadForma) {
        this.funcionalidadForma = funcionalidadForma;
    }
}
