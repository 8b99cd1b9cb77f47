/*
 * Edits one person of the project staff on a four-column grid and converts between the widgets and
 * a RegistroPersonalDB. The constructor configures each field's size, message, required flag and
 * length limit, then calls cargarDatosIniciales, addListeners, addValidaciones and dibujar in that
 * order, so the combos are filled and the validations attached before the layout is built. The
 * SbRegistroVisual base drives the record cycle: setRegistro fills the widgets and remembers
 * personalId, validar checks them, and getRegistro builds the record to store. personalId also
 * gates the "Hoja de vida" button, which opens only for a person already saved.
 */
package renvovo.personal;

import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;
import renvovo.personalHojaVida.HojaVida;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbComboBox;
import widgets.SbLabel;
import widgets.SbTextField;
import widgets.SbValidaciones;

/**
 * Registro visual de la forma Personal del Proyecto (generalidades de cada persona).
 * Los textos de la hoja de vida se editan en la forma HojaVida, que se abre desde este registro.
 */
public class RegistroVisualPersonal extends SbRegistroVisual implements ActionListener{

	/**
	 * Filled in cargarDatosIniciales with the entities that hold a role in the current project and
	 * subproject.
	 */
	private SbComboBox entidad;
	/**
	 * Its message and its label in dibujar both switch text when the institution id is 20; the
	 * data loaded into it does not change.
	 */
	private SbComboBox vinculoProyecto;
	private SbTextField primerApellido;
	private SbTextField segundoApellido;
	private SbTextField nombres;
	private SbComboBox tipoIdentificacion;
	private SbTextField numeroIdentificacion;
	private SbTextField fechaNacimiento;
	private SbComboBox genero;
	private SbComboBox pais;
	private SbTextField email;
	private SbTextField funcionProyecto;
	private SbTextField dedicacionHoras;
	private SbTextField meses;
	private SbTextField cargo;
	private SbTextField dependencia;
	private SbTextField dirOficina;
	private SbTextField telefono;
	private SbTextField fax;
	private SbComboBox ciudad;
	/**
	 * Its listener is this registro, so a click goes to actionPerformed.
	 */
	private JButton jbHojaVida = new JButton("Hoja de vida");
	/**
	 * ID of the stored PRY_PERSONAL row, or null for a person not yet saved. It is set by
	 * setRegistro, copied into the record by getRegistro and checked by actionPerformed.
	 */
	private Integer personalId;
	/**
	 * Shared by every agregar call and by dibujar. Each call overwrites gridx, gridy, gridwidth
	 * and anchor, while the insets set once in dibujar carry over to every later cell.
	 */
	private GridBagConstraints constraints;

