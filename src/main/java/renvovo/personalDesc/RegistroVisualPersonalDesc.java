/*
 * A Swing data-entry panel for one training staff member: hosting entity, surnames, given names,
 * country, email and five long free-text sections. The constructor builds and sizes the widgets,
 * fills the entity and country combos, resolves the personnel-type id, registers listeners and the
 * email check, and then lays everything out. setRegistro copies a loaded RegistroPersonalDB into
 * the widgets, and getRegistro builds a new one from them, carrying over the personal id and the
 * personnel type. validar blocks saving while any required field is empty. The "." button opens a
 * value list, built from SQL, of people registered elsewhere and copies their data into five
 * fields.
 */
package renvovo.personalDesc;

import conexion.ConexionHsqldbFD;

import db.ArchivoRegistros;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;
import renvovo.personal.RegistroPersonalDB;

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

public class RegistroVisualPersonalDesc
    extends SbRegistroVisual implements ActionListener, ItemListener {
  /**
   * Placed on screen only when the institution id is not 20; clicking it reaches actionPerformed
   * because the constructor registers this panel as its listener.
   */
  private JButton jbCargarDatos = new JButton(".");
  private SbLabel Lentidad;
  private SbLabel LprimApellido;
  private SbLabel LsegApellido;
  private SbLabel LNombres;
  private SbLabel Lpais;
  private SbLabel Lemail;
  private SbLabel Ltitulos;
  private SbLabel Lexperiencia_Empresa;
  private SbLabel Lexperiencia_docente;
  private SbLabel LhojaVida;
  private SbLabel Lreferencias;
  /**
   * Stays null until setRegistro or setPersonalId assigns it; getRegistro copies it unchanged into
   * the record's ID.
   */
  private Integer personalId;
  /**
   * Resolved once in cargarDatosIniciales and stamped as vinculoProyecto on every record that
   * getRegistro builds.
   */
  private Integer tipo_per;
  private SbComboBox entidad;
  private SbTextField primerApellido;
  private SbTextField segundoApellido;
  private SbTextField nombres;
  private SbComboBox pais;
  private SbTextField email;
  /**
   * Assigned only by setRegistro from the record's description, so it is null before any record
   * has been loaded.
   */
  private String nombreCompleto = null;
  private SbEditorExtendido titulos = null;
  private SbEditorExtendido experriencia_empresarial = null;
  private SbEditorExtendido experiencia_docente = null;
  private SbEditorExtendido hoja_vida = null;
  private SbEditorExtendido referencias = null;
  /**
   * Public and also reachable through getPadre and setPadre; no other method of this class reads
   * it.
   */
  public SbForma padre;
  private GridBagConstraints constraints;

  /**
   * Constructor.
   */
  public RegistroVisualPersonalDesc() {
    // All children are placed by dibujar with the shared constraints object created on the next
    // line.
    setLayout(new GridBagLayout());
    constraints = new GridBagConstraints();
    Lentidad = new SbLabel(
      "Entidad Capacitadora: ");
    LprimApellido = new SbLabel("Primer apellido : ");
    LsegApellido = new SbLabel("Segundo apellido : ");
    LNombres = new SbLabel("Nombres : ");
    Lpais = new SbLabel("País : ");
    Lemail = new SbLabel("Email : ");
    entidad = new SbComboBox();
    // The width of 445 matches the other full-row fields that span eight grid columns in dibujar.
    entidad.setPreferredSize(new Dimension(445, 20));
    entidad.setMensaje("Seleccione la Entidad");
    entidad.setRequerido(true);
    primerApellido = new SbTextField();
    primerApellido.setPreferredSize(new Dimension(150, 20));
    primerApellido.setMensaje("Primer apellido");
    primerApellido.setRequerido(true);
    // Required and maximum-length settings feed the generic checks; validar itself only tests
    // required fields for an empty value.
    primerApellido.setLongitudMaxima(30);
    segundoApellido = new SbTextField();
    segundoApellido.setPreferredSize(new Dimension(150, 20));
    segundoApellido.setMensaje("Segundo apellido");
    segundoApellido.setLongitudMaxima(30);
    nombres = new SbTextField();
    nombres.setPreferredSize(new Dimension(415, 20));
    nombres.setMensaje("Nombres");
    nombres.setRequerido(true);
    nombres.setLongitudMaxima(60);
    pais = new SbComboBox();
    pais.setPreferredSize(new Dimension(150, 20));
    pais.setMensaje("País");
    pais.setRequerido(true);
    email = new SbTextField();
    email.setPreferredSize(new Dimension(445, 20));
    email.setMensaje("Email persona");
    email.setRequerido(true);
    email.setLongitudMaxima(50);
    Ltitulos = new SbLabel("Títulos y Certificaciones : ");
    // The 4 passed here and in the two following calls is SwingConstants.RIGHT, which keeps the
    // two-line HTML label flush with the field column like the other right-anchored labels.
    Lexperiencia_Empresa = new SbLabel(
      "<html><p align=\"right\">Experiencia Empresarial <br> en la temática : </p></html>", 4);
    Lexperiencia_Empresa.setHorizontalAlignment(4);
    Lexperiencia_Empresa.setHorizontalTextPosition(4);
    Lexperiencia_docente = new SbLabel("Experiencia Docente : ");
    LhojaVida = new SbLabel("Abstrac Hoja de Vida : ");
    Lreferencias = new SbLabel(
      "<html><p align=\"right\">Referencias que <br> acrediten idoneidad : </p></html>", 4);
    // Each extended editor receives this panel as its owner and accepts up to 4000 characters.
    titulos = new SbEditorExtendido(this);
    titulos.setPreferredSize(new Dimension(445, 40));
    titulos.setMensaje("Títulos y certificaciones");
    titulos.setLongitudMaxima(4000);
    experriencia_empresarial = new SbEditorExtendido(this);
    experriencia_empresarial.setPreferredSize(new Dimension(445, 35));
    experriencia_empresarial.setMensaje(
        "Experiencia empresarial en la temática");
    experriencia_empresarial.setLongitudMaxima(4000);
    experiencia_docente = new SbEditorExtendido(this);
    experiencia_docente.setPreferredSize(new Dimension(445, 35));
    experiencia_docente.setMensaje("Experiencia Docente");
    experiencia_docente.setLongitudMaxima(4000);
    hoja_vida = new SbEditorExtendido(this);
    hoja_vida.setPreferredSize(new Dimension(445, 35));
    hoja_vida.setMensaje("Abstrac Hoja de Vida");
    hoja_vida.setLongitudMaxima(4000);
    referencias = new SbEditorExtendido(this);
    referencias.setPreferredSize(new Dimension(445, 35));
    referencias.setMensaje("Referencias que acrediten idoneidad");
    referencias.setLongitudMaxima(4000);
    jbCargarDatos.addActionListener(this);
    jbCargarDatos.setPreferredSize(new Dimension(20, 20));
    unico=true;
    // The combos are filled before addListeners runs, so loading their items reaches none of this
    // panel's handlers.
    cargarDatosIniciales();
    addListeners();
    addValidaciones();
    dibujar();
  }

  /**
  * Carga los datos iniciales de los combos y el tipo de personal.
  */
protected void cargarDatosIniciales(){
    // pos names the filter column for the country combo, while valores and campos for the entity
    // combo pair up by position: the current project, the current subproject, rol.entidad joined
    // to ent.id, and rol.PRINCIPAL equal to the quoted literal 'N'.
    Object[] pos = {"INSTITUCION_ID"};
    Object[] valores = {Inicial.getProyectoId(), Inicial.subProyecto.getActualID(), "ent.id", "'N'"};
    Object[] campos = {"proyectoId", "subProyectoId", "rol.entidad", "rol.PRINCIPAL"};
    // Distinct entities from the role and entity tables fill the combo, keyed by the ID column.
    entidad.cargarComboArchivo("pry_roles_entidades rol, pry_entidades ent",
        "DISTINCT  ent.ID,ent.descripcion DESCRIPCION", 
                valores, campos, "ID");
    // Countries are filtered by the institution id, and SIGLA is loaded as an annex column that
    // getRegistro later reads as the country code.
    Object[] val2={Formulario2004.getInstitucionId()};
    Object[] anexos={"SIGLA"};
    pais.cargarComboArchivo("FD_PAISES",val2,pos,anexos);
    // Values that carry single quotes are SQL string literals, so the lookup matches
    // TIPO_DEFINICION 'TIPERPRY' and description 'CAPACITADOR' for this institution.
    Object[] val3 = {Formulario2004.getInstitucionId(), "'TIPERPRY'", "'CAPACITADOR'"};
    Object[] cam3 = {"INSTITUCION_ID", "TIPO_DEFINICION",
                            "DESCRIPCION_VALOR_DEFINICION"};
    // The VALOR_DEFINICION_ID found in FD_VALORES is converted with Integer.valueOf and kept for
    // every saved record.
    tipo_per = Integer.valueOf(MetodosStaticos.nombreRegistroBD(cam3, val3, "VALOR_DEFINICION_ID",
                                 "FD_VALORES"));
}

  /**
   * Metodo que devuelve los personal que ya ingresaron tipo personal en la forma,
   * para evitar ingresar a la forma.
   * @return ArrayList
   */
  private ArrayList noIncluirPersonal() {
    // Collects the tipoPersonal column of every PRY_TIPO_PERSONAL row for the current project and
    // subproject, in result order, and may contain duplicates.
    ArrayList personas = new ArrayList();
    ArchivoRegistros archivo = null;
    Object[] valores = {
                          Inicial.getProyectoId(), Inicial.subProyecto.
                          getActualID()};
    String[] campos = {
                        "proyectoId", "subProyectoId"};
    try {
      ResultSet resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta(
          "PRY_TIPO_PERSONAL", valores, campos);
      while (resultado.next()) {
        personas.add(resultado.getObject("tipoPersonal"));
      }
      resultado.close();
      resultado = null;
      return personas;
    } catch (SQLException e) {
      e.printStackTrace();
      return new ArrayList();
    }
      }
  /**
  *Adicionar las Instrucciones para registrar Eventos en cada Componente
  */
  protected void addListeners() {
    // Each field reports focus changes to this panel; the focus handling itself is inherited from
    // SbRegistroVisual.
    entidad.addFocusListener(this);
    primerApellido.addFocusListener(this);
    segundoApellido.addFocusListener(this);
    nombres.addFocusListener(this);
    pais.addFocusListener(this);
    pais.addItemListener(this);
    email.addFocusListener(this);
    titulos.addFocusListener(this);
    experiencia_docente.addFocusListener(this);
    experriencia_empresarial.addFocusListener(this);
    hoja_vida.addFocusListener(this);
    referencias.addFocusListener(this);
  }

  /**
   * Agregar las validaciones para los campos.
   */
  protected void addValidaciones() {
    // Email is the only field given a format check; the others depend on the required flag and
    // their maximum length.
    email.addValidacion(SbValidaciones.VALIDARMAIL);
  }

  /**
  *Aqui se registran los componentes en el formulario.
  */
  protected void dibujar() {
    // The grid uses columns 0 to 8, with labels in column 0 anchored EAST and fields starting in
    // column 1 anchored WEST. Rows 0, 2 to 5 and 9 to 13 hold components, and GridBagLayout gives
    // zero height to rows that hold nothing.
    JPanel panleNombre = new JPanel();
    panleNombre.setPreferredSize(new Dimension(445,25));
    JPanel panelOficna = new JPanel();
    panelOficna.setLayout(new GridBagLayout());
    panelOficna.setPreferredSize(new Dimension(600, 100));
    Border bordeJPprincipal = BorderFactory.createEtchedBorder(EtchedBorder.
        RAISED);
    panelOficna.setBorder(bordeJPprincipal);
    // Only a 5-pixel bottom gap separates the rows.
    constraints.insets = new Insets(0, 0, 5, 0);
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.EAST;
    add(Lentidad, constraints);
    constraints.gridx = 1;
    constraints.gridy = 0;
    constraints.gridwidth = 8;
    constraints.anchor = GridBagConstraints.WEST;
    add(entidad, constraints);
    constraints.gridx = 0;
    constraints.gridy = 2;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.EAST;
    add(LprimApellido, constraints);
    constraints.gridx = 1;
    constraints.gridy = 2;
    constraints.gridwidth = 3;
    constraints.anchor = GridBagConstraints.WEST;
    add(primerApellido, constraints);
    // A 35-pixel left inset separates the second-surname label from the first-surname field in the
    // same row. It is reset two lines later so the components after it are not indented, and the
    // anchor stays EAST for the second-surname field.
    constraints.insets = new Insets(0, 35, 5, 0);
    constraints.gridx = 4;
    constraints.gridy = 2;
    constraints.gridwidth = 2;
    constraints.anchor = GridBagConstraints.EAST;
    add(LsegApellido, constraints);
    constraints.insets = new Insets(0, 0, 5, 0);
    constraints.gridx = 6;
    constraints.gridy = 2;
    constraints.gridwidth = 3;
    add(segundoApellido, constraints);
    constraints.gridx = 0;
    constraints.gridy = 3;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.EAST;
    add(LNombres, constraints);
    constraints.gridx = 1;
    constraints.gridy = 3;
    constraints.gridwidth = 8;
    constraints.anchor = GridBagConstraints.WEST;
      // For institution 20 the row holds the name field alone, widened to 445 pixels. For any
      // other institution the name field (415 pixels) and the 20-pixel button share a 445-pixel
      // sub-panel.
      if (Formulario2004.getInstitucionId().intValue() != 20) {
        add(panleNombre,constraints);
        panleNombre.add(nombres);
        panleNombre.add(jbCargarDatos);
      } else {
        nombres.setPreferredSize(new Dimension(445, 20));
        add(nombres, constraints);
      }
    constraints.gridx = 0;
    constraints.gridy = 4;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.EAST;
    add(Lpais, constraints);
    constraints.gridx = 1;
    constraints.gridy = 4;
    constraints.gridwidth = 3;
    constraints.anchor = GridBagConstraints.WEST;
    add(pais, constraints);
    constraints.gridx = 0;
    constraints.gridy = 5;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.EAST;
    add(Lemail, constraints);
    constraints.gridx = 1;
    constraints.gridy = 5;
    constraints.gridwidth = 8;
    constraints.anchor = GridBagConstraints.WEST;
    add(email, constraints);
    constraints.gridx = 0;
    constraints.gridy = 8;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.EAST;
    constraints.gridx = 1;
    constraints.gridy = 8;
    constraints.gridwidth = 8;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridx = 0;
    constraints.gridy = 9;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.EAST;
    add(Ltitulos, constraints);
    constraints.gridx = 1;
    constraints.gridy = 9;
    constraints.gridwidth = 8;
    constraints.anchor = GridBagConstraints.WEST;
    add(titulos, constraints);
    constraints.gridx = 0;
    constraints.gridy = 10;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.EAST;
    add(Lexperiencia_Empresa, constraints);
    constraints.gridx = 1;
    constraints.gridy = 10;
    constraints.gridwidth = 8;
    constraints.anchor = GridBagConstraints.WEST;
    add(experriencia_empresarial, constraints);
    constraints.gridx = 0;
    constraints.gridy = 11;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.EAST;
    add(Lexperiencia_docente, constraints);
    constraints.gridx = 1;
    constraints.gridy = 11;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridwidth = 8;
    add(experiencia_docente, constraints);
    constraints.gridx = 0;
    constraints.gridy = 12;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.EAST;
    add(LhojaVida, constraints);
    constraints.gridx = 1;
    constraints.gridy = 12;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridwidth = 8;
    add(hoja_vida, constraints);
    constraints.gridx = 0;
    constraints.gridy = 13;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.EAST;
    add(Lreferencias, constraints);
    constraints.gridx = 1;
    constraints.gridy = 13;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridwidth = 8;
    add(referencias, constraints);
  }

  /**
  *Limpia campos del Formulario.
  */
  public void limpiar(){
    // Clearing is left entirely to SbRegistroVisual; this class adds nothing to it.
    super.limpiar();
  }

  /**
  * Valida los campos en el formulario antes de guardar.
  * @return boolean
  */
  public boolean validar(){
    // A record that is new and has not been modified passes without any checks.
    if (!super.isModificado() && super.isNuevo()) {
      return true;
    }
    // Fields are checked in the order that iteratorCampos returns them. The first required field
    // whose value is exactly the empty string triggers an error dialog, gets the focus and makes
    // the method return false, so a value made only of spaces passes.
    Iterator e = iteratorCampos();
    while (e.hasNext()) {
      SbCampo val = (SbCampo) e.next();
      if (val.isRequerido() && val.getValor().equals("")) {
        JOptionPane.showMessageDialog(null,
                                      "El campo " + val.getMensaje() + " es requerido.\n",
                                      "Alerta", JOptionPane.ERROR_MESSAGE);
        ( (JComponent) val).requestFocus();
        return false;
      }
    }
    return true;
  }

  /**
  * Obtener lo datos del Formulario para Guardar los registros
  * @return SbRegistroHSQLDB
  */
  protected SbRegistroHSQLDB getRegistro() {
    // Builds a new record each call; the two combo ids are parsed to Integer, and personalId and
    // tipo_per are copied in as they are.
    RegistroPersonalDB pp = new RegistroPersonalDB();
    pp.entidad = Integer.valueOf(entidad.getActualID());
    pp.pais = Integer.valueOf(pais.getActualID());
    pp.vinculoProyecto = tipo_per;
    pp.nombres = nombres.getValor();
    pp.primerApellido = primerApellido.getValor();
    pp.segundoApellido = segundoApellido.getValor();
    pp.email = email.getValor();
    pp.ID = personalId;
    // The description is the first surname, a space and the given names, so first surname "A" and
    // names "B" give "A B".
    pp.descripcion = primerApellido.getValor() + " " + nombres.getValor();
    // The country code comes from the SIGLA annex. The annex row is the combo index minus one, so
    // combo index 3 reads annex row 2. An empty country or an empty annex value leaves the code as
    // "".
    if (pais.getValor().compareTo("") != 0) {
      if (pais.getValorAnexoArray(pais.getIndice(pais.getActualID()) - 1, 0)
          .compareTo("") != 0) {
        pp.sigla = pais.getValorAnexoArray(pais.getIndice(pais.getActualID()) -
                                           1, 0);
      } else {
        pp.sigla = "";
      }
    } else {
      pp.sigla = "";
    }
    pp.titulos = titulos.getValor();
    pp.exp_empresarial = experriencia_empresarial.getValor();
    pp.exp_docente = experiencia_docente.getValor();
    pp.hojavida = hoja_vida.getValor();
    pp.referencias = referencias.getValor();
    return pp;
  }

  /**
  * Pasar los datos al Registro.
  * @param registro Registro a cargar en el formulario
  */
  protected void setRegistro(SbRegistroHSQLDB registro) {
    // The cast fails with ClassCastException for any other SbRegistroHSQLDB subtype.
    RegistroPersonalDB pp = (RegistroPersonalDB) registro;
    // Combos are positioned by the id's string form, and text fields and editors receive the
    // stored values.
    entidad.setIndice(pp.entidad.toString());
    pais.setIndice(pp.pais.toString());
    nombres.setText(pp.nombres);
    primerApellido.setText(pp.primerApellido);
    segundoApellido.setText(pp.segundoApellido);
    email.setValor(pp.email);
    // personalId and nombreCompleto are kept so that a later getRegistro writes back the same ID
    // and getNombreCompleto reports the loaded person.
    personalId = pp.ID;
    nombreCompleto = pp.getDescripcion();
    titulos.setValor(pp.titulos);
    experriencia_empresarial.setValor(pp.exp_empresarial);
    experiencia_docente.setValor(pp.exp_docente);
    hoja_vida.setValor(pp.hojavida);
    referencias.setValor(pp.referencias);
  }

  /**
   * Devuelve CombBox entidad.
   * @return SbComboBox
   */
  public SbComboBox getEntidad() {
    return entidad;
  }

  /**
   * Devuelve la persona id.
   * @return Integer
   */
  public Integer getPersonalId() {
    return personalId;
  }

  /**
   * Asigna un valor a la persona Id.
   */
  public void setPersonalId(Integer personalId) {
    this.personalId = personalId;
  }

  /**
   * Devuelve la descripción de la persona cargada en el registro.
   * @return String
   */
  public String getNombreCompleto() {
    return nombreCompleto;
  }

  /**
   * Carga los datos de una persona ya registrada mediante una lista de valores.
   * @param evento ActionEvent
   */
  public void actionPerformed(ActionEvent evento) {
    // Only the load button is handled here, and other sources are ignored.
    if(evento.getSource().equals(jbCargarDatos)){
      // The name field is flagged as modified before the lookup fills it.
      nombres.setModificado(true);
      // The column names in anexos map by position to the fields in sbcampos: nombres to the name
      // field and so on, through email.
      String[] anexos = {
                        "nombres", "primerApellido", "segundoApellido",
                        "pais", "email"};
      SbCampo[] sbcampos = {nombres, primerApellido, segundoApellido, pais,
                          email};
      // With no subproject selected (empty value), the list offers project-level people from other
      // projects, meaning those with a null or non-positive subproject, each labelled with up to
      // 40 characters of the project description. It also offers entity-level people with a null
      // or zero project, labelled "(ENTIDAD)". The ids are joined straight into the SQL text.
      if (Inicial.subProyecto.getValor().compareTo("") == 0) {
        String select = "select p.*, p.descripcion||' - ('|| SUBSTR( pro.descripcion ,0,40)||')' DESCRIPCION1 " +
                        "from pry_entidad_personas p, pry_proyectos pro " +
                        "where NVL(ProyectoID,0)!= " +
                        Inicial.getProyectoId() +
                        " AND NVL(SUBProyectoID,0) <=0 "+
                        "AND pro.ID!=" + Inicial.getProyectoId() +
                        "  and NVL(ProyectoID,0)=pro.id UNION " +
                        "select  *,  DESCRIPCION||' - (ENTIDAD)'  DESCRIPCION1 " +
                         "from pry_entidad_personas   " +
                         "where NVL(ProyectoID,0)=0 "
                         + "ORDER BY SUBPROYECTOID";
        // The value list is opened on the form of this panel's block, with the query, the target
        // fields and the column names.
        new SbCargarDatosLOV(getBloque().getForma(), select, sbcampos, anexos);
      } else {
        // With a subproject selected, the list offers people of this project who belong to other
        // subprojects, each labelled with up to 20 characters of the subproject description, plus
        // entity-level people labelled "(ENTIDAD)". Both lists are ordered by SUBPROYECTOID.
        String select = "select  P.*,  " +
            "P.DESCRIPCION||' - ('|| SUBSTR( S.DESCRIPCION ,0,20)||')'  DESCRIPCION1 " +
            "from pry_entidad_personas P, " +
            "PUBLIC.PRY_SUBPROYECTOS S " +
            "where NVL(P.ProyectoID,0)="+ Inicial.getProyectoId() +
            " AND NVL(P.subProyectoID,0)!= " +
            Inicial.subProyecto.getActualID()+
            " AND S.ID=P.SUBPROYECTOID "+
            "UNION " +
            "select  P.*,  " +
            "P.DESCRIPCION||' - (ENTIDAD)'  DESCRIPCION1 "+
            "from pry_entidad_personas P  " +
            "where NVL(P.ProyectoID,0)=0 "+
            "ORDER BY SUBPROYECTOID";
        new SbCargarDatosLOV(getBloque().getForma(), select, sbcampos, anexos);
      }
    }
  }

/**
 *
 * @param evento ItemEvent
 */
  public void itemStateChanged(ItemEvent evento) {}

  /**
   * Returns whatever setPadre last stored; null until it is called.
   */
  public SbForma getPadre() {
    return padre;
  }

  public void setPadre(SbForma padre){
    this.padre = padre;
  }
}
