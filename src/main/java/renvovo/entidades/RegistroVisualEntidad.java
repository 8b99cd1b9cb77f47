/*
 * Builds and runs a Swing form for editing one entity record: the main fields go on a
 * GridBagLayout, and the other fields go in tabbed sub-panels. The constructor creates the fields
 * and fills the combos from lookup tables. It then registers this object as listener, attaches
 * validations, lays everything out and finally applies the field configuration. getRegistro and
 * setRegistro copy values between the widgets and a RegistroEntidadDB, and entidadId carries the
 * record id between those two calls. validar checks required fields and the capital percentages
 * before saving. The event handlers switch nit and digito requirements by country and
 * identification type, toggle the SENA text fields, fill a default year and copy entity data into
 * the representative and contact tabs.
 */
package renvovo.entidades;

import renvovo.ConfiguracionInicial;
import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;
import renvovo.importarEntidad.ImportarEntidad;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;

import ralvoto.SbAccionAnterior;
import ralvoto.SbForma;
import ralvoto.SbPanelFichas;
import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbComboBox;
import widgets.SbLabel;
import widgets.SbTextField;
import widgets.SbValidaciones;

/**
 * Acts as item listener for combos and check boxes, key listener for the SENA amount field, and
 * action listener for the load-data and import buttons. Every field is also handed to
 * addFocusListener(this), so focus handling comes through the superclass.
 */
public class RegistroVisualEntidad extends SbRegistroVisual implements ItemListener, KeyListener, ActionListener {
  /**
   * Each label gets the same setNombre key as the field it sits beside, for example "C.010.010"
   * for both Lnombre and nombre.
   */
  private SbLabel            Lnombre;
  private SbLabel            Lpais;
  private SbLabel            Lciudad;
  private SbLabel            Ldireccion;
  private SbLabel            Ltelefono;
  private SbLabel            Ltelefono_fax;
  private SbLabel            Lnit;
  private SbLabel            Ldigito;
  private SbLabel            Lemail;
  private SbLabel            Lwebsite;
  private SbLabel            Lrol;
  private SbTextField        nombre;
  private SbComboBox         pais;
  private SbComboBox         ciudad;
  private SbTextField        direccion;
  private SbTextField        telefono;
  private SbTextField        telefono_fax;
  private SbTextField        nit;
  private SbTextField        digito;
  private SbTextField        email;
  private SbTextField        website;
  private SbComboBox         rol;
  /**
   * A single constraints object is reused for every add in dibujar, so each block must set every
   * property it relies on; anything it leaves alone carries over from the previous block.
   */
  private GridBagConstraints constraints;

  /**
   * Tab container; which tabs it receives depends on hidden-field keys and the institution id.
   * Panels that are not added still exist, and getRegistro reads them all the same.
   */
  private SbPanelFichas         panelFichas;
  private PaneRepresentante        panelRepresentante;
  private PaneContactos            panelContactos;
  private PaneClasificaciones      panelClasificaciones;
  private PaneAdicional            panelAdicional;
  private  PaneCapital              panelCapital;
  private PaneSena                 panelSena;
  private PaneDescripciones        panelDescripciones;

  private Calendar           fecha;
  /**
   * Holds the year before the current one; set in cargarDatosIniciales and used by keyPressed as
   * the default SENA contribution year. It stays null until cargarDatosIniciales runs.
   */
  private Integer            ano1vigencia=null;
  /**
   * Id of the loaded record; setRegistro assigns it and getRegistro writes it back as ID, so it is
   * null for a form that was never loaded.
   */
  private Integer            entidadId;
  private SbForma            padre       ;
  /**
   * Unlike the other labels, this label and its combo get no setNombre key and are not passed to
   * addLabels.
   */
  private SbLabel            LtipoIdentificacion;
  private SbComboBox         tipoIdentificacionEntidad;
  
  public SbForma getPadre() {
    return padre;
  }

  public void setPadre(SbForma padre) {
    this.padre = padre;
  }