	public RegistroVisualPersonal(){

		setLayout(new GridBagLayout());
		constraints= new GridBagConstraints();

		entidad= new SbComboBox();
		entidad.setPreferredSize(new Dimension(445,20));
		entidad.setMensaje("Seleccione la Entidad");
		entidad.setRequerido(true);

		vinculoProyecto= new SbComboBox();
		vinculoProyecto.setPreferredSize(new Dimension(190,20));
		vinculoProyecto.setMensaje("V\u00ednculo Proyecto");
		if(Formulario2004.getInstitucionId().intValue()== 20){
			vinculoProyecto.setMensaje("Rol Proyecto");
		}
		vinculoProyecto.setRequerido(true);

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
		nombres.setPreferredSize(new Dimension(445,20));
		nombres.setMensaje("Nombres");
		nombres.setRequerido(true);
		nombres.setLongitudMaxima(60);

		tipoIdentificacion= new SbComboBox();
		tipoIdentificacion.setPreferredSize(new Dimension(190,20));
		tipoIdentificacion.setMensaje("Tipo de identificaci\u00f3n");
		tipoIdentificacion.setRequerido(true);

		numeroIdentificacion= new SbTextField();
		numeroIdentificacion.setPreferredSize(new Dimension(150,20));
		numeroIdentificacion.setMensaje("N\u00famero de identificaci\u00f3n");
		numeroIdentificacion.setRequerido(true);
		numeroIdentificacion.setSoloDigitos(true);
		numeroIdentificacion.setLongitudMaxima(15);

		fechaNacimiento= new SbTextField();
		fechaNacimiento.setPreferredSize(new Dimension(80,20));
		fechaNacimiento.setMensaje("Fecha de nacimiento (dd/mm/aaaa)");
		fechaNacimiento.setRequerido(true);
		// Ten characters fit exactly dd/mm/aaaa; the date itself is checked by the VALIDARFECHA
		// validation added in addValidaciones.
		fechaNacimiento.setLongitudMaxima(10);

		// The list is fixed, and setRegistro reselects it by item, so a stored value must match
		// one of these two texts to show.
		genero= new SbComboBox(new String[] {"Masculino","Femenino"});
		genero.setPreferredSize(new Dimension(150,20));
		genero.setMensaje("G\u00e9nero");
		genero.setRequerido(true);

		pais= new SbComboBox();
		pais.setPreferredSize(new Dimension(190,20));
		pais.setMensaje("Pa\u00eds");
		pais.setRequerido(true);

		email= new SbTextField();
		email.setPreferredSize(new Dimension(445,20));
		email.setMensaje("Email persona");
		email.setRequerido(true);
		email.setLongitudMaxima(50);

		funcionProyecto= new SbTextField();
		funcionProyecto.setPreferredSize(new Dimension(445,20));
		funcionProyecto.setMensaje("Funci\u00f3n en el Proyecto");
		if(Formulario2004.getInstitucionId().intValue()== 20){
			funcionProyecto.setMensaje("Responsabilidades Proyecto");
		}
		funcionProyecto.setRequerido(true);
		funcionProyecto.setLongitudMaxima(200);

		dedicacionHoras= new SbTextField();
		dedicacionHoras.setPreferredSize(new Dimension(40,20));
		dedicacionHoras.setMensaje("Dedicaci\u00f3n (horas por semana)");
		dedicacionHoras.setRequerido(true);
		dedicacionHoras.setSoloDigitos(true);
		// Two digits allow up to 99; validar narrows the accepted range to 84 or less.
		dedicacionHoras.setLongitudMaxima(2);

		meses= new SbTextField();
		meses.setPreferredSize(new Dimension(40,20));
		meses.setMensaje("N\u00famero de meses en el Proyecto");
		meses.setRequerido(true);
		meses.setSoloDigitos(true);
		meses.setLongitudMaxima(3);

		cargo= new SbTextField();
		cargo.setPreferredSize(new Dimension(180,20));
		cargo.setMensaje("Cargo");
		cargo.setLongitudMaxima(60);

		dependencia= new SbTextField();
		dependencia.setPreferredSize(new Dimension(180,20));
		dependencia.setMensaje("Dependencia");
		dependencia.setLongitudMaxima(60);

		dirOficina= new SbTextField();
		dirOficina.setPreferredSize(new Dimension(180,20));
		dirOficina.setMensaje("Direcci\u00f3n de la oficina");
		dirOficina.setLongitudMaxima(100);

		telefono= new SbTextField();
		telefono.setPreferredSize(new Dimension(180,20));
		telefono.setMensaje("Tel\u00e9fono");
		telefono.setLongitudMaxima(50);

		fax= new SbTextField();
		fax.setPreferredSize(new Dimension(180,20));
		fax.setMensaje("Fax");
		fax.setLongitudMaxima(50);

		ciudad= new SbComboBox();
		ciudad.setPreferredSize(new Dimension(180,20));
		ciudad.setMensaje("Ciudad de la oficina");

		jbHojaVida.addActionListener(this);
		unico= true;

		// Combos are filled before listeners and validations are attached, and the layout is built
		// last from the fully configured fields.
		cargarDatosIniciales();
		addListeners();
		addValidaciones();
		dibujar();
	}

	protected void cargarDatosIniciales() {
		// This position/value pair limits countries and cities to the current institution.
		Object[] pos= {"INSTITUCION_ID"};
		Object[] val= {Formulario2004.getInstitucionId()};

		//Entidades del proyecto (roles entidades)
		Object[] valores= {Inicial.getProyectoId(),Inicial.subProyecto.getActualID(),"ent.id"};
		// Values and fields pair up by position: project, subproject, and rol.entidad matched
		// against ent.id; DISTINCT makes an entity with several roles appear once.
		Object[] campos= {"proyectoId","subProyectoId","rol.entidad"};
		entidad.cargarComboArchivo("pry_roles_entidades rol, pry_entidades ent",
			"DISTINCT  ent.ID,ent.descripcion DESCRIPCION",valores,campos,"ID");

		//Solo los tipos de personal registrados para el proyecto
		Object[] valdef1= {"'TIPERPRY'",Formulario2004.getInstitucionId()};
		// The first value is a quoted literal because it is compared as text; the list is further
		// limited to the ids from tiposPersonalProyecto.
		Object[] subind1= {"TIPO_DEFINICION","INSTITUCION_ID"};
		vinculoProyecto.cargarComboArchivoPersonal("FD_VALORES",valdef1,subind1,tiposPersonalProyecto());

		Object[] valdef= {"'DOCUMEN'",Formulario2004.getInstitucionId()};
		Object[] subind= {"TIPO_DEFINICION","INSTITUCION_ID"};
		tipoIdentificacion.cargarComboArchivo("FD_VALORES",valdef,subind);

		Object[] anexos= {"SIGLA"};
		// SIGLA is loaded as an annex column so getRegistro can copy the chosen country's sigla
		// into the record.
		pais.cargarComboArchivo("FD_PAISES",val,pos,anexos);

		ciudad.cargarComboArchivo("FD_CIUDADES",val,pos,"CIUDAD");

		// Leaves gender unselected, so a new person must pick one before the required check
		// passes.
		genero.setSelectedIndex(-1);
	}

