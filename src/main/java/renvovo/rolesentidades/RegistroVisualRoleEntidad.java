/*
 * Represents one on-screen row of the block with two combos. The entity combo is loaded from
 * PRY_ENTIDADES filtered by the current institution. The role combo is loaded from
 * FD_CONVOCATORIAS_ROLES for the institution and the project's convocatoria, with a PRESUPUESTO
 * value annexed to each role. getRegistro and setRegistro convert between the combos and a
 * RegistroRoleEntidadDB, keeping the row id in roleEntidadId and the chosen role in roleEntidad,
 * which BloqueEntidades reads while validating.
 */
package renvovo.rolesentidades;

import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;

import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbComboBox;

public class RegistroVisualRoleEntidad extends SbRegistroVisual {

	private SbComboBox entidad = new SbComboBox();

	private SbComboBox role;

	private Integer roleEntidadId;

	private Integer roleEntidad;

	public RegistroVisualRoleEntidad() {
		super();
		entidad.setMensaje("Seleccione la Entidad");
		entidad.setPreferredSize(new Dimension(350, 20));
		entidad.setRequerido(true);
		role = new SbComboBox();
		role.setMensaje("Seleccione el Rol");
		role.setPreferredSize(new Dimension(190, 20));
		role.setRequerido(true);
		setAltura(20);
		// Both combos are configured before loading, and dibujar runs last so the filled combos
		// are what gets added to the panel.
		cargarDatosIniciales();
		addListeners();
		addValidaciones();
		dibujar();
	}

	protected void cargarDatosIniciales() {
		Object[] valores = { Formulario2004.getInstitucionId() };
		String[] campos = { "institucionId" };
		entidad.cargarComboArchivo("PRY_ENTIDADES", campos, valores);
		Object[] valdef = { Formulario2004.getInstitucionId(),
				Inicial.getProyectoActual().convocatoria };
		Object[] subind = { "INSTITUCION_ID", "CONVOCATORIA_ID" };
		role.cargarComboArchivoA("FD_CONVOCATORIAS_ROLES", valdef, subind,"PRESUPUESTO");
		// Index -1 leaves no role chosen, so a fresh row starts empty and the required-field check
		// catches it.
		role.setSelectedIndex(-1);
	}

	protected void addListeners() {
		entidad.addFocusListener(this);
		role.addFocusListener(this);
	}

	protected void addValidaciones() {
		return;
	}

	protected void dibujar() {
		add(entidad);
		add(role);
	}

	/**
	 * An untouched new row passes at once. Otherwise, the first required field with an empty value
	 * shows its message, takes focus and fails validation. An edited stored row with rubros
	 * referencing its id also fails.
	 */
	public boolean validar() {
		if (!isModificado() && isNuevo())
			return true;
		Iterator e = iteratorCampos();
		SbCampo val;
		while (e.hasNext()) {
			val = ((SbCampo) e.next());
			if (val.isRequerido() && val.getValor().equals("")) {
				JOptionPane.showMessageDialog(null, new StringBuffer("El campo ")
						.append(val.getMensaje()).append(" es requerido.\n").toString(),
						"Alerta", JOptionPane.ERROR_MESSAGE);
				JComponent comp = (JComponent) val;
				comp.requestFocus();
				return false;
			}
		}
		if (this.validarDependenciaenRubros()) {
			JOptionPane.showMessageDialog(null,
					"Primero elimine los rubros asociados a esta entidad para porder \n modificarla.",
					"Alerta", JOptionPane.ERROR_MESSAGE);
			return false;
		} else
			return true;
	}

	/**
	 * New rows never report a dependency, because the result also requires the row to be edited
	 * and not new.
	 */
	private boolean validarDependenciaenRubros() {
		Object[] valores = { this.roleEntidadId, Inicial.getProyectoId(),
				Inicial.subProyecto.getActualID() };
		Object[] campos = { "entidadid", "proyectoId", "subProyectoId" };
		if (ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_RUBROS", valores, campos)
				&& this.isModificado() && !this.isNuevo())
			return true;
		else
			return false;
	}

	public void limpiar() {
		super.limpiar();
	}

	protected SbRegistroHSQLDB getRegistro() {
		RegistroRoleEntidadDB ep = new RegistroRoleEntidadDB();
		ep.entidad = new Integer(entidad.getActualID());
		ep.role = new Integer(role.getActualID());
		// The guard ensures index -1 is never passed to getValorAnexo, so presupuesto stays unset
		// when no role is selected.
		if (role.getSelectedIndex() != -1)
			ep.presupuesto = role.getValorAnexo(role.getSelectedIndex());
		// ID carries the value from the last setRegistro, so a row that never received a stored
		// record yields a null ID.
		ep.ID = this.roleEntidadId;
		ep.descripcionRol = role.getValor();
		return ep;
	}

	protected void setRegistro(SbRegistroHSQLDB registro) {
		RegistroRoleEntidadDB ep = (RegistroRoleEntidadDB) registro;
		System.out.println(new StringBuffer("entidad : ").append(ep.ID)
				.toString());
		if (ep.entidad != null) {
			entidad.setIndice(ep.entidad.toString());
		}
		if (ep.role != null) {
			role.setIndice(ep.role.toString());
			// roleEntidad is only updated when the record has a role, so a record without one
			// leaves the previous value in place.
			this.setRoleEntidad(ep.role);
		}
		this.roleEntidadId = ep.ID;
	}

	protected SbComboBox getEntidad() {
		return entidad;
	}

	public Integer getRoleEntidadId() {
		return roleEntidadId;
	}

	public void setRoleEntidadId(Integer roleEntidadId) {
		this.roleEntidadId = roleEntidadId;
	}

	public Integer getRoleEntidad() {
		return roleEntidad;
	}

	public void setRoleEntidad(Integer roleEntidad) {
		this.roleEntidad = roleEntidad;
	}

}
