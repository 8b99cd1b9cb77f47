/*
 * Manages one row of the participating-entity form: an entity combo loaded from the institution's
 * PRY_ENTIDADES, a read-only type field and a required responsibilities memo. Picking an entity
 * looks up its SECTOR code and sector name; the code becomes roleEntidad and the name fills the
 * type field. setRegistro copies a stored record into the widgets and remembers the loaded entity,
 * and getRegistro builds a record back from them. validar uses the remembered entity to block
 * changing it while project rubros or personnel depend on the original one.
 */
package renvovo.entidadesparticipantes;

import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbCampoMemo;
import widgets.SbComboBox;
import widgets.SbTextField;

/** 
 *  Esta es clase administradora del formulario
 *  de entidad participante.
 *  <p><strong>Responsabilidades </strong>describa en forma breve las actividades que desempeña la entidad en
 *   el proyecto.
 */

public class RegistroVisualRoleEntidadParticipantes extends SbRegistroVisual implements ItemListener {
	private SbComboBox entidad;
	private SbTextField tipoEntidad;
	private SbCampoMemo responsabilidades;
	/**
	 * Id of the stored role record; it is null for a row that was never loaded and is copied to
	 * the record's ID on save.
	 */
	private Integer roleEntidadId;
	private String roleEntidad;
	/**
	 * Entity id as last loaded by setRegistro, which validar compares with the current selection
	 * to detect an entity change.
	 */
	private String EntidadId;

	public RegistroVisualRoleEntidadParticipantes() {
		super();
		entidad = new SbComboBox();
		entidad.setMensaje("Seleccione la Entidad");
		entidad.setPreferredSize(new Dimension(250, 20));
		entidad.setRequerido(true);
		tipoEntidad = new SbTextField();
		tipoEntidad.setMensaje("Seleccione el Rol");
		tipoEntidad.setPreferredSize(new Dimension(200, 20));
		tipoEntidad.setRequerido(true);
		tipoEntidad.setEditable(false);
		responsabilidades = new SbCampoMemo();
		responsabilidades.setMensaje("Máximo 1000 carácteres");
		responsabilidades.setLongitudMaxima(1000);
		responsabilidades.setRequerido(true);
		responsabilidades.setPreferredSize(new Dimension(250, 50));
		setAltura(20);
		cargarDatosIniciales();
		addListeners();
		addValidaciones();
		dibujar();
	}

	protected void cargarDatosIniciales() {
		Object[] valores = { Formulario2004.getInstitucionId() };
		String[] campos = { "institucionId" };
		entidad.cargarComboArchivo("PRY_ENTIDADES", campos, valores);
	}

	protected void addListeners() {
		entidad.addFocusListener(this);
		entidad.addItemListener(this);
		responsabilidades.addFocusListener(this);
		tipoEntidad.addFocusListener(this);
	}

	protected void addValidaciones() {
	}

	protected void dibujar() {
		add(entidad);
		add(tipoEntidad);
		add(responsabilidades);
	}

	/** Valida los campos de esta clase.<p>
	 * Validad rubros por entidad.
	 */
	public boolean validar() {
		// New rows are checked only once they have been modified, so an untouched blank row
		// passes; existing rows are always checked.
		if (isModificado() || !isNuevo()) {
			for (Iterator e = iteratorCampos(); e.hasNext();) {
				SbCampo val = (SbCampo) e.next();
				// Required fields are compared to the empty string, and the first empty one gets
				// an error dialog and the focus.
				if (val.isRequerido() && ((val.getValor().equals("")))) {
					JOptionPane.showMessageDialog(null,
							new StringBuffer("El campo ").append(val.getMensaje()).append(" es requerido.\n").toString(),
							"Alerta", JOptionPane.ERROR_MESSAGE);
					((JComponent) val).requestFocus();
					return false;
				}
			}
			if (getEntidadId() != null) {
				// The dependency check runs only when the entity differs from the one loaded.
				// existeenRubrosRol receives the role id for column entidadid and the loaded
				// entity for rolentidadid, and existeenProyecto looks for personnel of the loaded
				// entity.
				if (getEntidadId().compareTo(getEntidad().getActualID()) != 0) {
					if (existeenRubrosRol(getRoleEntidadId(), new Integer(getEntidadId()))
							|| existeenProyecto(getEntidadId())) {
						JOptionPane.showMessageDialog(null,
								"Existen rubros asociados al rol y no puede ser modificado.\n", "Alerta",
								JOptionPane.ERROR_MESSAGE);
						return false;
					}
				}
			}
		}
		return true;
	}

