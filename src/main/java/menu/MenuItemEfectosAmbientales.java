/*
 * Menu item for environmental effects whose action creates an EfectosAmbientales, passing the
 * caption text as its argument.
 */
package menu;

import renvovo.efectosambientales.EfectosAmbientales;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

/**
 * Menú para Efectos sobre el ambiente
 * 
 *
 */
public class MenuItemEfectosAmbientales extends SbMenuItem{

    public MenuItemEfectosAmbientales(){
        setText( "Efectos sobre el ambiente" );
        activar();
    }
    
    public void ejecutarAccion(){
        EfectosAmbientales efectos = null;
        
        // The casts assume the item lives in a popup opened from a menu placed directly in a
        // MenuFormulario.
        JPopupMenu sbm = (JPopupMenu)this.getParent();
        MenuFormulario sbmf = (MenuFormulario)sbm.getInvoker().getParent();
            efectos = new EfectosAmbientales( "Efectos sobre el ambiente" );
    }


}
