/*
 * Shows one cash-flow row as a Swing panel and converts it to and from a `RegistroFlujodeCajaDB`.
 * The row holds a rubric label, a read-only financed field, one formatted amount field per period
 * and a read-only total. The number of period fields comes from `FlujodeCaja.vigencia`. The
 * constructor builds the widgets and then calls `cargarDatosIniciales`, `addListeners`,
 * `addValidaciones` and `dibujar` in that order, and the last three depend on `campos` already
 * being filled. `getRegistro` and `setRegistro` match the period fields to record fields by their
 * names through `MetodosStaticos`, and they carry the project, subproject and rubric ids across
 * the round trip.
 */
package renvovo.flujodecaja;

import renvovo.MetodosStaticos;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbLabel;
import widgets.SbTextFieldFormato;
import widgets.SbValidaciones;

public class RegistroVisualFlujodeCaja1 extends SbRegistroVisual {

	/**
	 * CAMPOS DE LA TABLA
	 */

	private Integer vigencia = null;
	private SbLabel rubroCo = null;
	private SbTextFieldFormato financiadoCo = null;
	/**
	 * Holds one `SbTextFieldFormato` per period, where index i is named "semestre" + (i+1).
	 */
	private ArrayList campos;
	private SbTextFieldFormato totalCo = null;
	/**
	 * These four ids have no widget; `setRegistro` fills them and `getRegistro` writes them back,
	 * so a loaded row keeps its database identity.
	 */
	private Integer rubroGlobalId = null;
	private Integer rubroId = null;
	private Integer proyectoId = null;
	private Integer subProyectoId = null;
	private SbLabel jTitulo = null;

	public RegistroVisualFlujodeCaja1() {
		super();
		setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		Font f = new Font("NEW TIMESROMAN", Font.PLAIN, 10);
		campos = new ArrayList();
		// The static value is read once here, so a later change to `FlujodeCaja.vigencia` does not
		// resize an existing row.
		vigencia = FlujodeCaja.vigencia;
		Color colorTextoDeshabilitado = Color.BLACK;
		rubroCo = new SbLabel("INGRESOS POR COFINANCIACION");
		rubroCo.setPreferredSize(new Dimension(200, 20));
		rubroCo.setMensaje("Nada");
		rubroCo.setBackground(Color.WHITE);
		rubroCo.setOpaque(true);
		rubroCo.setRequerido(true);
		rubroCo.setHorizontalAlignment(SwingConstants.LEFT);
		rubroCo.setFont(f);
		jTitulo = new SbLabel("EGRSOS POR RURBO");
		jTitulo.setPreferredSize(new Dimension(200, 20));
		jTitulo.setBackground(Color.WHITE);
		jTitulo.setOpaque(true);
		jTitulo.setRequerido(true);
		jTitulo.setHorizontalAlignment(SwingConstants.LEFT);
		jTitulo.setFont(f);
		// Must run before `addListeners` and `addValidaciones`, which index `campos` from 0 to
		// vigencia-1; a null vigencia fails on unboxing.
		iniciarAnos(vigencia, f);
		financiadoCo = new SbTextFieldFormato();
		financiadoCo.setPreferredSize(new Dimension(70, 20));
		financiadoCo.setMensaje("Financiado");
		financiadoCo.setEnabled(false);
		financiadoCo.setHorizontalAlignment(SwingConstants.RIGHT);
		financiadoCo.setDisabledTextColor(colorTextoDeshabilitado);
		financiadoCo.setFont(f);
		totalCo = new SbTextFieldFormato();
		totalCo.setPreferredSize(new Dimension(100, 20));
		totalCo.setHorizontalAlignment(SwingConstants.RIGHT);
		totalCo.setDisabledTextColor(colorTextoDeshabilitado);
		totalCo.setMensaje("Total");
		totalCo.setEnabled(false);
		totalCo.setVisible(true);
		setAltura(20);
		cargarDatosIniciales();
		addListeners();
		addValidaciones();
		dibujar();
	} // Fin RegistroVisualFlujodeCaja1

	protected void cargarDatosIniciales() {
	}

	/**
	 * Creates vigencia fields; for example, vigencia 3 gives fields named semestre1, semestre2 and
	 * semestre3, and those names are the keys used to read and write the record.
	 */
	private void iniciarAnos(Integer vigencia, Font f) {
		for (int i = 0; i < vigencia; i++) {
			campos.add(new SbTextFieldFormato("###,###.##", ',', '.'));
			((SbTextFieldFormato) campos.get(i)).setName(new StringBuffer("semestre").append(i+1).toString());
			((SbTextFieldFormato) campos.get(i)).setPreferredSize(new Dimension(70, 20));
			((SbTextFieldFormato) campos.get(i)).setMensaje(new StringBuffer("semestre").append(i+1).toString());
			((SbTextFieldFormato) campos.get(i)).setHorizontalAlignment(SwingConstants.RIGHT);
			((SbTextFieldFormato) campos.get(i)).setPermitePuntosComas(true);
			((SbTextFieldFormato) campos.get(i)).setFont(f);
		}// Fin For
	}// Fin iniciarAños

	protected void addListeners() {
		rubroCo.addFocusListener(this);
		financiadoCo.addFocusListener(this);
		totalCo.addFocusListener(this);
		for (int i = 0; i < vigencia; i++) {
			((SbTextFieldFormato) campos.get(i)).addFocusListener(this);
		} // Fin for
	} // Fin addListeners

