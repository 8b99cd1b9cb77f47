/*
 * Drives the Beneficiarios screen from the Personal menu under institution 2. It checks what
 * reaches PRY_BENEFICIARIOS and what the totals panel shows. Each test creates its own project,
 * opens the form through the menu action, fills rows with fila, presses Guardar and waits on the
 * event thread before querying the table. The class hooks switch to institution 2 before the tests
 * and back to 1 after them.
 */
package renvovo.beneficiarios;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ralvoto.SbRegistroVisual;

import renvovo.Escritorio;
import renvovo.Inicial;

/** Personal > Beneficiarios Proyecto, institución 2 (job 44). */
public class BeneficiariosTest {

	/**
	 * Runs once before the tests of this class, because the menu and the screen are used under
	 * institution 2.
	 */
	@BeforeClass
	public static void arrancar() throws Exception {
		Escritorio.institucion(2);
	}

	@AfterClass
	public static void volver() throws Exception {
		Escritorio.institucion(1);
	}

	private static Beneficiarios abrir() throws Exception {
		// The menu action is launched without blocking. esperar then returns the Beneficiarios
		// window once it exists, so the caller works on the live form.
		Escritorio.lanzar(() -> Inicial.menu.menuPersonal.menuItemBeneficiarios.ejecutarAccion());
		return Escritorio.esperar(Beneficiarios.class);
	}

	/** Escribe una fila: ciudad, tipo de beneficiario, género y el número de personas o de empresas. */
	private static void fila(Beneficiarios forma, int i, String beneficiario, String genero, String campo, String numero) throws Exception {
		// Rows are taken from block 0, and i is the visual row, so writing rows 0 and 1 fills two
		// records.
		SbRegistroVisual fila = Escritorio.fila(forma, 0, i);
		Escritorio.escribir(fila, "ciudadRegion", "BOGOTA D.C.");
		Escritorio.escribir(fila, "beneficiario", beneficiario);
		// EMPRESAS rows pass a null gender, so the gender field is left untouched.
		if (genero != null)
			Escritorio.escribir(fila, "genero", genero);
		// campo names the count field that receives the number: personas for people and empresas
		// for companies.
		Escritorio.escribir(fila, campo, numero);
	}

	private static panelTotalesBeneficiario totales(Beneficiarios forma) {
		return Escritorio.buscar(forma, panelTotalesBeneficiario.class);
	}

	@Test
	public void guardaLosBeneficiariosYSusTotales() throws Exception {
		Integer id = Escritorio.proyecto("Beneficiarios 8 guardar");
		Beneficiarios forma = abrir();
		fila(forma, 0, "TRABAJADORES", "FEMENINO", "personas", "30");
		fila(forma, 1, "EMPRESAS", null, "empresas", "4");
		Escritorio.pulsar(forma, "Guardar");
		// An empty task run through enEDT lets the event-thread work queued by the save finish
		// before the table is queried.
		Escritorio.enEDT(() -> null);
		// The city and beneficiary type chosen by list text are stored as numeric ids. With no
		// subproject chosen, SUBPROYECTOID is -1.
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_BENEFICIARIOS WHERE PROYECTOID = " + id + " AND SUBPROYECTOID = -1"
				+ " AND CIUDADREGION = 11001 AND BENEFICIARIO = 2121 AND GENERO = 'FEMENINO' AND PERSONAS = '30'"));
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_BENEFICIARIOS WHERE PROYECTOID = " + id
				+ " AND BENEFICIARIO = 2124 AND EMPRESAS = '4'"));
		// Each column is totalled separately: 30 people from the first row and 4 companies from
		// the second.
		assertEquals("30", totales(forma).getTotal());
		assertEquals("4", totales(forma).getTotalEmp());
		forma.dispose();
	}

	@Test
	public void noRepiteCiudadBeneficiarioYGeneroYPideLasEmpresas() throws Exception {
		Integer id = Escritorio.proyecto("Beneficiarios 8 reglas");
		Beneficiarios forma = abrir();
		fila(forma, 0, "APRENDICES", "MASCULINO", "personas", "10");
		fila(forma, 1, "APRENDICES", "MASCULINO", "personas", "5");
		Escritorio.pulsar(forma, "Guardar");
		// The second row repeats the city, beneficiary type and gender of the first, so saving
		// stops with this message. responder answers the dialog and returns its text.
		assertEquals("Ya existe un registro con Ciudad/Regi\u00f3n, Beneficiario y Genero iguales, \n no se pueden repetir en un mismo Proyecto.\n",
				Escritorio.responder(null));
		fila(forma, 1, "APRENDICES", "FEMENINO", "personas", "5");
		fila(forma, 2, "EMPRESAS", null, "empresas", "");
		Escritorio.pulsar(forma, "Guardar");
		// An EMPRESAS row with an empty company count is rejected, and the count right after shows
		// that none of the three rows was stored.
		assertEquals("El Campo No. empresas es requerido.\n", Escritorio.responder(null));
		assertEquals(0, Escritorio.filas("SELECT COUNT(*) FROM PRY_BENEFICIARIOS WHERE PROYECTOID = " + id));
		fila(forma, 2, "EMPRESAS", null, "empresas", "2");
		Escritorio.pulsar(forma, "Guardar");
		Escritorio.enEDT(() -> null);
		// With rows of 10 and 5 people and 2 companies, all three rows are stored, giving totals
		// of 10 + 5 = 15 people and 2 companies.
		assertEquals(3, Escritorio.filas("SELECT COUNT(*) FROM PRY_BENEFICIARIOS WHERE PROYECTOID = " + id));
		assertEquals("15", totales(forma).getTotal());
		assertEquals("2", totales(forma).getTotalEmp());

		// Al cerrar y abrir de nuevo las filas y los totales vuelven de la tabla
		Escritorio.pulsar(forma, "Salir");
		Escritorio.enEDT(() -> null);
		// The form is reopened after Salir, so equal totals show they are computed from the stored
		// rows and not only from the typed ones.
		forma = abrir();
		assertEquals("15", totales(forma).getTotal());
		assertEquals("2", totales(forma).getTotalEmp());
		forma.dispose();
	}
}
