/*
 * Starts the desktop form application and holds the shared path, file-name, table-name and
 * number-format constants that other classes read statically. main redirects standard output and
 * error to log files, sets the Metal look and feel and builds Formulario2004. The constructor
 * shows a splash dialog, opens the configuration and data HSQLDB connections into static fields,
 * offers a one-time backup import, runs updateBd, then loads the institutions and either asks the
 * user to pick one, opens the main window for the single one, or exits when there are none. The
 * connection to ConexionHsqldbFD.conexion_2 must exist before actualizaBD and updateBd run,
 * because ejecutarPrimeravez, cambiaEstado and updateBd all query through it. The selected
 * institution is kept in static fields so getInstitucionId and getInstitucionNombre can be read
 * from anywhere after startup.
 */
package renvovo;

import conexion.ConexionHsqldb;
import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import renvovo.copiaBasesdeSatos.CopiaBD;
import renvovo.copiaBasesdeSatos.ImportaDatos;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.UIManager;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import widgets.SbComboBox;

public class Formulario2004 {

	/**
	 * Splash dialog created by ventanaPresentacion and released by cerrarVentanaPresentacion; it
	 * is non-null only between those two calls.
	 */
	private JDialog ventanaPresentacion = null;
        /** Combo de instituciones */
        private static SbComboBox instituciones = null;

	/**
	 * Chooses between pack() and validate() for the main window in the constructor; it starts
	 * false, so validate() is the path taken unless this value changes.
	 */
	private boolean packFrame = false;
        
        /**
         * Id of the chosen institution, shared statically; it is set by the constructor when
         * exactly one institution is loaded, or through setInstitucionId, and stays null until one
         * of those happens.
         */
        private  static Integer institucionId = null;
        
        //Rutas de archivos
        
        public static final String RUTAARCHIVOS = new StringBuffer().append(System
			.getProperty("user.dir")).append(
			System.getProperty("file.separator")).toString();
        
        /**Ruta de la base de datos Hsqldb del archivo de configuración de las conexiones, funcionalidades...  */
        public static final String RUTAHSQLDBCFG = new StringBuffer().append(RUTAARCHIVOS)
        .append("cfg2").append(System.getProperty("file.separator")).append(
		"CFG").toString();
        
        /**  Ruta de la base de datos FD(Formulario Datos)  */
        public static final String RUTAHSQLDBFD = new StringBuffer().append(RUTAARCHIVOS)
        .append("dat2").append(System.getProperty("file.separator")).append(
		"DAT").toString();
        
        /** Ruta donde se ubican las bases de datos de configuración */
        public static final String RUTAARCHIVOSCFG = new StringBuffer().append(RUTAARCHIVOS)
		.append("cfg").append(System.getProperty("file.separator")).toString();

	/** Ruta donde se enuentran guardadas las imagenes del formulario. */
        public static final String RUTAARCHIVOSIMG = new StringBuffer().append(RUTAARCHIVOS)
		.append("img").append(System.getProperty("file.separator"))
		.toString();

	/** Ruta de la base de datos de formulario de datos Convocatorias*/
        public static final String RUTAARCHIVOSDAT = new StringBuffer().append(RUTAARCHIVOS)
		.append("dat").append(System.getProperty("file.separator"))
		.toString();
        
	/** Ruta de los archivos de ayuda del formulario. */
        public static final String RUTAARCHIVOSHLP = new StringBuffer().append(
			Formulario2004.RUTAARCHIVOS).append("hlp").append(
			System.getProperty("file.separator")).toString();
	
        //Datos separadores de numeros
        
        /** Formato de separador de miles para numero*/
        public static final String FORMATODEMILES = "###,###";

        /** Formato de separador decimal para numero*/
        public static final String FORMATODECIMAL = "###,###.##";

        /** Caracter separador decimal */
        public static final char SEPARADORDECIMAL = '.';

        /** Caracter separador de miles */
        public static final char SEPARADORDEMILES = ',';
 
