/*
 * Exercises the expected-results screen from its menu item: before any specific objective exists
 * the item only answers a warning, and after two objectives are inserted the form takes four
 * fields in each of two rows. It checks the month range against a 12-month duration, then saves
 * and counts the rows in PRY_RESULTADOS_ESPERADOS. Choosing the second objective in the header
 * shows a fresh, empty set of rows, which is then saved on its own.
 */
package renvovo.resultadosesperados;

import static org.junit.Assert.assertEquals;
import static renvovo.Escritorio.*;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import renvovo.Inicial;
import renvovo.objetivosespecificos.RegistroObjetivosEspecificosDB;

import widgets.SbComboBox;

/** Job 37: Proyectos > Resultados Esperados por Objetivo. */
public class ResultadosEsperadosNTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		iniciar();
	}

	/**
	 * Counts the current project's rows; donde is pasted after the PROYECTOID filter as it is, so
	 * it must be empty or start with " AND ". For example, " AND CODIGO = 'E1'" gives "... WHERE
	 * PROYECTOID = <id> AND CODIGO = 'E1'".
	 */
	static int n(String donde) throws Exception {
		return filas("SELECT COUNT(*) FROM PRY_RESULTADOS_ESPERADOS WHERE PROYECTOID = " + Inicial.getProyectoId() + donde);
	}

	@Test
	public void resultadosDeCadaObjetivo() throws Exception {
		// A new project gives the counts below only this test's rows.
		proyecto("Resultados esperados 7");
		lanzar(Inicial.menu.menuProyecto.menuItemResultadosEsperadosN::doClick);
		assertEquals("Primero debe insertar Objetivos Especificos", responder(null));
		// The duration of 12 is set before the form opens, because the month check below reports
		// its range against it.
		generalidades("duracion", "12");
		String[] objetivos = new String[2];
		for (int i = 0; i < 2; i++) {
			RegistroObjetivosEspecificosDB objetivo = new RegistroObjetivosEspecificosDB();
			objetivo.Numero = "O" + (i + 1);
			objetivo.Descripcion = "Objetivo " + (i + 1);
			// Each objective id is kept to filter the counts and to pick the second objective in
			// the header later.
			objetivos[i] = insertar(objetivo);
		}
		ResultadosEsperadosN forma = abrir(Inicial.menu.menuProyecto.menuItemResultadosEsperadosN, ResultadosEsperadosN.class);
		List<RegistroVisualResultadosEsperadosN> v = forma.getBloqueActual().getRegistrosVisuales();
		for (int i = 0; i < 2; i++) {
			teclear(propio(v.get(i), "codigo"), "E" + i);
			teclear(propio(v.get(i), "descripcion"), "Esperado " + i);
			teclear(propio(v.get(i), "tipoResultado"), id(propio(v.get(i), "tipoResultado"), "PROCESO"));
			teclear(propio(v.get(i), "indicador"), "Indicador " + i);
		}
		// 13 is one past the 12-month duration, so it is rejected with the range message; 12 is
		// the upper bound and is accepted.
		teclear(v.get(1).mescumplimiento, "13");
		assertEquals("El número de meses debe estar dentro del rango de 1 a la duración en meses del proyecto 12.\nCorrija.", responder(null));
		teclear(v.get(1).mescumplimiento, "12");
		pulsarYEsperar(forma, "Guardar");
		// Both rows are counted under the first objective, the one the header showed when the form
		// opened.
		assertEquals(2, n(" AND OBJETIVOID = " + objetivos[0] + " AND TIPORESULTADO = '1152'"));
		assertEquals(1, n(" AND CODIGO = 'E1' AND MESCUMPLIMIENTO = '12'"));
		// el segundo objetivo tiene sus propias filas
		SbComboBox objetivo = propio(propio(forma, "cabecera"), "objetivo");
		// The header combo changes on the event thread; the lambda returns null because enEDT
		// takes a block that yields a value.
		enEDT(() -> {
			objetivo.setIndice(objetivos[1]);
			return null;
		});
		// An empty code in the first row after the switch shows that rows are loaded per
		// objective.
		assertEquals("", ((widgets.SbCampo) propio(v.get(0), "codigo")).getValor());
		teclear(propio(v.get(0), "codigo"), "E0");
		teclear(propio(v.get(0), "descripcion"), "Otro");
		teclear(propio(v.get(0), "indicador"), "Otro");
		pulsarYEsperar(forma, "Guardar");
		// Code E0 was already used under the first objective, yet it is saved once more here,
		// under the second.
		assertEquals(1, n(" AND OBJETIVOID = " + objetivos[1] + " AND CODIGO = 'E0'"));
		cerrar(forma);
	}
}
