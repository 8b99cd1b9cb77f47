/*
 * Exercises the proponent entity screen of institution 14 against PRY_ENTIDADES. The desktop is
 * switched to that institution before the tests and back to institution 1 after them. Small
 * helpers open the form, take its first visual record, click a toolbar button and then wait on the
 * event thread, page to a named entity, and read the "Registro x De y" label of the status bar.
 * The tests cover saving the copied representative data, required fields and the 100% capital
 * rule, paging and deletion with confirmation, and the refusal to delete an entity that a project
 * points to.
 */
package renvovo.entidades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JLabel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import renvovo.Escritorio;
import renvovo.Inicial;

/** Entidad Proponente > Entidad Proponente (trabajo 9) de la institución 14. */
public class EntidadesTest {

	/**
	 * ID of the project created for this class; one test makes this project point to an entity so
	 * that the entity cannot be deleted.
	 */
	private static Integer proyecto;

	@BeforeClass
	public static void arrancar() throws Exception {
		Escritorio.institucion(14);
		proyecto = Escritorio.proyecto("Propuesta con entidades (5)");
	}

	@AfterClass
	public static void volver() throws Exception {
		// Puts the desktop back on institution 1 once every test of the class has run.
		Escritorio.institucion(1);
	}

	/** Inserta una entidad completa de la institución 14 (las que faltan datos no dejan pasar de registro en esta pantalla). */
	public static void entidad(int id, String nombre) throws Exception {
		// Every listed column gets a value, and INSTITUCIONID is 14. The identification number
		// given here is what the "." button later copies into the representative, as
		// guardaLoQueCopiaElBotonPuntoSinOtroCampoDespues checks. The name goes into the SQL
		// between single quotes, so it must not contain one.
		Escritorio.sql("INSERT INTO PRY_ENTIDADES (ID, DESCRIPCION, PAIS, CIUDAD, DIRECCION, TELEFONO, TIPOIDENTIFICACIONENTIDAD, NIT,"
				+ " EMAIL, NOMBREREPRESENTANTE, TIPOIDREPRESENTANTE, NUMEROIDREPRESENTANTE, NOMBRECONTACTO1, CARGOCONTACTO1,"
				+ " TELEFONOCONTACTO1, EMAILCONTACTO1, SECTOR, TIPOENTIDAD, PRINCIPAL, INSTITUCIONID) VALUES (" + id + ", '" + nombre
				+ "', 4, 11001, 'Calle 1', '6011112233', 14012, '79000111', 'e@x.example', 'Ana', 14012, '52000111', 'Luis',"
				+ " 'Gerente', '6011112233', 'l@x.example', 14001, 14011, 'S', 14)");
	}

	static Entidades abrir() throws Exception {
		// Opened through the menu item; esperar returns the Entidades window that the click opens.
		Escritorio.lanzar(() -> Inicial.menu.menuEntidad.menuItemDatosEntidad.doClick());
		return Escritorio.esperar(Entidades.class);
	}

	static RegistroVisualEntidad fila(Entidades f) {
		// The screen pages one record at a time, so the first visual record of the current block
		// is the record being edited.
		return (RegistroVisualEntidad) f.getBloqueActual().getRegistrosVisuales().get(0);
	}

	static void pulsar(Entidades f, String boton) throws Exception {
		Escritorio.pulsar(f, boton);
		// The empty event-thread task waits for whatever the click queued, so callers read the
		// state after it has settled. Clicks that open a message are made with Escritorio.pulsar
		// instead and answered with responder, as the tests do.
		Escritorio.enEDT(() -> null);
	}

	/** Pagina desde el primer registro hasta la entidad del nombre dado. */
	static void ir(Entidades f, String nombre) throws Exception {
		// Paging always starts from the first record. The loop stops at the name or after 100
		// steps, and the assertion then fails if the name was not reached.
		pulsar(f, "Ir al primer registro");
		for (int i = 0; i < 100 && !nombre.equals(fila(f).getNombre().getValor()); i++)
			pulsar(f, "Ir al siguiente registro");
		assertEquals(nombre, fila(f).getNombre().getValor());
	}

