/*
 * Edits one baseline row of the current project in a Swing panel. A type combo chooses between
 * results and activities, and that choice sets what the second combo loads from the project
 * tables; picking an item fills the disabled description field from the matching table.
 * setRegistro pushes a RegistroLineabaseDB into the widgets, and getRegistro builds one back from
 * them, together with the indicator, source and external-factor strings kept from the last
 * setRegistro. The constructor configures the widgets, then adds listeners, loads the second combo
 * and lays out the panel, in that order.
 */
package renvovo.lineabase;

import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbCampoMemo;
import widgets.SbComboBox;
import widgets.SbLabel;
import widgets.SbTextField;

public class RegistroVisualLineaBase extends SbRegistroVisual implements ItemListener {
	/**
	 * Record ID taken from setRegistro and written back by getRegistro; it stays null for a row
	 * that was never loaded.
	 */
	private Integer lineabaseId = null;
	private SbLabel labelMeses = null;
	private String actividadId = null;
	private String resultadoId = null;
	private SbComboBox resultado = null;
	private SbComboBox actividad = null;
	private SbTextField tiempoplaneado = null;
	private SbTextField valorInicial = null;
	private SbCampoMemo descripcion = null;
	private SbCampoMemo lineabase = null;
	/**
	 * indicador, fuente and factorExterno have no widget here; they are only carried from
	 * setRegistro to getRegistro so a round trip keeps them.
	 */
	private String indicador = null;
	private String fuente = null;
	private String factorExterno = null;
	/**
	 * These two options are compared as exact strings in several methods, so changing the text
	 * changes which branch runs.
	 */
	private String[] valores = { "RESULTADOS", "ACTIVIDADES" };

	public RegistroVisualLineaBase() {
		resultado = new SbComboBox(valores);
		resultado.setPreferredSize(new Dimension(120, 20));
		resultado.setMensaje("resultado");
		actividad = new SbComboBox();
		actividad.setPreferredSize(new Dimension(200, 20));
		actividad.setMensaje("Actividad/Resultado");
		descripcion = new SbCampoMemo();
		descripcion.setMensaje("Descripción Resultado");
		descripcion.setPreferredSize(new Dimension(250, 60));
		descripcion.setRequerido(true);
		descripcion.setEnable(false);
		descripcion.setLongitudMaxima(400);
		descripcion.setColorDisabled();
		lineabase = new SbCampoMemo();
		lineabase.setPreferredSize(new Dimension(250, 60));
		lineabase.setLongitudMaxima(400);
		lineabase.setRequerido(true);
		lineabase.setMensaje("Metas");
		tiempoplaneado = new SbTextField();
		tiempoplaneado.setPreferredSize(new Dimension(40, 20));
		tiempoplaneado.setSoloDigitos(true);
		tiempoplaneado.setLongitudMaxima(3);
		tiempoplaneado.setRequerido(true);
		tiempoplaneado.setMensaje("Tiempo planeado");
		valorInicial = new SbTextField();
		valorInicial.setPreferredSize(new Dimension(80, 20));
		valorInicial.setSoloDigitos(true);
		valorInicial.setLongitudMaxima(15);
		valorInicial.setRequerido(true);
		valorInicial.setMensaje("Valor Inicial");
		labelMeses = new SbLabel("Meses");
		labelMeses.setPreferredSize(new Dimension(80, 20));
		this.setAltura(22);
		this.addListeners();
		this.cargarDatosIniciales();
		this.addValidaciones();
		this.dibujar();
	}

