/*
 * Tests the tax incentives form. Its first block is saved into the project's row in PRY_PROYECTOS,
 * and its second block, on the second tab, is saved into PRY_TRAMITES_EXENCIONES. Each test
 * creates its own project, opens the form through a new menu item and fills rows by block and row
 * index. One test saves both blocks and checks that reopening shows them. The other checks the
 * date order, that dates may be left empty, and that the same procedure cannot be chosen twice.
 */
package renvovo.estimulostributarios;

import static org.junit.Assert.assertEquals;

import javax.swing.JTabbedPane;

import menu.MenuFormulario;
import menu.MenuItemEstimulosTributarios;

import org.junit.BeforeClass;
import org.junit.Test;

import ralvoto.SbRegistroVisual;

import renvovo.Escritorio;

/**
 * Estímulos Tributarios: sus dos bloques, exenciones (en PRY_PROYECTOS) y trámites (PRY_TRAMITES_EXENCIONES).
 * Ningún menú trae el ítem: se le pone en una barra de menús aparte para que corra como desde un menú.
 */
public class EstimulosTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		Escritorio.iniciar();
	}

	private static Estimulos abrir() throws Exception {
		Escritorio.lanzar(() -> {
			// A new item and a new menu bar are built on every call, so each opening starts from a
			// new item.
			MenuItemEstimulosTributarios item = new MenuItemEstimulosTributarios();
			new MenuFormulario().menuOtros.add(item);
			item.doClick();
		});
		return Escritorio.esperar(Estimulos.class);
	}

	private static void exenciones(SbRegistroVisual fila, String inicio, String fin) throws Exception {
		Escritorio.escribir(fila, "descripcion", "Exención de IVA por equipos");
		Escritorio.escribir(fila, "justificacion", "Equipos importados");
		Escritorio.escribir(fila, "caracterProyecto", "NACIONAL");
		Escritorio.escribir(fila, "fechaInicio", inicio);
		Escritorio.escribir(fila, "fechaFinalizacion", fin);
	}

	private static void tramites(final Estimulos forma) throws Exception {
		// Selecting index 1 shows the procedures tab, and fila(forma, 1, n) then reaches rows of
		// the second block.
		Escritorio.enEDT(() -> { Escritorio.buscar(forma, JTabbedPane.class).setSelectedIndex(1); return null; });
	}

	@Test
	public void guardaLasExencionesDelProyectoYSusTramites() throws Exception {
		Integer id = Escritorio.proyecto("Estimulos 10 guardar");
		Estimulos forma = abrir();
		exenciones(Escritorio.fila(forma, 0, 0), "01/11/2026", "01/03/2027");
		Escritorio.pulsar(forma, "Guardar");
		Escritorio.enEDT(() -> null);
		// The stored dates keep the typed text, and ACTUALIZACION is N after this first save.
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_PROYECTOS WHERE ID = " + id + " AND DESCRIPCIONEXENCION = 'Exención de IVA por equipos'"
				+ " AND FECHAINICIO = '01/11/2026' AND FECHAFINALIZACION = '01/03/2027' AND CARACTERPROYECTO = 1211 AND ACTUALIZACION = 'N'"));

		tramites(forma);
		Escritorio.escribir(Escritorio.fila(forma, 1, 0), "tramite", "EXENCION DE IVA");
		Escritorio.escribir(Escritorio.fila(forma, 1, 1), "tramite", "DEDUCCION DE RENTA");
		Escritorio.pulsar(forma, "Guardar");
		Escritorio.enEDT(() -> null);
		// The two different procedures are saved as two rows, one for each type value.
		assertEquals(2, Escritorio.filas("SELECT COUNT(*) FROM PRY_TRAMITES_EXENCIONES WHERE PROYECTO_ID = " + id + " AND TIPO_SOLICITUD IN ('1201', '1202')"));

		// Salir closes the form, so the next abrir loads what was saved.
		Escritorio.pulsar(forma, "Salir");
		forma = abrir();
		assertEquals("Equipos importados", Escritorio.leer(Escritorio.fila(forma, 0, 0), "justificacion"));
		assertEquals("DEDUCCION DE RENTA", Escritorio.leer(Escritorio.fila(forma, 1, 1), "tramite"));
		forma.dispose();
	}

	@Test
	public void validaFechasYTramitesRepetidosYGuardaSinFechas() throws Exception {
		Integer id = Escritorio.proyecto("Estimulos 10 reglas");
		Estimulos forma = abrir();
		SbRegistroVisual fila = Escritorio.fila(forma, 0, 0);
		// The start is one month after the end, so the save is refused and no description reaches
		// the project row.
		exenciones(fila, "01/11/2026", "01/10/2026");
		Escritorio.pulsar(forma, "Guardar");
		assertEquals("La fecha inicial es mayor a la final.\n", Escritorio.responder(null));
		assertEquals(0, Escritorio.filas("SELECT COUNT(*) FROM PRY_PROYECTOS WHERE ID = " + id + " AND DESCRIPCIONEXENCION IS NOT NULL"));

		// Las fechas no son requeridas: sin ellas se guarda
		Escritorio.escribir(fila, "fechaInicio", "");
		Escritorio.escribir(fila, "fechaFinalizacion", "");
		Escritorio.pulsar(forma, "Guardar");
		Escritorio.enEDT(() -> null);
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_PROYECTOS WHERE ID = " + id + " AND JUSTIFICACIONEXENCION = 'Equipos importados'"));

		tramites(forma);
		Escritorio.escribir(Escritorio.fila(forma, 1, 0), "tramite", "EXENCION DE IVA");
		// The same procedure twice in the second block stops the save with the duplicate message,
		// and no row is written.
		Escritorio.escribir(Escritorio.fila(forma, 1, 1), "tramite", "EXENCION DE IVA");
		Escritorio.pulsar(forma, "Guardar");
		assertEquals("Un Tramite no puede estar asociado dos veces .\n", Escritorio.responder(null));
		assertEquals(0, Escritorio.filas("SELECT COUNT(*) FROM PRY_TRAMITES_EXENCIONES WHERE PROYECTO_ID = " + id));
		forma.dispose();
	}
}
