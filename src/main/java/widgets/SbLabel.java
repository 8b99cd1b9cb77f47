/*
 * Adapts a Swing label to the SbCampo field contract. Its value is the displayed text, and
 * clearing sets that text to an empty string. The required, modified and message operations do
 * nothing and report false or null. Only a focus flag and a name are kept.
 */
package widgets;

import javax.swing.Icon;
import javax.swing.JLabel;

public class SbLabel extends JLabel implements SbCampo{
	private boolean enfocado = false;
	private String nombreCampo="";
	private String nombreColumna="";
	
	public SbLabel(String texto){
		super(texto);
	}

	public SbLabel(String texto, int align){
		super(texto,align);
	}
	
	public SbLabel(Icon icono) {
		super(icono);
	}

	public SbLabel() {
		super();
	}

	public void setRequerido(boolean req) {
	}

	public boolean isRequerido() {
		return false;
	}

	public void setModificado(boolean req) {
	}

	public boolean isModificado() {
		return false;
	}

	/**
	 * Reads the label's current displayed text, so setValor changes what the label shows on
	 * screen.
	 */
	public String getValor() {
		return getText();
	}

	public void setValor(String valor) {
		setText(valor);
	}

	public String getMensaje() {
		return null;
	}

	public void setMensaje(String mensaje) {
	}

	public void limpiar() {
		setValor("");
	}

	/**
	 * Only records the flag for isFocoCampo; it does not request keyboard focus from Swing.
	 */
	public void setFocoCampo(boolean valor) {
		enfocado = valor;
	}

	public boolean isFocoCampo() {
		return enfocado;
	}
	/**
	 * @return nombreCampo
	 */
	public String getNombre() {
		return nombreCampo;
	}
	/**
	 * @param nombre el nombreCampo a establecer
	 */
	public void setNombre(String nombre) {
		nombreCampo = nombre;
	}
}
