/*
 * Menu item for expense programming that stores both the enclosing MenuFormulario and the
 * FlujodeCaja it creates in public fields, so they can be reached after the action returns.
 */
package menu;

import renvovo.flujodecaja.FlujodeCaja;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

/**
 * Menú para la programación de gastos
 * 
 *
 */
public class MenuItemFlujodeCaja extends SbMenuItem{
  public MenuFormulario formulario = null;
  /**
   * Stays null until the first activation, and each later activation replaces it with a new
   * FlujodeCaja.
   */
  public FlujodeCaja flujo = null;
    public MenuItemFlujodeCaja(){
        setText( "Programación de Gastos" );
        activar();
    }
    
    public void ejecutarAccion(){
        
        JPopupMenu sbm = (JPopupMenu)this.getParent();
            formulario = (MenuFormulario)sbm.getInvoker().getParent();
            flujo = new FlujodeCaja("ProgramaciondeGastos",false);
    }
}
