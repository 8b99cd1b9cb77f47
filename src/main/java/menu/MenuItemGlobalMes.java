/*
 * Popup menu item labelled "Global por Mes" whose action resolves the MenuFormulario behind the
 * popup and builds a PresupuestoGlobalMes, passing "GlobalMes" and false.
 */
package menu;

import renvovo.globalmes.PresupuestoGlobalMes;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

public class MenuItemGlobalMes extends SbMenuItem{
    /**
     * Null until ejecutarAccion runs; each run replaces both public fields.
     */
    public MenuFormulario sbmf=null;

    public PresupuestoGlobalMes pret=null;

    public MenuItemGlobalMes() {
        setText("Global por Mes");
        activar();
    }

    public void ejecutarAccion() {

        JPopupMenu sbm = (JPopupMenu) getParent();
        sbmf = (MenuFormulario) sbm.getInvoker().getParent();
        pret = new PresupuestoGlobalMes("GlobalMes",false);

    }

}
