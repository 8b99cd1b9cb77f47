/*
 * Lays out and binds the panel for one person's project record: entity, surnames, names, country
 * and email, plus five long-text CV editors. Construction fills the entity and country combos from
 * the database, registers focus listeners and the email check, then places everything on a GridBag
 * grid. setRegistro copies a RegistroPersonalDB into the widgets and keeps that object;
 * getRegistro writes the widget values back into the same object and derives descripcion and sigla
 * from them. The "." button next to the names opens a selection list over pry_entidad_personas so
 * an existing person's data can be copied into the fields.
 */
package renvovo.personalHojaVida;

import conexion.ConexionHsqldbFD;

import db.ArchivoRegistros;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.personal.RegistroPersonalDB;
import renvovo.proyecto.RegistroProyectoDB;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

import ralvoto.SbForma;
import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbCargarDatosLOV;
import widgets.SbComboBox;
import widgets.SbEditorExtendido;
import widgets.SbLabel;
import widgets.SbTextField;
import widgets.SbValidaciones;

/**
 * Esta clase es el REGISTROVISUAL del bloque de hoja de vida del personal.
 *
 */
public class RegistroVisualHojaVida extends SbRegistroVisual implements ActionListener,ItemListener{

	// Componentes del formulario
	private SbComboBox       entidad;
	private SbTextField  primerApellido;
	private SbTextField  segundoApellido;
	private SbTextField  nombres;
	private SbComboBox       pais;
	private SbTextField     email;

	/**
	 * Three of the five editors get a 2000-character limit in the constructor; hoja_vida and
	 * referencias get none.
	 */
	private SbEditorExtendido titulos = null;
	private SbEditorExtendido experriencia_empresarial = null;
	private SbEditorExtendido  experiencia_docente = null;

	private SbEditorExtendido  hoja_vida =null;
	private SbEditorExtendido  referencias =null;


	// Botones
	private JButton jbCargarDatos = new JButton(".");

	private SbLabel  Lentidad;
	private SbLabel LprimApellido;
	private SbLabel LsegApellido;
	private SbLabel LNombres;
	private SbLabel Lpais;
	private SbLabel Lemail;
	private SbLabel Ltitulos;
	private SbLabel Lexperiencia_Empresa;
	private SbLabel  Lexperiencia_docente;
	private SbLabel  LhojaVida;
	private SbLabel  Lreferencias;
	/**
	 * Id of the loaded person, copied into the record by getRegistro.
	 */
	private Integer personalId;

	/**
	 * Built as first surname, a space, then the names, as getRegistro composes descripcion.
	 */
	private String nombreCompleto = null;

	/**
	 * Record last passed to setRegistro; getRegistro fills and returns this same object, so
	 * setRegistro must run first or getRegistro has nothing to write into.
	 */
	private RegistroPersonalDB     auxiliar   = null;


	// Forma que contiene este registro
	public SbForma padre;


	// Variables de control
	private GridBagConstraints constraints;

