/*
 * Drives the project general-data window end to end and checks both the saved row in PRY_PROYECTOS
 * and the state of the project menu. Each test creates its own titled project, opens the window
 * through the menu and fills the shared fields through llenar. Entity 6101 is inserted once for
 * the whole class and reused by the tests that fill the form. The tests cover a normal save that
 * enables Cronograma, the screen of institution 20, and the duration limit.
 */
package renvovo.proyecto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

import renvovo.Escritorio;
import renvovo.Inicial;

/** Proyectos > Generalidades: datos generales del proyecto, combos dependientes y control de la duración. */
public class ProyectoTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		Escritorio.iniciar();
		// Runs once before any test. The first and third tests pick this entity by its
		// description, and the first test expects ENTIDAD = 6101 in the saved row.
		Escritorio.sql("INSERT INTO PRY_ENTIDADES (ID, DESCRIPCION, INSTITUCIONID, PRINCIPAL, PRESUPUESTO, SECTOR) VALUES (6101, 'Entidad proyecto 6', 1, 'S', 'S', 1001)");
	}

	/**
	 * Creates a project with the given title, clicks the Proyecto menu item through lanzar, and
	 * returns the Proyecto window that esperar yields.
	 */
	private static Proyecto abrir(String titulo) throws Exception {
		Escritorio.proyecto(titulo);
		Escritorio.lanzar(() -> Inicial.menu.menuProyecto.menuItemProyecto.doClick());
		return Escritorio.esperar(Proyecto.class);
	}

	/**
	 * Fills the four fields every saving test needs, by field name. The duration is passed as text
	 * because the tests compare DURACION with a quoted string such as '12'.
	 */
	private static void llenar(RegistroVisualProyecto reg, String meses) throws Exception {
		Escritorio.escribir(reg, "entidad", "Entidad proyecto 6");
		Escritorio.escribir(reg, "programa", "PROGRAMA NACIONAL DE DESARROLLO TECNOLOGICO E INNOVACION");
		Escritorio.escribir(reg, "tipoFinanciacion", "COFINANCIACION");
		Escritorio.escribir(reg, "duracionMeses", meses);
	}

	@Test
	public void generalidadesProyecto() throws Exception {
		Proyecto forma = abrir("Proyecto generalidades 6");
		// A fresh project starts with no pressed entries and with Cronograma disabled. The final
		// assertion of the test expects Cronograma enabled after the save.
		assertEquals(Collections.emptyList(), Escritorio.apretados(forma));
		assertFalse(Inicial.menu.menuProyecto.menuItemCronograma.isEnabled());
		RegistroVisualProyecto reg = (RegistroVisualProyecto) Escritorio.miembro(forma, "reg");
		// La convocatoria del proyecto trae sus programas y tipos de financiación
		widgets.SbComboBox programa = (widgets.SbComboBox) Escritorio.miembro(reg, "programa");
		// The program with id 201 must already be an item of the combo. This shows that the call's
		// programs are loaded before any field is written.
		assertEquals("PROGRAMA NACIONAL DE DESARROLLO TECNOLOGICO E INNOVACION", programa.getItemAt(programa.getIndice("201")));
		llenar(reg, "12");
		Escritorio.escribir(reg, "semanasMeses", "Meses");
		Escritorio.pulsar(forma, "Guardar");
		Escritorio.pulsar(forma, "Salir");
		// An empty task on the event thread, so the database and window checks run only after the
		// events queued ahead of it by Salir are handled.
		Escritorio.enEDT(() -> null);
		// COFINANCIACION is expected to be stored as the code 'CF', with DURACION '12' and
		// SEMANAMESES 'Meses', all in the one row of the current project.
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_PROYECTOS WHERE ID = " + Inicial.getProyectoId()
				+ " AND ENTIDAD = 6101 AND CONVOCATORIA = 101 AND PROGRAMA = 201 AND FINANCIACION = 'CF' AND DURACION = '12' AND SEMANAMESES = 'Meses'"));
		// Con la ejecución del cronograma puesta, la ventana principal abre los cronogramas
		assertFalse(forma.isShowing());
		assertTrue(Inicial.menu.menuProyecto.menuItemCronograma.isEnabled());
	}

	@Test
	public void generalidadesDelMinisterioMuestranTodosSusCampos() throws Exception {
		Escritorio.institucion(20);
		Escritorio.sql("INSERT INTO PRY_ENTIDADES (ID, DESCRIPCION, INSTITUCIONID, PRINCIPAL, PRESUPUESTO, SECTOR) VALUES (6102, 'Entidad proyecto 6 MADR', 20, 'S', 'S', 20001)");
		Escritorio.sql("INSERT INTO PRY_PROGRAMAS (ID, TITULO, INSTITUCIONID) VALUES (NEXT VALUE FOR SEQ_PRY_PROGRAMAS, 'Programa proyecto 6', 20)");
		Proyecto forma = abrir("Proyecto MADR 6");
		java.util.List<?> apretados = Escritorio.apretados(forma);
		Escritorio.cerrar(forma);
		// el programa de solo título no queda para Generalidades Programa
		Escritorio.sql("DELETE FROM PRY_PROGRAMAS WHERE TITULO = 'Programa proyecto 6'");
		// The institution is reset and the extra program deleted before the assertion. This way a
		// failure here does not leave institution 20 or the title-only program behind for later
		// tests.
		Escritorio.institucion(1);
		assertEquals(Collections.emptyList(), apretados);
	}

	@Test
	public void duracionMayorQueLaDeLaConvocatoria() throws Exception {
		Proyecto forma = abrir("Proyecto largo 6");
		RegistroVisualProyecto reg = (RegistroVisualProyecto) Escritorio.miembro(forma, "reg");
		llenar(reg, "30");
		// Sin la ejecución del cronograma: campo requerido
		Escritorio.pulsar(forma, "Guardar");
		// With 30 months and no weeks/months choice, the required-field message is expected first.
		// The duration limit is only reported once Semanas is set.
		assertEquals("El campo Seleccione semanas/meses es requerido.\n", Escritorio.responder(null));
		Escritorio.escribir(reg, "semanasMeses", "Semanas");
		Escritorio.pulsar(forma, "Guardar");
		assertTrue(Escritorio.responder(null).startsWith("El n\u00famero de meses del proyecto no puede ser superior a 24 meses"));
		Escritorio.pulsar(forma, "Salir");
		// Salir shows the same limit message again. The window stays open, so leaving is blocked
		// while the duration exceeds 24.
		assertTrue(Escritorio.responder(null).startsWith("El n\u00famero de meses del proyecto no puede ser superior a 24 meses"));
		assertTrue(forma.isShowing());
		// Neither refused save wrote a duration for this project.
		assertEquals(0, Escritorio.filas("SELECT COUNT(*) FROM PRY_PROYECTOS WHERE ID = " + Inicial.getProyectoId() + " AND DURACION IS NOT NULL"));
		// 24 meses sí caben
		Escritorio.escribir(reg, "duracionMeses", "24");
		Escritorio.pulsar(forma, "Guardar");
		Escritorio.pulsar(forma, "Salir");
		Escritorio.enEDT(() -> null);
		assertFalse(forma.isShowing());
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_PROYECTOS WHERE ID = " + Inicial.getProyectoId() + " AND DURACION = '24'"));
	}
}
