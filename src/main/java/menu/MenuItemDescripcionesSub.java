/*
 * Menu item for descriptions that keeps the string given at construction. It forwards that string,
 * together with the fixed value 2, to every DescripcionPropuesta it creates.
 */
package menu;

import renvovo.descripciones.DescripcionPropuesta;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

/**
 * Menú para Descripciones
 * 
 *
 */
public class MenuItemDescripcionesSub extends SbMenuItem{
    
    /**
     * Set once by the constructor; a null argument is stored and passed on unchanged.
     */
    String essubproyecto = "";

    public MenuItemDescripcionesSub(String esSubproyecto){
        essubproyecto= esSubproyecto;
        setText( "Descripciones" );
        activar();
    }
    
    public void ejecutarAccion(){
        DescripcionPropuesta sbdatosentidad = null;
        
        JPopupMenu sbm = (JPopupMenu)this.getParent();
        MenuFormulario sbmf = (MenuFormulario)sbm.getInvoker().getParent();
        
        sbdatosentidad = new DescripcionPropuesta( "descripciones", essubproyecto, 2 );
    }
}
