/*
 * Popup menu item labelled "Grupos" whose action builds a Grupos, passing "situacfinanci".
 */
package menu;

import renvovo.grupo.Grupos;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

public class MenuItemGrupo extends SbMenuItem {
    public MenuItemGrupo() {
        setText("Grupos");
        activar();
    }

    public void ejecutarAccion() {
        Grupos grupo = null;
        JPopupMenu sbm = (JPopupMenu) getParent();
        // The popup's invoker must have a MenuFormulario as parent or this cast throws.
        MenuFormulario sbmf = (MenuFormulario) sbm.getInvoker().getParent();
        grupo = new Grupos("situacfinanci");
    }

}
