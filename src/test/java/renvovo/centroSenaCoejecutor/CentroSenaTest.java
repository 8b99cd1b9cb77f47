/*
 * Drives the Centro SENA Coejecutor and Personal Centro SENA screens through Escritorio, with
 * institution 2 set for the class and 1 restored after it. Each test creates a project and saves a
 * centre with centro(). It then opens the personnel screen with personal() and fills a row with
 * instructor(). Results are checked by SQL counts on PRY_CENTROS_SENA and PRY_PERSONAL_SENA, and
 * by the dialog texts that Escritorio.responder returns. A centre must be saved before personnel
 * can be entered, and a centre that still has personnel of its project cannot be deleted.
 */
package renvovo.centroSenaCoejecutor;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ralvoto.SbRegistroVisual;

import renvovo.Escritorio;
import renvovo.Inicial;
import renvovo.personal.RegistroPersonalDB;
import renvovo.personalCentroSena.PersonalCetroSena;
import renvovo.personalCentroSena.RegistroPersonalSenaDB;

/** Personal > Centro SENA Coejecutor y Personal Centro SENA, institución 2 (job 46). */
public class CentroSenaTest {

	/**
	 * Institution 2 is selected once, before every test in the class.
	 */
	@BeforeClass
	public static void arrancar() throws Exception {
		Escritorio.institucion(2);
	}

	/**
	 * Puts institution 1 back so that test classes run later do not inherit institution 2.
	 */
	@AfterClass
	public static void volver() throws Exception {
		Escritorio.institucion(1);
	}

	/**
	 * Opens the centre screen from the menu, fills the first row of block 0, saves it and returns
	 * the form still open, so callers can dispose of it or delete the centre.
	 */
	private static CentroSena centro(String nombre, String red) throws Exception {
		Escritorio.lanzar(() -> Inicial.menu.menuPersonal.menuitemCentroSena.ejecutarAccion());
		CentroSena forma = Escritorio.esperar(CentroSena.class);
		SbRegistroVisual fila = Escritorio.fila(forma, 0, 0);
		Escritorio.escribir(fila, "nombre", nombre);
		Escritorio.escribir(fila, "redtecno", red);
		Escritorio.escribir(fila, "ciudad", "BOGOTA D.C.");
		Escritorio.escribir(fila, "telefono", "3001234");
		Escritorio.escribir(fila, "email", "centro@sena.edu.co");
		Escritorio.escribir(fila, "direccion", "Calle 52");
		// The representative and contact fields live in nested panels. They are fetched by member
		// name and written through those objects, not through the row.
		Object representante = Escritorio.miembro(fila, "panelRepresentante"), contactos = Escritorio.miembro(fila, "panelContactos");
		Escritorio.escribir(representante, "nombreReperesentante", "Luis Subdirector");
		Escritorio.escribir(representante, "tipoIdRepresentante", "CEDULA DE CIUDADANIA");
		Escritorio.escribir(representante, "numeroIdRepresentante", "79000");
		Escritorio.escribir(contactos, "nombreContacto1", "Marta Contacto");
		Escritorio.escribir(contactos, "cargoContacto1", "Coordinadora");
		Escritorio.escribir(contactos, "telefonoContacto1", "3005678");
		Escritorio.escribir(contactos, "emailContacto1", "marta@sena.edu.co");
		Escritorio.pulsar(forma, "Guardar");
		// An empty task is run on the event thread after Guardar, so the checks that follow see
		// the finished save.
		Escritorio.enEDT(() -> null);
		return forma;
	}

	private static PersonalCetroSena personal() throws Exception {
		Escritorio.lanzar(() -> Inicial.menu.menuPersonal.menuItemPersonalCentroSena.ejecutarAccion());
		return Escritorio.esperar(PersonalCetroSena.class);
	}

	/**
	 * Fills the first row of the personnel screen with a fixed person (identification 999). Only
	 * the weekly hours change between tests: 40 and 20 are saved, and 90 is refused for being over
	 * 84.
	 */
	private static void instructor(PersonalCetroSena forma, String dedicacion) throws Exception {
		SbRegistroVisual fila = Escritorio.fila(forma, 0, 0);
		String[][] valores = { { "primerApellido", "Lopez" }, { "nombres", "Juan" }, { "tipoIdentificacion", "CEDULA DE CIUDADANIA" },
				{ "numeroIdentificacion", "999" }, { "vinculoProyecto", "INSTRUCTOR DE PLANTA" }, { "funcionProyecto", "Instruir" },
				{ "dedicacionHoras", dedicacion } };
		for (String[] v : valores)
			Escritorio.escribir(fila, v[0], v[1]);
	}