	/**
	 * Gives each period field i the `VALIDARRUBROANO` check over an array of the other period
	 * fields followed by `totalCo`; for example, with vigencia 3 and i=1 the array is [campo0,
	 * campo2, totalCo].
	 */
	protected void addValidaciones() {
		for (int i = 0; i < vigencia; i++) {
			SbCampo[] camposValidacion = new SbCampo[vigencia];
			ArrayList temporal = new ArrayList();
			for (int j = 0; j < vigencia; j++) {
				if (i == j)
					continue;
				else {
					temporal.add(campos.get(j));
				} // Fin else
			} // Fin for
			// `addValidacion` is called once per k with the array as filled so far; with vigencia
			// 1 this loop runs no times and no check is attached.
			for (int k = 0; k < vigencia-1; k++) {
				camposValidacion[k] = (SbCampo) temporal.get(k);
				camposValidacion[vigencia-1] = totalCo;
				((SbTextFieldFormato) campos.get(i))
						.addValidacion(SbValidaciones.VALIDARRUBROANO, camposValidacion);
			} // Fin for
		} // Fin for
	} // Fin addValidaciones

	/**
	 * A new row that was never edited passes without checks; otherwise the first required field
	 * with an empty value shows an alert, takes focus and makes the result false.
	 */
	public boolean validar() {
		if (!isModificado() && isNuevo()) {
			return true;
		} // Fin si
		Iterator e = iteratorCampos();
		SbCampo val;
		while (e.hasNext()) {
			val = (SbCampo) e.next();
			if (val.isRequerido() && val.getValor().equals("")) {
				JOptionPane.showMessageDialog(null, new StringBuffer()
						.append("El campo ").append(val.getMensaje()).append(
								" es requerido.\n").toString(), "Alerta",
						JOptionPane.ERROR_MESSAGE);
				((JComponent) val).requestFocus();
				return false;
			} // Fin si
		} // Fin while
		return true;
	} // Fin validar

	/**
	 * With the centred `FlowLayout`, the order of these `add` calls sets the on-screen order:
	 * rubric, financed, periods, total.
	 */
	protected void dibujar() {
		add(rubroCo);
		add(financiadoCo);
		for (int i = 0; i < campos.size(); i++) {
			add((SbTextFieldFormato) campos.get(i));
		} // Fin for
		add(totalCo);
	} // Fin dibujar

	/**
	 * Builds a fresh record from the widgets; a period value is parsed as a `Long` and stored
	 * under the field's name only when both the name and the value are non-empty, so blank periods
	 * stay unset.
	 */
	protected SbRegistroHSQLDB getRegistro() {
		RegistroFlujodeCajaDB pg = new RegistroFlujodeCajaDB();
		pg.rubro = rubroCo.getValor();
		pg.financiado = financiadoCo.getValor();
		for (int i = 0; i < campos.size(); i++) {
			String nombre = ((SbTextFieldFormato) campos.get(i)).getName();
			String valor = ((SbTextFieldFormato) campos.get(i)).getValor();
			if (nombre != null && valor != null && nombre.compareTo("") != 0
					&& valor.compareTo("") != 0) {
				Long l = new Long(valor);
				MetodosStaticos.cargarCampos(pg, nombre, l);
			}// Fin si
		}// Fin for
		// Unlike the period fields, the total is parsed with no empty check, so an empty total
		// throws `NumberFormatException`.
		pg.total = new Long(totalCo.getValor());
		pg.proyectoId = proyectoId;
		pg.subProyectoId = subProyectoId;
		pg.ID = rubroGlobalId;
		pg.rubroId = rubroId;
		return pg;
	} // Fin getRegistro

	protected void setRegistro(SbRegistroHSQLDB registro) {
		RegistroFlujodeCajaDB pg = (RegistroFlujodeCajaDB) registro;
		rubroCo.setValor(pg.rubro);
		financiadoCo.setValor(pg.financiado);
		// Guards the loop, which is bounded by vigencia rather than by `campos.size()`.
		if (campos.size() > 0) {
			for (int i = 0; i < vigencia; i++) {
				String nombre = ((SbTextFieldFormato) campos.get(i)).getName();
				if (nombre != null && nombre.compareTo("") != 0) {
					((SbTextFieldFormato) campos.get(i)).setValor(MetodosStaticos.cargarValores(pg,
							nombre));
				} // Fin if
			} // Fin for
		} // Fin if
		totalCo.setValor(new StringBuffer().append(pg.total).toString());
		proyectoId = pg.proyectoId;
		subProyectoId = pg.subProyectoId;
		rubroId = pg.rubroId;
		// Keeping the ids here lets a later `getRegistro` produce a record for the same database
		// row.
		rubroGlobalId = pg.ID;
	} // Fin setRegistro

	public SbLabel getRubro() {
		return rubroCo;
	}

	public SbTextFieldFormato getFinanciado() {
		return financiadoCo;
	}

	/**
	 * Replacing a widget through this setter or the others below does not add the new one to the
	 * panel or register listeners on it.
	 */
	public void setFinanciado(SbTextFieldFormato financiado) {
		this.financiadoCo = financiado;
	}

	public SbTextFieldFormato getTotal() {
		return totalCo;
	}

	public void setTotal(SbTextFieldFormato total) {
		this.totalCo = total;
	}

	public void setRubro(SbLabel rubro) {
		this.rubroCo = rubro;
	}

} // Fin RegistroVisualFlujodeCaja1
