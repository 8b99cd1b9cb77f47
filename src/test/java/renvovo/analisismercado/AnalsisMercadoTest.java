/*
 * Tests the market-analysis form, whose tabs open in a fixed order. Enlaces needs a saved
 * description, and Categoría needs an accepted link. ficha switches tabs and returns any message
 * that blocks the switch. n counts the current project's rows in a table.
 */
package renvovo.analisismercado;

import static org.junit.Assert.assertEquals;
import static renvovo.Escritorio.*;

import java.util.List;

import javax.swing.JTabbedPane;

import org.junit.BeforeClass;
import org.junit.Test;

import renvovo.Inicial;

import ralvoto.SbPanelContenidoFichas;

/** Job 38: Proyectos > Análisis del Mercado: Descripción, luego Enlaces (con descripción), luego Categoría (con un enlace aceptado). */
public class AnalsisMercadoTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		iniciar();
	}

	/**
	 * donde must start with " AND", or be empty, since it is appended after the project filter.
	 */
	static int n(String tabla, String donde) throws Exception {
		return filas("SELECT COUNT(*) FROM " + tabla + " WHERE PROYECTOID = " + Inicial.getProyectoId() + donde);
	}

	/** Pasa a la ficha dada; si la pantalla no lo deja, devuelve su mensaje. */
	static String ficha(JTabbedPane fichas, int indice) throws Exception {
		// The switch goes through lanzar because it may show a message. The empty enEDT call lets
		// pending events run before the open windows are searched.
		lanzar(() -> fichas.setSelectedIndex(indice));
		enEDT(() -> null);
		for (java.awt.Window w : java.awt.Window.getWindows())
			if (w instanceof javax.swing.JDialog && w.isShowing() && buscar((javax.swing.JDialog) w, javax.swing.JOptionPane.class) != null)
				return responder(null);
		// An empty string means no showing dialog held a JOptionPane, so the tab change was
		// allowed.
		return "";
	}

	@Test
	public void descripcionEnlacesYCategorias() throws Exception {
		proyecto("Mercado 7");
		AnalsisMercado forma = abrir(Inicial.menu.menuProyecto.menuItemAnalsisMercado, AnalsisMercado.class);
		JTabbedPane fichas = ((SbPanelContenidoFichas) forma.getPanelContenido()).getFichas();
		RegistroVisualDescripcion descripcion = (RegistroVisualDescripcion) forma.getBloqueActual().getRegistrosVisuales().get(0);
		assertEquals("Describa el mercado al que se dirigen los productos o servicios del proyecto.", descripcion.getTitulo().getValor());
		// un enlace por cada valor 'MERCENLACE' de la institución
		assertEquals(2, n("PRY_ENLACES", ""));
		assertEquals("Primero debe Insertar una Descripcion", ficha(fichas, 1));
		teclear(propio(descripcion, "descripcion"), "El mercado");
		pulsarYEsperar(forma, "Guardar");
		assertEquals(1, n("PRY_DESCRIPCION_ANALISIS", " AND DESCRIPCION = 'El mercado'"));

		assertEquals("Primero debe Seleccionar un Enlace", ficha(fichas, 2));
		// Once the description is saved, tab 1 opens with no message, while tab 2 is still
		// refused.
		assertEquals("", ficha(fichas, 1));
		List<RegistroVisualEnlaces> enlaces = forma.getBloqueActual().getRegistrosVisuales();
		// The first link arrives filled with the institution's site.
		assertEquals("http://localhost:18088/mercados/", ((widgets.SbCampo) propio(enlaces.get(0), "sitioweb")).getValor());
		// Accepting row 1 and giving it a site is what later lets tab 2 open.
		teclear(propio(enlaces.get(1), "aceptar"), "true");
		teclear(propio(enlaces.get(1), "sitioweb"), "http://mercado.example/");
		pulsarYEsperar(forma, "Guardar");
		assertEquals(1, n("PRY_ENLACES", " AND ACEPTAR = 'S' AND SITIOWEB = 'http://mercado.example/'"));

		assertEquals("", ficha(fichas, 2));
		List<RegistroVisualCategoria> categorias = forma.getBloqueActual().getRegistrosVisuales();
		teclear(propio(categorias.get(0), "categoria"), "Alimentos");
		// The same category on two rows triggers the duplicate message, and nothing is saved.
		teclear(propio(categorias.get(1), "categoria"), "Alimentos");
		pulsar(forma, "Guardar");
		assertEquals("Una categoría no puede estar asociada dos veces a un mismo Proyecto.\n", responder(null));
		teclear(propio(categorias.get(1), "categoria"), "Bebidas");
		pulsarYEsperar(forma, "Guardar");
		assertEquals(1, n("PRY_CATEGORIA_CLASIFICACION", " AND CATEGORIA = 'Bebidas'"));
		// Both distinct categories are stored.
		assertEquals(2, n("PRY_CATEGORIA_CLASIFICACION", ""));
		cerrar(forma);
	}
}
