/*
 * UI tests for the beneficiary detail form, run with institution 2 selected before the class and
 * institution 1 restored after it. beneficiario fills row 0 of block 0 with one fixed person. Its
 * identification number is the only part that changes between tests. The tests save that row and
 * check PRY_DETALLES_BENEFICIARIOS, and they check that the form names a required field that was
 * left empty.
 */
package renvovo.personaldetalles;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ralvoto.SbRegistroVisual;

import renvovo.Escritorio;
import renvovo.Inicial;

/** Personal > Detalles beneficiario, institución 2 (job 45). */
public class DetalleBeneficiarioTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		Escritorio.institucion(2);
	}

	@AfterClass
	public static void volver() throws Exception {
		Escritorio.institucion(1);
	}

	private static DetalleBeneficiario abrir() throws Exception {
		// The menu member is used with its name as it stands.
		Escritorio.lanzar(() -> Inicial.menu.menuPersonal.menuItemDestallesPersonal.ejecutarAccion());
		return Escritorio.esperar(DetalleBeneficiario.class);
	}

	private static void beneficiario(DetalleBeneficiario forma, String numero) throws Exception {
		SbRegistroVisual fila = Escritorio.fila(forma, 0, 0);
		// Each pair is a field name and its text; place, schooling and gender fields are chosen by
		// their visible entry text.
		String[][] valores = { { "nombres", "Maria" }, { "apellido", "Rojas" }, { "tipoIdentificacion", "CEDULA DE CIUDADANIA" },
				{ "numeroIdentificacion", numero }, { "lugarExpedicion", "BOGOTA D.C." }, { "nivelEscolaridad", "BACHILLER" },
				{ "lugarexpulcion", "MEDELLIN" }, { "ciudadActual", "BOGOTA D.C." }, { "direccion", "Cra 1 # 2-3" }, { "barrio", "Centro" },
				{ "fechaNacimiento", "05/06/1990" }, { "CgeneroPersonal", "Femenino" }, { "telefono", "5551234" } };
		for (String[] v : valores)
			Escritorio.escribir(fila, v[0], v[1]);
	}

	@Test
	public void guardaElDetalleDelBeneficiario() throws Exception {
		Integer id = Escritorio.proyecto("Detalle beneficiario 8 guardar");
		DetalleBeneficiario forma = abrir();
		beneficiario(forma, "777");
		Escritorio.pulsar(forma, "Guardar");
		Escritorio.enEDT(() -> null);
		// The row must hold the codes stored for the chosen identification type, places and
		// schooling level, with SUBPROYECTOID -1 for a row saved at project level.
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_DETALLES_BENEFICIARIOS WHERE PROYECTOID = " + id
				+ " AND SUBPROYECTOID = -1 AND NOMBRES = 'Maria' AND TIPOIDENTIFICACION = 2012 AND NUMEROIDENTIFICACION = '777'"
				+ " AND LUGAREXPEDICION = 11001 AND NIVELESCOLARIDAD = 2131 AND LUGAREXPULCION = 5001 AND GENERO = 'Femenino'"));
		Escritorio.pulsar(forma, "Salir");
		Escritorio.enEDT(() -> null);
		// Reopening the form and reading lugarexpulcion back as its entry text shows that the
		// stored code maps back to the same entry.
		forma = abrir();
		assertEquals("MEDELLIN", Escritorio.leer(Escritorio.fila(forma, 0, 0), "lugarexpulcion"));
		forma.dispose();
	}

	@Test
	public void nombraElCampoRequeridoQueFalta() throws Exception {
		Integer id = Escritorio.proyecto("Detalle beneficiario 8 reglas");
		DetalleBeneficiario forma = abrir();
		beneficiario(forma, "");
		Escritorio.pulsar(forma, "Guardar");
		// An empty identification number is the only missing field, so the message names it and
		// nothing is saved.
		assertEquals("El campo N\u00famero de identificaci\u00f3n es requerido.\n", Escritorio.responder(null));
		assertEquals(0, Escritorio.filas("SELECT COUNT(*) FROM PRY_DETALLES_BENEFICIARIOS WHERE PROYECTOID = " + id));
		forma.dispose();
	}
}
