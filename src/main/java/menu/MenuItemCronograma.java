/*
 * Menu item captioned Cronograma whose action creates a new Cronograma on every activation.
 */
package menu;

import renvovo.cronograma.Cronograma;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

/**
 * Menú para Cronograma
 * 
 *
 */
public class MenuItemCronograma extends SbMenuItem{

    public MenuItemCronograma(){
        setText( "Cronograma" );
        activar();
    }
    
    public void ejecutarAccion(){
        Cronograma sbdatosentidad = null;
        
        // Looks up the enclosing menu bar; the casts fail for any other placement of the item.
        JPopupMenu sbm = (JPopupMenu)this.getParent();
        MenuFormulario sbmf = (MenuFormulario)sbm.getInvoker().getParent();
        
        sbdatosentidad = new Cronograma( "cronograma" );
    }
}
