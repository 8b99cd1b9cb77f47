/*
 * Opens the window for editing the indicator, verification source and external factor of each
 * line-base row of the current project, but only once that project has a line base. The
 * constructor checks for a line base with existeLineaBase and then calls sbInit, which builds a
 * tabular block over PRY_LINEA_BASE with three RegistroVisualFuenteFactorExterno row panels, loads
 * the project's rows and shows the form. The block saves edits itself, so this class's
 * actionPerformed does nothing.
 */
package renvovo.indicadorfuentefactor;

import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.PanelCabeceraProyecto;
import renvovo.lineabase.RegistroLineabaseDB;

import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JOptionPane;

import ralvoto.SbForma;

/**
 * Form whose layout and data loading are built once, in the constructor, and only when a line base
 * exists.
 */
public class FuenteFactorExterno extends SbForma 
{
    
    /**
     * Tabular block that loads and saves line-base rows. It stays null if no line base was found.
     */
    private SbBloqueTabularIndicadorFuente indifact=null;
    private PanelCabeceraProyecto cab=null;

    public FuenteFactorExterno(String nombre) throws HeadlessException 
    {
        super(nombre);
        try
        {
            // Without a line base the user only gets an error dialog, and no header, block or
            // toolbar is built.
            if(existeLineaBase())
                sbInit(nombre);
            else 
                JOptionPane.showMessageDialog(null,"Primero debe Ingresar al men\u00fa Proyectos > Linea Base.","Alerta",JOptionPane.ERROR_MESSAGE);
        }catch(Exception e){e.printStackTrace();}
    }

    private void sbInit(String nombre) 
    {
        cab = new PanelCabeceraProyecto();
        TituloIndicadorFuenteFactorExterno titulo = new TituloIndicadorFuenteFactorExterno();
        titulo.setPreferredSize(new Dimension(625,40));
        // The block reads and writes RegistroLineabaseDB records. This form therefore edits
        // columns of the line base itself rather than a separate table.
        this.indifact = new SbBloqueTabularIndicadorFuente("PRY_LINEA_BASE",new RegistroLineabaseDB(),titulo);
        // Three identical row panels are added to the block.
        indifact.addRegistroVisual(new RegistroVisualFuenteFactorExterno());
        indifact.addRegistroVisual(new RegistroVisualFuenteFactorExterno());
        indifact.addRegistroVisual(new RegistroVisualFuenteFactorExterno());
        addEncabezado(cab);
        addBloque(indifact);
        addDefaultActions();
        // After the button at index 0 is removed the rest shift left, so index 6 here removes what
        // was originally at index 7.
        getBarraHerramientas().remove(0);  
        getBarraHerramientas().remove(6);
        // With a base path B and "/" as separator, the help path is B +
        // "proyectos/indicador_fuente_de_verificacion_y_factor_externo.htm".
        this.setArchivoAyuda(new StringBuffer(String.valueOf(Formulario2004.RUTAARCHIVOSHLP)).
                append("proyectos").
                append(System.getProperty("file.separator")).
                append("indicador_fuente_de_verificacion_y_factor_externo.htm").toString());
        this.setMensajeEstado("Indicador Fuente Factor Externo");
        this.setTitle("Indicador Fuente Factor Externo");
        this.setSize(new Dimension(640,460));        
        this.setResizable(false);
        Object [] vals={Inicial.getProyectoId()};
        Object [] noms={"proyectoId"};
        // Loads only the current project's rows, sorted by resultado descending and then by
        // activity/result text ascending.
        indifact.consultar(noms,vals,"resultado desc, actividadresultadotexto asc");
        this.mostrar();
    }

    /**
     * Returns true when PRY_LINEA_BASE has at least one row whose PROYECTOID is the current
     * project. Connection or SQL errors count as false, so the form stays closed.
     */
    private boolean existeLineaBase()
    {
        ResultSet resultado=null;        
        RegistroLineabaseDB aux=null;
        Object [] campos={"PROYECTOID"};
        Object [] valores={Inicial.getProyectoId()};
        try{            
            resultado=ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_LINEA_BASE",valores,campos);
            if(resultado.next()) return true;
            else return false;
        }catch(ConexionHsqldbException e){e.printStackTrace(); return false;}
        catch(SQLException e){e.printStackTrace(); return false;}

    }

    public void actionPerformed(ActionEvent evento) 
    {
        
    }
}
