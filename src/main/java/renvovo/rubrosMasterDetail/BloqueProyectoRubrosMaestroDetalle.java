/*
 * Drives a Swing master–detail editor over HSQLDB budget items: master rows live in
 * PRY_RUBROS_MAESTRO and detail rows in PRY_RUBROS. Every overridden action first checks whether
 * the current visual record is a detail record, then sets the block's name and DB record type to
 * the matching table before delegating to the superclass, so that shared state must be set before
 * each super call. Master-side actions end in consultarDetalles, which stamps the master's ids
 * onto every detail record and re-queries the detail rows. Detail inserts then refresh the summary
 * tables from the total views, and the footer totals are recomputed by summing every loaded detail
 * row.
 */
package renvovo.rubrosMasterDetail;

import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import renvovo.Inicial;
import renvovo.PanelTotalesRubrosMaestroDetalle;
import renvovo.rubros.RegistroRubrosDB;

import java.awt.BorderLayout;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ralvoto.SbBloqueMultipanelMaestroDeta;
import ralvoto.SbPanelRegistroVisual;
import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

public class BloqueProyectoRubrosMaestroDetalle extends SbBloqueMultipanelMaestroDeta
{

	/**
	 * Footer panel holding the summed totals; written only through setTotales, which cargarTotales
	 * calls after each detail query.
	 */
	private PanelTotalesRubrosMaestroDetalle sbGranTotal=null;
	public BloqueProyectoRubrosMaestroDetalle(String nombre, SbRegistroHSQLDB tmp)
	{
		super(nombre,tmp);	
		sbInit();		
	}
	
	private void sbInit()
	{
		sbGranTotal=new PanelTotalesRubrosMaestroDetalle(new TituloRubrosTotalesDetalles());
		add(sbGranTotal,BorderLayout.SOUTH);
	}

	
	
	
		/* (non-Javadoc)
	 * @see ralvoto.SbBloqueMultipanelMaestroDeta#insertar()
	 */
	public void insertar()
	{
		// Detail branch; the else branch handles a master record.
		if(getRegistroVisualActual() instanceof RegistroVisualRubroDetalle)
			{
			// Set the table name and record type before delegating; each override repeats this
			// because the other branch leaves the block pointed at the other table.
			this.setName("PRY_RUBROS");
			this.setRegistrodb(new RegistroRubrosDB());
			super.insertar();
			// Removes placeholder detail rows with maestroid -1, which consultarDetalles assigns
			// while no master is selected.
			comprobarInsert();
			try
			{
				// COMMIT is sent as plain SQL on the shared connection; a failure is only printed
				// and the method goes on.
				ConexionHsqldbFD.conexion_2.getSentencia().execute("COMMIT");
			}
			catch (ConexionHsqldbException e)
			{
				e.printStackTrace();
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}
			
			//updatear la tabla de totales
			
			actualizarGlobales("PRY_RUBROS_GLOBAL_MESES","PRY_TOTAL_RESUMEN_RUBROS");
			// Each call copies GRAN_TOTAL from a total view into FINANCIADO of a summary table.
			// PRY_RUBROS_GLOBAL_ROL_MESES is refreshed twice, so for an ID found in both views the
			// second view's value is what remains.
			actualizarGlobales("PRY_RUBROS_GLOBAL_ANOS","PRY_TOTAL_RESUMEN_RUBROS");
			actualizarGlobales("PRY_RUBROS_GLOBAL_ROL_MESES","PRY_GRAN_TOTAL_RESUMEN_ROL_ENTIDAD_SUBPROYECTO");
			actualizarGlobales("PRY_RUBROS_GLOBAL_ROL_MESES","PRY_GRAN_TOTAL_FINANCIADO_VIEW");
			
			//consultar los detalles del maestro actual
			RegistroVisualRubroDetalle auxiliar=(RegistroVisualRubroDetalle)this.getRegistroVisualActual();
			// The current detail record's maestroId selects which master's details are reloaded;
			// the detail branch of consultar also recomputes the footer totals.
			Integer maetroid=auxiliar.maestroId;			
			Object[] vals2={Inicial.getProyectoId(),Inicial.subProyecto.getActualID(),maetroid};
			Object[] noms2={"proyectoId","subProyectoId","Maestroid"};
			consultar(noms2,vals2);
			
			}
		else
		{
			// Master branch: work against PRY_RUBROS_MAESTRO.
			this.setName("PRY_RUBROS_MAESTRO");
			this.setRegistrodb(new RegistroRubroMaestroDB());
			RegistroVisualRubroMaestroBase auxiliarm=(RegistroVisualRubroMaestroBase)this.getRegistroVisualActual();
			Integer presupuestoid=null;
			if(auxiliarm!=null)
			{
			presupuestoid=auxiliarm.detallePresupuestoId;
			}			
			super.insertar();
			// Jump to the last master, which the new row is assumed to be, and reload its details;
			// irUltimo's master branch itself runs super.insertar again before moving.
			this.irUltimo();
			consultarDetalles();
		}
	}

