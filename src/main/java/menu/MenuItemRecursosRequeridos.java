/*
 * Popup menu item labelled "Recursos Requeridos" whose action builds a Recursos, passing
 * "Recursos".
 */
package menu;

import renvovo.recursos.Recursos;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

public class MenuItemRecursosRequeridos extends SbMenuItem {
    public MenuItemRecursosRequeridos() {
        setText("Recursos Requeridos");
        activar();
    }

    public void ejecutarAccion() {
        Recursos recursos = null;
        JPopupMenu sbm = (JPopupMenu) getParent();
        // Throws unless the popup's invoker has a MenuFormulario as parent.
        MenuFormulario sbmf = (MenuFormulario) sbm.getInvoker().getParent();
        recursos = new Recursos("Recursos");
    }

}