	public RegistroVisualHojaVida() {
		setLayout(new GridBagLayout());
		constraints = new GridBagConstraints();

		// Definicion de los componentes
		Lentidad      = new SbLabel("Entidad : ");
		LprimApellido = new SbLabel("Primer apellido : ");
		LsegApellido  = new SbLabel("Segundo apellido : ");
		LNombres      = new SbLabel("Nombres : ");
		Lpais         = new SbLabel("País : ");
		Lemail        = new SbLabel("Email : ");


		entidad      = new SbComboBox();
		entidad.setPreferredSize(new Dimension(445,20));
		entidad.setMensaje("Seleccione la Entidad");
		entidad.setRequerido(true);

		primerApellido  = new SbTextField();
		primerApellido.setPreferredSize(new Dimension(150,20));
		primerApellido.setMensaje("Primer apellido");
		primerApellido.setRequerido(true);
		primerApellido.setLongitudMaxima(30);

		segundoApellido = new SbTextField();
		segundoApellido.setPreferredSize(new Dimension(150,20));
		segundoApellido.setMensaje("Segundo apellido");
		segundoApellido.setLongitudMaxima(30);

		nombres = new SbTextField();
		nombres.setPreferredSize(new Dimension(415,20));
		nombres.setMensaje("Nombres");
		nombres.setRequerido(true);
		nombres.setLongitudMaxima(60);

		pais  = new SbComboBox();
		pais.setPreferredSize(new Dimension(150,20));
		pais.setMensaje("País");
		pais.setRequerido(true);

		email = new SbTextField();
		email.setPreferredSize(new Dimension(445,20));
		email.setMensaje("Email persona");
		email.setRequerido(true);
		email.setLongitudMaxima(50);

		Ltitulos = new SbLabel("Títulos y Certificaciones : ");
		Lexperiencia_Empresa = new SbLabel("<html><p align=\"right\">Experiencia Empresarial <br> en la temática : </p></html>",SwingConstants.RIGHT);
		Lexperiencia_Empresa.setHorizontalAlignment(SwingConstants.RIGHT);
		Lexperiencia_Empresa.setHorizontalTextPosition(SwingConstants.RIGHT);
    	Lexperiencia_docente = new SbLabel("Experiencia Docente : ");
	    LhojaVida = new SbLabel("Abstrac Hoja de Vida : ");
		Lreferencias = new SbLabel("<html><p align=\"right\">Referencias que <br> acrediten idoneidad : </p></html>",SwingConstants.RIGHT);


		titulos = new SbEditorExtendido(this);
		titulos.setPreferredSize(new Dimension(445,40));
		titulos.setMensaje("Títulos y certificaciones");
		titulos.setLongitudMaxima(2000);

		experriencia_empresarial = new SbEditorExtendido(this);
		experriencia_empresarial.setPreferredSize(new Dimension(445,35));
		experriencia_empresarial.setMensaje("Experiencia empresarial en la temática");
		experriencia_empresarial.setLongitudMaxima(2000);

		experiencia_docente = new SbEditorExtendido(this);
		experiencia_docente.setPreferredSize(new Dimension(445,35));
		experiencia_docente.setMensaje("Experiencia Docente");
		experiencia_docente.setLongitudMaxima(2000);

		hoja_vida = new SbEditorExtendido(this);
		hoja_vida.setPreferredSize(new Dimension(445,35));
		hoja_vida.setMensaje("Abstrac Hoja de Vida");


		referencias = new SbEditorExtendido(this);
		referencias.setPreferredSize(new Dimension(445,35));
		referencias.setMensaje("Referencias que acrediten idoneidad");

		// Definicion de los componentes
		jbCargarDatos.addActionListener(this);
		jbCargarDatos.setPreferredSize(new Dimension(20,20));
		// Eventos para los componentes
		unico = true;
		// Every widget has to exist before these steps, since each one attaches listeners to the
		// fields or adds them to the panel.
		cargarDatosIniciales();
		addListeners();
		addValidaciones();
		dibujar();
	}

	protected void cargarDatosIniciales(){
		// Filter column for the country combo, paired with the institution id in val2.
		Object[] pos = {"INSTITUCION_ID"};

		//Carga de la entidad de la persona
		Object[] valores = {Inicial.getProyectoId(), Inicial.subProyecto.getActualID(),"ent.id"};
		// The third pair links rol.entidad to the column text ent.id rather than to a literal, the
		// only pair that ties the two listed tables together; the combo is keyed by ID and shows
		// DESCRIPCION.
		Object[] campos  = {"proyectoId",            "subProyectoId",                   "rol.entidad"};
		entidad.cargarComboArchivo("pry_roles_entidades rol, pry_entidades ent"
			,"DISTINCT  ent.ID,ent.descripcion DESCRIPCION", valores, campos
			,"ID");

		//Carga la combolist de paises
		Object[] val2 = {Formulario2004.getInstitucionId()};
		// SIGLA is loaded as the only extra column per country, which getRegistro later reads at
		// column 0.
		Object[] anexos = {"SIGLA"};
		pais.cargarComboArchivo(
				"FD_PAISES", val2, pos, anexos);
	}

