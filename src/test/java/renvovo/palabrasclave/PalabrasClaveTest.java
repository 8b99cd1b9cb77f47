/*
 * UI tests for the keyword form: each opens it from the project menu, types keywords into rows of
 * its first block through Escritorio, presses toolbar buttons by label, and then counts rows in
 * PRY_PALABRAS_CLAVES. Each test creates its own project first, so every count is filtered by that
 * PROYECTOID and the tests cannot see each other's rows.
 */
package renvovo.palabrasclave;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import ralvoto.SbRegistroVisual;

import renvovo.Escritorio;
import renvovo.Inicial;


/** Proyectos > Palabras Clave. */
public class PalabrasClaveTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		// Runs once before any test, so the main window and its menu exist when abrir clicks
		// through them.
		Escritorio.iniciar();
	}

	private static PalabrasClave abrir() throws Exception {
		Escritorio.lanzar(() -> Inicial.menu.menuProyecto.menuPalabrasClave.doClick());
		// Clicking runs through lanzar and the form is then awaited by class, so abrir returns
		// only once the window is open.
		return Escritorio.esperar(PalabrasClave.class);
	}

	private static SbRegistroVisual escribir(PalabrasClave forma, int fila, String palabras) throws Exception {
		// Row index fila of block 0; the row is returned so a caller can keep writing into the
		// same record.
		SbRegistroVisual reg = Escritorio.fila(forma, 0, fila);
		Escritorio.escribir(reg, "palabras", palabras);
		return reg;
	}

	@Test
	public void palabrasClave() throws Exception {
		Integer id = Escritorio.proyecto("Proyecto con palabras 6");
		PalabrasClave forma = abrir();
		escribir(forma, 0, "lecheria");
		escribir(forma, 1, "trazabilidad");
		Escritorio.pulsar(forma, "Guardar");
		Escritorio.pulsar(forma, "Salir");
		// An empty task through enEDT acts as a sync point, so the events queued by Guardar and
		// Salir are handled before the database is queried.
		Escritorio.enEDT(() -> null);
		assertEquals(2, Escritorio.filas("SELECT COUNT(*) FROM PRY_PALABRAS_CLAVES WHERE PROYECTOID = " + id + " AND PALABRAS IN ('lecheria', 'trazabilidad')"));
	}

	@Test
	public void palabraVaciaOLargaYBorrar() throws Exception {
		Integer id = Escritorio.proyecto("Proyecto palabras reglas 6");
		PalabrasClave forma = abrir();
		escribir(forma, 0, "queso");
		escribir(forma, 1, "");
		Escritorio.pulsar(forma, "Guardar");
		assertEquals("El campo Palabra es requerido.\n", Escritorio.responder(null));
		// Al dejar el campo se avisa si tiene más de cinco palabras
		Thread avisa = new Thread(() -> { try { escribir(forma, 1, "uno dos tres cuatro cinco seis"); } catch (Exception e) { } });
		avisa.start();
		assertEquals("Los campos deben tener m\u00e1ximo cinco palabras.\n", Escritorio.responder(null));
		// join makes sure the rejected write has finished before the same row is written again.
		avisa.join();
		escribir(forma, 1, "suero");
		Escritorio.pulsar(forma, "Guardar");
		Escritorio.enEDT(() -> null);
		// Two rows are expected, "queso" and "suero"; the empty second row was refused on the
		// first save and never stored.
		assertEquals(2, Escritorio.filas("SELECT COUNT(*) FROM PRY_PALABRAS_CLAVES WHERE PROYECTOID = " + id));
		// Borrar la primera, confirmando
		Escritorio.pulsar(forma, "Ir al primer registro");
		Escritorio.pulsar(forma, "Eliminar registro");
		assertEquals("Esta seguro de eliminar este registro?", Escritorio.responder(null));
		// The form is disposed on the event thread after the delete is confirmed, leaving one of
		// the two rows.
		Escritorio.enEDT(() -> { forma.dispose(); return null; });
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_PALABRAS_CLAVES WHERE PROYECTOID = " + id));
	}
}
