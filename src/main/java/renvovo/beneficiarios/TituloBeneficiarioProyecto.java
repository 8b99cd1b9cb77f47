/*
 * Header panel that places five column labels at fixed pixel positions under a null layout, above
 * the city, type, gender, people and company columns. The last two labels use HTML to wrap onto
 * two lines.
 */
package renvovo.beneficiarios;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloBeneficiarioProyecto extends JPanel{
	private JLabel titulo1 = null;
	private JLabel titulo2 = null;
	private JLabel titulo3 = null;
	private JLabel titulo4 = null;
	private JLabel titulo5 = null;

	 public TituloBeneficiarioProyecto(){
	
	
		this.setLayout(null);
		this.setPreferredSize(new Dimension(620,45));
		titulo1 = new JLabel("Ciudad/Región");
		titulo2 = new JLabel("Beneficiario");
		titulo3 = new JLabel("Genero");
		titulo4 = new JLabel("<html><Body><center><p>No.</p>Personas<p></p></Body></html> ");
		titulo5 = new JLabel("<html><Body><center><p>No.</p>Empresas<p></p></Body></html> ");
		
		this.add(titulo1);
		titulo1.setBounds(60,15,180,20);
		this.add(titulo2);
		titulo2.setBounds(310,15,90,20);
		this.add(titulo3);
		titulo3.setBounds(500,15,80,20);
		this.add(titulo4);
		// The two-line labels start at y 1 and span the full 45-pixel height, while the
		// single-line labels sit at y 15 with a height of 20.
		titulo4.setBounds(580,1,80,45);
		this.add(titulo5);
		titulo5.setBounds(648,1,80,45);	
		this.setVisible(true);
	}
	
}
