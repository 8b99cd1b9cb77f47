/*
 * Lets the user type a numeric entity code, fetches that entity's data as XML from a remote URL
 * and inserts it as a new row in the local PRY_ENTIDADES table. Pressing the add button runs
 * isValido, then leerURL, which loads the URL from FD_PARAMETROS into URLENVIO. It then runs
 * invocarUrlEntidades, which POSTs the code and saves the reply to RUTAXMLENTIDAD. That file is
 * parsed, leerXml copies the first ENTIDAD element into CamposEntidad.informacion, and resultado
 * builds and runs the INSERT. The text field, result label, reply stream and URL are static, so
 * the static helpers share them with the dialog; closing re-enables and requeries the parent form.
 */
package renvovo.importarEntidad;

import conexion.ConexionHsqldb;
import conexion.ConexionHsqldbFD;

import renvovo.Browser.ClientHttpRequest;
import renvovo.Formulario2004;
import renvovo.MetodosStaticos;
import renvovo.entidades.SbBloqueEntidades;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXParseException;

import ralvoto.SbForma;
import ralvoto.SbRegistroVisual;

public class ImportarEntidad extends JDialog {
  /**
   * Form that is disabled while the dialog is open and whose current block is requeried on close;
   * only the SbRegistroVisual constructor sets it.
   */
  private SbForma padre = null;
  private BorderLayout borderLayout1 = new BorderLayout();
  public static final String mensajeEntidadNoEncontrada = 
                                           "<html><body><strong><font color=\"#ff0000\">LA ENTIDAD CONSULTADA NO FUE " +
                                           "ENCONTRADA.</font></strong></body></html>";
  public static final String mensajeEntidadNoCopiada = 
                                           "<html><body><strong><font color=\"#ff0000\">LA ENTIDAD NO PUDO SER " +
                                           "COPIADA AL FORMULARIO DIGITAL.</font></strong></body></html>";
  public static final String mensajeEntidadRepetida = 
                                           "<html><body><strong><font color=\"#ff0000\">LA ENTIDAD YA EXISTE EN EL " +
                                           "FORMULARIO DIGITAL.</font></strong></body></html>";

  /**
   * Reply stream from the last POST; null after a failed request or a failed save to disk, and the
   * add handler stops when it sees null.
   */
  public static InputStream xmlRetornado = null;
  public static final String NOMBREPARAMETRO = "P_ENTIDAD_ID";
  public static final String ETIQUETAPRINCIPAL = "ENTIDAD";
  public static final String FILESEPARATOR = System.getProperty("file.separator");
  /**
   * Filled by leerURL; if the parameter query returns no row, the value from an earlier import
   * stays in place.
   */
  public static String URLENVIO = "";
  /**
   * The reply is written to img/entidadCargar.xml under the working directory and then parsed from
   * there, so each import overwrites the same file.
   */
  public static final String RUTAXMLENTIDAD = 
     new StringBuffer(String.valueOf(System.getProperty("user.dir"))).append(FILESEPARATOR).append("img")
      .append(FILESEPARATOR).append("entidadCargar").append(".xml").toString();
  private JPanel jPprincipal = new JPanel();
  private JLabel jLcodigoEntidad = new JLabel();
  /**
   * Static so that the static invocarUrlEntidades can read the typed code for the POST parameter.
   */
  private static JTextField jTcodigoEntidad = new JTextField();
  private JButton jBadicionar = new JButton();
  private JButton jBcancelar = new JButton();
  private JSeparator jSseparador = new JSeparator();
  private static String mensajeInicio = "<html><body><font size=3><font color = #0000FF>";
  private static String mensajeFin = "<br></font><body></html>";
  private String mensaje = 
      mensajeInicio+"Ingrese el código de la entidad en el campo y presione el boton" +
                 " [Adicionar Entidad] para importar la entidad al formulario digital, " +
                 "presione [Cerrar] para volver a la pantalla de entidades."+mensajeFin;
  private JLabel jLnota = new JLabel();
  /**
   * Static so that resultado can write the outcome here and climb from it to its dialog.
   */
  private static JLabel jLrespuesta = new JLabel();
  public static ClientHttpRequest conexion_sigp=null;
    

