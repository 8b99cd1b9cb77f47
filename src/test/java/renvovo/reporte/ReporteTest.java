package renvovo.reporte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import conexion.ConexionHsqldb;
import conexion.ConexionHsqldbFD;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.AbstractButton;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

import ralvoto.SbRegistroHSQLDB;

import renvovo.Escritorio;
import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.areasTematicas.RegistroAreasTematicasDB;
import renvovo.entidades.RegistroEntidadDB;
import renvovo.entidadesparticipantes.RegistroRoleEntidadParticipantesDB;
import renvovo.palabrasclave.RegistroPalabrasClaveDB;
import renvovo.proyecto.RegistroProyectoDB;
import renvovo.rolesentidades.RegistroRoleEntidadDB;
import renvovo.rubros.RegistroRubrosDB;

/**
 * Reportes > Reporte: las secciones marcadas se escriben en img/formulario.xml con las filas del proyecto, se
 * transforman con la hoja de la institución en img/formulario.html y esa página se abre en el navegador.
 */
public class ReporteTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		Escritorio.iniciar();
	}

	@AfterClass
	public static void volver() throws Exception {
		Escritorio.institucion(1);
	}

	@Test
	public void generaLasSeccionesMarcadasYAbreLaPagina() throws Exception {
		proyecto("Reporte 11 secciones marcadas");
		palabra("Biotecnolog\u00eda & agro");
		palabra("Suelos");
		area(1801);
		generar("Palabras Claves");
		assertTrue(Escritorio.abierto().endsWith("img" + File.separator + "formulario.html"));

		Document xml = leer();
		assertEquals("Reporte 11 secciones marcadas", valor(xml, "//GENERAL/TITULO"));
		assertEquals("2", valor(xml, "count(//PALABRAS_CLAVES/PALABRA)"));
		assertEquals("Biotecnolog\u00eda & agro", valor(xml, "//PALABRAS_CLAVES/PALABRA[1]"));
		assertEquals("0", valor(xml, "count(//AREAS_TEMATICAS)"));
		String html = html();
		assertTrue(html.contains("<img src=\"logo_colciencias.jpg\""));
		assertTrue(html.contains("<h3>PALABRAS CLAVES</h3>"));
		assertTrue(html.contains("Biotecnolog&iacute;a &amp; agro"));
		assertTrue(html.contains("Suelos"));
		assertFalse(html.contains("AREAS TEMATICAS"));
	}

	/** TODOS marca solo las secciones que ofrece la convocatoria (las que FD_MENUS no oculta); los totales del presupuesto. */
	@Test
	public void todosDejaFueraLasPantallasOcultasYSumaLosTotales() throws Exception {
		RegistroRoleEntidadDB rol = proyecto("Reporte 11 todos");
		palabra("Oculta");
		area(1801);
		area(1802);
		rubro(rol, 1010, "PERSONAL", "1000", "200", "300", "50");
		rubro(rol, 1020, "EQUIPOS", "2000", "400", "600", "0");
		Integer convocatoria = Inicial.getProyectoActual().convocatoria;
		ConexionHsqldb.conexion.getSentencia().executeUpdate("INSERT INTO FD_MENUS VALUES(1, " + convocatoria + ", 'Palabras clave', '290')");
		try {
			generar("TODOS");
		} finally {
			ConexionHsqldb.conexion.getSentencia().executeUpdate("DELETE FROM FD_MENUS WHERE CONVOCATORIA_ID = " + convocatoria + " AND MENU = '290'");
		}
		Escritorio.abierto();

		Document xml = leer();
		assertEquals("0", valor(xml, "count(//PALABRAS_CLAVES)"));
		assertEquals("2", valor(xml, "count(//AREAS_TEMATICAS/AREAS)"));
		assertEquals("INNOVACION", valor(xml, "//AREAS_TEMATICAS/AREAS[2]/AREA_TEXTO"));
		assertEquals("Entidad de Reporte 11 todos", valor(xml, "//ENTIDADES_PRY/ROLE_ENTIDAD/ENTIDAD_TEXTO"));
		assertEquals("3000", valor(xml, "//TOTALES_RUBROS/TOTAL_FINANCIADO"));
		assertEquals("600", valor(xml, "//TOTALES_RUBROS/TOTAL_ESPECIE"));
		assertEquals("900", valor(xml, "//TOTALES_RUBROS/TOTAL_DINERO"));
		assertEquals("4550", valor(xml, "//TOTALES_RUBROS/TOTAL_TOTAL"));
		String html = html();
		assertTrue(html.contains("INNOVACION"));
		assertTrue(html.contains("<th>TOTAL TOTAL</th><td>4550</td>"));
		assertFalse(html.contains("PALABRAS CLAVES"));
	}

	/** Institución 20: un rol guardado por Rol Entidades (sin tipo de entidad) no deja el XML sin cerrar. */
	@Test
	public void elRolSinTipoDeEntidadNoRompeElReporteDelMinisterio() throws Exception {
		Escritorio.institucion(20);
		RegistroRoleEntidadDB rol = proyecto("Reporte 11 ministerio");
		RegistroRoleEntidadParticipantesDB participante = new RegistroRoleEntidadParticipantesDB();
		participante.entidad = rol.entidad;
		participante.tipoEntidad = "PRIVADA";
		participante.responsabilidades = "Ejecutar el proyecto";
		participante.subProyectoId = Integer.valueOf(-1);
		guardar(participante);
		generar(null);
		assertTrue(Escritorio.abierto().endsWith("formulario.html"));

		Document xml = leer();
		assertEquals("MINISTERIO DE AGRICULTURA Y DESARROLLO RURAL", valor(xml, "/ROOT/Organizacion"));
		assertEquals("2", valor(xml, "count(//ENTIDADES_PARTICIPANTES/ENTIDAD_PARTICIPANTE)"));
		assertTrue(html().contains("Ejecutar el proyecto"));
	}

	/** Institución 14: sector y clasificación del proyecto salen una sola vez en GENERAL, donde las demás instituciones. */
	@Test
	public void elSectorDeFomipymeSaleUnaVez() throws Exception {
		Escritorio.institucion(14);
		proyecto("Reporte 11 fomipyme");
		RegistroProyectoDB proyecto = Inicial.getProyectoActual();
		proyecto.sector = Integer.valueOf(14001);
		proyecto.clasificacion = Integer.valueOf(14071);
		proyecto.proposito = "Mejorar la productividad";
		ConexionHsqldbFD.conexion_2.actualizar(proyecto);
		generar(null);
		Escritorio.abierto();

		Document xml = leer();
		assertEquals("1", valor(xml, "count(//GENERAL/SECTOR_ID)"));
		assertEquals("1", valor(xml, "count(//GENERAL/CLASIFICACION_ID)"));
		assertEquals("PRIVADO", valor(xml, "//GENERAL/SECTOR_TEXTO"));
		assertEquals("1", valor(xml, "count(//GENERAL/CLASIFICACION_TEXTO/following-sibling::PROPOSITO)"));
	}

	/** Programación de Gastos de 60 meses: diez semestres, de los que la tabla guarda ocho; los demás salen en 0. */
	@Test
	public void laProgramacionDeGastosDeDiezSemestresSaleEnElReporte() throws Exception {
		Document xml = programacionDeGastos("60");
		assertEquals("10", valor(xml, "//FLUJO_CAJA/PGM_NUM_MESES"));
		assertEquals("10", valor(xml, "count(//FLUJO_CAJA/PERIODO_TOTALM/PG_PERIODOM)"));
		assertEquals("1000", valor(xml, "//FLUJO_CAJA/PERIODO_TOTALM/PG_PERIODOM[1]"));
		assertEquals("0", valor(xml, "//FLUJO_CAJA/PERIODO_TOTALM/PG_PERIODOM[10]"));
		assertEquals("10", valor(xml, "count(//PRESUPUESTO_PERIODO_SEMESTRAL/PERIODO_M/PG_PERIODOM)"));
		assertEquals("1000", valor(xml, "//PRESUPUESTO_PERIODO_SEMESTRAL/PERIODO_M/PG_PERIODOM[1]"));
		assertEquals("0", valor(xml, "//PRESUPUESTO_PERIODO_SEMESTRAL/PERIODO_M/PG_PERIODOM[10]"));
	}

	/** Programación de Gastos de 96 meses: dieciséis semestres, ocho en la primera columna y ocho en la segunda. */
	@Test
	public void laProgramacionDeGastosDeDieciseisSemestresSaleEnElReporte() throws Exception {
		Document xml = programacionDeGastos("96");
		assertEquals("16", valor(xml, "//FLUJO_CAJA/PGM_NUM_MESES"));
		assertEquals("12.0", valor(xml, "//FLUJO_CAJA/PGM_ANCHO_COLUMNA2"));
		assertEquals("16", valor(xml, "count(//PRESUPUESTO_PERIODO_SEMESTRAL/PERIODO_M/PG_PERIODOM)"));
	}

	/**
	 * Un proyecto de la institución 1 con esa duración en meses y un rubro de 1000 en Programación de Gastos, todo
	 * en el primer semestre (la fila que deja Salir de Rubros, ya repartida); genera esa sección y lee el XML.
	 */
	private static Document programacionDeGastos(String meses) throws Exception {
		Escritorio.institucion(1);
		RegistroRoleEntidadDB rol = proyecto("Reporte 11 de " + meses + " meses");
		rubro(rol, 1010, "PERSONAL", "1000", "0", "0", "0");
		Escritorio.generalidades("duracion", meses);
		Escritorio.sql("INSERT INTO PRY_FLUJO_CAJA(ID,PROYECTOID,SUBPROYECTOID,RUBROID,RUBRO,FINANCIADO,SEMESTRE1,TOTAL)"
				+ " SELECT ID,PROYECTOID,SUBPROYECTOID,RUBROID,RUBRO,FINANCIADO,FINANCIADO,FINANCIADO FROM PRY_TOTAL_RESUMEN_RUBROS"
				+ " WHERE PROYECTOID = " + Inicial.getProyectoId());
		generar("Programaci\u00f3n de Gastos");
		Escritorio.abierto();
		return leer();
	}

	/**
	 * Un proyecto nuevo con su entidad ejecutora y el rol de esta (como lo dejan Nuevo Proyecto, Entidad,
	 * Generalidades y Rol Entidades); devuelve el rol.
	 */
	private static RegistroRoleEntidadDB proyecto(String titulo) throws Exception {
		Escritorio.proyecto(titulo);
		RegistroEntidadDB entidad = new RegistroEntidadDB();
		entidad.descripcion = "Entidad de " + titulo;
		entidad.tipoidentificacionentidad = Integer.valueOf(1011);
		entidad.nit = "800123456";
		entidad.digito = "7";
		entidad.email = "ejecutora@correo.co";
		entidad.pais = Integer.valueOf(57);
		entidad.ciudad = Integer.valueOf(11001);
		entidad.direccion = "Calle 1 # 2-3";
		entidad.telefono = "6011234567";
		// Lo que guarda la pantalla en lo que se deja sin llenar: combos en -1, textos vacíos
		for (java.lang.reflect.Field campo : RegistroEntidadDB.class.getFields())
			if (campo.get(entidad) == null && !campo.getName().startsWith("$"))
				campo.set(entidad, campo.getType() == Integer.class ? (Object) Integer.valueOf(-1) : "");
		guardar(entidad);
		RegistroProyectoDB proyecto = Inicial.getProyectoActual();
		proyecto.entidad = Integer.valueOf(entidad.getId());
		ConexionHsqldbFD.conexion_2.actualizar(proyecto);
		RegistroRoleEntidadDB rol = new RegistroRoleEntidadDB();
		rol.entidad = proyecto.entidad;
		rol.role = Integer.valueOf(Formulario2004.getInstitucionId().intValue() * 1000 + 1);
		rol.subProyectoId = Integer.valueOf(-1);
		guardar(rol);
		return rol;
	}

	/** Abre Reportes > Reporte como su menú, marca la casilla dada y pulsa Generar Reporte. */
	private static void generar(final String casilla) throws Exception {
		Files.deleteIfExists(Paths.get("img", "formulario.html"));
		Escritorio.enEDT(() -> { Inicial.menu.menuReportes.menuItemReporte.ejecutarAccion(); return null; });
		final Reporte reporte = Escritorio.esperar(Reporte.class);
		java.util.List<String> casillas = Escritorio.enEDT(() -> {
			java.util.List<String> textos = new java.util.ArrayList<>();
			for (AbstractButton b : Escritorio.botones(reporte))
				if (b.isShowing()) {
					textos.add(b.getText());
					if (b.getText().equals(casilla))
						b.doClick();
				}
			return textos;
		});
		assertTrue(casilla == null || casillas.contains(casilla));
		assertFalse("TODOS".equals(casilla) && casillas.contains("Palabras Claves"));
		Escritorio.pulsar(reporte, "Generar Reporte");
	}

	private static void guardar(SbRegistroHSQLDB registro) throws Exception {
		String id = ConexionHsqldbFD.conexion_2.nextKey(registro.getNombreSecuencia());
		registro.setId(id);
		ConexionHsqldbFD.conexion_2.insertar(registro, id);
	}

	private static void palabra(String texto) throws Exception {
		RegistroPalabrasClaveDB palabra = new RegistroPalabrasClaveDB();
		palabra.palabras = texto;
		guardar(palabra);
	}

	private static void area(int area) throws Exception {
		RegistroAreasTematicasDB registro = new RegistroAreasTematicasDB();
		registro.areasTematicas = Integer.valueOf(area);
		guardar(registro);
	}

	private static void rubro(RegistroRoleEntidadDB rol, int cuadro, String nombre, String financiado, String especie,
			String dinero, String arriendo) throws Exception {
		RegistroRubrosDB rubro = new RegistroRubrosDB();
		rubro.subProyectoId = Integer.valueOf(-1);
		rubro.entidadId = Integer.valueOf(rol.getId());
		rubro.rolEntidadId = rol.role.toString();
		rubro.detallePresupuestoId = Integer.valueOf(cuadro);
		rubro.rubro = nombre;
		rubro.descripcion = "Rubro " + nombre;
		rubro.maestroId = Integer.valueOf(-1);
		rubro.financiado = financiado;
		rubro.contrapartidaPropio = especie;
		rubro.contrapartidaCompra = dinero;
		rubro.contrapartidaArriendo = arriendo;
		guardar(rubro);
	}

	/** Lee img/formulario.xml con el analizador de la máquina (y su codificación declarada). */
	private static Document leer() throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("img", "formulario.xml"));
	}

	private static String valor(Document xml, String ruta) throws Exception {
		return XPathFactory.newInstance().newXPath().evaluate(ruta, xml);
	}

	private static String html() throws Exception {
		return new String(Files.readAllBytes(Paths.get("img", "formulario.html")), "ISO-8859-1");
	}
}
