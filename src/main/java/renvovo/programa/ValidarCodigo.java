package renvovo.programa;

import renvovo.Browser.ClientBrowser;
import renvovo.Browser.ClientHttpRequest;
import renvovo.Browser.ClientIPAddress;
import renvovo.Formulario2004;
import renvovo.MetodosStaticos;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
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
import java.net.ConnectException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ralvoto.SbForma;

import widgets.SbLabel;

/**
 * El objeto de esta clase despliega la ventana para validar el código MADR.
 * El panel contiene la selección de la conexión: la URL principal o el proxy
 * a usar, y los botones para consultar o salir. Los datos se envían al
 * sistema SIGP por medio de protocolo http.
 */

public class ValidarCodigo extends SbForma implements ChangeListener {
	private ClientHttpRequest conexion_sigp = null;
	private InputStream html_retornado = null;
	int x; // caracter leido de html_retornado
	private JDialog ventanaPresentacion = null;
	public boolean retorno = false;
	private JButton cancelar = null;
	private JButton envio = null;
	private SbLabel titulo;
	private String urlPrincipal = null;
	private String nombreInstitucion = null;
	private JRadioButton JRBurlPrincipal = null;
	private boolean error = false;
	private ClientBrowser browser = null;
	private JFormattedTextField urlProxy; // url proxy
	private JFormattedTextField portProxy; // puerto proxy
	private GridBagConstraints constraint = null;
	private JCheckBox usarServ = null; // checkbox para usar el proxy
	private boolean rta = false;
	Long finan = new Long(0);
	Long contra = new Long(0);
	private JPanel Infoconvocatoria = null; // info convocatoria
	private JLabel convocatoria = null;
	private String urlCVLAC = null;
	private String portprox = null;
	private String porturl = null;

	private String consulta = null;
	private String codigoMadr = null;
	Long contraEspecie = new Long(0);
	Long contraDinero = new Long(0);
	Long total = new Long(0);
	Calendar fecha = Calendar.getInstance();
	private JPanel pieDePagina = null; // panel que contiene el panel de
	// explorador
	private JPanel panelExplorador = null; // panel con el url y puerto del
	// proxy
	private JPanel panelUproxy = null;
	private JLabel Lurlproxy = null; // label etiqueta de url del proxy
	private JLabel Lportproxy = null; // label etiqueta puerto del proxy
	int totalBeneficiarios = 0; // numero de beneficiarios
	RegistroVisualPrograma reg = null; // informacion de los programas

	/**
	 * Constructor con el código a validar y el registro del programa
	 * 
	 * @param codigo
	 *            código MADR digitado
	 * @param registro
	 *            registro visual del programa
	 */
	public ValidarCodigo(String codigo, RegistroVisualPrograma registro)
			throws HeadlessException {
		super("");
		codigoMadr = codigo;
		reg = registro;
		sbInit(); // despliega la ventana de validaión
		String[] config = parametrosIniciales(); // lee la ruta CVLAC IP PROXY
		// PUERTO
		if (config[0] != null || config[0].length() != 0) {
			this.urlProxy.setText(config[0]);
			this.porturl = config[0].toString();
		}
		if (config[1] != null || config[0].length() != 0) {
			this.portProxy.setText(config[1]);
			this.portprox = config[1].toString();
		}
		if (config[2] != null && config[2].compareTo("") != 0) {
			this.urlCVLAC = config[2].toString();
		}

	}

