/*
 * Exercises the transfer-detail screen opened from menuOtros. It has five blocks (sectors,
 * coverages, centres, recipients, activities), saved for the product chosen in the header, with
 * one table per block in TABLAS. transferencia() inserts a transfer and its products directly by
 * SQL for the current project, abrir() opens the screen and actividad() fills an activity row. The
 * tests cover the required transfer and products, the duplicate-sector rule, saving on a product
 * switch and the activities total.
 */
package renvovo.detalletransferencia;

import static org.junit.Assert.assertEquals;

import conexion.ConexionHsqldbFD;

import org.junit.BeforeClass;
import org.junit.Test;

import ralvoto.SbRegistroVisual;

import renvovo.Escritorio;
import renvovo.Inicial;
import renvovo.PanelCabeceraProyectoTransferencia;
import renvovo.detalletransferencia.actividades.panelTotalesActividades;

/** Aportes > Detalle Transferencia (job 54): los cinco bloques del producto a transferir elegido en la cabecera. */
public class TransferenciaDetalleTest {

	/**
	 * Listed in the same order as blocks 0 to 4 of the form, the block index passed to
	 * Escritorio.fila.
	 */
	private static final String[] TABLAS = {"PRY_TRANS_SECTORES", "PRY_TRANS_COBERTURAS", "PRY_TRANS_CENTROS", "PRY_TRANS_DESTINATARIOS", "PRY_TRANS_ACTIVIDADES"};

	@BeforeClass
	public static void arrancar() throws Exception {
		Escritorio.iniciar();
	}

	/**
	 * Runs the update on conexion_2 directly, without going through any screen.
	 */
	private static void sql(String sentencia) throws Exception {
		ConexionHsqldbFD.conexion_2.getSentencia().executeUpdate(sentencia);
	}

	/** La transferencia t del proyecto elegido, con los productos dados (ids t+1, t+2...). */
	private static void transferencia(int t, String... productos) throws Exception {
		Integer id = Inicial.getProyectoId();
		sql("INSERT INTO PRY_TRANSFERENCIAS (ID, PROYECTOID, OBJETIVO, CENTRO, RED_ID) VALUES (" + t + ", " + id + ", 'Objetivo " + t + "', -1, -1)");
		for (int i = 0; i < productos.length; i++)
			sql("INSERT INTO PRY_PRODUCTOS_TRANSFERENCIA VALUES (" + (t + i + 1) + ", 1231, '" + productos[i] + "', " + t + ", " + id + ")");
	}

	private static void abrir() {
		Escritorio.lanzar(() -> Inicial.menu.menuOtros.actividadTransferencia.ejecutarAccion());
	}

	/**
	 * Fills every activity field with the same values; only the amount changes between calls.
	 */
	private static void actividad(SbRegistroVisual fila, String valor) throws Exception {
		Escritorio.escribir(fila, "actividad", "TALLER");
		Escritorio.escribir(fila, "cantidad", "10");
		Escritorio.escribir(fila, "resultado", "PERSONAS CAPACITADAS");
		Escritorio.escribir(fila, "cobertura", "CALI");
		Escritorio.escribir(fila, "mesrealizacion", "3");
		Escritorio.escribir(fila, "valor", valor);
	}

	@Test
	public void guardaLosCincoBloquesDelProductoElegido() throws Exception {
		Integer id = Escritorio.proyecto("Detalle 10 guardar");
		transferencia(10010, "Manual de uso", "Programa");
		abrir();
		TransferenciaDetalle forma = Escritorio.esperar(TransferenciaDetalle.class);
		Escritorio.escribir(Escritorio.fila(forma, 0, 0), "sector", "PRIVADO");
		Escritorio.escribir(Escritorio.fila(forma, 1, 0), "cobertura", "CALI");
		Escritorio.escribir(Escritorio.fila(forma, 2, 0), "centro", "CENTRO AGROPECUARIO");
		Escritorio.escribir(Escritorio.fila(forma, 3, 0), "destinatarios", "COMUNIDAD");
		actividad(Escritorio.fila(forma, 4, 0), "1500000");
		Escritorio.pulsar(forma, "Guardar");
		Escritorio.enEDT(() -> null);
		// Each of the five tables must hold one row for transfer 10010 and product 10011, the
		// first product, which is the one selected on opening.
		for (String tabla : TABLAS)
			assertEquals(tabla, 1, Escritorio.filas("SELECT COUNT(*) FROM " + tabla
					+ " WHERE TRANSFERENCIAID = 10010 AND PRODUCTO_TRANSFERENCIA_ID = 10011 AND PROYECTOID = " + id));
		assertEquals("1500000", Escritorio.valor("SELECT VALOR FROM PRY_TRANS_ACTIVIDADES WHERE TRANSFERENCIAID = 10010"));

		// After Salir, the screen is opened again and must show the saved sector and recipients,
		// read back from the database.
		Escritorio.pulsar(forma, "Salir");
		abrir();
		forma = Escritorio.esperar(TransferenciaDetalle.class);
		assertEquals("PRIVADO", Escritorio.leer(Escritorio.fila(forma, 0, 0), "sector"));
		assertEquals("COMUNIDAD", Escritorio.leer(Escritorio.fila(forma, 3, 0), "destinatarios"));
		forma.dispose();
	}

