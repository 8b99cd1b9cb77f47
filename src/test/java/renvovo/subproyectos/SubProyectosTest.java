/*
 * Exercises the learning-actions window of institution 2. The tests cover saving an action with
 * its competency, beneficiaries and hours, and that action then appearing in the main window's
 * combo. They also check the rules on the executing entity, beneficiaries and groups, and that
 * deletion reaches the dependent tables. Each test builds its project through the proyecto helper,
 * opens the window through abrir and fills the first row with accion. Results are checked straight
 * in the database with SQL counts, after an empty event-thread task lets pending saves finish.
 */
package renvovo.subproyectos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import conexion.ConexionHsqldbFD;

import java.util.Collections;

import javax.swing.JButton;
import javax.swing.JTabbedPane;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ralvoto.SbRegistroVisual;

import renvovo.Escritorio;
import renvovo.Inicial;
import renvovo.entidades.RegistroEntidadDB;
import renvovo.proyecto.RegistroProyectoDB;

import widgets.SbVentanaLOV;

/** Acciones de Aprendizaje > Generalidades (job 40), institución 2. */
public class SubProyectosTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		Escritorio.institucion(2);
	}

	@AfterClass
	public static void volver() throws Exception {
		Escritorio.institucion(1);
	}

	/** Proyecto nuevo con su entidad ejecutora, como la dejan Entidad y Proyectos > Generalidades. */
	private static Integer proyecto(String titulo) throws Exception {
		// Creates the project, inserts a principal entity and stores its key as the current
		// project's entity, so the project has an executing entity before the window opens.
		// Returns the id given by Escritorio.proyecto.
		Integer id = Escritorio.proyecto(titulo);
		RegistroEntidadDB entidad = new RegistroEntidadDB();
		entidad.descripcion = "Ejecutora " + titulo;
		entidad.principal = "S";
		RegistroProyectoDB proyecto = Inicial.getProyectoActual();
		proyecto.entidad = Integer.valueOf(Escritorio.insertar(entidad));
		ConexionHsqldbFD.conexion_2.actualizar(proyecto);
		return id;
	}

	private static SubProyectos abrir() throws Exception {
		// The menu action is launched rather than run directly because it may show a modal window;
		// esperar returns the window once it appears.
		Escritorio.lanzar(() -> Inicial.menu.menuSubproyecto.menuItemSubProyectos.ejecutarAccion());
		return Escritorio.esperar(SubProyectos.class);
	}

	/** Escribe una acción: nombre, norma de competencia (de su lista), beneficiarios y horas de un grupo. */
	private static void accion(SubProyectos forma, String nombre, String empresa, String sena, String grupos) throws Exception {
		// Row 0 of block 0; the beneficiary and hour fields live in nested panels of that row,
		// which are reached by member name.
		SbRegistroVisual fila = Escritorio.fila(forma, 0, 0);
		Object beneficiarios = Escritorio.miembro(fila, "panelBeneficiarios");
		Object horas = Escritorio.miembro(fila, "panelHoras");
		JButton lov = (JButton) Escritorio.miembro(Escritorio.miembro(beneficiarios, "competencia"), "botonLOV");
		// The competency is chosen first, through its list of values: the LOV window is launched
		// and answered with the entry NC01 before any text field is typed.
		Escritorio.lanzar(lov::doClick);
		Escritorio.elegir(SbVentanaLOV.class, "NC01");
		Escritorio.escribir(fila, "accion", nombre);
		Escritorio.escribir(beneficiarios, "beneficiariosEmpresa", empresa);
		Escritorio.escribir(beneficiarios, "beneficiariosInstitucion", sena);
		Escritorio.escribir(beneficiarios, "perfil", "Operarios");
		Escritorio.escribir(horas, "modalidad", "PRESENCIAL");
		Escritorio.escribir(horas, "grupos", grupos);
		Escritorio.escribir(horas, "diasGrupo", "3");
		Escritorio.escribir(horas, "horasTeoricasGrupo", "10");
		Escritorio.escribir(horas, "horasPracticasGrupo", "5");
	}

	@Test
	public void guardaLaAccionQueLuegoSeEligeEnLaVentanaPrincipal() throws Exception {
		Integer id = proyecto("Acciones 8 guardar");
		SubProyectos forma = abrir();
		// Las dos fichas muestran sus campos a su ancho
		assertEquals(Collections.emptyList(), Escritorio.apretados(forma));
		JTabbedPane fichas = Escritorio.buscar(forma, JTabbedPane.class);
		Escritorio.enEDT(() -> { fichas.setSelectedIndex(1); return null; });
		assertEquals(Collections.emptyList(), Escritorio.apretados(forma));
		accion(forma, "Soldadura basica", "20", "5", "2");
		Escritorio.pulsar(forma, "Guardar");
		Escritorio.enEDT(() -> null);
		// The expected totals follow from the typed values. 20 company plus 5 institution
		// beneficiaries give 25. 2 groups of 3 days give 6 days. 10 theory plus 5 practice hours
		// for each of 2 groups give 30.
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_SUBPROYECTOS WHERE PROYECTOID = " + id
				+ " AND DESCRIPCION = 'Soldadura basica' AND COMPETENCIA = '2251' AND MODALIDAD = 2261 AND BENEFICIARIO = '25'"
				+ " AND TOTALDIAS = '6' AND TOTALHORASPRE = '30' AND TOTAL = '30'"));
		String accion = Escritorio.valor("SELECT ID FROM PRY_SUBPROYECTOS WHERE PROYECTOID = " + id);
		Escritorio.pulsar(forma, "Salir");
		Escritorio.enEDT(() -> null);

		// Al elegir de nuevo el proyecto la acción está en el combo y, elegida, abre los menús de la acción
		Escritorio.proyecto("Acciones 8 otro");
		Escritorio.enEDT(() -> { Inicial.proyecto.setIndice(String.valueOf(id)); return null; });
		Escritorio.enEDT(() -> { Inicial.subProyecto.setIndice(accion); return null; });
		assertTrue(Inicial.subProyecto.isVisible());
		assertEquals("Soldadura basica", Inicial.subProyecto.getValor());
		assertTrue(Inicial.menu.menuSubproyecto.menuItemDescripcionesSub.isEnabled());
		assertTrue(Inicial.menu.menuSubproyecto.menuItemRole.isEnabled());
		forma = abrir();
		assertEquals("Soldadura basica", Escritorio.leer(Escritorio.fila(forma, 0, 0), "accion"));
		forma.dispose();
	}

	@Test
	public void alSalirLaAccionGuardadaQuedaEnElComboDeLaVentanaPrincipal() throws Exception {
		proyecto("Acciones 8 salir");
		SubProyectos forma = abrir();
		accion(forma, "Pintura basica", "20", "5", "2");
		Escritorio.pulsar(forma, "Guardar");
		// pulsarYEsperar waits for the window to close. The main combo then holds two items: the
		// saved action and, after it, the entry to view the project.
		Escritorio.pulsarYEsperar(forma, "Salir");
		assertTrue(Inicial.subProyecto.isVisible());
		assertEquals(2, Inicial.subProyecto.getItemCount());
		assertEquals("Pintura basica", Inicial.subProyecto.getItemAt(0));
		assertEquals("VER INFORMACION DEL PROYECTO", Inicial.subProyecto.getItemAt(1));
	}

	@Test
	public void exigeLaEntidadEjecutoraYRevisaBeneficiariosYGrupos() throws Exception {
		Escritorio.proyecto("Acciones 8 sin entidad");
		Escritorio.lanzar(() -> Inicial.menu.menuSubproyecto.menuItemSubProyectos.ejecutarAccion());
		// A project created without the helper has no executing entity, so the menu only shows
		// this message.
		assertEquals("Primero debe asignar una entidad proponente al Proyecto.\n", Escritorio.responder(null));

		Integer id = proyecto("Acciones 8 reglas");
		SubProyectos forma = abrir();
		// With 100 company beneficiaries, 5 institution ones are below the required 10%, which is
		// 10, so the first save is refused. The 0 groups are reported only after that is
		// corrected.
		accion(forma, "Accion reglas", "100", "5", "0");
		Escritorio.pulsar(forma, "Guardar");
		assertTrue(Escritorio.responder(null).contains("debe ser por lo menos el 10% del n\u00famero total de beneficiarios de la empresa"));
		Escritorio.escribir(Escritorio.miembro(Escritorio.fila(forma, 0, 0), "panelBeneficiarios"), "beneficiariosInstitucion", "10");
		Escritorio.pulsar(forma, "Guardar");
		assertEquals("El n\u00famero de grupos de la Acci\u00f3n de Aprendizaje no puede ser igual a cero.\n", Escritorio.responder(null));
		// Neither refused save left a row for the project.
		assertEquals(0, Escritorio.filas("SELECT COUNT(*) FROM PRY_SUBPROYECTOS WHERE PROYECTOID = " + id));
		Escritorio.escribir(Escritorio.miembro(Escritorio.fila(forma, 0, 0), "panelHoras"), "grupos", "1");
		Escritorio.pulsar(forma, "Guardar");
		Escritorio.enEDT(() -> null);
		// After the corrections, 100 plus 10 give 110 beneficiaries, and one group of 10 plus 5
		// hours gives a total of 15.
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_SUBPROYECTOS WHERE PROYECTOID = " + id
				+ " AND BENEFICIARIO = '110' AND TOTAL = '15'"));
		forma.dispose();
	}

	@Test
	public void eliminarPreguntaYBorraLasFilasDeLaAccionEnLasTablasQueDependenDeElla() throws Exception {
		Integer id = proyecto("Acciones 8 eliminar");
		SubProyectos forma = abrir();
		accion(forma, "Accion que queda", "20", "5", "2");
		Escritorio.pulsar(forma, "Guardar");
		Escritorio.pulsar(forma, "Crear nuevo registro");
		accion(forma, "Accion que se borra", "20", "5", "2");
		Escritorio.pulsar(forma, "Guardar");
		Escritorio.enEDT(() -> null);
		String queda = Escritorio.valor("SELECT ID FROM PRY_SUBPROYECTOS WHERE DESCRIPCION = 'Accion que queda' AND PROYECTOID = " + id);
		String borra = Escritorio.valor("SELECT ID FROM PRY_SUBPROYECTOS WHERE DESCRIPCION = 'Accion que se borra' AND PROYECTOID = " + id);
		// One row per action goes into each dependent table, so the test can show that deleting
		// one action removes only its own rows.
		String[] tablas = { "PRY_DESCRIPCIONES", "PRY_TIPO_PERSONAL", "PRY_PERSONAL", "PRY_ROLES_ENTIDADES", "PRY_RUBROS" };
		for (String tabla : tablas)
			for (String accion : new String[] { queda, borra })
				ConexionHsqldbFD.conexion_2.getSentencia().executeUpdate("INSERT INTO " + tabla + " (ID, PROYECTOID, SUBPROYECTOID)"
						+ " VALUES (NEXT VALUE FOR SEQ_" + tabla + ", " + id + ", " + accion + ")");

		// La acción a la vista es la última guardada
		assertEquals("Accion que se borra", Escritorio.leer(Escritorio.fila(forma, 0, 0), "accion"));
		// Deleting asks two confirmations in turn, first for the associated records and then for
		// the record itself, and each is answered through responder.
		Escritorio.pulsar(forma, "Eliminar registro");
		assertEquals("Esta seguro de eliminar todos los Registros Asociados a esta Acci\u00f3n de Aprendizaje?", Escritorio.responder(null));
		assertEquals("Esta seguro de eliminar este registro?", Escritorio.responder(null));
		Escritorio.enEDT(() -> null);
		assertEquals(0, Escritorio.filas("SELECT COUNT(*) FROM PRY_SUBPROYECTOS WHERE ID = " + borra));
		for (String tabla : tablas) {
			assertEquals(tabla, 0, Escritorio.filas("SELECT COUNT(*) FROM " + tabla + " WHERE SUBPROYECTOID = " + borra));
			assertEquals(tabla, 1, Escritorio.filas("SELECT COUNT(*) FROM " + tabla + " WHERE SUBPROYECTOID = " + queda));
		}
		// Moving to the first record shows the remaining action, which shows the record list was
		// refreshed after the deletion.
		Escritorio.pulsar(forma, "Ir al primer registro");
		Escritorio.enEDT(() -> null);
		assertEquals("Accion que queda", Escritorio.leer(Escritorio.fila(forma, 0, 0), "accion"));
		forma.dispose();
	}
}
