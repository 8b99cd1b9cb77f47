/*
 * Checks the coverage screens that store rows in PRY_COBERTURAS: the project coverage by regions,
 * the same screen as execution places under institution 20, and the subproject's geographic
 * coverage. escribir opens a screen from a menu item and types place and percentage pairs into
 * consecutive visual rows. n counts the current project's coverage rows, adding a SQL condition.
 * Each test sets the institution it needs, and the class hook restores institution 1 at the end.
 */
package renvovo.cobertura;

import static org.junit.Assert.assertEquals;
import static renvovo.Escritorio.*;

import java.util.List;

import javax.swing.JMenuItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import renvovo.Inicial;
import renvovo.coberturaSub.CoberturaSub;
import renvovo.coberturaSub.panelTotalesCoberturaSub;

import ralvoto.SbForma;
import ralvoto.SbRegistroVisual;

/**
 * Job 39: Aportes > Cobertura, Proyectos > Lugares Ejecución (institución 20) y Subproyectos > Cobertura
 * geográfica: regiones en la institución 1, ciudades en las demás, con su total.
 */
public class CoberturaTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		iniciar();
	}

	@AfterClass
	public static void volver() throws Exception {
		institucion(1);
	}

	/** Abre la pantalla y escribe lugar (texto de la lista) y porcentaje en las filas 0, 1... */
	static SbForma escribir(JMenuItem opcion, Class<? extends SbForma> clase, String... lugares) throws Exception {
		SbForma forma = abrir(opcion, clase);
		List<SbRegistroVisual> v = forma.getBloqueActual().getRegistrosVisuales();
		// lugares alternates place and percentage, so pair i goes to row i/2. Six strings fill
		// rows 0, 1 and 2.
		for (int i = 0; i < lugares.length; i += 2) {
			// The place field is typed with the id that id() finds for the list text, not with the
			// text itself.
			teclear(propio(v.get(i / 2), "ciudadRegion"), id(propio(v.get(i / 2), "ciudadRegion"), lugares[i]));
			teclear(propio(v.get(i / 2), "porcentaje"), lugares[i + 1]);
		}
		return forma;
	}

	static int n(String donde) throws Exception {
		return filas("SELECT COUNT(*) FROM PRY_COBERTURAS WHERE PROYECTOID = " + Inicial.getProyectoId() + donde);
	}

	@Test
	public void coberturaPorRegionesYLugaresPorCiudades() throws Exception {
		institucion(1);
		proyecto("Cobertura 7");
		SbForma forma = escribir(Inicial.menu.menuOtros.cobertura, Cobertura.class, "REGION ANDINA", "60", "REGION CARIBE", "40", "REGION ANDINA", "10");
		pulsar(forma, "Guardar");
		// REGION ANDINA appears in rows 0 and 2, so the save is refused with this message.
		assertEquals("Una Ciudad-Region no puede estar asociado dos veces a un mismo Proyecto.\n", responder(null));
		teclear(propio(forma.getBloqueActual().getRegistrosVisuales().get(0), "porcentaje"), "50");
		// Row 0 drops to 50 and row 2 gets id 1003 typed directly, so the percentages add up to 50
		// + 40 + 10 = 100.0.
		teclear(propio(forma.getBloqueActual().getRegistrosVisuales().get(2), "ciudadRegion"), "1003");
		pulsarYEsperar(forma, "Guardar");
		assertEquals("100.0", ((panelTotalesCobertura) propio(forma.getBloqueActual(), "totalben")).getTotal());
		assertEquals(1, n(" AND CIUDADREGION = 1003 AND PORCENTAJE = '10' AND SUBPROYECTOID = -1"));
		assertEquals(3, n(""));
		cerrar(forma);

		// Under institution 20 the Cobertura class opens from the Proyectos menu with other
		// labels. The menu text and the window title check those labels.
		institucion(20);
		proyecto("Lugares 7");
		JMenuItem lugares = Inicial.menu.menuProyecto.menuItemCobertura;
		assertEquals("Lugares Ejecución", lugares.getText());
		forma = escribir(lugares, Cobertura.class, "MEDELLIN", "70", "CALI", "30");
		pulsarYEsperar(forma, "Guardar");
		assertEquals("Lugares de Ejecución", forma.getTitle());
		assertEquals("100.0", ((panelTotalesCobertura) propio(forma.getBloqueActual(), "totalben")).getTotal());
		// The text CALI in the second pair is stored as id 76001 with its 30 percent.
		assertEquals(1, n(" AND CIUDADREGION = 76001 AND PORCENTAJE = '30'"));
		cerrar(forma);
	}

	@Test
	public void coberturaGeograficaDelSubproyecto() throws Exception {
		institucion(1);
		proyecto("Cobertura 7 subproyecto");
		Integer sub = subproyecto("Subproyecto cobertura 7");
		SbForma forma = escribir(Inicial.menu.menuSubproyecto.menuItemCoberturaSub, CoberturaSub.class, "REGION ORINOQUIA", "", "REGION AMAZONIA", "30");
		pulsar(forma, "Guardar");
		// The first place has an empty percentage, so the save asks for it.
		assertEquals("El campo Porcentaje es requerido.\n", responder(null));
		teclear(propio(forma.getBloqueActual().getRegistrosVisuales().get(0), "porcentaje"), "70.5");
		pulsarYEsperar(forma, "Guardar");
		// 70.5 + 30 gives 100.5, so the total panel shows a sum even when it is above 100.
		assertEquals("100.5", ((panelTotalesCoberturaSub) propio(forma.getBloqueActual(), "totalben")).getTotal());
		assertEquals(2, n(" AND SUBPROYECTOID = " + sub));
		cerrar(forma);
	}
}