	/**
	 * Tipos de personal (PRY_TIPO_PERSONAL) del proyecto y subproyecto actuales.
	 * @return ArrayList con los id de FD_VALORES
	 */
	private ArrayList tiposPersonalProyecto(){
		ArrayList personas= new ArrayList();
		Object[] valores={Inicial.getProyectoId(),Inicial.subProyecto.getActualID()};
		String[] campos={"proyectoId","subProyectoId"};
		try {
			// Reads every PRY_TIPO_PERSONAL row of the current project and subproject and keeps
			// only its tipoPersonal value.
			ResultSet resultado= ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_TIPO_PERSONAL",valores,campos);
			while(resultado.next()){
				personas.add(resultado.getObject("tipoPersonal"));
			}
			resultado.close();
			resultado= null;
		} catch (SQLException e) {
			// On a database error the method still returns the list, holding the ids read so far,
			// possibly none.
			e.printStackTrace();
		}
		return personas;
	}

	protected void addListeners() {
		entidad.addFocusListener(this);
		vinculoProyecto.addFocusListener(this);
		primerApellido.addFocusListener(this);
		segundoApellido.addFocusListener(this);
		nombres.addFocusListener(this);
		tipoIdentificacion.addFocusListener(this);
		numeroIdentificacion.addFocusListener(this);
		fechaNacimiento.addFocusListener(this);
		genero.addFocusListener(this);
		pais.addFocusListener(this);
		email.addFocusListener(this);
		funcionProyecto.addFocusListener(this);
		dedicacionHoras.addFocusListener(this);
		meses.addFocusListener(this);
		cargo.addFocusListener(this);
		dependencia.addFocusListener(this);
		dirOficina.addFocusListener(this);
		telefono.addFocusListener(this);
		fax.addFocusListener(this);
		ciudad.addFocusListener(this);
	}

	protected void addValidaciones() {
		email.addValidacion(SbValidaciones.VALIDARMAIL);
		fechaNacimiento.addValidacion(SbValidaciones.VALIDARFECHA);
	}

	/**
	 * Agrega una etiqueta y su campo a la fila indicada del panel.
	 */
	private void agregar(JPanel panel,String etiqueta,JComponent campo,int x,int y,int ancho){
		// The label goes in column x with width 1, anchored east, and the field in column x+1
		// spanning ancho columns, anchored west. For example x=2, y=2 puts "Segundo apellido" in
		// column 2 and its field in column 3 of row 2, while entidad with ancho 3 spans columns 1
		// to 3.
		constraints.gridx=x;
		constraints.gridy=y;
		constraints.gridwidth=1;
		constraints.anchor=GridBagConstraints.EAST;
		panel.add(new SbLabel(etiqueta),constraints);
		constraints.gridx=x+1;
		constraints.gridwidth=ancho;
		constraints.anchor=GridBagConstraints.WEST;
		panel.add(campo,constraints);
	}

