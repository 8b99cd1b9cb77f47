/*
 * Menu item labeled "Validar y Enviar" whose action resolves the enclosing popup and form, then
 * constructs a Validar.
 */
package menu;

import renvovo.validar.Validar;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

/*
   item de menu para validar proyecto
*/
public class MenuItemValidar extends SbMenuItem {
    public MenuItemValidar() {
        super();
        this.setText("Validar y Enviar");
        this.activar();
    }
    public void ejecutarAccion() {
        Validar sbdatosentidad = null;
        JPopupMenu sbm = (JPopupMenu) this.getParent();
        MenuFormulario sbmf = (MenuFormulario) sbm.getInvoker().getParent();
        // The key string passed here is the same one MenuItemTipoPersonalProyecto passes to
        // TipoPersonal.
        sbdatosentidad = new Validar("roles");
    }
}
