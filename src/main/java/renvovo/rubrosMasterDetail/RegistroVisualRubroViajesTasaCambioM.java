/*
 * Builds the Swing input panel for a travel budget item priced in a foreign currency. It adds a
 * currency combo, filled from a lookup table, and a total-value field to the inherited fields, and
 * gives those inherited fields travel-specific labels (place, justification, days, persons,
 * per-person costs). The constructor creates the widgets, then loads the combo data, registers
 * listeners and lays out the grid. getRegistro and setRegistro copy the combo's id into
 * actividad_id and the total into campoOrden of the record, and let the base class handle the
 * other fields.
 */
package renvovo.rubrosMasterDetail;

import renvovo.Formulario2004;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ralvoto.SbRegistroHSQLDB;

import widgets.SbComboBox;
import widgets.SbLabel;
import widgets.SbTextField;

public class RegistroVisualRubroViajesTasaCambioM extends RegistroVisualRubroMaestroBase {
	private SbComboBox actividad;
	private SbLabel Lactividad = null;
  private SbLabel LValorTotal=null;
  private SbTextField valorTotal=null;
	public RegistroVisualRubroViajesTasaCambioM() {
		super();
		actividad = new SbComboBox();
		Lactividad = new SbLabel("Tipo de Moneda: ");
		valorTotal=new SbTextField();
    valorTotal.setPreferredSize(new Dimension(100, 20));
    valorTotal.setPermitePuntosComas(true);
		LValorTotal=new SbLabel("Valor total: ");
    Ldescripcion = new SbLabel("Lugar: ");
    Ljustificacion = new SbLabel("Justificación: ");
    Lcantidad1 = new SbLabel("No. días: ");
    Lcantidad2 = new SbLabel("No. personas: ");
    LcostoUnitario1 = new SbLabel("Costo pasaje por persona: ");
    LcostoUnitario2 = new SbLabel("Costo estadía por persona: ");
		cargarDatosIniciales();
		addListeners();
		addValidaciones();
		dibujar();
	}
  protected void cargarDatosIniciales() {
    // valdef and subind pair up by position: TIPO_DEFINICION is matched against the quoted literal
    // 'MONEDAS', and INSTITUCION_ID against the current institution.
    Object[] valdef={"'MONEDAS'",Formulario2004.getInstitucionId()};
    Object[] subind={"TIPO_DEFINICION","INSTITUCION_ID"};
    actividad.cargarComboArchivo("FD_VALORES",valdef,subind);
    // Index -1 leaves no currency selected until a record is loaded.
    actividad.setSelectedIndex( -1);
  }
	protected void addValidaciones() {
	}

	/**
	 * The super call comes first so the inherited fields keep their listeners; the two extra
	 * fields then also report focus changes to this panel.
	 */
	protected void addListeners() {
    super.addListeners();
    actividad.addFocusListener(this);
		valorTotal.addFocusListener(this);
	}

