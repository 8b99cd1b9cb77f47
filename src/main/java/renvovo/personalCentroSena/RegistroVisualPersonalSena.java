/*
 * Builds a Swing form for one personnel record of the current project and sub-project, and copies
 * it to and from a RegistroPersonalSenaDB. The constructor creates labelled text fields and combo
 * boxes, fills both combos from FD_VALORES, registers this panel as listener, and then places
 * every widget with dibujar. getRegistro and setRegistro carry field values plus two ids that have
 * no widget, personalId and centroId, so a loaded record keeps its identity when it is written
 * back. validar checks required fields and a weekly-hours limit. Institution id 20 changes two
 * captions.
 */
package renvovo.personalCentroSena;

import conexion.ConexionHsqldbFD;

import db.ArchivoRegistros;

import renvovo.Formulario2004;
import renvovo.Inicial;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbComboBox;
import widgets.SbLabel;
import widgets.SbTextField;

public class RegistroVisualPersonalSena extends SbRegistroVisual implements ActionListener,ItemListener{

	private SbLabel LprimApellido;	
	private SbLabel LsegApellido;	
	private SbLabel LNombres;	
	private SbLabel Lidentificacion;	
	private SbLabel Lnumeroid;	
	private SbLabel LvinculoProyecto;	
	private SbLabel LfuncionProy;	
	private SbLabel Ldedicacion;	
	private SbLabel Lhs;
	/**
	 * Has no widget and is set only by setRegistro or setPersonalId; getRegistro copies it into
	 * the record's ID, so a form that received neither produces a record with a null ID.
	 */
	private Integer personalId;
	/**
	 * Like personalId, this centre id has no widget and only passes from setRegistro or
	 * setCentroSena through to getRegistro.
	 */
	private Integer centroId;
	private SbTextField primerApellido;	
	private SbTextField segundoApellido;	
	private SbTextField nombres;
	private SbComboBox tipoIdentificacion;
	private SbTextField numeroIdentificacion;	
	private SbComboBox vinculoProyecto;		
	private SbTextField funcionProyecto;	
	private SbTextField dedicacionHoras;	
	/**
	 * Stays null until setRegistro caches the loaded record's description.
	 */
	private String nombreCompleto=null;	
	/**
	 * One constraints object is reused for every add in dibujar, so any property a placement does
	 * not set keeps the value from the previous placement.
	 */
	private GridBagConstraints constraints;
	
