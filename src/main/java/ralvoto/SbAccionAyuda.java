/*
 * Action with a help icon, a tooltip and mnemonic H that opens a new SbVentanaAyuda titled "Ayuda"
 * for the form returned by the handler's getForma(). No validation runs first, and a fresh window
 * is built on every activation.
 */
package ralvoto;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

public class SbAccionAyuda extends AbstractAction {

    private SbFuncionalidadForma funcionalidadForma = null;

    public SbAccionAyuda() {
        try {
            sbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    private void sbInit() {

        // Icons are looked up relative to SbAccionAnterior, so every action here shares the same
        // img folder.
        Class clase = SbAccionAnterior.class;

        putValue(Action.SMALL_ICON, new ImageIcon(clase.getResource("img/SBayuda.jpg")));
        putValue(Action.SHORT_DESCRIPTION, "Mostrar Ayuda");
        putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_H));

    }
    public void actionPerformed(ActionEvent evento) {

        new SbVentanaAyuda("Ayuda", funcionalidadForma.getForma());

    }
    public void setFuncionalidadForma(SbFuncionalidadForma funcionalidadForma) {
        this.funcionalidadForma = funcionalidadForma;
    }
}