        /** Caracter separador del sistema operativo */
        public static final String SEPARADORSSYSTEMA = System.getProperty("file.separator");
        
        //Archivos y conexiones a las base de datos DFD
        /** Nombre de la base de datos FD(Formulario Datos) `para Convocatorias*/
        public static final String ARCHIVOCONVOCATORIAS = "FD_CONVOCATORIAS";

        /**
         * These FD_ and PRY_ constants are bare names with no folder attached, unlike the path
         * constants above and the .dat constants further down, so callers pass them where a table
         * or view name is expected.
         */
        public static final String ARCHIVOCONVOCAROLES = "FD_CONVOCATORIAS_ROLES";

        public static final String ARCHIVOCONVTEMATICAS = "FD_AREAS_TEMATICAS";

	public static final String ARCHIVOVALORESDEFINICION = "FD_VALORES";

	public static final String ARCHIVOCODIGOSCIIU = "FD_CIIU";

	public static final String ARCHIVOSECTORES = "FD_SECTORES";

	public static final String ARCHIVOTIPOSENTIDAD = "FD_TIPOS_ENTIDADES";

        public static final String ARCHIVOPAISES = "FD_PAISES";

        public static final String ARCHIVOCIUDADES = "FD_CIUDADES";

        public static final String ARCHCONVOCATORIASDEPEND = "FD_PROGRAMAS";

        public static final String ARCHCONVOCATORIASFINAN = "FD_FINANCIACION";

        /**
         * Name the constructor passes to cargarComboArchivoA to fill the institutions combo.
         */
        public static final String ARCHIVOINSTITUCIONES = "FD_INSTITUCIONES";
        
        public static final String ARCHIVOINDICADORES = "FD_INDICADORES";
        
        public static final String ARCHIVOINDICADORESTIPO = "FD_INDICADORES_VALORES";
        
        public static final String ARCHIVODESCRIPCIONES = "FD_DESCRIPCIONES";
        
        public static final String ARCHIVORUBROSCFG = "FD_RUBROS";
        
        public static final String ARCHIVOIMPACTOSCFG = "FD_IMPACTOS";
        
        public static final String ARCHIVOIMPACTOSVALORES = "FD_IMPACTOS_VALORES";
        
        public static final String ARCHIVOMENUES = "FD_MENUS";
        
        public static final String ARCHIVODEPENDENCIAS = "FD_DEPENDENCIAS";
        
        public static final String ARCHIVOACTIVIDADES = "FD_ACTIVIDADES";
        
        public static final String ARCHIVORESULTADOS = "FD_RESULTADOS";
        
        public static final String ARCHIVOCONVOCCAMPOS = "FD_CAMPOS";
        
        public static final String ARCHIVOREGIONES = "FD_REGIONES";
        
        public static final String ARCHIVOFINANCIADORAS = "FD_FINANCIADORAS";
        
        public static final String ARCHIVOAREASCADENAS = "FD_AREAS_CADENAS";
        
        public static final String ARCHIVOLINEASCADENAS = "FD_LINEAS_CADENAS";
        
        public static final String ARCHIVOPARAMETROS = "FD_PARAMETROS";
        
        //Archivos conexiones a las base de datos DA
        
        public static final String ARCHIVOPROYECTOS = "PRY_PROYECTOS";
        
        public static final String ARCHIVOPROGRAMAS = "PRY_PROGRAMAS";
        
        public static final String ARCHIVOENTIDADES = "PRY_ENTIDADES";
        
        public static final String ARCHIVOPRODUCTOSSERVICIOS = "PRY_PRODSER_PRODUCTOS";
        
        public static final String ARCHIVOGRUPOS = "PRY_GRUPOS";
        
        public static final String ARCHIVOFUENTEMADR = "PRY_FUENTESMADR";
        
        public static final String ARCHIVOAREASTEMATICAS = "PRY_AREAS_TEMATICAS";
        
