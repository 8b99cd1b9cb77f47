/*
 * Menu item for tax incentives whose action creates an Estimulos object each time it is chosen.
 */
package menu;

import renvovo.estimulostributarios.Estimulos;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

/**
 * Menú para Estimulos Tributarios
 * 
 *
 */
public class MenuItemEstimulosTributarios extends SbMenuItem{

    public MenuItemEstimulosTributarios(){
        setText( "Estimulos Tributarios" );
        activar();
    }
    
    public void ejecutarAccion(){
        Estimulos sbdatosestimulos = null;
        
        // Depends on the item being nested in a popup, under a menu, inside a MenuFormulario;
        // other placements make a cast fail.
        JPopupMenu sbm = (JPopupMenu)this.getParent();
        MenuFormulario sbmf = (MenuFormulario)sbm.getInvoker().getParent();
        
        sbdatosestimulos = new Estimulos( "estimulos" );
    }
}
