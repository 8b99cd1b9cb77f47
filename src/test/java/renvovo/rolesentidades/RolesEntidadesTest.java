/*
 * Tests the entity role screens on projects whose entity is 6501: roles in the project, the
 * beneficiary, the responsibilities of each entity with a role, and a subproject's role and
 * training entity. Three entities with fixed ids are inserted once for the class, and each check
 * counts PRY_ROLES_ENTIDADES rows for one project under a condition. Further tests run the
 * responsibilities screen under institution 2, and check that the executing entity needs a role
 * and that an entity can hold only one role per project.
 */
package renvovo.rolesentidades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JMenuItem;

import org.junit.BeforeClass;
import org.junit.Test;

import ralvoto.SbForma;
import ralvoto.SbRegistroVisual;

import renvovo.Escritorio;
import renvovo.Inicial;
import renvovo.entidadesparticipantes.RolesEntidadesParticipantes;
import renvovo.rolBeneficiarias.RolesEntidadesBene;
import renvovo.rolCapacitadoras.RolesEntidadesCapa;

/** Roles de las entidades: en el proyecto, beneficiarias, responsabilidades, en el subproyecto y capacitadoras de la acción. */
public class RolesEntidadesTest {

	/**
	 * Entities 6501–6503 are inserted once and used by every test; the assertions expect their
	 * SECTOR, PRINCIPAL, PRESUPUESTO and ROL_ENTIDAD values to come back in the role rows.
	 */
	@BeforeClass
	public static void arrancar() throws Exception {
		Escritorio.iniciar();
		String insertar = "INSERT INTO PRY_ENTIDADES (ID, DESCRIPCION, INSTITUCIONID, SECTOR, PRINCIPAL, PRESUPUESTO, ROL_ENTIDAD) VALUES ";
		Escritorio.sql(insertar + "(6501, 'Ejecutora 6', 1, 1001, 'S', 'S', 1001)");
		Escritorio.sql(insertar + "(6502, 'Beneficiaria 6', 1, 1002, 'S', 'N', 1003)");
		Escritorio.sql(insertar + "(6503, 'Capacitadora 6', 1, 1003, 'N', 'N', 1004)");
	}

	/** Un proyecto con la entidad 6501 como ejecutora. */
	private static Integer proyecto(String titulo) throws Exception {
		// Setting ENTIDAD to 6501 makes Ejecutora 6 the project's entity, which the check on Salir
		// looks for.
		Integer id = Escritorio.proyecto(titulo);
		Escritorio.sql("UPDATE PRY_PROYECTOS SET ENTIDAD = 6501 WHERE ID = " + id);
		return id;
	}

	private static <T extends SbForma> T abrir(JMenuItem menu, Class<T> clase) throws Exception {
		Escritorio.lanzar(menu::doClick);
		return Escritorio.esperar(clase);
	}

	/**
	 * Writes a field of the given row of the form; rows count from 0.
	 */
	private static void escribir(SbForma forma, int fila, String campo, String valor) throws Exception {
		SbRegistroVisual reg = Escritorio.fila(forma, 0, fila);
		Escritorio.escribir(reg, campo, valor);
	}

	/**
	 * Saves, then exits, then runs an empty event-thread task so the queued clicks have finished
	 * before the check. If a message kept the form open, assertFalse fails.
	 */
	private static void guardarYSalir(SbForma forma) throws Exception {
		Escritorio.pulsar(forma, "Guardar");
		Escritorio.pulsar(forma, "Salir");
		Escritorio.enEDT(() -> null);
		assertFalse(forma.isShowing());
	}

	/**
	 * The condition always follows " AND ", so it must not be empty.
	 */
	private static int roles(Integer id, String condicion) throws Exception {
		return Escritorio.filas("SELECT COUNT(*) FROM PRY_ROLES_ENTIDADES WHERE PROYECTOID = " + id + " AND " + condicion);
	}

