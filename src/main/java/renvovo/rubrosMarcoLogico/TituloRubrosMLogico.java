/*
 * Header row for the rubros grid: centered labels of fixed preferred size in a centered
 * FlowLayout, one per column, plus a counterpart title component and a financing label built from
 * the institution name.
 */
package renvovo.rubrosMarcoLogico;

import renvovo.Formulario2004;
import renvovo.rubros.RegistroVisualRubroV;
import renvovo.rubros.Tcontrapartida;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloRubrosMLogico extends JPanel{

	/**
	 * Read once in the constructor and used only to build the financing label text.
	 */
	private String Institucion = null;

	private JLabel jlRubro;
	private JLabel jlRecurso;
	private JLabel jlUnidad;
	private JLabel jlCantidad;
	private JLabel jlValorUnitario;
	private JLabel jlValorTotal;
	private JLabel jlTotal;
	private JLabel jlFinanciacion;
	private Tcontrapartida contrapartida = null;

	
	
	public TituloRubrosMLogico (){
		setLayout( new FlowLayout(FlowLayout.CENTER, 5, 5) );
		
		// Counterpart title with blank text, 205 by 30 pixels.
		contrapartida = new Tcontrapartida( "                ", 205, 30 );

		Institucion = Formulario2004.getInstitucionNombre();
		jlRubro = new JLabel( "Rubro:", JLabel.CENTER );
		jlRubro.setPreferredSize( new Dimension( 250, 20 ) );

		jlRecurso = new JLabel( "Nombre del recurso", JLabel.CENTER );
		jlRecurso.setPreferredSize( new Dimension( 250, 30 ) );

		jlUnidad = new JLabel( "Unidad", JLabel.CENTER );
		jlUnidad.setPreferredSize( new Dimension( 100, 30 ) );

		jlCantidad = new JLabel( "Cantidad", JLabel.CENTER );
		jlCantidad.setPreferredSize( new Dimension( 60, 30 ) );

		// HTML with a break puts the caption on two lines inside the 30-pixel height.
		jlValorUnitario = new JLabel(  "<html><center>Valor<br>unitario</html>", JLabel.CENTER  );
		jlValorUnitario.setPreferredSize( new Dimension( 100, 30 ) );

		jlValorTotal = new JLabel( "<html><center>Valor<br>total</html>", JLabel.CENTER );
		jlValorTotal.setPreferredSize( new Dimension( 100, 30 ) );

		jlTotal = new JLabel( "Total", JLabel.CENTER );
		jlTotal.setPreferredSize( new Dimension( 100, 30 ) );

		// The second line comes from RegistroVisualRubroV.nombreLabel for the current institution.
		jlFinanciacion = new JLabel(	"<html><center>Financiación<p>"+
										  RegistroVisualRubroV.nombreLabel(Institucion) +
										"</html>", JLabel.CENTER );
		jlFinanciacion.setPreferredSize( new Dimension( 100, 30 ) );
		
		// FlowLayout places components left to right in the order added, so the rubro label shows
		// after valor total, not first as in the field order.
		add( jlRecurso );
		add( jlUnidad );
		add( jlCantidad );
		add( jlValorUnitario );
		add( jlValorTotal );
		add( jlRubro );
		add( jlFinanciacion );
		add( contrapartida );
		add( jlTotal );
		
		setVisible(true);
	}
	
}
