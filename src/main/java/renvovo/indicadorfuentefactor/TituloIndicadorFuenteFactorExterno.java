/*
 * Header panel with one label above each column of the indicator form, centered by a FlowLayout
 * with 5-pixel gaps. The labels follow the order and widths of the row fields in
 * RegistroVisualFuenteFactorExterno (one at 200, then four at 250), so each heading sits over its
 * column.
 */
package renvovo.indicadorfuentefactor;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloIndicadorFuenteFactorExterno extends JPanel
{
    private JLabel actividadresultado;
    private JLabel descripcion;
    private JLabel indicador;
    private JLabel fuente;
    private JLabel factorexterno;
    FlowLayout alineacion;

    public TituloIndicadorFuenteFactorExterno()
    {
        super();
        setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
        Font f=new Font("Helvetica", Font.BOLD, 11);

        // The HTML paragraph splits the heading onto two lines, so the label is 40 pixels high.
        // This label and the source label use bold Helvetica 11; the other three keep the default
        // label font.
        actividadresultado=new JLabel("<html><center>Resultado/<p>Actividad</p></center></htlm>",JLabel.CENTER);
        actividadresultado.setPreferredSize(new Dimension(200,40));
        actividadresultado.setFont(f);

        descripcion=new JLabel("Descripci\u00f3n",JLabel.CENTER);
        descripcion.setPreferredSize(new Dimension(250,40));

        indicador=new JLabel("Indicador",JLabel.CENTER);
        indicador.setPreferredSize(new Dimension(250,40));

        // Uses the same two-line HTML layout and bold font as the result/activity heading.
        fuente=new JLabel("<html><center>Fuente de<p>Verificaci\u00f3n</p></center></htlm>",JLabel.CENTER);
        fuente.setPreferredSize(new Dimension(250,40));
        fuente.setFont(f);

        factorexterno=new JLabel("Factor Externo",JLabel.CENTER);
        factorexterno.setPreferredSize(new Dimension(250,40));
        
        // Labels are added in column order. FlowLayout places them left to right and wraps any
        // that do not fit the panel's width onto the next line.
        add(actividadresultado);
        add(descripcion);
        add(indicador);
        add(fuente);
        add(factorexterno);
        this.setVisible(true);
    }

}
