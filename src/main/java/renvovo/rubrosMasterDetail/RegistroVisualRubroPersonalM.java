/*
 * Builds the master record form for a personnel item. The person is chosen from a combo filled
 * with the current project's staff, and the employment type comes from a combo of configured
 * values. Choosing a person reads that person's PRY_PERSONAL row and copies its function, hours
 * per week and months into the inherited justificacion, cantidad2 and cantidad1 fields.
 * getRegistro and setRegistro move the two combo ids between the form and RegistroRubroMaestroDB.
 * The base class handles the other fields.
 */
package renvovo.rubrosMasterDetail;

import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ralvoto.SbRegistroHSQLDB;

import widgets.SbComboBox;
import widgets.SbLabel;

/**
 * Listens to its own combo: addListeners registers it as the item listener of nombresV only.
 */
public class RegistroVisualRubroPersonalM extends RegistroVisualRubroMaestroBase implements ItemListener {
	private SbComboBox  nombresV;
	private SbComboBox  actividad;
	private SbLabel actividadL = new SbLabel("Tipo de Vinculación:");
	
	public RegistroVisualRubroPersonalM(){
		super();
		actividad = new SbComboBox();		
		actividad.setMensaje("Tipo de Vinculación");		
		actividad.setPreferredSize(new Dimension(140,20));
		
		nombresV = new SbComboBox();
		nombresV.setMensaje("Nombres y apellidos");
		nombresV.setPreferredSize(new Dimension(300,20));
		nombresV.setRequerido(true);
		
		Ldescripcion = new SbLabel("Nombres y apellidos: ");
		Ljustificacion = new SbLabel("Función: ");
		Lcantidad1 = new SbLabel("Dedicación meses: ");
		Lcantidad2 = new SbLabel("Dedicación horas/semana: ");
		// The inherited description editor is not placed by this form's dibujar; the person is
		// taken from the required nombresV combo instead, so description is no longer required.
		descripcion.setRequerido(false);
		
		cargarDatosIniciales();
		addListeners();
		addValidaciones();
		dibujar();
	}
	
		
	public void limpiar() {
		super.limpiar();		
	}
	
	protected void addListeners(){
		super.addListeners();
		// The panel itself is registered as the focus listener, a type that comes through the base
		// class.
		nombresV.addFocusListener(this);
		nombresV.addItemListener(this);
		actividad.addFocusListener(this);
	}
		
	protected void cargarDatosIniciales() {
		// The employment types are FD_VALORES rows whose TIPO_DEFINICION matches the code and
		// whose INSTITUCION_ID is the current institution; the code value carries its own single
		// quotes, unlike the id.
		Object[] valdef = {"'TIPVINCU'",Formulario2004.getInstitucionId()};
		Object[] subind = {"TIPO_DEFINICION","INSTITUCION_ID"};
		actividad.cargarComboArchivo("FD_VALORES", valdef, subind);
		// Index -1 leaves both combos unselected, so the user must make a choice explicitly.
		actividad.setSelectedIndex(-1);
		Object[] val = {Inicial.getProyectoId()};
		String[] cmp = {"proyectoId"};
		// Lists the people of the current project, with ID as the key and the names and surnames
		// joined with two spaces as the DESCRIPCION shown.
		nombresV.cargarComboArchivo("PRY_PERSONAL", 
			"ID ,NOMBRES ||'  ' || PRIMERAPELLIDO || '  ' || SEGUNDOAPELLIDO DESCRIPCION",cmp,val);
		nombresV.setSelectedIndex(-1);		
	}

	protected void addValidaciones() {}

