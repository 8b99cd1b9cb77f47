/*
 * Creates a training entity through the Entidades Capacitadoras screen of institution 14 and
 * checks the stored row. It then reopens the screen and compares its record count with the
 * matching rows in the table. The institution is set and a project is created before the test, and
 * institution 1 is restored after it. The first save is refused because the contact email is
 * missing; the second succeeds once that email is filled.
 */
package renvovo.entidadesCapacitadoras;

import static org.junit.Assert.assertEquals;

import javax.swing.JLabel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ralvoto.SbRegistroVisual;
import renvovo.Escritorio;
import renvovo.Inicial;

/** Entidad Proponente > Entidades Capacitadoras (trabajo 11) de la institución 14. */
public class EntidadesCapacitadorasTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		Escritorio.institucion(14);
		Escritorio.proyecto("Propuesta con capacitadoras (5)");
	}

	@AfterClass
	public static void volver() throws Exception {
		Escritorio.institucion(1);
	}

	static EntidadesCapacitadoras abrir() throws Exception {
		Escritorio.lanzar(() -> Inicial.menu.menuEntidad.menuItemDatosEntidadc.doClick());
		return Escritorio.esperar(EntidadesCapacitadoras.class);
	}

	@Test
	public void guardaLaCapacitadoraConSuRolYSoloAquiLaMuestra() throws Exception {
		EntidadesCapacitadoras f = abrir();
		// Crear is followed by an empty event task, so the new record exists before its first
		// visual record is taken.
		Escritorio.pulsar(f, "Crear nuevo registro");
		Escritorio.enEDT(() -> null);
		SbRegistroVisual rv = (SbRegistroVisual) f.getBloqueActual().getRegistrosVisuales().get(0);
		// Pairs of visible label and value, filled in order. The country comes before the city,
		// because the city list depends on the chosen country.
		String[][] datos = {{"Nombre de la entidad", "Instituto Tecnico 5"}, {"Seleccione pa\u00eds", "COLOMBIA"},
				{"Seleccione ciudad", "MEDELLIN"}, {"Direcci\u00f3n de la entidad", "Carrera 80 # 10-20"},
				{"Tel\u00e9fono de la entidad", "6043334455"}, {"Seleccione tipo de identificaci\u00f3n", "CEDULA DE CIUDADANIA"},
				{"NIT de la entidad", "71222333"}, {"Correo electr\u00f3nico de la entidad", "it@x.example"},
				{"Seleccione el rol de la entidad", "CAPACITADOR"}, {"Seleccione el sector de la entidad", "ACADEMICO"},
				{"Seleccione la clasificaci\u00f3n acad\u00e9mica de la Entidad", "UNIVERSIDAD"},
				{"Nombre del representante legal de la entidad", "Rector 5"}, {"Tipo de identificaci\u00f3n", "CEDULA DE CIUDADANIA"},
				{"N\u00famero de identificaci\u00f3n", "71444555"}, {"Nombre del contacto", "Coordinadora 5"},
				{"Cargo desempe\u00f1ado", "Coordinadora"}, {"N\u00famero telef\u00f3nico", "3005556677"}};
		for (String[] d : datos)
			Escritorio.poner(rv, d[0], d[1]);
		Escritorio.pulsar(f, "Guardar");
		// Every pair above is filled, yet the contact email is still required, so this first save
		// is refused with that exact message.
		assertEquals("El campo Correo electr\u00f3nico es requerido.\n", Escritorio.responder(null));
		Escritorio.poner(rv, "Correo electr\u00f3nico", "coord@x.example");
		Escritorio.pulsar(f, "Guardar");
		Escritorio.enEDT(() -> null);
		// Rol CAPACITADOR, no principal: no sale en Generalidades (PRINCIPAL 'N') sino aquí
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_ENTIDADES WHERE DESCRIPCION = 'Instituto Tecnico 5'"
				+ " AND INSTITUCIONID = 14 AND ROL_ENTIDAD = 14004 AND PRINCIPAL = 'N' AND TIPOENTIDAD = 14051 AND CIUDAD = 5001"
				+ " AND NOMBREREPRESENTANTE = 'Rector 5' AND EMAILCONTACTO1 = 'coord@x.example'"));
		f.dispose();
		f = abrir();
		// The expected total is read from the table instead of being a fixed number, since other
		// rows of the same role may already exist.
		int n = Escritorio.filas("SELECT COUNT(*) FROM PRY_ENTIDADES WHERE INSTITUCIONID = 14 AND ROL_ENTIDAD = 14004 AND PRINCIPAL = 'N'");
		// La forma se muestra antes de consultar (en el mismo evento): la barra se lee al terminar este
		final EntidadesCapacitadoras g = f;
		assertEquals("Registro 1 De " + n, Escritorio.enEDT(() -> ((JLabel) g.getBarraEstado().getComponent(1)).getText().trim()));
		f.dispose();
	}
}
