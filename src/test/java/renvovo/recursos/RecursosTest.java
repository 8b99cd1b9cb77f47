/*
 * Checks the Recursos Requeridos window, which needs activities to exist and stores one required
 * resource per activity. The test first opens it with no activities and expects the refusal
 * message. It then creates two activities, R1/A1 and R2/A2, and saves a resource for each,
 * checking the required-field rule on the way. Finally it checks that the Actividades x Resultado
 * window will neither delete nor recode an activity that has resources.
 */
package renvovo.recursos;

import static org.junit.Assert.assertEquals;
import static renvovo.Escritorio.*;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import renvovo.Inicial;
import renvovo.actividadresultado.ActividadResultado;
import renvovo.actividadresultado.ActividadResultadoTest;

/** Job 33: Proyectos > Recursos Requeridos, por actividad; la actividad con recursos ya no se deja borrar ni cambiar. */
public class RecursosTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		iniciar();
	}

	@Test
	public void guardaRecursosPorActividad() throws Exception {
		proyecto("Recursos 7 sin actividades");
		lanzar(Inicial.menu.menuProyecto.menuItemRecursos::doClick);
		// Without activities the menu answers with this message instead of a usable window.
		assertEquals("Primero debe Ingresar Actividades en el menú Proyectos > Actividades x Resultado, ", responder(null));

		ActividadResultado actividades = ActividadResultadoTest.abrirCon("Recursos 7", "R1", "A1", "R2", "A2");
		pulsarYEsperar(actividades, "Guardar");
		cerrar(actividades);
		Recursos forma = abrir(Inicial.menu.menuProyecto.menuItemRecursos, Recursos.class);
		List<RegistroVisualRecursos> v = forma.getBloqueActual().getRegistrosVisuales();
		// Rows 0 and 1 get results R1 and R2. Only the first gets a resource text, so the next
		// save must fail on the empty Recurso of row 1.
		for (int i = 0; i < 2; i++) {
			teclear(v.get(i).getResultadoActividad(), id(v.get(i).getResultadoActividad(), "R" + (i + 1)));
			teclear(propio(v.get(i), "recurso"), i == 0 ? "Recurso R1" : "");
		}
		pulsar(forma, "Guardar");
		assertEquals("El campo Recurso es requerido.\n", responder(null));
		teclear(propio(v.get(1), "recurso"), "Recurso R2");
		pulsarYEsperar(forma, "Guardar");
		// The join counts rows whose RECURSO is 'Recurso ' plus the activity's result name and
		// whose DESCRIPCION equals the activity's. Two rows mean each resource was linked to its
		// own activity, with none crossed.
		assertEquals(2, filas("SELECT COUNT(*) FROM PRY_RECURSOS_REQUERIDOS R, PRY_ACTIVIDADES_RESULTADO A WHERE R.RESULTADOACTIVIDADID = A.ID AND R.PROYECTOID = "
				+ Inicial.getProyectoId() + " AND R.RECURSO = 'Recurso ' || A.NOMRESULTADO AND R.DESCRIPCION = A.DESCRIPCION"));
		cerrar(forma);
		ActividadResultado otra = abrir(Inicial.menu.menuProyecto.menuItemActivresul, ActividadResultado.class);
		// Deleting activity row 1, which now has a resource, is refused with the dependency
		// message shown.
		assertEquals("No se puede borrar registro. Existen detalles. \nPrimero debe borrar los registros en Recursos Requeridos o en Linea Base \ncon esta dependencia.",
				ActividadResultadoTest.eliminar(otra, 1));
		// ni cambia de código
		teclear(propio(otra.getBloqueActual().getRegistrosVisuales().get(1), "codactividad"), "A9");
		pulsar(otra, "Guardar");
		assertEquals("No puede modificar el resultado al cual pertenece esta actividad ni su código \ndebido a que hay registros en el proyecto que dependen de esta .\n",
				responder(null));
		// Changing the activity code to A9 is refused as well, and no A9 row reaches the table.
		assertEquals(0, filas("SELECT COUNT(*) FROM PRY_ACTIVIDADES_RESULTADO WHERE CODACTIVIDAD = 'A9'"));
		cerrar(otra);
	}
}
