/*
 * Popup menu item that builds an ImpactosEsperados, passing "Impactos"; its label depends on the
 * institution id read once at construction.
 */
package menu;

import renvovo.Formulario2004;
import renvovo.impactos.ImpactosEsperados;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

public class MenuItemImpactosProyecto extends SbMenuItem {
    public MenuItemImpactosProyecto() {
        setText("Impactos");
        // Only institution id 20 gets the longer label; the text is not updated if the id changes
        // later.
        if(Formulario2004.getInstitucionId()==20)
            setText("Impactos y/o Efectos esperados");
        activar();
    }

    public void ejecutarAccion() {
        ImpactosEsperados impactos = null;
        JPopupMenu sbm = (JPopupMenu) getParent();
        MenuFormulario sbmf = (MenuFormulario) sbm.getInvoker().getParent();
        impactos = new ImpactosEsperados("Impactos");
    }

}
