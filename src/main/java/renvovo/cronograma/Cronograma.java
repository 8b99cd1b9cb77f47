/*
 * Opens the schedule form for the current project and subproject, but only if the project row has
 * a non-empty semanaMeses value; otherwise it shows an error dialog and adds no block. It first
 * caches the project duration in a static field. It then builds one block with three visual rows,
 * a title panel and a project header, and sets help path, title and size. Next it queries the rows
 * of this project and subproject ordered by activity number and fills each row's execution field.
 * Finally it shows the form and unmarks required fields.
 */
package renvovo.cronograma;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.PanelCabeceraProyectoSubProyecto;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ralvoto.SbForma;

public class  Cronograma extends SbForma 
{
   /**
    * Shared by all instances and rewritten on each form construction; holds "0" when the project
    * has no duration.
    */
   public static String numeroMesesProyecto = "0";
   
   public Cronograma(String nombre) 
   {
     super(nombre);  
     try 
     {
       sbInit(nombre);
     }
     catch(Exception e) 
     {	 
       e.printStackTrace();
     }
   }
   private void sbInit(String nombre) 
   {            
	 numeroMesesProyecto = numeroMesesProyecto(); 
	 // A null or empty semanaMeses both count as missing; the value is read twice from the
	 // database.
	 if(getCronograma(Inicial.getProyectoId())==null || getCronograma(Inicial.getProyectoId()).compareTo("")==0)
		 JOptionPane.showMessageDialog(null,"Primero debe llenar la descripción del proyecto en el menu : Proyecto Generalidades","Alerta",JOptionPane.ERROR_MESSAGE);
	 else
	 {	 
		BloqueCronograma subproyecto;
   		subproyecto = new BloqueCronograma("PRY_CRONOGRAMAS", new RegistroCronogramaDB(),new TituloCronograma() );
   		subproyecto.addRegistroVisual(new RegistroVisualCronograma());
   		subproyecto.addRegistroVisual(new RegistroVisualCronograma());
   		subproyecto.addRegistroVisual(new RegistroVisualCronograma());
   		addEncabezado(new PanelCabeceraProyectoSubProyecto());
   		addBloque(subproyecto);
   		addDefaultActions();  
    	setArchivoAyuda((new StringBuffer(String.valueOf(Formulario2004.RUTAARCHIVOSHLP)).append("ayuda_en_linea_del_sena_bpa").append(System.getProperty("file.separator")).append("proyectos").append(System.getProperty("file.separator")).append("cronograma.htm")).toString());
    	getBarraEstado().setMensaje("Cronograma");    	
        setTitle("Cronograma Actual del Proyecto");
        // An empty subproject value gives 740x430, any other value 730x425.
        if(Inicial.subProyecto.getValor().compareTo("")==0)
        	setSize(new Dimension(740, 430)); 
        else
            setSize(new Dimension(730, 425)); 
        setResizable(false);
  	    Object[] vals = { Inicial.getProyectoId(), Inicial.subProyecto.getActualID() };
  	    Object[] noms = { "proyectoId", "subProyectoId" };
  	    subproyecto.consultar(noms, vals, "numeroActividad");
	    Iterator e = subproyecto.iteratorRegistrosVisuales();
  		while (e.hasNext()) 
  		{
  			RegistroVisualCronograma rs = (RegistroVisualCronograma)e.next();
  			rs.semanasMeses.setText(rs.getCronograma(Inicial.getProyectoId()));
  		}
        mostrar();	
        // Unmarking comes after the form is shown and after the row refill.
        subproyecto.desmarcarRequeridos();
	}
   }
   public void actionPerformed(ActionEvent evento)
   {
   }
   /**
    * Maps an empty duration field to "0"; any other text is returned as read.
    */
   private String numeroMesesProyecto()
   {
	   String val = conexion.ConexionHsqldbFD.conexion_2.getCampoDato("PRY_PROYECTOS",Inicial.getProyectoId(),"duracion");
	   if(val.length()==0)
		   return "0";
	   else
		   return val;
   }
   public String getCronograma(Integer proyecto)
   {
	   // Reads the semanaMeses column of the PRY_PROYECTOS row for the project id held by Inicial.
	   return conexion.ConexionHsqldbFD.conexion_2.getCampoDato("PRY_PROYECTOS",Inicial.getProyectoId(),"semanaMeses");
   }
}
