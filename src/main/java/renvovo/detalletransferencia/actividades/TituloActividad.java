package renvovo.detalletransferencia.actividades;

import java.awt.Dimension;

import javax.swing.JPanel;

import widgets.SbLabel;

public class TituloActividad extends JPanel
{
	private SbLabel titulo1=null;
	private SbLabel titulo2=null;
	private SbLabel titulo3=null;
	private SbLabel titulo4=null;
	private SbLabel titulo5=null;
  	private SbLabel titulo6=null;  
  
  public TituloActividad(){
	 setLayout(null);
	 setOpaque(true);
	 setPreferredSize(new Dimension(350,40));
  
	 //Crea el primer titulo
	 titulo1=new SbLabel("Actividad");
	 titulo1.setBounds(90,10,100,30);
	 add(titulo1);
  
	 //Crea el segundo titulo
	 titulo2=new SbLabel("Cantidad");
	 titulo2.setBounds(265,10,100,30);
	 add(titulo2);

	 //Crea el tercer titulo
	 titulo3=new SbLabel("Resultado");
	 titulo3.setBounds(400,10,100,30);
	 add(titulo3);
	 
	 //Crea el sexto titulo
	 titulo6=new SbLabel("Cobertura");
     titulo6.setBounds(590,10,100,30);
	 add(titulo6);    
	 
	 //Crea el cuarto titulo
	 titulo4=new SbLabel("<html><center>Mes entrega<br>ó realización</html>");
	 titulo4.setBounds(730,10,150,30);
	 add(titulo4);
	 
	 //Crea el quinto titulo
	 titulo5=new SbLabel("Valor");
	 titulo5.setBounds(840,10,80,30);
	 add(titulo5);

	 setVisible(true);
  }
}
