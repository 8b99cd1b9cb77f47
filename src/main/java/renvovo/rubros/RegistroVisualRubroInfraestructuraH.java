/*
 * Lays out one centered FlowLayout row for an infrastructure budget line: description, provider,
 * optional mixed-financing fields, financed and counterpart amounts, and total. The constructor
 * fills the financier combo before dibujar adds it.
 */
package renvovo.rubros;

import renvovo.Formulario2004;
import renvovo.Inicial;

import java.awt.FlowLayout;

public class RegistroVisualRubroInfraestructuraH extends RegistroVisualRubroH{

	public RegistroVisualRubroInfraestructuraH(){
		// Sets the message for the justificacion field to "Proveedor".
		super.justificacion.setMensaje("Proveedor");
		cargarDatosIniciales();
		addListeners();
		addValidaciones();
		dibujar();
	}


	/**
	 * Carga los datos iniciales en los jcombobox especiales
	 *  
	 */
	protected void cargarDatosIniciales(){

		Object [] valores = new Object[1];
		valores[0]="FINANCIADOR";
		Object []campos = new Object[1];
		campos[0]="'S'";
		financiador.cargarComboArchivo("FD_INSTITUCIONES",campos,valores);
		financiador.setSelectedItem(Formulario2004.getInstitucionId());

	}




	/**
	 *  Se dibujan los campos del panel
	 */
	protected void dibujar(){

		setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
		add(descripcion);
		add(justificacion);
		// The financing type and financier fields are added only when the project's financing code
		// is "MX".
		if (Inicial.getProyectoActual().financiacion!=null
		      && Inicial.getProyectoActual().financiacion.compareTo("MX")==0){
			add(ficnanciacionMixta);
			add(financiador);
		}
		add(financiado);
		add(contrapartidaPropio);
		add(contrapartidaCompra);
		add (total);

		justificacion.setRequerido(false);
		descripcion.setRequerido(true);

	}

	/**
	 * Agrega las validaciones propias del panel
	 */
	protected void addValidaciones(){

	}


}
