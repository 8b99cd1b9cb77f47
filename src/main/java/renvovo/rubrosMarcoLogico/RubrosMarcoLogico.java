/*
 * Builds a Swing form for entering a project's budget items (rubros) per activity, and reloads the
 * grid whenever the activity button or the entity changes. The constructor first checks that the
 * header has entities and that the current project has a program and a financing type, and only
 * then builds the block, the panel keyed "150" and the activity buttons loaded from the schedule
 * tables. A button click and an entity change both save pending valid data first, then set the
 * activity and entity ids on the visual records and query the block by entity, activity, project
 * and subproject. On exit, summary rows of the current project and subproject whose ids are
 * missing from the total tables are deleted.
 */
package renvovo.rubrosMarcoLogico;

import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import db.ArchivoRegistros;
import db.RecordsFileException;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.PanelCabeceraSubProyectoEntidad;
import renvovo.proyecto.RegistroProyecto;
import renvovo.proyecto.RegistroProyectoDB;
import renvovo.rubros.RegistroRubrosDB;
import renvovo.rubros.RegistroVisualRubroH;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ralvoto.SbForma;
import ralvoto.SbPanelBotones;
import ralvoto.SbPanelRegistroVisualHV;

public class RubrosMarcoLogico extends SbForma implements ItemListener
{
	
	/**
	 * Built only when sbInit passes both checks; the listeners that use it are registered in that
	 * same branch.
	 */
	private BloqueProyectoRubrosMarcoLogico rubros=null;
	private SbPanelBotones botones=null;
	private PanelCabeceraSubProyectoEntidad cab=null;
	
