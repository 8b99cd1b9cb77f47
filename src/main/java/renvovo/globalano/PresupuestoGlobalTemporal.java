/*
 * Opens the yearly global budget form for the current project and subproject, but only when the
 * call's configured term in years is positive; otherwise it only shows an error dialog. The
 * constructor runs sbInit, which reads that term into the shared static vigencia and builds one
 * tabular block over PRY_RUBROS_GLOBAL_ANOS with seven visual rows. It then loads that project's
 * and subproject's rows, fills the totals panel and shows the window. getVigenciaConvocatoria is
 * static and is also called by RegistroGlobalTemporalDB when it writes XML.
 */
package renvovo.globalano;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;
import renvovo.PanelCabeceraProyectoSubProyecto;

import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import ralvoto.SbForma;

public class PresupuestoGlobalTemporal extends SbForma
{
	private SbBloqueTabularPresupuestoTemporal global=null;
	/**
	 * Shared by every instance and overwritten by each sbInit; it holds the term read from the
	 * call, or 0 when none is configured.
	 */
	public static Integer vigencia=new Integer("0");

	public PresupuestoGlobalTemporal( String nombre, boolean rep ) throws HeadlessException {
		super(nombre);
		try {
			// Any exception while building the form is only printed, including a non-numeric term
			// that makes new Integer fail.
			sbInit(nombre);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void sbInit( String nombre ) {
		vigencia = new Integer(getVigenciaConvocatoria());
		
		TituloGlobalTemporal titulos= new TituloGlobalTemporal();
		if (vigencia.intValue()>0) {
						
			global = new SbBloqueTabularPresupuestoTemporal("PRY_RUBROS_GLOBAL_ANOS",new RegistroGlobalTemporalDB(),titulos);
			// Each visual row is one on-screen slot, and consultar seeds one key per slot.
			global.addRegistroVisual(new RegistroVisualPresupuestoGlobalTemporal());
			global.addRegistroVisual(new RegistroVisualPresupuestoGlobalTemporal());
			global.addRegistroVisual(new RegistroVisualPresupuestoGlobalTemporal());
			global.addRegistroVisual(new RegistroVisualPresupuestoGlobalTemporal());
			global.addRegistroVisual(new RegistroVisualPresupuestoGlobalTemporal());
			global.addRegistroVisual(new RegistroVisualPresupuestoGlobalTemporal());
			global.addRegistroVisual(new RegistroVisualPresupuestoGlobalTemporal());
				

			addEncabezado(new PanelCabeceraProyectoSubProyecto());
			addBloque(global);
			addDefaultActions();
		
			// Each removal shifts later buttons left, so index 6 is counted after the first button
			// is gone; reordering these three calls removes different buttons.
			getBarraHerramientas().remove(0);
			getBarraHerramientas().remove(6);
			getBarraHerramientas().remove(0);
			setArchivoAyuda(Formulario2004.RUTAARCHIVOSHLP+"ayuda_en_linea_del_sena_bpa"+System.getProperty("file.separator")+"presupuesto"+Formulario2004.SEPARADORSSYSTEMA+"presupuesto_global.htm");
			setMensajeEstado ("Presupuesto Global de la Propuesta por Año");
			setTitle("Presupuesto Global de la Propuesta por Año");
			// The taller size applies when a subproject value is set.
			if(Inicial.subProyecto.getValor().compareTo("")==0) setSize(new Dimension(810,525));
			else setSize(new Dimension(810,560));
			
			//cargar desde la baseDeDAtos
			Object[] vals={Inicial.getProyectoId(),Inicial.subProyecto.getActualID()};
			Object[] noms={"proyectoId","subProyectoId"};
			global.consultar(noms,vals,"Rubro");
			global.cargarTotales();
			
			mostrar();
		}
		else JOptionPane.showMessageDialog(null,"La convocatoria no tiene \n una vigencia configurada","Alerta",JOptionPane.ERROR_MESSAGE);
	}
	

	
	public void actionPerformed(ActionEvent actionEvent)
	{
		
	}

	public static  String getVigenciaConvocatoria() {
		
		String vigencia=null;
		Object[] campos={"INSTITUCION_ID","CONVOCATORIA_ID"};
		Object[] valores={Formulario2004.getInstitucionId(),Inicial.getProyectoActual().convocatoria};
		
		vigencia=MetodosStaticos.nombreRegistroBD(campos,valores,"VIGENCIA","FD_CONVOCATORIAS");
		// A null or empty VIGENCIA becomes "0", which sbInit treats as no configured term.
		if(vigencia==null || vigencia.compareTo("")==0) return new String("0");
		return vigencia; 
	}
}
