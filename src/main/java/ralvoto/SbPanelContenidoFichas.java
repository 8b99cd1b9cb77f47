package ralvoto;

import java.awt.BorderLayout;
import java.awt.Component;

/**
 * @Descripcion Panel de contenido que organiza su contenido en fichas.
 */
 public class SbPanelContenidoFichas extends SbPanelContenido {
	/**
	 * Panel de fichas (<code>JTabbedPane</code>) que contiene las
	 *			múltiples vistas.
	 */
	private SbPanelFichas fichas;
	
	/**
	 * Método constructor de la clase.
	 *
	 */
	public SbPanelContenidoFichas() {
		super();
		this.inicializar();
	}
	
	public void inicializar()
	{
		fichas = new SbPanelFichas();
		this.add(fichas,BorderLayout.CENTER);
	}
	/**
	 * 
	 * @param title String : Nombre de la ficha.
	 * @param component Contenido de la ficha.
	 */
	public void addContenido(String title, Component component){
		fichas.add(title,component);
	}

	public SbPanelFichas getFichas() {
		return fichas;
	}
	public void setFichas(SbPanelFichas fichas) {
		this.fichas = fichas;
	}
}
