/*
 * Builds the form that shows the activity schedule of one project result. Construction stores the
 * project duration in the static numeroMesesProyecto and builds the header with its results combo.
 * Only when at least one result exists and the project's semanaMeses is non-empty does it add a
 * three-row block on PRY_CRONOGRAMAS. That block is queried by project, sub-project and selected
 * result. Otherwise it shows an alert and builds nothing more. A combo change stamps the selected
 * result id on every visual row, then re-queries the block.
 */
package renvovo.cronogramaproducto;

import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.cronograma.RegistroCronogramaDB;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ralvoto.SbForma;

 /**
 * <p>Formulario del cronograma de actividades por resultado del proyecto.</p>
 */
public class CronogramaProducto extends SbForma implements ItemListener
{
	/**
	 * Holds "0" until a form is built. It is static, so each new form overwrites the value for
	 * every other reader.
	 */
	public static String numeroMesesProyecto = "0";
	private PanelCabeceraProyectoCronograma cabecera = null;
	/**
	 * Stays null when a precondition fails. The combo listener is registered only in the branch
	 * that creates it.
	 */
	private BloqueCronogramaProducto subproyecto = null;

	public CronogramaProducto(String nombre)
	{
		super(nombre);
		try
		{
			// Failures while building are printed and swallowed, leaving a partly built form.
			sbInit(nombre);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void sbInit(String nombre)
	{
		numeroMesesProyecto = numeroMesesProyecto();
		cabecera = new PanelCabeceraProyectoCronograma();
		if(cabecera.getProductos().getItemCount() > 0){
			// getCronograma is read twice. A null or empty semanaMeses both fall to the "fill in
			// the project description" alert.
			if(getCronograma(Inicial.getProyectoId()) != null && getCronograma(Inicial.getProyectoId()).compareTo("") != 0)
			{
				subproyecto = new BloqueCronogramaProducto("PRY_CRONOGRAMAS", new RegistroCronogramaDB(), new TituloCronogramaProducto());
				subproyecto.addRegistroVisual(new RegistroVisualCronogramaProducto());
				subproyecto.addRegistroVisual(new RegistroVisualCronogramaProducto());
				subproyecto.addRegistroVisual(new RegistroVisualCronogramaProducto());
				addEncabezado(cabecera);
				addBloque(subproyecto);
				cabecera.getProductos().addItemListener(this);
				addDefaultActions();
				setArchivoAyuda(Formulario2004.RUTAARCHIVOSHLP + "ayuda_en_linea_del_sena_bpa" + System.getProperty("file.separator") + "proyectos" + System.getProperty("file.separator") + "cronograma.htm");
				getBarraEstado().setMensaje("Cronograma");
				setTitle("Cronograma Actual del Proyecto");
				// The header shows its sub-project row only when a sub-project is selected, so the
				// window is 525 pixels tall then and 440 otherwise.
				if(Inicial.subProyecto.getValor().compareTo("") == 0)
					this.setSize(new Dimension(820,440));
				else
					this.setSize(new Dimension(820,525));
				setResizable(false);
				
				// Values and column names pair by position, and the result id comes from the
				// combo's current selection.
				Object[] vals = new Object[] { Inicial.getProyectoId(), Inicial.subProyecto.getActualID(), cabecera.getProductos().getActualID()};
				Object[] noms = new Object[] { "proyectoId", "subProyectoId", "resultadoid"};
				subproyecto.consultar(noms, vals, "numeroActividad");				
				
				Iterator it = subproyecto.iteratorRegistrosVisuales();
				RegistroVisualCronogramaProducto rs = null;
				while(it.hasNext())
				{
				  rs = (RegistroVisualCronogramaProducto)it.next();
				  rs.semanasMeses.setText(rs.getCronograma(Inicial.getProyectoId()));
				  // Stamping the selected result id on every row ties rows entered later to that
				  // result.
				  rs.setResultadoId(new Integer(this.cabecera.getProductos().getActualID()));
				}
				
				this.mostrar();
				// Required marks are cleared after the form is shown so the first view carries no
				// markers.
				subproyecto.desmarcarRequeridos();
			}
			else
				JOptionPane.showMessageDialog(null, "Primero debe llenar la descripción del proyecto en el menu : Proyecto Generalidades", "Alerta", JOptionPane.ERROR_MESSAGE);
		}else{
			JOptionPane.showMessageDialog(null, "Primero debe insertar un resultado", "Alerta", JOptionPane.ERROR_MESSAGE);
		}
	}

	// Selecionar un resultado.
	public void actionPerformed(ActionEvent evento)
	{
		// This does the same as itemStateChanged: stamp the selected result on each row, then
		// re-query the block.
		Integer t = Integer.valueOf(this.cabecera.getProductos().getActualID());
		for(Iterator k = this.subproyecto.iteratorRegistrosVisuales(); k.hasNext(); ){
			RegistroVisualCronogramaProducto tri = (RegistroVisualCronogramaProducto)k.next();
			tri.setResultadoId(t);
		}
		Object[] vals = new Object[] { Inicial.getProyectoId(), Inicial.subProyecto.getActualID(), cabecera.getProductos().getActualID()};
		Object[] noms = new Object[] { "proyectoId", "subProyectoId", "resultadoId"};
		subproyecto.consultar(noms, vals, "numeroActividad");
	}

	/**	
	 *@return String: Número de meses del proyecto.<br>
	 */	
	private String numeroMesesProyecto()
	{
		// An empty duration is turned into "0" so numeroMesesProyecto always holds numeric-looking
		// text.
		String val = ConexionHsqldbFD.conexion_2.getCampoDato("PRY_PROYECTOS", Inicial.getProyectoId(), "duracion");
		if(val.length() == 0)
			return "0";
		return val;
	}

	/**	
	 *@return String: valor del campo semanaMeses de la tabla PRY_PROYECTOS<br>
	 */	
	public String getCronograma(Integer proyecto)
	{
		// The lookup always uses Inicial.getProyectoId(), the current project, for the row.
		return ConexionHsqldbFD.conexion_2.getCampoDato("PRY_PROYECTOS", Inicial.getProyectoId(), "semanaMeses");
	}

	public void itemStateChanged(ItemEvent evento)
	{
		Integer t = Integer.valueOf(this.cabecera.getProductos().getActualID());
		for(Iterator k = this.subproyecto.iteratorRegistrosVisuales(); k.hasNext(); ){
			RegistroVisualCronogramaProducto tri = (RegistroVisualCronogramaProducto)k.next();
			tri.setResultadoId(t);
		}		
		Object[] vals = new Object[] { Inicial.getProyectoId(), Inicial.subProyecto.getActualID(), cabecera.getProductos().getActualID()};
		Object[] noms = new Object[] { "proyectoId", "subProyectoId", "resultadoid"};
		subproyecto.consultar(noms, vals, "numeroActividad");
	}
}
