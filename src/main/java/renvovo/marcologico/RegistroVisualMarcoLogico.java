/*
 * Builds one editable row of the logical-framework grid and converts it to and from
 * RegistroMarcoLogicoDB. The constructor creates eight input fields, fills the two combo lists,
 * registers focus listeners and lays the fields out in the same order and widths as the
 * TituloMarcoLogico header. setRegistro fills the fields from a stored record and keeps its ID.
 * getRegistro builds a new record from the fields carrying that ID back, and validar checks the
 * required fields before saving.
 */
package renvovo.marcologico;

import renvovo.Inicial;

import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ralvoto.SbForma;
import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbCampoMemo;
import widgets.SbComboBox;
import widgets.SbTextField;
import widgets.SbTextFieldFormato;

public class RegistroVisualMarcoLogico extends SbRegistroVisual {

  
  private SbForma padre;
	private SbComboBox numactividad = null;
	private SbComboBox resultado = null;
  private SbCampoMemo metaprogramada = null;
  private SbCampoMemo indicador = null;
  private SbTextField tiempo = null;
  private SbCampoMemo verificacion = null;
  public SbCampoMemo factores = null;
  public SbTextFieldFormato indicadorporcentaje = null;
  /**
   * Holds the ID of the record last passed to setRegistro. It stays null for a row never filled
   * from a record, and getRegistro copies it into the record it builds.
   */
  private Integer cronogramaId = null;

	public RegistroVisualMarcoLogico() {

		resultado = new SbComboBox();
		resultado.setPreferredSize(new Dimension(100, 20));
		resultado.setMensaje("Resultado");
		resultado.setRequerido(true);

		numactividad = new SbComboBox();
		numactividad.setPreferredSize(new Dimension(100, 20));
		numactividad.setMensaje("Número de la Actividad");
		numactividad.setRequerido(true);

		metaprogramada = new SbCampoMemo();
		metaprogramada.setPreferredSize(new Dimension(200, 60));
		metaprogramada.setMensaje("Meta programada");
		metaprogramada.setLongitudMaxima(250);
		metaprogramada.setRequerido(true);

		tiempo = new SbTextField();
		tiempo.setPreferredSize(new Dimension(80, 20));
		tiempo.setMensaje("Tiempo");
		tiempo.setLongitudMaxima(6);
		tiempo.setSoloDigitos(true);
		tiempo.setRequerido(true);

		indicador = new SbCampoMemo();
		indicador.setPreferredSize(new Dimension(200, 60));
		indicador.setLongitudMaxima(250);
		indicador.setMensaje("Indicador");
		indicador.setRequerido(true);

		verificacion = new SbCampoMemo();
		verificacion.setPreferredSize(new Dimension(200, 60));
		verificacion.setMensaje("Fuente de Verificacion");
		verificacion.setLongitudMaxima(250);
		verificacion.setRequerido(true);

		factores = new SbCampoMemo();
		factores.setPreferredSize(new Dimension(200, 60));
		factores.setMensaje("Factores Externos");
		factores.setLongitudMaxima(250);
		factores.setRequerido(true);

		indicadorporcentaje = new SbTextFieldFormato();
		indicadorporcentaje.setPreferredSize(new Dimension(100, 20));
		indicadorporcentaje.setMensaje("Valor Inicial del Indicador");
		indicadorporcentaje.setRequerido(true);
		indicadorporcentaje.setPermiteComas(true);

		setAltura(52);

		cargarDatosIniciales();
		addListeners();
		addValidaciones();
		dibujar();


	}



