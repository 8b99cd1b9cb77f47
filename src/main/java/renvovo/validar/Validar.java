/*
 * Builds a Swing form that checks the current project against the rules of its call and, once the
 * checks pass, posts the project file and optional attachments to a remote server. Pressing
 * Validar clears the error field and runs generarXML, which rewrites errores.xml in
 * RUTAARCHIVOSIMG. Each check helper appends elements to that shared writer, and many of them also
 * set error. A clean run enables the send controls; a failing run turns the report into HTML and
 * opens it in a browser. Project data is read through ConexionHsqldbFD.conexion_2 and call
 * configuration through ConexionHsqldb.conexion, both scoped by Inicial's current project and
 * Formulario2004's institution id. Send URLs come from the database in leerURL, can be overridden
 * from proxy.xml, and salir rewrites that file with the proxy settings on exit.
 */
package renvovo.validar;

import conexion.ConexionHsqldb;
import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import renvovo.ActivaMenus;
import renvovo.Browser.ClientBrowser;
import renvovo.Browser.ClientHttpRequest;
import renvovo.Browser.ClientIPAddress;
import renvovo.Browser.ClientTrans2HTML;
import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;
import renvovo.descripciones.RegistroDescripcionDB;
import renvovo.entidades.RegistroEntidadDB;
import renvovo.nivelocupacional.RegistroNivelocupacionalDB;
import renvovo.proyecto.RegistroProyectoDB;
import renvovo.reporte.Reporte;
import renvovo.subproyectos.RegistroSubProyectoDB;
import renvovo.validarGrupos.ValidarGrupo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.ConnectException;
import java.net.URL;
import java.net.UnknownHostException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ralvoto.SbForma;

import widgets.SbLabel;
import widgets.SbTextField;

/*
 * Formulario de validacion del proyecto y de envio del proyecto y sus archivos adjuntos.
 */
public class Validar extends SbForma implements ChangeListener {

  /**
   * Request object built anew on each send. enviar and enviarArchivoAdjunto set their parameters
   * on it and post it right away, so it never carries parameters from an earlier send.
   */
  private ClientHttpRequest conexion_sigp = null;

  /**
   * The Consultar button delegates to this helper through Convertir.
   */
  ConsultarConvocatoria conv = new ConsultarConvocatoria();

  /**
   * Stream holding the server's reply to the last post. It is read to the end and closed before
   * the reply is shown.
   */
  private InputStream html_retornado = null;

  /**
   * Name of the file sent as the archivo_xml parameter. The File at 90 wraps it, and that file's
   * absolute path is also sent as camino.
   */
  String nombre_archivo = Formulario2004.RUTAARCHIVOSIMG + "formulario.xml";

  File archivo_xml = new File(nombre_archivo);

  private BufferedReader archivoxml = null;

  private JDialog ventanaPresentacion = null;

  public boolean retorno = false;

  /**
   * Group checker called from generarXML when validarGRUPO is ticked. Its boolean result is OR-ed
   * into error.
   */
  public ValidarGrupo validarGr = new ValidarGrupo();

  /**
   * Holds the last byte read from html_retornado in the reply loops of enviar and
   * enviarArchivoAdjunto. The value -1 ends those loops.
   */
  int x;

  /**
   * Tracks the RUBROS_PORCENTAJE wrapper in rubroValidoGlobal: 0 means not yet opened, 1 opened
   * and 2 closed. generarXML resets it, and rubroValidoGlobal resets it again for each rubro it
   * reads, so every failing rubro gets a wrapper of its own.
   */
  private int cabRubros = 0;

  private JButton cancelar = null;

  private JButton envio = null;

  private JButton Consultarenvio = null;

  /**
   * Send targets read by leerURL from FD_INSTITUCIONES. The attachment send derives its own URL
   * from these by text replacement.
   */
  private String urlPrincipal = null;

  private String urlAlterna = null;

  /**
   * Shown in the header text built by sbInit. leerURL must run before that text is built, or the
   * header would show null.
   */
  private String nombreInstitucion = null;

  private JRadioButton JRBurlPrincipal = null;

  private JRadioButton JRBurlAlterna = null;

  /**
   * Validation result shared by the check helpers. actionPerformed sets it false, the helpers set
   * it true as they write most findings, and actionPerformed reads it after generarXML to choose
   * between enabling sending and showing the report. obtfechaconst, NumeroEmpleadosEntidad and
   * validaEntidadPlantaPersonal write elements without setting it.
   */
  private boolean error = false;

  /**
   * Password and confirmation fields. validarContrasena requires them to match, and the password
   * text is sent as clave.
   */
  private JPasswordField contrasena;

  private JPasswordField confirmarCon;

  private JLabel JLcontrasena;

  private JLabel JLconfirmarCon;

  private JButton ejecutar = null;

  private ClientBrowser browser = null;

  /**
   * Proxy host and port fields. They are enabled only while usarServ is ticked, prefilled from
   * proxy.xml in the constructor, and written back to proxy.xml by salir.
   */
  private JFormattedTextField urlProxy;

  private JFormattedTextField portProxy;

  private GridBagConstraints constraint = null;

  /**
   * When ticked, enviar and enviarArchivoAdjunto pass the proxy fields to ClientHttpRequest;
   * otherwise they pass empty strings.
   */
  private JCheckBox usarServ = null;

  /**
   * When ticked, generarXML checks staff CVs remotely through validarEmpleados. sbInit replaces it
   * with a pre-ticked box for institution 20.
   */
  private JCheckBox validarHJ = null;

  /**
   * Created unticked and added to the form only for institution 1, so the group checks in
   * generarXML can be switched on only there.
   */
  private JCheckBox validarGRUPO = null;

  private JLabel JLajuntarArchivo;

  private JButton archivoAdjunto = null;

  private JButton enviarAdjunto = null;

  /**
   * Read-only path display. actionPerformed requires its text to be non-empty before enviarAdjunto
   * runs. The field is public and is not filled anywhere in this class.
   */
  public SbTextField rutaAdjunto = null;

  /**
   * Result of the last XSLT transform in mostrarInformeErrores. It is only logged.
   */
  private boolean rta = false;

  /**
   * Starting values for the matching totals in rubrosConvocatoria (financed, counterpart, cash,
   * in-kind and grand total). They are used when its summary query returns no row. ValidarEquipos
   * declares a local variable with the same name as finan.
   */
  Long finan = new Long(0L);

  Long contra = new Long(0L);

  private JPanel Infoconvocatoria = null;

  private JLabel convocatoria = null;

  /**
   * Remote service URLs: urlCVLAC feeds validarEmpleados, urlGRUPO feeds group validation, and
   * urlADJUNTO is read from proxy.xml. leerURL loads the first two from FD_PARAMETROS, and the
   * constructor may replace them with proxy.xml values.
   */
  private String urlCVLAC = null;

  private String urlGRUPO = null;

  private String urlADJUNTO = null;

  /**
   * Despite their names, porturl keeps the proxy URL text and portprox the proxy port, both taken
   * from proxy.xml. Both are passed to consultarEmpleados in validarEmpleados.
   */
  private String portprox = null;

  private String porturl = null;

  /**
   * Path of the file chosen in the attachment dialog, set by enviarAdjunto.
   */
  private String consulta = null;

  Long contraEspecie = new Long(0L);

  Long contraDinero = new Long(0L);

  Long total = new Long(0L);

  /**
   * Captured once, when the form is built. generarXML formats it as today's date for the entity
   * age check and writes its year as ANO, so a form left open past midnight keeps the earlier day.
   */
  Calendar fecha = Calendar.getInstance();

  /**
   * Set by generarXML from whether PRY_SUBPROYECTOS has rows for the project. When true, the
   * project-level presence checks that test it are skipped and each subproject is checked on its
   * own instead.
   */
  private boolean existsubproyecto = false;

  private JPanel pieDePagina = null;

  private JPanel panelExplorador = null;

  private JPanel panelUproxy = null;

  private JLabel Lurlproxy = null;

  private JLabel Lportproxy = null;

  /**
   * Project grand total and financed total, loaded by obtenerValoresTotalesPry. The percentage
   * rules in rubroValidoGlobal and validarRubrosObligatorios scale these values, so that load must
   * run before those rules. When no row is found, the fields keep their values from the previous
   * validation, or 0.
   */
  private long totalProyecto = 0L;

  private long totalFianciadoProyecto = 0L;

  int totalBeneficiarios = 0;

  /**
   * Attachment dialog created by the Adjuntar Archivo button. enviarAdjunto reads its rutaArchivo
   * and nombreArchivo, so the dialog must have been opened before an attachment is sent.
   */
  archivoAdjunto adjunto = null;

  /**
   * Cache of RubroConfigurado objects by rubro id, filled by getConfigRubro. Nothing in this class
   * clears it, so call configuration changed while the form is open is not seen.
   */
  private HashMap configRubro = new HashMap<>();

  /**
   * Rubro ids whose global percentage check already ran in the current validation. verificarRubros
   * and validarRubrosObligatorios share it so each rubro is judged once, and generarXML clears it
   * at the start of each run.
   */
  private ArrayList flagValidoRubrosGlobal = new ArrayList<>();

  /**
   * Metodo Constructor
   * @param titulo titulo del formulario
   */
  public Validar(String titulo) throws HeadlessException {

    // sbInit runs before proxy.xml is read, so the database URLs from leerURL are already set when
    // the file values below are applied.
    super(titulo);

    sbInit();

    // parametrosIniciales returns the proxy URL, proxy port, CVLAC URL, attachment URL and group
    // URL at indexes 0 to 4, each an empty string when missing.
    String[] configuracion = parametrosIniciales();
    // A non-empty proxy URL fills the field and is also kept in porturl.
    if ((configuracion[0] != null) && (configuracion[0].length() != 0)) {
      urlProxy.setText(configuracion[0]);
      porturl = configuracion[0].toString();
    }
    // The saved port is applied only when the saved URL is non-empty; with an empty URL the port
    // is ignored.
    if ((configuracion[1] != null) && (configuracion[0] == null || configuracion[0].length() != 0)) {
      portProxy.setText(configuracion[1]);
      portprox = configuracion[1].toString();
    }
    // The file's CVLAC URL is used only when leerURL found none in the database. The attachment
    // and group URLs from the file replace any database value whenever they are non-empty.
    if ((configuracion[2] != null) && (configuracion[2].compareTo("") != 0)
          && ((urlCVLAC == null) || (urlCVLAC.compareTo("") == 0))) {
      urlCVLAC = configuracion[2].toString();
    }
    if ((configuracion[3] != null) && (configuracion[3].compareTo("") != 0)) {
      urlADJUNTO = configuracion[3].toString();
    }
    if ((configuracion[4] != null) && (configuracion[4].compareTo("") != 0)) {
      urlGRUPO = configuracion[4].toString();
    }
  }

  /**
   * Permite que se inicialicen las operaciones necesarias al momento de
   * instalar el formulario, se crea un browser y el panel de contenido
   */
  public void sbInit() {

    browser = new ClientBrowser();
    JLcontrasena = new JLabel("Contrase\u00f1a:");
    JLconfirmarCon = new JLabel("Confirmar:");

    contrasena = new JPasswordField(10);
    confirmarCon = new JPasswordField(10);

    convocatoria = new JLabel("Consultar informaci\u00f3n de la convocatoria: ");

    Infoconvocatoria = new JPanel();
    // Null layout: the Consultar button and its label are placed by setBounds further down.
    Infoconvocatoria.setLayout(null);
    Infoconvocatoria.setPreferredSize(new Dimension(200, 40));
    Consultarenvio = new JButton("Consultar");
    cancelar = new JButton("Cancelar");

    ejecutar = new JButton("Validar");
    ejecutar.addActionListener(this);

    envio = new JButton("Enviar");

    envio.setToolTipText("Si el env\u00edo por la URL principal falla, por favor utilice la URL alterna.");

    // Sending, attaching, proxy use and URL choice stay disabled until a clean validation calls
    // habilitarEnvio.
    envio.setEnabled(false);

    JLajuntarArchivo = new JLabel("Adjuntar Un Archivo");
    archivoAdjunto = new JButton("Adjuntar Archivo");
    archivoAdjunto.setEnabled(false);
    rutaAdjunto = new SbTextField(25);
    rutaAdjunto.setEditable(false);
    enviarAdjunto = new JButton("Enviar Adjunto");
    enviarAdjunto.setEnabled(false);

    usarServ = new JCheckBox("Usar servidor proxy.");
    usarServ.setEnabled(false);


    Lurlproxy = new JLabel("URL: ");
    urlProxy = new JFormattedTextField();
    urlProxy.setPreferredSize(new Dimension(60, 20));
    urlProxy.addActionListener(this);

    Lportproxy = new JLabel("Puerto: ");
    portProxy = new JFormattedTextField();
    portProxy.setPreferredSize(new Dimension(40, 20));

    validarHJ = new JCheckBox("Validar hojas de vida.");
    // For institution 20 the checkbox is replaced by a pre-ticked one. The replacement must happen
    // before the change listener is added at 316, or the listener would sit on the discarded box.
    if (Formulario2004.getInstitucionId().intValue() == 20) {
      validarHJ = new JCheckBox("Validar hojas de vida.", true);
    }
    validarGRUPO = new JCheckBox("Validar grupos del proyecto.");


    // These radio buttons have no ButtonGroup; stateChanged keeps them exclusive by hand. The
    // principal URL starts selected.
    JRBurlPrincipal = new JRadioButton("URL principal", true);

    JRBurlAlterna = new JRadioButton("URL alterna");
    JRBurlPrincipal.setEnabled(false);
    JRBurlAlterna.setEnabled(false);
    contrasena.setEnabled(false);
    confirmarCon.setEnabled(false);
    JLcontrasena.setEnabled(false);
    JLconfirmarCon.setEnabled(false);
    cancelar.addActionListener(this);
    envio.addActionListener(this);
    Consultarenvio.addActionListener(this);


    // Every radio and checkbox reports to stateChanged, which separates the proxy box from the URL
    // radios by event source.
    JRBurlPrincipal.addChangeListener(this);
    JRBurlAlterna.addChangeListener(this);

    usarServ.addChangeListener(this);

    validarHJ.addChangeListener(this);
    validarGRUPO.addChangeListener(this);

    archivoAdjunto.addActionListener(this);
    enviarAdjunto.addActionListener(this);




    // Must run before the header text is built, because that text embeds nombreInstitucion and
    // leerURL is what sets it.
    leerURL();

    pieDePagina = new JPanel(new BorderLayout());
    panelExplorador = new JPanel(new GridLayout(2, 2));
    panelUproxy = new JPanel(new BorderLayout());
    urlProxy.setEnabled(false);
    portProxy.setEnabled(false);
    Lportproxy.setEnabled(false);
    Lurlproxy.setEnabled(false);
    JPanel principal = new JPanel(new BorderLayout());
    JPanel boton = new JPanel();
    iniciarPanelExplorador(pieDePagina);
    JPanel panelEnvio = new JPanel();

    JPanel PanelCancelar = new JPanel();
    PanelCancelar.setPreferredSize(new Dimension(120, 100));
    // The Cancelar and Validar panels use null layouts with fixed bounds, so their buttons stay at
    // the given pixel positions.
    PanelCancelar.setLayout(null);
    cancelar.setBounds(5, 50, 100, 25);
    PanelCancelar.add(cancelar);
    JPanel PanelEjecutar = new JPanel();
    PanelEjecutar.setPreferredSize(new Dimension(120, 100));
    PanelEjecutar.setLayout(null);
    ejecutar.setBounds(25, 50, 87, 25);
    PanelEjecutar.add(ejecutar);


    inicializarPanelEnvio(panelEnvio);
    boton.add(PanelEjecutar);
    boton.add(panelEnvio);
    boton.add(PanelCancelar);

    Infoconvocatoria.add(Consultarenvio);
    Consultarenvio.setBounds(305, 1, 105, 25);
    Infoconvocatoria.add(convocatoria);
    convocatoria.setBounds(1, 1, 300, 25);

    pieDePagina.add(boton, "South");

    // The call-information panel with the Consultar button is not shown for institution 20.
    if (Formulario2004.getInstitucionId().intValue() != 20) {
      pieDePagina.add(Infoconvocatoria, "North");
    }

    SbLabel mensaje = new SbLabel();
    String mensajetexto = new String();
    // HTML label text. The project description and the institution name are inserted as they are,
    // without escaping.
    mensajetexto = "<html><body><font size=3><left><font color = #0000FF>"
              + Inicial.getProyectoDescripcion()
              + "<br></font>"
              + "<font color = #000000>Oprima el bot\u00f3n &lt;Validar&gt para validar el proyecto. "
              + "<BR> Oprima el bot\u00f3n &lt;Enviar&gt para enviar el proyecto a </font>"
              + "<font color = #0000FF>" + nombreInstitucion + ".</font>" + "<body></html>";

    mensaje.setText(mensajetexto);

    principal.add(mensaje, "North");

    getPanelContenido().add(principal, "Center");
    getPanelContenido().add(pieDePagina, "South");
    setMensajeEstado("Validaci\u00f3n del proyecto");
    setTitle("Validaci\u00f3n del proyecto");
    setSize(new Dimension(700, 510));
    setResizable(false);
    // The form is shown here, before the constructor applies the proxy.xml values to the proxy
    // fields.
    mostrar();
  }

  /**
   * Lee de la base de datos el nombre de la institucion, las urls de envio
   * (urlPrincipal y urlAlterna) y las urls de CVLAC y de grupos
   * 
   */
  private void leerURL() {

    ResultSet resultado = null;
    ResultSet resultado1 = null;
    ResultSet resultado2 = null;

    // Each query pairs a value array with a column array. Text values, such as the parameter
    // names, are passed already wrapped in single quotes, while the institution id is passed bare.
    Object[] campos = {"INSTITUCION_ID"};
    Object[] valores = {Formulario2004.getInstitucionId()};

    Object[] campos1 = {"INSTITUCION_ID", "PARAMETRO"};
    Object[] valores1 = {Formulario2004.getInstitucionId(), "'URLCVLAC'"};

    Object[] campos2 = {"INSTITUCION_ID", "PARAMETRO"};
    Object[] valores2 = {Formulario2004.getInstitucionId(), "'URLGRUPO'"};

    try {
      // Obtiene las urls que fueron grabadas en la base de datos
      resultado = ConexionHsqldb.conexion.getResultadoConsulta("FD_INSTITUCIONES", valores, campos);

      // Only the first matching row is used, and the name and both URL columns must be non-null
      // because toString is called on them.
      if (resultado.next()) {
        nombreInstitucion = resultado.getObject("NOMBRE_INSTITUCION").toString();
        urlPrincipal = resultado.getObject("URL_PRINCIPAL_FD").toString().trim();
        urlAlterna = resultado.getObject("URL_ALTERNA_FD").toString().trim();
      }
      resultado.close();
      resultado = null;


      resultado1 = ConexionHsqldb.conexion.getResultadoConsulta("FD_PARAMETROS", valores1, campos1);

      if (resultado1.next()) {
        urlCVLAC = resultado1.getObject("VALOR").toString().trim();
      }
      resultado1.close();
      resultado1 = null;


      resultado2 = ConexionHsqldb.conexion.getResultadoConsulta("FD_PARAMETROS", valores2, campos2);

      if (resultado2.next()) {
        urlGRUPO = resultado2.getObject("VALOR").toString().trim();
      }
      resultado2.close();
      resultado2 = null;

    } catch (SQLException e1) {
    }

    // A SQLException in the queries above is dropped, so any field not yet read stays null. Only
    // the alternate URL is checked here; habilitarEnvio also disables its radio button when that
    // URL is empty.
    if ((urlAlterna == null) || (urlAlterna.compareTo("") == 0)) {
      JOptionPane.showMessageDialog(null, "No existe URL alterna. Contacte al administrador del sistema.",
            "Validaci\u00f3n", JOptionPane.ERROR_MESSAGE);
    }
  }



  /**
   * Inicializa el panel de envio, para realizar el envio a las distintas URL
   * 
   * @param panelEnvio
   */
  private void inicializarPanelEnvio(JPanel panelEnvio) {

    // Builds the proxy, URL choice, password and attachment rows into panelEnvio. The order of the
    // add calls below gives their order in the grid.
    JPanel panelContrasena = new JPanel();
    JPanel panelArchivo = new JPanel();
    panelArchivo.setPreferredSize(new Dimension(80, 40));
    JPanel panelRutaArchivo = new JPanel();
    JPanel panelLabelArchivo = new JPanel();
    JPanel panelCheckBox = new JPanel();

    panelExplorador.add(Lurlproxy);
    panelExplorador.add(urlProxy);

    panelExplorador.add(Lportproxy);
    panelExplorador.add(portProxy);
    panelExplorador.setBackground(Color.LIGHT_GRAY);
    panelUproxy.setEnabled(false);
    panelCheckBox.setEnabled(false);

    JPanel CheckBoxcvlac = new JPanel();
    CheckBoxcvlac.add(validarHJ);
    // The group checkbox is added only for institution 1.
    if (Formulario2004.getInstitucionId().intValue() == 1) {
      CheckBoxcvlac.add(validarGRUPO);
    }


    panelLabelArchivo.add(JLajuntarArchivo);
    panelArchivo.add(archivoAdjunto);
    panelArchivo.add(enviarAdjunto);
    panelRutaArchivo.add(rutaAdjunto);

    panelCheckBox.add(usarServ);
    panelUproxy.add(CheckBoxcvlac, "North");

    panelContrasena.setLayout(new GridLayout(2, 2));
    panelContrasena.add(JLcontrasena);
    panelContrasena.add(contrasena);
    panelContrasena.add(JLconfirmarCon);
    panelContrasena.add(confirmarCon);

    // GridLayout with eight rows: the eight panels added below fill a single column, one panel per
    // row.
    panelEnvio.setLayout(new GridLayout(8, 5));
    JPanel panelurls = new JPanel();
    panelurls.add(JRBurlPrincipal);
    panelurls.add(JRBurlAlterna);
    panelurls.add(envio);
    panelEnvio.add(panelUproxy);
    panelEnvio.add(panelurls);
    panelEnvio.add(panelContrasena);


    panelEnvio.add(panelLabelArchivo);
    panelEnvio.add(panelArchivo);
    panelEnvio.add(panelRutaArchivo);
    panelEnvio.add(panelCheckBox);
    panelEnvio.add(panelExplorador);

    panelurls.setBackground(Color.LIGHT_GRAY);
    panelContrasena.setBackground(Color.LIGHT_GRAY);
    panelArchivo.setBackground(Color.LIGHT_GRAY);
    panelUproxy.setEnabled(false);

    panelCheckBox.setEnabled(false);
  }

  /**
   * Inicializa el panel del explorador; actualmente no agrega componentes
   * 
   * @param pieDePagina
   */
  private void iniciarPanelExplorador(JPanel pieDePagina) {}

  /**
   * Metodo que ejecuta la accion correspondiente al evento presionado sobre un componente
   * 
   * @param e
   */

