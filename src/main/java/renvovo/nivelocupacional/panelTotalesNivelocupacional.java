/*
 * Shows a single "total employees" row: a label and a right-aligned text field at absolute
 * positions, with one method that writes an int into the field and one that reads its text back.
 */
package renvovo.nivelocupacional;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class panelTotalesNivelocupacional extends JPanel {
	JLabel totalBeneficiarios = null;
	JTextField total = null;

    /**
     * Only this constructor creates the label and field. The other three pass their arguments to
     * JPanel and leave total null, so getTotal and setTotal need this one.
     */
    public panelTotalesNivelocupacional() {
        super();
        setPreferredSize(new Dimension(400, 25));
        setLayout(null);
        totalBeneficiarios = new JLabel("Total Número Empleados :");
        totalBeneficiarios.setBounds(400, 1, 200, 20);
        total = new JTextField();
        total.setBounds(570, 1, 62, 20);
        total.setHorizontalAlignment(JTextField.RIGHT);
        add(totalBeneficiarios);
        add(total);
    }

	public panelTotalesNivelocupacional(LayoutManager layout) {
		super(layout);
	}

	public panelTotalesNivelocupacional(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	public panelTotalesNivelocupacional(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	/**
	 * Returns whatever text the field holds, which may have been typed by the user rather than set
	 * through setTotal.
	 */
	public String getTotal() {
		return total.getText();
	}

	/**
	 * For example, setTotal(12) shows "12", and a negative value keeps its minus sign.
	 */
	public void setTotal(int total) {
		Integer totales = new Integer(total);
		this.total.setText(totales.toString());
	}

		
}
