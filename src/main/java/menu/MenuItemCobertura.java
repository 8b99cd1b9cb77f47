/*
 * Menu item whose caption depends on the institution: id 20 shows Lugares Ejecución, and every
 * other id shows Cobertura. Its action creates a new Cobertura.
 */
package menu;

import renvovo.Formulario2004;
import renvovo.cobertura.Cobertura;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

/**
 * Menú para Cobertura
 * 
 *
 */
public class MenuItemCobertura extends SbMenuItem{

    public MenuItemCobertura(){
        // The id is read once, at construction, so the caption reflects the institution at the
        // moment the item was built.
        if(Formulario2004.getInstitucionId().intValue() != 20)
             setText( "Cobertura" );
        else
             setText( "Lugares Ejecución" );
        activar();
    }
    
    public void ejecutarAccion(){
        Cobertura cobertura = null;
        
        JPopupMenu sbm = (JPopupMenu)this.getParent();
        MenuFormulario sbmf = (MenuFormulario)sbm.getInvoker().getParent();

        cobertura = new Cobertura( "cobertura" );
    }
}
