/*
 * Tests the activities-per-result form. abrirCon builds a project whose results R1 and R2 are
 * already saved, opens the form and types activity rows. eliminar focuses a row, presses Eliminar
 * and returns the message shown. Both helpers are public static so other test classes can reuse
 * them. The tests check the duplicate check, the schedule row each saved activity gets, and that a
 * result with activities cannot be deleted.
 */
package renvovo.actividadresultado;

import static org.junit.Assert.assertEquals;
import static renvovo.Escritorio.*;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import renvovo.Inicial;
import renvovo.resultadosintermedios.ResultadosIntermedios;
import renvovo.resultadosintermedios.ResultadosIntermediosTest;

import ralvoto.SbBloque;
import ralvoto.SbForma;
import ralvoto.SbRegistroVisual;

/** Job 32: Proyectos > Actividades x Resultado, sobre los resultados intermedios; cada actividad va al cronograma. */
public class ActividadResultadoTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		iniciar();
	}

	/** Proyecto nuevo con los resultados R1 y R2 guardados, y las actividades dadas (resultado, código, ...) escritas. */
	public static ActividadResultado abrirCon(String titulo, String... actividades) throws Exception {
		// The results must be saved and their form closed before the activity form opens, so the
		// result combo can offer them.
		ResultadosIntermedios resultados = ResultadosIntermediosTest.abrirCon(titulo, "R1", "R2");
		pulsarYEsperar(resultados, "Guardar");
		cerrar(resultados);
		ActividadResultado forma = abrir(Inicial.menu.menuProyecto.menuItemActivresul, ActividadResultado.class);
		List<RegistroVisualActividadResultado> v = forma.getBloqueActual().getRegistrosVisuales();
		// actividades holds pairs of result name and activity code, and pair i/2 fills row i/2.
		// For example, "R2","A1","R2","A1" fills rows 0 and 1 with R2/A1. An odd count throws at
		// actividades[i + 1].
		for (int i = 0; i < actividades.length; i += 2) {
			widgets.SbComboBox resultado = propio(v.get(i / 2), "resultado");
			// id maps the visible result name to the value the combo stores.
			teclear(resultado, id(resultado, actividades[i]));
			teclear(propio(v.get(i / 2), "codactividad"), actividades[i + 1]);
			// The description and goal are built from the code, for example "Actividad A1". The
			// schedule check in guardaActividadesYLasLlevaAlCronograma relies on that text.
			teclear(propio(v.get(i / 2), "descripcion"), "Actividad " + actividades[i + 1]);
			teclear(propio(v.get(i / 2), "meta"), "Meta " + actividades[i + 1]);
		}
		return forma;
	}

	/** Pulsa Eliminar sobre la fila dada de la forma y devuelve el mensaje que muestra. */
	public static String eliminar(SbForma forma, int fila) throws Exception {
		SbBloque bloque = forma.getBloqueActual();
		enEDT(() -> {
			// Focusing the row on the event dispatch thread picks the record that Eliminar acts
			// on.
			bloque.enfocar((SbRegistroVisual) bloque.getRegistrosVisuales().get(fila));
			return null;
		});
		pulsar(forma, "Eliminar registro");
		return responder(null);
	}

	@Test
	public void guardaActividadesYLasLlevaAlCronograma() throws Exception {
		// Two rows with the same result and code are needed to trigger the duplicate message.
		ActividadResultado forma = abrirCon("Actividades 7", "R2", "A1", "R2", "A1");
		pulsar(forma, "Guardar");
		assertEquals("Una Actividad no puede estar asociada \nDos veces a un mismo Resultado .\n", responder(null));
		widgets.SbComboBox resultado = propio(forma.getBloqueActual().getRegistrosVisuales().get(0), "resultado");
		// Moving row 0 to R1 makes the pairs R1/A1 and R2/A1, which are distinct, so the save goes
		// through.
		teclear(resultado, id(resultado, "R1"));
		pulsarYEsperar(forma, "Guardar");
		String proyecto = " AND A.PROYECTOID = " + Inicial.getProyectoId();
		assertEquals(2, filas("SELECT COUNT(*) FROM PRY_ACTIVIDADES_RESULTADO A WHERE CODACTIVIDAD = 'A1'" + proyecto));
		// The schedule row shares the activity's ID. It carries the result number, the activity
		// description and the unit 'Meses'.
		assertEquals(1, filas("SELECT COUNT(*) FROM PRY_CRONOGRAMAS C, PRY_ACTIVIDADES_RESULTADO A WHERE C.ID = A.ID AND C.NUMERORESULTADO = 'R2'"
				+ " AND C.ACTIVIDAD = 'Actividad A1' AND C.SEMANAMESES = 'Meses'" + proyecto));
		cerrar(forma);
	}

	@Test
	public void unResultadoConActividadesNoSeBorraYLaActividadSeLlevaSuCronograma() throws Exception {
		// Both activities hang from R1.
		ActividadResultado forma = abrirCon("Actividades 7 borrar", "R1", "A1", "R1", "A2");
		pulsarYEsperar(forma, "Guardar");
		cerrar(forma);
		ResultadosIntermedios resultados = abrir(Inicial.menu.menuProyecto.menuItemResultadosIntermedios, ResultadosIntermedios.class);
		assertEquals("No se puede borrar el Resultado. Existen detalles. \nPrimero debe borrar los registros en Actividades x Resultado \ncon esta dependencia.",
				eliminar(resultados, 1));
		cerrar(resultados);
		forma = abrir(Inicial.menu.menuProyecto.menuItemActivresul, ActividadResultado.class);
		// responder answers the confirmation. The empty enEDT call then lets the queued delete
		// finish before the counts are read.
		assertEquals("Esta seguro de eliminar este registro?", eliminar(forma, 1));
		enEDT(() -> null);
		String proyecto = " WHERE PROYECTOID = " + Inicial.getProyectoId();
		assertEquals(1, filas("SELECT COUNT(*) FROM PRY_ACTIVIDADES_RESULTADO" + proyecto));
		assertEquals(1, filas("SELECT COUNT(*) FROM PRY_CRONOGRAMAS" + proyecto + " AND NUMEROACTIVIDAD = 'A1'"));
		// Only the A1 schedule row remains, so the deleted activity's schedule row went with it.
		assertEquals(1, filas("SELECT COUNT(*) FROM PRY_CRONOGRAMAS" + proyecto));
		cerrar(forma);
	}
}