	@Test
	public void rolesDeLasEntidades() throws Exception {
		Integer id = proyecto("Proyecto con roles 6");
		SbForma forma = abrir(Inicial.menu.menuProyecto.menuItemRole, RolesEntidades.class);
		escribir(forma, 0, "entidad", "Ejecutora 6");
		escribir(forma, 0, "role", "EJECUTOR");
		guardarYSalir(forma);
		// SUBPROYECTOID -1 marks a role held in the project itself, not in a subproject.
		assertEquals(1, roles(id, "ENTIDAD = 6501 AND ROLE = 1001 AND SUBPROYECTOID = -1 AND DESCRIPCIONROL = 'EJECUTOR' AND PRESUPUESTO = 'S'"));

		// La beneficiaria toma el rol de la convocatoria que no lleva presupuesto (el mismo ítem está en el menú Entidad)
		forma = abrir(Inicial.menu.menuProyecto.menuItemRoleBene, RolesEntidadesBene.class);
		escribir(forma, 0, "entidad", "Beneficiaria 6");
		guardarYSalir(forma);
		// The role and PRESUPUESTO come from the entity row: Beneficiaria 6 was inserted with
		// ROL_ENTIDAD 1003 and PRESUPUESTO 'N', and the saved role carries 1003 and 'N'.
		assertEquals(1, roles(id, "ENTIDAD = 6502 AND ROLE = 1003 AND SUBPROYECTOID = -1 AND PRINCIPAL = 'S' AND PRESUPUESTO = 'N'"));

		// Responsabilidades de cada entidad con rol, con el sector de la entidad como tipo
		forma = abrir(Inicial.menu.menuProyecto.menuItemEntidadesParticipantes, RolesEntidadesParticipantes.class);
		// Row 0 is the executor and row 1 the beneficiary, as the two counts below expect.
		escribir(forma, 0, "responsabilidades", "Ejecutar el proyecto 6");
		escribir(forma, 1, "responsabilidades", "Recibir la tecnologia 6");
		guardarYSalir(forma);
		// TIPOENTIDAD comes from each entity's SECTOR set in the class setup, so the two entities
		// get different types.
		assertEquals(1, roles(id, "ENTIDAD = 6501 AND TIPOENTIDAD = 'PRIVADO' AND RESPONSABILIDADES = 'Ejecutar el proyecto 6'"));
		assertEquals(1, roles(id, "ENTIDAD = 6502 AND TIPOENTIDAD = 'PUBLICO' AND RESPONSABILIDADES = 'Recibir la tecnologia 6'"));

		// En un subproyecto: su rol y su entidad capacitadora
		Escritorio.sql("INSERT INTO PRY_SUBPROYECTOS (ID, DESCRIPCION, PROYECTOID) VALUES (6501, 'Accion con roles 6', " + id + ")");
		// Choosing the project and then subproject 6501 in the main window makes the Subproyecto
		// menu items work on that subproject.
		Escritorio.enEDT(() -> { Inicial.proyecto.setSelectedIndex(-1); Inicial.proyecto.setIndice(id.toString()); Inicial.subProyecto.setIndice("6501"); return null; });
		forma = abrir(Inicial.menu.menuSubproyecto.menuItemRole, RolesEntidades.class);
		escribir(forma, 0, "entidad", "Ejecutora 6");
		escribir(forma, 0, "role", "COEJECUTOR");
		guardarYSalir(forma);
		forma = abrir(Inicial.menu.menuSubproyecto.menuItemRoleCapa, RolesEntidadesCapa.class);
		escribir(forma, 0, "entidad", "Capacitadora 6");
		guardarYSalir(forma);
		// The COEJECUTOR role is stored against subproject 6501, not at project level.
		assertEquals(1, roles(id, "ENTIDAD = 6501 AND ROLE = 1002 AND SUBPROYECTOID = 6501"));
		// PRINCIPAL 'N' is carried over from Capacitadora 6's entity row.
		assertEquals(1, roles(id, "ENTIDAD = 6503 AND ROLE = 1004 AND SUBPROYECTOID = 6501 AND PRINCIPAL = 'N'"));
	}

