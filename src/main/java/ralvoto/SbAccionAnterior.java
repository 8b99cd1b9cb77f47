/*
 * Toolbar action with an icon, a tooltip and mnemonic A that moves the form to its previous
 * record. It moves only when the form's validar() returns true. The form handler must be supplied
 * through setFuncionalidadForma before the action fires; otherwise actionPerformed dereferences
 * null.
 */
package ralvoto;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

public class SbAccionAnterior extends AbstractAction {

    private SbFuncionalidadForma funcionalidadForma = null;

    public SbAccionAnterior() {
        try {
            sbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    private void sbInit() {

        Class clase = SbAccionAnterior.class;

        // The relative path resolves against the ralvoto package, so the image must sit in an img
        // folder beside these classes.
        putValue(Action.SMALL_ICON, new ImageIcon(clase.getResource("img/SBanterior.jpg"))); 
        putValue(Action.SHORT_DESCRIPTION, "Ir al anterior registro");
        putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_A));

    }
    public void actionPerformed(ActionEvent evento) {

        boolean resultado = funcionalidadForma.validar();
        if (resultado) {
            funcionalidadForma.anterior();    
        }

    }
    public void setFuncionalidadForma(SbFuncionalidadForma funcionalidadForma) {
        this.funcionalidadForma = funcionalidadForma;
    }
}
