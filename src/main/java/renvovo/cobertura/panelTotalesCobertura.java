package renvovo.cobertura;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class panelTotalesCobertura extends JPanel {
	
	JLabel totalBeneficiarios=null;
	JTextField total=null;
	/**
     * Creates a <code>panelTotalesCobertura</code> with a null layout
     * and a read-only total field.
     */
    public panelTotalesCobertura() {
    	this.setPreferredSize(new Dimension(400,25));
    	this.setLayout(null);
    	this.totalBeneficiarios= new JLabel("Porcentaje Total (Igual al 100%):");
    	this.totalBeneficiarios.setBounds(250,1,200,20);
    	this.total = new JTextField();
    	this.total.setEditable(false);
    	this.total.setBounds(499,1,62,20);
    	this.add(this.totalBeneficiarios);
    	this.add(this.total);
    }

    /**
     * Creates a <code>JPanel</code> with the specified buffering strategy
     * and a flow layout.
     * @param isDoubleBuffered  if true, the JPanel uses a double buffer
     */
    public panelTotalesCobertura(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
    }

    /**
     * Create a new buffered <code>JPanel</code> with the specified layout
     * manager
     *
     * @param layout  the LayoutManager to use
     */
    public panelTotalesCobertura(LayoutManager layout) {
        super(layout);
    }

    /**
     * Creates a new <code>JPanel</code> with the specified layout manager
     * and buffering strategy.
     *
     * @param layout            the LayoutManager to use
     * @param isDoubleBuffered  if true, the JPanel uses a double buffer
     */
    public panelTotalesCobertura(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
    }
    
    public String getTotal(){
    	return this.total.getText();
    }
    
    public void setTotal(float total){
    	Float totales= new Float(total);
    	this.total.setText(totales.toString());
    }
}
