/*
 * Popup menu item labelled "Global por Entidad" whose action builds a PresupuestoGlobalEntidad,
 * passing "GlobalEntidad".
 */
package menu;

import renvovo.presupuestoglobalentidad.PresupuestoGlobalEntidad;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

public class MenuItemGlobalEntidad extends SbMenuItem {
    public MenuItemGlobalEntidad() {
        setText("Global por Entidad");
        activar();
    }

    public void ejecutarAccion() {
        PresupuestoGlobalEntidad personal = null;
        JPopupMenu sbm = (JPopupMenu) getParent();
        // Needs the popup's invoker to sit inside a MenuFormulario; otherwise this cast throws
        // ClassCastException.
        MenuFormulario sbmf = (MenuFormulario) sbm.getInvoker().getParent();
        personal = new PresupuestoGlobalEntidad(
                "GlobalEntidad");
    }
}
