/*
 * Checks the three global budget forms against budget lines entered once, before the class,
 * through the helpers statically imported from Presupuesto. Rows are read column by column into
 * lists built with n and compared with the expected sums and shares. The project, its roles, the
 * subproject and the lines are shared static state used by both tests. After each test the
 * subproject selection is reset to -1 and the open form is disposed.
 */
package renvovo.presupuestoglobal;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static renvovo.rubros.Presupuesto.*;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import menu.MenuPresupuesto;

import ralvoto.SbForma;

import renvovo.Escritorio;
import renvovo.Inicial;
import renvovo.PanelCabeceraSubProyectoEntidad;
import renvovo.entidadtotal.PresupuestoEntidadTotal;
import renvovo.presupuestoglobalentidad.PresupuestoGlobalEntidad;
import renvovo.subproyectos.RegistroSubProyectoDB;

/** Presupuesto > Global, Global por Entidad y Global Total: sumas y porcentajes de lo escrito en Rubros. */
public class PresupuestoGlobalTest {

	/**
	 * The column order here is the order of the values in every expected n row below.
	 */
	private static final String[] COLUMNAS = { "rubro", "financiado", "financiadoporc", "contrapartidaEsp", "contrapartidaEspporc",
			"contrapartidaDin", "contrapartidaDinporc", "total" };
	private static final String[] TOTALES = { "totalFinanciado", "totalFinanciadoporc", "totalContrapartidaEsp", "totalGranTotal" };
	private static int[] roles;
	private static String sub;
	private static MenuPresupuesto menu;
	private SbForma forma;

	/** Líneas de dos entidades en el proyecto y de la ejecutora en un subproyecto, guardadas con el registro de Rubros. */
	@BeforeClass
	public static void lineas() throws Exception {
		// roles holds the two entity roles of the new project; roles[0] and roles[1] each receive
		// lines below.
		roles = proyecto("Presupuesto global 9");
		menu = Inicial.menu.menuPresupuesto;
		sub = insertar(new RegistroSubProyectoDB(), "descripcion", "ACCION GLOBAL 9").toString();
		// rolSub is the role of ejecutora in the subproject, so its line counts only inside that
		// subproject.
		int rolSub = rol(ejecutora, 1001, "EJECUTOR", "S", Integer.parseInt(sub));
		// Arguments are role, subproject (-1 for the project), rubro code, rubro name, then
		// financed, in-kind and cash counterpart amounts.
		linea(roles[0], -1, 1010, "PERSONAL", "600", "200", "200");
		linea(roles[0], -1, 1020, "EQUIPOS", "300", "0", "100");
		linea(roles[1], -1, 1010, "PERSONAL", "400", "100", "0");
		linea(rolSub, Integer.parseInt(sub), 1010, "PERSONAL", "1000", "0", "0");
	}

	@After
	public void cerrar() throws Exception {
		// Resets the subproject selection to -1 so the next test starts at project level; the form
		// is disposed on the event thread.
		subproyecto("-1");
		Escritorio.enEDT(() -> { forma.dispose(); return null; });
	}

	private String totales() throws Exception {
		return valores(campo(forma.getBloqueActual(), "sbGranTotal"), TOTALES);
	}

	@Test
	public void globalPorEntidadYTotalSumanLoDelProyecto() throws Exception {
		forma = abrir(menu.menuitemGlobal, PresupuestoGlobal.class);
		// All lines add up. PERSONAL is 600+400+1000=2000 financed, 200+100=300 in kind and 200 in
		// cash, for a total of 2500, giving shares 0.8, 0.12 and 0.08. EQUIPOS is 300 and 100 out
		// of 400.
		assertEquals(asList(n("EQUIPOS", 300L, .75, 0L, 0.0, 100L, .25, 400L), n("PERSONAL", 2000L, .8, 300L, .12, 200L, .08, 2500L)),
				filas(forma, COLUMNAS));
		// Totals: 300+2000=2300 financed out of 400+2500=2900 in all, with 300 in kind.
		assertEquals(n(2300L, 2300 / 2900.0, 300L, 2900L), totales());
		forma.dispose();

		forma = abrir(menu.menuitemGlobalEntidad, PresupuestoGlobalEntidad.class);
		// With the first entity selected, PERSONAL is only its own line: 600, 200 and 200 out of
		// 1000.
		assertEquals(asList(n("EQUIPOS", 300L, .75, 0L, 0.0, 100L, .25, 400L), n("PERSONAL", 600L, .6, 200L, .2, 200L, .2, 1000L)),
				filas(forma, COLUMNAS));
		// Selecting the second role in the entity header reloads the rows: 400 and 100 out of 500.
		Escritorio.enEDT(() -> { Escritorio.buscar(forma, PanelCabeceraSubProyectoEntidad.class).getEntidades().setIndice("" + roles[1]); return null; });
		assertEquals(asList(n("PERSONAL", 400L, .8, 100L, .2, 0L, 0.0, 500L)), filas(forma, COLUMNAS));
		forma.dispose();

		// la ejecutora, con lo suyo del proyecto y del subproyecto, una sola vez
		forma = abrir(menu.menuitemEntidadTotal, PresupuestoEntidadTotal.class);
		// The executing entity adds 600+300+1000=1900 financed, 200 in kind and 200+100=300 in
		// cash, for 2400 in all.
		assertEquals(asList(n("EJECUTORA Presupuesto global 9 CF", 1900L, 1900 / 2400.0, 200L, 300L, 2400L),
				n("COEJECUTORA Presupuesto global 9 CF", 400L, .8, 100L, 0L, 500L)),
				filas(forma, "rubro", "tipoFinanciacion", "financiado", "financiadoporc", "contrapartidaEsp", "contrapartidaDin", "total"));
	}

	@Test
	public void conUnSubproyectoSoloCuentaLoSuyo() throws Exception {
		// With the subproject selected, only its single line of 1000 is counted.
		subproyecto(sub);
		forma = abrir(menu.menuitemGlobal, PresupuestoGlobal.class);
		assertEquals(asList(n("PERSONAL", 1000L, 1.0, 0L, 0.0, 0L, 0.0, 1000L)), filas(forma, COLUMNAS));
		forma.dispose();
		forma = abrir(menu.menuitemEntidadTotal, PresupuestoEntidadTotal.class);
		assertEquals(asList(n("EJECUTORA Presupuesto global 9", 1000L, 1000L)), filas(forma, "rubro", "financiado", "total"));
	}
}
