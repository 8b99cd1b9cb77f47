/*
 * Action with a delete icon, a tooltip and mnemonic D that calls eliminar() on the form handler
 * set through setFuncionalidadForma. Unlike the navigation and save actions, it never calls
 * validar() first. Deletion therefore proceeds even when the current fields would not validate.
 */
package ralvoto;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

public class SbAccionEliminar extends AbstractAction {

    private SbFuncionalidadForma funcionalidadForma = null;

    public SbAccionEliminar() {
        try {
            sbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    private void sbInit() {

        Class clase = SbAccionAnterior.class;

        putValue(Action.SMALL_ICON, new ImageIcon(clase.getResource("img/SBeliminar.jpg")));
        putValue(Action.SHORT_DESCRIPTION, "Eliminar registro");
        putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_D));

    }
    public void actionPerformed(ActionEvent evento) {

            funcionalidadForma.eliminar();

    }
    public void setFuncionalidadForma(SbFuncionalidadForma funcionalidadForma) {
        this.funcionalidadForma = funcionalidadForma;
    }
}
