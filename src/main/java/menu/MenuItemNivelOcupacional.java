/*
 * Popup menu item labelled "Planta de Personal" whose action builds a NivelOcupacional, passing
 * "situacfinanci".
 */
package menu;

import renvovo.nivelocupacional.NivelOcupacional;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

public class MenuItemNivelOcupacional extends SbMenuItem {
    public MenuItemNivelOcupacional() {
        setText("Planta de Personal");
        activar();
    }

    public void ejecutarAccion() {
        NivelOcupacional nivel = null;
        JPopupMenu sbm = (JPopupMenu) getParent();
        // The popup's invoker must have a MenuFormulario parent or this cast throws.
        MenuFormulario sbmf = (MenuFormulario) sbm.getInvoker().getParent();
        nivel = new NivelOcupacional("situacfinanci");
    }

}
