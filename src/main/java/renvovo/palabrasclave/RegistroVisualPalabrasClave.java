/*
 * A one-row form for a single keyword, using a required text field of at most 50 characters with a
 * word-count validation. The constructor sets up the field, then runs the setup hooks in order;
 * the last one adds the field to the panel. getRegistro and setRegistro copy the keyword and row
 * ID between this form and a RegistroPalabrasClaveDB.
 */
package renvovo.palabrasclave;

import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbTextField;
import widgets.SbValidaciones;

public class RegistroVisualPalabrasClave extends SbRegistroVisual {
 private SbTextField palabras  = new SbTextField();

  /**
   * Row ID kept from setRegistro so that getRegistro returns the same ID. It stays null for a row
   * that was never loaded.
   */
  private Integer palabraClaveId;

  public RegistroVisualPalabrasClave(){
    palabras.setMensaje("Palabra");
    palabras.setPreferredSize(new Dimension(200,20));
    palabras.setRequerido(true);
    palabras.setLongitudMaxima(50);
    setAltura(22);

    cargarDatosIniciales();
    addListeners();
    addValidaciones();
    dibujar();
  }

  protected void cargarDatosIniciales(){
  }

  protected void addListeners(){
   palabras.addFocusListener(this);
  }

  protected void addValidaciones(){
    palabras.addValidacion(SbValidaciones.VALIDARNUMPALABRAS);
  }

  protected void dibujar(){
    this.add(palabras);
  }

  public boolean validar(){
    // Only rows that were edited or already exist are checked, so a new, untouched row passes. The
    // first required field found empty gets the focus and stops validation.
    if(isModificado() || !isNuevo()){
      SbCampo val;
      Iterator e = iteratorCampos();
      while(e.hasNext()){
        val = (SbCampo) e.next();
        if(val.isRequerido() && val.getValor().equals("")){
          JOptionPane.showMessageDialog(null,new StringBuffer("El campo ").
                                        append(val.getMensaje()).append(
              " es requerido.\n").toString(),"Alerta",
                                               JOptionPane.ERROR_MESSAGE);
          ( (JComponent) val).requestFocus();
          return false;
        }
      }
    }
    return true;
  }

  public void limpiar(){
    super.limpiar();
  }

  protected SbRegistroHSQLDB getRegistro(){
    // The new record's constructor already sets the current project ID, so only the keyword and ID
    // are copied here.
    RegistroPalabrasClaveDB pl = new RegistroPalabrasClaveDB();
    pl.palabras = palabras.getValor();
    pl.ID = palabraClaveId;
    return pl;
  }

  protected void setRegistro(SbRegistroHSQLDB pr){
    RegistroPalabrasClaveDB proyecto =(RegistroPalabrasClaveDB) pr;
    palabras.setValor(proyecto.palabras);
    palabraClaveId = proyecto.ID;
  }

  public SbTextField getPalabras(){
   return palabras;
  }

  public void setPalabras(SbTextField palabras){
   this.palabras = palabras;
  }
}
