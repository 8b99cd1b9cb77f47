/*
 * Builds one centered row of totals: a blank spacer, a "Totales" label, a read-only total field,
 * one editable formatted field per month, and a read-only grand total field. The monthly fields
 * are created and added in the same index order, so list entry i is the i-th monthly field from
 * the left. setTotales fills every field at once and relies on the month count fixed at
 * construction.
 */
package renvovo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JTextField;

import widgets.SbLabel;
import widgets.SbTextFieldFormato;

public class PanelCofinanciacion extends JPanel{
    
    /**
     * Empty panel with a fixed 130-pixel width; it only pushes the label and fields to the right
     * inside the flow layout.
     */
    private JPanel J1 = null;
    
    private SbTextFieldFormato totalCoFinanciado = null;
    private SbTextFieldFormato totalCoGranTotal = null;
    private SbTextFieldFormato totalCoGranTotal1 = null;
    private SbLabel totales = null;
   
    /**
     * Raw list of the monthly SbTextFieldFormato fields, so every read casts each entry back to
     * that type.
     */
    private ArrayList campos;
    private Font tipoLetra = new Font(null,Font.BOLD,9);
    /**
     * Month count from the constructor. It bounds the two loops here and the loop in setTotales,
     * and replacing the list does not change it.
     */
    int vigencia;
    
    public PanelCofinanciacion(int meses) {
        campos = new ArrayList();
        vigencia = meses;
        this.setPreferredSize(new Dimension(790,30));
        this.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
        
        totales = new SbLabel("Totales");
        totales.setPreferredSize(new Dimension(70,20));
        
        J1 = new JPanel();
        J1.setPreferredSize(new Dimension(130,20));
       
        //totales
        totalCoFinanciado = new SbTextFieldFormato("###,###.##",',','.');
        totalCoFinanciado.setPreferredSize(new Dimension(70,20));
        totalCoFinanciado.setEnabled(false);
        totalCoFinanciado.setFont(tipoLetra);
        totalCoFinanciado.setDisabledTextColor(Color.BLACK);
        totalCoFinanciado.setHorizontalAlignment(JTextField.RIGHT);
        
        // A zero or negative month count skips this loop and the adding loop below, leaving only
        // the two total fields after the label.
        for (int i=0;i<vigencia;i++){
            campos.add(new SbTextFieldFormato("###,###.##",',','.'));
            ((SbTextFieldFormato)campos.get(i)).setPreferredSize(new Dimension(70,20));
            ((SbTextFieldFormato)campos.get(i)).setEnabled(true);
            ((SbTextFieldFormato)campos.get(i)).setFont(tipoLetra);
            ((SbTextFieldFormato)campos.get(i)).setDisabledTextColor(Color.BLACK);
            ((SbTextFieldFormato)campos.get(i)).setHorizontalAlignment(JTextField.RIGHT);
        }
        
        totalCoGranTotal = new SbTextFieldFormato("###,###.##",',','.');
        totalCoGranTotal.setPreferredSize(new Dimension(100,20));
        totalCoGranTotal.setDisabledTextColor(Color.BLACK);
        totalCoGranTotal.setFont(tipoLetra);
        totalCoGranTotal.setEnabled(false);
        totalCoGranTotal.setHorizontalAlignment(JTextField.RIGHT);
       
        
        //añadimos los componentes al panel
        add(J1);
        add(totales);
        add(totalCoFinanciado);
        for (int i=0;i<vigencia;i++){
            add((SbTextFieldFormato)campos.get(i));
        }
        add(totalCoGranTotal);
    }
    
    /**
     * @return the totalFinanciado
     */
    public SbTextFieldFormato getTotalFinanciado() {
        return totalCoFinanciado;
    }

    /**
     * @param totalFinanciado the totalFinanciado to set
     */
    public void setTotalFinanciado(SbTextFieldFormato totalFinanciado) {
        // Only swaps the reference: the field already added to the panel stays on screen, while
        // setTotales writes to the new one.
        this.totalCoFinanciado = totalFinanciado;
    }
    
    
    
   
    /**
     * Each long becomes its decimal string before setValor applies the field's format. The array
     * needs at least vigencia entries, e.g. three months need campos[0] to campos[2], or the
     * indexing throws.
     */
    public void setTotales(long totalFinan, long[] campos, long totalGranTot) {
        getTotalFinanciado().setValor(""+totalFinan);
        for (int i=0;i<vigencia;i++){
            ((SbTextFieldFormato)this.campos.get(i)).setValor(""+campos[i]);
        }
        getTotalGranTotal().setValor(""+totalGranTot);

    }

    /**
     * @return the totalGranTotal
     */
    public SbTextFieldFormato getTotalGranTotal() {
        return totalCoGranTotal;
    }

    /**
     * @param totalGranTotal the totalGranTotal to set
     */
    public void setTotalGranTotal(SbTextFieldFormato totalGranTotal) {
        this.totalCoGranTotal = totalGranTotal;
    }

    /**
     * @return the campos
     */
    public ArrayList getCampos() {
        return campos;
    }

    /**
     * @param campos the campos to set
     */
    public void setCampos(ArrayList campos) {
        // setTotales casts every entry to SbTextFieldFormato and reads vigencia of them, and the
        // components on screen remain those from the constructor.
        this.campos = campos;
    }

    

}
