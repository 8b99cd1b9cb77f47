/*
 * Menu item for training entities that builds a new EntidadesCapacitadoras each time its action
 * runs.
 */
package menu;

import renvovo.entidadesCapacitadoras.EntidadesCapacitadoras;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

/**
 * Menú para Datos Entidad para el campo de entidades capacitadoras
 *
 *
 */
public class MenuItemDatosEntidadesCapacitadoras extends SbMenuItem{

    public MenuItemDatosEntidadesCapacitadoras(){
        setText( "Entidades Capacitadoras" );
        activar();
    }

    public void ejecutarAccion(){
        EntidadesCapacitadoras sbdatosentidad = null;

        JPopupMenu sbm = (JPopupMenu)this.getParent();
        MenuFormulario sbmf = (MenuFormulario)sbm.getInvoker().getParent();

        // Passes the same string that MenuItemDatosEntidad gives to Entidades, but a different
        // class receives it here.
        sbdatosentidad = new EntidadesCapacitadoras( "entidades" );
    }
}
