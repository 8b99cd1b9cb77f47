/*
 * Tests the four budget-line screens (Rubros, RubrosActividad, RubrosMarcoLogico and
 * RubrosMaestro) through the statically imported Presupuesto helpers, which type into fields,
 * press buttons and return the message each press raises. Before each test a new project is made
 * with executor and coexecutor roles that have a budget, a beneficiary role without one, and a
 * person of the executor. After each test the main window goes back to project level and the last
 * opened form is disposed. Results are checked through screen messages, shown values, and counts
 * or first rows of PRY_RUBROS and its summary tables.
 */
package renvovo.rubros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static renvovo.rubros.Presupuesto.*;

import java.awt.BorderLayout;
import java.util.Collections;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import menu.MenuPresupuesto;

import ralvoto.SbBloqueMultipanel;
import ralvoto.SbForma;
import ralvoto.SbPanelRegistroVisualHV;
import ralvoto.SbRegistroVisual;

import renvovo.Escritorio;
import renvovo.Inicial;
import renvovo.objetivosespecificos.RegistroObjetivosEspecificosDB;
import renvovo.personal.RegistroPersonalDB;
import renvovo.productos.RegistroProductosDB;
import renvovo.recursos.RegistroRecursosDB;
import renvovo.resultadosintermedios.RegistroResultadosIntermediosDB;
import renvovo.rubrosActividad.RubrosActividad;
import renvovo.rubrosMarcoLogico.RubrosMarcoLogico;
import renvovo.rubrosMasterDetail.RubrosMaestro;
import renvovo.subproyectos.RegistroSubProyectoDB;

import widgets.SbComboBox;
import widgets.SbTextFieldFormato;
import widgets.SbToggleButton;
import widgets.SbToggleButtonModel;

/** Presupuesto > Rubros, sus cuatro pantallas: líneas por rubro y entidad, sus comprobaciones y los resúmenes al salir. */
public class RubrosTest {

	/**
	 * Static so it keeps counting across the fresh instance JUnit makes for each test, giving
	 * every project a different title.
	 */
	private static int vez;
	/**
	 * Role ids from Presupuesto.proyecto: [0] is the executor, [1] the coexecutor.
	 */
	private int[] roles;
	/**
	 * Current project id as a string, pasted into the SQL of the checks.
	 */
	private String p;
	private MenuPresupuesto menu;
	/**
	 * Last form opened by a test; cerrar disposes it and skips it if it is still null.
	 */
	private SbForma forma;

	/** Cada prueba en su proyecto: dos entidades con presupuesto, una sin él y una persona de la ejecutora. */
	@Before
	public void proyecto() throws Exception {
		// The counter is incremented before use, so the first project title ends in "-1".
		roles = Presupuesto.proyecto("Presupuesto de rubros 9-" + (++vez));
		p = Inicial.proyecto.getActualID();
		menu = Inicial.menu.menuPresupuesto;
		// The beneficiary role has presupuesto "N", and the entity list below holds only two
		// items.
		rol(insertar(new renvovo.entidades.RegistroEntidadDB(), "descripcion", "BENEFICIARIA 9"), 1003, "BENEFICIARIA", "N", -1);
		insertar(new RegistroPersonalDB(), "entidad", ejecutora, "nombres", "ANA", "primerApellido", "PEREZ", "segundoApellido", "GOMEZ",
				"funcionProyecto", "INVESTIGADORA", "dedicacionHoras", "20", "meses", "12");
	}

	@After
	public void cerrar() throws Exception {
		// "-1" goes back to project-level data, so a subproject chosen by one test does not reach
		// the next.
		subproyecto("-1");
		if (forma != null)
			Escritorio.enEDT(() -> { forma.dispose(); return null; });
	}

	/**
	 * Counts the project's lines in PRY_RUBROS; donde follows " AND ", so it must not be empty.
	 */
	private int lineas(String donde) throws Exception {
		return Escritorio.filas("SELECT COUNT(*) FROM PRY_RUBROS WHERE PROYECTOID = " + p + " AND " + donde);
	}

