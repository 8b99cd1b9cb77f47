/*
 * Menu item captioned Responsabilidades por entidad that constructs a RolesEntidadesParticipantes
 * whenever ejecutarAccion runs; the object is held only in a local variable.
 */
package menu;

import renvovo.entidadesparticipantes.RolesEntidadesParticipantes;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

/**
 * Menú para Entidades Participantes
 * 
 *
 */
public class MenuItemEntidadesParticipantes extends SbMenuItem{

    public MenuItemEntidadesParticipantes(){
        setText( "Responsabilidades por entidad" );
        activar();
    }
    
    public void ejecutarAccion(){
        RolesEntidadesParticipantes entidades = null;
        
        // The casts throw when the item is used outside a popup invoked from a MenuFormulario
        // menu.
        JPopupMenu sbm = (JPopupMenu)this.getParent();
        MenuFormulario sbmf = (MenuFormulario)sbm.getInvoker().getParent();
        
        entidades = new RolesEntidadesParticipantes( "Entidades Participantes" );
    }
}
