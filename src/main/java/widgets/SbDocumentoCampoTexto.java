package widgets;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Documento que permite filtrar y limitar la informacion antes de que sea
 * colocada en el documento.
 * 
 */
public class SbDocumentoCampoTexto extends PlainDocument {

	/** Int para establecer un limite de longitud maxima para los campos*/
	private int iMaxLength = 0;

	/** Se establece el grupo de solo numeros para que solo se acepten 
	 *  campos numericos*/
	private boolean soloNumero = false;

	/** Se establece el grupo de solo lera para que solo se acepten 
	 *  campos de lera*/
	private boolean soloLetras = false;

	/** Se establece el grupo de porcentajes para que solo se acepten 
	 * campos de numeros y punto*/
	private boolean soloProcentaje = false;

	/** Se establece el grupo de coma , para que solo se acepten 
	 *  campos de numeros y comas*/
	private boolean permiteComas = false;

	/** Se establece el grupo de coma y punto, para que solo se acepten 
	 *  campos de numeros y comas y puntos*/
	private boolean permitePuntosComas = false;

	/** Se establece el grupo de - negativo*/
	private boolean permiteNegativo = false;
	
	// Se establece el grupo de fechas: numeros y /
	private boolean formatoFechas = false;

	// Posicion del documento donde se inserta la cadena que se valida
	private int offsetInsercion = 0;

	/**
	 * Metodo para colocar un texto filtrado en el documento
	 * 
	 * @param offset
	 *            posicion donde se inserta la cadena de texto
	 * @param str
	 *            String con la cadena de texto
	 * @param attr
	 *            Atributos que se asignan a una cadena de texto de clase
	 *            <code> AttributeSet </code>
	 *             interfaz para los conjuntos de atributos
	 *            
	 */
	public void insertString(int offset, String str, AttributeSet attr)
			throws BadLocationException {
		if (str == null) {
			return;
		}
		// The filters read this to tell whether a character would land at document position 0.
		offsetInsercion = offset;
		// A limit of zero or less means no length limit.
		if (iMaxLength <= 0) {
			str=validaciones(str);
			super.insertString(offset, str, attr);
			return;
		}
		// Example: with limit 5 and 3 characters present, inserting "a1b" gives 6 > 5, so nothing
		// is inserted, even if filtering would have removed characters.
		int ilen = (getLength() + str.length());
		if (ilen <= iMaxLength) {
			str=validaciones(str);
			super.insertString(offset, str, attr);
		}
	}

	/**
	 * Metodo para realizar las validaciones configuradas sobre una cadena
	 * 
	 * @param str Cadena de caracteres a validar
	 * @return Filtro de cadena de caracteres
	 *        
	 */
	private String validaciones(String str) {
		// Every enabled filter runs on the original str, not on the previous result. Only the last
		// enabled filter in this order decides what is returned.
		String resultadoFinal = new String(str);
		if (soloNumero) {
			resultadoFinal = soloNumeros(str);
		}
		if (soloLetras) {
			resultadoFinal = soloLetras(str);
		}
		if (soloProcentaje) {
			resultadoFinal = soloPorcentajes(str);
		}
		if (permiteComas) {
			resultadoFinal = permiteComas(str);
		}
		if (permitePuntosComas) {
			resultadoFinal = permitePuntoComas(str);
		}
		
		if (formatoFechas) {
			resultadoFinal = formatoFechas(str);
		}
		
		return resultadoFinal;
	}

	/**
	 * Metodo para validar solo numeros 
	 * 
	 * @param str Cadena de caracteres a validar
	 * @return cadena de caracteres solo numeros
	 *        
	 */
	private String soloNumeros(String str) {
		String resultadoFinal = new String(str);
		char[] upper = str.toCharArray();
		char[] caracteresValidados = new char[(upper.length)];
		int subIndice=0;
		for (int i = 0; i < upper.length; i++) {
			if (Character.isDigit(upper[i])) {
				caracteresValidados[subIndice++] = upper[i];
			}
		}
		resultadoFinal = new String(caracteresValidados);
		return resultadoFinal.trim();
	}

