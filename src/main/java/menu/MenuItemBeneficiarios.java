/*
 * Menu item for project beneficiaries: the constructor sets its caption and calls activar, and
 * ejecutarAccion creates a new Beneficiarios.
 */
package menu;

import renvovo.beneficiarios.Beneficiarios;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

/**
 * Menú para Beneficiarios del Proyecto
 * 
 *
 */
public class MenuItemBeneficiarios extends SbMenuItem{

    public MenuItemBeneficiarios(){
        setText( "Beneficiarios Proyecto" );
        activar();
    }
    
    public void ejecutarAccion(){
        Beneficiarios beneficiarios = null;
        
        // Both casts assume the usual nesting of a popup under a menu in MenuFormulario.
        JPopupMenu sbm = (JPopupMenu)this.getParent();
        MenuFormulario sbmf = (MenuFormulario)sbm.getInvoker().getParent();

        beneficiarios = new Beneficiarios( "beneficiarios" );
    }
}
