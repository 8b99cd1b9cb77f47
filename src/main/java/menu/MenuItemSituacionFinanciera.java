/*
 * Menu item labeled "Situación Financiera"; choosing it resolves its enclosing popup and form,
 * then constructs a SituacionFinanciera with a fixed key string.
 */
package menu;

import renvovo.situacionfinanciera.SituacionFinanciera;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

public class MenuItemSituacionFinanciera extends SbMenuItem{

  public MenuItemSituacionFinanciera()
  {
    super();

    this.setText("Situación Financiera");
    this.activar();
  }
  public void ejecutarAccion()
  {
    SituacionFinanciera sbdatosentidad = null;
    // Both casts throw ClassCastException unless the item sits in a JPopupMenu whose invoker's
    // parent is a MenuFormulario.
    JPopupMenu sbm =(JPopupMenu)this.getParent();
    MenuFormulario sbmf = (MenuFormulario)sbm.getInvoker().getParent();
    sbdatosentidad = new SituacionFinanciera("situacfinanci");

  }

}
