/*
 * Action with a clear icon, the tooltip "Limpiar" and mnemonic L that calls limpiar() on the form
 * handler set through setFuncionalidadForma. It skips validar(), since clearing needs no valid
 * input. It fails with a NullPointerException if fired before a handler is set.
 */
package ralvoto;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

public class SbAccionLimpiar extends AbstractAction {

    private SbFuncionalidadForma funcionalidadForma = null;

    public SbAccionLimpiar() {
        try {
            sbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    private void sbInit() {

        Class clase = SbAccionAnterior.class;

        putValue(Action.SMALL_ICON, new ImageIcon(clase.getResource("img/SBlimpiar.jpg")));
        putValue(Action.SHORT_DESCRIPTION, "Limpiar");
        putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_L));

    }
    public void actionPerformed(ActionEvent evento) {

            funcionalidadForma.limpiar();
 
    }
    public void setFuncionalidadForma(SbFuncionalidadForma funcionalidadForma) {
        this.funcionalidadForma = funcionalidadForma;
    }
}