	@Test
	public void pideTransferenciaYProductosNoRepiteSectoresYGuardaAlCambiarDeProducto() throws Exception {
		Integer id = Escritorio.proyecto("Detalle 10 reglas");
		abrir();
		// Without a transfer, and then without products, opening only shows a message. The
		// productless transfer is deleted and recreated with products 10021 and 10022.
		assertEquals("Primero debe Insertar la Transferencia", Escritorio.responder(null));
		transferencia(10020);
		abrir();
		assertEquals("Primero debe Insertar los Productos a Transferir", Escritorio.responder(null));
		sql("DELETE FROM PRY_TRANSFERENCIAS WHERE ID = 10020");
		transferencia(10020, "Manual", "Programa");
		abrir();
		TransferenciaDetalle forma = Escritorio.esperar(TransferenciaDetalle.class);

		Escritorio.escribir(Escritorio.fila(forma, 0, 0), "sector", "PUBLICO");
		// The same sector twice in block 0 is refused, and nothing is written to
		// PRY_TRANS_SECTORES.
		Escritorio.escribir(Escritorio.fila(forma, 0, 1), "sector", "PUBLICO");
		Escritorio.pulsar(forma, "Guardar");
		assertEquals("Un Sector no puede estar asociado dos veces a una misma Transferencia.\n", Escritorio.responder(null));
		assertEquals(0, Escritorio.filas("SELECT COUNT(*) FROM PRY_TRANS_SECTORES WHERE TRANSFERENCIAID = 10020"));

		// Al elegir otro producto se guarda lo escrito del anterior y se muestran los bloques del nuevo
		Escritorio.escribir(Escritorio.fila(forma, 0, 1), "sector", "ACADEMICO");
		actividad(Escritorio.fila(forma, 4, 0), "1000");
		actividad(Escritorio.fila(forma, 4, 1), "2500");
		final PanelCabeceraProyectoTransferencia cabecera = Escritorio.buscar(forma, PanelCabeceraProyectoTransferencia.class);
		// Choosing product index 1 saves what was typed for 10021 (two sectors, PUBLICO and
		// ACADEMICO) and shows the empty blocks of 10022 with a total of 0. Going back shows 1000
		// + 2500 = 3500.
		Escritorio.enEDT(() -> { cabecera.getProductos_a_transf().setSelectedIndex(1); return null; });
		assertEquals(2, Escritorio.filas("SELECT COUNT(*) FROM PRY_TRANS_SECTORES WHERE PRODUCTO_TRANSFERENCIA_ID = 10021 AND PROYECTOID = " + id));
		assertEquals("", Escritorio.leer(Escritorio.fila(forma, 0, 0), "sector"));
		assertEquals("0", Escritorio.buscar(forma, panelTotalesActividades.class).getTotal());
		Escritorio.enEDT(() -> { cabecera.getProductos_a_transf().setSelectedIndex(0); return null; });
		assertEquals("3500", Escritorio.buscar(forma, panelTotalesActividades.class).getTotal());
		forma.dispose();
	}

	@Test
	public void elTotalDeActividadesSumaValoresDeDiezDigitos() throws Exception {
		Escritorio.proyecto("Detalle 10 total");
		transferencia(10030, "Manual total");
		abrir();
		TransferenciaDetalle forma = Escritorio.esperar(TransferenciaDetalle.class);
		// 3000000000 is above the int maximum of 2147483647. The expected total of 3000001000
		// shows the sum is not limited to int.
		actividad(Escritorio.fila(forma, 4, 0), "3000000000");
		actividad(Escritorio.fila(forma, 4, 1), "1000");
		Escritorio.pulsar(forma, "Guardar");
		Escritorio.enEDT(() -> null);
		assertEquals("3000001000", Escritorio.buscar(forma, panelTotalesActividades.class).getTotal());
		forma.dispose();
	}
}