	@Test
	public void rubrosGuardaPaginaBorraYAlSalirRepartoLosTotales() throws Exception {
		forma = abrir(menu.menuItemRubros, Rubros.class);
		// One toggle button per budget item: 17 of them.
		assertEquals(17, rubros(forma).size());
		JComboBox entidades = Escritorio.buscar(forma, renvovo.PanelCabeceraSubProyectoEntidad.class).getEntidades();
		assertEquals(2, entidades.getItemCount());
		// A null return means the press raised no message.
		assertNull(pulsar(forma, "OTROS GASTOS"));
		SbRegistroVisual rv = actual(forma);
		teclear(rv, "financiado", "100000");
		teclear(rv, "contrapartidaPropio", "20000");
		teclear(rv, "contrapartidaCompra", "30000");
		// The total is the sum of the three amounts: 100000 + 20000 + 30000 = 150000.
		assertEquals("150000", valores(rv, "total"));
		assertEquals("El campo Descripción es requerido.\n", pulsar(forma, "Guardar"));
		teclear(rv, "descripcion", "Papeleria");
		assertNull(pulsar(forma, "Guardar"));
		// "Nuevo Rubro" is looked up inside the record itself, not in the form's toolbar.
		assertNull(pulsar(rv, "Nuevo Rubro"));
		teclear(rv, "descripcion", "Correo");
		teclear(rv, "financiado", "50000");
		assertNull(pulsar(forma, "Guardar"));
		// Both lines are saved under item 1100 with the executor's role id, roles[0].
		assertEquals(2, lineas("DETALLEPRESUPUESTOID = 1100 AND ENTIDADID = " + roles[0] + " AND RUBRO = 'OTROS GASTOS'"));

		assertNull(pulsar(forma, "Ir al primer registro"));
		assertEquals("Papeleria", valores(actual(forma), "descripcion"));
		assertNull(pulsar(forma, "Ir al siguiente registro"));
		assertEquals("Correo", valores(actual(forma), "descripcion"));
		// The confirmation is accepted with its first button inside pulsar, so the line is deleted
		// and the count is 0.
		assertEquals("Esta seguro de eliminar este registro?", pulsar(forma, "Eliminar registro"));
		assertEquals(0, lineas("DESCRIPCION = 'Correo'"));

		// si el foco volvió a un campo de valores tras la confirmación, Salir pregunta antes de cerrar
		String salir = pulsar(forma, "Salir");
		assertTrue(salir == null || salir.startsWith("Los cambios no guardados se perderan."));
		// fin limits the summary queries to this project's project-level rows.
		String fin = " WHERE PROYECTOID = " + p + " AND SUBPROYECTOID = -1";
		// Only Papeleria remains. The year and month summaries hold its 150000 total, while the
		// cash flow holds the financed 100000. The role rows split it into EJECUTOR 50000 (20000 +
		// 30000 counterpart) and 100000 in the row with id 0.
		assertEquals("150000", fila("SELECT FINANCIADO FROM PRY_RUBROS_GLOBAL_ANOS" + fin + " AND RUBROID = 1100"));
		assertEquals("150000", fila("SELECT FINANCIADO FROM PRY_RUBROS_GLOBAL_MESES" + fin + " AND RUBROID = 1100"));
		assertEquals("100000", fila("SELECT FINANCIADO FROM PRY_FLUJO_CAJA" + fin + " AND RUBROID = 1100"));
		assertEquals("EJECUTOR 50000", fila("SELECT RUBRO, FINANCIADO FROM PRY_RUBROS_GLOBAL_ROL_MESES" + fin + " AND RUBROID = 1001"));
		assertEquals("100000", fila("SELECT FINANCIADO FROM PRY_RUBROS_GLOBAL_ROL_MESES" + fin + " AND RUBROID = 0"));

		// Reopening the form must show the saved line again with its total.
		forma = abrir(menu.menuItemRubros, Rubros.class);
		assertNull(pulsar(forma, "OTROS GASTOS"));
		assertEquals("Papeleria", valores(actual(forma), "descripcion"));
		assertEquals("150000", valores(actual(forma), "total"));
	}

