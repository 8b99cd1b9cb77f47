/*
 * Builds the column headings for the entity budget table as labels at fixed pixel positions inside
 * a 740×44 inner panel, placed at the bottom of this panel. The second heading stacks
 * "Financiación" over a name derived from the current institution's name. A wide "Contrapartida"
 * label on the top row spans the Especie and Efectivo columns and their percentage columns on the
 * row below.
 */
package renvovo.presupuestoglobalentidad;

import renvovo.Formulario2004;
import renvovo.rubros.RegistroVisualRubroV;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class TituloPresupuestoGlobalEntidad extends JPanel {

	  private JLabel titulo1 =  null;
	  private JLabel titulo2 =  null;
	  private JLabel titulo3 =  null;
	  private JLabel titulo4 =  null;
	  private JLabel titulo5 =  null;
	  private JLabel titulo6 =  null;
	  private JLabel titulo7 =  null;
	  private JLabel titulo8 =  null;
	  private JLabel titulo9 =  null;
	  private JPanel panelTitulos =  null;
	  /**
	   * Read once in the constructor, so a later change of institution does not update the
	   * heading.
	   */
	  private String Institucion=null;
	 
	  public TituloPresupuestoGlobalEntidad() {
	    
	    panelTitulos = new JPanel();
	    this.setLayout(new BorderLayout());
	    // With a null layout, only the setBounds calls below decide where each label appears.
	    panelTitulos.setLayout(null);
	    panelTitulos.setPreferredSize(new Dimension(740, 44));

//		   Obtener el nombre de la institucion 
		Institucion = Formulario2004.getInstitucionNombre();
	    
	    titulo1 = new JLabel("Rubros");
	    // HTML in the label with a <p> break places the institution-derived name on a second line
	    // under "Financiación".
	    titulo2 = new JLabel("<html><center>Financiación" +
	                         "<p>"+RegistroVisualRubroV.nombreLabel(Institucion)+"</html>",SwingConstants.CENTER);
	    titulo3 = new JLabel("Especie", SwingConstants.CENTER);
	    titulo4 = new JLabel("Total", SwingConstants.CENTER);
	    titulo5 = new JLabel("%", SwingConstants.CENTER);
	    titulo6 = new JLabel("Efectivo", SwingConstants.CENTER);
	    titulo7 = new JLabel("%", SwingConstants.CENTER);
	    titulo8 = new JLabel("%", SwingConstants.CENTER);
	    titulo9 = new JLabel("Contrapartida", SwingConstants.CENTER);

	    panelTitulos.add(titulo1);
	      titulo1.setBounds(100, 20, 100, 20);
	    panelTitulos.add(titulo2);
	      // Given height 30, starting at y 10, so its two text lines fit where the other columns
	      // have one 20-pixel line.
	      titulo2.setBounds(235, 10, 120, 30);
	    panelTitulos.add(titulo5);
	      titulo5.setBounds(360, 20, 45, 20);
	    panelTitulos.add(titulo3);
	      titulo3.setBounds(410, 20, 120, 20);
	    panelTitulos.add(titulo7);
	      titulo7.setBounds(535, 20, 45, 20);
	    panelTitulos.add(titulo6);
	      titulo6.setBounds(585, 20, 120, 20);
	    panelTitulos.add(titulo8);
	      titulo8.setBounds(710, 20, 45, 20);
	    panelTitulos.add(titulo9);
	      // Spans x 410 to 755 on the top row (y 1), covering Especie, its %, Efectivo and its %
	      // (x 410 to 755) as a shared heading.
	      titulo9.setBounds(410, 1, 345, 20);
	    panelTitulos.add(titulo4);
	      titulo4.setBounds(760, 20, 120, 20);

	    add(panelTitulos,BorderLayout.SOUTH);
	  }
	  
	}
