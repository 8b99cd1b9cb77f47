/*
 * Assembles the transfer window: a single block on table PRY_TRANSFERENCIAS bound to the
 * RegistroVisualTransferencia panel, placed under a project header. FuncionalidadTransferencia
 * supplies the toolbar actions and the project-level delete guard. Construction queries the rows
 * of the current project and then shows the window. Any exception during setup is only printed,
 * which leaves a partly built form.
 */
package renvovo.transferencia;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.PanelCabeceraProyecto;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ralvoto.SbForma;

public class Transferencia extends SbForma
{
    private RegistroVisualTransferencia reg = new RegistroVisualTransferencia();
    private JPanel titulo;
    private JLabel Lpalabras;
    public Transferencia ( String nombre )
    {
        super ( nombre );
        try
        {
            sbInit ( nombre );
        } catch ( Exception e )
        {
            e.printStackTrace();
        }
    }

    private void sbInit ( String nombre )
    {
        titulo=new JPanel();
        titulo.setPreferredSize(new Dimension(590, 30));
        Lpalabras= new JLabel("Transferencia");
        titulo.add(Lpalabras);
        
        //Agregando Bloque al Formulario
        BloqueTransferencia tranferencia = new BloqueTransferencia ( "PRY_TRANSFERENCIAS", new RegistroTransferenciaDB() );
        // The block is given its visual record before it is added to the form.
        tranferencia.setRegistroVisual ( reg );
        tranferencia.setBorde();

        addEncabezado ( new PanelCabeceraProyecto() );
        addBloque ( tranferencia );
        
        //Adicionando la Funcionalidad a la forma
        setFuncionalidadForma ( new FuncionalidadTransferencia() );
        addDefaultActions();
        //Agregando la ayuda al Formulario
        setArchivoAyuda ( new StringBuffer( String.valueOf ( Formulario2004.RUTAARCHIVOSHLP ) ).append ( "ayuda_en_linea_del_sena_bpa" )                
                .append ( System.getProperty ( "file.separator" ) ).append ( "aportes" ).append ( System.getProperty ( "file.separator" ) )
                .append ( "transferencia.htm" )                
			  .toString() );
		setMensajeEstado ( "Transferencia" );
		setTitle ( "Transferencia" );
		// The window has a fixed 680x520 size and cannot be resized.
		setSize ( new Dimension ( 680, 520 ) );
		setResizable(false);
		// Column names and values are parallel, here one pair: proyectoId equal to the current
		// project. consultar takes names first, whereas existeEnTabla takes values first.
		Object vals[] = { Inicial.getProyectoId() };
        Object noms[] = { "proyectoId" };
        tranferencia.consultar ( noms, vals );
        mostrar();	  
    }

    /**
     * No action events are handled at the form level.
     */
    public void actionPerformed ( ActionEvent arg0 )
    {
    }
}
