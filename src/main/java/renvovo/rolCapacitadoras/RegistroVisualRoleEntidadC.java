/*
 * Shows one editable row for choosing a training entity of the current project. The constructor
 * sets up the combo, then calls cargarDatosIniciales, addListeners, addValidaciones and dibujar in
 * that order, so the combo is filled before it is added to the panel. setRegistro copies a stored
 * RegistroRoleEntidadDB into the row and remembers its IDs. getRegistro builds a new record from
 * the combo plus a role looked up for the institution's convocatoria. validar uses the remembered
 * IDs to block edits to rows that other tables still reference.
 */
package renvovo.rolCapacitadoras;

import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;
import renvovo.proyecto.RegistroProyectoDB;
import renvovo.rolesentidades.RegistroRoleEntidadDB;

import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbComboBox;

public class RegistroVisualRoleEntidadC extends SbRegistroVisual{

	private SbComboBox entidad = new SbComboBox();	

	private Integer roleEntidadId;

	private Integer roleEntidad;
	
	private Integer EntidadId;



	public RegistroVisualRoleEntidadC(){
		super();

		entidad.setMensaje("Seleccione la Entidad");
		entidad.setPreferredSize(new Dimension(350,20));
		entidad.setRequerido(true);
		
		setAltura(20);
		cargarDatosIniciales();
		addListeners();
		addValidaciones();
		dibujar();
	}

	protected void cargarDatosIniciales(){

		// Values pair with the campos entries by position: institucionId must equal the current
		// institution and principal must equal 'N'.
		Object[] valores = { Formulario2004.getInstitucionId(),"'N'"};
		String[] campos= {"institucionId","principal"};
		
		RegistroProyectoDB temp = Inicial.getProyectoActual();
		Integer entidadRepresentante = temp.entidad;	

		// Non-principal entities of the institution plus the project's representative entity
		entidad.cargarComboArchivo("PRY_ENTIDADES", "*", campos, valores,"ID union select * from pry_entidades where id ="+entidadRepresentante);
		Object[] valdef = { Formulario2004.getInstitucionId(), Inicial.getProyectoActual().convocatoria };
		Object[] subind = { "INSTITUCION_ID", "CONVOCATORIA_ID" };

	}	

	protected void addListeners(){
		entidad.addFocusListener(this);
	}	

	protected void addValidaciones(){
	}	

	protected void dibujar(){
		add(entidad);
	}

	/**
	 * An untouched new row passes with no checks. Otherwise every required field must be
	 * non-empty; the first empty one gets an alert and the focus, and validation stops there. The
	 * dependency checks run only after all required fields are filled.
	 */
	public boolean validar(){
		if(!isModificado() && isNuevo()){
			return true;
		}
		Iterator e = iteratorCampos();
		SbCampo val;
		while(e.hasNext()){
			val = ((SbCampo)e.next());
			if(val.isRequerido()){
				if(val.getValor().equals("")){
					JOptionPane
					.showMessageDialog(
							null,
							"El campo "+val.getMensaje()+" es requerido.\n",
							"Alerta", JOptionPane.ERROR_MESSAGE);
					((JComponent)val).requestFocus();
					return false;	
				}
			}
		}
		if(validarDependenciaenRubros()){
			JOptionPane
			.showMessageDialog(
					null,
					"Primero elimine los rubros asociados a esta entidad para porder \n modificarla.",
					"Alerta", JOptionPane.ERROR_MESSAGE);
			return false;	
		}
		if(validarDependenciaenPersonal()){
			JOptionPane
			.showMessageDialog(
					null,
					"Primero elimine el personal asociado a esta entidad para poder \n modificarla.",
					"Alerta", JOptionPane.ERROR_MESSAGE);
			return false;	
		}
		return true;
	}


	/**
	 * Returns true only when PRY_RUBROS has rows for this roleEntidadId in the current project and
	 * subproject, and this row is an existing one being modified.
	 */
	private boolean validarDependenciaenRubros(){
		Object[] valores3 = {roleEntidadId,Inicial.getProyectoId(),Inicial.subProyecto.getActualID()};
		Object[] campos3 = {"entidadid","proyectoId","subProyectoId"};

		if(ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_RUBROS", valores3, campos3)){
			if(isModificado() && !isNuevo()){
			  return true;	
			}
		}
		return false;
	}

	/**
	 * Applies the same rule as the rubros check, against PRY_PERSONAL, using the entity ID saved
	 * by setRegistro.
	 */
	private boolean validarDependenciaenPersonal(){

		Object[] valores3 = {EntidadId,Inicial.getProyectoId(),Inicial.subProyecto.getActualID()};
		Object[] campos3 = {"entidad","proyectoId","subProyectoId"};

		if(ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_PERSONAL", valores3, campos3)){
			if(isModificado() && !isNuevo() ){
			  return true;
			}
		}
		return false;
	}	

	public void limpiar(){
		super.limpiar();
	}

	/**
	 * The role is the ROL_ID of the non-principal role set up for the institution and the
	 * project's convocatoria. Integer.valueOf throws NumberFormatException if that lookup yields
	 * null or text that is not a number.
	 */
	protected SbRegistroHSQLDB getRegistro(){
		RegistroRoleEntidadDB ep = new RegistroRoleEntidadDB();		
		ep.entidad = Integer.valueOf(entidad.getActualID());
		
		Object[] valdef = { Formulario2004.getInstitucionId(), Inicial.getProyectoActual().convocatoria,"'N'" };
		Object[] subind = { "INSTITUCION_ID", "CONVOCATORIA_ID","Principal" };
		ep.role = Integer.valueOf(MetodosStaticos.nombreRegistroBD(valdef, subind, "ROL_ID","FD_CONVOCATORIAS_ROLES"));
		
		ep.presupuesto = "N";
		ep.principal = "N";
		
		if (ep.role != null ){
			Object[] valores3 = { ep.role };
			Object[] campos3 = { "valor_definicion_id" };
			ep.descripcionRol = MetodosStaticos.nombreRegistroBD(campos3, valores3,"descripcion_valor_definicion", "FD_VALORES");
		}
	
		// Carries the ID saved by setRegistro, so an edited row keeps its identity. A row never
		// loaded keeps null unless setRoleEntidadId was called.
		ep.ID = roleEntidadId;
		return ep;
	}

	protected void setRegistro(SbRegistroHSQLDB registro){
		RegistroRoleEntidadDB ep = (RegistroRoleEntidadDB) registro;
		System.out.println("entidad : " + ep.ID);
		// The combo index is keyed by entity ID. Saving the same ID in EntidadId feeds
		// validarDependenciaenPersonal.
		if(ep.entidad != null){
			entidad.setIndice(ep.entidad.toString());
			setEntidadId(ep.entidad);
		}	  
	  
		if(ep.role != null){	  
			setRoleEntidad(ep.role);
		}
		roleEntidadId = ep.ID;
	}

	protected SbComboBox getEntidad(){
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

	public Integer getEntidadId() {
		return EntidadId;
	}

	public void setEntidadId(Integer entidadId) {
		EntidadId = entidadId;
	}	
}