	@Test
	public void cadaCuadroAbreSusTitulosSobreSusFilasYSuDetalleYGuardaSuLinea() throws Exception {
		forma = abrir(menu.menuItemRubros, Rubros.class);
		SbBloqueMultipanel bloque = (SbBloqueMultipanel) forma.getBloqueActual();
		for (SbToggleButton b : rubros(forma)) {
			// The button text is the assertion message, so a failure names its budget item.
			assertNull(b.getText(), pulsar(forma, b.getText()));
			SbToggleButtonModel modelo = (SbToggleButtonModel) b.getModel();
			// The value attached to the button's model is the key of that item's panel in the
			// block.
			SbPanelRegistroVisualHV panel = (SbPanelRegistroVisualHV) bloque.getPanel(modelo.getValorAnexo());
			JPanel filas = (JPanel) ((JScrollPane) campo(panel, "panelScroll")).getViewport().getView();
			// The top of the scrolled view holds a title component whose class name starts with
			// "Titulo".
			assertTrue(((BorderLayout) filas.getLayout()).getLayoutComponent(BorderLayout.NORTH).getClass().getSimpleName().startsWith("Titulo"));
			assertEquals(5, panel.getRegistrosVisualesH().size());
			final SbRegistroVisual rv = actual(forma);
			// The current record is the panel's vertical record and is on screen.
			assertTrue(rv == panel.getRegistroVertical() && rv.isShowing());
			// An empty list from Escritorio.apretados is expected, with the budget item named on
			// failure.
			assertEquals(b.getText(), Collections.emptyList(), Escritorio.enEDT(() -> Escritorio.apretados(forma)));
			// lo que pide cada cuadro, con cantidad por costo igual al total
			for (Object c : rv.getCampos())
				if (((JComponent) c).isShowing() && ((JComponent) c).isEnabled())
					teclear(rv, c, c instanceof SbComboBox ? ((SbComboBox) c).getID(((SbComboBox) c).getItemCount() - 1)
							: c == campo(rv, "cantidad1") ? "3" : c == campo(rv, "costoUnitario1") ? "500" : c instanceof SbTextFieldFormato ? "1" : "texto");
			// These overwrite the generic fill; 3 × 500 = 1500 matches the total 1000 + 200 + 300.
			teclear(rv, "financiado", "1000");
			teclear(rv, "contrapartidaPropio", "200");
			teclear(rv, "contrapartidaCompra", "300");
			assertEquals("1500", valores(rv, "total"));
			assertNull(b.getText(), pulsar(forma, "Guardar"));
			// DETALLEPRESUPUESTOID is the id held by the button's model.
			assertEquals(b.getText(), 1, lineas("DETALLEPRESUPUESTOID = " + modelo.getId() + " AND RUBRO = '" + b.getText()
					+ "' AND FINANCIADO = '1000' AND CONTRAPARTIDAPROPIO = '200' AND CONTRAPARTIDACOMPRA = '300'"));
		}
	}

	@Test
	public void conLaInstitucion2CadaCuadroMuestraSusCamposEnteros() throws Exception {
		// The finally block restores institution 1 for the other tests.
		Escritorio.institucion(2);
		try {
			Presupuesto.proyecto("Presupuesto de rubros 9-SENA");
			forma = abrir(Inicial.menu.menuPresupuesto.menuItemRubros, Rubros.class);
			// la etiqueta de lo financiado lleva el nombre largo de la institución
			for (SbToggleButton b : rubros(forma)) {
				assertNull(b.getText(), pulsar(forma, b.getText()));
				assertEquals(b.getText(), Collections.emptyList(), Escritorio.enEDT(() -> Escritorio.apretados(forma)));
			}
		} finally {
			Escritorio.institucion(1);
		}
	}

	@Test
	public void horasDiasYValoresSeComprobanContraLaAccionYElTotal() throws Exception {
		// The subproject sets the limits checked below: 40 hours and 5 days.
		Integer sub = insertar(new RegistroSubProyectoDB(), "descripcion", "ACCION 9", "total", "40", "totaldias", "5");
		// An executor role in the subproject gives the screen an entity there.
		rol(ejecutora, 1001, "EJECUTOR", "S", sub);
		subproyecto(sub.toString());
		forma = abrir(menu.menuItemRubros, Rubros.class);
		// Each case holds the item, the field, a value over the limit, an accepted value, and the
		// unit word in the message. For example, HORAS DE FORMACION rejects 50 against the 40
		// hours and accepts 40; DIAS DE EVENTO rejects 6 against 5 days.
		String[][] casos = { { "HORAS DE FORMACION", "cantidad1", "50", "40", "horas" }, { "DIAS DE EVENTO", "cantidad1", "6", "5", "días" },
				{ "HORAS DE FORMACION POR ENTIDAD", "cantidad1", "41", "8", "horas" }, { "HORAS POR GRUPO", "costoUnitario1", "9", "2", "días" } };
		for (String[] c : casos) {
			assertNull(pulsar(forma, c[0]));
			SbRegistroVisual rv = actual(forma);
			teclear(rv, "descripcion", c[0]);
			teclear(rv, "financiado", "1000");
			teclear(rv, c[1], c[2]);
			assertTrue(c[0], pulsar(forma, "Guardar").startsWith("El número de " + c[4] + " del rubro no puede ser mayor al \n total de " + c[4]));
			teclear(rv, c[1], c[3]);
			assertNull(pulsar(forma, "Guardar"));
		}
		// Four lines, one for each case.
		assertEquals(4, lineas("SUBPROYECTOID = " + sub));
		// en equipos la cantidad por el valor unitario debe dar el total
		assertNull(pulsar(forma, "EQUIPOS"));
		SbRegistroVisual rv = actual(forma);
		teclear(rv, "justificacion", "Computador");
		teclear(rv, "cantidad1", "3");
		teclear(rv, "costoUnitario1", "500");
		teclear(rv, "financiado", "1000");
		// 3 × 500 = 1500 does not match the total of 1000, so the save is refused; a financed
		// amount of 1500 makes them equal.
		assertTrue(pulsar(forma, "Guardar").startsWith("El Valor Total y el Total deben ser Iguales"));
		teclear(rv, "financiado", "1500");
		assertNull(pulsar(forma, "Guardar"));
		assertEquals(1, lineas("SUBPROYECTOID = " + sub + " AND DETALLEPRESUPUESTOID = 1020"));
	}

