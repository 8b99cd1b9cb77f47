/*
 * Opens the environmental-effects form for the current project: a project header above a block of
 * five editable rows bound to PRY_EFECTOS_AMB. During setup the block is queried by project. Then
 * one default row is inserted for each institution aspect value of type EFTAMBIENT not already
 * present, and the block is queried again so those rows appear. Leaving the form runs the block's
 * check first.
 */
package renvovo.efectosambientales;

import conexion.ConexionHsqldb;
import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.PanelCabeceraProyecto;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.ResultSet;
import java.sql.SQLException;

import ralvoto.SbForma;

public class EfectosAmbientales extends SbForma implements ItemListener
{
    /**
     * Public and static, so every instance of the form shares it.
     */
    public static String numeroMesesProyecto = "0";
    private PanelCabeceraProyecto cabecera = null;
    private BloqueEfectosAmbientales efectos = null;

    public EfectosAmbientales(String nombre)
    {
        super (nombre);
        try
        {
            sbInit(nombre);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void sbInit(String nombre)
    {
        cabecera = new PanelCabeceraProyecto();
        efectos = new BloqueEfectosAmbientales ("PRY_EFECTOS_AMB", new RegistroEfectosAmbienteDB(), new TituloEfectosAmbientales());
        // Five visual rows are added, which sets how many rows the block shows at once.
        efectos.addRegistroVisual ( new RegistroVisualEfectosAmbiente () );
        efectos.addRegistroVisual ( new RegistroVisualEfectosAmbiente () );
        efectos.addRegistroVisual ( new RegistroVisualEfectosAmbiente () );
        efectos.addRegistroVisual ( new RegistroVisualEfectosAmbiente () );
        efectos.addRegistroVisual ( new RegistroVisualEfectosAmbiente () );

        addEncabezado(cabecera);
        addBloque(efectos);
        addDefaultActions();

        // Quitar botones de la barra de herramientas
        getBarraHerramientas().remove(0);
        // The second removal runs after the first has shifted each later button left by one, so
        // index 6 here was index 7 before.
        getBarraHerramientas().remove(6);

        setArchivoAyuda( new StringBuffer (String.valueOf(Formulario2004.RUTAARCHIVOSHLP)).append("aportes").append(System.getProperty("file.separator")).append("efectos_sobre_el_ambiente.htm").toString());
        getBarraEstado().setMensaje("Efectos sobre el ambiente");
        setTitle("Efectos sobre el ambiente");
        setSize(new Dimension(850,580) );
        setResizable(false);

        Object [] vals = {Inicial.getProyectoId()};
        Object [] noms = {"proyectoId"};

        // This first query runs before cargarValores, whose duplicate check goes through
        // efectos.contieneDepende.
        efectos.consultar(noms, vals);

        Object [] campos  = {"INSTITUCION_ID", "TIPO_DEFINICION"};
        // The type is passed with its own single quotes, unlike the institution id.
        Object [] valores = {Formulario2004.getInstitucionId(), "'EFTAMBIENT'"};

        //cargar los valores iniciales.
        cargarValores(new RegistroEfectosAmbienteDB (), campos, valores, "VALOR_DEFINICION");
        // Queried again so that the rows inserted by cargarValores are read back in.
        efectos.consultar(noms, vals);

        efectos.cargar ();
        mostrar();
        efectos.desmarcarRequeridos();
    }

    public void actionPerformed (java.awt.event.ActionEvent e) {}

    /**
     * Reads FD_VALORES rows matching campos and valores in the given order. Each row whose fourth
     * column is set and whose second column is not yet an aspect in the block becomes a new row:
     * the aspect id comes from column 2, and the id from the next value of sequence SEQ_ plus the
     * block name, here SEQ_PRY_EFECTOS_AMB. The same record object is refilled and inserted for
     * each matching row. Only SQLException is caught, so a non-numeric column 2 escapes as
     * NumberFormatException.
     */
    public void cargarValores(RegistroEfectosAmbienteDB registroDepende, Object [] campos, Object [] valores, String orden)
    {
        try
        {
            ResultSet resultado = ConexionHsqldb.conexion.getResultadoConsulta("FD_VALORES",valores,campos,orden);

            while (resultado.next() )
            {
                //solamente se almacenan los valores por defecto.
                if(resultado.getObject(4) != null && !efectos.contieneDepende(resultado.getObject(2).toString()))
                {
                    registroDepende.setCampoDependeID( Integer.valueOf ( resultado.getObject(2).toString() ) );
                    String key = ConexionHsqldbFD.conexion_2.nextKey( new StringBuffer ("SEQ_").append(efectos.getName()).toString());
                    registroDepende.setId(key);

                    ConexionHsqldbFD.conexion_2.insertar(registroDepende, key);
                }
            }

            resultado.close();
            resultado=null;
        }
        catch (SQLException e) {e.printStackTrace();}
    }

    /**
     * Looks up by the current project id from Inicial, not by the argument.
     */
    public String getObjetivo(Integer proyecto)
    {
        return ConexionHsqldbFD.conexion_2.getCampoDato("PRY_OBJETIVOS_ESPECIFICOS", Inicial.getProyectoId(), "codigo");
    }

    public void itemStateChanged (ItemEvent arg0) {}

    /**
     * The form closes whatever validar returns; the check only shows its alert.
     */
    public void salir () {
      efectos.validar();
      super.salir ();
    }

}
