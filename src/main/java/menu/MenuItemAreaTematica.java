/*
 * Menu item captioned Áreas Tematicas whose action creates an AreasTematicas instance, passing it
 * a fixed string.
 */
package menu;

import renvovo.areasTematicas.AreasTematicas;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

/**
 * Menú para Áreas Temáticas
 * 
 *
 */
public class MenuItemAreaTematica extends SbMenuItem{

    public MenuItemAreaTematica(){
        setText( "Áreas Tematicas" );
        activar();
    }
    
    public void ejecutarAccion(){
        AreasTematicas areatematica = null;
        
        // This lookup throws if the item is shown outside a popup menu, since getParent is cast to
        // JPopupMenu.
        JPopupMenu sbm = (JPopupMenu)this.getParent();
        MenuFormulario sbmf = (MenuFormulario)sbm.getInvoker().getParent();

        areatematica = new AreasTematicas( "Areastematicas" );
    }
}
