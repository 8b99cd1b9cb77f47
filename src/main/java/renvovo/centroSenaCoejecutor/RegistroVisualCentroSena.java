/*
 * Builds a Swing panel for entering one SENA centre: its name, technology network, city, address,
 * phone and email, plus a tabbed area holding a subdirector panel and a two-contact panel. The
 * constructor creates the widgets, loads the combo options filtered by the institution id from
 * Formulario2004, attaches focus listeners and email validation, then lays everything out on a
 * GridBagLayout. getRegistro copies the widget values into a new RegistroCentroSenaDB, and
 * setRegistro does the reverse and remembers the loaded ids. validar stops at the first required
 * field left empty, and compararCentroId checks whether the chosen centre still matches the loaded
 * one.
 */
package renvovo.centroSenaCoejecutor;

import renvovo.ConfiguracionInicial;
import renvovo.Formulario2004;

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
 * The ItemListener, KeyListener and ActionListener methods at the end of the class have empty
 * bodies; addListeners registers this panel only through addFocusListener.
 */
public class RegistroVisualCentroSena extends SbRegistroVisual
        implements ItemListener, KeyListener, ActionListener {

    // PARTE VISUAL
    private SbLabel Lnombre, Lciudad, Ldireccion, Ltelefono, Lemail, Lredtecno;
    /**
     * Each combo is editable with auto-completion; getRegistro turns the selected item's id from
     * nombre, ciudad and redtecno into centro_id, ciudad and red_id.
     */
    private SbComboBox nombre, ciudad, redtecno;
    private SbTextField direccion, telefono, email;

    //
    private GridBagConstraints constraints;
    /**
     * Tab container for the two sub-panels; validar tries to switch it to the tab that holds a
     * missing required field.
     */
    private SbPanelFichas panelFichas;
    private PaneRepresentante panelRepresentante;
    private PaneContactos panelContactos;
    private Calendar fecha;
    /**
     * Holds the year before the one read from the system calendar, set in cargarDatosIniciales.
     */
    private Integer ano1vigencia = null;

    // IDENTIFICADORES
    private Integer entidadId;
    /**
     * Set only by setRegistro from the loaded record and null before that; compararCentroId
     * compares centroId against the current selection in nombre.
     */
    private Integer centroId, redId;

    // PADRE
    private SbForma padre;

    // REGISTRO BASE
    private RegistroCentroSenaDB registro;

    /**
     * @return Returns the padre.
     */
    public SbForma getPadre() {
        return padre;
    }

    /**
     * @param padre
     *            The padre to set.
     */
    public void setPadre(SbForma padre) {
        this.padre = padre;
    }

    /*
     * CONTRU.
     */
    public RegistroVisualCentroSena() {
        unico = true;
        panelFichas = new SbPanelFichas();

        /* REPRESENTANTE */
        panelRepresentante = new PaneRepresentante();
        // Sub-panel labels go through the same inherited addLabels call as the main labels below,
        // so both sets are registered the same way.
        addLabels(panelRepresentante.getLnombreReperesentante());
        addLabels(panelRepresentante.getLtipoRepresentante());
        addLabels(panelRepresentante.getLnumeroRepresentante());

        /* CONTACTOS */
        panelContactos = new PaneContactos();
        addLabels(panelContactos.getLnombreContacto1());
        addLabels(panelContactos.getLnombreContacto2());
        addLabels(panelContactos.getLcargo1());
        addLabels(panelContactos.getLcargo2());
        addLabels(panelContactos.getLtelefono1());
        addLabels(panelContactos.getLtelefono2());
        addLabels(panelContactos.getLemail1());
        addLabels(panelContactos.getLemail2());

        // Tab titles shown to the user; the order of these two calls sets the tab order.
        panelFichas.add("Subdirector", panelRepresentante);
        panelFichas.add("Contactos", panelContactos);

        // The layout and constraints must exist before dibujar runs, because dibujar reuses this
        // one constraints object for every add call.
        setLayout(new GridBagLayout());
        constraints = new GridBagConstraints();

        // LABELS
        Lnombre = new SbLabel("* Centro SENA: ");
        addLabels(Lnombre);
        Lciudad = new SbLabel(" * Ciudad / Dpto: ");
        addLabels(Lciudad);
        Ldireccion = new SbLabel("* Dirección: ");
        addLabels(Ldireccion);
        Ltelefono = new SbLabel(" * Teléfono: ");
        addLabels(Ltelefono);
        Lemail = new SbLabel(" * E-mail: ");
        addLabels(Lemail);
        Lredtecno = new SbLabel("Red Tecnológica: ");
        addLabels(Lredtecno);

        // COMBOS
        nombre = new SbComboBox();
        // nombre is the only combo marked as required, so validar checks it for an empty value.
        nombre.setMensaje("Nombre de la entidad");
        nombre.setEditable(true);
        nombre.setRequerido(true);
        nombre.setAutoComplemento();

        ciudad = new SbComboBox();
        ciudad.setMensaje("Seleccione ciudad");
        ciudad.setEditable(true);
        ciudad.setAutoComplemento();

        // TEXTFIELDS
        direccion = new SbTextField(27);
        // Shows 27 columns but accepts up to 100 characters; telefono and email below also set a
        // maximum length larger than their visible width.
        direccion.setLongitudMaxima(100);
        direccion.setMensaje("Dirección de la entidad");
        direccion.setRequerido(true);

        telefono = new SbTextField(15);
        telefono.setLongitudMaxima(25);
        telefono.setMensaje("Teléfono de la entidad");
        telefono.setHorizontalAlignment(SwingConstants.RIGHT);
        telefono.setRequerido(true);

        email = new SbTextField(20);
        email.setLongitudMaxima(50);
        email.setMensaje("Correo electrónico de la entidad");
        email.setRequerido(true);
        
        redtecno = new SbComboBox();
        redtecno.setMensaje("Red Tecnológica");
        redtecno.setEditable(true);
        redtecno.setAutoComplemento();

        // All widgets must exist before this point: the combos are loaded first, then listeners
        // and validation are attached, and the layout is drawn last.
        cargarDatosIniciales();
        addListeners();
        addValidaciones();
        dibujar();
        
    }

    protected void cargarDatosIniciales() {

        int anno1vigencia = 0;
        Calendar fecha = Calendar.getInstance();
        // Calendar.getInstance reads the current date in the default time zone, so the value
        // shifts when the year changes.
        anno1vigencia = fecha.get(Calendar.YEAR) - 1;
        ano1vigencia = new Integer(anno1vigencia);

        // The filter values and the column names go to cargarComboArchivo as parallel arrays of
        // equal length, one value for each column.
        Object[] val = { Formulario2004.getInstitucionId() };
        Object[] pos = { "INSTITUCION_ID" };
//      CIUDAD
        ciudad.cargarComboArchivo("FD_CIUDADES", val, pos);
        
        
        // The text value keeps its own single quotes inside the string, while the institution id
        // is passed as it is.
        Object[] valdef = { "'C'", Formulario2004.getInstitucionId() };
        Object[] subind = { "VALOR_DEFINICION", "INSTITUCION_ID" };
//      NOMBRE
        nombre.cargarComboArchivo("FD_DEPENDENCIAS", valdef, subind,
                "NOMBRE_DEPENDENCIA");
        // An index of -1 leaves the combo with nothing selected after loading, so the user starts
        // from a blank choice.
        nombre.setSelectedIndex(-1);

        // REDTECNO
        Object[] vals = { "'REDTEC'", Formulario2004.getInstitucionId() };
        Object[] camp = { "TIPO_DEFINICION", "INSTITUCION_ID" };
        redtecno.cargarComboArchivo("FD_VALORES", vals, camp, "VALOR_DEFINICION");
        redtecno.setSelectedIndex(-1);

    }

    /*
     * LISTENERS
     */
    protected void addListeners() {

        nombre.addFocusListener(this);
        ciudad.addFocusListener(this);
        direccion.addFocusListener(this);
        telefono.addFocusListener(this);
        email.addFocusListener(this);
        redtecno.addFocusListener(this);

        // ////
        panelRepresentante.getNombreRepresentante().addFocusListener(this);
        panelRepresentante.getTipoIdRepresentante().addFocusListener(this);
        panelRepresentante.getNumeroIdRepresentante().addFocusListener(this);

        // //
        panelContactos.getNombreContacto1().addFocusListener(this);
        panelContactos.getNombreContacto2().addFocusListener(this);

        panelContactos.getCargoContacto1().addFocusListener(this);
        panelContactos.getCargoContacto2().addFocusListener(this);

        panelContactos.getTelefonoContacto1().addFocusListener(this);
        panelContactos.getTelefonoContacto2().addFocusListener(this);

        panelContactos.getEmailContacto1().addFocusListener(this);
        panelContactos.getEmailContacto2().addFocusListener(this);
    }

    /*
     * VALIDACIONES
     */
    protected void addValidaciones() {
        // Email is the only field given a format check here; the other fields only have the
        // required-flag check in validar.
        email.addValidacion(SbValidaciones.VALIDARMAIL);

    }

    /*
     * DIBUJAR
     */
    protected void dibujar() {
        // df is the bottom inset in pixels and sets the gap between rows.
        int df = 2;

        // se anexa: Etiqueta Nombré de la entidad
        
        constraints.insets = new Insets(10, 0, df, 0);
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        // Column 0 holds the labels, anchored to the right (FIRST_LINE_END); the fields start at
        // column 1 and are anchored to the left.
        constraints.anchor = GridBagConstraints.FIRST_LINE_END;
        add(Lnombre, constraints);
        // Each block sets its own insets before adding, so this reset does not affect the next
        // component.
        constraints.insets = new Insets(0, 0, 0, 0);
        
        // se anexa: Combo Nombre de la entidad
        constraints.insets = new Insets(10, 0, df, 0);
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.gridwidth = 7;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // A fixed preferred width of 600 px, wider than the 450, 400 and 213 px given to the
        // network, address and city fields.
        nombre.setPreferredSize(new Dimension(600, 20));
        add(nombre, constraints);
        constraints.insets = new Insets(0, 0, 0, 0);

        // se anexa: Etiqueta Rede
        constraints.insets = new Insets(0, 0, df, 0);
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.FIRST_LINE_END;
        add(Lredtecno, constraints);
       
        // se anexa: combo Rede
        constraints.insets = new Insets(0, 0, df, 0);
        constraints.gridx = 1;
        constraints.gridy = 1;
        constraints.gridwidth = 4;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        redtecno.setPreferredSize(new Dimension(450, 20));
        add(redtecno, constraints);
        
        constraints.insets = new Insets(0, 0, df, 0);
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.FIRST_LINE_END;
        add(Lciudad, constraints);
        
        // se anexa: Combo Ciudad..
        constraints.insets = new Insets(0, 0, df, 0);
        constraints.gridx = 1;
        constraints.gridy = 2;
        constraints.gridwidth = 2;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        ciudad.setPreferredSize(new Dimension(213, 20));
        add(ciudad, constraints);

        // se anexa: Etiqueta Teléfono..
        constraints.insets = new Insets(0, 0, df, 0);
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.FIRST_LINE_END;
        add(Ltelefono, constraints);
        constraints.insets = new Insets(0, 0, 0, 0);

        // se anexa: Caja texto.. Telefono
        constraints.insets = new Insets(0, 0, df, 0);
        constraints.gridx = 1;
        constraints.gridy = 3;
        constraints.gridwidth = 3;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // telefono keeps its width from the 15 columns set in the constructor, since no preferred
        // size is given here.
        add(telefono, constraints);
        constraints.insets = new Insets(0, 0, 0, 0);

        // se anexa: Etiqueta Emial..
        constraints.insets = new Insets(0, 0, df, 0);
        constraints.gridx = 3;
        constraints.gridy = 3;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.FIRST_LINE_END;
        add(Lemail, constraints);
        constraints.insets = new Insets(0, 0, df, 0);

        // se anexa: Caja texto.. email
        constraints.insets = new Insets(0, 0, df, 0);
        constraints.gridx = 4;
        constraints.gridy = 3;
        constraints.gridwidth = 3;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(email, constraints);
        constraints.insets = new Insets(0, 0, 0, 0);

        // se anexa: Etiqueta direcci{oacute}n
        constraints.insets = new Insets(0, 0, df, 0);
        constraints.gridx = 0;
        constraints.gridy = 4;
        constraints.gridwidth = 2;
        constraints.anchor = GridBagConstraints.FIRST_LINE_END;
        add(Ldireccion, constraints);
        constraints.insets = new Insets(0, 0, 0, 0);

        // se anexa: Caja texto.. direccion
        constraints.insets = new Insets(0, 0, df, 0);
        constraints.gridx = 1;
        constraints.gridy = 4;
        constraints.gridwidth = 4;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        direccion.setPreferredSize(new Dimension(400, 20));
        add(direccion, constraints);
        constraints.insets = new Insets(0, 0, 0, 0);
        
        // fichas
        constraints.insets = new Insets(0, 0, df, 0);
        constraints.gridx = 8;
        constraints.gridy = 5;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;

        constraints.insets = new Insets(0, 0, 0, 0);
        constraints.insets = new Insets(10, 0, df, 0);
        constraints.gridx = 0;
        // Rows 5 to 7 have no components, and GridBagLayout gives empty rows no height, so the
        // tabs sit directly under the address row.
        constraints.gridy = 8;
        constraints.gridwidth = 8;
        constraints.anchor = GridBagConstraints.CENTER;
        // Spanning 8 columns lets the tab area stretch under the whole form.
        add(panelFichas, constraints);
        constraints.insets = new Insets(0, 0, 0, 0);

    }

    /*
     * LIMPIAR & CARGAR
     */
    public void limpiarCargar() {
        // Adds nothing to the inherited behaviour.
        super.limpiarCargar();
      
    }

    /*
     * VALIDAR
     */
    public boolean validar() {
        verificarPropiedadesCampos(ConfiguracionInicial.configuracion);

        // A new record the user has not modified passes without any required-field check, so an
        // untouched blank form is accepted.
        if (!isModificado() && isNuevo())
            return true;

        // Walks the fields from the inherited iteratorCampos, which includes the fields on the
        // sub-panels that have required flags.
        Iterator e = iteratorCampos();
        SbCampo val;
        while (e.hasNext()) {
            val = (SbCampo) e.next();
            // Only an exactly empty string counts as missing, so a value made only of spaces
            // passes; for example an empty address gives "El campo Dirección de la entidad es
            // requerido."
            if (val.isRequerido() && val.getValor().equals("")) {
                JOptionPane.showMessageDialog(null,
                        new StringBuffer("El campo ").append(
                                ((SbCampo) val).getMensaje()).append(
                                " es requerido.\n").
                                toString(),
                        "Alerta",
                        JOptionPane.ERROR_MESSAGE);
                // The tab is chosen from the field's parent component; if that fails with
                // IllegalArgumentException, the catch ignores it and the focus request below still
                // runs.
                try {
                    panelFichas.setSelectedComponent(((JComponent)
                            val).getParent());

                }
                catch (IllegalArgumentException ex) {
                }
                ((JComponent) val).requestFocus();
                // Returns on the first missing field, so each call shows at most one message.
                return false;
            }
        }
        return true;
    }

    /*
     * REGISTROS
     */
    protected SbRegistroHSQLDB getRegistro() {
        // A new record is built on every call, so changes made to it later do not reach the
        // widgets.
        RegistroCentroSenaDB n = new RegistroCentroSenaDB();

        // Integer.valueOf throws NumberFormatException when getActualID returns text that is not a
        // whole number.
        n.centro_id = Integer.valueOf(nombre.getActualID());
        n.ciudad = Integer.valueOf(ciudad.getActualID());
        n.direccion = direccion.getValor();
        n.telefono = telefono.getValor();
        n.email = email.getValor();
        n.red_id = Integer.valueOf(redtecno.getActualID());

        // ////
        n.nombreSubdirector = panelRepresentante.getNombreRepresentante().getValor();
        n.tipoIdSubdirector = Integer.valueOf(panelRepresentante.getTipoIdRepresentante().getActualID());
        n.numeroIdSubdirector = panelRepresentante.getNumeroIdRepresentante().getValor();

        // //
        n.nombreContacto1 = panelContactos.getNombreContacto1().getValor();
        n.nombreContacto2 = panelContactos.getNombreContacto2().getValor();
        n.cargoContacto1 = panelContactos.getCargoContacto1().getValor();
        n.cargoContacto2 = panelContactos.getCargoContacto2().getValor();
        n.telefonoContacto1 = panelContactos.getTelefonoContacto1().getValor();
        n.telefonoContacto2 = panelContactos.getTelefonoContacto2().getValor();
        n.emailContacto1 = panelContactos.getEmailContacto1().getValor();
        n.emailContacto2 = panelContactos.getEmailContacto2().getValor();
        // Carries the id captured by setRegistro, and stays null for a form that was never loaded
        // from a record.
        n.ID = entidadId;

        return n;
    }

    /*
     * SET DEL REGISTRO
     */
    protected void setRegistro(SbRegistroHSQLDB registro) {
        // Passing any other SbRegistroHSQLDB subtype raises ClassCastException at this cast.
        RegistroCentroSenaDB pv = (RegistroCentroSenaDB) registro;

        //IDENTIFICADORES
        nombre.setIndice(pv.centro_id.toString());
        ciudad.setIndice(pv.ciudad.toString());
        direccion.setText(pv.direccion);
        telefono.setText(pv.telefono);
        email.setText(pv.email);
        redtecno.setIndice(pv.red_id.toString());
        // ////
        panelRepresentante.getNombreRepresentante().setText(pv.nombreSubdirector);
        panelRepresentante.getTipoIdRepresentante().setIndice(pv.tipoIdSubdirector.toString());
        panelRepresentante.getNumeroIdRepresentante().setText(pv.numeroIdSubdirector);

        // //
        panelContactos.getNombreContacto1().setText(pv.nombreContacto1);
        panelContactos.getNombreContacto2().setText(pv.nombreContacto2);
        panelContactos.getCargoContacto1().setText(pv.cargoContacto1);
        panelContactos.getCargoContacto2().setText(pv.cargoContacto2);
        panelContactos.getTelefonoContacto1().setText(pv.telefonoContacto1);
        panelContactos.getTelefonoContacto2().setText(pv.telefonoContacto2);
        panelContactos.getEmailContacto1().setText(pv.emailContacto1);
        panelContactos.getEmailContacto2().setText(pv.emailContacto2);
        
        // These ids are kept so that getEntidadId, getCentroId and getRedId, and later
        // compararCentroId, can read what was loaded.
        entidadId = pv.ID;
        this.centroId = pv.centro_id;
        this.redId = pv.red_id;

    }

    public void itemStateChanged(ItemEvent e) {
    }

    public void stateChanged(ChangeEvent e) {
    }

    public void keyPressed(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    public Integer getCentroId() {
        return this.centroId;
    }

    public Integer getRedId() {
        return this.redId;
    }

    public Integer getEntidadId() {
        return this.entidadId;
    }

    /**
     * Returns true only when the centre selected in nombre has the same id as the one stored by
     * setRegistro, and prints which case happened to standard output; with centroId still null the
     * compareTo call throws NullPointerException.
     */
    public boolean compararCentroId() {
        if (this.centroId.compareTo(Integer.valueOf(this.nombre.getActualID())) != 0) {
            System.out.println("LA ENTIDAD HA CAMBIADO *****");
            return false;
        }
        else if (this.centroId.compareTo(Integer.valueOf(this.nombre.getActualID())) == 0) {
        	System.out.println("LA ENTIDAD NO HA CAMBIADO *****");
            return true;
        }
        return false;

    }
    /**
     * Returns the phone text field as the SbCampo for this accessor.
     */
    public SbCampo getComodin() { return this.telefono; }

	public void actionPerformed(ActionEvent arg0) {
	}
}
