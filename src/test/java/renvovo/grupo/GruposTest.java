/*
 * Tests the entity groups screen in institution 14 for entity 5016. Setup switches institution,
 * chooses a project and makes sure the entity exists. The test fills two rows with the same group
 * code and expects the duplicate message with nothing stored. It then changes the second code and
 * checks both stored rows: the checked one with FINNAL 'S' and the other with 'N'. Teardown
 * returns to institution 1.
 */
package renvovo.grupo;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ralvoto.SbRegistroVisual;
import renvovo.Escritorio;
import renvovo.Inicial;
import renvovo.entidades.EntidadesTest;
import renvovo.PanelCabeceraEntidad;
import widgets.SbCheckBox;

/** Entidad Proponente > Grupos (trabajo 16) de la institución 14. */
public class GruposTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		Escritorio.institucion(14);
		Escritorio.proyecto("Propuesta con grupos (5)");
		EntidadesTest.entidad(5016, "Entidad con grupos 5");
	}

	@AfterClass
	public static void volver() throws Exception {
		Escritorio.institucion(1);
	}

	/**
	 * Gives row i of the screen's current block.
	 */
	static SbRegistroVisual fila(Grupos f, int i) {
		return (SbRegistroVisual) f.getBloqueActual().getRegistrosVisuales().get(i);
	}

	@Test
	public void guardaLosGruposDeLaEntidadSinRepetirCodigo() throws Exception {
		Escritorio.lanzar(() -> Inicial.menu.menuEntidad.menuItemgrupo.doClick());
		final Grupos f = Escritorio.esperar(Grupos.class);
		// The rows belong to whichever entity is chosen in the header, so the entity is picked
		// before anything is typed.
		Escritorio.enEDT(() -> { Escritorio.buscar(f, PanelCabeceraEntidad.class).getEntidades().setSelectedItem("Entidad con grupos 5"); return null; });
		Escritorio.poner(fila(f, 0), "C\u00f3digo del Grupo", "COL0012345");
		Escritorio.poner(fila(f, 0), "Nombre del Grupo", "Biotecnologia");
		// Ticking the checkbox of the first row is what later stores it with FINNAL = 'S'; the
		// second row, left unticked, gets 'N'.
		Escritorio.enEDT(() -> { Escritorio.buscar(fila(f, 0), SbCheckBox.class).doClick(); return null; });
		Escritorio.poner(fila(f, 1), "C\u00f3digo del Grupo", "COL0012345");
		Escritorio.poner(fila(f, 1), "Nombre del Grupo", "Alimentos");
		Escritorio.pulsar(f, "Guardar");
		assertEquals("Un Grupo no puede estar asociado dos veces a una misma entidad.\n", Escritorio.responder(null));
		// A refused save stores neither row, not even the valid first one.
		assertEquals(0, Escritorio.filas("SELECT COUNT(*) FROM PRY_GRUPOS WHERE ENTIDADID = 5016"));

		Escritorio.poner(fila(f, 1), "C\u00f3digo del Grupo", "COL0067890");
		Escritorio.pulsar(f, "Guardar");
		// The empty task run through enEDT lets the save already queued on the event thread finish
		// before the counts are read.
		Escritorio.enEDT(() -> null);
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_GRUPOS WHERE ENTIDADID = 5016 AND INSTITUCIONID = 14"
				+ " AND CODIGO_GRUPO = 'COL0012345' AND NOMBRE_GRUPO = 'Biotecnologia' AND FINNAL = 'S'"));
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_GRUPOS WHERE ENTIDADID = 5016"
				+ " AND CODIGO_GRUPO = 'COL0067890' AND FINNAL = 'N'"));
		f.dispose();
	}
}
