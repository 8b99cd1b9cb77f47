/*
 * Menu item for market analysis that constructs a new AnalsisMercado object whenever its action
 * runs.
 */
package menu;

import renvovo.analisismercado.AnalsisMercado;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

/**
 * Menú para Análisis del Mercado
 * 
 *
 */
public class MenuItemAnalsisMercado extends SbMenuItem{

    public MenuItemAnalsisMercado(){
        setText( "Análisis del Mercado" );
        activar();
    }
    
    public void ejecutarAccion(){
        AnalsisMercado analsisMercado = null;
        
        // Casting the invoker's parent ties this item to menus placed inside a MenuFormulario.
        JPopupMenu sbm = (JPopupMenu)this.getParent();
        MenuFormulario sbmf = (MenuFormulario)sbm.getInvoker().getParent();

        analsisMercado = new AnalsisMercado( "Analisis" );
    }
}
