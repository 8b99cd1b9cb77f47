/*
 * Validates and guards deletion for a table of entity-role rows belonging to the current project
 * and subproject. validar walks every record key and builds a list of comparison keys to reject
 * duplicates. It then blocks edits to the selected row's role when PRY_RUBROS rows reference it,
 * and only after that defers to the base validation. eliminar calls the base deletion only when
 * neither PRY_PERSONAL nor PRY_RUBROS holds matching rows for the selected row under the active
 * project and subproject.
 */
package renvovo.rolesentidades;

import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;

public class BloqueEntidades extends SbBloqueTabular {

	public BloqueEntidades(String name, SbRegistroHSQLDB reg) {
		super(name, reg);
	}

	public BloqueEntidades(String name, SbRegistroHSQLDB reg, JPanel titulos) {
		super(name, reg, titulos);
	}

	/**
	 * The comparison key is the entity alone when the institution id is 1 or 2, and "entity-role"
	 * otherwise. For example, entity 7 with role 3 gives "7-3", so rows 7/3 and 7/4 can coexist.
	 * Under institution 1 or 2 both rows become "7" and clash. The method shows a dialog and
	 * returns false at the first clash.
	 */
	public boolean validar() {
		RegistroRoleEntidadDB aux = null;
		String key = null;
		ArrayList entidades = new ArrayList();
		Iterator j = null;
		Iterator i = recordsKeys.iterator();
		String com = null;
		String temp = null;
		String addtemp = null;
		/*
		 * Verifica que ninguna entidad (o entidad con rol) se repita entre los
		 * registros del bloque
		 */
		while (i.hasNext()) {
			key = i.next().toString();
			// Negative keys and edited keys take their pending version from registrosModificados,
			// so the check sees unsaved values rather than stored ones.
			if (Integer.valueOf(key).intValue() < 0
					|| isRegistroModificado(key)) {
				aux = (RegistroRoleEntidadDB) ((RegistroRoleEntidadDB) registrosModificados
						.get(key));
			} else {
				// Key zero is neither pending nor loaded from the database, so aux stays null and
				// that row adds nothing to the list.
				if (Integer.valueOf(key).intValue() > 0) {
					Object[] valores = { key };
					Object[] campos = { "ID" };
					aux = (RegistroRoleEntidadDB) ConexionHsqldbFD.conexion_2
							.getRegistroHSQLDB(this.getName(), valores, campos,
									new RegistroRoleEntidadDB());
				} else {
					aux = null;
				}
			}

			// The list only holds keys from rows already visited, so each row is compared against
			// earlier rows; for the first row the inner loop does nothing.
			j = entidades.iterator();
			while (j.hasNext()) {
				com = j.next().toString();
				if (aux != null) {
					if (!(Formulario2004.getInstitucionId().intValue() == 1 || Formulario2004
							.getInstitucionId().intValue() == 2))
						temp = aux.entidad.toString() + "-"
								+ aux.role.toString();
					else
						temp = aux.entidad.toString();
				} else {
					temp = "";
				}
				if (aux != null && com.compareTo(temp) == 0) {
					if (!(Formulario2004.getInstitucionId().intValue() == 1 || Formulario2004
							.getInstitucionId().intValue() == 2))
						JOptionPane
								.showMessageDialog(
										null,
										"Una Entidad no puede estar asociada dos veces a un mismo Proyecto con un mismo Rol.\n",
										"Alerta", JOptionPane.ERROR_MESSAGE);
					else
						JOptionPane
								.showMessageDialog(
										null,
										"Una Entidad no puede tener mas de un rol en un mismo Proyecto.\n",
										"Alerta", JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
			if (aux != null) {
				if (!(Formulario2004.getInstitucionId().intValue() == 1 || Formulario2004
						.getInstitucionId().intValue() == 2))
					addtemp = aux.entidad.toString() + "-"
							+ aux.role.toString();
				else
					addtemp = aux.entidad.toString();
				entidades.add(addtemp);
			} else {
				addtemp = "";
			}
		}
		// The rubros check applies only to the row currently selected in the block, and only when
		// it is a stored row that has been edited.
		RegistroVisualRoleEntidad reg = (RegistroVisualRoleEntidad) this
				.getRegistroVisualActual();
		if (existeenRubrosRol(reg.getRoleEntidadId(), reg.getRoleEntidad())
				&& reg.isModificado() && !reg.isNuevo()) {
			JOptionPane.showMessageDialog(null,
					"Existen rubros asociados al rol y no puede ser modificado.\n",
					"Alerta", JOptionPane.ERROR_MESSAGE);
			return false;
		} else {
			return super.validar();
		}
	}

	/**
	 * Casts each key of the modified map to String and returns true on the first equal one; an
	 * empty map gives false.
	 */
	private boolean isRegistroModificado(String com) {
		Enumeration e = registrosModificados.keys();
		String key = null;
		while (e.hasMoreElements()) {
			key = (String) e.nextElement();
			if (key.compareTo(com) == 0)
				return true;
		}
		return false;
	}

	public void eliminar() {
		RegistroVisualRoleEntidad reg = (RegistroVisualRoleEntidad) getRegistroVisualActual();
		// The personnel lookup uses the entity combo's actual ID, while the rubros lookup uses the
		// row's roleEntidadId, both under the current project and subproject.
		if (!existeenProyecto(reg.getEntidad().getActualID())
				&& !existeenRubros(reg.getRoleEntidadId()))
			super.eliminar();
		else
			JOptionPane
					.showMessageDialog(
							null,
							"No se puede borrar el Rol de la Entidad. Existen detalles en el Proyecto,\n Primero debe borrar los detalles y luego borrar el Rol de la Entidad.  ",
							"Alerta", JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Determina si la Entidad seleccionada tiene detalles en el proyecto
	 * 
	 */

	public boolean existeenProyecto(String roleentidad) {
		// Values and column names are paired by position, so the two arrays must stay in the same
		// order.
		Object[] valores = { roleentidad, Inicial.getProyectoId(),
				Inicial.subProyecto.getActualID() };
		Object[] campos = { "entidad", "proyectoId", "subProyectoId" };
		return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_PERSONAL",
				valores, campos);
	}

	public boolean existeenRubros(Integer roleentidad) {
		Object[] valores = { roleentidad, Inicial.getProyectoId(),
				Inicial.subProyecto.getActualID() };
		Object[] campos = { "entidadid", "proyectoId", "subProyectoId" };
		return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_RUBROS", valores,
				campos);
	}

	/**
	 * The first argument is matched against column entidadid and the second against rolentidadid,
	 * plus project and subproject; validar passes the row id and the selected role.
	 */
	public boolean existeenRubrosRol(Integer roleentidad, Integer entidad) {
		Object[] valores = { roleentidad, entidad, Inicial.getProyectoId(),
				Inicial.subProyecto.getActualID() };
		Object[] campos = { "entidadid", "rolentidadid", "proyectoId",
				"subProyectoId" };
		return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_RUBROS", valores,
				campos);
	}

}
