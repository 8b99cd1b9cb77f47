/*
 * End-to-end tests of the Validate and Send window against a local HTTP server process that the
 * class starts once from stubs/StandIn.java, pointed at a temporary copy of stubs/data. The
 * process writes its output to a log file and stores each received submission under a "recibidos"
 * folder, which the tests read back. Each test builds its project rows with completo and the small
 * record helpers, then opens a Validar window and drives it through its buttons. validar and
 * respuesta poll for the page, dialog or reply window each button produces. The server URLs of
 * institution 1 are rewritten to the local port before any window reads them.
 */
package renvovo.validar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import conexion.ConexionHsqldb;
import conexion.ConexionHsqldbFD;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.FileInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ralvoto.SbRegistroHSQLDB;

import renvovo.Escritorio;
import renvovo.Inicial;
import renvovo.cobertura.RegistroCoberturaDB;
import renvovo.cronograma.RegistroCronogramaDB;
import renvovo.descripciones.RegistroDescripcionDB;
import renvovo.efectosambientales.RegistroEfectosAmbienteDB;
import renvovo.entidades.RegistroEntidadDB;
import renvovo.grupopry.RegistroGrupoProyectoDB;
import renvovo.impactos.RegistroImpactosProyectoDB;
import renvovo.palabrasclave.RegistroPalabrasClaveDB;
import renvovo.personal.RegistroPersonalDB;
import renvovo.proyecto.RegistroProyectoDB;
import renvovo.resultados.RegistroResultadosFormacionDB;
import renvovo.rolesentidades.RegistroRoleEntidadDB;
import renvovo.rubros.RegistroRubrosDB;
import renvovo.tipopersonal.RegistroTipoPersonalDB;

/**
 * Validar y Enviar (trabajos 56 a 59) contra el sustituto local del financiador (stubs/StandIn.java), que la
 * prueba arranca en un puerto libre con una copia de stubs/data; las URL de la copia de CFG apuntan a él.
 */
public class ValidarTest {

	/**
	 * Server process shared by every test; started in arrancar and stopped in parar.
	 */
	private static Process standin;

	/**
	 * Temporary copy of stubs/data that the server uses and writes received submissions into.
	 */
	private static Path datos;

	/**
	 * Log file for the server's combined output, a sibling of datos with a .log suffix; envios
	 * counts request lines in it.
	 */
	private static Path bitacora;

	/**
	 * Base URL of the running server, kept so one test can swap it out of the parameters and put
	 * it back.
	 */
	private static String url;

	@BeforeClass
	public static void arrancar() throws Exception {
		Escritorio.iniciar();
		// The basedir system property must be set or Paths.get fails; the copy lives under target.
		Path base = Paths.get(System.getProperty("basedir")), copia = base.resolve("stubs/data");
		datos = Files.createTempDirectory(base.resolve("target"), "standin-datos");
		bitacora = Paths.get(datos + ".log");
		try (Stream<Path> l = Files.walk(copia)) {
			// The cast lets the walk stream be used in a for-each loop, and the try-with-resources
			// closes it afterwards.
			for (Path p : (Iterable<Path>) l::iterator)
				if (!Files.isDirectory(p))
					Files.copy(p, Files.createDirectories(datos.resolve(copia.relativize(p).toString()).getParent()).resolve(p.getFileName().toString()));
		}
		int puerto;
		// Binding port 0 makes the system pick a free port; the socket is closed at once so the
		// server can bind it.
		try (ServerSocket s = new ServerSocket(0)) {
			puerto = s.getLocalPort();
		}
		// Launches the single-file Java source with the port and data folder as arguments.
		standin = new ProcessBuilder("java", base.resolve("stubs/StandIn.java").toString(), String.valueOf(puerto), datos.toString())
			.redirectErrorStream(true).redirectOutput(bitacora.toFile()).start();
		// Polls until a connection succeeds, about 30 seconds at most: the 301st failure (i ==
		// 300) rethrows the last IOException.
		for (int i = 0; ; i++) {
			try (Socket s = new Socket("127.0.0.1", puerto)) {
				break;
			} catch (java.io.IOException e) {
				if (i == 300)
					throw e;
				Thread.sleep(100);
			}
		}
		url = "http://127.0.0.1:" + puerto;
		// Points the main and alternate send URLs, and the two lookup URLs below, at the local
		// server for institution 1 only.
		ConexionHsqldb.conexion.getSentencia().executeUpdate("UPDATE FD_INSTITUCIONES SET URL_PRINCIPAL_FD = '" + url
			+ "/segcol/!enviar_xml.html', URL_ALTERNA_FD = '" + url + "/segcol2/!enviar_xml.html' WHERE INSTITUCION_ID = 1");
		ConexionHsqldb.conexion.getSentencia().executeUpdate("UPDATE FD_PARAMETROS SET VALOR = '" + url
			+ "/interscienti.war/services/IsExistCVService' WHERE INSTITUCION_ID = 1 AND PARAMETRO = 'URLCVLAC'");
		ConexionHsqldb.conexion.getSentencia().executeUpdate("UPDATE FD_PARAMETROS SET VALOR = '" + url
			+ "/interscienti.war/services/IsExistGrService' WHERE INSTITUCION_ID = 1 AND PARAMETRO = 'URLGRUPO'");
	}