  /**
   * Builds and shows the dialog through the three-argument constructor, then disables the calling
   * form until Cerrar re-enables it.
   */
  public ImportarEntidad(SbRegistroVisual registroVisual) {
    this(null, "", false);
    this.padre = registroVisual.getBloque().getForma();
    this.padre.setEnabled(false);  
  }
  /**Construct the dialog*/
  public ImportarEntidad(Frame parent, String title, boolean modal) {
    // Errors from jbInit are only printed. centrar runs after jbInit has set the 339x318 size, so
    // on a 1024x768 screen the dialog lands at ((1024-339)/2, (768-318)/2) = (342, 225).
    super(parent, title, modal);
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    centrar();
  }

  /**
   * Clamps the dialog size to the screen first, so an oversized dialog gets a location of 0 rather
   * than a negative one.
   */
  private void centrar(){
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = this.getSize();
    if (frameSize.height > screenSize.height) {
        frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
        frameSize.width = screenSize.width;
    }
    this.setLocation((screenSize.width - frameSize.width) / 2,
                    (screenSize.height - frameSize.height) / 2);
  }

  /**
   * Uses absolute bounds on a null-layout panel. The result label sits in the SOUTH of the content
   * pane, which is the parent chain that resultado relies on. The dialog becomes visible at the
   * end, before the constructor's centrar call moves it.
   */
  private void jbInit() throws Exception {
    this.setSize(new Dimension(339, 318));
    this.getContentPane().setLayout(borderLayout1);
    this.setTitle("Importar Datos Entidad");
    jPprincipal.setBounds(new Rectangle(5, 5, 320, 180));
    jPprincipal.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    jPprincipal.setLayout(null);
    jLcodigoEntidad.setText("CÓDIGO ENTIDAD :");
    jLcodigoEntidad.setBounds(new Rectangle(60, 95, 115, 20));
    jLcodigoEntidad.setFont(new Font("Arial", 1, 12));
    jTcodigoEntidad.setBounds(new Rectangle(170, 95, 85, 20));
    jBadicionar.setText("Adicionar Entidad");
    jBadicionar.setBounds(new Rectangle(15, 140, 140, 25));
    jBadicionar.addActionListener(new ActionListener(){  public void actionPerformed(ActionEvent
            e) { jBadicionar_actionPerformed(e);}});
    jBcancelar.setText("Cerrar");
    jBcancelar.setBounds(new Rectangle(170, 140, 140, 25));
    jBcancelar.addActionListener(new ActionListener(){  public void actionPerformed(ActionEvent
            e) { jBcancelar_actionPerformed(e);}});
    jSseparador.setBounds(new Rectangle(10, 125, 300, 2));
    jLnota.setText(mensaje);
    jLnota.setBounds(new Rectangle(10, 5, 300, 90));
    jLnota.setHorizontalTextPosition(SwingConstants.CENTER);
    jLrespuesta.setText("");
    jLrespuesta.setBounds(new Rectangle(10, 190, 290, 90));
    jLrespuesta.setFont(new Font("Arial", 1, 13));
    jPprincipal.add(jLnota, null);
    jPprincipal.add(jSseparador, null);
    jPprincipal.add(jBcancelar, null);
    jPprincipal.add(jBadicionar, null);
    jPprincipal.add(jTcodigoEntidad, null);
    jPprincipal.add(jLcodigoEntidad, null);
    this.getContentPane().add(jPprincipal, BorderLayout.CENTER);
    this.getContentPane().add(jLrespuesta, BorderLayout.SOUTH);
    this.setVisible(true);
  }

