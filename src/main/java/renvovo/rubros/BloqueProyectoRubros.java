/*
 * Keeps per-item summary tables in step with total sources for the current project and subproject.
 * ejecutarActualizaciones uses the menu codes it receives to choose which summary and total pairs
 * to refresh. Each refresh method walks the total rows and looks for a matching summary row by ID,
 * or by ID and project id in the financed variant. It then updates that row's FINANCIADO or
 * inserts a new row. Every SQL call goes through the shared connection
 * ConexionHsqldbFD.conexion_2, and each row's write is committed before the next row is read.
 */
package renvovo.rubros;

import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import ralvoto.SbBloqueMultipanel;
import ralvoto.SbRegistroHSQLDB;

public class BloqueProyectoRubros extends SbBloqueMultipanel {

	public BloqueProyectoRubros(String nombre,SbRegistroHSQLDB tmp) {
		super(nombre,tmp);
	}

	public void insertar() {
		// The parent insert runs first, and the explicit COMMIT that follows commits it on
		// conexion_2; failures are only printed, so the caller gets no signal.
		super.insertar();
		try {
			ConexionHsqldbFD.conexion_2.getSentencia().execute("COMMIT");
		} catch (ConexionHsqldbException e) {

			e.printStackTrace();
		} catch (SQLException e) {

			e.printStackTrace();
		}
	}

	/**
	 * A code found in menus skips its refresh, and a code absent from it (indexOf returns -1) runs
	 * the refresh; indexOf compares with equals, so the entries must be the Strings "760" and so
	 * on. Example: menus holding only "770" runs the PRY_RUBROS_GLOBAL_ANOS refresh, the
	 * PRY_FLUJO_CAJA refresh and the PRY_RUBROS_GLOBAL_ROL_MESES refreshes, and skips
	 * PRY_RUBROS_GLOBAL_MESES.
	 */
	public void ejecutarActualizaciones(ArrayList menus) {
		if (menus.indexOf("760") == -1)
			actualizarGlobales("PRY_RUBROS_GLOBAL_ANOS", "PRY_TOTAL_RESUMEN_RUBROS");
		if (menus.indexOf("770") == -1)
			actualizarGlobales("PRY_RUBROS_GLOBAL_MESES", "PRY_TOTAL_RESUMEN_RUBROS");
		if (menus.indexOf("775") == -1)
			actualizarGlobalesFinanciado("PRY_FLUJO_CAJA", "PRY_TOTAL_RESUMEN_RUBROS");
		if (menus.indexOf("780") == -1) {

			// When the institution id is not 20, the role table is fed from both sources in turn;
			// both write FINANCIADO by ID, so a row present in both sources keeps the value from
			// PRY_GRAN_TOTAL_FINANCIADO_VIEW.
			if (Formulario2004.getInstitucionId().intValue() != 20) {
				actualizarGlobales("PRY_RUBROS_GLOBAL_ROL_MESES", "PRY_GRAN_TOTAL_RESUMEN_ROL_ENTIDAD_SUBPROYECTO");
			}

			actualizarGlobales("PRY_RUBROS_GLOBAL_ROL_MESES", "PRY_GRAN_TOTAL_FINANCIADO_VIEW");

		}
	}

