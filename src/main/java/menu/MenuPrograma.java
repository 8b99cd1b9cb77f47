/*
 * Builds the "Programas" menu with two items, MenuItemPrograma and a MenuItemDescripciones,
 * attached in that order.
 */
package menu;

import ralvoto.SbMenu;

/**
*  Menu relacionado con los programas generales del proyecto.
*/
public class MenuPrograma extends SbMenu
{

  public MenuItemPrograma menuItemPrograma = null;
  public MenuItemDescripciones menuItemDescripciones = null;

  public MenuPrograma()
  {
    try
    {
      sbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private void sbInit()
  {
    this.setText("Programas");
    this.menuItemPrograma = new MenuItemPrograma();
    // MenuProyecto builds its own MenuItemDescripciones with "N" instead of "P".
    this.menuItemDescripciones = new MenuItemDescripciones("P");
    add(this.menuItemPrograma);
    add(this.menuItemDescripciones);
  }
}
