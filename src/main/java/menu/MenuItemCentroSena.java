/*
 * Menu item for the co-executing centre that constructs a CentroSena each time ejecutarAccion is
 * called.
 */
package menu;

import renvovo.centroSenaCoejecutor.CentroSena;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

/**
 * Menú para Centro SENA Coejecutor
 * 
 *
 */
public class MenuItemCentroSena extends SbMenuItem{

    public MenuItemCentroSena(){
        setText( "Centro SENA Coejecutor" );
        activar();
    }
    
    public void ejecutarAccion(){
        CentroSena entidades = null;
        
        // If the item is not inside a MenuFormulario's menu, the second cast throws before
        // CentroSena is built.
        JPopupMenu sbm = (JPopupMenu)this.getParent();
        MenuFormulario sbmf = (MenuFormulario)sbm.getInvoker().getParent();

        entidades = new CentroSena( "Centro Sena" );
    }
}
