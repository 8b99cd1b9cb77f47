/*
 * Opens a form for editing the text descriptions of the current project, of a subproject action,
 * or of a program, depending on the flag passed in. On construction it loads the project record.
 * Only if that record has both a financing type and a program does it build a block over
 * PRY_DESCRIPCIONES and a button panel of description types read from FD_DESCRIPCIONES, filtered
 * by institution, financing, program and subproject flag. Picking a type first saves the pending
 * record if it validates, then points every visual record at that type and its project/subproject
 * pair and reloads the block.
 */
package renvovo.descripciones;

import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.PanelCabeceraProyecto;
import renvovo.PanelCabeceraProyectoSubProyecto;
import renvovo.proyecto.RegistroProyectoDB;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ralvoto.SbBloque;
import ralvoto.SbForma;
import ralvoto.SbPanelBotones;

public class DescripcionPropuesta extends SbForma 
{

	private SbBloque descripcion 		= null;
	private SbPanelBotones panelBotones = null;
	private String esSubProyecto = "";

	/**
	 * Exceptions raised while building the form are printed and not rethrown.
	 */
	public DescripcionPropuesta(String nombre, String esSubproyecto, int help) {
        super(nombre);
   		esSubProyecto = esSubproyecto;
        try
        {
            sbInit(nombre, help);
        }
        catch( Exception e )
        {
            e.printStackTrace(  );
        }        
	}
	
	private void sbInit(String nombre, int help){
		
		RegistroProyectoDB actual = getProyectoActual();
		String financiacion 	= actual.financiacion;
		Integer programa 		= actual.programa;
		String subproyecto 		= new String("");
        // Without a financing type and a program the button filter cannot be built, so only an
        // error dialog is shown and mostrar is not called.
        if(financiacion!=null && programa!=null){		
			descripcion = new SbBloque("PRY_DESCRIPCIONES",new RegistroDescripcionDB());
			descripcion.setRegistroVisual( new RegistroVisualDescripcion( ) );
		        	
			panelBotones = new SbPanelBotones("FD_DESCRIPCIONES");
		        
			if (Inicial.subProyecto.getValor().compareTo("") != 0 && Inicial.subProyecto.getValor().compareTo("VER INFORMACION DEL PROYECTO") != 0){
			     subproyecto = esSubProyecto;
			}else{
			     subproyecto = esSubProyecto;
			}
			Object[] campos 	= {"INSTITUCION_ID", "TIPO_FINANCIACION", "DEPENDENCIA_ID", "SUBPROYECTO" };
			// Text values carry their own single quotes here while the numeric program does not.
			Object[] valores 	= {Formulario2004.getInstitucionId(), "'"+financiacion+"'", programa, "'"+subproyecto+"'" };
		
			panelBotones.setPreferredSize( new Dimension( 313, 0) );
			panelBotones.getPanel().setPreferredSize( new Dimension( 303, 0) );
			panelBotones.cargarBotones( campos, valores , 6 , "LENGTH( valor_definicion)||'-'|| valor_definicion" );	
			panelBotones.redimensionarBotones( new Dimension( 300, 20 ) );
			panelBotones.addActionListener( this );
			
			descripcion.addPanelBotones( panelBotones );

			// Only the flags S and N get a header and, further down, a title and status message;
			// any other flag, such as P, leaves them all unset.
			if(subproyecto.compareTo("S")==0){		    
			    addEncabezado( new PanelCabeceraProyectoSubProyecto() );
			}
			if(subproyecto.compareTo("N")==0){
			     addEncabezado( new PanelCabeceraProyecto() );
			}
		    
			addBloque( descripcion );
			
			addDefaultActions(  );
			panelBotones.setSelectedPrimero();		
			if(help == 1 ){
	    		setArchivoAyuda(Formulario2004.RUTAARCHIVOSHLP + "ayuda_en_linea_del_sena_bpa" +  System.getProperty( "file.separator" ) + "proyectos" + System.getProperty( "file.separator" ) +"descripciones.htm"); 
			}else if(help == 2 ){
				 setArchivoAyuda(Formulario2004.RUTAARCHIVOSHLP + "acciones_de_aprendizaje" + System.getProperty( "file.separator" ) + "descripciones_1.htm");
			}
			if(subproyecto.compareTo("S")==0){
		    		setMensajeEstado("Descripci\u00f3n de la Acci\u00f3n");
		    		setTitle("Descripciones de la Acci\u00f3n");
			}else if(subproyecto.compareTo("N")==0){
		    		setMensajeEstado("Descripci\u00f3n del Proyecto");
		    		setTitle("Descripciones del Proyecto");  	
			}
			// The form is made 40 pixels taller when a subproject is selected.
			if(Inicial.subProyecto.getValor().compareTo("")!=0)
				setSize(new Dimension(830,482));
			else
				setSize(new Dimension(830,442));
		    
		    mostrar();
        }else
		{
			javax.swing.JOptionPane.showMessageDialog(null,"El proyecto debe tener asignado un programa y un tipo de financiaci\u00f3n.","Alerta",javax.swing.JOptionPane.ERROR_MESSAGE);
		}
        
	}	
	
	/**
	 * Reads the PRY_PROYECTOS row whose ID matches the current project id.
	 */
	private RegistroProyectoDB getProyectoActual()
	{
		Object[] valores = {Inicial.getProyectoId().toString()};
		Object[] campos  = {"ID"};
		return (RegistroProyectoDB)ConexionHsqldbFD.conexion_2.getRegistroHSQLDB("PRY_PROYECTOS", valores, campos,new RegistroProyectoDB());		
	}

	
	public void actionPerformed( ActionEvent arg0 )
	{
		// Saves the record being edited before the block is repointed to another description type;
		// if validation fails the edits are not inserted, but the switch below still happens.
		if( getFuncionalidadForma().validar() )
			getFuncionalidadForma().insertar();

		if( arg0.getSource() instanceof SbPanelBotones )
		{

			SbPanelBotones origen = (SbPanelBotones) arg0.getSource();
			String id = origen.getActualId();
			String descLong	= origen.getActualAnexo();
			
			if( id != null )
			{
				String sub = "";
				Integer pry = Inicial.getProyectoId();

				// Picks the key pair to query: N uses subproject -1, P uses project -1 with the
				// program id as subproject (program 12 gives pry -1, sub 12), and any other flag
				// uses the selected subproject id.
				if(esSubProyecto.compareTo("N")==0){
				   sub="-1";
				}else if(esSubProyecto.compareTo("P")==0){
				   // Las del programa se leen (Reporte, Validar) con proyecto -1 y el programa como subproyecto
				   sub=Inicial.getProgramaActualID().toString();
				   pry=new Integer(-1);
				}else{
				   sub=Inicial.subProyecto.getActualID();
				}
				
				// Every visual record is given the selected type, its long description and the
				// keys, so what is shown matches the query below.
				Iterator k = descripcion.iteratorRegistrosVisuales();
				while( k.hasNext())
				{
	                RegistroVisualDescripcion tmp = (RegistroVisualDescripcion)k.next();
	                tmp.setTipoDescripcion(Integer.valueOf(id));
	                tmp.setDescripcion(descLong);
	                tmp.setSubproyectoID(new Integer(sub));
	                tmp.setProyectoID(pry);
				}
				
				// The values match the field names by position; sub is a String here while pry is
				// an Integer.
				Object[] vals = { id, pry , sub};
				Object[] noms = { "tipoDescripcionId" , "proyectoId" , "subProyectoId"};
				descripcion.consultar( noms , vals );				
			}
		}
	}
	
}
