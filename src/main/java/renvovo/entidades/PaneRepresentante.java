/*
 * Builds a form panel for a legal representative's name, identification type and identification
 * number, each with a label and a small button. The constructor creates every component, applies
 * hidden and required rules per field code, lays them out, then fills the type combo from stored
 * definitions. The layout places a column of labels beside the input column. Callers read or fill
 * the inputs and attach behaviour to the button through the getters.
 */
package renvovo.entidades;

import renvovo.Formulario2004;
import renvovo.MetodosStaticos;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;

import ralvoto.SbPanelContenido;

import widgets.SbComboBox;
import widgets.SbLabel;
import widgets.SbTextField;

public class PaneRepresentante extends SbPanelContenido
{

	//es un boton para carga los datos basicos de la empresa en los datos del represnetante legal
	private JButton jbCargarDatos = new JButton(".");

	//etiquetas y cajas de texto de los datos del representante legal
	private  SbLabel LnombreReperesentante;
	private  SbLabel LtipoRepresentante;
	private  SbLabel LnumeroRepresentante;
	private  SbTextField nombreReperesentante;
	private  SbComboBox tipoIdRepresentante;
	private  SbTextField numeroIdRepresentante;

	/**
	 * This one constraints object is reused for every add, and GridBagLayout copies it per
	 * component, so each change affects only components added afterwards.
	 */
	private GridBagConstraints constraints = new GridBagConstraints();


	public PaneRepresentante()
	{
		setLayout(new GridBagLayout());
		LnombreReperesentante = new SbLabel("* " + "Nombre:");
		// The same code names the label, the input and the esCampoOculto lookup, so these three
		// must change together.
		LnombreReperesentante.setNombre("C.010.130");
		nombreReperesentante = new SbTextField(35);
		nombreReperesentante.setNombre("C.010.130");
		nombreReperesentante.setMensaje("Nombre del representante legal de la entidad");
		nombreReperesentante.setLongitudMaxima(60);

		// A field reported as hidden is never marked required here, so validation can accept it
		// empty.
		if (!(MetodosStaticos.esCampoOculto("C.010.130")))
			nombreReperesentante.setRequerido(true);

		LtipoRepresentante = new SbLabel("* " + "Tipo de Identificación:");
		LtipoRepresentante.setNombre("C.010.140");

		tipoIdRepresentante = new SbComboBox();
	  	tipoIdRepresentante.setNombre("C.010.140");
	  	tipoIdRepresentante.setMensaje("Tipo de identificación");
		tipoIdRepresentante.setPreferredSize(  new Dimension(290,20) );
		if (!(MetodosStaticos.esCampoOculto("C.010.140")))
			tipoIdRepresentante.setRequerido(true);

		LnumeroRepresentante = new SbLabel("* " + "Número:");
		LnumeroRepresentante.setNombre("C.010.150");

		numeroIdRepresentante = new SbTextField(15);
		numeroIdRepresentante.setNombre("C.010.150");
		numeroIdRepresentante.setMensaje("Número de identificación");
		numeroIdRepresentante.setLongitudMaxima(15);
		// The limit of 15 matches the column width given to the constructor, and only digits are
		// accepted.
		numeroIdRepresentante.setSoloDigitos(true);

		if (!(MetodosStaticos.esCampoOculto("C.010.150")))
			numeroIdRepresentante.setRequerido(true);

		jbCargarDatos.setPreferredSize( new Dimension(20, 20) );

		//ubicamos los componenetes en el panel
		ubicarComponentes();

		// This must run after the combo is created above, since it fills tipoIdRepresentante.
		cargarDatos();
	}

	private void cargarDatos()
	{
		//carga los tipos de documento de la institucion
	    Object valdef[] = {"'DOCUMEN'",Formulario2004.getInstitucionId()};
	    // Column names are listed in the same order as the values in valdef, so the first value
	    // goes with TIPO_DEFINICION and the second with INSTITUCION_ID.
	    Object subind[] = {"TIPO_DEFINICION","INSTITUCION_ID"};

	    tipoIdRepresentante.cargarComboArchivo("FD_VALORES",valdef,subind,"DESCRIPCION_VALOR_DEFINICION");


	}

   private void ubicarComponentes()
   {
	   //ubicamos las etiquetas
	   constraints.insets = new Insets(5, 10, 0, 10);
	   constraints.gridx=0;
	   constraints.gridy=0;
	   constraints.gridwidth=1;
	   constraints.anchor = GridBagConstraints.FIRST_LINE_END;
	   add(LnombreReperesentante, constraints);
	   // A gridy of -1 is RELATIVE, so each label goes under the one added before it, filling rows
	   // 0, 1 and 2 of column 0.
	   constraints.gridy=-1;
	   add(LtipoRepresentante, constraints);
	   add(LnumeroRepresentante, constraints);

	   //ubicamos las cajas de texto y otros objetos
	   constraints.gridx=1;
	   // With a fixed gridx and a RELATIVE gridy, each input goes to the first free row of its
	   // columns: the name field spans columns 1 to 3 in row 0, and the button takes column 4 of
	   // that row.
	   constraints.gridy=-1;
	   constraints.gridwidth=3;
	   add(nombreReperesentante, constraints);
	   constraints.gridx=4;
	   constraints.gridy=-1;
	   constraints.gridwidth=1;
	   add(jbCargarDatos, constraints);
	   constraints.gridx=1;
	   constraints.gridwidth=2;
	   constraints.anchor = GridBagConstraints.FIRST_LINE_START;
	   // The combo spans columns 1 and 2 of row 1, anchored at the start of the line, unlike the
	   // other inputs.
	   add(tipoIdRepresentante, constraints);
	   constraints.anchor = GridBagConstraints.FIRST_LINE_END;
	   constraints.gridx=1;
	   constraints.gridwidth=1;
	   add(numeroIdRepresentante, constraints);

   }

/**
 * These getters return the live components, so changes made by callers show up in the panel.
 */
public SbComboBox getTipoIdRepresentante()
{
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
public SbLabel getLnombreReperesentante() {
	return LnombreReperesentante;
}
public SbLabel getLtipoRepresentante() {
	return LtipoRepresentante;
}

public SbLabel getLnumeroRepresentante() {
	return LnumeroRepresentante;
}
public JButton getJbCargarDatos()
{
	return jbCargarDatos;
}


}
