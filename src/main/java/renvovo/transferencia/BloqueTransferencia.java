/*
 * Deletes the current transfer record through the inherited block deletion, but only when no row
 * in PRY_PRODUCTOS_TRANSFERENCIA references its TRANSFERENCIA_ID. When such rows exist, an error
 * dialog is shown instead.
 */
package renvovo.transferencia;

import conexion.ConexionHsqldbFD;

import javax.swing.JOptionPane;

import ralvoto.SbBloque;
import ralvoto.SbRegistroHSQLDB;

public class BloqueTransferencia extends SbBloque {

	
  public BloqueTransferencia ( String name, SbRegistroHSQLDB reg ) {
    super ( name, reg );
  }
  
  public void eliminar()
  {
  	RegistroVisualTransferencia tmp=(RegistroVisualTransferencia)getRegistroVisualActual();
  	// A null or non-positive ID means the record has no stored key yet, so the method does nothing
  	// and shows no dialog.
  	if(tmp.getTransferenciaID()!=null && tmp.getTransferenciaID().intValue()>0)
  	{
  		Integer Trnasferencia_id=null;
  		Trnasferencia_id=tmp.getTransferenciaID();
  		if(!existeEnProductos(Trnasferencia_id))
  			super.eliminar();
  		else
  		{
  			JOptionPane.showMessageDialog(null
		              ,"No se puede Eliminar la Transferencia. Existen registros asociados en Productos a Transferir"
		              ,"Alerta", JOptionPane.ERROR_MESSAGE);
  		}
  	}
  	
  }
  
  
  private boolean existeEnProductos(Integer T_id)
  {
    // The value and column arrays are parallel: valores[i] is matched against the column named in
    // campos[i].
    Object valores[] = {T_id};
    Object campos[] = {"TRANSFERENCIA_ID"};
    return ConexionHsqldbFD.conexion_2.existeEnTabla ( "PRY_PRODUCTOS_TRANSFERENCIA", valores, campos );
  }

}