	@AfterClass
	public static void parar() throws Exception {
		standin.destroy();
		standin.waitFor();
	}

	/** Guarda el registro como lo hace el bloque de su pantalla: llave de su secuencia e insertar. */
	private static String guardar(SbRegistroHSQLDB r) {
		// Takes the next key from the record's own sequence and inserts under it; the key is
		// returned so callers can link other rows to it.
		String llave = ConexionHsqldbFD.conexion_2.nextKey(r.getNombreSecuencia());
		ConexionHsqldbFD.conexion_2.insertar(r, llave);
		return llave;
	}

	private static void sql(String sentencia) throws Exception {
		ConexionHsqldbFD.conexion_2.getSentencia().executeUpdate(sentencia);
	}

	private static void persona(String nombres, String apellido, String documento) {
		// Adds one person to the current project with type 1082, the same value as the
		// personnel-type row that completo saves with quantity 1.
		RegistroPersonalDB p = new RegistroPersonalDB();
		p.nombres = nombres;
		p.primerApellido = apellido;
		p.fechaNacimiento = "01/02/1970";
		p.pais = 4;
		p.numeroIdentificacion = documento;
		p.sigla = "CC";
		p.vinculoProyecto = 1082;
		p.proyectoId = Inicial.getProyectoId();
		p.subProyectoId = -1;
		guardar(p);
	}

	private static void grupo(String codigo) {
		// Adds a group linked to the current project's entity.
		RegistroGrupoProyectoDB g = new RegistroGrupoProyectoDB();
		g.codigo_grupo = codigo;
		g.nombre_grupo = "Grupo " + codigo;
		g.entidadId = Inicial.getProyectoActual().entidad;
		g.finnal = "S";
		guardar(g);
	}

	/** Línea del rubro PERSONAL (1010) a cargo del rol dado: financiado, contrapartida en especie y en dinero. */
	private static void rubro(Integer rol, int financiado, int especie, int dinero) {
		// entidadId takes the role key; completo passes the executing role's key saved just
		// before.
		RegistroRubrosDB r = new RegistroRubrosDB();
		r.entidadId = rol;
		r.proyectoId = Inicial.getProyectoId();
		r.subProyectoId = -1;
		r.detallePresupuestoId = 1010;
		r.rubro = "PERSONAL";
		r.descripcion = "Investigador principal";
		r.financiado = String.valueOf(financiado);
		r.contrapartidaPropio = String.valueOf(especie);
		r.contrapartidaCompra = String.valueOf(dinero);
		r.contrapartidaArriendo = "0";
		guardar(r);
	}

