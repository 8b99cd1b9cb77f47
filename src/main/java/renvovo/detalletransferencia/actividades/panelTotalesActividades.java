/*
 * Right-aligned row with a "Total Valor:" label beside a formatted field holding the total. The
 * no-argument constructor is the only one that builds the label and field, and getTotal and
 * setTotal depend on them.
 */
package renvovo.detalletransferencia.actividades;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import widgets.SbTextFieldFormato;

public class panelTotalesActividades extends JPanel
{
  JLabel totalBeneficiarios=null;
  SbTextFieldFormato total=null;
   
  public panelTotalesActividades(){
    
    setLayout(new FlowLayout(FlowLayout.RIGHT));
	totalBeneficiarios=new JLabel("Total Valor:");
	total=new SbTextFieldFormato();
	total.setHorizontalAlignment(SwingConstants.RIGHT);
	total.setPreferredSize(new Dimension(100,20));
  	total.setSoloDigitos(true);
    total.setPermiteComas(true);
	add(totalBeneficiarios);
	add(total);
  }
  
  public panelTotalesActividades(boolean isDoubleBuffered){
    super(isDoubleBuffered);
  }

  public panelTotalesActividades(LayoutManager layout){
	super(layout);
  }

  public panelTotalesActividades(LayoutManager layout,boolean isDoubleBuffered){
	super(layout,isDoubleBuffered);
  }
  
  public String getTotal(){
	return total.getText();  
  }
  
  /**
   * Writes the long as plain decimal text, so 1500 becomes "1500". getTotal returns whatever text
   * the field holds.
   */
  public void setTotal(long total){
    Long totales=new Long(total);
	this.total.setText(totales.toString());	
  }
}
