/*
 * Menu item also captioned Cronograma; this one constructs a CronogramaProducto when chosen, so
 * the caption alone does not tell the schedule items apart.
 */
package menu;

import renvovo.cronogramaproducto.CronogramaProducto;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

/**
 * Menú para Cronograma por producto
 * 
 *
 */
public class MenuItemCronogramaProducto extends SbMenuItem{

    public MenuItemCronogramaProducto(){
        setText( "Cronograma" );
        activar();
    }
    
    public void ejecutarAccion(){
        CronogramaProducto cronograma = null;
        
        // Throws ClassCastException unless the item sits in a popup of a MenuFormulario menu.
        JPopupMenu sbm = (JPopupMenu)this.getParent();
        MenuFormulario sbmf = (MenuFormulario)sbm.getInvoker().getParent();
        
        cronograma = new CronogramaProducto( "Cronograma" );
    }
}
