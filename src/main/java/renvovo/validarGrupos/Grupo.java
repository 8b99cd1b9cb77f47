/*
 * Holds a group's code and name as two mutable strings, both null until set; the accessors do no
 * checking.
 */
package renvovo.validarGrupos;

public class Grupo {
	
	//variables
	private String strCodigo = null;
	private String strNombre = null;
	
	public String getStrCodigo() {
		return strCodigo;
	}
	
	public void setStrCodigo(String strCodigo) {
		this.strCodigo = strCodigo;
	}
	
	public String getStrNombre() {
		return strNombre;
	}
	
	public void setStrNombre(String strNombre) {
		this.strNombre = strNombre;
	}
	
}
