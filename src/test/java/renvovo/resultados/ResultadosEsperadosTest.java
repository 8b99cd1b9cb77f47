/*
 * Checks the Resultados window and its three tabs. The formation tab is tested for the required
 * Personas field and for saving two rows. The publication tab is tested for one saved row with its
 * default national flag. Reopening from a second menu must show the saved rows. A second test
 * checks that deleting an unsaved row leaves the other unsaved rows intact. The string donde
 * limits every count to the current project and subproject id -1.
 */
package renvovo.resultados;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static renvovo.Escritorio.*;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import renvovo.Inicial;

/** Job 29: Proyectos > Resultados y Aportes > Resultados, con sus tres fichas (formación, publicaciones, otros). */
public class ResultadosEsperadosTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		iniciar();
	}

	@Test
	public void resultadosDeFormacionYPublicaciones() throws Exception {
		proyecto("Resultados 7");
		String donde = " WHERE SUBPROYECTOID = -1 AND PROYECTOID = " + Inicial.getProyectoId();
		ResultadosEsperados forma = abrir(Inicial.menu.menuProyecto.menuItemResultadosEsperados, ResultadosEsperados.class);
		// The tab names are read from the window's buttons, and all three must be present.
		List<String> fichas = botones(forma).stream().map(b -> b.getText()).collect(java.util.stream.Collectors.toList());
		assertTrue(fichas.containsAll(java.util.Arrays.asList("Fortalecimiento comunidad científica", "Apropiación Social del conocimiento",
				"Generación de nuevo conocimiento")));
		List<RegistroVisualResultadosFormacion> v = forma.getBloqueActual().getRegistrosVisuales();
		for (int i = 0; i < 2; i++) {
			widgets.SbComboBox formacion = propio(v.get(i), "formacion");
			teclear(formacion, id(formacion, i == 0 ? "MAESTRIA" : "DOCTORADO"));
			teclear(propio(v.get(i), "descripcion"), "Formacion " + i);
			// Row 1 is left without Personas, so the first save must stop with that field's
			// required message.
			teclear(propio(v.get(i), "personas"), i == 0 ? "3" : "");
			teclear(propio(v.get(i), "beneficiario"), "Beneficiario " + i);
		}
		pulsar(forma, "Guardar");
		assertEquals("El campo Personas es requerido.\n", responder(null));
		teclear(propio(v.get(1), "personas"), "2");
		pulsarYEsperar(forma, "Guardar");
		// The filter on Beneficiario 1 and PERSONAS '2' finds the second row, saved after its
		// missing value was filled.
		assertEquals(1, filas("SELECT COUNT(*) FROM PRY_RESUL_FORMACIONES" + donde + " AND FORMACION = 1137 AND PERSONAS = '2' AND BENEFICIARIO = 'Beneficiario 1'"));
		assertEquals(2, filas("SELECT COUNT(*) FROM PRY_RESUL_FORMACIONES" + donde));

		pulsarYEsperar(forma, "Apropiación Social del conocimiento");
		RegistroVisualResultadosPublicacion p = (RegistroVisualResultadosPublicacion) forma.getBloqueActual().getRegistrosVisuales().get(0);
		teclear(p.publicacion, id(p.publicacion, "LIBRO"));
		teclear(p.descripcion, "Libro del proyecto");
		teclear(p.cantidad, "2");
		teclear(p.beneficiario, "Comunidad");
		pulsarYEsperar(forma, "Guardar");
		// NACIONAL was never typed, yet the row must be stored with 'N'.
		assertEquals(1, filas("SELECT COUNT(*) FROM PRY_RESUL_PUBLICACIONES" + donde + " AND PUBLICACION = 1142 AND NACIONAL = 'N' AND CANTIDAD = '2'"));
		cerrar(forma);
		forma = abrir(Inicial.menu.menuOtros.resultadosesperados, ResultadosEsperados.class);
		// Opened from the Otros menu, the window must show the two formation rows as already
		// stored (not new).
		assertEquals(2, ((List) forma.getBloqueActual().getRegistrosVisuales()).stream().filter(r -> !((ralvoto.SbRegistroVisual) r).isNuevo()).count());
		cerrar(forma);
	}

	/** Escribe una fila de formación completa. */
	private static void formacion(RegistroVisualResultadosFormacion f, String descripcion) throws Exception {
		widgets.SbComboBox formacion = propio(f, "formacion");
		teclear(formacion, id(formacion, "MAESTRIA"));
		teclear(propio(f, "descripcion"), descripcion);
		teclear(propio(f, "personas"), "2");
		teclear(propio(f, "beneficiario"), "Beneficiario");
	}

	@Test
	public void borrarUnaFilaSinGuardarNoPisaLaOtraSinGuardar() throws Exception {
		proyecto("Resultados 8");
		String donde = " WHERE SUBPROYECTOID = -1 AND PROYECTOID = " + Inicial.getProyectoId();
		ResultadosEsperados forma = abrir(Inicial.menu.menuProyecto.menuItemResultadosEsperados, ResultadosEsperados.class);
		List<RegistroVisualResultadosFormacion> v = forma.getBloqueActual().getRegistrosVisuales();
		formacion(v.get(0), "Formacion 0");
		formacion(v.get(1), "Formacion 1");
		// se borra la primera (la segunda sube) y se escribe otra en la fila que queda libre
		teclear(propio(v.get(0), "descripcion"), "Formacion 0");
		pulsar(forma, "Eliminar registro");
		assertEquals("Esta seguro de eliminar este registro?", responder(null));
		// Row 1 is filled again after the delete. The counts then expect Formacion 1 and Formacion
		// 2 once each, so the new text did not overwrite the row that moved up.
		formacion(v.get(1), "Formacion 2");
		pulsarYEsperar(forma, "Guardar");
		assertEquals(1, filas("SELECT COUNT(*) FROM PRY_RESUL_FORMACIONES" + donde + " AND DESCRIPCION = 'Formacion 1'"));
		assertEquals(1, filas("SELECT COUNT(*) FROM PRY_RESUL_FORMACIONES" + donde + " AND DESCRIPCION = 'Formacion 2'"));
		cerrar(forma);
	}
}
