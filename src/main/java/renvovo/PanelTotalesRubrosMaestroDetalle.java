/*
 * A Swing panel that shows read-only totals for counterpart in kind, counterpart in money,
 * financed amount and grand total. The boxes are placed at fixed coordinates below a titles panel
 * that the caller supplies. setTotales formats four doubles with the default-locale number format
 * and writes them into those boxes through the getters. Three percentage boxes are created and
 * styled the same way and are exposed by getters, but the constructor adds only the four amount
 * boxes and the titles panel to the layout.
 */
package renvovo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.text.NumberFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import widgets.SbTextField;

public class PanelTotalesRubrosMaestroDetalle extends JPanel {
	private SbTextField totalFinanciado = null;

	private SbTextField totalFinanciadoporc = null;

	private SbTextField totalContrapartidaEsp = null;

	private SbTextField totalContrapartidaDin = null;

	private SbTextField totalContrapartidaespporc = null;

	private SbTextField totalContrapartidadinporc = null;

	private SbTextField totalGranTotal = null;

	/**
	 * One bold 9-point font is shared by every box the constructor creates, so changing it here
	 * restyles all of them.
	 */
	private Font tipoLetra = new Font(null, Font.BOLD, 9);

	/**
	 * General number format for the default locale, created in the constructor; with a US locale
	 * it renders 1234567.5 as "1,234,567.5".
	 */
	private NumberFormat moneda = null;

	public PanelTotalesRubrosMaestroDetalle(JPanel titulos) {
		moneda = NumberFormat.getInstance();
		setPreferredSize(new Dimension(400, 50));
		// With a null layout, a child shows only if setBounds gives it a size; a child added
		// without bounds keeps a zero size and is not visible.
		setLayout(null);
		totalFinanciado = new SbTextField();
		// Each box is disabled so it cannot be edited, and its disabled text colour is set to
		// black so the figures stay readable instead of greyed out.
		totalFinanciado.setEnabled(false);
		totalFinanciado.setFont(tipoLetra);
		totalFinanciado.setDisabledTextColor(Color.BLACK);
		totalFinanciado.setHorizontalAlignment(SwingConstants.RIGHT);
		totalFinanciadoporc = new SbTextField();
		totalFinanciadoporc.setEnabled(false);
		totalFinanciadoporc.setFont(tipoLetra);
		totalFinanciadoporc.setDisabledTextColor(Color.BLACK);
		totalFinanciadoporc.setHorizontalAlignment(SwingConstants.RIGHT);
		totalContrapartidaEsp = new SbTextField();
		totalContrapartidaEsp.setEnabled(false);
		totalContrapartidaEsp.setFont(tipoLetra);
		totalContrapartidaEsp.setDisabledTextColor(Color.BLACK);
		totalContrapartidaEsp.setHorizontalAlignment(SwingConstants.RIGHT);
		totalContrapartidaDin = new SbTextField();
		totalContrapartidaDin.setEnabled(false);
		totalContrapartidaDin.setFont(tipoLetra);
		totalContrapartidaDin.setDisabledTextColor(Color.BLACK);
		totalContrapartidaDin.setHorizontalAlignment(SwingConstants.RIGHT);
		totalContrapartidaespporc = new SbTextField();
		totalContrapartidaespporc.setEnabled(false);
		totalContrapartidaespporc.setFont(tipoLetra);
		totalContrapartidaespporc.setDisabledTextColor(Color.BLACK);
		totalContrapartidaespporc.setHorizontalAlignment(SwingConstants.RIGHT);
		totalContrapartidadinporc = new SbTextField();
		totalContrapartidadinporc.setEnabled(false);
		totalContrapartidadinporc.setFont(tipoLetra);
		totalContrapartidadinporc.setDisabledTextColor(Color.BLACK);
		totalContrapartidadinporc.setHorizontalAlignment(SwingConstants.RIGHT);
		totalGranTotal = new SbTextField();
		totalGranTotal.setEnabled(false);
		totalGranTotal.setFont(tipoLetra);
		totalGranTotal.setDisabledTextColor(Color.BLACK);
		totalGranTotal.setHorizontalAlignment(SwingConstants.RIGHT);
		// A Swing component can have only one parent, so adding titulos here takes it out of any
		// container that held it before.
		add(titulos);
		// The titles panel spans x 300 to 800, and below it the four boxes start at x 300, 430,
		// 560 and 690, each 120 wide with a 10-pixel gap, so the boxes line up under the titles.
		titulos.setBounds(300, 1, 500, 20);
		add(totalContrapartidaEsp);
		totalContrapartidaEsp.setBounds(300, 25, 120, 20);
		add(totalContrapartidaDin);
		totalContrapartidaDin.setBounds(430, 25, 120, 20);
		add(totalFinanciado);
		totalFinanciado.setBounds(560, 25, 120, 20);
		// Under a null layout it does not matter whether setBounds comes before or after add.
		totalGranTotal.setBounds(690, 25, 120, 20);
		add(totalGranTotal);
		// This label gets no bounds, so it keeps a zero size and takes no visible space.
		add(new JLabel(""));
	}

