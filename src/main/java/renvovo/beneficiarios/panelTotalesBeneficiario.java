/*
 * Read-only totals strip, aligned right, with a label followed by a people total and a company
 * total. SbBloquetabularTotalBeneficiarios writes the two totals through setTotal and setTotalEmp.
 */
package renvovo.beneficiarios;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class panelTotalesBeneficiario extends JPanel{
	JLabel totalBeneficiarios=null;
	JTextField total=null;
	JTextField totalemp=null;
	
	/**
	 * Only this constructor creates the label and both text fields.
	 */
	public panelTotalesBeneficiario(){
		super();
		this.setLayout(new FlowLayout(FlowLayout.RIGHT,5,0));
		totalBeneficiarios=new JLabel("Total Beneficiarios");
		total=new JTextField();
		total.setPreferredSize(new Dimension(60,20));
		total.setHorizontalAlignment(SwingConstants.RIGHT);
		total.setEditable(false);
		totalemp=new JTextField();
		totalemp.setPreferredSize(new Dimension(61,20));
		totalemp.setHorizontalAlignment(SwingConstants.RIGHT);
		totalemp.setEditable(false);
		this.add(totalBeneficiarios);
		this.add(total);
		this.add(totalemp);
		this.add(new JLabel(""));
	}

	/**
	 * This constructor and the two below create no fields, so the total getters and setters throw
	 * NullPointerException on such instances.
	 */
	public panelTotalesBeneficiario(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	public panelTotalesBeneficiario(LayoutManager layout) {
		super(layout);
	}

	public panelTotalesBeneficiario(LayoutManager layout,
			boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}
	
	public String getTotal(){
		return this.total.getText();
	}
	/**
	 * The sum is shown as plain text, so setTotal(15) displays "15".
	 */
	public void setTotal(int total){
		Integer totales= new Integer(total);
		this.total.setText(totales.toString());
	}
	public String getTotalEmp(){
		return this.totalemp.getText();
	}
	public void setTotalEmp(int total){
		Integer totales= new Integer(total);
		this.totalemp.setText(totales.toString());
	}
}
