/*
 * Menu item captioned Actividades x Resultado that creates a new ActividadResultado on each
 * activation.
 */
package menu;

import renvovo.actividadresultado.ActividadResultado;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

/**
 * Menú para Actividades Resultados
 * 
 *
 */
public class MenuItemActivResul extends SbMenuItem{

    public MenuItemActivResul(){
        setText( "Actividades x Resultado" );
        activar();
    }
    
    public void ejecutarAccion(){
        ActividadResultado activres = null;
        
        // The item's parent must be a JPopupMenu whose invoker is held directly by a
        // MenuFormulario, or these casts throw ClassCastException.
        JPopupMenu sbm = (JPopupMenu)this.getParent();
        MenuFormulario sbmf = (MenuFormulario)sbm.getInvoker().getParent();
        
        activres = new ActividadResultado( "Actividades resultado" );
    }
}
