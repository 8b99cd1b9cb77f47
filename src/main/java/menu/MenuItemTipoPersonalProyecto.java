/*
 * Menu item for personnel types whose label depends on the institution id; its action resolves the
 * enclosing popup and form and constructs a TipoPersonal.
 */
package menu;

import renvovo.Formulario2004;
import renvovo.tipopersonal.TipoPersonal;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

/**
 * Menu item para manejar los tipos de personal, definidos para el proyecto de investigacion
 */
public class MenuItemTipoPersonalProyecto extends SbMenuItem {

    public MenuItemTipoPersonalProyecto() {
        super();
        // Default label, overwritten below for one institution: id 20 shows "Recurso Humano", and
        // any other id keeps "Tipo personal".
        setText("Tipo personal");

        if (Formulario2004.getInstitucionId() == 20) {
            setText("Recurso Humano");
        }

        activar();
    }

    public void ejecutarAccion() {
        TipoPersonal personal = null;
        JPopupMenu sbm = (JPopupMenu) this.getParent();
        MenuFormulario sbmf = (MenuFormulario) sbm.getInvoker().getParent();
        personal = new TipoPersonal("roles");
    }

}
