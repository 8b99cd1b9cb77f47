/*
 * Tests importing an entity from a server into institution 20. Setup copies stub data into a
 * temporary folder, adds one more entity file and starts the stub as a separate Java process on a
 * free port. It then saves the URLVALENT parameter and points it at that process. Teardown
 * restores the parameter, stops the process and returns to institution 1. The test imports a known
 * code, tries an unknown one and imports the added entity, then checks the stored rows and, after
 * closing, the status bar.
 */
package renvovo.importarEntidad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import conexion.ConexionHsqldb;
import renvovo.Escritorio;
import renvovo.Inicial;
import renvovo.entidades.Entidades;
import renvovo.entidades.RegistroVisualEntidad;

/**
 * Importar una entidad desde el servidor (trabajo 10): el botón de la pantalla de entidades (institución 20)
 * abre ImportarEntidad, que consulta el sustituto local del servidor arrancado en un puerto libre.
 */
public class ImportarEntidadTest {

	/**
	 * Kept so that teardown can destroy the process.
	 */
	private static Process sustituto;

	/**
	 * The parameter's original value, restored in teardown.
	 */
	private static String url;

	/**
	 * One WHERE condition shared by the read, the redirect and the restore of the parameter.
	 */
	private static final String PARAMETRO = "INSTITUCION_ID = 20 AND PARAMETRO = 'URLVALENT'";

