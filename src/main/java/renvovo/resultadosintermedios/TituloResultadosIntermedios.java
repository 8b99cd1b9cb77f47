/*
 * Column header for the intermediate-results grid: three bold, centered labels in a centered flow
 * layout.
 */
package renvovo.resultadosintermedios;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloResultadosIntermedios extends JPanel
{
  private JLabel jlNumero=null;
  private JLabel jlDescripcion=null;
  private JLabel jlMeta=null;

  public TituloResultadosIntermedios()
  {
    this.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
    this.setPreferredSize(new Dimension(620,45));
    Font fuenteTxtTitulos=new Font("Helvetica",Font.BOLD,11);
    // Label widths of 80, 250 and 250 match the preferred widths of the number, description and
    // goal fields in each visual row, keeping each header above its column.
    jlNumero=new JLabel("Número",JLabel.CENTER);
    jlNumero.setPreferredSize(new Dimension(80,20));
    jlDescripcion=new JLabel("Descripción",JLabel.CENTER);
    jlDescripcion.setPreferredSize(new Dimension(250,40));
    jlMeta=new JLabel("Meta",JLabel.CENTER);
    jlMeta.setPreferredSize(new Dimension(250,40));
    this.add(jlNumero);
    this.add(jlDescripcion);
    this.add(jlMeta);
    this.setVisible(true);
  }
}