	/**
	 * Permite devolver un listado de los tipos de personal asociados al
	 * proyecto y subproyecto actuales.
	 *
	 * @return ArrayList El array de los tipoPersonal encontrados.
	 */
	private ArrayList noIncluirPersonal(){
		// Each matching row adds its tipoPersonal value in query order, duplicates included; an
		// SQLException is printed and gives an empty list.
		ArrayList    personas = new ArrayList();
		ArchivoRegistros  archivo = null;

		Object[] valores = {Inicial.getProyectoId(),Inicial.subProyecto.getActualID()};
	    String[] campos  = {"proyectoId","subProyectoId"};

		try{
			ResultSet resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_TIPO_PERSONAL", valores, campos);
			while(resultado.next()){
				personas.add(resultado.getObject("tipoPersonal"));
			}
			resultado.close();
			resultado = null;
			return personas;
		}catch (SQLException e) {
			e.printStackTrace();
			return new ArrayList();
		}
	}

	protected void addListeners(){
		entidad.addFocusListener(this);
		primerApellido.addFocusListener(this);
		segundoApellido.addFocusListener(this);
		nombres.addFocusListener(this);
		// pais is the only field that also gets an item listener.
		pais.addFocusListener(this); pais.addItemListener(this);
		email.addFocusListener(this);
		titulos.addFocusListener(this);
		experiencia_docente.addFocusListener(this);
		experriencia_empresarial.addFocusListener(this);
		hoja_vida.addFocusListener(this);
		referencias.addFocusListener(this);
	}
	protected void addValidaciones(){
		// Email is the only field with a format rule; the others are checked only for presence in
		// validar.
		email.addValidacion(SbValidaciones.VALIDARMAIL);
	}

