/*
 * Tests for the main window, run through the Escritorio helper: the state after startup, creating
 * a project, rejecting a repeated or empty title, deleting a project, help and the about box, and
 * what survives a shutdown of the DAT connection. The window starts once per class and is shared
 * through a static field. All tests therefore share one database and one current project. Each
 * test creates the projects it needs instead of relying on the order of the other tests.
 */
package renvovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import conexion.ConexionHsqldbFD;

import java.nio.file.Files;
import java.nio.file.Paths;

import menu.MenuItemAcercaDe;

import org.junit.BeforeClass;
import org.junit.Test;

import ralvoto.SbDialogo;

/** Trabajos de la ventana principal: arranque, crear, elegir y borrar proyectos, ayuda, versión y salida. */
public class InicialTest {

	/**
	 * Shared by every test. It is set once in arrancar and never replaced.
	 */
	private static Inicial inicial;

	@BeforeClass
	public static void arrancar() throws Exception {
		// Runs once before any test. Every test works on this same window and the database behind
		// it.
		inicial = Escritorio.iniciar();
	}

	@Test
	public void arrancaConLaInstitucionElegida() throws Exception {
		assertEquals(Integer.valueOf(1), Formulario2004.getInstitucionId());
		assertTrue(inicial.getTitle().startsWith("Formulario para presentaci\u00f3n de proyectos. Version 2.0"));
		assertEquals(4, Escritorio.instituciones);
		// The budget menu must not be enabled while the project combo holds no items.
		assertFalse(Inicial.menu.menuPresupuesto.isEnabled() && Inicial.proyecto.getItemCount() == 0);
	}

	@Test
	public void creaEligeYBorraUnProyecto() throws Exception {
		final DialogoNuevoProyecto d = Escritorio.nuevo("Proyecto de prueba A");
		// aceptar runs on the event dispatch thread through enEDT, because Swing components are
		// touched there. The new project becomes the current one, so getActualID below returns its
		// id.
		Escritorio.enEDT(() -> { d.aceptar(); return null; });
		String id = Inicial.proyecto.getActualID();
		assertEquals("Proyecto de prueba A", Inicial.proyecto.getValor());
		// The id is pasted into the SQL as text, so it has to be the numeric key of the row.
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_PROYECTOS WHERE ID = " + id + " AND DESCRIPCION = 'Proyecto de prueba A'"));
		assertTrue(Inicial.menu.menuPresupuesto.isEnabled());
		assertTrue(Inicial.menu.menuProyecto.menuItemProyecto.isEnabled());

		// El mismo título otra vez se rechaza con el mensaje del diálogo
		final DialogoNuevoProyecto repetido = Escritorio.nuevo("Proyecto de prueba A");
		// Here lanzar is used because aceptar shows a message. responder then returns that
		// message's text.
		Escritorio.lanzar(repetido::aceptar);
		assertEquals("El Proyecto ya existe", Escritorio.responder(null));
		// Still one row, so the repeated title was not stored.
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_PROYECTOS WHERE DESCRIPCION = 'Proyecto de prueba A'"));

		// Un título vacío también
		final DialogoNuevoProyecto vacio = Escritorio.nuevo("  ");
		Escritorio.lanzar(vacio::aceptar);
		assertEquals("Todos los campos son requeridos.", Escritorio.responder(null));
		// The rejected empty-title dialog stays open, so it is closed here.
		Escritorio.enEDT(() -> { vacio.cerrar(); return null; });

		// Borrar: el proyecto deja el combo y sus filas las tablas
		Escritorio.enEDT(() -> { Inicial.proyecto.setIndice(id); return null; });
		// A child row tied to the project lets the test check that deleting the project also
		// removes its keyword rows. ID 9999 must not clash with an existing row.
		ConexionHsqldbFD.conexion_2.getSentencia().executeUpdate(
				"INSERT INTO PRY_PALABRAS_CLAVES (ID, PROYECTOID, PALABRAS) VALUES (9999, " + id + ", 'clave')");
		Escritorio.lanzar(() -> new DialogoBorrarProyecto(inicial));
		// The dialog is built through lanzar and then picked up by its class once it is showing.
		final DialogoBorrarProyecto borrar = Escritorio.esperar(DialogoBorrarProyecto.class);
		Escritorio.enEDT(() -> { borrar.aceptar(); return null; });
		assertEquals(0, Escritorio.filas("SELECT COUNT(*) FROM PRY_PROYECTOS WHERE ID = " + id));
		assertEquals(0, Escritorio.filas("SELECT COUNT(*) FROM PRY_PALABRAS_CLAVES WHERE PROYECTOID = " + id));
		// -1 means the combo no longer holds that id.
		assertEquals(-1, Inicial.proyecto.getIndice(id));
	}

	@Test
	public void ayudaYAcercaDe() throws Exception {
		Escritorio.pulsar(inicial, "Mostrar Ayuda");
		assertTrue(Escritorio.abierto().endsWith("hlp/sena.htm"));
		String[] version = Formulario2004.parametrosVersion();
		// A "beta" version would make the about-box check below meaningless.
		assertFalse("beta".equals(version[0]));
		Escritorio.lanzar(() -> new MenuItemAcercaDe().ejecutarAccion());
		assertTrue(Escritorio.responder(null).contains("Versi\u00f3n: " + version[0]));
	}

	@Test
	public void alSalirLosProyectosQuedanParaElProximoArranque() throws Exception {
		final DialogoNuevoProyecto d = Escritorio.nuevo("Proyecto que queda");
		Escritorio.enEDT(() -> { d.aceptar(); return null; });
		// Lo que hace Salir antes de System.exit: COMMIT y SHUTDOWN de DAT
		ConexionHsqldbFD.conexion_2.desconectar();
		// With no DAT.lck file left in dat2, the database was closed.
		assertFalse(Files.exists(Paths.get("dat2", "DAT.lck")));
		// The static connection is replaced, so this test and later ones query the reopened
		// database.
		ConexionHsqldbFD.conexion_2 = new ConexionHsqldbFD(Formulario2004.RUTAHSQLDBFD);
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_PROYECTOS WHERE DESCRIPCION = 'Proyecto que queda'"));
		assertNotNull(Inicial.getProyectoActual());
	}
}