	public SbTextField getTotalContrapartidaEsp() {
		return totalContrapartidaEsp;
	}

	/**
	 * Replacing a field here does not add the new box to the panel; setTotales then writes into
	 * the replacement, and the old box stays on screen.
	 */
	public void setTotalContrapartidaEsp(SbTextField totalContrapartidaesp) {
		this.totalContrapartidaEsp = totalContrapartidaesp;
	}

	public SbTextField getTotalContrapartidaDin() {
		return totalContrapartidaDin;
	}

	public void setTotalContrapartidaDin(SbTextField totalContrapartidadin) {
		this.totalContrapartidaDin = totalContrapartidadin;
	}

	public SbTextField getTotalFinanciado() {
		return totalFinanciado;
	}

	public void setTotalFinanciado(SbTextField totalFinanciado) {
		this.totalFinanciado = totalFinanciado;
	}

	/**
	 * @return the totalGranTotal
	 */
	public SbTextField getTotalGranTotal() {
		return totalGranTotal;
	}

	/**
	 * @param totalGranTotal
	 *            the totalGranTotal to set
	 */
	public void setTotalGranTotal(SbTextField totalGranTotal) {
		this.totalGranTotal = totalGranTotal;
	}

	/**
	 * The values go out through the getters, so any box installed with a setter is the one that
	 * receives the text; the percentage boxes are not written here.
	 */
	public void setTotales(double totalFinan, double totalContraesp,
			double totalContradin, double totalGranTot) {
		getTotalFinanciado().setText(moneda.format(totalFinan));

		getTotalContrapartidaEsp().setText(
				moneda.format(totalContraesp));
		getTotalContrapartidaDin().setText(
				moneda.format(totalContradin));
		getTotalGranTotal().setText(moneda.format(totalGranTot));
	}

	public SbTextField getTotalContrapartidaespporc() {
		return totalContrapartidaespporc;
	}

	public SbTextField getTotalContrapartidadinporc() {
		return totalContrapartidadinporc;
	}

	public SbTextField getTotalFinanciadoporc() {
		return totalFinanciadoporc;
	}

	/**
	 * Turns a part and a whole into a percentage string with up to two decimals; for example, 25
	 * of 200 gives 0.125, shown as "12.5%" in a US locale. A total of zero or less skips the
	 * division and formats 0, which avoids a division by zero.
	 */
	private String calcularTotal(double calculo, double total) {
		String resultado = "0";
		double tot = 0.0;
		NumberFormat nf = NumberFormat.getPercentInstance();
		if (total > 0) {
			tot = calculo / total;
			nf.setMaximumFractionDigits(2);
			resultado = nf.format(tot);
		} else {
			resultado = nf.format(0);
		}
		return resultado;
	}
}