	static String registro(Entidades f) {
		// The second component of the status bar carries text such as "Registro 1 De 7", which is
		// trimmed here.
		return ((JLabel) f.getBarraEstado().getComponent(1)).getText().trim();
	}

	/** Los datos de una entidad con cédula; el botón "." copia nombre, número, teléfono y correo. */
	static void llenar(RegistroVisualEntidad rv, String nombre) throws Exception {
		// Fields are found by their visible labels; accented labels are written as Unicode
		// escapes.
		Escritorio.poner(rv, "Nombre de la entidad", nombre);
		Escritorio.poner(rv, "Seleccione pa\u00eds", "COLOMBIA");
		Escritorio.poner(rv, "Seleccione ciudad", "CALI");
		Escritorio.poner(rv, "Direcci\u00f3n de la entidad", "Calle 5 # 1-2");
		Escritorio.poner(rv, "Tel\u00e9fono de la entidad", "6024445566");
		Escritorio.poner(rv, "Seleccione tipo de identificaci\u00f3n", "CEDULA DE CIUDADANIA");
		Escritorio.poner(rv, "NIT de la entidad", "79555666");
		Escritorio.poner(rv, "Correo electr\u00f3nico de la entidad", "e@x.example");
		Escritorio.poner(rv, "Seleccione el sector de la entidad", "PRIVADO");
		Escritorio.poner(rv, "Seleccione el subtipo de la entidad", "EMPRESA");
		// Clicked on the event thread after the name, identification, phone and email are filled,
		// since those are what it copies.
		Escritorio.enEDT(() -> { Escritorio.buscar(rv, PaneRepresentante.class).getJbCargarDatos().doClick(); return null; });
		Escritorio.poner(rv, "Cargo desempe\u00f1ado", "Gerente");
	}

	static int filas(String nombre) throws Exception {
		// Counts by exact name within institution 14, so each test's names must differ from those
		// of the other tests.
		return Escritorio.filas("SELECT COUNT(*) FROM PRY_ENTIDADES WHERE INSTITUCIONID = 14 AND DESCRIPCION = '" + nombre + "'");
	}

