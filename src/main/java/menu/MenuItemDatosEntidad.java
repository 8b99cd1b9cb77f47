/*
 * Menu item for the entity's general data whose action creates an Entidades. Its caption is
 * Generalidades, or Entidad Proponente for institution id 14.
 */
package menu;

import renvovo.Formulario2004;
import renvovo.entidades.Entidades;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

/**
 * Menú para Datos Entidad
 * 
 *
 */
public class MenuItemDatosEntidad extends SbMenuItem{

    public MenuItemDatosEntidad(){
        setText( "Generalidades" );
        // The default text is set first and is overwritten only for id 14, so every other id keeps
        // Generalidades.
        if(Formulario2004.getInstitucionId().intValue() == 14){
            setText( "Entidad Proponente" );
        }
        activar();
    }
    
    public void ejecutarAccion(){
        Entidades sbdatosentidad = null;
        
        JPopupMenu sbm = (JPopupMenu)this.getParent();
        MenuFormulario sbmf = (MenuFormulario)sbm.getInvoker().getParent();
        
        sbdatosentidad = new Entidades( "entidades" );
    }
}
