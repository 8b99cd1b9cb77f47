/*
 * UI tests for the project team form, run with institution 14 selected before the class and
 * institution 1 restored after it. Each test creates its own project and, through entidad, an
 * entity with its role in that project and optionally a personnel type. Opening the form while
 * either is missing shows a message instead of the form. persona fills row 0 of block 0 with one
 * fixed person, differing only in identification number and weekly hours. The tests then save and
 * check PRY_PERSONAL with SQL counts, including the numeric codes the form stores for the list
 * entries chosen by text.
 */
package renvovo.personal;

import static org.junit.Assert.assertEquals;

import conexion.ConexionHsqldbFD;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ralvoto.SbRegistroVisual;

import renvovo.Escritorio;
import renvovo.Inicial;
import renvovo.entidades.RegistroEntidadDB;
import renvovo.rolesentidades.RegistroRoleEntidadDB;
import renvovo.tipopersonal.RegistroTipoPersonalDB;

/** Equipo Ejecutor > Datos Generales Equipo Ejecutor, institución 14 (job 42). */
public class PersonalProyectoTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		// Runs before any test; the AfterClass method puts institution 1 back so test classes that
		// run later are not left on institution 14.
		Escritorio.institucion(14);
	}

	@AfterClass
	public static void volver() throws Exception {
		Escritorio.institucion(1);
	}

	/** La entidad con su rol en el proyecto (Rol Entidades) y un tipo de personal (Tipo personal). */
	private static String entidad(String nombre, boolean tipo) throws Exception {
		// insertar returns the new id as text; it is parsed into the role's entity so the role
		// points at this entity.
		RegistroEntidadDB entidad = new RegistroEntidadDB();
		entidad.descripcion = nombre;
		entidad.principal = "S";
		RegistroRoleEntidadDB rol = new RegistroRoleEntidadDB();
		rol.entidad = Integer.valueOf(Escritorio.insertar(entidad));
		rol.role = 14001;
		rol.descripcionRol = "EJECUTOR";
		Escritorio.insertar(rol);
		// Passing false leaves out the personnel type, which lets a test reach the form's second
		// opening check.
		if (tipo) {
			RegistroTipoPersonalDB director = new RegistroTipoPersonalDB();
			director.tipoPersonal = 14081;
			director.cantidad = "1";
			Escritorio.insertar(director);
		}
		// The entity id is returned as text so callers can splice it into SQL.
		return rol.entidad.toString();
	}

	private static PersonalProyecto abrir() throws Exception {
		Escritorio.lanzar(() -> Inicial.menu.menuPersonal.menuItemPersonal.ejecutarAccion());
		return Escritorio.esperar(PersonalProyecto.class);
	}

	private static void persona(PersonalProyecto forma, String entidad, String numero, String dedicacion) throws Exception {
		SbRegistroVisual fila = Escritorio.fila(forma, 0, 0);
		// Each pair is a field name and the text to enter; list fields take the visible entry
		// text, and the form stores a code for it.
		String[][] valores = { { "entidad", entidad }, { "vinculoProyecto", "DIRECTOR DEL PROYECTO" }, { "primerApellido", "Perez" },
				{ "nombres", "Ana" }, { "tipoIdentificacion", "CEDULA DE CIUDADANIA" }, { "numeroIdentificacion", numero },
				{ "fechaNacimiento", "01/02/1980" }, { "genero", "Femenino" }, { "pais", "COLOMBIA" }, { "email", "ana@correo.co" },
				{ "funcionProyecto", "Dirigir" }, { "dedicacionHoras", dedicacion }, { "meses", "10" } };
		for (String[] v : valores)
			Escritorio.escribir(fila, v[0], v[1]);
	}

	@Test
	public void guardaLaPersonaDelEquipo() throws Exception {
		Integer id = Escritorio.proyecto("Equipo 8 guardar");
		String entidad = entidad("Entidad equipo 8", true);
		PersonalProyecto forma = abrir();
		persona(forma, "Entidad equipo 8", "1234", "40");
		Escritorio.pulsar(forma, "Guardar");
		Escritorio.enEDT(() -> null);
		// The saved row must carry the project, SUBPROYECTOID -1, the entity made above, and the
		// codes stored for the chosen link, identification type and country. SIGLA is never
		// written by persona, so the form must set it.
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_PERSONAL WHERE PROYECTOID = " + id + " AND SUBPROYECTOID = -1"
				+ " AND ENTIDAD = " + entidad + " AND VINCULOPROYECTO = 14081 AND NOMBRES = 'Ana' AND TIPOIDENTIFICACION = 14012"
				+ " AND NUMEROIDENTIFICACION = '1234' AND GENERO = 'Femenino' AND PAIS = 4 AND SIGLA = 'CO' AND DEDICACIONHORAS = '40'"));
		forma.dispose();
	}

	@Test
	public void guardaLaPersonaConUnCapacitadorSinTipoDeIdentificacionEnElProyecto() throws Exception {
		Integer id = Escritorio.proyecto("Equipo 8 con capacitador");
		entidad("Entidad equipo 8 capacitador", true);
		// Una persona de Personal > Personal Capacitador, pantalla sin tipo de identificación
		RegistroPersonalDB capacitador = new RegistroPersonalDB();
		capacitador.nombres = "Carlos";
		Escritorio.insertar(capacitador);
		PersonalProyecto forma = abrir();
		// The project already holds the row inserted above, so a new record is requested before
		// persona fills row 0.
		Escritorio.pulsar(forma, "Crear nuevo registro");
		persona(forma, "Entidad equipo 8 capacitador", "4321", "40");
		Escritorio.pulsar(forma, "Guardar");
		Escritorio.enEDT(() -> null);
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_PERSONAL WHERE PROYECTOID = " + id + " AND NUMEROIDENTIFICACION = '4321'"));
		forma.dispose();
	}

	@Test
	public void noGuardaMasMesesQueLosDelProyecto() throws Exception {
		Integer id = Escritorio.proyecto("Equipo 8 meses");
		entidad("Entidad equipo 8 meses", true);
		// DURACION is set to 6 directly, so the 10 months that persona writes go over it and the
		// save is refused.
		Escritorio.sql("UPDATE PRY_PROYECTOS SET DURACION = '6' WHERE ID = " + id);
		PersonalProyecto forma = abrir();
		persona(forma, "Entidad equipo 8 meses", "777", "40");
		Escritorio.pulsar(forma, "Guardar");
		assertEquals("El n\u00famero de meses ingresado no puede ser superior a los del Proyecto.\n", Escritorio.responder(null));
		Escritorio.enEDT(() -> null);
		// The refused save leaves no row for the project.
		assertEquals(0, Escritorio.filas("SELECT COUNT(*) FROM PRY_PERSONAL WHERE PROYECTOID = " + id));
		forma.dispose();
	}

	@Test
	public void pideEntidadYTipoYRevisaDedicacionRepetidosYRubros() throws Exception {
		Integer id = Escritorio.proyecto("Equipo 8 reglas");
		Escritorio.lanzar(() -> Inicial.menu.menuPersonal.menuItemPersonal.ejecutarAccion());
		// With no entity role yet, the menu shows this message instead of the form, so the test
		// uses lanzar with no esperar.
		assertEquals("Primero debe insertar una entidad en roles entidades", Escritorio.responder(null));
		String entidad = entidad("Entidad equipo 8 reglas", false);
		Escritorio.lanzar(() -> Inicial.menu.menuPersonal.menuItemPersonal.ejecutarAccion());
		// The entity now exists but has no personnel type, because entidad was called with false.
		assertEquals("Primero debe insertar registros en tipo de personal en el men\u00fa personal", Escritorio.responder(null));

		RegistroTipoPersonalDB director = new RegistroTipoPersonalDB();
		director.tipoPersonal = 14081;
		// This personnel type is inserted without cantidad; the form opens once it exists.
		Escritorio.insertar(director);
		PersonalProyecto forma = abrir();
		persona(forma, "Entidad equipo 8 reglas", "555", "90");
		Escritorio.pulsar(forma, "Guardar");
		// 90 weekly hours is over the limit of 84 that the message states; the value is then
		// corrected to 40 and the row saves.
		assertEquals("La dedicaci\u00f3n de horas por semana no puede ser superior a 84", Escritorio.responder(null));
		Escritorio.escribir(Escritorio.fila(forma, 0, 0), "dedicacionHoras", "40");
		Escritorio.pulsar(forma, "Guardar");
		Escritorio.pulsar(forma, "Crear nuevo registro");
		// The same identification number as the saved person triggers the duplicate check.
		persona(forma, "Entidad equipo 8 reglas", "555", "20");
		Escritorio.pulsar(forma, "Guardar");
		assertEquals("La persona que esta ingresando al Proyecto ya ha sido registrada.\n", Escritorio.responder(null));
		// Only the first person was stored; the duplicate was not.
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_PERSONAL WHERE PROYECTOID = " + id));
		forma.dispose();

		// Los textos de la hoja de vida siguen al guardar de nuevo los datos generales
		String persona = Escritorio.valor("SELECT ID FROM PRY_PERSONAL WHERE PROYECTOID = " + id);
		// TITULOS is written through conexion_2, outside the form, to check that saving the
		// general data again keeps that value.
		ConexionHsqldbFD.conexion_2.getSentencia().executeUpdate("UPDATE PRY_PERSONAL SET TITULOS = 'Ingeniera' WHERE ID = " + persona);
		forma = abrir();
		Escritorio.escribir(Escritorio.fila(forma, 0, 0), "cargo", "Directora");
		Escritorio.pulsar(forma, "Guardar");
		Escritorio.enEDT(() -> null);
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_PERSONAL WHERE ID = " + persona + " AND CARGO = 'Directora' AND TITULOS = 'Ingeniera'"));

		// Con un rubro de personal a su nombre no se borra
		ConexionHsqldbFD.conexion_2.getSentencia().executeUpdate("INSERT INTO PRY_RUBROS (ID, PROYECTOID, SUBPROYECTOID, NOMBRES, ENTIDADID)"
				+ " VALUES (NEXT VALUE FOR SEQ_PRY_RUBROS, " + id + ", -1, " + persona + ", " + entidad + ")");
		// The PRY_RUBROS row inserted above names the person, so the delete is refused; once that
		// row is removed, the confirmation appears and the person is deleted.
		Escritorio.pulsar(forma, "Eliminar registro");
		assertEquals("No se puede borrar la persona. Existen registros en rubros personal.\n Primero debe borrar las personas en Rubros.",
				Escritorio.responder(null));
		ConexionHsqldbFD.conexion_2.getSentencia().executeUpdate("DELETE FROM PRY_RUBROS WHERE PROYECTOID = " + id);
		Escritorio.pulsar(forma, "Eliminar registro");
		assertEquals("Esta seguro de eliminar este registro?", Escritorio.responder(null));
		Escritorio.enEDT(() -> null);
		assertEquals(0, Escritorio.filas("SELECT COUNT(*) FROM PRY_PERSONAL WHERE PROYECTOID = " + id));
		forma.dispose();
	}
}