	/**
	 * Rows are 0 (title across six columns plus spacers), 1 (place and justification, each two
	 * columns wide), 3 (fare cost, days, persons) and 6 (stay cost, currency, total). The one
	 * constraint object is reused for every add, so gridwidth must be set back to 1 after each
	 * wide add.
	 */
	protected void dibujar() {
    GridBagConstraints constraint;
    setLayout(new GridBagLayout());
		 constraint = new GridBagConstraints();
      constraint.insets = new Insets(0, 5, 1, 0);
      constraint.gridx = 0;
      constraint.gridy = 0;
      constraint.gridwidth = 6;
      add(getTitulos(), constraint); 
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
     constraint.gridwidth = 2;
    add(descripcion, constraint);

    constraint.gridwidth = 1;
    constraint.gridx = 3;
    constraint.gridy = 1;
    constraint.anchor = GridBagConstraints.EAST;
    add(Ljustificacion, constraint);

    constraint.gridx = 4;
    constraint.gridy = 1;
    constraint.anchor = GridBagConstraints.WEST;
    constraint.gridwidth = 2;
    // Justification is marked required here, during layout, not during validation.
    justificacion.setRequerido(true);
    add(justificacion, constraint);    
      constraint.gridwidth = 1;
      constraint.gridx = 0;
      constraint.gridy = 3;
      constraint.anchor = GridBagConstraints.EAST;
      add(LcostoUnitario1, constraint);

      constraint.gridx = 1;
      constraint.gridy = 3;
      constraint.anchor = GridBagConstraints.WEST;
      constraint.gridwidth = 1;
      add(costoUnitario1, constraint);

      constraint.gridwidth = 1;
      constraint.gridx = 2;
      constraint.gridy = 3;
      constraint.anchor = GridBagConstraints.EAST;
      add(Lcantidad1, constraint);

      constraint.gridx = 3;
      constraint.gridy = 3;
      constraint.anchor = GridBagConstraints.WEST;
      add(cantidad1, constraint);

      constraint.gridx = 4;
      constraint.gridy = 3;
      constraint.anchor = GridBagConstraints.EAST;
      add(Lcantidad2, constraint);

      constraint.gridx = 5;
      constraint.gridy = 3;
      constraint.anchor = GridBagConstraints.WEST;
      add(cantidad2, constraint);

      constraint.gridx = 0;
      constraint.gridy = 6;
      constraint.anchor = GridBagConstraints.EAST;
      add(LcostoUnitario2, constraint);

      constraint.gridx = 1;
      constraint.gridy = 6;
      constraint.anchor = GridBagConstraints.WEST;
      add(costoUnitario2, constraint);

      constraint.gridx = 2;
      constraint.gridy = 6;
      constraint.anchor = GridBagConstraints.EAST;
      add(Lactividad, constraint);

      constraint.gridx = 3;
      constraint.gridy = 6;
      constraint.anchor = GridBagConstraints.WEST;
      add(actividad, constraint);

      constraint.gridx = 4;
      constraint.gridy = 6;
      constraint.anchor = GridBagConstraints.EAST;
      add(LValorTotal, constraint);

      constraint.gridx = 5;
      constraint.gridy = 6;
      constraint.anchor = GridBagConstraints.WEST;
      add(valorTotal, constraint);

    
	}
    /**
     * Wraps the inherited jlencabezado label in a panel fixed at 400x30, which spans the top grid
     * row.
     */
    public JPanel getTitulos(){
        JPanel jpencabezado=new JPanel();
        jpencabezado.add(this.jlencabezado);
        jpencabezado.setPreferredSize(new Dimension(400,30));
        return jpencabezado;
    }
     /**
      * The base record is extended with the two fields only this panel has; it is cast to
      * RegistroRubroMaestroDB to reach them.
      */
     protected SbRegistroHSQLDB getRegistro() {
		 SbRegistroHSQLDB rubro = super.getRegistro();
    ( (RegistroRubroMaestroDB)rubro).actividad_id = new Integer(actividad.
        getActualID());	
	 ( (RegistroRubroMaestroDB)rubro).campoOrden=valorTotal.getValor();
		return rubro;
	}
   protected void setRegistro(SbRegistroHSQLDB registro) {
    super.getRegistro();
		// A null actividad_id clears the combo, so a currency picked for an earlier record does
		// not carry over.
		if (((RegistroRubroMaestroDB)registro).actividad_id != null)
      this.actividad.setIndice( ( (RegistroRubroMaestroDB)registro).actividad_id.
                               toString());
    else
      this.actividad.setSelectedIndex( -1);
		// The total field is loaded from campoOrden, the same field getRegistro writes it to.
		valorTotal.setValor(((RegistroRubroMaestroDB)registro).campoOrden);
    // The base class fills the shared fields after the two fields specific to this panel are set.
    super.setRegistro(registro);
	}

}
