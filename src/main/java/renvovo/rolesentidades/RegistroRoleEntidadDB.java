/*
 * Holds one row of PRY_ROLES_ENTIDADES, which links an entity to a role inside the current project
 * and subproject, and writes that row as XML. A subproject id of -1 marks a project-level record
 * and moves the XML two levels up. The caller calls one of the two XML writers once per record,
 * passing the record's position and the total count. The wrapper element opens on the first record
 * and closes on the last. The error flag is threaded through each call and comes back set if a
 * write failed.
 */
package renvovo.rolesentidades;

import conexion.ConexionHsqldb;
import conexion.ConexionHsqldbFD;

import renvovo.Inicial;
import renvovo.MetodosStaticos;
import renvovo.personal.RegistroPersonalDB;

import java.io.BufferedWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

import ralvoto.SbRegistroHSQLDB;

public class RegistroRoleEntidadDB extends SbRegistroHSQLDB {
	public Integer entidad;

	public Integer role;

	/**
	 * Read once, when the object is created, from the project currently chosen in Inicial.
	 */
	public Integer proyectoId = Inicial.getProyectoId();

	public Integer subProyectoId;

	public Integer ID;

	public String descripcionRol;

	public String presupuesto;

	public String principal;

	public RegistroRoleEntidadDB() {
		super();
		// Takes the subproject that is current in Inicial at construction time.
		this.subProyectoId = new Integer(Inicial.subProyecto.getActualID());
		this.setNombreSecuencia("SEQ_PRY_ROLES_ENTIDADES");
		this.setNombreTabla("PRY_ROLES_ENTIDADES");
	}

	public RegistroRoleEntidadDB(String Subproyectoid) {
		// Throws NumberFormatException if the text is not an integer.
		this.subProyectoId = new Integer(Subproyectoid);
		this.setNombreSecuencia("SEQ_PRY_ROLES_ENTIDADES");
		this.setNombreTabla("PRY_ROLES_ENTIDADES");
	}

	public String getId() {
		// Throws NullPointerException until setId or the caller has filled ID.
		return this.ID.toString();
	}

	public void setId(String id) {
		this.ID = new Integer(id);
	}

	public String getDescripcion() {
		return nombreEntidad(this.entidad);
	}

	public String getEntidad() {
		return this.entidad.toString();
	}

	/**
	 * Looks up PRY_ENTIDADES by ID through the second connection and returns the descripcion of
	 * the first matching row.
	 */
	public String nombreEntidad(Integer entidad) {
		ResultSet resultado;
		try {
			Object[] valores = { entidad };
			Object[] campos = { "ID" };
			resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta(
					"PRY_ENTIDADES", valores, campos);
			if (resultado.next())
				return resultado.getObject("descripcion").toString();
			/*
			 * Se asegura de liberar los recursos utilizados en la consulta.
			 */
			resultado.close();
			resultado = null;
		} catch (SQLException e) {

		}
		// An empty string means no row matched or the query raised SQLException.
		return new String();
	}

	public String nombreRegistroBD(String id) {
		ResultSet resultado;
		try {
			Object[] valores = { id };
			Object[] campos = { "VALOR_DEFINICION_ID" };
			// Same lookup pattern as nombreEntidad, but against FD_VALORES keyed by
			// VALOR_DEFINICION_ID.
			resultado = ConexionHsqldb.conexion.getResultadoConsulta("FD_VALORES",
					valores, campos);
			if (resultado.next())
				return resultado.getObject("DESCRIPCION_VALOR_DEFINICION").toString();
			/*
			 * Se asegura de liberar los recursos utilizados en la consulta.
			 */
			resultado.close();
			resultado = null;
		} catch (SQLException e) {

		}
		return new String();
	}