	@Test
	public void guardaElCentroCoejecutorYSuPersonal() throws Exception {
		Integer id = Escritorio.proyecto("Centro SENA 8 guardar");
		CentroSena forma = centro("CENTRO AGROPECUARIO", "RED TECNOLOGICA AGROPECUARIA");
		// The combo texts chosen in centro() must be stored as numeric ids (CENTRO_ID, RED_ID,
		// CIUDAD), together with the representative and contact text.
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_CENTROS_SENA WHERE PROYECTOID = " + id + " AND CENTRO_ID = 2002"
				+ " AND RED_ID = 2172 AND CIUDAD = 11001 AND NOMBRESUBDIRECTOR = 'Luis Subdirector' AND EMAILCONTACTO1 = 'marta@sena.edu.co'"));
		forma.dispose();

		PersonalCetroSena personal = personal();
		instructor(personal, "40");
		Escritorio.pulsar(personal, "Guardar");
		Escritorio.enEDT(() -> null);
		// With no subproject selected, SUBPROYECTOID is -1. The link type is stored as an id, and
		// the hours are stored as the text '40'.
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_PERSONAL_SENA WHERE PROYECTOID = " + id + " AND SUBPROYECTOID = -1"
				+ " AND CENTRO_SENA = 2002 AND NOMBRES = 'Juan' AND VINCULOPROYECTO = 2091 AND DEDICACIONHORAS = '40'"));
		personal.dispose();
	}

	@Test
	public void guardaElPersonalConUnCapacitadorSinTipoDeIdentificacionEnElProyecto() throws Exception {
		Integer id = Escritorio.proyecto("Centro SENA 8 con capacitador");
		centro("CENTRO AGROPECUARIO", "RED TECNOLOGICA AGROPECUARIA").dispose();
		// Una persona de Personal > Personal Capacitador, pantalla sin tipo de identificación
		RegistroPersonalDB capacitador = new RegistroPersonalDB();
		capacitador.nombres = "Carlos";
		Escritorio.insertar(capacitador);
		PersonalCetroSena personal = personal();
		instructor(personal, "40");
		Escritorio.pulsar(personal, "Guardar");
		Escritorio.enEDT(() -> null);
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_PERSONAL_SENA WHERE PROYECTOID = " + id + " AND NOMBRES = 'Juan'"));
		personal.dispose();
	}

	@Test
	public void noGuardaDosVecesLaMismaPersonaDelCentro() throws Exception {
		Integer id = Escritorio.proyecto("Centro SENA 8 repetido");
		centro("CENTRO AGROPECUARIO", "RED TECNOLOGICA AGROPECUARIA").dispose();
		PersonalCetroSena personal = personal();
		instructor(personal, "40");
		Escritorio.pulsar(personal, "Guardar");
		Escritorio.enEDT(() -> null);
		// A second row for the same person (same identification 999) is refused with a message,
		// and the count stays at one row.
		Escritorio.pulsar(personal, "Crear nuevo registro");
		instructor(personal, "20");
		Escritorio.pulsar(personal, "Guardar");
		assertEquals("La persona que esta ingresando al Proyecto ya ha sido registrada.\n", Escritorio.responder(null));
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_PERSONAL_SENA WHERE PROYECTOID = " + id));
		personal.dispose();
	}

	@Test
	public void pideUnCentroAntesDelPersonalYNoBorraElCentroConSuPersonal() throws Exception {
		// Otro proyecto tiene personal en el mismo centro
		Escritorio.proyecto("Centro SENA 8 otro");
		// Personnel of another project in centre 2003 is inserted first. The final deletion of
		// this project's centre must not be blocked by it.
		RegistroPersonalSenaDB otro = new RegistroPersonalSenaDB();
		otro.centro_Sena = 2003;
		otro.nombres = "Otro";
		Escritorio.insertar(otro);

		Integer id = Escritorio.proyecto("Centro SENA 8 reglas");
		// No centre exists yet for this project, so opening the personnel screen only shows a
		// message.
		Escritorio.lanzar(() -> Inicial.menu.menuPersonal.menuItemPersonalCentroSena.ejecutarAccion());
		assertEquals("Primero debe insertar un centro coejecutor SENA", Escritorio.responder(null));

		CentroSena forma = centro("CENTRO DE SERVICIOS", "RED TECNOLOGICA DE SERVICIOS");
		forma.dispose();
		PersonalCetroSena personal = personal();
		instructor(personal, "90");
		Escritorio.pulsar(personal, "Guardar");
		// 90 hours is over the 84 limit and is refused; the same row is then set to 20 and saved.
		assertEquals("La dedicaci\u00f3n de horas por semana no puede ser superior a 84", Escritorio.responder(null));
		Escritorio.escribir(Escritorio.fila(personal, 0, 0), "dedicacionHoras", "20");
		Escritorio.pulsar(personal, "Guardar");
		Escritorio.enEDT(() -> null);
		personal.dispose();

		Escritorio.lanzar(() -> Inicial.menu.menuPersonal.menuitemCentroSena.ejecutarAccion());
		forma = Escritorio.esperar(CentroSena.class);
		// The centre still has this project's personnel, so the delete is refused and the row
		// count stays at 1.
		Escritorio.pulsar(forma, "Eliminar registro");
		assertEquals("No se puede borrar el Centro Coejecutor SENA. Existe personal asociado a este, \n"
				+ "primero debe borrar el personal asociado al Centro y luego el Centro Coejecutor ", Escritorio.responder(null));
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_CENTROS_SENA WHERE PROYECTOID = " + id));

		// Sin su personal el centro se borra, aunque otro proyecto tenga personal en el mismo centro
		personal = personal();
		// The personnel row is deleted first and confirmed; after that, deleting the centre
		// succeeds and the count drops to 0.
		Escritorio.pulsar(personal, "Eliminar registro");
		assertEquals("Esta seguro de eliminar este registro?", Escritorio.responder(null));
		Escritorio.enEDT(() -> null);
		personal.dispose();
		Escritorio.pulsar(forma, "Eliminar registro");
		assertEquals("Esta seguro de eliminar este registro?", Escritorio.responder(null));
		Escritorio.enEDT(() -> null);
		assertEquals(0, Escritorio.filas("SELECT COUNT(*) FROM PRY_CENTROS_SENA WHERE PROYECTOID = " + id));
		forma.dispose();
	}
}
