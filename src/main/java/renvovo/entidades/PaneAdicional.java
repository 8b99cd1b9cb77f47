/*
 * Builds a panel of eight label/field pairs for extra entity data. The constructor first creates
 * every widget, then estadoInicial fills the four combo boxes, then ubicarComponentes places the
 * pairs on a four-column grid; both later steps read the fields, so that order is required. Two
 * combos get fixed lists and two are loaded from lookup tables filtered by the current
 * institution. Getters hand the fields and six of the labels to other code; the tipo matrícula and
 * ciudad labels have no getter. In each pair the label and the field share the same setNombre
 * code, except the tipo matrícula and ciudad pairs, which set none.
 */
package renvovo.entidades;

import renvovo.Formulario2004;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import ralvoto.SbPanelContenido;

import widgets.SbComboBox;
import widgets.SbLabel;
import widgets.SbTextField;
import widgets.SbTextFieldFormato;

/**
 * Ficha "Adicional" de la entidad: matrícula, empleados, tipo de empresa,
 * fecha de constitución, exportaciones, ventas y ciudad de la matrícula.
 */
public class PaneAdicional extends SbPanelContenido
{

	/**
	 * A single constraints object is reused for every add: ubicar overwrites gridx, gridy and
	 * anchor each time, while the insets and gridwidth set once in ubicarComponentes carry over to
	 * every cell.
	 */
	private GridBagConstraints constraints;

	private SbLabel LnumeroMatricula;
	private SbLabel LtipoMatricula;
	private SbLabel LnumeroEmpleados;
	private SbLabel LtipoEmpresa;
	private SbLabel LfechaConstitucion;
	private SbLabel Lexporta;
	private SbLabel Lventas;
	private SbLabel Lciudad;

	private SbTextField numeroMatricula;
	private SbComboBox tipoMatricula;
	private SbTextField numeroEmpleados;
	private SbComboBox tipoEmpresa;
	private SbTextField fechaConstitucion;
	private SbComboBox exporta;
	private SbTextFieldFormato ventas;
	private SbComboBox ciudad;

	public PaneAdicional()
	{
		setLayout(new GridBagLayout());
		constraints=new GridBagConstraints();

		LnumeroMatricula = new SbLabel("Número matrícula: ");
		LnumeroMatricula.setNombre("C.010.320");
		numeroMatricula = new SbTextField();
		numeroMatricula.setPreferredSize( new Dimension(120,20) );
		numeroMatricula.setMensaje("Número de la matrícula mercantil");
		numeroMatricula.setLongitudMaxima(20);
		numeroMatricula.setNombre("C.010.320");

		LtipoMatricula = new SbLabel("Tipo matrícula: ");
		tipoMatricula = new SbComboBox();
		tipoMatricula.setPreferredSize( new Dimension(200,20) );
		tipoMatricula.setMensaje("Tipo de matrícula");

		LnumeroEmpleados = new SbLabel("Número de empleados: ");
		LnumeroEmpleados.setNombre("C.010.330");
		numeroEmpleados = new SbTextField();
		numeroEmpleados.setPreferredSize( new Dimension(60,20) );
		numeroEmpleados.setMensaje("Número de empleados de la entidad");
		numeroEmpleados.setLongitudMaxima(6);
		// Digits only with a 6-character cap, so the largest employee count that can be typed is
		// 999999.
		numeroEmpleados.setSoloDigitos(true);
		numeroEmpleados.setHorizontalAlignment(SbTextField.RIGHT);
		numeroEmpleados.setNombre("C.010.330");

		LtipoEmpresa = new SbLabel("Tipo de empresa: ");
		LtipoEmpresa.setNombre("C.010.340");
		tipoEmpresa = new SbComboBox();
		tipoEmpresa.setPreferredSize( new Dimension(200,20) );
		tipoEmpresa.setMensaje("Seleccione el tipo de empresa");
		tipoEmpresa.setNombre("C.010.340");

		LfechaConstitucion = new SbLabel("Fecha de constitución: ");
		LfechaConstitucion.setNombre("C.010.350");
		fechaConstitucion = new SbTextField();
		fechaConstitucion.setPreferredSize( new Dimension(80,20) );
		fechaConstitucion.setMensaje("Fecha de constitución (DD/MM/AAAA)");
		// The date is plain text whose 10-character cap matches the DD/MM/AAAA pattern named in
		// the message; this panel does not check the format.
		fechaConstitucion.setLongitudMaxima(10);
		fechaConstitucion.setHorizontalAlignment(SbTextField.RIGHT);
		fechaConstitucion.setNombre("C.010.350");

		Lexporta = new SbLabel("Exporta: ");
		Lexporta.setNombre("C.010.360");
		exporta = new SbComboBox();
		exporta.setPreferredSize( new Dimension(60,20) );
		exporta.setMensaje("Indique si la entidad exporta");
		exporta.setNombre("C.010.360");

		Lventas = new SbLabel("Ventas último año: ");
		Lventas.setNombre("C.010.370");
		// Sales use a formatted field built with the ###,### pattern and the ',' and '.'
		// characters; setPermiteComas lets commas be typed into it.
		ventas = new SbTextFieldFormato("###,###",',','.');
		ventas.setPreferredSize( new Dimension(150,20) );
		ventas.setMensaje("Ventas del último año");
		ventas.setPermiteComas(true);
		ventas.setLongitudMaxima(15);
		ventas.setHorizontalAlignment(SbTextField.RIGHT);
		ventas.setNombre("C.010.370");

		Lciudad = new SbLabel("Ciudad matrícula: ");
		ciudad = new SbComboBox();
		ciudad.setPreferredSize( new Dimension(200,20) );
		ciudad.setMensaje("Ciudad de la matrícula");

		estadoInicial();
		ubicarComponentes();
	}

