package renvovo.entidadesparticipantes;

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

/** 
 *  Esta clase es la encargada administrar coleccion de RegistroEntidadParticipante mediante una tabla.  
 * </p> 
 */

public class BloqueEntidadesParticipantes extends SbBloqueTabular {

	public BloqueEntidadesParticipantes(String name, SbRegistroHSQLDB reg) {
		super(name, reg);
	}

	public BloqueEntidadesParticipantes(String name, SbRegistroHSQLDB reg, JPanel titulos) {
		super(name, reg, titulos);
	}

	/**
	 * Redefine el metodo validar de la clase padre controlando que una Entidad
	 * no pueda tener mas de un rol.
	 * 
	 * @return True si no y solo si todos los registros del Bloque son correctos.
	 */
	public boolean validar() {
		RegistroRoleEntidadParticipantesDB aux = null;
		String key = null;
		ArrayList entidades = new ArrayList();
		Iterator i = recordsKeys.iterator();
		Iterator j = null;
		String com = null;
		String temp = null;
		String addtemp = null;
		while (i.hasNext()) {
			key = i.next().toString();
			if (Integer.valueOf(key).intValue() < 0 || isRegistroModificado(key)) {
				aux = (RegistroRoleEntidadParticipantesDB) registrosModificados.get(key);
			} else {
				if (Integer.valueOf(key).intValue() > 0) {
					Object[] valores = { key };
					Object[] campos = { "ID" };
					aux = (RegistroRoleEntidadParticipantesDB) ConexionHsqldbFD.conexion_2.getRegistroHSQLDB(getName(),
							valores, campos, new RegistroRoleEntidadParticipantesDB());
				} else {
					aux = null;
				}
			}
			for (j = entidades.iterator(); j.hasNext();) {
				com = j.next().toString();
				if (aux != null) {
					if (Formulario2004.getInstitucionId() == 1)
						temp = aux.entidad.toString();
					else
						temp = new StringBuffer(aux.entidad.toString()).append("-").append(aux.tipoEntidad == null ? "" : aux.tipoEntidad)
								.toString();
				} else
					temp = "";
				if (aux != null && com.compareTo(temp) == 0) {
					if (Formulario2004.getInstitucionId() == 1)
						JOptionPane.showMessageDialog(null,
								"Una Entidad no puede tener mas de un rol en un mismo Proyecto.\n", "Alerta",
								JOptionPane.ERROR_MESSAGE);
					else
						JOptionPane.showMessageDialog(null,
								"Una Entidad no puede estar asociada dos veces a un mismo Proyecto.\n", "Alerta",
								JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
			if (aux != null) {
				if (Formulario2004.getInstitucionId() == 1)
					addtemp = aux.entidad.toString();
				else
					addtemp = new StringBuffer(aux.entidad.toString()).append("-").append(aux.tipoEntidad == null ? "" : aux.tipoEntidad)
							.toString();
				entidades.add(addtemp);
			} else
				addtemp = "";
		}
		RegistroVisualRoleEntidadParticipantes reg = (RegistroVisualRoleEntidadParticipantes) getRegistroVisualActual();
		if (reg.getEntidadId() != null) {
			if (reg.getEntidadId().compareTo(reg.getEntidad().getActualID()) != 0) {
				if (existeenRubrosRol(reg.getRoleEntidadId(), new Integer(reg.getEntidadId()))
						|| existeenProyecto(reg.getEntidadId())) {
					JOptionPane.showMessageDialog(null,
							"Existen rubros o personas asociadas a esta entidad y no puede ser modificada.\n", "Alerta",
							JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
		}
		return super.validar();
	}

	/**
	 * Valida si el registro ya fue modificado. Verifica si la llave
	 * <em>KEY</em> que es el identificador de la Entidad a evaluar se encuentra
	 * entre las llaves de registrosModificados
	 * 
	 * @param com:String
	 *            Identificador de la Entidad a evaluar
	 */

	private boolean isRegistroModificado(String com) {
		String key = null;
		Enumeration<?> e = registrosModificados.keys();
		while (e.hasMoreElements()) {
			key = (String) e.nextElement();
			if (key.compareTo(com) == 0)
				return true;
		}
		return false;
	}

	/**
	 * Elimina el registro actual al oprimir el boton borrar. Si existen rubros
	 * o personal asociado al registro a borrar, mostrará un mensaje
	 * informativo.
	 * 
	 */
	public void eliminar() {
		RegistroVisualRoleEntidadParticipantes reg = (RegistroVisualRoleEntidadParticipantes) getRegistroVisualActual();
		if (existeenProyecto(reg.getEntidad().getActualID()) || existeenRubros(reg.getRoleEntidadId())) {
			if (Formulario2004.getInstitucionId() != 20)
				JOptionPane.showMessageDialog(null,
						"No se puede borrar el Rol de la Entidad. Existen detalles en el Proyecto,\n Primero debe borrar los detalles y luego borrar el Rol de la Entidad.  ",
						"Alerta", JOptionPane.INFORMATION_MESSAGE);
			else
				JOptionPane.showMessageDialog(null,
						"No se puede borrar la Entidad Participante. Existen detalles en el Proyecto,\n Primero debe borrar los detalles y luego borrar la Entidad Participante.  ",
						"Alerta", JOptionPane.INFORMATION_MESSAGE);

			return;
		}
		super.eliminar();
	}

	/**
	 * Verifica la exixtencia de personal del Proyecto para la entidad actual
	 * 
	 */
	public boolean existeenProyecto(String roleentidad) {
		Object[] valores = { roleentidad, Inicial.getProyectoId(), Inicial.subProyecto.getActualID() };
		Object[] campos = { "entidad", "proyectoId", "subProyectoId" };
		return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_PERSONAL", valores, campos);
	}

	/**
	 * Verifica la exixtencia de rubros por la entidad actual
	 * 
	 */
	public boolean existeenRubros(Integer roleentidad) {
		Object[] valores = { roleentidad, Inicial.getProyectoId(), Inicial.subProyecto.getActualID() };
		Object[] campos = { "entidadid", "proyectoId", "subProyectoId" };
		return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_RUBROS", valores, campos);
	}

	/**
	 * Verifica la existencia de rubros para el rol por la entidad actual
	 * 
	 */
	public boolean existeenRubrosRol(Integer roleentidad, Integer entidad) {
		Object[] valores = { roleentidad, entidad, Inicial.getProyectoId(), Inicial.subProyecto.getActualID() };
		Object[] campos = { "entidadid", "rolentidadid", "proyectoId", "subProyectoId" };
		return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_RUBROS", valores, campos);
	}

}
