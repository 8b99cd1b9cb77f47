/*
 * Builds the Swing form for a master item of training type by reusing the fields inherited from
 * RegistroVisualRubroMaestroBase under new captions. The constructor first replaces six inherited
 * captions. It then runs the hooks cargarDatosIniciales, addListeners, addValidaciones and dibujar
 * in that order, so dibujar places labels that already exist. dibujar lays out a header from
 * getTitulos and three rows of label and field pairs in a four-column GridBagLayout.
 */
package renvovo.rubrosMasterDetail;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import widgets.SbLabel;

/**  Permite manejar la estructura y el registro de un Rubro Maestro
   * que es de tipo capacitacion.<br>
   */

public class RegistroVisualRubroCapacitacionM extends RegistroVisualRubroMaestroBase
{

    /**
     * Constructor
     */
    public RegistroVisualRubroCapacitacionM()
    {
        super();

        // Captions must be assigned before dibujar runs, because dibujar adds these same label
        // objects to the panel.
        Ldescripcion = new SbLabel("Tema: ");
        Ljustificacion = new SbLabel("Lugar: ");
        Lcantidad1 = new SbLabel("No. días: ");
        Lcantidad2 = new SbLabel("No. personas: ");
        LcostoUnitario1 = new SbLabel("Costo por persona: ");
        Lproveedor = new SbLabel("Proveedor: ");
        
        cargarDatosIniciales();

        addListeners();

        addValidaciones();

        dibujar();
    }

    /**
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

        // One constraint object is reused for every add; GridBagLayout clones the constraints on
        // each add, so later changes to it don't move components already placed.
        setLayout(new GridBagLayout());

        GridBagConstraints constraint = new GridBagConstraints();

        //Primera fila

        constraint.gridx = 0;
        constraint.gridy = 0;
        // The header spans all four columns of row 0, and gridwidth is set back to 1 before the
        // single-cell components that follow.
        constraint.gridwidth = 4;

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
        // Captions anchor EAST and fields anchor WEST, so each caption sits against the field in
        // the next column, as in column 0 against column 1 and column 2 against column 3.
        constraint.anchor = GridBagConstraints.EAST;
        add(Ldescripcion, constraint);

        constraint.gridx = 1;
        constraint.gridy = 1;
        constraint.anchor = GridBagConstraints.WEST;
        add(descripcion, constraint);

        constraint.gridx = 2;
        constraint.gridy = 1;
        constraint.anchor = GridBagConstraints.EAST;
        add(Lproveedor, constraint);

        constraint.gridx = 3;
        constraint.gridy = 1;
        constraint.anchor = GridBagConstraints.WEST;
        add(proveedor, constraint);

        //fila dos

        constraint.gridx = 0;
        // Rows 2 and 4 hold no components, so GridBagLayout gives them no height and rows 1, 3 and
        // 5 show one after another.
        constraint.gridy = 3;
        constraint.anchor = GridBagConstraints.EAST;
        add(Ljustificacion, constraint);

        constraint.gridx = 1;
        constraint.gridy = 3;
        constraint.anchor = GridBagConstraints.WEST;
        // The justification field gets the message "Lugar" and the required flag before it is
        // added to the panel.
        justificacion.setMensaje("Lugar");
        justificacion.setRequerido(true);
        add(justificacion, constraint);

        constraint.gridx = 2;
        constraint.gridy = 3;
        constraint.anchor = GridBagConstraints.EAST;
        add(Lcantidad1, constraint);

        constraint.gridx = 3;
        constraint.gridy = 3;
        constraint.anchor = GridBagConstraints.WEST;
        add(cantidad1, constraint);

        //fila tres
        constraint.gridx = 0;
        constraint.gridy = 5;
        constraint.anchor = GridBagConstraints.EAST;
        add(Lcantidad2, constraint);

        constraint.gridx = 1;
        constraint.gridy = 5;
        constraint.anchor = GridBagConstraints.WEST;
        add(cantidad2, constraint);

        constraint.gridx = 2;
        constraint.gridy = 5;
        constraint.anchor = GridBagConstraints.EAST;
        add(LcostoUnitario1, constraint);

        constraint.gridx = 3;
        constraint.gridy = 5;
        constraint.anchor = GridBagConstraints.WEST;
        add(costoUnitario1, constraint);

    }
    /**
     * Returns a new 400 by 30 pixel panel holding the header label on each call; since a Swing
     * component has only one parent, each call moves jlencabezado into the newest panel.
     */
    public JPanel getTitulos()
    {
        JPanel jpencabezado= new JPanel();
        jpencabezado.add(jlencabezado);
        jpencabezado.setPreferredSize(new Dimension(400, 30));

        return jpencabezado; 
    }
}