  /**
   * Import button, placed in the layout only when the institution id is 20. actionPerformed opens
   * ImportarEntidad with this form.
   */
  private JButton jbConsultar; 
  /**
   * Se crea un registro visual para administrar entidades.
   */
  public RegistroVisualEntidad() {
    super();
    
    // The icon path is resolved relative to the package of SbAccionAnterior, not of this class.
    jbConsultar = new JButton(new ImageIcon(
        SbAccionAnterior.class.getResource("img/SBimportar.png")));

    unico = true;

    panelFichas = new SbPanelFichas();
    panelRepresentante = new PaneRepresentante();
    // Every sub-panel label is registered through addLabels, in the same way as the main-form
    // labels created further down.
    addLabels(panelRepresentante.getLnombreReperesentante());
    addLabels(panelRepresentante.getLtipoRepresentante());
    addLabels(panelRepresentante.getLnumeroRepresentante());
    panelContactos       = new PaneContactos();
    addLabels(panelContactos.getLnombreContacto1());
    addLabels(panelContactos.getLnombreContacto2());
    addLabels(panelContactos.getLcargo1());
    addLabels(panelContactos.getLcargo2());
    addLabels(panelContactos.getLtelefono1());
    addLabels(panelContactos.getLtelefono2());
    addLabels(panelContactos.getLemail1());
    addLabels(panelContactos.getLemail2());
    // Only the classification panel receives a reference to this form.
    panelClasificaciones = new PaneClasificaciones(this);
    addLabels(panelClasificaciones.getLciiu());
    addLabels(panelClasificaciones.getLsectorClasificacion());
    addLabels(panelClasificaciones.getLtamanoClasificacion());
    addLabels(panelClasificaciones.getLtipoContribuyente());
    addLabels(panelClasificaciones.getLtipoEntidad());
    panelAdicional       = new PaneAdicional();
    addLabels(panelAdicional.getLnumeroMatricula());
    addLabels(panelAdicional.getLnumeroEmpleados());
    addLabels(panelAdicional.getLexporta());
    addLabels(panelAdicional.getLfechaConstitucion());
    addLabels(panelAdicional.getLtipoEmpresa());
    addLabels(panelAdicional.getLventas());
    
    panelCapital = new PaneCapital();
    addLabels(panelCapital.getSBLnacionalpublicocap());
    addLabels(panelCapital.getSBLporcentaje1());
    addLabels(panelCapital.getSBLnacionalprivadocap());
    addLabels(panelCapital.getSBLporcentaje2());
    addLabels(panelCapital.getSBLextranjeropublicocap());
    addLabels(panelCapital.getSBLporcentaje3());
    addLabels(panelCapital.getSBLextranjeroprivadocap());
    addLabels(panelCapital.getSBLporcentaje4());
    
    panelSena = new PaneSena();
    addLabels(panelSena.getSBLanno());
    addLabels(panelSena.getSBLmonto());
    addLabels(panelSena.getEmpresasAfiliadasL());
    addLabels(panelSena.getTrabajadoresAfiliadosL());
    addLabels(panelSena.getPibL());
    
    panelDescripciones = new PaneDescripciones();

    // Each tab is added only when its key is not hidden. Contacts and Capital also require an
    // institution id other than 20. Tab order follows the order of these checks.
    if (!MetodosStaticos.esCampoOculto("P.010.120")) {
      panelFichas.add("Representante legal", panelRepresentante);
    } 
    if(Formulario2004.getInstitucionId().intValue()!=20){
    	if (!MetodosStaticos.esCampoOculto("P.010.160")) {
    		panelFichas.add("Contactos", panelContactos);
    	}
    }
    	if (!MetodosStaticos.esCampoOculto("P.010.250")) {
    		panelFichas.add("Clasificación", panelClasificaciones);
    	}
    	if (!MetodosStaticos.esCampoOculto("P.010.310")) {
    		panelFichas.add("Adicional", panelAdicional);
    	}
    	if(Formulario2004.getInstitucionId().intValue()!=20){
    		if (!MetodosStaticos.esCampoOculto("P.010.380")) {
    			panelFichas.add("Capital", panelCapital);
    		}
    	}

      // The SENA tab needs institution id 2 and a visible key; the nested ifs have no braces, so
      // only the add depends on both.
      if (Formulario2004.getInstitucionId().compareTo(new Integer(2)) == 0)
        if (!MetodosStaticos.esCampoOculto("P.010.430"))
        	panelFichas.add("SENA", panelSena);

    // The Descripciones tab depends only on institution id 14; no hidden-key check applies to it.
    if (Formulario2004.getInstitucionId().intValue() == 14)
    	panelFichas.add("Descripciones", panelDescripciones);
  

    setLayout(new GridBagLayout());
    constraints = new GridBagConstraints();

    Lnombre = new SbLabel("* Nombre: ");
    Lnombre.setNombre("C.010.010");
    addLabels(Lnombre);

    nombre = new SbTextField();
    nombre.setLongitudMaxima(200);
    nombre.setNombre("C.010.010");
    nombre.setMensaje("Nombre de la entidad");
    nombre.setLongitudMaxima(200);
        // The field is made required only when its key is visible, so validar never stops on a
        // field the configuration hides. The same pattern repeats for pais, direccion, telefono,
        // nit, digito and email.
        if (!MetodosStaticos.esCampoOculto("C.010.010")) nombre.setRequerido(true);

    Lpais = new SbLabel(" * País: ");
    Lpais.setNombre("C.010.020");
    addLabels(Lpais);

    // An editable combo with auto-completion; typed text is matched against the loaded country
    // list.
    pais = new SbComboBox();
    pais.setMensaje("Seleccione país");
    pais.setNombre("C.010.020");
    pais.setEditable(true);
    pais.setAutoComplemento();
        if (!MetodosStaticos.esCampoOculto("C.010.020")) pais.setRequerido(true);

    Lciudad = new SbLabel(" * Ciudad: ");
    Lciudad.setNombre("C.010.030");
    addLabels(Lciudad);

    // The city starts out not required. Choosing "COLOMBIA" in pais makes it required and enabled
    // through itemStateChanged.
    ciudad = new SbComboBox();
    ciudad.setMensaje("Seleccione ciudad");    
    ciudad.setEditable(true);
    ciudad.setAutoComplemento();
    ciudad.setNombre("C.010.030");

    Ldireccion = new SbLabel("* Dirección: ");
    Ldireccion.setNombre("C.010.040");
    addLabels(Ldireccion);

    direccion = new SbTextField(27);
    direccion.setLongitudMaxima(100);
    direccion.setNombre("C.010.040");
    direccion.setMensaje("Dirección de la entidad");
        if (!MetodosStaticos.esCampoOculto("C.010.040"))    direccion.setRequerido(true);

    Ltelefono = new SbLabel(" * Teléfono: ");
    Ltelefono.setNombre("C.010.050");
    addLabels(Ltelefono);

    telefono = new SbTextField(15);
    telefono.setLongitudMaxima(25);
    telefono.setNombre("C.010.050");
    telefono.setMensaje("Teléfono de la entidad");
    telefono.setHorizontalAlignment(SbTextField.RIGHT);
    telefono.setLongitudMaxima(25);
        if (!MetodosStaticos.esCampoOculto("C.010.050")) telefono.setRequerido(true);

    // The identification-type combo is always required, with no hidden-key check. Its selection
    // decides in itemStateChanged whether nit and digito are required.
    LtipoIdentificacion = new SbLabel("* Tipo Identificación: ");    
    tipoIdentificacionEntidad = new SbComboBox();
    tipoIdentificacionEntidad.setMensaje("Seleccione tipo de identificación");
    tipoIdentificacionEntidad.setEditable(true);
    tipoIdentificacionEntidad.setAutoComplemento();
    tipoIdentificacionEntidad.setRequerido(true);
    
    Ltelefono_fax = new SbLabel("  Fax: ");
    Ltelefono_fax.setNombre("C.010.060");
    addLabels(Ltelefono_fax);

    telefono_fax = new SbTextField(15);
    telefono_fax.setLongitudMaxima(25);
    telefono_fax.setMensaje("Fax de la entidad");
    telefono_fax.setHorizontalAlignment(SbTextField.RIGHT);
    telefono_fax.setLongitudMaxima(25);
    telefono_fax.setNombre("C.010.060");

    Lnit = new SbLabel("Número: ");
    Lnit.setNombre("C.010.080");
    addLabels(Lnit);

    // The NIT accepts digits only. Its requirement is later switched on and off by the country and
    // identification-type events.
    nit = new SbTextField(10);
    nit.setNombre("C.010.080");
    nit.setLongitudMaxima(15);
    nit.setMensaje("NIT de la entidad");
    nit.setHorizontalAlignment(SbTextField.RIGHT);
    nit.setLongitudMaxima(15);
    nit.setSoloDigitos(true);
    if (!MetodosStaticos.esCampoOculto("C.010.080"))
      nit.setRequerido(true);

    Ldigito = new SbLabel(" - ");
    Ldigito.setNombre("C.010.090");
    addLabels(Ldigito);

    // A one-character, digits-only field; addValidaciones validates it against nit.
    digito = new SbTextField(1);
    digito.setLongitudMaxima(1);
    digito.setNombre("C.010.090");
    digito.setMensaje("Dígito de verificación");
    digito.setLongitudMaxima(1);
    digito.setSoloDigitos(true);
    if (!MetodosStaticos.esCampoOculto("C.010.090"))
      digito.setRequerido(true);

    Lemail = new SbLabel(" * E-mail: ");
    Lemail.setNombre("C.010.110");
    addLabels(Lemail);

    email = new SbTextField(17);
    email.setNombre("C.010.110");
    email.setLongitudMaxima(50);
    email.setMensaje("Correo electrónico de la entidad");
    email.setLongitudMaxima(50);
       if (!MetodosStaticos.esCampoOculto("C.010.110"))   email.setRequerido(true);

    Lwebsite = new SbLabel("Website: ");
    Lwebsite.setNombre("C.010.100");
    addLabels(Lwebsite);

    website = new SbTextField(29);
    website.setMensaje("Página web de la entidad");
    website.setLongitudMaxima(80);
    website.setLongitudMaxima(100);
    website.setNombre("C.010.100");

    Lrol = new SbLabel("Rol: ");
    Lrol.setNombre("C.010.510");
    addLabels(Lrol);

    rol = new SbComboBox();
    rol.setMensaje("Seleccione el rol de la entidad");
    rol.setEditable(true);
    rol.setAutoComplemento();
    rol.setNombre("C.010.510");

    // The combos are filled before addListeners and addValidaciones register this object, so item
    // events raised while filling them do not reach itemStateChanged.
    cargarDatosIniciales();

    addListeners();

    addValidaciones();

    dibujar();
    
    // The configuration is applied last, once every field and label exists and has been placed;
    // validar runs the same call again.
    verificarPropiedadesCampos(ConfiguracionInicial.configuracion);
  }