	protected void dibujar() {
		// The default FlowLayout keeps the hours field and its unit text together in a single grid
		// cell.
		JPanel panelDedicacion= new JPanel();
		panelDedicacion.add(dedicacionHoras);
		panelDedicacion.add(new SbLabel("Horas/Semana "));

		// A 5-pixel bottom gap applied to every cell added after this, because constraints is
		// shared.
		constraints.insets= new Insets(0,0,5,0);
		agregar(this,"Entidad : ",entidad,0,0,3);
		agregar(this,(Formulario2004.getInstitucionId().intValue()== 20)?"Rol Proyecto : ":"V\u00ednculo Proyecto : ",vinculoProyecto,0,1,1);
		agregar(this,"Primer apellido : ",primerApellido,0,2,1);
		agregar(this,"Segundo apellido : ",segundoApellido,2,2,1);
		agregar(this,"Nombres : ",nombres,0,3,3);
		agregar(this,"Tipo identificaci\u00f3n : ",tipoIdentificacion,0,4,1);
		agregar(this,"N\u00famero : ",numeroIdentificacion,2,4,1);
		agregar(this,"Fecha nacimiento : ",fechaNacimiento,0,5,1);
		agregar(this,"G\u00e9nero : ",genero,2,5,1);
		agregar(this,"Pa\u00eds : ",pais,0,6,1);
		agregar(this,"Email : ",email,0,7,3);
		agregar(this,(Formulario2004.getInstitucionId().intValue()== 20)?"Responsabilidades : ":"Funci\u00f3n en el Proyecto : ",funcionProyecto,0,8,3);
		agregar(this,"Dedicaci\u00f3n : ",panelDedicacion,0,9,1);
		agregar(this,"Meses : ",meses,2,9,1);

		// The office block goes in row 10 only when the form configuration does not hide that
		// field code; the button stays in row 11 either way.
		if(!MetodosStaticos.esCampoOculto("P.040.010")){
			JPanel panelOficina= new JPanel();
			panelOficina.setLayout(new GridBagLayout());
			panelOficina.setPreferredSize(new Dimension(600,100));
			panelOficina.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
			agregar(panelOficina,"Cargo : ",cargo,0,0,1);
			agregar(panelOficina,"Dependencia : ",dependencia,2,0,1);
			agregar(panelOficina,"Direcci\u00f3n oficina : ",dirOficina,0,1,1);
			agregar(panelOficina,"Ciudad : ",ciudad,2,1,1);
			agregar(panelOficina,"Tel\u00e9fono : ",telefono,0,2,1);
			agregar(panelOficina,"Fax : ",fax,2,2,1);

			// gridwidth is reset to 4 because agregar left the last field's width in constraints;
			// the block spans all four columns.
			constraints.gridx=0;
			constraints.gridy=10;
			constraints.gridwidth=4;
			constraints.anchor=GridBagConstraints.CENTER;
			add(panelOficina,constraints);
		}

		// Set again in full because the office block may have been skipped, leaving whatever
		// agregar last wrote.
		constraints.gridx=0;
		constraints.gridy=11;
		constraints.gridwidth=4;
		constraints.anchor=GridBagConstraints.CENTER;
		add(jbHojaVida,constraints);
	}

	public boolean validar() {
		// A new record the user never touched passes without checks, so an empty new row does not
		// block saving.
		if(!isModificado()&& isNuevo()) return true;
		// Walks the fields given by the base class; the first required field with an empty value
		// gets a message and the focus, and validation stops there.
		Iterator i= iteratorCampos();
		while(i.hasNext()){
			SbCampo campo= (SbCampo)i.next();
			if(campo.isRequerido() && campo.getValor().equals("")){
				JOptionPane.showMessageDialog(null,"El campo "+campo.getMensaje()+" es requerido.\n","Alerta",JOptionPane.ERROR_MESSAGE);
				((JComponent)campo).requestFocus();
				return false;
			}
		}
		// Runs only after the required checks pass; for example "90" fits the two-digit limit but
		// is rejected here.
		if(new Integer(dedicacionHoras.getValor()).intValue() > 84){
			JOptionPane.showMessageDialog(null,"La dedicaci\u00f3n de horas por semana no puede ser superior a 84","Alerta",JOptionPane.ERROR_MESSAGE);
			dedicacionHoras.requestFocus();
			return false;
		}
		return true;
	}

