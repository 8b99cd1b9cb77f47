/*
 * Exercises Formulario2004.actualizaBD, which offers to import an earlier HSQLDB copy found in
 * ~/backup/dat when the ACTUALIZAR table is empty. copia() builds that copy from the DAT script
 * under formulario/ and starts its sequences where the live database has them. Each test empties
 * ACTUALIZAR, runs actualizaBD on its own thread, answers the dialog through Escritorio.responder
 * and waits with a bounded join. Cleanup shuts the copy down, deletes the backup folder and
 * empties ACTUALIZAR again.
 */
package renvovo.copiaBasesdeSatos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import conexion.ConexionHsqldbFD;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.UIManager;

import org.junit.Test;

import renvovo.Escritorio;
import renvovo.Formulario2004;
import renvovo.Inicial;

/** Job 2: al arrancar con ACTUALIZAR vacía y una copia en ~/backup/dat, el programa ofrece importarla una vez. */
public class CopiaBDTest {

	/**
	 * The backup folder in the user's home directory; both the copied files and the JDBC URL are
	 * derived from it.
	 */
	private static final File CARPETA = new File(System.getProperty("user.home"), "backup");

	/**
	 * An HSQLDB file URL, so the database named dat in this folder is opened from dat.script and
	 * related files.
	 */
	private static final String URL = "jdbc:hsqldb:file:" + new File(CARPETA, "dat").getAbsolutePath();

	/** La copia en ~/backup: la base DAT que trae formulario/, con sus secuencias por donde las tiene esta base, como en una copia ya usada (la importación las trae). */
	private static Statement copia() throws Exception {
		CARPETA.mkdirs();
		// Files.copy throws if the target already exists, so each test relies on the previous
		// cleanup having deleted the folder.
		Files.copy(Paths.get("..", "..", "formulario", "dat2", "DAT.script"), new File(CARPETA, "dat.script").toPath());
		Statement copia = DriverManager.getConnection(URL, "FD", "<password>").createStatement();
		// Reads every sequence's START_WITH from the live database and restarts the same sequence
		// in the copy at that value.
		ResultSet secuencias = ConexionHsqldbFD.conexion_2.getSentencia().executeQuery("SELECT SEQUENCE_NAME, START_WITH FROM INFORMATION_SCHEMA.SYSTEM_SEQUENCES");
		while (secuencias.next())
			copia.execute("ALTER SEQUENCE " + secuencias.getString(1) + " RESTART WITH " + secuencias.getString(2));
		return copia;
	}

	private static void borrarCopia() throws Exception {
		DriverManager.getConnection(URL, "FD", "<password>").createStatement().execute("SHUTDOWN");
		for (File f : CARPETA.listFiles())
			f.delete();
		CARPETA.delete();
		// Resets ACTUALIZAR to empty after the test, after the copy is shut down and its files are
		// removed.
		ConexionHsqldbFD.conexion_2.getSentencia().executeUpdate("DELETE FROM ACTUALIZAR");
	}

	@Test
	public void alPrimerArranqueImportaLaCopiaPreviaUnaSolaVez() throws Exception {
		Escritorio.iniciar();
		String elegido = Inicial.proyecto.getActualID();
		// La copia es una base DAT de este programa (la que trae formulario/) con un proyecto y su palabra clave
		Statement copia = copia();
		copia.execute("ALTER SEQUENCE SEQ_PRY_PROYECTOS RESTART WITH 13002");
		copia.execute("INSERT INTO PRY_PROYECTOS(ID, INSTITUCIONID, DESCRIPCION) VALUES (13001, 1, 'Proyecto de la copia previa')");
		copia.execute("INSERT INTO PRY_PALABRAS_CLAVES VALUES (13001, 'copia', 13001)");
		// SHUTDOWN closes the copy and writes its files, so actualizaBD can open them.
		copia.execute("SHUTDOWN");
		// An empty ACTUALIZAR is what makes the startup offer the import.
		ConexionHsqldbFD.conexion_2.getSentencia().executeUpdate("DELETE FROM ACTUALIZAR");
		try {
			Thread arranque = new Thread(Formulario2004::actualizaBD);
			arranque.start();
			// Answers with the look-and-feel's own Yes text and checks that the prompt begins with
			// the import question.
			assertTrue(Escritorio.responder(UIManager.getString("OptionPane.yesButtonText"))
					.startsWith("Se ha encontrado una copia previa de su base de datos. \n\u00bfdesea importar esta informaci\u00f3n?"));
			// The 30-second join bounds the wait if the import hangs.
			arranque.join(30000);
			assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_PROYECTOS WHERE ID = 13001 AND INSTITUCIONID = 1 AND DESCRIPCION = 'Proyecto de la copia previa'"));
			assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_PALABRAS_CLAVES WHERE ID = 13001 AND PALABRAS = 'copia'"));
			assertEquals("13002", Escritorio.valor("SELECT START_WITH FROM INFORMATION_SCHEMA.SYSTEM_SEQUENCES WHERE SEQUENCE_NAME = 'SEQ_PRY_PROYECTOS'"));
			// El combo de proyectos, cargado como al abrir la ventana principal, trae el de la copia
			Escritorio.enEDT(() -> { Inicial.cargarDatos(); return null; });
			assertTrue(Inicial.proyecto.getIndice("13001") >= 0);
			Escritorio.enEDT(() -> { Inicial.proyecto.setIndice(elegido); return null; });

			// En el siguiente arranque ya no se pregunta
			Thread otro = new Thread(Formulario2004::actualizaBD);
			otro.start();
			otro.join(10000);
			assertFalse(otro.isAlive());
			assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_PROYECTOS WHERE ID = 13001"));
		} finally {
			borrarCopia();
		}
	}

