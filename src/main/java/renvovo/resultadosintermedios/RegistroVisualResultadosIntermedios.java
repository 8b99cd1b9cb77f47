/*
 * One editable row in the intermediate-results grid: a number text field and two memo fields for
 * description and programmed goal, all required and each with a length limit. The constructor
 * builds the fields, runs the setup hooks in order and adds the fields to the panel. setRegistro
 * fills the fields from a database record, and getRegistro builds a new record from them, carrying
 * the row id between the two.
 */
package renvovo.resultadosintermedios;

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

public class RegistroVisualResultadosIntermedios extends SbRegistroVisual implements ItemListener
{
  private SbTextField numero=null;
  private SbCampoMemo descripcion=null;
  private SbCampoMemo metaProgramada=null;
  private Integer resultadosintermediosId=null;
  private String campoOrden=null;

  public RegistroVisualResultadosIntermedios()
  {
    super();

    this.numero=new SbTextField();
    this.numero.setPreferredSize(new Dimension(80,20));
    this.numero.setMensaje("Número");
    this.numero.setLongitudMaxima(10);
    this.numero.setRequerido(true);
    this.descripcion=new SbCampoMemo();
    this.descripcion.setPreferredSize(new Dimension(250,60));
    this.descripcion.setMensaje("Descripción");
    this.descripcion.setLongitudMaxima(400);
    this.descripcion.setRequerido(true);
    this.metaProgramada=new SbCampoMemo();
    this.metaProgramada.setPreferredSize(new Dimension(250,60));
    this.metaProgramada.setMensaje("Meta programada");
    this.metaProgramada.setLongitudMaxima(400);
    this.metaProgramada.setRequerido(true);
    this.cargarDatosIniciales();
    this.addListeners();
    this.addValidaciones();
    this.dibujar();
  }

  protected void cargarDatosIniciales()
  {
  }

  protected void addListeners()
  {
    this.numero.addFocusListener(this);
    this.descripcion.addFocusListener(this);
    this.metaProgramada.addFocusListener(this);
  }

  protected void addValidaciones()
  {
    SbTextField sb=new SbTextField();
    sb.setValor(BloqueResultadosIntermedios.numeroMesesProyecto);
  }


  protected void dibujar()
  {
    this.add(this.numero);
    this.add(this.descripcion);
    this.add(this.metaProgramada);

  }

  /**
   * Skips checks for a new row nobody has edited. Otherwise it stops at the first required field
   * whose value is empty, shows an alert naming it, focuses it and returns false.
   */
  public boolean validar()
  {
    if(!isModificado() && isNuevo())
      return true;

    for(Iterator e=iteratorCampos();e.hasNext();)
    {
      SbCampo val=(SbCampo)e.next();
      if(val.isRequerido() && val.getValor().equals(""))
      {
        JOptionPane.showMessageDialog(null,new StringBuffer("El campo ").append(val.getMensaje()).append(" es requerido.\n").toString(), "Alerta",JOptionPane.ERROR_MESSAGE);
        ((JComponent)val).requestFocus();
        return false;
      }
    }

    return true;

  }

  protected SbRegistroHSQLDB getRegistro()
  {
    RegistroResultadosIntermediosDB tp=new RegistroResultadosIntermediosDB();
    // Number PROPOSITO gets sort key A and every other number gets B, so a query ordered by
    // CAMPOORDEN then NUMERO lists the PROPOSITO row first.
    if (this.numero.getValor().compareTo("PROPOSITO")==0)
      tp.campoOrden="A";
    else
      tp.campoOrden="B";
    tp.Numero=this.numero.getValor();
    tp.Descripcion=this.descripcion.getValor();
    tp.metaprogramada=this.metaProgramada.getValor();
    // The id kept from setRegistro ties the new record to the stored row; it stays null for a row
    // that was never loaded.
    tp.ID=this.resultadosintermediosId;
    return tp;
  }

  protected void setRegistro(SbRegistroHSQLDB registro)
  {
    RegistroResultadosIntermediosDB tp=(RegistroResultadosIntermediosDB)registro;
    this.numero.setValor(tp.Numero);
    this.descripcion.setValor(tp.Descripcion);
    this.metaProgramada.setValor(tp.metaprogramada);
    this.resultadosintermediosId=tp.ID;
    this.campoOrden=tp.campoOrden;
    // The PROPOSITO row locks its number and description, so only its goal stays editable. Any
    // other record re-enables both, undoing a lock left by an earlier PROPOSITO record in this
    // same visual row.
    if (tp.Numero.compareTo("PROPOSITO")==0)
    {
      this.numero.setEnabled(false);
      this.descripcion.setEnable(false);
      this.descripcion.setColorDisabled();
    }
    else
    {
      this.numero.setEnabled(true);
      this.descripcion.setEnable(true);
    }
  }

  public void itemStateChanged(ItemEvent e)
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
