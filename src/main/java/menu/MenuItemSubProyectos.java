/*
 * Menu item labeled "Generalidades"; its action resolves the enclosing popup and form, then
 * constructs a SubProyectos with a fixed key string.
 */
package menu;

import renvovo.subproyectos.SubProyectos;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

public class MenuItemSubProyectos extends SbMenuItem {

    public MenuItemSubProyectos()
  {
    super();

    this.setText("Generalidades");
    this.activar();
  }
  public void ejecutarAccion()
  {
    SubProyectos    sbdatosentidad       = null;

    // Runs before the constructor call below, so an item placed outside a MenuFormulario popup
    // fails with ClassCastException before any SubProyectos exists.
    JPopupMenu      sbm                 = (JPopupMenu)this.getParent();
    MenuFormulario sbmf                   = (MenuFormulario)sbm.getInvoker().getParent();
   sbdatosentidad = new SubProyectos("subproyecto");

  }

}
