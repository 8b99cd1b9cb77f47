/*
 * Popup menu item labelled "Entidades Beneficiarias Proyecto" whose action builds a
 * RolesEntidadesBene, passing "roles".
 */
package menu;

import renvovo.rolBeneficiarias.RolesEntidadesBene;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

public class MenuItemRoleBene extends SbMenuItem{
    public MenuItemRoleBene() {
        setText("Entidades Beneficiarias Proyecto");
        activar();
    }

    public void ejecutarAccion() {
        RolesEntidadesBene sbdatosentidad = null;
        // This cast throws ClassCastException unless the item is shown inside a JPopupMenu.
        JPopupMenu sbm = (JPopupMenu) getParent();
        MenuFormulario sbmf = (MenuFormulario) sbm.getInvoker().getParent();
        sbdatosentidad = new RolesEntidadesBene("roles");
    }

}
