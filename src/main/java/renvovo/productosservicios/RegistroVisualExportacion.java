package renvovo.productosservicios;

import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbTextField;

/**
 * Registro Visual de la pestaña 'Exportación'
 */
public class RegistroVisualExportacion extends SbRegistroVisual{

	private SbTextField producto=new SbTextField();
	private Integer entidadId;
	private Integer exportacionId;


	/**
	 * Constructor 
	 */
	public RegistroVisualExportacion(){
		super();

		producto.setPreferredSize(new Dimension(300,20));
		producto.setRequerido(true);
		producto.setMensaje("Producto de exportación");
		producto.setLongitudMaxima(200);
		setAltura(20);
		
		
		cargarDatosIniciales();
		addListeners();
		addValidaciones();
		dibujar();
	}

	/**
	 * Carga los datos iniciales
	 */
	protected void cargarDatosIniciales(){


	}

	/**
	 * Adiciona los listener
	 */
	protected void addListeners(){
		producto.addFocusListener(this);
	}
	/**
	 * Adiciona las validaciones
	 */
	protected void addValidaciones(){

	}
	/**
	 * Dibuja
	 */
	protected void dibujar(){

		add(producto);


	}

	/**
	 * Limpia los campos 
	 */
	public void limpiar(){
		super.limpiar();
	}

	/**
	 * Mira si todos los campos necesarios 
	 * estan llenos
	 * @return
	 */
	public boolean validar(){

		//se puede validar si se ha modificado o si es nuevo
		if ((!isModificado()) && (isNuevo())){ //nada por validar
			return true;
		}

		SbCampo val;

		Iterator e=iteratorCampos();
		while(e.hasNext()){
			val=(SbCampo)e.next();
			if ((val.isRequerido())&&(val.getValor().equals(""))){
				JOptionPane.showMessageDialog(null, "El campo "+val.getMensaje()+" es requerido.\n" , "Alerta", JOptionPane.ERROR_MESSAGE);

				/**
				 * intentando seleccionar el tab 
				 * con el componente faltante
				 */
				try{
					//seleccionando tabbed
					((JTabbedPane)(this.getBloque().getParent())).setSelectedComponent(
							(((SbRegistroVisual) ((JComponent)val).getParent()).getBloque()));					
				}
				catch(IllegalArgumentException ex){
				}

				((JComponent)val).requestFocus();
				return false;

			}
		}
		return true;
	}

	/************************************Base de datos***********************************/
	/**
	 * retorna el registro con los datos de los campos
	 */
	protected SbRegistroHSQLDB getRegistro(){

		RegistroExportacionDB exp=new RegistroExportacionDB();
		exp.producto = producto.getValor();
		exp.entidadId=entidadId;
		exp.ID=exportacionId;

		return exp;
	}

	/**
	 * setea el registro
	 */
	protected void setRegistro(SbRegistroHSQLDB registro){

		RegistroExportacionDB res=(RegistroExportacionDB)registro;
		producto.setValor(res.producto);

		entidadId=res.entidadId;
		exportacionId=res.ID;
	}

	/**
	 * Setea el entidadId
	 * @param entidadId
	 */    
	public void setEntidad(Integer entidadId){
		this.entidadId=entidadId;
	}

}