	/**
	 * Metodo para validar solo porcentajes 
	 * 
	 * @param str Cadena de caracteres a validar
	 * @return Filtro de cadena de caracteres solo porcentajes
	 *        
	 */
	private String soloPorcentajes(String str) {
		
		String resultadoFinal = new String(str);
		char[] upper = str.toCharArray();
		char[] caracteresValidados = new char[(upper.length)];
		int subIndice=0;
		
		for (int i = 0; i < upper.length; i++) {
			// '-' is accepted only when it would become the first character of the whole document.
			// For example, at offset 0, "-5.5" passes whole; at offset 2, its '-' is dropped.
			if (isPermiteNegativo() && offsetInsercion + i == 0) {
				if(Character.isDigit(upper[i]) || upper[i] == '.' || upper[i] == '-' ) {
					caracteresValidados[subIndice++] = upper[i];
				}
			} else {
				if(Character.isDigit(upper[i]) || upper[i] == '.' ) {
					caracteresValidados[subIndice++] = upper[i];
				}
			}
		}
		resultadoFinal = new String(caracteresValidados);
		
		return resultadoFinal.trim(); // quita los caracteres sobrantes del final
	}

	/**
	 * Metodo para permitir comas
	 * 
	 * @param str Cadena de caracteres a validar
	 * @return Filtro de cadena de caracteres que permita comas
	 *        
	 */
	private String permiteComas(String str) {
		
		String resultadoFinal = new String(str);
		char[] upper = str.toCharArray();
		char[] caracteresValidados = new char[(upper.length)];
		int subIndice=0;
		
		for (int i = 0; i < upper.length; i++) {
			if (isPermiteNegativo() && offsetInsercion + i == 0) {
				if (Character.isDigit(upper[i]) || upper[i] == ',' || upper[i] == '-' ) {
					caracteresValidados[subIndice++] = upper[i];
				}
			} else {
				if( Character.isDigit(upper[i]) || upper[i] == ',' ) {
					caracteresValidados[subIndice++] = upper[i];
				}
			}
		}
		resultadoFinal = new String(caracteresValidados);
		
		return resultadoFinal.trim();
	}
	
	// Permite solo numeros y / para fechas
	private String formatoFechas(String str) {
		
		String resultadoFinal = new String(str);
		char[] upper = str.toCharArray();
		char[] caracteresValidados = new char[(upper.length)];
		int subIndice=0;
		
		for (int i = 0; i < upper.length; i++) {
			if (isPermiteNegativo() && i == 0) {
				if (Character.isDigit(upper[i]) || upper[i]== '/' || upper[i] == '-' ) {
					caracteresValidados[subIndice++] = upper[i];
				}
			} else {
				if( Character.isDigit(upper[i])|| upper[i]== '/') {
					caracteresValidados[subIndice++] = upper[i];
				}
			}
		}
		resultadoFinal = new String(caracteresValidados);
		
		return resultadoFinal.trim();
	}
	

	/**
	 * Metodo para permitir puntos y comas
	 * 
	 * @param str Cadena de caracteres a validar
	 * @return Filtro de cadena de caracteres que permita puntos y comas
	 *        
	 */
	private String permitePuntoComas(String str) {
		
		String resultadoFinal = new String(str);
		char[] upper = str.toCharArray();
		char[] caracteresValidados = new char[(upper.length)];
		int subIndice=0;
		
		for (int i = 0; i < upper.length; i++) {
			if (isPermiteNegativo() && offsetInsercion + i == 0) {
				if( Character.isDigit(upper[i]) || 
					upper[i]==','   	|| 
					upper[i]=='.'      || 
					upper[i]=='-' ) {
						caracteresValidados[subIndice++] = upper[i];
				}
			} else {
				if( Character.isDigit(upper[i]) || 
					upper[i]==','       || 
					upper[i]=='.' ) {
						caracteresValidados[subIndice++] = upper[i];
				}
			}
		}
		resultadoFinal = new String(caracteresValidados);
		
		return resultadoFinal.trim();
	}

