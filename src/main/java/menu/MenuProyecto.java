/*
 * Builds the projects menu, whose label and contents are chosen by the institution id from
 * Formulario2004. Every item is first created into a public field, then one of three branches (id
 * 14, id 20, any other id) attaches a subset in its own order, and finally a fixed list of items
 * is hidden whatever the branch. The method ends with every attached item hidden except
 * menuItemNuevoPrpyecto and menuItemProyecto, plus menuItemCobertura for institution 20.
 */
package menu;

import renvovo.Formulario2004;

import ralvoto.SbMenu;

/**
   * Menu que permite la edicion de informacion pertinente al proyecto.
   */
public class MenuProyecto extends SbMenu {

    /**
     * Public so that code outside this class can reach each item after construction.
     */
    public MenuItemProyecto menuItemProyecto = null;
    public MenuItemNuevoProyecto menuItemNuevoPrpyecto = null;
    public MenuItemDescripciones menuItemDescripciones = null;
    public MenuItemFuenteMadr menuItemFuenteMadr = null;
    public MenuItemAreaTematica menuItemAreasTematicas = null;
    public MenuItemRole menuItemRole = null;
    public MenuItemRoleBene menuItemRoleBene = null;
    public MenuItemProducto menuItemProducto = null;
    public MenuItemImpactosProyecto menuItemImpactosProyecto = null;
    public MenuItemResultadosEsperados menuItemResultadosEsperados = null;
    public MenuItemPalabrasClave menuPalabrasClave = null;
    public MenuItemCronograma menuItemCronograma = null;
    public MenuItemResultadosIntermedios menuItemResultadosIntermedios = null;
    public MenuItemActivResul menuItemActivresul = null;
    public MenuItemRecursosRequeridos menuItemRecursos = null;
    public MenuItemLineaBase menuItemLineaBase = null;
    public MenuItemTiempoPlaneado menuItemTiempoPlaneado = null;
    public MenuItemIndicaFuenFac menuItemIndicaFuenFac = null;
    public MenuItemCronogramaDos menuItemCronogramaDos = null;
    public MenuItemCronogramaProducto menuItemCronogramaProducto = null;
    public MenuItemGrupoProyecto menuItemGrupoProyecto = null;
    public MenuItemEstimulosTributarios menuItemEstimulosTributarios = null;
    public MenuItemObjetivosEspecificos menuItemObjetivosEspecificos = null;
    public MenuItemEntidadesParticipantes menuItemEntidadesParticipantes = null;
    public MenuItemResultadosEsperadosN menuItemResultadosEsperadosN = null;
    public MenuItemAnalsisMercado menuItemAnalsisMercado = null;
    public MenuItemCobertura menuItemCobertura = null;

