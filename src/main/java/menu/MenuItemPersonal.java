/*
 * Popup menu item that builds a PersonalProyecto, passing "personal"; its label is picked once at
 * construction from the institution id.
 */
package menu;

import renvovo.Formulario2004;
import renvovo.personal.PersonalProyecto;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

public class MenuItemPersonal extends SbMenuItem {
    public MenuItemPersonal() {
        setText("Generalidades");
        // Id 14 gets the alternate label; every other id keeps "Generalidades".
        if(Formulario2004.getInstitucionId()==14)
            setText("Datos Generales Equipo Ejecutor");
        activar();
    }

    public void ejecutarAccion() {
        PersonalProyecto personal = null;
        JPopupMenu sbm = (JPopupMenu) getParent();
        MenuFormulario sbmf = (MenuFormulario) sbm.getInvoker().getParent();
        personal = new PersonalProyecto("personal");
    }

}
