/*
 * Tabular block over PRY_ROLES_ENTIDADES rows that adds project-level checks before saving or
 * deleting. validar walks every record key, resolves each key to a RegistroRoleEntidadDB and
 * rejects duplicates. It then blocks changes to a role that PRY_RUBROS rows reference, and only
 * after that delegates to the superclass. eliminar refuses deletion while PRY_PERSONAL or
 * PRY_RUBROS rows for the current project and subproject point at the selected entity. Every
 * lookup uses the shared ConexionHsqldbFD.conexion_2 connection and the project and subproject
 * held by Inicial.
 */
package renvovo.rolBeneficiarias;

import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.rolesentidades.RegistroRoleEntidadDB;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;


public class BloqueEntidades extends SbBloqueTabular
{

  public BloqueEntidades(String name, SbRegistroHSQLDB reg)
  {
    super(name, reg);
  }

  public BloqueEntidades(String name, SbRegistroHSQLDB reg, JPanel titulos)
  {
    super(name, reg,titulos);
  }

  /**
   * Duplicate detection builds one comparison string per record and keeps the strings seen so far
   * in entidades. With institution id 1 the string is the entity id alone; otherwise it is
   * entity-role. So entity 7 with role 3 gives "7-3", and a second "7-3" row fails with the alert.
   */
  public boolean validar()
  {
    	RegistroRoleEntidadDB aux = null;
		  String key = null;
		  ArrayList entidades = new ArrayList();
		  Iterator j = null;
		  for (Iterator i = recordsKeys.iterator(); i.hasNext(); )
		  {
			  key = i.next().toString();
		
		      // Negative keys are rows not yet stored, so they are read from registrosModificados,
		      // as edited rows are. A database copy would be absent or stale.
		      if (((Integer.valueOf(key)).intValue() < 0) || (isRegistroModificado(key)))
		      {
		        aux = (RegistroRoleEntidadDB)registrosModificados.get(key);
		      }
		      else
		      {
		        if ((Integer.valueOf(key)).intValue() > 0)
		        {
		          Object[] valores = { key };
		  		  Object[] campos = { "ID" };
		  		  
		  		// Unedited stored rows are fetched by ID from the table named by this block.
		  		aux = (RegistroRoleEntidadDB)ConexionHsqldbFD.conexion_2.getRegistroHSQLDB(getName(), valores, campos,new RegistroRoleEntidadDB());
		        }
		        else
		            {
		              // Key 0 resolves to no record, which skips both the comparison and the add
		              // below.
		              aux = null;
		            }
  		      }
		        String com = null;
		      String temp = null;
		      String addtemp = null;
		      for (j = entidades.iterator(); j.hasNext(); )
		      {
		        com = j.next().toString();
		        if (aux != null)
		        {
		          if(renvovo.Formulario2004.getInstitucionId().intValue()==1)
		        	  temp = aux.entidad.toString();
		          else
		          {
		        	  temp=aux.entidad.toString()+"-"+aux.role.toString();
		          }
		        }
		        else {
		        	temp= "";
		        }
		        if (aux != null) {
		          if (com.compareTo(temp) == 0)
		          {
		        	if(renvovo.Formulario2004.getInstitucionId().intValue()==1)
		        		 JOptionPane.showMessageDialog(null, "Una Entidad no puede tener mas de un rol en un mismo Proyecto.\n", "Alerta", JOptionPane.ERROR_MESSAGE);
		        	else
		        		JOptionPane.showMessageDialog(null, "Una Entidad no puede estar asociada dos veces a un mismo Proyecto como Beneficiaria.\n", "Alerta", JOptionPane.ERROR_MESSAGE);  
		            return false;
		          }
		        }
		      }
		      if (aux != null) {
		        if(renvovo.Formulario2004.getInstitucionId().intValue()==1)
		            addtemp = aux.entidad.toString();
		        else
		        	 addtemp=aux.entidad.toString()+"-"+aux.role.toString();
		        // Only resolved records join the list, so each later record is compared against
		        // every earlier one.
		        entidades.add(addtemp);
		      }
		      else {
		        addtemp = "";
		      }
		    }
		    RegistroVisualRoleEntidadBene reg =(RegistroVisualRoleEntidadBene)getRegistroVisualActual();
		    // This check looks only at the currently selected row. It matches that row's
		    // role-entity id and role against PRY_RUBROS for the current project and subproject.
		    if(existeenRubrosRol(reg.getRoleEntidadId() ,reg.getRoleEntidad()) )
		     {
		    	JOptionPane.showMessageDialog(null, "Existen rubros asociados al rol y no puede ser modificado.\n", "Alerta", JOptionPane.ERROR_MESSAGE);
		        return false;
		    }
		    return super.validar();
  }

  /**
   * Linear scan of the modified-record keys by string equality. Each key must be a String for the
   * cast to succeed.
   */
  private boolean isRegistroModificado(String com)
  {
    Enumeration e = registrosModificados.keys();
    String key = null;
    while (e.hasMoreElements())
    {
      key = (String)e.nextElement();
      if (key.compareTo(com) == 0) {
        return true;
      }
    }
    return false;
  }

  public void eliminar()
  {
	  
	  RegistroVisualRoleEntidadBene reg =(RegistroVisualRoleEntidadBene)getRegistroVisualActual();
	  // Deletion is blocked if the entity's id appears in PRY_PERSONAL or the role-entity id
	  // appears in PRY_RUBROS for the current project and subproject. The superclass delete runs
	  // only when neither holds.
	  if(existeenProyecto(reg.getEntidad().getActualID())|| existeenRubros(reg.getRoleEntidadId()) )
	     {
		       	JOptionPane.showMessageDialog(null, "No se puede borrar el Rol de la Entidad. Existen detalles en el Proyecto,\n"+
					" Primero debe borrar los detalles y luego borrar la Entidad Beneficiaria.  ", "Alerta", JOptionPane.INFORMATION_MESSAGE);
	        return ;
		 }
	  super.eliminar();
  }

  
  public boolean existeenProyecto(String roleentidad)
  {
	    Object[] valores = { roleentidad, Inicial.getProyectoId(), Inicial.subProyecto.getActualID() };
	    Object[] campos = { "entidad", "proyectoId", "subProyectoId"  };
	    return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_PERSONAL",valores,campos);
  }



public boolean existeenRubros(Integer roleentidad) {
	 Object[] valores = { roleentidad, Inicial.getProyectoId(), Inicial.subProyecto.getActualID() };
 	 Object[] campos = { "entidadid", "proyectoId", "subProyectoId"  };
 	 return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_RUBROS",valores,campos);
	 
}
/**
 * Values and column names are paired by position: the first value is matched against entidadid and
 * the second against rolentidadid.
 */
public boolean existeenRubrosRol(Integer roleentidadid, Integer entidadid) {
	 Object[] valores = { roleentidadid,entidadid, Inicial.getProyectoId(), Inicial.subProyecto.getActualID() };
  	 Object[] campos = { "entidadid", "rolentidadid","proyectoId", "subProyectoId"  };
  	 return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_RUBROS",valores,campos);
	 
}



}