	protected void dibujar(){
		// Holds nombres and the "." button together so they share one grid cell.
		JPanel panleNombre = new JPanel();
		panleNombre.setPreferredSize(new Dimension(445,25));

		JPanel panelOficna = new JPanel();
		panelOficna.setLayout(new GridBagLayout());
		panelOficna.setPreferredSize(new Dimension(600,100));
		Border   bordeJPprincipal      = BorderFactory.createEtchedBorder(EtchedBorder.RAISED);
		panelOficna.setBorder(bordeJPprincipal);

		// Bottom gap of 5 pixels between rows, reused by every later add until reset.
		constraints.insets = new Insets(0,0,5,0);

		// Grid rows used are 0, 2 to 5 and 9 to 13; GridBagLayout gives rows with no components
		// zero height, so the gaps in the numbering add no space.
		constraints.gridx=0; constraints.gridy=0; constraints.gridwidth=1;
		constraints.anchor=GridBagConstraints.EAST;
		add(Lentidad,constraints);
		constraints.gridx=1; constraints.gridy=0; constraints.gridwidth=8;
		constraints.anchor=GridBagConstraints.WEST;
		add(entidad,constraints);

		constraints.gridx=0; constraints.gridy=2; constraints.gridwidth=1;
		constraints.anchor=GridBagConstraints.EAST;
		add(LprimApellido,constraints);
		constraints.gridx=1; constraints.gridy=2; constraints.gridwidth=3;
		constraints.anchor=GridBagConstraints.WEST;
		add(primerApellido,constraints);

		// A 35-pixel left inset separates the second-surname label from the first-surname field;
		// it is reset right after so the field itself sits flush.
		constraints.insets = new Insets(0,35,5,0);

		constraints.gridx=4; constraints.gridy=2; constraints.gridwidth=2;
		constraints.anchor=GridBagConstraints.EAST;
		add(LsegApellido,constraints);
		constraints.insets = new Insets(0,0,5,0);
		constraints.gridx=6; constraints.gridy=2; constraints.gridwidth=3;
		add(segundoApellido,constraints);

		constraints.gridx=0; constraints.gridy=3; constraints.gridwidth=1;
		constraints.anchor=GridBagConstraints.EAST;
		add(LNombres,constraints);
		constraints.gridx=1; constraints.gridy=3; constraints.gridwidth=8;
		constraints.anchor=GridBagConstraints.WEST;


		// When the institution id is 20 the load button is never placed, so names can't be filled
		// from the list there.
		if(Formulario2004.getInstitucionId().intValue()!=20){
			add(panleNombre,constraints);
			panleNombre.add(nombres);
			panleNombre.add(jbCargarDatos);
		}else{
			// Widened from 415 to 445 so the field alone fills the width the field and the
			// 20-pixel button share otherwise.
			nombres.setPreferredSize(new Dimension(445,20));
			add(nombres,constraints);
		}


		constraints.gridx=0; constraints.gridy=4; constraints.gridwidth=1;
		constraints.anchor=GridBagConstraints.EAST;
		add(Lpais,constraints);
		constraints.gridx=1; constraints.gridy=4; constraints.gridwidth=3;
		constraints.anchor=GridBagConstraints.WEST;
		add(pais,constraints);

		constraints.gridx=0; constraints.gridy=5; constraints.gridwidth=1;
		constraints.anchor=GridBagConstraints.EAST;
		add(Lemail,constraints);
		constraints.gridx=1; constraints.gridy=5; constraints.gridwidth=8;
		constraints.anchor=GridBagConstraints.WEST;
		add(email,constraints);


		constraints.gridx=0; constraints.gridy=8; constraints.gridwidth=1;
		constraints.anchor=GridBagConstraints.EAST;

		constraints.gridx=1; constraints.gridy=8; constraints.gridwidth=8;
		constraints.anchor=GridBagConstraints.WEST;

		constraints.gridx=0; constraints.gridy=9; constraints.gridwidth=1;
		constraints.anchor=GridBagConstraints.EAST;
		add(Ltitulos,constraints);


		constraints.gridx=1; constraints.gridy=9; constraints.gridwidth=8;
		constraints.anchor=GridBagConstraints.WEST;
		add(titulos,constraints);


		constraints.gridx=0; constraints.gridy=10; constraints.gridwidth=1;
		constraints.anchor=GridBagConstraints.EAST;
		add(Lexperiencia_Empresa,constraints);
		constraints.gridx=1; constraints.gridy=10; constraints.gridwidth=8;
		constraints.anchor=GridBagConstraints.WEST;
	    add(experriencia_empresarial,constraints);

		constraints.gridx=0; constraints.gridy=11; constraints.gridwidth=1;
		constraints.anchor=GridBagConstraints.EAST;
		add(Lexperiencia_docente,constraints);
		constraints.gridx=1; constraints.gridy=11;constraints.anchor=GridBagConstraints.WEST;
		constraints.gridwidth=8;
		add(experiencia_docente,constraints);


		constraints.gridx=0; constraints.gridy=12; constraints.gridwidth=1;
		constraints.anchor=GridBagConstraints.EAST;
		add(LhojaVida,constraints);
		constraints.gridx=1; constraints.gridy=12;constraints.anchor=GridBagConstraints.WEST;
		constraints.gridwidth=8;
		add(hoja_vida,constraints);


		constraints.gridx=0; constraints.gridy=13; constraints.gridwidth=1;
		constraints.anchor=GridBagConstraints.EAST;
		add(Lreferencias,constraints);
		constraints.gridx=1; constraints.gridy=13;constraints.anchor=GridBagConstraints.WEST;
		constraints.gridwidth=8;
		add(referencias,constraints);
	}

	public void limpiar(){
		super.limpiar();
	}

