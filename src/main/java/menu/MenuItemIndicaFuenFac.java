/*
 * Popup menu item labelled "Indicador-Fuente-Factor Externo" whose action builds a
 * FuenteFactorExterno, passing matching text.
 */
package menu;

import renvovo.indicadorfuentefactor.FuenteFactorExterno;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

public class MenuItemIndicaFuenFac extends SbMenuItem {
    public MenuItemIndicaFuenFac() {
        setText("Indicador-Fuente-Factor Externo");
        activar();
    }

    public void ejecutarAccion() {
        FuenteFactorExterno indifuente = null;
        JPopupMenu sbm = (JPopupMenu) getParent();
        // Requires a MenuFormulario as parent of the popup's invoker; any other parent makes this
        // cast throw.
        MenuFormulario sbmf = (MenuFormulario) sbm.getInvoker().getParent();
        indifuente = new FuenteFactorExterno("Indicador Fuente Factor Externo");
    }

}
