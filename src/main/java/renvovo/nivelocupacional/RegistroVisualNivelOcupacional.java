/*
 * One on-screen row of the level table: a read-only level description, editable counts of linked
 * and contract employees, and a read-only total that focusLost recomputes as the sum of the two
 * counts. setRegistro copies a RegistroNivelocupacionalDB into the fields and into the hidden IDs
 * (level, entity, row), and getRegistro builds a new record from them. The constructor builds the
 * fields, then registers focus listeners and lays the fields out in a single row.
 */
package renvovo.nivelocupacional;

import renvovo.Formulario2004;
import renvovo.MetodosStaticos;

import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbLabel;
import widgets.SbTextField;

public class RegistroVisualNivelOcupacional extends SbRegistroVisual {
  private SbTextField Nivel = new SbTextField();
  private  SbTextField Nempleados;
  private  SbTextField Nvinculados;
  private  SbTextField Ncontratistas;
  private  SbLabel separador;
  private  SbLabel separador1;
  private  SbLabel separador2;
  private Integer entidadId;
  /**
   * Holds the level ID; the Nivel field only shows its description text.
   */
  private Integer nivelID;
  private Integer productoId;
  private Integer ID;

	
  public RegistroVisualNivelOcupacional() 
  {
    Nivel.setPreferredSize(new java.awt.Dimension(400,20));
    Nivel.setMensaje("Nivel");
    Nivel.setRequerido(true);
    Nivel.setEditable(false);
    
    Nvinculados = new SbTextField();
    Nvinculados.setMensaje("No. Empleados vinculados");
    Nvinculados.setPreferredSize(new java.awt.Dimension(60,20));
    // Six digits per field matches the 999999 ceiling enforced on the total in focusLost.
    Nvinculados.setLongitudMaxima(6);
    Nvinculados.setRequerido(true);
    Nvinculados.setHorizontalAlignment(SbTextField.RIGHT);
    Nvinculados.setSoloDigitos(true);
    
    Ncontratistas = new SbTextField();
    Ncontratistas.setMensaje("No. Empleados contratistas");
    Ncontratistas.setPreferredSize(new java.awt.Dimension(60,20));
    Ncontratistas.setLongitudMaxima(6);
    Ncontratistas.setRequerido(true);
    Ncontratistas.setHorizontalAlignment(SbTextField.RIGHT);
    Ncontratistas.setSoloDigitos(true);

    Nempleados = new SbTextField();
    Nempleados.setMensaje("No. total de Empleados");
    Nempleados.setPreferredSize(new java.awt.Dimension(60,20));
    Nempleados.setLongitudMaxima(6);
    Nempleados.setRequerido(true);
    Nempleados.setSoloDigitos(true);
    Nempleados.setHorizontalAlignment(SbTextField.RIGHT);
    // Not editable: its value only comes from setRegistro or from the sum in focusLost.
    Nempleados.setEditable(false);

    separador = new SbLabel(" ");
    separador1 = new SbLabel(" ");
    separador2 = new SbLabel(" ");

    this.setAltura(20);
    cargarDatosIniciales();
    addListeners();
    addValidaciones();
    dibujar();
  }

  protected void cargarDatosIniciales()
  {
    Object[] valdef = {"'NIVELOCUPA'",Formulario2004.getInstitucionId()};
    Object[] subind = {"TIPO_DEFINICION","INSTITUCION_ID"};
  }

  protected void addListeners()
  {
    Nivel.addFocusListener(this);
    Nempleados.addFocusListener(this);
    Nvinculados.addFocusListener(this);
    Ncontratistas.addFocusListener(this);
  }

  protected void addValidaciones()
  {

  }

  protected void dibujar()
  {
    add(Nivel);
    add(separador);
    add(Nvinculados);
    add(separador1);
    add(Ncontratistas);
    add(separador2);
    add(Nempleados);

  }

  public void limpiar()
  {
    super.limpiar();
  }

  public boolean validar()
  {
    SbCampo val;
    // A new row the user never touched passes without its required fields being checked.
    if (!isModificado() && isNuevo())
      return true;

    for (Iterator e=iteratorCampos(); e.hasNext(); )
    {
      val = (SbCampo)e.next();
      // Stops at the first required field that is empty, shows its message and moves focus there.
      if (val.isRequerido() && val.getValor().equals(""))
      {
        JOptionPane.showMessageDialog( null, new StringBuffer("El campo ").append(val.getMensaje()).append(" es requerido.\n").toString() , "Alerta", JOptionPane.ERROR_MESSAGE );
        ((JComponent)val).requestFocus();

        return false;
      }
    }
    return true;
  }