	public boolean validar(){
		// Validacion de datos requeridos
		if(!(isModificado()) && isNuevo()){
			return true;
		}
		SbCampo val;
		// Stops at the first failing field, so the user sees one message at a time.
		for(Iterator e=iteratorCampos(); e.hasNext();){
			val = (SbCampo)e.next();

			if(val.isRequerido()){
				// Only an exactly empty value fails; fields marked with setRequerido(true) in the
				// constructor are entidad, primerApellido, nombres, pais and email.
				if(val.getValor().equals("")){
					JOptionPane.showMessageDialog(null,
							new StringBuffer("El campo ")
					.append(val.getMensaje())
					.append(" es requerido.\n")
					.toString(),
					"Alerta",
					JOptionPane.ERROR_MESSAGE);
					((JComponent)val).requestFocus();
					return false;
				}
			}
		}
		return true;
	}

	protected SbRegistroHSQLDB getRegistro(){
		// Writes into the record kept by setRegistro instead of a new one, so fields this panel
		// doesn't show keep their loaded values.
		RegistroPersonalDB pp = auxiliar;

		pp.entidad       = Integer.valueOf(entidad.getActualID());
		pp.pais          = Integer.valueOf(pais.getActualID());
		pp.nombres       = nombres.getValor();
		pp.primerApellido = primerApellido.getValor();
		pp.segundoApellido = segundoApellido.getValor();
		pp.email         = email.getValor();
		pp.ID             = personalId;
		// For a first surname "A" and names "B" this gives "A B"; the second surname is left out.
		pp.descripcion = new StringBuffer(String.valueOf(primerApellido.getValor())).append(" ").append(nombres.getValor()).toString();

		if (pais.getValor().compareTo("")!=0){
			// The anexo row is one less than the combo index of the selected id: index 3 reads
			// anexo row 2, column 0, the SIGLA value. No country selected, or an empty SIGLA,
			// leaves sigla as "".
			if(pais.getValorAnexoArray(pais.getIndice(pais.getActualID())-1, 0).compareTo("")!=0){
			pp.sigla = pais.getValorAnexoArray(pais.getIndice(pais.getActualID())-1, 0);
			}else {
				pp.sigla = "";
			}
		}else {
			pp.sigla = "";
		}

		pp.titulos = titulos.getValor();
		pp.exp_empresarial =  experriencia_empresarial.getValor();
		pp.exp_docente = experiencia_docente.getValor();
		pp.hojavida  =hoja_vida.getValor();
		pp.referencias = referencias.getValor();
		return pp;
	}

	protected void setRegistro(SbRegistroHSQLDB registro){
		// Combos are positioned by id text, while plain text fields take the stored strings
		// directly.
		RegistroPersonalDB pp = (RegistroPersonalDB)registro;

		entidad.setIndice(pp.entidad.toString());

		pais.setIndice(pp.pais.toString());
		nombres.setText(pp.nombres);
		primerApellido.setText(pp.primerApellido);
		segundoApellido.setText(pp.segundoApellido);
		email.setValor(pp.email);
		personalId = pp.ID;
		// Kept separately so callers can read the name as stored, even after the fields are
		// edited.
		nombreCompleto = pp.getDescripcion();

		titulos.setValor(pp.titulos);
		experriencia_empresarial.setValor(pp.exp_empresarial);
		experiencia_docente.setValor(pp.exp_docente);
		hoja_vida.setValor(pp.hojavida);
		referencias.setValor(pp.referencias);
		// Remembered so getRegistro can update this same object on save.
		auxiliar    = pp;
	}

