/*
 * Confirmation dialog for deleting the current project. The constructor fills a fixed list of
 * child tables and builds an HTML message naming the project. It then lays out the panel, adds the
 * buttons and shows the dialog, so everything must be ready before mostrar(). On accept, rows
 * matching the project id are deleted from each listed table and from PRY_PROYECTOS. Then the
 * owner's project combo is reloaded for the institution and the dialog closes.
 */
package renvovo;

import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

import ralvoto.SbDialogo;

import widgets.SbLabel;

public class DialogoBorrarProyecto extends SbDialogo{

    private SbLabel mensaje;
    private String  mensajetexto;
    private GridBagConstraints constraints;
    /**
     * Child tables, deleted in this list order by their proyectoid column.
     */
    private ArrayList tablas = null;

    public DialogoBorrarProyecto(Frame owner){
        super(owner);

        tablas = new ArrayList();
        tablas.add("PRY_AREAS_TEMATICAS");
        tablas.add("PRY_BENEFICIARIOS");
        tablas.add("PRY_COBERTURAS");
        tablas.add("PRY_CRONOGRAMAS");
        tablas.add("PRY_DESCRIPCIONES");
        tablas.add("PRY_IMPACTOS");
        tablas.add("PRY_MARCO_LOGICO");
        tablas.add("PRY_PALABRAS_CLAVES");
        tablas.add("PRY_PERSONAL");
        tablas.add("PRY_RESULULTADOS_INTERMEDIOS");
        tablas.add("PRY_RESUL_FORMACIONES");
        tablas.add("PRY_RESUL_PATENTES");
        tablas.add("PRY_RESUL_PUBLICACIONES");
        tablas.add("PRY_ROLES_ENTIDADES");
        tablas.add("PRY_RUBROS");
        tablas.add("PRY_SUBPROYECTOS");
        tablas.add("PRY_TIPO_PERSONAL");
        tablas.add("PRY_TRANSFERENCIAS");
        tablas.add("PRY_TRANS_ACTIVIDADES");
        tablas.add("PRY_TRANS_CENTROS");
        tablas.add("PRY_TRANS_COBERTURAS");
        tablas.add("PRY_TRANS_DESTINATARIOS");
        tablas.add("PRY_TRANS_SECTORES");
        tablas.add("PRY_RUBROS_MAESTRO");

        mensaje = new SbLabel();

        mensajetexto = new String();
        setMensajeEstado("Borrar Proyecto");


        // The project description is inserted into the HTML as is.
        mensajetexto = new StringBuffer("<html><body><font size=3><center><p> ¿Está seguro de borrar el Proyecto <font color = #0000FF>")
                                         .append(Inicial.getProyectoDescripcion())
                                         .append("</font> definitivamente?</font><body></html>").toString();

        mensaje.setText(mensajetexto);

        constraints = new GridBagConstraints();
        getPanelContenido().setLayout(new GridBagLayout());
        mensaje.setBorder(BORDE);
        mensaje.setBackground(Color.LIGHT_GRAY);
        mensaje.setPreferredSize(new Dimension(250,100));
        constraints.insets = new Insets(10,10,10,10);
        getPanelContenido().add(mensaje,constraints);

        addBotones();

        setTitle("Borrar Proyecto");
        // This is called last because the label, layout, buttons and title must exist before
        // display.
        mostrar();
    }


    public void aceptar(){

        // Each pass deletes one child table's rows for the current project id.
        for(int i=0; i<tablas.size();i++){

            Object[]campos = {"proyectoid"};
            Object[]valores = {Inicial.getProyectoId()};

            eliminarHijos(tablas.get(i).toString(),campos,valores);

            Object[]camposP = {"ID"};

            // This runs on every pass and deletes from PRY_PROYECTOS with the same id, matched
            // against column ID.
            eliminarHijos("PRY_PROYECTOS",camposP,valores);

        }

            // The combo is reloaded by institution so that the deleted project no longer appears.
            String[] campos={"institucionId"};
            Object[] valores = {Formulario2004.getInstitucionId()};
        ((Inicial)getOwner()).getProyecto().cargarComboArchivo("PRY_PROYECTOS",campos,valores);

        cerrar();

    }

    /**
     * Deletion errors are printed and not rethrown, so a failure on one table does not stop the
     * remaining tables.
     */
    private void eliminarHijos(String tabla, Object[]campos,Object[]valores){


      int resultado =0;

      try{

          // Values come before column names in this call.
          resultado = ConexionHsqldbFD.conexion_2.setBorrarenTabla(tabla,valores,campos);

      }catch(ConexionHsqldbException e){

          e.printStackTrace();

      }


    }



    /**
     * This static field is initialized when the class loads, so it is already set when the
     * constructor applies it.
     */
    private static final Border BORDE = BorderFactory.createCompoundBorder();

}
