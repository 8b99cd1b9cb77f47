/*
 * Builds a fixed-size Swing form that shows the current project's budget summary for one entity,
 * read from table PRY_TOTAL_RESUMEN_RUBROS_ENTIDAD into seven visual rows. The form reads project
 * and subproject IDs from static state in Inicial, and the entity ID from the selector in the
 * header panel. sbInit builds the block, queries by project, entity and subproject, and shows the
 * form only when the selected entity ID is not negative. When the entity selection changes,
 * itemStateChanged sets the new entity on every row, clears the percentage fields and runs the
 * query again.
 */
package renvovo.presupuestoglobalentidad;

import db.ArchivoRegistros;
import db.RecordsFileException;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.PanelCabeceraSubProyectoEntidad;
import renvovo.presupuestoglobal.TituloPresupuestoGlobal;
import renvovo.proyecto.RegistroProyecto;

import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ralvoto.SbBloqueTabular;
import ralvoto.SbForma;

/**
 * 
 * Genera el presupuesto global 
 * del proyecto por entidad, se basa en el presupuesto
 * de los rubros
 * 
 * */

public class PresupuestoGlobalEntidad extends SbForma implements ItemListener
{
	
	/**
	 * Tabular block holding the rows; it stays null when no entity exists, and the item listener
	 * is only registered after it is built.
	 */
	private SbBloqueTabular global = null;
	private PanelCabeceraSubProyectoEntidad cab = null;
		