  /**
   * Carga los datos de los combos desde la base de datos.
   */
  protected void cargarDatosIniciales() {
    // The countries are filtered by the current institution id on INSTITUCION_ID and displayed by
    // NOMBRE_PAIS.
    Object[] val = { Formulario2004.getInstitucionId() };
    Object[] pos = { "INSTITUCION_ID" };
    pais.cargarComboArchivo("FD_PAISES", val, pos, "NOMBRE_PAIS");

    // The city combo only gets its table and filter key here and is not filled. The pais
    // dependency set in addValidaciones (VALIDARDEPENDE, PAIS_ID, ordered by CIUDAD) ties it to
    // the selected country.
    pos = new Object[] { "PAIS_ID" };
    ciudad.setNombreArchivo("FD_CIUDADES", val, pos);

    // Both values are strings, and the definition type is passed with its single quotes included,
    // unlike the numeric institution id used for the other combos.
    Object[] valdef = { Formulario2004.getInstitucionId().toString(),"'DOCUMEN'"};
    Object[] subind = { "INSTITUCION_ID","TIPO_DEFINICION"};
    
    tipoIdentificacionEntidad.cargarComboArchivo("FD_VALORES", valdef, subind,"DESCRIPCION_VALOR_DEFINICION");
    
    // Roles are filtered by institution, by the current project's convocatoria and by PRINCIPAL
    // equal to 'S'. getRegistro later reads the extra value of the selected entry into
    // n.principal.
    Object[] valdef1 = { Formulario2004.getInstitucionId(),Inicial.getProyectoActual().convocatoria, "'S'" };
    Object[] subind1 = { "INSTITUCION_ID","CONVOCATORIA_ID","PRINCIPAL" };    
    rol.cargarComboArchivoA("FD_CONVOCATORIAS_ROLES", valdef1, subind1,"PRINCIPAL");    
    // The form starts with no role selected, so getRegistro skips the principal and budget lookup
    // until the user picks one.
    rol.setSelectedIndex(-1);
    
    int anno1vigencia=0;
    Calendar fecha = Calendar.getInstance();
    // Takes the current year from the system clock and subtracts 1: a clock year of Y stores Y-1.
    // The local Calendar hides the field of the same name.
    anno1vigencia = fecha.get(Calendar.YEAR)-1;
    ano1vigencia = new Integer(anno1vigencia);
  }

  /**
   * Agrega los listener de los campos. Para que escuchen los eventos que sobre
   * ellos se puedan disparar. Este método se debe sobreescribir por cada clase
   * diferente.
   */
  protected void addListeners() {
	  // The import button gets its listener for every institution, although dibujar places it only
	  // when the id is 20.
	  jbConsultar.addActionListener(this);
    nombre.addFocusListener(this);
    pais.addFocusListener(this);
    ciudad.addFocusListener(this);
    direccion.addFocusListener(this);
    telefono.addFocusListener(this);
    telefono_fax.addFocusListener(this);
    tipoIdentificacionEntidad.addFocusListener(this); 
    nit.addFocusListener(this);
    digito.addFocusListener(this);
    email.addFocusListener(this);
    website.addFocusListener(this);
    rol.addFocusListener(this);
    
    
    //representante legal
    
	panelRepresentante.getNombreRepresentante().addFocusListener(this);
	panelRepresentante.getTipoIdRepresentante().addFocusListener(this);
	panelRepresentante.getNumeroIdRepresentante().addFocusListener(this);
	// This button copies entity data into the representative and first contact (see
	// actionPerformed). itemStateChanged shows it only for identification types other than "NIT".
	panelRepresentante.getJbCargarDatos().addActionListener(this);
    
    
    //contactos

	panelContactos.getNombreContacto1().addFocusListener(this);
	panelContactos.getNombreContacto2().addFocusListener(this);
	panelContactos.getCargoContacto1().addFocusListener(this);
	panelContactos.getCargoContacto2().addFocusListener(this);
	panelContactos.getTelefonoContacto1().addFocusListener(this);
	panelContactos.getTelefonoContacto2().addFocusListener(this);
	panelContactos.getEmailContacto1().addFocusListener(this);
	panelContactos.getEmailContacto2().addFocusListener(this);
	
	//clasificaciones
	panelClasificaciones.getCodigoCiiu().getCampoLOV().addFocusListener(this);
	panelClasificaciones.getSector().addFocusListener(this);
	panelClasificaciones.getTipoEntidad().addFocusListener(this);
	panelClasificaciones.getTamano().addFocusListener(this);
	panelClasificaciones.getTipoContribuyente().addFocusListener(this);
	
	//adicional
	panelAdicional.getNumeroMatricula().addFocusListener(this);
	panelAdicional.getNumeroEmpleados().addFocusListener(this);
	panelAdicional.getTipoEmpresa().addFocusListener(this);
	panelAdicional.getFechaConstitucion().addFocusListener(this);
	panelAdicional.getExporta().addFocusListener(this);
	panelAdicional.getVentas().addFocusListener(this);
	panelAdicional.getCiudad().addFocusListener(this);
	// The Integer returned by getInstitucionId is unboxed for this comparison, so a null id throws
	// NullPointerException. Only institution 20 listens to tipoMatricula, which drives the sales
	// label text in itemStateChanged.
	if(Formulario2004.getInstitucionId()==20){
		panelAdicional.getTipoMatricula().addItemListener(this);
		panelAdicional.getTipoMatricula().addFocusListener(this);
	}
	
	//capital
	panelCapital.getCapitalNalPublico().addFocusListener(this);
	panelCapital.getCapitalNalPrivado().addFocusListener(this);
	panelCapital.getCapitalExtPublico().addFocusListener(this);
	panelCapital.getCapitalExtPrivado().addFocusListener(this);
	
	//sena
	
	if (!MetodosStaticos.esCampoOculto("C.010.440")) {
	  panelSena.getAnnoVigenciaAporte().addFocusListener(this);
	}else {
	  panelSena.getPib().addFocusListener(this);
	}
		
	panelSena.getMontoAporte().addFocusListener(this);
	panelSena.getCadenaProductiva().addFocusListener(this);
	panelSena.getCluster().addFocusListener(this);
	panelSena.getConCluster().addFocusListener(this);
	panelSena.getConCadena().addFocusListener(this);
	panelSena.getProcesocertificacion().addFocusListener(this);
	panelSena.getMesasectorial().addFocusListener(this);
	panelSena.getEmpresasAfiliadas().addFocusListener(this);
	panelSena.getTrabajadoresAfiliados().addFocusListener(this);
	// eventos para este campo que modifica el de anno
	panelSena.getMontoAporte().addKeyListener(this);
	
	//descripciones
	panelDescripciones.getExperiencia().addFocusListener(this);
	panelDescripciones.getPerfil().addFocusListener(this);
  }

