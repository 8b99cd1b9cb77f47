/*
 * Menu item captioned Detalles beneficiario whose action constructs a DetalleBeneficiario each
 * time it is chosen.
 */
package menu;

import renvovo.personaldetalles.DetalleBeneficiario;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

/**
 * Menú para detalle beneficiario
 * 
 *
 */
public class MenuItemDetallesPersonal extends SbMenuItem{

    public MenuItemDetallesPersonal(){
        setText( "Detalles beneficiario" );
        activar();
    }
    
    public void ejecutarAccion(){
        DetalleBeneficiario personal= null;
        
        // Finds the MenuFormulario through the popup's invoker; any other nesting breaks these
        // casts.
        JPopupMenu sbm = (JPopupMenu)this.getParent();
        MenuFormulario sbmf = (MenuFormulario)sbm.getInvoker().getParent();
        
        personal = new DetalleBeneficiario( "detalle beneficiario" );
    }


}
