/*
 * Builds the "Reportes" menu with three items, MenuItemReporte, MenuItemValidar and
 * MenuItemAcercaDe, attached in that order for every institution.
 */
package menu;

import ralvoto.SbMenu;

public class MenuReportes extends SbMenu {

    public MenuItemReporte menuItemReporte = null;
    public MenuItemValidar menuItemValidar = null;
    public MenuItemAcercaDe menuItemacercade = null;

    /**
     * Exceptions from sbInit are printed and swallowed, so a failure leaves the menu partly built.
     */
    public MenuReportes() {
        try {
            sbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sbInit() {
        this.setText("Reportes");
        this.menuItemReporte = new MenuItemReporte();
        this.menuItemValidar = new MenuItemValidar();
        this.menuItemacercade = new MenuItemAcercaDe();

        add(this.menuItemReporte);
        add(this.menuItemValidar);
        add(this.menuItemacercade);
    }
}
