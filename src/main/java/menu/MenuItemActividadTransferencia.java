/*
 * Menu item labelled Detalle Transferencia; each time ejecutarAccion runs it builds a fresh
 * TransferenciaDetalle and keeps no reference to it.
 */
package menu;

import renvovo.detalletransferencia.TransferenciaDetalle;

import javax.swing.JPopupMenu;

import ralvoto.SbMenuItem;

/**
 * Menú para Detalle Transferencia
 * 
 *
 */
public class MenuItemActividadTransferencia extends SbMenuItem{

    public MenuItemActividadTransferencia(){
        setText( "Detalle Transferencia" );
        activar();
    }
    
    public void ejecutarAccion(){
        TransferenciaDetalle transferencia = null;
        
        // Walks from the item to its popup, then the invoking menu, then the bar; any other
        // nesting makes a cast fail.
        JPopupMenu sbm = (JPopupMenu)this.getParent();
        MenuFormulario sbmf = (MenuFormulario)sbm.getInvoker().getParent();
        
        transferencia = new TransferenciaDetalle( "TransferenciaDetalle" );
    }
}
