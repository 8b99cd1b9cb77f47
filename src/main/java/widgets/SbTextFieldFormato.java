package widgets;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Numeric text field that shows values through a DecimalFormat. getValor returns them without
 * grouping and with '.' as the decimal separator.
 */
public class SbTextFieldFormato extends SbTextFieldBase
{

	private DecimalFormat fomateador 	= 	null;
	private DecimalFormatSymbols 	symbols		=	null;
	private String					nombreCampo = "";
	
	
	
	
	/**
	 * Constructor por defecto, aplica para dato como enteros,
	 * usa por defecto los caracteres , para la separación de miles y 
	 * el . para la representar los decimales
	 */
	public SbTextFieldFormato()
	{
		super();
		// Integer format, so 1234567 shows as "1,234,567". Fractions are rounded away, so 1234.6
		// shows as "1,235".
		crearFormateador("###,###", ',', '.');

	}
	
	
	
	/**
	 * Constructor.Caso 2
	 * @param columnas --> columns dimention for set in JtextField
	 * @param formato --> Format especification
	 * @param miles --> Th separation in thousands / miles
	 * @param decimales --> decimals separation
	 */
	public SbTextFieldFormato(int columnas, String formato, char miles, char decimales)
	{
		super(columnas);
		crearFormateador(formato, miles, decimales);

	}



	/**
	 * Constructor Caso 3
	 * @param formato
	 * @param miles
	 * @param decimales
	 */
	public SbTextFieldFormato(String formato, char miles, char decimales)
	{
		super();
		crearFormateador(formato, miles, decimales);

	}
	
	
	
	
	/**
	 * Constructor Caso 4
	 * @param texto
	 */
	public SbTextFieldFormato(String texto)
	{
		super(texto);
		crearFormateador("###,###", ',', '.');
	}
	
	
	
	/**
	 * Constructor Caso 5
	 * @param columnas
	 */
	public SbTextFieldFormato(int columnas)
	{
		super(columnas);
		crearFormateador("###,###", ',', '.');
	}
	
	
	
	/**
	 * Constructor Caso 6
	 * @param texto
	 * @param columnas
	 */
	public SbTextFieldFormato(String texto, int columnas)
	{
		super(texto,columnas);
		crearFormateador("###,###", ',', '.');
	}





	/**
	 * Crea el formateador con el formato y los separadores de miles y decimales dados
	 */
	private void crearFormateador(String formato, char miles, char decimales)
	{
		// In the pattern, ',' and '.' keep their fixed DecimalFormat meaning. miles and decimales
		// only change the characters written in the output.
		this.fomateador = new DecimalFormat(formato);
		
		// Starts from the default locale symbols and overrides only the two separators.
		this.symbols	= new DecimalFormatSymbols();
		this.symbols.setGroupingSeparator(miles);
		this.symbols.setDecimalSeparator(decimales);
		this.fomateador.setDecimalFormatSymbols(symbols);
	}
	
	
	public void accionPerdidaFoco() 
	{
		
	}





	public void accionGanarFoco() 
	{
		
	}
	
	
	
	
	public String getValor()
	{
		// Removes every grouping character. With '.' grouping and ',' decimal, "1.234,5" becomes
		// "1234.5".
		String valor = super.getValor().replace(String.valueOf(this.symbols.getGroupingSeparator()), "");
		return valor.replace(this.symbols.getDecimalSeparator(), '.');
	}
	
	
	
	public void setValor(String v)
	{
		Double temp   = null; 
		
		// Null or empty text goes straight to the base class without formatting.
		if(v!=null && v.compareTo("")!=0)
		{
		
			try
			{
				// Only commas are stripped before parsing, whatever grouping separator is
				// configured. "1,234.5" parses as 1234.5.
				temp = new Double(v.replaceAll(",", ""));
			} catch (NumberFormatException e)
			{
				// Text that cannot be parsed is shown as a formatted zero, "0" with the default
				// pattern.
				temp  = new Double("0");
				System.out.println("Error en SbTextFielFromato [86] - Controlado");
			}
		
			// Goes through the base setValor, so a value set from code leaves the field
			// unmodified.
			super.setValor(this.fomateador.format(temp));
			
		}else
		{
			super.setValor(v);
		}
	}
	
	
	public void setNombre(String nombre)
	{
		this.nombreCampo = nombre;
	}
	
	
	public String getNombre()
	{
		return this.nombreCampo;
	}
	
}
