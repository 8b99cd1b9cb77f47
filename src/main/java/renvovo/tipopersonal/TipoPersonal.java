/*
 * Window that lists and edits the personnel types of the current project. sbInit builds a
 * BloqueTipoPers over PRY_TIPO_PERSONAL with its column header and six visual rows, adds the
 * project header, and sets the help file, title and size. It then loads the rows for the current
 * project and subproject and shows the window. Any exception during setup is only printed, and the
 * constructor still returns.
 */
package renvovo.tipopersonal;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.PanelCabeceraProyectoSubProyecto;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import ralvoto.SbBloqueTabular;
import ralvoto.SbForma;

public class TipoPersonal extends SbForma
{

    public TipoPersonal(String nombre)
    {
        super(nombre);

        try
        {
            sbInit(nombre);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void sbInit(String nombre)
    {
        
        setName(nombre);
        
        
        SbBloqueTabular palabras = new BloqueTipoPers("PRY_TIPO_PERSONAL", new RegistroTipoPersonalDB(),new TituloTipoPersonal());
        
        // The block gets one visual row per addRegistroVisual call, six here.
        palabras.addRegistroVisual(new RegistroVisualTipoPersonal());
        palabras.addRegistroVisual(new RegistroVisualTipoPersonal());
        palabras.addRegistroVisual(new RegistroVisualTipoPersonal());
        palabras.addRegistroVisual(new RegistroVisualTipoPersonal());
        palabras.addRegistroVisual(new RegistroVisualTipoPersonal());
        palabras.addRegistroVisual(new RegistroVisualTipoPersonal());
        
         addEncabezado( new PanelCabeceraProyectoSubProyecto());
                
         addBloque( palabras);
         addDefaultActions();
          // The help path is built with the platform file separator, so it resolves on both
          // Windows and Unix style systems.
          setArchivoAyuda(
                    new StringBuffer().append(Formulario2004.RUTAARCHIVOSHLP).append(
                        "ayuda_en_linea_del_sena_bpa").append(System.getProperty(
                        "file.separator")).append("personal").append(System.
                        getProperty("file.separator")).append(
                        "personal.htm").toString());

         setMensajeEstado("Tipos de Personal del Proyecto");
         
          setTitle("Tipo Personal del Proyecto");
          
          // When the institution id is 20, the status message and title set just above are
          // replaced.
          if (Formulario2004.getInstitucionId().intValue()==20) {
           setMensajeEstado("Recurso Humano");
           setTitle("Recurso Humano");
          }
          
          // An empty subproject value gives the shorter height, 380, and any other value gives
          // 415.
          if (Inicial.subProyecto.getValor().compareTo("") == 0)
    	    setSize(new Dimension(615, 380));
    	  else
    	    setSize(new Dimension(615, 415));
                
        setResizable(false);
        
        Object[] vals = {Inicial.getProyectoId(), Inicial.subProyecto.getActualID()};
        Object[] noms = {"proyectoId", "subProyectoId"}; 
         
        // The query filters by proyectoId and subProyectoId, so only the current context's rows
        // are loaded before mostrar displays the form.
        palabras.consultar(noms,vals);
        mostrar();
    }

    public void actionPerformed(ActionEvent arg0)
    {
    }
}
