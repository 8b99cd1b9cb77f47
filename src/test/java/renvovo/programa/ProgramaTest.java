/*
 * UI tests for the program form under institution 20. Before the class they insert entity 6001 and
 * start the sustituto process, a local HTTP server on a free port that serves from a temporary
 * copy of a data file. They also point parameter URLVALPRG at that server, keeping the old value
 * in url so it can be restored after the class. nuevo opens the form, creates a record, picks
 * chain and area through list windows and types the title and entity. validar types a code, runs
 * the Validar then Consultar steps and returns the response window. The tests check saving, the
 * validation state, the print button and each refusal.
 */
package renvovo.programa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import conexion.ConexionHsqldb;

import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.JButton;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import renvovo.Escritorio;
import renvovo.Inicial;
import renvovo.proyecto.Proyecto;
import renvovo.proyecto.RegistroVisualProyecto;

import widgets.SbComboBoxLOV;
import widgets.SbVentanaLOV;

/** Programas (MADR, institución 20): generalidades del programa y validación del código MADR en el sustituto. */
public class ProgramaTest {

	private static Process sustituto;
	private static String url;

	@BeforeClass
	public static void arrancar() throws Exception {
		Escritorio.institucion(20);
		// Entity 6001 is written by SQL in institution 20 so it can be chosen by its description
		// in the form.
		Escritorio.sql("INSERT INTO PRY_ENTIDADES (ID, DESCRIPCION, INSTITUCIONID, PRINCIPAL, PRESUPUESTO, SECTOR) VALUES (6001, 'Entidad programa 6', 20, 'S', 'S', 20001)");
		// El sustituto del servidor en un puerto libre, con una copia de sus datos; CFG apunta a él
		int puerto;
		// Port 0 lets the operating system choose a free port; the socket is closed before the
		// process starts so the process can bind it.
		try (ServerSocket s = new ServerSocket(0)) {
			puerto = s.getLocalPort();
		}
		// The stubs directory is found two levels above the working directory.
		Path stubs = Paths.get(System.getProperty("user.dir"), "..", "..", "stubs").normalize();
		// The data file is copied into a fresh temporary directory, and the process is given that
		// copy.
		Path datos = Files.createTempDirectory("madr");
		Files.copy(stubs.resolve("data").resolve("madr.txt"), datos.resolve("madr.txt"));
		// Runs the java launcher of the current runtime on a single source file, passing port and
		// data directory; inheritIO shares its output with the test run.
		sustituto = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				stubs.resolve("StandIn.java").toString(), String.valueOf(puerto), datos.toString()).inheritIO().start();
		// Tries to connect up to 300 times, 100 ms apart, so for about 30 seconds; the loop ends
		// on the first connection that succeeds.
		for (int i = 0; i < 300; i++)
			try (Socket s = new Socket("127.0.0.1", puerto)) {
				break;
			} catch (java.io.IOException e) {
				Thread.sleep(100);
			}
		url = parametro("http://127.0.0.1:" + puerto + "/segcol/!validar_codigo_madr.html");
	}

	/** Cambia la URL de validación del código MADR de la institución 20 y devuelve la anterior. */
	private static String parametro(String nueva) throws Exception {
		// Reads the current value first; r.next() expects the parameter row to exist.
		java.sql.ResultSet r = ConexionHsqldb.conexion.getSentencia().executeQuery(
				"SELECT VALOR FROM FD_PARAMETROS WHERE INSTITUCION_ID = 20 AND PARAMETRO = 'URLVALPRG'");
		r.next();
		String anterior = r.getString(1);
		ConexionHsqldb.conexion.getSentencia().executeUpdate(
				"UPDATE FD_PARAMETROS SET VALOR = '" + nueva + "' WHERE INSTITUCION_ID = 20 AND PARAMETRO = 'URLVALPRG'");
		return anterior;
	}

	@AfterClass
	public static void terminar() throws Exception {
		// Restores the saved URL before stopping the process and switching back to institution 1.
		parametro(url);
		sustituto.destroy();
		Escritorio.institucion(1);
	}

	/** Abre Programas > Generalidades Programa y llena un registro nuevo: título, entidad, cadena y área. */
	private static Programa nuevo(String titulo) throws Exception {
		Escritorio.lanzar(() -> Inicial.menu.menuPrograma.menuItemPrograma.doClick());
		Programa forma = Escritorio.esperar(Programa.class);
		Escritorio.pulsar(forma, "Crear nuevo registro");
		RegistroVisualPrograma reg = (RegistroVisualPrograma) Escritorio.miembro(forma, "reg");
		// Las áreas de la lista son las de la cadena elegida
		for (String[] lov : new String[][] {{"cadenaProductiva", "CADENA LACTEA"}, {"areaTematica", "PRODUCCION PRIMARIA"}}) {
			// Each pair is a list member of the record and the entry to pick in the SbVentanaLOV
			// that its button opens.
			Escritorio.lanzar(((SbComboBoxLOV) Escritorio.miembro(reg, lov[0])).getBotonLOV()::doClick);
			Escritorio.elegir(SbVentanaLOV.class, lov[1]);
		}
		Escritorio.escribir(reg, "titulo", titulo);
		Escritorio.escribir(reg, "entidad", "Entidad programa 6");
		return forma;
	}

	/** Pulsa Validar y luego Consultar; devuelve la ventana con la respuesta del servidor. */
	private static VentanaRespuesta validar(RegistroVisualPrograma reg, String codigo) throws Exception {
		Escritorio.escribir(reg, "CodigoMADR", codigo);
		Escritorio.lanzar(((JButton) Escritorio.miembro(reg, "validarCodigo"))::doClick);
		ValidarCodigo v = Escritorio.esperar(ValidarCodigo.class);
		// Consultar se pulsa en la otra ventana: ya asentado el foco, ningún campo del programa lo conserva
		Thread.sleep(500);
		Escritorio.enEDT(() -> { java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().clearGlobalFocusOwner(); return null; });
		Thread.sleep(500);
		Escritorio.lanzar(((JButton) Escritorio.miembro(v, "envio"))::doClick);
		VentanaRespuesta r = Escritorio.esperar(VentanaRespuesta.class);
		// Both windows are closed on the event thread; the returned window is still read by
		// callers for its text and buttons.
		Escritorio.enEDT(() -> { r.dispose(); v.salir(); return null; });
		return r;
	}

	@Test
	public void generalidadesProgramaYSuTituloEnLaVentanaPrincipal() throws Exception {
		Programa forma = nuevo("Programa lacteo 6");
		Escritorio.pulsar(forma, "Guardar");
		Escritorio.pulsar(forma, "Salir");
		Escritorio.enEDT(() -> null);
		// With no code validated, VALIDADO is 'N'; the chosen chain and area are stored as the
		// codes shown.
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_PROGRAMAS WHERE TITULO = 'Programa lacteo 6' AND INSTITUCIONID = 20"
				+ " AND ENTIDAD = '6001' AND CADENA_PRODUCTIVA = '20241' AND AREA_TEMATICA = '20851' AND VALIDADO = 'N'"));

		// Un proyecto del programa: la ventana principal muestra su título
		Escritorio.proyecto("Proyecto del programa 6");
		Escritorio.lanzar(() -> Inicial.menu.menuProyecto.menuItemProyecto.doClick());
		Proyecto p = Escritorio.esperar(Proyecto.class);
		RegistroVisualProyecto rp = (RegistroVisualProyecto) Escritorio.miembro(p, "reg");
		// El programa trae su entidad y las líneas estratégicas de su área
		Escritorio.escribir(rp, "programaMADR", "Programa lacteo 6");
		assertEquals("6001", rp.getEntidad().getActualID());
		Escritorio.lanzar(rp.getLineaEstrategica().getBotonLOV()::doClick);
		Escritorio.elegir(SbVentanaLOV.class, "MEJORAMIENTO GENETICO");
		Escritorio.escribir(rp, "programa", "PROGRAMA DE DESARROLLO TECNOLOGICO AGROPECUARIO");
		Escritorio.escribir(rp, "tipoFinanciacion", "COFINANCIACION");
		Escritorio.escribir(rp, "duracionMeses", "12");
		Escritorio.pulsar(p, "Guardar");
		Escritorio.pulsar(p, "Salir");
		Escritorio.enEDT(() -> null);
		// After saving, the main window's programa field shows the program title.
		assertEquals("Programa lacteo 6", Inicial.programa.getValor());
		// The project row links to the program and stores the codes of the chosen strategic line
		// and program.
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_PROYECTOS P, PRY_PROGRAMAS G WHERE P.PROGRAMA_MADR_ID = G.ID"
				+ " AND G.TITULO = 'Programa lacteo 6' AND P.LINEA_ESTRATEGICA = '20861' AND P.ENTIDAD = 6001 AND P.PROGRAMA = 220"));
	}

	@Test
	public void validarCodigoMadr() throws Exception {
		Programa forma = nuevo("Programa validado 6");
		RegistroVisualPrograma reg = (RegistroVisualPrograma) Escritorio.miembro(forma, "reg");
		// The response page holds this fragment for a known code; afterwards the record marks the
		// code as found and locks the code field.
		assertTrue(validar(reg, "MADR-2008-0101").editorPane.getText().contains("es un c"));
		assertTrue(reg.getExisteCodigo());
		assertFalse(reg.getCodigoMADR().isEnabled());
		Escritorio.pulsar(forma, "Guardar");
		Escritorio.enEDT(() -> { forma.dispose(); return null; });
		// The validated program is saved with its code and VALIDADO 'S'.
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_PROGRAMAS WHERE TITULO = 'Programa validado 6' AND CODIGO_MADR = 'MADR-2008-0101' AND VALIDADO = 'S'"));
	}

	@Test
	public void laRespuestaDelServidorSePuedeImprimir() throws Exception {
		Programa forma = nuevo("Programa impreso 6");
		VentanaRespuesta r = validar((RegistroVisualPrograma) Escritorio.miembro(forma, "reg"), "MADR-2008-0101");
		Escritorio.enEDT(() -> { forma.dispose(); return null; });
		// The response window offers its imprimir button among its buttons.
		assertTrue(Escritorio.botones(r).contains(r.imprimir));
	}

	@Test
	public void codigoDesconocidoYProgramaConProyectos() throws Exception {
		Programa forma = nuevo("Programa sin validar 6");
		RegistroVisualPrograma reg = (RegistroVisualPrograma) Escritorio.miembro(forma, "reg");
		// El título es requerido
		Escritorio.escribir(reg, "titulo", "");
		Escritorio.pulsar(forma, "Guardar");
		// An empty title is refused with this message; the title is then typed back.
		assertEquals("El campo T\u00edtulo del programa es requerido.\n", Escritorio.responder(null));
		Escritorio.escribir(reg, "titulo", "Programa sin validar 6");
		// Un código que el servidor no tiene: su página de ERROR, el programa sigue sin validar y no se guarda
		assertTrue(validar(reg, "MADR-1999-0000").editorPane.getText().contains("ERROR"));
		assertFalse(reg.getExisteCodigo());
		assertTrue(reg.getCodigoMADR().isEnabled());
		Escritorio.pulsar(forma, "Guardar");
		// Only the start of the message is checked; the save is refused and no row is written.
		assertTrue(Escritorio.responder(null).startsWith("No se puede grabar la informaci"));
		assertEquals(0, Escritorio.filas("SELECT COUNT(*) FROM PRY_PROGRAMAS WHERE TITULO = 'Programa sin validar 6'"));

		// Sin código se guarda; con un proyecto que lo usa ya no se puede borrar
		Escritorio.escribir(reg, "CodigoMADR", "");
		Escritorio.pulsar(forma, "Guardar");
		Escritorio.enEDT(() -> null);
		int id = Escritorio.filas("SELECT ID FROM PRY_PROGRAMAS WHERE TITULO = 'Programa sin validar 6'");
		// Fixed project 6001 refers to the program, so deleting the program is refused and its row
		// stays.
		Escritorio.sql("INSERT INTO PRY_PROYECTOS (ID, INSTITUCIONID, DESCRIPCION, PROGRAMA_MADR_ID) VALUES (6001, 20, 'Usa el programa 6', " + id + ")");
		Escritorio.pulsar(forma, "Eliminar registro");
		assertTrue(Escritorio.responder(null).startsWith("No se puede borrar el programa"));
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_PROGRAMAS WHERE ID = " + id));
		// Removes the project so fixed id 6001 is free again.
		Escritorio.sql("DELETE FROM PRY_PROYECTOS WHERE ID = 6001");
		Escritorio.enEDT(() -> { forma.dispose(); return null; });
	}
}
