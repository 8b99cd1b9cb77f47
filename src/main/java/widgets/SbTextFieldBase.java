package widgets;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import ralvoto.SbRegistroVisual;

/**
 * Text field whose document is always replaced by an SbDocumentoCampoTexto at construction, so
 * input filtering comes from that document. Validations run when focus is lost for good, and any
 * edit sets the modified flag.
 */
public abstract class SbTextFieldBase extends JTextField implements SbCampo, FocusListener, 
DocumentListener
{
	
	/**
	 * Only changed through setFocoCampo. focusGained and focusLost in this class leave it as it
	 * is.
	 */
	private boolean enfocado = false;
	private SbValidaciones sbvalidaciones;

		
	/*Representa que el campo es requerido*/
	private boolean requerido  = false;
	/*Representar la modificacion del valor*/
	private boolean modificado = false;
	/*Representa un mensaje para ayuda del campo*/
	private String  mensaje    = null;
	private SbDocumentoCampoTexto documento;
	
	
	/**
	 * Stored and returned as is. Nothing in this class reads it.
	 */
	private int numeroFoco = 0;
	
	

	
	
	/**
	 * Constructor default
	 */
	public SbTextFieldBase()
	{
		super();
		this.sbInit();
	}
	

	/**
	 * Constructor Secundario con texto
	 * @param texto --> texto para el campo
	 */
	public SbTextFieldBase(String texto)
	{
		super(texto);
		this.sbInit();
	}
	
	
	/**
	 * Constructor Secundario con columnas
	 * @param columnas --> columnas para el campo
	 */

	public SbTextFieldBase(int columnas)
	{
		super(columnas);
		this.sbInit();
	}
	
	
	/**
	 * Constructor Secundario con texto y columnas
	 * @param texto --> texto para el campo
	 * @param columnas --> columnas para el campo
	 */
	
	public SbTextFieldBase(String texto, int columnas)
	{
		super(texto,columnas);
		this.sbInit();
	}
	
	
	
	
	
	/***************************************************************************
	 * Construcción base del objeto
	 */

	private void sbInit()
	{
		// Runs from every constructor after the JTextField constructor has set any initial text.
		this.sbvalidaciones = new SbValidaciones(this);
		// Saved because setDocument swaps in a new, empty model, which would drop text passed to
		// the constructor.
		String textoInicial = this.getText();
		this.documento		= new SbDocumentoCampoTexto();
		this.setDocument(documento);
		// The text is restored before the document listener is attached, so the initial text does
		// not mark the field as modified.
		this.setText(textoInicial);
		this.getDocument().addDocumentListener(this);
		// Goes through the overridden addFocusListener below.
		this.addFocusListener(this);
	}
	
	
	
	/**************************************************************************
	 * COMENTARIO: Metodos para representar si el campo es requerido  
	 * Cambia de color cuando el campo se hace requerido
	 **************************************************************************/
	 
	
	/**
	 * Caso 1. --> valor del campo requerido
	 */
	public boolean isRequerido()
	{
		return this.requerido;
	}
	
	
	
	/**
	 * Caso 2. --> Establecer el campo como requerido o no.
	 * Si es requerido su color de fondo es COLORREQUERIDO,
	 * si no, es COLORNORMAL
	 * @param requerido
	 */
	
	public void setRequerido(boolean requerido)
	{
		this.requerido = requerido;
		// The background always follows the flag, so calling this again re-applies the colour.
		if(requerido== true)
		{
			this.setBackground(COLORREQUERIDO);
		}else
		{
			this.setBackground(COLORNORMAL);
		}
	}
	
	


/**************************************************************************
 * COMENTARIO: Metodos para representar la modificación del 
 * Valor en el campo de texto   
 **************************************************************************/
	
	
	/**
	 * Caso 1. --> Establece el valor modificado = [true|false]
	 * @param valor
	 */

	public void setModificado(boolean valor)
	{
		this.modificado = valor;
	}
	


	
	/**
	 * Caso 2. --> verificar si el valor del campo ha sido modificado
	 * @return
	 */
	public boolean isModificado()
	{
		return this.modificado;
	}
	





/**************************************************************************
 * COMENTARIO: Metodos para representar el valor del campo
 * de texto   
 **************************************************************************/
	
	
	/**
	 * Caso1. --> Obtener el valor del campo de Texto
	 */
	public String getValor()
	{
		return this.getText();
	}
	
	
	
	/**
	 * Caso 2. --> Establecer el valor del campo de texto
	 * @param v
	 */
	public void setValor(String v)
	{
		// setText fires remove and insert events that set modificado to true. The reset must come
		// after it.
		this.setText(v);
		//un valor establecido por codigo no cuenta como modificacion
		this.setModificado(false);
	}
	
	
	
	/**
	 * Caso 3. --> Establecer un campo en blanco para
	 * que limpie lo cambios 
	 */
	public void limpiar()
	{
		this.setValor("");
	}
	
	
	
	/**************************************************************************
	 * COMENTARIO: Metodo para mostrar un mensaje para la ayuda o para que se 
	 * requiere el campo, se coloca en el tooltiptext  
	 **************************************************************************/

	
	
	/**
	 * Caso 1. --> Establecer el tooltiptext como Mensaje.
	 */
	
	public void setMensaje(String mensaje)
	{
		this.mensaje = mensaje;
		this.setToolTipText(this.mensaje);
	}
	
	
	
	/**
	 * Caso 2. --> obtener el texto mensaje
	 * @return
	 */
	public String getMensaje()
	{
		return this.mensaje;
	}
	
	
		
	
	/**************************************************************************
	 * COMENTARIO: Metodos para realizar validaciones en el campo
	 * por medio de una Clase SbValidaciones   
	 **************************************************************************/
	
	
	
	/**
	 * Caso 1. --> Agregar validaciones al campo
	 * @param validacion
	 */

	public void addValidacion(int validacion)
	{
		this.sbvalidaciones.addValidacion(validacion);
		
	}
	
	
	/**
	 * Caso 2. --> validaciones de campo sobrecargado,
	 * recibe ademas los campos relacionados con la validacion
	 * @param validacion
	 * @param camposRq
	 */
	
	public void addValidacion(int validacion, SbCampo[] camposRq)
	{
		this.sbvalidaciones.addValidacion(validacion, camposRq);
	}
	
	
	/**
	 * Caso 3. --> Eliminar Validaciones
	 * @param validacion
	 */
	public void removeValidacion(int validacion)
	{
		this.sbvalidaciones.removeValidacion(validacion);
	}

	
	

	/**************************************************************************
	 * COMENTARIO: Metodos para realizar filtrados en el campo
	 * por medio de una Clase SbDocumentoCampoTexto   
	 **************************************************************************/
	public SbDocumentoCampoTexto getDocumento()
	{
		return this.documento;
	}
	
	public void setDocumento(SbDocumentoCampoTexto documento)
	{
		this.documento = documento;
	}
	
	public void setLongitudMaxima(int longitud)
	{
		// Acts on whatever document documento currently refers to.
		this.getDocumento().setMaximaLongitud(longitud);
	}

	
	
	/**
	 * Caso 1. --> para filtrar solo digitos
	 * @param estado
	 */

	public void setSoloDigitos(boolean estado)
	{
		this.getDocumento().setSoloNumero(estado);
	}

	
	/**
	 * Caso 2. --> para filtrar solo porcentajes
	 * @param estado
	 */
	
	public void setSoloProcentaje(boolean estado)
	{
		this.getDocumento().setSoloPorcentaje(estado);
	}

	public void setPermiteComas(boolean estado)
	{
		this.getDocumento().setPermiteComas(estado);
	}


	public void setPermitePuntosComas(boolean estado) 
	{
		this.getDocumento().setPermitePuntosComas(estado);
	}

	public void setFormatoFechas(boolean estado) 
	{
		
		this.getDocumento().setFomatoFechas(estado);
		
	}

	
	public void setPermiteNegativo(boolean estado) 
	{
		this.getDocumento().setPermiteNegativo(estado);
		
	}

	public void setSoloCaracteres(boolean estado) 
	{
		
		this.getDocumento().setSoloLetras(estado);
		
	}
	
	


	
	
	/**************************************************************************
	 * COMENTARIO: Metodos de DocumentListener, cualquier cambio en el
	 * documento marca el campo como modificado
	 **************************************************************************/
	public void changedUpdate(DocumentEvent evento)
	{
		// Attribute changes also land here, so any document event counts as a modification,
		// including setText from code.
		this.setModificado(true);
		
	}


	public void insertUpdate(DocumentEvent evento) 
	{
		this.setModificado(true);
		
	}


	public void removeUpdate(DocumentEvent evento) 
	{
		this.setModificado(true);
		
	}
	
	
	

	
	/**************************************************************************
	 * COMENTARIO: Metodo para devolver el foco y perdida del foco en el campo
	 *  de Texto   
	 **************************************************************************/
	public void focusGained(FocusEvent e) 
	{
		this.accionGanarFoco();
		
	}

	
	public void focusLost(FocusEvent e)
	{
		// Temporary losses, such as switching windows, are ignored. Validation and
		// accionPerdidaFoco run only when focus moves away for good, and validation always runs
		// first.
		if(!e.isTemporary())
		{
			this.sbvalidaciones.evaluar();
			this.accionPerdidaFoco();
		}
	
	}
	
	
	/**************************************************************************
	 * COMENTARIO: Agrega un FocusListener; si es un SbRegistroVisual
	 * tambien registra el campo en el
	 **************************************************************************/
	public void addFocusListener(FocusListener l)
	{
		// addCampo is called on every call with such a listener, before it is registered with the
		// component.
		if(l instanceof SbRegistroVisual)
		{
			((SbRegistroVisual)l).addCampo(this);
		}
		super.addFocusListener(l);
	}
	
	
	
	
	/**************************************************************************
	 * COMENTARIO: Metodos Abstractos para los eventos de ganar y perder 
	 * el foco    
	 **************************************************************************/
	
	
	
	/**
	 * Caso 1. --> Metodo de comportamiento de perdida del foco
	 */
	public abstract void accionPerdidaFoco();
	
	
	/**
	 * Caso 2. --> Metodo con comportamiento de ganar el foco
	 */
	public abstract void accionGanarFoco();
	
	
	
	public int getNumeroFoco()
	{
		return this.numeroFoco;
	}
	public void setNumeroFoco(int numeroFoco)
	{
		this.numeroFoco= numeroFoco;
	}
	
	
	public SbValidaciones getSbvalidaciones()
	{
		return sbvalidaciones;
	}
	
	/**
	 * From then on, focusLost, estadoError and isValidacion use the validator given here.
	 */
	public void setSbvalidaciones(SbValidaciones sbvalidaciones)
	{
		this.sbvalidaciones = sbvalidaciones;
	}


	public void setFocoCampo(boolean valor) 
	{
		this.enfocado = valor;
		
	}


	public boolean isFocoCampo() 
	{
		return this.enfocado;
	}


	public boolean estadoError(boolean valor)
	{
		
		// With no validator set, the field reports no error. Otherwise the result is the
		// validator's error state.
		if (this.sbvalidaciones == null)
		{
			return false;
		}else
		{
			return this.sbvalidaciones.isEstadoError();
		}
	}

		
	public boolean isValidacion(int validacion) 
	{
		return sbvalidaciones.poseeValidacion(validacion);
	}
	
	
	
}
