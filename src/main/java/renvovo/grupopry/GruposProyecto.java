/*
 * Builds the project-groups form, but only when the entity combo of a first visual row has
 * entries. It then creates a block over PRY_GRUPOS with six visual rows, a project header, default
 * actions, a help page, a title and a fixed 780×400 size. It shows the form, loads the rows whose
 * proyectoId matches the current project, and shows it again. When the combo has no entries, it
 * only shows an alert asking for an entity first.
 */
package renvovo.grupopry;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.PanelCabeceraProyecto;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import ralvoto.SbBloqueTabular;
import ralvoto.SbForma;

public class GruposProyecto extends SbForma {
    private SbBloqueTabular productos = null;
    /**
     * Built when the field is initialized, so its entity combo is already loaded when sbInit
     * checks the item count. The same object then becomes the block's first row.
     */
    private RegistroVisualGruposProyecto reg = new RegistroVisualGruposProyecto();

    public GruposProyecto(String nombre) {
        super(nombre);
        // Any exception during setup is printed and swallowed, which can leave a partly built
        // form.
        try {
            sbInit(nombre);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sbInit(String nombre) {
        if (reg.getEntidad().getItemCount() > 0) {

            productos = new BloqueGruposProyecto("PRY_GRUPOS",
                                                 new RegistroGrupoProyectoDB(),
                                                 new TituloProyectoGrupos()
            );
            productos.addRegistroVisual(reg);
            // These five extra rows give the block six visible rows. Each row runs its own combo
            // query when it is constructed.
            productos.addRegistroVisual(new RegistroVisualGruposProyecto());
            productos.addRegistroVisual(new RegistroVisualGruposProyecto());
            productos.addRegistroVisual(new RegistroVisualGruposProyecto());
            productos.addRegistroVisual(new RegistroVisualGruposProyecto());
            productos.addRegistroVisual(new RegistroVisualGruposProyecto());
            addEncabezado(new PanelCabeceraProyecto());
            addBloque(productos);
            addDefaultActions();
            // The help path is joined with the platform separator, giving for example base + help
            // folder + "/proyectos/palabras_claves.htm" on Unix.
            setArchivoAyuda(Formulario2004.RUTAARCHIVOSHLP +
                            "ayuda_en_linea_del_sena_bpa" +
                            System.
                            getProperty("file.separator") +
                            "proyectos" +
                            System.
                            getProperty("file.separator") +
                            "palabras_claves.htm");
            setMensajeEstado("Grupos");
            setTitle("Grupos");
            setSize(new Dimension(780, 400));
            setResizable(false);
            
            mostrar();
            Object[] vals = {
                    Inicial.getProyectoId()};
            Object[] noms = {
                    "proyectoId"};
            
            // Field names and values pair up by position, so the query selects rows whose
            // proyectoId equals the current project id.
            productos.consultar(noms, vals);
            mostrar();
        } else {
            JOptionPane.showMessageDialog(null, "Primero debe Insertar una Entidad",
                                          "Alerta", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Left empty, so the form handles no action events of its own.
     */
    public void actionPerformed(ActionEvent evento) {}
}
