/*
 * Tests the results screen, whose first row is a fixed PROPOSITO row filled from the project's
 * purpose. abrirCon creates a project with a purpose and a 12-month duration, opens the form,
 * fills the goal of the purpose row and writes one row for each given number after it. The tests
 * cover the warning shown when there is no purpose and the rejection of a repeated number. They
 * also check the rows that are saved, and that the PROPOSITO row cannot be deleted and follows a
 * changed purpose.
 */
package renvovo.resultadosintermedios;

import static org.junit.Assert.assertEquals;
import static renvovo.Escritorio.*;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import renvovo.Inicial;

/** Job 31: Proyectos > Resultados (Objetivos Específicos), con la fila PROPOSITO que sale del propósito del proyecto. */
public class ResultadosIntermediosTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		iniciar();
	}

	/**
	 * Counts the current project's rows; donde is appended as it is, so it is either empty or
	 * begins with " AND ".
	 */
	static int n(String donde) throws Exception {
		return filas("SELECT COUNT(*) FROM PRY_RESULULTADOS_INTERMEDIOS WHERE PROYECTOID = " + Inicial.getProyectoId() + donde);
	}

	/** Proyecto nuevo con propósito y 12 meses; la pantalla abierta con la meta del propósito y los resultados dados escritos. */
	public static ResultadosIntermedios abrirCon(String titulo, String... resultados) throws Exception {
		proyecto(titulo);
		// The purpose is set before the form opens, because without it the menu item only shows a
		// warning (see the first test).
		generalidades("proposito", "Propósito de " + titulo, "duracion", "12", "semanaMeses", "Meses");
		ResultadosIntermedios forma = abrir(Inicial.menu.menuProyecto.menuItemResultadosIntermedios, ResultadosIntermedios.class);
		List<RegistroVisualResultadosIntermedios> v = forma.getBloqueActual().getRegistrosVisuales();
		// Row 0 is the purpose row, so given result i goes to row i + 1; for example, "R1", "R2"
		// fill rows 1 and 2.
		teclear(propio(v.get(0), "metaProgramada"), "Meta del propósito");
		for (int i = 0; i < resultados.length; i++) {
			teclear(v.get(i + 1).getNumero(), resultados[i]);
			teclear(propio(v.get(i + 1), "descripcion"), "Resultado " + resultados[i]);
			teclear(propio(v.get(i + 1), "metaProgramada"), "Meta " + resultados[i]);
		}
		return forma;
	}

	@Test
	public void guardaResultadosJuntoALaFilaDelProposito() throws Exception {
		proyecto("Resultados intermedios 7 sin propósito");
		assertEquals("Resultados (Objetivos Específicos)", Inicial.menu.menuProyecto.menuItemResultadosIntermedios.getText());
		lanzar(Inicial.menu.menuProyecto.menuItemResultadosIntermedios::doClick);
		assertEquals("Primero debe llenar el proposito en el menu : Proyecto Generalidades", responder(null));

		// Passing R1 twice writes two rows with the same number, which the save must refuse.
		ResultadosIntermedios forma = abrirCon("Resultados intermedios 7", "R1", "R1");
		// pulsar, not pulsarYEsperar, is used because the save stops at a message that responder
		// reads.
		pulsar(forma, "Guardar");
		assertEquals("Un Resultado Intermedio no puede estar asociado dos veces a un mismo Proyecto.\n", responder(null));
		// Only the number of the second result row changes, so its description and goal stay
		// 'Resultado R1' and 'Meta R1', which the count below checks.
		teclear(((RegistroVisualResultadosIntermedios) forma.getBloqueActual().getRegistrosVisuales().get(2)).getNumero(), "R2");
		pulsarYEsperar(forma, "Guardar");
		assertEquals(1, n(" AND NUMERO = 'PROPOSITO' AND DESCRIPCION = 'Propósito de Resultados intermedios 7'"));
		assertEquals(1, n(" AND NUMERO = 'R2' AND DESCRIPCION = 'Resultado R1' AND METAPROGRAMADA = 'Meta R1'"));
		// Three rows: PROPOSITO, R1 and R2.
		assertEquals(3, n(""));
		cerrar(forma);
	}

	@Test
	public void laFilaDelPropositoNoSeBorraYSigueAlPropositoDelProyecto() throws Exception {
		// Opening with no results and closing leaves only the PROPOSITO row, which the last count
		// checks.
		cerrar(abrirCon("Resultados intermedios 7 propósito"));
		// recién abierta, sin tocar la fila PROPOSITO
		ResultadosIntermedios forma = abrir(Inicial.menu.menuProyecto.menuItemResultadosIntermedios, ResultadosIntermedios.class);
		// On a freshly opened form the current row is PROPOSITO, so Delete targets it.
		pulsar(forma, "Eliminar registro");
		assertEquals("No se puede borrar el Resultado PROPOSITO, es Obligatorio para esta Forma. \n", responder(null));
		cerrar(forma);
		// After the purpose changes, reopening keeps a single row whose description is the new
		// purpose: the row is updated, not added a second time.
		generalidades("proposito", "Nuevo propósito");
		cerrar(abrir(Inicial.menu.menuProyecto.menuItemResultadosIntermedios, ResultadosIntermedios.class));
		assertEquals(1, n(""));
		assertEquals(1, n(" AND NUMERO = 'PROPOSITO' AND DESCRIPCION = 'Nuevo propósito'"));
	}
}
