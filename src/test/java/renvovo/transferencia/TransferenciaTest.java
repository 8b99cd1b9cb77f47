/*
 * Tests the transfer window, opened from the Otros menu, and its Productos a Transferir child
 * window. transferencia creates a project, fills and saves the first transfer row and returns the
 * open window. producto waits for the child window, which the caller must open first by pressing
 * its button, and fills one product row. While the child window is open the transfer window is
 * disabled. A transfer cannot be deleted while products or project details refer to it, so the
 * delete test clears both before the delete succeeds.
 */
package renvovo.transferencia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import conexion.ConexionHsqldbFD;

import org.junit.BeforeClass;
import org.junit.Test;

import ralvoto.SbRegistroVisual;

import renvovo.Escritorio;
import renvovo.Inicial;
import renvovo.productosATransferir.ProductosATransferir;

/** Aportes > Transferencia y su botón "Productos a Transferir" (job 53). */
public class TransferenciaTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		// Only the application is started; no institution is switched here.
		Escritorio.iniciar();
	}

	private static Transferencia abrir() throws Exception {
		Escritorio.lanzar(() -> Inicial.menu.menuOtros.transferencia.ejecutarAccion());
		return Escritorio.esperar(Transferencia.class);
	}

	/** Abre los productos a transferir con el botón de la transferencia y escribe un producto en la fila dada. */
	private static ProductosATransferir producto(Transferencia forma, int i, String tipo, String descripcion) throws Exception {
		// esperar returns the product window opened by the caller's earlier button press, and row
		// i of its block 0 is filled.
		ProductosATransferir productos = Escritorio.esperar(ProductosATransferir.class);
		Escritorio.escribir(Escritorio.fila(productos, 0, i), "tipoProducto", tipo);
		Escritorio.escribir(Escritorio.fila(productos, 0, i), "descripcion", descripcion);
		return productos;
	}

	private static Transferencia transferencia(String proyecto) throws Exception {
		Escritorio.proyecto(proyecto);
		Transferencia forma = abrir();
		SbRegistroVisual fila = Escritorio.fila(forma, 0, 0);
		Escritorio.escribir(fila, "objetivo", "Transferir el prototipo");
		// Centre and network are typed by their shown text; the database stores them as ids, which
		// the save test checks.
		Escritorio.escribir(fila, "centro", "CENTRO AGROPECUARIO");
		Escritorio.escribir(fila, "contacto", "Ana Pérez");
		Escritorio.escribir(fila, "redtecno", "RED TECNOLOGICA AGROPECUARIA");
		Escritorio.pulsar(forma, "Guardar");
		Escritorio.enEDT(() -> null);
		return forma;
	}

	@Test
	public void guardaLaTransferenciaYSusProductosConElProyecto() throws Exception {
		Transferencia forma = transferencia("Transferencia 10 guardar");
		// Read from the application because transferencia has made the new project current.
		Integer id = Inicial.getProyectoId();
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_TRANSFERENCIAS WHERE PROYECTOID = " + id
				+ " AND OBJETIVO = 'Transferir el prototipo' AND CENTRO = 1002 AND RED_ID = 1172 AND CONTACTO = 'Ana Pérez'"));
		// The transfer's key, used to check that the products are stored against this transfer and
		// this project.
		String t = Escritorio.valor("SELECT ID FROM PRY_TRANSFERENCIAS WHERE PROYECTOID = " + id);

		Escritorio.pulsar(forma, "Productos a Transferir");
		ProductosATransferir productos = producto(forma, 0, "DOCUMENTO", "Manual de uso");
		// The transfer window stays disabled while its product window is open and is enabled again
		// once that window closes.
		assertFalse(forma.isEnabled());
		producto(forma, 1, "SOFTWARE", "Programa de control");
		Escritorio.pulsar(productos, "Guardar");
		Escritorio.enEDT(() -> null);
		assertEquals(2, Escritorio.filas("SELECT COUNT(*) FROM PRY_PRODUCTOS_TRANSFERENCIA WHERE TRANSFERENCIA_ID = " + t
				+ " AND PROYECTO_ID = " + id + " AND TIPO_PRODUCTO_ID IN (1231, 1232)"));
		Escritorio.pulsar(productos, "Salir");
		Escritorio.enEDT(() -> null);
		assertTrue(forma.isEnabled());

		Escritorio.pulsar(forma, "Salir");
		Escritorio.enEDT(() -> null);
		// Reopening the window shows the saved row, so the values come back from the database.
		forma = abrir();
		assertEquals("Transferir el prototipo", Escritorio.leer(Escritorio.fila(forma, 0, 0), "objetivo"));
		assertEquals("CENTRO AGROPECUARIO", Escritorio.leer(Escritorio.fila(forma, 0, 0), "centro"));
		forma.dispose();
	}

	@Test
	public void exigeElObjetivoYNoEliminaLaTransferenciaConProductosODetalles() throws Exception {
		Escritorio.proyecto("Transferencia 10 reglas");
		Integer id = Inicial.getProyectoId();
		Transferencia forma = abrir();
		Escritorio.escribir(Escritorio.fila(forma, 0, 0), "contacto", "Sin objetivo");
		Escritorio.pulsar(forma, "Guardar");
		// A row with only a contact fails on the required objective, and nothing is stored.
		assertEquals("El campo Objetivo es requerido.\n", Escritorio.responder(null));
		assertEquals(0, Escritorio.filas("SELECT COUNT(*) FROM PRY_TRANSFERENCIAS WHERE PROYECTOID = " + id));
		forma.dispose();

		forma = transferencia("Transferencia 10 eliminar");
		id = Inicial.getProyectoId();
		Escritorio.pulsar(forma, "Productos a Transferir");
		ProductosATransferir productos = producto(forma, 0, "PROTOTIPO", "Prototipo");
		Escritorio.pulsar(productos, "Guardar");
		Escritorio.pulsar(productos, "Salir");
		Escritorio.pulsar(forma, "Eliminar registro");
		assertEquals("No se puede Eliminar la Transferencia. Existen registros asociados en Productos a Transferir", Escritorio.responder(null));
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_TRANSFERENCIAS WHERE PROYECTOID = " + id));

		// Un detalle del proyecto también lo impide
		ConexionHsqldbFD.conexion_2.getSentencia().executeUpdate(
				"INSERT INTO PRY_TRANS_SECTORES (ID, PROYECTOID, SECTOR) VALUES (10001, " + id + ", 1001)");
		Escritorio.pulsar(forma, "Eliminar registro");
		assertEquals("No se puede Eliminar la Transferencia. Existen registros asociados en Detalles Transferencia", Escritorio.responder(null));
		ConexionHsqldbFD.conexion_2.getSentencia().executeUpdate("DELETE FROM PRY_TRANS_SECTORES WHERE ID = 10001");

		// Sin el producto, que se elimina en su ventana, la transferencia se elimina
		Escritorio.pulsar(forma, "Productos a Transferir");
		productos = Escritorio.esperar(ProductosATransferir.class);
		// The product is deleted in its own window, with the usual confirmation, which leaves the
		// transfer with no dependents.
		Escritorio.pulsar(productos, "Eliminar registro");
		assertEquals("Esta seguro de eliminar este registro?", Escritorio.responder(null));
		Escritorio.pulsar(productos, "Salir");
		Escritorio.pulsar(forma, "Eliminar registro");
		assertEquals("Esta seguro de eliminar este registro?", Escritorio.responder(null));
		Escritorio.enEDT(() -> null);
		assertEquals(0, Escritorio.filas("SELECT COUNT(*) FROM PRY_TRANSFERENCIAS WHERE PROYECTOID = " + id));
		forma.dispose();
	}
}
