/*
 * Menu item for grouped entities, added by MenuEntidad, whose action creates a new
 * EntidadesAgrupadas on each selection.
 */
package menu;

import renvovo.EntidadesAgrupadas.EntidadesAgrupadas;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

/**
 * Menú para Entidades Agrupadas
 * 
 *
 */
public class MenuItemEntidadesAgrupadas extends SbMenuItem{

    public MenuItemEntidadesAgrupadas(){
        setText( "Entidades Agrupadas" );
        activar();
    }
    
    public void ejecutarAccion(){
        EntidadesAgrupadas sbentidadesA = null;
        
        // Reaching the menu bar requires the popup and MenuFormulario nesting; any other placement
        // throws ClassCastException.
        JPopupMenu sbm = (JPopupMenu)this.getParent();
        MenuFormulario sbmf = (MenuFormulario)sbm.getInvoker().getParent();
        
        sbentidadesA = new EntidadesAgrupadas( "Entidades Agrupadas" );
    }
}
