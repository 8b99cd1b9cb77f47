/*
 * Displays one row of read-only totals: totalFinanciado, totalContrapartidaEsp and
 * totalContrapartidaDin, each followed by a narrow field with its share of totalGranTotal, and
 * then totalGranTotal itself. The layout manager is switched off, so every field sits at fixed
 * pixel bounds set in the constructor. setTotales fills all seven fields in one call, formatting
 * amounts with a default-locale number format and shares through calcularTotal. The getters hand
 * out the text fields themselves, while the setters only change which field the class later writes
 * to.
 */
package renvovo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.text.NumberFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import widgets.SbTextField;

public class PanelTotalesRubros extends JPanel{
    
    private SbTextField totalFinanciado = null;
    private SbTextField totalFinanciadoporc = null;
    private SbTextField totalContrapartidaEsp = null;
    private SbTextField totalContrapartidaDin = null;
    private SbTextField totalContrapartidaespporc = null;
    private SbTextField totalContrapartidadinporc = null;
    private SbTextField totalGranTotal = null;
    private Font tipoLetra = new Font(null,Font.BOLD,9);
    /**
     * Default-locale number format for the four amounts; with its default settings it keeps at
     * most three fraction digits, so 1234.5678 shows as 1,234.568 in an English locale.
     */
    private NumberFormat moneda = null;
    
    /**
     * Every field is disabled so the user cannot type in it, and the disabled text color is set
     * back to black so the bold 9-point numbers stay readable.
     */
    public PanelTotalesRubros() {
        moneda = NumberFormat.getInstance();
        this.setPreferredSize(new Dimension(400,25));
        // With no layout manager, each child is drawn only at the bounds given by setBounds; a
        // child added without bounds keeps a zero size.
        this.setLayout(null);
        
        totalFinanciado = new SbTextField();
        totalFinanciado.setEnabled(false);
        totalFinanciado.setFont(tipoLetra);
        totalFinanciado.setDisabledTextColor(Color.BLACK);
        totalFinanciado.setHorizontalAlignment(JTextField.RIGHT);
        
        totalFinanciadoporc = new SbTextField();
        totalFinanciadoporc.setEnabled(false);
        totalFinanciadoporc.setFont(tipoLetra);
        totalFinanciadoporc.setDisabledTextColor(Color.BLACK);
        totalFinanciadoporc.setHorizontalAlignment(JTextField.RIGHT);
        
        totalContrapartidaEsp = new SbTextField();
        totalContrapartidaEsp.setEnabled(false);
        totalContrapartidaEsp.setFont(tipoLetra);
        totalContrapartidaEsp.setDisabledTextColor(Color.BLACK);
        totalContrapartidaEsp.setHorizontalAlignment(JTextField.RIGHT);
        
        totalContrapartidaDin = new SbTextField();
        totalContrapartidaDin.setEnabled(false);
        totalContrapartidaDin.setFont(tipoLetra);
        totalContrapartidaDin.setDisabledTextColor(Color.BLACK);
        totalContrapartidaDin.setHorizontalAlignment(JTextField.RIGHT);
        
        totalContrapartidaespporc = new SbTextField();
        totalContrapartidaespporc.setEnabled(false);
        totalContrapartidaespporc.setFont(tipoLetra);
        totalContrapartidaespporc.setDisabledTextColor(Color.BLACK);
        totalContrapartidaespporc.setHorizontalAlignment(JTextField.RIGHT);
        
        totalContrapartidadinporc = new SbTextField();
        totalContrapartidadinporc.setEnabled(false);
        totalContrapartidadinporc.setFont(tipoLetra);
        totalContrapartidadinporc.setDisabledTextColor(Color.BLACK);
        totalContrapartidadinporc.setHorizontalAlignment(JTextField.RIGHT);
        
        totalGranTotal = new SbTextField();
        totalGranTotal.setEnabled(false);
        totalGranTotal.setFont(tipoLetra);
        totalGranTotal.setDisabledTextColor(Color.BLACK);
        totalGranTotal.setHorizontalAlignment(JTextField.RIGHT);
        
        // Columns run left to right with 5-pixel gaps, each 120-pixel amount followed by its
        // 45-pixel percentage: totalFinanciado spans 235 to 355, its percentage starts at 360, and
        // the grand total ends at 880.
        add(totalFinanciado);
        totalFinanciado.setBounds(235, 1, 120, 20);
        add(totalFinanciadoporc);
        totalFinanciadoporc.setBounds(360, 1, 45, 20);
        add(totalContrapartidaEsp);
        totalContrapartidaEsp.setBounds(410, 1, 120, 20);
        add(totalContrapartidaespporc);
        totalContrapartidaespporc.setBounds(535, 1, 45, 20);
        add(totalContrapartidaDin);
        totalContrapartidaDin.setBounds(585, 1, 120, 20);
        add(totalContrapartidadinporc);
        totalContrapartidadinporc.setBounds(710, 1, 45, 20);
        totalGranTotal.setBounds(760, 1, 120, 20);
        add(totalGranTotal);
        add(new JLabel(""));
        
    }
    
