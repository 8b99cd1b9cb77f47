/*
 * Tests the staff levels screen for entity 5017 in institution 14. Opening it creates four rows,
 * one per level. The test fills hired and contractor counts on two rows and checks the row sum,
 * the grand total and the stored values. It then reopens the screen to see the same four rows and
 * total. The abrir helper runs the menu item, waits for the screen and selects the entity in its
 * filtered header.
 */
package renvovo.nivelocupacional;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ralvoto.SbRegistroVisual;
import renvovo.Escritorio;
import renvovo.Inicial;
import renvovo.entidades.EntidadesTest;
import renvovo.PanelCabeceraEntidadFiltrada;

/** Entidad Proponente > Planta de Personal (trabajo 17) de la institución 14. */
public class NivelOcupacionalTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		Escritorio.institucion(14);
		Escritorio.proyecto("Propuesta con planta de personal (5)");
		EntidadesTest.entidad(5017, "Entidad con niveles 5");
	}

	@AfterClass
	public static void volver() throws Exception {
		Escritorio.institucion(1);
	}

	static NivelOcupacional abrir() throws Exception {
		Escritorio.lanzar(() -> Inicial.menu.menuEntidad.menuItemNivelocup.doClick());
		final NivelOcupacional f = Escritorio.esperar(NivelOcupacional.class);
		// The entity is selected in the header so that the rows shown and saved are that entity's.
		Escritorio.enEDT(() -> { Escritorio.buscar(f, PanelCabeceraEntidadFiltrada.class).getEntidades().setSelectedItem("Entidad con niveles 5"); return null; });
		return f;
	}

	static String total(NivelOcupacional f) {
		// The grand total is read from the screen's totals panel.
		return Escritorio.buscar(f, panelTotalesNivelocupacional.class).getTotal();
	}

	@Test
	public void unaFilaPorNivelConSusTotales() throws Exception {
		NivelOcupacional f = abrir();
		// Una fila por cada nivel ocupacional de la institución, en cero
		assertEquals(4, Escritorio.filas("SELECT COUNT(*) FROM PRY_NIVEL_OCUPACIONAL WHERE ENTIDADID = 5017 AND INSTITUCIONID = 14"));
		SbRegistroVisual directivo = (SbRegistroVisual) f.getBloqueActual().getRegistrosVisuales().get(0);
		SbRegistroVisual profesional = (SbRegistroVisual) f.getBloqueActual().getRegistrosVisuales().get(1);
		assertEquals("DIRECTIVO", Escritorio.campo(directivo, "Nivel").getValor());
		Escritorio.poner(directivo, "No. Empleados vinculados", "2");
		Escritorio.poner(directivo, "No. Empleados contratistas", "1");
		// The row total is computed on the screen as 2+1 = 3.
		assertEquals("3", Escritorio.campo(directivo, "No. total de Empleados").getValor());
		Escritorio.poner(profesional, "No. Empleados vinculados", "5");
		Escritorio.poner(profesional, "No. Empleados contratistas", "3");
		Escritorio.pulsar(f, "Guardar");
		Escritorio.enEDT(() -> null);
		// The grand total adds both rows: 3 + (5+3) = 11.
		assertEquals("11", total(f));
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_NIVEL_OCUPACIONAL WHERE ENTIDADID = 5017 AND NIVEL = 14191"
				+ " AND NVINCULADOS = '2' AND NCONTRATISTAS = '1' AND NEMPLEADOS = '3'"));
		// The screen is disposed so that reopening it starts again from the stored data.
		f.dispose();

		// Al volver, las mismas cuatro filas con su total
		f = abrir();
		assertEquals("11", total(f));
		// Reopening creates no extra rows: there are still four.
		assertEquals(4, Escritorio.filas("SELECT COUNT(*) FROM PRY_NIVEL_OCUPACIONAL WHERE ENTIDADID = 5017"));
		f.dispose();
	}
}