  /**
   * Agrega las validaciones que se apliquen a los componentes del registro
   * visual.
   */
  protected void addValidaciones() {
    // The email value must pass the mail-format validation.
    email.addValidacion(SbValidaciones.VALIDARMAIL);
    // digito is checked against nit, and nit against digito, so a change on either side can be
    // caught from the other field.
    SbCampo[] cmp = { nit };
    digito.addValidacion(SbValidaciones.VALIDARDIGITOVERIFICACION, cmp);
    SbCampo[] nits = { digito };
    nit.addValidacion(SbValidaciones.VALIDARNITCAMBIADO, nits);
    // pais gets a dependency on ciudad keyed by PAIS_ID and ordered by CIUDAD, which links the
    // city list to the chosen country.
    SbCampo[] dep = { ciudad };
    pais.addValidacion(SbValidaciones.VALIDARDEPENDE, dep);
    pais.setCampoDeDependencia("PAIS_ID");
    pais.setCampoOrden("CIUDAD");

    panelAdicional.getFechaConstitucion().addValidacion(SbValidaciones.VALIDARFECHA);
    // These item listeners are registered here rather than in addListeners. itemStateChanged casts
    // every item source to SbCampo, so any component added here must implement SbCampo.
    pais.addItemListener(this);
    panelSena.getConCadena().addItemListener(this);
    panelSena.getConCluster().addItemListener(this);
    panelSena.getProcesocertificacion().addItemListener(this);
    
    tipoIdentificacionEntidad.addItemListener(this);
  }
  
  /**
   * Ubica los componentes del registro visual en el panel.
   */
  protected void dibujar() {
    // df is the bottom inset in pixels between rows. The grid uses columns 0 to 7: labels sit
    // right-aligned in columns 0 and 3, and fields start in columns 1 and 4.
    int df=2;
    /** FILA 0 */
    constraints.insets = new Insets(10, 0, df, 0);
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.FIRST_LINE_END;
    add(Lnombre, constraints);
    constraints.insets = new Insets(0, 0, 0, 0);

    constraints.insets = new Insets(10, 0, df, 0);
    constraints.gridx = 1;
    constraints.gridy = 0;
    // The name spans columns 1 to 6 at a preferred width of 600, leaving column 7 for the import
    // button.
    constraints.gridwidth = 6;
    constraints.anchor = GridBagConstraints.FIRST_LINE_START;
    nombre.setPreferredSize(new Dimension(600, 20));
    add(nombre, constraints);
    constraints.insets = new Insets(0, 0, 0, 0);
    
    // Column 7 of row 0 is filled only for institution 20; otherwise that cell stays empty.
    if(Formulario2004.getInstitucionId()==20){
      constraints.insets = new Insets(10, 0, df, 0);
      constraints.gridx = 7;
      constraints.gridy = 0;
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.FIRST_LINE_START;
      jbConsultar.setPreferredSize(new Dimension(24, 24));
      add(jbConsultar, constraints);
      constraints.insets = new Insets(0, 0, 0, 0);
    }

    /** FILA 1 */
    constraints.insets = new Insets(0, 0, df, 0);
    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.FIRST_LINE_END;
    add(Lpais, constraints);
    constraints.insets = new Insets(0, 0, 0, 0);

    constraints.insets = new Insets(0, 0, df, 0);
    constraints.gridx = 1;
    constraints.gridy = 1;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.FIRST_LINE_START;
    pais.setPreferredSize(new Dimension(213, 20));
    add(pais, constraints);
    constraints.insets = new Insets(0, 0, 0, 0);

    constraints.insets = new Insets(0, 0, df, 0);
    constraints.gridx = 3;
    constraints.gridy = 1;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.FIRST_LINE_END;
    // No insets reset follows this add, because the next block assigns its own insets before
    // adding ciudad.
    add(Lciudad, constraints);

    constraints.insets = new Insets(0, 0, df, 0);
    constraints.gridx = 4;
    constraints.gridy = 1;
    constraints.gridwidth = 4;
    constraints.anchor = GridBagConstraints.FIRST_LINE_START;
    ciudad.setPreferredSize(new Dimension(213, 20));
    add(ciudad, constraints);
    /** FILA 2 */
    constraints.insets = new Insets(0, 0, df, 0);
    constraints.gridx = 0;
    constraints.gridy = 2;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.FIRST_LINE_END;
    add(Ldireccion, constraints);
    constraints.insets = new Insets(0, 0, 0, 0);

    constraints.insets = new Insets(0, 0, df, 0);
    constraints.gridx = 1;
    constraints.gridy = 2;
    constraints.gridwidth = 2;
    constraints.anchor = GridBagConstraints.FIRST_LINE_START;
    add(direccion, constraints);
    constraints.insets = new Insets(0, 0, 0, 0);

    constraints.insets = new Insets(0, 0, df, 0);
    constraints.gridx = 3;
    constraints.gridy = 2;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.FIRST_LINE_END;
    add(Ltelefono, constraints);
    constraints.insets = new Insets(0, 0, 0, 0);

    constraints.insets = new Insets(0, 0, df, 0);
    constraints.gridx = 4;
    constraints.gridy = 2;
    constraints.gridwidth = 4;
    constraints.anchor = GridBagConstraints.FIRST_LINE_START;
    add(telefono, constraints);
    constraints.insets = new Insets(0, 0, 0, 0);

    
    //FILA 3
    
    constraints.insets = new Insets(0, 0, 0, 3);
    constraints.gridx = 0;
    constraints.gridy = 3;
    constraints.gridwidth = 1;
    add(LtipoIdentificacion, constraints);
    constraints.anchor = GridBagConstraints.FIRST_LINE_START;
    constraints.insets = new Insets(0, 0, 0, 10);
    
    
    constraints.insets = new Insets(0, 0 , 0, 3);
    constraints.gridx = 1;
    constraints.gridy = 3;
    constraints.gridwidth = 1;
    tipoIdentificacionEntidad.setPreferredSize(new Dimension(213, 20));
    add(tipoIdentificacionEntidad, constraints);
    
    constraints.anchor = GridBagConstraints.FIRST_LINE_START;
    constraints.insets = new Insets(0, 0, 0, 10);
    // The NIT label spans columns 2 and 3, right-aligned with a 20-pixel left gap, so it sits next
    // to the nit field in column 4.
    constraints.insets = new Insets(0, 20, 0, 4);
    constraints.gridx = 2;
    constraints.gridy = 3;
    constraints.gridwidth = 2;
    constraints.anchor = GridBagConstraints.FIRST_LINE_END;
    add(Lnit, constraints);
    
    constraints.insets = new Insets(0, 15 , 0, 10);
    constraints.insets = new Insets(0, 0 , df, 0);
    constraints.gridx = 4;
    constraints.gridy = 3;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.FIRST_LINE_START;
    add(nit, constraints);
    constraints.insets = new Insets(0, 0, 0, 0);

    constraints.insets = new Insets(0, 10, 0, 10);
    // The separator label in column 5 has 10 pixels on each side, between nit in column 4 and
    // digito in columns 6 and 7.
    constraints.gridx = 5;
    constraints.gridy = 3;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.FIRST_LINE_START;
    add(Ldigito, constraints);
    constraints.insets = new Insets(0, 0, 0, 0);

    constraints.insets = new Insets(0, 0, df, 0);
    constraints.gridx = 6;
    constraints.gridy = 3;
    constraints.gridwidth = 2;
    constraints.anchor = GridBagConstraints.FIRST_LINE_START;
    add(digito, constraints);
    constraints.insets = new Insets(0, 0, 0, 0);
    

    /** FILA 4 */
    constraints.insets = new Insets(0, 0, df, 0);
    constraints.gridx = 0;
    constraints.gridy = 4;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.FIRST_LINE_END;
    add(Ltelefono_fax, constraints);

    constraints.insets = new Insets(0, 0, df, 0);
    // The fax field keeps a 30-pixel right gap before the email label in column 3.
    constraints.insets = new Insets(0, 0, df, 30);
    constraints.gridx = 1;
    constraints.gridy = 4;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.FIRST_LINE_START;
    add(telefono_fax, constraints);
    constraints.insets = new Insets(0, 0, 0, 0);

    constraints.insets = new Insets(0, 0, df, 0);
    constraints.gridx = 3;
    constraints.gridy = 4;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.FIRST_LINE_END;
    add(Lemail, constraints);

    constraints.insets = new Insets(0, 0, df, 0);
    constraints.insets = new Insets(0, 0, df, 0);
    constraints.gridx = 4;
    constraints.gridy = 4;
    // The email field spans columns 4 to 6.
    constraints.gridwidth = 3;
    constraints.anchor = GridBagConstraints.FIRST_LINE_START;
    add(email, constraints);
    constraints.insets = new Insets(0, 0, 0, 0);

    constraints.insets = new Insets(0, 0, df, 0);
    constraints.gridx = 7;
    constraints.gridy = 4;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.FIRST_LINE_START;
    constraints.insets = new Insets(0, 0, 0, 0);

    /** FILA 5 */
    constraints.insets = new Insets(0, 0, df, 0);
    constraints.gridx = 0;
    constraints.gridy = 5;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.FIRST_LINE_END;
    add(Lwebsite, constraints);
    constraints.insets = new Insets(0, 0, 0, 0);

    constraints.insets = new Insets(0, 0, df, 0);
    constraints.gridx = 1;
    constraints.gridy = 5;
    constraints.gridwidth = 2;
    constraints.anchor = GridBagConstraints.FIRST_LINE_START;
    add(website, constraints);
    constraints.insets = new Insets(0, 0, 0, 0);

    constraints.insets = new Insets(0, 0, df, 0);
    constraints.gridx = 3;
    constraints.gridy = 5;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.FIRST_LINE_END;
    add(Lrol, constraints);
    constraints.insets = new Insets(0, 0, 0, 0);

    constraints.insets = new Insets(0, 0, df, 0);
    constraints.gridx = 4;
    constraints.gridy = 5;
    constraints.gridwidth = 3;
    constraints.anchor = GridBagConstraints.FIRST_LINE_START;
    rol.setPreferredSize(new Dimension(213, 20));
    add(rol, constraints);
    constraints.insets = new Insets(0, 0, 0, 0);

    /** FILA 6 */
    constraints.insets = new Insets(10, 0, df, 0);
    constraints.gridx = 0;
    constraints.gridy = 6;
    // The tab container spans all 8 columns, centred, below the main fields.
    constraints.gridwidth = 8;
    constraints.anchor = GridBagConstraints.CENTER;
    add(panelFichas, constraints);
    constraints.insets = new Insets(0, 0, 0, 0);
  }

