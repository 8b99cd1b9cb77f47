/*
 * Supplies the toolbar actions for the transfer form and a project-level guard on deletion.
 * addDefaultActions links insertar, limpiar, ayuda, eliminar and salir to this object and places
 * them on the form's toolbar in that order. eliminar asks five detail tables, all keyed by the
 * current project id from Inicial, whether they hold rows. The inherited delete runs only when
 * every one of them is empty.
 */
package renvovo.transferencia;

import conexion.ConexionHsqldbFD;

import renvovo.Inicial;

import javax.swing.JOptionPane;

import ralvoto.SbFuncionalidadForma;

import widgets.SbBoton;

public class FuncionalidadTransferencia extends SbFuncionalidadForma
{

    public FuncionalidadTransferencia ( )
    {
    }

    /**
     * Método que cierra la ventana en donde se encuentra la barra de menú.
     */
    public void salir ( )
    {
        super.salir ( );
    }

    /** Adiciona todas las acciones por defecto de los componentes normales
     * a la barra de herramientas de la forma
     */
    public void addDefaultActions()
    {
        SbBoton tmp=null;
        // Each button is linked to this functionality before it is added, so its action reaches
        // this object.
        insertar.setFuncionalidadForma ( this );
        tmp=(SbBoton)forma.getBarraHerramientas().add ( insertar );
        forma.getBarraHerramientas().add ( tmp );
        limpiar.setFuncionalidadForma ( this );
        tmp=(SbBoton)forma.getBarraHerramientas().add ( limpiar );
        forma.getBarraHerramientas().add ( tmp );
        ayuda.setFuncionalidadForma ( this );
        tmp=(SbBoton)forma.getBarraHerramientas().add ( ayuda );
        forma.getBarraHerramientas().add ( tmp );
        eliminar.setFuncionalidadForma ( this );
        tmp=(SbBoton)forma.getBarraHerramientas().add ( eliminar );
        forma.getBarraHerramientas().add ( tmp );
        salir.setFuncionalidadForma ( this );
        tmp=(SbBoton)forma.getBarraHerramientas().add ( salir );
        forma.getBarraHerramientas().add ( tmp );
    }

  public void eliminar()
  {
  	// The checks use the project id, not a transfer id. Because && short-circuits, the first table
  	// found with rows stops the remaining queries: with Actividades populated, the Centro,
  	// Cobertura, Destinatarios and Sector tables are never queried.
  	if(!existeActividades(Inicial.getProyectoId()) 
      && !existeCentro(Inicial.getProyectoId())
      && !existeCobertura(Inicial.getProyectoId())
      && !existeDestinatarios(Inicial.getProyectoId())
      && !existeSector(Inicial.getProyectoId()))
  		super.eliminar();
  	else
  	{
  		// This message is shown when any one of the five detail tables still has rows for the
  		// project.
  		JOptionPane.showMessageDialog(null
		              ,"No se puede Eliminar la Transferencia. Existen registros asociados en Detalles Transferencia"
		              ,"Alerta", JOptionPane.ERROR_MESSAGE);
  	}
  }
  
  /**
   * This method and the four below share one pattern: each asks conexion_2 whether its table has a
   * row whose proyectoId column equals the given id. They differ only in the table name.
   */
  public boolean existeSector (Integer proyectoId )
  {
    Object valores[] = { proyectoId };
    Object campos[] = { "proyectoId" };
    return ConexionHsqldbFD.conexion_2.existeEnTabla ( "PRY_TRANS_SECTORES", valores, campos );
  }
  
  public boolean existeCobertura(Integer proyectoId)
  {
    Object valores[] = { proyectoId };
    Object campos[] = { "proyectoId" };
    return ConexionHsqldbFD.conexion_2.existeEnTabla ( "PRY_TRANS_COBERTURAS", valores, campos );
  }
  
  public boolean existeDestinatarios(Integer proyectoId)
  {
    Object valores[] = { proyectoId };
    Object campos[] = { "proyectoId" };
    return ConexionHsqldbFD.conexion_2.existeEnTabla ( "PRY_TRANS_DESTINATARIOS", valores, campos );
  }
  
  public boolean existeActividades(Integer proyectoId)
  {
    Object valores[] = { proyectoId };
    Object campos[] = { "proyectoId" };
    return ConexionHsqldbFD.conexion_2.existeEnTabla ( "PRY_TRANS_ACTIVIDADES", valores, campos );
  }
  
  public boolean existeCentro(Integer proyectoId)
  {
    Object valores[] = { proyectoId };
    Object campos[] = { "proyectoId" };
    return ConexionHsqldbFD.conexion_2.existeEnTabla ( "PRY_TRANS_CENTROS", valores, campos );
  }
}
