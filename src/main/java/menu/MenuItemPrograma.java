/*
 * Popup menu item labelled "Generalidades Programa" whose action builds a Programa from "proyecto"
 * and the MenuFormulario's getPadre() result.
 */
package menu;

import renvovo.programa.Programa;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

public class MenuItemPrograma extends SbMenuItem {
    public MenuItemPrograma() {
        setText("Generalidades Programa");
        activar();
    }

    public void ejecutarAccion() {
        Programa sbdatosentidad = null;
        JPopupMenu sbm = (JPopupMenu) getParent();
        // Must succeed, since getPadre() supplies the second constructor argument.
        MenuFormulario sbmf = (MenuFormulario) sbm.getInvoker().getParent();
        sbdatosentidad = new Programa("proyecto", sbmf.getPadre());
    }

}
