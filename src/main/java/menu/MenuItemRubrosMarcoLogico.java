/*
 * Popup menu item labelled "Rubros" whose action builds a RubrosMarcoLogico, passing "rubros".
 */
package menu;

import renvovo.rubrosMarcoLogico.RubrosMarcoLogico;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

public class MenuItemRubrosMarcoLogico extends SbMenuItem{

    public MenuItemRubrosMarcoLogico() {
        setText("Rubros");
        activar();
    }

    public void ejecutarAccion() {

        RubrosMarcoLogico sbdatosentidad = null;
        JPopupMenu sbm = (JPopupMenu) getParent();
        // Needs the popup's invoker to sit inside a MenuFormulario, or this cast throws
        // ClassCastException.
        MenuFormulario sbmf = (MenuFormulario) sbm.getInvoker().getParent();
        sbdatosentidad = new RubrosMarcoLogico("rubros");

    }

}
