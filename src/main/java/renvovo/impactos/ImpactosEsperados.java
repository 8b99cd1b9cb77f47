/*
 * Builds the window that edits a project's impacts, and builds it only when the current project
 * has a programa. Otherwise it shows an error dialog and nothing else. The impacts block is bound
 * to PRY_IMPACTOS. A dependent button panel is filled from FD_IMPACTOS and attached to it.
 * Clicking a button reaches actionPerformed, which rewinds the block and stamps the chosen impact
 * id on every visual record. It then queries the block, loads that impact's value buttons, picks
 * an orientation from them and queries again.
 */
package renvovo.impactos;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.PanelCabeceraProyecto;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ralvoto.SbBloqueHV;
import ralvoto.SbForma;
import ralvoto.SbPanelBotones;
import ralvoto.SbPanelBotonesDepende;

public class ImpactosEsperados extends SbForma{

    /**
     * Created only on the programa branch of sbInit, and the only source whose clicks reload the
     * block.
     */
    private SbPanelBotonesDepende panelBotones = null;
    private SbBloqueHV 			  impactos = null;

    public ImpactosEsperados(String nombre) {
        super(nombre);
        try {
            sbInit(nombre);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }


    
     private void sbInit(String nombre){
             
     // Without a programa the block and panel are never built, so the panel filter below always
     // has a non-null programa.
     if(Inicial.getProyectoActual().programa != null){    
         
       
	   // The block is wired to the DB record class as its prototype, so new rows use table
	   // PRY_IMPACTOS and sequence SEQ_PRY_IMPACTOS.
	   impactos    = new SbBloqueHV("PRY_IMPACTOS",new RegistroImpactosProyectoDB(),new TituloImpactoProyecto());
	  
	   
	   // Three RegistroVisualImpactos instances make up the horizontal records; the vertical
	   // layout uses a RegistroVisualImpactosProyecto instead.
	   impactos.addRegistroVisual(new RegistroVisualImpactos());
	   impactos.addRegistroVisual(new RegistroVisualImpactos());
	   impactos.addRegistroVisual(new RegistroVisualImpactos());
	
	   impactos.setRegistroVertical(new RegistroVisualImpactosProyecto());
	   
	   impactos.ocultarBoton();
	   
	   panelBotones = new SbPanelBotonesDepende("FD_IMPACTOS");
	   
	   // Field names and values are paired by index: INSTITUCION_ID gets the institution id and
	   // DEPENDENCIA_ID gets the project's programa.
	   Object campos[] = {"INSTITUCION_ID","DEPENDENCIA_ID"};
	   Object valores[] = {Formulario2004.getInstitucionId(), Inicial.getProyectoActual().programa};
	   
	   panelBotones.cargarBotones(campos, valores);
	   
	   // Button clicks come back to this form's actionPerformed.
	   panelBotones.addActionListener(this);
	   
	   impactos.addPanelBotones(panelBotones);
	   
	   this.addEncabezado(new PanelCabeceraProyecto());	   
	   
	   this.addBloque(impactos);
	   this.addDefaultActions();
	   
	   this.setArchivoAyuda(Formulario2004.RUTAARCHIVOSHLP+"ayuda_en_linea_del_sena_bpa"+
	                        System.getProperty("file.separator")+
	                        "proyectos"+System.getProperty("file.separator") +
	                        "diagnostico_y_proyecci_n.htm");
	   
	   
	   // Institution id 20 gets the "Potenciales Efectos" wording; every other id gets "Impactos
	   // del Proyecto".
	   if(Formulario2004.getInstitucionId().intValue()!=20){
	       this.setMensajeEstado("Impactos del Proyecto");
		   this.setTitle("Impactos del Proyecto");
	   }
	   else{
	        this.setMensajeEstado("Potenciales Efectos y/o Impactos Esperados ");
		   this.setTitle("Efectos Potenciales y/o Impactos Esperados");
	   }
	   
    // An empty subproject value gives an 800x480 window; any other value makes it 550 tall.
    if(Inicial.subProyecto.getValor().compareTo("")==0)
        this.setSize(new Dimension(800,480));
    else
        this.setSize(new Dimension(800, 550));
        
    this.setResizable(true); 
    
    // The first button is selected before mostrar() displays the form.
    panelBotones.setSelectedPrimero();
    mostrar();
    
    }
    
    else JOptionPane.showMessageDialog(null, "El Proyecto debe tener asignado un programa.","Alerta",JOptionPane.ERROR_MESSAGE);               	       
            
      
     }
    

	/**
	 * Validation and insert run on every event, whatever its source; the impact reload below runs
	 * only for button-panel clicks.
	 */
	public void actionPerformed(ActionEvent arg0){
		
		if(getFuncionalidadForma().validar())
			   getFuncionalidadForma().insertar();
	   	    
		  if(arg0.getSource() instanceof SbPanelBotones){
			 
			   
//					Si existia algun dato en el panel lo Guarda.
				   
	  if(impactos.getRegistroVisualActual()!= null)		
			   for(int i= impactos.getRegistroVisualActual().getPosicion();i>0;i--)
				   
				   impactos.irAnterior();

		  
		  // The cast assumes every SbPanelBotones source here is a SbPanelBotonesDepende.
		  SbPanelBotonesDepende origen =  (SbPanelBotonesDepende) arg0.getSource();
		  
		  // The id must be a numeric string, because every Integer.valueOf and new Integer below
		  // parses it.
		  java.lang.String id = origen.getActualId();
		  
		  //CARGA EN CADA REGISTRO VISUAL DE IMPACTOS EL ID DE IMPACTO SELECCIONADO.	
          java.util.Iterator k = impactos.iteratorRegistrosVisuales(); 
   		  
   		  while(k.hasNext()){
   		  
   		  		Object aux = k.next();
	   		  	
   		  		// The vertical record type is checked first; every other record is cast to
   		  		// RegistroVisualImpactos.
   		  		if(aux instanceof RegistroVisualImpactosProyecto)
   		  			((RegistroVisualImpactosProyecto) aux).setImpacto(Integer.valueOf(id));
   		  		else
   		  			((RegistroVisualImpactos) aux).setImpacto(Integer.valueOf(id));
   		  		
   		  }
   		   ((RegistroVisualImpactosProyecto)impactos.getRegistroVertical()).setImpacto(Integer.valueOf(id));
 
          
   		  // The values line up with the names below: project id, selected impact id, then current
   		  // subproject id.
   		  Object [] vals  = {Inicial.getProyectoId(), id, Inicial.subProyecto.getActualID()};
          Object [] noms  = {"proyectoId","impactoId","subProyectoId"};
           
          
          impactos.consultar(noms,vals);
          
          // A template record that carries only the impact id is passed so that value buttons are
          // loaded for that impact.
          RegistroImpactosProyectoDB aux = new RegistroImpactosProyectoDB();
          aux.impactoId = new Integer(id);
          
          Object campos[] = {"Institucion_id"};
          Object valores[] = {Formulario2004.getInstitucionId()};

          //Si es 0 no existen valores de definicion; segun eso se da la orientacion
          //que se utilizara
          
          int ii=  origen.cargarValoresBotonesImpactosOrdenado(impactos, "FD_IMPACTOS_VALORES",aux, 
	   		 	              campos, valores, "VALOR_DEFINICION");
          
		  // For example, ii = 3 selects horizontal; only ii = 0 selects vertical.
		  if (ii==0)
			  impactos.setOrientacion2(SbBloqueHV.vertical);
		  else
			  impactos.setOrientacion2(SbBloqueHV.horizontal);
		  
		  //SE CONSULTA DE NUEVO PARA DIBUJAR CON LA NUEVA ORIENTACION
          impactos.consultar(noms,vals);

	   }
					    
	
	
	
	}
	
	
}