  /**
   * Limpia el código CIIU y los campos de selección del panel SENA, y luego
   * limpia el registro visual.
   */
  public void limpiarCargar() {
    // Clears the CIIU code and sets the three SENA check values to "false". setModificado(false)
    // then runs on each of these fields, so they end with no modified mark before the superclass
    // clears the form.
    panelClasificaciones.getCodigoCiiu().limpiar();
    
    panelSena.getProcesocertificacion().setValor("false");
    panelSena.conCadena.setValor("false");
    panelSena.conCluster.setValor("false");
    panelSena.conCadena.setModificado(false);
    panelSena.conCluster.setModificado(false);
    panelSena.getProcesocertificacion().setModificado(false);
   
    
    
    	super.limpiarCargar();
    
  }

  /**
   * Verifica si existen errores en los campos del formulario; ante el primer
   * campo requerido vacío o porcentajes de capital que no suman 100, muestra
   * un mensaje y pone el foco en el campo.
   * 
   * @return <code>true</code> Si no tiene errores en los datos.
   *         <code>false</code> Si tiene errores en los datos.
   */
  public boolean validar() {
	// Applies the field configuration again, so the required flags checked below follow the
	// current configuration.
	verificarPropiedadesCampos(ConfiguracionInicial.configuracion);    
	// A new record the user has not touched passes with no checks at all.
	if (!isModificado() && isNuevo())
      return true;
    // Stops at the first required field whose value is empty, in iteration order, so only one
    // message appears per call. getValor must not return null here.
    Iterator e = iteratorCampos();
    SbCampo val;
    while (e.hasNext()) {
      val = (SbCampo) e.next();
      if (val.isRequerido() && val.getValor().equals("")) {
        JOptionPane.showMessageDialog(null, "El campo " + val.getMensaje() + 
        		" es requerido.\n", "Alerta", JOptionPane.ERROR_MESSAGE);
        try {
          // Tries to bring forward the tab that holds the field. If the field's parent is not one
          // of the tabs (as for main-form fields), the IllegalArgumentException is caught and
          // ignored, and focus is still requested.
          panelFichas.setSelectedComponent(((JComponent)val).getParent());
        } catch (IllegalArgumentException e1) {
        }
        ((JComponent) val).requestFocus();
        return false;
      }
    }

    // validar los capitales ext y los nacionales
    if (panelCapital.getCapitalExtPrivado().getText().trim().length() == 0)
      panelCapital.getCapitalExtPrivado().setText("0");
    if (panelCapital.getCapitalExtPublico().getText().trim().length() == 0)
      panelCapital.getCapitalExtPublico().setText("0");
    if (panelCapital.getCapitalNalPrivado().getText().trim().length() == 0)
      panelCapital.getCapitalNalPrivado().setText("0");
    if (panelCapital.getCapitalNalPublico().getText().trim().length() == 0)
      panelCapital.getCapitalNalPublico().setText("0");
    double porcentaje1 = Double.valueOf(
        panelCapital.getCapitalExtPrivado().getText().trim()).doubleValue();
    double porcentaje2 = Double.valueOf(
        panelCapital.getCapitalExtPublico().getText().trim()).doubleValue();
    double porcentaje3 = Double.valueOf(
        panelCapital.getCapitalNalPrivado().getText().trim()).doubleValue();
    double porcentaje4 = Double.valueOf(
        panelCapital.getCapitalNalPublico().getText().trim()).doubleValue();
    // BigDecimal.valueOf goes through the double's decimal string, so 33.3, 33.3 and 33.4 add up
    // to exactly 100.0, and compareTo ignores scale, so 100.0 equals 100.
    BigDecimal sumaPorcentajes = BigDecimal.valueOf(porcentaje1)
        .add(BigDecimal.valueOf(porcentaje2)).add(BigDecimal.valueOf(porcentaje3))
        .add(BigDecimal.valueOf(porcentaje4));
    // Passes when the sum is exactly 100 or exactly 0. For example, 40, 30, 20 and 10 give 100 and
    // pass; 50, 30, 0 and 0 give 80 and fail; all zeros give signum 0 and pass.
    if ((sumaPorcentajes.compareTo(BigDecimal.valueOf(100)) != 0
        && sumaPorcentajes.signum() != 0)) {
      JOptionPane.showMessageDialog(null, "Los porcentajes deben sumar 100%.\n",
          "Alerta", JOptionPane.ERROR_MESSAGE);
      
      // Switches to the capital tab and focuses the foreign private field, the first one summed.
      panelFichas.setSelectedComponent(panelCapital);
      panelCapital.getCapitalExtPrivado().requestFocus();
      return false;
    }

    return true;
  }