        public static final String ARCHIVONIVELOCUPA = "PRY_NIVEL_OCUPACIONAL";
        
        public static final String ARCHIVOEXPORTACION = "PRY_PRODSER_EXPORTACIONES ";
        
        public static final String ARCHIVOPRODUCTOSPAIS = "PRY_PRODSER_PAISES";
        
        public static final String ARCHIVOSITFINAN = "PRY_SITUACION_FINANCIERA";
        
        public static final String ARCHIVOSUBPROY = "PRY_SUBPROYECTOS";
        
	public static final String ARCHIVROLENTIDAD = "PRY_ROLES_ENTIDADES";
        
	public static final String ARCHIVPALABCLAV = "PRY_PALABRAS_CLAVES";
        
	/**
	 * Same name as the first table literal queried in updateBd.
	 */
	public static final String ARCHIVDESCRIPC = "PRY_DESCRIPCIONES";
        
	public static final String ARCHIVCRONOGRAMA = "PRY_CRONOGRAMAS";
        
	public static final String ARCHIVPRODUCTO = "PRY_PRODUCTOS";
        
	public static final String ARCHIVRESULTADINTERMED = "PRY_RESULULTADOS_INTERMEDIOS";
	
	public static final String ARCHIVMARCOLOGICO = "PRY_MARCO_LOGICO";
        
	public static final String ARCHIVTIPOPERSON = "PRY_TIPO_PERSONAL";
        
	public static final String ARCHIVOPERSONAL = "PRY_PERSONAL";
        
        public static final String ARCHBENEFICIAR = "PRY_BENEFICIARIOS";
        
        /**
         * Same name as the second table literal queried in updateBd.
         */
        public static final String ARCHIVORUBROS = "PRY_RUBROS";
        
	public static final String ARCHIVORUBROMAESTRO = "PRY_RUBROS_MAESTRO";
        
        public static final String ARCHIVORUBROSGLOBAL = "PRY_TOTAL_RESUMEN_RUBROS";
        
        public static final String ARCHIVORUBROSGLOBALPRY = "PRY_TOTAL_RESUMEN_RUBROS_PROYECTO";
        
        public static final String ARCHIVORUBROSGLOBALROLSUBPRY = "PRY_GRAN_TOTAL_RESUMEN_ROL_ENTIDAD_SUBPROYECTO";
        
	public static final String ARCHIVORUBROSFINANCIADO = "PRY_GRAN_TOTAL_FINANCIADO_VIEW";
	
	public static final String ARCHIVORUBROSGLOBALANO = "PRY_RUBROS_GLOBAL_ANOS";
	
	public static final String ARCHIVORUBROSGLOBALMES = "PRY_RUBROS_GLOBAL_MESES";
	
	public static final String ARCHIVORUBROSGLOBALROLMES = "PRY_RUBROS_GLOBAL_ROL_MESES";
	
        public static final String ARCHIVORUBGLOENT = "PRY_TOTAL_RESUMEN_RUBROS_ENTIDAD";
        
    
        public static final String ARCHIVORUBROSENTIDADTOTAL = "PRY_TOTAL_RESUMEN_ENTIDAD";
        
        public static final String ARCHIVORUBROSENTIDADTOTALPRY = "PRY_TOTAL_RESUMEN_ENTIDAD_PROYECTO";
        
	public static final String ARCHIVORESFORMACION = "PRY_RESUL_FORMACIONES";
	
	public static final String ARCHIVORESPUBLICA = "PRY_RESUL_PUBLICACIONES";
	
	public static final String ARCHIVORESPATENTES = "PRY_RESUL_PATENTES";
        
        public static final String ARCHIVOVIWCOFINANCIACION = "PRY_COFI_TOTAL_FINANCIADO_VIEW";
        
        public static final String ARCHIVOIMPACTOS = "PRY_IMPACTOS";
        
        public static final String ARCHIVOREPORTEIMPACTOS = "PRY_REPORTE_IMPACTOS";
        
