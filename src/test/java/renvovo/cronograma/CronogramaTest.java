/*
 * Covers the schedule screens that write PRY_CRONOGRAMAS: the project and subproject Cronograma in
 * weeks, months or days, the schedule per result activity, and the schedule by specific objective.
 * Each test creates a project, sets its duration and unit through generalidades, opens a screen
 * from its menu item and types values with escribir. Validation messages appear as fields are
 * typed or on save and are answered with responder. n then counts the selected project's rows.
 */
package renvovo.cronograma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static renvovo.Escritorio.*;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import renvovo.Inicial;
import renvovo.actividadresultado.ActividadResultado;
import renvovo.actividadresultado.ActividadResultadoTest;
import renvovo.cronogramaDos.CronogramaDos;
import renvovo.cronogramaproducto.CronogramaProducto;
import renvovo.objetivosespecificos.RegistroObjetivosEspecificosDB;

import ralvoto.SbRegistroVisual;

/**
 * Job 30: los tres Cronogramas del menú Proyectos y Subproyectos > Cronograma, en semanas o meses según la
 * "Ejecución cronograma" del proyecto.
 */
public class CronogramaTest {

	/**
	 * iniciar prepares the program once for all tests of this class.
	 */
	@BeforeClass
	public static void arrancar() throws Exception {
		iniciar();
	}

	static int n(String donde) throws Exception {
		return filas("SELECT COUNT(*) FROM PRY_CRONOGRAMAS WHERE PROYECTOID = " + Inicial.getProyectoId() + donde);
	}

	/** Escribe en la fila los campos dados (nombre, valor, ...). */
	static void escribir(SbRegistroVisual fila, String... camposValores) throws Exception {
		// Arguments come in name and value pairs, and fields are typed in the given order, so
		// checks tied to typing fire in that order.
		for (int i = 0; i < camposValores.length; i += 2)
			teclear(propio(fila, camposValores[i]), camposValores[i + 1]);
	}

	@Test
	public void cronogramaDelProyectoEnSemanasYDelSubproyectoEnMeses() throws Exception {
		proyecto("Cronograma 7 semanas");
		// A new project has the schedule menu disabled before generalidades sets its duration and
		// unit.
		assertFalse(Inicial.menu.menuProyecto.menuItemCronograma.isEnabled());
		generalidades("duracion", "12", "semanaMeses", "Semanas");
		Cronograma forma = abrir(Inicial.menu.menuProyecto.menuItemCronograma, Cronograma.class);
		List<RegistroVisualCronograma> v = forma.getBloqueActual().getRegistrosVisuales();
		// The unit chosen in Generalidades appears in every row.
		assertEquals("Semanas", v.get(0).semanasMeses.getValor());
		escribir(v.get(0), "numeroActividad", "1", "actividad", "Actividad 1", "fechaInicial", "1", "fechaFinal", "8");
		// 12 meses son 60 semanas
		escribir(v.get(1), "numeroActividad", "2", "actividad", "Actividad 2", "fechaInicial", "9", "fechaFinal", "61");
		// The final week 61 is outside the 60-week range and is refused as soon as it is typed. 60
		// is then accepted.
		assertEquals("El número de semanas debe estar dentro del rango de 1 a la duración aproximada en semanas del proyecto 60.\nCorrija.", responder(null));
		escribir(v.get(1), "fechaFinal", "60");
		pulsarYEsperar(forma, "Guardar");
		assertEquals(2, n(" AND SEMANAMESES = 'Semanas' AND SUBPROYECTOID = -1"));
		cerrar(forma);

		proyecto("Cronograma 7 meses");
		generalidades("duracion", "12", "semanaMeses", "Meses");
		Integer sub = subproyecto("Subproyecto 7");
		forma = abrir(Inicial.menu.menuSubproyecto.menuItemCronograma, Cronograma.class);
		v = forma.getBloqueActual().getRegistrosVisuales();
		escribir(v.get(0), "numeroActividad", "1", "actividad", "Actividad 1", "fechaInicial", "5", "fechaFinal", "4");
		// A start of 5 after an end of 4 is caught on save.
		pulsar(forma, "Guardar");
		assertEquals("Corrija la información: Inicio no puede ser mayor a final", responder(null));
		// 13 is over the 12-month duration and is refused when typed, before any save.
		escribir(v.get(0), "fechaFinal", "13");
		assertEquals("El número de meses debe estar dentro del rango de 1 a la duración en meses del proyecto 12.\nCorrija.", responder(null));
		escribir(v.get(0), "fechaFinal", "12");
		pulsarYEsperar(forma, "Guardar");
		// The subproject's rows take its id in SUBPROYECTOID and the unit Meses.
		assertEquals(1, n(" AND SEMANAMESES = 'Meses' AND FECHAINICIAL = '5' AND FECHAFINAL = '12' AND SUBPROYECTOID = " + sub));
		cerrar(forma);
	}

