/*
 * Menu item captioned Fuentes Bibliográficas whose action builds a new FuenteMadr each time it
 * runs.
 */
package menu;

import renvovo.fuentesMadr.FuenteMadr;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

/**
 * Menú para Fuentes Bibliográficas
 * 
 *
 */
public class MenuItemFuenteMadr extends SbMenuItem{

    public MenuItemFuenteMadr(){
        setText( "Fuentes Bibliográficas" );
        activar();
    }
    
    
    public void ejecutarAccion(){
        FuenteMadr fuentes = null;
        
        // Locates the MenuFormulario through the popup's invoker; a different menu layout makes
        // these casts throw.
        JPopupMenu sbm = (JPopupMenu)this.getParent();
        MenuFormulario sbmf = (MenuFormulario)sbm.getInvoker().getParent();
        
        fuentes = new FuenteMadr( "Fuentes" );
    }
}
