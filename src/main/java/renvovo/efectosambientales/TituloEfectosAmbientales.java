/*
 * Column header panel placed above the environmental-effects rows, with one label for the aspect
 * and one HTML label each for the execution and result-application column pairs.
 */
package renvovo.efectosambientales;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class TituloEfectosAmbientales extends JPanel
{
   private JLabel codigo;
   private JLabel descripcion;
   private JLabel tipoResultado;
   private JLabel indicador;
   private JLabel mescumplimiento;
   private JLabel titulo;
   FlowLayout alineacion;

   public TituloEfectosAmbientales()
   {
     setPreferredSize( new Dimension (700,60) );

     codigo = new JLabel ("Aspecto",SwingConstants.CENTER);
     codigo.setPreferredSize( new Dimension (205,40) );

     // HTML allows the two-line caption, and the non-breaking spaces push "Justificación" over the
     // memo column beside the effect combo.
     descripcion = new JLabel ("<html><center>Ejecución del Proyecto <br><br> Efecto &nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp Justificación y plan de manejo </html> ",SwingConstants.CENTER);
     descripcion.setPreferredSize( new Dimension (295,50) );

     indicador = new JLabel ("<html><center>Aplicación de los Resultados del Proyecto <br><br> Efecto &nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp Justificación y plan de manejo </html>",SwingConstants.CENTER);
     indicador.setPreferredSize( new Dimension (290,50) );

     add (codigo);
     add (descripcion);
     add (indicador);

     setVisible (true);
   }
}
