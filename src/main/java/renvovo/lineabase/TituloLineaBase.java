/*
 * Header panel of column titles placed above the baseline rows. The labels follow the order in
 * which RegistroVisualLineaBase.dibujar adds its widgets, and the first five have the same widths
 * as those widgets, so the titles sit over their columns.
 */
package renvovo.lineabase;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloLineaBase extends JPanel {
    private JLabel resultado;
    private JLabel actividad;
    private JLabel descripcion;
    private JLabel lineabase;
    private JLabel tiempoplaneado;
    private JLabel labelmeses;
    private JLabel valorInicial;
    FlowLayout alineacion;

    public TituloLineaBase() {
        // Centered flow with 5-pixel gaps, which lays out the same sequence of widths that a row
        // uses.
        this.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
        Font f = new Font("Helvetica", Font.BOLD, 11);
        resultado = new JLabel("Resultado", JLabel.CENTER);
        resultado.setPreferredSize(new Dimension(120, 40));
        // HTML markup splits the title over two lines, which fits in the 40-pixel height.
        actividad = new JLabel("<html><center>Resultado/<p>Actividad</p></center></htlm>", JLabel.CENTER);
        actividad.setPreferredSize(new Dimension(200, 40));
        descripcion = new JLabel("Descripción", JLabel.CENTER);
        descripcion.setPreferredSize(new Dimension(250, 40));
        lineabase = new JLabel("<html><center>Linea<p>Base</p></center></htlm>", JLabel.CENTER);
        lineabase.setPreferredSize(new Dimension(250, 40));
        lineabase.setFont(f);
        tiempoplaneado = new JLabel("<html><center>Tiempo<p>Planeado</p></center></htlm>", JLabel.CENTER);
        tiempoplaneado.setPreferredSize(new Dimension(60, 40));
        // The blank label takes the place above the "Meses" label of each row.
        labelmeses = new JLabel("");
        labelmeses.setPreferredSize(new Dimension(60, 40));
        valorInicial = new JLabel("<html><center>Valor<br>Inicial</p></center></htlm>", JLabel.CENTER);
        valorInicial.setPreferredSize(new Dimension(80, 40));
        // This order must match RegistroVisualLineaBase.dibujar, or titles land over the wrong
        // fields.
        this.add(resultado);
        this.add(actividad);
        this.add(descripcion);
        this.add(lineabase);
        this.add(valorInicial);
        this.add(tiempoplaneado);
        this.add(labelmeses);
        setVisible(true);
    }

}