	/**
	 * Deletes the project's detail rows whose maestroid is -1. The filter is on project only, so
	 * placeholders of every sub-project of the project are removed. An SQLException is printed,
	 * not rethrown.
	 */
	private void comprobarInsert()
	{
		PreparedStatement deleteQuery=null;
		try
		{
			deleteQuery = ConexionHsqldbFD.conexion_2.getConexionHSQLDB().prepareStatement("Delete from pry_rubros where Proyectoid = ? and maestroid= -1");				// Borro el que esta en blanco

			deleteQuery.setObject(1,Inicial.getProyectoId());
			
			deleteQuery.executeUpdate();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}		
		deleteQuery=null;
		
		
	}
	/* (non-Javadoc)
	 * @see ralvoto.SbBloqueMultipanelMaestroDeta#consultar(java.lang.Object[], java.lang.Object[])
	 */
	public void consultar(Object[] campos, Object[] valores)
	{
		// Only the detail query refreshes the footer totals; the master query leaves them as they
		// were.
		if(getRegistroVisualActual() instanceof RegistroVisualRubroDetalle)
		{
				this.setName("PRY_RUBROS");
				this.setRegistrodb(new RegistroRubrosDB());
				super.consultar(campos,valores);  
				cargarTotales();
		}
		else
		{
			this.setName("PRY_RUBROS_MAESTRO");
			this.setRegistrodb(new RegistroRubroMaestroDB());
			super.consultar(campos,valores);  
		}
	}
	
	/**
	 * Same branching as consultar, but delegates to the superclass consultar2.
	 */
	public void consultar2(Object[] campos, Object[] valores)
	{
		if(getRegistroVisualActual() instanceof RegistroVisualRubroDetalle)
		{
				this.setName("PRY_RUBROS");
				this.setRegistrodb(new RegistroRubrosDB());
				super.consultar2(campos,valores);  
				cargarTotales();
		}
		else
		{
			this.setName("PRY_RUBROS_MAESTRO");
			this.setRegistrodb(new RegistroRubroMaestroDB());
			super.consultar2(campos,valores);
		}		
	}
	

	public void eliminar()
	{
		if(getRegistroVisualActual() instanceof RegistroVisualRubroDetalle)
		{
				this.setName("PRY_RUBROS");
				this.setRegistrodb(new RegistroRubrosDB());
				super.eliminar();
		}
		else
		{
			this.setName("PRY_RUBROS_MAESTRO");
			this.setRegistrodb(new RegistroRubroMaestroDB());
			RegistroVisualRubroMaestroBase tmp = (RegistroVisualRubroMaestroBase)this.getRegistroVisualActual();
			// The budget-detail id is captured before deletion so the master list can be
			// re-queried for the same budget detail afterwards.
			Integer presupuestoid=(tmp != null) ? tmp.detallePresupuestoId : null;			
			if(tmp != null)
			{
				int pos = tmp.getPosicion();
				String key = this.getKeyAt(pos);	
					
				// The key must parse as an integer, or NumberFormatException is thrown. Only a
				// positive key (a stored row) prompts for deletion; otherwise control goes
				// straight to the re-query.
				if((Integer.valueOf(key).intValue()) > 0)
				{
					int res = JOptionPane.showConfirmDialog(this,
						"Esto eliminará el registro actual con " +
						"sus registros de detalle","Eliminar Registro",JOptionPane.YES_NO_OPTION);
				
					/* si escoge la opción si*/
					if (res == JOptionPane.YES_OPTION)
					{
						/* elimino primero los componentes */
						this.eliminarHijos("PRY_RUBROS",key);
						/* elimino al padre */				
						super.eliminar();
					}
				}
			}
			// The re-query runs whether or not anything was deleted; with no current record,
			// presupuestoid is null.
			Object[] vals2={Inicial.getProyectoId(),Inicial.subProyecto.getActualID(),presupuestoid};
			Object[] noms2={"proyectoId","subProyectoId","detallePresupuestoId"};
			consultar2(noms2,vals2);
			// Back to the first master before reloading the panel and its details.
			if(tmp != null)
				tmp.setPosicion(0);
			this.cargar();
			consultarDetalles();
		}
	}
	
