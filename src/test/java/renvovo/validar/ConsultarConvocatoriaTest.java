/*
 * Checks the consult action of the validation window. Pressing Consultar must open
 * img/convocatoria.html, and the XML written next to it must match the project's call as stored in
 * the FD database. The expected values come from one query that reads the call's description and
 * financing percentage plus the number and lowest value of its budget lines. The XML is checked
 * with XPath, and the page by plain text search after reading it as ISO-8859-1.
 */
package renvovo.validar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import conexion.ConexionHsqldb;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.ResultSet;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.junit.Test;
import org.w3c.dom.Document;

import renvovo.Escritorio;
import renvovo.Inicial;

/**
 * Reportes > Validar y Enviar > Consultar: la convocatoria del proyecto y sus rubros se escriben en
 * img/convocatoria.xml, se transforman con img/convocatoria.xslt y la página se abre en el navegador.
 */
public class ConsultarConvocatoriaTest {

	@Test
	public void muestraLaConvocatoriaYSusRubros() throws Exception {
		Escritorio.iniciar();
		Escritorio.proyecto("Consultar convocatoria 11");
		Integer convocatoria = Inicial.getProyectoActual().convocatoria;
		Escritorio.enEDT(() -> { Inicial.menu.menuReportes.menuItemValidar.ejecutarAccion(); return null; });
		final Validar validar = Escritorio.esperar(Validar.class);
		Escritorio.pulsar(validar, "Consultar");
		// The path reported by abierto must end in img/convocatoria.html, written with the
		// platform's separator.
		assertTrue(Escritorio.abierto().endsWith("img" + File.separator + "convocatoria.html"));
		Escritorio.enEDT(() -> { validar.dispose(); return null; });

		Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("img", "convocatoria.xml"));
		XPath ruta = XPathFactory.newInstance().newXPath();
		// Columns 3 and 4 are subqueries over FD_RUBROS for the same call: how many lines it has
		// and the smallest RUBRO text.
		ResultSet fd = ConexionHsqldb.conexion.getSentencia().executeQuery(
				"SELECT DESCRIPCION_CONVOCATORIA, PORCENTAJE_FINANCIADO, (SELECT COUNT(*) FROM FD_RUBROS R WHERE R.CONVOCATORIA_ID = C.CONVOCATORIA_ID), "
				+ "(SELECT MIN(RUBRO) FROM FD_RUBROS R WHERE R.CONVOCATORIA_ID = C.CONVOCATORIA_ID) FROM FD_CONVOCATORIAS C WHERE CONVOCATORIA_ID = " + convocatoria);
		fd.next();
		assertEquals(fd.getString(1), ruta.evaluate("//CONVOCATORIA/DESCRIPCION_CONVOCATORIA", xml));
		// The XML shows the percentage with a % sign added, so a stored 70 appears as 70%.
		assertEquals(fd.getString(2) + "%", ruta.evaluate("//CONVOCATORIA/MAXIMO_PORCENTAJE_A_FINANCIAR", xml));
		assertEquals(fd.getString(3), ruta.evaluate("count(//CONVOCATORIA_RUBRO/RUBRO)", xml));
		// The smallest budget line must appear exactly once as a RUBRO_TEXTO entry.
		assertEquals("1", ruta.evaluate("count(//RUBRO[RUBRO_TEXTO = '" + fd.getString(4) + "'])", xml));

		// The page is decoded as ISO-8859-1, and its heading is matched with the HTML entity for
		// the accented letter.
		String html = new String(Files.readAllBytes(Paths.get("img", "convocatoria.html")), "ISO-8859-1");
		assertTrue(html.contains("<h1>Informaci&oacute;n de la convocatoria</h1>"));
		assertTrue(html.contains("<td>" + fd.getString(1) + "</td>"));
		assertTrue(html.contains("<td>" + fd.getString(4) + "</td>"));
	}
}
