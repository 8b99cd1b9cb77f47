/*
 * Builds the Entidad drop-down of the form menu bar. The constructor calls sbInit, which sets the
 * caption, creates one item of each listed kind and then adds them in a fixed order. Institution
 * id 14 changes the caption and adds the beneficiaries and training-entity items ahead of the
 * common list. The public fields keep each item reachable after construction.
 */
package menu;

import renvovo.Formulario2004;

import ralvoto.SbMenu;

public class MenuEntidad extends SbMenu {

  /**
   * Each item field stays null until sbInit reaches its own assignment, so a failure part way
   * leaves the later fields null.
   */
  public MenuItemDatosEntidad menuItemDatosEntidad = null;
  public MenuItemDatosEntidadesCapacitadoras menuItemDatosEntidadc = null;
  public MenuItemProductosServicios menuItemProductosServicios = null;
  public MenuItemSituacionFinanciera menuItemSituacionFinanciera = null;
  public MenuItemGrupo menuItemgrupo = null;
  public MenuItemNivelOcupacional menuItemNivelocup = null;
  public MenuItemRecusrosRecibidos menuItemrecursos = null;
  public MenuItemRole menuItemRole = null;
  public MenuItemRoleBene menuItemBeneficiarias = null;
  public MenuItemEntidadesAgrupadas menuItemEntidadesAgrupadas = null;


  public MenuEntidad() {


    // Any exception from sbInit, such as one raised by getInstitucionId, is printed and swallowed.
    // The menu can then be built with fewer items than listed.
    try {
        sbInit();
    }
    catch (Exception e) {
        e.printStackTrace();
    }
  }

  private void sbInit() {
      setText( "Entidad" );
      // Read separately from the check that orders the items below, so the caption and the item
      // layout each query the id on their own.
      if(Formulario2004.getInstitucionId().intValue() == 14){
            setText( "Entidad Proponente" );
      }
      menuItemDatosEntidad = new MenuItemDatosEntidad();
      menuItemDatosEntidadc = new MenuItemDatosEntidadesCapacitadoras();
      menuItemProductosServicios = new MenuItemProductosServicios();
      menuItemSituacionFinanciera = new MenuItemSituacionFinanciera();
      menuItemgrupo = new MenuItemGrupo();
      menuItemNivelocup = new MenuItemNivelOcupacional();
      menuItemrecursos = new MenuItemRecusrosRecibidos();
      menuItemRole = new MenuItemRole();
      menuItemBeneficiarias = new MenuItemRoleBene();
      menuItemEntidadesAgrupadas = new MenuItemEntidadesAgrupadas();
      if(Formulario2004.getInstitucionId().intValue() == 14){
            add(menuItemBeneficiarias);
            add(menuItemDatosEntidadc);
      }
      add(menuItemDatosEntidad);
      add(menuItemDatosEntidadc);
      add(menuItemBeneficiarias);
      add(menuItemEntidadesAgrupadas);
      add(menuItemrecursos);
      add(menuItemProductosServicios);
      add(menuItemSituacionFinanciera);
      add(menuItemgrupo);
      add(menuItemNivelocup);

    }


}
