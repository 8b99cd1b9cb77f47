/*
 * Builds a vertical grid form for an infrastructure budget line: title, description, provider,
 * financed amount and, for projects with "MX" financing, the financing type and entity. The
 * constructor swaps in its own labels, fills the financier combo, adds listeners and validations,
 * then lays out rows 0 to 5 and lets the parent's dibujar finish with 6 and 7.
 */
package renvovo.rubros;

import renvovo.Formulario2004;
import renvovo.Inicial;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import widgets.SbLabel;

public class RegistroVisualRubroInfraestructuraV extends RegistroVisualRubroV{

	public RegistroVisualRubroInfraestructuraV(){
		super();
		LfinancaicaionMixta = new SbLabel ("Tipo financiación: ");
		Lfinanciador = new SbLabel ("Entidad Financiadora: ");
		Ldescripcion = new SbLabel("Descripción: ");
		// The label is created with the justification text but then shows "Proveedor".
		Ljustificacion=new SbLabel("Justificación: ");
		Ljustificacion.setText("Proveedor");
		cargarDatosIniciales();
		addListeners();
		addValidaciones();
		dibujar();
	}


	/**
	 *
	 * Carga los SbComboBox con datos generales.
	 */
	protected void cargarDatosIniciales(){
		// Fills the financier combo from FD_INSTITUCIONES with one field/value pair and preselects
		// the institution id from Formulario2004.
		Object [] valores = new Object[1];
		valores[0]="FINANCIADOR";
		Object []campos = new Object[1];
		campos[0]="'S'";

		financiador.cargarComboArchivo("FD_INSTITUCIONES",campos,valores);
		financiador.setSelectedItem(Formulario2004.getInstitucionId());
	}
	/**
	 * Agrega unas validaciones particulares del panel. 
	 */
	protected void addValidaciones(){
		//metodo dummy
	}
	



	
	/**
	 *  Se dibuja el titulo y los campos del panel
	 */

	protected void dibujar(){
		setLayout(new GridBagLayout());


		GridBagConstraints constraint = new GridBagConstraints();

		// The title spans columns 0 and 1 in row 0; below it, labels anchor to the line end of
		// column 0 and fields to the line start of column 1, so each pair meets at the column
		// edge.
		constraint.gridx=0;
		constraint.gridy=0;
		constraint.gridwidth=2;
		add(getTitulos(),constraint);

		constraint.gridwidth=1;
		constraint.gridx=1;
		constraint.gridy=0;
		add(new JLabel("      "),constraint);
		constraint.gridx=2;
		constraint.gridy=0;
		add(new JLabel("      "),constraint);


		constraint.gridx=0;
		constraint.gridy=1;
		constraint.anchor=GridBagConstraints.LINE_END;
		add(Ldescripcion,constraint);
		constraint.gridx=1;
		constraint.gridy=1;
		constraint.anchor=GridBagConstraints.LINE_START;
		add(descripcion,constraint);


		constraint.gridx=0;
		constraint.gridy=2;
		constraint.anchor=GridBagConstraints.LINE_END;
		add(Ljustificacion,constraint);
		constraint.gridx=1;
		constraint.gridy=2;
		constraint.anchor=GridBagConstraints.LINE_START;
		justificacion.setRequerido(true);
		add(justificacion,constraint);

		constraint.gridx=0;
		constraint.gridy=3;
		constraint.anchor=GridBagConstraints.LINE_END;
		add(Lfinanciado,constraint);
		constraint.gridx=1;
		constraint.gridy=3;
		constraint.anchor=GridBagConstraints.LINE_START;
		add(financiado,constraint);

		// The financing type and entity rows are added only when the project's financing code is
		// "MX".
		if (Inicial.getProyectoActual().financiacion!=null
		      && Inicial.getProyectoActual().financiacion.compareTo("MX")==0){
			constraint.gridx=0;
			constraint.gridy=4;
			constraint.anchor=GridBagConstraints.LINE_END;
			add(LfinancaicaionMixta,constraint);
			constraint.gridx=1;
			constraint.gridy=4;
			constraint.anchor=GridBagConstraints.LINE_START;
			add(ficnanciacionMixta,constraint);

			constraint.gridx=0;
			constraint.gridy=5;
			constraint.anchor=GridBagConstraints.LINE_END;
			add(Lfinanciador,constraint);
			constraint.gridx=1;
			constraint.gridy=5;
			constraint.anchor=GridBagConstraints.LINE_START;
			add(financiador,constraint);
		}

		// These calls run after the fields are placed, so the description ends up required and
		// justificacion optional.
		justificacion.setRequerido(false);
		descripcion.setRequerido(true);
		super.dibujar(6,7 );
	}
	/**
	 * Returns the header label in its own panel with a preferred size of 400 by 40 pixels.
	 */
	public JPanel getTitulos(){
		JPanel jpencabezado = new JPanel();
		jpencabezado.add(jlencabezado);
		jpencabezado.setPreferredSize(new Dimension(400,40));
		return jpencabezado;
	}

}
