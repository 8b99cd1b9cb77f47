package widgets;

/**
 * Componente Textfield modificado para utilizarlo en los widgets
 * de SB con personalizaciones necesarias para la
 * administración de la información
 *   
 * @see    SbTextFieldBase
 */
public class SbTextField extends SbTextFieldBase {

	/**
	 * Nombre del campo
	 */
	private String nombreCampo="";
	
	private String nombreColumna="";
	
	// ===============================================================
	// Constructores del componente
	// ===============================================================

	/**
	 * Constructor que crea un nuevo objeto SbTextField
	 */
	public SbTextField() {
		super();
	}

	/**
	 * Constructor que crea un nuevo objeto SbTextField a partir de un texto
	 *
	 * @param   text cadena de caracteres inicial
	 */
	public SbTextField(String text) {
		super(text);
	}

	/**
	 * Constructor que crea un nuevo objeto SbTextField a partir del numero
	 * de columnas.
	 *
	 * @param   columns número de columnas del componente
	 */
	public SbTextField(int columns) {
		super(columns);
	}

	/**
	 * Constructor que crea un nuevo objeto SbTextField a partir de un texto
	 * y del número de columnas.
	 *
	 * @param   text cadena de caracteres inicial
	 * @param   columns número de columnas del componente
	 */
	public SbTextField(String text, int columns) {
		super(text, columns);
	}

	// ===============================================================
	// Metodos del componente SbTextField
	// ===============================================================

    /**
     * Metodo que define las acciones que ejecutará el componente al
     * perder el foco.
     *
     */
	public void accionPerdidaFoco() { 
    }

    /**
     * Metodo que define las acciones que ejecutará el componente al
     * ganar el foco.
     *
     */
	public void accionGanarFoco() {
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
}// SbTextField
