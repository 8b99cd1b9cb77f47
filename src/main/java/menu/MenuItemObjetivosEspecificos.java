/*
 * Popup menu item that builds an ObjetivosEspecificos, passing "Objetivos Especificos"; its label
 * is chosen once at construction from the institution id.
 */
package menu;

import renvovo.Formulario2004;
import renvovo.objetivosespecificos.ObjetivosEspecificos;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

public class MenuItemObjetivosEspecificos extends SbMenuItem {
    public MenuItemObjetivosEspecificos() {
        setText("Objetivos Específicos");
        // Id 2 replaces the default label; any other id keeps "Objetivos Específicos".
        if(Formulario2004.getInstitucionId()==2)
            setText("Resultados Programa IDT SENA");
        activar();
    }

    public void ejecutarAccion() {
        ObjetivosEspecificos objetivos = null;
        JPopupMenu sbm = (JPopupMenu) getParent();
        MenuFormulario sbmf = (MenuFormulario) sbm.getInvoker().getParent();
        objetivos = new ObjetivosEspecificos("Objetivos Especificos");
    }

}