	protected void dibujar() {
		this.setLayout(new GridBagLayout());
		GridBagConstraints constraint = new GridBagConstraints();
		// Insets of 5 px on the left and 2 px below separate the cells. Row 3 holds three caption
		// and editor pairs across columns 0 to 5, so the header spans six columns.
		constraint.insets= new Insets(0, 5, 2, 0);
		 constraint.gridx = 0;
         constraint.gridy = 0;
         constraint.gridwidth = 6;
         this.add(getTitulos(), constraint);
         
         constraint.gridwidth = 1;
         constraint.gridx = 1;
         constraint.gridy = 0;
         this.add(new JLabel("      "), constraint);
         constraint.gridx = 2;
         constraint.gridy = 0;
         this.add(new JLabel("      "), constraint);
         
         constraint.gridx = 0;
         constraint.gridy = 1;
         constraint.anchor = GridBagConstraints.EAST;
         this.add(Ldescripcion, constraint);
         constraint.gridx = 1;
         constraint.gridy = 1;
         // Widths of 2 let the wider name combo and the function field span columns 1 and 2;
         // gridwidth is reset to 1 before each caption.
         constraint.gridwidth = 2;
         constraint.anchor = GridBagConstraints.WEST;
         this.add(nombresV, constraint);

         constraint.gridwidth = 1;
         constraint.gridx = 0;
         constraint.gridy = 2;
         constraint.anchor = GridBagConstraints.EAST;
         this.add(Ljustificacion, constraint);
         constraint.gridx = 1;
         constraint.gridy = 2;
         constraint.gridwidth = 2;
         constraint.anchor = GridBagConstraints.WEST;
         justificacion.setMensaje("Función");
         justificacion.setRequerido(true);
         this.add(justificacion, constraint);         
         
         constraint.gridwidth = 1;
         constraint.gridx = 0;
         constraint.gridy = 3;
         constraint.anchor = GridBagConstraints.EAST;
         this.add(Lcantidad1, constraint);
         constraint.gridx = 1;
         constraint.gridy = 3;
         constraint.anchor = GridBagConstraints.WEST;
         this.add(cantidad1, constraint);
         
         constraint.gridx = 2;
         constraint.gridy = 3;
         constraint.anchor = GridBagConstraints.EAST;
         this.add(Lcantidad2, constraint);
         constraint.gridx = 3;
         constraint.gridy = 3;
      
         constraint.anchor = GridBagConstraints.WEST;
         this.add(cantidad2, constraint);
         
         constraint.gridx = 4;
         constraint.gridy = 3;
         constraint.anchor = GridBagConstraints.EAST;
         this.add(this.actividadL, constraint);
         constraint.gridx = 5;
         constraint.gridy = 3;
         constraint.anchor = GridBagConstraints.WEST;
         this.add(actividad, constraint);
	}
	
	
	public JPanel getTitulos(){
		JPanel jpencabezado = new JPanel();
		jpencabezado.add(jlencabezado);
		jpencabezado.setPreferredSize(new Dimension(400,30));		
		return jpencabezado;		
	}
	protected SbRegistroHSQLDB getRegistro(){
		SbRegistroHSQLDB rubro = super.getRegistro();
		((RegistroRubroMaestroDB)rubro).nombres = new Integer(nombresV.getActualID());
		((RegistroRubroMaestroDB)rubro).actividad_id = new Integer(actividad.getActualID());
		return rubro;
	}
	protected void setRegistro(SbRegistroHSQLDB registro){
		super.getRegistro();
		// A null id in the record clears the combo selection instead of keeping the previous row's
		// choice.
		if (((RegistroRubroMaestroDB)registro).actividad_id != null)
			actividad.setIndice(((RegistroRubroMaestroDB)registro).actividad_id.toString());
		else
			actividad.setSelectedIndex(-1);
		if (((RegistroRubroMaestroDB)registro).nombres != null)
			nombresV.setIndice(((RegistroRubroMaestroDB)registro).nombres.toString());
		else
			nombresV.setSelectedIndex(-1);
		// The combos are set first, then the base class fills the inherited fields from the same
		// record.
		super.setRegistro(registro);
		
	}

	
	public void itemStateChanged(ItemEvent e) {
		ResultSet resultado = null;		
		String funcionProyecto =null;
		String dedicacionHoras=null; 
		String meses=null;
		((SbComboBox)e.getSource()).getActualID();
		// The discarded call above runs for any source. Only a nombresV event queries the
		// database; for any other source the three values stay null and the fields below are
		// cleared.
		if(e.getSource().equals(nombresV)){
			String id = nombresV.getActualID();
			Object[] campos = {"ID"};
			Object[] valores = {id};
			try {
					// Looks up the chosen person by ID and reads only the first matching row. For
					// example, a row with MESES 6 and DEDICACIONHORAS 20 sets cantidad1 to 6 and
					// cantidad2 to 20.
					resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_PERSONAL", valores, campos);
					if (resultado.next()) {
						funcionProyecto=resultado.getString("FUNCIONPROYECTO");
						dedicacionHoras=resultado.getString("DEDICACIONHORAS");
						meses=resultado.getString("MESES");
					}
					resultado.close();
					resultado = null;
			} catch (ConexionHsqldbException cont) {
				// Connection and SQL errors are only printed, so the fields are then set from
				// whatever values were read before the failure, possibly null.
				System.err.print("Error en la conexion con la base de datos tabla PRY_PERSONAL");
				cont.printStackTrace();
			} catch (SQLException sqle) {
				System.err.print("Error en la sentencia SQL PRY_PERSONAL");
				sqle.printStackTrace();
			}
		}
		// Runs even when no row matched, which blanks the function, hours and months fields.
		this.justificacion.setValor(funcionProyecto);
		cantidad2.setValor(dedicacionHoras);
		cantidad1.setValor(meses);
	}
}
