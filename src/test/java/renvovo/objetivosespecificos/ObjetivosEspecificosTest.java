/*
 * Exercises the Objetivos Específicos screen with institution 2 set for the class and 1 restored
 * after it. In institution 2 the title reads "Resultados Programa IDT SENA" and a first result
 * exists as soon as the screen opens. abrir opens the screen from the menu, escribir fills a row's
 * number and description, and indicadores fills the three required indicator fields. The tests
 * cover the preloaded result, required fields, duplicate and PROPOSITO numbers, and deletion
 * blocked by products. They also cover institution 20, where only expected results linked to an
 * objective block its deletion.
 */
package renvovo.objetivosespecificos;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ralvoto.SbRegistroVisual;

import renvovo.Escritorio;
import renvovo.Inicial;

/** Proyectos > Objetivos Específicos, en el SENA "Resultados Programa IDT SENA" con el resultado de FD_VALORES ya puesto. */
public class ObjetivosEspecificosTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		Escritorio.institucion(2);
	}

	@AfterClass
	public static void volver() throws Exception {
		Escritorio.institucion(1);
	}

	private static ObjetivosEspecificos abrir() throws Exception {
		Escritorio.lanzar(() -> Inicial.menu.menuProyecto.menuItemObjetivosEspecificos.doClick());
		return Escritorio.esperar(ObjetivosEspecificos.class);
	}

	private static void escribir(ObjetivosEspecificos forma, int fila, String numero, String descripcion) throws Exception {
		SbRegistroVisual reg = Escritorio.fila(forma, 0, fila);
		Escritorio.escribir(reg, "numero", numero);
		Escritorio.escribir(reg, "descripcion", descripcion);
	}

	private static void indicadores(ObjetivosEspecificos forma, int fila) throws Exception {
		SbRegistroVisual reg = Escritorio.fila(forma, 0, fila);
		// Each field gets its own name plus " 6", for example "Meta 6".
		for (String campo : new String[] {"Indicador", "Fuente", "Meta"})
			Escritorio.escribir(reg, campo, campo + " 6");
	}

	@Test
	public void resultadosProgramaIdtSena() throws Exception {
		Integer id = Escritorio.proyecto("Proyecto SENA resultados 6");
		ObjetivosEspecificos forma = abrir();
		assertEquals("Resultados Programa IDT SENA", forma.getTitle());
		// This count is taken right after opening, before any save, so the preloaded result is
		// written on opening.
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_OBJETIVOS_ESPECIFICOS WHERE PROYECTOID = " + id
				+ " AND NUMERO = '1' AND DESCRIPCION = 'MEJORAR LA PRODUCTIVIDAD Y COMPETITIVIDAD DE LAS EMPRESAS'"));
		// En el SENA indicador, fuente y meta son requeridos, también en el resultado precargado
		escribir(forma, 1, "2", "Formar tecnicos 6");
		Escritorio.pulsar(forma, "Guardar");
		// Row 1 was filled without indicators, so the save is refused with this message.
		assertEquals("El campo Inidicador es requerido.\n", Escritorio.responder(null));
		// Indicators are also needed on the preloaded row 0, not only on the new row.
		indicadores(forma, 0);
		indicadores(forma, 1);
		Escritorio.pulsar(forma, "Guardar");
		Escritorio.pulsar(forma, "Salir");
		Escritorio.enEDT(() -> null);
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_OBJETIVOS_ESPECIFICOS WHERE PROYECTOID = " + id + " AND NUMERO = '2' AND DESCRIPCION = 'Formar tecnicos 6'"));
		// Al volver a abrir no se repite el resultado precargado
		forma = abrir();
		// Opening again leaves two rows, so the preloaded result is not inserted a second time.
		assertEquals(2, Escritorio.filas("SELECT COUNT(*) FROM PRY_OBJETIVOS_ESPECIFICOS WHERE PROYECTOID = " + id));
		Escritorio.pulsar(forma, "Salir");
	}

	@Test
	public void numerosRepetidosYResultadosConProductos() throws Exception {
		Integer id = Escritorio.proyecto("Proyecto SENA reglas 6");
		ObjetivosEspecificos forma = abrir();
		indicadores(forma, 0);
		indicadores(forma, 1);
		// Number 1 repeats the preloaded result, so the save is refused.
		escribir(forma, 1, "1", "Repetido 6");
		Escritorio.pulsar(forma, "Guardar");
		assertEquals("Un Resultado no puede estar asociado dos veces a un mismo Proyecto.\n", Escritorio.responder(null));
		// Lowercase "proposito" is still refused as PROPOSITO.
		escribir(forma, 1, "proposito", "Proposito 6");
		Escritorio.pulsar(forma, "Guardar");
		assertEquals("El N\u00famero de un Resultado, no puede ser PROPOSITO.\n", Escritorio.responder(null));
		escribir(forma, 1, "2", "Segundo 6");
		Escritorio.pulsar(forma, "Guardar");
		Escritorio.enEDT(() -> null);
		assertEquals(2, Escritorio.filas("SELECT COUNT(*) FROM PRY_OBJETIVOS_ESPECIFICOS WHERE PROYECTOID = " + id));

		// Un resultado con productos no se borra; sin ellos sí, tras confirmar
		int primero = Escritorio.filas("SELECT ID FROM PRY_OBJETIVOS_ESPECIFICOS WHERE PROYECTOID = " + id + " AND NUMERO = '1'");
		// A product linked to the first result makes its deletion refused; the message must begin
		// with the given text.
		Escritorio.sql("INSERT INTO PRY_PRODUCTOS (ID, NUMERO, DESCRIPCION, RESULTADO_ID, PROYECTOID) VALUES (6401, '1', 'Producto 6', " + primero + ", " + id + ")");
		SbRegistroVisual fila = Escritorio.fila(forma, 0, 0);
		// Focuses row 0 so the delete applies to the first result.
		Escritorio.enEDT(() -> { fila.getBloque().enfocar(fila); return null; });
		Escritorio.pulsar(forma, "Eliminar registro");
		assertEquals(0, Escritorio.responder(null).indexOf("No se puede borrar el Resultado. Existen detalles."));
		Escritorio.sql("DELETE FROM PRY_PRODUCTOS WHERE ID = 6401");
		Escritorio.pulsar(forma, "Eliminar registro");
		assertEquals("Esta seguro de eliminar este registro?", Escritorio.responder(null));
		Escritorio.enEDT(() -> null);
		assertEquals(0, Escritorio.filas("SELECT COUNT(*) FROM PRY_OBJETIVOS_ESPECIFICOS WHERE ID = " + primero));
		Escritorio.enEDT(() -> { forma.dispose(); return null; });
	}

	@Test
	public void enLaInstitucion20SoloLosResultadosEsperadosDelObjetivoImpidenBorrarlo() throws Exception {
		// Institution 20 is set only for this test; the finally block returns to the class's
		// institution 2.
		Escritorio.institucion(20);
		try {
			Integer id = Escritorio.proyecto("Objetivos 20 borrar");
			Escritorio.sql("UPDATE PRY_PROYECTOS SET PROPOSITO = 'Proposito 20' WHERE ID = " + id);
			String[] objetivos = new String[2];
			for (int i = 0; i < 2; i++) {
				// Two objectives are inserted directly, and insertar returns each id as text.
				RegistroObjetivosEspecificosDB objetivo = new RegistroObjetivosEspecificosDB();
				objetivo.Numero = String.valueOf(i + 1);
				objetivo.Descripcion = "Objetivo 20 " + (i + 1);
				objetivos[i] = Escritorio.insertar(objetivo);
			}
			// Only the second objective gets an expected result.
			Escritorio.sql("INSERT INTO PRY_RESULTADOS_ESPERADOS (ID, CODIGO, PROYECTOID, SUBPROYECTOID, OBJETIVOID) VALUES (6402, 'E1', " + id + ", -1, " + objetivos[1] + ")");
			ObjetivosEspecificos forma = abrir();
			// The first objective has no expected result, so after confirmation it is deleted. The
			// second, now in row 0, is refused.
			Escritorio.pulsar(forma, "Eliminar registro");
			assertEquals("Esta seguro de eliminar este registro?", Escritorio.responder(null));
			Escritorio.enEDT(() -> null);
			assertEquals(0, Escritorio.filas("SELECT COUNT(*) FROM PRY_OBJETIVOS_ESPECIFICOS WHERE ID = " + objetivos[0]));
			SbRegistroVisual fila = Escritorio.fila(forma, 0, 0);
			Escritorio.enEDT(() -> { fila.getBloque().enfocar(fila); return null; });
			Escritorio.pulsar(forma, "Eliminar registro");
			assertEquals(0, Escritorio.responder(null).indexOf("No se puede borrar el Resultado. Existen detalles."));
			Escritorio.enEDT(() -> { forma.dispose(); return null; });
		} finally {
			Escritorio.institucion(2);
		}
	}
}