	@Test
	public void rubrosPorProductoVuelvenAlReabrir() throws Exception {
		// The product hangs from the objective through resultado_id and sits at project level
		// (subProyectoId -1).
		Integer objetivo = insertar(new RegistroObjetivosEspecificosDB(), "Numero", "1", "Descripcion", "OBJETIVO 9");
		insertar(new RegistroProductosDB(), "Numero", "1", "Descripcion", "PRODUCTO 9", "resultado_id", objetivo, "subProyectoId", -1);
		forma = abrir(menu.menuItemRubrosActividad, RubrosActividad.class);
		assertEquals("1-1-PRODUCTO 9", rubros(forma).get(0).getText());
		SbRegistroVisual rv = actual(forma);
		teclear(rv, "descripcion", "Reactivos");
		teclear(rv, "justificacion", "Litros");
		teclear(rv, "financiado", "2000");
		assertNull(pulsar(forma, "Guardar"));
		assertNull(pulsar(forma, "Salir"));
		forma = abrir(menu.menuItemRubrosActividad, RubrosActividad.class);
		assertEquals("Reactivos", valores(actual(forma), "descripcion"));
		// The line is tied to its product, so PRODUCTO_ID is set.
		assertEquals(1, lineas("DESCRIPCION = 'Reactivos' AND PRODUCTO_ID IS NOT NULL"));
	}

	@Test
	public void rubrosDelMarcoLogicoQuedanEnSuActividadYEnLosResumenes() throws Exception {
		// The chain runs from result to activity (resultadoId) to resource (resultadoActividadId),
		// which puts the resource in this activity's list.
		Integer resultado = insertar(new RegistroResultadosIntermediosDB(), "Numero", "1", "Descripcion", "RESULTADO 9");
		Integer actividad = insertar(new renvovo.cronograma.RegistroCronogramaDB(), "numeroActividad", "1", "actividad", "ACTIVIDAD 9",
				"resultadoId", resultado, "numeroResultado", "1");
		Integer recurso = insertar(new RegistroRecursosDB(), "numero", "1", "recurso", "RECURSO 9", "proyectoId", Integer.valueOf(p), "subProyectoId", -1,
				"resultadoActividadId", actividad);
		forma = abrir(menu.menuItemRubrosMarco, RubrosMarcoLogico.class);
		assertEquals("1-1-ACTIVIDAD 9", rubros(forma).get(0).getText());
		assertEquals(Collections.emptyList(), Escritorio.enEDT(() -> Escritorio.apretados(forma)));
		SbRegistroVisual rv = actual(forma);
		// The item is chosen by id 1050; the row check below expects RUBRO VIAJES for this line.
		teclear(rv, "rubros", "1050");
		// la lista ofrece los recursos requeridos del proyecto
		teclear(rv, "recurso", recurso.toString());
		assertEquals("RECURSO 9", valores(rv, "recurso"));
		teclear(rv, "justificacion", "Salida de campo");
		teclear(rv, "financiado", "3000");
		teclear(rv, "contrapartidaPropio", "1000");
		assertNull(pulsar(forma, "Guardar"));
		// DESCRIPCION stores the chosen resource's id, so the row reads "VIAJES <result id>
		// <resource id>".
		assertEquals("VIAJES " + resultado + " " + recurso, fila("SELECT RUBRO, RESULTADO_ID, DESCRIPCION FROM PRY_RUBROS WHERE PROYECTOID = " + p + " AND ACTIVIDAD_ID = " + actividad));
		// The year summary holds 3000 + 1000 = 4000.
		assertEquals("4000", fila("SELECT FINANCIADO FROM PRY_RUBROS_GLOBAL_ANOS WHERE PROYECTOID = " + p + " AND RUBROID = 1050"));
		assertNull(pulsar(forma, "Salir"));
	}

