/*
 * Wraps a line-wrapping text area in a scroll pane and exposes it through the SbCampo contract:
 * value, required colour, dirty flag, message and name. The area's document listener sets the
 * dirty flag on every insert or removal, while setValor and limpiar clear it after replacing the
 * text. Focus events from the inner area are re-sent to the listeners registered on the scroll
 * pane, with the pane as their source. Registering an SbRegistroVisual as a focus listener also
 * passes this field to its addCampo.
 */
package widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import ralvoto.SbRegistroVisual;

/**
 * Campo de texto de varias lineas que maneja los estados de campo requerido
 * y no requerido.
 */
public class SbCampoMemo extends JScrollPane implements SbCampo, FocusListener, DocumentListener {

	/**
	 * Only stored by setFocoCampo and read by isFocoCampo; the focus handlers here never change
	 * it.
	 */
	private boolean enfocado = false;

	private boolean requerido = false;
	private boolean modificado = false;
	/**
	 * Installed on the text area; setLongitudMaxima forwards the length limit to it.
	 */
	private SbDocumentoCampoTexto documento = null;
	private JTextArea campo = null;
	private String mensaje = null;

	/**
	 * Backs getNombre and setNombre; being public, it can also be assigned directly.
	 */
	public String nombreCampo = "";
	public String nombreColumna = "";

	public SbCampoMemo() {
		campo = new JTextArea(10, 10);
		documento = new SbDocumentoCampoTexto();
		mensaje = new String();
		// Must precede the listener registration below, because that listener is attached to
		// whatever getDocument returns at that moment.
		campo.setDocument(documento);
		campo.setLineWrap(true);
		campo.getDocument().addDocumentListener(this);
		campo.addFocusListener(this);
		setPreferredSize(new Dimension(200, 200));
		this.getViewport().add(campo);
	}

	public boolean isRequerido() {
		return requerido;
	}

	public void setRequerido(boolean requerido) {
		this.requerido = requerido;
		// The inner area is coloured, not the pane, since the area fills the visible viewport.
		if (requerido) {
			this.campo.setBackground(SbCampo.COLORREQUERIDO);
		} else {
			this.campo.setBackground(SbCampo.COLORNORMAL);
		}
	}

	public void setModificado(boolean req) {
		modificado = req;
	}

	public boolean isModificado() {
		return modificado;
	}

	/**
	 * setText fires remove and insert events that set the flag to true, so it is cleared
	 * afterwards and a programmatic load does not count as a change.
	 */
	public void setValor(String texto) {
		campo.setText(texto);
		setModificado(false);
	}
	
	/**
	 * Only toggles editing of the inner area; the pane's enabled state is left as it is.
	 */
	public void setEnable(boolean enable) {
		campo.setEditable(enable);
	}

	public String getValor() {
		return campo.getText();
	}

	public String getMensaje() {
		return mensaje;
	}

	public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}

	public void setLongitudMaxima(int longitud) {
		documento.setMaximaLongitud(longitud);
	}

	public void addFocusListener(FocusListener l) {
		if (l instanceof SbRegistroVisual) {
			((SbRegistroVisual) l).addCampo(this);
		}
		super.addFocusListener(l);
		// campo is null until the constructor assigns it, so this guards earlier calls; removing
		// before adding keeps this object registered once on the area.
		if (campo != null) {
			campo.removeFocusListener(this);
			campo.addFocusListener(this);
		}
	}

	/**
	 * Focus requests go to the inner area, since that is where typing happens.
	 */
	public void requestFocus() {
		campo.requestFocus();
	}

	public void focusGained(FocusEvent e) {
		FocusListener[] listos = this.getFocusListeners();
		// el evento del area de texto se reenvia como si viniera de este componente
		e.setSource(this);
		for (int i = 0; i < listos.length; i++) {
			// Skips this object if it is also registered on the pane, which would otherwise call
			// this method again without end.
			if (!listos[i].equals(this)) {
				listos[i].focusGained(e);
			}
		}
	}

	public void focusLost(FocusEvent e) {
		FocusListener[] listos = this.getFocusListeners();
		e.setSource(this);
		for (int i = 0; i < listos.length; i++) {
			if (!listos[i].equals(this)) {
				listos[i].focusLost(e);
			}
		}
	}

	public void setCaretPosition(int pos) {
		campo.setCaretPosition(pos);
	}

	/**
	 * Attribute changes do not alter the text, so the dirty flag is left as it is.
	 */
	public void changedUpdate(DocumentEvent evento) {
	}

	public void insertUpdate(DocumentEvent evento) {
		setModificado(true);
	}

	public void removeUpdate(DocumentEvent evento) {
		setModificado(true);
	}

	public void limpiar() {
		setValor("");
	}

	public void setFocoCampo(boolean valor) {
		enfocado = valor;
	}

	public boolean isFocoCampo() {
		return enfocado;
	}

	public String getNombre() {
		return nombreCampo;
	}

	public void setNombre(String nombre) {
		nombreCampo = nombre;
	}

    /**
     * A later setRequerido call replaces this grey background.
     */
    public void setColorDisabled() {
        campo.setBackground(Color.LIGHT_GRAY);
    }

	public JTextArea getCampo() {
		return campo;
	}
}