        public static final String ARCHIVOCOBERTURA = "PRY_COBERTURAS";
        
        public static final String ARCHIVORECURSOSRECIBIDOS = "PRY_RECURSOS_RECIBIDOS";
        
        public static final String ARCHIVOTOTALESXML = "PRY_TOTALES_XML";
        
        public static final String ARCHIVODETALLEBENEFICIARIO = "PRY_DETALLES_BENEFICIARIOS";
        
        public static final String ARCHIVOEXENCIONES = "PRY_TRAMITES_EXENCIONES";
        
        public static final String ARCHIVOOBJETIVOSESPCIFICOS = "PRY_OBJETIVOS_ESPECIFICOS";
        
        public static final String ARCHIVORESULTADOSESPERADOS = "PRY_RESULTADOS_ESPERADOS";
        
        public static final String ARCHIVOEFECTOSAMBIENTALES = "PRY_EFECTOS_AMB";
        
        /**
         * Unlike the bare names around them, the three .dat constants are full file paths built
         * from RUTAARCHIVOSDAT, which already ends with a separator, so the file name is appended
         * directly.
         */
        public static final String ARCHIVVENTAS = new StringBuffer().append(
        		RUTAARCHIVOSDAT).append("ventas.dat").toString();
        
        public static final String ARCHIVTASPRODUCTOS = new StringBuffer().append(
        		RUTAARCHIVOSDAT).append("vtasproductos.dat").toString();
        
        public static final String ARCHIVTASPROYECCION = new StringBuffer().append(
        		RUTAARCHIVOSDAT).append("vtasproyeccion.dat").toString();
        
        public static final String ARCHIVTRANSFERENCIA = "PRY_TRANSFERENCIAS";
        
        public static final String ARCHIVOTANSFSECTORES = "PRY_TRANS_SECTORES";
        
        public static final String ARCHIVOTTANSFCOBERTURA = "PRY_TRANS_COBERTURAS";
        
        public static final String ARCHIVOTTANSFDESTINATARIOS = "PRY_TRANS_DESTINATARIOS";
        
        public static final String ARCHIVTRANSFCENTRO = "PRY_TRANS_CENTROS";
        
        public static final String ARCHIVTRANSFACTIVIDAD = "PRY_TRANS_ACTIVIDADES";
        
        public static final String ARCHIVTOTALES = "PRY_RUBROS_TOTALES";
        
        public static final String ARCHIVOPERSONASENTIDADES = "PRY_ENTIDAD_PERSONAS";
        
        public static final String ARCHIVOACTIVDESRESULT = "PRY_ACTIVIDADES_RESULTADO";
        
        public static final String ARCHIVORECURSOS = "PRY_RECURSOS_REQUERIDOS";
        
        public static final String ARCHIVOLINEABASE = "PRY_LINEA_BASE";
        
        public static final String ARCHIVOVSITFINAN = "PRY_V_SITUACION_FINANCIERA";
        
        public static final String ARCHIVOANALISISM = "PRY_DESCRIPCION_ANALISIS";
        
        public static final String ARCHIVOENLACES = "PRY_ENLACES";
        
        public static final String ARCHIVOCATEGORIACLA = "PRY_CATEGORIA_CLASIFICACION";
        
        public static final String ARCHIVOFLUJOCAJA = "PRY_FLUJO_CAJA";
        
        public static final String ARCHIVOCENTROSENA = "PRY_CENTROS_SENA";
        
        public static final String ARCHIVOPERSONALSENA = "PRY_PERSONAL_SENA";
	/**
         * Archivo correspondiente a la imagen de la pantalla de carga del
	 * formulario.
	 */
        public static final String ARCHIVOFONDO = new StringBuffer().append(
		RUTAARCHIVOSIMG).append("SbPresentacion.jpg").toString();

	/**
         * Archivo correspondiente a la imagen de la pantalla de carga del
	 * formulario.
	 */
        public static final String ARCHIVOFONDOACC = new StringBuffer().append(
		RUTAARCHIVOSIMG).append("SbPresentAcc.jpg").toString();

