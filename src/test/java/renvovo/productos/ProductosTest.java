/*
 * UI tests for the products form: each test builds a 12-month project with two specific
 * objectives, opens the form and writes products into rows of block 0. Both tests save and then
 * check PRY_PRODUCTOS by project and objective. The second test walks the form's checks in order:
 * month out of range, start date after end date, repeated number, and refused delete while a rubro
 * refers to the product. It ends with a project that has no objectives at all.
 */
package renvovo.productos;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import ralvoto.SbRegistroVisual;

import renvovo.Escritorio;
import renvovo.Inicial;

import widgets.SbComboBox;

/** Proyectos > Productos: los productos de cada objetivo específico. */
public class ProductosTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		Escritorio.iniciar();
	}

	/** Un proyecto de 12 meses con dos objetivos (6601 y 6602 + base). */
	private static Integer proyecto(String titulo, int base) throws Exception {
		Integer id = Escritorio.proyecto(titulo);
		// DURACION 12 sets the upper bound that the month check uses.
		Escritorio.sql("UPDATE PRY_PROYECTOS SET DURACION = '12' WHERE ID = " + id);
		// Objective ids are 6600+base+i, so base 0 gives 6601 and 6602 and base 10 gives 6611 and
		// 6612, keeping the two tests' fixed ids apart.
		for (int i = 1; i <= 2; i++)
			Escritorio.sql("INSERT INTO PRY_OBJETIVOS_ESPECIFICOS (ID, NUMERO, DESCRIPCION, PROYECTOID, SUBPROYECTOID) VALUES ("
					+ (6600 + base + i) + ", '" + i + "', 'Objetivo " + i + "', " + id + ", -1)");
		return id;
	}

	private static Productos abrir() throws Exception {
		Escritorio.lanzar(() -> Inicial.menu.menuProyecto.menuItemProducto.doClick());
		return Escritorio.esperar(Productos.class);
	}

	private static SbRegistroVisual escribir(Productos forma, int fila, String numero, String mes) throws Exception {
		SbRegistroVisual reg = Escritorio.fila(forma, 0, fila);
		Escritorio.escribir(reg, "numero", numero);
		// The description is built from the number, so the test can check it later in SQL.
		Escritorio.escribir(reg, "descripcion", "Producto " + numero);
		Escritorio.escribir(reg, "mes", mes);
		return reg;
	}

	@Test
	public void productosPorObjetivo() throws Exception {
		Integer id = proyecto("Proyecto con productos 6", 0);
		Productos forma = abrir();
		escribir(forma, 0, "1.1", "3");
		escribir(forma, 1, "1.2", "6");
		Escritorio.pulsar(forma, "Guardar");
		// El segundo objetivo, elegido en la cabecera, tiene sus propios productos
		SbComboBox objetivos = ((PanelCabeceraProyectoResultados) Escritorio.miembro(forma, "cabecera")).getProductos();
		// The rows saved before this switch went to 6601, the objective shown when the form
		// opened, as the later count shows.
		Escritorio.enEDT(() -> { objetivos.setIndice("6602"); return null; });
		escribir(forma, 0, "2.1", "12");
		Escritorio.pulsar(forma, "Guardar");
		Escritorio.pulsar(forma, "Salir");
		Escritorio.enEDT(() -> null);
		// NUMERO LIKE '1._' matches 1.1 and 1.2, the two rows saved under the first objective.
		assertEquals(2, Escritorio.filas("SELECT COUNT(*) FROM PRY_PRODUCTOS WHERE PROYECTOID = " + id + " AND RESULTADO_ID = 6601 AND NUMERO LIKE '1._'"));
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_PRODUCTOS WHERE PROYECTOID = " + id + " AND RESULTADO_ID = 6602 AND NUMERO = '2.1' AND MES = '12' AND DESCRIPCION = 'Producto 2.1'"));
	}

	@Test
	public void mesFechasNumeroRepetidoYProductosConRubros() throws Exception {
		Integer id = proyecto("Proyecto productos reglas 6", 10);
		Productos forma = abrir();
		// Un mes fuera de la duración del proyecto se avisa al dejar el campo
		SbRegistroVisual primera = escribir(forma, 0, "1", "2");
		// The month warning appears when the field is left, so the write runs on its own thread
		// while the main thread answers the message.
		Thread avisa = new Thread(() -> { try { Escritorio.escribir(primera, "mes", "13"); } catch (Exception e) { } });
		avisa.start();
		// indexOf 0 means the message starts with this text.
		assertEquals(0, Escritorio.responder(null).indexOf("El n\u00famero de meses debe estar dentro del rango de 1 a la duraci\u00f3n en meses del proyecto 12."));
		avisa.join();
		SbRegistroVisual reg = escribir(forma, 0, "1", "2");
		Escritorio.escribir(reg, "fechaInicio", "10/05/2027");
		Escritorio.escribir(reg, "fechaFinal", "01/05/2027");
		Escritorio.pulsar(forma, "Guardar");
		assertEquals(0, Escritorio.responder(null).indexOf("Corrija la informaci\u00f3n: la fecha de inicio no puede ser mayor a la fecha final"));
		Escritorio.escribir(reg, "fechaFinal", "01/06/2027");
		// A second row with number "1" repeats the first one, so the save is refused until it
		// becomes "2".
		escribir(forma, 1, "1", "4");
		Escritorio.pulsar(forma, "Guardar");
		assertEquals("Un Producto no puede estar asociado dos veces a una misma Entidad.\n", Escritorio.responder(null));
		escribir(forma, 1, "2", "4");
		Escritorio.pulsar(forma, "Guardar");
		Escritorio.enEDT(() -> null);
		assertEquals(2, Escritorio.filas("SELECT COUNT(*) FROM PRY_PRODUCTOS WHERE PROYECTOID = " + id));

		// Un producto con rubros no se borra
		int producto = Escritorio.filas("SELECT ID FROM PRY_PRODUCTOS WHERE PROYECTOID = " + id + " AND NUMERO = '1'");
		// Fixed rubro ID 6601 refers to the product; the row is deleted again once the refusal has
		// been seen.
		Escritorio.sql("INSERT INTO PRY_RUBROS (ID, PROYECTOID, SUBPROYECTOID, PRODUCTO_ID) VALUES (6601, " + id + ", -1, " + producto + ")");
		SbRegistroVisual fila = Escritorio.fila(forma, 0, 0);
		// Row 0 gets focus so that Eliminar registro acts on the product the rubro refers to.
		Escritorio.enEDT(() -> { fila.getBloque().enfocar(fila); return null; });
		Escritorio.pulsar(forma, "Eliminar registro");
		assertEquals(0, Escritorio.responder(null).indexOf("No se puede borrar el producto. Existen detalles."));
		Escritorio.sql("DELETE FROM PRY_RUBROS WHERE ID = 6601");
		Escritorio.enEDT(() -> { forma.dispose(); return null; });
		// Both products remain after the form is disposed, so the refused delete removed nothing.
		assertEquals(2, Escritorio.filas("SELECT COUNT(*) FROM PRY_PRODUCTOS WHERE PROYECTOID = " + id));

		// Sin objetivos no hay productos
		Escritorio.proyecto("Proyecto sin objetivos 6");
		Escritorio.lanzar(() -> Inicial.menu.menuProyecto.menuItemProducto.doClick());
		// A project with no objectives gets this message instead of the form.
		assertEquals("Primero debe insertar un resultado", Escritorio.responder(null));
	}
}
