/*
 * Popup menu item whose action creates a DialogoNuevoProyecto from the MenuFormulario's getPadre()
 * result; its label switches on the institution id at construction.
 */
package menu;

import renvovo.DialogoNuevoProyecto;
import renvovo.Formulario2004;
import renvovo.Inicial;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

public class MenuItemNuevoProyecto extends SbMenuItem {
    Inicial f;

    public MenuItemNuevoProyecto() {
        setText("Nuevo Proyecto");
        // Id 14 swaps in the alternate label; every other id keeps "Nuevo Proyecto".
        if(Formulario2004.getInstitucionId()==14)
            setText("Nueva Propuesta");
        activar();
    }

    public void ejecutarAccion() {
        JPopupMenu sbm = (JPopupMenu) getParent();
        // This cast must succeed because the form's getPadre() supplies the dialog's argument.
        MenuFormulario sbmf = (MenuFormulario) sbm.getInvoker().getParent();
        DialogoNuevoProyecto dnp = new DialogoNuevoProyecto(sbmf.getPadre());
    }

}
