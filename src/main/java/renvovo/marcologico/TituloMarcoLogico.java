/*
 * Draws the column headings of the logical-framework grid as centered labels in a 700 by 45 panel
 * with a centered flow layout and 5-pixel gaps. Each label is 40 pixels high. Their widths and add
 * order match the fields placed by RegistroVisualMarcoLogico.dibujar, so every heading stands
 * above its column.
 */
package renvovo.marcologico;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloMarcoLogico extends JPanel {


   private JLabel titulo1;
   private JLabel titulo2;
   private JLabel titulo3;
   private JLabel titulo4;
   private JLabel titulo5;
   private JLabel titulo6;
   private JLabel titulo7;
   private JLabel titulo8;
   FlowLayout alineacion;
   
   public TituloMarcoLogico(){

      setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
      setPreferredSize(new Dimension(700, 45));
      Font f = new Font("Helvetica", Font.BOLD, 11);

      titulo1 = new JLabel("Resultado", JLabel.CENTER);
      titulo1.setPreferredSize(new Dimension(100, 40));

      titulo2 = new JLabel("No Actividad ", JLabel.CENTER);
      titulo2.setPreferredSize(new Dimension(100, 40));

      // The HTML p element splits the heading over two lines inside the 40-pixel label height.
      titulo3 = new JLabel("<html><center>Meta<p>Programada</p></center></htlm>", JLabel.CENTER);
      titulo3.setPreferredSize(new Dimension(200, 40));

      titulo4 = new JLabel("<html><center>Tiempo<p>Programado Mes</p></center></htlm>", JLabel.CENTER);
      titulo4.setPreferredSize(new Dimension(80, 40));
      // Only this heading gets the bold 11-point Helvetica font.
      titulo4.setFont(f);
      
      titulo5 = new JLabel("Indicador", JLabel.CENTER);
      titulo5.setPreferredSize(new Dimension(200, 40));

      titulo6 = new JLabel("<html><Body><center><p>Fuente de</p>verificación</Body></html>", JLabel.CENTER);
      titulo6.setPreferredSize(new Dimension(200, 40));

      titulo7 = new JLabel("<html><Body><center><p>Factores</p>Externos</Body></html>", JLabel.CENTER);
      titulo7.setPreferredSize(new Dimension(200, 40));

      titulo8 = new JLabel("<html><Body><center><p>Valor Inicial</p>del Indicador</Body></html>", JLabel.CENTER);
      titulo8.setPreferredSize(new Dimension(100, 40));

      add(titulo1);
      add(titulo2);
      add(titulo3);
      add(titulo4);
      add(titulo5);
      // titulo8 is added before titulo6 and titulo7. This puts the initial indicator value after
      // Indicador, matching the field order in dibujar.
      add(titulo8);
      add(titulo6);
      add(titulo7);
      setVisible(true);

   }
}