	/**
	 * Reads every row of tablaTotal for the current project and sub-project. For each ID it
	 * updates FINANCIADO in tablaResumen if that ID exists there, otherwise it inserts a new row.
	 * Example: view row ID 7 with GRAN_TOTAL 5000 leaves summary row 7 with FINANCIADO 5000. An
	 * SQLException is printed and stops the loop at that row; rows already committed stay.
	 */
	private void actualizarGlobales(String tablaResumen,String tablaTotal)
	{
		ResultSet resultadoVista;

			//verifica y actualiza los totales
			
			try
			{
				Object[] valores = {Inicial.getProyectoId(),Inicial.subProyecto.getActualID()};
				Object[] campos = new Object[] {"PROYECTOID","SUBPROYECTOID"};

				resultadoVista=ConexionHsqldbFD.conexion_2.getResultadoConsulta(tablaTotal,valores,campos);		
				while(resultadoVista.next())
				{
					// A null ID throws NullPointerException, which the SQLException handler does
					// not catch.
					String id=resultadoVista.getObject("ID").toString();
					//consultar por la tabla del resumen para ver si existe el rubro
					Object[] valoresTabla = {id};
					Object[] camposTabla = new Object[] {"ID"};
					ResultSet resTabla = ConexionHsqldbFD.conexion_2.getResultadoConsulta(tablaResumen, valoresTabla, camposTabla);
					if (resTabla.next()) {
						//ya existe el registro												
							PreparedStatement sentenciaUpdate = ConexionHsqldbFD.conexion_2.getConexionHSQLDB().prepareStatement(
							new StringBuffer("UPDATE ").append(tablaResumen).append(" ")
								.append("SET FINANCIADO = ?")
								.append(" WHERE ID = ?").toString());
							sentenciaUpdate.setObject(1, resultadoVista.getObject("GRAN_TOTAL"));
							sentenciaUpdate.setObject(2, resultadoVista.getObject("ID"));
							sentenciaUpdate.executeUpdate();
							sentenciaUpdate.close();
						} else {
								//se inserta directamente el registro nuevo
								PreparedStatement sentenciaInsert = ConexionHsqldbFD.conexion_2.getConexionHSQLDB().prepareStatement(
									new StringBuffer("INSERT INTO ").append(tablaResumen).append(
											"(ID,PROYECTOID,SUBPROYECTOID,RUBROID,RUBRO,FINANCIADO) ").append(
											"VALUES (?,?,?,?,?,?)").toString());
								sentenciaInsert.setObject(1, resultadoVista.getObject("ID"));
								sentenciaInsert.setObject(2, resultadoVista.getObject("PROYECTOID"));
								sentenciaInsert.setObject(3, resultadoVista.getObject("SUBPROYECTOID"));
								// RUBROID and RUBRO are stored as text; String.valueOf turns a
								// null into the string "null".
								sentenciaInsert.setString(4, String.valueOf(resultadoVista.getObject("RUBROID")));
								sentenciaInsert.setString(5, String.valueOf(resultadoVista.getObject("RUBRO")));
								sentenciaInsert.setObject(6, resultadoVista.getObject("GRAN_TOTAL"));
								sentenciaInsert.executeUpdate();
								sentenciaInsert.close();
						}
						
						// Committed per row, so an earlier row's change survives a later failure.
						ConexionHsqldbFD.conexion_2.getSentencia().execute("COMMIT");
						
						resTabla.close();
						resTabla=null;
				}
				
				resultadoVista.close();
				resultadoVista=null;				
			
			
				ConexionHsqldbFD.conexion_2.getSentencia().executeQuery("COMMIT");			
			}	
				catch (SQLException e1)
				{
					e1.printStackTrace();
				}
	}
	
	
	//Ir al panel de detalles en que no exista ningun registro
	public void enfocar(SbRegistroVisual visual)
	{
		// A detail record at position -1 has no rows; focus goes to the detail panel "160" instead
		// of the inherited focusing.
		if (visual instanceof RegistroVisualRubroDetalle && visual.getPosicion() == -1)
			this.setPanelActual("160");
		else
			super.enfocar(visual); 
	}

