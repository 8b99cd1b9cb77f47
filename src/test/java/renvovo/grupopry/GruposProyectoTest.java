/*
 * Tests the project groups screen. Without an entity it refuses to open, so the test inserts an
 * entity and a role for it directly. It then fills two rows with the same code and expects the
 * duplicate message. After one code is changed it checks both stored rows with their FINNAL flag.
 */
package renvovo.grupopry;

import static org.junit.Assert.assertEquals;
import static renvovo.Escritorio.*;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.entidades.RegistroEntidadDB;
import renvovo.rolesentidades.RegistroRoleEntidadDB;

/** Job 36: Proyectos > Grupos; los marcados como finales (FINNAL = 'S') son los que envía el chequeo de grupos de Validar. */
public class GruposProyectoTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		iniciar();
	}

	@Test
	public void gruposDeLasEntidadesDelProyecto() throws Exception {
		proyecto("Grupos 7");
		lanzar(Inicial.menu.menuProyecto.menuItemGrupoProyecto::doClick);
		// This is the message shown while the project still has no entity.
		assertEquals("Primero debe Insertar una Entidad", responder(null));
		RegistroEntidadDB entidad = new RegistroEntidadDB();
		entidad.descripcion = "Universidad 7";
		entidad.institucionId = Formulario2004.getInstitucionId();
		entidad.principal = "S";
		String e = insertar(entidad);
		RegistroRoleEntidadDB rol = new RegistroRoleEntidadDB();
		rol.entidad = Integer.valueOf(e);
		rol.subProyectoId = Integer.valueOf(-1);
		insertar(rol);

		GruposProyecto forma = abrir(Inicial.menu.menuProyecto.menuItemGrupoProyecto, GruposProyecto.class);
		List<RegistroVisualGruposProyecto> v = forma.getBloqueActual().getRegistrosVisuales();
		// Both rows get entity e and code COL0007, so the first save must be refused as a
		// duplicate.
		for (int i = 0; i < 2; i++) {
			teclear(v.get(i).getEntidad(), e);
			teclear(propio(v.get(i), "TCodigo_grupo"), "COL0007");
			// marcar Final lleva el foco al nombre, que se escribe después
			teclear(propio(v.get(i), "finnal"), i == 0 ? "true" : "false");
			teclear(propio(v.get(i), "Tnombre_grupo"), "Grupo " + i);
		}
		pulsar(forma, "Guardar");
		assertEquals("Un Grupo no puede estar asociado dos veces a un mismo proyecto.\n", responder(null));
		// A distinct code in the second row is enough for the next save to go through.
		teclear(propio(v.get(1), "TCodigo_grupo"), "COL0008");
		pulsarYEsperar(forma, "Guardar");
		// donde limits each count to this entity and this project.
		String donde = "SELECT COUNT(*) FROM PRY_GRUPOS WHERE ENTIDADID = " + e + " AND PROYECTOID = " + Inicial.getProyectoId();
		assertEquals(1, filas(donde + " AND CODIGO_GRUPO = 'COL0007' AND NOMBRE_GRUPO = 'Grupo 0' AND FINNAL = 'S'"));
		assertEquals(1, filas(donde + " AND CODIGO_GRUPO = 'COL0008' AND FINNAL = 'N'"));
		cerrar(forma);
	}
}
