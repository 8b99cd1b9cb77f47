/*
 * Menu item labeled "Tiempo Planeado" whose action resolves its enclosing popup and form and then
 * constructs a LineaBase.
 */
package menu;

import renvovo.lineabase.LineaBase;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

/**
 * Menu Item para tiempo Planeado.
 */
public class MenuItemTiempoPlaneado extends SbMenuItem{

  public MenuItemTiempoPlaneado()
  {
    super();

    this.setText("Tiempo Planeado");
    this.activar();
  }
  public void ejecutarAccion()
  {
  LineaBase lineabase = null;
  JPopupMenu sbm =(JPopupMenu)this.getParent();
  MenuFormulario sbmf = (MenuFormulario)sbm.getInvoker().getParent();
   // The argument is the same string as the label set in the constructor.
   lineabase = new LineaBase("Tiempo Planeado");

  }

}
