/*
 * A check box form field that reports its state as the strings "true" and "false", keeps required,
 * modified and focus flags plus a message and field name, and joins an SbRegistroVisual when one
 * is added as its focus listener. Writes through setValor or limpiar, and item events when the box
 * is registered as an ItemListener, set the modified flag; nothing here clears it.
 */
package widgets;

import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

import ralvoto.SbRegistroVisual;

public class SbCheckBox extends JCheckBox implements SbCampo, ItemListener
{
	private boolean enfocado = false;
	private boolean requerido = false;
    private boolean modificado = false;
	private String mensaje = new String();
	private String nombreCampo = "";
	private String nombreColumna = "";

	/**
	 *
	 * @param texto
	 */
    public SbCheckBox(String texto)
	{
		super(texto);
	}

    public SbCheckBox()
	{
		super();
	}
	/**
	 *
	 * @return boolean
	 */
    public boolean isModificado()
	{
		return modificado;
	}//isModificado
	/**
	 *
	 * @param modificado boolean
	 */
    public void setModificado(boolean modificado)
	{
		this.modificado = modificado;
	}//setModificado

	/**
	 *
	 * @return boolean
	 */
    public boolean isRequerido()
	{
		return requerido;
	}
	/**
	 *
	 * @param requerido boolean
	 */
    public void setRequerido(boolean requerido)
	{
		this.requerido = requerido;
	}//setRequerido

    public String getValor()
    {
      String valor = null;
      if(isSelected()) valor = "true"; else valor = "false";
      return valor;
    }

	/**
	 *
	 * @param valor String
	 */
  public void setValor(String valor)
  {
    // Only the exact string "true" selects the box; any other text, such as "TRUE", deselects it,
    // and a null argument throws NullPointerException.
    if(valor.compareTo("true") == 0)
    {
      setSelected(true);
    }
    else
    {
      setSelected(false);
    }
    // Set even when the selection does not change, so limpiar on an unchecked box still counts as
    // a modification.
    setModificado(true);
  }//setValor

	/**
	 *
	 * @return String
	 */
    public String getMensaje()
	{
		return mensaje;
	}
	/**
	 *
	 * @param valor String
	 */
    public void setMensaje(String valor)
	{
		mensaje = valor;
	}
        /**
         *
         * @param l FocusListener
         */
  public void addFocusListener(FocusListener l)
  {
    // The registry learns of this field before Swing adds the listener.
    if(l instanceof SbRegistroVisual)
    {
      ( (SbRegistroVisual) l).addCampo(this);
    }
    super.addFocusListener(l);
  }//addFocusListener

  public void limpiar()
  {
    setValor("false");
  }

  /**
   *
   * @param valor boolean
   */
  public void setFocoCampo(boolean valor)
  {
    enfocado = valor;
  }//setFocoCampo

  /**
   *
   * @return boolean
   */
  public boolean isFocoCampo()
  {
    return enfocado;
  }

    public void itemStateChanged(ItemEvent e)
    {
      System.out.println("entro itemStateChanged");
      // Selecting or deselecting sets the flag.
      if (e.getStateChange() == ItemEvent.SELECTED ||e.getStateChange() == ItemEvent.DESELECTED)
        setModificado(true);
    }
	public String getNombre() {
		return nombreCampo;
	}

	public void setNombre(String nombre) {
		this.nombreCampo = nombre;
	}

}
