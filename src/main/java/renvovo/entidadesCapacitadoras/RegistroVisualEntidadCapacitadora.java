/*
 * Builds and runs a Swing form for one training entity: its name, country, city, address, phones,
 * identification type, number and check digit, e-mail, website, role, sector and classification,
 * plus a tab for the legal representative and, for most institutions, a tab for contacts. The
 * constructor creates the widgets, then loads lookup data, attaches listeners and validations,
 * lays the grid out and applies the configured field properties. getRegistro and setRegistro move
 * values between the widgets and a RegistroEntidadDB, carrying the record ID in entidadId. Country
 * and identification-type selections switch which fields are required and which cross-field checks
 * apply.
 */
package renvovo.entidadesCapacitadoras;

import renvovo.ConfiguracionInicial;
import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;
import renvovo.entidades.RegistroEntidadDB;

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
import java.util.Calendar;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;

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
 * One object serves as the focus, item and action listener for all of its fields. The focus
 * handling comes from SbRegistroVisual, because this class does not implement FocusListener itself
 * yet passes itself to addFocusListener.
 */
public class RegistroVisualEntidadCapacitadora extends SbRegistroVisual implements ItemListener, KeyListener, ActionListener {
    /**
     * Most labels get the same setNombre code as their input field and are registered through
     * addLabels in the constructor. LsectorClasificacion is not registered this way, and
     * LtipoEntidad and LtipoIdentificacion are not either.
     */
    private SbLabel Lnombre, Lpais, Lciudad, Ldireccion, Ltelefono, Ltelefono_fax, Lnit, Ldigito, Lemail, Lwebsite, Lrol;
    private SbTextField nombre, direccion, telefono, telefono_fax, nit, digito, email, website;
    /**
     * The ciudad list depends on pais. addValidaciones links the two with VALIDARDEPENDE and the
     * PAIS_ID dependency column. itemStateChanged enables or disables ciudad according to the
     * chosen country.
     */
    private SbComboBox pais, ciudad, rol, sector;
    private SbLabel LsectorClasificacion;
    // tipo de entidad (clasificación académica)
    private SbLabel LtipoEntidad;
    private SbComboBox tipoEntidad;

    /**
     * A single GridBagConstraints is reused for every add in dibujar. GridBagLayout copies the
     * constraints when a component is added, so each block only has to set the values it needs
     * before its add call. A value that a block does not set carries over from the block before
     * it.
     */
    private GridBagConstraints constraints;
    
    /**
     * A tabbed container for the representative and contacts panels. validar uses it to bring
     * forward the tab that holds a missing required field.
     */
    private SbPanelFichas panelFichas;
    private PaneRepresentante panelRepresentante;
    private PaneContactos panelContactos;
	private Calendar fecha;
	/**
	 * Set in cargarDatosIniciales to the calendar year before the current one.
	 */
	private Integer ano1vigencia = null;
    /**
     * The database ID of the record shown. It stays null until setRegistro loads a record, and
     * getRegistro writes it back so a saved record keeps its identity.
     */
    private Integer entidadId;
    private SbForma padre;
    
    private SbLabel LtipoIdentificacion;
    /**
     * The selection in this combo decides whether nit and digito are required, whether they carry
     * their paired validations, and whether the representative panel's copy button is shown (see
     * itemStateChanged).
     */
    private SbComboBox tipoIdentificacionEntidad;
   
    public SbForma getPadre() {
        return padre;
    }
    public void setPadre(SbForma padre) {
        this.padre = padre;
    }