	public RegistroVisualPersonalSena(){		
		
		setLayout(new GridBagLayout());
		constraints= new GridBagConstraints();
		
		LprimApellido= new SbLabel("Primer apellido : ");
		LsegApellido= new SbLabel("Segundo apellido : ");
		LNombres= new SbLabel("Nombres : ");
		Lidentificacion= new SbLabel("Tipo identificación : ");
		Lnumeroid= new SbLabel("Número : ");
		LvinculoProyecto= new SbLabel("Vínculo Proyecto : ");	
		// For institution 20 the label text changes; the combo and its data do not.
		if(Formulario2004.getInstitucionId().intValue()== 20){
			LvinculoProyecto.setText("Rol Proyecto : ");
		}
		LfuncionProy=new SbLabel("Función en el Proyecto : ");
		Ldedicacion= new SbLabel("Dedicación : ");	
		Lhs= new SbLabel("Horas/Semana ");
		
		primerApellido= new SbTextField();		
		primerApellido.setPreferredSize(new Dimension(150,20));		
		primerApellido.setMensaje("Primer apellido");
		primerApellido.setRequerido(true);
		primerApellido.setLongitudMaxima(30);
		
		segundoApellido= new SbTextField();		
		segundoApellido.setPreferredSize(new Dimension(150,20));		
		segundoApellido.setMensaje("Segundo apellido");
		segundoApellido.setLongitudMaxima(30);
				
		nombres= new SbTextField();	
		nombres.setPreferredSize(new Dimension(415,20));		
		nombres.setMensaje("Nombres");
		nombres.setRequerido(true);
		nombres.setLongitudMaxima(60);
		
		tipoIdentificacion= new SbComboBox();
		tipoIdentificacion.setPreferredSize(new Dimension(190,20));		
		tipoIdentificacion.setMensaje("Identificación");
		tipoIdentificacion.setRequerido(true);
		
		numeroIdentificacion= new SbTextField();		
		numeroIdentificacion.setPreferredSize(new Dimension(80,20));		
		numeroIdentificacion.setMensaje("Número");
		numeroIdentificacion.setRequerido(true);
		// Digits only and at most 15 characters.
		numeroIdentificacion.setSoloDigitos(true);
		numeroIdentificacion.setLongitudMaxima(15);
		
		vinculoProyecto= new SbComboBox();
		vinculoProyecto.setPreferredSize(new Dimension(190,20));		
		vinculoProyecto.setMensaje("Tipo de Vinculación");
		vinculoProyecto.setRequerido(true);
		
		funcionProyecto= new SbTextField();	
		funcionProyecto.setPreferredSize(new Dimension(445,20));		
		funcionProyecto.setMensaje("Función en el Proyecto");
		// Only the field's message changes for institution 20, and validar shows that message when
		// the field is empty, while the visible label keeps its text.
		if(Formulario2004.getInstitucionId().intValue()== 20){
			funcionProyecto.setMensaje("Responsabilidades Proyecto");
		}
		funcionProyecto.setRequerido(true);
		funcionProyecto.setLongitudMaxima(200);
		
		dedicacionHoras= new SbTextField();		
		dedicacionHoras.setPreferredSize(new Dimension(80,20));		
		dedicacionHoras.setMensaje("Dedicación");
		dedicacionHoras.setRequerido(true);
		dedicacionHoras.setSoloDigitos(true);
		// Two digits allow at most 99, and validar lowers the limit further to 84.
		dedicacionHoras.setLongitudMaxima(2);
		unico= true;		
		
		// Must run after the combos exist, because cargarDatosIniciales fills them; the layout
		// comes last, once all widgets are built.
		cargarDatosIniciales();
		addListeners();
		addValidaciones();
		dibujar();
		
	}	
	protected void cargarDatosIniciales() {		
		
		Object pos []= {"INSTITUCION_ID"};			
		Object [] valores= {Inicial.getProyectoId(),Inicial.subProyecto.getActualID(),"ent.id"};
		Object [] campos= {"proyectoId","subProyectoId","rol.entidad"};	
		
		// Each value appears to pair by position with the column name at the same index in subind,
		// filtering FD_VALORES by definition type and institution.
		Object valdef1[]= {"'TIPVINSENA'",Formulario2004.getInstitucionId()};
		Object subind1[]= {"TIPO_DEFINICION","INSTITUCION_ID"};
		vinculoProyecto.cargarComboArchivo("FD_VALORES",valdef1,subind1);
			
		Object valdef[]= {"'DOCUMEN'",Formulario2004.getInstitucionId()};
		Object subind[]= {"TIPO_DEFINICION","INSTITUCION_ID"};
		tipoIdentificacion.cargarComboArchivo("FD_VALORES",valdef,subind);
		
	}
	/**
	 * Collects the tipoPersonal column from PRY_TIPO_PERSONAL rows of the current project and
	 * sub-project. A SQLException prints its stack trace and yields an empty list, so callers
	 * cannot tell a failure from no rows.
	 */
	private ArrayList noIncluirPersonal(){
		ArrayList personas= new ArrayList();
		ArchivoRegistros archivo= null;
		Object[] valores={Inicial.getProyectoId(),Inicial.subProyecto.getActualID()};
		String[] campos={"proyectoId","subProyectoId"};
		
		try {
			ResultSet resultado= ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_TIPO_PERSONAL",valores,campos);
			while(resultado.next()){					
				personas.add(resultado.getObject("tipoPersonal"));				
			}		
			resultado.close();
			resultado= null;
			return personas;
		} catch (SQLException e) {
			
			e.printStackTrace();
			return new ArrayList();
		}		
	}
	protected void addListeners() {
		primerApellido.addFocusListener(this);		
		segundoApellido.addFocusListener(this);
		nombres.addFocusListener(this);
		tipoIdentificacion.addFocusListener(this);
		numeroIdentificacion.addFocusListener(this);
		vinculoProyecto.addFocusListener(this);
		// The panel also receives selection changes of vinculoProyecto, but itemStateChanged
		// ignores them.
		vinculoProyecto.addItemListener(this);
		funcionProyecto.addFocusListener(this);
		dedicacionHoras.addFocusListener(this);
	}
	protected void addValidaciones() {
	}
	protected void dibujar() {
		JPanel panleNombre= new JPanel();			
		panleNombre.setPreferredSize(new Dimension(445,25));		
				
		JPanel panelOficna= new JPanel();
		panelOficna.setLayout(new GridBagLayout());
		panelOficna.setPreferredSize(new Dimension(600,100));
		Border bordeJPprincipal= BorderFactory.createEtchedBorder(EtchedBorder.RAISED);
		panelOficna.setBorder(bordeJPprincipal);
		
		// The rows used are 1, 2, 3, 6, 8 and 9; GridBagLayout gives rows with no components no
		// height, so the gaps add no space.
		constraints.gridx=0;
		constraints.gridy=1;
		constraints.gridwidth=1;		
		constraints.anchor=GridBagConstraints.EAST;		
		add(LvinculoProyecto,constraints);
		
		constraints.gridx=1;
		constraints.gridy=1;
		constraints.gridwidth=3;		
		constraints.anchor=GridBagConstraints.WEST;		
		add(vinculoProyecto,constraints);
		
		constraints.gridx=0;
		constraints.gridy=2;
		constraints.gridwidth=1;		
		constraints.anchor=GridBagConstraints.EAST;		
		add(LprimApellido,constraints);
		
		constraints.gridx=1;
		constraints.gridy=2;
		constraints.gridwidth=3;		
		constraints.anchor=GridBagConstraints.WEST;		
		add(primerApellido,constraints);			
				
		// The anchor is not set here, so this label keeps WEST from the primerApellido placement.
		constraints.gridx=5;
		constraints.gridy=2;
		constraints.gridwidth=1;		
		add(LsegApellido,constraints);
		
		constraints.gridx=6;
		constraints.gridy=2;
		constraints.gridwidth=3;		
		constraints.anchor=GridBagConstraints.EAST;		
		add(segundoApellido,constraints);
		
		constraints.gridx=0;
		constraints.gridy=3;
		constraints.gridwidth=1;		
		constraints.anchor=GridBagConstraints.EAST;
		add(LNombres,constraints);
		
		constraints.gridx=1;
		constraints.gridy=3;
		constraints.gridwidth=8;		
		constraints.anchor=GridBagConstraints.WEST;
		// Overrides the 415-pixel width set in the constructor so that nombres matches the
		// 445-pixel funcionProyecto field below it.
		nombres.setPreferredSize(new Dimension(445,20));
		add(nombres,constraints);
				
		constraints.gridx=0;
		constraints.gridy=6;
		constraints.gridwidth=1;		
		constraints.anchor=GridBagConstraints.EAST;		
		add(Lidentificacion,constraints);

		constraints.gridx=1;
		constraints.gridy=6;
		constraints.gridwidth=3;		
		constraints.anchor=GridBagConstraints.WEST;		
		add(tipoIdentificacion,constraints);
		
		constraints.gridx=5;
		constraints.gridy=6;
		constraints.gridwidth=1;		
		constraints.anchor=GridBagConstraints.EAST;		
		add(Lnumeroid,constraints);
		
		// The anchor is still EAST from Lnumeroid, so the number field is right-aligned in its
		// cells.
		constraints.gridx=6;
		constraints.gridy=6;
		constraints.gridwidth=3;
		add(numeroIdentificacion,constraints);	
		
		
		constraints.gridx=0;
		constraints.gridy=8;
		constraints.gridwidth=1;
		// Both this label and funcionProyecto inherit the EAST anchor from the previous placement.
		add(LfuncionProy,constraints);
		
		constraints.gridx=1;
		constraints.gridy=8;
		constraints.gridwidth=8;
		add(funcionProyecto,constraints);
		
		constraints.gridx=0;
		constraints.gridy=9;
		constraints.gridwidth=1;		
		constraints.anchor=GridBagConstraints.EAST;		
		add(Ldedicacion,constraints);
		
		constraints.gridx=1;
		constraints.gridy=9;
		constraints.gridwidth=1;		
		constraints.anchor=GridBagConstraints.WEST;		
		add(dedicacionHoras,constraints);
		
		constraints.gridx=2;
		constraints.gridy=9;
		constraints.gridwidth=1;		
		constraints.anchor=GridBagConstraints.WEST;		
		add(Lhs,constraints);
		
		constraints.gridx=0;
		constraints.gridy=10;
		constraints.gridwidth=15;
	}
	
