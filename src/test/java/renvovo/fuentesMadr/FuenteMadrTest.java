/*
 * Checks the MADR bibliographic sources screen for institution 20. Its rows are fixed sources,
 * each saved into PRY_FUENTESMADR for the current project. Before a row is read or written, the
 * test fires a focus event on that row's description field. The tests check the stored values and
 * that reopening adds no rows. They also check that only the second source takes its own web
 * address, the first source's address cannot be changed, and an empty row cannot be edited.
 */
package renvovo.fuentesMadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.FocusEvent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ralvoto.SbRegistroVisual;

import renvovo.Escritorio;
import renvovo.Inicial;

import widgets.SbTextField;

/** Proyectos > Fuentes Bibliográficas (MADR): una fila por fuente de FD_VALORES 'FUENTEMADR', marcando las consultadas. */
public class FuenteMadrTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		// Institution 20 supplies the sources; institution 1 is restored after the class.
		Escritorio.institucion(20);
	}

	@AfterClass
	public static void volver() throws Exception {
		Escritorio.institucion(1);
	}

	private static FuenteMadr abrir() throws Exception {
		Escritorio.lanzar(() -> Inicial.menu.menuProyecto.menuItemFuenteMadr.doClick());
		return Escritorio.esperar(FuenteMadr.class);
	}

	/** El usuario entra a un campo de la fila: la fila decide qué puede editar. */
	private static SbRegistroVisual entrar(FuenteMadr forma, int fila) throws Exception {
		SbRegistroVisual reg = Escritorio.fila(forma, 0, fila);
		SbTextField descripcion = (SbTextField) Escritorio.miembro(reg, "descripcion");
		// The event uses the description field as its source and is delivered straight to the
		// row's focusGained on the event thread.
		Escritorio.enEDT(() -> { reg.focusGained(new FocusEvent(descripcion, FocusEvent.FOCUS_GAINED)); return null; });
		return reg;
	}

	@Test
	public void fuentesBibliograficas() throws Exception {
		Integer id = Escritorio.proyecto("Proyecto con fuentes 6");
		FuenteMadr forma = abrir();
		// Both rows are entered before anything is typed.
		SbRegistroVisual agro = entrar(forma, 0), otros = entrar(forma, 1);
		assertEquals("SISTEMA DE INFORMACION AGROPECUARIA", ((SbTextField) Escritorio.miembro(agro, "nombre")).getValor());
		Escritorio.escribir(agro, "descripcion", "Anuario estadistico 6");
		// The checkbox is set through text; the ticked row is stored with S, and the untouched
		// second row with N.
		Escritorio.escribir(agro, "consultada", "true");
		Escritorio.escribir(otros, "descripcion", "Revista 6");
		Escritorio.escribir(otros, "sitioweb", "http://revista.example/");
		// Guardar and Salir are clicked in a row, and the empty event task afterwards lets both
		// finish before the counts.
		Escritorio.pulsar(forma, "Guardar");
		Escritorio.pulsar(forma, "Salir");
		Escritorio.enEDT(() -> null);
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_FUENTESMADR WHERE PROYECTOID = " + id + " AND FUENTE = 20291"
				+ " AND DESCRIPCION = 'Anuario estadistico 6' AND CONSULTADA = 'S'"));
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_FUENTESMADR WHERE PROYECTOID = " + id + " AND FUENTE = 20292"
				+ " AND SITIOWEB = 'http://revista.example/' AND CONSULTADA = 'N'"));
		// Al volver a abrir las fuentes no se repiten
		Escritorio.pulsar(abrir(), "Salir");
		Escritorio.enEDT(() -> null);
		assertEquals(2, Escritorio.filas("SELECT COUNT(*) FROM PRY_FUENTESMADR WHERE PROYECTOID = " + id));
	}

	@Test
	public void soloOtrosLlevaSitioWebPropio() throws Exception {
		Escritorio.proyecto("Proyecto fuentes sitio 6");
		FuenteMadr forma = abrir();
		// Sin Crear ni Eliminar: las filas son las fuentes de la institución
		assertEquals(0, Escritorio.botones(forma).stream().filter(b -> "Crear nuevo registro".equals(b.getToolTipText()) || "Eliminar registro".equals(b.getToolTipText())).count());
		SbRegistroVisual agro = entrar(forma, 0);
		assertFalse(((SbTextField) Escritorio.miembro(agro, "sitioweb")).isEditable());
		// The first source shows a preset address, and that field is read-only.
		assertEquals("http://localhost:18088/fuentes/agropecuaria/", ((SbTextField) Escritorio.miembro(agro, "sitioweb")).getValor());
		assertTrue(((SbTextField) Escritorio.miembro(entrar(forma, 1), "sitioweb")).isEditable());
		// Una fila vacía no se edita
		assertFalse(((SbTextField) Escritorio.miembro(entrar(forma, 2), "descripcion")).isEditable());
		// The dispose runs on the event thread.
		Escritorio.enEDT(() -> { forma.dispose(); return null; });
	}
}