	private void estadoInicial()
	{
		// Each addElemento call pairs a shown text with a one-letter value.
		tipoMatricula.addElemento("Cámara de Comercio", "C");
		tipoMatricula.addElemento("Otro documento", "D");
		// An index of -1 leaves no item selected, so an untouched combo stays distinguishable from
		// a real choice.
		tipoMatricula.setSelectedIndex(-1);

		// The values line up by position with the column names in subind: the institution id goes
		// in as a String, and the definition type is passed already wrapped in single quotes.
		Object valdef[]={Formulario2004.getInstitucionId().toString(),"'TIPOEMPR'"};
		Object subind[]={"INSTITUCION_ID", "TIPO_DEFINICION"};
		tipoEmpresa.cargarComboArchivo("FD_VALORES",valdef, subind,"DESCRIPCION_VALOR_DEFINICION");
		tipoEmpresa.setSelectedIndex(-1);

		exporta.addElemento("SI", "S");
		exporta.addElemento("NO", "N");
		exporta.setSelectedIndex(-1);

		// Unlike the tipoEmpresa lookup, the institution id is passed here as the Integer itself
		// rather than as a String.
		Object val[]={Formulario2004.getInstitucionId()};
		Object pos[]={"INSTITUCION_ID"};
		ciudad.cargarComboArchivo("FD_CIUDADES", val, pos, "CIUDAD");
		ciudad.setSelectedIndex(-1);
	}

	private void ubicarComponentes()
	{
		// The top inset of 5 and bottom inset of 2 apply to every cell placed below, since ubicar
		// never resets them.
		constraints.insets = new Insets(5, 0, 2, 0);
		constraints.gridwidth=1;
		ubicar(LnumeroMatricula, 0, 0, GridBagConstraints.FIRST_LINE_END);
		ubicar(numeroMatricula, 1, 0, GridBagConstraints.FIRST_LINE_START);
		// Only for institution id 20 does the tipo matrícula pair go into columns 2 and 3 of row
		// 0; for any other institution the combo is still built and filled but never added, so row
		// 0 shows only the matrícula number.
		if (Formulario2004.getInstitucionId().intValue() == 20)
		{
			ubicar(LtipoMatricula, 2, 0, GridBagConstraints.FIRST_LINE_END);
			ubicar(tipoMatricula, 3, 0, GridBagConstraints.FIRST_LINE_START);
		}
		// Labels sit in columns 0 and 2, anchored at their line end so they hug the field; fields
		// sit in columns 1 and 3, anchored at their line start.
		ubicar(LnumeroEmpleados, 0, 1, GridBagConstraints.FIRST_LINE_END);
		ubicar(numeroEmpleados, 1, 1, GridBagConstraints.FIRST_LINE_START);
		ubicar(LtipoEmpresa, 2, 1, GridBagConstraints.FIRST_LINE_END);
		ubicar(tipoEmpresa, 3, 1, GridBagConstraints.FIRST_LINE_START);
		ubicar(LfechaConstitucion, 0, 2, GridBagConstraints.FIRST_LINE_END);
		ubicar(fechaConstitucion, 1, 2, GridBagConstraints.FIRST_LINE_START);
		ubicar(Lexporta, 2, 2, GridBagConstraints.FIRST_LINE_END);
		ubicar(exporta, 3, 2, GridBagConstraints.FIRST_LINE_START);
		ubicar(Lventas, 0, 3, GridBagConstraints.FIRST_LINE_END);
		ubicar(ventas, 1, 3, GridBagConstraints.FIRST_LINE_START);
		ubicar(Lciudad, 2, 3, GridBagConstraints.FIRST_LINE_END);
		ubicar(ciudad, 3, 3, GridBagConstraints.FIRST_LINE_START);
	}

	private void ubicar(Component componente, int x, int y, int ancla)
	{
		// Only position and anchor change per call; every other constraint keeps whatever value
		// was last set on the shared object.
		constraints.gridx=x;
		constraints.gridy=y;
		constraints.anchor=ancla;
		add(componente, constraints);
	}

	public SbTextField getNumeroMatricula()
	{
		return numeroMatricula;
	}

	public SbComboBox getTipoMatricula()
	{
		return tipoMatricula;
	}

	public SbTextField getNumeroEmpleados()
	{
		return numeroEmpleados;
	}

	public SbComboBox getTipoEmpresa()
	{
		return tipoEmpresa;
	}

	public SbTextField getFechaConstitucion()
	{
		return fechaConstitucion;
	}

	public SbComboBox getExporta()
	{
		return exporta;
	}

	public SbTextFieldFormato getVentas()
	{
		return ventas;
	}

	public SbComboBox getCiudad()
	{
		return ciudad;
	}

	public SbLabel getLnumeroMatricula()
	{
		return LnumeroMatricula;
	}

	public SbLabel getLnumeroEmpleados()
	{
		return LnumeroEmpleados;
	}

	public SbLabel getLtipoEmpresa()
	{
		return LtipoEmpresa;
	}

	public SbLabel getLfechaConstitucion()
	{
		return LfechaConstitucion;
	}

	public SbLabel getLexporta()
	{
		return Lexporta;
	}

	public SbLabel getLventas()
	{
		return Lventas;
	}

}
