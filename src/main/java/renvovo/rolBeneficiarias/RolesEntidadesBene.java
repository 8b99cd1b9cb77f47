/*
 * Form that lists a project's beneficiary entities, using a BloqueEntidades block of
 * RegistroVisualRoleEntidadBene rows over PRY_ROLES_ENTIDADES. The constructor builds the first
 * row before anything else so that sbInit can check that its entity combo has items. With no
 * items, only an alert is shown and no block is built. OtrosRoles inserts missing
 * PRY_ROLES_ENTIDADES rows for the current project and subproject. It adds one row for each
 * principal entity that has a role, and one for the project's representative entity.
 */
package renvovo.rolBeneficiarias;

import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;
import renvovo.PanelCabeceraProyecto;
import renvovo.proyecto.RegistroProyectoDB;
import renvovo.rolesentidades.RegistroRoleEntidadDB;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JOptionPane;

import ralvoto.SbForma;

public class RolesEntidadesBene extends SbForma
{
  private TituloRoleEntidadB titulo;
  private RegistroVisualRoleEntidadBene reg;
  private BloqueEntidades entidades;

  public RolesEntidadesBene(String nombre)
  {
    super(nombre);
    reg= new RegistroVisualRoleEntidadBene();
    // Any exception while building the form is printed and not rethrown.
    try{sbInit(nombre);}catch(Exception e){e.printStackTrace();}
  }
  /**
   * Inicializa los componentes del formulario.
   */
  private void sbInit(String nombre)
  {
    if (reg.getEntidad().getItemCount() > 0)
    {
      entidades = new BloqueEntidades("PRY_ROLES_ENTIDADES",
                                      new RegistroRoleEntidadDB("-1"),
                                      new TituloRoleEntidadB());
      entidades.addRegistroVisual(reg);
      // Six rows in all: reg, already loaded, followed by five fresh ones.
      entidades.addRegistroVisual(new RegistroVisualRoleEntidadBene());
      entidades.addRegistroVisual(new RegistroVisualRoleEntidadBene());
      entidades.addRegistroVisual(new RegistroVisualRoleEntidadBene());
      entidades.addRegistroVisual(new RegistroVisualRoleEntidadBene());
      entidades.addRegistroVisual(new RegistroVisualRoleEntidadBene());
      addEncabezado(new PanelCabeceraProyecto());
      addBloque(entidades);
      addDefaultActions();
      setArchivoAyuda(Formulario2004.RUTAARCHIVOSHLP +
    		  "ayuda_en_linea_del_sena_bpa"+System.getProperty("file.separator")+"proyectos"+System.getProperty("file.separator")+"entidades_beneficiarias_proyecto.htm");
      setMensajeEstado("Entidades Beneficiarias");
      setTitle("Entidades Beneficiarias");
      // An empty subproject value gives the shorter 390-pixel height; otherwise the height is 425.
      if(Inicial.subProyecto.getValor().compareTo("") ==0)
    	 setSize(new Dimension(625,390));
      else
    	  setSize(new Dimension(625,425));
      setResizable(false);

      // Loads this project's rows with subproject id "-1" and flags principal 'S' and presupuesto
      // 'N'. Names and values are matched by position.
      Object[] vals = { Inicial.getProyectoId(),"-1", "'S'", "'N'" };
	  Object[] noms = { "proyectoId","subProyectoId", "Principal", "Presupuesto" };
      entidades.consultar(noms,vals);
      mostrar();
    }
    else
    {
      JOptionPane.showMessageDialog(null,
                                    "Primero debe Insertar una Entidad Beneficiaria",
                                    "Alerta", JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * No realiza ninguna acción.
   * @param evento
   */
  public void actionPerformed(ActionEvent evento)
  {
  }
  /**
   * Finaliza el formulario.
   */
  public void salir()
  {
    	RegistroProyectoDB temp=Inicial.getProyectoActual();
		Integer entidadRepresentante=temp.entidad;
	   
		super.salir();
  }

private void OtrosRoles() {
	
    // Here the first array carries column names and the second the quoted values, and both are
    // passed in that order to getResultadoConsulta.
    Object[] valores = { "PRINCIPAL", "PRESUPUESTO" };
    Object[] campos = { "'S'", "'N'" };
	ResultSet resultado = null;
	try {
		resultado= ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_ENTIDADES",valores,campos);
	
	    while (resultado.next()) {
	    	 boolean existe=false;
		     String entidadActual=null;
		     entidadActual=resultado.getObject("ID").toString();
		
		     if(entidadActual != null )
		     {
		    	 Object[] val = {entidadActual,Inicial.getProyectoId(),Inicial.subProyecto.getActualID()};
			     Object[] camp = {"entidad","proyectoId","subProyectoId"};
			      // An entity already linked to this project and subproject is left as it is.
			      existe= ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_ROLES_ENTIDADES",val,camp);
		     }
		     // Only entities with a non-empty ROL_ENTIDAD get a row.
		     if(!existe && resultado.getObject("ROL_ENTIDAD")!=null &&
		    		            resultado.getObject("ROL_ENTIDAD").toString().compareTo("")!=0)
		     {
		    	//hallar la siguiente clave seqnueva
			      java.lang.String nextKey = null;
			      // Each insert draws a fresh key from SEQ_PRY_ROLES_ENTIDADES before the
			      // statement is prepared.
			      nextKey= ConexionHsqldbFD.conexion_2.nextKey("SEQ_PRY_ROLES_ENTIDADES");
			      java.sql.PreparedStatement insertQuery = null;
		
			        insertQuery = ConexionHsqldbFD.conexion_2.getConexionHSQLDB().prepareStatement(
			          "INSERT INTO PRY_ROLES_ENTIDADES(ID,ENTIDAD,ROLE,PROYECTOID,SUBPROYECTOID,DESCRIPCIONROL,PRESUPUESTO,PRINCIPAL) VALUES(?,?,?,?,?,?,?,?)");
			        insertQuery.setObject(1, nextKey);
			        insertQuery.setObject(2, entidadActual);
			        insertQuery.setObject(3, resultado.getObject("ROL_ENTIDAD").toString());
			        insertQuery.setObject(4, Inicial.getProyectoId());
			        insertQuery.setObject(5, Inicial.subProyecto.getActualID());
			        Object[] valores2 = { resultado.getObject("ROL_ENTIDAD").toString() };
			  	    Object[] campos2= { "valor_definicion_id" };
			        insertQuery.setObject(6,MetodosStaticos.nombreRegistroBD(campos2,valores2,
			                              "descripcion_valor_definicion", "FD_VALORES"));
			        // Entities other than the representative are stored with presupuesto N and
			        // principal S.
			        insertQuery.setObject(7, "N");
			        insertQuery.setObject(8, "S");

			        insertQuery.executeUpdate();
		
		    	 
		     }
	    		   
	    }
	    resultado.close();
	    resultado=null;
	} catch (ConexionHsqldbException e) {
		e.printStackTrace();
	} catch (SQLException e) {
		e.printStackTrace();
	}
	
	RegistroProyectoDB temp=Inicial.getProyectoActual();
	Integer entidadRepresentante=temp.entidad;
	java.sql.PreparedStatement insertQ = null;
	// The representative's role is read from its ROL_ENTIDAD value.
	String rol=MetodosStaticos.nombreEntidad(entidadRepresentante,"ROL_ENTIDAD");
	try {
		boolean exist = false;
		if(entidadRepresentante!= null )
        {
			Object[] val = {entidadRepresentante,Inicial.getProyectoId(),Inicial.subProyecto.getActualID(),rol};
		    Object[] camp = {"entidad","proyectoId","subProyectoId","ROLE"};
		    // This existence check also matches ROLE, so the representative gets its own row even
		    // when it is already linked under another role.
		    exist= ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_ROLES_ENTIDADES",val,camp);
        }
		 if(!exist)
		 {
		   String nextK =null;
		   nextK= ConexionHsqldbFD.conexion_2.nextKey("SEQ_PRY_ROLES_ENTIDADES");
		   insertQ = ConexionHsqldbFD.conexion_2.getConexionHSQLDB().prepareStatement(
		          "INSERT INTO PRY_ROLES_ENTIDADES(ID,ENTIDAD,ROLE,PROYECTOID,SUBPROYECTOID,DESCRIPCIONROL,PRESUPUESTO,PRINCIPAL) VALUES(?,?,?,?,?,?,?,?)");
		   insertQ.setObject(1, nextK);
		   insertQ.setObject(2, entidadRepresentante);
		   insertQ.setObject(3,rol);
		   insertQ.setObject(4, Inicial.getProyectoId());
		   insertQ.setObject(5, Inicial.subProyecto.getActualID());
		   Object[] valores3 = { rol};
		   Object[] campos3= { "valor_definicion_id" };
		   insertQ.setObject(6,MetodosStaticos.nombreRegistroBD(campos3,valores3,
				                            "descripcion_valor_definicion", "FD_VALORES"));
		   // Unlike the other entities, the representative's row is stored with presupuesto S.
		   insertQ.setObject(7, "S");
		   insertQ.setObject(8, "S");
		   insertQ.executeUpdate();

			        
		 }
	} catch (SQLException e) {
		e.printStackTrace();
	}
	
	
}
}
