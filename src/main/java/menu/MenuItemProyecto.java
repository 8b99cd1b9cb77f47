/*
 * Popup menu item labelled "Generalidades" whose action builds a Proyecto from "proyecto" and the
 * MenuFormulario's getPadre() result.
 */
package menu;

import renvovo.proyecto.Proyecto;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

public class MenuItemProyecto extends SbMenuItem {
    public MenuItemProyecto() {
        setText("Generalidades");
        activar();
    }

    public void ejecutarAccion() {
        Proyecto sbdatosentidad = null;
        JPopupMenu sbm = (JPopupMenu) getParent();
        // The cast must succeed because the form supplies Proyecto's second argument.
        MenuFormulario sbmf = (MenuFormulario) sbm.getInvoker().getParent();
        sbdatosentidad = new Proyecto("proyecto", sbmf.getPadre());
    }

}
