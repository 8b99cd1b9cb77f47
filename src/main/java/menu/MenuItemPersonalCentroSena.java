/*
 * Popup menu item labelled "Personal Centro SENA" whose action builds a PersonalCetroSena, passing
 * "personal".
 */
package menu;

import renvovo.personalCentroSena.PersonalCetroSena;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

public class MenuItemPersonalCentroSena extends SbMenuItem {
    public MenuItemPersonalCentroSena() {
        setText("Personal Centro SENA");
        activar();
    }

    public void ejecutarAccion() {
        PersonalCetroSena personal = null;
        JPopupMenu sbm = (JPopupMenu) getParent();
        // Needs a MenuFormulario as parent of the popup's invoker; otherwise this cast throws
        // ClassCastException.
        MenuFormulario sbmf = (MenuFormulario) sbm.getInvoker().getParent();
        personal = new PersonalCetroSena(
                "personal");
    }

}
