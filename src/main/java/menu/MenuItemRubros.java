/*
 * Popup menu item labelled "Rubros" whose action builds a Rubros, passing "rubros".
 */
package menu;

import renvovo.rubros.Rubros;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

public class MenuItemRubros extends SbMenuItem{


    public MenuItemRubros() {
        setText("Rubros");
        activar();
    }

    public void ejecutarAccion() {

        Rubros sbdatosentidad = null;
        JPopupMenu sbm = (JPopupMenu) getParent();
        // Casting throws unless the popup's invoker sits inside a MenuFormulario.
        MenuFormulario sbmf = (MenuFormulario) sbm.getInvoker().getParent();
        sbdatosentidad = new Rubros("rubros");

    }

}
