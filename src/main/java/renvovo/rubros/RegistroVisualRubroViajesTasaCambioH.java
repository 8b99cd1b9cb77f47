/*
 * A Swing entry panel for travel budget items, built on RegistroVisualRubroH, adding a currency
 * combo and an exchange rate field. The constructor relabels inherited fields, then loads combos,
 * adds listeners and validations, and lays everything out in a centered FlowLayout. getRegistro
 * saves the currency id in actividad_id and the rate text in campoOrden, and setRegistro restores
 * both before the parent fills the rest.
 */
package renvovo.rubros;

import renvovo.Formulario2004;
import renvovo.Inicial;

import java.awt.Dimension;
import java.awt.FlowLayout;

import ralvoto.SbRegistroHSQLDB;

import widgets.SbComboBox;
import widgets.SbTextFieldFormato;
import widgets.SbValidaciones;

public class RegistroVisualRubroViajesTasaCambioH extends RegistroVisualRubroH {

	private SbComboBox				actividad;
	/**
	 * Exchange rate text, six columns, using the pattern ###,###.## with ',' and '.' as
	 * separators.
	 */
	private SbTextFieldFormato		valorTotal = null;

	public RegistroVisualRubroViajesTasaCambioH() {
		super();
		actividad = new SbComboBox();
		actividad.setMensaje("Moneda");
        actividad.setPreferredSize(new Dimension(160,20));

		valorTotal = new SbTextFieldFormato(6,"###,###.##",',','.');
        valorTotal.setMensaje("Tasa de Cambio");
        valorTotal.setPermitePuntosComas(true);
        valorTotal.setPreferredSize(new Dimension(100,20));

        descripcion.setMensaje("Lugar");
	    cantidad1.setMensaje("Número de días");
	    cantidad2.setMensaje("Número de personas");
	    costoUnitario1.setMensaje("Costo pasaje por persona");
	    costoUnitario2.setMensaje("Costo estadía por persona");

	    cantidad1.setRequerido(true);
		// This replaces the message set above, so the unaccented text is the one that stays.
		cantidad1.setMensaje( "Numero de dias");

	    cargarDatosIniciales();
	    addListeners();
	    addValidaciones();
	    dibujar();
	}

	public void limpiar() {
	    super.limpiar();
	    // Besides the parent's clearing, the currency selection and rate text are reset.
	    actividad.setSelectedIndex(-1);
	    valorTotal.setValor("");
	}

/*******************************************************
*Agrega control de eventos
*/
	protected void addListeners() {
        super.addListeners();
        actividad.addFocusListener(this);
        valorTotal.addFocusListener(this);
	}

/*******************************************************
*Carga los datos iniciales de los combos
*/
	protected void cargarDatosIniciales() {
	    // Currency options come from FD_VALORES rows of type 'MONEDAS' for the current
	    // institution.
	    Object[] valdef = { "'MONEDAS'", Formulario2004.getInstitucionId() };
	    Object[] subind = { "TIPO_DEFINICION","INSTITUCION_ID"};
	    actividad.cargarComboArchivo("FD_VALORES",valdef,subind);
	    actividad.setSelectedIndex(-1);

	    Object[] val2 = { "FINANCIADOR" };
	    Object[] cmp2 = { "'S'" };
	    financiador.cargarComboArchivo("FD_INSTITUCIONES", cmp2, val2);
	    financiador.setSelectedItem(Formulario2004.getInstitucionId());
	}

/*******************************************************
*Agregar validaciones
*/
	protected void addValidaciones() {
	    valorTotal.addValidacion(SbValidaciones.VALIDARPORCENTAJE);
	}

/*******************************************************
*Dibuja los componentes
*/
	protected void dibujar() {
	    // Components appear in the order added, centered with 5 pixel gaps.
	    setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
	    add(descripcion);
	    add(justificacion);
	    add(cantidad1);
	    add(cantidad2);

	    add(costoUnitario1);
	    add(costoUnitario2);

	    add(actividad);
	    add(valorTotal);

	    // The mixed financing combo and financiador are shown only when financiacion is exactly
	    // "MX".
	    if (Inicial.getProyectoActual().financiacion != null && 
			Inicial.getProyectoActual().financiacion.compareTo("MX") == 0) {
	        add(ficnanciacionMixta);
		    add(financiador);
	    }
	    add(financiado);

	    add(contrapartidaPropio);
	    add(contrapartidaCompra);
	    add(total);
	}

/**********************************************************
*Retorna el objeto RegistroDB
*/
	protected SbRegistroHSQLDB getRegistro() {
		SbRegistroHSQLDB rubro = super.getRegistro();
	    ((RegistroRubrosDB)rubro).actividad_id = new Integer(actividad.getActualID());
		((RegistroRubrosDB)rubro).campoOrden = valorTotal.getValor();
	    return rubro;
	}

	protected void setRegistro(SbRegistroHSQLDB registro) {
		super.getRegistro();
      if (((RegistroRubrosDB)registro).actividad_id != null)
	      actividad.setIndice(String.valueOf(((RegistroRubrosDB)registro).actividad_id));
      else
        actividad.setSelectedIndex(-1);

		// The stored rate text is copied as is, even when it is null.
		valorTotal.setValor(((RegistroRubrosDB)registro).campoOrden);

      super.setRegistro(registro);
	} 

}