	/**
         * Archivo correspondiente a la imagen de la pantalla de carga del
	 * formulario.
	 */
        public static final String ARCHIVOFONDOMADR = new StringBuffer().append(
		RUTAARCHIVOSIMG).append("SbPresentMADR.jpg").toString();

        /**  Archivo correspondiente al archivo de configuración del navegador en uso  */
        public static final String ARCHIVONAVEGADOR = new StringBuffer().append(
		RUTAARCHIVOSIMG).append("configExplorador").toString();
        
	/**
	 * MEtodo que crear la ventan de presentación del aplicativo.
	 */
	private void ventanaPresentacion() {
		// The bar is indeterminate, so the maximum of 1000 is never shown as progress; only the
		// animated bar and its text are seen while startup runs.
		final JProgressBar progressBar = new JProgressBar();
		progressBar.setStringPainted(true);
		progressBar.setMaximum(1000);
		progressBar.setString(new StringBuffer().append("Cargando...")
				.toString());
		progressBar.setIndeterminate(true);

		// Undecorated dialog, so it has no title bar or close button and closes only through
		// cerrarVentanaPresentacion.
		ventanaPresentacion = new JDialog();
		ventanaPresentacion.setUndecorated(true);
		// The size is set before setLocationRelativeTo(null) so that the 500 by 350 dialog is
		// centred on the screen; centring first would place it by its empty size.
		ventanaPresentacion.setSize(new Dimension(500, 350));
		ventanaPresentacion.getContentPane().setLayout(new BorderLayout());
		ventanaPresentacion.setLocationRelativeTo(null);
                // ARCHIVOFONDO is resolved against the working directory, so the image shows only
                // when the program starts from the folder that holds img.
                ventanaPresentacion.getContentPane().add(new JLabel(new ImageIcon(ARCHIVOFONDO)),
				BorderLayout.CENTER);
		ventanaPresentacion.getContentPane().add(progressBar,
				BorderLayout.SOUTH);
		// Shown right away, before any database work, so the user sees the splash during the slow
		// steps of the constructor.
		ventanaPresentacion.setVisible(true);
	}

	/**
	 * Método para cerrar la ventana de presentación.
	 * 
	 * @param frame:
	 *            Inicial, Ventana inicial del aplicativo.
	 */
	private void cerrarVentanaPresentacion(Inicial frame) {
		// Precondition: ventanaPresentacion() must have run first, otherwise the field is null and
		// this call throws.
		ventanaPresentacion.setVisible(false);
		ventanaPresentacion.dispose();
		// Cleared so that a later call cannot reuse the disposed dialog.
		ventanaPresentacion = null;

		// frame is null when the selection dialog path was taken, so focus is only requested for a
		// main window built here.
		if (frame != null) {
			frame.requestFocus();
		}
	}

