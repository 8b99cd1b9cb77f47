/*
 * Menu item that shows a modal information dialog with the version and date returned by
 * Formulario2004.parametrosVersion.
 */
package menu;

import renvovo.Formulario2004;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

/**
 * Menú para acerca de...
 *
 */
public class MenuItemAcercaDe extends SbMenuItem{

  public MenuItemAcercaDe(){
    setText( "Acerca de ..." );
    activar();
  }



  public void ejecutarAccion(){

    String[] Version = null;
    // The array must hold at least two entries: index 0 is shown as the version and index 1 as the
    // date, inside centred HTML.
    Version = Formulario2004.parametrosVersion();
    JOptionPane.showMessageDialog(
                                   null,
                                   "<html><center>Formulario Digital Versi\u00f3n: "+Version[0]+"<br> Fecha: "+Version[1]+"</center></html>" ,
                                   "Acerca de....",
                                   JOptionPane.INFORMATION_MESSAGE
                                 );

    JPopupMenu sbm = (JPopupMenu)this.getParent();
    MenuFormulario sbmf = (MenuFormulario)sbm.getInvoker().getParent();

  }

}
