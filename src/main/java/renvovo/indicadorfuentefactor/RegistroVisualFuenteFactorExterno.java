/*
 * One editable row of the form: a read-only result/activity text, a disabled description and three
 * required memo fields (indicator, source, external factor). setRegistro copies a loaded
 * RegistroLineabaseDB into the widgets and hidden fields. getRegistro builds a new record from
 * those hidden fields plus the three edited values. validar blocks saving while a required field
 * is empty.
 */
package renvovo.indicadorfuentefactor;

import renvovo.lineabase.RegistroLineabaseDB;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbCampoMemo;
import widgets.SbTextField;

public class RegistroVisualFuenteFactorExterno extends SbRegistroVisual implements ItemListener
{

    /**
     * These public fields keep the line-base columns that the row does not let the user edit. A
     * save then writes them back unchanged instead of blanking them.
     */
    public Integer linbaseId=null;
    public Integer proyectoId=null;
    public String resultadoId=null;
    public String actividadId=null;
    public String resultado=null;
    public Integer actividadresultado=null;
    public String actividadResultadotexto=null;
    public String rdescripcion=null;
    public String lineabase=null;
    public String tiempoplan=null;
    /**
     * Shows actividadResultadotexto and cannot be edited.
     */
    private SbTextField resultadoactivdad=null;
    private SbCampoMemo indicador=null;
    private SbCampoMemo fuente=null;
    private SbCampoMemo facext=null;
    private SbCampoMemo descripcion=null;

    /**
     * The setup order ends with dibujar, which adds the widgets in the same order and widths as
     * the title panel's labels (200, then four at 250).
     */
    public RegistroVisualFuenteFactorExterno()
    {
        super();
        resultadoactivdad=new SbTextField();
        resultadoactivdad.setPreferredSize(new Dimension(200,20));
        resultadoactivdad.setMensaje("Resultados / Actividad");
        resultadoactivdad.setEditable(false);
        
        descripcion=new SbCampoMemo();
        descripcion.setPreferredSize(new Dimension(250,60));
        descripcion.setLongitudMaxima(400);
        descripcion.setMensaje("Descripci\u00f3n");
        // The description is shown for context only. It is not required, and getRegistro does not
        // read it back.
        descripcion.setEnable(false);
        descripcion.setColorDisabled();

        indicador=new SbCampoMemo();
        indicador.setPreferredSize(new Dimension(250,60));
        indicador.setLongitudMaxima(400);
        // Indicator, source and external factor are the only required fields, so they are the only
        // ones validar checks, each limited to 400 characters.
        indicador.setRequerido(true);
        indicador.setMensaje("Indicador");

        fuente=new SbCampoMemo();
        fuente.setPreferredSize(new Dimension(250,60));
        fuente.setLongitudMaxima(400);
        fuente.setRequerido(true);
        fuente.setMensaje("Fuente");

        facext=new SbCampoMemo();
        facext.setPreferredSize(new Dimension(250,60));
        facext.setLongitudMaxima(400);
        facext.setRequerido(true);
        facext.setMensaje("Factor Externo");

        setAltura(20);

        addListeners();
        cargarDatosIniciales();
        addValidaciones();
        dibujar();
    }

    /**
     * Rebuilds the record from the hidden fields kept by setRegistro, taking only indicador,
     * fuente and factorExterno from the widgets. For example, a row loaded with ID 7 is saved
     * again with ID 7 and its original descripcion, even if the disabled description box shows
     * something else.
     */
    protected SbRegistroHSQLDB getRegistro() 
    {
        RegistroLineabaseDB lineaBase=new RegistroLineabaseDB();
        lineaBase.ID=linbaseId;
        lineaBase.proyectoId=proyectoId;
        lineaBase.resultadoId=resultadoId;
        lineaBase.actividadId=actividadId;
        lineaBase.resultado=resultado;
        lineaBase.actividadresultado=actividadresultado;
        lineaBase.actividadResultadotexto=actividadResultadotexto;
        lineaBase.descripcion=rdescripcion;
        lineaBase.lineabase=lineabase;
        lineaBase.tiempoplan=tiempoplan;
        lineaBase.indicador=indicador.getValor();
        lineaBase.fuente=fuente.getValor();
        lineaBase.factorExterno=facext.getValor();
        return lineaBase;
    }

    /**
     * The cast assumes the block only hands over RegistroLineabaseDB records, which is true for
     * the block built in FuenteFactorExterno.
     */
    protected void setRegistro(SbRegistroHSQLDB registro)
    {
        RegistroLineabaseDB lineaBase=(RegistroLineabaseDB)registro;
        resultadoactivdad.setValor(lineaBase.actividadResultadotexto);
        descripcion.setValor(lineaBase.descripcion);
        indicador.setValor(lineaBase.indicador);
        fuente.setValor(lineaBase.fuente);
        facext.setValor(lineaBase.factorExterno);
        linbaseId=lineaBase.ID;
        proyectoId=lineaBase.proyectoId;
        resultadoId=lineaBase.resultadoId;
        actividadId=lineaBase.actividadId;
        resultado=lineaBase.resultado;
        actividadresultado=lineaBase.actividadresultado;
        actividadResultadotexto=lineaBase.actividadResultadotexto;
        // The description goes into rdescripcion as well as the widget, so getRegistro can return
        // it unchanged.
        rdescripcion=lineaBase.descripcion;
        lineabase=lineaBase.lineabase;
        tiempoplan=lineaBase.tiempoplan;
    }

    /**
     * Checks fields only on rows that were changed or already exist in the database. A new,
     * untouched row passes without checks, so empty spare rows do not block a save.
     */
    public boolean validar() 
    {
        if(this.isModificado() || !isNuevo())
        {
            for(Iterator e=this.iteratorCampos();e.hasNext();)
            {
                SbCampo val=(SbCampo)e.next();
                if(val.isRequerido())
                {
                   // A required field counts as missing only when its value is exactly the empty
                   // string. The first one found gets the focus, and the method stops there.
                   if(val.getValor().equals(""))
                   {
                       JOptionPane.showMessageDialog(null,new StringBuffer("El campo ").append(val.getMensaje()).append(" es requerido.\n").toString(),"Alerta",JOptionPane.ERROR_MESSAGE);
                       ((JComponent)val).requestFocus();
                       return false;
                   }
                }
            }
        }
        return true;
    }

    protected void cargarDatosIniciales() 
    {

    }

    protected void addListeners()
    {
        // Each field reports focus to this row, so the row can follow which field is being edited.
        resultadoactivdad.addFocusListener(this);
        descripcion.addFocusListener(this);
        indicador.addFocusListener(this);
        fuente.addFocusListener(this);
        facext.addFocusListener(this);
    }

    protected void addValidaciones()
    {
        
    }

    protected void dibujar()
    {
        add(resultadoactivdad);
        add(descripcion);
        add(indicador);
        add(fuente);
        add(facext);
    }

    public void itemStateChanged(ItemEvent evento) 
    {
        
    }
 
}