        /**
         * Startup sequence; each step depends on the ones before it, and the splash stays up until
         * the very last call.
         */
        public Formulario2004() {
		ventanaPresentacion();
                       
//         CREAR CONEXION A LA BASE DE DATOS DE CONFIGURACIÓN.
		ConexionHsqldb.conexion = new ConexionHsqldb(RUTAHSQLDBCFG);
                

//         CREAR CONEXION A LA BASE DE DATOS XML DE CONVOCATORIAS.
                ConexionHsqldbFD.conexion_2 = new ConexionHsqldbFD(RUTAHSQLDBFD);
                
		// Stays null unless exactly one institution is found; cerrarVentanaPresentacion accepts
		// the null.
		Inicial frame = null;

                // Runs only after both connections are created, because it reads and writes the
                // ACTUALIZAR table through ConexionHsqldbFD.conexion_2.
                this.actualizaBD();
                
                this.updateBd();
                
                //Se carga el combobox de instituciones para mostrarlo.
                instituciones = new SbComboBox();
                
                // campos and valores are parallel arrays: the column SIGP is paired with the value
                // 'S', written with its own quotes as it would appear as a literal, so only
                // institutions marked S are loaded.
                Object[] campos =
		{
			"SIGP"
		};

		Object[] valores =
		{
			"'S'"
		};
                
		// Fills the combo from the institutions name, using NOMBRE_ICONO as the last argument; the
		// item count afterwards decides which of the three branches below runs.
		instituciones.cargarComboArchivoA(
				ARCHIVOINSTITUCIONES,
				valores, campos, "NOMBRE_ICONO");
                // More than one institution: the user chooses in DialogoInstitucion, and frame
                // stays null here.
                if (instituciones.getItemCount() > 1) {
			DialogoInstitucion dialogoInstitucion = new DialogoInstitucion(
					instituciones);
			dialogoInstitucion.mostrar();

		} else if (instituciones.getItemCount() == 1) {
                      // Exactly one institution: its id is stored statically and the main window
                      // is built with the extra value attached to the selected entry.
                      institucionId=Integer.valueOf(instituciones.getActualID());
			frame = new Inicial(instituciones.getValorAnexo(instituciones
					.getSelectedIndex()));
                
			if (packFrame) {
				frame.pack();
			} else {
				frame.validate();
			}
		}else{
                    	// No institutions loaded: the error is shown and the process ends before
                    	// the initial configuration is loaded.
                    	JOptionPane.showMessageDialog(null,
					"No se encuentra el archivo de instituciones o el archivo se encuentra vacio, Imposible ejecutar el formulario.\n",
                			"Alerta", JOptionPane.ERROR_MESSAGE);
                    // Exit status 0 is used even though startup could not finish.
                    System.exit(0);
                }

		// Runs in both the one-institution and several-institution paths, after the window or the
		// dialog has been created, and before the splash closes.
		ConfiguracionInicial.cargarConfiguracionInicial();
		cerrarVentanaPresentacion(frame);
	}
    
        /**
         * Calls getResultadoConsultaAc on two tables, each time with a column name, the type name
         * numeric and a number; only the first result is kept, and it is printed to the redirected
         * output.
         */
        public void updateBd(){
           try{
               
               // The ResultSet is printed through its toString, so the log shows the object and
               // not its rows.
               ResultSet resul=ConexionHsqldbFD.conexion_2.getResultadoConsultaAc("PRY_DESCRIPCIONES","orden","numeric",1);
               ConexionHsqldbFD.conexion_2.getResultadoConsultaAc("PRY_RUBROS","producto_id","numeric",2);
               
           System.out.println("Resultado Update "+resul);
               
        }catch(ConexionHsqldbException e){
            e.printStackTrace();
        }
    }

	/**
         * Método principal del formulario
	 * 
	 * @param args argumentos de la línea de comandos
	 */
	public static void main(String args[]) {
		// Redirecting first means every later stack trace, including a failed look-and-feel
		// change, ends up in the log files.
		redirect();
                try {
    			UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");

		} catch (Exception e) {
			e.printStackTrace();
		}
		new Formulario2004();
	}
    
