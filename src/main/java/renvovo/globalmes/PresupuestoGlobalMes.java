/*
 * Opens the monthly global budget window, with one column per month of the project's duration
 * capped at 60, eight visual rows, and a totals panel sized to the header width. The block is
 * queried for the current project and subproject and its totals are loaded; when rep is true the
 * window is built and filled but not shown. A missing or empty duration gives 0 months, and then
 * only an alert appears.
 */
package renvovo.globalmes;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.PanelCabeceraProyectoSubProyecto;
import renvovo.PanelTotalesGlobalMes;

import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import ralvoto.SbForma;

public class PresupuestoGlobalMes extends SbForma
{
	private SbBloqueTabularPresupuestoGlobalMes global = null;
	private boolean reporte = false;

	public PresupuestoGlobalMes(String nombre, boolean rep) throws HeadlessException
	{
		super(nombre);
		try {
			// reporte is set before sbInit because sbInit reads it to decide whether to show the
			// window.
			reporte = rep;
			sbInit(nombre);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void sbInit(String nombre)
	{
		int meses = getVigenciaMeses();
		if (meses > 0) {
			PanelTotalesGlobalMes sbGranTotal = new PanelTotalesGlobalMes(meses);
			// The totals panel takes its width from TituloGlobalMes.getAncho, so the totals line
			// up with the month columns of the header.
			sbGranTotal.setPreferredSize(new Dimension(TituloGlobalMes.getAncho(meses), 30));
			global = new SbBloqueTabularPresupuestoGlobalMes("PRY_RUBROS_GLOBAL_MESES", new RegistroGlobalMesDB(),
					new TituloGlobalMes(meses, "Rubros", "Total Por Rubro"), sbGranTotal);
			for (int i = 0; i < 8; i++)
				global.addRegistroVisual(new RegistroVisualPresupuestoGlobalMes());

			addEncabezado(new PanelCabeceraProyectoSubProyecto());
			addBloque(global);
			addDefaultActions();
			// Three removals by index; each shifts the later buttons left, so the 6 and the second
			// 0 refer to the toolbar after the previous removals.
			getBarraHerramientas().remove(0);
			getBarraHerramientas().remove(6);
			getBarraHerramientas().remove(0);
			setArchivoAyuda(new StringBuffer(String.valueOf(Formulario2004.RUTAARCHIVOSHLP)).append("ayuda_en_linea_del_sena_bpa").append(System.getProperty("file.separator")).append("presupuesto").append(Formulario2004.SEPARADORSSYSTEMA).append("global_por_mes.htm").toString());
			setMensajeEstado("Presupuesto Global de la Propuesta por Mes");
			setTitle("Presupuesto Global de la Propuesta por Mes");
			// When a subproject value is present the window is 35 pixels taller: 590 instead of
			// 555.
			if (Inicial.subProyecto.getValor().compareTo("") == 0) setSize(new Dimension(810, 555));
			else setSize(new Dimension(810, 590));

			Object[] vals = { Inicial.getProyectoId(), Inicial.subProyecto.getActualID() };
			Object[] noms = { "proyectoId", "subProyectoId" };
			global.consultar(noms, vals, "Rubro");
			// Totals are loaded only after the rows have been queried.
			global.cargarTotales();
			if (!reporte)
				mostrar();
		}
		else JOptionPane.showMessageDialog(null, "El proyecto no tiene \n una duración en meses", "Alerta", JOptionPane.ERROR_MESSAGE);
	}

	public void actionPerformed(ActionEvent evento)
	{
	}

	// meses de la duración del proyecto, limitados a las 60 columnas MES de la tabla
	public static int getVigenciaMeses()
	{
		// A null project, a null duration or an empty duration gives 0 months, which makes sbInit
		// show the alert instead of the window.
		if ((Inicial.getProyectoActual() == null) || (Inicial.getProyectoActual().duracion == null)
				|| (Inicial.getProyectoActual().duracion.compareTo("") == 0))
			return 0;
		// A non-numeric duration makes parseInt throw; when called from sbInit the constructor
		// catches and prints it. Examples: "18" gives 18 and "72" gives 60.
		return Math.min(Integer.parseInt(Inicial.getProyectoActual().duracion), 60);
	}
}