	@SuppressWarnings("unchecked")
	protected void cargarDatosIniciales() {
		// With no type selected the second combo is emptied. Results load
		// PRY_RESULULTADOS_INTERMEDIOS for the current project, showing NUMERO and ordered by
		// CAMPOORDEN then NUMERO. Activities show a LISTA column built as result number, dash and
		// activity number, for example 2-3. itemStateChanged repeats this logic.
		if (resultado.getSelectedIndex() != -1) {
			if (resultado.getSelectedItem().toString().compareTo("RESULTADOS") == 0) {
				Object[] valores = { Inicial.getProyectoId() };
				String[] campos = { "proyectoId" };
				Object[] anexos = {};
				this.actividad.cargarComboArchivoFD("PRY_RESULULTADOS_INTERMEDIOS", "*", "NUMERO", campos, valores,
						anexos, "CAMPOORDEN,NUMERO");
			} else {
				Object[] valores = { Inicial.getProyectoId() };
				String[] campos = { "proyectoId" };
				Object[] anexos = {};
				actividad.cargarComboArchivoFD("PRY_CRONOGRAMAS",
						"NUMERORESULTADO || '-' || NUMEROACTIVIDAD LISTA,*", "LISTA", campos, valores, anexos, "LISTA");
			}
		} else {
			this.actividad.removeAllItems();
		}

	}

	protected void addListeners() {
		resultado.addFocusListener(this);
		resultado.addItemListener(this);
		actividad.addFocusListener(this);
		actividad.addItemListener(this);
		descripcion.addFocusListener(this);
		tiempoplaneado.addFocusListener(this);
		valorInicial.addFocusListener(this);
		lineabase.addFocusListener(this);
	}

	protected SbRegistroHSQLDB getRegistro() {
		RegistroLineabaseDB linbase = new RegistroLineabaseDB();
		actividad.getValor();

		linbase.resultado = (String) resultado.getSelectedItem();
		// The selected item's ID must parse as an integer, or Integer.valueOf throws.
		linbase.actividadresultado = Integer.valueOf(actividad.getActualID());
		linbase.actividadResultadotexto = actividad.getValor();

		// For a result, the combo ID is the result ID and the activity ID is "-1". For an
		// activity, the combo ID is the activity ID and its result ID is looked up in
		// PRY_CRONOGRAMAS.
		if (linbase.resultado.compareTo("RESULTADOS") == 0) {
			resultadoId = actividad.getActualID();
			actividadId = "-1";
		} else {
			resultadoId = resultadoActividad(actividad.getActualID());
			actividadId = actividad.getActualID();
		}

		linbase.descripcion = descripcion.getValor();
		linbase.tiempoplan = tiempoplaneado.getValor();
		// An empty initial value leaves valor_inicial unset. The field accepts only digits, up to
		// 15 of them, so the value fits in a long.
		if (valorInicial.getValor().compareTo("") != 0)
			linbase.valor_inicial = new Long(valorInicial.getValor());
		linbase.lineabase = lineabase.getValor();
		linbase.ID = lineabaseId;
		// Both IDs are copied only when neither is null or empty; otherwise the record keeps its
		// own defaults for them.
		if (!(resultadoId == null || actividadId == null || resultadoId.compareTo("") == 0 || actividadId
				.compareTo("") == 0)) {
			linbase.resultadoId = resultadoId;
			linbase.actividadId = actividadId;
		}
		linbase.indicador = indicador;
		linbase.fuente = fuente;
		linbase.factorExterno = factorExterno;
		return linbase;
	}

	protected void setRegistro(SbRegistroHSQLDB registro) {
		RegistroLineabaseDB linbase = (RegistroLineabaseDB) registro;
		// The type is set before the item ID, because the ID is matched against the list that the
		// type selects.
		resultado.setSelectedItem(linbase.resultado);
		actividad.setIndice(linbase.actividadresultado.toString());
		tiempoplaneado.setValor(linbase.tiempoplan);
		if (linbase.valor_inicial != null) {
			valorInicial.setValor(linbase.valor_inicial.toString());
		} else {
			// A missing initial value is shown as "0", so saving after a load stores 0 instead of
			// leaving the value unset.
			valorInicial.setValor("0");
		}
		lineabase.setValor(linbase.lineabase);
		lineabaseId = linbase.ID;
		indicador = linbase.indicador;
		fuente = linbase.fuente;
		factorExterno = linbase.factorExterno;
	}

