/*
 * UI tests for the trainer personnel form, run with institution 2 selected before the class and
 * institution 1 restored after it. Each test creates a project and then a trainer entity with
 * capacitadora; without that entity the menu shows only a message. The "." button opens an
 * SbCargarDatosLOV list of people already entered in another project or action. Choosing an entry
 * fills row 0 of block 0. Saving must then keep the copied fields together with whatever the test
 * types afterwards.
 */
package renvovo.personalDesc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import renvovo.Escritorio;
import renvovo.Inicial;
import renvovo.entidades.RegistroEntidadDB;
import renvovo.personal.RegistroPersonalDB;
import renvovo.rolesentidades.RegistroRoleEntidadDB;
import renvovo.subproyectos.RegistroSubProyectoDB;

import widgets.SbCargarDatosLOV;

/** Personal > Personal Capacitador, institución 2 (job 43): su botón "." copia una persona ya escrita en otro proyecto. */
public class PersonalProyectoDescTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		Escritorio.institucion(2);
	}

	@AfterClass
	public static void volver() throws Exception {
		Escritorio.institucion(1);
	}

	/** Entidad capacitadora con su rol (PRINCIPAL 'N') en el proyecto o la acción elegidos. */
	private static String capacitadora(String nombre) throws Exception {
		RegistroEntidadDB entidad = new RegistroEntidadDB();
		entidad.descripcion = nombre;
		// Both the entity and its role carry principal "N", with role 2004 and the role text the
		// form lists.
		entidad.principal = "N";
		RegistroRoleEntidadDB rol = new RegistroRoleEntidadDB();
		rol.entidad = Integer.valueOf(Escritorio.insertar(entidad));
		rol.role = 2004;
		rol.descripcionRol = "CAPACITADOR";
		rol.principal = "N";
		Escritorio.insertar(rol);
		return rol.entidad.toString();
	}

	private static PersonalProyectoDesc abrir() throws Exception {
		Escritorio.lanzar(() -> Inicial.menu.menuPersonal.menuitemDescripcionesPersonal.ejecutarAccion());
		return Escritorio.esperar(PersonalProyectoDesc.class);
	}

	@Test
	public void copiaConElBotonUnaPersonaDeOtroProyectoYLaGuarda() throws Exception {
		// The person below is inserted while this first project is current; the list entry later
		// names this project in parentheses.
		Escritorio.proyecto("Capacitador 8 origen");
		RegistroPersonalDB otra = new RegistroPersonalDB();
		otra.nombres = "Carlos";
		otra.primerApellido = "Ruiz";
		otra.segundoApellido = "Lopez";
		otra.pais = 4;
		otra.email = "carlos@correo.co";
		Escritorio.insertar(otra);

		Integer id = Escritorio.proyecto("Capacitador 8 destino");
		Escritorio.lanzar(() -> Inicial.menu.menuPersonal.menuitemDescripcionesPersonal.ejecutarAccion());
		// No trainer entity exists yet for the destination project, so only this message appears.
		assertEquals("Primero debe ingresar y/o seleccionar una entidad capacitadora para la acci\u00f3n de aprendizaje", Escritorio.responder(null));
		String entidad = capacitadora("Capacitadora 8");
		PersonalProyectoDesc forma = abrir();
		Escritorio.pulsar(forma, ".");
		// The entry text joins names and surnames, followed by the origin project's title in
		// parentheses.
		Escritorio.elegir(SbCargarDatosLOV.class, "Carlos Ruiz Lopez - (Capacitador 8 origen)");
		// Choosing the entry fills the surname before anything is typed.
		assertEquals("Ruiz", Escritorio.leer(Escritorio.fila(forma, 0, 0), "primerApellido"));
		Escritorio.escribir(Escritorio.fila(forma, 0, 0), "entidad", "Capacitadora 8");
		Escritorio.escribir(Escritorio.fila(forma, 0, 0), "titulos", "Tecnologo");
		Escritorio.pulsar(forma, "Guardar");
		Escritorio.enEDT(() -> null);
		// VINCULOPROYECTO 2083 is never typed by the test; the form sets it. Every other checked
		// column was either copied from the chosen person or typed above.
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_PERSONAL WHERE PROYECTOID = " + id + " AND SUBPROYECTOID = -1"
				+ " AND ENTIDAD = " + entidad + " AND VINCULOPROYECTO = 2083 AND NOMBRES = 'Carlos' AND PRIMERAPELLIDO = 'Ruiz'"
				+ " AND SEGUNDOAPELLIDO = 'Lopez' AND PAIS = 4 AND SIGLA = 'CO' AND EMAIL = 'carlos@correo.co' AND TITULOS = 'Tecnologo'"));
		forma.dispose();
	}

	@Test
	public void elegirLaFilaEnBlancoCierraLaListaSinCopiarNada() throws Exception {
		Escritorio.proyecto("Capacitador 8 en blanco");
		capacitadora("Capacitadora 8 en blanco");
		PersonalProyectoDesc forma = abrir();
		Escritorio.pulsar(forma, ".");
		// The list window is kept so the test can check that it closes.
		SbCargarDatosLOV lista = Escritorio.esperar(SbCargarDatosLOV.class);
		// Choosing the blank entry closes the list; the row stays empty.
		Escritorio.elegir(SbCargarDatosLOV.class, "");
		assertFalse(lista.isShowing());
		assertEquals("", Escritorio.leer(Escritorio.fila(forma, 0, 0), "primerApellido"));
		forma.dispose();
	}

	@Test
	public void enUnaAccionOfreceLasPersonasDeLasOtrasAccionesDelProyecto() throws Exception {
		Integer id = Escritorio.proyecto("Capacitador 8 acciones");
		// Two actions, A and B, are created as subprojects of the current project with modalidad
		// 2261; their ids are kept as text.
		String[] acciones = new String[2];
		for (int i = 0; i < 2; i++) {
			RegistroSubProyectoDB accion = new RegistroSubProyectoDB();
			accion.descripcion = "Accion " + (char) ('A' + i);
			accion.modalidad = 2261;
			acciones[i] = Escritorio.insertar(accion);
		}
		RegistroPersonalDB otra = new RegistroPersonalDB();
		otra.nombres = "Eva";
		otra.primerApellido = "Mora";
		otra.pais = 4;
		// The person belongs to action B, so action A's form should offer it.
		otra.subProyectoId = Integer.valueOf(acciones[1]);
		Escritorio.insertar(otra);
		// Se elige de nuevo el proyecto y en él la acción A
		Escritorio.proyecto("Capacitador 8 otro");
		// These setIndice calls touch Swing selectors of the main window, so they run on the event
		// thread.
		Escritorio.enEDT(() -> { Inicial.proyecto.setIndice(String.valueOf(id)); return null; });
		Escritorio.enEDT(() -> { Inicial.subProyecto.setIndice(acciones[0]); return null; });
		capacitadora("Capacitadora 8 accion A");

		PersonalProyectoDesc forma = abrir();
		Escritorio.pulsar(forma, ".");
		// The double space sits where the unset second surname would go.
		Escritorio.elegir(SbCargarDatosLOV.class, "Eva Mora  - (Accion B)");
		Escritorio.escribir(Escritorio.fila(forma, 0, 0), "entidad", "Capacitadora 8 accion A");
		Escritorio.pulsar(forma, "Guardar");
		// The copied person has no email, so the first save is refused until one is typed.
		assertEquals("El campo Email persona es requerido.\n", Escritorio.responder(null));
		Escritorio.escribir(Escritorio.fila(forma, 0, 0), "email", "eva@correo.co");
		Escritorio.pulsar(forma, "Guardar");
		Escritorio.enEDT(() -> null);
		// The copy is stored under action A, the action selected when the form was opened.
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_PERSONAL WHERE SUBPROYECTOID = " + acciones[0]
				+ " AND NOMBRES = 'Eva' AND EMAIL = 'eva@correo.co'"));
		forma.dispose();
	}
}
