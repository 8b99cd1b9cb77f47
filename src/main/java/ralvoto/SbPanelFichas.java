/*
 * Tabbed pane whose optional constructor argument sets tab placement through JTabbedPane.
 */
package ralvoto;

import javax.swing.JTabbedPane;

public class SbPanelFichas extends JTabbedPane {

	public SbPanelFichas() {
		super();
	}

	public SbPanelFichas(int orientacion) {
		super(orientacion);
	}
}
