package ralvoto;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * @Descripcion Prepara un espacio para cargar un panel de apoyo segun sea necesario.
 */
public class SbPanelMultibloque extends SbPanelContenido {	
	/**
	 * Objeto que contiene al concepto <code>CardLayout</code>.
	 */
	JPanel card = new JPanel(new CardLayout());	
	/**
	 * Método constructor de la clase.
	 *
	 */
	public SbPanelMultibloque() {
		super();
		this.setLayout(new BorderLayout());
		this.add(card,BorderLayout.CENTER);
	}
	/**
	 * Permite añadir un nuevo panel al <code>CardLayout</code>.
	 * @param c JComponent
	 * @param nombre String
	 */
	public void addCard(JComponent c, String nombre){
		card.add(c,nombre);		
	}
	/**
	 * Método para mostrar el panel deseado a través de la instrucción <code>CardLayout</code>.
	 * @param nombre El nombre del panel.
	 */
	public void mostrar(String nombre){
		CardLayout cl = (CardLayout)(card.getLayout());
		cl.show(card, nombre);
	}
}