  public void actionPerformed(ActionEvent e) {

    // Wait cursor for the whole handler. It is reset at the end, after any modal dialog opened in
    // between has closed.
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    // Consultar is tested in its own if, outside the else-if chain below.
    if (e.getSource().equals(Consultarenvio)) {

      conv.Convertir();
    }
    // Validation run. error is cleared first because the helpers only ever set it to true;
    // generarXML then rewrites errores.xml.
    if (e.getSource().equals(ejecutar)) {

      error = false;
      generarXML();

      if (!error) {

        // Enabling is one-way: nothing in this class disables the send controls again, so after
        // one clean validation they stay enabled for later runs.
        habilitarEnvio();
        JOptionPane.showMessageDialog(null, "El proyecto fue validado sin errores.", "Validaci\u00f3n",
              JOptionPane.INFORMATION_MESSAGE);

      }
      else {
        // A failing validation shows the HTML report instead of enabling sending.
        mostrarInformeErrores();
      }

    } else if (e.getSource().equals(cancelar)) {
      dispose();
    } else if (e.getSource().equals(envio)) {

      // An IOException from enviar, for example while writing respuesta.html, ends here as an
      // error dialog.
      try {

        enviar();

        int s = 18;
        int a = 115;

      } catch (IOException excepcion) {
        JOptionPane.showMessageDialog(null, "El archivo no pudo ser enviado. Error: " + excepcion, "Error",
              JOptionPane.ERROR_MESSAGE);

        System.out.println("Excepcion " + excepcion);
      }
    }
    // Opening the attach dialog stores it in adjunto, which enviarAdjunto needs later.
    if (e.getSource().equals(archivoAdjunto)) {
      adjunto = new archivoAdjunto("Adjuntar Archivo", this);
    }
    if (e.getSource().equals(enviarAdjunto)) {
      // Sending requires a non-empty path text. The equals(null) part is false for any non-null
      // text, so only the emptiness test decides.
      if ((rutaAdjunto.getText().toString().compareTo("") != 0) && !rutaAdjunto.getText().equals(null)) {

        enviarAdjunto();
      }
      else {
        JOptionPane.showMessageDialog(null, "No se ha seleccionado un archivo para ser enviado. ", "Error",
              JOptionPane.ERROR_MESSAGE);
      }
    }
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  /**
   * Transforms errores.xml with errores.xslt and then opens errores.html in a browser. A failed
   * transform is only logged, and the browser is still pointed at errores.html. An empty command
   * returned by lanzar means the browser could not be started.
   */
  private void mostrarInformeErrores() {

    try {
      // *** lanzar navegador
      ClientBrowser navegador = new ClientBrowser();
      String comando = "";
      try {
        rta = ClientTrans2HTML.transformar(Formulario2004.RUTAARCHIVOSIMG + "errores.xml",
              Formulario2004.RUTAARCHIVOSIMG + "errores.xslt");
      } catch (Exception e) {
        System.out.println("[Validar]-(412)");
        System.out.println(e);
      }
      if (rta) {
        System.out.println("Archivo transformado!!");
      }
      else {
        System.out.println("ERROR!! [Validar]-(419)");
      }
      comando = navegador.lanzar(Formulario2004.RUTAARCHIVOSIMG + "errores.html");

      if (comando.compareTo("") == 0) {
        JOptionPane.showMessageDialog(null,
              "No se pudo lanzar el navegador para ver el reporte de errores.", "Error",
              JOptionPane.ERROR_MESSAGE);
      }
    } catch (IOException e2) {
      JOptionPane.showMessageDialog(null, "Error al lanzar el navegador.", "Error",
            JOptionPane.ERROR_MESSAGE);
    }

  }

  /**
   * Ejecuta la operacion de habilitar los componentes para el envio del documento xml
   * 
   * 
   */
  private void habilitarEnvio() {
    // Called after a clean validation. The alternate URL choice stays disabled when leerURL found
    // no alternate URL.
    envio.setEnabled(true);
    usarServ.setEnabled(true);
    JRBurlPrincipal.setEnabled(true);
    JRBurlAlterna.setEnabled(true);
    contrasena.setEnabled(true);
    confirmarCon.setEnabled(true);
    JLcontrasena.setEnabled(true);
    JLconfirmarCon.setEnabled(true);
    archivoAdjunto.setEnabled(true);
    enviarAdjunto.setEnabled(true);
    if ((urlAlterna == null) || (urlAlterna.trim().length() == 0)) {
      JRBurlAlterna.setEnabled(false);
    }
  }

  /**
   * Permite el envio de los archivos adjuntos al formulario de validacion.
   * 
   * 
   */
  private void enviarAdjunto() {
    // Sends the file picked in the attach dialog, so adjunto must have been created first. A path
    // that no longer exists is ignored without any message, and IOExceptions from the upload are
    // only printed.
    File fis = null;
    consulta = adjunto.rutaArchivo;
    String nombreArchivo = adjunto.nombreArchivo;
    fis = new File(consulta);

    if (fis.exists()) {
      System.out.println("Entro " + nombreArchivo);
      try {
        enviarArchivoAdjunto(fis);
      } catch (IOException e) {

        e.printStackTrace();
      }
    }
  }

  /**
   * Permite el envio de un archivo en la conexion al servidor de sigp
   * 
   * @throws IOException
   */
  private void enviar() throws IOException {

    // validarContrasena returns true when a check fails, after showing its own dialog, so sending
    // goes ahead only when it returns false.
    if (!validarContrasena()) {

      // Both radios can be off, because they have no ButtonGroup and clicking the selected one
      // clears it; that case ends in the message at the bottom.
      String urlEnvio = null;
      // Verifica que se haya seleccionado una url para el envio
      if (JRBurlPrincipal.isSelected() || JRBurlAlterna.isSelected()) {

        if (JRBurlPrincipal.isSelected()) {
          urlEnvio = urlPrincipal;
        }
        else {
          urlEnvio = urlAlterna;
        }
        System.out.println("************" + urlEnvio);
        System.out.println(contrasena.getPassword().toString());
        System.out.println(ClientIPAddress.direccion_ip().toString());
        System.out.println(archivo_xml.getAbsolutePath().toString());
        System.out.println(archivo_xml);
        // generarXMLEnvio runs a Reporte in validar mode and disposes of it before the file
        // parameters below are set.
        generarXMLEnvio();

        try {

          generarHTMLenvio(urlEnvio);

        } catch (IOException i) {
          System.out.println("El archivo no pudo ser enviado. Error I/O 1.[Validar]-(466)");
          JOptionPane.showMessageDialog(null, "El archivo no pudo ser enviado. Error I/O 1.", "Error",
                JOptionPane.ERROR_MESSAGE);
        }

        // Proxy host and port are passed only when usarServ is ticked; otherwise both are empty
        // strings.
        try {
          String proxy = "";
          String port = "";
          if (usarServ.isSelected()) {
            proxy = urlProxy.getText().trim();
            port = portProxy.getText().trim();
          }
          // The connection failures are caught before the general Exception so that each gets its
          // own message. All three catches end the send.
          conexion_sigp = new ClientHttpRequest(urlEnvio, proxy, port);

        } catch (ConnectException te) {
          System.err.println(te);
          JOptionPane.showMessageDialog(null, "La conexi\u00f3n fue rechazada o el tiempo ha expirado.",
                "Error", JOptionPane.ERROR_MESSAGE);
          return;
        } catch (UnknownHostException ce) {
          System.err.println(ce);
          JOptionPane.showMessageDialog(null, "La conexi\u00f3n fue rechazada, host desconocido.", "Error",
                JOptionPane.ERROR_MESSAGE);
          return;
        } catch (Exception ioe) {

          JOptionPane.showMessageDialog(null, "El archivo no pudo ser enviado. Error I/O 2.", "Error",
                JOptionPane.ERROR_MESSAGE);
          ioe.printStackTrace();
          System.err.println(ioe);
          return;
        }

        // Construye la peticion http para enviar el formulario
        conexion_sigp.setParameter("clave", new String(contrasena.getPassword()));
        // clave, set just above, carries the password text. ip_local carries the address from
        // ClientIPAddress, camino the file's absolute path, and archivo_xml the File itself.
        conexion_sigp.setParameter("ip_local", ClientIPAddress.direccion_ip());
        conexion_sigp.setParameter("camino", archivo_xml.getAbsolutePath());
        conexion_sigp.setParameter("archivo_xml", archivo_xml);

        try {

          // post returns the reply stream. Any IOException here is reported as a server-side
          // configuration problem and ends the send.
          html_retornado = conexion_sigp.post();
        } catch (IOException ioe) {
          JOptionPane.showMessageDialog(null, "El archivo no pudo ser enviado a: " + urlEnvio
                + ". Falta configurar DAD en SIGP.", "Error", JOptionPane.ERROR_MESSAGE);
          return;
        }
        String nombre_archivo_retornado = "respuesta.html";

        // SE CREA EL ARCHIVO CON LA RESPUESTA HTML DEL SERVIDOR
        FileWriter f_tmp = new FileWriter(Formulario2004.RUTAARCHIVOSIMG + nombre_archivo_retornado);
        BufferedWriter b_tmp = new BufferedWriter(f_tmp);
        PrintWriter escribir = new PrintWriter(b_tmp);
        // SE ESCRIBE DENTRO DEL ARCHIVO LA RESPUESTA HTML
        String cadena = new String();

        // The reply is read one byte at a time, and each byte is cast to a char. Every byte
        // therefore becomes one character in the range 0 to 255, and multi-byte text encodings are
        // not decoded.
        while ((x = html_retornado.read()) != -1) {
          cadena = cadena + (char) x;
        }
        System.out.println("[Validar]-(529) retorno=" + cadena);
        escribir.print(cadena);
        html_retornado.close();
        // Closing escribir flushes the whole writer chain. verHtml must run after this line so the
        // file it opens is complete.
        escribir.close();
        // SE MUESTRA LA RESPUESTA HTML


        verHtml(Formulario2004.RUTAARCHIVOSIMG + nombre_archivo_retornado);
      } // fin. if ... Verifica que se haya seleccionado una url para el envio
      else {
        JOptionPane.showMessageDialog(null, "Debe seleccionar una URL para el env\u00edo.", "Error",
              JOptionPane.ERROR_MESSAGE);
      }

    }
  }

  private void graficoDeEnvio() {}




	public void verHtml(String nombre_archivo_retornado)
	{
		try {
				VentanaRespuesta v = new VentanaRespuesta(new URL("file:///" + nombre_archivo_retornado));
		} catch (Exception e) {
			System.out.println("Error [Validar]-(546)");
			System.out.println("Error ["+e+"]");
		}

	}

	/**
	 * Returns true when the password is rejected, after showing the reason, and false when it is
	 * accepted. The checks run in this order: both fields filled, both equal, length at most 10
	 * characters, then every character a digit or an ASCII letter.
	 */
	private boolean validarContrasena()
	{
		if (contrasena.getPassword().length == 0 || confirmarCon.getPassword().length == 0)
		{
			JOptionPane.showMessageDialog(null, "Los campos de contraseña son requeridos.\nIngrese estos valores.", "Error", JOptionPane.ERROR_MESSAGE);
			return true;
		}
		else{
			String campoContraseña = new String(contrasena.getPassword());
			String campoConfirmar = new String(confirmarCon.getPassword());

			if (campoContraseña.compareTo(campoConfirmar) != 0)
			{
				JOptionPane.showMessageDialog(null, "Los campos contraseña y confirmar no coinciden, Corrija.", "Error", JOptionPane.ERROR_MESSAGE);
				return true;
			}
			if (contrasena.getPassword().length > 10 || confirmarCon.getPassword().length > 10)
			{
				JOptionPane.showMessageDialog(null, "La contraseña no puede ser superior a 10 caracteres.\nCorrija estos valores.", "Error", JOptionPane.ERROR_MESSAGE);
				return true;
			}
			else{
				// solo se aceptan dígitos y letras ASCII
				int numCar;
				for (int i= 0; i < contrasena.getPassword().length; i++){
					numCar = (int) contrasena.getPassword()[i];
					// A character passes when Character.isDigit accepts it (this includes
					// non-ASCII digits) or when its code is 65 to 90 or 97 to 122. For example,
					// '_' is 95, inside the 91 to 96 gap, so it is rejected; '5' passes as a digit
					// and 'z' (122) passes as a letter.
					if (!Character.isDigit(contrasena.getPassword()[i]) && (numCar < 65 || numCar > 122 || numCar > 90 & numCar < 97)){
						JOptionPane.showMessageDialog(null, "Los caracteres válidos para la contraseña son números o letras únicamente. Corrija.", "Error", JOptionPane.ERROR_MESSAGE);
						return true;
					}
				}

			}


		}

		return false;
	}
	private void generarHTMLenvio(String urlEnvio) throws IOException {
		String campoContraseña = new String(contrasena.getPassword());
	}

	private void copiarDatos(byte[] datos, byte[] escribir) {
		for (int i = 0; i < escribir.length; i++){
			escribir[i] = datos[i];
		}
	}

	/**
	 * Runs a Reporte in validar mode and disposes of it; enviar calls this before it attaches
	 * archivo_xml to the request.
	 */
	private void generarXMLEnvio()
	{
		Reporte r = new Reporte("validar");
		r.generarXML();
		r.dispose();
	}

	/**
	 * Runs every validation for the current project and writes the findings to errores.xml as a
	 * FORMULARIO/PROYECTO document; the error field tells the caller whether anything failed. The
	 * menu codes from ActivaMenus.cargarMenues switch checks off: a check runs only when its code
	 * is absent from that list.
	 */
	public void generarXML()
	{

		// Per-run state is reset here because the form can validate several times. Without
		// clearing the list, rubros judged in an earlier run would skip their global check.
		cabRubros = 0;
		flagValidoRubrosGlobal.clear();
		BufferedWriter aux = null;

		String key = null;
		Iterator i=null;

		Inicial.getProyectoId();
		String subproyectoId = Inicial.subProyecto.getActualID();
		Integer entidadId=null;
		String tipoFinanciacion=null;
		String convocatoriaId=null;
		int vigencia = 0;
		int intvigenciarol = 0;
		String entejecid="";
		String fechaconst=null;
		String fechaact=null;
	  	String mes = null;
		String dia = null;


		RegistroProyectoDB auxi = null;
		ArrayList validaciones = new ArrayList();

		auxi = Inicial.getProyectoActual();
		try
		{
			// errores.xml is recreated on each run. The stylesheet instruction names errores.xslt,
			// the same stylesheet mostrarInformeErrores applies.
			aux = new BufferedWriter( new OutputStreamWriter( new FileOutputStream(Formulario2004.RUTAARCHIVOSIMG+"errores.xml"), "ISO-8859-1" ));
			aux.write("<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>\n");
			aux.write("<?xml-stylesheet type=\"text/xsl\" href=\"errores.xslt\"?>\n");
			aux.write("\t <FORMULARIO xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n");
			aux.write("\t   <PROYECTO>\n");
			// The title goes inside CDATA, so markup characters in the project description do not
			// break the document.
			aux.write("\t   <TITULO><![CDATA["+auxi.getDescripcion()+"]]></TITULO>\n");
		}
		catch (IOException e1) {e1.printStackTrace();}

		try {

			// Required-field checks come first. After them comes the per-entity contribution
			// check, which runs for institution 2 only when the call's CHEQUEA_APORTE_SENA flag is
			// "S".
			camposRequeridos(aux);
			if ( Integer.parseInt(Formulario2004.getInstitucionId().toString())== 2) {
				String chequeaAporte="";
				chequeaAporte = getAporteEntidad(auxi.convocatoria.toString());
				if (chequeaAporte.compareTo("S") == 0){
					aporteSenaSegunda(aux);
				}
			}
		// Age check of the project's entity, skipped for institution 1. It runs only when
		// obtfechaconst returns a date and the age field is not hidden for the call; obtfechaconst
		// itself writes a finding when the date is missing.
		if (auxi.entidad != null && Integer.parseInt(Formulario2004.getInstitucionId().toString()) != 1)
		{
			entejecid = auxi.entidad.toString();
			fechaconst = obtfechaconst("PRY_ENTIDADES",entejecid,aux);
			if (fechaconst != null && fechaconst.compareTo("") != 0 && !MetodosStaticos.esCampoOculto("C.010.350")) {
				String vigenciaEntidad = "";
				vigenciaEntidad = getVigenciaEntidad(auxi.convocatoria.toString());
				System.out.println("vigenciaEntidad :"+vigenciaEntidad);
				// ANOS_ANTIGUEDAD defaults to "0", which any foundation date not after today
				// satisfies.
				Integer antiguedad = Integer.valueOf(vigenciaEntidad);
				// fecha actual en formato dd/mm/aaaa
				int mesv=fecha.get(Calendar.MONTH);
				mesv=mesv+1;
				int diav=fecha.get(Calendar.DATE);
				if (mesv < 10) {
					mes = "0"+mesv;
				}
				else{
					mes = mesv+"";
				}
				if (diav < 10) {
					dia = "0"+diav;
				}
				else{
					dia = diav+"";
				}
				fechaact = (new StringBuffer(String.valueOf(dia))).append("/").append(mes).append("/").append(fecha.get(Calendar.YEAR)).toString();
				System.out.println(fechaact);
				if (CompararFechas(fechaconst, fechaact, antiguedad.intValue())){
					System.out.println("Cumple con la condición");
				}
				else{
					// Institution 2 names the entity as promotora in the message; all other
					// institutions name it as ejecutora.
					aux.write("\t       <ANTIGUEDAD>\n");
					if ( Integer.parseInt(Formulario2004.getInstitucionId().toString())== 2) {
						aux.write("\t\t       <ERROR>LA ENTIDAD PROMOTORA NO TIENE POR LO MENOS "+antiguedad+" AÑOS DE ANTIGUEDAD</ERROR>\n");
					}
					else{
						aux.write("\t\t       <ERROR>LA ENTIDAD EJECUTORA NO TIENE POR LO MENOS "+antiguedad+" AÑOS DE ANTIGUEDAD</ERROR>\n");
					}
					aux.write("\t\t   </ANTIGUEDAD>\n");
					error = true;
					System.out.println("no cumple con la condicion");
				}
				
			}
		}

		// Menu codes disabled for this call. Below, indexOf == -1 means the check tied to that
		// code is active.
		validaciones = ActivaMenus.cargarMenues(auxi.convocatoria.toString());

		// With subprojects present, the project-level presence checks that test existsubproyecto
		// are skipped, and erroresSubProyecto checks each subproject instead.
		existsubproyecto=existeRegistro("PRY_SUBPROYECTOS");

		if(validaciones.indexOf("160") == -1)
		{
			// Writes PLANTA_PERSONAL and NUMERO_EMPLEADOS elements without setting error, so these
			// findings alone do not block sending.
			validaEntidadPlantaPersonal("PRY_NIVEL_OCUPACIONAL",aux);
		}

		if(validaciones.indexOf("610") == -1)
		{
			// The subproject id "-1" selects the rows that belong to the project itself rather
			// than to one of its subprojects.
			if(existeRegistro("PRY_TIPO_PERSONAL", "-1") == false && existsubproyecto==false){
				String errorMensaje = "NO EXISTEN REGISTROS DE TIPO DE PERSONAL";
				// Institution 20 gets its own wording for the same finding.
				if (Formulario2004.getInstitucionId().intValue() == 20){
					errorMensaje = "NO EXISTEN REGISTROS DE RECURSO HUMANO";
				}
				aux.write("\t       <PERSONAL>\n");
				aux.write("\t\t       <ERROR>"+errorMensaje+"</ERROR>\n");
				aux.write("\t\t   </PERSONAL>\n");
				error = true;
			}
		}

		if(validaciones.indexOf("290") == -1)
		{
			if(existeRegistro("PRY_PALABRAS_CLAVES") == false)
			{
				aux.write("\t       <PALABRAS_CLAVES>\n");
				aux.write("\t           <ERROR>NO EXISTEN REGISTROS DE PALABRAS CLAVES</ERROR>\n");
				aux.write("\t       </PALABRAS_CLAVES>\n");
				error = true;
			}
		}

		if(validaciones.indexOf("830") == -1)
		{
			if(existeRegistro("PRY_COBERTURAS", "-1") == false && existsubproyecto==false){
				String errorMensaje = "NO EXISTEN REGISTROS DE COBERTURA";
				if (Formulario2004.getInstitucionId().intValue() == 20){
					errorMensaje = "NO EXISTEN REGISTROS DE LUGARES DE EJECUCIÓN";
				}
				aux.write("\t       <REGIONES_IMPACTO>\n");
				aux.write("\t\t       <ERROR>"+errorMensaje+"</ERROR>\n");
				aux.write("\t       </REGIONES_IMPACTO>\n");
				error = true;
			}
		}

		if(validaciones.indexOf("230") == -1)
		{
			if(existeRegistro("PRY_DESCRIPCIONES", "-1") == false){
				aux.write("\t       <DESCRIPCIONES>\n");
				aux.write("\t           <ERROR>NO EXISTEN REGISTROS DE DESCRIPCIONES</ERROR>\n");
				aux.write("\t       </DESCRIPCIONES>\n");
				error = true;
			}
		}

		if(Integer.parseInt(Formulario2004.getInstitucionId().toString()) == 20)
		{
			if(validaciones.indexOf("190") == -1)
			{
				// Program descriptions are looked up with proyectoid -1 and the current program id
				// as subproyectoid.
				if(existeRegistroDescPrograma("PRY_DESCRIPCIONES", Inicial.getProgramaActualID().toString()) == false){
					aux.write("\t       <DESCRIPCIONES_PROGRAMA>\n");
					aux.write("\t           <ERROR>NO EXISTEN REGISTROS DE DESCRIPCIONES EN EL PROGRAMA</ERROR>\n");
					aux.write("\t       </DESCRIPCIONES_PROGRAMA>\n");
					error = true;
				}
			}
		}

		// The schedule check follows the same pattern: only project-level rows count, and it is
		// skipped when subprojects exist.
		if(validaciones.indexOf("300") == -1)
		{
			if(existeRegistro("PRY_CRONOGRAMAS", "-1") == false && existsubproyecto==false){
				aux.write("\t       <CRONOGRAMA>\n");
				aux.write("\t\t       <ERROR>NO EXISTEN REGISTROS DE CRONOGRAMA</ERROR>\n");
				aux.write("\t       </CRONOGRAMA>\n");
				error = true;
			}
		}

		if(Integer.parseInt(Formulario2004.getInstitucionId().toString()) == 20)
		{
			if(validaciones.indexOf("390") == -1)
			{
				if(existeRegistro("PRY_OBJETIVOS_ESPECIFICOS", "-1") == false){
					aux.write("\t       <OBJETIVOS_ESPECIFICOS>\n");
					aux.write("\t\t       <ERROR>NO EXISTEN OBJETIVOS ESPECÍFICOS</ERROR>\n");
					aux.write("\t       </OBJETIVOS_ESPECIFICOS>\n");
					error = true;
				}
			}
		}

		if(Integer.parseInt(Formulario2004.getInstitucionId().toString()) == 20)
		{
			if(validaciones.indexOf("235") == -1)
			{
				// Counts the project's bibliographic sources whose consultada column is 'S'.
				if(existeRegistroFuentes("PRY_FUENTESMADR", "'S'") == false){
					aux.write("\t       <FUENTES_BIBLIOGRAFICAS>\n");
					aux.write("\t\t       <ERROR>NO EXISTEN FUENTES BIBLIOGRAFICAS</ERROR>\n");
					aux.write("\t       </FUENTES_BIBLIOGRAFICAS>\n");
					error = true;
				}
			}
		}

		if(Integer.parseInt(Formulario2004.getInstitucionId().toString()) == 20)
		{
			if(validaciones.indexOf("391") == -1)
			{
				if(existeRegistro("PRY_RESULTADOS_ESPERADOS", "-1") == false){
					aux.write("\t       <RESULTADOS_ESPERADOS>\n");
					aux.write("\t\t       <ERROR>NO EXISTEN RESULTADOS ESPERADOS</ERROR>\n");
					aux.write("\t       </RESULTADOS_ESPERADOS>\n");
					error = true;
				}
			}
		}

		if(validaciones.indexOf("815") == -1)
		{
			if(existeRegistroEfectosMAB("PRY_EFECTOS_AMB") == false){
				aux.write("\t       <EFECTOS_AMBIENTALES>\n");
				aux.write("\t\t       <ERROR>NO EXISTEN EFECTOS AMBIENTALES</ERROR>\n");
				aux.write("\t       </EFECTOS_AMBIENTALES>\n");
				error = true;
			}
		}

			// This entity-role check has no menu code; it runs whenever the project has no
			// subprojects.
			if(!existeRegistro("PRY_ROLES_ENTIDADES", "-1") && existsubproyecto==false) {
				aux.write("\t       <ENTIDADES>\n");
				aux.write("\t\t       <ENTIDAD>\n");
				aux.write("\t\t           <ERROR>NO EXISTEN REGISTROS DE ROLES ENTIDADES</ERROR>\n");
				aux.write("\t\t       </ENTIDAD>\n");
				aux.write("        </ENTIDADES>\n");
				error=true;
			}

		if(validaciones.indexOf("620") == -1)
		{
			if(!existeRegistro("PRY_PERSONAL", "-1") && existsubproyecto==false){
				aux.write("        <INVESTIGADORES>\n");
				aux.write("\t\t       <ERROR>NO EXISTEN REGISTROS DE PERSONAL</ERROR>\n");
				aux.write("        </INVESTIGADORES>\n");
				error = true;
			}
		}

		if(validaciones.indexOf("810") == -1)
		{
			// Results count as missing only when none of the three result tables has project-level
			// rows.
			if((!existeRegistro("PRY_RESUL_FORMACIONES", "-1")) &&
			   (!existeRegistro("PRY_RESUL_PUBLICACIONES", "-1")) &&
			   (!existeRegistro("PRY_RESUL_PATENTES", "-1"))  && existsubproyecto==false){
				aux.write("        <RESULTADOS>\n");
				aux.write("\t\t       <ERROR>NO EXISTEN REGISTROS DE RESULTADOS</ERROR>\n");
				aux.write("        </RESULTADOS>\n");
				error = true;
			}
		}

		if(validaciones.indexOf("820") == -1)
		{
			if(!existeRegistro("PRY_IMPACTOS", "-1") && existsubproyecto==false){
				aux.write("        <IMPACTO>\n");
				aux.write("\t\t       <ERROR>NO EXISTEN REGISTROS DE IMPACTOS Y/O EFECTOS ESPERADOS</ERROR>\n");
				aux.write("        </IMPACTO>\n");
				error = true;
			}
		}

		if(validaciones.indexOf("700") == -1)
		{
			if(!existeRegistro("PRY_RUBROS", "-1") && existsubproyecto==false) {
				aux.write("             <PRESUPUESTO>\n");
				aux.write("               <ERROR>NO EXISTEN REGISTROS DE PRESUPUESTO</ERROR>\n");
				aux.write("             </PRESUPUESTO>\n");
				error = true;
			}
		}

		// Institution 4 needs at least two project-level entity roles with Principal 'S' and
		// Presupuesto 'N'.
		if( Integer.parseInt(Formulario2004.getInstitucionId().toString()) == 4) {
			if(validaciones.indexOf("265") == -1)
			{
				if(existenDosRegistros("PRY_ROLES_ENTIDADES") == false){
					aux.write("\t       <ENTIDADES>\n");
					aux.write("\t\t       <ENTIDAD>\n");
					aux.write("\t\t           <ERROR>NO EXISTEN POR LO MENOS 2 ENTIDADES BENEFICIARIAS ASOCIADAS AL PROYECTO</ERROR>\n");
					aux.write("\t\t       </ENTIDAD>\n");
					aux.write("        </ENTIDADES>\n");
					error = true;
				}
			}
		}
		
		if (Integer.parseInt(Formulario2004.getInstitucionId().toString()) == 20){
			if (verificarCodigoPrograma("PRY_PROYECTOS","PRY_PROGRAMAS",aux))
			{
				error = true;
			}
		}

			// Runs for every institution. It writes its own RESCURSO_HUMANO element and returns
			// true, so error is set here.
			if (verificarCantidadTipoPersonal("PRY_PERSONAL","PRY_TIPO_PERSONAL",aux)){
				error = true;
			}

			if(validaciones.indexOf("715") == -1)
			{
				// ValidarEquipos returns false at the first budget row whose quantity times unit
				// cost differs from the sum of its funded parts.
				if (!ValidarEquipos()){
					aux.write("             <PRESUPUESTO>\n");
					aux.write("               <ERROR>VERIFIQUE LOS RUBROS EN DONDE SE SOLICITA CANTIDAD Y COSTO UNITARIO, PORQUE LOS TOTALES NO COINCIDEN </ERROR>\n");
					aux.write("             </PRESUPUESTO>\n");
					error = true;
				}

			}

		String financiacion = null;
		Integer dependencia = null;

		RegistroProyectoDB actual = Inicial.getProyectoActual();

		financiacion = actual.financiacion;
		dependencia = actual.programa;

		// Description configuration is matched by institution, quoted financing type, the
		// project's program as dependencia_id, and 'N' for project-level descriptions;
		// detalleErroresSub uses 'S' for subprojects.
		Object[] campos = { "institucion_id", "tipo_financiacion", "dependencia_id","subproyecto" };
		Object[] valores = { Formulario2004.getInstitucionId(), "'" + financiacion + "'", dependencia, "'N'" };

		if(validaciones.indexOf("230") == -1)
		{
			// Reached only when some description exists, because the case with no descriptions at
			// all was already written above.
			if(existeRegistro("PRY_DESCRIPCIONES", "-1") == true && validarDescripciones(campos, valores, aux, "-1") == false)
			{
				try
				{
					aux.write("\t       <DESCRIPCIONES>\n");
					aux.write("\t           <ERROR>FALTA INGRESAR DESCRIPCIONES AL PROYECTO</ERROR>\n");
					aux.write("\t       </DESCRIPCIONES>\n");
					error = true;
				}
				catch (IOException e1) {e1.printStackTrace();}
			}
		}



		// Loads totalProyecto and totalFianciadoProyecto, which the percentage checks below depend
		// on, so this call must stay before them.
		obtenerValoresTotalesPry();

		// Project without subprojects: totals by year, month, role-month and cash flow, each gated
		// by its menu code, then coverage, mandatory rubros and per-rubro rules.
		if(existsubproyecto==false){
			RegistroProyectoDB pry=Inicial.getProyectoActual();
			ArrayList  menus = Inicial.cargarMenues(pry.convocatoria.toString());
			// These menu codes come from Inicial.cargarMenues for the call; a code present in the
			// list skips the matching totals check.
			if (menus.indexOf("760")==-1){
				verificatotalanos(aux, subproyectoId);
			}
			if (menus.indexOf("770")==-1){
				verificatotalMes(aux, subproyectoId);
			}
			if (menus.indexOf("780")==-1){
				verificatotalRolMes(aux, subproyectoId);
			}

			if (menus.indexOf("775")==-1){
				verificatotalFlujoCaja(aux, subproyectoId);
			}

			// The coverage check here uses project-level rows only (subproject "-1").
			verificarCobertura(aux, "-1");
			ArrayList rubrosOblig=obtenerRubrosObligatorios(pry.convocatoria);
			// validarRubrosObligatorios runs before verificarRubros and marks its rubros in
			// flagValidoRubrosGlobal. verificarRubros therefore skips rubroValidoGlobal for them,
			// so mandatory rubros get only the project-percentage test.
			validarRubrosObligatorios(flagValidoRubrosGlobal,rubrosOblig, aux);
			verificarRubros(aux, "-1" );
		}
		// The call-wide percentages and the maximum financed amount are checked in both branches.
		rubrosConvocatoria(aux, "-1" );
		// CV lookups go to a remote service; they run only when the box is ticked and the staff
		// menu code is not disabled.
		if(validarHJ.isSelected()){
			if(validaciones.indexOf("620") == -1 ){
				validarEmpleados(aux, "-1" );
			}
		}

		if(validarGRUPO.isSelected()){
				// The |= keeps an earlier failure even when the group validation itself succeeds.
				error |= validarGr.gruposValidacion(aux,"-1",urlGRUPO);
		}

		// With subprojects, the year, month and role-month totals run without the cash-flow check.
		// The mandatory rubros and the per-subproject findings follow.
		if(existsubproyecto==true){
			RegistroProyectoDB pry=Inicial.getProyectoActual();
			ArrayList  menus = Inicial.cargarMenues(pry.convocatoria.toString());

				if (menus.indexOf("760")==-1){

					verificatotalanos(aux, subproyectoId);
				}
				if (menus.indexOf("770")==-1){
					verificatotalMes(aux, subproyectoId);
				}
				if (menus.indexOf("780")==-1){
					verificatotalRolMes(aux, subproyectoId);
				}
				verificarActividadBeneficiarios("PRY_BENEFICIARIOS",aux);
				ArrayList rubrosOblig=obtenerRubrosObligatorios(pry.convocatoria);
				validarRubrosObligatorios(flagValidoRubrosGlobal,rubrosOblig, aux);

			erroresSubProyecto(aux);
		}

		}
		catch (IOException e) {e.printStackTrace();}
		// The closing tags and the current year are written outside the main try, so they follow
		// whatever was written before any failure.
		try {
			aux.write("\t   </PROYECTO>\n");

			aux.write("\t<ANO>"+fecha.get(Calendar.YEAR)+"</ANO>\n");

			aux.write("\t </FORMULARIO>\n");
		}
		catch (IOException e3) {e3.printStackTrace();
			System.out.println("Error [Validar]-(811)");
			System.out.println("El valor de error: "+error);}
			try
			{
				aux.close();
			}
			catch (IOException e2) {e2.printStackTrace();
				System.out.println("Error [Validar]-(820)");
				System.out.println("El valor de error: "+error);}
	}





	/**
	 * For each FD_RUBROS entry with cuadro "20" in the project's call, every PRY_RUBROS row of
	 * that detail must satisfy cantidad1 × costounitario1 = FINANCIADO + CONTRAPARTIDACOMPRA +
	 * CONTRAPARTIDAPROPIO, with missing values taken as 0. For example, 3 × 1000 = 3000 matches
	 * 2000 + 500 + 500. Returns false at the first mismatch and true otherwise, including after a
	 * database exception.
	 */
	private boolean ValidarEquipos() {
		//Validando coincidencia en el  cálculo del total y la contrapartida
		ResultSet ResultadoFD= null;
		Object[] campos1={"institucion_ID","cuadro","convocatoria_id"};
		Object[] valores1={Formulario2004.getInstitucionId(),"20",Inicial.getProyectoActual().convocatoria};
		try {
			ResultadoFD = ConexionHsqldb.conexion.getResultadoConsultaCampos("CUADRO_PRESUPUESTO_ID","FD_RUBROS",valores1,campos1);
			while (ResultadoFD.next()){
				if (ResultadoFD.getObject("CUADRO_PRESUPUESTO_ID")!=null&&ResultadoFD.getObject("CUADRO_PRESUPUESTO_ID").toString().compareTo("")!=0){
					String presuid="";
					presuid = ResultadoFD.getObject("CUADRO_PRESUPUESTO_ID").toString();
					ResultSet ResultadoRub= null;
					// The detail id and the project id are concatenated directly into the SQL
					// text.
					ResultadoRub = ConexionHsqldbFD.conexion_2.getResultadoConsultaSentencia(new StringBuffer("SELECT * FROM PRY_RUBROS WHERE DETALLEPRESUPUESTOID = ").append(presuid).append(" AND PROYECTOID= ").append(Inicial.getProyectoId()).toString());

					while (ResultadoRub.next()) {
						long cant=0,cu=0,total_desc=0,dine=0,finan=0,espe=0,total_regi=0;
						if (ResultadoRub.getObject("cantidad1")!=null&&ResultadoRub.getObject("cantidad1").toString().compareTo("")!=0 )
							cant=Long.parseLong(ResultadoRub.getObject("cantidad1").toString());
						if (ResultadoRub.getObject("costounitario1")!=null&&ResultadoRub.getObject("costounitario1").toString().compareTo("")!=0 )
							cu=Long.parseLong(ResultadoRub.getObject("costounitario1").toString());
						total_desc=cant*cu;
						if(ResultadoRub.getObject("FINANCIADO")!= null && ResultadoRub.getObject("FINANCIADO").toString().compareTo("")!=0)
							finan= Long.parseLong(ResultadoRub.getObject("FINANCIADO").toString());
						if(ResultadoRub.getObject("CONTRAPARTIDACOMPRA")!= null && ResultadoRub.getObject("CONTRAPARTIDACOMPRA").toString().compareTo("")!=0)
							dine= Long.parseLong(ResultadoRub.getObject("CONTRAPARTIDACOMPRA").toString());
						if(ResultadoRub.getObject("CONTRAPARTIDAPROPIO")!= null && ResultadoRub.getObject("CONTRAPARTIDAPROPIO").toString().compareTo("")!=0)
							espe= Long.parseLong(ResultadoRub.getObject("CONTRAPARTIDAPROPIO").toString());
						total_regi=dine+finan+espe;
						// One mismatching row ends the whole check; both open result sets are
						// closed before returning.
						if (total_desc!=total_regi){
							ResultadoRub.close();
							ResultadoRub = null;
							ResultadoFD.close();
							ResultadoFD= null;
							return false;
						}
					}
					ResultadoRub.close();
					ResultadoRub= null;
				}
			}
		ResultadoFD.close();
		ResultadoFD= null;
		return true;
	} catch (ConexionHsqldbException e) {
		e.printStackTrace();
	} catch (SQLException e) {
		e.printStackTrace();
	}

	return true;
}

/**
 * Counts project-level roles with Principal 'S' and Presupuesto 'N' and returns true when there
 * are two or more.
 */
private boolean existenDosRegistros(String archivrolentidad){
	int nRegistros=0;
	Object [] vls={Inicial.getProyectoId(),"-1","'S'","'N'"};
	Object [] cps={"proyectoId","subProyectoId","Principal","Presupuesto"};
	nRegistros= ConexionHsqldbFD.conexion_2.getNumeroRegistros( archivrolentidad,vls, cps);
	if(nRegistros>=2)
		return true;

	return false;
}


/**
 * Runs only when the project row has a PROGRAMA_MADR_ID. It looks up that program and writes
 * CODIGO_MADR when the program's code is null or empty, returning true so the caller sets error.
 * Returns false when the project has no program id or the code is present.
 */
private boolean verificarCodigoPrograma(String tablaProyecto, String tablaPrograma, BufferedWriter aux){
	ResultSet resultado=null;
	ResultSet resultado1=null;
	String codigoMadrPro=null;
	String codigoMadr=null;
	try {
		Object campos[]={"ID"};
		Object valores[]={Inicial.getProyectoId()};
		resultado= ConexionHsqldbFD.conexion_2.getResultadoConsulta(tablaProyecto, valores, campos);
		if(resultado.next()&& resultado.getObject("PROGRAMA_MADR_ID") != null){
			codigoMadrPro= resultado.getObject("PROGRAMA_MADR_ID").toString();
			System.out.println(new StringBuffer("CODIGO MADR ").append(codigoMadrPro).toString());

			Object campos1[]={"ID"};
			Object valores1[]={codigoMadrPro};

			resultado1= ConexionHsqldbFD.conexion_2.getResultadoConsulta(tablaPrograma, valores1, campos1);
			resultado1.next();
			codigoMadr= resultado1.getObject("CODIGO_MADR") == null ? null : resultado1.getObject("CODIGO_MADR").toString();

			if(codigoMadr==null||codigoMadr.compareTo("")==0)
			{
				try{
					System.out.println("Entro try del eslse ");
					aux.write("\t\t     <CODIGO_MADR>\n");
					aux.write("\t\t     \t<ERROR>EL C\u00d3DIGO DEL PROGRAMA SE ENCUENTRA VAC\u00cdO </ERROR>\n");
					aux.write("\t\t     </CODIGO_MADR>\n");
					return true;
				} catch (IOException e) {

					e.printStackTrace();
				}
			}
			resultado1.close();
			resultado1= null;

		}
		resultado.close();
		resultado= null;

	} catch (SQLException e) {

		e.printStackTrace();
	}
	return false;

}



private void verificarHoras(String tablaProyecto, String tablaSubproyecto, BufferedWriter aux){
	ResultSet resultado=null;
	ResultSet resultado1=null;
	String totalHorasProyecto=null;
	String totalHorasSubproyecto=null;
	try {
		Object campos[]={"ID"};
		Object valores[]={Inicial.getProyectoId()};

		Object campos1[]={"PROYECTOID"};
		Object valores1[]={Inicial.getProyectoId()};

		resultado= ConexionHsqldbFD.conexion_2.getResultadoConsulta(tablaProyecto, valores, campos);
		resultado1= ConexionHsqldbFD.conexion_2.getResultadoConsulta(tablaSubproyecto, "sum(CAST(total AS NUMERIC)) HORAS", valores1, campos1, null);
		if(resultado.next() && resultado1.next()){
			totalHorasProyecto= resultado.getObject("DURACIONHORAS") == null ? null : resultado.getObject("DURACIONHORAS").toString();
			System.out.println(new StringBuffer("totalHorasProyecto ").append(totalHorasProyecto).toString());
			totalHorasSubproyecto= resultado1.getObject("HORAS") == null ? null : resultado1.getObject("HORAS").toString();
			if(	totalHorasProyecto!=null && totalHorasProyecto.compareTo("")!=0&&
					totalHorasSubproyecto!=null && totalHorasSubproyecto.compareTo("")!=0	){
				if(!totalHorasProyecto.equals(totalHorasSubproyecto))
				{
				String Mensaje="";
				Mensaje= "DE LOS SUBPROYECTOS";
				if(Formulario2004.getInstitucionId()==2)
				Mensaje= "DE LAS ACCIONES DE FORMACI\u00d6N";
					try{
						System.out.println("Entro try del eslse ");
						aux.write("\t\t     <HORAS>\n");
						aux.write(new StringBuffer("\t\t     \t<ERROR>EL VALOR TOTAL DE HORAS ").append(Mensaje).append(" NO COINCIDE CON EL N\u00daMERO DE HORAS DEL PROYECTO</ERROR>\n").toString());
						aux.write(new StringBuffer("\t\t     \t<HORAS_PROYECTO>").append(totalHorasProyecto).append("</HORAS_PROYECTO>\n").toString());
						aux.write(new StringBuffer("\t\t     \t<HORAS_SUBPROYECTO>").append(totalHorasSubproyecto).append("</HORAS_SUBPROYECTO>\n").toString());
						aux.write("\t\t     </HORAS>\n");
						this.error=true;
					} catch (IOException e) {

						e.printStackTrace();
					}

				}
		}

		}
		resultado.close();
		resultado= null;
		resultado1.close();
		resultado1= null;

	} catch (SQLException e) {

		e.printStackTrace();
	}
}
/**
 * Verifica los campos obligatorios presentes en la tabla de campos obligatorios por convocatoria
 * @param aux, archivo donde quedara escrito el error en caso de existir
 */
private void camposRequeridos(BufferedWriter aux){
	// Checks each required field of the call through a count query. Findings are grouped under one
	// MOSTRAR_CAMPOS_REQUERIDOS wrapper, and each one sets error.
	ArrayList campos=null;
	ArrayList camposMensaje=null;
	ResultSet resultado = null;
	int numeroRegistros=0;
	// Both lists are read by the same index: entry i of camposMensaje names the field tested by
	// entry i of campos, so the two must stay aligned.
	campos= MetodosStaticos.camposObligatoriosConvocatoria();
	camposMensaje= MetodosStaticos.camposObligatoriosDescripcion();
	String consulta;
	boolean abiertoRequeridos=false;
	for (int i=0;i<campos.size();i++ ){
		numeroRegistros=0;
		System.out.println(new StringBuffer("campos : ").append(campos.get(i).toString()).toString());
		// verificaPantalla returns a complete SQL query. A NUMERO value above 0 is reported as the
		// field being required for the call; a null or unparseable NUMERO counts as 0.
		consulta = MetodosStaticos.verificaPantalla(campos.get(i).toString());
		try {
			resultado = ConexionHsqldbFD.conexion_2.getSentencia().executeQuery(consulta);
			if(resultado.next()){
				try {
					if (resultado.getObject("NUMERO") != null){
						try {
							numeroRegistros=Integer.valueOf(resultado.getObject("NUMERO").toString());
						} catch (NumberFormatException e) {
							System.err.print("Error al dar formato al n\u00famero");
							e.printStackTrace();
						}
					}
					if(numeroRegistros>0) {
						// The wrapper opens just before the first finding and is closed after the
						// loop only if it was opened, so a clean run writes nothing.
						if(!abiertoRequeridos){
							aux.write("\t     <MOSTRAR_CAMPOS_REQUERIDOS>\n");
							abiertoRequeridos=true;
						}
						aux.write("\t\t     <CAMPOS_REQUERIDOS>\n");
						aux.write(new StringBuffer("\t\t     \t<ERROR>EL CAMPO ").append(camposMensaje.get(i).toString()).append(" ES REQUERIDO PARA ESTA CONVOCATORIA</ERROR>\n").toString());
						aux.write("\t\t     </CAMPOS_REQUERIDOS>\n");
						this.error = true;
					}
				} catch (IOException e) {
					System.err.print("Error al escribir Campos requeridos en error.xml");
					e.printStackTrace();
				}
			}
		} catch (ConexionHsqldbException e) {
			// A failing query is logged and the loop moves on to the next field.
			System.err.print("ERROR AL CONECTAR CON LA BASE DE DATOS");
			e.printStackTrace();
		} catch (SQLException e) {
			System.err.print(new StringBuffer("ERROR EN LA SENTENCIA: ").append(consulta).toString());
			e.printStackTrace();
		}
	}
	if(abiertoRequeridos){
		try {
			aux.write("\t     </MOSTRAR_CAMPOS_REQUERIDOS>\n");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}




// Devuelve el número de empleados de la entidad y su descripción; si no tiene, escribe el error y devuelve "0"
private ArrayList NumeroEmpleadosEntidad(String archivoentidades,Integer entidadId, BufferedWriter fw) {

	// Scans the whole entity table for the row whose ID equals entidadId and returns a two-item
	// list: the employee count text ("0" when empty), then the entity description. When no row
	// matches or the count is null, it writes a NUMERO_EMPLEADOS finding without setting error and
	// returns "0" with the description found, which may be null.
	ArrayList auxiliar= new ArrayList();
	ResultSet emple = null;
	String Entidad=null;
	try {
		emple = ConexionHsqldbFD.conexion_2.getResultadoConsulta(archivoentidades);
		RegistroEntidadDB aux;
		while (emple.next()) {
			 aux=(RegistroEntidadDB)ConexionHsqldbFD.conexion_2.leer(new RegistroEntidadDB(), emple);
			 // The description is captured before the count is tested, so the message has a name
			 // even when the count is missing.
			 if (aux.ID.compareTo(entidadId)==0){
				 Entidad= aux.getDescripcion();
			 	}
				if((aux.ID.compareTo(entidadId)==0)&&(aux.numeroEmpleados!=null)){

					System.out.println(aux.numeroEmpleados.toString());

					if(aux.numeroEmpleados.compareTo("")==0 ){
						auxiliar.add("0");
						auxiliar.add(Entidad);

						return auxiliar;
					}

					auxiliar.add(aux.numeroEmpleados.toString());
					auxiliar.add(Entidad);
					return auxiliar;
					}

				}

			} catch (ConexionHsqldbException e1) {
				e1.printStackTrace();
			} catch	(SQLException e) {
				e.printStackTrace();
			}


try {
	fw.write("\t\t     <NUMERO_EMPLEADOS>\n");
	fw.write(new StringBuffer("\t\t     \t<ERROR>LA ENTIDAD ").append(MetodosStaticos.codificar(Entidad)).append(" NO POSEE UN N\u00daMERO DE EMPLEADOS </ERROR>\n").toString());
	fw.write("\t\t     </NUMERO_EMPLEADOS>\n");
	System.out.println(new StringBuffer("La Entidad ").append(MetodosStaticos.codificar(Entidad)).append(" no posee numero de empleados ").toString());

} catch (IOException e) {

  e.printStackTrace();
  }
auxiliar.add("0");
auxiliar.add(Entidad);
return auxiliar;
}





// Compara, por entidad, la suma de empleados de la planta de personal con el número de empleados registrado en la entidad
private void validaEntidadPlantaPersonal (String ArchivoPlantaPersonal, BufferedWriter fw){
	// Makes two passes over the staffing-level table. The first collects the distinct entity ids
	// as text. The second, once per entity, rereads the table and sums Nempleados for that entity.
	ArrayList Empleados_Entidad= new ArrayList();

	RegistroNivelocupacionalDB aux=null;
	ResultSet enti = null;
	ArrayList entidades= new ArrayList();
	String idEntidad;
	try {
		enti = ConexionHsqldbFD.conexion_2.getResultadoConsulta(ArchivoPlantaPersonal);
	while (enti.next()) {
		aux= (RegistroNivelocupacionalDB)ConexionHsqldbFD.conexion_2.leer(new RegistroNivelocupacionalDB(),enti);

		if(aux.entidadId!=null && aux.entidadId.toString().compareTo("")!=0){
			if(entidades.indexOf(aux.entidadId.toString())==-1)
				entidades.add(aux.entidadId.toString());
		}
	}
    } catch (ConexionHsqldbException e1) {
		e1.printStackTrace();
	}catch (SQLException e) {
		e.printStackTrace();
	}
    System.out.println(entidades);
    enti=null;

   // Each entity id triggers a full reread of the table, so the table is read once plus once per
   // entity.
   for (int j=0;j<entidades.size();j++){
	     idEntidad=(String)entidades.get(j);
	     int totalEmpleadosEntidad=0;
	     enti=null;
	     aux = new RegistroNivelocupacionalDB();
 		try {
			enti= ConexionHsqldbFD.conexion_2.getResultadoConsulta(ArchivoPlantaPersonal);
			while (enti.next()) {
				 aux= (RegistroNivelocupacionalDB)ConexionHsqldbFD.conexion_2.leer(new RegistroNivelocupacionalDB(),enti);
				if(aux.entidadId!=null && aux.entidadId.toString().compareTo("")!=0){
					if((aux.entidadId.toString().compareTo(idEntidad))==0){
						Integer numeroempleados= new Integer(0);
						if(aux.Nempleados!=null){
								numeroempleados = new Integer(aux.Nempleados);
						}
						totalEmpleadosEntidad+=numeroempleados.intValue();
					}
				}
			}
		} catch (SQLException e1) {
			e1.printStackTrace();

		}


		// The entity's registered count. "0" means it is missing or empty, and in that case
		// NumeroEmpleadosEntidad has already written its own finding.
		Empleados_Entidad= NumeroEmpleadosEntidad("PRY_ENTIDADES", new Integer(idEntidad), fw);
		Integer Auxi= new Integer((String)Empleados_Entidad.get(0));
		String Entidad=(String)Empleados_Entidad.get(1);
		int Empleados_entidad=Auxi;

		// A mismatch is reported only when the registered count is non-zero. For example, staffing
		// rows of 10 and 5 for an entity registered with 12 give 15 ≠ 12 and a PLANTA_PERSONAL
		// element; error is not set.
		if( (totalEmpleadosEntidad !=Empleados_entidad)&&(Empleados_entidad!=0)){

			try {
				fw.write("\t\t     <PLANTA_PERSONAL>\n");
				fw.write(new StringBuffer("\t\t     \t<ERROR>EL N\u00daMERO DE EMPLEADOS DE LA ENTIDAD ").append(MetodosStaticos.codificar(Entidad)).append(" NO COINCIDE CON EL DE PLANTA DE PERSONAL</ERROR>\n").toString());
				fw.write("\t\t     </PLANTA_PERSONAL>\n");
			} catch (IOException e) {

				e.printStackTrace();
			}
		}
		}



}

 /**
  * Reports each row of PRY_RUBROS_GLOBAL_ANOS, for the project and the subproject currently
  * selected in Inicial, whose TOTAL differs from FINANCIADO. Both values are compared as text, so
  * "1000" and "1000.0" differ. A row with TOTAL but no FINANCIADO also differs, because financiado
  * starts as an empty string; rows without TOTAL are skipped.
  */
 private void verificatotalanos(BufferedWriter fw, String subProyecto){
	ResultSet resultado=null;
	String financiado=null;
	String total =null;
	String rubro=null;
	try {
		Object campos[]={"PROYECTOID","SUBPROYECTOID"};
		Object valores[]={Inicial.getProyectoId(), Inicial.subProyecto.getActualID()};
		resultado= ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_RUBROS_GLOBAL_ANOS", valores, campos);
		while (resultado.next()) {
			financiado=""; total=null; rubro=null;
			 	if(resultado.getObject("FINANCIADO")!= null && resultado.getObject("FINANCIADO").toString().compareTo("")!=0)
		 					financiado= resultado.getObject("FINANCIADO").toString();
			 	if(resultado.getObject("TOTAL")!= null && resultado.getObject("TOTAL").toString().compareTo("")!=0)
		 					total= resultado.getObject("TOTAL").toString();
			 	if(resultado.getObject("RUBRO")!= null && resultado.getObject("RUBRO").toString().compareTo("")!=0)
		 					rubro= resultado.getObject("RUBRO").toString();
			 	if(total!=null && total.compareTo(financiado)!=0){

		 			try {
		 				fw.write("\t\t     <VIGENCIA>\n");
		 				fw.write(new StringBuffer("\t\t     \t<ERROR>EL VALOR FINANCIADO PARA EL RUBRO ").append(rubro).append(" NO COINCIDE CON EL TOTAL CALCULADO</ERROR>\n").toString());
		 				fw.write(new StringBuffer("\t\t     \t<VALOR_FINANCIADO>").append(financiado).append("</VALOR_FINANCIADO>\n").toString());
		 				fw.write(new StringBuffer("\t\t     \t<VALOR_TOTAL>").append(total).append("</VALOR_TOTAL>\n").toString());
		 				fw.write("\t\t     </VIGENCIA>\n");

		 				this.error = true;
		 			} catch (IOException e) {
		 				e.printStackTrace();
		 			}

				 	}
			 	}

		resultado.close();
		resultado= null;
	} catch (SQLException e) {
		e.printStackTrace();
	}


}


/**
 * Same rule as verificatotalanos, applied to PRY_RUBROS_GLOBAL_MESES and written as VIGENCIA_MES
 * with M-prefixed value tags.
 */
private void verificatotalMes(BufferedWriter fw, String subProyecto){
	ResultSet resultado=null;
	String financiado=null;
	String total =null;
	String rubro=null;
	try {
		Object campos[]={"PROYECTOID","SUBPROYECTOID"};
		Object valores[]={Inicial.getProyectoId(), Inicial.subProyecto.getActualID()};
		resultado= ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_RUBROS_GLOBAL_MESES", valores, campos);
		while (resultado.next()) {
			financiado=""; total=null; rubro=null;
			 	if(resultado.getObject("FINANCIADO")!= null && resultado.getObject("FINANCIADO").toString().compareTo("")!=0)
		 					financiado= resultado.getObject("FINANCIADO").toString();
			 	if(resultado.getObject("TOTAL")!= null && resultado.getObject("TOTAL").toString().compareTo("")!=0)
		 					total= resultado.getObject("TOTAL").toString();
			 	if(resultado.getObject("RUBRO")!= null && resultado.getObject("RUBRO").toString().compareTo("")!=0)
		 					rubro= resultado.getObject("RUBRO").toString();
			 	if(total!=null && total.compareTo(financiado)!=0){

		 			try {
		 				fw.write("\t\t     <VIGENCIA_MES>\n");
		 				fw.write(new StringBuffer("\t\t     \t<ERROR>EL VALOR FINANCIADO PARA EL RUBRO ").append(rubro).append(" NO COINCIDE CON EL TOTAL CALCULADO</ERROR>\n").toString());
		 				fw.write(new StringBuffer("\t\t     \t<MVALOR_FINANCIADO>").append(financiado).append("</MVALOR_FINANCIADO>\n").toString());
		 				fw.write(new StringBuffer("\t\t     \t<MVALOR_TOTAL>").append(total).append("</MVALOR_TOTAL>\n").toString());
		 				fw.write("\t\t     </VIGENCIA_MES>\n");

		 				this.error = true;
		 			} catch (IOException e) {

		 				e.printStackTrace();
		 			}

				 	}
			 	}

		resultado.close();
		resultado= null;

	} catch (SQLException e) {

		e.printStackTrace();
	}


}





	/**
	 * Same text comparison of TOTAL against FINANCIADO, applied to PRY_RUBROS_GLOBAL_ROL_MESES.
	 * RUBRO names the role in the message.
	 */
	private void verificatotalRolMes(BufferedWriter fw, String subProyecto)
	{
		ResultSet resultado = null;
		String financiado = null;
		String total = null;
		String rubro = null;
		try
		{
			Object[] campos =
				{
					"PROYECTOID",
					"SUBPROYECTOID" };
			Object[] valores =
				{
					Inicial.getProyectoId(),
					Inicial.subProyecto.getActualID() };

			resultado =
				ConexionHsqldbFD.conexion_2.getResultadoConsulta(
					"PRY_RUBROS_GLOBAL_ROL_MESES",
					valores,
					campos);
			while (resultado.next())
			{
				financiado = ""; total = null; rubro = null;
				if (resultado.getObject("FINANCIADO") != null
					&& resultado
					.getObject("FINANCIADO")
					.toString()
					.compareTo(
					"")
					!= 0)

				{
					financiado =
						resultado.getObject("FINANCIADO").toString();
				}
				if (resultado.getObject("TOTAL") != null
					&& resultado
					.getObject("TOTAL")
					.toString()
					.compareTo(
					"")
					!= 0)
				{

					total = resultado.getObject("TOTAL").toString();
				}
				if (resultado.getObject("RUBRO") != null
					&& resultado
					.getObject("RUBRO")
					.toString()
					.compareTo(
					"")
					!= 0)
				{

					rubro = resultado.getObject("RUBRO").toString();
				}

				if (total != null)
				{
					if (total.compareTo(financiado) != 0)
					{
						try
						{
							fw.write("\t\t     <VIGENCIA_ROL_MES>\n");
							fw.write(
								"\t\t     \t<ERROR>EL VALOR PARA EL ROL "
									+ rubro
									+ " NO COINCIDE CON EL TOTAL CALCULADO</ERROR>\n");
							fw.write(
								"\t\t     \t<MRVALOR_FINANCIADO>"
									+ financiado
									+ "</MRVALOR_FINANCIADO>\n");
							fw.write(
								"\t\t     \t<MRVALOR_TOTAL>"
									+ total
									+ "</MRVALOR_TOTAL>\n");
							fw.write(
								"\t\t     </VIGENCIA_ROL_MES>\n");
							error = true;
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}

					}

				}
			}

			resultado.close();
			resultado = null;

		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Same comparison, applied to PRY_FLUJO_CAJA and written as FLUJO_CAJA. generarXML calls it
	 * only for projects without subprojects.
	 */
	private void verificatotalFlujoCaja(BufferedWriter fw, String subProyecto)
	{
		ResultSet resultado = null;
		String financiado = null;
		String total = null;
		String rubro = null;
		try
		{
			Object[] campos =
				{
					"PROYECTOID",
					"SUBPROYECTOID" };
			Object[] valores =
				{
					Inicial.getProyectoId(),
					Inicial.subProyecto.getActualID() };

			resultado =
				ConexionHsqldbFD.conexion_2.getResultadoConsulta(
					"PRY_FLUJO_CAJA",
					valores,
					campos);
			while (resultado.next())
			{
				financiado = ""; total = null; rubro = null;
				if (resultado.getObject("FINANCIADO") != null
					&& resultado
					.getObject("FINANCIADO")
					.toString()
					.compareTo(
					"")
					!= 0)

				{
					financiado =
						resultado.getObject("FINANCIADO").toString();
				}
				if (resultado.getObject("TOTAL") != null
					&& resultado
					.getObject("TOTAL")
					.toString()
					.compareTo(
					"")
					!= 0)
				{

					total = resultado.getObject("TOTAL").toString();
				}
				if (resultado.getObject("RUBRO") != null
					&& resultado
					.getObject("RUBRO")
					.toString()
					.compareTo(
					"")
					!= 0)
				{

					rubro = resultado.getObject("RUBRO").toString();
				}

				if (total != null)
				{
					if (total.compareTo(financiado) != 0)
					{
						try
						{
							fw.write("\t\t     <FLUJO_CAJA>\n");
							fw.write(
								"\t\t     \t<ERROR>EL VALOR PARA EL RUBRO "
									+ rubro
									+ " NO COINCIDE CON EL TOTAL CALCULADO</ERROR>\n");
							fw.write(
								"\t\t     \t<VALOR_FINANCIADO>"
									+ financiado
									+ "</VALOR_FINANCIADO>\n");
							fw.write(
								"\t\t     \t<VALOR_TOTAL>"
									+ total
									+ "</VALOR_TOTAL>\n");
							fw.write(
								"\t\t     </FLUJO_CAJA>\n");
							error = true;
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}

					}

				}
			}

			resultado.close();
			resultado = null;

		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Compares two project-level figures. The variable cantidadTipoPersonal receives the row count
	 * of tablaPersonal, and cantidadPersonal the summed cantidad of tablaTipoPersonal.
	 */
	private boolean verificarCantidadTipoPersonal(String tablaPersonal, String tablaTipoPersonal, BufferedWriter aux)
	{
		ResultSet resultado = null;
		ResultSet resultado1 = null;
		String cantidadTipoPersonal = null;
		String cantidadPersonal = null;
		try
		{
			Object[] campos =
				{
					"PROYECTOID",
					"SUBPROYECTOID" };
			Object[] valores =
				{
					Inicial.getProyectoId(),
					"-1" };

			Object[] campos1 =
				{
					"PROYECTOID",
					"SUBPROYECTOID" };
			Object[] valores1 =
				{
					Inicial.getProyectoId(),
					"-1" };
			resultado =
				ConexionHsqldbFD.conexion_2.getResultadoConsulta(
					tablaPersonal,
					"count (*)",
					valores,
					campos,
					null);

			resultado1 =
				ConexionHsqldbFD.conexion_2.getResultadoConsulta(
					tablaTipoPersonal,
					"sum(cast (cantidad as numeric)) cantidad",
					valores1,
					campos1,
					null);
			if (resultado.next() && resultado1.next())

			{
				if (resultado.getObject(1) != null)
				{
					cantidadTipoPersonal =
						resultado.getObject(1).toString();
				}
				if (resultado1.getObject(1) != null)
				{
					cantidadPersonal =
						resultado1.getObject(1).toString();

				}

				if (cantidadTipoPersonal != null
					&& cantidadTipoPersonal.compareTo("") != 0)
				{
					if (cantidadPersonal != null
						&& cantidadPersonal.compareTo("") != 0)

					{
						if (Integer.parseInt(cantidadTipoPersonal)
							!= Integer.parseInt(cantidadPersonal))
						{
							// Only a surplus is reported. With 5 staff rows and types summing to
							// 3, the finding is written and true returned; 3 rows against 5
							// passes, and equal figures pass too.
							if (Integer.parseInt(cantidadTipoPersonal) >= Integer.parseInt(cantidadPersonal))
							{
								try
								{
									System.out.println("Entro try del eslse ");
									aux.write(
										"\t\t     <RESCURSO_HUMANO>\n");
									aux.write(
										"\t\t     \t<ERROR>LA CANTIDAD DE RECURSO HUMANO NO COINCIDE CON GENERALIDADES DEL PERSONAL</ERROR>\n");
									aux.write(
										"\t\t     \t<CANTIDAD_TIPO_PERSONAL>"
											+ cantidadTipoPersonal
											+ "</CANTIDAD_TIPO_PERSONAL>\n");
									aux.write(
										"\t\t     \t<CANTIDAD_GENERALIDADES>"
											+ cantidadPersonal
											+ "</CANTIDAD_GENERALIDADES>\n");
									aux.write(
										"\t\t     </RESCURSO_HUMANO>\n");
									return true;
								}
								catch (IOException e2)
								{
									e2.printStackTrace();
								}

							}
						}
					}

				}
			}

			resultado.close();
			resultado = null;
			resultado1.close();
			resultado1 = null;
		}
		catch (SQLException e1)
		{
			e1.printStackTrace();
		}

		return false;

	}

	/**
	 * True when the table has rows for the current project and the given subproject id. Callers
	 * pass "-1" for project-level rows and a subproject id otherwise.
	 */
	public boolean existeRegistro(String tabla, String subProyecto)
	{
		int numreg;
		Object[] campos =
			{
				"proyectoid",
				"subproyectoid" };
		Object[] valores =
			{
				Inicial.getProyectoId(),
				subProyecto };


		numreg =
			ConexionHsqldbFD.conexion_2.getNumeroRegistros(
				tabla,
				valores,
				campos);
		if (numreg > 0)
			return true;
		else
			return false;

	}

	/**
	 * Matches proyectoid -1 with the given value as subproyectoid. generarXML passes the current
	 * program id, so this tests the descriptions stored for the program.
	 */
	public boolean existeRegistroDescPrograma(
		String tabla,
		String subProyecto)
	{
		int numreg;
		Object[] campos =
			{
				"proyectoid",
				"subproyectoid" };
		Object[] valores =
			{
				"-1",
				subProyecto };


		numreg =
			ConexionHsqldbFD.conexion_2.getNumeroRegistros(
				tabla,
				valores,
				campos);
		if (numreg > 0)
			return true;
		else
			return false;

	}

	/**
	 * Counts the project's rows whose consultada column equals the given literal, which is passed
	 * already quoted, such as 'S'.
	 */
	public boolean existeRegistroFuentes(
		String tabla,
		String consultada)
	{
		int numreg;
		Object[] campos =
			{
				"proyectoid",
				"consultada" };
		Object[] valores =
			{
				Inicial.getProyectoId(),
				consultada };


		numreg =
			ConexionHsqldbFD.conexion_2.getNumeroRegistros(
				tabla,
				valores,
				campos);
		if (numreg > 0)
			return true;
		else
			return false;

	}

	/**
	 * Counts rows by project only, across every subproject.
	 */
	public boolean existeRegistroEfectosMAB(String tabla)
	{
		int numreg;
		Object[] campos =
			{ "proyectoid" };
		Object[] valores =
			{ Inicial.getProyectoId() };


		numreg =
			ConexionHsqldbFD.conexion_2.getNumeroRegistros(
				tabla,
				valores,
				campos);
		if (numreg > 0)
			return true;
		else
			return false;

	}

	/**
	 * Counts rows for the project regardless of subproject. generarXML uses it to detect
	 * subprojects and keywords.
	 */
	public boolean existeRegistro(String tabla)
	{

		int numreg;
		Object[] campos =
			{ "proyectoid" };
		Object[] valores =
			{ Inicial.getProyectoId() };


		numreg =
			ConexionHsqldbFD.conexion_2.getNumeroRegistros(
				tabla,
				valores,
				campos);
		if (numreg > 0)
			return true;
		else
			return false;

	}

	/**
	 * Reads the per-rubro summary for the project and subproject and, for each row, runs the
	 * global percentage check once per rubro and the tariff check every time.
	 */
	public void verificarRubros(BufferedWriter fw, String subProyecto)
	{
		ResultSet resultados = null;
		String[] valoresSub = null;
		RegistroProyectoDB proyecto = Inicial.getProyectoActual();

		// Skips the whole check when the project lacks a call or a program, or has no budget rows
		// for this subproject.
		if (proyecto != null
			&& proyecto.convocatoria != null
			&& proyecto.programa != null
			&& existeRegistro("PRY_RUBROS", subProyecto))
		{

			Object[] campos =
				{
					"PROYECTOID",
					"SUBPROYECTOID" };
			Object[] valores =
				{ proyecto.ID, subProyecto };

				try 
				{
					// Groups, beneficiaries and days of the subproject, as text. When no
					// subproject row has this id, all three stay empty, which validarTarifas reads
					// as 0.
					valoresSub = obtenerValoresCalculos(subProyecto);
					
					resultados = ConexionHsqldbFD.conexion_2.getResultadoConsultaNew("PRY_TOTAL_RESUMEN_RUBROS",
							"*", valores, campos, "RUBRO");
					

					RubroIngresadoSubproyecto rubro = new RubroIngresadoSubproyecto();
					
					while (resultados.next()) 
					{
						// A fresh holder is created for each row, so values from the previous
						// rubro do not carry over when a column is empty.
						rubro = new RubroIngresadoSubproyecto();
						if(resultados.getObject("RUBROID") !=null && resultados.getObject("RUBROID").toString().compareTo("")!=0)
						{
							rubro.setRubroId(Integer.valueOf(resultados.getObject("RUBROID").toString()));
						}
						if(resultados.getObject("RUBRO") !=null && resultados.getObject("RUBRO").toString().compareTo("")!=0)
						{
							rubro.setRubro(resultados.getObject("RUBRO").toString());
						}
						if(resultados.getObject("CONTRAPARTIDAESP") !=null && resultados.getObject("CONTRAPARTIDAESP").toString().compareTo("")!=0)
						{
							rubro.setValContrapartidaEsp(Long.parseLong(resultados.getObject("CONTRAPARTIDAESP").toString()));
						}
						if(resultados.getObject("CONTRAPARTIDADIN") !=null && resultados.getObject("CONTRAPARTIDADIN").toString().compareTo("")!=0)
						{
							rubro.setValContrapartidaDin(Long.parseLong(resultados.getObject("CONTRAPARTIDADIN").toString()));
						}
						if(resultados.getObject("FINANCIADO") !=null && resultados.getObject("FINANCIADO").toString().compareTo("")!=0)
						{
							rubro.setValFinanciado(Long.parseLong(resultados.getObject("FINANCIADO").toString()));
						}
						if(resultados.getObject("GRAN_TOTAL") !=null && resultados.getObject("GRAN_TOTAL").toString().compareTo("")!=0)
						{
							rubro.setGranTotal(Long.parseLong(resultados.getObject("GRAN_TOTAL").toString()));
						}
						if(resultados.getObject("HORAS") !=null && resultados.getObject("HORAS").toString().compareTo("")!=0)
						{
							rubro.setTotalHorasRubro(Long.parseLong(resultados.getObject("HORAS").toString()));
						}
						if(resultados.getObject("DIAS") !=null && resultados.getObject("DIAS").toString().compareTo("")!=0)
						{
							rubro.setTotalDiasRubro(Long.parseLong(resultados.getObject("DIAS").toString()));
						}
						
						
						// Call configuration for the rubro, served from configRubro after the
						// first lookup.
						RubroConfigurado configuracion = getConfigRubro(rubro.getRubroId());
						
						// La validacion global se hace una sola vez por rubro
						if(!flagValidoRubrosGlobal.contains(rubro.getRubroId()))
						{
							rubroValidoGlobal(rubro,configuracion,fw);
							flagValidoRubrosGlobal.add(rubro.getRubroId());
						}
						// The tariff rules run for every row, unlike the global percentage rules,
						// because they depend on the subproject's own figures.
						validarTarifas(rubro, configuracion, fw, subProyecto, valoresSub);						
					}					
					
					resultados.close();
					resultados = null;
					
				} catch (SQLException e) 
				{
					e.printStackTrace();
				}						
		}
	}
	
	/**
	 * Loads the call's rubros that carry a project or financed-project percentage, as
	 * RubroConfigurado items with id, name and both percentages. The four conditions are joined,
	 * in order, by the connectors AND, AND and OR. On a SQLException the rubros read so far are
	 * returned.
	 */
	private ArrayList obtenerRubrosObligatorios(Integer convocatoria)
	{
		ResultSet resultadoRubro = null;		
		ArrayList rubros = new ArrayList();
		
		Object[] campos = { "INSTITUCION_ID","CONVOCATORIA_ID", "PORCENTAJE_PROYECTO", "PORCENTAJE_FINANCIADO_PROYECTO" };
		Object[] valores = { Formulario2004.getInstitucionId(),convocatoria, "0", "0"};
		Object[] operadores = { "=", "=", "!=","!=" };
		Object[] operespecial = { " AND ", " AND ", " OR " };
		
		try 
		{
			resultadoRubro = ConexionHsqldb.conexion.getResultadoConsultaOperadorEspecial("FD_RUBROS", "*", valores, campos, operadores,
					operespecial, null);
			while (resultadoRubro.next()) 
			{
				RubroConfigurado aux = new RubroConfigurado();
					// CUADRO_PRESUPUESTO_ID and RUBRO must be non-null here; the two percentages
					// are set only when present.
					aux.setRubroId(Integer.valueOf(resultadoRubro.getObject("CUADRO_PRESUPUESTO_ID").toString()));
					aux.setRubro(resultadoRubro.getObject("RUBRO").toString());
				
					if(resultadoRubro.getObject("PORCENTAJE_PROYECTO") !=null)
					{
						aux.setPorcentajeProyecto(Long.parseLong(resultadoRubro.getObject("PORCENTAJE_PROYECTO").toString()));	
									
					}
					if(resultadoRubro.getObject("PORCENTAJE_FINANCIADO_PROYECTO") !=null)
					{
						aux.setPorcentajeFinanciadoPry(Long.parseLong(resultadoRubro.getObject("PORCENTAJE_FINANCIADO_PROYECTO").toString()));
					}
				rubros.add(aux);
			}
			
			resultadoRubro.close();
			resultadoRubro = null;
	
			return rubros;	
		} catch (SQLException e) {
					e.printStackTrace();
				}	
		
		return rubros;
	}

	/**
	 * Checks each mandatory rubro not yet judged in this run against its share of the project
	 * total. Every such rubro is added to the shared list before any query runs.
	 */
	public void validarRubrosObligatorios(ArrayList flagValidoRubrosGlobal,ArrayList rubros, BufferedWriter fw)
	{
		Iterator iRubros = rubros.iterator();
		ArrayList resultado = new ArrayList();
		
		ResultSet consul = null;
		long porcentajeContrapartida = 0;
		long valorFinanciado = 0;
		long valorContraespecie = 0;
		long valorContradinero = 0;
		long totalContrapartida = 0;
		long granTotal = 0;
		
		String select = "financiado financiado, contrapartidaesp contrapartidaespecie, contrapartidadin contrapartidadinero";
		
		// Solo se revisan los rubros que aun no se han validado
		while(iRubros.hasNext())
		{
			RubroConfigurado aux = (RubroConfigurado) iRubros.next();
			if(!flagValidoRubrosGlobal.contains(aux.getRubroId()))
			{
				resultado.add(aux);
				flagValidoRubrosGlobal.add(aux.getRubroId());
			}			
		}
		
		try 
		{
			Iterator iRubrosFaltantes = resultado.iterator();
			while(iRubrosFaltantes.hasNext())
			{
				RubroConfigurado aux = (RubroConfigurado) iRubrosFaltantes.next();
				valorFinanciado = 0; valorContraespecie = 0; valorContradinero = 0; totalContrapartida = 0; granTotal = 0;
				Object[] campos = {"proyectoid","rubroid"};
				Object[] valores = {Inicial.getProyectoId(),aux.getRubroId()};
			
				// Totals come from the project-wide summary for that rubro. With no row, the rubro
				// counts as 0.
				consul = ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_TOTAL_RESUMEN_RUBROS_PROYECTO",select, valores, campos, null);
				
				if(consul.next())
				{
					if(consul.getObject("contrapartidaespecie") !=null && consul.getObject("contrapartidaespecie").toString().compareTo("")!=0)
	               {
						valorContraespecie = Long.parseLong(consul.getObject("contrapartidaespecie").toString());
	               }
	               if(consul.getObject("contrapartidadinero") !=null && consul.getObject("contrapartidadinero").toString().compareTo("")!=0)
	               {
	            	   valorContradinero = Long.parseLong(consul.getObject("contrapartidadinero").toString());
	               }
	               totalContrapartida = valorContraespecie + valorContradinero;
	               
	               if(consul.getObject("financiado") !=null && consul.getObject("financiado").toString().compareTo("")!=0)
	               {
	            	   valorFinanciado = Long.parseLong(consul.getObject("financiado").toString());
	               }
	               granTotal = totalContrapartida + valorFinanciado;
	               
					consul.close();
					consul=null;
				}				
				// Porcentaje positivo es un minimo, negativo es un maximo
				if(aux.getPorcentajeProyecto()!= 0 && (aux.getPorcentajeProyecto() > 0) && (((totalProyecto*(Math.abs(aux.getPorcentajeProyecto()))/100) > granTotal)) )
				{
					// Integer arithmetic. With totalProyecto 1,000,000 and percentage 10, the
					// minimum is 100,000, so a rubro totalling 80,000 fails. With -20, the maximum
					// is 200,000, so 250,000 fails. The product is divided by 100 and truncated.
					System.out.println("EL RUBRO " + aux.getRubro() + " DEBE TENER COMO M\u00cdNIMO UN PORCENTAJE DE "
							+ String.valueOf(aux.getPorcentajeProyecto()).toString() + "%" + " EN EL PROYECTO");
					fw.write("<RUBROS_OBLIGATORIOS>\n");
					fw.write("  <ERROR>EL RUBRO " + aux.getRubro() + " DEBE TENER COMO M\u00cdNIMO UN PORCENTAJE DE "
						  + String.valueOf(aux.getPorcentajeProyecto()).toString() + "%" + " EN EL PROYECTO</ERROR>\n");
					fw.write("</RUBROS_OBLIGATORIOS>\n");
					error = true;
				}else if((aux.getPorcentajeProyecto()!= 0) && 
							(aux.getPorcentajeProyecto() < 0) &&
							((totalProyecto*(Math.abs(aux.getPorcentajeProyecto()))/100) < granTotal))
				{
					fw.write("<RUBROS_OBLIGATORIOS>\n");
					fw.write("  <ERROR>EL RUBRO " + aux.getRubro() + " DEBE TENER COMO M\u00c1XIMO UN PORCENTAJE DE "+ Math.abs(aux.getPorcentajeProyecto()) + "%" + " EN EL PROYECTO</ERROR>\n");
					fw.write("</RUBROS_OBLIGATORIOS>\n");
					error = true;
				}
			}
		} catch (IOException e) 
				{
					e.printStackTrace();
				}catch (SQLException e) 
				{
					e.printStackTrace();
				}
	}
	
	


	/**
	 * Returns the call configuration of one rubro from FD_RUBROS and caches it in configRubro by
	 * id. When several rows match, later rows overwrite fields set by earlier ones; when none
	 * match, an empty RubroConfigurado is cached. A SQLException returns null without caching,
	 * which rubroValidoGlobal absorbs through its NullPointerException catch and validarTarifas
	 * through its general catch.
	 */
	private RubroConfigurado getConfigRubro(Integer rubroId)
	{
	  ResultSet resultadoRubro = null;
	  RegistroProyectoDB proyecto = Inicial.getProyectoActual();
	  RubroConfigurado rubroConf = new RubroConfigurado();
          // The query arrays are built before the cache lookup below; a cache hit returns without
          // using them.
          Object [] campos= new Object[3];
          Object [] valores=new Object[3];
          
          campos[0]="INSTITUCION_ID";
          campos[1]="CONVOCATORIA_ID";
          campos[2]="CUADRO_PRESUPUESTO_ID";
          valores[0]=Formulario2004.getInstitucionId();
          valores[1]=proyecto.convocatoria;
          valores[2]=rubroId;
	  // Configuracion ya consultada para este rubro
	  if (configRubro.containsKey(rubroId))
	  {
	    return (RubroConfigurado)configRubro.get(rubroId);
	  }
	  try
	  {
	    resultadoRubro = ConexionHsqldb.conexion.getResultadoConsulta("FD_RUBROS","*",valores,campos,null);
	    while(resultadoRubro.next())
	    {
	      if (resultadoRubro.getObject("CUADRO_PRESUPUESTO_ID") != null && resultadoRubro.getObject("CUADRO_PRESUPUESTO_ID").toString().compareTo("")!=0)
	      {
		rubroConf.setRubroId(Integer.valueOf(resultadoRubro.getObject("CUADRO_PRESUPUESTO_ID").toString()));
	      }
	      if (resultadoRubro.getObject("RUBRO") != null && resultadoRubro.getObject("RUBRO").toString().compareTo("")!=0)
	      {
		rubroConf.setRubro(resultadoRubro.getObject("RUBRO").toString());
	      }
	      if (resultadoRubro.getObject("CONVOCATORIA_ID") != null && resultadoRubro.getObject("CONVOCATORIA_ID").toString().compareTo("")!=0)
	      {
		rubroConf.setConvocatoriaId(Integer.valueOf(resultadoRubro.getObject("CONVOCATORIA_ID").toString()));
	      }
	      if (resultadoRubro.getObject("CONVOCATORIA_RUBRO_ID") != null && resultadoRubro.getObject("CONVOCATORIA_RUBRO_ID").toString().compareTo("")!=0)
	      {
		rubroConf.setConvocatoriaRubroId(Integer.valueOf(resultadoRubro.getObject("CONVOCATORIA_RUBRO_ID").toString()));
	      }
	      if (resultadoRubro.getObject("TIPO_FORMULA") != null && resultadoRubro.getObject("TIPO_FORMULA").toString().compareTo("")!=0)
	      {
		rubroConf.setTipoFormula(resultadoRubro.getObject("TIPO_FORMULA").toString());
	      }
	      if (resultadoRubro.getObject("TARIFA_PESOS") != null && resultadoRubro.getObject("TARIFA_PESOS").toString().compareTo("")!=0)
	      {
		rubroConf.setTarifaPesos(Long.parseLong(resultadoRubro.getObject("TARIFA_PESOS").toString()));
	      }
	      if (resultadoRubro.getObject("PORCENTAJE_CONTRAPARTIDA") != null && resultadoRubro.getObject("PORCENTAJE_CONTRAPARTIDA").toString().compareTo("")!=0)
	      {
		rubroConf.setPorcentajeContrapartida(Long.parseLong(resultadoRubro.getObject("PORCENTAJE_CONTRAPARTIDA").toString()));
	      }
	      if (resultadoRubro.getObject("PORCENTAJE_FINANCIADO") != null && resultadoRubro.getObject("PORCENTAJE_FINANCIADO").toString().compareTo("")!=0)
	      {
		rubroConf.setPorcentajeFinanciado(Long.parseLong(resultadoRubro.getObject("PORCENTAJE_FINANCIADO").toString()));
	      }
	      if (resultadoRubro.getObject("PORCENTAJE_PROYECTO") != null && resultadoRubro.getObject("PORCENTAJE_PROYECTO").toString().compareTo("")!=0)
	      {
		rubroConf.setPorcentajeProyecto(Long.parseLong(resultadoRubro.getObject("PORCENTAJE_PROYECTO").toString()));
	      }
	      if (resultadoRubro.getObject("PORCENTAJE_FINANCIADO_PROYECTO") != null && resultadoRubro.getObject("PORCENTAJE_FINANCIADO_PROYECTO").toString().compareTo("")!=0)
	      {
		rubroConf.setPorcentajeFinanciadoPry(Long.parseLong(resultadoRubro.getObject("PORCENTAJE_FINANCIADO_PROYECTO").toString()));
	      }
	    }
	    resultadoRubro.close();
	    resultadoRubro = null;
	    configRubro.put(rubroId,rubroConf);
	    return rubroConf;
	  }
	  catch(SQLException e)
	  {
	    e.printStackTrace();
	    return null;
	  }
	}

	/**
	 * Applies the call's percentage rules to one rubro's project-wide totals and writes a
	 * RUBROS_PORCENTAJE block for a failing rubro. Configuration values of -1 are treated as
	 * unset, that is, as 0.
	 */
	public void rubroValidoGlobal(RubroIngresadoSubproyecto rubro,RubroConfigurado configuracion, BufferedWriter fw)
	{
	  ResultSet resultado = null;
	  String select ="";
	  long porcentajeContrapartida =0;
	  long porcentajeFinanciado =0;
	  long porcentajeproyecto =0;
	  long totalContrapartida = 0;
	  long totalFinanciado = 0;
	  long totalTotal = 0;
	  long valorContraespecie=0;
	  long valorContradinero=0;
	  long porcentajeFinanciadoProyecto = 0;

	  String tituloContrapartida=null;
	  String valorContrapartida=null;
	  String tituloFinanciado=null;
	  String ValorFinanciado=null;
	  try
	  {
	    // Distingue un porcentaje financiado no configurado de uno configurado en 0
	    boolean esConfiguradoporcentajeFinanciado = false;

	    if (configuracion.getPorcentajeContrapartida() != -1)
	    {
	      porcentajeContrapartida = configuracion.getPorcentajeContrapartida();
	    }
	    // A configured financed percentage of 0 means the rubro may not be financed at all.
	    // esConfiguradoporcentajeFinanciado keeps that case apart from an unset value.
	    if (configuracion.getPorcentajeFinanciado() != -1)
	    {
	      porcentajeFinanciado = configuracion.getPorcentajeFinanciado();

	      esConfiguradoporcentajeFinanciado = true;
	    }
	    if (configuracion.getPorcentajeProyecto() != -1)
	    {
	      porcentajeproyecto = configuracion.getPorcentajeProyecto();
	    }
	    if (configuracion.getPorcentajeFinanciadoPry() != -1)
	    {
	      porcentajeFinanciadoProyecto = configuracion.getPorcentajeFinanciadoPry();
	    }
	    select ="financiado financiado,"+
	            " contrapartidaesp contrapartidaespecie,"+
	            " contrapartidadin contrapartidadinero";
	    
            Object [] campos = new Object[2];
            Object [] valores= new Object[2]; 
            campos[0]="proyectoid";
            campos[1]="rubroid";
            valores[0]=Inicial.getProyectoId();
            valores[1]=rubro.getRubroId();
            // Totals across every subproject of the project for this rubro. When no row exists,
            // nothing is checked.
            resultado=ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_TOTAL_RESUMEN_RUBROS_PROYECTO",select,valores,campos,null);
	    if(resultado.next())
	    {
	      if (resultado.getObject("contrapartidaespecie") != null && resultado.getObject("contrapartidaespecie").toString().compareTo("")!=0)
	      {
		valorContraespecie = Long.parseLong(resultado.getObject("contrapartidaespecie").toString());
	      }
	      if (resultado.getObject("contrapartidadinero") != null && resultado.getObject("contrapartidadinero").toString().compareTo("")!=0)
	      {
		valorContradinero = Long.parseLong(resultado.getObject("contrapartidadinero").toString());
	      }
	      totalContrapartida = (valorContraespecie + valorContradinero);

	      if (resultado.getObject("financiado") != null && resultado.getObject("financiado").toString().compareTo("")!=0)
	      {
		totalFinanciado = Long.parseLong(resultado.getObject("financiado").toString());
	      }

	      totalTotal = (totalContrapartida + totalFinanciado);
	      resultado.close();
	      resultado = null;

	      cabRubros=0;
	      tituloContrapartida="Contrapartida";
	      // The default detail values are the counterpart and financed shares of the rubro total,
	      // computed by MetodosStaticos.calcularTotal. Some branches below replace them with
	      // amounts.
	      valorContrapartida=""+MetodosStaticos.calcularTotal(totalContrapartida,totalTotal)+"%";
	      tituloFinanciado="Financiado";
	      ValorFinanciado=""+MetodosStaticos.calcularTotal(totalFinanciado,totalTotal)+"%";

	      // The rubro fails when any rule is broken: financed above porcentajeFinanciado of the
	      // rubro total; total below a positive porcentajeproyecto of totalProyecto; total above
	      // the absolute value of a negative one; financed above porcentajeFinanciadoProyecto of
	      // totalFianciadoProyecto; or any financing when 0 is configured. For example, a total of
	      // 1,000,000 with 70 allows 700,000, so 800,000 financed fails.
	      if((porcentajeFinanciado != 0 && (((totalTotal*porcentajeFinanciado)/100) < totalFinanciado)) ||
		  (porcentajeproyecto != 0 && porcentajeproyecto > 0 && (((totalProyecto*porcentajeproyecto)/100) > totalTotal))||
		  (porcentajeproyecto < 0 && (((totalProyecto*Math.abs(porcentajeproyecto))/100) < totalTotal))||
		  (porcentajeFinanciadoProyecto != 0 && (((totalFianciadoProyecto*porcentajeFinanciadoProyecto)/100)<totalFinanciado))||
                  (porcentajeFinanciado == 0 && esConfiguradoporcentajeFinanciado && totalFinanciado > 0) )
	      {
		if(cabRubros==0)
		{
		  cabRubros++;
		  try
		  {
		    fw.write("\t\t  <RUBROS_PORCENTAJE>\n");
		  }
		  catch(IOException e2)
		  {
		    e2.printStackTrace();
		  }
		}
		try
		{
		  String mensajeerror="";

		  // Only the first matching rule, in the order above, supplies the message. The
		  // project-percentage branches swap the detail titles and values for the rubro amount and
		  // the allowed amount.
		  if(porcentajeFinanciado >= 0 && esConfiguradoporcentajeFinanciado && (((totalTotal*porcentajeFinanciado)/100) < totalFinanciado))
		  {
		    mensajeerror = "EL RUBRO "+rubro.getRubro()+" NO TIENE VALORES V\u00c1LIDOS EN SUS PORCENTAJES. EL PORCENTAJE M\u00c1XIMO A FINANCIAR ES DE "+porcentajeFinanciado+"%";
		  }
		  else if (porcentajeproyecto != 0 && porcentajeproyecto > 0 && (((totalProyecto*Math.abs(porcentajeproyecto))/100) > totalTotal))
		  {
		    mensajeerror = "EL RUBRO "+
		    rubro.getRubro()+" DEBE TENER COMO M\u00cdNIMO UN PORCENTAJE DE "+porcentajeproyecto+"% EN EL PROYECTO";
		    tituloContrapartida="Total rubro";
		    valorContrapartida=""+totalTotal;
		    tituloFinanciado="Monto a financiar";
		    ValorFinanciado=""+((totalProyecto*(Math.abs(porcentajeproyecto)))/100);

		  }
		  else if (porcentajeproyecto != 0 && porcentajeproyecto < 0 && (((totalProyecto*Math.abs(porcentajeproyecto))/100) < totalTotal))
		  {
		    mensajeerror = "EL RUBRO "+
		    rubro.getRubro()+" DEBE TENER COMO M\u00c1XIMO UN PORCENTAJE DE "+Math.abs(porcentajeproyecto)+"% EN EL PROYECTO";
		    tituloContrapartida="Total rubro";
		    valorContrapartida=""+totalTotal;
		    tituloFinanciado="Monto a financiar";
		    ValorFinanciado=""+((totalProyecto*(Math.abs(porcentajeproyecto)))/100);

		  }
		  else if (porcentajeFinanciadoProyecto != 0 && (((totalFianciadoProyecto*porcentajeFinanciadoProyecto)/100)<totalFinanciado))
		  {
		    mensajeerror = "EL VALOR FINANCIADO DEL RUBRO "+rubro.getRubro()+" DEBE TENER COMO M\u00c1XIMO UN PORCENTAJE DE "+Math.abs(porcentajeFinanciadoProyecto)+"% EN EL VALOR FINANCIADO DEL PROYECTO";
		    tituloContrapartida="Total financiado rubro";
		    valorContrapartida=""+totalFinanciado;
		    tituloFinanciado="Monto a financiar";
		    ValorFinanciado=""+ ((totalFianciadoProyecto*porcentajeFinanciadoProyecto)/100);
		  }
		  fw.write("\t\t        <RUBROS_DETALLES>\n");
		  fw.write("\t\t          <ERROR>"+mensajeerror+"</ERROR>\n");
		  fw.write("\t\t          <TITULO_CONTRAPARTIDA>"+tituloContrapartida+"</TITULO_CONTRAPARTIDA>\n");
		  fw.write("\t\t          <CONTRAPARTIDA>"+ valorContrapartida+"</CONTRAPARTIDA>\n");
		  fw.write("\t\t          <TITULO_FINANCIADO>"+tituloFinanciado+"</TITULO_FINANCIADO>\n");
		  fw.write("\t\t          <FINANCIADO>"+ ValorFinanciado+"</FINANCIADO>\n");
		  fw.write("\t\t        </RUBROS_DETALLES>\n");
		  error=true;
		}
		catch(IOException e1){e1.printStackTrace();}
		if(cabRubros==1)
		{
		  try
		  {
		    fw.write("\t\t  </RUBROS_PORCENTAJE>\n");
		  }
		  catch(IOException e1){e1.printStackTrace();}
		  cabRubros++;
		}
	      }
	    }
	  }
	  catch(NumberFormatException e){e.printStackTrace();}
	  catch(SQLException e){e.printStackTrace();}
	  catch (NullPointerException e)
	  {
	    // A missing configuration (null) ends the check for this rubro without writing anything.
	    porcentajeContrapartida = 0;
	    porcentajeFinanciado = 0;
	    porcentajeproyecto = 0;
	  }
	}


	private void aporteSena(BufferedWriter fw)
	{
	  RegistroEntidadDB entidadEjecutora = null;
	  entidadEjecutora = traeEntidadEjecutora();
	  long aporte = 0;
	  long totalFinanciadoProyecto = 0;
	  int porcentajeFinanciar = 50;
	  long valorFinanciar = 0;
	  String nombreEntidad = null;
	  String mensajeerror="";
	  if (entidadEjecutora != null)
	  {
	    nombreEntidad = entidadEjecutora.descripcion;
	    if (entidadEjecutora.montoAporte != null && entidadEjecutora.montoAporte.compareTo("") != 0)
	    {
	      try
	      {
		      aporte = Long.parseLong(entidadEjecutora.montoAporte);
	      }
	      catch(NumberFormatException e)
	      {
		      aporte = 0;
	      }
	      System.out.println("Aporte Sena: "+aporte);
	      entidadEjecutora = null;
	      totalFinanciadoProyecto = traerTotalProyecto("FINANCIADO");
	      valorFinanciar = ((aporte*porcentajeFinanciar)/100);
	      if (valorFinanciar < totalFinanciadoProyecto)
	      {
        	try
        	{
        		if(Formulario2004.getInstitucionId().intValue()==2)
        		{
        			mensajeerror="EL VALOR FINANCIADO PARA ESTE PROYECTO SOBREPASA EL"+" "+porcentajeFinanciar+
        			"% DEL APORTE REALIZADO AL SENA POR LA ENTIDAD PROMOTORA: "+nombreEntidad;
        		}
        		else
        		{
        			mensajeerror="EL VALOR FINANCIADO PARA ESTE PROYECTO SOBREPASA EL"+" "+porcentajeFinanciar+
        			"% DEL APORTE REALIZADO AL SENA POR LA ENTIDAD EJECUTORA : "+nombreEntidad;
        		}
        		fw.write("\t\t  <APORTE_SENA>\n");
        		fw.write("\t\t        <APORTE_DETALLES>\n");
        		fw.write("\t\t          <ERROR>"+MetodosStaticos.codificar(mensajeerror)+"</ERROR>\n");
        		fw.write("\t\t          <VALOR_APORTE>"+valorFinanciar+"</VALOR_APORTE>\n");
        		fw.write("\t\t          <VALOR_FINANCIADO>"+totalFinanciadoProyecto+"</VALOR_FINANCIADO>\n");
        		fw.write("\t\t        </APORTE_DETALLES>\n");
        		error = true;
        		fw.write("\t\t  </APORTE_SENA>\n");
        	}
        	catch(IOException e){e.printStackTrace();}
	      }
	    }
	    else
	    {
	      try
	      {
	    	  if(Formulario2004.getInstitucionId().intValue()==2)
	    	  {
	    		  mensajeerror="FALTA INGRESAR EL MONTO DEL APORTE REALIZADO AL SENA POR LA ENTIDAD PROMOTORA: "+nombreEntidad;
	    	  }
	    	  else
	    	  {
	    		  mensajeerror="FALTA INGRESAR EL MONTO DEL APORTE REALIZADO AL SENA POR LA ENTIDAD EJECUTORA: "+nombreEntidad;
	    	  }
		      fw.write("\t\t  <APORTE_SENA>\n");
		      fw.write("\t\t        <APORTE_DETALLES>\n");
		      fw.write("\t\t          <ERROR>"+MetodosStaticos.codificar(mensajeerror)+"</ERROR>\n");
		      fw.write("\t\t        </APORTE_DETALLES>\n");
		      error = true;
		      fw.write("\t\t  </APORTE_SENA>\n");
	      }
	      catch(IOException e)
	      {
	    	  e.printStackTrace();
	      }
	    }
	  }
	}


  /**
   * For each entity in the project's budget, compares the financed amount with the contribution
   * stored in PRY_ENTIDADES. generarXML calls this only for institution 2, when the call's
   * CHEQUEA_APORTE_SENA flag is "S".
   */
  private void aporteSenaSegunda(BufferedWriter fw){
		long aporteEntidadActual;
		String nombreEntidad;
  	long FinanciadoActual;
  	ResultSet resultado = null;
		Integer EntidadActual = null;
		String mensajeerror="";
		String Sentencia="";
        // Sums FINANCIADO over the project's PRY_RUBROS, grouped by the entity of the linked roles
        // row (RO.ID = RU.ENTIDADID).
        Sentencia = new StringBuffer("Select RO.entidad, SUM(CAST(FINANCIADO AS NUMERIC)) finan ")
        .append(" FROM PRY_RUBROS RU, pry_roles_entidades ro ")
        .append("WHERE RU.PROYECTOID=")
        .append(Inicial.getProyectoId())
        .append(" AND RO.ID=RU.ENTIDADID")
        .append(" GROUP BY  ro.ENTIDAD").toString();

	    try {
	        resultado = ConexionHsqldbFD.conexion_2.getResultadoConsultaSentencia(Sentencia);

	        while (resultado.next()) {
	        	EntidadActual = null;
	        	FinanciadoActual = 0;

	            if(resultado.getObject("Entidad") != null && resultado.getObject("Entidad").toString().compareTo("") != 0) {
	            	EntidadActual =  new Integer(resultado.getObject("Entidad").toString());
	            }

	            if(resultado.getObject("finan") != null && resultado.getObject("finan").toString().compareTo("") != 0) {
	            	FinanciadoActual = new Long(resultado.getObject("finan").toString()).longValue();
	            }

	            if(EntidadActual!=null){
	            	aporteEntidadActual=chequearAporteEntidadActual(EntidadActual);
	            	nombreEntidad=MetodosStaticos.nombreEntidad(EntidadActual,"DESCRIPCION");

	            	// A contribution of 0, whether missing or stored as 0, is reported as missing.
	            	if(aporteEntidadActual==0){
	            		try{
	            			if(Formulario2004.getInstitucionId().intValue()==2){
	            				mensajeerror =new StringBuffer(
	            						"FALTA INGRESAR EL MONTO DEL APORTE REALIZADO AL SENA POR LA ENTIDAD PROMOTORA: ")
	            						.append(nombreEntidad).toString();
	            			}else{
	            				mensajeerror =new StringBuffer(
	            					"FALTA INGRESAR EL MONTO DEL APORTE REALIZADO AL SENA POR LA ENTIDAD EJECUTORA: ")
	            					.append(nombreEntidad).toString();
	            			}

		            		fw.write("\t\t  <APORTE_SENA>\n");
							fw.write("\t\t        <APORTE_DETALLES>\n");
							fw.write (new StringBuffer("\t\t          <ERROR>")
				        	        .append(MetodosStaticos.codificar(mensajeerror))
				        	        .append("</ERROR>\n").toString());
							fw.write("\t\t        </APORTE_DETALLES>\n");
							error=true;
							fw.write("\t\t  </APORTE_SENA>\n");
						}catch(IOException e1){
							e1.printStackTrace();
				  		}
            		}else{
            			// Half the contribution, using integer division, caps the financed amount.
            			// A contribution of 1,000,000 allows 500,000, so 600,000 financed fails; a
            			// contribution of 999 allows 499.
            			if( (aporteEntidadActual / 2)<FinanciadoActual){
            				try{
            					if(Formulario2004.getInstitucionId().intValue()==2){
            						mensajeerror =new StringBuffer(
            						"EL VALOR FINANCIADO PARA ESTE PROYECTO SOBREPASA EL 50 % DEL APORTE REALIZADO AL SENA POR LA ENTIDAD PROMOTORA : ")
            						.append(nombreEntidad).toString();
            					}else{
            						mensajeerror =new StringBuffer(
            							"EL VALOR FINANCIADO PARA ESTE PROYECTO SOBREPASA EL 50 % DEL APORTE REALIZADO AL SENA POR LA ENTIDAD EJECUTORA : ")
            							.append(nombreEntidad).toString();
            					}
		            		fw.write("\t\t  <APORTE_SENA>\n");
				        	fw.write("\t\t        <APORTE_DETALLES>\n");
         	          		fw.write (new StringBuffer("\t\t          <ERROR>")
			        	                  .append(MetodosStaticos.codificar(mensajeerror))
			        	                  .append("</ERROR>\n").toString());
		            		fw.write (new StringBuffer("\t\t          <VALOR_APORTE>")
		            	                  .append(aporteEntidadActual / 2)
		            	                  .append("</VALOR_APORTE>\n").toString());
		            		fw.write(new StringBuffer("\t\t          <VALOR_FINANCIADO>")
		            	                  .append(FinanciadoActual)
		            	                  .append("</VALOR_FINANCIADO>\n").toString());
		            		fw.write("\t\t        </APORTE_DETALLES>\n");
		            		error=true;
		                	fw.write("\t\t  </APORTE_SENA>\n");
		            	}catch(IOException e1){
		            		e1.printStackTrace();
		            	}
          		    }
        		}
            }
       	}
      }
      catch (ConexionHsqldbException e) {
      e.printStackTrace();
      }
      catch (java.sql.SQLException e) {
        e.printStackTrace();
      }

      try{
      	resultado.close();
      }
      catch (java.sql.SQLException e) {
    	  e.printStackTrace();
      }

      resultado=null;
  }

  /**
   * Reads MONTOAPORTE of one PRY_ENTIDADES row by id and returns it as a long. Returns 0 when
   * there is no row or the value is null or empty.
   */
  private long chequearAporteEntidadActual(Integer EntidadActual){
		ResultSet resultado2 = null;
		String Sentencia2="";
		Sentencia2 =new StringBuffer("SELECT * FROM PRY_ENTIDADES WHERE ID=")
		.append(EntidadActual.toString())
		.toString();

		long aportedeEjecutora = 0;

		try {
			resultado2 = ConexionHsqldbFD.conexion_2.getResultadoConsultaSentencia(Sentencia2);

			if ( resultado2.next() ) {
				if ( resultado2.getObject("MONTOAPORTE")!=null &&
					resultado2.getObject("MONTOAPORTE").toString().compareTo("") != 0 ) {
					aportedeEjecutora = new Long( (String)resultado2.getObject("MONTOAPORTE")) ;
				}

				resultado2.close();
				resultado2=null;
				return aportedeEjecutora;
			}
		}
		catch (java.sql.SQLException e) {
		  	e.printStackTrace();
		}

		try {
		  resultado2.close() ;
		}
		catch (java.sql.SQLException e) {
		  e.printStackTrace();
		}
		resultado2 = null;

		return aportedeEjecutora;
  }

  private RegistroEntidadDB traeEntidadEjecutora() {
    ResultSet resultado = null;
    RegistroEntidadDB entidadEjecutora = null;

    if(Inicial.getProyectoActual().entidad!=null && Inicial.getProyectoActual().entidad.toString().compareTo("") != 0 ){
        Object[] campos = {"ID"};
        Object[] valores = {Inicial.getProyectoActual().entidad};

        try {
          resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_ENTIDADES", "*",
              valores, campos, null);
          if(!resultado.next()){
          	resultado.close();
        	resultado = null;
        	return null;
          }
          entidadEjecutora =  (RegistroEntidadDB)MetodosStaticos.leer(new RegistroEntidadDB(),
                                               resultado);
          resultado.close();
          resultado = null;
          return entidadEjecutora;
        }catch(SQLException e){
          e.printStackTrace();
          return null;
        }
    }
    return null;
  }

  /**
   * Loads TOTAL and FINANCIADO from PRY_TOTALES_XML for the project into totalProyecto and
   * totalFianciadoProyecto. With no row, an empty TOTAL or unparseable text, the fields keep their
   * earlier values. FINANCIADO is updated only after TOTAL was read.
   */
  public void obtenerValoresTotalesPry(){
    ResultSet resultadoTotal = null;

    try{
  	  Object[] camposT = {"proyectoid"};
      Object[] valoresT = {Inicial.getProyectoId()};

      resultadoTotal = ConexionHsqldbFD.conexion_2.getResultadoConsulta
    		("PRY_TOTALES_XML", "TOTAL,FINANCIADO",valoresT, camposT, null);

      if(resultadoTotal.next() && resultadoTotal.getObject("TOTAL") != null
    		  && resultadoTotal.getObject("TOTAL").toString().compareTo("") != 0 ) {

    	  try{
    		  totalProyecto=Long.parseLong(resultadoTotal.getObject("TOTAL").toString());
    		  if (resultadoTotal.getObject("FINANCIADO") != null
    				  && resultadoTotal.getObject("FINANCIADO").toString().compareTo("") != 0 )
    			  totalFianciadoProyecto = Long.parseLong(resultadoTotal.getObject("FINANCIADO").toString());
    		  resultadoTotal.close() ;
    		  resultadoTotal=null;
    	  } catch (java.lang.NumberFormatException e){
    		  e.printStackTrace();
    	  }
      }
    }catch (java.sql.SQLException e) {
      e.printStackTrace();
    }
  }

  /**
   * Checks the project-wide rubro totals against the call's counterpart percentage, financed
   * percentage and maximum financed amount from FD_CONVOCATORIAS. One GLOBALES element is written
   * when any rule fails.
   */
  private void rubrosConvocatoria(BufferedWriter fw, String subProyecto){
      long porcentajeContrapartidaConv=0;
      long porcentajeFinanciadoConv=0;
      // -1 marks a call with no maximum amount.
      long montoMaximoProyecto=-1;
      long totalFinanciado=new Long(finan.toString()).longValue();
      long totalContrapartida=new Long(contra.toString()).longValue();
      long totalTotal=new Long(total.toString()).longValue();
      long valorContraespecie=new Long(contraEspecie.toString()).longValue();
      long valorContradinero=new Long(contraDinero.toString()).longValue();
      String select="";
      String convocatoria=null;
      ResultSet resultado=null;
      ResultSet resultadoConvocatoria=null;
      ResultSet resultadoTotales=null;

      //Totales de financiado y contrapartida registrados en los rubros del proyecto
      try{
        Object[] camposTotales = {"proyectoid"};
        Object[] valoresTotales = {Inicial.getProyectoId()};
        // Sums across every subproject of the project, because only proyectoid filters the
        // summary.
        select="sum(financiado) financiado, sum(contrapartidaesp) contrapartidaespecie, sum(contrapartidadin) contrapartidadinero";

        resultadoTotales = ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_TOTAL_RESUMEN_RUBROS",
                                                                    select,
                                                                   valoresTotales, camposTotales, null);
        if(resultadoTotales.next()){
              if (resultadoTotales.getObject("contrapartidaespecie") != null
            		  && resultadoTotales.getObject("contrapartidaespecie").toString().compareTo("") != 0 ){
               valorContraespecie=Long.parseLong(resultadoTotales.getObject("contrapartidaespecie").toString());
              }
              if (resultadoTotales.getObject("contrapartidadinero") != null
            		  && resultadoTotales.getObject("contrapartidadinero").toString().compareTo("") != 0 ){
                valorContradinero=Long.parseLong(resultadoTotales.getObject("contrapartidadinero").toString());
               }

              totalContrapartida=valorContraespecie + valorContradinero;

              if (resultadoTotales.getObject("financiado") != null
            		  && resultadoTotales.getObject("financiado").toString().compareTo("") != 0 ) {
                 totalFinanciado=Long.parseLong(resultadoTotales.getObject("financiado").toString());
              }

              totalTotal=totalContrapartida+totalFinanciado;
            }

          resultadoTotales.close();
          resultadoTotales=null;
      }
      catch(java.sql.SQLException e2){
        e2.printStackTrace();
      }

      Object[] campos = {"ID" };
      Object[] valores = {Inicial.getProyectoId()};

      try{
        // The call id is read from PRY_PROYECTOS rather than from the in-memory project.
        resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_PROYECTOS", "CONVOCATORIA",
                                                                           valores, campos, null);
        if(resultado.next()) {
          System.out.println("RESULTADOS ENCONTRADOS AL EJECUTAR EL QUERY");
          if(resultado.getObject("CONVOCATORIA")!= null)
            convocatoria =  resultado.getObject("CONVOCATORIA").toString();
        }
        resultado.close();
        resultado = null;
      }
      catch (java.sql.SQLException e) {
          e.printStackTrace();
      }

    //Porcentaje limite por la convocatoria y monto máximo a financiar
    try{

        Object[] camposConvocatoria = {"CONVOCATORIA_ID" };
        Object[] valoresConvocatoria = {convocatoria};
        resultadoConvocatoria = ConexionHsqldb.conexion.getResultadoConsulta("FD_CONVOCATORIAS", "*",
                                                          valoresConvocatoria, camposConvocatoria,
                                                          null);
        if(resultadoConvocatoria.next()){
           if(resultadoConvocatoria.getObject("PORCENTAJE_CONTRAPARTIDA")!= null &&
        		   resultadoConvocatoria.getObject("PORCENTAJE_CONTRAPARTIDA").toString().compareTo("") != 0 ){
             porcentajeContrapartidaConv=Long.parseLong(resultadoConvocatoria.
                                                        getObject("PORCENTAJE_CONTRAPARTIDA").toString());
           }
           if(resultadoConvocatoria.getObject("PORCENTAJE_FINANCIADO")!= null &&
        		   resultadoConvocatoria.getObject("PORCENTAJE_FINANCIADO").toString().compareTo("") != 0){
             porcentajeFinanciadoConv=Long.parseLong(resultadoConvocatoria.
                                                     getObject("PORCENTAJE_FINANCIADO").toString());
           }
           if(resultadoConvocatoria.getObject("MONTO_FINANCIAR_PROYECTO")!= null &&
        		   resultadoConvocatoria.getObject("MONTO_FINANCIAR_PROYECTO").toString().
											  compareTo("") != 0){
             montoMaximoProyecto=Long.parseLong(resultadoConvocatoria.
                     getObject("MONTO_FINANCIAR_PROYECTO").toString());
           }


          }
          resultadoConvocatoria.close();
          resultadoConvocatoria = null;

      // In effect, the block fires in three cases: a positive counterpart percentage of the
      // counterpart exceeds the cash counterpart; a positive financed percentage of the total is
      // below the financed amount; or a set maximum is exceeded. For example, a counterpart of
      // 400,000 at 30% needs 120,000 in cash, so 100,000 fails; a total of 1,000,000 at 60% caps
      // financing at 600,000, so 650,000 fails.
      if((porcentajeContrapartidaConv!=0 && porcentajeFinanciadoConv!=0 &&
    		  	porcentajeFinanciadoConv > 0 && porcentajeContrapartidaConv == 0 &&
                (totalTotal * porcentajeFinanciadoConv / 100) < totalFinanciado)
    		  || (porcentajeContrapartidaConv > 0 && porcentajeFinanciadoConv == 0 &&
                   (totalContrapartida * porcentajeContrapartidaConv / 100) > valorContradinero)
              || (porcentajeContrapartidaConv > 0 &&
            		 (totalContrapartida * porcentajeContrapartidaConv / 100) > valorContradinero)
    		  || (porcentajeFinanciadoConv > 0 && (totalTotal * porcentajeFinanciadoConv / 100) < totalFinanciado)
              || (totalFinanciado > montoMaximoProyecto && montoMaximoProyecto != -1)) {


        // The message follows the same priority: cash counterpart first, then financed share, then
        // maximum amount. The FINANCIADO and CONTRAPARTIDA elements carry the call's percentages,
        // not the project's amounts.
        String _mensajeError = "";
        if(totalContrapartida * porcentajeContrapartidaConv/100 > valorContradinero){
          _mensajeError =
              new StringBuffer("EL TOTAL DE RUBROS NO TIENE VALORES VÁLIDOS. EL PORCENTAJE ")
                  .append("DE CONTRAPARTIDA EN DINERO ")
                  .append("ES ")
                  .append(MetodosStaticos.
                  calcularTotal(valorContradinero, totalContrapartida))
                  .append("%. NO CUMPLE CON EL MÍNIMO PARA ESTA CONVOCATORIA")
                  .toString();
        }
        else if (porcentajeFinanciadoConv > 0 &&
        		totalTotal * porcentajeFinanciadoConv / 100 < totalFinanciado) {

          _mensajeError =
              new StringBuffer(
                      "EL TOTAL DE RUBROS NO TIENE VALORES VÁLIDOS. EL PORCENTAJE A FINANCIAR ")
                          .append(MetodosStaticos.
                    calcularTotal(totalFinanciado, totalTotal))
                    .append("% SOBREPASA EL TOPE MÁXIMO A FINANCIAR PARA LA CONVOCATORIA")
                    .toString();
        }
        else if (totalFinanciado > montoMaximoProyecto) {

        	_mensajeError =
        		new StringBuffer(
                    	"EL TOTAL DE RUBROS NO TIENE VALORES VÁLIDOS. EL VALOR A FINANCIAR ")
                        .append(totalFinanciado)
                        .append(" SUPERA EL MONTO MÁXIMO A FINANCIAR, EL CUAL ES ")
                        .append(montoMaximoProyecto)
                        .toString();
        }
        try{
          fw.write("\t\t     <GLOBALES>\n");
          fw.write("\t\t        <RUBRO>\n");

          fw.write(new StringBuffer("\t        \t    <ERROR>")
                  .append(_mensajeError)
                  .append("</ERROR>\n").toString());

          fw.write(new StringBuffer("\t\t            <FINANCIADO>")
                  .append(porcentajeFinanciadoConv)
                  .append("</FINANCIADO>\n").toString());
          fw.write(new StringBuffer("\t\t            <CONTRAPARTIDA>")
                  .append(porcentajeContrapartidaConv)
                  .append("</CONTRAPARTIDA>\n").toString());
          fw.write("\t\t        </RUBRO>\n");
          fw.write("\t\t     </GLOBALES>\n");
          error=true;

        }catch(IOException e1){
          e1.printStackTrace();
        }
     }
    }
    catch (java.sql.SQLException e) {
      e.printStackTrace();
    }
  }

  private long traerTotalProyecto(String retorno){
	  ResultSet resultado = null;
	  long valor=0;

	  try{
		  Object[] camposTotales = {"proyectoid"};
		  Object[] valoresTotales = {Inicial.getProyectoId()};

		  resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta
		  		("PRY_TOTALES_XML", retorno,valoresTotales, camposTotales, null);

		  if(resultado.next() && resultado.getObject(retorno)!= null
				  && resultado.getObject(retorno).toString().compareTo("") != 0 ){
			  try{
				  valor=Long.parseLong(resultado.getObject(retorno).toString());
			  }catch(NumberFormatException e){
				  valor=0;
			  }

			  resultado.close();
			  resultado=null;
			  return valor;
		  }
		  resultado.close();
		  resultado=null;
	  }
	  catch (java.sql.SQLException e) {
		  e.printStackTrace();
	  }

	  return 0;
  }


  /**
   * Sums PORCENTAJE of the coverage rows for the project and subproject as a float. COBERTURA is
   * reported when the sum is not exactly 100 and the cobertura menu item is enabled: 99.5 fails,
   * and no rows at all (a null sum) passes.
   */
  public void verificarCobertura(BufferedWriter fw, String subProyecto) {
	  ResultSet resultados = null;

	  try {
		  Object[] campos = { "proyectoid","subproyectoid" };
		  Object[] valores = { Inicial.getProyectoId(),subProyecto };

		  resultados = ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_COBERTURAS", "SUM(CAST(PORCENTAJE AS NUMERIC)) PORCENTAJE", valores, campos, null);

		  if (resultados.next() && resultados.getObject("PORCENTAJE") != null
				  && resultados.getObject("PORCENTAJE").toString().compareTo("") != 0) {
			  float total = Float.parseFloat(resultados.getObject("PORCENTAJE").toString());

			  if (total != 100 && Inicial.menu.menuOtros.cobertura.isEnabled()) {
				  try {
					  fw.write("\t\t  <COBERTURA>\n");

					  if (Formulario2004.getInstitucionId().intValue() != 20 )
						  fw.write("\t\t     <ERROR>EL PORCENTAJE DE LUGARES DE EJECUCIÓN DEBE SUMAR 100%</ERROR>\n");
					  else
						  fw.write("\t\t     <ERROR>EL PORCENTAJE DE LUGARES DE EJECUCIÓN DEBE SUMAR 100%</ERROR>\n");

					  fw.write("\t\t  </COBERTURA>\n");
					  this.error = true;
				  } catch (IOException e1) {
					  e1.printStackTrace();
				  }
			  }
		  }
		  resultados.close();
		  resultados = null;
	  } catch (ConexionHsqldbException e) {
		  e.printStackTrace();
	  } catch (java.sql.SQLException e) {
		  e.printStackTrace();
	  }
  }

  /**
   * Returns false at the first configured description type from FD_DESCRIPCIONES that
   * contieneDescripcion finds empty for the subproject. Database errors also return false, which
   * callers report as missing descriptions. Returns true when every configured type has text or
   * when none is configured.
   */
  public boolean validarDescripciones(Object [] campos, Object [] valores, BufferedWriter fw, String subProyecto){
	    ResultSet resultado = null;

	    try{
	      resultado = ConexionHsqldb.conexion.getResultadoConsulta("FD_DESCRIPCIONES","*",
	                                                               valores, campos, null);
	      while(resultado.next()){
	    	  if (!contieneDescripcion (resultado.getObject("CONFIGURACION_DESCRIPCION_ID").toString(), subProyecto)){
	    		  resultado.close();
	      	      resultado=null;
	    		  return false;
	    	  }
	      }
	    }
	    catch(ConexionHsqldbException e){
	      e.printStackTrace();
	      return false;
	    }
	    catch (java.sql.SQLException e) {
	      e.printStackTrace();
	      return false;
	    }

	    return true;
	  }

  /**
   * True only when the first PRY_DESCRIPCIONES row for the project, subproject and description
   * type has a non-empty DESCRIPCION.
   */
  private boolean contieneDescripcion(String id, String subProyecto){
    ResultSet resultado = null;

    RegistroDescripcionDB  descripcion = null;
    Object [] campos={"PROYECTOID","SUBPROYECTOID","tipoDescripcionId"};
    Object [] valores={Inicial.getProyectoId(),subProyecto,id};

    try{
      resultado =
          ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_DESCRIPCIONES", "*",
                                                           valores, campos, null);
     if(resultado.next() && resultado.getObject("DESCRIPCION")!= null && resultado.getObject("DESCRIPCION").toString().compareTo("") != 0) {
    	 resultado.close();
   	     resultado=null;
    	 return true;
     }else{
    	resultado.close();
     	resultado=null;
    	return false;
     }
    }
    catch (ConexionHsqldbException e) {
        e.printStackTrace();
        return false;
    }
    catch (java.sql.SQLException e) {
    	e.printStackTrace();
      return false;
    }
  }

  public void stateChanged(ChangeEvent e) {

	  // Unticking the proxy box also clears both fields, so enviar and salir then see empty
	  // values.
	  if (e.getSource().equals(usarServ)){
		  if (!usarServ.isSelected()){
			  urlProxy.setEnabled(false);
			  portProxy.setEnabled(false);
			  Lportproxy.setEnabled(false);
			  Lurlproxy.setEnabled(false);
			  urlProxy.setText("");
			  portProxy.setText("");
		  }
		  else{
			  Lportproxy.setEnabled(true);
			  Lurlproxy.setEnabled(true);
			  urlProxy.setEnabled(true);
			  portProxy.setEnabled(true);
		  }
	  }

	  // Exclusivity by hand. Selecting principal clears alterna when alterna is enabled, and any
	  // other source, checkboxes included, clears principal while alterna is selected. setSelected
	  // fires further change events into this method, which settle once neither branch has
	  // anything left to change.
	  if (e.getSource().equals(JRBurlPrincipal)){
		  if (JRBurlPrincipal.isSelected() && JRBurlAlterna.isEnabled()){
			  JRBurlAlterna.setSelected(false);
		  }
	  }
	  else{
		  if (JRBurlAlterna.isSelected())
			  JRBurlPrincipal.setSelected(false);
	  }
  }


	/**
	 * Unless menu code 400 is disabled, writes one SUBPROYECTO element per subproject of the
	 * project, ordered by DESCRIPCION. Each element holds the id, the description in CDATA, the
	 * detalleErroresSub findings and the beneficiary count check.
	 */
	private void erroresSubProyecto(BufferedWriter aux)
	{
		int c=0;
		ResultSet resultado=null;
		RegistroSubProyectoDB subProyecto;
		RegistroProyectoDB auxi=null;
		auxi=Inicial.getProyectoActual();
		ArrayList validaciones=new ArrayList();
		validaciones=ActivaMenus.cargarMenues(auxi.convocatoria.toString());
		try
		{
			// The SUBPROYECTOS wrapper opens with the first subproject, counted by c, and is
			// closed below only when c shows it was opened.
			if( validaciones.indexOf("400")==-1)
			{
				subProyecto=null;
				
				Object []valores={Inicial.getProyectoId()};	
				Object []campos={"proyectoid"};
				try{
					resultado=ConexionHsqldbFD.conexion_2.getResultadoConsultaOrdenado("PRY_SUBPROYECTOS", valores, campos,"DESCRIPCION");
					try{
						while(resultado.next()){
							subProyecto=(RegistroSubProyectoDB)ConexionHsqldbFD.conexion_2.leer(new RegistroSubProyectoDB(), resultado);
							if(c==0)
							{
								aux.write("\t\t<SUBPROYECTOS>\n");
								c++;
							}
							try{
								aux.write("        <SUBPROYECTO>\n");
								aux.write(new StringBuffer("                <SUBPROYECTO_ID>").append(subProyecto.ID).append("</SUBPROYECTO_ID>\n").toString());
								aux.write(new StringBuffer("                <ACCION><![CDATA[").append(subProyecto.descripcion).append("]]></ACCION>\n").toString());
								detalleErroresSub(aux,subProyecto.ID.toString());
								erroresTotalBeneSub(aux,subProyecto);
								aux.write("        </SUBPROYECTO>\n");
							}
							catch (IOException e) {
								e.printStackTrace();
								// An IOException or NullPointerException inside one subproject
								// sets error, and the loop moves on to the next subproject.
								error=true;
							}
						
							catch (NullPointerException e) {
								error=true;
								e.printStackTrace();
							}
						}
						
					}
					catch (SQLException e) {
						e.printStackTrace();
					}
				}
				catch (ConexionHsqldbException e1) {
					e1.printStackTrace();
				}
				
			}
			if (c>0)//Hay al menos un subproyecto
			{
				aux.write("\t\t</SUBPROYECTOS>\n");
				resultado.close();
				resultado=null;
			}
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		   catch (IOException e) {
		   e.printStackTrace();
			error=true;
			}
			catch (NullPointerException e) {
				error=true;
				e.printStackTrace();
			}
	}
	
        
	/**
	 * Subproject version of the project-level checks, each keyed to the subproject id and gated by
	 * its own menu code. It adds hour and day limits, description completeness with subproyecto
	 * 'S', and then verificarRubros and verificarCobertura for the subproject.
	 */
	private void detalleErroresSub(BufferedWriter aux, String subProyecto) 
	
	{
		RegistroProyectoDB auxi=null;
		auxi=Inicial.getProyectoActual();
		ArrayList validaciones=new ArrayList();
		validaciones=ActivaMenus.cargarMenues(auxi.convocatoria.toString());
		try {
				
			if(validaciones.indexOf("610")==-1)
			{
				if(!existeRegistro("PRY_TIPO_PERSONAL",subProyecto))
				{
					aux.write("\t       <PERSONAL>\n");
					aux.write("\t\t       <ERROR>NO EXISTEN REGISTROS DE TIPO DE PERSONAL</ERROR>\n");
					aux.write("\t\t   </PERSONAL>\n");
					error=true;
				}
			}
			if(validaciones.indexOf("830")==-1)
			{
				if(!existeRegistro("PRY_COBERTURAS",subProyecto))
				{
					aux.write("\t       <REGIONES_IMPACTO>\n");
					aux.write("\t\t       <ERROR>NO EXISTEN REGISTROS DE LUGARES DE EJECUCIÓN</ERROR>\n");
					aux.write("\t       </REGIONES_IMPACTO>\n");
					error=true;
				}
			}
			if(validaciones.indexOf("420")==-1)
			{
				if(!existeRegistro("PRY_DESCRIPCIONES",subProyecto))
				{
					aux.write("\t       <DESCRIPCIONES>\n");
					aux.write("\t           <ERROR>NO EXISTEN REGISTROS DE DESCRIPCIONES</ERROR>\n");
					aux.write("\t       </DESCRIPCIONES>\n");
					error=true;
				}
			}
			if(validaciones.indexOf("440")==-1)
			{
				if(!existeRegistro("PRY_CRONOGRAMAS",subProyecto))
				{
					aux.write("\t       <CRONOGRAMA>\n");
					aux.write("\t\t       <ERROR>NO EXISTEN REGISTROS DE CRONOGRAMA</ERROR>\n");
					aux.write("\t       </CRONOGRAMA>\n");
					error=true;
				}
			}
			// The entity check has no menu code, so it runs for every subproject.
			if(!existeRegistro("PRY_ROLES_ENTIDADES",subProyecto))
			{	
				aux.write("\t       <ENTIDADES>\n");
				aux.write("\t\t       <ENTIDAD>\n");
				aux.write("\t\t           <ERROR>NO EXISTEN REGISTROS DE ENTIDADES CAPACITADORAS</ERROR>\n");
				aux.write("\t\t       </ENTIDAD>\n");
				aux.write("        </ENTIDADES>\n");
				error=true;
			}
			if(validaciones.indexOf("620")==-1)
			{
				if(!existeRegistro("PRY_PERSONAL",subProyecto))
				{
					aux.write("        <INVESTIGADORES>\n");
					aux.write("\t\t       <ERROR>NO EXISTEN REGISTROS DE PERSONAS</ERROR>\n");
					aux.write("        </INVESTIGADORES>\n");
					error=true;
				}
			}
			// The 620 and 625 checks both test PRY_PERSONAL, so with both enabled a missing staff
			// list gives two findings. The 625 check is skipped when esPorLicitacion is true.
			if(validaciones.indexOf("625")==-1)
			{
				if (!MetodosStaticos.esPorLicitacion()){
					if(!existeRegistro("PRY_PERSONAL",subProyecto))
					{
						aux.write("        <INVESTIGADORES>\n");
						aux.write("\t\t       <ERROR>NO EXISTEN REGISTROS DE PERSONAS O CAPACITADORES</ERROR>\n");
						aux.write("        </INVESTIGADORES>\n");
						error=true;
					}
				}
			}
			if(validaciones.indexOf("810")==-1)
			{
				if(!(existeRegistro("PRY_RESUL_FORMACIONES",subProyecto)||existeRegistro("PRY_RESUL_PUBLICACIONES",subProyecto)||existeRegistro("PRY_RESUL_PATENTES",subProyecto)))
				{
					aux.write("        <RESULTADOS>\n");
					aux.write("\t\t       <ERROR>NO EXISTEN REGISTROS DE RESULTADOS</ERROR>\n");
					aux.write("        </RESULTADOS>\n");
					error=true;
				}
			}
			if(validaciones.indexOf("820")==-1)
			{
				if(!existeRegistro("PRY_IMPACTOS",subProyecto))
				{
					aux.write("        <IMPACTO>\n");
					aux.write("\t\t       <ERROR>NO EXISTEN REGISTROS DE IMPACTOS</ERROR>\n");
					aux.write("        </IMPACTO>\n");
					error=true;
				}
			}
			if(validaciones.indexOf("700")==-1)
			{
				if(!existeRegistro("PRY_RUBROS",subProyecto))
				{
					aux.write("                <PRESUPUESTO>\n");
					aux.write("                   <ERROR>NO EXISTEN REGISTROS DE PRESUPUESTO</ERROR>\n");
					aux.write("                </PRESUPUESTO>\n");
					error=true;
				}
			}
			if(existeErrorNhorasDias(subProyecto))
			{
				aux.write("                <PRESUPUESTO>\n");
				aux.write("                   <ERROR>EL NÚMERO DE HORAS O DE DÍAS DE ALGUNO DE LOS RUBROS SOBREPASA EL NÚMERO TOTAL DE HORAS O DE DÍAS DE LA ACCIÓN DE APRENDIZAJE</ERROR>\n");
				aux.write("                </PRESUPUESTO>\n");
				error=true;
			}
			RegistroProyectoDB actual = Inicial.getProyectoActual();
			String financiacion = actual.financiacion;
			Integer programa = actual.programa;
			Object []campos={"institucion_id", "tipo_financiacion", "dependencia_id", "subproyecto"};
			Object []valores={Formulario2004.getInstitucionId(), new StringBuffer("'").append(financiacion).append("'").toString(), programa, "'S'"};
			// Description completeness is tested only when the subproject already has some
			// descriptions; the case with none was written above.
			if(validaciones.indexOf("420")==-1){
			if (existeRegistro("PRY_DESCRIPCIONES", subProyecto))
			{
				if (!validarDescripciones(campos, valores,aux, subProyecto)){
					try {
						aux.write("	       <DESCRIPCIONES>\n");
						aux.write("	           <ERROR>FALTA INGRESAR DESCRIPCIONES AL SUBPROYECTO O ACCIÓN DE APRENDIZAJE</ERROR>\n");
						aux.write("	       </DESCRIPCIONES>\n");
						error=true;
					}				
					 catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}
			}
			// Rubro and coverage checks receive the subproject id, so their findings land inside
			// this SUBPROYECTO element.
			verificarRubros(aux, subProyecto);
			verificarCobertura(aux, subProyecto);
			
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * Returns true at the first budget row of the subproject that exceeds the subproject's hours
	 * or days. The array named values holds the column names and camps holds the values, matching
	 * the (table, values, columns) order of the call.
	 */
	private boolean existeErrorNhorasDias(String subProyecto) 
	{
		ResultSet miResultado=null;
		Object [] values={"subproyectoID","Proyectoid"};
		Object[] camps={subProyecto,Inicial.getProyectoId()};	
		try
		{
			miResultado=ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_RUBROS",camps,values);
			while(miResultado.next())
			{
				String detallePreID="";
				if(miResultado.getObject("detallePresupuestoId")!= null && miResultado.getObject("detallePresupuestoId").toString().compareTo("")!=0)
				{
					detallePreID=miResultado.getObject("detallePresupuestoId").toString();
					Object [] campos={"CUADRO_PRESUPUESTO_ID"};
					Object [] valores={detallePreID};
					String Cuadro="";
					
					Cuadro=MetodosStaticos.nombreRegistroBD(campos,valores,"CUADRO","FD_RUBROS");
					// For cuadro 120, 130 or 140, cantidad1 is compared with the subproject's
					// hours from traerNhoras. Cuadro 140 also compares costoUnitario1 with the
					// days from traerNdias. For example, cuadro 140 with cantidad1 40 against 30
					// subproject hours returns true.
					if(Cuadro.compareTo("120")==0|| Cuadro.compareTo("130")==0 || Cuadro.compareTo("140")==0)
					{
						int horasSubpry=0;
						int horasRubro=0;
						if(miResultado.getObject("cantidad1")!= null && miResultado.getObject("cantidad1").toString().compareTo("")!=0)
							horasRubro=Integer.parseInt(miResultado.getObject("cantidad1").toString());
						horasSubpry=MetodosStaticos.traerNhoras(subProyecto);
						if(horasRubro>horasSubpry)
						{
							miResultado.close();
							miResultado=null;
							return true;
						}
					}
					if(Cuadro.compareTo("140")==0)
					{
						int diasSubpry=0;
						int diasRubro=0;
						if(miResultado.getObject("costoUnitario1")!= null && miResultado.getObject("costoUnitario1").toString().compareTo("")!=0)
							diasRubro=Integer.parseInt(miResultado.getObject("costoUnitario1").toString());
						diasSubpry=MetodosStaticos.traerNdias(subProyecto);
						if(diasRubro > diasSubpry)
						{
							miResultado.close();
							miResultado=null;
							return true;
						}
					}
				}
			}
			miResultado.close();
			miResultado=null;
			return false;
		}
		catch (ConexionHsqldbException e1)
		{
			e1.printStackTrace();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		
		return false;
	}
	/**
	 * Compares the subproject's beneficiario field with the PERSONAS sum from PRY_BENEFICIARIOS.
	 * The second if is the body of the first, so the check runs only for subprojects of the
	 * current project with a non-empty beneficiario. A finding is written only when both numbers
	 * are above 0 and differ: 20 against 18 fails, and 20 against 0 passes.
	 */
	private void erroresTotalBeneSub(BufferedWriter aux, RegistroSubProyectoDB sp) 
	{
		int Npersonalsubproyecto=0;
		int Nbeneficiarios=0;
		if (!(sp.proyectoId.compareTo(Inicial.getProyectoId())!=0))
		if (sp.beneficiario.trim().compareTo("")!=0)
		{
		Npersonalsubproyecto=new Integer(sp.beneficiario.trim()).intValue();//Hacen referencia al numero de beneficiarios por accion de aprendizaje o subproyecto
		Nbeneficiarios=Integer.valueOf(totalBenefi(sp.ID)).intValue();//Hace referencia a la cantidad de beneficiarios en el indicador cobertura del modulo beneficiarios
		if (Npersonalsubproyecto!=Nbeneficiarios)
		{
			if(Npersonalsubproyecto>0  && Nbeneficiarios>0){
				try {
						aux.write("                <N_BENEFICIARIOS>\n");
						aux.write("                     <ERROR>EL NÚMERO DE BENEFICIARIOS NO COINCIDE CON EL DEL SUBPROYECTO</ERROR>\n");
						aux.write("                </N_BENEFICIARIOS>\n");
						error=true;
						} 
				catch (IOException e) {
					e.printStackTrace();
				}
			}													
		} 
		}																				
	}
		
		
		
		
	/**
	 * Returns the summed PERSONAS text for the project and subproject, or "0" when the sum is null
	 * or the query fails.
	 */
	public String totalBenefi(Integer subproyecto) //metodo para obtener el total de los beneficiarios por subproyecto
	{
		
	ResultSet resultado;
	Object [] campos={"PROYECTOID","SUBPROYECTOID"};
	Object [] valores={Inicial.getProyectoId(),subproyecto};	
	
	try {
		resultado=ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_BENEFICIARIOS", "SUM(CAST(PERSONAS AS NUMERIC)) PERSONAS", valores, campos, null);
		if(resultado.next())
		{
			if(resultado.getObject("PERSONAS")!=null)
			{
				return resultado.getObject("PERSONAS").toString();
			}	
		}
		resultado.close();
		resultado=null;
		
	} catch (ConexionHsqldbException e) {
		e.printStackTrace();
		return new String("0");
	} catch (SQLException e) {
		e.printStackTrace();
		return new String("0");
	}
	return new String("0");
	}
	
	/**
	 * Checks the project staff's CVs against the remote service at urlCVLAC. Each PRY_PERSONAL row
	 * of the project, across subprojects, whose link type passes validarEnCvlac becomes a six-item
	 * array: nationality letter from gentilicio, first name, id number, id type, birth date and
	 * surnames.
	 */
	public void validarEmpleados(BufferedWriter fw, String subProyecto)
	{
		ResultSet resultado=null;
		String segundoApel=null;
		ArrayList empleados=new ArrayList();
		String nacionalidad=null;
		String gentilicio=null;		
		Colciencias colciencias=new Colciencias();
		Object [] campos={"PROYECTOID"};
		Object [] valores={Inicial.getProyectoId()};	
		try
		{
			resultado=ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_PERSONAL","*",valores,campos,null);
			try
			{
				while (resultado.next())
				{
					segundoApel=null;
					if(resultado.getObject("SEGUNDOAPELLIDO")!= null)
						segundoApel=resultado.getObject("SEGUNDOAPELLIDO").toString();
					// PAIS, NOMBRES, NUMEROIDENTIFICACION, SIGLA, FECHANACIMIENTO and
					// PRIMERAPELLIDO must be non-null here. Only SEGUNDOAPELLIDO may be missing,
					// and it is then left out of the surnames.
					String datos[]={gentilicio(new Integer(resultado.getObject("PAIS").toString()).intValue()),primer_nombre(resultado.getObject("NOMBRES").toString()),resultado.getObject("NUMEROIDENTIFICACION").toString(),resultado.getObject("SIGLA").toString(),resultado.getObject("FECHANACIMIENTO").toString(),resultado.getObject("PRIMERAPELLIDO").toString()+(segundoApel==null?"":" "+segundoApel) };//pais, nombres , identificaciones,tipodocumento,fechanacimiento, apellidos
					String tipovinculo=resultado.getObject("VINCULOPROYECTO").toString();
					if (validarEnCvlac(tipovinculo))
					{
						empleados.add(datos);
					}
				}
				resultado.close();
				resultado=null;
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}
		}
		catch (ConexionHsqldbException e1)
		{
			e1.printStackTrace();
		}// se tiene en un arreglo los datos		
		boolean resultados[]=null;
		boolean existeErrorPersonas=false;
				
		System.out.println(new StringBuffer("*********************UrlCVLAC= ").append(urlCVLAC).toString());
		// The proxy URL and port from proxy.xml are passed along with the service URL. The answer
		// array is read index by index against empleados.
		resultados=colciencias.consultarEmpleados(empleados,urlCVLAC,porturl,portprox);
		// A null answer means the lookup failed as a whole: one PERSONAS finding is written and
		// the method returns.
		if(resultados==null)
		{
			try 
			{
				fw.write("\t\t  <PERSONAS>\n\t\t  \t<ERROR>NO SE PUDO CONSULTAR EN SCIENTI LAS HOJAS DE VIDA DEL PERSONAL.</ERROR>\n\t\t  </PERSONAS>\n");
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
			error=true;
			return;
		}
		for(int i=0;i<resultados.length;i++)
		{
			// Each false entry names the person by first name and surnames, items 1 and 5. The
			// PERSONAS wrapper opens at the first such entry and closes after the loop.
			if(resultados[i]==false)
			{
				if(existeErrorPersonas==false)
				{
					try 
					{
						fw.write("\t\t  <PERSONAS>\n");
					} 
					catch (IOException e) 
					{
						e.printStackTrace();
					}
					existeErrorPersonas=true;
				}
				try 
				{
					fw.write(new StringBuffer("\t\t  \t<ERROR>NO EXISTE HOJA DE VIDA EN SCIENTI DE ").append(((String[])empleados.get(i))[1]).append(" ").append(((String[])empleados.get(i))[5]).append( ".</ERROR>\n").toString());
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
				}
				error=true;
			}
		}
		if(existeErrorPersonas==true)
			try {
				fw.write("\t\t  </PERSONAS>\n");
			} catch (IOException e) {
				e.printStackTrace();
			}
	}
	
	/**
	 * True when FD_VALORES has LIMITE "S" for the link type id. "S".equals also returns false when
	 * the lookup yields null.
	 */
	private boolean validarEnCvlac(String tipovinculo)
	{
		
		Object [] campos={"VALOR_DEFINICION_ID"};
		Object [] valores={tipovinculo};
		String Valida=MetodosStaticos.nombreRegistroBD(campos,valores,"LIMITE","FD_VALORES");	
		if ("S".equals(Valida))
		{	
			return true;
		}
		return false;
	}
	
	private void verificarActividadBeneficiarios(String archbeneficiar, BufferedWriter aux) 
	{
		int i;
		ArrayList totalesProyecto=new ArrayList();//arreglo para el total de beneficiarios por cada beneficiario
		ArrayList totalesSubProyecto=new ArrayList();
		
		int totalProyErr=0;
				
		for(i=0;i<totalesProyecto.size();i++)
		{
			String[] ss=(String[])totalesProyecto.get(i);
		}
		for(i=0;i<totalesSubProyecto.size();i++)
		{
			String[] ss=(String[])totalesSubProyecto.get(i);
		}
		String tmp[];
		boolean errorBeneficiario=false;
		boolean noentrar = false;
		int _errores = 0;
		try 
		{
			for(i=0;i<totalesSubProyecto.size();i++)
			{
				tmp=(String[])totalesSubProyecto.get(i);
				errorBeneficiario=false;
				if(validarErrorTotalBeneficiarios(totalesProyecto,tmp[0] ,tmp[1]) )//determina si un beneficiario en el subproyecto supero el beneficiario en el proyecto
				{
					errorBeneficiario=true;
					_errores++;
					totalProyErr = totalErrorBeneficiarios(totalesProyecto,tmp[0] ,tmp[1]);
				}
				if (errorBeneficiario && (_errores == 1) && (!noentrar)){
					aux.write("        <BENEFICIARIOS_PROYECTO>\n");
					error=true;
					noentrar = true;
				}
				if(errorBeneficiario)
				{
					aux.write("        \t\t<NUMERO_BENEFICIARIO>\n");
					aux.write("        \t\t</NUMERO_BENEFICIARIO>\n");
					error=true;
				}
			}
			if(_errores>=1)
				aux.write("        </BENEFICIARIOS_PROYECTO>\n");
		} 
		catch (IOException e3) 
		{
			e3.printStackTrace();
		}
	}
	
	private int totalErrorBeneficiarios(ArrayList totalesProyecto,String string, String string2) 
	{
		for(int i=0;i<totalesProyecto.size();i++)
		{
			String tem[]=(String[])totalesProyecto.get(i);
			if (tem[0].compareTo(string)==0 && Integer.parseInt(string2)>Integer.parseInt(tem[1]))
				return Integer.parseInt(tem[1]);
		}
//		si la suma de todos los subproyectos es superior a la reportada por el proyecto	
		return 0;
	}

	private boolean validarErrorTotalBeneficiarios(ArrayList totalesProyecto,String beneficiario, String numero)
	{
		for(int i=0;i<totalesProyecto.size();i++)
		{
			String tem[]=(String[])totalesProyecto.get(i);
			if (tem[0].compareTo(beneficiario)==0 && Integer.parseInt(numero)>Integer.parseInt(tem[1]))
				return true;
		}
//		si la suma de todos los subproyectos es superior a la reportada por el proyecto	
		return false;
	}

	private boolean validarTotalBeneficiarios(ArrayList totalesProyecto,String beneficiario)
	{
//		retorna true si existe en el arreglo
		for(int i=0;i<totalesProyecto.size();i++)
		{
			String tem[]=(String[])totalesProyecto.get(i);
			if (tem[0].compareTo(beneficiario)==0)
				return true;
		}
		return false;
	}
	
	private int sumaPorBeneficiario(ArrayList totalesProyecto,String beneficiario, String numero)
	{
//		remplaza lo almacenado en totalesProyecto por la suma total
		int total=Integer.parseInt(numero);
		for(int i=0;i<totalesProyecto.size();i++)
		{
			if (((String[])totalesProyecto.get(i))[0].compareTo(beneficiario)==0)
			{
				total+=Integer.parseInt(((String[])totalesProyecto.get(i))[1]);
				((String[])totalesProyecto.get(i))[1]=new StringBuffer().append(total).toString();
			}
		}
		return total;	
	}
	
	private boolean existe(ArrayList totalesProyecto,String benefi)
	{
		for(int i=0;i<totalesProyecto.size();i++)
		{
			if ((	(String[])totalesProyecto.get(i))[0].compareTo(benefi)==0)
				return true;		
		}
		return false;
	}
	

	/**
	 * Rewrites proxy.xml before closing the form, then hands over to the parent's salir.
	 */
	public void salir()
	{
		if(urlProxy.getText() != null || portProxy.getText() != null){
			File  xml = new File(new StringBuffer(String.valueOf(Formulario2004.RUTAARCHIVOSIMG)).append("proxy.xml").toString());
			// Deletes the old file and writes a fresh one in ISO-8859-1 bytes.
			xml.delete();
			BufferedWriter config = null;
			try {
				config = new BufferedWriter(new OutputStreamWriter(	new FileOutputStream(new StringBuffer(String.valueOf(Formulario2004.RUTAARCHIVOSIMG)).append("proxy.xml").toString()), "ISO-8859-1"));
				config.write("<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>\n");
				config.write("	       <PROXY-DAT>\n");
				// The three service URL elements are written empty, so on the next start
				// parametrosIniciales finds no text in them and the database values from leerURL
				// stay in use. Only the proxy URL and port carry over.
				config.write("		       <URLCVLAC></URLCVLAC>\n");
				config.write("		       <URLADJUNTO></URLADJUNTO>\n");
				config.write("		       <URLGRUPO></URLGRUPO>\n");
				config.write(new StringBuffer("		       <URL>").append(urlProxy.getText()).append("</URL>\n").toString());
				config.write(new StringBuffer("		       <PUERTO>").append(portProxy.getText()).append("</PUERTO>\n").toString());
				config.write("	       </PROXY-DAT>\n");
				config.close();
			} 
			catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
		super.salir();
	}

	
                        
        /**
         * Reads proxy.xml from RUTAARCHIVOSIMG and returns the URL, PUERTO, URLCVLAC, URLADJUNTO
         * and URLGRUPO texts at indexes 0 to 4, each "" when absent or empty. Any failure, such as
         * a missing file or no PROXY-DAT element, returns an array of empty strings.
         */
        private String[] parametrosIniciales()
	  {
		  String[] datosIniciales = {"","","","",""};
		  try
		   {
			System.getProperty("file.separator");
			// External general and parameter entities are turned off before parsing, so the parser
			// does not fetch content from outside the file.
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// No resolver entidades externas al leer la configuración
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder;
			builder = factory.newDocumentBuilder();
			Document document = builder.parse(Formulario2004.RUTAARCHIVOSIMG+"proxy.xml");
			NodeList list = document.getElementsByTagName("PROXY-DAT");
			Node thisNode = list.item(0);
			NodeList nd = thisNode.getChildNodes();
			for (int i = 0; i < nd.getLength(); i++)
			 {
			  Node nodo = nd.item(i);
			  // Elements without text have no first child and are skipped, keeping the "" default.
			  // The whitespace text nodes between elements have no children either, so they are
			  // skipped too.
			  if (nodo.getFirstChild() != null)
			   {
				   if (nodo.getNodeName().compareTo("URL") == 0)
				    datosIniciales[0] = nodo.getFirstChild().getNodeValue();
				   else
				    if (nodo.getNodeName().compareTo("PUERTO") == 0)
				     datosIniciales[1] = nodo.getFirstChild().getNodeValue();
                                  else  if (nodo.getNodeName().compareTo("URLCVLAC") == 0)
   				     datosIniciales[2] = nodo.getFirstChild().getNodeValue();
                                  else   if (nodo.getNodeName().compareTo("URLADJUNTO") == 0)
			             datosIniciales[3] = nodo.getFirstChild().getNodeValue();
                                  else   if (nodo.getNodeName().compareTo("URLGRUPO") == 0)
			             datosIniciales[4] = nodo.getFirstChild().getNodeValue();
			   }
			}
			return datosIniciales;
		   }
		  catch(Exception e)
		   {
			String[] error = {"","","","","",""};
			return error;
		   }
	  }
 /**
  * Maps a numeric country code to a one-letter code for the CV lookup; any code not listed gets
  * "E".
  */
 public String gentilicio(int pais) {
          switch (pais) {
            case 4: {
              return "N";
            }

            case 18: {
              return "B";
            }

            case 19: {
              return "C";
            }

            case 20: {
              return "H";
            }

            case 21: {
              return "Q";
            }

            case 23: {
              return "R";
            }

            case 25: {
              return "V";
            }

            case 26: {
              return "M";
            }

            case 27: {
              return "U";
            }

            case 186: {
              return "P";
            }

            default: {
              return "E";
            }
          }
        }

        /**
         * Returns the text before the first space. "ANA MARIA" gives "ANA", a name without spaces
         * is returned whole, a leading space gives "", and null gives "".
         */
        public static String primer_nombre(String v_nombres)
         {
           String v_primnombre = null;
          int v_posespacio = 0;
          if(v_nombres != null)
          {
             if((v_posespacio = v_nombres.indexOf(" ")) != -1)
                v_primnombre = v_nombres.substring(0, v_posespacio);
             else
                v_primnombre = v_nombres;
           }
          else
              v_primnombre = "";
          return v_primnombre;

			   }
 /**
  * Returns the entity's fechaConstitucion as text when the loaded record has the requested ID and
  * a date. Otherwise it writes a FECHACONSTITUCION finding without setting error and returns null,
  * which makes generarXML skip the age check.
  */
 private String obtfechaconst(String archivoentidades,String entejecid, BufferedWriter fw)
            {
              Object[] Campos=new Object[1];
              Object[] Valores=new Object[1];
              Campos[0]="ID";
              Valores[0]=entejecid;
              RegistroEntidadDB aux = (RegistroEntidadDB)ConexionHsqldbFD.conexion_2.getRegistroHSQLDB(archivoentidades, Campos, Valores, new RegistroEntidadDB());
             if(aux.ID.toString().compareTo(entejecid) == 0 && aux.fechaConstitucion != null)
               {
                return aux.fechaConstitucion.toString();
               }
                try{
                fw.write("\t\t     <FECHACONSTITUCION>\n");
                if (Formulario2004.getInstitucionId()==2)
                 fw.write("\t\t     	<ERROR>LA FECHA DE CONSTITUCION DE LA ENTIDAD PROMOTORA ES OBLIGATORIA </ERROR>\n");
                else
                 fw.write("\t\t     	<ERROR>LA FECHA DE CONSTITUCION DE LA ENTIDAD EJECUTORA ES OBLIGATORIA </ERROR>\n");

                fw.write("\t\t     </FECHACONSTITUCION>\n");

                }catch(IOException e){
                  e.printStackTrace();
                }

               return null;
            }

   /**
    * Years of age the call requires, read from ANOS_ANTIGUEDAD. Returns "0" when unset, so
    * generarXML can always turn the result into an Integer.
    */
   private String getVigenciaEntidad(String convocatoriaId)
    {
     Object[] valores = new Object[1];
     Object[] campos = new Object[1];
     String vigencia = null;
     valores[0] = convocatoriaId;
     campos[0] = "CONVOCATORIA_ID";
     vigencia = MetodosStaticos.nombreRegistroBD(campos, valores, "ANOS_ANTIGUEDAD", "FD_CONVOCATORIAS");
     if(vigencia == null || vigencia.compareTo("") == 0)
      return "0";
     return vigencia;
    }

   /**
    * The call's CHEQUEA_APORTE_SENA flag, "N" when unset. Only "S" triggers the contribution check
    * in generarXML.
    */
   private String getAporteEntidad(String convocatoriaId)
    {
     Object[] valores = new Object[1];
     Object[] campos = new Object[1];
     String aporte = null;
     valores[0] = convocatoriaId;
     campos[0] = "CONVOCATORIA_ID";
     aporte = MetodosStaticos.nombreRegistroBD(campos, valores, "CHEQUEA_APORTE_SENA", "FD_CONVOCATORIAS");
     if(aporte == null || aporte.compareTo("") == 0)
      aporte = "N";
     return aporte;
    }

   /**
    * True when the whole years between f1 and f2, both in dd/mm/yyyy form, reach antiguedad. Days
    * and months are subtracted with borrowing, and only the resulting year difference is compared,
    * so months and days matter only through the borrow.
    */
   private static boolean CompararFechas(String f1,String f2,int antiguedad)
     {
         Integer anoInicial,anoFinal,mesInicial,mesFinal,diaInicial,diaFinal;
         anoInicial=new Integer(f1.substring(6,10));
         anoFinal=new Integer(f2.substring(6,10));
         mesInicial=new Integer(f1.substring(3,5));
         mesFinal=new Integer(f2.substring(3,5));
         diaInicial=new Integer(f1.substring(0,2));
         diaFinal=new Integer(f2.substring(0,2));

         int numeroDias;
          // The days to borrow come from the month of the later date. February's length is decided
          // by whether the earlier date's year is divisible by 4.
          switch(mesFinal.intValue())
           {
            case 1:numeroDias=31;break;
            case 2:
                     {
                      if(anoInicial.intValue()%4==0)
                       numeroDias=29;
                      else
                       numeroDias=28;
                     }break;
            case 3:numeroDias=31;break;
            case 4:numeroDias=30;break;
            case 5:numeroDias=31;break;
            case 6:numeroDias=30;break;
            case 7:numeroDias=31;break;
            case 8:numeroDias=31;break;
            case 9:numeroDias=30;break;
            case 10:numeroDias=31;break;
            case 11:numeroDias=30;break;
            case 12:numeroDias=31;break;
            default:numeroDias=30;
             }

      //Determina los días de diferencia de la fecha actual y la fecha inicial
      if(diaFinal.intValue()-diaInicial.intValue()<0){
         // Example: founded on day 15 of month 8 and checked on day 10 of month 3, three calendar
         // years later. The days borrow 31 and one month, and the months borrow 12 and one year,
         // giving 2 years, so a required age of 3 fails.
         diaFinal=new Integer(diaFinal.intValue()+numeroDias);
         mesFinal=new Integer(mesFinal.intValue()-1);
        }

      if(mesFinal.intValue()-mesInicial.intValue()<0){
         mesFinal=new Integer(mesFinal.intValue()+12);
         anoFinal=new Integer(anoFinal.intValue()-1);
        }

       // An earlier date later than the second one only logs a message. The negative year
       // difference then fails any antiguedad of 0 or more.
       if(anoFinal.intValue()-anoInicial.intValue()<0)
         System.out.println("La fecha inicial es mayor a la final");

        Integer difanos=new Integer(anoFinal.intValue()-anoInicial.intValue());
        Integer difmeses=new Integer(mesFinal.intValue()-mesInicial.intValue());
        Integer difdias=new Integer(diaFinal.intValue()-diaInicial.intValue());
        System.out.println("El tiempo transcurrido desde la fecha inicial es: "+difanos+" "+difmeses+" "+difdias);

        if(difanos.intValue()>=antiguedad){
         System.out.println("Las Fechas cumplen con la condicion de tener 2 años de diferencia");
         return true;
        }else
           return false;
      }


   /** Getter for property retorno.
     * @return Value of property retorno.
     */
    public boolean isRetorno() {
        return retorno;
    }

    /** Setter for property retorno.
     * @param retorno New value of property retorno.
     */
    public void setRetorno(boolean retorno) {
        this.retorno = retorno;
    }

    /**
     * Posts an attachment together with project details, following the same password, connection
     * and reply steps as enviar.
     */
    private void enviarArchivoAdjunto(File fis) throws IOException
    {
	     if (!validarContrasena())
         {
             String urlEnvio = null;
             // The attachment URL is the chosen send URL with every "_xml" replaced by "_adjunto".
             // Unlike enviar, no radio selection is required: anything other than the principal
             // choice uses the alternate URL.
             if(JRBurlPrincipal.isSelected())
                 urlEnvio = urlPrincipal.replaceAll("_xml", "_adjunto");
             else
                 urlEnvio = urlAlterna.replaceAll("_xml", "_adjunto");
             System.out.println("************"+urlEnvio);

             System.out.println(contrasena.getPassword().toString());
             System.out.println(ClientIPAddress.direccion_ip().toString());
             System.out.println(archivo_xml.getAbsolutePath().toString());
             System.out.println(archivo_xml);
             try
             {
                 generarHTMLenvio(urlEnvio);
             }
             catch(IOException e1)
             {
                 System.out.println("El archivo no pudo ser enviado. Error I/O 1.[Validar]-(466)");
                  JOptionPane.showMessageDialog(null,"El archivo no pudo ser enviado. Error I/O 1.","Error",JOptionPane.ERROR_MESSAGE);
             }
			 try
             {
                 String proxy = "", port = "";
                 if(usarServ.isSelected())
                 {
                     proxy = urlProxy.getText().trim();
                     port = portProxy.getText().trim();
                 }
                 conexion_sigp = new ClientHttpRequest(urlEnvio, proxy, port);
             }
             catch(ConnectException e1)
             {
                 System.err.println(e1);
                 JOptionPane.showMessageDialog(null,"La conexión fue rechazada o el tiempo ha expirado.","Error",JOptionPane.ERROR_MESSAGE);
                 return;
             }
             catch(UnknownHostException e2)
             {
                 System.err.println(e2);
                 JOptionPane.showMessageDialog(null,"La conexión fue rechazada, host desconocido.","Error",JOptionPane.ERROR_MESSAGE);
                 return;
             }
             catch(Exception e3)
             {
                 JOptionPane.showMessageDialog(null,"El archivo no pudo ser enviado. Error I/O 2.","Error",JOptionPane.ERROR_MESSAGE);
                 e3.printStackTrace();
                 System.err.println(e3);
                 return;
             }

             RegistroProyectoDB auxiliar = null;
             auxiliar=Inicial.getProyectoActual();

              String titulo    ="";
              String dependencia  ="";
              String entidad ="";
                titulo = auxiliar.getDescripcion();

              Object[] valores=new Object[1];
              Object[] campos=new Object[1];
              valores[0]=auxiliar.programa;
              campos[0]="DEPENDENCIA_ID";
              // The dependency name comes from FD_PROGRAMAS through the project's program, and the
              // entity name from MetodosStaticos.nombreEntidad. Both are sent with the title, the
              // file and the call id.
              dependencia= MetodosStaticos.nombreRegistroBD(campos,valores,"NOMBRE_DEPENDENCIA","FD_PROGRAMAS");
              entidad= MetodosStaticos.nombreEntidad(auxiliar.entidad, "descripcion");

              conexion_sigp.setParameter("titulo", titulo);
              conexion_sigp.setParameter("dependencia", dependencia);
              conexion_sigp.setParameter("entidad", entidad);
              conexion_sigp.setParameter ("archivo_adjunto", fis); //El archivo puede ser de cualquier tipo
              conexion_sigp.setParameter ("convocatoria_id", auxiliar.convocatoria);
              System.out.println("PARAMETROS: "+titulo+" ;"+dependencia+" ;"+entidad+" ;"+fis);
              try {
                html_retornado = conexion_sigp.post();
              }catch(IOException e4){
                JOptionPane.showMessageDialog(null,"El archivo no pudo ser enviado a: "+urlEnvio+". Falta configurar DAD en SIGP.",
                                              "Error",JOptionPane.ERROR_MESSAGE);
                return;
                }
              // The reply goes to respuestaAdjunto.html, separate from the project reply, and is
              // read with the same byte-per-character loop as in enviar.
              String nombre_archivo_retornado = "respuestaAdjunto.html";
              //Escribir el archivo Html retornado por el servidor web
              FileWriter f_tmp=new FileWriter(Formulario2004.RUTAARCHIVOSIMG+nombre_archivo_retornado);
              BufferedWriter b_tmp=new BufferedWriter(f_tmp);
              PrintWriter escribir=new PrintWriter(b_tmp);
              String cadena=new String();
              while((x=html_retornado.read())!=-1)
                  cadena+=(char)x;
              System.out.println("[Validar]-(529) retorno="+cadena);
              escribir.print(cadena);
              html_retornado.close();
              escribir.close();
              verHtml(Formulario2004.RUTAARCHIVOSIMG+nombre_archivo_retornado);
			}
      }
    private String obtenerUrlEnvioAdjunto() {
      return "http://servidor.example:7780/segcol/!enviar_adjunto.html";
    }

   /**
    * Applies the tariff formula configured for a rubro to its amounts. TIPO_FORMULA codes 010 to
    * 050 map to cases 1 to 5, and an unknown or missing code skips the check. Amounts use integer
    * division, and a tariff counts only when it is above 0, except in the range check of case 5.
    */
   private void validarTarifas(RubroIngresadoSubproyecto rubro, RubroConfigurado configuracion, BufferedWriter fw, String subProyecto, String[] valoresSub)
    {
      long totalRubroAF         = 0;
      long totalHorasRubroAF    = 0;
      long totalDiasRubroAF     = 0;
      long totalGruposSub       = 0;
      long totalBeneficiariosSub= 0;
      long totalDiasSub         = 0;
      long tarifa               = 0;
      int tipo_formula          = 0;
      String Formula            = "";
      String nombreRubro        = "";

      try
      {
        if ((configuracion.getTipoFormula() != null) && (!configuracion.getTipoFormula().equals("")))
         {
          Formula =  configuracion.getTipoFormula();
          if(Formula.compareTo("010")==0)
           tipo_formula=1;
          if(Formula.compareTo("020")==0)
           tipo_formula=2;
          if(Formula.compareTo("030")==0)
           tipo_formula=3;
          if(Formula.compareTo("040")==0)
           tipo_formula=4;
          if(Formula.compareTo("050")==0)
           tipo_formula=5;
          if(configuracion.getTarifaPesos() != -1)
           tarifa =configuracion.getTarifaPesos();
          if ((configuracion.getRubro() != null)  && (configuracion.getRubro().equals("") == false) )
           nombreRubro =configuracion.getRubro();

         //Obtener los valores de los cálculos del subproyecto
         if (valoresSub[0].equals("") == false)
          totalGruposSub      = new Long(valoresSub[0]).longValue();
         // Empty subproject figures stay 0, which disables the formulas that divide by them.
         if (valoresSub[1].equals("") == false)
          totalBeneficiariosSub      =new Long(valoresSub[1]).longValue();
         if (valoresSub[2].equals("") == false)
          totalDiasSub      = new Long(valoresSub[2]).longValue();

         //Obtener los totales del rubro
         if(rubro.getTotalHorasRubro() != -1)
          totalHorasRubroAF = rubro.getTotalHorasRubro();
         if(rubro.getTotalDiasRubro() != -1)
          totalDiasRubroAF = rubro.getTotalDiasRubro();
         if (rubro.getGranTotal() != -1)
           totalRubroAF = rubro.getGranTotal();

           // Case 2: 1,200,000 over 40 hours is 30,000 per hour, so a 25,000 tariff fails. Case 3
           // divides the total by the subproject's days. Case 4: 6,000,000 over 20 beneficiaries
           // is 300,000, and over 5 rubro days that is 60,000, so a 50,000 tariff fails.
           switch(tipo_formula){
            case 1: System.out.println("***********No se valida**********");break;
            case 2: //se calcula por horas
                    if(totalHorasRubroAF != 0)
                     if (((totalRubroAF/totalHorasRubroAF) > tarifa) && tarifa > 0)
                     {
                       System.out.println("*********************[020] Se ha producido un error para el rubro: "+nombreRubro);
                       escribirMensajeError("Para el rubro "+nombreRubro+" el valor de la hora sobrepasa la tarifa aceptada ", tarifa, fw);
                       error = true;
                      }
                       break;
            case 3: //se calcula por días
                    if(totalDiasSub !=0)
                     if (((totalRubroAF/totalDiasSub) > tarifa)  && tarifa > 0)
                     {
                       System.out.println("*********************[030] Se ha producido un error para el rubro: "+nombreRubro);
                       escribirMensajeError("Para el rubro "+nombreRubro+" el valor del día sobrepasa la tarifa aceptada ", tarifa, fw);
                       error = true;
                      }
                       break;
            case 4: //se calcula por dia persona
                    if(totalDiasRubroAF != 0 && totalBeneficiariosSub != 0)
                     if (((totalRubroAF/totalBeneficiariosSub)/totalDiasRubroAF > tarifa) && tarifa > 0)
                     {
                       System.out.println("*********************[040] Se ha producido un error para el rubro: "+nombreRubro);
                       escribirMensajeError("Para el rubro "+nombreRubro+" el valor del dia por persona sobrepasa la tarifa aceptada ", tarifa, fw);
                       error = true;
                      }
                       break;
            case 5: //alquiler de sedes o material
                       validarTarifasRangos(configuracion.getConvocatoriaRubroId(), subProyecto,rubro.getRubroId(),nombreRubro,fw);
                       break;
          default: System.out.println("***********No se valida**********");
    }
        }

     }catch (Exception e)
      {
       // Any exception, including a null configuracion or non-numeric figures, ends the check for
       // this rubro after printing the trace.
       e.printStackTrace();
       }

  }

   /**
    * For each tariff range of the call rubro in FD_TARIFAS, sums FINANCIADO, CONTRAPARTIDAPROPIO,
    * CONTRAPARTIDACOMPRA and CONTRAPARTIDAARRIENDO for the subproject's rows of this rubro whose
    * CANTIDAD2 lies within the range. Rows whose total per day (costounitario1) exceeds
    * TARIFA_PESOS are reported. For example, 900,000 over 3 days is 300,000 per day, above a
    * 250,000 tariff.
    */
   private void validarTarifasRangos(Integer convocatoriaRubroId, String subProyecto, Integer rubroId,String nombreRubro,BufferedWriter fw)
    {
     try{
     ResultSet resultadoRango=null;
     Object[] camposR=new Object[1];
     Object[] valoresR=new Object[1];
     camposR[0]="CONVOCATORIA_RUBRO_ID";
     valoresR[0]=convocatoriaRubroId;

     resultadoRango=ConexionHsqldb.conexion.getResultadoConsulta("FD_TARIFAS", valoresR ,camposR);
      // traemos todos los registros para los cada uno de los rangos y se valida que el valor no supere el TARIFA PESOS
      while (resultadoRango.next())
       {
         //Recuperar los valores de los rangos
        String ri="0";
        String rf="0";
        long   Tarfa_pesos=0;
        if ((resultadoRango.getObject("TARIFA_PESOS") != null) && (resultadoRango.getObject("TARIFA_PESOS").toString().compareTo("") != 0))
         Tarfa_pesos= new Long(resultadoRango.getObject("TARIFA_PESOS").toString()).longValue();
        if ((resultadoRango.getObject("RANGO_INICIAL") !=null) && (resultadoRango.getObject("RANGO_INICIAL").toString().compareTo("") != 0))
         ri=resultadoRango.getObject("RANGO_INICIAL").toString();
        if ((resultadoRango.getObject("RANGO_FINAL") !=null) && (resultadoRango.getObject("RANGO_FINAL").toString().compareTo("") != 0))
         rf=resultadoRango.getObject("RANGO_FINAL").toString();

         // The subproject id and the range limits pass through literalNumerico, and the rubro id
         // is an Integer, so only numeric text is placed into the SQL string.
         String Consulta="SELECT CAST(FINANCIADO AS NUMERIC) + CAST(CONTRAPARTIDAPROPIO AS NUMERIC) + CAST(CONTRAPARTIDACOMPRA AS NUMERIC) + CAST(CONTRAPARTIDAARRIENDO AS NUMERIC) TOTAL, costounitario1 DIAS  "
                         +" FROM PRY_RUBROS  "
                         +" WHERE SUBPROYECTOID="+literalNumerico(subProyecto)
                         +" and DETALLEPRESUPUESTOID =" + (String.valueOf(rubroId).toString())
                         +" AND cast(0+CANTIDAD2 as numeric) BETWEEN "+ literalNumerico(ri) + " AND " + literalNumerico(rf);
         System.out.println("Select ************:  " + Consulta);

        ResultSet resultadoRubro=null;
        resultadoRubro=ConexionHsqldbFD.conexion_2.getResultadoConsultaSentencia(Consulta);
        while(resultadoRubro.next())
        {
          //Obtener los totales del rubro
          long totalRubro  = 0;
          long diasRubro   = 0;
          if(resultadoRubro.getObject("TOTAL") != null && resultadoRubro.getObject("TOTAL").toString().compareTo("") != 0)
           totalRubro = new Long(resultadoRubro.getObject("TOTAL").toString()).longValue();
          if(resultadoRubro.getObject("DIAS") != null && resultadoRubro.getObject("DIAS").toString().compareTo("") != 0)
           diasRubro = new Long(resultadoRubro.getObject("DIAS").toString()).longValue();

          // Rubro es un alquiler por dia x # personas
           if( diasRubro != 0  )
           {
             // There is no tariff-above-zero guard here: a range with TARIFA_PESOS 0 or unset
             // flags any positive daily amount.
             if(((totalRubro/diasRubro) > Tarfa_pesos))
             {
              escribirMensajeError("Para el rubro "+nombreRubro+" CON CAPACIDAD ENTRE "+ ri + " Y " + rf + " el valor del alquiler por día sobrepasa la tarifa aceptada ", Tarfa_pesos, fw);
              error = true;
             }
            }
        } //fin consulta Rubro
      resultadoRubro.close();
      resultadoRubro=null;
     } // Fin Lista de Rangos

    //Cerrar conexiones
    resultadoRango.close();
    resultadoRango=null;

    } catch (SQLException e)
         {
         e.printStackTrace();
         }

   }

   /**
    * Normalizes a number for SQL text: " 1E+3 " becomes "1000" and "-1" stays "-1". Text that is
    * not a decimal number throws NumberFormatException before any query is built.
    */
   private static String literalNumerico(String valor)
    {
     return new BigDecimal(valor.trim()).toPlainString();
    }

   /**
    * Writes one RUBROS_TARIFAS element with the message and the allowed tariff. Callers set error
    * themselves.
    */
   private void escribirMensajeError(String mensajeerror, long tarifa, BufferedWriter fw)
    {
     try
      {
        fw.write("\t\t        <RUBROS_TARIFAS>\n");
	fw.write("\t\t          <ERROR>"+mensajeerror+"</ERROR>\n");
	fw.write("\t\t          <TARIFA>"+tarifa+"</TARIFA>\n");
	fw.write("\t\t        </RUBROS_TARIFAS>\n");
      }catch(IOException e)
       {
       e.printStackTrace();
       }
    }
   //Obtener los valores para el cálculo de tarifas
   private String[] obtenerValoresCalculos(String subproyectoid)
     {
      // Returns GRUPOS, BENEFICIARIO and TOTALDIAS of the PRY_SUBPROYECTOS row with this id, in
      // that order, as validarTarifas expects. Each stays "" when no row matches or the query
      // fails, and the three columns must be non-null when a row exists.
      String[] retorno={"","",""};
      ResultSet resultadoRubro=null;
      Object[] campos=new Object[1];
      Object[] valores=new Object[1];
      campos[0]="ID";
      valores[0]=subproyectoid;
      try{
           resultadoRubro=ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_SUBPROYECTOS",   "*",
                                                                           valores, campos, null);

           if(resultadoRubro.next())  {
            retorno[0] = resultadoRubro.getObject("GRUPOS").toString();
            retorno[1] = resultadoRubro.getObject("BENEFICIARIO").toString();
            retorno[2] = resultadoRubro.getObject("TOTALDIAS").toString();
           }

           //Cerrar conexión
	   resultadoRubro.close();
           resultadoRubro=null;
         }catch (SQLException e)
           {
            e.printStackTrace();

          }

       return retorno;
      }
}
