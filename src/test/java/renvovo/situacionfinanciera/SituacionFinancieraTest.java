/*
 * Drives the financial-situation window of institution 14 end to end. Selecting the entity loads
 * the indicators of the first indicator button. Switching buttons saves what was typed and loads
 * the other group. Going back shows the stored values without adding rows. The static helpers
 * press a button by its text, fetch a visual record of the current block and count the table's
 * rows for entity 5015. Setup switches the institution and creates the project and the entity
 * before the test, and teardown switches back to institution 1.
 */
package renvovo.situacionfinanciera;

import static org.junit.Assert.assertEquals;

import javax.swing.AbstractButton;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ralvoto.SbRegistroVisual;
import renvovo.Escritorio;
import renvovo.Inicial;
import renvovo.entidades.EntidadesTest;
import renvovo.PanelCabeceraEntidad;

/** Entidad Proponente > Situación Financiera (trabajo 15) de la institución 14: botones de indicadores y sus valores. */
public class SituacionFinancieraTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		Escritorio.institucion(14);
		Escritorio.proyecto("Propuesta con situacion financiera (5)");
		EntidadesTest.entidad(5015, "Entidad con indicadores 5");
	}

	@AfterClass
	public static void volver() throws Exception {
		Escritorio.institucion(1);
	}

	/**
	 * Clicks every button of the form whose text matches exactly, running each click on the event
	 * thread; if no button matches, nothing happens.
	 */
	static void indicador(SituacionFinanciera f, String boton) throws Exception {
		for (final AbstractButton b : Escritorio.botones(f))
			if (boton.equals(b.getText()))
				Escritorio.enEDT(() -> { b.doClick(); return null; });
	}

	/**
	 * Index i refers to the records of the block currently shown, so the same index gives another
	 * record after an indicator button is pressed.
	 */
	static SbRegistroVisual fila(SituacionFinanciera f, int i) {
		return (SbRegistroVisual) f.getBloqueActual().getRegistrosVisuales().get(i);
	}

	/**
	 * The argument is appended after a fixed ENTIDADID = 5015 filter, so callers pass only the
	 * extra SQL predicate.
	 */
	static int filas(String donde) throws Exception {
		return Escritorio.filas("SELECT COUNT(*) FROM PRY_SITUACION_FINANCIERA WHERE ENTIDADID = 5015 AND " + donde);
	}

	@Test
	public void cadaBotonTraeSusIndicadoresYGuardaSusValores() throws Exception {
		Escritorio.lanzar(() -> Inicial.menu.menuEntidad.menuItemSituacionFinanciera.doClick());
		final SituacionFinanciera f = Escritorio.esperar(SituacionFinanciera.class);
		Escritorio.enEDT(() -> { Escritorio.buscar(f, PanelCabeceraEntidad.class).getEntidades().setSelectedItem("Entidad con indicadores 5"); return null; });
		// El primer botón (liquidez) trae sus dos indicadores
		assertEquals(2, filas("INDICADORENTIDADID = 14701"));
		assertEquals("Razon corriente", Escritorio.campo(fila(f, 0), "Indicador de la situaci\u00f3n").getValor());
		Escritorio.poner(fila(f, 0), "Indicador hace 2 a\u00f1os", "1.2");
		Escritorio.poner(fila(f, 0), "Indicador hace 1 a\u00f1o", "1.5");

		// Cambiar de botón guarda lo escrito y trae los indicadores de endeudamiento
		indicador(f, "INDICADORES DE ENDEUDAMIENTO");
		// Typing alone does not store anything; this count proves that switching buttons saved 1.2
		// and 1.5 for the liquidity indicator.
		assertEquals(1, filas("INDICADORID = 14711 AND FECHA2002 = '1.2' AND FECHA2003 = '1.5'"));
		assertEquals("Nivel de endeudamiento", Escritorio.campo(fila(f, 0), "Indicador de la situaci\u00f3n").getValor());
		Escritorio.poner(fila(f, 0), "Indicador hace 2 a\u00f1os", "0.4");
		Escritorio.pulsar(f, "Guardar");
		// Saving with the second year empty is refused with this message, and the value is filled
		// in before saving again.
		assertEquals("El campo Indicador hace 1 a\u00f1o es requerido.\n", Escritorio.responder(null));
		Escritorio.poner(fila(f, 0), "Indicador hace 1 a\u00f1o", "0.35");
		Escritorio.pulsar(f, "Guardar");
		// An empty task on the event thread before the count, so the work started by Guardar is
		// processed before the database is read.
		Escritorio.enEDT(() -> null);
		assertEquals(1, filas("INDICADORID = 14721 AND FECHA2002 = '0.4' AND FECHA2003 = '0.35'"));

		// Volver a liquidez muestra sus valores sin repetir filas
		indicador(f, "INDICADORES DE LIQUIDEZ");
		assertEquals("1.5", Escritorio.campo(fila(f, 0), "Indicador hace 1 a\u00f1o").getValor());
		// Two liquidity rows plus one debt row give 3; a fourth row would mean that going back to
		// liquidity inserted its indicators again.
		assertEquals(3, filas("INSTITUCIONID = 14"));
		f.dispose();
	}
}
