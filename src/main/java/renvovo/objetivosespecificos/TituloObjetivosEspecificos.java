/*
 * Builds the fixed header row of column captions shown above the objective rows. The panel uses a
 * centred FlowLayout with 5-pixel gaps and is 520 wide. For institution id 2 it is widened to 790,
 * and its captions change to "Código" and "Resultado programa IDT SENA". In that case it also gets
 * indicator, source and goal captions, matching the extra fields the visual row lays out for that
 * institution.
 */
package renvovo.objetivosespecificos;

import renvovo.Formulario2004;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

public
class TituloObjetivosEspecificos
extends JPanel
{
  private JLabel jlNumero;
  private JLabel jlDescripcion;
  private JLabel jlIndicador;  
  private JLabel jlFuente;
  private JLabel jlMeta;

  public TituloObjetivosEspecificos()
  {
    super();
    this.setLayout( new FlowLayout( FlowLayout.CENTER, 5,5 ) );
    this.setPreferredSize( new Dimension( 520, 45 ) );

    if (  Formulario2004.getInstitucionId().intValue() == 2 )
    {
      this.setPreferredSize( new Dimension( 790, 45 ));
    }

    Font font = new Font( "Helvetica", Font.BOLD, 11 );

    jlNumero = new JLabel( "Número", JLabel.LEFT );
    jlNumero.setPreferredSize( new Dimension( 80, 20 ) );

    jlDescripcion = new JLabel( "Objetivo", JLabel.CENTER );
    jlDescripcion.setPreferredSize( new Dimension( 320, 40 ) );

    // These three captions are built for every institution but added to the panel only for
    // institution id 2.
    jlIndicador = new JLabel( "Indicador", JLabel.CENTER );
    jlIndicador.setPreferredSize( new Dimension( 200, 40 ) );

    jlFuente = new JLabel( "Fuente de Verificación", JLabel.CENTER );
    jlFuente.setPreferredSize( new Dimension( 200, 40 ) );

    jlMeta = new JLabel( "Meta", JLabel.CENTER );
    jlMeta.setPreferredSize( new Dimension( 200, 40 ) );


    this.add( jlNumero );
    this.add( jlDescripcion );

    if ( Formulario2004.getInstitucionId().intValue() == 2 )
    {
      this.jlNumero.setText( "Código" );
      this.jlNumero.setHorizontalAlignment( JLabel.CENTER );
      this.jlDescripcion.setText( "Resultado programa IDT SENA" );
      // Narrowed from 320 to 200 so the description column matches the 200-wide description memo
      // that the row uses for this institution.
      this.jlDescripcion.setPreferredSize( new Dimension( 200, 40 ) );
      
      this.add( this.jlIndicador );
      this.add( jlFuente );
      this.add( this.jlMeta );      
    }

    this.setVisible( true );
  }
}
