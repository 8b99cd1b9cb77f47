/*
 * Builds a Swing form panel that edits one project impact record: memo fields for description,
 * optional analysis, descriptive text and assumptions, plus digit-only year fields, percentage
 * measurement fields and a read-only percentage field. The institution id is read once in the
 * constructor, and the value 20 changes which memo fields are built, sized and shown. getRegistro
 * copies the field values and the held ids into a new RegistroImpactosProyectoDB, and setRegistro
 * copies them back. validar checks required fields and year rules before the record is accepted.
 */
package renvovo.impactos;

import renvovo.Formulario2004;
import renvovo.MetodosStaticos;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbCampoMemo;
import widgets.SbTextField;
import widgets.SbValidaciones;

public class RegistroVisualImpactos extends SbRegistroVisual{
	
	
	private SbCampoMemo    descripcion = null;
	
	private SbCampoMemo    analisis = null;
	
	
	private SbTextField    annoInicio = null;
	private SbTextField    annoEsperado = null;
	private SbTextField    inicioImpacto = null;
	private SbTextField    esperadoImpacto = null;
	private SbTextField    porcentaje = null;
	
    /**
     * These ids are not shown on screen. setRegistro loads them from a record and getRegistro
     * writes them back, so a reload keeps the record's identity; impactoValorId starts at -1 and
     * the other two start null.
     */
    private Integer        impactoId = null;
	private Integer        impactoValorId = new Integer (-1);
	private Integer   	   impactoProyectoId = null;
	private SbCampoMemo    descriptivo = null;
    private SbCampoMemo    supuestos   = null;
    /**
     * Read once from Formulario2004 in the constructor and compared with 20 in addListeners and
     * dibujar, so the field set stays fixed for the panel's life.
     */
    public int  instictucion=0;
	
	
	public RegistroVisualImpactos(){
	  
	    instictucion =  Formulario2004.getInstitucionId().intValue();
	   
		setLayout(new FlowLayout(FlowLayout.CENTER,20, 5));
		
		// With id 20 the description is narrower and disabled, and analisis is created with a
		// 4000-character limit; with any other id analisis stays null.
		if(instictucion==20){
		    
		   descripcion = new SbCampoMemo();
		   descripcion.setPreferredSize(new Dimension(200,80));
		   descripcion.setMensaje("Descripci\u00f3n");
		   descripcion.setEnable(false);
		    
	       analisis = new SbCampoMemo();
		   analisis.setPreferredSize(new Dimension(200,80));
		   analisis.setMensaje("M\u00e1ximo 4000 car\u00e1cteres");
		   analisis.setLongitudMaxima(4000);
	    
		}
	    else{
	    	
	       descripcion = new SbCampoMemo();
		   descripcion.setPreferredSize(new Dimension(300,60));
		   descripcion.setMensaje("Descripci\u00f3n");
		
	    }
		
	    annoInicio = new SbTextField();
		annoInicio.setPreferredSize(new Dimension(60,20));
		annoInicio.setMensaje("A\u00f1o base");
		annoInicio.setSoloDigitos(true);
		annoInicio.setHorizontalAlignment(JTextField.CENTER);
		annoInicio.setLongitudMaxima(4);
		
	    annoEsperado = new SbTextField();
		annoEsperado.setPreferredSize(new Dimension(60,20));
		annoEsperado.setMensaje("A\u00f1o medici\u00f3n");
		annoEsperado.setSoloDigitos(true);
		annoEsperado.setHorizontalAlignment(JTextField.CENTER);
		annoEsperado.setLongitudMaxima(4);
		
		
				
		inicioImpacto = new SbTextField();
		inicioImpacto.setPreferredSize(new Dimension(80,20));
		inicioImpacto.setMensaje("Medici\u00f3n base");
		inicioImpacto.setSoloProcentaje(true);
		inicioImpacto.setHorizontalAlignment(JTextField.RIGHT);
		inicioImpacto.setLongitudMaxima(15);			
			
				
		esperadoImpacto = new SbTextField();
		esperadoImpacto.setPreferredSize(new Dimension(80,20));
		esperadoImpacto.setMensaje("Impacto esperado");
		esperadoImpacto.setSoloProcentaje(true);
		esperadoImpacto.setHorizontalAlignment(JTextField.RIGHT);
		esperadoImpacto.setLongitudMaxima(15);					
				

		//marco el campo esperadoImpacto y el inicio impacto de acuerdo a los valores que lleena el usuario
			
		porcentaje   = new SbTextField();
		// The field is disabled so the user cannot type in it. The black disabled text keeps its
		// value readable. It is passed with both measurement fields to the percentage-impact
		// validations.
		porcentaje.setPreferredSize(new Dimension(60,20));
		porcentaje.setMensaje("Porcentaje (%)");
		porcentaje.setDisabledTextColor(Color.BLACK);
		porcentaje.setHorizontalAlignment(JTextField.RIGHT);
		porcentaje.setEnabled(false);
		
		
		descriptivo = new SbCampoMemo();
        descriptivo.setPreferredSize(new Dimension(200,80));
		descriptivo.setMensaje("M\u00e1ximo 4000 car\u00e1cteres");
		descriptivo.setLongitudMaxima(4000);
		
		supuestos  = new SbCampoMemo();
	    supuestos.setPreferredSize(new Dimension(200,80));
		supuestos.setMensaje("M\u00e1ximo 4000 car\u00e1cteres");
		supuestos.setLongitudMaxima(4000);
		
	    // All fields must exist before these calls, because each of them uses them.
	    // cargarDatosIniciales is empty here and runs before the listeners are attached.
	    cargarDatosIniciales();
	    addListeners();
	    addValidaciones();
	    
    			
	    dibujar();
		
	}
	
