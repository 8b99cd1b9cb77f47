/*
 * Builds a Swing panel where a legal representative's name, identification type and identification
 * number are entered, each with its own label, and arranges them on a GridBagLayout grid. The
 * constructor creates and configures the six components, then ubicarComponentes places them and
 * cargarDatos fills the type combo. The getters hand these same component instances to callers, so
 * they can read or validate the values. Placement mutates one shared constraints object step by
 * step, so each add inherits whatever earlier steps left set.
 */
package renvovo.centroSenaCoejecutor;

import renvovo.Formulario2004;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import ralvoto.SbPanelContenido;

import widgets.SbComboBox;
import widgets.SbLabel;
import widgets.SbTextField;

/**
 * Panel con los datos del representante.
 */
public class PaneRepresentante extends SbPanelContenido
{
	/** Etiqueta - C.010.130.*/
	private SbLabel LnombreReperesentante;
	/** Etiqueta - C.010.140.*/
	private SbLabel LtipoRepresentante;
	/** Etiqueta - C.010.150.*/
	private SbLabel LnumeroRepresentante;
	/** Textfield - C.010.130.*/
	private SbTextField nombreReperesentante;
	/** Combo - C.010.140.*/
	private SbComboBox tipoIdRepresentante;
	/** Textfield numérico - C.010.150.*/
	private SbTextField numeroIdRepresentante;
	/**@serial Objeto de tipo GridBagConstraints. */
	private GridBagConstraints constraints = new GridBagConstraints();	
	
	/**
	 * Constructor que instancia los atributos y carga los objetos.
	 */
	public PaneRepresentante()
	{
		// The layout must be GridBagLayout before ubicarComponentes runs, because every add passes
		// GridBagConstraints.
		this.setLayout(new GridBagLayout());

		// Each label gets the same code passed to setNombre as the input it names.
		LnombreReperesentante = new SbLabel("* Nombre:");
		LnombreReperesentante.setNombre("C.010.130");
		nombreReperesentante = new SbTextField(35);
		nombreReperesentante.setMensaje(
				"Nombre del representante legal de la entidad");
		nombreReperesentante.setLongitudMaxima(60);
		nombreReperesentante.setRequerido(true);
		nombreReperesentante.setNombre("C.010.130");
				
		LtipoRepresentante = new SbLabel("* Tipo de Identificación:");
		LtipoRepresentante.setNombre("C.010.140");		
		tipoIdRepresentante = new SbComboBox();
		tipoIdRepresentante.setMensaje("Tipo de identificación");
		tipoIdRepresentante.setPreferredSize(new Dimension(290,20));
		tipoIdRepresentante.setRequerido(true);
		tipoIdRepresentante.setNombre("C.010.140");

		
		LnumeroRepresentante = new SbLabel("* Número:");
		LnumeroRepresentante.setNombre("C.010.150");
		numeroIdRepresentante = new SbTextField(15);
		numeroIdRepresentante.setMensaje("Número de identificación");
		numeroIdRepresentante.setLongitudMaxima(15);
		// Together with the 15-character limit, this restricts the number to at most 15 digits.
		numeroIdRepresentante.setSoloDigitos(true);
		numeroIdRepresentante.setRequerido(true);
		numeroIdRepresentante.setNombre("C.010.150");

		ubicarComponentes();
		cargarDatos();

	}	
	/**
	 * Este método permite cargarDatos o parametros de interés en cada combo
	 */
	private void cargarDatos()
	{
		//cargarDatos los valores a los combos
		Object[] valdef = {"'DOCUMEN'", Formulario2004.getInstitucionId()};
		// valdef and subind are built in the same order: index 0 holds 'DOCUMEN' and
		// TIPO_DEFINICION, and index 1 holds the institution id and INSTITUCION_ID. Keep both
		// arrays aligned when adding a filter.
		Object[] subind = {"TIPO_DEFINICION", "INSTITUCION_ID"};
		tipoIdRepresentante.cargarComboArchivo("FD_VALORES", valdef,
				subind, "DESCRIPCION_VALOR_DEFINICION");
	}
	/**
	 * Este metodo permite ubicar los componentes en el panel
	 */
	private void ubicarComponentes()
	{				
		// The constraints object is never reset, so these insets (5 top, 10 left and right) apply
		// to all six components.
		constraints.insets = new Insets(5, 10, 0, 10);

		//Nombre
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.anchor = GridBagConstraints.FIRST_LINE_END;
		
		// The first label goes to row 0. The next two labels use RELATIVE and stack below it,
		// landing in rows 1 and 2 of column 0.
		this.add(LnombreReperesentante, constraints);
		//Tipo de Documento
		constraints.gridy = GridBagConstraints.RELATIVE;
		this.add(LtipoRepresentante, constraints);
		//Numero
		this.add(LnumeroRepresentante, constraints);

		constraints.gridx = 1;
		// With gridx fixed and gridy RELATIVE, each input takes the first free row of the columns
		// it spans. The name field spans columns 1 to 3, which are empty, so it lands in row 0.
		// The combo (columns 1 to 2) then lands in row 1 and the number field (column 1) in row 2,
		// each beside its label.
		constraints.gridy = GridBagConstraints.RELATIVE;
		constraints.gridwidth = 3;
		this.add(nombreReperesentante, constraints);

		constraints.gridx = 1;
		constraints.gridwidth = 2;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		this.add(tipoIdRepresentante, constraints);

		//numero de identificacion
		constraints.anchor = GridBagConstraints.FIRST_LINE_END;		
		constraints.gridx = 1;
		constraints.gridwidth = 1;
		this.add(numeroIdRepresentante, constraints);
	}
	/** Métodos de acceso implícito */
	public SbComboBox getTipoIdRepresentante()
	{
		// Returns the panel's own combo, so changes through it show on screen.
		return tipoIdRepresentante;
	}
	public SbTextField getNombreRepresentante()
	{
		return nombreReperesentante;
	}
	public SbTextField getNumeroIdRepresentante()
	{
		return numeroIdRepresentante;
	}
	public SbLabel getLnombreReperesentante()
	{
		return LnombreReperesentante;
	}
	public SbLabel getLtipoRepresentante()
	{
		return LtipoRepresentante;
	}
	public SbLabel getLnumeroRepresentante()
	{
		return LnumeroRepresentante;
	}

}
