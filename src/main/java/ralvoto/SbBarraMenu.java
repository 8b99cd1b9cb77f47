/*
 * Menu bar subclass whose construction runs an init step that adds nothing.
 */
package ralvoto;

import javax.swing.JMenuBar;

public class SbBarraMenu extends JMenuBar {

    public SbBarraMenu() {
        try {
            sbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    private void sbInit() {
    }
}