	   protected void cargarDatosIniciales(){
	     
	   }
		
	  
	   protected void addListeners(){
	       
		   descripcion.addFocusListener(this);
		   // The guard matches the constructor, which creates analisis only for id 20; without it
		   // the call would hit a null field.
		   if(instictucion==20)		       
			   analisis.addFocusListener(this);	
		   
		   annoInicio.addFocusListener(this);
		   annoEsperado.addFocusListener(this);
		   inicioImpacto.addFocusListener(this);
		   esperadoImpacto.addFocusListener(this);
		   descriptivo.addFocusListener(this);
		   supuestos.addFocusListener(this);
		    
	   }
	    
	   
	   protected void addValidaciones(){
	      
		   inicioImpacto.addValidacion(SbValidaciones.VALIDARPORCENTAJE);
		   esperadoImpacto.addValidacion(SbValidaciones.VALIDARPORCENTAJE);
		   
		   // Both fields in each pair share the same array, so whichever field triggers the check
		   // sees the same related values.
		   SbCampo []   campos = {esperadoImpacto, inicioImpacto,porcentaje};
		   SbCampo []   campoAno = {annoInicio,annoEsperado};
		   inicioImpacto.addValidacion(SbValidaciones.VALIDARPORCENTAJEIMPACTO, campos);
		   esperadoImpacto.addValidacion(SbValidaciones.VALIDARPORCENTAJEIMPACTO, campos);
		   annoInicio.addValidacion(SbValidaciones.VALIDARANOIMPACTO, campoAno);
		   annoEsperado.addValidacion(SbValidaciones.VALIDARANOIMPACTO, campoAno);
	    
	   }
	   
		
	   /**
	    * A fresh record is built on each call. analisis is copied only when it was created,
	    * otherwise the record keeps its own default for that field.
	    */
	   protected SbRegistroHSQLDB getRegistro(){
		  
			RegistroImpactosProyectoDB   ip = new RegistroImpactosProyectoDB();
			
			ip.descripcion      = descripcion.getValor();
			ip.annoInicio       = annoInicio.getValor();
			ip.annoEsperado     = annoEsperado.getValor();
			ip.inicioImpacto    = inicioImpacto.getValor();
			ip.esperadoImpacto  = esperadoImpacto.getValor();
			ip.variacionImpacto = porcentaje.getValor();
			
			ip.descriptivo      = descriptivo.getValor();
			ip.supuestos        = supuestos.getValor();
			ip.ID               = impactoProyectoId;
			ip.impactoValorId   = impactoValorId;
			ip.impactoId        = impactoId;
			
		    if(analisis!=null){
		    	ip.analisis		= analisis.getValor();
		    }
			return ip;
		}

		protected void setRegistro(SbRegistroHSQLDB registro){
			
			// The cast needs a RegistroImpactosProyectoDB; any other SbRegistroHSQLDB subtype
			// throws ClassCastException.
			RegistroImpactosProyectoDB   ip = (RegistroImpactosProyectoDB) registro;
			
			descripcion.setValor(ip.descripcion);
			annoInicio.setValor(ip.annoInicio);
			annoEsperado.setValor(ip.annoEsperado);
			inicioImpacto.setValor(ip.inicioImpacto);
			esperadoImpacto.setValor(ip.esperadoImpacto);
			porcentaje.setValor(ip.variacionImpacto);
			
			descriptivo.setValor(ip.descriptivo);
			supuestos.setValor(ip.supuestos);
			impactoProyectoId = ip.ID;  
		    impactoValorId =  ip.impactoValorId;
		    impactoId  = ip.impactoId;
		    
		    //Si el registro trae el analisis lo muestra 
		    if(ip.analisis!=null)
		      analisis.setValor(ip.analisis);
		}
		
