/*
 * Builds the "Personal" menu, relabeled "Equipo Ejecutor" for institution 14, with seven items
 * created into public fields and attached in the same order for every institution.
 */
package menu;

import renvovo.Formulario2004;

import ralvoto.SbMenu;

public class MenuPersonal extends SbMenu {

    public MenuItemTipoPersonalProyecto menuItemPersonalProyecto = null;
    public MenuItemPersonal menuItemPersonal = null;
    public MenuItemBeneficiarios menuItemBeneficiarios = null;
    public MenuItemDetallesPersonal menuItemDestallesPersonal = null;
    public MenuItemPersonalDesc menuitemDescripcionesPersonal = null;
    public MenuItemCentroSena menuitemCentroSena = null;
    public MenuItemPersonalCentroSena menuItemPersonalCentroSena = null;

    /**
     * Exceptions from sbInit are printed and swallowed, leaving a possibly partial menu.
     */
    public MenuPersonal() {
        try {
            sbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sbInit() {
        this.setText("Personal");
        if (Formulario2004.getInstitucionId()==14){
          this.setText("Equipo Ejecutor");
        }
        this.menuItemPersonalProyecto = new MenuItemTipoPersonalProyecto();
        this.menuItemPersonal = new MenuItemPersonal();
        this.menuItemBeneficiarios = new MenuItemBeneficiarios();
        this.menuItemDestallesPersonal = new MenuItemDetallesPersonal();
        this.menuitemDescripcionesPersonal = new MenuItemPersonalDesc();
        this.menuitemCentroSena = new MenuItemCentroSena();
        this.menuItemPersonalCentroSena = new MenuItemPersonalCentroSena();

        // Attach order differs from creation order: menuitemDescripcionesPersonal is added third,
        // between menuItemPersonal and menuItemBeneficiarios, and the add order is the order the
        // menu shows.
        add(this.menuItemPersonalProyecto);
        add(this.menuItemPersonal);
        add(this.menuitemDescripcionesPersonal);
        add(this.menuItemBeneficiarios);
        add(this.menuItemDestallesPersonal);
        add(this.menuitemCentroSena);
        add(this.menuItemPersonalCentroSena);
    }
}