  /**
   * Retorna un registro que tiene los datos que el usuario ingresó en el
   * registro visual.
   * 
   * @return El registro del formulario con los datos.
   */
  protected SbRegistroHSQLDB getRegistro() {
    // Builds a new record on each call from the current widget values; nothing is cached between
    // calls.
    RegistroEntidadDB n = new RegistroEntidadDB();

    n.descripcion = nombre.getValor();
    // getActualID returns a string for these combos (compare ciudadAdicional below), so
    // Integer.valueOf needs a numeric id; anything else throws NumberFormatException.
    n.pais = Integer.valueOf(pais.getActualID());
    n.ciudad = Integer.valueOf(ciudad.getActualID());
    n.direccion = direccion.getValor();
    n.telefono = telefono.getValor();
    n.telefono_fax = telefono_fax.getValor(); 
    n.tipoidentificacionentidad = Integer.valueOf(tipoIdentificacionEntidad.getActualID());  
    // Stores the displayed text of the identification type next to its id.
    n.nombreDocumento = (tipoIdentificacionEntidad.getValor());     
    n.nit = nit.getValor();
    n.digito = digito.getValor();
    n.email = email.getValor();
    n.website = website.getValor();
    
    // The role id is read whether or not a role is selected. principal and presupuesto are filled
    // only when one is, with the budget looked up in FD_CONVOCATORIAS_ROLES by convocatoria and
    // role id.
    n.rol_entidad   = Integer.valueOf(rol.getActualID());
    
    if(rol.getSelectedIndex()!=-1){
     n.principal  =  rol.getValorAnexo(rol.getSelectedIndex());
      Object []cm = {"CONVOCATORIA_ID","ROL_ID"};
      Object []vl = {Inicial.getProyectoActual().convocatoria,n.rol_entidad};
      n.presupuesto =MetodosStaticos.nombreRegistroBD(cm,vl,"PRESUPUESTO","FD_CONVOCATORIAS_ROLES");
    }
    
    n.nombreRepresentante = panelRepresentante.getNombreRepresentante().getValor();
    n.tipoIdRepresentante = Integer.valueOf(panelRepresentante.getTipoIdRepresentante().getActualID());
    n.numeroIdRepresentante = panelRepresentante.getNumeroIdRepresentante().getValor();
    
    n.nombreContacto1 = panelContactos.getNombreContacto1().getValor();
    n.nombreContacto2 = panelContactos.getNombreContacto2().getValor();
    n.cargoContacto1 = panelContactos.getCargoContacto1().getValor();
    n.cargoContacto2 = panelContactos.getCargoContacto2().getValor();
    n.telefonoContacto1 = panelContactos.getTelefonoContacto1().getValor();
    n.telefonoContacto2 = panelContactos.getTelefonoContacto2().getValor();
    n.emailContacto1 = panelContactos.getEmailContacto1().getValor();
    n.emailContacto2 = panelContactos.getEmailContacto2().getValor();
    n.codigoCiiu = panelClasificaciones.getCodigoCiiu().getActualID();
    n.sector = Integer.valueOf(panelClasificaciones.getSector().getActualID());
    n.tipoEntidad = Integer.valueOf(panelClasificaciones.getTipoEntidad().getActualID());
    n.tamano = Integer.valueOf(panelClasificaciones.getTamano().getActualID());
    n.tipoContribuyente = Integer.valueOf(panelClasificaciones.getTipoContribuyente().getActualID()); 
    n.numeroMatricula = panelAdicional.getNumeroMatricula().getValor();
    n.numeroEmpleados = panelAdicional.getNumeroEmpleados().getValor();
    n.tipoEmpresa = Integer.valueOf(panelAdicional.getTipoEmpresa().getActualID());
    n.fechaConstitucion = panelAdicional.getFechaConstitucion().getValor();
    // With no selection, exporta is stored as an empty string rather than null.
    if (panelAdicional.getExporta().getSelectedIndex()!=-1) 
      n.exporta = panelAdicional.getExporta().getSelectedItem().toString();
    else {
      n.exporta = "";
    }
    n.ventas = panelAdicional.getVentas().getValor();
    // "-1" marks that no city is chosen on the additional tab; setRegistro passes any non-empty
    // value, including "-1", back to the combo.
    if(panelAdicional.getCiudad().getSelectedIndex()!=-1)
      n.ciudadAdicional = panelAdicional.getCiudad().getActualID();
    else {
      n.ciudadAdicional = "-1";
    }
    // Only institution 20 stores a registration type. Any index other than 0 or 1 leaves
    // tipoMatricula as the new record holds it, and each choice is also printed to standard
    // output.
    if(Formulario2004.getInstitucionId()==20){
		if(panelAdicional.getTipoMatricula().getSelectedIndex()!=-1){
			// tipo de matrícula: la primera opción se guarda como C, la segunda como D
			if(panelAdicional.getTipoMatricula().getSelectedIndex()==0){ 
				n.tipoMatricula = "C";
				System.out.println("Coloco C");
			}
			if(panelAdicional.getTipoMatricula().getSelectedIndex()==1){ 
				n.tipoMatricula = "D";
				System.out.println("Coloco D");
			}
		}
	}

    // The capital values are read with getValor. After validar has run, blanks have already been
    // replaced by "0".
    n.capitalNalPublico = panelCapital.getCapitalNalPublico().getValor();
    n.capitalNalPrivado = panelCapital.getCapitalNalPrivado().getValor();
    n.capitalExtPublico = panelCapital.getCapitalExtPublico().getValor();
    n.capitalExtPrivado = panelCapital.getCapitalExtPrivado().getValor();
    // The contribution year is read whether or not the SENA tab was added.
    n.annoVigenciaAporte = panelSena.getAnnoVigenciaAporte().getValor();
    n.montoAporte = panelSena.getMontoAporte().getValor();
    n.cadenaProdutiva = panelSena.getCadenaProductiva().getValor();
    n.cluster = panelSena.getCluster().getValor();
    n.procesocertificacion = panelSena.getProcesocertificacion().getValor();
    n.mesasectorial = Integer.valueOf(panelSena.getMesasectorial().getActualID());
    n.empresas_afiliadas = panelSena.getEmpresasAfiliadas().getValor();
    n.trabajadores_afiliados = panelSena.getTrabajadoresAfiliados().getValor();
    // pib is stored only when key C.010.440 is hidden, matching the field that addListeners gave a
    // focus listener; otherwise it is an empty string.
    n.pib = MetodosStaticos.esCampoOculto("C.010.440") ? panelSena.getPib().getValor() : "";
    
    n.experienciaEspecifica=panelDescripciones.getExperiencia().getValor();
  	n.perfilInstitucional=panelDescripciones.getPerfil().getValor();
  	//campo para el check de procesocertificacion
  	if(panelSena.getProcesocertificacion().getValor().compareTo("true")==0){
  		n.procesocertificacion="S";
  	}else{
  		n.procesocertificacion="N";
  	}
 
    
    // The id comes from the last setRegistro call, so saving a form that was never loaded gives a
    // null ID.
    n.ID = entidadId;
    return n;
  }

