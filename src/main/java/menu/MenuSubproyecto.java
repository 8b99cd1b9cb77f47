/*
 * Builds the subprojects menu, relabeled "Acciones de Aprendizaje" for institution 2, with six
 * items attached in a fixed order, the first being the "Generalidades" item.
 */
package menu;

import renvovo.Formulario2004;

import ralvoto.SbMenu;

/*
   Menu  principal    relacionado    a la  edicion  de informacion del 
   Subproyecto
 */


public class MenuSubproyecto extends SbMenu {
  
  public MenuItemSubProyectos menuItemSubProyectos     = null;
  public MenuItemRole menuItemRole                     = null;
  public MenuItemRoleCapa menuItemRoleCapa             = null;
  public MenuItemDescripcionesSub menuItemDescripcionesSub = null;
  public MenuItemCronograma menuItemCronograma           = null;
  public MenuItemCoberturaSub menuItemCoberturaSub           = null;
  
  public MenuSubproyecto() {
    try  {
      sbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  private void sbInit() {
    this.setText("Subproyectos");

    if (Formulario2004.getInstitucionId()==2){
           this.setText("Acciones de Aprendizaje");
    }

    // MenuItemRole and MenuItemCronograma are also built in MenuProyecto, but each menu needs its
    // own instance because a Swing component has one parent and adding it to a second container
    // removes it from the first.
    this.menuItemSubProyectos         = new MenuItemSubProyectos();
    this.menuItemRole                 = new MenuItemRole();
    this.menuItemRoleCapa             = new MenuItemRoleCapa();
    // "S" goes to MenuItemDescripcionesSub, a separate class from the MenuItemDescripciones built
    // with "P" and "N" in the other menus.
    this.menuItemDescripcionesSub     = new MenuItemDescripcionesSub("S");
    this.menuItemCronograma           = new MenuItemCronograma();
    this.menuItemCoberturaSub         = new MenuItemCoberturaSub();
    // Attach order differs from creation order: the descriptions item is second, right after the
    // "Generalidades" entry.
    add(this.menuItemSubProyectos);
    add(this.menuItemDescripcionesSub);
    add(this.menuItemRole);
    add(this.menuItemRoleCapa);
    add(this.menuItemCronograma);
    add(this.menuItemCoberturaSub);      

  }
}
