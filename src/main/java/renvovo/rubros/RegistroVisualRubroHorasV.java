/*
 * Builds a vertical grid form for an hours budget line: description, number of hours, financed
 * amount and, for mixed-financed projects, financing type and entity. The constructor fills the
 * financier combo, adds listeners and validations, then draws the grid. validar checks required
 * fields and that the hours do not exceed those of the current subproject.
 */
package renvovo.rubros;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import widgets.SbCampo;
import widgets.SbLabel;

public  class RegistroVisualRubroHorasV extends RegistroVisualRubroV{


	/**
	 * The labels are replaced before dibujar runs so the grid shows these texts, and cantidad1
	 * carries the message used when it is left empty.
	 */
	public RegistroVisualRubroHorasV(){
		super();
		LfinancaicaionMixta = new SbLabel ("Tipo financiación: ");
		Lfinanciador = new SbLabel ("Entidad Financiadora: ");
		Ldescripcion = new SbLabel("Descripción: ");
		Ljustificacion=new SbLabel("Número de Horas: ");
		cantidad1.setRequerido(true);
		cantidad1.setMensaje("Numero de Horas");
		cargarDatosIniciales();
		addListeners();
		addValidaciones();
		dibujar();
	}

	/**
	Carga los datos iniciales en los SbComboBox que lo requieren (Entidad "Financiador")
	*/
	protected void cargarDatosIniciales(){
		// Loads the financier combo from FD_INSTITUCIONES with one field/value pair, then
		// preselects the institution id held by Formulario2004.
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
	 * Redefiniendo el metodo heredado para realziar lavalidacion particular 
	 * del panel.
	 **/
	public boolean validar(){
		// A new record that was not edited skips every check and returns true.
		if (isModificado() || !(isNuevo())){

			SbCampo campo;
			Iterator iterador= iteratorCampos();
			while (iterador.hasNext()){
				campo = (SbCampo) iterador.next();

				// The first empty required field stops validation: a dialog names it by its
				// message, focus moves to it and false is returned.
				if (   campo.isRequerido()){
				if ( campo.getValor().equals("") ){
					JOptionPane.showMessageDialog(null,
					"El campo "+
					campo.getMensaje()+
					" es requerido.\n",
					"Alerta",JOptionPane.ERROR_MESSAGE);


					((JComponent)campo).requestFocus();
					return false;
				}
				}
			}
			// The hour limit applies only when a subproject id is set, meaning it is not null,
			// "-1" or empty.
			if (Inicial.subProyecto.getActualID()!=null
				  && Inicial.subProyecto.getActualID().compareTo("-1")!=0 
				  && Inicial.subProyecto.getActualID().compareTo("")!=0 ){
			//Se debe validar que nohoras no sea mayor al trabjo del sub proyecto
			int horasSubpry=0;
			int horasRubro=0;
			horasSubpry= MetodosStaticos.traerNhoras(Inicial.subProyecto.getActualID());
			// An empty hours field counts as 0, so it never exceeds the limit; a non-numeric value
			// makes Integer.parseInt throw NumberFormatException.
			if (cantidad1.getValor()!=null && cantidad1.getValor().compareTo("")!=0){
				horasRubro= Integer.parseInt(cantidad1.getValor());
			}

			// Only strictly greater values fail: with 40 subproject hours, 40 passes and 41 is
			// rejected.
			if (horasRubro>horasSubpry){
				JOptionPane.showMessageDialog(null,
												  "El número de horas del rubro no puede ser mayor al \n"+
												  " total de horas de la acción de formación.\n",
												  "Alerta",JOptionPane.ERROR_MESSAGE);

				return false;
			}
			}
		}
		return true;
	}
	
	/**
	 *  Se dibuja el titulo y los campos del panel
	 */

	protected void dibujar(){
		setLayout(new GridBagLayout());


		GridBagConstraints constraint = new GridBagConstraints();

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
		add(cantidad1,constraint);

		constraint.gridx=0;
		constraint.gridy=3;
		constraint.anchor=GridBagConstraints.LINE_END;
		add(Lfinanciado,constraint);
		constraint.gridx=1;
		constraint.gridy=3;
		constraint.anchor=GridBagConstraints.LINE_START;
		add(financiado,constraint);

		// Rows 4 and 5 appear only when the current project's financing code is "MX".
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

		justificacion.setRequerido(false);
		descripcion.setRequerido(true);
		super.dibujar(6,7 );
	}
	/**
	 * Wraps the header label in a panel with a preferred size of 400 by 40 pixels, placed as the
	 * title in row 0.
	 */
	public JPanel getTitulos(){
		JPanel jpencabezado = new JPanel();
		jpencabezado.add(jlencabezado);
		jpencabezado.setPreferredSize(new Dimension(400,40));
		return jpencabezado;
	}

}
