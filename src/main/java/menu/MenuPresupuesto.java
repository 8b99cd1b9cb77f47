/*
 * Builds the "Presupuesto" menu from eleven items, each created, stored in a public field and
 * added at once, so the order of the steps below is also the display order. No institution id is
 * consulted, so every institution gets the same list.
 */
package menu;

import ralvoto.SbMenu;

public class MenuPresupuesto extends SbMenu {

    public MenuItemRubros menuItemRubros = null;
    public MenuItemRubrosActividad menuItemRubrosActividad = null;
    public MenuItemRubrosMarcoLogico menuItemRubrosMarco = null;
    public MenuItemRubrosMaestroDetalle menuItemRubrosMaestro = null;
    public MenuItemGlobal menuitemGlobal = null;
    public MenuItemGlobalEntidad menuitemGlobalEntidad = null;
    public MenuItemEntidadTotal menuitemEntidadTotal = null;
    public MenuItemGlobalAno menuitemGlobalporAno = null;
    public MenuItemGlobalMes menuitemGlobalporMes = null;
    public MenuItemGlobalRolMes menuitemGlobalporRolMes = null;
    public MenuItemFlujodeCaja menuItemFlujodeCaja = null;

    /**
     * Exceptions from sbInit are printed and swallowed; because each item is added right after it
     * is created, a failure part-way leaves the earlier items in the menu and the later fields
     * still null.
     */
    public MenuPresupuesto() {
        try {
            sbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moving a create/add pair moves that entry in the menu; for example menuItemFlujodeCaja is
     * added last, so it shows at the bottom.
     */
    private void sbInit() {
        this.setText("Presupuesto");
        this.menuItemRubros = new MenuItemRubros();
        add(this.menuItemRubros);
        this.menuItemRubrosActividad = new MenuItemRubrosActividad();
        add(this.menuItemRubrosActividad);
        this.menuItemRubrosMarco = new MenuItemRubrosMarcoLogico();
        add(this.menuItemRubrosMarco);
        this.menuItemRubrosMaestro = new MenuItemRubrosMaestroDetalle();
        add(this.menuItemRubrosMaestro);
        this.menuitemGlobal = new MenuItemGlobal();
        add(this.menuitemGlobal);
        this.menuitemGlobalEntidad = new MenuItemGlobalEntidad();
        add(this.menuitemGlobalEntidad);
        this.menuitemEntidadTotal = new MenuItemEntidadTotal();
        add(this.menuitemEntidadTotal);
        this.menuitemGlobalporAno = new MenuItemGlobalAno();
        add(this.menuitemGlobalporAno);
        this.menuitemGlobalporMes = new MenuItemGlobalMes();
        add(this.menuitemGlobalporMes);
        this.menuitemGlobalporRolMes = new MenuItemGlobalRolMes();
        add(this.menuitemGlobalporRolMes);
        this.menuItemFlujodeCaja = new MenuItemFlujodeCaja();
        add(this.menuItemFlujodeCaja);
    }
}
