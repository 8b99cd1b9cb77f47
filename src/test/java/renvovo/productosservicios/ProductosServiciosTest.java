/*
 * UI tests for the three-block products and services form under institution 14, with a project and
 * entity 5014 created once before the class. Each test opens the form and picks the entity in its
 * header by text. It then walks the blocks in the order iteratorBloques gives them: products,
 * exports and destination countries. Fields are filled by their label with poner, and after saving
 * the tests check the tables by ENTIDADID.
 */
package renvovo.productosservicios;

import static org.junit.Assert.assertEquals;

import java.util.Iterator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ralvoto.SbBloque;
import ralvoto.SbRegistroVisual;
import renvovo.Escritorio;
import renvovo.Inicial;
import renvovo.entidades.EntidadesTest;
import renvovo.PanelCabeceraEntidad;

/** Entidad Proponente > Productos/Servicios (trabajo 14), sus tres fichas, en la institución 14. */
public class ProductosServiciosTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		Escritorio.institucion(14);
		Escritorio.proyecto("Propuesta con productos de la entidad (5)");
		// The entity gets fixed id 5014, which the SQL checks below use directly.
		EntidadesTest.entidad(5014, "Entidad exportadora 5");
	}

	@AfterClass
	public static void volver() throws Exception {
		Escritorio.institucion(1);
	}

	@Test
	public void guardaProductosExportacionesYPaisesSinRepetirPais() throws Exception {
		Escritorio.lanzar(() -> Inicial.menu.menuEntidad.menuItemProductosServicios.doClick());
		final ProductosServicios f = Escritorio.esperar(ProductosServicios.class);
		// The entity is selected by its visible text on the event thread, so the blocks load its
		// rows.
		Escritorio.enEDT(() -> { Escritorio.buscar(f, PanelCabeceraEntidad.class).getEntidades().setSelectedItem("Entidad exportadora 5"); return null; });
		// The raw Iterator yields the blocks in form order, and each one is cast to SbBloque.
		Iterator fichas = f.iteratorBloques();
		SbRegistroVisual producto = fila((SbBloque) fichas.next(), 0), exportacion = fila((SbBloque) fichas.next(), 0);
		SbBloque paises = (SbBloque) fichas.next();
		Escritorio.poner(producto, "Producto o Servicio", "Software contable");
		Escritorio.poner(producto, "Seleccione c\u00f3digo CIIU", "DESARROLLO DE SOFTWARE");
		Escritorio.poner(exportacion, "Producto de exportaci\u00f3n", "Licencias de software");
		Escritorio.poner(fila(paises, 0), "Seleccione el pa\u00eds destino de la exportaci\u00f3n", "ESPA\u00d1A");
		// The same country in two rows triggers the duplicate check; nothing is stored until the
		// second row changes.
		Escritorio.poner(fila(paises, 1), "Seleccione el pa\u00eds destino de la exportaci\u00f3n", "ESPA\u00d1A");
		Escritorio.pulsar(f, "Guardar");
		assertEquals("Un Pais no puede estar asociado dos veces a un mismo Proyecto en un Producto o Servcio.\n", Escritorio.responder(null));
		assertEquals(0, Escritorio.filas("SELECT COUNT(*) FROM PRY_PRODSER_PAISES WHERE ENTIDADID = 5014"));

		Escritorio.poner(fila(paises, 1), "Seleccione el pa\u00eds destino de la exportaci\u00f3n", "ESTADOS UNIDOS");
		Escritorio.pulsar(f, "Guardar");
		Escritorio.enEDT(() -> null);
		// CODIGO <> '-1' shows that a CIIU code was stored for the product.
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_PRODSER_PRODUCTOS WHERE ENTIDADID = 5014 AND INSTITUCIONID = 14"
				+ " AND PRODUCTO = 'Software contable' AND CODIGO <> '-1'"));
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_PRODSER_EXPORTACIONES WHERE ENTIDADID = 5014 AND PRODUCTO = 'Licencias de software'"));
		// The two chosen countries are stored as PAISDESTINO 2 and 1, one row each.
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_PRODSER_PAISES WHERE ENTIDADID = 5014 AND PAISDESTINO = 2"));
		assertEquals(1, Escritorio.filas("SELECT COUNT(*) FROM PRY_PRODSER_PAISES WHERE ENTIDADID = 5014 AND PAISDESTINO = 1"));
		f.dispose();
	}

	@Test
	public void noGuardaUnProductoSinCodigoCiiu() throws Exception {
		// A second entity with fixed id 5018 keeps this test's rows apart from 5014.
		EntidadesTest.entidad(5018, "Entidad sin ciiu 5");
		Escritorio.lanzar(() -> Inicial.menu.menuEntidad.menuItemProductosServicios.doClick());
		final ProductosServicios f = Escritorio.esperar(ProductosServicios.class);
		Escritorio.enEDT(() -> { Escritorio.buscar(f, PanelCabeceraEntidad.class).getEntidades().setSelectedItem("Entidad sin ciiu 5"); return null; });
		Escritorio.poner(fila((SbBloque) f.iteratorBloques().next(), 0), "Producto o Servicio", "Software de nomina");
		Escritorio.pulsar(f, "Guardar");
		// The product has no CIIU code, so the save is refused and no row is written.
		assertEquals("El campo Seleccione c\u00f3digo CIIU es requerido.\n", Escritorio.responder(null));
		assertEquals(0, Escritorio.filas("SELECT COUNT(*) FROM PRY_PRODSER_PRODUCTOS WHERE ENTIDADID = 5018"));
		f.dispose();
	}

	static SbRegistroVisual fila(SbBloque b, int i) {
		// Returns visual row i of the block, cast from the raw list.
		return (SbRegistroVisual) b.getRegistrosVisuales().get(i);
	}
}
