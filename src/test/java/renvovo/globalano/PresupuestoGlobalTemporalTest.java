/*
 * Exercises the Global por Año screen and the Programación de Gastos screen (FlujodeCaja). Class
 * setup creates a project, writes two rubro lines through the static helpers of Presupuesto, and
 * leaves Rubros with Salir so their totals reach the distribution tables. Each test opens one
 * screen into the shared forma field, which cerrar disposes of afterwards. The tests check that
 * yearly amounts must add up to the rubro total and that semesters must add up to the financed
 * amount. They also check that the number of semesters follows the project duration and that a
 * rubro left without lines drops out of all three distribution tables.
 */
package renvovo.globalano;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static renvovo.rubros.Presupuesto.*;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import menu.MenuPresupuesto;

import ralvoto.SbForma;
import ralvoto.SbRegistroVisual;

import renvovo.Escritorio;
import renvovo.Inicial;
import renvovo.PanelCabeceraSubProyectoEntidad;
import renvovo.flujodecaja.FlujodeCaja;
import renvovo.rubros.Rubros;

/** Presupuesto > Global por Año y Programación de Gastos: el total de cada rubro repartido en años y semestres. */
public class PresupuestoGlobalTemporalTest {

	/**
	 * Ids returned by proyecto. roles[0] and roles[1] are passed to linea, and roles[1] is later
	 * selected as the entity in the Rubros header.
	 */
	private static int[] roles;
	private static String p;
	private static MenuPresupuesto menu;
	/**
	 * Set by each test and disposed of in cerrar, so every test must assign it before anything can
	 * fail.
	 */
	private SbForma forma;

	/** Dos rubros escritos y Rubros cerrado con Salir, que lleva sus totales a los repartos. */
	@BeforeClass
	public static void rubros() throws Exception {
		roles = proyecto("Presupuesto por periodos 9");
		p = Inicial.proyecto.getActualID();
		menu = Inicial.menu.menuPresupuesto;
		// PERSONAL has 600/200/200 and EQUIPOS 300/0/100. The yearly screen shows the sums, 1000
		// and 400, while Programación de Gastos shows only the first amounts, 600 and 300.
		linea(roles[0], -1, 1010, "PERSONAL", "600", "200", "200");
		linea(roles[0], -1, 1020, "EQUIPOS", "300", "0", "100");
		salirDeRubros();
	}

	private static void salirDeRubros() throws Exception {
		SbForma rubros = abrir(menu.menuItemRubros, Rubros.class);
		// Salir is expected to finish without any message.
		assertNull(pulsar(rubros, "Salir"));
		Escritorio.enEDT(() -> { rubros.dispose(); return null; });
	}

	@After
	public void cerrar() throws Exception {
		Escritorio.enEDT(() -> { forma.dispose(); return null; });
	}

	@Test
	public void globalPorAnoReparteElTotalDeCadaRubroEnLosAnosDeLaConvocatoria() throws Exception {
		forma = abrir(menu.menuitemGlobalporAno, PresupuestoGlobalTemporal.class);
		assertEquals(asList("EQUIPOS 400", "PERSONAL 1000"), filas(forma, "rubro", "financiado"));
		SbRegistroVisual rv = registro(forma, "PERSONAL");
		List<?> anos = (List<?>) campo(rv, "campos");
		// A 12-month project gives two yearly columns.
		assertEquals(2, anos.size());
		teclear(rv, anos.get(0), "600");
		teclear(rv, anos.get(1), "300");
		assertEquals("900", valores(rv, "total"));
		// 600 + 300 = 900 does not match PERSONAL's 1000, so the save is refused. Changing the
		// second year to 400 makes it 1000.
		assertEquals("El Total del rubro PERSONAL\n  no coincide con el valor total ", pulsar(forma, "Guardar"));
		teclear(rv, anos.get(1), "400");
		assertNull(pulsar(forma, "Guardar"));
		assertEquals("1000 600 400 1000", fila("SELECT FINANCIADO, ANO1, ANO2, TOTAL FROM PRY_RUBROS_GLOBAL_ANOS WHERE PROYECTOID = " + p + " AND RUBROID = 1010"));
		// Financed total 1400 = 1000 + 400. The grand total is 1000, because only PERSONAL was
		// distributed.
		assertEquals("1400 1000", valores(campo(forma.getBloqueActual(), "sbGranTotal"), "totalFinanciado", "totalGranTotal"));
	}