        /**
         * Both standard streams go to javaout.log and javaerr.log; only the size of javaout.log
         * decides whether the two files are appended to or overwritten, and each run then writes
         * an Infolog header line to both.
         */
        private static void redirect() {
      
//           verificación del archivo javaout.log
          
            File fichero=new File(new StringBuffer().append(RUTAARCHIVOS).append("javaout.log").toString());
            // The existence and size check uses the working directory path from RUTAARCHIVOS,
            // while the streams are opened by relative name.
            if(fichero.exists()){
               try {
                  // A javaout.log under 360 bytes keeps growing; once it reaches 360 bytes or
                  // more, both logs are truncated and start over, which keeps them from growing
                  // run after run.
                  if(fichero.length()<360 ){    
                       System.setOut(new PrintStream(new FileOutputStream("javaout.log", true)));
                       System.setErr(new PrintStream(new FileOutputStream("javaerr.log", true)));
                  }
                  else{
                       System.setOut(new PrintStream(new FileOutputStream("javaout.log", false)));
                       System.setErr(new PrintStream(new FileOutputStream("javaerr.log", false)));
                  }
                  // The header line marks the start of each run in both logs.
                  System.err.println(new StringBuffer().append(Infolog()).toString());
                  System.out.println(new StringBuffer().append(Infolog()).toString());
               } catch (FileNotFoundException e) {
                    e.printStackTrace();
               }
            }else{
                    
                // No log yet: the files are opened in append mode, which creates them.
                try {
                     System.setOut(new PrintStream(new FileOutputStream("javaout.log", true)));
                     System.setErr(new PrintStream(new FileOutputStream("javaerr.log", true)));
                     System.err.println(new StringBuffer().append(Infolog()).toString());
                     System.out.println(new StringBuffer().append(Infolog()).toString());    
                } catch (FileNotFoundException e) {
                     e.printStackTrace();
                }
            }
            
        }
    
       
    /**
     * Builds one header line in the form [date -- address host]--osname-osversion--vmversion; if
     * the local host cannot be resolved, the address part stays empty and the brackets still
     * appear.
     */
    private static String Infolog(){
        //Variables para datos conmutadores
        String IP="";
        String SistemaOperativo= new StringBuffer().append(System.getProperty("os.name").toString()).append("-").append(System.getProperty("os.version").toString()).toString();
        String MV=System.getProperty("java.vm.version").toString();
        Date fechaActual=new Date();
        // Twelve-hour clock with an AM/PM marker and a two-digit year, in the default locale.
        SimpleDateFormat formato=new SimpleDateFormat("dd/MM/yy hh:mm:ss aaa"); 
        String cadenaFecha=formato.format(fechaActual);    
        try{
            InetAddress loc = InetAddress.getLocalHost();
            // Host address and host name are joined by a space inside the brackets.
            IP=new StringBuffer().append(loc.getHostAddress()).append(" ").append(loc.getHostName()).toString();
        } catch (UnknownHostException e) {}
    return new StringBuffer().append("[").append(cadenaFecha).append(" -- ").append(IP).append("]--").append(SistemaOperativo).append("--").append(MV).toString();
    
}

   /**
    * Returns null until an institution has been chosen.
    */
   public static Integer getInstitucionId() {
      return institucionId;
   }
   
   public static void setInstitucionId(Integer institucionId) {
      Formulario2004.institucionId = institucionId;
   }

   /**
    * Reads the current value of the static combo; it throws if called before the constructor has
    * created instituciones.
    */
   public static String getInstitucionNombre() {
      return instituciones.getValor();
   }
   
