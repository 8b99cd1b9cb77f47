package renvovo.detalletransferencia.actividades;

import renvovo.Formulario2004;

import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbComboBox;
import widgets.SbTextField;
import widgets.SbTextFieldFormato;
import widgets.SbValidaciones;

/**
 * Esta clase es la clase visual del registro del bloque
 */
public class RegistroVisualActividades extends SbRegistroVisual
{
	private SbComboBox actividad=null;
    private SbComboBox resultado=null;
    private SbComboBox cobertura=null;
	private SbTextField mesrealizacion=null;
	private SbTextFieldFormato valor=null;
    private SbTextField cantidad=null;
    
    private Integer actividadId=null;
    private Integer transferenciaId=null;
    private Integer Producto_transferencia_id=null;
    
  
  
  public RegistroVisualActividades(){
	   actividad=new SbComboBox();
	   actividad.setPreferredSize(new Dimension(250,20));
	   actividad.setMensaje("Actividad");
	   
	   resultado=new SbComboBox();
	   resultado.setPreferredSize(new Dimension(200,20));
	   resultado.setMensaje("Resultado");  
       
	   cobertura=new SbComboBox();
	   cobertura.setPreferredSize(new Dimension(200,20));
	   cobertura.setMensaje("Cobertura"); 
	   
	   
	   mesrealizacion=new SbTextField();
	   mesrealizacion.setPreferredSize(new Dimension(60,20));
	   mesrealizacion.setMensaje("Mes de realización");	
	   mesrealizacion.setSoloDigitos(true);
	   mesrealizacion.setLongitudMaxima(3);
	   mesrealizacion.setHorizontalAlignment(SwingConstants.CENTER);
	   mesrealizacion.setRequerido(true);
	   
	   
	   valor=new SbTextFieldFormato();
	   valor.setPreferredSize(new Dimension(100,20));
	   valor.setMensaje("Valor");	
	   valor.setLongitudMaxima(15);
	   valor.setRequerido(true);
	   valor.setSoloDigitos(true);
	   valor.setHorizontalAlignment(SwingConstants.RIGHT);
       // Commas are accepted, and the value is passed on as the typed String.
       valor.setPermiteComas(true);
       
       cantidad=new SbTextField();
       cantidad.setPreferredSize(new Dimension(60,20));
       cantidad.setMensaje("Cantidad");
       cantidad.setSoloDigitos(true);
       cantidad.setLongitudMaxima(3);
       cantidad.setHorizontalAlignment(SwingConstants.CENTER);
	   // The components must exist before these steps. dibujar runs last so that the loaded,
	   // configured fields are the ones added to the record.
	   setAltura(20);
	   cargarDatosIniciales();
	   addListeners();
	   addValidaciones();
	   dibujar();
  }
  
 	/**
     * Para este método se deben EXTRAER de las bases de datos todos los datos necesarios
     * para que el formulario se pueda llenar
 	 */
	protected void cargarDatosIniciales(){
		
		Object[] val={Formulario2004.getInstitucionId()};
		Object[] pos={"INSTITUCION_ID"};
		
		actividad.cargarComboArchivo("FD_ACTIVIDADES",val,pos,"TIPO_ACTIVIDAD");
		resultado.cargarComboArchivo("FD_RESULTADOS",val,pos);
        cobertura.cargarComboArchivo("FD_CIUDADES",val,pos,"CIUDAD");        		
        // Cobertura starts with nothing selected, so a new row has no default city.
        cobertura.setSelectedIndex(-1);
	}
	
 	/**
     * Se deben agregr todos los listeners por que el formulario va parchar del estado
     * necesario
 	 */
	protected void addListeners(){
	  actividad.addFocusListener(this);
	  resultado.addFocusListener(this);
	  cobertura.addFocusListener(this);
      cantidad.addFocusListener(this);
	  mesrealizacion.addFocusListener(this);
	  valor.addFocusListener(this);
	}
	
 	/**
     * Para que el formulario funcione, debe poseer todos las implementaciones
     * para realizar validaciones
 	 */	
	protected void addValidaciones(){
      // Resultado is tied to actividad through ACTIVIDAD_ID. This matches the FD_RESULTADOS
      // lookup, which also includes the activity.
      SbCampo[] tip={resultado};
      actividad.addValidacion(SbValidaciones.VALIDARDEPENDE,tip);
      actividad.setCampoDeDependencia("ACTIVIDAD_ID");
	}
	
