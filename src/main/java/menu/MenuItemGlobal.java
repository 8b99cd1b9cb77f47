/*
 * Menu item for the global budget that keeps the last MenuFormulario and PresupuestoGlobal in
 * public fields. Both stay null until ejecutarAccion first runs.
 */
package menu;

import renvovo.presupuestoglobal.PresupuestoGlobal;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

/**
 * Menú para el presupuesto global
 * 
 *
 */
public class MenuItemGlobal extends SbMenuItem{

    public PresupuestoGlobal personal = null;
    public MenuFormulario sbmf = null;

    public MenuItemGlobal(){        
        setText( "Global" );
        activar();
    }
    
    public void ejecutarAccion(){
        
        JPopupMenu sbm = (JPopupMenu)this.getParent();
            sbmf = (MenuFormulario)sbm.getInvoker().getParent();
            // Each activation replaces the previous PresupuestoGlobal reference with a newly built
            // one.
            personal= new PresupuestoGlobal("Global",false);
    }
}
