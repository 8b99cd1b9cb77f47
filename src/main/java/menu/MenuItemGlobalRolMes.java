/*
 * Popup menu item labelled "Global por Rol" whose action resolves the MenuFormulario behind the
 * popup and builds a PresupuestoGlobalRolMes, storing both in public fields.
 */
package menu;

import renvovo.globalrolmes.PresupuestoGlobalRolMes;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

public class MenuItemGlobalRolMes extends SbMenuItem{
    public MenuFormulario sbmf=null;

    public PresupuestoGlobalRolMes pret=null;

    public MenuItemGlobalRolMes() {
        setText("Global por Rol");
        activar();
    }

    public void ejecutarAccion() {

        // getParent of an item shown in a popup is the JPopupMenu itself, so this cast fails if
        // the item is placed elsewhere.
        JPopupMenu sbm = (JPopupMenu) getParent();
        sbmf = (MenuFormulario) sbm.getInvoker().getParent();
        pret = new PresupuestoGlobalRolMes("GlobalRolMes",false);

    }

}
