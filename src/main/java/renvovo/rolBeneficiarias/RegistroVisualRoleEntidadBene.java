/*
 * One editable row for a beneficiary entity, shown as a required combo box of entities and
 * translated to and from a RegistroRoleEntidadDB. The constructor configures the combo, fills it,
 * wires listeners and draws it. setRegistro restores the combo selection and remembers the stored
 * row id. getRegistro derives the role from the project's convocatoria and writes the remembered
 * id back, so saves target the same row. validar runs required-field and PRY_RUBROS dependency
 * checks.
 */
package renvovo.rolBeneficiarias;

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

public class RegistroVisualRoleEntidadBene extends SbRegistroVisual
{
    private SbComboBox entidad = new SbComboBox();

    //constructor
    public RegistroVisualRoleEntidadBene()
    {
      entidad.setMensaje("Seleccione la Entidad");
      entidad.setPreferredSize(new Dimension(350, 20));
      entidad.setRequerido(true);
      setAltura(20);
      cargarDatosIniciales();
      addListeners();
      addValidaciones();
      dibujar();
    }

    //métodos
    protected void cargarDatosIniciales()
    {
		// Only entities of the current institution flagged principal 'S' and presupuesto 'N' are
		// offered. The values are passed with their SQL quotes included.
		Object[] valores = { Formulario2004.getInstitucionId(),"'S'","'N'" };
		String [] campos = { "institucionId","principal","presupuesto"};
		RegistroProyectoDB temp=Inicial.getProyectoActual();
		Integer entidadRepresentante=temp.entidad;
		entidad.cargarComboArchivo("PRY_ENTIDADES", "*",campos, valores, "ID");
		Object[] valdef = { Formulario2004.getInstitucionId(),Inicial.getProyectoActual().convocatoria};
		Object[] subind = { "INSTITUCION_ID","CONVOCATORIA_ID"};

    }
    protected void addListeners()
    {
      entidad.addFocusListener(this);
    }
    protected void addValidaciones()
    {
    }
    protected void dibujar()
    {
      add(entidad);
    }

    public boolean validar()
    {
		// A new row the user never touched is accepted as empty, so blank extra rows in the block
		// raise no required-field errors.
		if ((!isModificado()) && (isNuevo())) {
			return true;
		} else {
			SbCampo val;
			for (Iterator e = iteratorCampos(); e.hasNext();) {
				val = (SbCampo) e.next();

				// The first required field with an empty value stops validation and takes focus.
				if (val.isRequerido() && (val.getValor().equals("")))
				{
					JOptionPane.showMessageDialog(null,
							new StringBuffer("El campo ").append(val.getMensaje()).append(" es requerido.\n").toString(), "Alerta",
							JOptionPane.ERROR_MESSAGE);
					((JComponent) val).requestFocus();
					return false;
				}
			} if(validarDependenciaenRubros())
			{
				
			     JOptionPane.showMessageDialog(null,"Primero elimine los rubros asociados a esta entidad para porder \n modificarla.", "Alerta", JOptionPane.ERROR_MESSAGE);
			        return false;
			}
				return true;
		}

    }
	private boolean validarDependenciaenRubros() {
		
		Object[] valores = { roleEntidadId, Inicial.getProyectoId(), Inicial.subProyecto.getActualID() };
	    Object[] campos = { "entidadid", "proyectoId", "subProyectoId"  };
	    // Reports a dependency only for an existing, edited row whose role-entity id has
	    // PRY_RUBROS rows in the current project and subproject.
	    if(ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_RUBROS",valores,campos) && isModificado() && !isNuevo())
	    {
	    	return true;
	    }
	    
		return false;
		
	}
	public void limpiar()
	{
      super.limpiar();
 
    }
    protected SbRegistroHSQLDB getRegistro()
    {
    	RegistroRoleEntidadDB ep = new RegistroRoleEntidadDB("-1"); 
    	
    	ep.entidad = Integer.valueOf(entidad.getActualID());
    	Object[] valdef = { Formulario2004.getInstitucionId(),Inicial.getProyectoActual().convocatoria,"'S'","'N'"};
		Object[] subind = { "INSTITUCION_ID","CONVOCATORIA_ID","Principal", "Presupuesto"};
		// The role is looked up in FD_CONVOCATORIAS_ROLES by institution, the current project's
		// convocatoria and the principal and presupuesto flags. Its description then comes from
		// FD_VALORES.
		ep.role=  Integer.valueOf(MetodosStaticos.nombreRegistroBD(valdef,subind,
		          "ROL_ID","FD_CONVOCATORIAS_ROLES"));
    	
		ep.presupuesto="N";
		ep.principal="S";
		if(ep.role!= null)
		{
		 Object[] valores = { ep.role };
		  Object[] campos= { "valor_definicion_id" };
		  ep.descripcionRol=MetodosStaticos.
		                  nombreRegistroBD(campos,valores,"descripcion_valor_definicion","FD_VALORES");
		}
		// Overwrites the ID with the one kept by setRegistro, so a loaded row saves back under its
		// own id.
		ep.ID = roleEntidadId;
		return ep;
    }
    protected void setRegistro(SbRegistroHSQLDB registro)
    {
    	RegistroRoleEntidadDB ep = (RegistroRoleEntidadDB)registro;
      System.out.println("entidad : "+ep.ID);
      if(ep.entidad!= null)
      entidad.setIndice(ep.entidad.toString());
      // Remembered so that getRegistro can put it back on the record it builds.
      roleEntidadId=ep.ID;
    }
    protected SbComboBox getEntidad()
    {
      return entidad;
    }
	public Integer getRoleEntidadId() {
		return roleEntidadId;
	}
	public void setRoleEntidadId(Integer roleEntidadId) {
		this.roleEntidadId = roleEntidadId;
	}
	private Integer roleEntidadId;
	public Integer getRoleEntidad() {
		return roleEntidad;
	}
	public void setRoleEntidad(Integer roleEntidad) {
		this.roleEntidad = roleEntidad;
	}
	/**
	 * Read by BloqueEntidades.validar. In the code shown it changes only through setRoleEntidad.
	 */
	private   Integer roleEntidad;
}