   /**
    * Reads versionconf.xml from the img folder and returns a two-element array holding the NUMERO
    * text and the FECHA text under the first VERSION element.
    */
   public static String[] parametrosVersion() {
	   // An element that is missing or empty leaves its slot as an empty string, so callers always
	   // get two entries.
	   String[] datosIniciales =  {"",""};
		try {
			String separador = System.getProperty("file.separator");

			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			// No se resuelven entidades externas al leer el archivo de versión.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// The path is given as a file: URI built from the working-directory image folder.
			Document document = builder.parse(new StringBuffer().append("file:")
					.append(RUTAARCHIVOSIMG).append("versionconf.xml").toString());
			NodeList list = document.getElementsByTagName("VERSION");
			// If there is no VERSION element, item(0) is null and the next line throws; the catch
			// below then returns the fallback pair.
			Node thisNode = list.item(0);

			NodeList nd = thisNode.getChildNodes();

			for (int i = 0; i < nd.getLength(); i++) {
				Node nodo = nd.item(i);
				// Skips whitespace text nodes and empty elements, which have no first child, so
				// only elements with content are read; a later duplicate of NUMERO or FECHA
				// overwrites an earlier one.
				if (nodo.getFirstChild() != null) {
					if (nodo.getNodeName().compareTo("NUMERO") == 0)
						datosIniciales[0] = nodo.getFirstChild().getNodeValue();
					else if (nodo.getNodeName().compareTo("FECHA") == 0)
						datosIniciales[1] = nodo.getFirstChild().getNodeValue();
				}
			}
                        return datosIniciales;
		} catch (Exception e) {
			e.printStackTrace();
                        // Any failure, including a missing file or parse error, returns this fixed
                        // pair instead of the empty defaults.
                        String[] error={"beta","01/01/2006"};
                        return error;
		}
	}
   
   
   /**
    * Offers to import a backup from the backup folder under the user's home directory, at most
    * once for each data database.
    */
   public static void actualizaBD(){
           ImportaDatos directorio=new ImportaDatos();
           // DE ACA SE MANIPULA LA RUTA DE CAAPTURA DE DATOS 
   
           directorio.setRuta(new StringBuffer().append(System.getProperty("user.home")).append(System.getProperty("file.separator")).append("backup").toString());
           // The && short-circuits, so existeCopia is checked only when ejecutarPrimeravez returns
           // true.
           if(ejecutarPrimeravez()&& directorio.existeCopia()){
               System.out.println("se ejecuto por primeravez......");
               // The mark is written before the question, so the prompt will not appear again on
               // later runs whether the user answers yes or no.
               cambiaEstado();
               int res=JOptionPane.showConfirmDialog(new JPanel(),"Se ha encontrado una copia previa de su base de datos. \n"+"¿desea importar esta información?", "Importar Datos", JOptionPane.YES_NO_OPTION);
               if(res==JOptionPane.YES_OPTION){
                   System.out.println("Actualizando Base de Datos");
                   // Constructing CopiaBD is the only step taken on yes; the object is not kept.
                   new CopiaBD();
                   
               }
           }
       }
    
      /**
	 * Método que verifica si el formulario se ejecuto por primera vez con la nueva versión
	 * 
	 * @return boolean: true en caso de ser primera ejecucion , false de lo contrario
	 */
    public static boolean ejecutarPrimeravez(){
           boolean existe=true;
           String select="SELECT ESTADO FROM ACTUALIZAR";
           ResultSet resultado=null;
           try {
                 resultado=ConexionHsqldbFD.conexion_2.getSentencia().executeQuery(select);
                 // Only the presence of a row matters; the ESTADO value itself is never read.
                 if(resultado.next()){
                      resultado.close();
                      resultado=null;
                      existe=false;
                 }else{
                      resultado.close();
                      resultado=null;
                 }  
            } catch (ConexionHsqldbException e) {
                  // Both error paths print to standard error, which main has already redirected to
                  // javaerr.log.
                  System.err.println("Error al conectar con la base de datos FD [379]");
                  e.printStackTrace();
            } catch (SQLException e) {
                  System.err.println("Error al ejecutar consulta en la base de datos FD [382]");
                  e.printStackTrace();
            }
           return existe;
       }
    
     /**
      * Inserts one row with ESTADO 1 into ACTUALIZAR, after which ejecutarPrimeravez returns
      * false; each call adds another row.
      */
     public static void cambiaEstado(){
           String select="INSERT INTO ACTUALIZAR(ESTADO) VALUES(1)";
           try {
                    // Prints the number of rows the insert reports, normally 1.
                    System.out.println("ACTUALIZADO : "+ConexionHsqldbFD.conexion_2.getSentencia().executeUpdate(select));
                    // The explicit COMMIT makes the mark persist, so the next start no longer
                    // counts as the first run.
                    ConexionHsqldbFD.conexion_2.getSentencia().executeUpdate("COMMIT");
                    
           } catch (ConexionHsqldbException e) {
                    System.err.println("Error al conectar con la base de datos FD");
                    e.printStackTrace();
           } catch (SQLException e) {
                    System.err.println("Error al ejecutar consulta en la base de datos FD");
                    e.printStackTrace();
           }
       }


}