	@Test
	public void cronogramaEnDiasConUnaFechaMalEscritaNoSeGuardaHastaCorregirla() throws Exception {
		proyecto("Cronograma 7 días");
		generalidades("duracion", "12", "semanaMeses", "Días");
		Cronograma forma = abrir(Inicial.menu.menuProyecto.menuItemCronograma, Cronograma.class);
		List<RegistroVisualCronograma> v = forma.getBloqueActual().getRegistrosVisuales();
		// In days both fields are dates. fechaFinal is typed first, and 1/2/2020 in fechaInicial
		// is refused for its format when typed.
		escribir(v.get(0), "numeroActividad", "1", "actividad", "Actividad 1", "fechaFinal", "01032020", "fechaInicial", "1/2/2020");
		assertEquals("La fecha debe llevar el formato (dd/mm/aaaa). Ejemplo: (02/09/1997).", responder(null));
		// On save the bad start date gives two messages: the parse failure and the format reminder
		// again.
		pulsar(forma, "Guardar");
		assertEquals("no se ha podido procesar el formato de fecha ingresado.", responder(null));
		assertEquals("La fecha debe llevar el formato (dd/mm/aaaa). Ejemplo: (02/09/1997).", responder(null));
		// Eight digits are stored as dd/mm/yyyy, so 01022020 becomes 01/02/2020, as the count
		// query checks.
		escribir(v.get(0), "fechaInicial", "01022020");
		pulsarYEsperar(forma, "Guardar");
		assertEquals(1, n(" AND FECHAINICIAL = '01/02/2020' AND FECHAFINAL = '01/03/2020'"));
		cerrar(forma);
	}

	@Test
	public void cronogramasDeLasActividadesPorResultadoYDeLosObjetivos() throws Exception {
		// abrirCon builds a project with activity A1 under results R1 and R2 and returns the
		// activities form without saving it.
		ActividadResultado actividades = ActividadResultadoTest.abrirCon("Cronograma 7 actividades", "R1", "A1", "R2", "A1");
		lanzar(Inicial.menu.menuProyecto.menuItemCronogramaDos::doClick);
		// The second schedule needs stored activities, so the first attempt shows this message.
		// The activities are saved before the screen is opened again.
		assertEquals("Primero debe Ingresar Actividades en el menú Proyectos > Actividades x Resultado.", responder(null));
		pulsarYEsperar(actividades, "Guardar");
		cerrar(actividades);
		CronogramaDos dos = abrir(Inicial.menu.menuProyecto.menuItemCronogramaDos, CronogramaDos.class);
		List<SbRegistroVisual> v = dos.getBloqueActual().getRegistrosVisuales();
		// There is one row per stored activity, and row 1 is R2/A1, as the count query checks.
		escribir(v.get(0), "fechaInicial", "1", "fechaFinal", "4");
		escribir(v.get(1), "fechaInicial", "5", "fechaFinal", "12");
		pulsarYEsperar(dos, "Guardar");
		assertEquals(1, n(" AND NUMERORESULTADO = 'R2' AND NUMEROACTIVIDAD = 'A1' AND FECHAINICIAL = '5' AND FECHAFINAL = '12'"));
		cerrar(dos);

		lanzar(Inicial.menu.menuProyecto.menuItemCronogramaProducto::doClick);
		// Without a specific objective the product schedule does not open.
		assertEquals("Primero debe insertar un resultado", responder(null));
		RegistroObjetivosEspecificosDB objetivo = new RegistroObjetivosEspecificosDB();
		objetivo.Numero = "O1";
		objetivo.Descripcion = "Objetivo uno";
		// insertar returns the new objective's id, which the count below checks as RESULTADOID.
		String o1 = insertar(objetivo);
		CronogramaProducto producto = abrir(Inicial.menu.menuProyecto.menuItemCronogramaProducto, CronogramaProducto.class);
		v = producto.getBloqueActual().getRegistrosVisuales();
		escribir(v.get(0), "numeroActividad", "P1", "actividad", "Actividad P1", "duracion", "3", "fechaInicial", "1", "fechaFinal", "3");
		escribir(v.get(1), "numeroActividad", "P2", "actividad", "Actividad P2", "duracion", "13", "fechaInicial", "4", "fechaFinal", "12");
		pulsar(producto, "Guardar");
		// A duration of 13 exceeds the project's 12 months; changed to 9, the row saves.
		assertEquals("La duración de la actividad no puede ser superior a la duración del proyecto: 12 meses", responder(null));
		escribir(v.get(1), "duracion", "9");
		pulsarYEsperar(producto, "Guardar");
		// Both rows go under objective O1 with the unit Meses taken from the project.
		assertEquals(2, n(" AND RESULTADOID = " + o1 + " AND NUMERORESULTADO = 'O1' AND SEMANAMESES = 'Meses'"));
		assertEquals(1, n(" AND NUMEROACTIVIDAD = 'P2' AND DURACION = 9"));
		cerrar(producto);
	}
}