	@Test
	public void guardaUnaEntidadConSusFichas() throws Exception {
		Entidades f = abrir();
		pulsar(f, "Crear nuevo registro");
		RegistroVisualEntidad rv = fila(f);
		llenar(rv, "Entidad proponente 5A");
		// Las ciudades del país elegido, cada una una vez (las de la institución)
		assertEquals(6, ((javax.swing.JComboBox) Escritorio.campo(rv, "Seleccione ciudad")).getItemCount());
		// Only the private national share is given, at 100, which meets the 100% rule on its own.
		Escritorio.poner(rv, "Porcentaje de capital nacional privado", "100");
		Escritorio.poner(rv, "Perfil Institucional", "Empresa de alimentos");
		pulsar(f, "Guardar");
		// Lo que copió el botón "." (representante y primer contacto) también queda guardado
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_ENTIDADES WHERE DESCRIPCION = 'Entidad proponente 5A' AND INSTITUCIONID = 14"
				+ " AND PAIS = 4 AND CIUDAD = 76001 AND NOMBREREPRESENTANTE = DESCRIPCION AND TIPOIDREPRESENTANTE = 14012"
				+ " AND NUMEROIDREPRESENTANTE = '79555666' AND NOMBRECONTACTO1 = DESCRIPCION AND TELEFONOCONTACTO1 = '6024445566'"
				+ " AND EMAILCONTACTO1 = 'e@x.example' AND SECTOR = 14001 AND CAPITALNALPRIVADO = '100' AND PERFILINSTITUCIONAL = 'Empresa de alimentos'"));
		f.dispose();
	}

	@Test
	public void guardaLoQueCopiaElBotonPuntoSinOtroCampoDespues() throws Exception {
		// Inserted straight into the table with a fixed ID, so this test reaches the entity by
		// paging instead of creating it on screen.
		entidad(5019, "Entidad copiada 5");
		Entidades f = abrir();
		ir(f, "Entidad copiada 5");
		// Only the "." button is used before saving; no other field is edited in between, yet the
		// copied values must still be stored.
		Escritorio.enEDT(() -> { Escritorio.buscar(fila(f), PaneRepresentante.class).getJbCargarDatos().doClick(); return null; });
		pulsar(f, "Guardar");
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_ENTIDADES WHERE ID = 5019 AND NOMBREREPRESENTANTE = DESCRIPCION"
				+ " AND NUMEROIDREPRESENTANTE = '79000111' AND NOMBRECONTACTO1 = DESCRIPCION AND EMAILCONTACTO1 = 'e@x.example'"));
		f.dispose();
	}

	@Test
	public void laFilaExigeSusCamposYQueElCapitalSume100() throws Exception {
		Entidades f = abrir();
		pulsar(f, "Crear nuevo registro");
		RegistroVisualEntidad rv = fila(f);
		// Only the name is filled, so the first required field checked, the country, is the one
		// reported.
		Escritorio.poner(rv, "Nombre de la entidad", "Entidad incompleta 5");
		Escritorio.pulsar(f, "Guardar");
		assertEquals("El campo Seleccione pa\u00eds es requerido.\n", Escritorio.responder(null));
		llenar(rv, "Entidad con capital 5");
		// 60 + 30 = 90 leaves the sum short of 100, so the save is refused and nothing is written.
		Escritorio.poner(rv, "Porcentaje de capital nacional p\u00fablico", "60");
		Escritorio.poner(rv, "Porcentaje de capital extranjero privado", "30");
		Escritorio.pulsar(f, "Guardar");
		assertEquals("Los porcentajes deben sumar 100%.\n", Escritorio.responder(null));
		assertEquals(0, filas("Entidad con capital 5"));
		// Adding 10 brings the sum to 60 + 0 + 10 + 30 = 100; the private national field, left
		// empty, is stored as '0'.
		Escritorio.poner(rv, "Porcentaje de capital extranjero p\u00fablico", "10");
		pulsar(f, "Guardar");
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_ENTIDADES WHERE DESCRIPCION = 'Entidad con capital 5'"
				+ " AND CAPITALNALPUBLICO = '60' AND CAPITALNALPRIVADO = '0' AND CAPITALEXTPUBLICO = '10' AND CAPITALEXTPRIVADO = '30'"));
		f.dispose();
	}

	@Test
	public void aceptaElCapitalConDecimalesQueSuma100() throws Exception {
		Entidades f = abrir();
		pulsar(f, "Crear nuevo registro");
		RegistroVisualEntidad rv = fila(f);
		llenar(rv, "Entidad con decimales 5");
		// 5.1 + 64.1 + 30.8 = 100.0, so decimal shares that reach exactly 100 are accepted.
		Escritorio.poner(rv, "Porcentaje de capital extranjero privado", "5.1");
		Escritorio.poner(rv, "Porcentaje de capital extranjero p\u00fablico", "64.1");
		Escritorio.poner(rv, "Porcentaje de capital nacional privado", "30.8");
		pulsar(f, "Guardar");
		assertEquals(1, filas("Entidad con decimales 5"));
		f.dispose();
	}

	@Test
	public void paginaBorraConConfirmacionYAlReabrirSiguenLasFilas() throws Exception {
		Entidades f = abrir();
		for (String nombre : new String[] {"Entidad paginada 5A", "Entidad paginada 5B"}) {
			pulsar(f, "Crear nuevo registro");
			llenar(fila(f), nombre);
			pulsar(f, "Guardar");
		}
		// Los nuevos quedan uno tras otro; Primero y Último van a los extremos de la lista
		pulsar(f, "Ir al anterior registro");
		assertEquals("Entidad paginada 5A", fila(f).getNombre().getValor());
		pulsar(f, "Ir al siguiente registro");
		assertEquals("Entidad paginada 5B", fila(f).getNombre().getValor());
		pulsar(f, "Ir al primer registro");
		// After moving to the first record, the label starts with "Registro 1 De ".
		assertTrue(registro(f).startsWith("Registro 1 De "));
		pulsar(f, "Ir al ultimo registro");
		// For "Registro 7 De 7" the split gives Registro, 7, De and 7, so equal second and fourth
		// parts mean the last record is shown.
		String[] partes = registro(f).split(" ");
		assertEquals(partes[1], partes[3]);

		ir(f, "Entidad paginada 5B");
		// Deletion asks for confirmation; responder returns the message text, and the deletion
		// that follows shows that the confirmation was accepted.
		Escritorio.pulsar(f, "Eliminar registro");
		assertEquals("Esta seguro de eliminar este registro?", Escritorio.responder(null));
		// Lets the deletion finish before the count.
		Escritorio.enEDT(() -> null);
		assertEquals(0, filas("Entidad paginada 5B"));

		pulsar(f, "Ir al primer registro");
		pulsar(f, "Salir");
		// Salir hides the window; the dispose at the end still releases it.
		assertTrue(!f.isShowing());
		// El menú Beneficiarios Propuesta abre la misma pantalla
		Escritorio.lanzar(() -> Inicial.menu.menuEntidad2.menuItemDatosEntidad2.doClick());
		Entidades otra = Escritorio.esperar(Entidades.class);
		// The second menu item shows the same rows, including the entity kept from the first
		// screen.
		ir(otra, "Entidad paginada 5A");
		otra.dispose();
		f.dispose();
	}

	@Test
	public void noSeBorraLaEntidadDeUnProyectoYAlBorrarseVaSuPlantaDePersonal() throws Exception {
		Entidades f = abrir();
		for (String nombre : new String[] {"Entidad ejecutora 5", "Entidad con planta 5"}) {
			pulsar(f, "Crear nuevo registro");
			llenar(fila(f), nombre);
			pulsar(f, "Guardar");
		}
		// Here filas returns the query's single value, which is the entity ID rather than a count.
		int ejecutora = Escritorio.filas("SELECT ID FROM PRY_ENTIDADES WHERE DESCRIPCION = 'Entidad ejecutora 5'");
		int conPlanta = Escritorio.filas("SELECT ID FROM PRY_ENTIDADES WHERE DESCRIPCION = 'Entidad con planta 5'");
		// Making the class's project point to this entity is what blocks its deletion below.
		Escritorio.sql("UPDATE PRY_PROYECTOS SET ENTIDAD = " + ejecutora + " WHERE ID = " + proyecto);
		// A staff-level row tied to the second entity shows whether deleting that entity also
		// removes it.
		Escritorio.sql("INSERT INTO PRY_NIVEL_OCUPACIONAL (ID, NIVEL, ENTIDADID, INSTITUCIONID) VALUES (5001, 14191, " + conPlanta + ", 14)");

		// The two new entities are saved one after the other, so one step back from the second
		// reaches the first.
		pulsar(f, "Ir al anterior registro");
		assertEquals("Entidad ejecutora 5", fila(f).getNombre().getValor());
		Escritorio.pulsar(f, "Eliminar registro");
		// The refusal message starts with this text, and the row stays.
		assertTrue(Escritorio.responder(null).startsWith("No se puede borrar la Entidad."));
		assertEquals(1, filas("Entidad ejecutora 5"));

		// Responder "No" no toca la planta de personal; "Sí" borra la entidad y su planta
		pulsar(f, "Ir al siguiente registro");
		Escritorio.pulsar(f, "Eliminar registro");
		// Declining the confirmation leaves both the entity and its staff row in place.
		Escritorio.responder("No");
		Escritorio.enEDT(() -> null);
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_NIVEL_OCUPACIONAL WHERE ENTIDADID = " + conPlanta));
		Escritorio.pulsar(f, "Eliminar registro");
		Escritorio.responder(null);
		// Lets the accepted deletion finish before both counts.
		Escritorio.enEDT(() -> null);
		assertEquals(0, filas("Entidad con planta 5"));
		assertEquals(0, Escritorio.filas("SELECT COUNT(*) FROM PRY_NIVEL_OCUPACIONAL WHERE ENTIDADID = " + conPlanta));

		// Un registro nuevo, aún sin guardar, también se puede descartar con Eliminar
		pulsar(f, "Crear nuevo registro");
		// An unsaved new record goes through the same confirmation message.
		Escritorio.pulsar(f, "Eliminar registro");
		assertEquals("Esta seguro de eliminar este registro?", Escritorio.responder(null));
		f.dispose();
	}
}
