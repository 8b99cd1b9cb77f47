/*
 * Popup menu item that builds a PersonalProyectoDesc, passing "personal"; its label depends on the
 * institution id read at construction.
 */
package menu;

import renvovo.Formulario2004;
import renvovo.personalDesc.PersonalProyectoDesc;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

public class MenuItemPersonalDesc extends SbMenuItem {
    public MenuItemPersonalDesc() {
        setText("Generalidades");
        // Id 2 swaps in the alternate label; any other id keeps "Generalidades".
        if(Formulario2004.getInstitucionId()==2)
            setText("Personal Capacitador");
        activar();
    }

    public void ejecutarAccion() {
        PersonalProyectoDesc personal = null;
        JPopupMenu sbm = (JPopupMenu) getParent();
        MenuFormulario sbmf = (MenuFormulario) sbm.getInvoker().getParent();
        personal = new PersonalProyectoDesc(
                "personal");
    }

}