	@Test
	public void responsabilidadesGuardaUnaDeDosFilasSinTipoDeEntidad() throws Exception {
		// The finally block puts institution 1 back, so a failure here does not change the
		// institution the other tests run under.
		Escritorio.institucion(2);
		try {
			String insertar = "INSERT INTO PRY_ENTIDADES (ID, DESCRIPCION, INSTITUCIONID, SECTOR) VALUES ";
			Escritorio.sql(insertar + "(6504, 'Ejecutora 6 SENA', 2, 2001)");
			Escritorio.sql(insertar + "(6505, 'Coejecutora 6 SENA', 2, 2002)");
			// primera de la lista: la fila con la primera entidad de la lista no muestra su tipo
			Escritorio.sql(insertar + "(6506, 'Academia 6 SENA', 2, 2003)");
			Integer id = Escritorio.proyecto("Proyecto con responsabilidades 6");
			// Filas de Rol Entidades (sin TIPOENTIDAD); la de la coejecutora ya tiene sus responsabilidades
			insertar = "INSERT INTO PRY_ROLES_ENTIDADES (ID, ENTIDAD, ROLE, PROYECTOID, SUBPROYECTOID, RESPONSABILIDADES) VALUES ";
			// These role rows are inserted without TIPOENTIDAD; the coexecutor's row already has
			// responsibilities, so only row 0 is written on screen.
			Escritorio.sql(insertar + "(6504, 6504, 2001, " + id + ", -1, NULL)");
			Escritorio.sql(insertar + "(6505, 6505, 2002, " + id + ", -1, 'Apoyar 6 SENA')");
			SbForma forma = abrir(Inicial.menu.menuProyecto.menuItemEntidadesParticipantes, RolesEntidadesParticipantes.class);
			escribir(forma, 0, "responsabilidades", "Ejecutar 6 SENA");
			guardarYSalir(forma);
			assertEquals(1, roles(id, "ENTIDAD = 6504 AND TIPOENTIDAD = 'PRIVADO' AND RESPONSABILIDADES = 'Ejecutar 6 SENA'"));
		} finally {
			Escritorio.institucion(1);
		}
	}

	@Test
	public void laEjecutoraNecesitaRolYUnSoloRolPorEntidad() throws Exception {
		Integer id = proyecto("Proyecto sin rol de la ejecutora 6");
		SbForma forma = abrir(Inicial.menu.menuProyecto.menuItemRole, RolesEntidades.class);
		// Exiting before any role is assigned must show the message and leave the form open.
		Escritorio.pulsar(forma, "Salir");
		assertTrue(Escritorio.responder(null).startsWith("No se ha asignado un rol a la entidad representante o ejecutora del proyecto."));
		assertTrue(forma.isShowing());
		escribir(forma, 0, "entidad", "Beneficiaria 6");
		escribir(forma, 0, "role", "BENEFICIARIA");
		// The same entity in rows 0 and 1 triggers the one-role-per-entity check on save.
		escribir(forma, 1, "entidad", "Beneficiaria 6");
		escribir(forma, 1, "role", "COEJECUTOR");
		Escritorio.pulsar(forma, "Guardar");
		assertEquals("Una Entidad no puede tener mas de un rol en un mismo Proyecto.\n", Escritorio.responder(null));
		// With row 1 moved to Ejecutora 6, both checks pass, so Save and Exit close the form and
		// two project-level rows remain.
		escribir(forma, 1, "entidad", "Ejecutora 6");
		Escritorio.pulsar(forma, "Guardar");
		Escritorio.pulsar(forma, "Salir");
		Escritorio.enEDT(() -> null);
		assertFalse(forma.isShowing());
		assertEquals(2, roles(id, "SUBPROYECTOID = -1"));
	}
}
