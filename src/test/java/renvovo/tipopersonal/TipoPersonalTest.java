/*
 * Tests the human-resources window of institution 20, where each row pairs a personnel type with a
 * quantity for the current project. The tipo helper writes both fields of row i in block 0. Saved
 * rows are checked in PRY_TIPO_PERSONAL with subproject -1. The rules tested are no type repeated
 * in one project, a required quantity, and no deletion of a type that a project person is linked
 * to.
 */
package renvovo.tipopersonal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ralvoto.SbRegistroVisual;

import renvovo.Escritorio;
import renvovo.Inicial;
import renvovo.personal.RegistroPersonalDB;

/** Personal > Tipo personal, "Recurso Humano" en la institución 20 (job 41). */
public class TipoPersonalTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		Escritorio.institucion(20);
	}

	@AfterClass
	public static void volver() throws Exception {
		Escritorio.institucion(1);
	}

	private static TipoPersonal abrir() throws Exception {
		// The menu action runs on a launcher thread, and esperar returns the window once it is
		// shown.
		Escritorio.lanzar(() -> Inicial.menu.menuPersonal.menuItemPersonalProyecto.ejecutarAccion());
		return Escritorio.esperar(TipoPersonal.class);
	}

	private static void tipo(TipoPersonal forma, int i, String tipo, String cantidad) throws Exception {
		Escritorio.escribir(Escritorio.fila(forma, 0, i), "tipoPersonal", tipo);
		Escritorio.escribir(Escritorio.fila(forma, 0, i), "cantidad", cantidad);
	}

	@Test
	public void guardaLosRecursosHumanosDelProyecto() throws Exception {
		Integer id = Escritorio.proyecto("Recurso humano 8 guardar");
		TipoPersonal forma = abrir();
		// The window's title is checked against the name this institution uses.
		assertEquals("Recurso Humano", forma.getTitle());
		tipo(forma, 0, "DIRECTOR DEL PROYECTO", "1");
		tipo(forma, 1, "INVESTIGADOR", "3");
		Escritorio.pulsar(forma, "Guardar");
		Escritorio.enEDT(() -> null);
		assertEquals(2, Escritorio.filas("SELECT COUNT(*) FROM PRY_TIPO_PERSONAL WHERE PROYECTOID = " + id
				+ " AND SUBPROYECTOID = -1 AND (TIPOPERSONAL = 20081 AND CANTIDAD = '1' OR TIPOPERSONAL = 20082 AND CANTIDAD = '3')"));

		Escritorio.pulsar(forma, "Salir");
		Escritorio.enEDT(() -> null);
		forma = abrir();
		// Compared as a set because reloaded rows can come back in any order; the blank third row
		// yields "/".
		HashSet<String> filas = new HashSet<>();
		// The reopened window shows three rows: the two saved types and one blank row.
		for (int i = 0; i < 3; i++)
			filas.add(Escritorio.leer(Escritorio.fila(forma, 0, i), "tipoPersonal") + "/" + Escritorio.leer(Escritorio.fila(forma, 0, i), "cantidad"));
		assertEquals(new HashSet<>(Arrays.asList("DIRECTOR DEL PROYECTO/1", "INVESTIGADOR/3", "/")), filas);
		forma.dispose();
	}

	@Test
	public void noRepiteUnRecursoNiBorraElQueTienePersonal() throws Exception {
		Integer id = Escritorio.proyecto("Recurso humano 8 reglas");
		TipoPersonal forma = abrir();
		tipo(forma, 0, "DIRECTOR DEL PROYECTO", "1");
		tipo(forma, 1, "DIRECTOR DEL PROYECTO", "2");
		Escritorio.pulsar(forma, "Guardar");
		// The duplicate check comes before the required-field check. Both refused saves leave the
		// table empty for the project.
		assertEquals("Un recurso humano no puede estar asociado dos veces a un mismo Proyecto.\n", Escritorio.responder(null));
		tipo(forma, 1, "PERSONAL DE APOYO", "");
		Escritorio.pulsar(forma, "Guardar");
		// The message names the quantity field by its label, Total.
		assertEquals("El campo Total es requerido.\n", Escritorio.responder(null));
		assertEquals(0, Escritorio.filas("SELECT COUNT(*) FROM PRY_TIPO_PERSONAL WHERE PROYECTOID = " + id));
		tipo(forma, 1, "PERSONAL DE APOYO", "2");
		Escritorio.pulsar(forma, "Guardar");
		Escritorio.enEDT(() -> null);
		assertEquals(2, Escritorio.filas("SELECT COUNT(*) FROM PRY_TIPO_PERSONAL WHERE PROYECTOID = " + id));

		// Una persona del proyecto con el rol de director impide borrarlo; el de apoyo se borra
		RegistroPersonalDB persona = new RegistroPersonalDB();
		persona.nombres = "Ana";
		persona.vinculoProyecto = 20081;
		Escritorio.insertar(persona);
		// Las filas guardadas juntas vuelven en el orden de sus ids, que no es siempre el de la pantalla
		SbRegistroVisual f0 = Escritorio.fila(forma, 0, 0), f1 = Escritorio.fila(forma, 0, 1);
		// Which screen row holds the director is read rather than assumed, for the reason given
		// above.
		boolean primero = "DIRECTOR DEL PROYECTO".equals(Escritorio.leer(f0, "tipoPersonal"));
		final SbRegistroVisual director = primero ? f0 : f1, apoyo = primero ? f1 : f0;
		// Focusing a row inside its block selects the record that Eliminar registro acts on.
		Escritorio.enEDT(() -> { director.getBloque().enfocar(director); return null; });
		Escritorio.pulsar(forma, "Eliminar registro");
		String mensaje = Escritorio.responder(null);
		// Only the start of the message is fixed, so the check uses startsWith.
		assertTrue(mensaje, mensaje.startsWith("No se puede borrar el Recurso Humano. Existen detalles en generalidades de personal"));
		Escritorio.enEDT(() -> { apoyo.getBloque().enfocar(apoyo); return null; });
		Escritorio.pulsar(forma, "Eliminar registro");
		assertEquals("Esta seguro de eliminar este registro?", Escritorio.responder(null));
		Escritorio.enEDT(() -> null);
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_TIPO_PERSONAL WHERE PROYECTOID = " + id + " AND TIPOPERSONAL = 20081"));
		assertEquals(0, Escritorio.filas("SELECT COUNT(*) FROM PRY_TIPO_PERSONAL WHERE PROYECTOID = " + id + " AND TIPOPERSONAL = 20084"));
		forma.dispose();
	}
}