    /**
     * Exceptions from sbInit are printed and swallowed; a failure leaves a partly filled menu and,
     * if it happens before the hiding step, the items already added keep whatever visibility they
     * had.
     */
    public MenuProyecto() {
        try {
            sbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sbInit() {
        // Institution 14 relabels the menu "Propuesta(s)"; every other id keeps "Proyectos".
        this.setText("Proyectos");
        if (Formulario2004.getInstitucionId() == 14) {
            this.setText("Propuesta(s)");
        }

        this.menuItemProyecto = new MenuItemProyecto();
        this.menuItemNuevoPrpyecto = new MenuItemNuevoProyecto();
        this.menuItemRole = new MenuItemRole();
        this.menuItemRoleBene = new MenuItemRoleBene();
        this.menuItemAreasTematicas = new MenuItemAreaTematica();
        this.menuPalabrasClave = new MenuItemPalabrasClave();
        this.menuItemDescripciones = new MenuItemDescripciones("N");
        this.menuItemImpactosProyecto = new MenuItemImpactosProyecto();
        // The rename is done on the item before any branch runs; id 2 always falls to the final
        // else branch, so the item that branch adds carries the label "Diagnóstico y Proyección".
        if (Formulario2004.getInstitucionId() == 2) {
            this.menuItemImpactosProyecto.setText("Diagnóstico y Proyección");
        }
        this.menuItemResultadosEsperados = new MenuItemResultadosEsperados();
        this.menuItemProducto = new MenuItemProducto();
        this.menuItemCronograma = new MenuItemCronograma();
        this.menuItemResultadosIntermedios = new MenuItemResultadosIntermedios();
        this.menuItemActivresul = new MenuItemActivResul();
        this.menuItemRecursos = new MenuItemRecursosRequeridos();
        this.menuItemLineaBase = new MenuItemLineaBase();
        this.menuItemTiempoPlaneado = new MenuItemTiempoPlaneado();
        this.menuItemIndicaFuenFac = new MenuItemIndicaFuenFac();
        this.menuItemCronogramaDos = new MenuItemCronogramaDos();
        this.menuItemCronogramaProducto = new MenuItemCronogramaProducto();
        this.menuItemFuenteMadr = new MenuItemFuenteMadr();
        this.menuItemObjetivosEspecificos = new MenuItemObjetivosEspecificos();
        this.menuItemEntidadesParticipantes = new MenuItemEntidadesParticipantes();
        this.menuItemResultadosEsperadosN = new MenuItemResultadosEsperadosN();
        this.menuItemAnalsisMercado = new MenuItemAnalsisMercado();
        this.menuItemCobertura = new MenuItemCobertura();
        this.menuItemGrupoProyecto = new MenuItemGrupoProyecto();

        // The id is read once here for branch selection, but the else branch queries
        // Formulario2004 again for its id 2 checks, so both reads must return the same value for
        // menuItemImpactosProyecto to be added exactly once.
        int institucion = Formulario2004.getInstitucionId();
        // Institution 14 gets sixteen entries, starting with the two project entries and leaving
        // out menuItemRole, menuItemRoleBene, menuItemFuenteMadr, menuItemObjetivosEspecificos,
        // menuItemEntidadesParticipantes, menuItemResultadosEsperadosN, menuItemAnalsisMercado,
        // menuItemCobertura and menuItemGrupoProyecto.
        if (institucion == 14) {
            add(this.menuItemNuevoPrpyecto);
            add(this.menuItemProyecto);
            add(this.menuItemAreasTematicas);
            add(this.menuItemDescripciones);
            add(this.menuItemResultadosIntermedios);
            add(this.menuItemActivresul);
            add(this.menuItemRecursos);
            add(this.menuItemLineaBase);
            add(this.menuItemIndicaFuenFac);
            add(this.menuItemCronogramaDos);

            add(this.menuItemProducto);
            add(this.menuItemImpactosProyecto);
            add(this.menuItemResultadosEsperados);
            add(this.menuPalabrasClave);
            add(this.menuItemCronograma);
            add(this.menuItemCronogramaProducto);
        }
        else if (institucion == 20) {
            add(this.menuItemNuevoPrpyecto);
            add(this.menuItemProyecto);
            add(this.menuItemCobertura);
            add(this.menuItemObjetivosEspecificos);
            add(this.menuItemDescripciones);
            add(this.menuItemEntidadesParticipantes);
            add(this.menuItemFuenteMadr);
            add(this.menuItemAreasTematicas);
            add(this.menuItemRole);
            add(this.menuItemProducto);
            add(this.menuItemResultadosEsperados);
            add(this.menuPalabrasClave);
            add(this.menuItemAnalsisMercado);
            add(this.menuItemResultadosEsperadosN);
            add(this.menuItemCronograma);
            add(this.menuItemResultadosIntermedios);
            add(this.menuItemActivresul);
            add(this.menuItemRecursos);
            add(this.menuItemLineaBase);
            add(this.menuItemIndicaFuenFac);
            add(this.menuItemCronogramaDos);
            add(this.menuItemCronogramaProducto);
            add(menuItemImpactosProyecto);
        }
        else {
            add(this.menuItemNuevoPrpyecto);
            add(this.menuItemProyecto);
            add(this.menuItemObjetivosEspecificos);
            add(this.menuItemDescripciones);
            // Exactly one of this check and the one after menuItemProducto holds, so the impacts
            // item is added once: for id 2 it follows menuItemDescripciones in fifth position, for
            // any other id it follows menuItemProducto.
            if (Formulario2004.getInstitucionId() == 2) {
                add(this.menuItemImpactosProyecto);
            }
            add(this.menuItemFuenteMadr);
            add(this.menuItemAreasTematicas);
            add(this.menuItemRole);
            add(this.menuItemRoleBene);
            add(this.menuItemProducto);
            if (Formulario2004.getInstitucionId() != 2) {
                add(this.menuItemImpactosProyecto);
            }
            add(this.menuItemResultadosEsperados);
            add(this.menuPalabrasClave);
            add(this.menuItemCronograma);
            add(this.menuItemResultadosIntermedios);
            add(this.menuItemActivresul);
            add(this.menuItemRecursos);
            add(this.menuItemLineaBase);
            add(this.menuItemIndicaFuenFac);
            add(this.menuItemCronogramaDos);
            add(this.menuItemCronogramaProducto);
            add(this.menuItemGrupoProyecto);
            add(this.menuItemEntidadesParticipantes);
            add(this.menuItemResultadosEsperadosN);
            add(this.menuItemAnalsisMercado);
        }
        // Runs for every branch; hiding an item the chosen branch never added, such as
        // menuItemRole for id 14, only changes that detached item. Items left out of this list,
        // such as menuItemNuevoPrpyecto, menuItemProyecto and menuItemCobertura, keep their
        // current visibility.
        this.menuItemDescripciones.setVisible(false);
        this.menuItemAreasTematicas.setVisible(false);
        this.menuItemRole.setVisible(false);
        this.menuItemRoleBene.setVisible(false);
        this.menuItemProducto.setVisible(false);
        this.menuItemImpactosProyecto.setVisible(false);
        this.menuItemResultadosEsperados.setVisible(false);
        this.menuPalabrasClave.setVisible(false);
        this.menuItemCronograma.setVisible(false);
        this.menuItemResultadosIntermedios.setVisible(false);
        this.menuItemActivresul.setVisible(false);
        this.menuItemRecursos.setVisible(false);
        this.menuItemLineaBase.setVisible(false);
        this.menuItemIndicaFuenFac.setVisible(false);
        this.menuItemCronogramaDos.setVisible(false);
        this.menuItemCronogramaProducto.setVisible(false);
        this.menuItemObjetivosEspecificos.setVisible(false);
        this.menuItemFuenteMadr.setVisible(false);
        this.menuItemResultadosEsperadosN.setVisible(false);
        this.menuItemAnalsisMercado.setVisible(false);
        this.menuItemEntidadesParticipantes.setVisible(false);
        this.menuItemGrupoProyecto.setVisible(false);
    }
}
