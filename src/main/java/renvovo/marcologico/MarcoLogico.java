/*
 * Opens the logical-framework form for the current project and subproject, but only after checking
 * that PRY_CRONOGRAMAS and PRY_RESULULTADOS_INTERMEDIOS each hold a row for the project. The
 * constructor runs sbInit. If both checks pass, sbInit assembles a PRY_MARCO_LOGICO block of three
 * editable rows under a header, loads it and shows the window. Otherwise it shows an alert and
 * builds nothing.
 */
package renvovo.marcologico;

import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.PanelCabeceraProyectoSubProyecto;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import ralvoto.SbForma;

public class MarcoLogico extends SbForma {

	public static String numeroMesesProyecto = "0";

	public MarcoLogico(String nombre) {
		super(nombre);

		try {
			// Exceptions thrown while building the form are only printed, so the constructor still
			// returns normally.
			sbInit(nombre);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void sbInit(String nombre) {

		if (getCronograma(Inicial.getProyectoId())
				&& getResultados(Inicial.getProyectoId())) {

			BloqueMarcoLogico subproyecto = new BloqueMarcoLogico(
					"PRY_MARCO_LOGICO", new RegistroMarcoLogicoDB(),
					new TituloMarcoLogico());
			// Three visual rows are added, and each gets this form as its parent.
			RegistroVisualMarcoLogico marco = null;

			marco = new RegistroVisualMarcoLogico();
			marco.setPadre(this);
			subproyecto.addRegistroVisual(marco);

			marco = new RegistroVisualMarcoLogico();
			marco.setPadre(this);
			subproyecto.addRegistroVisual(marco);

			marco = new RegistroVisualMarcoLogico();
			marco.setPadre(this);
			subproyecto.addRegistroVisual(marco);

			addEncabezado(new PanelCabeceraProyectoSubProyecto());
			addBloque(subproyecto);
			addDefaultActions();

			setArchivoAyuda(Formulario2004.RUTAARCHIVOSHLP + "proyectos"
					+ System.getProperty("file.separator") + "cronograma.htm");

			getBarraEstado().setMensaje("Marcologico");
			setTitle("Marco Lógico");
			// With an empty subproject value the window is 445 pixels high; otherwise it is 30
			// pixels taller, at 475.
			if (Inicial.subProyecto.getValor().compareTo("") == 0) {
				setSize(new Dimension(730, 445));
			} else {
				setSize(new Dimension(730, 475));
			}
			setResizable(true);
			Object[] vals = { Inicial.getProyectoId(),
					Inicial.subProyecto.getActualID() };
			Object[] noms = { "proyectoId", "subProyectoId" };

			// Rows are filtered by project and subproject and sorted by ID, after the block has
			// been attached to the form.
			subproyecto.consultar(noms, vals, "ID");

			mostrar();
			// Required markers are cleared only after the loaded form is shown.
			subproyecto.desmarcarRequeridos();
		} else {
			JOptionPane.showMessageDialog(null,
					"Primero debe llenar las actividades y los \n"
							+ "resultados intermedios en el menú proyectos",
					"Alerta", JOptionPane.ERROR_MESSAGE);

		}

	}

	public void actionPerformed(ActionEvent arg0) {

	}

	/**
	 * This check and getResultados filter by project only, not by subproject.
	 */
	public boolean getCronograma(Integer proyecto) {
		Object[] valores = { proyecto };
		Object[] campos = { "proyectoId" };
		return (ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_CRONOGRAMAS",
				valores, campos));
	}

	public boolean getResultados(Integer proyecto) {
		Object[] valores = { proyecto };
		Object[] campos = { "proyectoId" };
		return (ConexionHsqldbFD.conexion_2.existeEnTabla(
				"PRY_RESULULTADOS_INTERMEDIOS", valores, campos));
	}

}