	@Test
	public void programacionDeGastosReparteLoFinanciadoEnSemestres() throws Exception {
		forma = abrir(menu.menuItemFlujodeCaja, FlujodeCaja.class);
		SbRegistroVisual rv = registro(forma, "PERSONAL");
		assertEquals("600", valores(rv, "financiado"));
		assertEquals("300", valores(registro(forma, "EQUIPOS"), "financiado"));
		List<?> semestres = (List<?>) campo(rv, "campos");
		assertEquals(3, semestres.size());
		teclear(rv, semestres.get(0), "400");
		teclear(rv, semestres.get(1), "100");
		// 400 + 100 = 500 does not match the 600 financed, so the save is refused until the third
		// semester adds 100.
		assertEquals("El Total del rubro PERSONAL\n  no coincide con el valor de la suma de los meses ", pulsar(forma, "Guardar"));
		teclear(rv, semestres.get(2), "100");
		assertNull(pulsar(forma, "Guardar"));
		assertEquals("600 400 100 100 600", fila("SELECT FINANCIADO, SEMESTRE1, SEMESTRE2, SEMESTRE3, TOTAL FROM PRY_FLUJO_CAJA WHERE PROYECTOID = " + p + " AND RUBROID = 1010"));
	}

	@Test
	public void programacionDeGastosDeVeinteMesesTieneCuatroSemestres() throws Exception {
		Escritorio.generalidades("duracion", "20");
		try {
			forma = abrir(menu.menuItemFlujodeCaja, FlujodeCaja.class);
			assertEquals(4, ((List<?>) campo(registro(forma, "PERSONAL"), "campos")).size());
		} finally {
			// Duration is put back to 12 even if the test fails, since the other tests expect 12
			// months.
			Escritorio.generalidades("duracion", "12");
		}
	}

	/** Sesenta meses: diez semestres en pantalla, de los que la tabla guarda ocho; los totales cuentan cada rubro entero. */
	@Test
	public void programacionDeGastosDeSesentaMesesSumaLosTotales() throws Exception {
		Escritorio.generalidades("duracion", "60");
		try {
			forma = abrir(menu.menuItemFlujodeCaja, FlujodeCaja.class);
			SbRegistroVisual rv = registro(forma, "PERSONAL");
			List<?> semestres = (List<?>) campo(rv, "campos");
			assertEquals(10, semestres.size());
			teclear(rv, semestres.get(0), "600");
			teclear(rv, semestres.get(1), "0");
			teclear(rv, semestres.get(2), "0");
			assertNull(pulsar(forma, "Guardar"));
			// Financed total 900 = 600 + 300. The grand total is 600, from PERSONAL alone.
			assertEquals("900 600", valores(campo(forma, "sbGranTotal"), "totalFinanciado", "totalGranTotal"));
		} finally {
			Escritorio.generalidades("duracion", "12");
		}
	}

	/** Filas del rubro en los repartos por año, por mes y por semestre. */
	private static int repartos(int rubro) throws Exception {
		// The closing parenthesis in donde ends each scalar subquery. The three counts are added,
		// so a rubro present once in each table gives 3.
		String donde = " WHERE PROYECTOID = " + p + " AND RUBROID = " + rubro + ")";
		return Escritorio.filas("SELECT (SELECT COUNT(*) FROM PRY_RUBROS_GLOBAL_ANOS" + donde + " + (SELECT COUNT(*) FROM PRY_RUBROS_GLOBAL_MESES" + donde
				+ " + (SELECT COUNT(*) FROM PRY_FLUJO_CAJA" + donde + " FROM DUAL");
	}

	@Test
	public void sinLineasElRubroSaleDeLosRepartosAlSalirDeRubros() throws Exception {
		// OTROS GASTOS is added for the second entity, and Salir puts it into all three tables.
		linea(roles[1], -1, 1100, "OTROS GASTOS", "50", "0", "0");
		salirDeRubros();
		assertEquals(3, repartos(1100));
		// se borra su línea en Rubros y se sale
		forma = abrir(menu.menuItemRubros, Rubros.class);
		// Selecting roles[1] in the header shows that entity's lines, so OTROS GASTOS can be
		// clicked and deleted before Salir removes its distributions.
		Escritorio.enEDT(() -> { Escritorio.buscar(forma, PanelCabeceraSubProyectoEntidad.class).getEntidades().setIndice("" + roles[1]); return null; });
		assertNull(pulsar(forma, "OTROS GASTOS"));
		assertEquals("Esta seguro de eliminar este registro?", pulsar(forma, "Eliminar registro"));
		pulsar(forma, "Salir");
		assertEquals(0, repartos(1100));
	}
}
