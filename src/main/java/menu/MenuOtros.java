/*
 * Builds the "Aportes" menu: six item objects are always created, but which ones are attached
 * depends on the institution id read from Formulario2004. Public fields keep a handle to every
 * item, whether attached or not.
 */
package menu;

import renvovo.Formulario2004;

import ralvoto.SbMenu;

/**
 * menu para informacion de cobertura e impactos
 */
public class MenuOtros
        extends SbMenu {

    public MenuItemResultadosEsperados resultadosesperados = null;
    public MenuItemImpactosProyecto impactosproyecto = null;
    public MenuItemCobertura cobertura = null;
    public MenuItemTransferencia transferencia = null;
    public MenuItemEfectosAmbientales efectosAmbientales = null;
    public MenuItemActividadTransferencia actividadTransferencia = null;

    /**
     * Any exception from sbInit is printed and swallowed, so the menu can end up with only the
     * items added before the failure.
     */
    public MenuOtros() {
        try {
            sbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sbInit() {
        this.setText("Aportes");

        resultadosesperados = new MenuItemResultadosEsperados();
        impactosproyecto = new MenuItemImpactosProyecto();
        cobertura = new MenuItemCobertura();
        transferencia = new MenuItemTransferencia();
        efectosAmbientales = new MenuItemEfectosAmbientales();
        actividadTransferencia = new MenuItemActividadTransferencia();

        // Institution 20 gets a single entry, efectosAmbientales; every other id gets all six in
        // the order below, with efectosAmbientales second.
        if (Formulario2004.getInstitucionId() == 20) {
            add(efectosAmbientales);
        }
        else {
            add(resultadosesperados);
            add(efectosAmbientales);
            add(impactosproyecto);
            add(cobertura);
            add(transferencia);
            add(actividadTransferencia);
        }
    }
}
