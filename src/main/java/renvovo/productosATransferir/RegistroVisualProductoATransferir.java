/*
 * A Swing row for one product in a transfer, made of a required product-type combo loaded from
 * FD_VALORES and a required description field of up to 200 characters. The constructor sets up
 * both widgets, then loads the combo, registers focus listeners and adds the widgets to the row,
 * in that order. setRegistro copies a RegistroProductosATransferirDB record into the widgets and
 * keeps its record and transfer ids in fields. getRegistro builds a new record from the widgets
 * plus those two kept ids.
 */
package renvovo.productosATransferir;

import renvovo.Formulario2004;

import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbComboBox;
import widgets.SbTextField;

public class RegistroVisualProductoATransferir extends SbRegistroVisual {

	
	
	private SbComboBox tipoProducto=new SbComboBox();
	
	
	private SbTextField descripcion;

	
	

	/**
	 * Id of the record shown in this row, kept by setRegistro so getRegistro can write it back; it
	 * stays null until setRegistro assigns it.
	 */
	private Integer productoT_id;

	/**
	 * Transfer this row belongs to, set either by setTransferencia_ID or from a loaded record in
	 * setRegistro.
	 */
	private Integer Transferencia_ID;

	
	
	
	/**
	 * Constructor
	 */
	public RegistroVisualProductoATransferir() {
		
		
		
		
		tipoProducto.setMensaje("Seleccione el tipo de producto a transferir");
		tipoProducto.setPreferredSize(new Dimension(190,20));
		tipoProducto.setRequerido(true);
		
		descripcion = new SbTextField();
		descripcion.setMensaje("Describa el producto");
		descripcion.setPreferredSize(new Dimension(350, 20));
		descripcion.setRequerido(true);
		descripcion.setLongitudMaxima(200);
		setAltura(20);
		
		
		// Runs after both widgets are created, because loading, listener registration and drawing
		// all use them.
		cargarDatosIniciales();
		addListeners();
		addValidaciones();
		dibujar();
	}

	
	
	/**
	 * Carga los datos iniciales
	 */
	protected void cargarDatosIniciales() {

		
		//Tipo Producto
		Object[] valores={Formulario2004.getInstitucionId(),"'TIPPTRANSF'"};
		// Values and field names pair by position: the institution id goes with institucion_Id and
		// the type code with TIPO_DEFINICION.
		Object[] campos={"institucion_Id","TIPO_DEFINICION"};
		tipoProducto.cargarComboArchivo("FD_VALORES",valores,campos);

	}

	/**
	 * Adiciona los listener
	 */
	protected void addListeners() {

		// The row itself handles focus events from both widgets.
		tipoProducto.addFocusListener(this);
		descripcion.addFocusListener(this);

	}

	protected void addValidaciones() {

	}

	/**
	 * dibuja
	 */
	protected void dibujar() {

		
		add(tipoProducto);		
		add(descripcion);
	}

	/**
	 * Valida
	 */
	public boolean validar() {

		// se puede validar si se ha modificado o si es nuevo
		if ((!isModificado()) && (isNuevo())) { // nada por validar
			// An untouched new row passes here, so blank rows in the grid raise no required-field
			// alerts; every other row is checked.
			return true;
		}

		SbCampo val;

		Iterator e = iteratorCampos();
		while (e.hasNext()) {
			val = (SbCampo) e.next();
			// The first required field whose value is the empty string stops the loop: it alerts
			// with that field's message, moves focus there and returns false, leaving later fields
			// unchecked.
			if ((val.isRequerido()) && (val.getValor().equals(""))) {
				JOptionPane.showMessageDialog(null, "El campo "
						+ val.getMensaje() + " es requerido.\n", "Alerta",
						JOptionPane.ERROR_MESSAGE);
				((JComponent) val).requestFocus();
				return false;

			}
		}
		return true;
	}
	
	/**
	 * Limpia el registro visual
	 */
	public void limpiar() {
		super.limpiar();
	}
	
	/**
	 * retorna el registro con los datos de los campos
	 */
	protected SbRegistroHSQLDB getRegistro() {

		RegistroProductosATransferirDB ep = new RegistroProductosATransferirDB();
		
		// The combo's current id is parsed as an integer, so a non-numeric id throws
		// NumberFormatException.
		ep.tipo_producto_id=Integer.valueOf(tipoProducto.getActualID());
		
		ep.descripcion = descripcion.getValor();
		
		ep.transferencia_id=Transferencia_ID;
		
		ep.ID=productoT_id;
		
		return ep;
	}

	/**
	 * setea el registro
	 */
	protected void setRegistro(SbRegistroHSQLDB registro) {

		RegistroProductosATransferirDB ep = (RegistroProductosATransferirDB) registro;
		System.out.println("entidad : "+ep.ID);
		// A null type id leaves the combo's current selection unchanged.
		if(ep.tipo_producto_id!=null){
			tipoProducto.setIndice(ep.tipo_producto_id.toString());
		}
		
		
		
		descripcion.setValor(ep.descripcion);
		
		Transferencia_ID=ep.transferencia_id;
		
		productoT_id=ep.ID;

	}

	
	/**
	 * @return the transferencia_ID
	 */
	public Integer getTransferencia_ID() {
		return Transferencia_ID;
	}



	/**
	 * @param transferenciaid the transferencia_ID to set
	 */
	public void setTransferencia_ID(Integer transferenciaid) {
		Transferencia_ID = transferenciaid;
	}



	/**
	 * @return the productoT_id
	 */
	public Integer getProductoT_id() {
		return productoT_id;
	}

	
}
