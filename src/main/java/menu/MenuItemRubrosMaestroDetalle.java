/*
 * Popup menu item labelled "Rubros" whose action builds a RubrosMaestro, passing "rubros".
 */
package menu;

import renvovo.rubrosMasterDetail.RubrosMaestro;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

public class MenuItemRubrosMaestroDetalle extends SbMenuItem{


    public MenuItemRubrosMaestroDetalle() {
        setText("Rubros");
        activar();
    }

    public void ejecutarAccion() {

        RubrosMaestro sbdatosentidad = null;
        JPopupMenu sbm = (JPopupMenu) getParent();
        // The popup's invoker must have a MenuFormulario parent, otherwise this cast throws.
        MenuFormulario sbmf = (MenuFormulario) sbm.getInvoker().getParent();
        sbdatosentidad = new RubrosMaestro("rubros");

    }

}