	/**
	 * Metodo para validar solo letras
	 * 
	 * @param str Cadena de caracteres a validar
	 * @return Filtro de cadena de caracteres sin digitos
	 *        
	 */
	private String soloLetras(String str) {
		
		String resultadoFinal = new String();
		char[] upper = str.toCharArray();
		char[] caracteresValidados = new char[(upper.length)];
		int subIndice=0;
		
		for (int i = 0; i < upper.length; i++) {
			if (! ( Character.isDigit( upper[i] ) ) ) {
				caracteresValidados[subIndice++] = upper[i];
			}
		}
		// Only the first subIndice characters are copied, so no trim is needed, and spaces are
		// kept.
		resultadoFinal = new String(caracteresValidados, 0, subIndice);
		
		return resultadoFinal;
	}

	/**
	 * Metodo para obtener valor de la longitud maxima del objeto
	 * 
	 * @return iMaxLength que contiene un valor para el valor maximo
	 *      
	 */
	public int getMaximaLongitud() {
		return iMaxLength;
	}

	/**
	 * Metodo para espeficicar la longitud maxima del objeto
	 * 
	 * @param maxLength valor de la longitud maxima a espeficicar
	 *     
	 */
	public void setMaximaLongitud(int maxLength) {
		iMaxLength = maxLength;
	}

	/**
	 * Metodo para obtener el grupo que acepta solo letras
	 * 
	 * @return soloLetras valor de solo lera
	 *     
	 */
	public boolean isSoloLetras() {
		return soloLetras;
	}

	/**
	 * Metodo para establecer el grupo de solo letra
	 * 
	 * @param soloLetras valor de solo leras
	 *     
	 */
	public void setSoloLetras(boolean soloLetras) {
		this.soloLetras = soloLetras;
	}

	/**
	 * Metodo para obtener el grupo que acepta solo numeros
	 * 
	 * @return soloNumero valor de solo numero
	 *     
	 */
	public boolean isSoloNumero() {
		return soloNumero;
	}

	/**
	 * Metodo para establecer el grupo de solo numero
	 * 
	 * @param soloNumero valor del grupo solo numero
	 *     
	 */
	public void setSoloNumero(boolean soloNumero) {
		this.soloNumero = soloNumero;
	}

	/**
	 * Metodo para acerca del grupo de soloPorcentaje
	 * 
	 * @return soloProcentaje valor del grupo
	 *     
	 */
	public boolean isSoloPorcentaje() {
		return soloProcentaje;
	}

	/**
	 * Metodo para establecer el grupo de soloPorcentaje
	 * 
	 * @param soloNumero valor del grupo
	 *     
	 */
	public void setSoloPorcentaje(boolean soloNumero) {
		this.soloProcentaje = soloNumero;
	}

	/**
	 * Metodo para establecer el grupo de permiteComas
	 * 
	 * @param soloNumero valor del grupo
	 *     
	 */
	public void setPermiteComas(boolean soloNumero) {
		this.permiteComas = soloNumero;
	}

	/**
	 * Metodo para establecer el grupo de permitePuntosComas
	 * 
	 * @param soloNumero valor del grupo
	 *     
	 */
	public void setPermitePuntosComas(boolean soloNumero) {
		this.permitePuntosComas = soloNumero;
	}

	/**
	 * Metodo para obtener el grupo que acepta solo negativos
	 * 
	 * @return permiteNegativo valor de solo negativo
	 *     
	 */
	public boolean isPermiteNegativo() {
		return permiteNegativo;
	}

	/**
	 * Metodo para establecer el grupo de permite negativo
	 * 
	 * @param permiteNegativo valor del grupo de permite negativo
	 *     
	 */
	public void setPermiteNegativo(boolean permiteNegativo) {
		this.permiteNegativo = permiteNegativo;
	}
	
	/**
	 * Metodo para establecer el grupo de formato de fechas
	 * 
	 */
	public void setFomatoFechas(boolean formatoFechas) {
		this.formatoFechas = formatoFechas;
	}
}