	private long totalFinanciado = 0;
	private long totalContrapartidaEs = 0;
	private long totalContrapartidaDi = 0;
	private long totalGranTotal = 0;
	
    
	public PresupuestoGlobalEntidad(String nombre)
	throws HeadlessException
	{
		super(nombre);
		
		// Any exception from sbInit is printed and swallowed, so construction never fails and a
		// partly built form can remain.
		try
		{
			sbInit(nombre);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void sbInit(String nombre)
	{
		
		TituloPresupuestoGlobal titulos = new TituloPresupuestoGlobal();
		titulos.setPreferredSize(new Dimension(740, 44));
		
		
		cab  = new PanelCabeceraSubProyectoEntidad();
		// The block is built only when the entity selector has at least one item; otherwise an
		// error dialog is shown and nothing is added to the form.
		if(cab.getEntidades().getItemCount()>0)
		{
			global = new SbBloqueTabularPresupuestoEntidad("PRY_TOTAL_RESUMEN_RUBROS_ENTIDAD"
			,new RegistroPresupuestoGlobalEntidadDB(),titulos);
			// Seven identical rows are registered, and limpiarRegistrosVisuales relies on every
			// one being of this type.
			global.addRegistroVisual(new RegistroVisualPresupuestoGlobalEntidad());
			global.addRegistroVisual(new RegistroVisualPresupuestoGlobalEntidad());
			global.addRegistroVisual(new RegistroVisualPresupuestoGlobalEntidad());
			global.addRegistroVisual(new RegistroVisualPresupuestoGlobalEntidad());
			global.addRegistroVisual(new RegistroVisualPresupuestoGlobalEntidad());
			global.addRegistroVisual(new RegistroVisualPresupuestoGlobalEntidad());
			global.addRegistroVisual(new RegistroVisualPresupuestoGlobalEntidad());
			
		
			// The listener is added after global exists, so itemStateChanged can use the block
			// without a null check.
			cab.getEntidades().addItemListener(this);
			
			addEncabezado(cab);
			
			addBloque(global);
			
			addDefaultActions();
			
			// quitando botones de la barra de herramientas
			getBarraHerramientas().remove(0);
			// Each removal shifts the later buttons left, so this sequence drops original
			// positions 0, 2, 7 and 1; reordering these calls removes different buttons.
			getBarraHerramientas().remove(1);
			getBarraHerramientas().remove(5);
			getBarraHerramientas().remove(0);
			
			 // The help page path joins the base help folder, two subfolders and the page name
			 // with platform separators.
			 this.setArchivoAyuda(
						new StringBuffer()
			            .append(Formulario2004.RUTAARCHIVOSHLP) 
			            .append("ayuda_en_linea_del_sena_bpa").append(System.getProperty("file.separator"))
					    .append("presupuesto").append(Formulario2004.SEPARADORSSYSTEMA)
					    .append("global_por_entidad.htm").toString()
					);  
			
			setMensajeEstado("Presupuesto global");//mensaje de la barra de estado bajo
			this.setTitle("Global");
			
			/**
			 * ACTUALIZANDO LA DIMENSION
			 * DEL FORMULARIO
			 * 
			 * */
			if(Inicial.subProyecto.getValor().compareTo("")==0){
				// The form is 530 high when the subproject value is empty, and 555 when a
				// subproject is set.
				setSize(new Dimension(900, 530));
			}else{
				setSize(new Dimension(900, 555));
			}
			
			this.setResizable(false);
			Integer t = Integer.valueOf(
					cab.getEntidades().getActualID()
			);
			// A negative entity ID skips both the query and mostrar, so the form is never shown.
			if(t.intValue()>-1){
				Object valores[] = {
						Inicial.getProyectoId(),t
						,Inicial.subProyecto.getActualID()
				};
				Object nombres[] = {
						"proyectoId","entidadId","subProyectoId"
				};
				
				// The names and values arrays are matched by position, so each name must sit at
				// the same index as its value.
				global.consultar(nombres,valores,"Rubro");
			
				mostrar();//mostrando el formulario
			}
			
		}
		else
		{
			JOptionPane .showMessageDialog(null,"Primero debe insertar un Entidad en Roles entidades.","Alerta",JOptionPane.ERROR_MESSAGE);
		}	
		
	}
	
	/**
	 * Only the three percentage fields of each row are blanked; the amount and rubro fields are
	 * left as they are.
	 */
	private void limpiarRegistrosVisuales(){
		ArrayList tmp = global.getRegistrosVisuales();
           
        for(int i=0;i < tmp.size();i++){
        	RegistroVisualPresupuestoGlobalEntidad regTmp = (RegistroVisualPresupuestoGlobalEntidad)tmp.get(i);
        	regTmp.getContrapartidaDinporc().setText("");
        	regTmp.getContrapartidaEspporc().setText("");
        	regTmp.getFinanciadoporc().setText("");
        }
		
	}
	
	public void itemStateChanged(ItemEvent e)
	{
		
		Integer t = Integer.valueOf(
				cab.getEntidades().getActualID()
		);
		// Storing the entity on every row lets getRegistro carry the entity currently selected,
		// not the one loaded earlier.
		if(t.intValue()>-1){
			for (Iterator k=global.iteratorRegistrosVisuales();
				k.hasNext();){
				((RegistroVisualPresupuestoGlobalEntidad)k.next()).setEntidad(t);
			}
		}
		
		if(t != null)
		{
				
			Object valores[] = {
					t
					,Inicial.getProyectoId()
					,Inicial.subProyecto.getActualID()
			};
			Object nombres[] = {
					"entidadId"
					,"proyectoId"
					,"subProyectoId"
			};
							
			// Unlike sbInit, this path clears the rows and runs the query even when the entity ID
			// is negative.
			limpiarRegistrosVisuales();
			
			global.consultar(nombres,valores,"Rubro");
				
		}
	
	}
	
  
	/**
	 * This form reacts to no action events of its own.
	 */
	public void actionPerformed(ActionEvent evento){}
    
    /**
     * Scans every key of PRY_PROYECTOS and returns the convocatoria of the first record whose
     * proyectoId equals the current project; it returns -1 if none match.
     */
    public Integer getConvocatoria()
	{
		ArchivoRegistros rf = null;
		try 
		{
			rf = new ArchivoRegistros("PRY_PROYECTOS");
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		} 
		catch (RecordsFileException e) 
		{
			e.printStackTrace();
		}

		for(Iterator e = rf.iteratorKeys();e.hasNext();){
			RegistroProyecto aux = (RegistroProyecto)rf.leer(e.next().toString());
			if(aux.proyectoId.compareTo(Inicial.getProyectoId())==0)
				return aux.convocatoria;
		}
		
		return new Integer(-1);
	}
    
    /**
	 * Calculando el porcentaje de (Total Rubro / total general)
	 */
	private String calcularTotal(double calculo,double total)
	{
		// Formats calculo/total as a percentage with at most one decimal, for example 1234 of
		// 10000 gives 0.1234, shown as 12.3% in an English locale. A zero or negative total yields
		// the formatted 0 and avoids dividing by zero.
		String resultado = "0";
		double tot = 0;
		NumberFormat nf = NumberFormat.getPercentInstance();//objeto para dar formato a los datos numericos y monetarios
	
		if(total > 0)
		{
			tot = calculo / total;
			nf.setMaximumFractionDigits(1);
			resultado = nf.format(tot);
		}
		else
		{
			resultado = nf.format(0);
		}
		
		return resultado;
	}
}
