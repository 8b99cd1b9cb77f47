/*
 * Builds the four percentage inputs for national and foreign, public and private capital. They sit
 * in a grid with one row per kind: a caption in column 0, the input field in column 1 and a " %"
 * label in column 2. All three parts of a row get the same code through setNombre. The getters
 * hand out the live components, so other classes read and change these same objects.
 */
package renvovo.entidades;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import ralvoto.SbPanelContenido;

import widgets.SbLabel;
import widgets.SbTextField;
import widgets.SbValidaciones;

/**
 * Ficha "Capital" de la entidad: porcentaje del capital nacional y extranjero,
 * público y privado. RegistroVisualEntidad valida que sumen 100%.
 */
public class PaneCapital extends SbPanelContenido
{

	/**
	 * One constraints object is reused for every add. This works because GridBagLayout keeps its
	 * own copy of the constraints passed to add, so changing the object later does not move
	 * components already added.
	 */
	private GridBagConstraints constraints;

	private SbLabel SBLnacionalpublicocap;
	private SbLabel SBLporcentaje1;
	private SbLabel SBLnacionalprivadocap;
	private SbLabel SBLporcentaje2;
	private SbLabel SBLextranjeropublicocap;
	private SbLabel SBLporcentaje3;
	private SbLabel SBLextranjeroprivadocap;
	private SbLabel SBLporcentaje4;

	private SbTextField capitalNalPublico;
	private SbTextField capitalNalPrivado;
	private SbTextField capitalExtPublico;
	private SbTextField capitalExtPrivado;

	public PaneCapital()
	{
		setLayout(new GridBagLayout());
		constraints=new GridBagConstraints();

		SBLnacionalpublicocap = etiqueta("Capital nacional público: ", "C.010.390");
		SBLporcentaje1 = etiqueta(" %", "C.010.390");
		// The caption, the " %" label and the field share this code, which marks them as one row.
		capitalNalPublico = porcentaje("Porcentaje de capital nacional público", "C.010.390");

		SBLnacionalprivadocap = etiqueta("Capital nacional privado: ", "C.010.400");
		SBLporcentaje2 = etiqueta(" %", "C.010.400");
		capitalNalPrivado = porcentaje("Porcentaje de capital nacional privado", "C.010.400");

		SBLextranjeropublicocap = etiqueta("Capital extranjero público: ", "C.010.410");
		SBLporcentaje3 = etiqueta(" %", "C.010.410");
		capitalExtPublico = porcentaje("Porcentaje de capital extranjero público", "C.010.410");

		SBLextranjeroprivadocap = etiqueta("Capital extranjero privado: ", "C.010.420");
		SBLporcentaje4 = etiqueta(" %", "C.010.420");
		capitalExtPrivado = porcentaje("Porcentaje de capital extranjero privado", "C.010.420");

		ubicarComponentes();
	}

	private SbLabel etiqueta(String texto, String nombre)
	{
		SbLabel etiqueta = new SbLabel(texto);
		etiqueta.setNombre(nombre);
		return etiqueta;
	}

	/**
	 * Every capital field is built the same way. A maximum length of 6 fits a value such as
	 * "100.00", which is six characters.
	 */
	private SbTextField porcentaje(String mensaje, String nombre)
	{
		SbTextField campo = new SbTextField();
		campo.setPreferredSize( new Dimension(50,20) );
		campo.setMensaje(mensaje);
		campo.setLongitudMaxima(6);
		campo.setSoloProcentaje(true);
		campo.setHorizontalAlignment(SbTextField.RIGHT);
		campo.setNombre(nombre);
		campo.addValidacion(SbValidaciones.VALIDARPORCENTAJE);
		return campo;
	}

	private void ubicarComponentes()
	{
		SbLabel[] etiquetas = { SBLnacionalpublicocap, SBLnacionalprivadocap, SBLextranjeropublicocap, SBLextranjeroprivadocap };
		SbTextField[] campos = { capitalNalPublico, capitalNalPrivado, capitalExtPublico, capitalExtPrivado };
		SbLabel[] porcentajes = { SBLporcentaje1, SBLporcentaje2, SBLporcentaje3, SBLporcentaje4 };

		// A 5-pixel gap above and 2 below each cell, with none at the sides, so a caption sits
		// directly against its field.
		constraints.insets = new Insets(5, 0, 2, 0);
		constraints.gridwidth=1;
		for (int i = 0; i < campos.length; i++)
		{
			constraints.gridy=i;
			constraints.gridx=0;
			// The caption hugs the right edge of column 0, next to the field. The field and the "
			// %" label start at the left of their cells.
			constraints.anchor=GridBagConstraints.FIRST_LINE_END;
			add(etiquetas[i], constraints);
			constraints.gridx=1;
			constraints.anchor=GridBagConstraints.FIRST_LINE_START;
			add(campos[i], constraints);
			// The anchor is not reset, so the " %" label also uses FIRST_LINE_START. Row i=2, for
			// example, places its parts at gridy 2 in columns 0, 1 and 2.
			constraints.gridx=2;
			add(porcentajes[i], constraints);
		}
	}

	/**
	 * Returns the field itself, not a copy.
	 */
	public SbTextField getCapitalNalPublico()
	{
		return capitalNalPublico;
	}

	public SbTextField getCapitalNalPrivado()
	{
		return capitalNalPrivado;
	}

	public SbTextField getCapitalExtPublico()
	{
		return capitalExtPublico;
	}

	public SbTextField getCapitalExtPrivado()
	{
		return capitalExtPrivado;
	}

	public SbLabel getSBLnacionalpublicocap()
	{
		return SBLnacionalpublicocap;
	}

	public SbLabel getSBLporcentaje1()
	{
		return SBLporcentaje1;
	}

	public SbLabel getSBLnacionalprivadocap()
	{
		return SBLnacionalprivadocap;
	}

	public SbLabel getSBLporcentaje2()
	{
		return SBLporcentaje2;
	}

	public SbLabel getSBLextranjeropublicocap()
	{
		return SBLextranjeropublicocap;
	}

	public SbLabel getSBLporcentaje3()
	{
		return SBLporcentaje3;
	}

	public SbLabel getSBLextranjeroprivadocap()
	{
		return SBLextranjeroprivadocap;
	}

	public SbLabel getSBLporcentaje4()
	{
		return SBLporcentaje4;
	}

}