	public boolean getBloqueXML(BufferedWriter aux, int ini, int fin,
			boolean error) {
		int nivelpadre = 0;
		// Example: subProyectoId 5 gives nivelpadre 2, so ROLE_ENTIDAD goes at level 6 and its
		// children at 7. With -1 they go at 4 and 5.
		if (this.subProyectoId.intValue() != -1) {
			nivelpadre = 2;
		}
		try {
			// ini is 1-based, so only the first record opens the wrapper. A list of one record
			// (ini = fin = 1) both opens and closes it.
			if (ini == 1) {
				if (this.subProyectoId.toString().compareTo("-1") == 0)
					aux.write(MetodosStaticos.printElementoPadreOpen(3,
							"ENTIDADES_PRY"));
				else
					aux.write(MetodosStaticos.printElementoPadreOpen(
							3 + nivelpadre, "ENTIDADES_SUB"));
			}
			aux.write(MetodosStaticos.printElementoPadreOpen(4 + nivelpadre,
					"ROLE_ENTIDAD"));
			aux.write(MetodosStaticos.printElementoSencillo(5 + nivelpadre,
					"ENTIDAD_ID", this.entidad, false));
			aux.write(MetodosStaticos.printElementoSencillo(5 + nivelpadre,
					"ENTIDAD_TEXTO", MetodosStaticos.nombreEntidad(
							this.entidad, "DESCRIPCION"), false));
			aux.write(MetodosStaticos.printElementoSencillo(5 + nivelpadre,
					"ROLE_ID", this.role, true));
			// The role's text is read from FD_VALORES using the role id as text.
			Object[] valores = { this.role.toString() };
			Object[] campos = { "valor_definicion_id" };
			aux.write(MetodosStaticos.printElementoSencillo(5 + nivelpadre,
					"ROLE_TEXTO", MetodosStaticos.nombreRegistroBD(campos,
							valores, "descripcion_valor_definicion",
							"FD_VALORES"), false));
			
			aux.write(MetodosStaticos.printElementoPadreClose(4 + nivelpadre,
					"ROLE_ENTIDAD"));
			if (ini == fin) {
				if (this.subProyectoId.toString().compareTo("-1") == 0)
					aux.write(MetodosStaticos.printElementoPadreClose(3,
							"ENTIDADES_PRY"));
				else
					aux.write(MetodosStaticos.printElementoPadreClose(
							3 + nivelpadre, "ENTIDADES_SUB"));
			}
		} catch (IOException e1) {
			e1.printStackTrace();
			error = true;
		} catch (NullPointerException e) {
			error = true;
			e.printStackTrace();
		}
		// The flag is only ever set to true here, so an earlier failure passed in by the caller is
		// preserved.
		return error;
	}

	public boolean getBloqueXMLAlterno(BufferedWriter aux, int ini, int fin,
			boolean error) {
		int nivelpadre = 0;
		if (this.subProyectoId.intValue() != -1) {
			nivelpadre = 2;
		}
		try {
			if (ini == 1) {
				// Unlike getBloqueXML, the same element name is used for project and subproject,
				// so only the level changes.
				aux.write(MetodosStaticos.printElementoPadreOpen(3
						+ nivelpadre, "ENTIDADES_CAPACITADORAS"));
			}
			aux.write(MetodosStaticos.printElementoPadreOpen(4 + nivelpadre,
					"ENTIDAD_CAPACITADORA"));
			aux.write(MetodosStaticos.printElementoSencillo(5 + nivelpadre,
					"ENTIDADC_ID", this.entidad, false));
			aux.write(MetodosStaticos.printElementoSencillo(5 + nivelpadre,
					"ENTIDADC_TEXTO", MetodosStaticos.nombreEntidad(
							this.entidad, "DESCRIPCION"), false));
			/*
			 * Imprime el personal de la entidad, que es un objeto aparte del
			 * contexto
			 */
			Object[] campos1 = { "SUBPROYECTOID", "ENTIDAD" };
			// Nests the entity's staff from PRY_PERSONAL, matched on both subproject and entity,
			// inside the ENTIDAD_CAPACITADORA element.
			Object[] valores1 = { this.subProyectoId, this.entidad };
			MetodosStaticos.imprimirXMLAlterno(aux, "PRY_PERSONAL", campos1,
					valores1, new RegistroPersonalDB(), "PRIMERAPELLIDO");
			aux.write(MetodosStaticos.printElementoPadreClose(4 + nivelpadre,
					"ENTIDAD_CAPACITADORA"));
			if (ini == fin) {
				aux.write(MetodosStaticos.printElementoPadreClose(3
						+ nivelpadre, "ENTIDADES_CAPACITADORAS"));
			}
		} catch (IOException e1) {
			e1.printStackTrace();
			error = true;
		} catch (NullPointerException e) {
			error = true;
			e.printStackTrace();
		}
		return error;
	}

}
