/*
 * Popup menu item labelled "Resultados Esperados por Objetivo" whose action builds a
 * ResultadosEsperadosN, passing "Resultados Esperados".
 */
package menu;

import renvovo.resultadosesperados.ResultadosEsperadosN;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

public class MenuItemResultadosEsperadosN extends SbMenuItem {
    public MenuItemResultadosEsperadosN() {
        setText("Resultados Esperados por Objetivo");
        activar();
    }

    public void ejecutarAccion() {
        ResultadosEsperadosN resultados = null;
        // getParent of an item shown in a popup is the JPopupMenu, so this cast fails if the item
        // is placed anywhere else.
        JPopupMenu sbm = (JPopupMenu) getParent();
        MenuFormulario sbmf = (MenuFormulario) sbm.getInvoker().getParent();
        resultados = new ResultadosEsperadosN("Resultados Esperados");
    }

}
