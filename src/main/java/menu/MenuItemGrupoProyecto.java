/*
 * Popup menu item, also labelled "Grupos", whose action builds a GruposProyecto, passing
 * "situacfinanci".
 */
package menu;

import renvovo.grupopry.GruposProyecto;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

public class MenuItemGrupoProyecto extends SbMenuItem {
    public MenuItemGrupoProyecto() {
        setText("Grupos");
        activar();
    }

    public void ejecutarAccion() {
        GruposProyecto grupo = null;
        // Throws ClassCastException unless the item is shown inside a JPopupMenu.
        JPopupMenu sbm = (JPopupMenu) getParent();
        MenuFormulario sbmf = (MenuFormulario) sbm.getInvoker().getParent();
        grupo = new GruposProyecto("situacfinanci");
    }

}