		public void limpiar(){
			super.limpiar();
		}	
		
		public boolean validar(){
			
	    	  // A new record that was never modified skips every check and returns true.
	    	  if(isModificado() || !isNuevo()){

			   java.util.Iterator e = this.iteratorCampos();
			   widgets.SbCampo val;
			   
			   // Only the first empty required field is reported: a dialog names it by its
			   // message, focus moves to it, and validation stops.
			   while(e.hasNext()){
			       
				   val = (widgets.SbCampo) e.next();
				   
				   if(val.isRequerido() && val.getValor().equals("")){
				       
				       JOptionPane.showMessageDialog(null,
				               							"El campo "+ val.getMensaje() + " es requerido.\n", "Alerta",
				               							JOptionPane.ERROR_MESSAGE);
				       
				       ((JComponent) val).requestFocus();
				       return false;
			   }
			} 
		    
			   // parseInt runs only on non-empty values, and both fields accept at most four
			   // digits. For example, base 2030 with measurement 2029 is rejected, while equal
			   // years pass.
			   if(!annoInicio.getValor().equals("") &&
					   !annoEsperado.getValor().equals("")  &&
					   (Integer.parseInt(annoInicio.getValor())) > (Integer.parseInt(annoEsperado.getValor())))
		   			{
		    		   JOptionPane.showMessageDialog(null, "El A\u00f1o de Medicion  no puede ser inferior al A\u00f1o Base",
		                       "Error", JOptionPane.ERROR_MESSAGE);
		    			return false;
		   			}
		
			   
			   // The base year is compared with the YEAR of MetodosStaticos.fecha. A base year one
			   // below that year is rejected, and an empty base year skips the check.
			   if(!annoInicio.getValor().equals("") &&
						   (Integer.parseInt(annoInicio.getValor())) <  (MetodosStaticos.fecha.get(Calendar.YEAR)))
			   {
				    JOptionPane.showMessageDialog(null, "El A\u00f1o base no puede ser inferior al presente a\u00f1o",
				                   "Error", JOptionPane.ERROR_MESSAGE);
			   		return false;
			   }
	    		   
	    	}
	    	return true;
		}
		
		
	
		
		
		//*********************************** VISUAL ***********************************/
		
		 protected void      dibujar(){
	       
	       // FlowLayout places components in the order they are added, so this order is the
	       // on-screen order.
	       add(descripcion);
	       
	       if(instictucion==20)		       
			   add(analisis);
			   
	       add(annoInicio);
		   add(inicioImpacto);
		   add(annoEsperado);
		   add(esperadoImpacto);
		   add(porcentaje);
		  
		   // descriptivo and supuestos are built and listened to for every institution, but they
		   // are shown only when the id is not 20.
		   if(instictucion!=20){	       
			   add(descriptivo);
			   add(supuestos);
		   }
		    
		}
	 
		 
		 /**
		  * The value is held until getRegistro copies it into the record's impactoId.
		  */
		 public void setImpacto(Integer impacto){
		     
			this.impactoId = impacto;  
		 }
		
		 
		 /**
		  * Returns the change of oper1 relative to oper2 as a percent string with at most one
		  * decimal. An empty or null operand gives "", and oper2 zero or below gives "100%". For
		  * example, oper1 "150" and oper2 "100" give (150-100)/100 = 0.5, formatted as 50%.
		  */
		 private String ValidaPorcentajeImpacto(String oper1, String oper2){
		    
			 if(oper2 == null || oper2.length() == 0)
				 return "";
			 
			 if(oper1 ==null || oper1.length()==0) 
		     
			 return "";
				 
			 double tot = 0;
		     
			 NumberFormat nf = NumberFormat.getPercentInstance();
		     
			 if(Double.parseDouble(oper2) >0){
				 
				 tot =((Double.parseDouble(oper1) - Double.parseDouble(oper2))/Double.parseDouble(oper2));
			    		 
				 nf.setMaximumFractionDigits(1);
				 return nf.format(tot);
			 }
			 return "100%";
		 }

        /**
         * Returns the field component itself, so callers read and change the live field.
         */
        public SbTextField getAnnoEsperado() {
                return annoEsperado;
        }
        public SbTextField getAnnoInicio() {
                return annoInicio;
        }
     }
