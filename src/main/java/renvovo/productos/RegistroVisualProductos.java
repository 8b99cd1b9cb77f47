/*
 * Edits one product row of the Productos form, added in the base class's layout with a row height
 * of 52. setRegistro loads the widgets and keeps productoId and resultado_id, validar checks the
 * required fields and the order of the two dates, and getRegistro builds a fresh
 * RegistroProductosDB carrying both ids and the current subproject. setResultado_id lets the
 * header assign the result a new row belongs to.
 */
package renvovo.productos;

import renvovo.Inicial;

import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbCampoMemo;
import widgets.SbComboBox;
import widgets.SbTextField;
import widgets.SbValidaciones;

/**
 * Registro visual de un producto asociado al resultado (objetivo específico)
 * seleccionado en la cabecera de la forma Productos.
 */
public class RegistroVisualProductos extends SbRegistroVisual
{
    private SbTextField numero;
    private SbCampoMemo descripcion;
    private SbTextField mes;
    /**
     * Optional S/N choice that starts with nothing selected.
     */
    private SbComboBox finnal;
    private SbTextField fechaInicio;
    private SbTextField fechaFinal;
    /**
     * Null for a product not yet saved; getRegistro copies it as the record's ID.
     */
    private Integer productoId;
    /**
     * Set by setResultado_id or by setRegistro and written back unchanged by getRegistro.
     */
    private Integer resultado_id;

    public RegistroVisualProductos()
    {
        super();

        numero = new SbTextField();
        numero.setPreferredSize( new Dimension( 80, 20 ) );
        numero.setMensaje( "N\u00famero del producto" );
        numero.setLongitudMaxima( 10 );
        numero.setRequerido( true );

        descripcion = new SbCampoMemo();
        descripcion.setPreferredSize( new Dimension( 220, 50 ) );
        descripcion.setMensaje( "Descripci\u00f3n del producto" );
        descripcion.setLongitudMaxima( 400 );
        descripcion.setRequerido( true );

        mes = new SbTextField();
        mes.setPreferredSize( new Dimension( 50, 20 ) );
        mes.setMensaje( "Mes de entrega del producto" );
        mes.setLongitudMaxima( 3 );
        mes.setSoloDigitos( true );
        mes.setRequerido( true );

        finnal = new SbComboBox( new String[] {"S", "N"} );
        finnal.setPreferredSize( new Dimension( 55, 20 ) );
        finnal.setMensaje( "Producto final (S/N)" );

        fechaInicio = new SbTextField();
        fechaInicio.setPreferredSize( new Dimension( 75, 20 ) );
        fechaInicio.setMensaje( "Fecha de inicio (dd/mm/aaaa)" );
        fechaInicio.setLongitudMaxima( 10 );

        fechaFinal = new SbTextField();
        fechaFinal.setPreferredSize( new Dimension( 75, 20 ) );
        fechaFinal.setMensaje( "Fecha final (dd/mm/aaaa)" );
        fechaFinal.setLongitudMaxima( 10 );

        setAltura( 52 );
        cargarDatosIniciales();
        addListeners();
        addValidaciones();
        dibujar();
    }

    protected void cargarDatosIniciales()
    {
        finnal.setSelectedIndex( -1 );
    }

    protected void addListeners()
    {
        numero.addFocusListener( this );
        descripcion.addFocusListener( this );
        mes.addFocusListener( this );
        finnal.addFocusListener( this );
        fechaInicio.addFocusListener( this );
        fechaFinal.addFocusListener( this );
    }

    protected void addValidaciones()
    {
        // el mes no puede superar la duración del proyecto
        SbTextField sb = new SbTextField();
        sb.setValor( BloqueProductos.numeroMesesProyecto );
        SbCampo[] campos = {sb};
        mes.addValidacion( SbValidaciones.VALIDARNUMEROMESEPROY, campos );

        // Both dates are optional; VALIDARFECHA2 is attached to each one separately.
        fechaInicio.addValidacion( SbValidaciones.VALIDARFECHA2 );
        fechaFinal.addValidacion( SbValidaciones.VALIDARFECHA2 );
    }