	public boolean validar() {
		// A new row that has not been touched passes without any checks.
		if (!isModificado() && isNuevo())
			return true;

		// Stops at the first required field whose value is empty, names it by its message in an
		// error dialog, moves focus to it and fails. Each field is cast to JComponent for the
		// focus call.
		for (Iterator<SbCampo> e = this.iteratorCampos(); e.hasNext();) {
			SbCampo val = e.next();
			if (val.isRequerido() && val.getValor().equals("")) {
				JOptionPane.showMessageDialog(null, new StringBuffer("El campo ").append(val.getMensaje()).append(
						" es requerido.\n").toString(), "Alerta", JOptionPane.ERROR_MESSAGE);
				((JComponent) val).requestFocus();
				return false;
			}
		}
		return true;
	}

	protected void addValidaciones() {

	}

	/**
	 * The order of the add calls is the order of the widgets in the row.
	 */
	protected void dibujar() {
		this.add(resultado);
		this.add(actividad);
		this.add(descripcion);
		this.add(lineabase);
		this.add(valorInicial);
		this.add(tiempoplaneado);
		this.add(labelMeses);
	}

	@SuppressWarnings("unchecked")
	public void itemStateChanged(ItemEvent evento) {
		if (evento.getSource() == resultado) {
			if (resultado.getSelectedIndex() != -1) {
				if (resultado.getSelectedItem().toString().compareTo("RESULTADOS") == 0) {
					Object[] valores = { Inicial.getProyectoId() };
					String[] campos = { "proyectoId" };
					Object[] anexos = {};
					actividad.cargarComboArchivoFD("PRY_RESULULTADOS_INTERMEDIOS", "*", "NUMERO", campos, valores,
							anexos, "CAMPOORDEN,NUMERO");
				} else {
					Object[] valores = { Inicial.getProyectoId() };
					String[] campos = { "proyectoId" };
					Object[] anexos = {};
					actividad.cargarComboArchivoFD("PRY_CRONOGRAMAS",
							"NUMERORESULTADO || '-' || NUMEROACTIVIDAD LISTA,*", "LISTA", campos, valores, anexos,
							"LISTA");
				}
			} else {
				this.actividad.removeAllItems();
			}
		}
		// If the selected ID is "-1", the description is left as it is. If no type is selected,
		// the description is cleared to "".
		if (evento.getSource() == actividad) {
			String valorAnexo = "";
			if (actividad.getActualID().compareTo("-1") != 0) {
				if (resultado.getValor().compareTo("") != 0) {
					if (resultado.getValor().compareTo("RESULTADOS") == 0) {
						valorAnexo = getDescripcion("RESULTADOS", actividad.getActualID());
					} else {
						valorAnexo = getDescripcion("ACTIVIDADES", actividad.getActualID());
					}
				}
				descripcion.setValor(valorAnexo);
			}
		}
	}

	/**
	 * Returns the RESULTADOID of the PRY_CRONOGRAMAS row that matches the current project and the
	 * given ID.
	 */
	public String resultadoActividad(String actividadId) {
		Object[] campos = { "PROYECTOID", "ID" };
		Object[] valores = { Inicial.getProyectoId(), actividadId };
		return MetodosStaticos.retornaDescriocionFD(campos, valores, "RESULTADOID", "PRY_CRONOGRAMAS");
	}

	@SuppressWarnings("unchecked")
	private String getDescripcion(String tipo, String actualID) {
		String valorAnexo = "";
		if (tipo.compareTo("RESULTADOS") == 0) {
			Object[] campos = { "PROYECTOID", "ID" };
			Object[] valores = { Inicial.getProyectoId(), actualID };
			valorAnexo = MetodosStaticos.retornaDescriocionFD(campos, valores, "DESCRIPCION",
					"PRY_RESULULTADOS_INTERMEDIOS");
		} else {
			Object[] campos = { "PROYECTOID", "ID" };
			Object[] valores = { Inicial.getProyectoId(), actualID };
			valorAnexo = MetodosStaticos.retornaDescriocionFD(campos, valores, "ACTIVIDAD", "PRY_CRONOGRAMAS");
		}
		return valorAnexo;
	}

	public SbTextField getTiempoplaneado() {
		return this.tiempoplaneado;
	}

	/**
	 * Only the field reference is replaced; the listeners and layout were set up in the
	 * constructor for the previous widget.
	 */
	public void setTiempoplaneado(SbTextField tiempoplaneado) {
		this.tiempoplaneado = tiempoplaneado;
	}

}
