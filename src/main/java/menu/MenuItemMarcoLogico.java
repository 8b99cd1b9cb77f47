/*
 * Popup menu item labelled "Marco Lógico" whose action builds a MarcoLogico, passing the same
 * text.
 */
package menu;

import renvovo.marcologico.MarcoLogico;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

public class MenuItemMarcoLogico extends SbMenuItem {
    public MenuItemMarcoLogico() {
        setText("Marco Lógico");
        activar();
    }

    public void ejecutarAccion() {
        MarcoLogico marcoLogico = null;
        // Throws ClassCastException if the item is not inside a JPopupMenu.
        JPopupMenu sbm = (JPopupMenu) getParent();
        MenuFormulario sbmf = (MenuFormulario) sbm.getInvoker().getParent();
        marcoLogico = new MarcoLogico("Marco Lógico");
    }

}