	/** Valida si el rol se encuentra asociado a algún rubro del Proyecto
	 * y el registro existente fue modificado.
	 */
	private boolean validarDependenciaenRubros() {
		Object[] valores = { roleEntidadId, Inicial.getProyectoId(), Inicial.subProyecto.getActualID() };
		Object[] campos = { "entidadid", "proyectoId", "subProyectoId" };
		if (ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_RUBROS", valores, campos) && isModificado() && !isNuevo()) {
			return true;
		}
		return false;
	}

	public void limpiar() {
		super.limpiar();
	}

	protected SbRegistroHSQLDB getRegistro() {
		RegistroRoleEntidadParticipantesDB ep = new RegistroRoleEntidadParticipantesDB();
		// Integer.valueOf turns the combo's current id into the entity, so a non-numeric id would
		// throw NumberFormatException.
		ep.entidad = Integer.valueOf(entidad.getActualID());
		ep.tipoEntidad = tipoEntidad.getValor();
		ep.ID = roleEntidadId;
		ep.responsabilidades = responsabilidades.getValor();
		ep.role = roleEntidad;
		return ep;
	}

	protected void setRegistro(SbRegistroHSQLDB registro) {
		RegistroRoleEntidadParticipantesDB ep = (RegistroRoleEntidadParticipantesDB) registro;
		System.out.println(new StringBuffer("entidad : ").append(ep.ID).toString());
		if (ep.entidad != null) {
			entidad.setIndice(ep.entidad.toString());
			EntidadId = ep.entidad.toString();
		}
		if (ep.tipoEntidad != null)
			tipoEntidad.setValor(ep.tipoEntidad.toString());
		responsabilidades.setValor(ep.responsabilidades);
		roleEntidadId = ep.ID;

		// When the stored role is null or empty, it falls back to the SECTOR value of the entity
		// now selected in the combo, the same value that itemStateChanged stores.
		if (ep.role != null && ep.role.compareTo("") != 0)
			roleEntidad = ep.role;
		else {
			Object campos[] = { "ID" };
			Object valores[] = { entidad.getActualID() };
			String valorAnexo = MetodosStaticos.retornaDescriocionFD(campos, valores, "SECTOR", "PRY_ENTIDADES");
			roleEntidad = valorAnexo;
		}
	}

	public void itemStateChanged(ItemEvent event) {
		if (event.getSource() == entidad) {
			// A selection of "-1" is skipped, which leaves the type field and roleEntidad
			// unchanged.
			if (entidad.getActualID().compareTo("-1") != 0) {
				Object campos[] = { "ID" };
				Object valores[] = { entidad.getActualID() };
				String valorAnexo = MetodosStaticos.retornaDescriocionFD(campos, valores, "SECTOR", "PRY_ENTIDADES");
				// The SECTOR code is resolved to its name in FD_SECTORES within the current
				// institution.
				Object campos1[] = { "SECTOR_ID", "INSTITUCION_ID" };
				Object valores1[] = { valorAnexo, Formulario2004.getInstitucionId() };
				String valorAnexo1 = MetodosStaticos.nombreRegistroBD(campos1, valores1, "NOMBRE_SECTOR",
						"FD_SECTORES");
				tipoEntidad.setValor(valorAnexo1);
				roleEntidad = valorAnexo;
			}
		}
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

	public String getRoleEntidad() {
		return roleEntidad;
	}

	public void setRoleEntidad(String roleEntidad) {
		this.roleEntidad = roleEntidad;
	}

	public SbCampoMemo getResponsabilidades() {
		return responsabilidades;
	}

	public void setResponsabilidades(SbCampoMemo responsabilidades) {
		this.responsabilidades = responsabilidades;
	}

	public String getEntidadId() {
		return EntidadId;
	}

	/**
	 * Despite its name, this checks PRY_PERSONAL for the given entity in the current project and
	 * subproject.
	 */
	public boolean existeenProyecto(String roleentidad) {
		Object[] valores = { roleentidad, Inicial.getProyectoId(), Inicial.subProyecto.getActualID() };
		Object[] campos = { "entidad", "proyectoId", "subProyectoId" };
		return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_PERSONAL", valores, campos);
	}

	/**
	 * Looks for matches in PRY_RUBROS for the current project and subproject, checking the first
	 * argument against entidadid and the second against rolentidadid.
	 */
	public boolean existeenRubrosRol(Integer roleentidad, Integer entidad) {
		Object[] valores = { roleentidad, entidad, Inicial.getProyectoId(), Inicial.subProyecto.getActualID() };
		Object[] campos = { "entidadid", "rolentidadid", "proyectoId", "subProyectoId" };
		return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_RUBROS", valores, campos);
	}

}