  /**
   * Despliega en el registro visual los datos del registro.
   * 
   * @param registro El registro que se desea hacer visual desplegado.
   */
  protected void setRegistro(SbRegistroHSQLDB registro) {
    // The cast requires a RegistroEntidadDB; any other SbRegistroHSQLDB subtype throws
    // ClassCastException.
    RegistroEntidadDB pv = (RegistroEntidadDB) registro;
    nombre.setText(pv.descripcion);
    // Null ids reach setIndice as null, not as the text "null".
    pais.setIndice(pv.pais==null ? null : pv.pais.toString());
    ciudad.setIndice(pv.ciudad==null ? null : pv.ciudad.toString());
    direccion.setText(pv.direccion);
    telefono.setText(pv.telefono);
    tipoIdentificacionEntidad.setIndice(pv.tipoidentificacionentidad==null ? null : pv.tipoidentificacionentidad.toString());
    telefono_fax.setText(pv.telefono_fax);
    nit.setText(pv.nit);
    digito.setText(pv.digito);
    email.setText(pv.email);
    website.setText(pv.website);
    // A null role clears the selection, as cargarDatosIniciales does.
    if(pv.rol_entidad!=null)
      rol.setIndice(pv.rol_entidad.toString());
    else
      rol.setSelectedIndex(-1);
    panelRepresentante.getNombreRepresentante().setText(pv.nombreRepresentante);
    panelRepresentante.getTipoIdRepresentante().setIndice(pv.tipoIdRepresentante==null ? null : pv.tipoIdRepresentante.toString());
    panelRepresentante.getNumeroIdRepresentante().setText(pv.numeroIdRepresentante);
    
    panelContactos.getNombreContacto1().setText(pv.nombreContacto1);
    panelContactos.getNombreContacto2().setText(pv.nombreContacto2);
    panelContactos.getCargoContacto1().setText(pv.cargoContacto1);
    panelContactos.getCargoContacto2().setText(pv.cargoContacto2);
    panelContactos.getTelefonoContacto1().setText(pv.telefonoContacto1);
    panelContactos.getTelefonoContacto2().setText(pv.telefonoContacto2);
    panelContactos.getEmailContacto1().setText(pv.emailContacto1);
    panelContactos.getEmailContacto2().setText(pv.emailContacto2);
    
    // The CIIU code, size, contributor type, company type, mesasectorial and additional city are
    // set only when present, so a null value leaves whatever the field already held.
    if(pv.codigoCiiu!=null)
      panelClasificaciones.getCodigoCiiu().setIndice(pv.codigoCiiu);
    panelClasificaciones.getSector().setIndice(pv.sector==null ? null : pv.sector.toString());
    panelClasificaciones.getTipoEntidad().setIndice(pv.tipoEntidad==null ? null : pv.tipoEntidad.toString());
    if( pv.tamano !=null)
      panelClasificaciones.getTamano().setIndice(pv.tamano.toString());
    if( pv.tipoContribuyente!=null) 
      panelClasificaciones.getTipoContribuyente().setIndice(pv.tipoContribuyente.toString());
    
    panelAdicional.getNumeroMatricula().setValor(pv.numeroMatricula);
    panelAdicional.getNumeroEmpleados().setValor(pv.numeroEmpleados);
    if(pv.tipoEmpresa!=null)
      panelAdicional.getTipoEmpresa().setValor(pv.tipoEmpresa.toString());
    panelAdicional.getFechaConstitucion().setValor(pv.fechaConstitucion);
    panelAdicional.getExporta().setSelectedItem(pv.exporta);
    panelAdicional.getVentas().setValor(pv.ventas);
    // An empty or null city is skipped, but "-1" from getRegistro is passed on to the combo.
    if(pv.ciudadAdicional!=null && pv.ciudadAdicional.compareTo("")!=0)
      panelAdicional.getCiudad().setValor(pv.ciudadAdicional.toString());
    // "C" selects index 0 and any other non-empty value selects index 1. This runs for every
    // institution, not only 20.
    if(pv.tipoMatricula!=null && pv.tipoMatricula.compareTo("")!=0){
    	if(pv.tipoMatricula.compareTo("C")==0)
    		panelAdicional.getTipoMatricula().setSelectedIndex(0);
    	else
    		panelAdicional.getTipoMatricula().setSelectedIndex(1);
    }

    panelCapital.getCapitalNalPublico().setText(pv.capitalNalPublico);
    panelCapital.getCapitalNalPrivado().setText(pv.capitalNalPrivado);
    panelCapital.getCapitalExtPublico().setText(pv.capitalExtPublico);
    panelCapital.getCapitalExtPrivado().setText(pv.capitalExtPrivado);

    panelSena.getAnnoVigenciaAporte().setText(pv.annoVigenciaAporte);
    panelSena.getMontoAporte().setValor(pv.montoAporte);
    panelSena.getCadenaProductiva().setText(pv.cadenaProdutiva);
    panelSena.getCluster().setText(pv.cluster);
    
    // pib is restored under the same hidden-key test that getRegistro uses.
    if (MetodosStaticos.esCampoOculto("C.010.440")) {
      panelSena.getPib().setValor(pv.pib);
    }
    
    panelSena.getEmpresasAfiliadas().setText(pv.empresas_afiliadas);
    panelSena.getTrabajadoresAfiliados().setText(pv.trabajadores_afiliados);

    //logica para el check box
    if (panelSena.getCadenaProductiva().getValor().trim().length() !=0)
      panelSena.getConCadena().setSelected(true);
    else  
      panelSena.getConCadena().setSelected(false);
    if (panelSena.getCluster().getValor().trim().length() !=0)
      panelSena.getConCluster().setSelected(true);
    else
      panelSena.getConCluster().setSelected(false);
    
    // "S" ticks the certification value and anything else unticks it; a null leaves the field as
    // it was.
    if(pv.procesocertificacion!=null){
    	if(pv.procesocertificacion.compareTo("S")==0)
        	panelSena.getProcesocertificacion().setValor("true");
    	else                             	
        	 panelSena.getProcesocertificacion().setValor("false");
    }  

    
    if(pv.mesasectorial!=null)
    	panelSena.getMesasectorial().setIndice(pv.mesasectorial.toString());
    
    panelDescripciones.getExperiencia().setValor(pv.experienciaEspecifica);
    panelDescripciones.getPerfil().setValor(pv.perfilInstitucional);
    
    // entidadId is assigned last, and getRegistro returns it as the record ID.
    entidadId = pv.ID;
  }