	/** Proyecto nuevo de la convocatoria 101 con todas las partes que ella exige. */
	private static Integer completo(String titulo) throws Exception {
		// Project setup; the records below are saved one after another.
		Integer id = Escritorio.proyecto(titulo);
		RegistroEntidadDB e = new RegistroEntidadDB();
		e.descripcion = "Entidad de " + titulo;
		e.institucionId = 1;
		e.principal = "S";
		e.tipoidentificacionentidad = 1011;
		e.nit = "900123456";
		e.pais = 4;
		e.ciudad = 11001;
		e.email = "entidad@example.org";
		e.nombreRepresentante = "Ana G\u00f3mez";
		e.tipoIdRepresentante = 1012;
		e.numeroIdRepresentante = "5555";
		e.sector = 1001;
		e.tipoEntidad = 1011;
		Integer entidad = Integer.valueOf(guardar(e));
		RegistroProyectoDB p = Inicial.getProyectoActual();
		p.entidad = entidad;
		p.programa = 201;
		p.financiacion = "CF";
		ConexionHsqldbFD.conexion_2.actualizar(p);
		RegistroRoleEntidadDB rol = new RegistroRoleEntidadDB();
		rol.entidad = entidad;
		rol.role = 1001;
		rol.subProyectoId = -1;
		rol.descripcionRol = "EJECUTOR";
		rol.presupuesto = "S";
		rol.principal = "S";
		// The role key is kept so the budget line at the end can be charged to it.
		Integer ejecutor = Integer.valueOf(guardar(rol));
		RegistroTipoPersonalDB tipo = new RegistroTipoPersonalDB();
		tipo.tipoPersonal = 1082;
		tipo.cantidad = "1";
		tipo.proyectoId = id;
		tipo.subProyectoId = -1;
		// Quantity 1 matches the single person added next; partesRequeridasQueFaltanOSeCorrigen
		// breaks and repairs this count.
		guardar(tipo);
		persona("Jos\u00e9 Antonio", "P\u00e9rez", "12345678");
		RegistroPalabrasClaveDB clave = new RegistroPalabrasClaveDB();
		clave.palabras = "innovaci\u00f3n";
		clave.proyectoId = id;
		guardar(clave);
		RegistroCoberturaDB cobertura = new RegistroCoberturaDB();
		cobertura.porcentaje = "100";
		cobertura.proyectoId = id;
		cobertura.subProyectoId = -1;
		guardar(cobertura);
		// Saves one description for each type from 1501 to 1503.
		for (int tipoDescripcion = 1501; tipoDescripcion <= 1503; tipoDescripcion++) {
			RegistroDescripcionDB d = new RegistroDescripcionDB();
			d.descripcion = "Texto " + tipoDescripcion;
			d.proyectoId = id;
			d.subProyectoId = -1;
			d.tipoDescripcionId = tipoDescripcion;
			guardar(d);
		}
		RegistroCronogramaDB cronograma = new RegistroCronogramaDB();
		cronograma.numeroActividad = "1";
		cronograma.actividad = "Primera actividad";
		cronograma.semanaMeses = "Meses";
		guardar(cronograma);
		RegistroEfectosAmbienteDB efecto = new RegistroEfectosAmbienteDB();
		efecto.aspecto = 1181;
		efecto.efectoEjecucion = "Ninguno";
		guardar(efecto);
		RegistroResultadosFormacionDB resultado = new RegistroResultadosFormacionDB();
		resultado.formacion = 1137;
		resultado.personas = "1";
		resultado.proyectoId = id;
		resultado.subProyectoId = -1;
		guardar(resultado);
		RegistroImpactosProyectoDB impacto = new RegistroImpactosProyectoDB();
		impacto.descripcion = "Mayor productividad";
		impacto.proyectoId = id;
		impacto.subProyectoId = -1;
		guardar(impacto);
		// Financed 600000 of a 1000000 total is 60%, under both the 80% item cap and the 70% call
		// cap that limitesDelPresupuesto names.
		rubro(ejecutor, 600000, 200000, 200000);
		return id;
	}

	private static Validar abrir() throws Exception {
		// Builds the window directly on the event thread instead of going through the menu.
		return Escritorio.enEDT(() -> new Validar("roles"));
	}

	/** Pulsa Validar; devuelve el mensaje de éxito o, si hubo errores, la página de errores que se abrió en el navegador. */
	private static String validar(Validar v) throws Exception {
		// The existence of this file is taken as the sign that a page was opened; deleting it
		// first keeps an earlier run's page from being read.
		Path abiertos = Paths.get("abiertos.txt");
		Files.deleteIfExists(abiertos);
		Escritorio.pulsar(v, "Validar");
		// Polls for up to 60 seconds (600 × 100 ms). The errors page is read as ISO-8859-1; a
		// message dialog means success and is answered.
		for (int i = 0; i < 600; i++) {
			if (Files.exists(abiertos))
				return new String(Files.readAllBytes(Paths.get(Escritorio.abierto())), "ISO-8859-1");
			if (dialogo(JOptionPane.class) != null)
				return Escritorio.responder(null);
			Thread.sleep(100);
		}
		throw new AssertionError("Validar no respondió");
	}

