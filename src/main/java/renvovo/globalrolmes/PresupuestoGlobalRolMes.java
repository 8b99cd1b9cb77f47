/*
 * Window for the global budget by role and month. When the project has a duration in months, it
 * builds a role table block with a title and a totals panel sized to that many months. It then
 * loads the current project and subproject rows ordered by RubroId, calculates the totals and
 * shows the window, unless it was built for a report. With no duration it shows only an error
 * dialog.
 */
package renvovo.globalrolmes;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.PanelCabeceraProyectoSubProyecto;
import renvovo.PanelTotalesGlobalRolMes;
import renvovo.globalmes.PresupuestoGlobalMes;
import renvovo.globalmes.TituloGlobalMes;

import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import ralvoto.SbForma;

public class PresupuestoGlobalRolMes extends SbForma
{
	private SbBloqueTabularPresupuestoGlobalRolMes global = null;
	/**
	 * When true, the form is built and loaded but mostrar is not called.
	 */
	private boolean reporte = false;

	public PresupuestoGlobalRolMes(String nombre, boolean rep) throws HeadlessException
	{
		super(nombre);
		try {
			reporte = rep;
			sbInit(nombre);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void sbInit(String nombre)
	{
		int meses = PresupuestoGlobalMes.getVigenciaMeses();
		// With zero or negative months nothing is built and global stays null.
		if (meses > 0) {
			PanelTotalesGlobalRolMes sbGranTotal = new PanelTotalesGlobalRolMes(meses);
			// The totals panel uses the same width calculation as TituloGlobalMes, so its month
			// cells line up with the title columns.
			sbGranTotal.setPreferredSize(new Dimension(TituloGlobalMes.getAncho(meses), 30));
			global = new SbBloqueTabularPresupuestoGlobalRolMes("PRY_RUBROS_GLOBAL_ROL_MESES", new RegistroGlobalRolMesDB(),
					new TituloGlobalMes(meses, "Rol", "Total Por Rol"), sbGranTotal);
			for (int i = 0; i < 8; i++)
				global.addRegistroVisual(new RegistroVisualPresupuestoGlobalRolMes());

			addEncabezado(new PanelCabeceraProyectoSubProyecto());
			addBloque(global);
			addDefaultActions();
			// Each removal shifts the later buttons left, so the order matters. remove(0) drops
			// original button 0, remove(6) then drops original button 7, and the last remove(0)
			// drops original button 1.
			getBarraHerramientas().remove(0);
			getBarraHerramientas().remove(6);
			getBarraHerramientas().remove(0);
			setArchivoAyuda(new StringBuffer(String.valueOf(Formulario2004.RUTAARCHIVOSHLP)).append("ayuda_en_linea_del_sena_bpa").append(System.getProperty("file.separator")).append("presupuesto").append(Formulario2004.SEPARADORSSYSTEMA).append("global_por_rol.htm").toString());
			setMensajeEstado("Presupuesto Global de la Propuesta por Rol y Mes");
			setTitle("Presupuesto Global de la Propuesta por Rol y Mes");
			// The window is 555 high without a subproject and 590 high with one.
			if (Inicial.subProyecto.getValor().compareTo("") == 0) setSize(new Dimension(810, 555));
			else setSize(new Dimension(810, 590));

			Object[] vals = { Inicial.getProyectoId(), Inicial.subProyecto.getActualID() };
			Object[] noms = { "proyectoId", "subProyectoId" };
			global.consultar(noms, vals, "RubroId");
			// Must come after consultar, because cargarTotales walks the keys that the query
			// loaded.
			global.cargarTotales();
			if (!reporte)
				mostrar();
		}
		else JOptionPane.showMessageDialog(null, "El proyecto no tiene \n una duración en meses", "Alerta", JOptionPane.ERROR_MESSAGE);
	}

	public void actionPerformed(ActionEvent evento)
	{
	}
}
