/*
 * Builds a second entity drop-down with fewer items than MenuEntidad: sbInit sets its caption,
 * creates the items and adds them in display order. Institution id 14 switches the caption and
 * appends the role item at the end. For other ids that item is created but not added.
 */
package menu;

import renvovo.Formulario2004;

import ralvoto.SbMenu;

public class MenuEntidad2 extends SbMenu {

  public MenuItemDatosEntidad2 menuItemDatosEntidad2 = null;
  public MenuItemProductosServicios menuItemProductosServicios = null;
  public MenuItemSituacionFinanciera menuItemSituacionFinanciera = null;
  public MenuItemGrupo menuItemgrupo = null;
  public MenuItemNivelOcupacional menuItemNivelocup = null;
  public MenuItemRecusrosRecibidos menuItemrecursos = null;
  public MenuItemRole menuItemRole = null;


  public MenuEntidad2() {


    // A failure inside sbInit is printed and ignored, leaving the menu with whatever items were
    // added before it.
    try {
        sbInit();
    }
    catch (Exception e) {
        e.printStackTrace();
    }
  }

  private void sbInit() {
      setText( "Entidad" );
      if(Formulario2004.getInstitucionId().intValue() == 14){
            setText( "Beneficiarios Propuesta" );
      }
      menuItemDatosEntidad2 = new MenuItemDatosEntidad2();
      menuItemProductosServicios = new MenuItemProductosServicios();
      menuItemSituacionFinanciera = new MenuItemSituacionFinanciera();
      menuItemgrupo = new MenuItemGrupo();
      menuItemNivelocup = new MenuItemNivelOcupacional();
      menuItemrecursos = new MenuItemRecusrosRecibidos();
      menuItemRole = new MenuItemRole();

      add(menuItemDatosEntidad2);
      add(menuItemrecursos);
      add(menuItemProductosServicios);
     add(menuItemSituacionFinanciera);
      add(menuItemNivelocup);
      if(Formulario2004.getInstitucionId().intValue() == 14){
            add(menuItemRole);
      }

    }


}