	public SbComboBox getEntidad() {
		return entidad;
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

	/**
	 * Only the "." button is handled; the selection list takes the target fields and the column
	 * names to read, given in matching order.
	 */
	public void actionPerformed(ActionEvent evento){

		if(evento.getSource().equals(jbCargarDatos)){
			// Flags nombres as changed before the list fills it.
			nombres.setModificado(true);
			String[] anexos = {"nombres","primerApellido","segundoApellido","pais","email"};

			SbCampo[] sbcampos = {nombres,primerApellido,segundoApellido,pais,email};

			/*
			 * Sin subProyecto seleccionado se listan las personas de los otros
			 * proyectos y las de la entidad; con subProyecto, las de los otros
			 * subProyectos del proyecto actual y las de la entidad.
			 */
			if (Inicial.subProyecto.getValor().compareTo("")== 0){
				// For current project 7, a row with ProyectoID 3 and no subproject shows as its
				// description plus project 3's shortened description in brackets, while a row with
				// ProyectoID null or 0 shows with " - (ENTIDAD)". Rows of project 7 itself and
				// rows with a positive subproject id are left out.
				String select =
						new StringBuffer("select p.*,"+
							" p.descripcion||' - ('||"+
							" SUBSTR( pro.descripcion ,0,40)||')'" +
							" DESCRIPCION1 from pry_entidad_personas p, pry_proyectos pro where NVL(ProyectoID,0)!= ")//Con el NVL(ProyectoID,0) me aseguro que no vaya a ser NULL el ProyectoID
							//para determinar si se muestra o no el RegistroPersonal
								.append(Inicial.getProyectoId())
								.append(" AND NVL(SUBProyectoID,0) <=0" +
										" AND pro.ID!=")
								.append(Inicial.getProyectoId())
								.append("  and NVL(ProyectoID,0)=pro.id" +
										" UNION" +
										" select  *,"+
										"  DESCRIPCION||' - (ENTIDAD)' " +// se le concatena 'ENTIDAD', para diferenciar este registro del otro del UNION
										" DESCRIPCION1" +
										" from pry_entidad_personas " +
										"  where NVL(ProyectoID,0)=0" +
										" ORDER BY SUBPROYECTOID")
								.toString();

				// The list opens over the form that owns this block.
				new SbCargarDatosLOV(getBloque().getForma(),select,sbcampos,anexos);
			}else{
				// Only rows of the current project in a different subproject qualify from the
				// first half; since S.ID must equal P.SUBPROYECTOID, a row with no subproject id
				// finds no match and appears only if it also qualifies as an entity row.
				String select =
						new StringBuffer("select  P.*, "+
								" P.DESCRIPCION||' - ('||"+
								" SUBSTR(" +
								" S.DESCRIPCION ,0,20)||')' " +
								" DESCRIPCION1 from pry_entidad_personas P, PUBLIC.PRY_SUBPROYECTOS S where NVL(P.ProyectoID,0)=")//Con el NVL(ProyectoID,0) me aseguro que no vaya a ser NULL el ProyectoID
								//para determinar si se muestra o no el RegistroPersonal
									.append(Inicial.getProyectoId())
									.append(" AND NVL(P.subProyectoID,0)!= ")
									.append(Inicial.subProyecto.getActualID())
									.append(" AND S.ID=P.SUBPROYECTOID" +
											" UNION" +
											" select  P.*,"+
											"  P.DESCRIPCION||' - (ENTIDAD)' " +// se le concatena 'ENTIDAD', para diferenciar este registro del otro del UNION
											" DESCRIPCION1" +
											" from pry_entidad_personas P " +
											" where NVL(P.ProyectoID,0)=0" +
											" ORDER BY SUBPROYECTOID")
									.toString();

				// Same target fields and column list as the branch above; only the query differs.
				new SbCargarDatosLOV(getBloque().getForma(),select,sbcampos,anexos);
			}

		}
	}

	public void itemStateChanged(ItemEvent evento){}

	public SbForma getPadre() {
		return padre;
	}

	public void setPadre(SbForma padre) {
		this.padre = padre;
	}


	/**
	 * Looks up the current project by ID and maps the first matching row with leer; no row, or an
	 * SQLException, gives null.
	 */
	public static RegistroProyectoDB getProyectoActual(){
	   try{
		   Object[] valores = {Inicial.getProyectoId()};
		   Object[] campos  = {"ID"};
		   ResultSet resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_PROYECTOS", valores, campos);
		   if(resultado.next()){
			   RegistroProyectoDB tmp = new RegistroProyectoDB();

			   return (RegistroProyectoDB)ConexionHsqldbFD.conexion_2.leer(tmp, resultado);
		   }
		   resultado.close();
		   resultado = null;
	   }catch (SQLException e) {
		}
		return null;
	}
}
