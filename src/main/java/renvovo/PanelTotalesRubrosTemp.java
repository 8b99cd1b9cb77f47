/*
 * A flow-layout row of read-only totals: a filler label, a "Totales:" caption, the financed total,
 * one box per year and the grand total, centred with 5-pixel gaps. The number of year boxes is
 * fixed when the panel is built, from MetodosStaticos.vigenciaAnos(). setTotales converts long
 * values to plain decimal strings and passes them to each box's setValor.
 */
package renvovo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.text.NumberFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import widgets.SbTextFieldFormato;

public class PanelTotalesRubrosTemp extends JPanel {
	private JLabel relleno = null;

	private JLabel totales = null;

	private SbTextFieldFormato totalFinanciado = null;

	private SbTextFieldFormato[] campos;

	private SbTextFieldFormato totalGranTotal = null;

	private Font tipoLetra = new Font(null, Font.BOLD, 9);

	private NumberFormat moneda = null;

	/**
	 * Field initialisers run before the constructor body, so vigencia is already set when it is
	 * used as the size of campos; a negative value would make the array allocation throw
	 * NegativeArraySizeException, and zero gives a row with no year boxes.
	 */
	int vigencia = MetodosStaticos.vigenciaAnos();

	public PanelTotalesRubrosTemp() {
		campos = new SbTextFieldFormato[vigencia];
		moneda = NumberFormat.getInstance();
		// The 90-pixel filler and the 70-pixel caption shift the boxes right, presumably so they
		// sit under the matching columns above.
		setPreferredSize(new Dimension(790, 30));
		setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		relleno = new JLabel(" ");
		relleno.setPreferredSize(new Dimension(90, 20));
		totales = new JLabel("Totales: ");
		totales.setPreferredSize(new Dimension(70, 20));
		totalFinanciado = new SbTextFieldFormato();
		totalFinanciado.setPreferredSize(new Dimension(82, 20));
		totalFinanciado.setEnabled(false);
		totalFinanciado.setFont(tipoLetra);
		totalFinanciado.setDisabledTextColor(Color.BLACK);
		totalFinanciado.setHorizontalAlignment(SwingConstants.RIGHT);
		for (int i = 0; i < vigencia; i++) {
			// Year boxes are built with an explicit pattern and separator characters, while the
			// financed and grand-total boxes use the no-argument constructor.
			campos[i] = new SbTextFieldFormato("###,###.##", ',', '.');
			campos[i].setPreferredSize(new Dimension(82, 20));
			campos[i].setEnabled(false);
			campos[i].setFont(tipoLetra);
			campos[i].setDisabledTextColor(Color.BLACK);
			campos[i].setHorizontalAlignment(SwingConstants.RIGHT);
		}
		totalGranTotal = new SbTextFieldFormato();
		totalGranTotal.setPreferredSize(new Dimension(82, 20));
		totalGranTotal.setEnabled(false);
		totalGranTotal.setFont(tipoLetra);
		totalGranTotal.setDisabledTextColor(Color.BLACK);
		totalGranTotal.setHorizontalAlignment(SwingConstants.RIGHT);
		add(relleno);
		add(totales);
		add(totalFinanciado);
		// The year boxes are added in index order between the financed and grand-total boxes, so
		// their on-screen order follows campos.
		for (int i = 0; i < vigencia; i++) {
			add(campos[i]);
		}
		add(totalGranTotal);
	}

	public SbTextFieldFormato getTotalFinanciado() {
		return totalFinanciado;
	}

	public void setTotalFinanciado(SbTextFieldFormato totalFinanciado) {
		this.totalFinanciado = totalFinanciado;
	}

	/**
	 * @return the totalGranTotal
	 */
	public SbTextFieldFormato getTotalGranTotal() {
		return totalGranTotal;
	}

	/**
	 * @param totalGranTotal
	 *            the totalGranTotal to set
	 */
	public void setTotalGranTotal(SbTextFieldFormato totalGranTotal) {
		this.totalGranTotal = totalGranTotal;
	}

	/**
	 * The campos parameter hides the field, so this.campos names the boxes. The array passed in
	 * needs at least vigencia entries or ArrayIndexOutOfBoundsException is thrown, and any extra
	 * entries are ignored.
	 */
	public void setTotales(long totalFinan, long campos[], long totalGranTot) {
		// Appending a long to a StringBuffer gives its plain decimal form, for example 1500000
		// becomes "1500000", with no grouping added at this point.
		getTotalFinanciado().setValor(new StringBuffer().append(totalFinan).toString());
		for(int i = 0; i < vigencia; i++)
		this.campos[i].setValor(new StringBuffer().append(campos[i]).toString());

		getTotalGranTotal().setValor(new StringBuffer().append(totalGranTot).toString());
	}

	/**
	 * Same rule as a percentage, with at most one decimal: 1 of 3 shows as "33.3%" in a US locale,
	 * and a total of zero or less gives the formatted 0.
	 */
	private String calcularTotal(double calculo, double total) {
		String resultado = "0";
		double tot = 0.0;
		NumberFormat nf = NumberFormat.getPercentInstance();
		if (total > 0) {
			tot = calculo / total;
			nf.setMaximumFractionDigits(1);
			resultado = nf.format(tot);
		} else {
			resultado = nf.format(0);
		}
		return resultado;
	}

	public SbTextFieldFormato[] getCampos() {
		return campos;
	}

	/**
	 * Swapping the array does not change which boxes are on the panel. setTotales still loops
	 * vigencia times over the new array, so a shorter array would overflow.
	 */
	public void setCampos(SbTextFieldFormato[] campos) {
		this.campos = campos;
	}
}