	/**
	 * Copies the FINANCIADO column and matches summary rows on both ID and proyectoid, so the same
	 * ID under another project gets its own row instead of overwriting.
	 */
	private void actualizarGlobalesFinanciado(String tablaResumen, String tablaTotal) {
		try {

			Object[] valores = new Object[] { Inicial.getProyectoId(), Inicial.subProyecto.getActualID() };
			Object[] campos = new Object[] { "PROYECTOID", "SUBPROYECTOID" };
			ResultSet resultadoVista = ConexionHsqldbFD.conexion_2.getResultadoConsulta(tablaTotal, valores, campos);
			while (resultadoVista.next()) {
				// JDBC matches column labels without regard to case, so proyectoId here and
				// PROYECTOID below read the same column.
				String id = resultadoVista.getObject("ID").toString();
				String proyectoId = resultadoVista.getObject("proyectoId").toString();
				Object[] valoresTabla = new Object[] { id, proyectoId };
				Object[] camposTabla = new Object[] { "ID", "proyectoid" };

				ResultSet resTabla = ConexionHsqldbFD.conexion_2.getResultadoConsulta(tablaResumen, valoresTabla,
						camposTabla);
				// If a matching row exists, it is updated in place; otherwise a full row is
				// inserted, with RUBROID and RUBRO written as quoted text with doubled quotes and
				// the numeric columns left unquoted.
				if (resTabla.next()) {
					ConexionHsqldbFD.conexion_2.getSentencia().executeUpdate(
							new StringBuffer("UPDATE ").append(tablaResumen).append(" ").append("SET FINANCIADO = ")
									.append(resultadoVista.getObject("FINANCIADO")).append(" WHERE ID = ")
									.append(resultadoVista.getObject("ID")).append(" and proyectoid= ")
									.append(proyectoId).toString());
				}

				else {
					ConexionHsqldbFD.conexion_2.getSentencia().executeUpdate(
							new StringBuffer("INSERT INTO ").append(tablaResumen)
									.append("(ID,PROYECTOID,SUBPROYECTOID,RUBROID,RUBRO,FINANCIADO) VALUES (").append(
											resultadoVista.getObject("ID")
													+ ","
													+ resultadoVista.getObject("PROYECTOID")
													+ ","
													+ resultadoVista.getObject("SUBPROYECTOID")
													+ ","
													+ "'"
													+ escaparComillas(resultadoVista.getObject("RUBROID"))
													+ "',"
													+ "'"
													+ escaparComillas(resultadoVista.getObject("RUBRO"))
													+ "',"
													+ resultadoVista.getObject("FINANCIADO")
													+ ")").toString());
				}
				// Committing per row means a failure partway through the loop leaves the earlier
				// rows saved.
				ConexionHsqldbFD.conexion_2.getSentencia().execute("COMMIT");
				resTabla.close();
				resTabla = null;
			}
			resultadoVista.close();
			resultadoVista = null;
			ConexionHsqldbFD.conexion_2.getSentencia().executeQuery("COMMIT");

			return;
		} catch (java.sql.SQLException exe) {
			exe.printStackTrace();
		}
	}

	/**
	 * Same walk as actualizarGlobalesFinanciado, but it takes the value from GRAN_TOTAL and looks
	 * up summary rows by ID alone, so an existing row with that ID is updated whatever its
	 * project.
	 */
	private void actualizarGlobales(String tablaResumen, String tablaTotal) {
		try {

			Object[] valores = new Object[] { Inicial.getProyectoId(), Inicial.subProyecto.getActualID() };
			Object[] campos = new Object[] { "PROYECTOID", "SUBPROYECTOID" };
			ResultSet resultadoVista = ConexionHsqldbFD.conexion_2.getResultadoConsulta(tablaTotal, valores, campos);
			while (resultadoVista.next()) {
				String id = resultadoVista.getObject("ID").toString();
				Object[] valoresTabla = new Object[] { id };
				Object[] camposTabla = new Object[] { "ID" };

				ResultSet resTabla = ConexionHsqldbFD.conexion_2.getResultadoConsulta(tablaResumen, valoresTabla,
						camposTabla);
				// Example: a total row with ID 5 and GRAN_TOTAL 1200 sets FINANCIADO = 1200 on
				// summary row 5, or inserts (5, project, subproject, 'rubroid', 'rubro', 1200)
				// when no row 5 exists.
				if (resTabla.next()) {
					ConexionHsqldbFD.conexion_2.getSentencia().executeUpdate(
							new StringBuffer("UPDATE ").append(tablaResumen).append(" ").append("SET FINANCIADO = ")
									.append(resultadoVista.getObject("GRAN_TOTAL")).append(" WHERE ID = ")
									.append(resultadoVista.getObject("ID")).toString());
				}

				else {
					ConexionHsqldbFD.conexion_2.getSentencia().executeUpdate(
							new StringBuffer("INSERT INTO ").append(tablaResumen)
									.append("(ID,PROYECTOID,SUBPROYECTOID,RUBROID,RUBRO,FINANCIADO) VALUES (").append(
											resultadoVista.getObject("ID")
													+ ","
													+ resultadoVista.getObject("PROYECTOID")
													+ ","
													+ resultadoVista.getObject("SUBPROYECTOID")
													+ ","
													+ "'"
													+ escaparComillas(resultadoVista.getObject("RUBROID"))
													+ "',"
													+ "'"
													+ escaparComillas(resultadoVista.getObject("RUBRO"))
													+ "',"
													+ resultadoVista.getObject("GRAN_TOTAL") + ")").toString());
				}
				ConexionHsqldbFD.conexion_2.getSentencia().execute("COMMIT");
				resTabla.close();
				resTabla = null;
			}
			resultadoVista.close();
			resultadoVista = null;
			ConexionHsqldbFD.conexion_2.getSentencia().executeQuery("COMMIT");

			return;
		} catch (java.sql.SQLException exe) {
			exe.printStackTrace();
		}
	}

