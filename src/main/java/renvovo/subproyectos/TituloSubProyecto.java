/*
 * Builds a fixed header row of nine column titles for the subproject table, placed at absolute
 * pixel positions.
 */
package renvovo.subproyectos;

import renvovo.Formulario2004;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
   Muestra los nombres de las columnas
 */
public class TituloSubProyecto
    extends JPanel
{
    private JLabel titulo1 ;
    private JLabel titulo2 ;
    private JLabel titulo3 ;
    private JLabel titulo4 ;
    private JLabel titulo5 ;
    private JLabel titulo6 ;
    private JLabel titulo7 ;
    private JLabel titulo8 ;
    private JLabel titulo9 ;


    public TituloSubProyecto()
    {
	// With a null layout, each label's setBounds below is its final position, and nothing is
	// resized with the panel.
	this.setLayout(null);
	this.setPreferredSize(new Dimension(900,41));
	this.setOpaque(true);

	titulo1 = new JLabel("<html><center>Acci\u00f3n</center></html>");
	titulo2 = new JLabel("Duraci\u00f3n");
	titulo3 = new JLabel("Meses");
	titulo4 = new JLabel("Horas         Grupos");
	titulo5 = new JLabel("<html><center>Total<>Horas</html>");
	titulo6 = new JLabel("<html><center>Modalidad</center></html>");
	titulo7 = new JLabel("<html><center>N\u00ba<>Beneficiarios</html>");
	// The institution name is read once, when the panel is created.
	titulo8 = new
	    JLabel(new
		   StringBuffer("<html><center>Beneficiarios<>")
		   .append(Formulario2004.getInstitucionNombre())
		   .append("</html>")
		   .toString());
	titulo9 = new JLabel("<html><center>Norma<>Competencia</html>");

	this.add(titulo1);titulo1.setBounds(180,1,340,40);
	this.add(titulo2);titulo2.setBounds(400,1,120,20);
	this.add(titulo3);titulo3.setBounds(378,15,80,20);
	this.add(titulo4);titulo4.setBounds(443,15,400,20);
	this.add(titulo5);titulo5.setBounds(575,1,80,40);
	this.add(titulo6);titulo6.setBounds(685,1,80,40);
	this.add(titulo7);titulo7.setBounds(840,1,80,40);
	// The labels at x 900 and 1100 lie beyond the 900-pixel preferred width, so they show only
	// when the panel is given more room.
	this.add(titulo8);titulo8.setBounds(900,1,80,40);
	this.add(titulo9);titulo9.setBounds(1100,1,100,40);
	this.setVisible(true);
    }
}
