/*
 * Tests the indicator, source and external-factor screen. It refuses to open until a line base
 * exists, so the test builds one through LineaBaseTest.abrirCon and saves it. It then fills two
 * rows, leaving the second factor blank to get the required-field message. Finally it completes
 * the row and checks the stored line-base rows.
 */
package renvovo.indicadorfuentefactor;

import static org.junit.Assert.assertEquals;
import static renvovo.Escritorio.*;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import renvovo.Inicial;
import renvovo.lineabase.LineaBase;
import renvovo.lineabase.LineaBaseTest;

/** Job 35: Proyectos > Indicador-Fuente-Factor Externo, que completa las filas de la línea base. */
public class FuenteFactorExternoTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		iniciar();
	}

	@Test
	public void completaLasFilasDeLaLineaBase() throws Exception {
		proyecto("Indicador 7 sin linea base");
		lanzar(Inicial.menu.menuProyecto.menuItemIndicaFuenFac::doClick);
		assertEquals("Primero debe Ingresar al men\u00fa Proyectos > Linea Base.", responder(null));

		// The arguments give one RESULTADOS row for R1 with initial value 5 and 6 months.
		LineaBase base = LineaBaseTest.abrirCon("Indicador 7", "RESULTADOS", "R1", "5", "6");
		pulsarYEsperar(base, "Guardar");
		cerrar(base);
		FuenteFactorExterno forma = abrir(Inicial.menu.menuProyecto.menuItemIndicaFuenFac, FuenteFactorExterno.class);
		List<RegistroVisualFuenteFactorExterno> v = forma.getBloqueActual().getRegistrosVisuales();
		// The first row is the project's PROPOSITO row.
		assertEquals("PROPOSITO", v.get(0).actividadResultadotexto);
		for (int i = 0; i < 2; i++) {
			teclear(propio(v.get(i), "indicador"), "Indicador " + i);
			teclear(propio(v.get(i), "fuente"), "Fuente " + i);
			teclear(propio(v.get(i), "facext"), i == 0 ? "Factor 0" : "");
		}
		pulsar(forma, "Guardar");
		assertEquals("El campo Factor Externo es requerido.\n", responder(null));
		teclear(propio(v.get(1), "facext"), "Factor 1");
		pulsarYEsperar(forma, "Guardar");
		// Row R1 keeps the TIEMPOPLAN of 6 that the line base saved.
		assertEquals(1, filas("SELECT COUNT(*) FROM PRY_LINEA_BASE WHERE PROYECTOID = " + Inicial.getProyectoId()
				+ " AND ACTIVIDADRESULTADOTEXTO = 'R1' AND INDICADOR = 'Indicador 1' AND FUENTE = 'Fuente 1' AND FACTOREXTERNO = 'Factor 1' AND TIEMPOPLAN = '6'"));
		// Both rows now carry a factor, so two rows match.
		assertEquals(2, filas("SELECT COUNT(*) FROM PRY_LINEA_BASE WHERE FACTOREXTERNO LIKE 'Factor%' AND PROYECTOID = " + Inicial.getProyectoId()));
		cerrar(forma);
	}
}
