/*
 * Column header row for the detail records, laying out centered titles in a flow panel 835 pixels
 * wide. The financing type title is added only when the current project's financing code is "MX".
 */
package renvovo.rubrosMasterDetail;

import renvovo.Formulario2004;
import renvovo.Inicial;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class TituloRubrosDetalle extends JPanel
	{
	private String Institucion = null;
	
	private JLabel financiacionMixta  	= null;
	private JLabel financiador 	 	  	= null;
	private JLabel entidadResponsable 	= null;
	private JLabel titulo1 	 	      	= null;
	private JLabel titulo2        		= null;
	private JLabel financiado       	= null;
	private JLabel titulo6        		= null;
	private JLabel titulo7        		= null;
	private JLabel contrapartida     	= null;
	private JLabel titulo9        		= null;
	private JLabel titulo10            	= null;
	
	public TituloRubrosDetalle()
		{
		// Titles are 30 pixels high inside a 37-pixel panel, leaving room for the 5-pixel gaps.
		setLayout( new FlowLayout( FlowLayout.CENTER, 5, 5 )	);
		setPreferredSize( new Dimension( 835, 37 )	);

		Institucion = Formulario2004.getInstitucionNombre();

		financiacionMixta = new JLabel("<html><center>Tipo<br>financiación</html>", SwingConstants.CENTER );
		financiacionMixta.setPreferredSize( new Dimension( 100, 30 )	);

		financiador = new JLabel("<html><center>Entidad<br>financiadora</html>", SwingConstants.CENTER );
		financiador.setPreferredSize( new Dimension( 200, 30 )	);
		
		entidadResponsable = new JLabel("Entidad", SwingConstants.CENTER );
		entidadResponsable.setPreferredSize( new Dimension( 190, 30 )	);
		
		// The &nbsp run spreads "Especie" and "Dinero" over the 205-pixel label so they sit over
		// the two contrapartida columns.
		contrapartida = new JLabel("<html><center>Contrapartida<br>Especie &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp Dinero</html>", SwingConstants.CENTER );
		contrapartida.setPreferredSize( new Dimension( 205, 30 )	);
		
		financiado = new JLabel("Financiado", SwingConstants.CENTER );
		financiado.setPreferredSize( new Dimension( 100, 30 )	);
		
		titulo6 = new JLabel("Total", SwingConstants.CENTER );
		titulo6.setPreferredSize( new Dimension( 100, 30 )	);
		
		// The order of add calls fixes the left-to-right order of the columns, so it must match
		// the field order of RegistroVisualRubroDetalle.
		add( entidadResponsable );
		add( contrapartida );
		// la columna de tipo de financiacion solo aplica a proyectos con financiacion mixta
		if ( Inicial.getProyectoActual().financiacion.compareTo("MX") == 0 )
			{
			// Inserting this title moves the financier, financed and total titles right by one
			// column.
			add( financiacionMixta	);
			}
		add( financiador );
		add( financiado );
		add( titulo6 );
		
		setVisible( true );
		}
	}
