/*
 * Drives the environmental effects form through the desktop helper and checks both the screen and
 * the PRY_EFECTOS_AMB rows of a newly created project. Opening the form already leaves four rows
 * for the project. Saving updates those rows, so reopening must neither add rows nor lose the
 * typed values. The second test checks the save rules: the results application needs a
 * justification, and a negative execution effect needs its own one. A refused save writes nothing.
 */
package renvovo.efectosambientales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import ralvoto.SbRegistroVisual;

import renvovo.Escritorio;
import renvovo.Inicial;

/** Aportes > Efectos sobre el ambiente (job 52): una fila por aspecto EFTAMBIENT, guardada en PRY_EFECTOS_AMB. */
public class EfectosAmbientalesTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		// Started once for the class; each test then creates its own project, so the tests share
		// the desktop but not the rows they check.
		Escritorio.iniciar();
	}

	private static EfectosAmbientales abrir() throws Exception {
		// The menu action runs through lanzar, and esperar hands back the EfectosAmbientales
		// window that the action opened.
		Escritorio.lanzar(() -> Inicial.menu.menuOtros.efectosAmbientales.ejecutarAccion());
		return Escritorio.esperar(EfectosAmbientales.class);
	}

	private static String efecto(Integer proyecto, int aspecto, String columna) throws Exception {
		// Reads one column of one aspect row for the project; the tests expect null when that
		// column was never saved.
		return Escritorio.valor("SELECT " + columna + " FROM PRY_EFECTOS_AMB WHERE PROYECTOID = " + proyecto + " AND ASPECTO = " + aspecto);
	}

	@Test
	public void guardaLosEfectosDeDosAspectosYLosMuestraAlVolver() throws Exception {
		Integer id = Escritorio.proyecto("Efectos 10 guardar");
		EfectosAmbientales forma = abrir();
		// Four rows already exist right after opening, before anything is saved.
		assertEquals(4, Escritorio.filas("SELECT COUNT(*) FROM PRY_EFECTOS_AMB WHERE PROYECTOID = " + id));
		SbRegistroVisual agua = Escritorio.fila(forma, 0, 0), suelo = Escritorio.fila(forma, 0, 1);
		assertEquals("AGUA", Escritorio.leer(agua, "aspecto"));
		Escritorio.escribir(agua, "efectoEjecucucion", "Negativo");
		Escritorio.escribir(agua, "justificacionEjecucion", "Consumo de agua");
		Escritorio.escribir(agua, "efectoResultado", "Positivo");
		Escritorio.escribir(agua, "justificacionResultado", "Ahorro de agua");
		Escritorio.escribir(suelo, "efectoResultado", "No Aplica");
		Escritorio.escribir(suelo, "justificacionResultado", "Sin efecto en el suelo");
		Escritorio.pulsar(forma, "Guardar");
		// An empty task on the event thread lets the work queued by the Guardar click finish
		// before the database is read.
		Escritorio.enEDT(() -> null);
		// The combo texts are stored as one-letter codes, as these assertions show: Negativo as N,
		// Positivo as P and No Aplica as I.
		assertEquals("N", efecto(id, 1181, "EFECTOEJECUCION"));
		assertEquals("Consumo de agua", efecto(id, 1181, "JUSTIFICACIONEJECUCION"));
		assertEquals("P", efecto(id, 1181, "EFECTORESULTADO"));
		assertEquals("I", efecto(id, 1182, "EFECTORESULTADO"));

		Escritorio.pulsar(forma, "Salir");
		Escritorio.enEDT(() -> null);
		// Salir must close the window before the form is opened again.
		assertTrue(!forma.isShowing());
		forma = abrir();
		// Reopening still shows four rows, so opening does not add a second set for a project that
		// already has one.
		assertEquals(4, Escritorio.filas("SELECT COUNT(*) FROM PRY_EFECTOS_AMB WHERE PROYECTOID = " + id));
		assertEquals("Negativo", Escritorio.leer(Escritorio.fila(forma, 0, 0), "efectoEjecucucion"));
		assertEquals("Sin efecto en el suelo", Escritorio.leer(Escritorio.fila(forma, 0, 1), "justificacionResultado"));
		forma.dispose();
	}

	@Test
	public void exigeUnaAplicacionJustificadaYJustificarElEfectoNegativo() throws Exception {
		Integer id = Escritorio.proyecto("Efectos 10 reglas");
		EfectosAmbientales forma = abrir();
		SbRegistroVisual aire = Escritorio.fila(forma, 0, 2);
		// Sin ninguna justificación de la aplicación de los resultados no se guarda nada
		Escritorio.escribir(aire, "efectoEjecucucion", "Positivo");
		Escritorio.pulsar(forma, "Guardar");
		// The message names the missing section in double quotes, and the assertion looks only for
		// that quoted part.
		assertTrue(Escritorio.responder(null).contains("\"Aplicacion de los resultados del proyecto\""));
		// A refused save writes nothing, so the column is still null.
		assertNull(efecto(id, 1183, "EFECTOEJECUCION"));
		// Un efecto negativo de la ejecución exige su justificación
		Escritorio.escribir(aire, "efectoResultado", "Positivo");
		Escritorio.escribir(aire, "justificacionResultado", "Control de emisiones");
		Escritorio.escribir(aire, "efectoEjecucucion", "Negativo");
		Escritorio.pulsar(forma, "Guardar");
		// The whole message, trailing newline included, must match.
		assertEquals("El campo Justificación, Medidas y Plan de Manejo. es requerido.\n", Escritorio.responder(null));
		assertNull(efecto(id, 1183, "EFECTOEJECUCION"));
		Escritorio.escribir(aire, "justificacionEjecucion", "Filtros");
		Escritorio.pulsar(forma, "Guardar");
		Escritorio.enEDT(() -> null);
		assertEquals("N", efecto(id, 1183, "EFECTOEJECUCION"));
		forma.dispose();
	}
}