    public RegistroVisualEntidadCapacitadora() {
        super();
        unico = true; 
        panelFichas = new SbPanelFichas();
        panelRepresentante = new PaneRepresentante();
        // The representative and contact labels are registered through addLabels like the form's
        // own labels, so the superclass handles them together with the labels created below.
        addLabels(panelRepresentante.getLnombreReperesentante());
        addLabels(panelRepresentante.getLtipoRepresentante());
        addLabels(panelRepresentante.getLnumeroRepresentante());
        panelContactos = new PaneContactos();
        addLabels(panelContactos.getLnombreContacto1());
        addLabels(panelContactos.getLnombreContacto2());
        addLabels(panelContactos.getLcargo1());
        addLabels(panelContactos.getLcargo2());
        addLabels(panelContactos.getLtelefono1());
        addLabels(panelContactos.getLtelefono2());
        addLabels(panelContactos.getLemail1());
        addLabels(panelContactos.getLemail2());
        panelFichas.add("Representante legal", panelRepresentante);
        // When the institution id is 20, the Contactos tab is not added. Its fields still receive
        // focus listeners, and getRegistro still reads them, so the record then holds whatever
        // those unseen fields contain.
        if (Formulario2004.getInstitucionId().intValue() != 20) {
            panelFichas.add("Contactos", panelContactos);
        }

        this.setLayout(new GridBagLayout());
        constraints = new GridBagConstraints();

        //componentes
        Lnombre = new SbLabel("* Nombre: ");
        Lnombre.setNombre("C.010.010");
        addLabels(Lnombre);
        nombre = new SbTextField();
        nombre.setLongitudMaxima(200);
        nombre.setMensaje("Nombre de la entidad");
        nombre.setLongitudMaxima(200);
        nombre.setRequerido(true);
        nombre.setNombre("C.010.010");

        
        Lpais = new SbLabel(" * Pa\u00eds: ");
        Lpais.setNombre("C.010.020");
        addLabels(Lpais);
        pais = new SbComboBox();
        pais.setMensaje("Seleccione pa\u00eds");
        // pais is editable with auto-completion, so the user can type part of a country name. Its
        // getValor text is what itemStateChanged compares with "COLOMBIA".
        pais.setEditable(true);
        pais.setAutoComplemento();
        pais.setRequerido(true);
        pais.setNombre("C.010.020");
        
        Lciudad = new SbLabel(" * Ciudad: ");
        Lciudad.setNombre("C.010.030");
        addLabels(Lciudad);
        ciudad = new SbComboBox();
        ciudad.setMensaje("Seleccione ciudad");
        ciudad.setEditable(true);
        ciudad.setAutoComplemento();
        // ciudad is not marked required here. itemStateChanged makes it required only after
        // COLOMBIA is chosen as the country.
        ciudad.setNombre("C.010.030");
        
        Ldireccion = new SbLabel("* Direcci\u00f3n: ");
        Ldireccion.setNombre("C.010.040");
        addLabels(Ldireccion);
        direccion = new SbTextField(27);
        direccion.setLongitudMaxima(100);
        direccion.setMensaje("Direcci\u00f3n de la entidad");
        direccion.setRequerido(true);
        direccion.setLongitudMaxima(100);
        direccion.setNombre("C.010.040");
        
        
        Ltelefono = new SbLabel(" * Tel\u00e9fono: ");
        Ltelefono.setNombre("C.010.050");
        addLabels(Ltelefono);
        telefono = new SbTextField(15);
        telefono.setLongitudMaxima(25);
        telefono.setMensaje("Tel\u00e9fono de la entidad");
        telefono.setHorizontalAlignment(SwingConstants.RIGHT);
        telefono.setLongitudMaxima(25);
        telefono.setRequerido(true);
        telefono.setNombre("C.010.050");

        
        LtipoIdentificacion = new SbLabel("* Tipo Identificaci\u00f3n: ");
        // This combo and its label get no setNombre code, unlike the other fields. They are
        // therefore not among the codes checked with esCampoOculto.
        tipoIdentificacionEntidad = new SbComboBox();
        tipoIdentificacionEntidad.setMensaje("Seleccione tipo de identificaci\u00f3n");
        tipoIdentificacionEntidad.setEditable(true);
        tipoIdentificacionEntidad.setAutoComplemento();
        tipoIdentificacionEntidad.setRequerido(true);
         
        Ltelefono_fax = new SbLabel("  Fax: "); 
        Ltelefono_fax.setNombre("C.010.060");
        addLabels(Ltelefono_fax);
        telefono_fax = new SbTextField(15);
        telefono_fax.setLongitudMaxima(25);
        telefono_fax.setMensaje("Fax de la entidad");
        telefono_fax.setHorizontalAlignment(SwingConstants.RIGHT);
        telefono_fax.setLongitudMaxima(25);
        telefono_fax.setNombre("C.010.060");

       
        Lnit = new SbLabel("N\u00famero: ");
        Lnit.setNombre("C.010.080");
        addLabels(Lnit);
        nit = new SbTextField(10);
        nit.setLongitudMaxima(15);
        nit.setMensaje("NIT de la entidad");
        nit.setHorizontalAlignment(SwingConstants.RIGHT);
        nit.setLongitudMaxima(15);
        // nit accepts only digits, up to 15 of them. It starts as required, and itemStateChanged
        // turns that on or off according to the country and the identification type.
        nit.setSoloDigitos(true);
        nit.setRequerido(true);     
        nit.setNombre("C.010.080");

        
        Ldigito = new SbLabel(" - ");
        Ldigito.setNombre("C.010.090");
        addLabels(Ldigito);
        // digito holds a single digit. It is checked against nit, and nit against it, through the
        // validations added in addValidaciones.
        digito = new SbTextField(1);
        digito.setLongitudMaxima(1); 
        digito.setMensaje("D\u00edgito de verificaci\u00f3n");
        digito.setLongitudMaxima(1);
        digito.setSoloDigitos(true);
        digito.setRequerido(true);
        digito.setNombre("C.010.090");
        
        Lemail = new SbLabel(" * E-mail: ");
        Lemail.setNombre("C.010.110");
        addLabels(Lemail);
        email = new SbTextField(17);
        email.setLongitudMaxima(50);
        email.setMensaje("Correo electr\u00f3nico de la entidad");
        email.setLongitudMaxima(50);
        email.setRequerido(true);
        email.setNombre("C.010.110");
        
        Lwebsite = new SbLabel("Website: ");
        Lwebsite.setNombre("C.010.100");
        addLabels(Lwebsite);
        website = new SbTextField(29);
        website.setMensaje("P\u00e1gina web de la entidad");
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
        
        // The sector label is not passed to addLabels. dibujar adds it only when its code is not
        // hidden.
        LsectorClasificacion = new SbLabel("* Sector: ");
        LsectorClasificacion.setNombre("C.010.270");
        sector = new SbComboBox();
        sector.setMensaje("Seleccione el sector de la entidad");
        sector.setRequerido(true);
        sector.setNombre("C.010.270");
        
        // tipo de entidad
        LtipoEntidad = new SbLabel("* Clasificaci\u00f3n: ");
        LtipoEntidad.setNombre("C.010.280");
        tipoEntidad = new SbComboBox();
        tipoEntidad.setMensaje("Seleccione la clasificaci\u00f3n acad\u00e9mica de la Entidad");
        tipoEntidad.setRequerido(true);
        tipoEntidad.setNombre("C.010.280");
        
        // The combos are filled before addValidaciones attaches the item listeners on pais and
        // tipoIdentificacionEntidad, so loading the lists does not run itemStateChanged.
        // verificarPropiedadesCampos runs last, so the configuration acts on widgets that already
        // exist and are placed.
        cargarDatosIniciales();
        addListeners();
        addValidaciones();
        dibujar();                 
        verificarPropiedadesCampos(ConfiguracionInicial.configuracion);
    }

