package renvovo.validar;

import conexion.ConexionHsqldb;
import renvovo.Browser.ClientBrowser;
import renvovo.Browser.ClientHttpRequest;
import renvovo.Browser.ClientIPAddress;
import renvovo.Browser.ClientTrans2HTML;
import renvovo.Formulario2004;
import renvovo.Inicial;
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
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeListener;

import ralvoto.SbForma;

import widgets.SbLabel;
import widgets.SbTextField;

/*
 * Formulario de validacion del proyecto y de envio del proyecto y sus archivos adjuntos.
 */
public class Validar extends SbForma implements ChangeListener {

  private ClientHttpRequest conexion_sigp = null;

  ConsultarConvocatoria conv = new ConsultarConvocatoria();

  private InputStream html_retornado = null;

  String nombre_archivo = Formulario2004.RUTAARCHIVOSIMG + "formulario.xml";

  File archivo_xml = new File(nombre_archivo);

  private BufferedReader archivoxml = null;

  private JDialog ventanaPresentacion = null;

  public boolean retorno = false;

  public ValidarGrupo validarGr = new ValidarGrupo();

  int x;

  private int cabRubros = 0;

  private JButton cancelar = null;

  private JButton envio = null;

  private JButton Consultarenvio = null;

  private String urlPrincipal = null;

  private String urlAlterna = null;

  private String nombreInstitucion = null;

  private JRadioButton JRBurlPrincipal = null;

  private JRadioButton JRBurlAlterna = null;

  private boolean error = false;

  private JPasswordField contrasena;

  private JPasswordField confirmarCon;

  private JLabel JLcontrasena;

  private JLabel JLconfirmarCon;

  private JButton ejecutar = null;

  private ClientBrowser browser = null;

  private JFormattedTextField urlProxy;

  private JFormattedTextField portProxy;

  private GridBagConstraints constraint = null;

  private JCheckBox usarServ = null;

  private JCheckBox validarHJ = null;

  private JCheckBox validarGRUPO = null;

  private JLabel JLajuntarArchivo;

  private JButton archivoAdjunto = null;

  private JButton enviarAdjunto = null;

  public SbTextField rutaAdjunto = null;

  private boolean rta = false;

  Long finan = new Long(0L);

  Long contra = new Long(0L);

  private JPanel Infoconvocatoria = null;

  private JLabel convocatoria = null;

  private String urlCVLAC = null;

  private String urlGRUPO = null;

  private String urlADJUNTO = null;

  private String portprox = null;

  private String porturl = null;

  private String consulta = null;

  Long contraEspecie = new Long(0L);

  Long contraDinero = new Long(0L);

  Long total = new Long(0L);

  Calendar fecha = Calendar.getInstance();

  private boolean existsubproyecto = false;

  private JPanel pieDePagina = null;

  private JPanel panelExplorador = null;

  private JPanel panelUproxy = null;

  private JLabel Lurlproxy = null;

  private JLabel Lportproxy = null;

  private long totalProyecto = 0L;

  private long totalFianciadoProyecto = 0L;

  int totalBeneficiarios = 0;

  archivoAdjunto adjunto = null;

  private HashMap configRubro = new HashMap<>();

  private ArrayList flagValidoRubrosGlobal = new ArrayList<>();

