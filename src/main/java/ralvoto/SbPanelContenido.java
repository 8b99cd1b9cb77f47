package ralvoto;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * @Descripcion Esta clase hereda de <code>JPanel</code> y prepara un <code>BorderLayout</code>
 *                para colocar el contenido en su centro.
 */
public class SbPanelContenido extends JPanel {
	/**
	 * Objeto que contiene el contenido.
	 */
	private JPanel contenido = null;
		
	/**
	 * Método constructor de la clase.
	 *
	 */
	public SbPanelContenido() {
		super();
		try {
			sbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	/**
	 * Permite inicializar el <code>BorderLayout</code> para el contenido.
	 */
	private void sbInit() {
		this.setLayout(new BorderLayout());
	}	
	
	/**
	 * Permite insertar el contenido deseado dentro del panel para su visualización
	 * posterior.
	 * @param contenido JPanel de contenido.
	 */
	public void addContenido(JPanel contenido){
		this.add(contenido, BorderLayout.CENTER);
	}
}
