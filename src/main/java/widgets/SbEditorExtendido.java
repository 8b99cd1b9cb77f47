/*
 * A panel that pairs a memo text area with a button that opens an editor window, and acts as an
 * SbCampo field. It keeps its own required, modified, focus and message state and copies each
 * change onto the inner memo. Edits to the memo's document mark the field modified, but setValor
 * restores the earlier flag so values loaded from code do not count as edits. Focus events from
 * the memo are sent on, with this panel as their source, to the panel's other focus listeners.
 */
package widgets;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import ralvoto.SbAccionAnterior;
import ralvoto.SbRegistroVisual;

public class SbEditorExtendido extends JPanel implements ActionListener,SbCampo,FocusListener,DocumentListener{
	
	private SbCampoMemo texto;
	private JButton expandir;
	private boolean requerido = false;
	private boolean modificado = false;
	private boolean enfocado = false;
	private String mensaje = null;
	/**
	 * Referencia a la pantalla o ventana donde se encuentra el editor;
	 * puede asignarse con el metodo setRegVisual().
	 */
	private SbRegistroVisual regVisual=null;
	
	public SbEditorExtendido(SbRegistroVisual reg){
		regVisual = reg;
		setLayout(new FlowLayout(FlowLayout.CENTER,0,0));
		texto = new SbCampoMemo();
		texto.setPreferredSize(new Dimension(200,40));
		// Listening on the memo's document makes every insert, removal or attribute change call
		// setModificado(true) through the DocumentListener methods below.
		texto.getCampo().getDocument().addDocumentListener(this);
		expandir = new JButton(new ImageIcon(
				SbAccionAnterior.class.getResource("img/editor.jpg")));
		expandir.setPreferredSize(new Dimension(30,30));
		expandir.addActionListener(this);
		add(texto);
		add(expandir);
	}
	
	public void setLongitudMaxima(int longitud){
		texto.setLongitudMaxima(longitud);
	}
	
	public void setPreferredSize(Dimension dimension){
		super.setPreferredSize(dimension);
		// The memo takes the panel width minus 35 pixels, which leaves room for the 30-pixel
		// button; a 300x40 panel gives a 265x40 memo.
		texto.setPreferredSize(new Dimension(dimension.width - 35 ,dimension.height));
	}

	public void actionPerformed(ActionEvent arg0) {
		new SbVentanaEditor(this);
	}
	
	public void setRequerido(boolean req){
		requerido = req;
		if(requerido){
			texto.setRequerido(true);
		}else{
			texto.setRequerido(false);
		}
	}
	
	public boolean isRequerido(){
		return requerido;
	}
	
	public void setModificado(boolean req){
		modificado = req;
		texto.setModificado(req);
	}
	
	public boolean isModificado(){
		return modificado;
	}
	
	public String getValor(){
		return texto.getValor();
	}
	
	public void setValor(String valor){
		// Writing the text fires document events that set modificado to true, so the earlier flag
		// is saved here and restored after the write.
		boolean previo = modificado;
		texto.setValor(valor);
		texto.setCaretPosition(0);// para que aparesca desde el inicio
		setModificado(previo);
	}
	
	public void limpiar(){
		// Clearing goes through setValor, so it also leaves the modified flag as it was.
		setValor("");
	}
	
	public void setFocoCampo(boolean valor){
		enfocado = valor;
		texto.setFocoCampo(valor);
	}
	
	public boolean isFocoCampo(){
		return enfocado;
	}
	
	public String getMensaje(){
		return mensaje;
	}
	
	public void setMensaje(String mensaje){
		this.mensaje = mensaje;
		texto.setMensaje(mensaje);
		setToolTipText(this.mensaje);
	}
	
	public String getNombre() {
		return null;
	}

	public void setNombre(String nombre) {
		
	}

	public void requestFocus(){
		texto.requestFocus();
	}
	
	public void addFocusListener(FocusListener l){
		if(l instanceof SbRegistroVisual){
			((SbRegistroVisual) l).addCampo(this);
		}
		super.addFocusListener(l);
		// While texto is not yet created there is nothing to relay from. Removing before adding
		// keeps this panel registered once on the memo, however many listeners are added.
		if(texto != null){
			texto.removeFocusListener(this);
			texto.addFocusListener(this);
		}
	}


	public void focusGained(FocusEvent e) {
		FocusListener[] listos = getFocusListeners();
		// The event's source is replaced so listeners see the panel rather than the inner memo.
		// The panel itself is skipped in the loop so it does not call its own handler.
		e.setSource(this);// le pasa como el que disparo el evento
		for( int i = 0; i < listos.length; i ++){
			if( !listos[i].equals( this ) ){
				listos[i].focusGained(e);
			}
		}
	}

	public void focusLost(FocusEvent e) {
		FocusListener[] listos = getFocusListeners();
		e.setSource(this); // le pasa como el que disparo el evento
		for( int i = 0; i < listos.length; i ++){
			if( !listos[i].equals( this ) ){
				listos[i].focusLost(e);
			}
		}
	}
	public SbRegistroVisual getRegVisual() {
		return regVisual;
	}
	public void setRegVisual(SbRegistroVisual regVisual) {
		this.regVisual = regVisual;
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
	 */
	public void insertUpdate(DocumentEvent arg0) {
		// Any user edit marks the field modified until setModificado(false) is called or setValor
		// restores the earlier flag.
		setModificado(true);
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
	 */
	public void removeUpdate(DocumentEvent arg0) {
		setModificado(true);
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
	 */
	public void changedUpdate(DocumentEvent arg0) {
		setModificado(true);
	}

}