	/** El primer registro visual del panel maestro (o de detalle, 160) de RubrosMaestro. */
	private SbRegistroVisual primero(String panel) {
		// Takes the first record from the panel's iterator; "30" is the master panel and "160" the
		// detail panel.
		return (SbRegistroVisual) ((ralvoto.SbBloqueMultipanelMaestroDeta) forma.getBloqueActual()).getPanel(panel).getRegistrosVisuales().next();
	}

	@Test
	public void maestroConSusDetallesPorEntidadYSuBorradoEnCascada() throws Exception {
		forma = abrir(menu.menuItemRubrosMaestro, RubrosMaestro.class);
		assertNull(pulsar(forma, "MATERIALES E INSUMOS"));
		assertEquals(Collections.emptyList(), Escritorio.enEDT(() -> Escritorio.apretados(forma)));
		SbRegistroVisual maestro = primero("30");
		teclear(maestro, "descripcion", "Papel");
		teclear(maestro, "justificacion", "Informes");
		assertNull(pulsar(forma, "Guardar"));
		// fila returns the first row only, as text, so m is the master's id ready for the queries.
		String m = fila("SELECT ID FROM PRY_RUBROS_MAESTRO WHERE PROYECTOID = " + p + " AND DESCRIPCION = 'Papel'");
		// el detalle: la entidad y sus valores, cada uno de 10.000 o más
		SbRegistroVisual detalle = primero("160");
		// The detail's entity is chosen by the coexecutor's role id.
		teclear(detalle, "entidad", String.valueOf(roles[1]));
		teclear(detalle, "financiado", "40000");
		teclear(detalle, "contrapartidaPropio", "5000");
		// A counterpart of 5000 is under 10.000 and is rejected; 20000 is accepted.
		assertEquals("El valor especie no debe ser menor a 10.000\n", pulsar(forma, "Guardar"));
		teclear(detalle, "contrapartidaPropio", "20000");
		assertNull(pulsar(forma, "Guardar"));
		// The columns come back in query order: FINANCIADO, CONTRAPARTIDAPROPIO, ENTIDADID.
		assertEquals("40000 20000 " + roles[1], fila("SELECT FINANCIADO, CONTRAPARTIDAPROPIO, ENTIDADID FROM PRY_RUBROS WHERE MAESTROID = " + m));
		// la segunda línea del detalle, de la otra entidad
		java.util.Iterator d = ((ralvoto.SbBloqueMultipanelMaestroDeta) forma.getBloqueActual()).getPanel("160").getRegistrosVisuales();
		// The first detail record is skipped to reach the second.
		d.next();
		detalle = (SbRegistroVisual) d.next();
		teclear(detalle, "entidad", String.valueOf(roles[0]));
		teclear(detalle, "financiado", "30000");
		assertNull(pulsar(forma, "Guardar"));
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_RUBROS WHERE FINANCIADO = '30000' AND MAESTROID = " + m + " AND ENTIDADID = " + roles[0]));
		// Salir copia a los detalles lo escrito en su maestro
		assertNull(pulsar(forma, "Salir"));
		// After Salir the detail line carries the master's description and justification.
		assertEquals("Papel Informes", fila("SELECT DESCRIPCION, JUSTIFICACION FROM PRY_RUBROS WHERE MAESTROID = " + m));
		forma = abrir(menu.menuItemRubrosMaestro, RubrosMaestro.class);
		assertNull(pulsar(forma, "MATERIALES E INSUMOS"));
		assertEquals("Papel", valores(actual(forma), "descripcion"));
		// Deleting raises two confirmations: pulsar accepts the first, and mensaje accepts the
		// second and returns its text.
		assertEquals("Esto eliminará el registro actual con sus registros de detalle", pulsar(forma, "Eliminar registro"));
		assertEquals("Esta seguro de eliminar este registro?", mensaje());
		// The detail lines go with their master.
		assertEquals(0, Escritorio.filas("SELECT COUNT(*) FROM PRY_RUBROS WHERE MAESTROID = " + m));
	}
}