	/**
	 * Combines the ID-plus-proyectoid lookup of actualizarGlobalesFinanciado with the GRAN_TOTAL
	 * value used by actualizarGlobales.
	 */
	private void actualizarGlobales1(String tablaResumen, String tablaTotal) {
		try {

			Object[] valores = new Object[] { Inicial.getProyectoId(), Inicial.subProyecto.getActualID() };
			Object[] campos = new Object[] { "PROYECTOID", "SUBPROYECTOID" };
			ResultSet resultadoVista = ConexionHsqldbFD.conexion_2.getResultadoConsulta(tablaTotal, valores, campos);
			while (resultadoVista.next()) {
				String id = resultadoVista.getObject("ID").toString();
				String proyectoId = resultadoVista.getObject("proyectoId").toString();
				Object[] valoresTabla = new Object[] { id, proyectoId };
				Object[] camposTabla = new Object[] { "ID", "proyectoid" };

				ResultSet resTabla = ConexionHsqldbFD.conexion_2.getResultadoConsulta(tablaResumen, valoresTabla,
						camposTabla);
				if (resTabla.next()) {
					ConexionHsqldbFD.conexion_2.getSentencia().executeUpdate(
							new StringBuffer("UPDATE ").append(tablaResumen).append(" ").append("SET FINANCIADO = ")
									.append(resultadoVista.getObject("GRAN_TOTAL")).append(" WHERE ID = ")
									.append(resultadoVista.getObject("ID")).append(" and proyectoid= ")
									.append(proyectoId).toString());
				}

				else {
					ConexionHsqldbFD.conexion_2.getSentencia().executeUpdate(
							new StringBuffer("INSERT INTO ").append(tablaResumen)
									.append("(ID,PROYECTOID,SUBPROYECTOID,RUBROID,RUBRO,FINANCIADO) VALUES (").append(
											resultadoVista.getObject("ID")
													+ ","
													+ resultadoVista.getObject("PROYECTOID")
													+ ","
													+ resultadoVista.getObject("SUBPROYECTOID")
													+ ","
													+ "'"
													+ escaparComillas(resultadoVista.getObject("RUBROID"))
													+ "',"
													+ "'"
													+ escaparComillas(resultadoVista.getObject("RUBRO"))
													+ "',"
													+ resultadoVista.getObject("GRAN_TOTAL")
													+ ")").toString());
				}
				ConexionHsqldbFD.conexion_2.getSentencia().execute("COMMIT");
				resTabla.close();
				resTabla = null;
			}
			resultadoVista.close();
			resultadoVista = null;
			ConexionHsqldbFD.conexion_2.getSentencia().executeQuery("COMMIT");

			return;
		} catch (java.sql.SQLException exe) {
			exe.printStackTrace();
		}
	}

	// Duplica las comillas simples para poder usar el valor dentro de un literal SQL
	private static String escaparComillas(Object valor) {
		// String.valueOf turns null into the text null, and O'Brien becomes O''Brien, which SQL
		// reads back as O'Brien.
		return String.valueOf(valor).replace("'", "''");
	}
}
