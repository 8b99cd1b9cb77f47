/*
 * Tests the impacts screen from two menus: in institution 2, the project item labelled Diagnóstico
 * y Proyección, and in institution 1, the Otros item. A row takes a base year, a base value, a
 * measurement year and an expected value. The stored row gets a variation computed from those
 * values. The tests check the rule on year order and the stored variation. The n helper counts
 * PRY_IMPACTOS rows of the current project under an extra condition. Teardown returns to
 * institution 1.
 */
package renvovo.impactos;

import static org.junit.Assert.assertEquals;
import static renvovo.Escritorio.*;

import java.util.Calendar;
import java.util.List;

import javax.swing.JMenuItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import renvovo.Inicial;

/** Job 28: Impactos (Proyectos > Diagnóstico y Proyección en la institución 2, Aportes > Impactos). */
public class ImpactosTest {

	/**
	 * Years are typed relative to the year of the run, so the checks hold in any year.
	 */
	private static final int ANO = Calendar.getInstance().get(Calendar.YEAR);

	@BeforeClass
	public static void arrancar() throws Exception {
		iniciar();
	}

	@AfterClass
	public static void volver() throws Exception {
		institucion(1);
	}

	static int n(String donde) throws Exception {
		// donde must be empty or start with " AND".
		return filas("SELECT COUNT(*) FROM PRY_IMPACTOS WHERE PROYECTOID = " + Inicial.getProyectoId() + donde);
	}

	/** Escribe año base, medición base, año de medición e impacto esperado en la fila. */
	static void escribir(RegistroVisualImpactos fila, int base, String inicio, int medicion, String esperado) throws Exception {
		teclear(fila.getAnnoInicio(), "" + base);
		teclear(propio(fila, "inicioImpacto"), inicio);
		teclear(fila.getAnnoEsperado(), "" + medicion);
		teclear(propio(fila, "esperadoImpacto"), esperado);
	}

	@Test
	public void diagnosticoYProyeccionGuardaLasFilasDelImpacto() throws Exception {
		institucion(2);
		proyecto("Impactos 7");
		JMenuItem opcion = Inicial.menu.menuProyecto.menuItemImpactosProyecto;
		assertEquals("Diagn\u00f3stico y Proyecci\u00f3n", opcion.getText());
		lanzar(opcion::doClick);
		// The screen refuses to open until the project has a program, which generalidades then
		// sets to 202.
		assertEquals("El Proyecto debe tener asignado un programa.", responder(null));
		generalidades("programa", Integer.valueOf(202));
		ImpactosEsperados forma = abrir(opcion, ImpactosEsperados.class);
		// un botón por impacto del programa; las filas del primero, una por valor
		assertEquals(1, botones(forma).stream().filter(b -> "IMPACTO AMBIENTAL".equals(b.getText())).count());
		// Opening the screen already holds two rows for impact 2601, one per value.
		assertEquals(2, n(" AND IMPACTOID = 2601"));
		List<RegistroVisualImpactos> v = forma.getBloqueActual().getRegistrosVisuales();
		assertEquals("Reduccion de costos (%)", ((widgets.SbCampo) propio(v.get(1), "descripcion")).getValor());
		escribir(v.get(0), ANO, "10", ANO + 2, "15");
		// The second row's measurement year ANO comes before its base year ANO+1, so the message
		// appears while typing and again on Guardar.
		escribir(v.get(1), ANO + 1, "20", ANO, "10");
		assertEquals("El A\u00f1o de Medicion  no puede ser inferior al A\u00f1o Base", responder(null));
		pulsar(forma, "Guardar");
		assertEquals("El A\u00f1o de Medicion  no puede ser inferior al A\u00f1o Base", responder(null));
		teclear(v.get(1).getAnnoEsperado(), "" + (ANO + 3));
		pulsarYEsperar(forma, "Guardar");
		// The variation is (15−10)/10 = 50% for the first row and (10−20)/20 = −50% for the
		// second; LIKE accepts whatever follows the leading digits.
		assertEquals(1, n(" AND IMPACTOVALORID = 2611 AND ANNOINICIO = '" + ANO + "' AND INICIOIMPACTO = '10' AND ESPERADOIMPACTO = '15' AND VARIACIONIMPACTO LIKE '50%'"));
		assertEquals(1, n(" AND IMPACTOVALORID = 2612 AND ANNOESPERADO = '" + (ANO + 3) + "' AND VARIACIONIMPACTO LIKE '-50%'"));
		cerrar(forma);
	}

	@Test
	public void otroImpactoGuardaLoEscritoYTraeSusFilas() throws Exception {
		institucion(1);
		proyecto("Impactos 7 aportes");
		generalidades("programa", Integer.valueOf(201));
		ImpactosEsperados forma = abrir(Inicial.menu.menuOtros.impactosproyecto, ImpactosEsperados.class);
		List<RegistroVisualImpactos> v = forma.getBloqueActual().getRegistrosVisuales();
		escribir(v.get(0), ANO, "4", ANO + 1, "5");
		// Pressing another impact's button stores what was typed, here 4 to 5, which is a 25%
		// variation, and loads that impact's rows.
		pulsarYEsperar(forma, "IMPACTO SOCIAL");
		assertEquals(1, n(" AND IMPACTOVALORID = 1611 AND ESPERADOIMPACTO = '5' AND VARIACIONIMPACTO LIKE '25%'"));
		assertEquals(1, n(" AND IMPACTOID = 1602"));
		assertEquals("Empleos generados", ((widgets.SbCampo) propio(v.get(0), "descripcion")).getValor());
		// The new impact's second row has an empty description.
		assertEquals("", ((widgets.SbCampo) propio(v.get(1), "descripcion")).getValor());
		cerrar(forma);
	}
}