  /**
   * Re-enables the parent, requeries the entity block with one-element arrays holding null, then
   * moves to its last record before disposing the dialog.
   */
  private void jBcancelar_actionPerformed(ActionEvent e) {
    this.setVisible(false);
    this.padre.setEnabled(true);
    ((SbBloqueEntidades)this.padre.getBloqueActual()).consultar(new Object[1],new Object[1]);
    ((SbBloqueEntidades)this.padre.getBloqueActual()).irUltimo();    
    padre.requestFocus();
    this.dispose();
  }

  private void jBadicionar_actionPerformed(ActionEvent e) {
   
    if (this.isValido()) {
     // Reloads the numeric-field list and clears informacion, so values from a previous import
     // cannot leak into this INSERT.
     CamposEntidad.cargarCamposNumeric();
     CamposEntidad.informacion.clear();
     if (this.leerURL()) {
     try {
         
       DocumentBuilderFactory factory =
             DocumentBuilderFactory.newInstance();
         // El XML viene de un servidor remoto: no se resuelven entidades externas
         factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
         factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         DocumentBuilder builder = factory.newDocumentBuilder();
         //Dependo del parametro tomado desde la vista le digo a que URL debera ir
         //buscar la información de la entidad.
         invocarUrlEntidades();
         // Returns quietly because invocarUrlEntidades has already shown its own error dialog.
         if (xmlRetornado == null) return;
         //Documento con la información de la entidad
         Document document = builder.parse(RUTAXMLENTIDAD);
         NodeList list = document.getElementsByTagName(ETIQUETAPRINCIPAL);
         //Solo se procesa la primera entidad del xml.
         Node thisNode = list.item(0);
           
         // If the reply has no ENTIDAD element, item(0) is null and leerXml returns at once.
         leerXml(thisNode);
         resultado();
      }
      catch (SAXParseException ex) {
        ex.printStackTrace();
        JOptionPane.showMessageDialog(null,
                                                    "E02 - XML mal formado.",
                         "Alerta", JOptionPane.WARNING_MESSAGE);
      }
      catch (Exception ex) {
        ex.printStackTrace();
        JOptionPane.showMessageDialog(null,
                                                    "E01 - No pudo ser cargada la entidad, " +
                                                    "el archivo no fue encontrado.",
                         "Alerta", JOptionPane.WARNING_MESSAGE);
    }
     }
     }
    else {
      JOptionPane.showMessageDialog(null,
                                              "Debe digitar un código  de entidad valido.",
                                              "Alerta",JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Accepts only text that is non-blank and parses as an int. Blankness is checked on the trimmed
   * text but parseInt gets the raw text, so " 12" is rejected, as are "12a" and "3000000000".
   */
  private boolean isValido() {
    boolean valido = true;
    if (jTcodigoEntidad.getText().trim().length() == 0) {
      valido = false;
    }else {
        try{
        Integer.parseInt(jTcodigoEntidad.getText());
    }
    catch(NumberFormatException  ex){
      valido = false;
      System.err.println("Error controlado.");
     }
    }
    return valido;
  }

  /**
   * Resets xmlRetornado first, so a failure leaves it null for the caller. The connection uses
   * empty proxy and port strings and sends the typed code as P_ENTIDAD_ID.
   */
  private static void invocarUrlEntidades(){
    String urlEnvio = URLENVIO;
    xmlRetornado = null;
    boolean error =false; 
    
    try {
        
      String proxy = "", port = "";
      conexion_sigp = new ClientHttpRequest(urlEnvio, proxy, port);
      conexion_sigp.setParameter(NOMBREPARAMETRO, jTcodigoEntidad.getText());
      xmlRetornado = conexion_sigp.post();

    } catch (ConnectException e) {
        error = true;
        System.err.println(e);
        JOptionPane.showMessageDialog(null,
                                                    "La conexión fue rechazada o el tiempo ha expirado.",
                                                    "Error", JOptionPane.ERROR_MESSAGE);
    } catch (UnknownHostException e) {
        error = true;
        System.err.println(e);
        JOptionPane.showMessageDialog(null,"La conexión fue rechazada, host desconocido.",
                        "Error",JOptionPane.ERROR_MESSAGE);
    } catch (IOException e) {
        error = true;
        JOptionPane.showMessageDialog(null,
                                                    "No se pudo realizar la consulta por entidad.",
                                                    "Error", JOptionPane.ERROR_MESSAGE);
        e.printStackTrace();
        System.err.println(e);
    } catch (Exception e) {
        error = true;
        JOptionPane.showMessageDialog(null,
                                                    "La url no pudo ser invocada.",
                                                    "Error", JOptionPane.ERROR_MESSAGE);
        e.printStackTrace();
        System.err.println(e);
    }

    // Copies the reply to disk byte by byte only when the request raised nothing. On a write
    // error, xmlRetornado is set to null so the add handler stops.
    if (!error){
      try {
          FileOutputStream   f_tmp = new FileOutputStream(RUTAXMLENTIDAD);
          int x;
          while((x = xmlRetornado.read())!= -1){
              f_tmp.write(x);
          }
         xmlRetornado.close();
         f_tmp.close();
         
    } catch (IOException e) {
          System.err.println(e);
          JOptionPane.showMessageDialog(null,
                                                      "El archivo de la nueva entidad no pudo ser creado.",
                                                      "Error", JOptionPane.ERROR_MESSAGE);
          e.printStackTrace();
          xmlRetornado = null;
    }
    }

  }

  /**
   * Looks up the row for this institution whose PARAMETRO is URLVALENT and takes its VALOR column
   * as the target URL. A SQLException is swallowed, so the result then depends only on whether
   * URLENVIO is blank.
   */
  private boolean leerURL(){
  ResultSet resultado = null;
  Object[] campos = {
    "INSTITUCION_ID","PARAMETRO"};
  Object[] valores = {
    Formulario2004.getInstitucionId(),"'URLVALENT'"};
  try {
    resultado = ConexionHsqldb.conexion.getResultadoConsulta("FD_PARAMETROS",valores, campos);
    if (resultado.next()) {
      URLENVIO = resultado.getObject("VALOR").toString().trim();
      System.out.println(new StringBuffer("********URL QUE BUSCA: ").append(URLENVIO).toString());
    }
    resultado.close();
    resultado = null;
  } catch (SQLException e) {
  }

  // Blank means no URL: the user is told to contact the administrator and the import is skipped.
  if (URLENVIO.trim().length() == 0) {
    JOptionPane.showMessageDialog(null,
                                                "No existe URL para consultar la entidad. " +
                                                "Contacte al administrador del sistema.",
                                                "Validación", JOptionPane.ERROR_MESSAGE);
    return false;
  }
    
      return true;
  }

  /**
   * Walks the DOM depth-first. For each element other than ENTIDAD that has a first child, it
   * stores that child's value under the element's tag name, so <NOMBRE>ABC</NOMBRE> puts NOMBRE ->
   * "ABC". An empty element has no first child and is skipped. A repeated tag name overwrites the
   * earlier value.
   */
  private static void leerXml(Node nodo) {
      if (nodo == null || descartarNodos(nodo)) return;
      NodeList hijos;
      Node hijo;

      if (nodo.getFirstChild()!= null && nodo.getNodeName().compareTo("ENTIDAD")!=0){
      CamposEntidad.informacion.put(nodo.getNodeName(),nodo.getFirstChild().getNodeValue());
      }
      hijos = nodo.getChildNodes();
      for (int i = 0; i < hijos.getLength(); i++) {
          hijo = hijos.item(i);
          leerXml(hijo);
      }
  }

  /**
   * DOM gives text, comment, CDATA and document nodes names that begin with '#' (such as #text and
   * #comment), and element names cannot begin with '#', so this filter keeps only elements.
   */
  private static boolean descartarNodos(Node nodo) {
      //No se incluyen los nodos que tengan como tag o nombre de etiqueta #text ó #comment
      if (nodo.getNodeName().startsWith("#")) return true;
      return false;
  }

  private static void resultado(){
    // Climbs from the label through the content pane, layered pane and root pane to the dialog.
    // These casts hold only because jbInit placed the label directly in the content pane.
    JDialog actualDialogo = (JDialog) ((JRootPane) (
    (JLayeredPane) ((JPanel) jLrespuesta.getParent()).
    getParent()).getParent()).getParent();
    int i = 0;
    Enumeration enumeration = CamposEntidad.informacion.keys();
    String sentenciaInsert = "INSERT INTO PRY_ENTIDADES (ID, ";
    String valoresInsert = "";
    // When the server reports the entity as not found in DESCRIPCION, no sequence value is drawn,
    // so a miss does not consume an ID.
    if (CamposEntidad.traerValor("DESCRIPCION").compareTo("ENTIDAD NO ENCONTRADA")!=0) {
      valoresInsert = new StringBuffer(String.valueOf(getValorSecuencia())).append(",").toString();
    }
    while (enumeration.hasMoreElements()){
    String key = enumeration.nextElement().toString();

    // Only tags listed in camposNumeric become columns, and ENTIDADID is always left out.
    // PRINCIPAL is always inserted as 'S' whatever the XML says.
    if(CamposEntidad.camposNumeric.get(key) != null){
    if (key.compareTo("ENTIDADID") != 0) {
      sentenciaInsert = new StringBuffer(sentenciaInsert).append(key).append(",").toString();
    if (key.compareTo("PRINCIPAL")!=0) {
      valoresInsert = new StringBuffer(valoresInsert).append(CamposEntidad.traerValor(key)).toString();
    } else {
      valoresInsert = new StringBuffer(valoresInsert).append("'S',").toString();
    }
      i++;
    }
  }
  }
  // Cuts the last character from both lists. With keys NOMBRE and PRINCIPAL, the columns "ID,
  // NOMBRE,PRINCIPAL," become "ID, NOMBRE,PRINCIPAL", and the values lose the comma left after
  // 'S'.
  sentenciaInsert = new StringBuffer(sentenciaInsert.substring(0,sentenciaInsert.length()-1)).append(") values(").append(valoresInsert.substring(0, valoresInsert.length()-1)).append(")").toString();
  System.out.println(new StringBuffer("SENTENCIA INSERT *************").append(sentenciaInsert).toString());

  // If the not-found marker appears anywhere after the first character of the statement, no insert
  // runs and the not-found message is shown.
  if (sentenciaInsert.indexOf("ENTIDAD NO ENCONTRADA") > 0) {
    jLrespuesta.setText(mensajeEntidadNoEncontrada);
  } else {
    // A false return from insertarRegistroSentencia leads to the message naming the entity as
    // copied; a true return leads to mensajeEntidadNoCopiada.
    if(!MetodosStaticos.insertarRegistroSentencia(sentenciaInsert)){
    jLrespuesta.setText(new StringBuffer(mensajeInicio).append(" LA ENTIDAD [ ")
                        .append(CamposEntidad.traerValor("DESCRIPCION")).
                        append(" ] YA FUE COPIADA AL FORMULARIO, PRESIONE CERRAR " +
                               "PARA VOLVER A LA PANTALLA DE ENTIDADES.").append(mensajeFin).toString());
    } else{
    jLrespuesta.setText(new StringBuffer(mensajeInicio).append(mensajeEntidadNoCopiada).append(mensajeFin).toString());
    }
  }

  }
  
  /**
   * Takes the next SEQ_PRY_ENTIDADES value through the second connection; the string is placed
   * unchanged as the first value of the INSERT.
   */
  private static String getValorSecuencia(){
    String key = null;
    key = ConexionHsqldbFD.conexion_2.nextKey("SEQ_PRY_ENTIDADES");
    return key;
  }
}
