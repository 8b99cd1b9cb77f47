/*
 * Builds a Swing form for editing a project's budget lines, with eight category panels of master
 * records and one shared panel of detail rows. A button bar picks the category. Each pick first
 * saves pending edits when they validate, then queries the masters for that category and the
 * current project and subproject. It then reloads the detail panel, keyed by the current master's
 * id, or by -1 when there is no master. On exit it deletes summary rows that no total row
 * references, then copies each master's fields onto the detail rows linked to it by maestroid.
 */
package renvovo.rubrosMasterDetail;

import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import db.ArchivoRegistros;
import db.RecordsFileException;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.PanelCabeceraProyecto;
import renvovo.proyecto.RegistroProyecto;
import renvovo.proyecto.RegistroProyectoDB;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ralvoto.SbForma;
import ralvoto.SbPanelBotones;
import ralvoto.SbPanelRegistroVisual;

public class RubrosMaestro extends SbForma implements ItemListener
	{
	/**
	 * Master/detail block for table PRY_RUBROS_MAESTRO, with master panels "10" to "80" and detail
	 * panel "160". Whichever panel is current decides what consultar, getRegistroVisualActual and
	 * iteratorRegistrosVisuales act on, so the handlers switch panels before and after detail
	 * queries.
	 */
	private BloqueProyectoRubrosMaestroDetalle rubros				= null;
	/**
	 * Category button bar; its current id is the detallePresupuestoId that keys both the master
	 * and detail queries.
	 */
	private SbPanelBotones								botones				= null;
	private PanelCabeceraProyecto 					cab    				= null;
	
	/**
	 * Any exception from sbInit is printed and not rethrown, so the form object exists even when
	 * building it failed part way.
	 */
	public RubrosMaestro( String nombre ) 
		{
		super( nombre );
		try 
			{
			sbInit( nombre );
			} catch ( Exception e) 
				{
				e.printStackTrace();
				}
		}
	
	/**
	 * Builds the form only when the current project has both a financing type and a programme.
	 * Otherwise it shows an error dialog, and the form is never sized or shown, with rubros and
	 * botones left null.
	 */
	private void sbInit( String nombre ) 
		{
		cab = new PanelCabeceraProyecto();
		RegistroProyectoDB actual = Inicial.getProyectoActual();
		String financiacion	= actual.financiacion;
		Integer programa		= actual.programa;
		
		if ( financiacion != null && programa != null )
			{
			rubros	= new BloqueProyectoRubrosMaestroDetalle( "PRY_RUBROS_MAESTRO", new RegistroRubroMaestroDB() );
			
			// Each panel name must match the key given to addPanelRegistroVisual and the anexo id
			// later passed to setPanelActual; each master panel holds a single visual record.
			SbPanelRegistroVisual r10	= new SbPanelRegistroVisual( "10"	);
			SbPanelRegistroVisual r20	= new SbPanelRegistroVisual( "20"	);
			SbPanelRegistroVisual r30	= new SbPanelRegistroVisual( "30"	);
			SbPanelRegistroVisual r40	= new SbPanelRegistroVisual( "40"	);
			SbPanelRegistroVisual r50	= new SbPanelRegistroVisual( "50"	);
			SbPanelRegistroVisual r60	= new SbPanelRegistroVisual( "60"	);
			SbPanelRegistroVisual r70	= new SbPanelRegistroVisual( "70"	);
			SbPanelRegistroVisual r80     = new SbPanelRegistroVisual( "80"	);
			// The detail panel uses TituloRubrosDetalle as its column header row.
			SbPanelRegistroVisual rdet  = new SbPanelRegistroVisual( "160", new TituloRubrosDetalle()	);
			
			r10.addRegistroVisual(  new RegistroVisualRubroPersonalM()			);
			r20.addRegistroVisual(  new RegistroVisualRubroEquiposM()			);
			r30.addRegistroVisual(  new RegistroVisualRubroMaterialesM()		);
			r40.addRegistroVisual(  new RegistroVisualRubroCapacitacionM()		);
			r50.addRegistroVisual(  new RegistroVisualRubroViajesM()			);
			r60.addRegistroVisual(  new RegistroVisualRubroTransfM()			);
			r70.addRegistroVisual(  new RegistroVisualRubroActividadesM()		);			
			r80.addRegistroVisual(  new RegistroVisualRubroViajesTasaCambioM()	);

			// Five detail row editors go into the detail panel. Both handlers iterate over all of
			// them to set the budget and master keys.
			rdet.addRegistroVisual(  new RegistroVisualRubroDetalle()	);
			rdet.addRegistroVisual(  new RegistroVisualRubroDetalle()	);
			rdet.addRegistroVisual(  new RegistroVisualRubroDetalle()	);
			rdet.addRegistroVisual(  new RegistroVisualRubroDetalle()	);
			rdet.addRegistroVisual(  new RegistroVisualRubroDetalle()	);
			
			// "M" marks master panels and "D" the detail panel; the handlers tell them apart by
			// checking whether the new current record is a RegistroVisualRubroDetalle.
			rubros.addPanelRegistroVisual( r10, "10", "M" );
			rubros.addPanelRegistroVisual( r20, "20", "M" );
			rubros.addPanelRegistroVisual( r30, "30", "M" );
			rubros.addPanelRegistroVisual( r40, "40", "M" );
			rubros.addPanelRegistroVisual( r50, "50", "M" );
			rubros.addPanelRegistroVisual( r60, "60", "M" );
			rubros.addPanelRegistroVisual( r70, "70", "M" );
			rubros.addPanelRegistroVisual( r80, "80", "M" );
			rubros.addPanelRegistroVisual( rdet, "160","D");

			botones = new SbPanelBotones( "FD_RUBROS" );

			// val and pos pair by index, so buttons are loaded for INSTITUCION_ID = institution id
			// and CONVOCATORIA_ID = call id, which is -1 when the project has none.
			Object val[] = { Formulario2004.getInstitucionId(), getConvocatoria() };
			Object pos[] = { "INSTITUCION_ID", "CONVOCATORIA_ID" };
			
			botones.cargarBotones( pos, val, 7, "RUBRO" );
			// Button clicks are routed to actionPerformed, which switches the category panel and
			// reloads data.
			botones.addActionListener( this );
			rubros.addPanelBotones( botones );
			
			addEncabezado( cab );
			addBloque( rubros );
			addBloque( rubros );
			
			// Done only after the listener is attached and the block is added, since the selection
			// handlers use both.
			botones.setSelectedPrimero();
			
			addDefaultActions();
			// The help page path is the help root followed by three path segments, joined with the
			// platform's file separator.
			setArchivoAyuda( new StringBuffer(String.valueOf(Formulario2004.RUTAARCHIVOSHLP))
				.append("ayuda_en_linea_del_sena_bpa").append( System.getProperty("file.separator") )
				.append("presupuesto").append( System.getProperty("file.separator") )
				.append("presupuesto_por_rubros_1.htm").toString( ) );
			setMensajeEstado( "Rubros" );
			setTitle( "Rubros" );
			
			// An empty subproject value gives the smaller 1135x620 window; any other value gives
			// 1145x645.
			if (Inicial.subProyecto.getValor( ).compareTo("") == 0 )
				{
				setSize( new Dimension( 1135, 620 ) );
				} else 
					{
					setSize( new Dimension( 1145, 645 ) );
					}
			setResizable( true );
			mostrar();
			} else
				{
				JOptionPane.showMessageDialog(null, "El proyecto debe tener asignado un programa y un tipo de financiación.", "Alerta", javax.swing.JOptionPane.ERROR_MESSAGE);
				}
		} // sbInit
	
	/**
	 * Saves the current edits if they validate, then makes the clicked category's panel current
	 * and titles its record with the button's action command. With a non-null button id it sets
	 * that id on every master record, queries the masters, and then loads the detail rows. If the
	 * current new record is a master, details are loaded for its rubro id and the master panel and
	 * query are restored. If there is no record, details are loaded with master id -1, and "160"
	 * stays the current panel.
	 */
	public void actionPerformed( ActionEvent arg0 ) 
		{
		//primero salva...
		if ( this.getFuncionalidadForma().validar() )
			{
			this.getFuncionalidadForma().insertar();
			}
		
		// The anexo is the panel name, for example "30", so the cast assumes the event came from
		// the button bar.
		String panelActual = ((SbPanelBotones)arg0.getSource()).getActualAnexo();
		rubros.setPanelActual( panelActual );
		RegistroVisualRubroMaestroBase auxili  = (RegistroVisualRubroMaestroBase)rubros.getRegistroVisualActual();
		// An action command such as "Viajes" becomes "<html><center>Viajes</html>" so the header
		// renders centered.
		auxili.setTextEncabezado(new StringBuffer("<html><center>").append(arg0.getActionCommand()).append("</html>").toString() );
		
		if (arg0.getSource() instanceof SbPanelBotones)
			{
			SbPanelBotones origen = (SbPanelBotones) arg0.getSource();
			String Id = origen.getActualId();

			// With no selected id only the header changes; nothing is queried.
			if (Id != null)
				{
				// Integer.valueOf throws NumberFormatException if the id is not numeric, and that
				// ends the handler before any query.
				Iterator k = rubros.iteratorRegistrosVisuales( );
				while ( k.hasNext() ) 
					{
					( (RegistroVisualRubroMaestroBase)k.next() ).setDetallePresupuesto( Integer.valueOf( Id ) );
					}
					
				// Names and values pair by index, so masters are filtered by the button id, the
				// project and the active subproject.
				Object[] vals = { Id, Inicial.getProyectoId(), Inicial.subProyecto.getActualID() };
				Object[] noms = { "detallePresupuestoId", "proyectoId","subProyectoId" }; 
				Integer idMaestroActual = null;
				rubros.consultar( noms,vals );
		
				//Aqui se mira si hay informacion en el maestro/detalle
				
				if (rubros.getNuevoRegistroVisualActual() != null)
					{
					if (!(rubros.getNuevoRegistroVisualActual() instanceof RegistroVisualRubroDetalle))
						{
						//Obtener el codigo del registro maestro actual para consultar los detalles
						RegistroVisualRubroMaestroBase aux = (RegistroVisualRubroMaestroBase)rubros.getRegistroVisualActual();
						// The master's rubro id is the foreign key that detail rows store as
						// maestroid.
						idMaestroActual = aux.getRubroId();
						
						//Asignar la llave de detalle al panel registro visual detalle para consultar la información
						rubros.setPanelActual("160");
						Iterator d = rubros.iteratorRegistrosVisuales( );
						RegistroVisualRubroDetalle auxi = null;
						while ( d.hasNext() ) 
							{
							auxi = null;
							auxi = (RegistroVisualRubroDetalle)d.next();
							auxi.setDetallePresupuesto( Integer.valueOf( Id ) );
							// Setting both keys on every detail editor means new detail rows are
							// tied to this budget item and master.
							auxi.setMaestroId(idMaestroActual);
							}
						
						//Hacer como tal la consulta de información con la llave foránea
						Object[] vals2 = { Inicial.getProyectoId(), Inicial.subProyecto.getActualID(),idMaestroActual };
						Object[] noms2 = { "proyectoId", "subProyectoId", "Maestroid" }; 
						rubros.consultar( noms2,vals2 );
					
						//Regresar el panel rubros a estado anterior
						rubros.setPanelActual( panelActual );
						rubros.consultar( noms,vals );
						
						} else
							{
							//no buscar detalles
							}
					} else
						{
						// No master record exists, so the detail rows get master id -1. The query
						// matches Maestroid "-1", which shows only rows not tied to a master.
						rubros.setPanelActual("160");				
						Iterator d = rubros.iteratorRegistrosVisuales( );
						RegistroVisualRubroDetalle auxi = null;
						while ( d.hasNext() ) 
							{
							auxi = null;
							auxi = (RegistroVisualRubroDetalle)d.next();
							auxi.setDetallePresupuesto( Integer.valueOf( Id ) );
							auxi.setMaestroId( new Integer( -1 ) );
							}
							
						//Hacer como tal la consulta de información con la llave foránea
						Object[] vals2 = { Inicial.getProyectoId(), Inicial.subProyecto.getActualID(),"-1" };
						Object[] noms2 = { "proyectoId", "subProyectoId","Maestroid" }; 
						rubros.consultar( noms2,vals2 );
						}
				}
			}
		}
     
	/**
	 * Reads the convocatoria field of the current project from PRY_PROYECTOS. Null or empty text
	 * gives -1, and non-numeric text makes new Integer throw NumberFormatException.
	 */
	private Integer getConvocatoria( ){
		String tmp = ( ConexionHsqldbFD.conexion_2.getCampoDato( "PRY_PROYECTOS", Inicial.getProyectoId(), "convocatoria" ) );
		if (tmp != null && tmp.length() != 0 )
			{
			return new Integer( tmp );
			} else 
				{
				return new Integer( -1 );
				}
		}

	/**
	 * Same load sequence as actionPerformed, but driven by the current button id, without
	 * switching the panel or setting the header. In the branch with no master it queries details
	 * with Maestroid -1 but does not reset the detail records' keys.
	 */
	public void itemStateChanged(ItemEvent e) 
		{
		int cant = 0;
		
		System.out.println( new StringBuffer("Boton Actual : ").append( botones.getActualId() ).toString() );
		
		//primero salva...
		if ( this.getFuncionalidadForma().validar() )
			{
			this.getFuncionalidadForma().insertar();
			
				// After a save the selection goes back to the first button, so the queries below
				// use that button's id.
				botones.setSelectedPrimero();
			}
			
		//fin del salvado.
		//Segundo busca informacion en las llaves correctas...
		if (botones.getActualId() != null)
			{
			// Keyed on the current button id, the project and the subproject, in that paired
			// order.
			Object[] vals = { botones.getActualId(), Inicial.getProyectoId(), Inicial.subProyecto.getActualID() };
			Object[] noms = { "detallePresupuestoId", "proyectoId","subProyectoId" }; 
			rubros.consultar( noms,vals );
			
			//Aqui se mira si hay informacion en el maestro/detalle
				
			if (rubros.getNuevoRegistroVisualActual() != null)
				{
				if (!(rubros.getNuevoRegistroVisualActual() instanceof RegistroVisualRubroDetalle))
					{
					//Obtener el codigo del registro maestro actual para consultar los detalles
					RegistroVisualRubroMaestroBase aux = (RegistroVisualRubroMaestroBase)rubros.getRegistroVisualActual();
					Integer idMaestroActual = aux.getRubroId();
						
					//Asignar la llave de detalle al panel registro visual detalle para consultar la información
					rubros.setPanelActual("160");
					Iterator d = rubros.iteratorRegistrosVisuales( );
					RegistroVisualRubroDetalle auxi = null;
					while ( d.hasNext() ) 
						{
						auxi = null;
						auxi = (RegistroVisualRubroDetalle)d.next();
						auxi.setDetallePresupuesto( Integer.valueOf( botones.getActualId() ) );
						auxi.setMaestroId(idMaestroActual);
						}
												
					//Hacer como tal la consulta de información con la llave foránea
					Object[] vals2 = { Inicial.getProyectoId(), Inicial.subProyecto.getActualID(),idMaestroActual };
					Object[] noms2 = { "proyectoId", "subProyectoId", "Maestroid" }; 
					rubros.consultar( noms2,vals2 );
					} else
						{
						//no buscar detalles
						}
				} else
					{
					rubros.setPanelActual("160");				
												
					//Hacer como tal la consulta de información con la llave foránea
					Object[] vals2 = { Inicial.getProyectoId(), Inicial.subProyecto.getActualID(),"-1" };
					Object[] noms2 = { "proyectoId", "subProyectoId","Maestroid" }; 
					rubros.consultar( noms2,vals2 );
					}
			}
		}
	
	/**
	 * Scans the keys of the PRY_PROYECTOS record file, comparing each one as text with the current
	 * project id. Returns the matching record, or null when no key matches.
	 */
	private RegistroProyecto getProyectoActual()
		{
		ArchivoRegistros pry = null;
		try
			{
			pry  = new ArchivoRegistros( "PRY_PROYECTOS" 	);		
			} catch ( IOException ex)
				{
				ex.printStackTrace();
				}
			catch ( RecordsFileException rf)
				{
				rf.printStackTrace();
				}
		String llave = null;
		Iterator i = pry.iteratorKeys( );  
		
		while ( i.hasNext( ) )
			{
			llave = i.next( ).toString( );
			if ( llave.compareTo( Inicial.getProyectoId().toString()) == 0 )
				{
				return ( (RegistroProyecto)pry.leer( llave ) );
				}
			}
		return null;
		}

  public void salir( )
    {
    // Closes the form first; the cleanup and the copy to details then run on data already saved by
    // the form.
    super.salir( );
    // elimina los resumenes que ya no tienen un total asociado
    borrarResumen("PRY_RUBROS_GLOBAL_MESES", "PRY_TOTAL_RESUMEN_RUBROS");
    borrarResumen("PRY_RUBROS_GLOBAL_ANOS", "PRY_TOTAL_RESUMEN_RUBROS");
    // For the role summary, a row survives if its ID appears in either of the two total tables,
    // which are combined with UNION.
    borrarResumen("PRY_RUBROS_GLOBAL_ROL_MESES", "PRY_GRAN_TOTAL_RESUMEN_ROL_ENTIDAD_SUBPROYECTO", "PRY_GRAN_TOTAL_FINANCIADO_VIEW");
    actualizarDetalles();
    }
  
  //Copia los datos de cada rubro maestro a sus registros de detalle
  
  public void actualizarDetalles() 
	{
		// Reads every master of the current project and subproject. For each row with a non-null
		// Id, each column is turned into a string, with null becoming "". Each column is then
		// written to all PRY_RUBROS rows whose maestroid equals that Id, one UPDATE per column.
		ResultSet resultado = null;
		Object[] vals = { Inicial.getProyectoId(), Inicial.subProyecto.getActualID() };
		Object[] noms = { "Proyectoid", "Subproyectoid" }; 
		
		try 
		{
		resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta( "PRY_RUBROS_MAESTRO", noms, vals );
		
		while ( resultado.next() )
			{
			String Id    = "";
			
			if (resultado.getObject("Id") != null)
				{
				Id			= resultado.getObject("Id").toString();
				}
			String actividadid			  = "";
			String descripcion			  = "";
			String justificacion		  = "";
			String cantidad1 			  = "";	
			String cantidad2  			  = "";	    	          
			String costounitario1         = ""; 
			String costounitario2     	  = "";
			String proveedor		      = "";
			String nombres			      = "";
			String entidadresponsable     = "";	
			String campoorden             = "";
				
			if (resultado.getObject("actividad_id") != null)
				{
				actividadid			  = resultado.getObject("actividad_id").toString();
				}
			
			if (resultado.getObject("descripcion") != null)
				{
				descripcion			  = resultado.getObject("descripcion").toString();
				}
			
			if (resultado.getObject("justificacion") != null)
				{
				justificacion			  = resultado.getObject("justificacion").toString();
				}
			
			if (resultado.getObject("cantidad1") != null)
				{
				cantidad1			  = resultado.getObject("cantidad1").toString();
				}
				
			if (resultado.getObject("cantidad2") != null)
				{
				cantidad2			  = resultado.getObject("cantidad2").toString();
				}
				
			if (resultado.getObject("costounitario1") != null)
				{
				costounitario1			  = resultado.getObject("costounitario1").toString();
				}
				
			if (resultado.getObject("costounitario2") != null)
				{
				costounitario2			  = resultado.getObject("costounitario2").toString();
				}
				
			if (resultado.getObject("proveedor") != null)
				{
				proveedor			  = resultado.getObject("proveedor").toString();
				}
							
			if (resultado.getObject("nombres") != null)
				{
				nombres			  = resultado.getObject("nombres").toString();
				}
							
			if (resultado.getObject("entidadresponsable") != null)
				{
				entidadresponsable			  = resultado.getObject("entidadresponsable").toString();
				}
						
			if (resultado.getObject("campoorden") != null)
				{
				campoorden			  = resultado.getObject("campoorden").toString();
				}

			// Master rows with no Id are skipped, since there is no maestroid to match.
			if (Id.compareTo("") != 0)
				{
				PreparedStatement updateQuery = null;
				
				// actividad_id, nombres and entidadresponsable are written only when the master
				// value is non-empty, so an empty master keeps the detail's value. The other
				// columns are always overwritten, a null becoming "".
				if (actividadid.compareTo("") != 0)
					{
					updateQuery = ConexionHsqldbFD.conexion_2.getConexionHSQLDB().prepareStatement( new StringBuffer("UPDATE PRY_RUBROS SET actividad_id = ? where maestroid =").append(Id).toString() );
					updateQuery.setObject(1, actividadid);
					updateQuery.executeUpdate();
					}
					
				updateQuery = ConexionHsqldbFD.conexion_2.getConexionHSQLDB().prepareStatement( new StringBuffer("UPDATE PRY_RUBROS SET descripcion = ? where maestroid =").append(Id).toString() );
				updateQuery.setString(1, descripcion);
				updateQuery.executeUpdate();
				
				updateQuery = ConexionHsqldbFD.conexion_2.getConexionHSQLDB().prepareStatement( new StringBuffer("UPDATE PRY_RUBROS SET justificacion = ? where maestroid =").append(Id).toString() );
				updateQuery.setString(1, justificacion);
				updateQuery.executeUpdate();
				
				updateQuery = ConexionHsqldbFD.conexion_2.getConexionHSQLDB().prepareStatement( new StringBuffer("UPDATE PRY_RUBROS SET cantidad1 = ? where maestroid =").append(Id).toString() );
				updateQuery.setString(1, cantidad1);
				updateQuery.executeUpdate();
				
				updateQuery = ConexionHsqldbFD.conexion_2.getConexionHSQLDB().prepareStatement( new StringBuffer("UPDATE PRY_RUBROS SET cantidad2 = ? where maestroid =").append(Id).toString() );
				updateQuery.setString(1, cantidad2);
				updateQuery.executeUpdate();
				
				updateQuery = ConexionHsqldbFD.conexion_2.getConexionHSQLDB().prepareStatement( new StringBuffer("UPDATE PRY_RUBROS SET costounitario1 = ? where maestroid =").append(Id).toString() );
				updateQuery.setString(1, costounitario1);
				updateQuery.executeUpdate();
				
				updateQuery = ConexionHsqldbFD.conexion_2.getConexionHSQLDB().prepareStatement( new StringBuffer("UPDATE PRY_RUBROS SET costounitario2 = ? where maestroid =").append(Id).toString() );
				updateQuery.setString(1, costounitario2);
				updateQuery.executeUpdate();
				
				updateQuery = ConexionHsqldbFD.conexion_2.getConexionHSQLDB().prepareStatement( new StringBuffer("UPDATE PRY_RUBROS SET proveedor = ? where maestroid =").append(Id).toString() );
				updateQuery.setString(1, proveedor);
				updateQuery.executeUpdate();
				
				if (nombres.compareTo("") != 0)
					{
					updateQuery = ConexionHsqldbFD.conexion_2.getConexionHSQLDB().prepareStatement( new StringBuffer("UPDATE PRY_RUBROS SET nombres = ? where maestroid =").append(Id).toString() );
					updateQuery.setObject(1, nombres);
					updateQuery.executeUpdate();
					}

				if (entidadresponsable.compareTo("") != 0)
					{				
					updateQuery = ConexionHsqldbFD.conexion_2.getConexionHSQLDB().prepareStatement( new StringBuffer("UPDATE PRY_RUBROS SET entidadresponsable = ? where maestroid =").append(Id).toString() );
					updateQuery.setObject(1, entidadresponsable);
					updateQuery.executeUpdate();
					}
				
				updateQuery = ConexionHsqldbFD.conexion_2.getConexionHSQLDB().prepareStatement( new StringBuffer("UPDATE PRY_RUBROS SET campoorden = ? where maestroid =").append(Id).toString() );
				updateQuery.setString(1, campoorden);
				updateQuery.executeUpdate();
								
				// Commits after each master's updates, so masters processed before an SQLException
				// stay committed.
				ConexionHsqldbFD.conexion_2.getSentencia().execute( "COMMIT" );	
				}
			System.out.println("Entro *******************************");
			} 
			
		// Closed only when the loop ends normally; on an exception the catch blocks just print it.
		resultado.close();
		resultado = null;		
		} catch ( ConexionHsqldbException ex )
			{
			ex.printStackTrace();
			} catch ( SQLException ex1 )
				{
				ex1.printStackTrace();
				}
	}
        
  /**
   * Deletes rows of tablaResumen whose ID is not in tablaTotal, limited to the current project and
   * subproject. For project 5 and subproject 2 the statement ends in "AND PROYECTOID = 5 AND
   * SUBPROYECTOID = 2". Errors are printed and not rethrown.
   */
  public void borrarResumen(String tablaResumen, String tablaTotal ) 
    {
    String sentenciaBorrado = 
      new  StringBuffer("DELETE FROM  ").append( tablaResumen ).append( " " ).
              append("WHERE ID IN ( SELECT P1.ID").append("              FROM ").append( tablaResumen ).append( " P1" ).
              append("              WHERE P1.ID NOT IN(").append("                                 SELECT P2.ID").
              append("\t\t\t\t\t\t\t\t\tFROM ").append( tablaTotal ).append( " P2").
              append("                                 )").append("            )").
	            append("AND PROYECTOID     = " ).append( Inicial.getProyectoId() ).append( " " ).
	            append("AND SUBPROYECTOID  = " ).append( Inicial.subProyecto.getActualID() ).
              toString();
    System.out.println( new StringBuffer("Sentencia :").append( sentenciaBorrado ).toString() );
    try 
      {
      ConexionHsqldbFD.conexion_2.getSentencia().executeQuery( sentenciaBorrado );
      } catch ( ConexionHsqldbException e1 )
        {
        e1.printStackTrace();
        } catch ( SQLException e )
          {
          e.printStackTrace();
          }
    }

  /**
   * Same cleanup, except that a summary row is kept when its ID appears in either tablaTotal or
   * tablaTotal2, whose rows are combined with UNION.
   */
  public void borrarResumen(String tablaResumen, String tablaTotal,String tablaTotal2 ) 
    {
    String sentenciaBorrado = 
      new  StringBuffer("DELETE FROM  ").append( tablaResumen ).append( " " ).
              append("WHERE ID IN ( SELECT P1.ID").append("              FROM ").append( tablaResumen ).append( " P1" ).
              append("              WHERE P1.ID NOT IN(").append("                                 SELECT ID").
              append("\t\t\t\t\t\t\t\t\tFROM (SELECT * FROM ").append( tablaTotal ).append( " UNION SELECT * FROM ").append( tablaTotal2 ).append( ")").
              append("                                 )").append("            )").
              append("AND PROYECTOID     = " ).append( Inicial.getProyectoId() ).append( " " ).
              append("AND SUBPROYECTOID  = " ).append( Inicial.subProyecto.getActualID() ).
              toString();
    System.out.println( new StringBuffer("Sentencia :").append( sentenciaBorrado ).toString() );
    try 
      {
      ConexionHsqldbFD.conexion_2.getSentencia().executeQuery( sentenciaBorrado );
      } catch ( ConexionHsqldbException e1 )
        {
        e1.printStackTrace();
        } catch ( SQLException e )
          {
          e.printStackTrace();
          }
    }

	public SbPanelBotones getBotones() {
		return botones;
	}

	public void setBotones(SbPanelBotones botones) {
		this.botones = botones;
	}
	}