    protected void dibujar()
    {
        add( numero );
        add( descripcion );
        add( mes );
        add( finnal );
        add( fechaInicio );
        add( fechaFinal );
    }

    public boolean validar()
    {
        // A new row the user never touched passes without checks.
        if( !isModificado() && isNuevo() )
            return true;

        for( Iterator e = iteratorCampos(); e.hasNext(); )
        {
            SbCampo val = (SbCampo)e.next();
            if( val.isRequerido() && val.getValor().equals( "" ) )
            {
                JOptionPane.showMessageDialog( null, "El campo " + val.getMensaje() + " es requerido.\n", "Alerta", JOptionPane.ERROR_MESSAGE );
                ( (JComponent)val ).requestFocus();
                return false;
            }
        }

        String _fechaIni = fechaInicio.getValor().trim();
        String _fechaFin = fechaFinal.getValor().trim();
        // Compared only when both dates have all 10 characters; partial or empty dates skip this
        // check. After conversion to aaaammdd, a text comparison orders by year, then month, then
        // day, and a positive result means the start is after the end.
        if( _fechaIni.length() == 10 && _fechaFin.length() == 10
            && formatearfecha( _fechaIni ).compareTo( formatearfecha( _fechaFin ) ) > 0 )
        {
            fechaFinal.requestFocus();
            JOptionPane.showMessageDialog( null, "Corrija la informaci\u00f3n: la fecha de inicio no puede ser mayor a la fecha final", "Alerta", JOptionPane.ERROR_MESSAGE );
            return false;
        }
        return true;
    }

    protected SbRegistroHSQLDB getRegistro()
    {
        // A new record every time; its identity comes only from productoId.
        RegistroProductosDB rp = new RegistroProductosDB();
        rp.Numero = numero.getValor();
        rp.Descripcion = descripcion.getValor();
        rp.mes = mes.getValor();
        rp.finnal = finnal.getValor();
        rp.fecha_inicio = fechaInicio.getValor();
        rp.fecha_final = fechaFinal.getValor();
        rp.resultado_id = resultado_id;
        // Taken from the subproject selected when saving, not from the loaded record.
        rp.subProyectoId = Integer.valueOf( Inicial.subProyecto.getActualID() );
        rp.ID = productoId;
        return rp;
    }

    protected void setRegistro( SbRegistroHSQLDB registro )
    {
        RegistroProductosDB rp = (RegistroProductosDB)registro;
        numero.setValor( rp.Numero );
        descripcion.setValor( rp.Descripcion );
        mes.setValor( rp.mes );
        // Cleared before selecting so a stored value outside S/N leaves no stale choice, and reset
        // to unmodified so loading is not an edit.
        finnal.setSelectedIndex( -1 );
        finnal.setSelectedItem( rp.finnal );
        finnal.setModificado( false );
        fechaInicio.setValor( rp.fecha_inicio );
        fechaFinal.setValor( rp.fecha_final );
        resultado_id = rp.resultado_id;
        productoId = rp.ID;
    }

    // Convierte una fecha dd/mm/aaaa en el texto aaaammdd
    private String formatearfecha( String texto )
    {
        // Fixed positions: year at 6 to 9, month at 3 to 4, day at 0 to 1, so the input needs at
        // least 10 characters, which validar checks first.
        return texto.substring( 6, 10 ) + texto.substring( 3, 5 ) + texto.substring( 0, 2 );
    }

    public Integer getProductoId()
    {
        return productoId;
    }

    /**
     * Lets the header set the result before the row is saved.
     */
    public void setResultado_id( Integer resultado_id )
    {
        this.resultado_id = resultado_id;
    }
}
