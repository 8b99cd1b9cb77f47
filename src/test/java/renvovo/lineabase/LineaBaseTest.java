/*
 * Exercises the Linea Base screen, which lists the project's results and activities. abrirCon
 * builds a 12-month project with result R1 and activity A1 through ActividadResultadoTest, opens
 * the screen and fills the PROPOSITO row 0 and then one row per group of four strings. n counts
 * PRY_LINEA_BASE rows of the current project with an extra condition. The tests cover the
 * missing-results message, the month limit, the required initial value and an eleven-digit value.
 */
package renvovo.lineabase;

import static org.junit.Assert.assertEquals;
import static renvovo.Escritorio.*;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import renvovo.Inicial;
import renvovo.actividadresultado.ActividadResultado;
import renvovo.actividadresultado.ActividadResultadoTest;

/** Job 34: Proyectos > Linea Base, sobre resultados y actividades; la fila PROPOSITO sale del propósito. */
public class LineaBaseTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		iniciar();
	}

	/**
	 * The extra condition is appended after the project filter, so it must be empty or begin with
	 * " AND".
	 */
	static int n(String donde) throws Exception {
		return filas("SELECT COUNT(*) FROM PRY_LINEA_BASE WHERE PROYECTOID = " + Inicial.getProyectoId() + donde);
	}

	/**
	 * Proyecto nuevo de 12 meses con el resultado R1 y su actividad A1; la línea base abierta con la fila PROPOSITO
	 * completada y las filas dadas (tipo, resultado o actividad, valor inicial, meses, ...) escritas.
	 */
	public static LineaBase abrirCon(String titulo, String... filas) throws Exception {
		ActividadResultado actividades = ActividadResultadoTest.abrirCon(titulo, "R1", "A1");
		pulsarYEsperar(actividades, "Guardar");
		cerrar(actividades);
		LineaBase forma = abrir(Inicial.menu.menuProyecto.menuItemLineaBase, LineaBase.class);
		List<RegistroVisualLineaBase> v = forma.getBloqueActual().getRegistrosVisuales();
		teclear(propio(v.get(0), "lineabase"), "Meta del propósito");
		teclear(v.get(0).getTiempoplaneado(), "12");
		// Group k goes to row k + 1, because row 0 is PROPOSITO. For example, eight strings fill
		// rows 1 and 2.
		for (int i = 0; i < filas.length; i += 4) {
			RegistroVisualLineaBase fila = v.get(i / 4 + 1);
			teclear(propio(fila, "resultado"), filas[i]);
			// The activity field gets what id() returns for the given text rather than the text
			// itself.
			teclear(propio(fila, "actividad"), id(propio(fila, "actividad"), filas[i + 1]));
			teclear(propio(fila, "lineabase"), "Meta " + filas[i + 1]);
			teclear(propio(fila, "valorInicial"), filas[i + 2]);
			teclear(fila.getTiempoplaneado(), filas[i + 3]);
		}
		return forma;
	}

	@Test
	public void guardaLineaBaseDeResultadosYActividades() throws Exception {
		proyecto("Linea base 7 sin resultados");
		lanzar(Inicial.menu.menuProyecto.menuItemLineaBase::doClick);
		// A project without results only gets a message when the screen is opened.
		assertEquals("Primero debe Ingresar Resultados en el menú Proyectos > Resultados Intermedios.", responder(null));

		LineaBase forma = abrirCon("Linea base 7", "ACTIVIDADES", "R1-A1", "2", "3", "RESULTADOS", "R1", "5", "13");
		// The PROPOSITO row already exists before any save, described from the project title.
		assertEquals(1, n(" AND ACTIVIDADRESULTADOTEXTO = 'PROPOSITO' AND DESCRIPCION = 'Propósito de Linea base 7'"));
		// 13 meses en la fila actual, en un proyecto de 12
		pulsar(forma, "Guardar");
		assertEquals("El número de meses ingresado no puede ser superior a los del Proyecto.\n", responder(null));
		assertEquals(1, n(""));
		teclear(((RegistroVisualLineaBase) forma.getBloqueActual().getRegistrosVisuales().get(2)).getTiempoplaneado(), "6");
		pulsarYEsperar(forma, "Guardar");
		assertEquals(1, n(" AND RESULTADO = 'RESULTADOS' AND ACTIVIDADRESULTADOTEXTO = 'R1' AND TIEMPOPLAN = '6' AND VALOR_INICIAL = 5"));
		// The activity row is stored with the description of A1, taken from the activities screen.
		assertEquals(1, n(" AND RESULTADO = 'ACTIVIDADES' AND ACTIVIDADRESULTADOTEXTO = 'R1-A1' AND DESCRIPCION = 'Actividad A1'"));
		assertEquals(1, n(" AND ACTIVIDADRESULTADOTEXTO = 'PROPOSITO' AND LINEABASE = 'Meta del propósito'"));
		cerrar(forma);
	}

	@Test
	public void unaFilaSinValorInicialPideElCampo() throws Exception {
		LineaBase forma = abrirCon("Linea base 7 sin valor", "RESULTADOS", "R2", "", "4");
		pulsar(forma, "Guardar");
		assertEquals("El campo Valor Inicial es requerido.\n", responder(null));
		assertEquals(1, n(""));
		cerrar(forma);
	}

	@Test
	public void guardaUnValorInicialDeOnceDigitos() throws Exception {
		// 12345678901 is outside int range, and VALOR_INICIAL must store it exactly.
		LineaBase forma = abrirCon("Linea base 7 valor grande", "RESULTADOS", "R1", "12345678901", "4");
		pulsarYEsperar(forma, "Guardar");
		assertEquals(1, n(" AND ACTIVIDADRESULTADOTEXTO = 'R1' AND VALOR_INICIAL = 12345678901"));
		cerrar(forma);
	}
}