    /**
     * Same fields, settings and order as the no-argument constructor, but every x position is 50
     * pixels further right, e.g. totalFinanciado starts at 285 instead of 235.
     */
    public PanelTotalesRubros(String titulo) {
        moneda = NumberFormat.getInstance();
        this.setPreferredSize(new Dimension(400,25));
        this.setLayout(null);
        
        totalFinanciado = new SbTextField();
        totalFinanciado.setEnabled(false);
        totalFinanciado.setFont(tipoLetra);
        totalFinanciado.setDisabledTextColor(Color.BLACK);
        totalFinanciado.setHorizontalAlignment(JTextField.RIGHT);
        
        totalFinanciadoporc = new SbTextField();
        totalFinanciadoporc.setEnabled(false);
        totalFinanciadoporc.setFont(tipoLetra);
        totalFinanciadoporc.setDisabledTextColor(Color.BLACK);
        totalFinanciadoporc.setHorizontalAlignment(JTextField.RIGHT);
        
        totalContrapartidaEsp = new SbTextField();
        totalContrapartidaEsp.setEnabled(false);
        totalContrapartidaEsp.setFont(tipoLetra);
        totalContrapartidaEsp.setDisabledTextColor(Color.BLACK);
        totalContrapartidaEsp.setHorizontalAlignment(JTextField.RIGHT);
        
        totalContrapartidaDin = new SbTextField();
        totalContrapartidaDin.setEnabled(false);
        totalContrapartidaDin.setFont(tipoLetra);
        totalContrapartidaDin.setDisabledTextColor(Color.BLACK);
        totalContrapartidaDin.setHorizontalAlignment(JTextField.RIGHT);
        
        totalContrapartidaespporc = new SbTextField();
        totalContrapartidaespporc.setEnabled(false);
        totalContrapartidaespporc.setFont(tipoLetra);
        totalContrapartidaespporc.setDisabledTextColor(Color.BLACK);
        totalContrapartidaespporc.setHorizontalAlignment(JTextField.RIGHT);
        
        totalContrapartidadinporc = new SbTextField();
        totalContrapartidadinporc.setEnabled(false);
        totalContrapartidadinporc.setFont(tipoLetra);
        totalContrapartidadinporc.setDisabledTextColor(Color.BLACK);
        totalContrapartidadinporc.setHorizontalAlignment(JTextField.RIGHT);
        
        totalGranTotal = new SbTextField();
        totalGranTotal.setEnabled(false);
        totalGranTotal.setFont(tipoLetra);
        totalGranTotal.setDisabledTextColor(Color.BLACK);
        totalGranTotal.setHorizontalAlignment(JTextField.RIGHT);
        
        add(totalFinanciado);
        totalFinanciado.setBounds(285, 1, 120, 20);
        add(totalFinanciadoporc);
        totalFinanciadoporc.setBounds(410, 1, 45, 20);
        add(totalContrapartidaEsp);
        totalContrapartidaEsp.setBounds(460, 1, 120, 20);
        add(totalContrapartidaespporc);
        totalContrapartidaespporc.setBounds(585, 1, 45, 20);
        add(totalContrapartidaDin);
        totalContrapartidaDin.setBounds(635, 1, 120, 20);
        add(totalContrapartidadinporc);
        totalContrapartidadinporc.setBounds(760, 1, 45, 20);
        totalGranTotal.setBounds(810, 1, 120, 20);
        add(totalGranTotal);
        add(new JLabel(""));
        
    }
    
