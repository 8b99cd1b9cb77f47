/*
 * Represents one editable row of the groups table, made of a code field, a name field and a
 * "final" checkbox. The constructor configures the widgets first and then runs the load, listener,
 * validation and drawing hooks in that order, because those hooks use the fields. getRegistro and
 * setRegistro convert between the widgets and a RegistroGrupoDB. They translate the checkbox
 * between "true"/"false" and "S"/"N" and carry the entity id and record ID, which the row does not
 * display.
 */
package renvovo.grupo;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbCheckBox;
import widgets.SbTextField;

/*************************************
 * Registro Visual del grupo
 *
 ************************************/


public class RegistroVisualGrupos extends SbRegistroVisual implements ItemListener
{
    private SbTextField TCodigo_grupo;
    private SbTextField Tnombre_grupo;
    private SbCheckBox finnal = null;
    /**
     * Not shown in the row; it is set by setEntidad or setRegistro and copied into every record
     * built.
     */
    private Integer entidadId;
    private Integer productoId;
    /**
     * Null until a stored record is loaded, so records built from a fresh row carry a null ID.
     */
    private Integer ID = null;

    public RegistroVisualGrupos()
    {
	TCodigo_grupo = new SbTextField();
	TCodigo_grupo.setPreferredSize(new Dimension(240,20));
	TCodigo_grupo.setMensaje("C\u00f3digo del Grupo");
	TCodigo_grupo.setLongitudMaxima(20);
	TCodigo_grupo.setRequerido(true);

	Tnombre_grupo = new SbTextField();
	Tnombre_grupo.setMensaje("Nombre del Grupo");
	Tnombre_grupo.setPreferredSize(new Dimension(300,20));
	Tnombre_grupo.setLongitudMaxima(100);
	Tnombre_grupo.setRequerido(true);

	finnal = new SbCheckBox();
	finnal.setValor("false");
	finnal.setMensaje("Final");
	setAltura(20);

	cargarDatosIniciales();
	addListeners();	
	addValidaciones();
	dibujar();

    }


    protected void cargarDatosIniciales() {}
    
    protected void addListeners()
    {
	TCodigo_grupo.addFocusListener(this);
	Tnombre_grupo.addFocusListener(this);
	finnal.addItemListener(this);
    }


    protected void addValidaciones() {}


    protected void dibujar()
    {
	
	add(TCodigo_grupo);
	add(Tnombre_grupo);
	add(finnal);

    }

    public boolean validar()
    {
	// A new row that nobody has touched passes without checks, so blank rows are not reported.
	if(!isModificado() && isNuevo()) return true;
	Iterator e = iteratorCampos();
	SbCampo val;

	while(e.hasNext()) {
	    val = (SbCampo)e.next();

	    // Only the first empty required field is reported: focus moves to it and checking stops.
	    if(val.isRequerido() && val.getValor().equals("")) {

		JOptionPane.showMessageDialog(null,
					      "El campo " + val.getMensaje() + " es requerido.\n",
					      "Alerta",
					      JOptionPane.ERROR_MESSAGE);

		((JComponent)val).requestFocus();

		return false;
	    }
	}

	return true;
    }


    protected SbRegistroHSQLDB getRegistro()
    {

	RegistroGrupoDB productoReg = new RegistroGrupoDB();
	productoReg.nombre_grupo = Tnombre_grupo.getText();
	productoReg.codigo_grupo = TCodigo_grupo.getValor();
	productoReg.entidadId = entidadId;
	  
	// Any checkbox value other than exactly "true" is stored as N.
	if((finnal.getValor()).compareTo("true") == 0)
	    productoReg.finnal = "S";
	else productoReg.finnal = "N";

	productoReg.ID = ID;
	
	return productoReg;

    }

    
    protected void setRegistro(SbRegistroHSQLDB registro)
    {
	RegistroGrupoDB productoReg = (RegistroGrupoDB)registro;
	
	Tnombre_grupo.setText(productoReg.nombre_grupo);
	TCodigo_grupo.setValor(productoReg.codigo_grupo);
	
	entidadId = productoReg.entidadId;
	// Any stored value other than exactly "S" shows as unchecked.
	if(productoReg.finnal.compareTo("S") == 0) finnal.setValor("true");
	else finnal.setValor("false");

	ID = productoReg.ID;

    }


    public void setEntidad(Integer ent)
    {
      entidadId = ent;
    }

  
 public void itemStateChanged(ItemEvent evento)
 {

   // A checkbox toggle marks the name field as modified and moves focus to it.
   Tnombre_grupo.setModificado(true);
   Tnombre_grupo.requestFocus();

 }

  public void limpiarCargar()
  {
    // The checkbox is reset to unchecked and unmodified before the inherited clearing runs.
    finnal.setValor("false");
    finnal.setModificado(false);
    super.limpiarCargar();
  }



}