    protected void cargarDatosIniciales() {
        // val and pos pair the current institution id with the INSTITUCION_ID column. Most of the
        // lookups below filter by that pair.
        Object[] val = {Formulario2004.getInstitucionId()};
        Object[] pos = {"INSTITUCION_ID"};
        pais.cargarComboArchivo("FD_PAISES", val, pos, "NOMBRE_PAIS");
        sector.cargarComboArchivo("FD_SECTORES", val, pos, "NOMBRE_SECTOR");
        // This three-argument call receives the column names first and the values second, the
        // reverse of the pais and sector calls above. Text keys such as CLASACADE are passed with
        // their own single quotes, while numeric ids are passed without quotes.
        Object[] values = {"TIPO_DEFINICION", "INSTITUCION_ID"};
        Object[] camps = {"'CLASACADE'", Formulario2004.getInstitucionId()};
        tipoEntidad.cargarComboArchivo("FD_VALORES", values, camps);
        pos = new Object[]{"PAIS_ID"};
        // ciudad only receives its source table and filter here and is not loaded like the other
        // combos. Its items depend on the country linked to it in addValidaciones.
        ciudad.setNombreArchivo("FD_CIUDADES", val, pos);
        //rellena el tipo identificacion de entidad
        Object[] valdef = {Formulario2004.getInstitucionId().toString() ,"'DOCUMEN'"};
        Object[] subind = {"INSTITUCION_ID" , "TIPO_DEFINICION"};
        tipoIdentificacionEntidad.cargarComboArchivo("FD_VALORES", valdef, subind, "DESCRIPCION_VALOR_DEFINICION");
        // carga los roles de entidad asociados a la convocatoria
        Object[] valdef1 = {Formulario2004.getInstitucionId(), Inicial.getProyectoActual().convocatoria, "'N'"};
        Object[] subind1 = {"INSTITUCION_ID" , "CONVOCATORIA_ID", "PRINCIPAL"};
        rol.cargarComboArchivoA("FD_CONVOCATORIAS_ROLES", valdef1, subind1, "PRINCIPAL");
        // Leaving rol with no selection means no role is preselected. getRegistro then skips the
        // principal and presupuesto lookups until the user picks one.
        rol.setSelectedIndex(-1);
        
		int anno1vigencia = 0;
		Calendar fecha = Calendar.getInstance();
		// The local fecha hides the field of the same name. Only ano1vigencia keeps the result,
		// which is the current year minus one.
		anno1vigencia = fecha.get(Calendar.YEAR) - 1;
		ano1vigencia = new Integer(anno1vigencia);
    }

