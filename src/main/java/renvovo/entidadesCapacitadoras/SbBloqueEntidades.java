/*
 * Fills an editable block with the non-principal entities of the current institution that hold the
 * training-entity role, and stops deletion of an entity that is still referenced elsewhere.
 * consultar resolves the role id from FD_VALORES, collects the matching PRY_ENTIDADES ids into
 * recordsKeys and then hands off to the inherited cargar. eliminar runs three existence checks on
 * the secondary connection before delegating to the inherited delete.
 */
package renvovo.entidadesCapacitadoras;

import conexion.ConexionHsqldb;
import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.entidades.RegistroEntidadDB;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ralvoto.SbBloque;

public class SbBloqueEntidades extends SbBloque {

	public SbBloqueEntidades(String nombre, RegistroEntidadDB tmp) {
		super(nombre, tmp);
	}

	/**
	 * Seeds one "0" key per visual row first, so rows the query does not match keep a placeholder.
	 * Found ids overwrite those slots in result order and any surplus is appended; for example, 3
	 * rows and 2 results give [id1, id2, "0"], while 3 rows and 5 results give 5 keys.
	 */
	public void consultar(Object[] campos, Object[] valores) {
		registrosModificados.clear();
		recordsKeys.clear();
		boolean insertar = true;
		for (Iterator j = registrosVisuales.iterator(); j.hasNext();) {
			recordsKeys.add("0");
			j.next();
		}
		int i = 0;
		Integer rol = null;
		try {
			// The role id is the VALOR_DEFINICION_ID of the first row whose description is
			// CAPACITADOR and whose type is ROLENTIDAD; if there is no such row, rol stays null.
			Object[] val = { Formulario2004.getInstitucionId(), "'CAPACITADOR'", "'ROLENTIDAD'" };
			String[] pos = { "INSTITUCION_ID", "DESCRIPCION_VALOR_DEFINICION", "TIPO_DEFINICION" };
			resultado = ConexionHsqldb.conexion.getResultadoConsulta("FD_VALORES", val, pos);
			if (resultado.next()) {
				rol = new Integer(resultado.getInt("VALOR_DEFINICION_ID"));
			}
			resultado.close();
			resultado = null;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		try {
			String sentencia = "";
			// NVL maps a null PRINCIPAL to 'I', so entities without the flag are kept and only
			// those marked 'S' are excluded.
			sentencia = new StringBuffer(
					"SELECT * FROM PRY_ENTIDADES WHERE institucionId = " + Formulario2004.getInstitucionId().intValue())
							.append(" AND NVL(PRINCIPAL,'I') !='S' AND ROL_ENTIDAD = ").append(rol).toString();
			ResultSet resultado = ConexionHsqldbFD.conexion_2.getResultadoConsultaSentencia(sentencia);
			while (resultado.next()) {
				if (i < recordsKeys.size())
					recordsKeys.set(i, resultado.getObject("ID").toString());
				else
					recordsKeys.add(resultado.getObject("ID").toString());
				i++;
			}
			resultado.close();
			resultado = null;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		super.cargar();
	}

	// SOBRE CARGAR EL METODO ELIMINAR DE LA CLASE PARA HACER VALIDACIONES
	public void eliminar() {
		RegistroVisualEntidadCapacitadora reg = (RegistroVisualEntidadCapacitadora) getNuevoRegistroVisualActual();
		if (reg != null) {
			// A reference in projects, entity roles or personnel, each matched on the entidad
			// column, blocks the deletion, and the inherited delete then does not run.
			if (reg == null || existeenProyecto(reg.getEntidadId()) || existeenRoleEntidad(reg.getEntidadId())
					|| existeenPersonal(reg.getEntidadId())) {
				JOptionPane.showMessageDialog(null,
						"No se puede borrar la Entidad. Existen detalles en alguno de los Proyectos, \n Primero debe borrar los detalles y luego borrar las Entidades  ",
						"Alerta", JOptionPane.INFORMATION_MESSAGE);
				return;
			}
		}
		super.eliminar();
	}

	public boolean existeenProyecto(Integer entidadId) {
		Object[] valores = { entidadId };
		Object[] campos = { "entidad" };
		return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_PROYECTOS", valores, campos);
	}

	public boolean existeenPersonal(Integer entidadId) {
		Object[] valores = { entidadId };
		Object[] campos = { "entidad" };
		return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_PERSONAL", valores, campos);
	}

	public boolean existeenRoleEntidad(Integer entidadId) {
		Object[] valores = { entidadId };
		Object[] campos = { "entidad" };
		return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_ROLES_ENTIDADES", valores, campos);
	}

}
