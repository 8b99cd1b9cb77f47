/*
 * Opens the window that lists the current project's subprojects, titled as learning actions, in
 * one tabular block under a project header, ordered by description. The window is built only when
 * the current project has an entity above zero; otherwise an alert is shown. On exit it reloads
 * the shared data in Inicial and reselects the same project. asignarProponentes walks the
 * project's subprojects and adds a default role row in PRY_ROLES_ENTIDADES for the project's
 * entity wherever none exists.
 */
package renvovo.subproyectos;

import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;
import renvovo.PanelCabeceraProyecto;
import renvovo.proyecto.RegistroProyectoDB;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JOptionPane;

import ralvoto.SbBloque;
import ralvoto.SbForma;

/**
   Renderiza la informacion de los sub proyectos en forma de lista
 */
public class SubProyectos
    extends SbForma
{
    public SubProyectos(String nombre)
    {
    	super(nombre);

    	  // Any exception during setup, including a null current project in sbInit, is printed,
    	  // and the form stays as built up to that point.
    	  try
  	    {
  	      this.sbInit(nombre);
  	    }
  	    catch(Exception e)
  	    {
  	      e.printStackTrace();
  	    }
    }

    private void sbInit(String nombre)
    {
    	RegistroProyectoDB auxiliarP = null;
    	auxiliarP = Inicial.getProyectoActual();
    	// A null entity, or one at zero or below, skips all setup and shows the alert instead.
    	if(auxiliarP.entidad != null && auxiliarP.entidad.intValue() > 0)
    	{
	    	    RegistroVisualSubProyecto auxiliar
	    		= new RegistroVisualSubProyecto();
	    		auxiliar.setPadre(this);
	    	    // The block is tied to PRY_SUBPROYECTOS, fills RegistroSubProyectoDB records and
	    	    // renders them through auxiliar.
	    	    SbBloque subproyecto
	    		= new SbBloqueTabularSubProy("PRY_SUBPROYECTOS",new RegistroSubProyectoDB());
	    	    subproyecto.setRegistroVisual(auxiliar);
	    	    auxiliar.setPadre(this);
	    	    this.addEncabezado(new PanelCabeceraProyecto());
	    	    this.addBloque(subproyecto);

	    	    this.addDefaultActions();
		    // The help path is RUTAARCHIVOSHLP followed by acciones_de_aprendizaje, the separator
		    // and acciones_de_aprendizaje.htm; no separator is added after RUTAARCHIVOSHLP.
		    this.setArchivoAyuda(
			new StringBuffer(String.valueOf(Formulario2004.RUTAARCHIVOSHLP))
			.append("acciones_de_aprendizaje")
			.append(System.getProperty("file.separator"))
			.append("acciones_de_aprendizaje.htm").toString()
		    );

	    	    this.setMensajeEstado("Acciones de Aprendizaje del Proyecto");
	            this.setTitle("Acciones de Aprendizaje");
		    this.setSize(new Dimension(860,530));
		    this.setResizable(true);
		    // The query filters on both the current subproject id and the project id, paired by
		    // position with noms, and sorts by DESCRIPCION before the form is shown.
		    Object[] vals =
			{ Inicial.subProyecto.getActualID(),
			  Inicial.getProyectoId()};
		    Object[] noms =
			{ "ID",
			  "proyectoId"};
		       subproyecto.consultar(noms, vals, "DESCRIPCION");
	    		this.mostrar();
    	}
    	else
    	{
    		JOptionPane.showMessageDialog(null, "Primero debe asignar una entidad " +
    		"proponente al Proyecto.\n", "Alerta", JOptionPane.ERROR_MESSAGE);
    	}
    }

    public void actionPerformed(ActionEvent arg0)
    {
    }

    public void salir()
    {
    	// The project id is read before super.salir and cargarDatos, then used to reselect that
    	// project in the reloaded data.
    	Integer key = Inicial.getProyectoId();
    	super.salir();
    	Inicial.cargarDatos();
    	Inicial.proyecto.setIndice(key.toString());
    }

    //de la tabla PRY_ROLES_ENTIDADES
    private void asignarProponentes()
    {
        //para esos subproyectos sacar su role de su entidad
      Object[] valores = {Inicial.getProyectoId()};
      // Looks up the role of the project's representative entity once, then checks each subproject
      // of the project in description order.
      Object[] campos = {"proyectoId"};
      RegistroProyectoDB temp = Inicial.getProyectoActual();
      Integer entidadRepresentante = temp.entidad;
      String rol = MetodosStaticos.nombreEntidad(entidadRepresentante,"ROL_ENTIDAD");
      ResultSet resultado = null;
      try
      {
        resultado = ConexionHsqldbFD.conexion_2.
                    getResultadoConsultaOrdenado(
                                                 "PRY_SUBPROYECTOS",
                                                 valores,
                                                 campos,
                                                 "DESCRIPCION");
         while(resultado.next())
         {
	     boolean existe = false;
           String SubproyectoActual = null;
           SubproyectoActual = resultado.getObject("ID").toString();
           //comprobar la existencia del registro
           //si es asi no hacer nada,
           //si no asignar el rol de la entidad por
           //defecto
	     if(entidadRepresentante != null
		&& SubproyectoActual != null
		&& SubproyectoActual.compareTo("") != 0)
	     {
		 // Existence is checked on entity, project and subproject together; with a null entity or
		 // an empty id the check is skipped and existe stays false.
		 Object[] val =
		 {entidadRepresentante,
		  Inicial.getProyectoId(),
		  SubproyectoActual};
		 Object[] camp =
		 {"entidad",
		  "proyectoId",
		  "subProyectoId"};
		 existe = ConexionHsqldbFD.conexion_2.
		     existeEnTabla("PRY_ROLES_ENTIDADES", val, camp);
	     }

	     // A row is added only when none exists and the role text is non-empty, taking its key
	     // from SEQ_PRY_ROLES_ENTIDADES.
	     if(!existe && rol != null && rol.compareTo("") != 0)
	     {
		 //agregar el registro en este sub proyecto
		 String nextKey = null;
		 nextKey = ConexionHsqldbFD.conexion_2.
		     nextKey("SEQ_PRY_ROLES_ENTIDADES");
		 PreparedStatement insertQuery = null;
		 insertQuery
		     = ConexionHsqldbFD.conexion_2.
		     getConexionHSQLDB().prepareStatement(
			     new StringBuffer("INSERT INTO ")
				 .append("PRY_ROLES_ENTIDADES")
				 .append("(")
				 .append("ID")
				 .append(",")
				 .append("ENTIDAD")
				 .append(",")
				 .append("ROLE")
				 .append(",")
				 .append("PROYECTOID")
				 .append(",")
				 .append("SUBPROYECTOID")
				 .append(",")
				 .append("DESCRIPCIONROL")
				 .append(",")
				 .append("PRESUPUESTO")
				 .append(",")
				 .append("PRINCIPAL")
				 .append(") VALUES(?,?,?,?,?,?,?,?)")
				 .toString());

		 insertQuery.setObject(1, nextKey);
		 insertQuery.setObject(2, entidadRepresentante);
		 insertQuery.setObject(3, rol);
		 insertQuery.setObject(4, Inicial.getProyectoId());
		 insertQuery.setObject(5, SubproyectoActual);

		 Object[] valores2 = {rol};
		 Object[] campos2 = {"valor_definicion_id"};
		 // DESCRIPCIONROL comes from the FD_VALORES description for the role value.
		 insertQuery.setObject(6,
				       MetodosStaticos.
				       nombreRegistroBD(
					    campos2,
					    valores2,
					    "descripcion_valor_definicion",
					    "FD_VALORES"));

		 // PRESUPUESTO and PRINCIPAL are both set to S for the default role.
		 insertQuery.setObject(7, "S");
		 insertQuery.setObject(8, "S");
		 insertQuery.executeUpdate();
         }
         }

           // The result set is closed only when the loop ends without an exception.
           resultado.close();
           resultado = null;

      } catch (ConexionHsqldbException e) {
          e.printStackTrace();
      } catch (SQLException e) {
          e.printStackTrace();
      }
    }
}