    //registra los oyentes de foco de los campos
    protected void addListeners() {
        // para cada campo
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
        sector.addFocusListener(this);
        tipoEntidad.addFocusListener(this);
        panelRepresentante.getNombreRepresentante().addFocusListener(this);
        panelRepresentante.getTipoIdRepresentante().addFocusListener(this);
        panelRepresentante.getNumeroIdRepresentante().addFocusListener(this);
        // The copy button is the only component given an action listener. actionPerformed checks
        // for it as the event source.
        panelRepresentante.getJbCargarDatos().addActionListener(this);
        panelContactos.getNombreContacto1().addFocusListener(this);
        panelContactos.getNombreContacto2().addFocusListener(this);
        panelContactos.getCargoContacto1().addFocusListener(this);
        panelContactos.getCargoContacto2().addFocusListener(this);
        panelContactos.getTelefonoContacto1().addFocusListener(this);
        panelContactos.getTelefonoContacto2().addFocusListener(this);
        panelContactos.getEmailContacto1().addFocusListener(this);
        panelContactos.getEmailContacto2().addFocusListener(this);        
    }

    protected void addValidaciones() {
        // para cada campo
        email.addValidacion(SbValidaciones.VALIDARMAIL);
        SbCampo[] cmp = {nit};
        // digito is validated against nit and nit against digito, so each check can see the other
        // field's current value.
        digito.addValidacion(SbValidaciones.VALIDARDIGITOVERIFICACION,cmp);
        SbCampo[] nits = {digito};
        nit.addValidacion(SbValidaciones.VALIDARNITCAMBIADO,nits);
        SbCampo[] dep = {ciudad};
        // Declaring ciudad as dependent on pais, with PAIS_ID as the linking column and CIUDAD as
        // the sort column, is what ties the city list to the selected country.
        pais.addValidacion(SbValidaciones.VALIDARDEPENDE,dep);
        pais.setCampoDeDependencia("PAIS_ID");
        pais.setCampoOrden("CIUDAD");
        // Item listeners are attached only after cargarDatosIniciales has run. Only these two
        // combos drive itemStateChanged.
        pais.addItemListener(this);
        tipoIdentificacionEntidad.addItemListener(this);
    }

