/*
 * Builds and shows the form that lists the roles of the entities taking part in the current
 * project or subproject. The constructor runs sbInit, which goes ahead only if the first visual
 * row already offers entities. It then sets up a tabular block over PRY_ROLES_ENTIDADES with four
 * visual rows under a project header, sets the help path, title and size, queries rows for the
 * project and subproject held in Inicial, and displays the form. Otherwise only an error dialog
 * appears.
 */
package renvovo.entidadesparticipantes;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.PanelCabeceraProyectoSubProyecto;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import ralvoto.SbBloqueTabular;
import ralvoto.SbForma;

public class RolesEntidadesParticipantes extends SbForma{
    private TituloRoleEntidadParticipantes titulo;
    /**
     * First visual row: its entity list decides whether the form is built at all, and it is reused
     * as row one of the block.
     */
    private RegistroVisualRoleEntidadParticipantes reg = new RegistroVisualRoleEntidadParticipantes();

    public RolesEntidadesParticipantes(String nombre) {
        super(nombre);
        // An Exception during setup is printed and not rethrown, so the constructor returns
        // normally.
        try {
            sbInit(nombre);
        } catch(Exception e) { e.printStackTrace(); }
    }

    private void sbInit(String nombre) {
        // An empty entity list skips every step below, so the form is neither configured nor shown
        // and only the alert dialog appears.
        if(reg.getEntidad().getItemCount()>0){
           SbBloqueTabular entidades = new BloqueEntidadesParticipantes(
                    "PRY_ROLES_ENTIDADES",
                    new RegistroRoleEntidadParticipantesDB(),
                    new TituloRoleEntidadParticipantes());

            entidades.addRegistroVisual(reg);
            entidades.addRegistroVisual(new RegistroVisualRoleEntidadParticipantes());
            entidades.addRegistroVisual(new RegistroVisualRoleEntidadParticipantes());
            entidades.addRegistroVisual(new RegistroVisualRoleEntidadParticipantes());

            addEncabezado(new PanelCabeceraProyectoSubProyecto());
            addBloque(entidades);
            addDefaultActions();

            setArchivoAyuda( new StringBuffer(String.valueOf(Formulario2004.RUTAARCHIVOSHLP))
                 .append("ayuda_en_linea_del_sena_bpa").append(System.getProperty("file.separator"))
                 .append("proyectos").append(System.getProperty("file.separator"))
                 .append("responsabilidades_por_entidad.htm")
                 .toString() ) ;

            setMensajeEstado("Role de las entidades del Proyecto");

            setTitle("Entidades Participantes");
            // An empty subproject value gives a 470-pixel height, otherwise 495.
            if(Inicial.subProyecto.getValor().compareTo("")==0) {
                setSize(new Dimension(750, 470));
            }
            else{
                setSize(new Dimension(750, 495));
            }

            setResizable(false);

            // Names and values pair by position: proyectoId with the project id, subProyectoId
            // with the current subproject id.
            Object[] vals ={Inicial.getProyectoId(),Inicial.subProyecto.getActualID()};
            Object[] noms ={"proyectoId","subProyectoId"};
            entidades.consultar(noms, vals);

            mostrar();
        }else{
              JOptionPane.showMessageDialog(null,"Primero debe Insertar una Entidad","Alerta",JOptionPane.ERROR_MESSAGE);
        }

    }

    public void actionPerformed(ActionEvent evento) {
    }
}