  /**
   * Metodo Constructor
   * @param titulo titulo del formulario
   */
  public Validar(String titulo) throws HeadlessException {

    super(titulo);

    sbInit();

    String[] configuracion = parametrosIniciales();
    if ((configuracion[0] != null) && (configuracion[0].length() != 0)) {
      urlProxy.setText(configuracion[0]);
      porturl = configuracion[0].toString();
    }
    if ((configuracion[1] != null) && (configuracion[0] == null || configuracion[0].length() != 0)) {
      portProxy.setText(configuracion[1]);
      portprox = configuracion[1].toString();
    }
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
    Infoconvocatoria.setLayout(null);
    Infoconvocatoria.setPreferredSize(new Dimension(200, 40));
    Consultarenvio = new JButton("Consultar");
    cancelar = new JButton("Cancelar");

    ejecutar = new JButton("Validar");
    ejecutar.addActionListener(this);

    envio = new JButton("Enviar");

    envio.setToolTipText("Si el env\u00edo por la URL principal falla, por favor utilice la URL alterna.");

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
    if (Formulario2004.getInstitucionId().intValue() == 20) {
      validarHJ = new JCheckBox("Validar hojas de vida.", true);
    }
    validarGRUPO = new JCheckBox("Validar grupos del proyecto.");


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


    JRBurlPrincipal.addChangeListener(this);
    JRBurlAlterna.addChangeListener(this);

    usarServ.addChangeListener(this);

    validarHJ.addChangeListener(this);
    validarGRUPO.addChangeListener(this);

    archivoAdjunto.addActionListener(this);
    enviarAdjunto.addActionListener(this);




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
    PanelCancelar.setLayout(null);
    cancelar.setBounds(5, 50, 87, 25);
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
    Consultarenvio.setBounds(270, 1, 100, 25);
    Infoconvocatoria.add(convocatoria);
    convocatoria.setBounds(1, 1, 300, 25);

    pieDePagina.add(boton, "South");

    if (Formulario2004.getInstitucionId().intValue() != 20) {
      pieDePagina.add(Infoconvocatoria, "North");
    }

    SbLabel mensaje = new SbLabel();
    String mensajetexto = new String();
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
    setSize(new Dimension(600, 510));
    setResizable(false);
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

    Object[] campos = {"INSTITUCION_ID"};
    Object[] valores = {Formulario2004.getInstitucionId()};

    Object[] campos1 = {"INSTITUCION_ID", "PARAMETRO"};
    Object[] valores1 = {Formulario2004.getInstitucionId(), "'URLCVLAC'"};

    Object[] campos2 = {"INSTITUCION_ID", "PARAMETRO"};
    Object[] valores2 = {Formulario2004.getInstitucionId(), "'URLGRUPO'"};

    try {
      // Obtiene las urls que fueron grabadas en la base de datos
      resultado = ConexionHsqldb.conexion.getResultadoConsulta("FD_INSTITUCIONES", valores, campos);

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

    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    if (e.getSource().equals(Consultarenvio)) {

      conv.Convertir();
    }
    if (e.getSource().equals(ejecutar)) {

      error = false;
      generarXML();

      if (!error) {

        habilitarEnvio();
        JOptionPane.showMessageDialog(null, "El proyecto fue validado sin errores.", "Validaci\u00f3n",
              JOptionPane.INFORMATION_MESSAGE);

      }
      else {
        mostrarInformeErrores();
      }

    } else if (e.getSource().equals(cancelar)) {
      dispose();
    } else if (e.getSource().equals(envio)) {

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
    if (e.getSource().equals(archivoAdjunto)) {
      adjunto = new archivoAdjunto("Adjuntar Archivo", this);
    }
    if (e.getSource().equals(enviarAdjunto)) {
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

    if (!validarContrasena()) {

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
        generarXMLEnvio();

        try {

          generarHTMLenvio(urlEnvio);

        } catch (IOException i) {
          System.out.println("El archivo no pudo ser enviado. Error I/O 1.[Validar]-(466)");
          JOptionPane.showMessageDialog(null, "El archivo no pudo ser enviado. Error I/O 1.", "Error",
                JOptionPane.ERROR_MESSAGE);
        }

        try {
          String proxy = "";
          String port = "";
          if (usarServ.isSelected()) {
            proxy = urlProxy.getText().trim();
            port = portProxy.getText().trim();
          }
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
        conexion_sigp.setParameter("ip_local", ClientIPAddress.direccion_ip());
        conexion_sigp.setParameter("camino", archivo_xml.getAbsolutePath());
        conexion_sigp.setParameter("archivo_xml", archivo_xml);

        try {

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

        while ((x = html_retornado.read()) != -1) {
          cadena = cadena + (char) x;
        }
        System.out.println("[Validar]-(529) retorno=" + cadena);
        escribir.print(cadena);
        html_retornado.close();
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

}
