/*
 * Form window for the project's required resources. The constructor builds the form only when a
 * PRY_ACTIVIDADES_RESULTADO record is found for the current project; otherwise it shows an error
 * dialog and leaves the block null. sbInit adds a project header, a three-row BloqueRecursos with
 * its title panel, the default actions and a help file path, then queries the saved resources and
 * shows the window.
 */
package renvovo.recursos;

import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.PanelCabeceraProyecto;
import renvovo.actividadresultado.RegistroActividadesResultadoDB;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import ralvoto.SbBloqueTabular;
import ralvoto.SbForma;

public class Recursos extends SbForma
{
  private SbBloqueTabular recursos=null;
  
    public Recursos(String nombre)
    {
        super(nombre);
        // Any exception raised while building is printed rather than thrown, so the form object is
        // still created.
        try{
           if(existenActividadesPorResultado())//si existen actividades por resultado, puede ingresar a esta opcion
            sbInit(nombre);
       
          else
            JOptionPane.showMessageDialog(null, "Primero debe Ingresar Actividades en el menú Proyectos > Actividades x Resultado, ","Alerta",javax.swing.JOptionPane.ERROR_MESSAGE);
        
        }catch (Exception e){e.printStackTrace();}
       
    }

    private void sbInit(String nombre)
    {
      TituloRecursos titulorec=new TituloRecursos();
      recursos=new BloqueRecursos("PRY_RECURSOS_REQUERIDOS",new RegistroRecursosDB(),titulorec);
      // Three visual rows are added, so the block shows three editable lines.
      recursos.addRegistroVisual(new RegistroVisualRecursos());
      recursos.addRegistroVisual(new RegistroVisualRecursos());
      recursos.addRegistroVisual(new RegistroVisualRecursos());
      addEncabezado(new PanelCabeceraProyecto());
      addBloque(recursos);
      addDefaultActions();
      this.setArchivoAyuda(new StringBuffer(Formulario2004.RUTAARCHIVOSHLP).append("ayuda_en_linea_del_sena_bpa").
               append(System.getProperty("file.separator")).append("proyectos").
               append(System.getProperty("file.separator")).append("recursos_requeridos_1.htm").toString());
      this.setMensajeEstado("Recursos Requeridos");
      this.setTitle("Recursos Requeridos");

      // An empty subproject value means the project has no subprojects, and the window is then 440
      // pixels high instead of 450.
      if(Inicial.subProyecto.getValor().compareTo("")==0) //no tiene subproyectos
        this.setSize((new Dimension(670,440)));

      else
        this.setSize((new Dimension(670,450)));
       this.setResizable(false);

       Object []  vals={Inicial.getProyectoId(),"a.ID"};
       Object []  noms={"proyectoId","RESULTADOACTIVIDADID"};
       // Results are ordered by result name and then by activity code.
       recursos.consultar(noms,vals,"A.NOMRESULTADO,A.CODACTIVIDAD");
      
       mostrar();
    }
     
    /**
     * Returns true only when the fetched record's proyectoId equals the current project. A null
     * record gives false, and a NullPointerException is printed and also gives false.
     */
    private boolean existenActividadesPorResultado()
    {
     try{
        Object [] valores={Inicial.getProyectoId()};
        Object [] campos={"proyectoId"};
        RegistroActividadesResultadoDB cen=(RegistroActividadesResultadoDB)ConexionHsqldbFD.conexion_2.getRegistroHSQLDB ("PRY_ACTIVIDADES_RESULTADO",valores,campos,new RegistroActividadesResultadoDB ());
       
        if(cen!=null &&  cen.proyectoId!=null && cen.proyectoId.compareTo(Inicial.getProyectoId())==0)
          return true;
        else
          return false;

        }catch(NullPointerException e){ e.printStackTrace(); return false;}
	}
    /**
     * Left empty, so this form handles no action events itself.
     */
    public void actionPerformed(ActionEvent evento){}


}
