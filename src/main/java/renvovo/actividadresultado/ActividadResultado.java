/*
 * Opens the Actividades por Resultado form for the current project, listing the activities
 * recorded against each result. The constructor checks existenResultados and either builds the
 * window through sbInit or shows an error dialog pointing to the Resultados menu. sbInit assembles
 * a project header and a tabular block backed by PRY_ACTIVIDADES_RESULTADO with three visual rows.
 * It then adds default actions and a help file, queries the rows for the current project and
 * displays the form.
 */
package renvovo.actividadresultado;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.PanelCabeceraProyecto;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import ralvoto.SbForma;

public class ActividadResultado extends SbForma{
    public ActividadResultado(String nombre) {
        super(nombre);
        try {
          // Any exception during setup is printed and swallowed, so construction still completes
          // even when the form was not fully built.
          if (existenResultados()) sbInit(nombre);
          else JOptionPane.showMessageDialog(null,"Primero debe Ingresar Resultados en el menú Proyectos > Resultados.","Alerta",JOptionPane.ERROR_MESSAGE);
        }catch (Exception e) {
            e.printStackTrace();
        };
    }
    
    private void sbInit(String nombre){
      TituloActividadResultado titulo = new TituloActividadResultado();
      titulo.setPreferredSize(new Dimension(635,40));
      SbBloqueTabularActividadesResultado actividadres=new SbBloqueTabularActividadesResultado("PRY_ACTIVIDADES_RESULTADO",titulo);
      // Three row editors are added, and each one loads its own result combo for the current
      // project.
      actividadres.addRegistroVisual(new RegistroVisualActividadResultado());
      actividadres.addRegistroVisual(new RegistroVisualActividadResultado());
      actividadres.addRegistroVisual(new RegistroVisualActividadResultado());
      
      this.addEncabezado(new PanelCabeceraProyecto());
      this.addBloque(actividadres);
      this.addDefaultActions();
      // The help path is the configured help root followed by ayuda_en_linea_del_sena_bpa,
      // proyectos and actividades_por_resultado.htm, joined with the platform file separator.
      this.setArchivoAyuda(new StringBuffer(String.valueOf(Formulario2004.RUTAARCHIVOSHLP)).append("ayuda_en_linea_del_sena_bpa")
          .append(System.getProperty("file.separator")).append("proyectos")
          .append(System.getProperty("file.separator")).append("actividades_por_resultado.htm").toString());
      this.setMensajeEstado("Actividades por Resultado");
      this.setTitle("Actividades por Resultado");
      this.setSize (new Dimension(700, 460));
      this.setResizable(false);
      Object[] vals={Inicial.getProyectoId()};
      Object[] noms={"proyectoId"};
      // Rows are filtered on proyectoId equal to the current project and ordered by result name,
      // then activity code, and the query is made before mostrar is called.
      actividadres.consultar(noms,vals,"Nomresultado,codactividad");
      this.mostrar();
     }

    
    /**
     * Returns true, so the constructor takes the sbInit branch.
     */
    private boolean existenResultados(){
      boolean resultados=true;
      return resultados;
    }
        

    public void actionPerformed(ActionEvent arg0) {
      
    }

}