	/**
	 * Only delegates to the superclass, so any fields it resets are decided there.
	 */
	public void limpiar() {
		super.limpiar();
	}
	public boolean validar() {
		// An untouched new record passes without any checks, so an empty new form is accepted.
		if(!isModificado()&& isNuevo()) return true;
			Iterator i= iteratorCampos();
			while(i.hasNext()){
				SbCampo campo= (SbCampo)i.next();
				// Stops at the first required field whose value is the empty string, shows its
				// message and moves focus there. Fields are checked in the order iteratorCampos
				// gives.
				if(campo.isRequerido() && campo.getValor().equals("")){
					JOptionPane.showMessageDialog(null,"El campo "+campo.getMensaje()+" es requerido.\n","Alerta",JOptionPane.ERROR_MESSAGE);
					((JComponent)campo).requestFocus();								
					return false;		
				}							
			}	
			// An empty value is skipped here because the required check above already covers it.
			// For example "90" parses to 90, which exceeds 84 and is rejected, while "84" passes.
			if(dedicacionHoras!= null && dedicacionHoras.getValor().compareTo("")!= 0 ){
				if(new Integer(dedicacionHoras.getValor()).intValue() > 84){
					JOptionPane.showMessageDialog(null,"La dedicación de horas por semana no puede ser superior a 84","Alerta",JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
			return true;		
	}
	protected SbRegistroHSQLDB getRegistro() {		
		RegistroPersonalSenaDB pp= new RegistroPersonalSenaDB();
		pp.centro_Sena= centroId;
		// Parses the selected combo ids into Integers, while dedicacionHoras is stored as its raw
		// text.
		pp.tipoIdentificacion= Integer.valueOf(tipoIdentificacion.getActualID());
		pp.vinculoProyecto= Integer.valueOf(vinculoProyecto.getActualID());
		pp.funcionProyecto= funcionProyecto.getValor();
		pp.dedicacionHoras= dedicacionHoras.getValor();
		pp.nombres= nombres.getValor();
		pp.numeroIdentificacion= numeroIdentificacion.getValor();
		pp.primerApellido= primerApellido.getValor();
		pp.segundoApellido= segundoApellido.getValor();
		
		pp.ID= personalId;		
		return pp;
	}
	
	protected void setRegistro(SbRegistroHSQLDB registro) {
		RegistroPersonalSenaDB pp= (RegistroPersonalSenaDB)registro;
		// Calls toString on both ids, so setRegistro needs a record whose tipoIdentificacion and
		// vinculoProyecto are not null.
		tipoIdentificacion.setIndice(pp.tipoIdentificacion.toString());
		vinculoProyecto.setIndice(pp.vinculoProyecto.toString());
		funcionProyecto.setText(pp.funcionProyecto);
		dedicacionHoras.setText(pp.dedicacionHoras);
		nombres.setText(pp.nombres);
		numeroIdentificacion.setText(pp.numeroIdentificacion);
		primerApellido.setText(pp.primerApellido);
		segundoApellido.setText(pp.segundoApellido);
		
		centroId= pp.centro_Sena;
		personalId= pp.ID;
		nombreCompleto= pp.getDescripcion();
	}
	public Integer getPersonalId() {
		return personalId;
	}
	public void setPersonalId(Integer personalId) {
		this.personalId = personalId;
	}
	
	public String getNombreCompleto() {
		return nombreCompleto;
	}
	public void actionPerformed(ActionEvent arg0) {
	}
	/**
	 * Returns the live widget, not a copy of its value, so callers can read or change what the
	 * form shows.
	 */
	public SbTextField getNumeroIdentificacion() {
		return numeroIdentificacion;
	}
	public SbComboBox getTipoIdentificacion() {
		return tipoIdentificacion;
	}
	/**
	 * Selection changes on vinculoProyecto arrive here and have no effect.
	 */
	public void itemStateChanged(ItemEvent arg0) {
	}
	public Integer getCentroSena() {
		return centroId;
	}
	public void setCentroSena(Integer centroSenaID) {
		this.centroId = centroSenaID;
	}
	
}
