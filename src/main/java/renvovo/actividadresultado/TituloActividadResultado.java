/*
 * Builds the header row of column titles for the activity-result grid, placing five fixed-size
 * labels left to right in a centered FlowLayout with 5-pixel gaps.
 */
package renvovo.actividadresultado;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class TituloActividadResultado  extends JPanel {

   
    private JLabel resultado;
    private JLabel descresult;
    private JLabel codactivid;
    private JLabel tiemplan;
    private JLabel meta;
    FlowLayout alineacion;
    
   public  TituloActividadResultado()
   {
		setLayout( new FlowLayout(FlowLayout.CENTER,5,5)   );
		Font f=new Font("Helvetica", Font.BOLD, 11);

		resultado=new JLabel("Resultado", SwingConstants.CENTER  );
		resultado.setPreferredSize( new Dimension(100,40) );

		// The HTML markup splits these titles over two lines within the 40-pixel label height.
		descresult=new JLabel("<html><center>Descripción<p>Resultado</p></center></htlm>", SwingConstants.CENTER  );
		descresult.setPreferredSize( new Dimension(200,40) );
		descresult.setFont(f);
		
		codactivid=new JLabel("<html><center>Código<p>Actividad</p></center></htlm>", SwingConstants.CENTER  );
		codactivid.setPreferredSize( new Dimension(80,40) );
		codactivid.setFont(f);		
		
		
		tiemplan=new JLabel("Descripción", SwingConstants.CENTER  );
		tiemplan.setPreferredSize( new Dimension(200,40) );				
		tiemplan.setFont(f);
		
		meta=new JLabel("Meta", SwingConstants.CENTER  );
		meta.setPreferredSize( new Dimension(200,40) );				
		
										
		// The order of these add calls is the left-to-right order of the titles. Their preferred
		// widths are 100, 200, 80, 200 and 200 pixels.
		add(resultado);
		add(descresult);
		add(codactivid);
		add(tiemplan);
		add(meta);				
		
		setVisible(true);
		
   		
   }
	
	
	
	
}
