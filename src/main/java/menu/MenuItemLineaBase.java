/*
 * Popup menu item labelled "Linea Base" whose action builds a LineaBase, passing the same text.
 */
package menu;

import renvovo.lineabase.LineaBase;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

public class MenuItemLineaBase extends SbMenuItem {
    public MenuItemLineaBase() {
        setText("Linea Base");
        activar();
    }

    public void ejecutarAccion() {
        LineaBase lineabase = null;
        JPopupMenu sbm = (JPopupMenu) getParent();
        // Casts throw unless the popup's invoker sits inside a MenuFormulario.
        MenuFormulario sbmf = (MenuFormulario) sbm.getInvoker().getParent();
        lineabase = new LineaBase("Linea Base");
    }

}
