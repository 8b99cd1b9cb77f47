/*
 * Popup menu item labelled "Productos/Servicios" whose action builds a ProductosServicios, passing
 * "prodser".
 */
package menu;

import renvovo.productosservicios.ProductosServicios;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

public class MenuItemProductosServicios extends SbMenuItem {
    public MenuItemProductosServicios() {
        setText("Productos/Servicios");
        activar();
    }

    public void ejecutarAccion() {
        ProductosServicios sbdatosentidad = null;
        // Throws ClassCastException if the item is shown anywhere but a JPopupMenu.
        JPopupMenu sbm = (JPopupMenu) getParent();
        MenuFormulario sbmf = (MenuFormulario) sbm.getInvoker().getParent();
        sbdatosentidad = new ProductosServicios("prodser");
    }

}
