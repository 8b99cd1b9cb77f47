/*
 * Popup menu item labelled "Reporte" whose action builds a Reporte, passing "reportes".
 */
package menu;

import renvovo.reporte.Reporte;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

public class MenuItemReporte extends SbMenuItem {
    public MenuItemReporte() {
        setText("Reporte");
        activar();
    }

    public void ejecutarAccion() {
        Reporte sbdatosentidad = null;
        JPopupMenu sbm = (JPopupMenu) getParent();
        // This cast throws unless the popup's invoker sits inside a MenuFormulario.
        MenuFormulario sbmf = (MenuFormulario) sbm.getInvoker().getParent();
        sbdatosentidad = new Reporte("reportes");
    }

}
