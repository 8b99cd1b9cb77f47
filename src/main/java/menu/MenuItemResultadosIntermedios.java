/*
 * Menu item whose action creates a new ResultadosIntermedios with the argument "descripciones"
 * each time it runs.
 */
package menu;

import renvovo.resultadosintermedios.ResultadosIntermedios;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

public class MenuItemResultadosIntermedios extends SbMenuItem {
    public MenuItemResultadosIntermedios() {
        setText("Resultados (Objetivos Espec\u00edficos)");
        activar();
    }

    public void ejecutarAccion() {
        ResultadosIntermedios sbproductos = null;
        // The item must sit in a JPopupMenu whose invoker's parent is a MenuFormulario, or these
        // casts throw ClassCastException before anything is created.
        JPopupMenu sbm = (JPopupMenu) getParent();
        MenuFormulario sbmf = (MenuFormulario) sbm.getInvoker().getParent();
        sbproductos = new ResultadosIntermedios("descripciones");
    }

}
