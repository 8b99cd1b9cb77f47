/*
 * Plain JMenu subtype whose only constructor calls JMenu's own.
 */
package ralvoto;

import javax.swing.JMenu;

public class SbMenu extends JMenu {
	public SbMenu() {
		super();
	}
}
