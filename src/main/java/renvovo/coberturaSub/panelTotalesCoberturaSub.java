/*
 * Shows a read-only text field holding the total coverage percentage, next to a label saying it
 * should equal 100%. Only the no-argument constructor creates the label and the field. The other
 * constructors only pass their arguments to JPanel.
 */
package renvovo.coberturaSub;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class panelTotalesCoberturaSub extends JPanel {
    JLabel totalBeneficiarios = null;
    JTextField total = null;
    
    public panelTotalesCoberturaSub()
    {
        this.setPreferredSize(new Dimension(400,25));
        this.setLayout(null);
        
        totalBeneficiarios = new JLabel("Porcentaje Total (Igual al 100%):");
        totalBeneficiarios.setBounds(250, 1, 200, 20);
        
        total =  new JTextField();
        // Not editable, so the value can change only through setTotal.
        total.setEditable(false);
        total.setBounds(499, 1, 62, 20);
        
        this.add(totalBeneficiarios);
        this.add(total);
    }

    public panelTotalesCoberturaSub(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
    }

    public panelTotalesCoberturaSub(LayoutManager layout) {
        super(layout);
    }

    public panelTotalesCoberturaSub(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
    }

	/**
	 * @return Retorna total.
	 */
	public String getTotal() {
		return total.getText();
	}
	/**
	 * @param total Es.
	 * total a establecer.
	 */
	public void setTotal(float total) {
		// The float is shown in Float.toString form, so setTotal(100f) displays "100.0".
		Float totales = new Float(total);
		this.total.setText(totales.toString());
	}
}