	public void sbInit() { // inicializa los componentes de la interfaz grafica

		titulo = new SbLabel("Validación del Código MADR");
		Lurlproxy = new JLabel("URL: ");
		Lportproxy = new JLabel("Puerto: ");
		Infoconvocatoria = new JPanel();
		Infoconvocatoria.setLayout(null);
		Infoconvocatoria.setPreferredSize(new Dimension(200, 40));
		browser = new ClientBrowser();

		cancelar = new JButton("Salir");
		envio = new JButton("Consultar");
		envio.setEnabled(true);
		urlProxy = new JFormattedTextField();
		urlProxy.setPreferredSize(new Dimension(60, 20));
		portProxy = new JFormattedTextField();
		portProxy.setPreferredSize(new Dimension(40, 20));
		urlProxy.addActionListener(this);
		usarServ = new JCheckBox("Usar servidor proxy.");
		usarServ.setEnabled(true);
		JRBurlPrincipal = new JRadioButton("URL principal", true);
		JRBurlPrincipal.setEnabled(false);
		cancelar.addActionListener(this);
		envio.addActionListener(this);
		JRBurlPrincipal.addChangeListener(this);

		usarServ.addChangeListener(this);
		this.leerURL(); // lectura de la url donde se validará el código MADR
		pieDePagina = new JPanel(new BorderLayout()); // inicializa panel
		panelExplorador = new JPanel(new GridLayout(2, 2));
		panelUproxy = new JPanel(new BorderLayout());
		urlProxy.setEnabled(false);
		portProxy.setEnabled(false);
		Lportproxy.setEnabled(false);
		Lurlproxy.setEnabled(false);

		JPanel panelCentral = new JPanel(new BorderLayout());
		JPanel boton = new JPanel();
		JPanel panelEnvio = new JPanel();

		cancelar.setBounds(5, 50, 87, 25);
		this.inicializarPanelEnvio(panelEnvio);// inicializa el panel con los
		// controles de envío
		boton.add(panelEnvio);
		pieDePagina.add(boton, BorderLayout.NORTH);
		getPanelContenido().add(pieDePagina, BorderLayout.NORTH);// agrega el panel en la
		// posicion de arriba
		setMensajeEstado("Validación del codigo MADR");

		setTitle("Validación del codigo MADR");
		setSize(new Dimension(500, 320));
		this.setResizable(false);
		setVisible(true);
		this.mostrar();
	}

	// LECTURA DE LA URL PRINCIPAL
	private void leerURL() {
		urlPrincipal = this.obtenerURL();
		System.out.println("URL DE VALIDACION: " + urlPrincipal);
	}

	// Inicializa el panel de envío con las opciones de conexión
	private void inicializarPanelEnvio(JPanel panelEnvio) {

		JPanel panelContrasena = new JPanel();
		JPanel panelArchivo = new JPanel();
		panelArchivo.setPreferredSize(new Dimension(80, 40));
		JPanel panelCheckBox = new JPanel();
		panelExplorador.add(Lurlproxy);
		panelExplorador.add(urlProxy);

		panelExplorador.add(Lportproxy);
		panelExplorador.add(portProxy);
		panelExplorador.setBackground(java.awt.Color.LIGHT_GRAY);
		panelUproxy.setEnabled(false);
		panelCheckBox.setEnabled(false);
		JLabel info = new JLabel(
				"<html><center>Presione [Consultar] si desea validar el código de identificación MADR digitado,<br>de lo contrario Presione [Salir]. Si su código digitado es valido y <br>los cambios son guardados no podrá modificar el código más adelante.</center></html>",
				SwingConstants.CENTER);
		panelCheckBox.add(usarServ);
		panelEnvio.setLayout(new GridLayout(8, 5));
		JPanel panelurls = new JPanel();
		panelurls.add(JRBurlPrincipal);
		panelurls.add(envio);
		panelurls.add(cancelar);
		panelEnvio.add(info);
		panelEnvio.add(panelUproxy);
		panelEnvio.add(panelurls);
		panelEnvio.add(panelCheckBox);
		panelEnvio.add(panelExplorador);

		panelurls.setBackground(java.awt.Color.LIGHT_GRAY);
		panelContrasena.setBackground(java.awt.Color.LIGHT_GRAY);
		panelArchivo.setBackground(java.awt.Color.LIGHT_GRAY);
		panelUproxy.setEnabled(false);

	}

	private void iniciarPanelExplorador(JPanel pieDePagina) {
	}