    /**
     * @return the totalContrapartidaEsp
     */
    public SbTextField getTotalContrapartidaEsp() {
        return totalContrapartidaEsp;
    }
    
    /**
     * @param totalContrapartidaesp the totalContrapartidaEsp to set
     */
    public void setTotalContrapartidaEsp(SbTextField totalContrapartidaesp) {
        // Replaces only the stored reference; the component added in the constructor stays visible
        // while setTotales writes to the new field.
        this.totalContrapartidaEsp = totalContrapartidaesp;
    }
    
    /**
     * @return the totalContrapartidaDin
     */
    public SbTextField getTotalContrapartidaDin() {
        return totalContrapartidaDin;
    }
    
    /**
     * @param totalContrapartidadin the totalContrapartidaDin to set
     */
    public void setTotalContrapartidaDin(SbTextField totalContrapartidadin) {
        this.totalContrapartidaDin = totalContrapartidadin;
    }
    /**
     * @return the totalFinanciado
     */
    public SbTextField getTotalFinanciado() {
        return totalFinanciado;
    }
    /**
     * @param totalFinanciado the totalFinanciado to set
     */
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
     * @param totalGranTotal the totalGranTotal to set
     */
    public void setTotalGranTotal(SbTextField totalGranTotal) {
        this.totalGranTotal = totalGranTotal;
    }
    
    /**
     * Writes the four amounts first, then the three percentages, each computed against
     * totalGranTot. The percentages are rounded separately and not adjusted to add up to 100, so
     * their sum can come out as e.g. 99.99%.
     */
    public void setTotales(double totalFinan, double totalContraesp, double totalContradin, double totalGranTot){
        getTotalFinanciado().setText(moneda.format(totalFinan));
        getTotalContrapartidaEsp().setText(moneda.format(totalContraesp));
        getTotalContrapartidaDin().setText(moneda.format(totalContradin));
        getTotalGranTotal().setText(moneda.format(totalGranTot));
        // A zero, negative or NaN grand total fails this test, so no division takes place and the
        // percentage fields show a bare "0" without the percent sign calcularTotal adds.
        if (totalGranTot>0){
            getTotalContrapartidaespporc().setText(calcularTotal(totalContraesp,totalGranTot));
            getTotalContrapartidadinporc().setText(calcularTotal(totalContradin,totalGranTot));
            getTotalFinanciadoporc().setText(calcularTotal(totalFinan,totalGranTot));
        }else{
            getTotalContrapartidaespporc().setText("0");
            getTotalContrapartidadinporc().setText("0");
            getTotalFinanciadoporc().setText("0");
        }
    }
    
    /**
     * @return the totalContrapartidaespporc
     */
    public SbTextField getTotalContrapartidaespporc() {
        return totalContrapartidaespporc;
    }
    
    /**
     * @return the totalContrapartidadinporc
     */
    public SbTextField getTotalContrapartidadinporc() {
        return totalContrapartidadinporc;
    }
    
    /**
     * @return the totalFinanciadoporc
     */
    public SbTextField getTotalFinanciadoporc() {
        return totalFinanciadoporc;
    }
    
    /**
     * Returns calculo as a share of total, formatted as a percentage with up to two decimals; e.g.
     * 250 over 1000 gives 0.25, shown as 25% in an English locale, and 1 over 3 gives 33.33%.
     */
    private String calcularTotal(double calculo,double total){
        String resultado = "0";
        double tot=0;
        // A fresh percent formatter per call multiplies the value by 100 when formatting, and by
        // default it allows no fraction digits.
        NumberFormat nf = NumberFormat.getPercentInstance();
        if (total>0){
            tot = calculo/total;
            // Without this limit 1 over 3 would show as 33% instead of 33.33%.
            nf.setMaximumFractionDigits(2);
            resultado = nf.format(tot);
        }else{
            // A non-positive total yields the formatted zero, e.g. 0% in an English locale,
            // instead of dividing.
            resultado = nf.format(0);
        }
        return resultado;
    }
    
}