	public void irPrimero()
	{
		if(getRegistroVisualActual() instanceof RegistroVisualRubroDetalle)
			{
				this.setName("PRY_RUBROS");
				this.setRegistrodb(new RegistroRubrosDB());
				super.irPrimero();
			}
		else
		{
			// Before moving between masters, the inherited insert runs on whatever table is
			// currently set, and only then is the master table selected. irUltimo, irSiguiente,
			// irAnterior and crear repeat this sequence.
			super.insertar();
			this.setName("PRY_RUBROS_MAESTRO");
			this.setRegistrodb(new RegistroRubroMaestroDB());
			super.irPrimero();
			consultarDetalles();
		}
	}	
	/* (non-Javadoc)
	 * @see ralvoto.SbBloqueMultipanelMaestroDeta#irUltimo()
	 */
	public void irUltimo()
	{
		if(getRegistroVisualActual() instanceof RegistroVisualRubroDetalle)
		{
			this.setName("PRY_RUBROS");
			this.setRegistrodb(new RegistroRubrosDB());
			super.irUltimo();			
	}
		else
		{
			super.insertar();
			this.setName("PRY_RUBROS_MAESTRO");
			this.setRegistrodb(new RegistroRubroMaestroDB());
			super.irUltimo();
			consultarDetalles();
		}
	}
	/* (non-Javadoc)
	 * @see ralvoto.SbBloqueMultipanelMaestroDeta#irSiguiente()
	 */
	public void irSiguiente()
	{
		if(getRegistroVisualActual() instanceof RegistroVisualRubroDetalle)
			{
				this.setName("PRY_RUBROS");
				this.setRegistrodb(new RegistroRubrosDB());
				super.irSiguiente();
			}
		else
		{
			super.insertar();
			this.setName("PRY_RUBROS_MAESTRO");
			this.setRegistrodb(new RegistroRubroMaestroDB());
			super.irSiguiente();
			consultarDetalles();
		}
	}
	/* (non-Javadoc)
	 * @see ralvoto.SbBloqueMultipanelMaestroDeta#irAnterior()
	 */
	public void irAnterior()
	{
		if(getRegistroVisualActual() instanceof RegistroVisualRubroDetalle)
			{
				this.setName("PRY_RUBROS");
				this.setRegistrodb(new RegistroRubrosDB());
				super.irAnterior();
			}
		else
		{
			super.insertar();
			this.setName("PRY_RUBROS_MAESTRO");
			this.setRegistrodb(new RegistroRubroMaestroDB());
			super.irAnterior();
			consultarDetalles();
		}
	}
	
	/* (non-Javadoc)
	 * @see ralvoto.SbBloqueMultipanelMaestroDeta#crear()
	 */
	public void crear()
	{		
		if(getRegistroVisualActual() instanceof RegistroVisualRubroDetalle)
			{
				this.setName("PRY_RUBROS");
				this.setRegistrodb(new RegistroRubrosDB());
				super.crear();
			}
		else
		{
			super.insertar();
			this.setName("PRY_RUBROS_MAESTRO");
			this.setRegistrodb(new RegistroRubroMaestroDB());
			super.crear();
			consultarDetalles();
		}
	}		
	
