package widgets;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

/**
 * Documento para el editor de un combo que auto-completa el texto escrito con
 * el primer elemento del combo que empieza por el (sin distinguir mayusculas),
 * lo selecciona y resalta la parte completada. Si el texto no coincide con
 * ningun elemento se conserva el elemento seleccionado.
 * 
 */
public class SbDocumentoCombo extends PlainDocument {

	/** Combo al que pertenece el documento */
	private SbComboBoxBase combo;

	/** Indica que el documento esta siendo modificado por la seleccion del combo */
	private boolean seleccionando = false;

	public SbDocumentoCombo(SbComboBoxBase combo) {
		this.combo = combo;
	}

	/**
	 * Metodo para eliminar texto del documento; se ignora mientras el combo
	 * cambia su seleccion.
	 */
	public void remove(int offset, int len) throws BadLocationException {
		if (seleccionando) {
			return;
		}
		super.remove(offset, len);
	}

	/**
	 * Metodo para colocar un texto en el documento completandolo con el
	 * primer elemento del combo que empiece por el texto resultante.
	 * 
	 * @param offset
	 *            posicion donde se inserta la cadena de texto
	 * @param str
	 *            String con la cadena de texto
	 * @param attr
	 *            Atributos que se asignan a una cadena de texto
	 */
	public void insertString(int offset, String str, AttributeSet attr)
			throws BadLocationException {
		if (seleccionando || str == null) {
			return;
		}
		super.insertString(offset, str, attr);
		String texto = getText(0, getLength());
		Object seleccionado = combo.getSelectedItem();
		if (seleccionado != null && seleccionado.toString().equals(texto)) {
			return;
		}
		Object elemento = buscarElemento(texto);
		int inicio = offset + str.length();
		if (elemento == null) {
			// no hay coincidencia: se conserva el elemento seleccionado
			combo.getToolkit().beep();
			elemento = seleccionado;
			inicio = offset;
			if (elemento == null) {
				super.remove(offset, str.length());
				return;
			}
		} else {
			seleccionando = true;
			combo.setSelectedItem(elemento);
			seleccionando = false;
		}
		super.remove(0, getLength());
		super.insertString(0, elemento.toString(), attr);
		JTextComponent editor = combo.isMultilinea() ? ((Editor) combo.getEditor()).getCampo()
				: (JTextComponent) combo.getEditor().getEditorComponent();
		if (editor.getDocument() == this) {
			editor.setCaretPosition(getLength());
			editor.moveCaretPosition(Math.min(inicio, getLength()));
		}
	}

	/**
	 * Metodo para buscar el primer elemento del combo que empiece por el texto
	 * 
	 * @param texto prefijo a buscar
	 * @return el elemento encontrado o null
	 */
	private Object buscarElemento(String texto) {
		for (int i = 0; i < combo.getItemCount(); i++) {
			Object elemento = combo.getItemAt(i);
			if (elemento != null && elemento.toString().regionMatches(true, 0, texto, 0, texto.length())) {
				return elemento;
			}
		}
		return null;
	}
}
