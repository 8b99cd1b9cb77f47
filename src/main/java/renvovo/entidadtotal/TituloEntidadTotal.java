/*
 * Builds the header over the entity-total table: ten labels at fixed pixel positions inside a
 * null-layout inner panel, which sits at the bottom of a BorderLayout panel. The financing title
 * has a second line taken from RegistroVisualRubroV.nombreLabel for the current institution's
 * name. "Contrapartida" runs along a top row at y 1 above the Especie and Efectivo columns, while
 * the column titles sit on a second row at y 20.
 */
package renvovo.entidadtotal;

import renvovo.Formulario2004;
import renvovo.rubros.RegistroVisualRubroV;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class TituloEntidadTotal extends JPanel {

	  private JLabel titulo1 =  null;
	  private JLabel titulo2 =  null;
	  private JLabel titulo3 =  null;
	  private JLabel titulo4 =  null;
	  private JLabel titulo5 =  null;
	  private JLabel titulo6 =  null;
	  private JLabel titulo7 =  null;
	  private JLabel titulo8 =  null;
	  private JLabel titulo9 =  null;
	  private JLabel titulo10 =  null;
	  private JPanel panelTitulos =  null;
	  private String Institucion=null;

	  public TituloEntidadTotal() {

	    panelTitulos = new JPanel();
	    this.setLayout(new BorderLayout());
	    panelTitulos.setLayout(null);
	    // The height of 44 fits both title rows: 20 pixels of the top row plus 20 pixels of the
	    // second row starting at y 20.
	    panelTitulos.setPreferredSize(new Dimension(930, 44));

//		   Obtener el nombre de la institucion 
		Institucion = Formulario2004.getInstitucionNombre();

	    titulo1 = new JLabel("Entidad", SwingConstants.CENTER);
	    titulo10 = new JLabel("Tipo", SwingConstants.CENTER);
	    // The HTML <p> splits the title over two lines, which is why this label is 30 pixels tall
	    // and starts at y 10 instead of y 20.
	    titulo2 = new JLabel("<html><center>Financiación" +
	                         "<p>"+RegistroVisualRubroV.nombreLabel(Institucion)+"</html>",SwingConstants.CENTER);
	    titulo3 = new JLabel("Especie", SwingConstants.CENTER);
	    titulo4 = new JLabel("Total", SwingConstants.CENTER);
	    titulo5 = new JLabel("%", SwingConstants.CENTER);
	    titulo6 = new JLabel("Efectivo", SwingConstants.CENTER);
	    titulo7 = new JLabel("%", SwingConstants.CENTER);
	    titulo8 = new JLabel("%", SwingConstants.CENTER);
	    titulo9 = new JLabel("Contrapartida", SwingConstants.CENTER);

	    // mismas posiciones y anchos de RegistroVisualEntidadTotal
	    panelTitulos.add(titulo1);
	      titulo1.setBounds(5, 20, 220, 20);
	    panelTitulos.add(titulo10);
	      titulo10.setBounds(230, 20, 45, 20);
	    panelTitulos.add(titulo2);
	      titulo2.setBounds(280, 10, 120, 30);
	    panelTitulos.add(titulo5);
	      titulo5.setBounds(405, 20, 45, 20);
	    panelTitulos.add(titulo3);
	      titulo3.setBounds(455, 20, 120, 20);
	    panelTitulos.add(titulo7);
	      titulo7.setBounds(580, 20, 45, 20);
	    panelTitulos.add(titulo6);
	      titulo6.setBounds(630, 20, 120, 20);
	    panelTitulos.add(titulo8);
	      titulo8.setBounds(755, 20, 45, 20);
	    panelTitulos.add(titulo9);
	      // The span from x 455 with width 345 ends at 800, covering Especie (455), its % (580),
	      // Efectivo (630) and the last % (755 + 45 = 800).
	      titulo9.setBounds(455, 1, 345, 20);
	    panelTitulos.add(titulo4);
	      // Total starts at 805, the same x as the grand-total field in
	      // SbBloqueTabularEntidadTotal, so header and totals line up.
	      titulo4.setBounds(805, 20, 120, 20);

	    add(panelTitulos,BorderLayout.SOUTH);
	  }

	}
