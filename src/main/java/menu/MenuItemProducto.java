/*
 * Popup menu item labelled "Productos" whose action builds a Productos, passing "descripciones".
 */
package menu;

import renvovo.productos.Productos;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

public class MenuItemProducto extends SbMenuItem {
    public MenuItemProducto() {
        setText("Productos");
        activar();
    }

    public void ejecutarAccion() {
        Productos sbproductos = null;
        JPopupMenu sbm = (JPopupMenu) getParent();
        // This cast throws unless the popup's invoker sits inside a MenuFormulario.
        MenuFormulario sbmf = (MenuFormulario) sbm.getInvoker().getParent();
        sbproductos = new Productos("descripciones");
    }

}
