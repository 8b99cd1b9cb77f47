/*
 * Assembles the form's menu bar: the constructor creates each drop-down menu and adds them left to
 * right. MenuEntidad2 is inserted after the subproject menu only for institution id 14. Menu items
 * reach this bar through their popup's invoker, and getPadre climbs from the bar to its containing
 * form.
 */
package menu;

import renvovo.Formulario2004;

import ralvoto.SbBarraMenu;
import ralvoto.SbForma;

/**
 * Menu de formularios
 *
 *
 */
public class MenuFormulario extends SbBarraMenu{

  public MenuEntidad menuEntidad = null;
  public MenuEntidad2 menuEntidad2 = null;
  public MenuPrograma menuPrograma;
  public MenuProyecto menuProyecto;
  public MenuPersonal menuPersonal;
  public MenuOtros menuOtros;
  public MenuPresupuesto menuPresupuesto;
  public MenuReportes menuReportes;
  public MenuSubproyecto menuSubproyecto;


  public MenuFormulario(){
      menuEntidad = new MenuEntidad();
      menuEntidad2 = new MenuEntidad2();
      menuPrograma = new MenuPrograma();
      menuProyecto = new MenuProyecto();
      menuSubproyecto = new MenuSubproyecto();
      menuPersonal = new MenuPersonal();
      menuOtros = new MenuOtros();
      menuPresupuesto = new MenuPresupuesto();
      menuReportes = new MenuReportes();

      add( menuEntidad );
      add( menuPrograma );
      add(menuProyecto);
      add(menuSubproyecto);
      if(Formulario2004.getInstitucionId().intValue() == 14){
        add( menuEntidad2) ;}
      add( menuPersonal );
      add( menuPresupuesto );
      add(menuOtros);
      add(menuReportes);
  }



  /**
   * Casts the root pane's parent to SbForma, so this works only once the bar sits in a root pane
   * owned by an SbForma. Before then getRootPane is null.
   */
  public SbForma getPadre(){
    return (SbForma)this.getRootPane().getParent();
  }


}//Fin menuFormulario
