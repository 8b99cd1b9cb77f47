/*
 * Lays out one centered FlowLayout row for a materials budget line: description, justification,
 * optional mixed-financing fields, financed and counterpart amounts, and total. The financier
 * combo is loaded before dibujar adds it.
 */
package renvovo.rubros;

import renvovo.Formulario2004;
import renvovo.Inicial;

import java.awt.FlowLayout;

public class RegistroVisualRubroMaterialesH extends RegistroVisualRubroH{


	public RegistroVisualRubroMaterialesH(){
		super();
		cargarDatosIniciales();
		addListeners();
		addValidaciones();
		dibujar();
	}


	/**
	 * Loads the financier combo from FD_INSTITUCIONES using a one-element field/value pair, then
	 * selects the institution id from Formulario2004.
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
	 * Agrega las validaciones propias del panel
	 */
	protected void addValidaciones(){

	}


	/**
	 *  Redibuja el panel
	 */

	protected void dibujar(){

		setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
		add(descripcion);
		add(justificacion);

		if (Inicial.getProyectoActual().financiacion!=null
		      && Inicial.getProyectoActual().financiacion.compareTo("MX")==0){
			add(ficnanciacionMixta);
			add(financiador);
		}
		add(financiado);
		add(contrapartidaPropio);
		add(contrapartidaCompra);
		add (total);


		// Only the description must be filled; justificacion may be left empty.
		justificacion.setRequerido(false);
		descripcion.setRequerido(true);

	}
}
