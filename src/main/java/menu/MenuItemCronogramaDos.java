/*
 * Menu item with the same Cronograma caption as MenuItemCronograma, but whose action builds a
 * CronogramaDos instead.
 */
package menu;

import renvovo.cronogramaDos.CronogramaDos;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

/**
 * Menú para Cronograma
 * 
 *
 */
public class MenuItemCronogramaDos extends SbMenuItem{

    public MenuItemCronogramaDos(){
        setText( "Cronograma" );
        activar();
    }
    
    public void ejecutarAccion(){
        CronogramaDos sbdatosentidad = null;
        
        // Uses the same parent-chain casts as the other items, and they throw if the item is not
        // under a MenuFormulario.
        JPopupMenu sbm = (JPopupMenu)this.getParent();
        MenuFormulario sbmf = (MenuFormulario)sbm.getInvoker().getParent();
        
        sbdatosentidad = new CronogramaDos( "cronograma" );
    }
}
