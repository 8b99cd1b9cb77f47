/*
 * Menu item captioned Global Total that builds a PresupuestoEntidadTotal, passing a fixed name and
 * false, whenever its action runs.
 */
package menu;

import renvovo.entidadtotal.PresupuestoEntidadTotal;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

/**
 * Menú para el presupuesto total de la entidad
 * 
 *
 */
public class MenuItemEntidadTotal extends SbMenuItem{

    public MenuItemEntidadTotal(){
        setText( "Global Total" );
        activar();
    }
    
    public void ejecutarAccion(){
        PresupuestoEntidadTotal entidadTotal = null;
        
        // These casts throw unless the item is inside a MenuFormulario's popup.
        JPopupMenu sbm = (JPopupMenu)this.getParent();
        MenuFormulario sbmf = (MenuFormulario)sbm.getInvoker().getParent();
        
        entidadTotal = new PresupuestoEntidadTotal( "EntidadTotal",false );
    }
}