	protected SbRegistroHSQLDB getRegistro() {
		// Se parte del registro guardado para conservar los textos de la hoja de vida
		RegistroPersonalDB pp= null;
		// For a saved person the stored row is reloaded by ID and then overwritten field by field.
		if(!isNuevo() && personalId!= null){
			Object[] valores= {personalId};
			Object[] campos= {"ID"};
			pp= (RegistroPersonalDB)ConexionHsqldbFD.conexion_2.getRegistroHSQLDB("PRY_PERSONAL",valores,campos,new RegistroPersonalDB());
		}
		// A new person, or a lookup that returned null, starts from an empty record.
		if(pp== null){
			pp= new RegistroPersonalDB();
		}
		pp.entidad= Integer.valueOf(entidad.getActualID());
		pp.vinculoProyecto= Integer.valueOf(vinculoProyecto.getActualID());
		pp.primerApellido= primerApellido.getValor();
		pp.segundoApellido= segundoApellido.getValor();
		pp.nombres= nombres.getValor();
		// Composed from the first surname, a space and the given names; for example "A" and "B"
		// give "A B".
		pp.descripcion= primerApellido.getValor()+" "+nombres.getValor();
		pp.tipoIdentificacion= Integer.valueOf(tipoIdentificacion.getActualID());
		pp.numeroIdentificacion= numeroIdentificacion.getValor();
		pp.fechaNacimiento= fechaNacimiento.getValor();
		pp.genero= genero.getValor();
		pp.pais= Integer.valueOf(pais.getActualID());
		// Empty when no country is chosen; otherwise read from annex column 0 at the combo index
		// minus one.
		pp.sigla= "";
		if(pais.getValor().compareTo("")!= 0){
			pp.sigla= pais.getValorAnexoArray(pais.getIndice(pais.getActualID())-1,0);
		}
		pp.email= email.getValor();
		pp.funcionProyecto= funcionProyecto.getValor();
		pp.dedicacionHoras= dedicacionHoras.getValor();
		pp.meses= meses.getValor();
		pp.cargo= cargo.getValor();
		pp.dependencia= dependencia.getValor();
		pp.dir_oficina= dirOficina.getValor();
		pp.telefono= telefono.getValor();
		pp.fax= fax.getValor();
		pp.ciudad= Integer.valueOf(ciudad.getActualID());
		// Null for a new person, so the stored row is identified only once saved.
		pp.ID= personalId;
		return pp;
	}

	protected void setRegistro(SbRegistroHSQLDB registro) {
		RegistroPersonalDB pp= (RegistroPersonalDB)registro;
		// A null id is passed as null to setIndice instead of calling toString on it.
		entidad.setIndice(pp.entidad== null? null : pp.entidad.toString());
		vinculoProyecto.setIndice(pp.vinculoProyecto== null? null : pp.vinculoProyecto.toString());
		primerApellido.setValor(pp.primerApellido);
		segundoApellido.setValor(pp.segundoApellido);
		nombres.setValor(pp.nombres);
		tipoIdentificacion.setIndice(pp.tipoIdentificacion== null? null : pp.tipoIdentificacion.toString());
		numeroIdentificacion.setValor(pp.numeroIdentificacion);
		fechaNacimiento.setValor(pp.fechaNacimiento);
		// Clearing first means a stored value missing from the list leaves no selection rather
		// than the previous record's; setModificado(false) keeps the load from counting as an
		// edit.
		genero.setSelectedIndex(-1);
		genero.setSelectedItem(pp.genero);
		genero.setModificado(false);
		pais.setIndice(pp.pais== null? null : pp.pais.toString());
		email.setValor(pp.email);
		funcionProyecto.setValor(pp.funcionProyecto);
		dedicacionHoras.setValor(pp.dedicacionHoras);
		meses.setValor(pp.meses);
		cargo.setValor(pp.cargo);
		dependencia.setValor(pp.dependencia);
		dirOficina.setValor(pp.dir_oficina);
		telefono.setValor(pp.telefono);
		fax.setValor(pp.fax);
		ciudad.setIndice(pp.ciudad== null? null : pp.ciudad.toString());
		// Kept for getRegistro and for the Hoja de vida button.
		personalId= pp.ID;
	}

	/**
	 * Abre la hoja de vida de la persona guardada.
	 */
	public void actionPerformed(ActionEvent evento) {
		// Requires a saved person: a new record or one without an ID only shows an alert.
		if(isNuevo() || personalId== null){
			JOptionPane.showMessageDialog(null,"Primero debe guardar la persona.","Alerta",JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Opens HojaVida on the form that owns this block, for this person's ID.
		new HojaVida("hojavida",getBloque().getForma(),personalId);
	}

	public SbComboBox getEntidad() {
		return entidad;
	}

	public SbComboBox getTipoIdentificacion() {
		return tipoIdentificacion;
	}

	public SbTextField getNumeroIdentificacion() {
		return numeroIdentificacion;
	}

	public SbTextField getMeses() {
		return meses;
	}

	/**
	 * Null until a stored person has been loaded through setRegistro.
	 */
	public Integer getPersonalId() {
		return personalId;
	}
}