	/**
	 * With a current master, pushes its ids into every detail record, reloads that master's
	 * details and totals, then returns to the master panel and re-queries masters for the same
	 * budget detail, keeping the master position. Without one, the detail records get -1 ids and
	 * the -1 details are loaded.
	 */
	public void consultarDetalles()
	{
		if (this.getNuevoRegistroVisualActual()!= null && !(this.getNuevoRegistroVisualActual() instanceof RegistroVisualRubroDetalle))
		{
			RegistroVisualRubroMaestroBase aux = (RegistroVisualRubroMaestroBase)this.getNuevoRegistroVisualActual();
			Integer idMaestroActual = aux.getRubroId();			
			// The panel holding the master record sits five containers up; its name is used later
			// to switch back to it.
			SbPanelRegistroVisual aux2 = (SbPanelRegistroVisual)
			aux.getParent().getParent().getParent().getParent().getParent();
			// The position is saved because consultar2 reloads the master list; it is restored at
			// the end.
			int posicionActual=aux.getPosicion();System.out.println("Posicion actual maestro:"+posicionActual);
			//me traigo la posicion del registro actual para posicionarlo al final
			this.setPanelActual("160");
			Iterator d = iteratorRegistrosVisuales();
			RegistroVisualRubroDetalle auxi =null;
			
			while(d.hasNext()) {
				auxi = null;
				auxi = (RegistroVisualRubroDetalle)d.next();
				// Each detail record receives the master's budget-detail and rubro ids, which tie
				// new detail rows to this master.
				auxi.setDetallePresupuesto(aux.getDetallePresupuestoId());
				auxi.setMaestroId(idMaestroActual);
			}
			
			//a consultar
			Object[] vals2={Inicial.getProyectoId(),Inicial.subProyecto.getActualID(),idMaestroActual};		
			Object[] noms2={"proyectoId","subProyectoId","Maestroid"};			
			this.consultar(noms2,vals2);			
			this.cargarTotales();
			
			this.setPanelActual(aux2.getNombre());
			Object[] vals={aux.getDetallePresupuestoId(),Inicial.getProyectoId(),Inicial.subProyecto.getActualID()};
			Object[] noms={"detallePresupuestoId","proyectoId","subProyectoId"};
			consultar2(noms,vals);
			aux.setPosicion(posicionActual);this.cargar();System.out.println("Set posición:"+posicionActual);
		}
		else
		{			
			//sin maestro actual: los detalles se consultan con maestroid -1
			this.setPanelActual("160");
			Iterator d = iteratorRegistrosVisuales();
			RegistroVisualRubroDetalle auxi =null;
			while(d.hasNext())
			{
				auxi = null;
				auxi = (RegistroVisualRubroDetalle)d.next();
				// -1 marks details with no master; comprobarInsert deletes such rows after a
				// detail insert.
				auxi.setDetallePresupuesto(new Integer(-1));
				auxi.setMaestroId(new Integer(-1));
			}

			Object[] vals2={Inicial.getProyectoId(),Inicial.subProyecto.getActualID(),"-1"};		
			Object[] noms2={"proyectoId","subProyectoId","Maestroid"};			
			this.consultar(noms2,vals2);
			this.cargarTotales();
		}
	}	
	
	//elimino todos los registros que son hijos relacionados con cierto maestroid
	private void eliminarHijos(String tabla,String maestroid)
	{
		int resultado=0;
		Object[] valores = {maestroid};
		Object[] campos = new Object[] {"MAESTROID"};
		
		try
		{
			// The count of deleted children is only printed; a failure is printed and the caller
			// still deletes the master.
			resultado = ConexionHsqldbFD.conexion_2.setBorrarenTabla(tabla,valores,campos);

			System.out.println("Se eliminaron " + resultado + " registros de: " + tabla);
		}
		catch (ConexionHsqldbException e)
		{
			e.printStackTrace();
		}
	}	
	
	public void setTotales(long totalFinanciado,long totalContrapartidaEsp,long totalContrapartidaDin,long totalGranTotal)
	{		
		sbGranTotal.setTotales(totalFinanciado, totalContrapartidaEsp, totalContrapartidaDin, totalGranTotal);
	}
	
	/**
	 * Sums financiado, contrapartidaPropio, contrapartidaCompra and getTotal over every loaded
	 * key, skipping key "0". Example: two rows with financiado 100 and 250 give f = 350. A parse
	 * error in one row is printed and skips the rest of that row, but fields already added are
	 * kept, so the sums can mix.
	 */
	private void cargarTotales()
	{
		long f,ce,cd,t;
		f=ce=cd=t=0;
		String key=null;
		for(int i=0;i<this.recordsKeys.size();i++)
		{
			key=this.getKeyAt(i);
			
			try {
				if (key.compareTo("0") != 0) {
					Object[] valores = { key };
					Object[] campos = new Object[] { "ID" };

					// Each row is re-read by ID from the table named by getName(), which the
					// detail branch sets to PRY_RUBROS.
					RegistroRubrosDB rpg = (RegistroRubrosDB) ConexionHsqldbFD.conexion_2.getRegistroHSQLDB(
							this.getName(), valores, campos, new RegistroRubrosDB());
					if (rpg != null) {
						f += Long.valueOf(rpg.financiado);
						ce += Long.valueOf(rpg.contrapartidaPropio);
						cd += Long.valueOf(rpg.contrapartidaCompra);
						t += rpg.getTotal();
					}
				}
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}
		this.setTotales(f,ce,cd,t);
	}

}
