/*
 * Opens the schedule form for the current project and subproject. It only builds the form when
 * PRY_ACTIVIDADES_RESULTADO has a record and the project's semanaMeses value is not empty;
 * otherwise it shows an alert. The build step creates one BloqueCronograma with three visual rows
 * and a header panel. It drops two toolbar buttons, sets the help path and a size that depends on
 * whether a subproject is chosen, and queries the rows. It then fills each row's execution text
 * and shows the form.
 */
package renvovo.cronogramaDos;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;
import renvovo.PanelCabeceraProyectoSubProyecto;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ralvoto.SbForma;

public class CronogramaDos extends SbForma 
{
	/**
	 * Static, so all instances share it and each sbInit overwrites it. It holds the project
	 * duration as text, with "0" when the duration is blank.
	 */
	public static String numeroMesesProyecto = "0";

	public CronogramaDos(String nombre)
	{
		super(nombre);
		// Any exception during setup is printed and the form stays without blocks.
		try{
			if (MetodosStaticos.existeRegistro("PRY_ACTIVIDADES_RESULTADO"))
				sbInit(nombre);
			else
				JOptionPane.showMessageDialog(null,"Primero debe Ingresar Actividades en el menú Proyectos > Actividades x Resultado.","Alerta", JOptionPane.ERROR_MESSAGE);

		} catch (Exception e ){ e.printStackTrace(); }
	}

	private void sbInit( String nombre )
	{
		// Read before the check, so the duration is stored even when the form is refused.
		numeroMesesProyecto = numeroMesesProyecto();
		// Both null and an empty string count as a missing description.
		if ( getCronograma(Inicial.getProyectoId()) == null || getCronograma(Inicial.getProyectoId()).compareTo("") == 0)
			JOptionPane.showMessageDialog(null,"Primero debe llenar la descripción del proyecto en el menu : Proyecto Generalidades","Alerta", JOptionPane.ERROR_MESSAGE);
		else
		{
			BloqueCronograma bloque1 = new BloqueCronograma( "PRY_CRONOGRAMAS", new RegistroCronogramaDB(), new TituloCronogramaDos() );
			// Three visual rows are added, so the block shows three records at a time.
			bloque1.addRegistroVisual( new RegistroVisualCronogramaDos() );
			bloque1.addRegistroVisual( new RegistroVisualCronogramaDos() );
			bloque1.addRegistroVisual( new RegistroVisualCronogramaDos() );
			addEncabezado( new PanelCabeceraProyectoSubProyecto() );
			addBloque( bloque1 );

			addDefaultActions();
			// After remove(0) the remaining buttons shift left, so remove(6) takes what was
			// originally the eighth component.
			getBarraHerramientas().remove(0);
			getBarraHerramientas().remove(6);
			// With "/" as separator this gives RUTAARCHIVOSHLP followed by
			// ayuda_en_linea_del_sena_bpa/proyectos/cronograma.htm.
			setArchivoAyuda( new StringBuffer( String.valueOf( Formulario2004.RUTAARCHIVOSHLP ) )
					.append( "ayuda_en_linea_del_sena_bpa").append( System.getProperty("file.separator") )
					.append( "proyectos").append( System.getProperty("file.separator" ))
					.append( "cronograma.htm" ).toString() );
			getBarraEstado().setMensaje( "Cronograma" );
			setTitle( "Cronograma Actual del Proyecto");

			// An empty subproject value gives 850x410; otherwise the form is 850x440.
			if ( Inicial.subProyecto.getValor().compareTo("") == 0 )
				this.setSize( new Dimension( 850,410) );
			else
				this.setSize( new Dimension( 850, 440) );
			this.setResizable( false );

			//	Carga las actividades del proyecto y subproyecto actuales
			Object[] vals = { Inicial.getProyectoId(), Inicial.subProyecto.getActualID() };
			Object[] noms = { "proyectoId", "subProyectoId" };
			// The order expression joins the result and activity numbers as text, so "1-10" sorts
			// before "1-2".
			bloque1.consultar( noms, vals, "numeroresultado||'-'||NUMEROACTIVIDAD" );

			RegistroVisualCronogramaDos rs;
			Iterator it = bloque1.iteratorRegistrosVisuales();
			while( it.hasNext() )
			{
				rs = (RegistroVisualCronogramaDos) it.next();
				// Same per-row fill that BloqueCronograma applies after its own operations.
				rs.semanasMeses.setText(rs.getCronograma(Inicial.getProyectoId()));
			}
			this.mostrar();
			// Required marks are cleared only after the form is shown.
			bloque1.desmarcarRequeridos();
		}
	}

	/**
	 * Events passed to this form's own listener do nothing.
	 */
	public void actionPerformed( ActionEvent evento ){}

	//	Metodo que devuelve el número de meses del proyecto
	private String numeroMesesProyecto()
	{
		String val = conexion.ConexionHsqldbFD.conexion_2.getCampoDato( "PRY_PROYECTOS", Inicial.getProyectoId(), "duracion" );
		// An empty duration is reported as "0".
		if( val.length()==0)
			return "0";
		return val;
	}
	public String getCronograma( Integer proyecto )
	{
		// Reads the semanaMeses column of the project held by Inicial.
		return conexion.ConexionHsqldbFD.conexion_2.getCampoDato("PRY_PROYECTOS",Inicial.getProyectoId(),"semanaMeses");
	}
}
