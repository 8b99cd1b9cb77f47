/*
 * Opens a window listing the training entities assigned to the current project and subproject.
 * sbInit binds a block of six RegistroVisualRoleEntidadC rows to PRY_ROLES_ENTIDADES, loads the
 * non-principal rows and shows the form, but only when the first row's combo has options. On exit,
 * for a project with no subproject selected, the representative entity must already have a role
 * row before the window may close. OtrosRoles inserts such a row for the representative when none
 * exists.
 */
package renvovo.rolCapacitadoras;

import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;
import renvovo.PanelCabeceraProyectoSubProyecto;
import renvovo.proyecto.RegistroProyectoDB;
import renvovo.rolesentidades.RegistroRoleEntidadDB;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JOptionPane;

import ralvoto.SbForma;

public class RolesEntidadesCapa extends SbForma{

    private TituloRoleEntidadC titulo;
    /**
     * Built eagerly so that sbInit can test its combo before anything else is created; it also
     * becomes the block's first row.
     */
    private RegistroVisualRoleEntidadC reg = new RegistroVisualRoleEntidadC();
    private BloqueEntidades entidades;
    
	public RolesEntidadesCapa(String nombre){
		super(nombre);

		try {
			sbInit(nombre);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void sbInit(String nombre){

		// The combo lists the institution's available entities. With none, only the alert appears
		// and the form is never built or shown.
		if(reg.getEntidad().getItemCount() > 0){
			entidades = new BloqueEntidades("PRY_ROLES_ENTIDADES",new RegistroRoleEntidadDB(),new TituloRoleEntidadC());
			entidades.addRegistroVisual(reg);
			entidades.addRegistroVisual(new RegistroVisualRoleEntidadC());
			entidades.addRegistroVisual(new RegistroVisualRoleEntidadC());		
			entidades.addRegistroVisual(new RegistroVisualRoleEntidadC());
			entidades.addRegistroVisual(new RegistroVisualRoleEntidadC());
			entidades.addRegistroVisual(new RegistroVisualRoleEntidadC());


			addEncabezado(new PanelCabeceraProyectoSubProyecto());
			addBloque(entidades);			
			addDefaultActions();

			setArchivoAyuda(Formulario2004.RUTAARCHIVOSHLP+"acciones_de_aprendizaje"+System.getProperty("file.separator")+"entidades_capacitadoras_acci_n.htm");
			setMensajeEstado("Entidades Capacitadoras de la Acción");
			setTitle("Entidades Capacitadoras de la Acción");

			// An empty subproject value selects the shorter window height.
			if(Inicial.subProyecto.getValor().compareTo("") == 0){
				setSize(new Dimension(625,390));	
			}
			else{
				setSize(new Dimension(625,425));
			}
			setResizable(false);

			// Loads only rows whose Principal is 'N', matching what getRegistro saves. Rows with
			// principal "S", such as those inserted by OtrosRoles, stay out of the block.
			Object[] vals = { Inicial.getProyectoId(),Inicial.subProyecto.getActualID(),"'N'"};
			Object[] noms = { "proyectoId","subProyectoId","Principal"};

			entidades.consultar(noms, vals);		
			mostrar();
		}
		else{
			JOptionPane
			.showMessageDialog(
					null,
					"Primero debe Insertar una Entidad Capacitadora",
					"Alerta",
					JOptionPane.ERROR_MESSAGE);
		}


	}
	
	@Override
	public void actionPerformed(ActionEvent arg0) {
	}
	
	/**
	 * Closes normally when a subproject is selected or the project has no representative.
	 * Otherwise it scans this project's PRY_ROLES_ENTIDADES rows, and the window closes only if
	 * some row's entidad equals the representative; if not, an alert keeps it open. A query or SQL
	 * exception prints its trace and also leaves the window open.
	 */
	public void salir(){
		RegistroProyectoDB temp = Inicial.getProyectoActual();
		Integer entidadRepresentante = temp.entidad;		
		
    	if(Inicial.subProyecto.getValor().compareTo("") == 0 && entidadRepresentante != null){
    		Object[] valores = {"proyectoId"};
    		Object[] campos = {temp.ID};
    		boolean asignado=false;
    		ResultSet resultado = null;
    		try {
    			resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_ROLES_ENTIDADES", valores, campos);
				while(resultado.next()){
					if(resultado.getObject("entidad").toString().compareTo(entidadRepresentante.toString()) == 0){
						asignado = true;
					}
				}
				if(asignado){
					super.salir();
				}else{
					JOptionPane
					    .showMessageDialog(
					     null,
					     "No se ha asignado un rol a la entidad representante o ejecutora del proyecto.\nPor favor asigne un rol a dicha entidad",
					     "Alerta",
					     JOptionPane.ERROR_MESSAGE);
					
				}
				resultado.close();
				resultado=null;
				
    		} catch (ConexionHsqldbException e) {
    			e.printStackTrace();
    		} catch (SQLException e) {
    			e.printStackTrace();
    		}
    	}else{
		     super.salir();
    	}	
	} 
	/**
	 * Makes sure the representative entity has a row with its role in the current project and
	 * subproject. The new ID comes from the SEQ_PRY_ROLES_ENTIDADES sequence and the role
	 * description from FD_VALORES, and presupuesto and principal are both "S". When there is no
	 * representative, the existence check is skipped, so the insert still runs.
	 */
	private void OtrosRoles(){
		RegistroProyectoDB temp = Inicial.getProyectoActual();
		Integer entidadRepresentante = temp.entidad;	
		PreparedStatement insertQ = null;
		String rol = MetodosStaticos.nombreEntidad( entidadRepresentante, "ROL_ENTIDAD");
		try{

			boolean exist = false;
			if(entidadRepresentante != null){
				Object[] val = {entidadRepresentante, Inicial.getProyectoId(), Inicial.subProyecto.getActualID(),rol};
				Object[] camp = {"entidad", "proyectoId", "subProyectoId","ROLE" };
				exist = ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_ROLES_ENTIDADES", val, camp);
			}

			if(exist == false){
				String nextK = null;
				nextK = ConexionHsqldbFD.conexion_2.nextKey("SEQ_PRY_ROLES_ENTIDADES");
				insertQ = ConexionHsqldbFD.conexion_2.getConexionHSQLDB().prepareStatement(
				"INSERT INTO PRY_ROLES_ENTIDADES(ID,ENTIDAD,ROLE,PROYECTOID,SUBPROYECTOID,DESCRIPCIONROL,PRESUPUESTO,PRINCIPAL) VALUES(?,?,?,?,?,?,?,?)");
				insertQ.setObject(1,nextK);
				insertQ.setObject(2,entidadRepresentante);
				insertQ.setObject(3,rol);
				insertQ.setObject(4,Inicial.getProyectoId());
				insertQ.setObject(5,Inicial.subProyecto.getActualID());
				Object[] valores3 = {rol};
				Object[] campos3 = {"valor_definicion_id"};

				insertQ.setObject(6,MetodosStaticos.nombreRegistroBD(campos3, valores3,"descripcion_valor_definicion", "FD_VALORES"));
				insertQ.setObject(7,"S");
				insertQ.setObject(8,"S");
				insertQ.executeUpdate();

			}
		}catch(SQLException e){
			e.printStackTrace();
		}
	}




}