 	/**
     * Realmente aquí el formlario debe dibujar todos los componentes que posee
 	 */	
	protected void dibujar(){
	  //La función add de SbRegistro debe usarse para agregar componentes al formlario
	  //este PERMITE guardar en el buffer, los campos que se deben guardar automaticamente,
	  //si un campo es agregado usando el add de javax.swing.JPanel, este NO SE GUARDARÁ
	  add(actividad);
      add(cantidad);
	  add(resultado);
	  add(cobertura);
      add(mesrealizacion);
	  add(valor);
	}
	
 	/**
     * En este método se harán todos los cheques sobre integridad de los datos; si
	 * existen campos requeridos que no han sido llenados o si los campos tienen un 
	 * formato inadecuado, se debe avisar mediante un mensaje y agregar el current 
	 * al componente que está errado
 	 */	
  	public boolean validar()	
 	{
     // A new row nobody has touched passes, so an untouched blank line does not block saving.
     if(!isModificado() && isNuevo())
      return true;
 	
 	Iterator e=iteratorCampos();
 	for(SbCampo val;e.hasNext();)
 	{
 	 val=(SbCampo)e.next();
 		  
 	  // Only required fields are checked, here mesrealizacion and valor. An empty string counts as
 	  // missing, and the first missing field stops the check.
 	  if(val.isRequerido() && val.getValor().equals(""))
 	  {
 	   
 	   JOptionPane.showMessageDialog(null,(new StringBuffer("El campo ")).append(((SbCampo)val).getMensaje()).append(" es requerido.\n").toString(),"Alerta",JOptionPane.ERROR_MESSAGE);	  
 	   // This brings the field's block tab forward. JTabbedPane throws IllegalArgumentException
 	   // when that block is not one of its tabs, and focus is still requested after that.
 	   try{
		 ((JTabbedPane)(getBloque().getParent())).setSelectedComponent(((SbRegistroVisual)((JComponent)val).getParent()).getBloque());	
 		}catch(IllegalArgumentException e1){}
 		((JComponent)val).requestFocus();
 		return false;
 	 } 
 	}
 	return true;
 	}	
	
  protected SbRegistroHSQLDB getRegistro(){
    //En este método debe devolverse un SbRegistro HSQLDB (BD interna) con los datos
    //correspondientes para el funcionamiento de la clase.
    RegistroActividadesDB transfact = new RegistroActividadesDB();
	
	// Each combo id must parse as an integer, or Integer.valueOf throws. The XML writer treats a
	// -1 id as no selection.
	transfact.cobertura=Integer.valueOf(cobertura.getActualID());
	transfact.actividad=Integer.valueOf(actividad.getActualID());
	transfact.resultado=Integer.valueOf(resultado.getActualID());
    transfact.mesrealizacion=mesrealizacion.getValor();
	transfact.valor=valor.getValor();
    // These hidden ids are copied back from setRegistro, so a reloaded row keeps its transfer,
    // product link and own ID. A row that was never loaded has them null unless the setters ran.
    transfact.transferenciaId=transferenciaId;
    transfact.producto_transferencia_id=this.Producto_transferencia_id;
	transfact.cantidad=cantidad.getValor();
    transfact.ID=actividadId;
    return transfact;
  }
	
  protected void setRegistro(SbRegistroHSQLDB registro){
    //En este método debe cargarse un SbRegistro con los datos correspondiente al
     //RegistroActividadesDB.
     RegistroActividadesDB transfact = (RegistroActividadesDB)registro;
     
	 // All three combo ids must be non-null in the stored record, because toString on a null one
	 // throws NullPointerException.
	 cobertura.setIndice(transfact.cobertura.toString());
     actividad.setIndice(transfact.actividad.toString()); 
     resultado.setIndice(transfact.resultado.toString()); 
	 mesrealizacion.setValor(transfact.mesrealizacion);
     valor.setValor(transfact.valor);
     transferenciaId=transfact.transferenciaId;
	 Producto_transferencia_id=transfact.producto_transferencia_id;
	 cantidad.setValor(transfact.cantidad);
	 actividadId=transfact.ID;
  }	
	
  
  public void setTransferencia(Integer transferenciaId){
	 this.transferenciaId=transferenciaId;  
  }

  public void setProducto_transferencia_id(Integer Producto_transferencia_id){
	 this.Producto_transferencia_id=Producto_transferencia_id;  
  }


}
