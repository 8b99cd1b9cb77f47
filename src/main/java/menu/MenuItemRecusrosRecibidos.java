/*
 * Popup menu item that builds a RecurosRecibidos, passing "Recursos Recibidos"; its label is
 * picked once at construction from the institution id.
 */
package menu;

import renvovo.Formulario2004;
import renvovo.recursosrecibidos.RecurosRecibidos;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

public class MenuItemRecusrosRecibidos extends SbMenuItem {
    public MenuItemRecusrosRecibidos() {
        setText("Recursos Recibidos");
        // Id 20 shows "Experiencia" instead, though the action still passes "Recursos Recibidos".
        if(Formulario2004.getInstitucionId()==20)
            setText("Experiencia");
        activar();
    }

    public void ejecutarAccion() {
        RecurosRecibidos recibido = null;
        JPopupMenu sbm = (JPopupMenu) getParent();
        MenuFormulario sbmf = (MenuFormulario) sbm.getInvoker().getParent();
        recibido = new RecurosRecibidos("Recursos Recibidos");
    }

}
