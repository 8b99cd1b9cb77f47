/*
 * Tests the two monthly budget screens against one project that is built once for the whole class.
 * Setup adds a budget line for each of two roles, then opens the Rubros screen and leaves it. Each
 * test opens its own screen into the shared field forma, which the @After method disposes. The
 * repartir helper types month amounts into a row and saves. A split whose months do not add up to
 * the row total returns an error message; a matching split returns null and is checked with a
 * direct query.
 */
package renvovo.globalmes;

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
import renvovo.globalrolmes.PresupuestoGlobalRolMes;
import renvovo.rubros.Rubros;

/** Presupuesto > Global por Mes y Global por Rol: cada rubro, y lo financiado y la contrapartida de cada rol, por meses. */
public class PresupuestoGlobalMesTest {

	private static String p;
	private static MenuPresupuesto menu;
	private SbForma forma;

	@BeforeClass
	public static void rubros() throws Exception {
		// The three amounts of each line add up to the totals the first test expects: 600+200+200
		// = 1000 for PERSONAL and 300+0+100 = 400 for EQUIPOS.
		int[] roles = proyecto("Presupuesto por meses 9");
		p = Inicial.proyecto.getActualID();
		menu = Inicial.menu.menuPresupuesto;
		linea(roles[0], -1, 1010, "PERSONAL", "600", "200", "200");
		linea(roles[1], -1, 1020, "EQUIPOS", "300", "0", "100");
		SbForma rubros = abrir(menu.menuItemRubros, Rubros.class);
		// Leaving Rubros with Salir must show no message before the tests open the monthly
		// screens.
		assertNull(pulsar(rubros, "Salir"));
		Escritorio.enEDT(() -> { rubros.dispose(); return null; });
	}

	@After
	public void cerrar() throws Exception {
		// Every test must assign forma, or this disposal has nothing to close.
		Escritorio.enEDT(() -> { forma.dispose(); return null; });
	}

	/** Reparte en los meses dados la fila de ese rubro y guarda; devuelve el mensaje. */
	private String repartir(String rubro, String... meses) throws Exception {
		SbRegistroVisual rv = registro(forma, rubro);
		List<?> campos = (List<?>) campo(rv, "campos");
		// Each row carries twelve month fields, and the given amounts fill them from the first
		// month on.
		assertEquals(12, campos.size());
		for (int i = 0; i < meses.length; i++)
			teclear(rv, campos.get(i), meses[i]);
		return pulsar(forma, "Guardar");
	}

	@Test
	public void globalPorMesReparteElTotalDeCadaRubroEnLosMesesDelProyecto() throws Exception {
		forma = abrir(menu.menuitemGlobalporMes, PresupuestoGlobalMes.class);
		assertEquals(asList("EQUIPOS 400", "PERSONAL 1000"), filas(forma, "rubro", "financiado"));
		// Two months give 500+400 = 900, which is short of the 1000 total, so the save is refused.
		assertEquals("El Total de PERSONAL\n  no coincide con el valor de la suma de los meses", repartir("PERSONAL", "500", "400"));
		// With 500+400+100 = 1000 the save succeeds, and the query expects MES4 at 0 and TOTAL at
		// 1000.
		assertNull(repartir("PERSONAL", "500", "400", "100"));
		assertEquals("1000 500 400 100 0 1000",
				fila("SELECT FINANCIADO, MES1, MES2, MES3, MES4, TOTAL FROM PRY_RUBROS_GLOBAL_MESES WHERE PROYECTOID = " + p + " AND RUBROID = 1010"));
	}

	@Test
	public void globalPorRolReparteLoFinanciadoYLaContrapartidaDeCadaRol() throws Exception {
		forma = abrir(menu.menuitemGlobalporRolMes, PresupuestoGlobalRolMes.class);
		assertEquals(asList("FINANCIADO 900", "EJECUTOR 400", "COEJECUTOR 100"), filas(forma, "rubro", "financiado"));
		// A single month of 50 does not match the COEJECUTOR total of 100, so the save is refused.
		assertEquals("El Total de COEJECUTOR\n  no coincide con el valor de la suma de los meses", repartir("COEJECUTOR", "50"));
		// 100+300 matches the EJECUTOR total of 400, so the save succeeds.
		assertNull(repartir("EJECUTOR", "100", "300"));
		assertEquals("400 100 300 400",
				fila("SELECT FINANCIADO, MES1, MES2, TOTAL FROM PRY_RUBROS_GLOBAL_ROL_MESES WHERE PROYECTOID = " + p + " AND RUBRO = 'EJECUTOR'"));
	}
}
