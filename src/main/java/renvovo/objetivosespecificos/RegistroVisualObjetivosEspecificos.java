/*
 * Builds the Swing form row for one specific objective and maps it to and from
 * RegistroObjetivosEspecificosDB. The constructor creates all five fields, then relabels them for
 * institution id 2 and makes indicator, source and goal required. After that it calls the
 * superclass hooks in order: data load, listeners, validations, and finally layout. Those extra
 * three fields are laid out only for institution id 2. A row whose number is "PROPOSITO" is
 * treated specially: it is locked when loaded and tagged with order "A" when saved.
 */
package renvovo.objetivosespecificos;

import renvovo.Formulario2004;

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

public
class RegistroVisualObjetivosEspecificos
extends SbRegistroVisual implements ItemListener
{
  private SbTextField numero = null;
  private SbCampoMemo descripcion = null;
  private SbCampoMemo Indicador = null;
  private SbCampoMemo Fuente = null;
  private SbCampoMemo Meta = null;
  /**
   * Holds the ID of the loaded record so getRegistro writes back to the same row; it stays null
   * for a row never loaded.
   */
  private Integer resultadosintermediosId = null;
  private String campoOrden = null;

  public RegistroVisualObjetivosEspecificos()
  {
    super();
    
    numero = new SbTextField();
    numero.setPreferredSize( new Dimension(80,20) );
    // This text also names the field in the required-field alert raised by validar.
    numero.setMensaje( "Número" );
    numero.setLongitudMaxima( 10 );
    numero.setRequerido( true );
    
    descripcion = new SbCampoMemo();
    descripcion.setPreferredSize( new Dimension(350,60) );
    descripcion.setMensaje( "Máximo 500 carácteres" );
    descripcion.setLongitudMaxima(500);
    descripcion.setRequerido( true );
    
    this.Indicador = new SbCampoMemo();
    this.Indicador.setPreferredSize( new Dimension(200,60) );
    this.Indicador.setMensaje( "Inidicador" );
    this.Indicador.setLongitudMaxima( 400 );
    
    this.Fuente = new SbCampoMemo();
    this.Fuente.setPreferredSize( new Dimension(200,30) );
    this.Fuente.setMensaje( "Fuente de Verificación" );
    this.Fuente.setLongitudMaxima( 400 );
    
    this.Meta = new SbCampoMemo();
    this.Meta.setPreferredSize( new Dimension(200,60) );
    this.Meta.setMensaje( "Meta" );
    this.Meta.setLongitudMaxima( 400 );

    // Changing the message here also changes the required-field alert to "Código". The three extra
    // fields become required only in this case.
    if ( Formulario2004.getInstitucionId().intValue() == 2 )
    {
      this.numero.setMensaje("Código");
      
      this.descripcion.setPreferredSize( new Dimension(200,60) );
      this.descripcion.setMensaje( "Resultado programa IDT SENA" );
      this.Indicador.setRequerido( true );
      this.Fuente.setRequerido( true );
      this.Meta.setRequerido( true );
    }

    // These hooks run in this order after every field exists; dibujar must come last because it
    // adds the fields built above.
    cargarDatosIniciales();
    addListeners();
    addValidaciones();
    dibujar();

  }

  protected
  void cargarDatosIniciales()
  {
  }

  protected
  void addListeners()
  {
    // The form itself listens for focus on every field, including the three that are not laid out
    // for other institutions.
    numero.addFocusListener( this );
    descripcion.addFocusListener( this );
    this.Indicador.addFocusListener( this );
    this.Fuente.addFocusListener( this );
    this.Meta.addFocusListener( this );
  }

  protected
  void addValidaciones()
  {
    SbTextField sb = new SbTextField();
    sb.setValor( BloqueObjetivosEspecificos.numeroMesesProyecto );
  }

  protected
  void dibujar()
  {
    this.add( this.numero );
    this.add( this.descripcion );
    // Outside institution id 2, indicator, source and goal are built but never added, so the row
    // shows only number and description.
    if ( Formulario2004.getInstitucionId().intValue() == 2 )
    {
      this.add( this.Indicador );
      this.add( this.Fuente );
      this.add( this.Meta );      
    }
  }

  public
  boolean validar()
  {
    // Unmodified new rows skip checking entirely. A modified row, or any row already stored, stops
    // at the first required field whose value is "". That field gets an alert and focus, and the
    // method returns false.
    if ( isModificado() || ( ! isNuevo() ) )
    {
      Iterator e = iteratorCampos();
      SbCampo val = null;
      while ( e.hasNext() )
      {
        val = (SbCampo)e.next();
        if ( val.isRequerido() )
          if ( val.getValor().equals("") )
          {
            JOptionPane.showMessageDialog( null, "El campo " + val.getMensaje() + " es requerido.\n", "Alerta",  JOptionPane.OK_OPTION );
            ((JComponent)val).requestFocus();
            return false;
          }
      }
    }
    return true;
  }

  protected
  SbRegistroHSQLDB getRegistro()
  {
    RegistroObjetivosEspecificosDB tp = new RegistroObjetivosEspecificosDB();
    // "PROPOSITO" gets order "A" and every other number gets "B". Numbers are compared exactly, so
    // "proposito" in lower case gets "B".
    if ( this.numero.getValor().compareTo( "PROPOSITO" ) ==0 )
      tp.campoOrden = "A";
    else
      tp.campoOrden = "B";
    tp.Numero = this.numero.getValor();
    tp.Descripcion = this.descripcion.getValor();

    tp.indicador = this.Indicador.getValor();
    tp.fuente = this.Fuente.getValor();
    tp.meta = this.Meta.getValor();

    tp.ID = this.resultadosintermediosId;
    return tp;
  }

  protected
  void setRegistro( SbRegistroHSQLDB registro )
  {
    RegistroObjetivosEspecificosDB tp = (RegistroObjetivosEspecificosDB)registro;
    this.numero.setValor( tp.Numero );
    this.descripcion.setValor( tp.Descripcion );

    // Only the three optional memos are guarded against null, and a null value is shown as "";
    // numero and descripcion receive the stored values directly.
    if ( tp.indicador != null )
      this.Indicador.setValor( tp.indicador );
    else
      this.Indicador.setValor( "" );
    if ( tp.fuente != null )
      this.Fuente.setValor( tp.fuente );
    else
      this.Fuente.setValor( "" );
    if ( tp.meta != null )
      this.Meta.setValor( tp.meta );
    else
      this.Meta.setValor( "" );

    this.resultadosintermediosId = tp.ID;
    this.campoOrden = tp.campoOrden;

    // A null Numero throws NullPointerException here. A "PROPOSITO" row has its number and
    // description disabled; any other row re-enables them, because the form may be reused across
    // records.
    if ( tp.Numero.compareTo( "PROPOSITO" ) ==0 )
    {
      this.numero.setEnabled( false );
      this.descripcion.setEnable( false );
      this.descripcion.setColorDisabled();
    }
    else
    {
      this.numero.setEnabled( true );
      this.descripcion.setEnable( true );
    }
  }

  public
  void itemStateChanged( ItemEvent e )
  {
  }

  public SbTextField getNumero()
  {
    return numero;
  }

  public Integer getResultadosintermediosId()
  {
    return resultadosintermediosId;
  }

  public String getCampoOrden()
  {
    return campoOrden;
  }
}
