/*
 * Draws and edits one row of a coverage table: a required combo box whose entries come from
 * FD_CIUDADES, filtered by the current institution, plus the hidden IDs of the row, its transfer
 * and its product transfer. The constructor runs setup in a fixed order, so the combo is loaded
 * before it is added to the panel. setRegistro copies a RegistroTransfCoberturaDB into the combo
 * and fields, and getRegistro builds a fresh one back from them. setTransferencia and
 * setProducto_transferencia_id supply the parent IDs.
 */
package renvovo.detalletransferencia.cobertura;

import renvovo.Formulario2004;

import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbComboBox;

public class RegistroVisualCobertura extends SbRegistroVisual
{
    private SbComboBox cobertura = null;
    private Integer entidadId = null;
    private Integer coberturaId = null;
    private Integer transferenciaId = null;
    private Integer Producto_transferencia_id = null;
    
    public RegistroVisualCobertura()
    {
        super();
        this.cobertura = new SbComboBox();
        this.cobertura.setPreferredSize( new Dimension(250,20) );
        this.cobertura.setMensaje( "Cobertura" );
        this.cobertura.setRequerido( true );
        this.setAltura( 20);
        this.cargarDatosIniciales(); 
        this.addListeners();
        this.addValidaciones(); 
        this.dibujar(); 
    }
    
    protected void cargarDatosIniciales()
    {
        Object[] val = { Formulario2004.getInstitucionId() };
        Object[] pos = { "INSTITUCION_ID" };
        this.cobertura.cargarComboArchivo( "FD_CIUDADES", val, pos, "CIUDAD" );
        // Leaves nothing selected after loading, so the user must pick a cobertura explicitly.
        this.cobertura.setSelectedIndex( -1 );
    }
    
    protected void addListeners()
    { 
        this.cobertura.addFocusListener( this );        
    }    
    protected void addValidaciones()
    {
        
    }
    
    protected void dibujar()
    {
        this.add( this.cobertura );

    }  
    
    public boolean validar()
    {
        // Only rows that were edited or already exist are checked; an untouched new row passes
        // straight to true.
        if ( this.isModificado() || !this.isNuevo() )
        {
            for ( Iterator e = this.iteratorCampos(); e.hasNext(); )
            {
                SbCampo val = (SbCampo)e.next();
                
                // A required field whose value is the empty string stops validation, and the
                // dialog names it by its mensaje, as in "El campo Cobertura es requerido.".
                if ( val.isRequerido() && val.getValor().equals( "" ) )
                {
                    JOptionPane.showMessageDialog( null, new StringBuffer( "El campo " ).append( 
                            val.getMensaje() ).append( " es requerido.\n" ).toString(), "Alerta", JOptionPane.ERROR_MESSAGE);
                    
                    // Brings the tab holding the offending field's block to the front before
                    // focusing the field; an IllegalArgumentException from setSelectedComponent is
                    // ignored.
                    try
                    {
                        //El bloque puede no ser una pestaña del JTabbedPane
                        ( (JTabbedPane)this.getBloque().getParent() ).setSelectedComponent( 
                                ( (SbRegistroVisual) ( (JComponent) val ).getParent() ).getBloque() );
                    }catch( IllegalArgumentException ex ) {}
                    
                    ( (JComponent) val ).requestFocus();
                    return false;
                }
            }
        }
        return true;
    }    
    
    protected SbRegistroHSQLDB getRegistro()
    {
        RegistroTransfCoberturaDB exp = new RegistroTransfCoberturaDB();
        // The combo's current ID is parsed with Integer.valueOf, which throws
        // NumberFormatException for non-numeric text.
        exp.cobertura = Integer.valueOf( this.cobertura.getActualID() );
        // coberturaId is the row's own primary key, not the chosen cobertura; it stays null for a
        // row never filled by setRegistro.
        exp.ID = this.coberturaId;
        exp.transferenciaId = this.transferenciaId;
        exp.producto_transferencia_id = this.Producto_transferencia_id;
        
        return exp;
    }
    
    protected void setRegistro( SbRegistroHSQLDB registro )
    {
        RegistroTransfCoberturaDB res = ( RegistroTransfCoberturaDB ) registro;
        // Selects the combo entry matching the record's cobertura as text, so res.cobertura must
        // be non-null.
        this.cobertura.setIndice( res.cobertura.toString() );
        this.coberturaId = res.ID;
        this.transferenciaId = res.transferenciaId;
        this.Producto_transferencia_id = res.producto_transferencia_id;
    }
    
    
    public void setTransferencia( Integer transferenciaId )
    {
        this.transferenciaId = transferenciaId;
    }

    public void setProducto_transferencia_id( Integer producto_transferencia_id )
    {
        this.Producto_transferencia_id = producto_transferencia_id;
    }
    
}
