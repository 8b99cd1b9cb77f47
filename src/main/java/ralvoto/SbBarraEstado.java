/*
 * Status bar panel holding two etched-border labels side by side with no gaps, inside a lowered
 * bevel border. The left label, 320x20, carries the general message and starts as "Por Defecto".
 * The right label, 150x20, carries record information. Callers change each label independently
 * through setMensaje and setMensajeRegistros.
 */
package ralvoto;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;


public class SbBarraEstado extends JPanel {
    private static final Color COLORFONDO = new Color(150, 150, 150);
    private static final Border BORDE = BorderFactory.createEtchedBorder();
    private static final Border BORDEPRINCIPAL = BorderFactory.createLoweredBevelBorder();
    private JLabel mensajeEstado;
    private JLabel mensajeRegistros;

    public SbBarraEstado() {
        try {
            sbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    private void sbInit() {

        setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        mensajeEstado = new JLabel();
        mensajeRegistros = new JLabel();
        // FlowLayout gives each label its preferred size. Fixed sizes keep the bar's layout steady
        // as texts change, and keep the still-empty records label from collapsing to zero width.
        mensajeEstado.setPreferredSize(new Dimension(320, 20));
        mensajeRegistros.setPreferredSize(new Dimension(150, 20));
        // This call needs mensajeEstado already created, so it must stay after the label
        // construction above.
        setMensaje("Por Defecto");
        setForeground(COLORFONDO);
        setBorder(BORDEPRINCIPAL);
        mensajeEstado.setBorder(BORDE);
        mensajeRegistros.setBorder(BORDE);
        add(mensajeEstado);
        add(mensajeRegistros);
        
    }
    public void setMensaje(String mensaje) {
        mensajeEstado.setText(mensaje);
    }
    public void setMensajeRegistros(String mensaje) {
        mensajeRegistros.setText(mensaje);
    }
}