  /** Maneja los eventos de cambios de estado. */
  public void itemStateChanged(ItemEvent e) {
    // Every registered item source must implement SbCampo or this cast throws ClassCastException.
    // Several of the branches below can change the same nit and digito flags, and the event that
    // runs last decides them.
    SbCampo origen = (SbCampo) e.getSource();
    
    if (origen == pais) {
      // The match is exact and case-sensitive on the displayed country text. digito's validation
      // 103 is removed and VALIDARDIGITOVERIFICACION against nit is then added again.
      if (origen.getValor().compareTo("COLOMBIA") == 0) {
        ciudad.setEnabled(true);
        ciudad.setRequerido(true);
        nit.setRequerido(true);
        digito.setRequerido(true);
        digito.removeValidacion(103);
        SbCampo[] cmp = { nit };
        digito.addValidacion(SbValidaciones.VALIDARDIGITOVERIFICACION, cmp);
      } else {
        // cuando es un pais diferente a Colombia, el nit no es requerido.
        ciudad.setEnabled(false);
        // The city is also disabled and validation 103 is dropped from digito, so no check digit
        // is demanded.
        ciudad.setRequerido(false);
        nit.setRequerido(false);
        digito.setRequerido(false);
        digito.removeValidacion(103);
      }
    }
    if (origen == panelSena.getConCadena()) {
      // Ticking enables the linked text field, makes it required and focuses it. Unticking empties
      // and locks it. Both paths mark the field modified, so the change is saved.
      if (panelSena.getConCadena().isSelected()) {
        panelSena.getCadenaProductiva().setEnabled(true);
        panelSena.getCadenaProductiva().setEditable(true);
        panelSena.getCadenaProductiva().setRequerido(true);
        panelSena.getCadenaProductiva().requestFocus();
        panelSena.getCadenaProductiva().setModificado(true);
      } else {
    	panelSena.getCadenaProductiva().setEnabled(false);
    	panelSena.getCadenaProductiva().setRequerido(false);
    	panelSena.getCadenaProductiva().requestFocus();
    	panelSena.getCadenaProductiva().setValor("");
    	panelSena.getCadenaProductiva().setModificado(true);
    	panelSena.getCadenaProductiva().setEditable(false);
      }
    }
    // Same on and off handling as the productive chain, applied to the cluster field.
    if (origen == panelSena.getConCluster()) {
      if (panelSena.getConCluster().isSelected()) {
        panelSena.getCluster().setEnabled(true);
        panelSena.getCluster().setEditable(true);
        panelSena.getCluster().setRequerido(true);
        panelSena.getCluster().requestFocus();
        panelSena.getCluster().setModificado(true);
      } else {
    	panelSena.getCluster().setEnabled(false);
        panelSena.getCluster().setEditable(false);
        panelSena.getCluster().setRequerido(false);
        panelSena.getCluster().requestFocus();
        panelSena.getCluster().setValor("");
        panelSena.getCluster().setModificado(true);
      }
    }
    
    if (origen == tipoIdentificacionEntidad) {
      // The text must be exactly "NIT". The validations are added only when isValidacion reports
      // them absent, so choosing NIT again does not stack them. The load-data button is hidden
      // while NIT is chosen.
      if (origen.getValor().compareTo("NIT") == 0) {
        SbCampo[] cmp = { nit };
        if(!digito.isValidacion(103)) digito.addValidacion(SbValidaciones.VALIDARDIGITOVERIFICACION, cmp);
        SbCampo[] nits = { digito };
        if(!nit.isValidacion(105)) nit.addValidacion(SbValidaciones.VALIDARNITCAMBIADO, nits);
        
                  
        nit.setRequerido(true);
        digito.setRequerido(true);
        
        panelRepresentante.getJbCargarDatos().setVisible(false);
        
      } else {
        // Any other type drops both validations and the nit and digito requirements, and shows the
        // button that copies entity data into the representative.
        nit.setRequerido(false);
        digito.setRequerido(false);
        digito.removeValidacion(103);
        nit.removeValidacion(105);
                      
        nit.setRequerido(false);
        digito.setRequerido(false);
        
        panelRepresentante.getJbCargarDatos().setVisible(true);
      }
    }
    
    // Toggling certification marks the field modified so the new S or N value is saved.
    if (origen == panelSena.getProcesocertificacion()) {
        panelSena.getProcesocertificacion().setModificado(true);
    }
    // For institution 20, the sales label text follows the registration type: index 0 or index 1.
    // Other indexes leave the label unchanged.
    if(Formulario2004.getInstitucionId()==20){
    	if(origen == panelAdicional.getTipoMatricula()){
    		if(panelAdicional.getTipoMatricula().getSelectedIndex()==0)
    			panelAdicional.getLventas().setValor("Ventas último año: ");
    		if(panelAdicional.getTipoMatricula().getSelectedIndex()==1)
    			panelAdicional.getLventas().setValor("Ingresos: "); 
    	}
    	
    }
  }

  /** Maneja los eventos de cambio de estado (change event) */
  public void stateChanged(ChangeEvent e) {
  }

  /**
   * Maneja los eventos cuando se presiona una tecla sobre un componente. Si se
   * digita un número en el monto del aporte estando vacíos el monto y el año
   * de vigencia, coloca como año de vigencia el año anterior al actual.
   */
  public void keyPressed(KeyEvent e) {
    // On keyPressed the text does not yet contain the key being pressed, so both fields are empty
    // only on the first digit. Typing '5' into an empty amount with an empty year fills the year
    // with ano1vigencia; later digits leave the year alone.
    if (e.getSource() == panelSena.getMontoAporte() && Character.isDigit(e.getKeyChar()))
    	if(panelSena.getMontoAporte().getText().trim().length()==0 && panelSena.getAnnoVigenciaAporte().getText().trim().length()==0){
        	panelSena.getAnnoVigenciaAporte().setText(ano1vigencia.toString());
        }
  }

  /** Maneja los eventos cuando se suelta una tecla. */
  public void keyReleased(KeyEvent e) {
  }

  /** Maneja los eventos cuando se presiona una tecla. */
  public void keyTyped(KeyEvent e) {
  }
  
  /**
   * Returns the id held since the last setRegistro call, or null if there was none.
   */
  public Integer getEntidadId() {
    return entidadId;
  }

  /**
   * @return Returns the nombre.
   */
  public SbTextField getNombre() {
    return nombre;
  }
  
  /**
   * @return Returns the pais.
   */
  public SbComboBox getPais() {
    return pais;
  }

  /**
   * @return Returns the comodin.
   */
  public SbCampo getComodin() {
    // The comodin accessor hands back the telefono field.
    return telefono;
  }

	@Override
	public void actionPerformed(ActionEvent arg0) {
		// Copies the entity name, identification type and NIT into the representative tab, and the
		// name, phone and email into the first contact. It then registers this form with the block
		// as modified and sets the modified flag, so the copied values count as a pending change.
		if(arg0.getSource().equals(panelRepresentante.getJbCargarDatos())){
			panelRepresentante.getNombreRepresentante().setValor(nombre.getValor());
			panelRepresentante.getTipoIdRepresentante().setValor(tipoIdentificacionEntidad.getActualID());
			panelRepresentante.getNumeroIdRepresentante().setValor(nit.getValor());
			
			panelContactos.getNombreContacto1().setValor(nombre.getValor());
			panelContactos.getTelefonoContacto1().setValor(telefono.getValor());
			panelContactos.getEmailContacto1().setValor(email.getValor());
			getBloque().addRegistroModificado(this);
			setModificado(true);
		}else if(arg0.getSource().equals(jbConsultar)){
			// Passes this form to a new ImportarEntidad; the return value is not kept.
			new ImportarEntidad(this);
		}
	}
}
