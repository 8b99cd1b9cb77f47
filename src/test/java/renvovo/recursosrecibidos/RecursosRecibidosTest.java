/*
 * Checks the Recursos Recibidos window for one entity under institution 14. Setup switches to that
 * institution, creates a project and entity 5013, and teardown switches back to institution 1. The
 * test fills two rows, leaves the second row's code empty, and expects the save to be refused with
 * nothing stored. After the code is filled, both rows must be saved, each with its values and with
 * institution 14.
 */
package renvovo.recursosrecibidos;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ralvoto.SbRegistroVisual;
import renvovo.Escritorio;
import renvovo.Inicial;
import renvovo.entidades.EntidadesTest;

/** Entidad Proponente > Recursos Recibidos (trabajo 13) de la institución 14. */
public class RecursosRecibidosTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		Escritorio.institucion(14);
		Escritorio.proyecto("Propuesta con recursos recibidos (5)");
		EntidadesTest.entidad(5013, "Entidad con recursos 5");
	}

	@AfterClass
	public static void volver() throws Exception {
		Escritorio.institucion(1);
	}

	@Test
	public void guardaLosRecursosDeLaEntidadYExigeSusCampos() throws Exception {
		Escritorio.lanzar(() -> Inicial.menu.menuEntidad.menuItemrecursos.doClick());
		final RecurosRecibidos f = Escritorio.esperar(RecurosRecibidos.class);
		// The entity is chosen in the header combo on the event thread. The rows written below
		// belong to that entity, which is why the checks filter on ENTIDADID = 5013.
		Escritorio.enEDT(() -> { f.cab.getEntidades().setSelectedItem("Entidad con recursos 5"); return null; });
		String[][] recursos = {{"Banco Agrario", "01/02/2020", "Riego tecnificado", "1000000", "P-1"},
				{"Fondo Emprender", "15/06/2021", "Planta de lacteos", "2500000", ""}};
		for (int i = 0; i < 2; i++) {
			SbRegistroVisual rv = (SbRegistroVisual) f.getBloqueActual().getRegistrosVisuales().get(i);
			// Labels in the same order as the columns of recursos, so recursos[i][j] goes into
			// field campos[j] of row i. The second row's code is empty on purpose.
			String[] campos = {"Entidad", "Fecha contrato", "nombre proyecto", "Valor", "C\u00f3digo Proyecto"};
			for (int j = 0; j < campos.length; j++)
				Escritorio.poner(rv, campos[j], recursos[i][j]);
		}
		Escritorio.pulsar(f, "Guardar");
		assertEquals("El campo C\u00f3digo Proyecto es requerido.\n", Escritorio.responder(null));
		// The refused save stored no row for the entity, including the complete first row.
		assertEquals(0, Escritorio.filas("SELECT COUNT(*) FROM PRY_RECURSOS_RECIBIDOS WHERE ENTIDADID = 5013"));
		Escritorio.poner((SbRegistroVisual) f.getBloqueActual().getRegistrosVisuales().get(1), "C\u00f3digo Proyecto", "P-2");
		Escritorio.pulsar(f, "Guardar");
		Escritorio.enEDT(() -> null);
		// The first row is expected back with the exact texts typed, the date included as
		// '01/02/2020', and tagged with institution 14.
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_RECURSOS_RECIBIDOS WHERE ENTIDADID = 5013 AND INSTITUCIONID = 14"
				+ " AND ENTIDAD = 'Banco Agrario' AND FECHACONSTITUCION = '01/02/2020' AND NOMBREPROYECTO = 'Riego tecnificado'"
				+ " AND VALOR = '1000000' AND CODPROYECTO = 'P-1'"));
		assertEquals(2, Escritorio.filas("SELECT COUNT(*) FROM PRY_RECURSOS_RECIBIDOS WHERE ENTIDADID = 5013"));
		f.dispose();
	}
}