  /**
   * Fills the activity combo from numeroActividad in PRY_CRONOGRAMAS and the result combo from
   * Numero in PRY_RESULULTADOS_INTERMEDIOS, both filtered by the current project and subproject.
   * Index -1 leaves each combo with nothing selected, so the user has to choose.
   */
  protected void cargarDatosIniciales() {


    Object[] val = { Inicial.getProyectoId(), Inicial.subProyecto.getActualID()};
    Object[] cmp = { "proyectoId", "subProyectoId" };

    numactividad.cargarComboArchivoOrdenadoFD("PRY_CRONOGRAMAS", val, cmp,
                                            "numeroActividad",
                                            "numeroActividad");
    numactividad.setSelectedIndex(-1);
    resultado.cargarComboArchivoOrdenadoFD("PRY_RESULULTADOS_INTERMEDIOS",
                                            val, cmp, "Numero", "Numero");
    resultado.setSelectedIndex(-1);
  }



	protected void addListeners() {
    resultado.addFocusListener(this);
    numactividad.addFocusListener(this);
		metaprogramada.addFocusListener(this);
		indicador.addFocusListener(this);
		tiempo.addFocusListener(this);
		verificacion.addFocusListener(this);
		factores.addFocusListener(this);
	}

	protected void addValidaciones() {
	}

	/**
	 * The add order and preferred widths (100, 100, 200, 80, 200, 100, 200, 200) match the
	 * TituloMarcoLogico labels, so each field sits under its heading. Change both classes
	 * together.
	 */
	protected void dibujar() {
    
		add(resultado);
    add(numactividad);
		add(metaprogramada);
		add(tiempo);
		add(indicador);
		add(indicadorporcentaje);
		add(verificacion);
		add(factores);

	}

  /**
   * Checks only rows that are modified or not new, so an untouched new row passes. Otherwise the
   * first required field with an empty value raises an alert, takes focus and makes the method
   * return false.
   */
  public boolean validar() {

		/**
		 * Validad si un registro no tiene campos requeridos incompletos.
		 */
		boolean bContinuar = true;
		if (isModificado() || !isNuevo()) {
			Iterator e = iteratorCampos();
			while (e.hasNext()) {
				SbCampo val = (SbCampo) e.next();
        
				if ( (val.isRequerido() && val.getValor().equals(""))) {
					JOptionPane.showMessageDialog(null, "El campo " + val.getMensaje() + " es requerido.\n"
									, "Alerta", JOptionPane.ERROR_MESSAGE);
					((JComponent) val).requestFocus();
					return false;
				}
				
			}
		}
		return bContinuar;
	}

  /**
   * Both combo IDs are parsed with Integer.valueOf, so each combo must hold a numeric ID or the
   * call throws NumberFormatException.
   */
  protected SbRegistroHSQLDB getRegistro() {
    RegistroMarcoLogicoDB ca = new RegistroMarcoLogicoDB();
    ca.nactividad = Integer.valueOf(numactividad.getActualID());
    ca.resultado = Integer.valueOf(resultado.getActualID());
    ca.metaprogramada = metaprogramada.getValor();
    ca.indicador = indicador.getValor();
    ca.tiempo = tiempo.getValor();
    ca.verificacion = verificacion.getValor();
    ca.factores = factores.getValor();
    ca.indicadorporcentaje = indicadorporcentaje.getValor();
    ca.ID = cronogramaId;
    return ca;
  }

  /**
   * The record's nactividad and resultado must be non-null, because toString is called on both.
   */
  protected void setRegistro(SbRegistroHSQLDB registro) {
    RegistroMarcoLogicoDB ca = (RegistroMarcoLogicoDB) registro;
    numactividad.setValor(ca.nactividad.toString());
    resultado.setValor(ca.resultado.toString());
    metaprogramada.setValor(ca.metaprogramada);
    indicador.setValor(ca.indicador);
    tiempo.setValor(ca.tiempo);
    verificacion.setValor(ca.verificacion);
    factores.setValor(ca.factores);
    indicadorporcentaje.setValor(ca.indicadorporcentaje);
    cronogramaId = ca.ID;
  }
  
  public Integer getCronogramaId(){
    return cronogramaId;
  }

	public SbComboBox getNumactividad() {
		return numactividad;
	}

  public SbForma getPadre() {
    return padre;
  }

  public void setPadre(SbForma forma) {
    padre = forma;
  }

}