	@BeforeClass
	public static void arrancar() throws Exception {
		Escritorio.iniciar();
		// Copia de stubs/data con una segunda entidad, sin página web, para ver que no hereda la de la primera
		Path base = Paths.get(System.getProperty("user.dir")).getParent().getParent();
		Path datos = Files.createTempDirectory("sustituto5");
		Path stubs = base.resolve("stubs/data");
		// Files.walk lists a folder before its contents, so each directory exists before files are
		// copied into it; try-with-resources closes the stream.
		try (Stream<Path> s = Files.walk(stubs)) {
			for (Path p : s.collect(Collectors.toList()))
				if (Files.isDirectory(p))
					Files.createDirectories(datos.resolve(stubs.relativize(p).toString()));
				else
					Files.copy(p, datos.resolve(stubs.relativize(p).toString()));
		}
		// This file holds only DESCRIPCION and NIT, so importing 5002 must leave WEBSITE and the
		// representative null.
		Files.write(datos.resolve("entidades/5002.properties"), "DESCRIPCION=Cooperativa del Sur 5\nNIT=800555444\n".getBytes());
		int puerto;
		// A socket bound to port 0 gets a free port from the system and is closed at once, so the
		// stub can take that port.
		try (ServerSocket s = new ServerSocket(0)) {
			puerto = s.getLocalPort();
		}
		// The java launcher runs the stub source file directly, with the port and the data folder
		// as arguments; stderr is merged into stdout.
		sustituto = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				base.resolve("stubs/StandIn.java").toString(), String.valueOf(puerto), datos.toString())
				.redirectErrorStream(true).start();
		// Reading one line blocks until the stub writes output, so setup waits for it before going
		// on.
		new BufferedReader(new InputStreamReader(sustituto.getInputStream())).readLine();
		java.sql.ResultSet r = ConexionHsqldb.conexion.getSentencia().executeQuery("SELECT VALOR FROM FD_PARAMETROS WHERE " + PARAMETRO);
		r.next();
		url = r.getString(1);
		// The parameter now points at the local stub, keeping the institucion=20 query.
		ConexionHsqldb.conexion.getSentencia().executeUpdate("UPDATE FD_PARAMETROS SET VALOR = 'http://127.0.0.1:" + puerto
				+ "/segcol/!consultar_entidad.xml?institucion=20' WHERE " + PARAMETRO);
		Escritorio.institucion(20);
		Escritorio.proyecto("Programa con entidad importada (5)");
	}

	@AfterClass
	public static void volver() throws Exception {
		ConexionHsqldb.conexion.getSentencia().executeUpdate("UPDATE FD_PARAMETROS SET VALOR = '" + url + "' WHERE " + PARAMETRO);
		sustituto.destroy();
		Escritorio.institucion(1);
	}

	static int entidades() throws Exception {
		return Escritorio.filas("SELECT COUNT(*) FROM PRY_ENTIDADES WHERE INSTITUCIONID = 20");
	}

	/** Escribe el código, pulsa "Adicionar Entidad" y devuelve la respuesta del diálogo. */
	static String adicionar(ImportarEntidad d, String codigo) throws Exception {
		// The code is typed and the button clicked in a single event-thread task.
		Escritorio.enEDT(() -> {
			Escritorio.buscar(d, JTextField.class).setText(codigo);
			boton(d, "Adicionar Entidad").doClick();
			return null;
		});
		// The reply is taken from the first label in the dialog's content pane; if there is no
		// label, the result is null.
		for (java.awt.Component c : d.getContentPane().getComponents())
			if (c instanceof JLabel)
				return ((JLabel) c).getText();
		return null;
	}

	/**
	 * Matches a button by its text or by an icon description that ends with texto; String.valueOf
	 * turns a null description into "null" instead of failing. If no button matches, an
	 * AssertionError is thrown.
	 */
	static AbstractButton boton(java.awt.Container c, String texto) {
		for (AbstractButton b : Escritorio.botones(c))
			if (texto.equals(b.getText()) || b.getIcon() instanceof ImageIcon
					&& String.valueOf(((ImageIcon) b.getIcon()).getDescription()).endsWith(texto))
				return b;
		throw new AssertionError("No hay botón " + texto);
	}

	@Test
	public void importaLaEntidadQueElServidorConoceYNoLaQueNo() throws Exception {
		Escritorio.lanzar(() -> Inicial.menu.menuEntidad.menuItemDatosEntidad.doClick());
		final Entidades f = Escritorio.esperar(Entidades.class);
		// Con el botón de importar la fila cabe: el nombre conserva su ancho
		assertEquals(600, ((RegistroVisualEntidad) f.getBloqueActual().getRegistrosVisuales().get(0)).getNombre().getWidth());
		// The import button shows only an icon, so it is found by the icon's file name.
		Escritorio.lanzar(boton(f, "SBimportar.png")::doClick);
		final ImportarEntidad d = Escritorio.esperar(ImportarEntidad.class);
		Escritorio.enEDT(() -> null);
		// The entities screen stays disabled while the dialog is open.
		assertFalse(f.isEnabled());
		int antes = entidades();

		assertTrue(adicionar(d, "1001").contains("YA FUE COPIADA AL FORMULARIO"));
		// A known code adds exactly one entity row, with the fields checked below.
		assertEquals(antes + 1, entidades());
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_ENTIDADES WHERE INSTITUCIONID = 20"
				+ " AND NIT = '900123456' AND DESCRIPCION = 'Corporaci\u00f3n Agroindustrial del Llano S.A.'"
				+ " AND WEBSITE = 'www.agrollano.example' AND NOMBREREPRESENTANTE = 'Mar\u00eda Fernanda G\u00f3mez'"));

		assertTrue(adicionar(d, "999").contains("LA ENTIDAD CONSULTADA NO FUE ENCONTRADA."));
		// An unknown code leaves the count unchanged.
		assertEquals(antes + 1, entidades());

		// La segunda entidad trae solo lo suyo, nada de la respuesta anterior
		assertTrue(adicionar(d, "5002").contains("YA FUE COPIADA AL FORMULARIO"));
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_ENTIDADES WHERE INSTITUCIONID = 20"
				+ " AND DESCRIPCION = 'Cooperativa del Sur 5' AND NIT = '800555444' AND WEBSITE IS NULL AND NOMBREREPRESENTANTE IS NULL"));

		// Cerrar vuelve a la lista de entidades, que ya las cuenta y muestra la última
		Escritorio.enEDT(() -> { boton(d, "Cerrar").doClick(); return null; });
		assertTrue(f.isEnabled() && !d.isShowing());
		String n = String.valueOf(entidades());
		// The status bar shows the last of n records, for example "Registro 7 De 7" with seven
		// entities.
		assertEquals("Registro " + n + " De " + n, ((JLabel) f.getBarraEstado().getComponent(1)).getText().trim());
		f.dispose();
	}
}