  protected SbRegistroHSQLDB getRegistro()
  {
    RegistroNivelocupacionalDB productoReg = new RegistroNivelocupacionalDB();
    // The level comes from nivelID, not from the text shown in the Nivel field.
    productoReg.Nivel = nivelID;
    productoReg.nVinculados = Nvinculados.getValor();
    productoReg.nContratistas = Ncontratistas.getValor();
    productoReg.Nempleados = Nempleados.getValor();
    productoReg.entidadId = entidadId;
    productoReg.ID = ID;
    return productoReg;
  }

  protected void setRegistro(SbRegistroHSQLDB registro)
  {
    RegistroNivelocupacionalDB productoReg = (RegistroNivelocupacionalDB) registro;
    
    nivelID = productoReg.Nivel;
    if (nivelID != null)
    {
      Object[] campos = {"INSTITUCION_ID","VALOR_DEFINICION_ID"};
      Object[] valores = {Formulario2004.getInstitucionId().toString(),nivelID.toString()};
      String nivelTexto = MetodosStaticos.nombreRegistroBD(campos,valores,"DESCRIPCION_VALOR_DEFINICION","FD_VALORES");
      // When no description is found, the Nivel field keeps whatever text it already had.
      if (nivelTexto != null && nivelTexto.compareTo("")!=0)
        Nivel.setText(nivelTexto);
    }    
    // Null or empty counts are shown as "0", so required-field checks on loaded rows see a value.
    if (productoReg.nVinculados!=null && productoReg.nVinculados.compareTo("")!=0)
    {
      Nvinculados.setValor(productoReg.nVinculados);
    }else
      Nvinculados.setValor("0");
    
    if (productoReg.nContratistas!=null && productoReg.nContratistas.compareTo("")!=0)
    {
      Ncontratistas.setValor(productoReg.nContratistas);
    }else
      Ncontratistas.setValor("0");

    if (productoReg.Nempleados!=null && productoReg.Nempleados.compareTo("")!=0)
    {
      Nempleados.setValor(productoReg.Nempleados);
    }else
      Nempleados.setValor("0");      

    entidadId = productoReg.entidadId;
    ID = productoReg.ID;
  }

  public void setEntidad(Integer entidadId)
  {
    this.entidadId = entidadId;
  }
  public void setNivelID(Integer nivelID)
  {
    this.nivelID = nivelID;
  }

  public void focusLost(FocusEvent evento)
  {  
    // Empty counts become "0" first so the parse below succeeds; non-numeric text throws
    // NumberFormatException, which is caught and leaves the total unchanged.
    if (Nvinculados.getValor().compareTo("")==0)
      Nvinculados.setValor("0");
    if (Ncontratistas.getValor().compareTo("")==0)
      Ncontratistas.setValor("0");

    try
	{
      long limite = 999999;
      // Example: 120 linked plus 30 contract gives "150" in the total; 500000 plus 600000 gives
      // 1100000, over 999999, so both counts reset to 0 and focus returns to the linked field.
      Long totalEmpleados = new Long(Long.parseLong(Nvinculados.getValor())+Long.parseLong(Ncontratistas.getValor()));
      if (totalEmpleados>limite)
      {
		  JOptionPane.showMessageDialog( null, "El número total de empledos no puede ser superior a "+limite , "Alerta", JOptionPane.ERROR_MESSAGE );
		  Nvinculados.setValor("0");
		Ncontratistas.setValor("0");
		Nvinculados.requestFocus();
      }else{
		Nempleados.setValor(totalEmpleados.toString());
      }
    }catch (NumberFormatException e)
    {
    }


    // Rows with a positive level ID are flagged modified on every focus loss so they are saved;
    // rows without a level have their flags cleared so they are not.
    if(nivelID != null && nivelID.intValue() > 0)
	{
      Nvinculados.setModificado(true);
      Ncontratistas.setModificado(true);
    }else{
		Nvinculados.setModificado(false);
		Ncontratistas.setModificado(false);
		Nivel.setModificado(false);
    }
    
    // Called after the flags are set, so the base handler sees the final modified state.
    super.focusLost(evento);
  }
  
}