	/**
	 * Procedimiento de los elementos de la interfaz grafica Evento comando
	 * 
	 * @param arg0
	 */
	public void actionPerformed(ActionEvent arg0) { // acciones en botones,
		// checkbox, y radiobutton
		// establece forma de la
		// mouse
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		if (arg0.getSource().equals(cancelar)) {
			dispose();
			reg.getTitulo().requestFocus();
		} else if (arg0.getSource().equals(envio)) {
			try {
				this.enviar(); // envio de parametros al servidor SIGP
			} catch (IOException e) {
				JOptionPane.showMessageDialog(null,
						"El archivo no pudo ser enviado. Error: " + e,
						"Error", JOptionPane.ERROR_MESSAGE);
				System.out.println("Excepcion " + e);
			}
		}
		// establece forma de mouse
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	private void habilitarEnvio() { // habilita llos botones respectivos
		envio.setEnabled(true);
		usarServ.setEnabled(true);
		JRBurlPrincipal.setEnabled(true);
	}

	/**
	 * Procedimiento para enviar el código MADR al SIGP por medio del método
	 * post. Para ello se trabaja con la dirección principal, la cual se toma
	 * de la base de datos, y con el proxy y puerto si se usa servidor proxy.
	 * Se muestran mensajes de error en caso que se produzca algún tipo de
	 * excepción. La respuesta se guarda en un archivo html y se despliega.
	 */

	private void enviar() throws IOException { // envio de los datos via html

		String nombre_archivo_retornado = "";
		String urlEnvio = null;
		if (JRBurlPrincipal.isSelected()) { // selección de la url si es la
			// principal

			if (JRBurlPrincipal.isSelected()) {
				urlEnvio = urlPrincipal;
			} else {
				System.out.println("************" + urlEnvio); // si no se
				// selecciona una
				// url errada se
				// escribe el mensaje en
				// consola
			}
			System.out.println(ClientIPAddress.direccion_ip().toString());

			try {
				String proxy = "";
				String port = "";
				if (usarServ.isSelected()) { // validación del proxy en caso de
					proxy = urlProxy.getText().trim();
					port = portProxy.getText().trim();
				}

				conexion_sigp = new ClientHttpRequest(urlEnvio, proxy, port);

			} catch (ConnectException e) {
				System.err.println(e);
				JOptionPane
						.showMessageDialog(
								null,
								"La conexión fue rechazada o el tiempo ha expirado.",
								"Error", JOptionPane.ERROR_MESSAGE);
				return;
			} catch (UnknownHostException e) {
				System.err.println(e);
				JOptionPane.showMessageDialog(null,
						"La conexión fue rechazada, host desconocido.",
						"Error", JOptionPane.ERROR_MESSAGE);
				return;
			} catch (Exception e) {
				JOptionPane.showMessageDialog(null,
						"El archivo no pudo ser enviado. Error I/O 2.",
						"Error", JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
				System.err.println(e);
				return;
			}

			conexion_sigp.setParameter("p_codigo_madr", codigoMadr);

			try {
				html_retornado = conexion_sigp.post();
			} catch (IOException e) {
				JOptionPane
						.showMessageDialog(
								null,
								"El archivo no pudo ser enviado a: "
										+ urlEnvio
										+ ". "
										+ "Falta configurar DAD en SIGP.",
								"Error", JOptionPane.ERROR_MESSAGE);
				return;
			}
			nombre_archivo_retornado = "respuestaPrograma.html";
			FileWriter f_tmp = new FileWriter(Formulario2004.RUTAARCHIVOSIMG
					+ nombre_archivo_retornado);
			BufferedWriter b_tmp = new BufferedWriter(f_tmp);
			PrintWriter escribir = new PrintWriter(b_tmp);

			String cadena = new String();
			while ((x = html_retornado.read()) != -1) {// lee html retornado
				// buffer
				cadena += (char) x;

			}
			System.out.println("[Validar]-(529) retorno=" + cadena);
			// si la respuesta no contiene el mensaje de error el código es valido
			int retorno = cadena
					.indexOf("<font face=\"Arial,Helvetica,Sans-serif\" size=\"3\" color=\"#FF0000\"><strong>ERROR</strong>");
			if (retorno == -1) {
				reg.setExisteCodigo(true);
				reg.getTitulo().setModificado(true);
				reg.getCodigoMADR().setEnabled(false);
				reg.setModificado(true);
				reg.getBloque().addRegistroModificado(reg); // el registro a guardar lleva validado = S
			}

			escribir.print(cadena);

			html_retornado.close();
			escribir.close();
			verHtml(Formulario2004.RUTAARCHIVOSIMG + nombre_archivo_retornado);
		} else {
			JOptionPane.showMessageDialog(null,
					"Debe seleccionar una URL para el envío.", "Error",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	public void verHtml(String nombre_archivo_retornado) {
		try {
			new VentanaRespuesta(new URL("file:///"
					+ nombre_archivo_retornado));

		} catch (Exception e) {
			System.out.println("Error [Validar]-(546)");
			System.out.println("Error [" + e + "]");
		}

	}

	/**
	 * evento producido por el estado del checkbos y el radiobutton Este evento
	 * posee el nombre de #stateChanged
	 * 
	 * @param e
	 */
	public void stateChanged(ChangeEvent e) { // acciones en el checkbox y
		// radiobutton

		if (e.getSource().equals(usarServ)) {
			if (!usarServ.isSelected()) { // validación de sselección
				// del proxy
				urlProxy.setEnabled(false);
				portProxy.setEnabled(false);
				Lportproxy.setEnabled(false);
				Lurlproxy.setEnabled(false);
				urlProxy.setText(""); // limpia los valores anteriores si se
				// desasocio
				portProxy.setText("");
			} else {
				Lportproxy.setEnabled(true);// Por el etiquetado y componentes
				// si lo es activa el mismo
				Lurlproxy.setEnabled(true);

				urlProxy.setEnabled(true);
				portProxy.setEnabled(true);
			}

		}

		if (e.getSource().equals(JRBurlPrincipal)) { // cosas a realizar si se
			// selecciona el URL
			// principal

			if (JRBurlPrincipal.isSelected()) {

			}

		}

	}

	private boolean existe(ArrayList totalesProyecto, String string) { // indica
		// si el
		// proyecto
		// ya
		// esta
		// en
		// la
		// lista
		for (int i = 0; i < totalesProyecto.size(); i++) {
			if (((String[]) totalesProyecto.get(i))[0].compareTo(string) == 0) {
				return true;
			}
		}
		return false;
	}

	public void salir() { // se guardan los datos del proxy en proxy.xml

		if (urlProxy.getText() != null || portProxy.getText() != null) {
			File xml = new File(Formulario2004.RUTAARCHIVOSIMG
					+ "proxy.xml");
			xml.delete(); // si existe lo borra.
			BufferedWriter config = null;
			try {
				config = new BufferedWriter(new OutputStreamWriter(
						new FileOutputStream(Formulario2004.RUTAARCHIVOSIMG
								+ "proxy.xml"), "ISO-8859-1"));

				// escribe todos los datos en el archivo proxy.xml
				config.write("<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>\n");
				config.write("\t       <PROXY-DAT>\n");
				config.write("\t\t       <URLCVLAC>http://servidor-cv.example:8081/interscienti.war/services/IsExistCVService</URLCVLAC>\n");
				config.write("\t\t       <URL>" + urlProxy.getText()
						+ "</URL>\n");
				config.write("\t\t       <PUERTO>" + portProxy.getText()
						+ "</PUERTO>\n");

				config.write("\t       </PROXY-DAT>\n");
				config.close();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		super.salir();
	}

	private String[] parametrosIniciales() {
		String[] datosIniciales = { "", "", "" };
		try {
			String plataforma = System.getProperty("file.separator");
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			factory.setFeature(
					"http://apache.org/xml/features/disallow-doctype-decl",
					true);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(Formulario2004.RUTAARCHIVOSIMG
					+ "proxy.xml");

			NodeList list = document.getElementsByTagName("PROXY-DAT");
			Node thisNode = list.item(0);
			NodeList nd = thisNode.getChildNodes();

			for (int i = 0; i < nd.getLength(); i++) {
				Node nodo = nd.item(i);

				if (nodo.getFirstChild() != null) {

					if (nodo.getNodeName().compareTo("URL") == 0) {
						datosIniciales[0] = nodo.getFirstChild()
								.getNodeValue();

					} else if (nodo.getNodeName().compareTo("PUERTO") == 0) {
						datosIniciales[1] = nodo.getFirstChild()
								.getNodeValue();

					} else if (nodo.getNodeName().compareTo("URLCVLAC") == 0) {
						datosIniciales[2] = nodo.getFirstChild()
								.getNodeValue();

					}
				}
			}
		} catch (Exception e) {
			String[] error = { "", "", "", "", "" };
			return error;
		}
		return datosIniciales;

	}

	public boolean isRetorno() {
		return retorno;
	}

	public void setRetorno(boolean retorno) {
		this.retorno = retorno;
	}

	/**
	 * Busca la url donde se validara el código identificador MADR
	 * 
	 *  
	 */
	public String  obtenerURL() {
		Object[] valores = { "INSTITUCION_ID", "PARAMETRO" };
		Object[] campos = { Formulario2004.getInstitucionId(),
				"'URLVALPRG'" };
		String retorno = "";

		retorno = MetodosStaticos.nombreRegistroBD(valores, campos, "VALOR",
				"FD_PARAMETROS");
		return retorno;
	}
}
