/*
 * Shows one master row for equipment items, with description, justification, quantity and unit
 * cost taken from the base master row. It adds a read-only total equal to quantity times unit
 * cost. The constructor relabels the inherited fields, builds the total field, and then runs the
 * loading, listener, validation and layout steps. dibujar lays these out in a GridBagLayout as a
 * header, then description and justification, then quantity, unit cost and total. setRegistro
 * computes the total from the record before passing it to the base class.
 */
package renvovo.rubrosMasterDetail;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ralvoto.SbRegistroHSQLDB;

import widgets.SbLabel;
import widgets.SbTextField;

/** Permite manejar la estructura y el registro de un Rubro Maestro
   * que es de tipo Equipos.<br>
   */

public class RegistroVisualRubroEquiposM extends RegistroVisualRubroMaestroBase
{
    private SbLabel LValorTotal = null;
    /**
     * Display only: it is filled in setRegistro and cleared in limpiarCargar, and it is not
     * recomputed while the user edits quantity or cost.
     */
    private SbTextField valorTotal = null;

    /**
     * Constructor
     */
    public RegistroVisualRubroEquiposM()
    {
        super();

        // The inherited labels are replaced before dibujar places them.
        Ldescripcion = new SbLabel("Descripción: ");
        Ljustificacion = new SbLabel("Justificación: ");
        Lcantidad1 = new SbLabel("Cantidad: ");
        LcostoUnitario1 = new SbLabel("Valor unitario: ");
        
        LValorTotal = new SbLabel("Valor total: ");
        
        valorTotal = new SbTextField();
        valorTotal.setPreferredSize(new Dimension(100, 20));
        valorTotal.setEnabled(false);
        valorTotal.setDisabledTextColor(Color.BLACK);
        
        cargarDatosIniciales();

        addListeners();

        addValidaciones();

        dibujar();
    }

    /**
     * 
     *
     * Este metodo no es necesario, <br>
     * carga datos para combos<br>
     */
    protected void cargarDatosIniciales()
    {

    }

    /**
     * Adiciona validaciones a los campos,<br><br>
     */
    protected void addValidaciones()
    {

    }

    /**
     * Ordena la disposición de los campos en el panel
     */
    protected void dibujar()
    {

        setLayout(new GridBagLayout());

        GridBagConstraints constraint = new GridBagConstraints();
        constraint.insets=new Insets(0,5,5,0);
        //Primera fila

        constraint.gridx = 0;
        constraint.gridy = 0;
        constraint.gridwidth = 6;

        add(getTitulos(), constraint);

        //fila uno
        constraint.gridwidth = 1;
        constraint.gridx = 1;
        constraint.gridy = 0;
        add(new JLabel("      "), constraint);

        constraint.gridx = 2;
        constraint.gridy = 0;
        add(new JLabel("      "), constraint);

        constraint.gridx = 0;
        constraint.gridy = 1;
        constraint.anchor = GridBagConstraints.EAST;
        add(Ldescripcion, constraint);

        constraint.gridx = 1;
        constraint.gridy = 1;
        constraint.anchor = GridBagConstraints.WEST;
        // The description spans columns 1 to 3, and the width is then reset to 1 so the later
        // cells take one column each.
        constraint.gridwidth = 3;
        add(descripcion, constraint);
        constraint.gridwidth = 1;
        
        constraint.gridx = 4;
        constraint.gridy = 1;
        constraint.anchor = GridBagConstraints.EAST;
        add(Ljustificacion, constraint);

        constraint.gridx = 5;
        constraint.gridy = 1;
        constraint.anchor = GridBagConstraints.WEST;
        // The justification becomes required when it is laid out.
        justificacion.setRequerido(true);
        add(justificacion, constraint);

        //fila dos
        constraint.gridx = 0;
        // Row 2 holds no component, and GridBagLayout gives an empty row no height.
        constraint.gridy = 3;
        constraint.anchor = GridBagConstraints.EAST;
        add(Lcantidad1, constraint);

        constraint.gridx = 1;
        constraint.gridy = 3;
        constraint.anchor = GridBagConstraints.WEST;
        add(cantidad1, constraint);

        constraint.gridx = 2;
        constraint.gridy = 3;
        constraint.anchor = GridBagConstraints.EAST;
        add(LcostoUnitario1, constraint);

        constraint.gridx = 3;
        constraint.gridy = 3;
        constraint.anchor = GridBagConstraints.WEST;
        add(costoUnitario1, constraint);
        
        constraint.gridx = 4;
        constraint.gridy = 3;
        constraint.anchor = GridBagConstraints.EAST;
        add(LValorTotal, constraint);

        constraint.gridx = 5;
        constraint.gridy = 3;
        constraint.anchor = GridBagConstraints.WEST;
        add(valorTotal, constraint);

    }
    
    /**
     * Builds a new panel on each call around the single header label; since a Swing component has
     * only one parent, a second call moves the label into the newer panel.
     */
    public JPanel getTitulos()
    {
        JPanel jpencabezado= new JPanel();
        jpencabezado.add(jlencabezado);
        jpencabezado.setPreferredSize(new Dimension(400, 30));
        return jpencabezado;
    }
    
    
    public void limpiarCargar()
    {
        super.limpiarCargar();
        valorTotal.setValor("");
    }
    
    protected void setRegistro(SbRegistroHSQLDB registro)
    {
        // The total is computed only when both quantity and unit cost are non-empty, otherwise it
        // is cleared. BigDecimal keeps the product exact: "3" times "1500000.50" shows
        // "4500001.50", and toPlainString avoids exponent notation. A non-numeric value clears the
        // total, and the base class then fills the other fields.
        if(((RegistroRubroMaestroDB)registro).cantidad1!=null&&((RegistroRubroMaestroDB)registro).cantidad1.length()!=0)
        {
            if(((RegistroRubroMaestroDB)registro).costoUnitario1!=null&&((RegistroRubroMaestroDB)registro).costoUnitario1.length()!=0)
            {
                try {
                    BigDecimal multi1 = new BigDecimal(((RegistroRubroMaestroDB)registro).cantidad1);
                    BigDecimal multi2 = new BigDecimal(((RegistroRubroMaestroDB)registro).costoUnitario1);
                    valorTotal.setValor(multi1.multiply(multi2).toPlainString());
                } catch (NumberFormatException e) {
                    valorTotal.setValor("");
                }
            }else{
                valorTotal.setValor("");
            }
           
        }
        else{
            valorTotal.setValor("");
        }
        super.setRegistro(registro);
    }
    public boolean validar()
    {
        return super.validar();
    }
    
}
