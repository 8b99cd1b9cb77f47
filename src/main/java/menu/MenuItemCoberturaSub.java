/*
 * Menu item for a subproject's geographic coverage; its action creates a CoberturaSub, passing the
 * same text used as the caption.
 */
package menu;

import renvovo.coberturaSub.CoberturaSub;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

/**
 * Menú Cobertura de SUBPROYECTO
 *
 *
 */
public class MenuItemCoberturaSub extends SbMenuItem{

    public MenuItemCoberturaSub(){
        setText( "Cobertura geográfica" );
        activar();
    }

    public void ejecutarAccion(){
        CoberturaSub cobertura = null;

        // Requires the item to sit in a popup of a MenuFormulario menu; otherwise a
        // ClassCastException is thrown.
        JPopupMenu sbm = (JPopupMenu)this.getParent();
        MenuFormulario sbmf = (MenuFormulario)sbm.getInvoker().getParent();

        cobertura = new CoberturaSub( "Cobertura geográfica" );
    }
}
