/*
 * Header panel whose three centred labels sit above the row fields. The label widths of 140, 250
 * and 250 match the combo and the two memos in RegistroVisualRecursos, so in the centred flow
 * layout the titles line up with their columns.
 */
package renvovo.recursos;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloRecursos extends JPanel
{
  private JLabel jlResultadoActividad;
  private JLabel jlDescripcion;
  private JLabel jlRecursos;

  public TituloRecursos()
  {
    setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
    setPreferredSize(new Dimension(620,45));
    Font f=new Font("Helvetica", Font.BOLD, 11);
   

    jlResultadoActividad=new JLabel("Resultado / Actividad", JLabel.CENTER);
    jlResultadoActividad.setPreferredSize(new Dimension(140,20));

    jlDescripcion=new JLabel("Descripción",JLabel.CENTER);
    jlDescripcion.setPreferredSize(new Dimension(250,40));

    jlRecursos=new JLabel("Recurso",JLabel.CENTER);
    jlRecursos.setPreferredSize(new Dimension(250,40));
        
    add(jlResultadoActividad);
    add(jlDescripcion);
    add(jlRecursos);
    setVisible(true);
  }

}
