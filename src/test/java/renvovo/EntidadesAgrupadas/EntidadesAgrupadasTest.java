/*
 * Drives the Entidades Agrupadas form through the GUI under institution 14. A project is created
 * before the tests, and the institution is switched back to 1 afterwards. The test fills two new
 * rows and checks that saving is refused while one required sector is empty. It then saves,
 * deletes one row after confirming, and reopens the form to verify the database counts.
 */
package renvovo.EntidadesAgrupadas;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ralvoto.SbRegistroVisual;
import renvovo.Escritorio;
import renvovo.Inicial;

/** Entidad Proponente > Entidades Agrupadas (trabajo 12) de la institución 14: entidades con el rol AGRUPADA. */
public class EntidadesAgrupadasTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		Escritorio.institucion(14);
		Escritorio.proyecto("Propuesta con entidades agrupadas (5)");
	}

	@AfterClass
	public static void volver() throws Exception {
		Escritorio.institucion(1);
	}

	/**
	 * Clicks the menu item without waiting for the click to finish, then polls until the form
	 * window is showing.
	 */
	static EntidadesAgrupadas abrir() throws Exception {
		Escritorio.lanzar(() -> Inicial.menu.menuEntidad.menuItemEntidadesAgrupadas.doClick());
		return Escritorio.esperar(EntidadesAgrupadas.class);
	}

	/**
	 * Counts institution 14 rows with role 14005 and PRINCIPAL 'N' whose description matches the
	 * LIKE pattern; the pattern % counts all of them.
	 */
	static int agrupadas(String nombre) throws Exception {
		return Escritorio.filas("SELECT COUNT(*) FROM PRY_ENTIDADES WHERE INSTITUCIONID = 14 AND ROL_ENTIDAD = 14005"
				+ " AND PRINCIPAL = 'N' AND DESCRIPCION LIKE '" + nombre + "'");
	}

	@Test
	public void guardaYBorraEntidadesConElRolAgrupada() throws Exception {
		EntidadesAgrupadas f = abrir();
		int antes = agrupadas("%");
		String[][] filas = {{"Asociacion de productores 5", "NIT", "800111222"}, {"Cooperativa lechera 5", "NIT", "800333444"}};
		for (int i = 0; i < 2; i++) {
			// New rows are taken at index antes onward, after the rows for the entities already
			// stored; with 3 stored, the test fills rows 3 and 4.
			SbRegistroVisual rv = (SbRegistroVisual) f.getBloqueActual().getRegistrosVisuales().get(antes + i);
			Escritorio.poner(rv, "Nombre de la entidad", filas[i][0]);
			Escritorio.poner(rv, "Seleccione tipo de identificaci\u00f3n", filas[i][1]);
			Escritorio.poner(rv, "N\u00famero de identificaci\u00f3n de la entidad", filas[i][2]);
			// Only the first row gets a sector, so the first save must fail validation and store
			// nothing.
			if (i == 0)
				Escritorio.poner(rv, "Seleccione el sector de la entidad", "PRIVADO");
			Escritorio.poner(rv, "Seleccione el tipo de entidad", "EMPRESA");
		}
		Escritorio.pulsar(f, "Guardar");
		assertEquals("El campo Seleccione el sector de la entidad es requerido.\n", Escritorio.responder(null));
		assertEquals(antes, agrupadas("%"));
		Escritorio.poner((SbRegistroVisual) f.getBloqueActual().getRegistrosVisuales().get(antes + 1), "Seleccione el sector de la entidad", "PRIVADO");
		Escritorio.pulsar(f, "Guardar");
		// The empty enEDT call returns only after events queued before it, including the save,
		// have been handled.
		Escritorio.enEDT(() -> null);
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_ENTIDADES WHERE DESCRIPCION = 'Asociacion de productores 5'"
				+ " AND ROL_ENTIDAD = 14005 AND PRINCIPAL = 'N' AND TIPOIDENTIFICACIONENTIDAD = 14011 AND NIT = '800111222'"
				+ " AND SECTOR = 14001 AND TIPOENTIDAD = 14011"));
		assertEquals(antes + 2, agrupadas("%"));

		// Eliminar la segunda, con su confirmación; al reabrir queda la primera
		Escritorio.poner((SbRegistroVisual) f.getBloqueActual().getRegistrosVisuales().get(antes + 1), "Nombre de la entidad", "Cooperativa lechera 5");
		// Re-entering the second row's name sends it focus events before the delete button is
		// pressed; the confirmation is answered with the first button.
		Escritorio.pulsar(f, "Eliminar registro");
		assertEquals("Esta seguro de eliminar este registro?", Escritorio.responder(null));
		Escritorio.enEDT(() -> null);
		assertEquals(0, agrupadas("Cooperativa lechera 5"));
		f.dispose();
		f = abrir();
		// After reopening, one of the two new entities remains, so the role count is antes + 1;
		// for example, 3 before gives 4.
		assertEquals(antes + 1, Escritorio.filas("SELECT COUNT(*) FROM PRY_ENTIDADES WHERE INSTITUCIONID = 14 AND ROL_ENTIDAD = 14005"));
		f.dispose();
	}
}