	/** El componente de la clase dada dentro de un diálogo que se está mostrando, o null. */
	private static <T> T dialogo(Class<T> clase) {
		// Scans every showing JDialog and returns the first component of the class that
		// Escritorio.buscar finds.
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing() && Escritorio.buscar((JDialog) w, clase) != null)
				return Escritorio.buscar((JDialog) w, clase);
		return null;
	}

	/**
	 * Depth-first search in component order: a match is added before anything inside it.
	 */
	private static <T> List<T> todos(Container c, Class<T> clase) {
		List<T> lista = new ArrayList<>();
		for (Component hijo : c.getComponents()) {
			if (clase.isInstance(hijo))
				lista.add(clase.cast(hijo));
			if (hijo instanceof Container)
				lista.addAll(todos((Container) hijo, clase));
		}
		return lista;
	}

	/**
	 * Only the selected state changes; unlike doClick, setSelected fires no ActionEvent.
	 */
	private static void marcar(Validar v, String texto) throws Exception {
		for (AbstractButton b : Escritorio.botones(v))
			if (texto.equals(b.getText()))
				Escritorio.enEDT(() -> { b.setSelected(true); return null; });
	}

	private static void claves(Validar v, String clave, String confirmar) throws Exception {
		// Relies on component order: the first password field is the password and the second is
		// the confirmation.
		List<JPasswordField> campos = todos(v.getContentPane(), JPasswordField.class);
		Escritorio.enEDT(() -> {
			campos.get(0).setText(clave);
			campos.get(1).setText(confirmar);
			return null;
		});
	}

	/** Pulsa el botón de envío dado, espera la ventana de la respuesta del servidor y devuelve el texto que muestra. */
	private static String respuesta(Validar v, String boton) throws Exception {
		Escritorio.pulsar(v, boton);
		VentanaRespuesta r = Escritorio.esperar(VentanaRespuesta.class);
		String texto = "";
		// Waits up to 10 seconds for the reply text to become non-empty, then closes the window so
		// the next wait finds a new one.
		for (int i = 0; i < 100 && texto.isEmpty(); i++) {
			Thread.sleep(100);
			texto = Escritorio.enEDT(() -> r.editorPane.getDocument().getText(0, r.editorPane.getDocument().getLength()).trim());
		}
		Escritorio.enEDT(() -> { r.dispose(); return null; });
		return texto;
	}

	/** Peticiones que llegaron al sustituto por la ruta dada (su bitácora). */
	private static long envios(String ruta) throws Exception {
		// Counts log lines that contain the path, so a count taken before and after an action
		// shows how many requests it sent.
		return Files.readAllLines(bitacora).stream().filter(l -> l.contains(ruta)).count();
	}

	private static Properties radicado(String titulo) throws Exception {
		// Each submission has its own folder holding datos.properties; the folder path is added as
		// "dir" because its name is the filing number.
		try (Stream<Path> l = Files.list(datos.resolve("recibidos"))) {
			for (Path dir : (Iterable<Path>) l::iterator) {
				Properties d = new Properties();
				try (FileInputStream i = new FileInputStream(dir.resolve("datos.properties").toFile())) {
					d.load(i);
				}
				if (titulo.equals(d.getProperty("TITULO"))) {
					d.setProperty("dir", dir.toString());
					return d;
				}
			}
		}
		throw new AssertionError("El sustituto no radicó " + titulo);
	}

	@Test
	public void validaUnProyectoConFaltasYUnoCompleto() throws Exception {
		Escritorio.proyecto("Validar 12 con faltas");
		// The first project has only a title, so validation must report missing keywords, budget
		// and roles.
		Validar v = Escritorio.abrir(Inicial.menu.menuReportes.menuItemValidar, Validar.class);
		// Cancelar se ve entero en la ventana, a su ancho
		JButton cancelar = Escritorio.propio(v, "cancelar");
		// The button's visible rectangle equals its size only when no part of it is clipped.
		assertEquals(cancelar.getSize(), cancelar.getVisibleRect().getSize());
		assertTrue(cancelar.getWidth() >= cancelar.getPreferredSize().width);
		// y Consultar, a su ancho, queda después del texto de su etiqueta
		JButton consultar = Escritorio.propio(v, "Consultarenvio");
		javax.swing.JLabel etiqueta = Escritorio.propio(v, "convocatoria");
		assertTrue(consultar.getWidth() >= consultar.getPreferredSize().width && consultar.getX() >= etiqueta.getX() + etiqueta.getPreferredSize().width);
		String errores = validar(v);
		assertTrue(errores.contains("<h3>Validar 12 con faltas</h3>"));
		assertTrue(errores.contains("NO EXISTEN REGISTROS DE PALABRAS CLAVES"));
		assertTrue(errores.contains("NO EXISTEN REGISTROS DE PRESUPUESTO"));
		assertTrue(errores.contains("NO EXISTEN REGISTROS DE ROLES ENTIDADES"));
		// After errors the password field stays disabled; after a clean validation it is enabled,
		// which Enviar needs.
		assertFalse(todos(v.getContentPane(), JPasswordField.class).get(0).isEnabled());
		Escritorio.enEDT(() -> { v.dispose(); return null; });

		completo("Validar 12 completo");
		Validar w = abrir();
		assertEquals("El proyecto fue validado sin errores.", validar(w));
		assertTrue(todos(w.getContentPane(), JPasswordField.class).get(0).isEnabled());
		Escritorio.enEDT(() -> { w.dispose(); return null; });
	}

	@Test
	public void consultaHojasDeVidaYGruposEnElSustituto() throws Exception {
		// Pedro with document 999 and group COL9999999 are expected to be unknown to the server,
		// while the first person and COL0012345 are known.
		Integer id = completo("Validar 12 hojas de vida");
		persona("Pedro", "Ruiz", "999");
		grupo("COL0012345");
		grupo("COL9999999");
		Validar v = abrir();
		marcar(v, "Validar hojas de vida.");
		marcar(v, "Validar grupos del proyecto.");
		String errores = validar(v);
		assertTrue(errores, errores.contains("NO EXISTE HOJA DE VIDA EN SCIENTI DE Pedro Ruiz."));
		assertFalse(errores.contains("Jos"));
		// The expected text is matched character for character, two spaces included.
		assertTrue(errores.contains("NO EXISTE GRUPO EN SCIENTI CON EL CODIGO  COL9999999."));
		assertFalse(errores.contains("COL0012345"));
		// Sin la persona y el grupo que no están, la misma ventana valida sin errores
		sql("DELETE FROM PRY_PERSONAL WHERE PROYECTOID = " + id + " AND NOMBRES = 'Pedro'");
		sql("DELETE FROM PRY_GRUPOS WHERE PROYECTOID = " + id + " AND CODIGO_GRUPO = 'COL9999999'");
		assertEquals("El proyecto fue validado sin errores.", validar(v));
		Escritorio.enEDT(() -> { v.dispose(); return null; });
	}

	@Test
	public void scientiSinRespuestaNoDaLosGruposNiLasHojasDeVidaPorInexistentes() throws Exception {
		completo("Validar 12 sin scienti");
		grupo("COL0012345");
		int cerrado;
		// A port freed right after binding has nothing listening, so lookups to it fail to
		// connect.
		try (ServerSocket s = new ServerSocket(0)) {
			cerrado = s.getLocalPort();
		}
		String sql = "UPDATE FD_PARAMETROS SET VALOR = REPLACE(VALOR, '%s', '%s') WHERE INSTITUCION_ID = 1 AND PARAMETRO IN ('URLCVLAC', 'URLGRUPO')";
		// REPLACE swaps only the host part of the two lookup URLs.
		ConexionHsqldb.conexion.getSentencia().executeUpdate(String.format(sql, url, "http://127.0.0.1:" + cerrado));
		Validar v;
		try {
			v = abrir();
		} finally {
			// The URLs are restored as soon as the window exists, so the test expects the window
			// to read them while it is built.
			ConexionHsqldb.conexion.getSentencia().executeUpdate(String.format(sql, "http://127.0.0.1:" + cerrado, url));
		}
		marcar(v, "Validar hojas de vida.");
		marcar(v, "Validar grupos del proyecto.");
		String errores = validar(v);
		// A failed connection must give a could-not-consult message, not report the group and CVs
		// as missing.
		assertTrue(errores, errores.contains("NO SE PUDO CONSULTAR EN SCIENTI LOS GRUPOS DEL PROYECTO."));
		assertFalse(errores.contains("NO EXISTE GRUPO"));
		assertTrue(errores.contains("NO SE PUDO CONSULTAR EN SCIENTI LAS HOJAS DE VIDA DEL PERSONAL."));
		assertFalse(errores.contains("NO EXISTE HOJA DE VIDA"));
		Escritorio.enEDT(() -> { v.dispose(); return null; });
	}

	@Test
	public void enviaElProyectoConSuClave() throws Exception {
		completo("Validar 12 env\u00edo");
		Validar v = abrir();
		// Validation runs first because a clean validation is what enables the password fields.
		validar(v);
		claves(v, "clave12", "clave13");
		Escritorio.pulsar(v, "Enviar");
		// Mismatched passwords are answered with a dialog before any request is sent.
		assertEquals("Los campos contrase\u00f1a y confirmar no coinciden, Corrija.", Escritorio.responder(null));
		claves(v, "clave12", "clave12");
		String texto = respuesta(v, "Enviar");
		Properties d = radicado("Validar 12 env\u00edo");
		// The reply names the filing number, which is the name of the folder the server created.
		assertTrue(texto, texto.contains("El proyecto fue radicado con el n\u00famero " + Paths.get(d.getProperty("dir")).getFileName() + "."));
		assertTrue(new String(Files.readAllBytes(Paths.get("img/respuesta.html"))).contains("Validar 12 env&#237;o"));
		assertTrue(new String(Files.readAllBytes(Paths.get(d.getProperty("dir"), "formulario.xml")), "ISO-8859-1")
			.contains("Entidad de Validar 12 env\u00edo"));
		Escritorio.enEDT(() -> { v.dispose(); return null; });
	}

	@Test
	public void enviaUnAdjuntoJuntoAlProyecto() throws Exception {
		completo("Validar 12 adjunto");
		Validar v = abrir();
		validar(v);
		claves(v, "clave12", "clave12");
		// The project is filed first, since the attachment goes to an already filed project.
		respuesta(v, "Enviar");
		// The UTF-8 text is 19 bytes: 18 single-byte characters plus one two-byte character, the
		// number the reply must report.
		Path archivo = Files.write(Paths.get("carta-12.txt"), "Carta de intenci\u00f3n".getBytes("UTF-8"));
		Escritorio.pulsar(v, "Enviar Adjunto");
		assertEquals("No se ha seleccionado un archivo para ser enviado. ", Escritorio.responder(null));
		Escritorio.pulsar(v, "Adjuntar Archivo");
		archivoAdjunto a = Escritorio.esperar(archivoAdjunto.class);
		Escritorio.pulsar(a, "Seleccionar Archivo");
		JFileChooser selector = null;
		// Waits up to 10 seconds for the file chooser dialog; the sleep runs as the loop's update
		// step.
		for (int i = 0; i < 100 && selector == null; i++, Thread.sleep(100))
			selector = dialogo(JFileChooser.class);
		JFileChooser elegir = selector;
		Escritorio.enEDT(() -> {
			elegir.setSelectedFile(archivo.toAbsolutePath().toFile());
			elegir.approveSelection();
			return null;
		});
		Escritorio.pulsar(a, "Aceptar");
		String texto = respuesta(v, "Enviar Adjunto");
		assertTrue(texto, texto.contains("Se recibi\u00f3 el archivo carta-12.txt (19 bytes) para el proyecto radicado"));
		assertTrue(new String(Files.readAllBytes(Paths.get("img/respuestaAdjunto.html"))).contains("Se recibi&oacute; el archivo"));
		Path recibido = Paths.get(radicado("Validar 12 adjunto").getProperty("dir"), "adjuntos", "carta-12.txt");
		// The bytes stored by the server must equal those sent.
		assertArrayEquals(Files.readAllBytes(archivo), Files.readAllBytes(recibido));
		Escritorio.enEDT(() -> { a.dispose(); v.dispose(); return null; });
	}

	@Test
	public void partesRequeridasQueFaltanOSeCorrigen() throws Exception {
		Integer id = completo("Validar 12 partes");
		// Removing description type 1502 leaves the set of descriptions incomplete.
		sql("DELETE FROM PRY_DESCRIPCIONES WHERE PROYECTOID = " + id + " AND TIPODESCRIPCIONID = 1502");
		// Coverage at 60% makes the locations total fall short of 100%.
		sql("UPDATE PRY_COBERTURAS SET PORCENTAJE = '60' WHERE PROYECTOID = " + id);
		// A second person makes two people against the quantity 1 saved by completo; setting the
		// quantity to 2 below repairs this.
		persona("Luis", "Mora", "777");
		Validar v = abrir();
		String errores = validar(v);
		assertTrue(errores.contains("FALTA INGRESAR DESCRIPCIONES AL PROYECTO"));
		assertTrue(errores.contains("EL PORCENTAJE DE LUGARES DE EJECUCI&Oacute;N DEBE SUMAR 100%"));
		assertTrue(errores.contains("LA CANTIDAD DE RECURSO HUMANO NO COINCIDE CON GENERALIDADES DEL PERSONAL"));
		// Corregidas, la misma ventana valida sin errores
		RegistroDescripcionDB d = new RegistroDescripcionDB();
		d.descripcion = "Justificaci\u00f3n";
		d.proyectoId = id;
		d.subProyectoId = -1;
		d.tipoDescripcionId = 1502;
		guardar(d);
		sql("UPDATE PRY_COBERTURAS SET PORCENTAJE = '100' WHERE PROYECTOID = " + id);
		sql("UPDATE PRY_TIPO_PERSONAL SET CANTIDAD = '2' WHERE PROYECTOID = " + id);
		assertEquals("El proyecto fue validado sin errores.", validar(v));
		Escritorio.enEDT(() -> { v.dispose(); return null; });
	}

	@Test
	public void camposRequeridosDeLaConvocatoria() throws Exception {
		completo("Validar 12 requeridos");
		// La convocatoria exige el título, que está, y el propósito, que falta
		ConexionHsqldb.conexion.getSentencia().executeUpdate("INSERT INTO FD_CAMPOS VALUES(1,101,'C.020.010','020','010','S','S','Generalidades Proyecto','Titulo')");
		ConexionHsqldb.conexion.getSentencia().executeUpdate("INSERT INTO FD_CAMPOS VALUES(1,101,'C.020.020','020','020','S','S','Generalidades Proyecto','Proposito')");
		try {
			Validar v = abrir();
			String errores = validar(v);
			assertTrue(errores, errores.contains("<h3>Validar 12 requeridos</h3>"));
			assertTrue(errores.contains("EL CAMPO Generalidades Proyecto - Proposito ES REQUERIDO PARA ESTA CONVOCATORIA"));
			assertFalse(errores.contains("Titulo"));
			Escritorio.enEDT(() -> { v.dispose(); return null; });
		} finally {
			// Removes the inserted rows even if an assertion fails, so later tests see call 101
			// without them.
			ConexionHsqldb.conexion.getSentencia().executeUpdate("DELETE FROM FD_CAMPOS WHERE CONVOCATORIA_ID = 101 AND OBLIGATORIO = 'S'");
		}
	}

	@Test
	public void limitesDelPresupuesto() throws Exception {
		Integer id = completo("Validar 12 presupuesto");
		Validar v = abrir();
		// PERSONAL financiado al 85 % (tope del rubro 80 %); con MATERIALES el total queda dentro de la convocatoria
		sql("UPDATE PRY_RUBROS SET FINANCIADO = '850000', CONTRAPARTIDAPROPIO = '75000', CONTRAPARTIDACOMPRA = '75000' WHERE PROYECTOID = " + id);
		// Reads back the role key that completo charged the first line to.
		Integer rol = Escritorio.filas("SELECT MAX(ENTIDADID) FROM PRY_RUBROS WHERE PROYECTOID = " + id);
		rubro(rol, 0, 200000, 300000);
		sql("UPDATE PRY_RUBROS SET DETALLEPRESUPUESTOID = 1030, RUBRO = 'MATERIALES E INSUMOS' WHERE PROYECTOID = " + id + " AND FINANCIADO = '0'");
		String errores = validar(v);
		// PERSONAL is 850000 of 1000000, 85% against its 80% cap, while the project total is
		// 1500000 and its financed share is about 57%.
		assertTrue(errores.contains("EL RUBRO PERSONAL NO TIENE VALORES V&Aacute;LIDOS EN SUS PORCENTAJES. EL PORCENTAJE M&Aacute;XIMO A FINANCIAR ES DE 80%"));
		assertFalse(errores.contains("GLOBALES"));
		// Otra vez en la misma ventana: el rubro se revisa de nuevo
		assertTrue(validar(v).contains("EL PORCENTAJE M&Aacute;XIMO A FINANCIAR ES DE 80%"));
		// Topes de la convocatoria: financiado 70 %, contrapartida en dinero 30 %, monto 500 millones
		sql("UPDATE PRY_RUBROS SET FINANCIADO = '750000', CONTRAPARTIDAPROPIO = '0', CONTRAPARTIDACOMPRA = '250000' WHERE PROYECTOID = " + id + " AND FINANCIADO = '850000'");
		sql("UPDATE PRY_RUBROS SET CONTRAPARTIDAPROPIO = '0', CONTRAPARTIDACOMPRA = '0' WHERE PROYECTOID = " + id + " AND FINANCIADO = '0'");
		errores = validar(v);
		assertTrue(errores.contains("EL PORCENTAJE A FINANCIAR 75"));
		assertTrue(errores.contains("SOBREPASA EL TOPE M&Aacute;XIMO A FINANCIAR PARA LA CONVOCATORIA"));
		// Financed becomes 60%, so this case triggers only the message about the cash counterpart.
		sql("UPDATE PRY_RUBROS SET FINANCIADO = '600000', CONTRAPARTIDAPROPIO = '350000', CONTRAPARTIDACOMPRA = '50000' WHERE PROYECTOID = " + id + " AND FINANCIADO = '750000'");
		assertTrue(validar(v).contains("EL PORCENTAJE DE CONTRAPARTIDA EN DINERO ES 12"));
		// Totals become 600 million financed of 1500 million, 40%, with 750 million in cash, so
		// only the 500 million amount cap is exceeded.
		sql("UPDATE PRY_RUBROS SET FINANCIADO = '600000000', CONTRAPARTIDAPROPIO = '150000000', CONTRAPARTIDACOMPRA = '150000000' WHERE PROYECTOID = " + id + " AND FINANCIADO = '600000'");
		sql("UPDATE PRY_RUBROS SET CONTRAPARTIDACOMPRA = '600000000' WHERE PROYECTOID = " + id + " AND FINANCIADO = '0'");
		assertTrue(validar(v).contains("EL VALOR A FINANCIAR 600000000 SUPERA EL MONTO M&Aacute;XIMO A FINANCIAR, EL CUAL ES 500000000"));
		Escritorio.enEDT(() -> { v.dispose(); return null; });
	}

	@Test
	public void claveRechazadaYEnvioPorLaUrlAlterna() throws Exception {
		completo("Validar 12 clave");
		Validar v = abrir();
		validar(v);
		// Each case is the two password entries and the exact dialog text expected: empty, 11
		// characters, a hyphen, and a non-ASCII letter.
		String[][] casos = {
			{"", "", "Los campos de contrase\u00f1a son requeridos.\nIngrese estos valores."},
			{"clave12345X", "clave12345X", "La contrase\u00f1a no puede ser superior a 10 caracteres.\nCorrija estos valores."},
			{"clave-12", "clave-12", "Los caracteres v\u00e1lidos para la contrase\u00f1a son n\u00fameros o letras \u00fanicamente. Corrija."},
			{"clave\u00f112", "clave\u00f112", "Los caracteres v\u00e1lidos para la contrase\u00f1a son n\u00fameros o letras \u00fanicamente. Corrija."}};
		long antes = envios("!enviar_xml.html");
		for (String[] caso : casos) {
			claves(v, caso[0], caso[1]);
			Escritorio.pulsar(v, "Enviar");
			assertEquals(caso[2], Escritorio.responder(null));
		}
		// An unchanged count shows that each rejected password stopped the send before any request
		// was made.
		assertEquals(antes, envios("!enviar_xml.html"));
		claves(v, "Clave1234", "Clave1234");
		marcar(v, "URL alterna");
		assertTrue(respuesta(v, "Enviar").contains("El proyecto fue radicado"));
		radicado("Validar 12 clave");
		// With the alternate URL checked, exactly one request reaches the second path.
		assertEquals(1, envios("/segcol2/!enviar_xml.html"));
		Escritorio.enEDT(() -> { v.dispose(); return null; });
	}
}
