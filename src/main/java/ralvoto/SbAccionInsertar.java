/*
 * Save action with an icon, the tooltip "Guardar" and mnemonic G that asks the form handler to
 * insert the current record. The handler must be set through setFuncionalidadForma before use, and
 * insertion happens only after validation succeeds.
 */
package ralvoto;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

public class SbAccionInsertar extends AbstractAction {

    private SbFuncionalidadForma funcionalidadForma = null;

    public SbAccionInsertar() {
        try {
            sbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    private void sbInit() {

        Class clase = SbAccionAnterior.class;

        putValue(Action.SMALL_ICON, new ImageIcon(clase.getResource("img/SBgrabar.jpg")));
        putValue(Action.SHORT_DESCRIPTION, "Guardar");
        putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_G));

    }
    public void actionPerformed(ActionEvent evento) {

        // A false result from validar() stops here, so nothing is stored and the form keeps its
        // current contents.
        boolean resultado = funcionalidadForma.validar();
        if (resultado) {
            funcionalidadForma.insertar();    
        }

    }
    public void setFuncionalidadForma(SbFuncionalidadForma funcionalidadForma) {
        this.funcionalidadForma = funcionalidadForma;
    }
}
