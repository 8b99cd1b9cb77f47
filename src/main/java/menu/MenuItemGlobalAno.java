/*
 * Popup menu item labelled "Global por Año" whose action resolves the MenuFormulario behind the
 * popup and builds a PresupuestoGlobalTemporal, passing "Globaltemp" and false.
 */
package menu;

import renvovo.globalano.PresupuestoGlobalTemporal;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

public class MenuItemGlobalAno extends SbMenuItem{
    /**
     * Both public fields stay null until ejecutarAccion runs; each run overwrites them.
     */
    public MenuFormulario sbmf=null;

    public PresupuestoGlobalTemporal pret=null;

    public MenuItemGlobalAno() {
        setText("Global por Año");
        activar();
    }

    public void ejecutarAccion() {

        JPopupMenu sbm = (JPopupMenu) getParent();
        sbmf = (MenuFormulario) sbm.getInvoker().getParent();
        pret = new PresupuestoGlobalTemporal("Globaltemp",false);

    }

}
