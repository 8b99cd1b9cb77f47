/*
 * Popup menu item labelled "Rol Entidades" whose action builds a RolesEntidades, passing "roles".
 */
package menu;

import renvovo.rolesentidades.RolesEntidades;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

public class MenuItemRole extends SbMenuItem {
    public MenuItemRole() {
        setText("Rol Entidades");
        activar();
    }

    public void ejecutarAccion() {
        RolesEntidades sbdatosentidad = null;
        JPopupMenu sbm = (JPopupMenu) getParent();
        // Throws unless the popup's invoker has a MenuFormulario as parent.
        MenuFormulario sbmf = (MenuFormulario) sbm.getInvoker().getParent();
        sbdatosentidad = new RolesEntidades("roles");
    }

}