	/**
	 * Any exception from sbInit is printed and swallowed, so a failure leaves the form partly
	 * built.
	 */
	public RubrosMarcoLogico( String nombre )
	{
		super( nombre );
		try
		{
			sbInit( nombre );
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	} 
	
	/**
	 * Needs at least one entity in the header list and both financing and program on the current
	 * project; otherwise an error dialog is shown and mostrar is never reached.
	 */
	private void sbInit( String nombre )
	{

		cab = new PanelCabeceraSubProyectoEntidad(  );
		RegistroProyectoDB actual=Inicial.getProyectoActual();
		String financiacion=actual.financiacion;
		Integer programa=actual.programa;
		if( cab.getEntidades().getItemCount()>0)
		{
			// el proyecto debe tener establecidos el programa y el tipo de financiacion
			if( (financiacion!=null && programa!=null))
			{
				rubros=new BloqueProyectoRubrosMarcoLogico("PRY_RUBROS",new RegistroRubrosDB());
				SbPanelRegistroVisualHV r150=new SbPanelRegistroVisualHV("150",new TituloRubrosMLogico());
				// Panel "150" gets five horizontal record rows plus one vertical record; the same
				// key "150" is passed as the last argument to cargarBotonesFD and to
				// addPanelRegistroVisual.
				for(int i=0;i<5;i++ )
					r150.addRegistroVisual(new RegistroVisualRubroMLogicoH());
				r150.setRegistroVertical( new RegistroVisualRubroMLogicoV( ) );
				rubros.addPanelRegistroVisual(r150,"150");
				botones=new SbPanelBotones(  "PRY_CRONOGRAMAS"  );
				// pos and val are paired by index: c.proyectoId with the current project id, and
				// c.numeroresultado with r.numero.
				Object val[]={Inicial.getProyectoId(),  "r.numero"};
			    Object pos[] = {  "c.proyectoId", "c.numeroresultado"};

				// Each button label joins result number, activity number and activity text with
				// '-', for example "2-3-Training"; its id is the schedule row id, which
				// actionPerformed parses with Integer.valueOf.
				String campos  = "c.numeroresultado || '-'||c.numeroactividad || '-'||c.actividad   DESCRIPCION,c.id ID";
				botones.cargarBotonesFD( "pry_cronogramas c, PRY_RESULULTADOS_INTERMEDIOS r",campos,  pos, val, "c.numeroresultado,c.numeroActividad","150");
				botones.addActionListener(this);
				rubros.addPanelBotones(  botones );
				
				cab.getEntidades().addItemListener( this );
	
				addEncabezado( cab );
				addBloque( rubros );
				botones.setSelectedPrimero();
				addDefaultActions(  );
	
				// The help path is RUTAARCHIVOSHLP followed by the help folder, "presupuesto" and
				// the page, joined with the platform file separator.
				setArchivoAyuda( new StringBuffer( String.valueOf( Formulario2004.RUTAARCHIVOSHLP ) ).append("ayuda_en_linea_del_sena_bpa").append( System.getProperty("file.separator")  ).append("presupuesto").append( System.getProperty("file.separator")  ).append("presupuesto_por_rubros.htm").toString( ) );
				setMensajeEstado( "Rubros" );
				setTitle( "Rubros" );
				// A slightly larger window is used when a subproject is selected, that is, when
				// its value is not empty.
				if(Inicial.subProyecto.getValor().compareTo("")==0)
					setSize(new Dimension( 880,520 ) );
				else
					setSize(new Dimension( 890,535 ) );
				setResizable(true);
				mostrar();
			}
			else
			{
				JOptionPane.showMessageDialog(null, "El proyecto debe tener asignado un programa y un tipo de financiación.","Alerta",JOptionPane.ERROR_MESSAGE);
			}
		}
		else
		{
			JOptionPane.showMessageDialog(null, "Primero debe insertar un entidad en roles entidades","Alerta",JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Saves the current records first if they validate, so switching activity does not drop edits,
	 * then switches the block to the clicked button's annex panel and sets the record header to
	 * the button label.
	 */
	public void actionPerformed(ActionEvent arg0)
	{
		if( getFuncionalidadForma().validar( ) )
			getFuncionalidadForma(  ).insertar( );
		rubros.setPanelActual( ((SbPanelBotones)arg0.getSource()).getActualAnexo() );
		RegistroVisualRubroH auxi = (RegistroVisualRubroH)rubros.getRegistroVisualActual();
		auxi.setTextEncabezado( arg0.getActionCommand( ) );
		if( arg0.getSource( ) instanceof SbPanelBotones )
		{
			SbPanelBotones origen = (SbPanelBotones)arg0.getSource( );
			String id = origen.getActualId( );
			// A null id means no activity is selected, and nothing is stamped or queried.
			if( id != null )
			{
				// The activity id is set on the block's records and then on the panel's horizontal
				// and vertical lists after doClick; a non-numeric id makes Integer.valueOf throw
				// NumberFormatException.
				Iterator k = rubros.iteratorRegistrosVisuales( );
				while( k.hasNext( ) )
					((RegistroVisualRubroH)k.next( )).setActividadId( Integer.valueOf(id));
				SbPanelRegistroVisualHV aux = (SbPanelRegistroVisualHV)rubros.getPanel( ((SbPanelBotones)arg0.getSource( )).getActualAnexo( ) );
				aux.doClick( );
				Iterator n = aux.iteratorRegistroVisualesH( );
				while( n.hasNext( ) )
					((RegistroVisualRubroH)n.next( )).setActividadId( Integer.valueOf(id) );
				Iterator m = aux.iteratorRegistroVisualesV( );
				while( m.hasNext( ) )
					((RegistroVisualRubroH)m.next( )).setActividadId( Integer.valueOf(id) );
				Integer t = Integer.valueOf( cab.getEntidades( ).getActualID( ) );
				if( t != null )
				{
					Iterator l = rubros.iteratorRegistrosVisuales( );
					while( l.hasNext( ) )
						((RegistroVisualRubroH)l.next( )).setEntidad( t );
					SbPanelRegistroVisualHV aux2 = (SbPanelRegistroVisualHV)rubros.getPanel( ((SbPanelBotones)arg0.getSource( )).getActualAnexo( ) );
					Iterator y = aux.iteratorRegistroVisualesH( );
					while( y.hasNext( ) )
						((RegistroVisualRubroH)y.next( )).setEntidad( t );
					Iterator x = aux.iteratorRegistroVisualesV( );
					while( x.hasNext( ) )
						((RegistroVisualRubroH)x.next( )).setEntidad( t );
					
					// vals and noms are paired by index to form the filter given to consultar:
					// entity, activity, project and subproject.
					Object[] vals = new Object[]{ t, id, Inicial.getProyectoId(), Inicial.subProyecto.getActualID() };
					Object[] noms =new Object[]{ "entidadId", "actividad_id", "proyectoId", "subProyectoId"};
					rubros.consultar( noms, vals );
				}
			}
		}
	}
	
	/**
	 * Reads every key of the PRY_PROYECTOS record file and returns the convocatoria of the first
	 * record whose proyectoId equals the current project id, or -1 when none matches.
	 */
	private Integer getConvocatoria( )
	{
		ArchivoRegistros rf = null;
		try{ rf = new ArchivoRegistros( "PRY_PROYECTOS" ); }
		catch( IOException e ){ e.printStackTrace(); }
		catch( RecordsFileException e ){ e.printStackTrace( );}
		RegistroProyecto aux;
		Iterator e = rf.iteratorKeys( );
		while( e.hasNext( ) )
		{
			aux = (RegistroProyecto)rf.leer( e.next( ).toString( ) );
			if( aux.proyectoId.compareTo(Inicial.getProyectoId()) == 0 )
				return aux.convocatoria;
		}
		return new Integer(-1);
	}

	/**
	 * On an entity change, saves valid pending data and reselects the first button, then sets the
	 * new entity on every record and requeries only if an activity button is selected.
	 */
	public void itemStateChanged(ItemEvent e)
	{
		int cant=0;
		
		System.out.println("Boton Actual : "+botones.getActualId());
		if(getFuncionalidadForma().validar())
		{
			getFuncionalidadForma().insertar();
			botones.setSelectedPrimero();
		}
		Integer t = Integer.valueOf(cab.getEntidades().getActualID());
		Iterator k = rubros.iteratorRegistrosVisuales( );
		while( k.hasNext( ) )
		{
			((RegistroVisualRubroH)k.next( )).setEntidad( t );
		}
		if(botones.getActualId() != null && t != null)
		{
			Object[] vals = new Object[]{ t, botones.getActualId( ), Inicial.getProyectoId( ), Inicial.subProyecto.getActualID( ) };
			Object[] noms =new Object[]{ "entidadId", "actividad_id", "proyectoId", "subProyectoId"};
			rubros.consultar( noms, vals );
			botones.setSelectedPrimero();
		}
	}
	
	/**
	 * Compares each key as a string with the current project id, so key "12" matches project 12;
	 * returns null when no key matches.
	 */
	private RegistroProyecto getProyectoActual( )
	{
		ArchivoRegistros pry = null;
		try{ pry = new ArchivoRegistros( "PRY_PROYECTOS" ); }
		catch( IOException e ){ e.printStackTrace(); }
		catch( RecordsFileException e ){ e.printStackTrace( );}
		Iterator i = pry.iteratorKeys( );
		String llave=null;
        while(i.hasNext())
		{
            llave=i.next().toString();
            if(llave.compareTo(Inicial.getProyectoId().toString())==0)
                return (RegistroProyecto) pry.leer(llave);
		}
		return null;
	}


	/**
	 * After the parent exit, prunes three summary tables against their totals for the current
	 * project and subproject.
	 */
	public void salir(){
		super.salir();
		borrarResumen("PRY_RUBROS_GLOBAL_MESES","PRY_TOTAL_RESUMEN_RUBROS");
		borrarResumen("PRY_RUBROS_GLOBAL_ANOS","PRY_TOTAL_RESUMEN_RUBROS");
		borrarResumen("PRY_RUBROS_GLOBAL_ROL_MESES","PRY_GRAN_TOTAL_RESUMEN_ROL_ENTIDAD_SUBPROYECTO","PRY_GRAN_TOTAL_FINANCIADO_VIEW");
	}

	/**
	 * Deletes the rows of tablaResumen whose ID is absent from tablaTotal, limited to the current
	 * project and subproject; for example, with summary ids 1, 2, 3 and total ids 1, 3, only row 2
	 * is deleted. SQL errors are printed and not passed on.
	 */
	public void borrarResumen(String tablaResumen,String tablaTotal ){
		String sentenciaBorrado="DELETE FROM  "+tablaResumen+" "+
									"WHERE ID IN ( SELECT P1.ID"+
									"              FROM "+tablaResumen+" P1"+
									"              WHERE P1.ID NOT IN("+
									"                                 SELECT P2.ID"+
									"\t\t\t\t\t\t\t\t\tFROM "+tablaTotal+" P2"+
									"                                 )"+
									"            )"+
									"AND PROYECTOID     = "+Inicial.getProyectoId()+" "+
									"AND SUBPROYECTOID  = "+Inicial.subProyecto.getActualID();
		System.out.println("Sentencia :" + sentenciaBorrado);
		try {
			ConexionHsqldbFD.conexion_2.getSentencia().executeQuery(sentenciaBorrado);
		} catch (ConexionHsqldbException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same pruning, but the ids to keep are the union of both total tables; the SELECT * UNION
	 * needs both tables to have compatible column lists.
	 */
	public void borrarResumen(String tablaResumen, String tablaTotal,String tablaTotal2 ){
		String sentenciaBorrado="DELETE FROM  "+tablaResumen+" "+
									"WHERE ID IN ( SELECT P1.ID"+
									"              FROM "+tablaResumen+" P1"+
									"              WHERE P1.ID NOT IN("+
									"                                 SELECT ID"+
									"\t\t\t\t\t\t\t\t\tFROM ("+
													"SELECT * FROM "+tablaTotal+
													" UNION "+
													"SELECT * FROM "+tablaTotal2 +")"+
									"                                 )"+
									"            )"+
									"AND PROYECTOID     = "+Inicial.getProyectoId()+" "+
									"AND SUBPROYECTOID  = "+Inicial.subProyecto.getActualID();
		System.out.println("Sentencia :" + sentenciaBorrado);
		try {
			ConexionHsqldbFD.conexion_2.getSentencia().executeQuery(sentenciaBorrado);
		} catch (ConexionHsqldbException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null when sbInit stopped before building the buttons.
	 */
	public SbPanelBotones getBotones() {
		return botones;
	}
	public void setBotones(SbPanelBotones botones) {
		this.botones = botones;
	}
}
