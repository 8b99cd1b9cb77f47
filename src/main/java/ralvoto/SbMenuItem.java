/*
 * Menu item whose click runs ejecutarAccion, but only after activar registers the item as its own
 * listener.
 */
package ralvoto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public abstract class SbMenuItem extends JMenuItem implements ActionListener{
	public void actionPerformed(ActionEvent actionEvent) {
		this.ejecutarAccion();
	}
	public void activar(){
		this.addActionListener(this);
	}
	public abstract void ejecutarAccion();
}
