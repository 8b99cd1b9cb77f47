/*
 * Swing toggle-button model that lets each button carry a string id, a free attached string and an
 * integer id, through plain getters and setters with no checks.
 */
package widgets;

import javax.swing.JToggleButton;

public class SbToggleButtonModel extends JToggleButton.ToggleButtonModel
{


	//Identificador del boton
	private String Id=null;

	
	//Campo extra para guardar un valor
	private String valorAnexo= null;
	/**
	 * Stays 0 unless setIdBoton is called; the button constructors never set it.
	 */
	private int idBoton=0;	


	
	public void setID(String Id)
	{
		this.Id = Id;
	}
	public String getId()
	{
		return this.Id;
	}
	
	public void setValorAnexo(String valorAnexo)
	{
		this.valorAnexo = valorAnexo;
	}
	public String getValorAnexo()
	{
		return this.valorAnexo;
	}
	

	public int getIdBoton()
	{
		return idBoton;
	}

	public void setIdBoton(int idBoton)
	{
		this.idBoton = idBoton;
	}
	
	
	
}