	@Test
	public void unaFilaQueYaEstaNoImpideCopiarLasDemas() throws Exception {
		Escritorio.iniciar();
		Statement copia = copia();
		// Row 13101 is in both the copy and the live database. The import must skip it without a
		// duplicate and still copy 13102.
		copia.execute("INSERT INTO PRY_PALABRAS_CLAVES VALUES (13101, 'ya copiada', 13101)");
		copia.execute("INSERT INTO PRY_PALABRAS_CLAVES VALUES (13102, 'por copiar', 13101)");
		copia.execute("SHUTDOWN");
		// Esta base ya tiene la primera fila de la copia, como tras una importación anterior
		Escritorio.sql("INSERT INTO PRY_PALABRAS_CLAVES VALUES (13101, 'ya copiada', 13101)");
		ConexionHsqldbFD.conexion_2.getSentencia().executeUpdate("DELETE FROM ACTUALIZAR");
		try {
			Thread arranque = new Thread(Formulario2004::actualizaBD);
			arranque.start();
			Escritorio.responder(UIManager.getString("OptionPane.yesButtonText"));
			arranque.join(30000);
			assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_PALABRAS_CLAVES WHERE ID = 13101"));
			assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_PALABRAS_CLAVES WHERE ID = 13102 AND PALABRAS = 'por copiar'"));
		} finally {
			borrarCopia();
			// Removes both rows from the live database, because they were inserted outside the
			// copy.
			Escritorio.sql("DELETE FROM PRY_PALABRAS_CLAVES WHERE ID IN (13101, 13102)");
		}
	}

	@Test
	public void unaCarpetaBackupSinCopiaNoImpideArrancar() throws Exception {
		Escritorio.iniciar();
		// The folder exists but holds no copy. After Yes, the connection message must appear and
		// the thread must end without an uncaught exception.
		CARPETA.mkdirs();
		ConexionHsqldbFD.conexion_2.getSentencia().executeUpdate("DELETE FROM ACTUALIZAR");
		final Throwable[] fallo = new Throwable[1];
		Thread arranque = new Thread(Formulario2004::actualizaBD);
		arranque.setUncaughtExceptionHandler((t, e) -> fallo[0] = e);
		try {
			arranque.start();
			Escritorio.responder(UIManager.getString("OptionPane.yesButtonText"));
			assertTrue(Escritorio.responder(null).startsWith("No fue posible realizar la conexion"));
			arranque.join(30000);
			assertFalse(arranque.isAlive());
			assertEquals(null, fallo[0]);
		} finally {
			// Connecting to the URL opens whatever database the failed import left in the folder;
			// SHUTDOWN releases its files before they are deleted.
			DriverManager.getConnection(URL, "sa", "").createStatement().execute("SHUTDOWN");
			for (File f : CARPETA.listFiles())
				f.delete();
			CARPETA.delete();
			ConexionHsqldbFD.conexion_2.getSentencia().executeUpdate("DELETE FROM ACTUALIZAR");
		}
	}
}
