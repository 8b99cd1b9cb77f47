/*
 * A combo box field with a name; only the no-argument constructor calls setAutoComplemento, and
 * the focus and action hooks do nothing.
 */
package widgets;

public class SbComboBox extends SbComboBoxBase 
{
	private String nombreCampo = "";
	private String nombreColumna = "";


    public SbComboBox()
	{
		setAutoComplemento();
	}

	public SbComboBox(Object[]arreglo)
	{
		super(arreglo);	
	}

	public void accionPerdidaFoco() {		
	}

	public void accionGanarFoco() {
	}

	public void ejecutarAccion() {
	}
	
	public String getNombre() {
		return nombreCampo;
	}

	public void setNombre(String nombre) {
		nombreCampo = nombre;
	}

}