    protected void dibujar() {
        // df is the bottom spacing, in pixels, used under most rows. The grid has columns 0 to 7.
        // Labels sit right-aligned in column 0 or 3, and fields sit left-aligned after them.
        int df = 2;

        //Label nombre
        constraints.insets = new Insets(10, 0, df, 0);
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.FIRST_LINE_END;
        this.add(Lnombre, constraints);
        constraints.insets = new Insets(0, 0, 0, 0);
        //nombre
        constraints.insets = new Insets(10, 0, df, 0);
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.gridwidth = 7;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // nombre spans columns 1 to 7 and is given a preferred width of 600 pixels, so it fills
        // the top row.
        nombre.setPreferredSize(new java.awt.Dimension(600, 20));
        this.add(nombre, constraints);
        constraints.insets = new Insets(0, 0, 0, 0);
        
      //Label pais
        constraints.insets = new Insets(0, 0, df, 0);
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.FIRST_LINE_END;
        this.add(Lpais, constraints);
        constraints.insets = new Insets(0, 0, 0, 0);
        //pais
        constraints.insets = new Insets(0, 0, df, 0);
        constraints.gridx = 1;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pais.setPreferredSize(new java.awt.Dimension(213, 20));
        this.add(pais, constraints);
        constraints.insets = new Insets(0, 0, 0, 0);
        //Label ciudad
        constraints.insets = new Insets(0, 0, df, 0);
        constraints.gridx = 3;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.FIRST_LINE_END;
        this.add(Lciudad, constraints);
        //ciudad
        constraints.insets = new Insets(0, 0, df, 0);
        constraints.gridx = 4;
        constraints.gridy = 1;
        // ciudad spans columns 4 to 7, which lines it up with the other fields in the right half.
        constraints.gridwidth = 4;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        ciudad.setPreferredSize(new java.awt.Dimension(213, 20));
        this.add(ciudad, constraints);

        //Label direccion
        constraints.insets = new Insets(0, 0, df, 0);
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.FIRST_LINE_END;
        this.add(Ldireccion, constraints);
        constraints.insets = new Insets(0, 0, 0, 0);
        //Direccion
        constraints.insets = new Insets(0, 0, df, 0);
        constraints.gridx = 1;
        constraints.gridy = 2;
        constraints.gridwidth = 2;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        this.add(direccion, constraints);
        constraints.insets = new Insets(0, 0, 0, 0);
        //Label Telefono
        constraints.insets = new Insets(0, 0, df, 0);
        constraints.gridx = 3;
        constraints.gridy = 2;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.FIRST_LINE_END;
        this.add(Ltelefono, constraints);
        constraints.insets = new Insets(0, 0, 0, 0);
        //Telefono
        constraints.insets = new Insets(0, 0, df, 0);
        constraints.gridx = 4;
        constraints.gridy = 2;
        constraints.gridwidth = 4;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        this.add(telefono, constraints);
        constraints.insets = new Insets(0, 0, 0, 0);
        //Label Tipo de Identificacion
        constraints.insets = new Insets(0, 0, 0, 3);
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.gridwidth = 1;
        // This block does not set an anchor, so LtipoIdentificacion keeps FIRST_LINE_END from the
        // phone label block. The anchor is changed only after the label has been added.
        this.add(LtipoIdentificacion, constraints);
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.insets = new Insets(0, 0, 0, 10);
        constraints.insets = new Insets(0, 0, 0, 3);
         //tipo identificacion entidad
        constraints.gridx = 1;
        constraints.gridy = 3; 
        constraints.gridwidth = 1;
        tipoIdentificacionEntidad.setPreferredSize(new java.awt.Dimension(213, 20));
        this.add(tipoIdentificacionEntidad, constraints);
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.insets = new Insets(0, 0, 0, 10);
        //Label numero de identificacion
        constraints.insets = new Insets(0, 20, 0, 4);
        constraints.gridx = 2;
        constraints.gridy = 3; 
        // The number label spans columns 2 and 3, with a 20-pixel left inset. This puts nit in
        // column 4, under telefono and email, and the digit in column 6 after the dash label.
        constraints.gridwidth = 2;
        constraints.anchor = GridBagConstraints.FIRST_LINE_END;
        this.add(Lnit, constraints);
        constraints.insets = new Insets(0, 15, 0, 10);
        //numero de idendificaion
        constraints.insets = new Insets(0, 0, df, 0);
        constraints.gridx = 4;
        constraints.gridy = 3; 
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        this.add(nit, constraints);
        constraints.insets = new Insets(0, 0, 0, 0);
        constraints.insets = new Insets(0, 10, 0, 10);
        //Digito de verificacion
        constraints.gridx = 5;
        constraints.gridy = 3;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        this.add(Ldigito, constraints);
        constraints.insets = new Insets(0, 0, 0, 0);
        //digito
        constraints.insets = new Insets(0, 0, df, 0);
        constraints.gridx = 6;
        constraints.gridy = 3;
        constraints.gridwidth = 2;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        this.add(digito, constraints);
        constraints.insets = new Insets(0, 0, 0, 0);
        //Label fax
        constraints.insets = new Insets(0, 0, df, 0);
        constraints.gridx = 0;
        constraints.gridy = 4;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.FIRST_LINE_END;
        this.add(Ltelefono_fax, constraints);
        //telefono fax
        constraints.insets = new Insets(0, 0, df, 0);
        // This second insets assignment replaces the first one, giving fax a 30-pixel right margin
        // before the e-mail label.
        constraints.insets = new Insets(0, 0, df, 30);
        constraints.gridx = 1;
        constraints.gridy = 4;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        this.add(telefono_fax, constraints);
        constraints.insets = new Insets(0, 0, 0, 0);
        //Label email
        constraints.insets = new Insets(0, 0, df, 0);
        constraints.gridx = 3;
        constraints.gridy = 4;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.FIRST_LINE_END;
        this.add(Lemail, constraints);
        //email
        constraints.insets = new Insets(0, 0, df, 0);
        constraints.insets = new Insets(0, 0, df, 0);
        constraints.gridx = 4;
        constraints.gridy = 4;
        constraints.gridwidth = 3;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        this.add(email, constraints);
        constraints.insets = new Insets(0, 0, 0, 0);
        //separador
        constraints.insets = new Insets(0, 0, df, 0);
        constraints.gridx = 7;
        constraints.gridy = 4;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.insets = new Insets(0, 0, 0, 0);
        //Label Web
        constraints.insets = new Insets(0, 0, df, 0);
        constraints.gridx = 0;
        constraints.gridy = 5;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.FIRST_LINE_END;
        this.add(Lwebsite, constraints);
        constraints.insets = new Insets(0, 0, 0, 0);
        //Website
        constraints.insets = new Insets(0, 0, df, 0);
        constraints.gridx = 1;
        constraints.gridy = 5;
        constraints.gridwidth = 2;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        this.add(website, constraints);
        constraints.insets = new Insets(0, 0, 0, 0);
        //Label Rol
        constraints.insets = new Insets(0, 0, df, 0);
        constraints.gridx = 3;
        constraints.gridy = 5;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.FIRST_LINE_END;
        this.add(Lrol, constraints);
        constraints.insets = new Insets(0, 0, 0, 0);
        //rol
        constraints.insets = new Insets(0, 0, df, 0);
        constraints.gridx = 4;
        constraints.gridy = 5;
        constraints.gridwidth = 3;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        rol.setPreferredSize(new java.awt.Dimension(213, 20));
        this.add(rol, constraints);
        constraints.insets = new Insets(0, 0, 0, 0);
        //label sector
        constraints.insets = new Insets(0, 0, df, 0);
        constraints.gridx = 0;
        constraints.gridy = 6;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.FIRST_LINE_END;
        // Only the label depends on esCampoOculto. The sector combo below is added in every case.
        if(!MetodosStaticos.esCampoOculto("C.010.270"))
        	this.add(LsectorClasificacion, constraints);
        constraints.insets = new Insets(0, 0, 0, 0);
        //Sector
        constraints.insets = new Insets(0, 0, df, 0);
        constraints.gridx = 1;
        constraints.gridy = 6;
        constraints.gridwidth = 3;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        sector.setPreferredSize(new java.awt.Dimension(213, 20));
        this.add(sector, constraints);
        constraints.insets = new Insets(0, 0, 0, 0);
        
        // componentes para seleccionar el tipo de entidad
        //label tipo
        constraints.insets = new Insets(0, 0, df, 0);
        constraints.gridx = 3;
        constraints.gridy = 6;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.FIRST_LINE_END;
        // As with sector, only the classification label is skipped when its code is hidden.
        // tipoEntidad is still added.
        if(!MetodosStaticos.esCampoOculto("C.010.280")) // si no es oculto
        	this.add(LtipoEntidad, constraints);
        constraints.insets = new Insets(0, 0, 0, 0);
        //Tipo
        constraints.insets = new Insets(0, 0, df, 0);
        constraints.gridx = 4;
        constraints.gridy = 6;
        constraints.gridwidth = 3;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        tipoEntidad.setPreferredSize(new java.awt.Dimension(213, 20));
        this.add(tipoEntidad, constraints);
        constraints.insets = new Insets(0, 0, 0, 0);
        
        
      //panel de fichas
        constraints.insets = new Insets(10, 0, df, 0);
        constraints.gridx = 0;
        constraints.gridy = 7;
        // The tab panel occupies row 7 across all eight columns and is centred under the fields.
        constraints.gridwidth = 8;
        constraints.anchor = GridBagConstraints.CENTER;
        this.add(panelFichas, constraints);
        constraints.insets = new Insets(0, 0, 0, 0);
    }
    public void limpiarCargar() {
        super.limpiarCargar();
    }
    /**
     * Field properties are reapplied first, so the required flags reflect the current
     * configuration. An untouched new record passes at once. Otherwise the first required field
     * whose value is empty stops the check. For example, an empty nombre shows "El campo Nombre de
     * la entidad es requerido.", switches to its tab if possible, focuses the field and returns
     * false.
     */
    public boolean validar() {
        verificarPropiedadesCampos(ConfiguracionInicial.configuracion);
        if(!isModificado() && isNuevo()) {
            return true;
        }
        Iterator e = iteratorCampos();
        while(e.hasNext()) {
            SbCampo val = ((SbCampo)e.next());
            if(val.isRequerido() && val.getValor().equals("")) {
                JOptionPane.showMessageDialog(null,
                    new StringBuffer("El campo ")
                    .append(val.getMensaje())
                    .append(" es requerido.\n")
                    .toString(), "Alerta",
                    JOptionPane.ERROR_MESSAGE);
                try {
                	panelFichas.setSelectedComponent(((JComponent)val).getParent());
				} catch (IllegalArgumentException e1) {
					// Esto hay que hacerlo porque si el componente no pertenece
					// a un panel de fichas, se genera una excepción
				}
                ((JComponent)val).requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Combo fields are stored as their selected IDs through Integer.valueOf, and text fields are
     * stored as their text. Both tab panels are read whether or not they are shown, and ID comes
     * from entidadId, so it is null for a record that was never loaded.
     */
    protected SbRegistroHSQLDB getRegistro() {
        RegistroEntidadDB n = new RegistroEntidadDB();
        // para cada campo
        n.descripcion = nombre.getValor();
        n.pais = Integer.valueOf(pais.getActualID());
        n.ciudad = Integer.valueOf(ciudad.getActualID());
        n.direccion = direccion.getValor();
        n.telefono = telefono.getValor();
        n.telefono_fax = telefono_fax.getValor();
        // tipo de identificacion de entidad
        n.tipoidentificacionentidad = Integer.valueOf(tipoIdentificacionEntidad.getActualID());
        n.nombreDocumento = tipoIdentificacionEntidad.getValor();
        n.nit = nit.getValor();
        n.digito = digito.getValor();
        n.email = email.getValor();
        n.website = website.getValor();        
        n.rol_entidad = Integer.valueOf(rol.getActualID());
        // valor del campo principal del rol seleccionado
        if (rol.getSelectedIndex() != -1) {
        	n.principal=rol.getValorAnexo(rol.getSelectedIndex());
        	// presupuesto asignado al rol en la convocatoria
        	Object[] cm = {"CONVOCATORIA_ID","ROL_ID"};
        	Object[] vl = {Inicial.getProyectoActual().convocatoria, n.rol_entidad};
        	n.presupuesto = MetodosStaticos.nombreRegistroBD(cm,vl,"PRESUPUESTO","FD_CONVOCATORIAS_ROLES");
        }
        n.sector = Integer.valueOf(sector.getActualID());
        // tipo de entidad
        n.tipoEntidad = Integer.valueOf(tipoEntidad.getActualID());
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
        n.ID = entidadId;
        return n;
    }
    protected void setRegistro(SbRegistroHSQLDB registro) {
        // The record must be a RegistroEntidadDB, or the cast throws ClassCastException. Only
        // rol_entidad is checked for null. The other Integer fields are converted with toString,
        // so pais, ciudad, tipoidentificacionentidad, sector, tipoEntidad and tipoIdRepresentante
        // must be non-null.
        RegistroEntidadDB pv = (RegistroEntidadDB) registro;
        // para cada campo
        nombre.setText(pv.descripcion);
        // pais is set before ciudad, in the same order as the dependency declared in
        // addValidaciones.
        pais.setIndice(pv.pais.toString());
        ciudad.setIndice(pv.ciudad.toString());
        direccion.setText(pv.direccion);
        telefono.setText(pv.telefono);
        // indice del tipo de identificacion de la entidad
        tipoIdentificacionEntidad.setIndice(pv.tipoidentificacionentidad.toString());
        telefono_fax.setText(pv.telefono_fax);
        nit.setText(pv.nit);
        digito.setText(pv.digito);
        email.setText(pv.email);
        website.setText(pv.website);
        if(pv.rol_entidad != null) {
        	rol.setIndice(pv.rol_entidad.toString());
        }
        sector.setIndice(pv.sector.toString());
        // tipo de entidad
        tipoEntidad.setIndice(pv.tipoEntidad.toString());
        panelRepresentante.getNombreRepresentante().setText(pv.nombreRepresentante);
        panelRepresentante.getTipoIdRepresentante().setIndice(pv.tipoIdRepresentante.toString());
        panelRepresentante.getNumeroIdRepresentante().setText(pv.numeroIdRepresentante);
        panelContactos.getNombreContacto1().setText(pv.nombreContacto1);
        panelContactos.getNombreContacto2().setText(pv.nombreContacto2);
        panelContactos.getCargoContacto1().setText(pv.cargoContacto1);
        panelContactos.getCargoContacto2().setText(pv.cargoContacto2);
        panelContactos.getTelefonoContacto1().setText(pv.telefonoContacto1);
        panelContactos.getTelefonoContacto2().setText(pv.telefonoContacto2);
        panelContactos.getEmailContacto1().setText(pv.emailContacto1);
        panelContactos.getEmailContacto2().setText(pv.emailContacto2);
        // Keeping the loaded ID here lets the next getRegistro call return a record with the same
        // identity.
        entidadId = pv.ID;
    }
    public void itemStateChanged(ItemEvent e) {
        // The handler does not check getStateChange, so it acts on the combo's current value for
        // every item event it receives. Country and identification type both set the nit and
        // digito flags, and the later event wins. For example, choosing COLOMBIA and then a type
        // other than NIT leaves nit and digito not required.
        SbCampo origen = (SbCampo) e.getSource();
        if(origen == pais) { //cambia requerimientos de ciudad en cuanto al pais
            // The match is exact and case-sensitive. For COLOMBIA, validation 103 is removed
            // before the check-digit validation is added again, and city, NIT and digit become
            // required. Any other country disables ciudad and clears those requirements.
            if(origen.getValor().compareTo("COLOMBIA") == 0) {
                ciudad.setEnabled(true);
                ciudad.setRequerido(true);
                nit.setRequerido(true);
                digito.setRequerido(true);
                digito.removeValidacion(103);
                SbCampo[] cmp = {nit};
                digito.addValidacion(SbValidaciones.VALIDARDIGITOVERIFICACION,cmp);
            } else {
                ciudad.setEnabled(false);
                ciudad.setRequerido(false);
                nit.setRequerido(false);
                digito.setRequerido(false);
                digito.removeValidacion(103);
            }
        }
        if(origen == tipoIdentificacionEntidad) {
            // For NIT, each paired validation is added only when isValidacion reports that it is
            // missing, so repeated events do not stack copies. Both fields become required and the
            // copy button is hidden.
            if(origen.getValor().compareTo("NIT")==0){
                SbCampo[] cmp = {nit};
                if(!digito.isValidacion(103)) {
                	digito.addValidacion(SbValidaciones.VALIDARDIGITOVERIFICACION,cmp);
                }
                SbCampo[] nits = {digito};
                if(!nit.isValidacion(105)) {
                	nit.addValidacion(SbValidaciones.VALIDARNITCAMBIADO,nits);
                }
                nit.setRequerido(true);
                digito.setRequerido(true);
                panelRepresentante.getJbCargarDatos().setVisible(false);
            } else {
                // For any other type, both paired validations are removed and the copy button
                // becomes visible. Until the first event the button keeps its initial visibility.
                nit.setRequerido(false);
                digito.setRequerido(false);
                digito.removeValidacion(103);
                nit.removeValidacion(105);
                nit.setRequerido(false);
                digito.setRequerido(false);
                panelRepresentante.getJbCargarDatos().setVisible(true);
            }            
        }
    }
    public void stateChanged(ChangeEvent e) {
    }
    /**
     * These handlers are empty. This class does not register itself as a key listener on any
     * field.
     */
    public void keyPressed(KeyEvent e) {
    }
    public void keyReleased(KeyEvent e) {
    }
    public void keyTyped(KeyEvent e) {
    }
    public Integer getEntidadId() {
        return entidadId;
    }
    public SbTextField getNombre() {
		return nombre;
	}
	public SbComboBox getPais() {
		return pais;
	}
    public SbCampo getComodin() {
        return telefono;
    }
	public void actionPerformed(ActionEvent arg0) {
		// Copies the entity's name, identification type ID and number into the representative
		// fields, and its name, phone and e-mail into the first contact. Any values already in
		// those fields are overwritten. For example, an entity name typed in nombre becomes both
		// the representative's name and the first contact's name.
		if(arg0.getSource().equals(panelRepresentante.getJbCargarDatos())) {
			panelRepresentante.getNombreRepresentante().setValor(nombre.getValor());
			panelRepresentante.getTipoIdRepresentante().setValor(tipoIdentificacionEntidad.getActualID());
			panelRepresentante.getNumeroIdRepresentante().setValor(nit.getValor());
			panelContactos.getNombreContacto1().setValor(nombre.getValor());
			panelContactos.getTelefonoContacto1().setValor(telefono.getValor());
			panelContactos.getEmailContacto1().setValor(email.getValor());
		}
	}
}
