/*
 * Date field limited by a ##/##/#### mask with underscore placeholders. It tracks edits through
 * its own document listener, colours its background from the required flag, and passes validation
 * rules on to SbValidaciones. Adding a SbRegistroVisual as focus listener also registers the field
 * with it.
 */
package widgets;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import ralvoto.SbRegistroVisual;

/**
 * Campo de fecha con mascara dd/mm/aaaa que maneja los estados de campo requerido
 * y no requerido.
 */
public class SbCampoFecha extends JFormattedTextField implements SbCampo, FocusListener, DocumentListener {

    private boolean enfocado = false;
    
	/**
	 * Static, so all instances share it, and each constructor replaces it with a fresh formatter.
	 */
	private static MaskFormatter mf;
    private SbValidaciones sbvalidaciones;

    private boolean requerido = false;
    private boolean modificado = false;
    private String mensaje = null;
    private String nombreCampo = "";
    private String nombreColumna = "";

    public SbCampoFecha() {

        try {
	        mf = new MaskFormatter("##/##/####");
            mf.setPlaceholderCharacter('_');
            mf.setOverwriteMode(true);
        } catch (ParseException pe) {
            pe.printStackTrace();
        }
        setFormatter(mf);

        // Uses one formatter for default, display and edit, so the mask stays the same whether or
        // not the field has focus.
        DefaultFormatterFactory dff = new DefaultFormatterFactory(mf, mf, mf);
        setFormatterFactory(dff);
        sbvalidaciones = new SbValidaciones(this);
        getDocument().addDocumentListener(this);
        addFocusListener(this);
    }

    public boolean isRequerido() {
        return requerido;
    }

    public void setRequerido(boolean requerido) {
        this.requerido = requerido;
        if (requerido) {
            this.setBackground(SbCampoFecha.COLORREQUERIDO);
        } else {
            this.setBackground(SbCampoFecha.COLORNORMAL);
        }
    }

    public void setModificado(boolean req) {
        modificado = req;
    }

    public boolean isModificado() {
        return modificado;
    }

    public String getValor() {
        return this.getText();
    }
    
    /**
     * setText fires document events that set the modified flag, so it is cleared afterwards.
     * Loading "01/02/2020" this way leaves isModificado false.
     */
    public void setValor(String v) {
        this.setText(v);
        setModificado(false);
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
        this.setToolTipText(this.mensaje);
    }

    public String getMensaje() {
        return mensaje;
    }

    public void addValidacion(int validacion) {
        sbvalidaciones.addValidacion(validacion);
    }

    public void addValidacion(int validacion, SbCampo[] camposRq) {
        sbvalidaciones.addValidacion(validacion, camposRq);
    }

    public void removeValidacion(int validacion) {
        sbvalidaciones.removeValidacion(validacion);
    }

    public void changedUpdate(DocumentEvent evento) {}
    /**
     * Any insertion or removal, typed or pasted, marks the field as modified. changedUpdate is
     * ignored because it only reports attribute changes.
     */
    public void insertUpdate(DocumentEvent evento) {
        setModificado(true);
    }
    public void removeUpdate(DocumentEvent evento) {
        setModificado(true);
    }

    public void focusGained(FocusEvent e) {}

    public void focusLost(FocusEvent e) {}

    /**
     * A SbRegistroVisual listener also gets this field added through addCampo before normal
     * registration.
     */
    public void addFocusListener(FocusListener l) {
        if (l instanceof SbRegistroVisual) {
            ((SbRegistroVisual)l).addCampo(this);
        }
        super.addFocusListener(l);
    }
    
    /**
     * Clears through setValor, so the cleared field counts as unmodified.
     */
    public void limpiar(){
    	setValor("");
    }
    
    /**
     * Set only by callers, since focusGained and focusLost leave it unchanged.
     */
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
