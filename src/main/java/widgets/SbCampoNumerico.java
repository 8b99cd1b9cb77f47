/*
 * A number field that parses and shows its text with the default locale's number format, exposed
 * through the SbCampo contract. Document edits set the dirty flag; setValor clears it after
 * storing a new value. Validations added by number are held in an SbValidaciones built around this
 * field and evaluated when the field permanently loses focus.
 */
package widgets;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import ralvoto.SbRegistroVisual;

/**
 * Campo numerico que maneja los estados de campo requerido y no requerido, y evalua
 * sus validaciones al perder el foco.
 */
public class SbCampoNumerico extends JFormattedTextField implements SbCampo,FocusListener,DocumentListener {

    private boolean enfocado = false;
    
    /**
     * addValidacion and removeValidacion delegate to this object; focusLost triggers its evaluar.
     */
    private SbValidaciones sbvalidaciones;
    
    private boolean requerido = false;
    private boolean modificado = false;
    private String mensaje = null;
    private String nombreCampo = "";
    private String nombreColumna = "";
    /**
     * <b>Constructor de la clase</b>
     *
     */
    public SbCampoNumerico() {
        super(NumberFormat.getNumberInstance());
        sbvalidaciones = new SbValidaciones(this);
        getDocument().addDocumentListener(this);
        // Goes through the override below; this object is not an SbRegistroVisual, so it is only
        // registered with the superclass.
        addFocusListener(this);
    }

    public boolean isRequerido() {
        return requerido;
    }
    public void setRequerido(boolean requerido) {
        this.requerido = requerido;
        if (requerido) {
            this.setBackground(SbCampoNumerico.COLORREQUERIDO);
        } else {
            this.setBackground(SbCampoNumerico.COLORNORMAL);
        }
    }
    public void setModificado(boolean req) {
        modificado = req;
    }
    public boolean isModificado() {
        return modificado;
    }
    /**
     * No value gives ""; otherwise the Number's own toString, e.g. Integer 42 gives "42" and
     * BigDecimal 3.50 gives "3.50".
     */
    public String getValor() {
        if (this.getValue() == null) return "";
        return ((Number)this.getValue()).toString();
    }
    /**
     * Tries narrower types first: "42" becomes Integer 42; "3.5" fails as Integer and becomes
     * BigDecimal 3.5; text such as one with grouping separators fails both and is parsed by the
     * field's formatter. Null or "" stores Integer 0, not an empty value. If every attempt fails,
     * a NumberFormatException with the input text is thrown and the dirty flag is left untouched.
     */
    public void setValor(String v) {
		if (v != null && v.compareTo("")!=0) {
			try {
				this.setValue(new Integer(v));
			} catch (NumberFormatException e) {
				try {
					this.setValue(new BigDecimal(v));
				} catch (NumberFormatException e2) {
					try {
						this.setValue(getFormatter().stringToValue(v));
					} catch (ParseException e3) {
						throw new NumberFormatException(v);
					}
				}
			}
		}
		else this.setValue(new Integer(0));
        // setValue can rewrite the text and fire document events that set the flag, so it is
        // cleared last.
        setModificado(false);
    }
    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
        // The message doubles as the tooltip, so setting it also changes what hovering shows.
        this.setToolTipText(this.mensaje);
    }
    public String getMensaje() {
        return mensaje;
    }
    public void addValidacion(int validacion) {
        sbvalidaciones.addValidacion(validacion);
    }
    /**
     * Same as the single-argument form, but also passes related fields to the validation.
     */
    public void addValidacion(int validacion, SbCampo[] camposRq) {
        sbvalidaciones.addValidacion(validacion, camposRq);
    }
    public void removeValidacion(int validacion) {
        sbvalidaciones.removeValidacion(validacion);
    }
    public void changedUpdate(DocumentEvent evento) {}
    public void insertUpdate(DocumentEvent evento) {
        setModificado(true);
    }
    public void removeUpdate(DocumentEvent evento) {
        setModificado(true);
    }
    public void focusGained(FocusEvent e) {}
    public void focusLost(FocusEvent e) {
        // Temporary losses, such as switching windows, skip validation; only a real move to
        // another component evaluates the rules.
        if (!e.isTemporary()) {
            sbvalidaciones.evaluar();
        }
    }
    public void addFocusListener(FocusListener l) {
        if (l instanceof SbRegistroVisual) {
            ((SbRegistroVisual)l).addCampo(this);
        }
        super.addFocusListener(l);
    }
    public void limpiar(){
    	setValor("");
    }
    
    public void setFocoCampo(boolean valor){
    	enfocado = valor;
    }
    
    public boolean isFocoCampo(){
    	return enfocado;
    }

	public String getNombre() {		
			return nombreCampo;	   		
	}
	
	public void setNombre(String nombre) {
			nombreCampo = nombre;
	}

}
