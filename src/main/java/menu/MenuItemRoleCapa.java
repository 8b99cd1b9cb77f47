/*
 * Popup menu item labelled "Entidades Capacitadoras Acción" whose action builds a
 * RolesEntidadesCapa, passing "roles".
 */
package menu;

import renvovo.rolCapacitadoras.RolesEntidadesCapa;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

public class MenuItemRoleCapa extends SbMenuItem{
    public MenuItemRoleCapa() {
        setText("Entidades Capacitadoras Acción");
        activar();
    }

    public void ejecutarAccion() {
        RolesEntidadesCapa sbdatosentidad = null;
        JPopupMenu sbm = (JPopupMenu) getParent();
        // Requires a MenuFormulario as parent of the popup's invoker, or this cast throws.
        MenuFormulario sbmf = (MenuFormulario) sbm.getInvoker().getParent();
        sbdatosentidad = new RolesEntidadesCapa("roles");
    }

}
