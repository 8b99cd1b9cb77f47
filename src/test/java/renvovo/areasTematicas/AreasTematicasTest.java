/*
 * Tests the thematic-areas form. Each test creates a project, gives it a program through SQL,
 * opens the form from the menu, picks areas and checks what is stored. An area picked twice must
 * be refused, and a project without a program must not open the form.
 */
package renvovo.areasTematicas;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import ralvoto.SbRegistroVisual;

import renvovo.Escritorio;
import renvovo.Inicial;

/** Proyectos > Áreas Temáticas: las áreas del programa del proyecto, cada una una sola vez. */
public class AreasTematicasTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		Escritorio.iniciar();
	}

	/**
	 * PROGRAMA and FINANCIACION are set straight in the table, before the form opens, so the form
	 * has areas to offer.
	 */
	private static AreasTematicas abrir(String titulo) throws Exception {
		Integer id = Escritorio.proyecto(titulo);
		Escritorio.sql("UPDATE PRY_PROYECTOS SET PROGRAMA = 201, FINANCIACION = 'CF' WHERE ID = " + id);
		Escritorio.lanzar(() -> Inicial.menu.menuProyecto.menuItemAreasTematicas.doClick());
		return Escritorio.esperar(AreasTematicas.class);
	}

	private static void elegir(AreasTematicas forma, int fila, String area) throws Exception {
		// The record is taken from block 0 of the form.
		SbRegistroVisual reg = Escritorio.fila(forma, 0, fila);
		Escritorio.escribir(reg, "areasTematicas", area);
	}

	@Test
	public void areasTematicas() throws Exception {
		AreasTematicas forma = abrir("Proyecto con areas 6");
		elegir(forma, 0, "DESARROLLO TECNOLOGICO");
		elegir(forma, 1, "FORMACION DEL TALENTO HUMANO");
		Escritorio.pulsar(forma, "Guardar");
		Escritorio.pulsar(forma, "Salir");
		// The empty enEDT call lets Guardar and Salir finish before the table is counted.
		Escritorio.enEDT(() -> null);
		// The two chosen names must be stored as codes 1801 and 1803 for institution 1.
		assertEquals(2, Escritorio.filas("SELECT COUNT(*) FROM PRY_AREAS_TEMATICAS WHERE PROYECTOID = " + Inicial.getProyectoId()
				+ " AND INSTITUCIONID = 1 AND AREASTEMATICAS IN (1801, 1803)"));
	}

	@Test
	public void areaRepetidaYProyectoSinPrograma() throws Exception {
		AreasTematicas forma = abrir("Proyecto areas repetidas 6");
		elegir(forma, 0, "INNOVACION");
		elegir(forma, 1, "INNOVACION");
		Escritorio.pulsar(forma, "Guardar");
		assertEquals("Un \u00c1rea Tem\u00e1tica no puede estar asociado dos veces a un mismo proyecto.\n", Escritorio.responder(null));
		// The form is disposed without a successful save, so no area row may exist.
		Escritorio.enEDT(() -> { forma.dispose(); return null; });
		assertEquals(0, Escritorio.filas("SELECT COUNT(*) FROM PRY_AREAS_TEMATICAS WHERE PROYECTOID = " + Inicial.getProyectoId()));

		// With the program cleared, the menu item shows a message instead of opening the form.
		Escritorio.sql("UPDATE PRY_PROYECTOS SET PROGRAMA = NULL WHERE ID = " + Inicial.getProyectoId());
		Escritorio.lanzar(() -> Inicial.menu.menuProyecto.menuItemAreasTematicas.doClick());
		assertEquals("El proyecto debe tener asignado un programa.", Escritorio.responder(null));
	}
}
