/*
 * Menu item labeled "Transferencia"; its action resolves the enclosing popup and form, then
 * constructs a Transferencia with a string equal to the label.
 */
package menu;

import renvovo.transferencia.Transferencia;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

/*
 * Item de menu para la transferencia del proyecto
 */
public class MenuItemTransferencia extends SbMenuItem {

    public MenuItemTransferencia() {
        super();
        setText("Transferencia");
        activar();
    }

    public void ejecutarAccion() {
        Transferencia transferencia = null;
        // getParent() must be the JPopupMenu that shows this item, or the cast throws
        // ClassCastException.
        JPopupMenu sbm = (JPopupMenu) this.getParent();
        MenuFormulario sbmf = (MenuFormulario) sbm.getInvoker().getParent();
        transferencia = new Transferencia("Transferencia");
    }

}
