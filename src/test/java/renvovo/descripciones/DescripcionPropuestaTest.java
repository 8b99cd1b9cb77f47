package renvovo.descripciones;

import static org.junit.Assert.assertEquals;

import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;

import org.junit.BeforeClass;
import org.junit.Test;

import ralvoto.SbPanelBotones;
import ralvoto.SbRegistroVisual;

import renvovo.Escritorio;
import renvovo.Inicial;

/** Descripciones del programa (P), del proyecto (N) y de un subproyecto (S): un texto por tipo de descripción. */
public class DescripcionPropuestaTest {

	/**
	 * Every test here opens forms through the main window's menus, so the application must be
	 * started once before any test runs.
	 */
	@BeforeClass
	public static void arrancar() throws Exception {
		Escritorio.iniciar();
	}

	/** Un proyecto con programa y tipo de financiación, como los deja Generalidades. */
	private static Integer proyecto(String titulo) throws Exception {
		Integer id = Escritorio.proyecto(titulo);
		// Sets both columns directly in the table, so the project gets program 201 and financing
		// 'CF' without opening another screen.
		Escritorio.sql("UPDATE PRY_PROYECTOS SET PROGRAMA = 201, FINANCIACION = 'CF' WHERE ID = " + id);
		return id;
	}

	/** Abre las descripciones desde el menú, pulsa el botón del tipo dado y escribe el texto. */
	private static DescripcionPropuesta escribir(JMenuItem menu, int boton, String texto) throws Exception {
		// The click is launched without waiting for it to finish, and esperar then blocks until
		// the descriptions form is showing.
		Escritorio.lanzar(menu::doClick);
		DescripcionPropuesta forma = Escritorio.esperar(DescripcionPropuesta.class);
		List<AbstractButton> botones = Escritorio.botones(((SbPanelBotones) Escritorio.miembro(forma, "panelBotones")).getPanel());
		// The button index picks the description type. For the project menu, button 0 stores type
		// 1501 and button 1 stores type 1502.
		Escritorio.enEDT(() -> { botones.get(boton).doClick(); return null; });
		SbRegistroVisual reg = Escritorio.fila(forma, 0, 0);
		Escritorio.escribir(reg, "descripcion", texto);
		Escritorio.pulsar(forma, "Guardar");
		// An empty task on the event thread returns only after the events queued by Guardar have
		// run, so the SQL counts that follow see the saved row.
		Escritorio.enEDT(() -> null);
		return forma;
	}

	private static void salir(DescripcionPropuesta forma) throws Exception {
		Escritorio.pulsar(forma, "Salir");
		Escritorio.enEDT(() -> null);
	}

	@Test
	public void descripcionesDelProyecto() throws Exception {
		Integer id = proyecto("Proyecto descrito 6");
		salir(escribir(Inicial.menu.menuProyecto.menuItemDescripciones, 0, "Antecedentes 6"));
		salir(escribir(Inicial.menu.menuProyecto.menuItemDescripciones, 1, "Justificacion 6"));
		// SUBPROYECTOID -1 marks a description of the project itself, not of any subproject.
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_DESCRIPCIONES WHERE PROYECTOID = " + id
				+ " AND SUBPROYECTOID = -1 AND TIPODESCRIPCIONID = 1501 AND DESCRIPCION = 'Antecedentes 6'"));
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_DESCRIPCIONES WHERE PROYECTOID = " + id
				+ " AND SUBPROYECTOID = -1 AND TIPODESCRIPCIONID = 1502 AND DESCRIPCION = 'Justificacion 6'"));
	}

	@Test
	public void descripcionesDelProgramaYDelSubproyecto() throws Exception {
		Integer id = proyecto("Proyecto con programa y accion 6");
		// Las del programa quedan con proyecto -1 y el programa del proyecto, como las leen Reporte y Validar
		Escritorio.sql("UPDATE PRY_PROYECTOS SET PROGRAMA_MADR_ID = 6301 WHERE ID = " + id);
		salir(escribir(Inicial.menu.menuPrograma.menuItemDescripciones, 0, "Objetivo del programa 6"));
		// Here the program id 6301 goes in the SUBPROYECTOID column, and button 0 of the program
		// menu stores type 1521.
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_DESCRIPCIONES WHERE PROYECTOID = -1 AND SUBPROYECTOID = 6301 AND TIPODESCRIPCIONID = 1521"));
		// Las de un subproyecto, con el subproyecto elegido en la ventana principal
		Escritorio.sql("INSERT INTO PRY_SUBPROYECTOS (ID, DESCRIPCION, PROYECTOID) VALUES (6301, 'Accion 6', " + id + ")");
		// The subproject row must exist before it is chosen, and the project is chosen before its
		// subproject.
		Escritorio.enEDT(() -> { Inicial.proyecto.setSelectedIndex(-1); Inicial.proyecto.setIndice(id.toString()); Inicial.subProyecto.setIndice("6301"); return null; });
		DescripcionPropuesta forma = escribir(Inicial.menu.menuSubproyecto.menuItemDescripcionesSub, 1, "Metodologia de la accion 6");
		// Button 1 of the subproject menu stores type 1512 under the chosen project and subproject
		// 6301.
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_DESCRIPCIONES WHERE PROYECTOID = " + id + " AND SUBPROYECTOID = 6301 AND TIPODESCRIPCIONID = 1512"));
		// Un texto vacío no se guarda
		SbRegistroVisual reg = Escritorio.fila(forma, 0, 0);
		Escritorio.escribir(reg, "descripcion", "");
		Escritorio.pulsar(forma, "Guardar");
		// The rejected save leaves the form open, so it is disposed directly instead of pressing
		// Salir.
		assertEquals("El campo Descripci\u00f3n es requerido.\n", Escritorio.responder(null));
		Escritorio.enEDT(() -> { forma.dispose(); return null; });
		// The empty text overwrote nothing: the text saved earlier is still stored.
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_DESCRIPCIONES WHERE SUBPROYECTOID = 6301 AND DESCRIPCION = 'Metodologia de la accion 6'"));
	}
}
