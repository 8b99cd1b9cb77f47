/*
 * Popup menu item labelled "Palabras Clave" whose action builds a PalabrasClave, passing
 * "palabras".
 */
package menu;

import renvovo.palabrasclave.PalabrasClave;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

public class MenuItemPalabrasClave extends SbMenuItem {
    public MenuItemPalabrasClave() {
        setText("Palabras Clave");
        activar();
    }

    public void ejecutarAccion() {
        PalabrasClave sbdatosentidad = null;
        JPopupMenu sbm = (JPopupMenu) getParent();
        // Casting throws unless the popup's invoker sits inside a MenuFormulario.
        MenuFormulario sbmf = (MenuFormulario) sbm.getInvoker().getParent();
        sbdatosentidad = new PalabrasClave("palabras");
    }

}
