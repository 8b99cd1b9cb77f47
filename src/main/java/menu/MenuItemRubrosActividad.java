/*
 * Popup menu item, labelled "Rubros", whose action builds a RubrosActividad, passing "rubros".
 */
package menu;

import renvovo.rubrosActividad.RubrosActividad;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

public class MenuItemRubrosActividad extends SbMenuItem{


    public MenuItemRubrosActividad() {
        setText("Rubros");
        activar();
    }

    public void ejecutarAccion() {

        RubrosActividad sbdatosentidad = null;
        // Throws ClassCastException if the item is not shown inside a JPopupMenu.
        JPopupMenu sbm = (JPopupMenu) getParent();
        MenuFormulario sbmf = (MenuFormulario) sbm.getInvoker().getParent();
        sbdatosentidad = new RubrosActividad("rubros");

    }

}
