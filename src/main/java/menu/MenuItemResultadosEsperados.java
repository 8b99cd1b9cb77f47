/*
 * Popup menu item labelled "Resultados" whose action builds a ResultadosEsperados, passing
 * "resultados".
 */
package menu;

import renvovo.resultados.ResultadosEsperados;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

public class MenuItemResultadosEsperados extends SbMenuItem {
    public MenuItemResultadosEsperados() {
        setText("Resultados");
        activar();
    }

    public void ejecutarAccion() {
        ResultadosEsperados sbresultados = null;
        JPopupMenu sbm = (JPopupMenu) getParent();
        // Needs a MenuFormulario as parent of the popup's invoker; otherwise this cast throws
        // ClassCastException.
        MenuFormulario sbmf = (MenuFormulario) sbm.getInvoker().getParent();
        sbresultados = new ResultadosEsperados("resultados");
    }

}
