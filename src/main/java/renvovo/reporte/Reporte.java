/*
 * Builds a Swing dialog of check boxes, each choosing one section of the current project's report,
 * and hides the boxes whose menu codes appear in the list loaded for the project's convocatoria.
 * Pressing "Generar Reporte" runs generarXML, which writes formulario.xml under
 * Formulario2004.RUTAARCHIVOSIMG. That file gets a fixed header, the budget totals and the project
 * record, then one block per selected section. Each section is queried through
 * ConexionHsqldbFD.conexion_2, each row is copied into a record object by leer, and the record
 * writes its own XML block. The file is then transformed with an XSLT chosen by institution id and
 * opened in a browser. The field error gathers the failure flags of every section, and the
 * transform step checks it.
 */
package renvovo.reporte;

import conexion.ConexionHsqldb;
import conexion.ConexionHsqldbFD;

import renvovo.ActivaMenus;
import renvovo.Browser.ClientBrowser;
import renvovo.Browser.ClientTrans2HTML;
import renvovo.EntidadesAgrupadas.RegistroEntidadesAgrupadasDB;
import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;
import renvovo.RegistroPlanOperativoDB;
import renvovo.RegistroRubroAuxiliarDB;
import renvovo.RegistroRubrosAuxiliarCuadrosDB;
import renvovo.actividadresultado.RegistroActividadesResultadoDB;
import renvovo.analisismercado.RegistroCategoriaDB;
import renvovo.analisismercado.RegistroEnlacesDB;
import renvovo.areasTematicas.RegistroAreasTematicasDB;
import renvovo.beneficiarios.RegistroBeneficiarioDB;
import renvovo.centroSenaCoejecutor.RegistroCentroSenaDB;
import renvovo.cobertura.RegistroCoberturaDB;
import renvovo.coberturaSub.RegistroCoberturaSubDB;
import renvovo.cronograma.RegistroCronogramaDB;
import renvovo.descripciones.RegistroDescripcionDB;
import renvovo.efectosambientales.RegistroEfectosAmbienteDB;
import renvovo.entidades.RegistroEntidadDB;
import renvovo.entidadesparticipantes.RegistroRoleEntidadParticipantesDB;
import renvovo.entidadtotal.RegistroPresupuestoTotalEntidadDB;
import renvovo.flujodecaja.RegistroFlujodeCajaDB;
import renvovo.fuentesMadr.RegistroFuenteMadrDB;
import renvovo.globalano.RegistroGlobalTemporalDB;
import renvovo.globalmes.RegistroGlobalMesDB;
import renvovo.globalrolmes.RegistroGlobalRolMesDB;
import renvovo.grupopry.RegistroGrupoProyectoDB;
import renvovo.impactos.RegistroImpactosProyectoDB;
import renvovo.lineabase.RegistroLineabaseDB;
import renvovo.objetivosespecificos.RegistroObjetivosEspecificosDB;
import renvovo.palabrasclave.RegistroPalabrasClaveDB;
import renvovo.personal.RegistroPersonalDB;
import renvovo.personalCentroSena.RegistroPersonalSenaDB;
import renvovo.personaldetalles.RegistroDetalleBeneficiarioDB;
import renvovo.presupuestoglobal.RegistroPresupuestoGlobalDB;
import renvovo.productos.RegistroProductosDB;
import renvovo.productosATransferir.RegistroProductosATransferirDB;
import renvovo.programa.RegistroProgramaDB;
import renvovo.proyecto.RegistroProyectoDB;
import renvovo.recursos.RegistroRecursosDB;
import renvovo.resultados.RegistroResultadosFormacionDB;
import renvovo.resultados.RegistroResultadosPatentesDB;
import renvovo.resultados.RegistroResultadosPublicacionDB;
import renvovo.resultadosesperados.RegistroResultadosEsperadosNDB;
import renvovo.resultadosintermedios.RegistroResultadosIntermediosDB;
import renvovo.rolesentidades.RegistroRoleEntidadDB;
import renvovo.rubros.RegistroRubrosDB;
import renvovo.subproyectos.RegistroSubProyectoDB;
import renvovo.tipopersonal.RegistroTipoPersonalDB;
import renvovo.transferencia.RegistroTransferenciaDB;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbForma;
import ralvoto.SbRegistroHSQLDB;

public class Reporte extends SbForma implements ItemListener {
	/**
	 * One box per report section. sbInit both disables and removes a box that should be hidden.
	 * Only the disabled state matters later: itemStateChanged selects a box only while it is
	 * enabled, and generarXML writes a section only while its box is selected.
	 */
	private JCheckBox subproyectos = null, palabrasclave = null,
			areastematicas = null, descripciones = null, cronograma = null,
			coberturaSub = null, tipopersonal = null, beneficiarios = null,
			cobertura = null, entidad = null, entidadesAgrupadas = null,
			investigadores = null, impactos = null, rubros = null,
			rubrosActividad = null, rubrototal = null, rubroanos = null,
			rubromes = null, globalRolMes = null, todos = null,
			resultados = null, transferencia = null, productosventas = null,
			detallePersonal = null, marcologico = null, grupos = null,
			programa = null, objetivosEspe = null, fuentes = null,
			analisis = null, resultadosEsp = null, flujoCaja = null,
			efectosAmb = null, centroCoejecutor = null;
	private JButton ejecutar = null;
	/**
	 * Static, so every new Reporte overwrites it for all instances. It is true only when the
	 * dialog was built with the exact name "validar".
	 */
	private static boolean desdeValidar = false;
	private JButton explorar = null;
	private JButton aceptar = null;
	private JButton cancelar = null;
	/**
	 * rta holds the boolean returned by the XSLT transform. errorreporte holds the flag of the
	 * latest section written. error starts false, and generarXML only ORs section flags into it or
	 * sets it to true, so it stays true once any step fails.
	 */
	private boolean rta = false, error = false, errorreporte = false;
	/**
	 * Menu codes from ActivaMenus.cargarMenues, searched with indexOf for string codes. A code
	 * that is present hides the matching box.
	 */
	private ArrayList menus = new ArrayList();
	/**
	 * Lazily filled cache of the String class, used by leer to look up each field type's (String)
	 * constructor.
	 */
	static Class stringClass;

	/**
	 * The name must equal "validar" exactly (compareTo returns 0) to enter validation mode. sbInit
	 * runs only after the flag is set, because its last step reads the flag.
	 */
	public Reporte(String nombre) throws HeadlessException {
		super(nombre);
		if (nombre.compareTo("validar") == 0)
			desdeValidar = true;
		else
			desdeValidar = false;
		sbInit();
	}

	/**
	 * Creates every box, adjusts labels for some institution ids, adds all boxes to the grid, and
	 * removes boxes according to the menu codes. It then registers the listeners and either
	 * preselects everything or shows the dialog.
	 */
	public void sbInit() {

		subproyectos = new JCheckBox("SubProyectos");
		// Several labels are swapped for institution ids 2 and 20. Only the visible text changes:
		// the box and the section it writes stay the same.
		if (Formulario2004.getInstitucionId().intValue() == 2) {
			subproyectos.setText("Acciones de aprendizaje");
		}
		palabrasclave = new JCheckBox("Palabras Claves");
		areastematicas = new JCheckBox("Áreas Temáticas");
		descripciones = new JCheckBox("Descripciones");
		cronograma = new JCheckBox("Cronograma");
		tipopersonal = new JCheckBox("Tipo de Personal");
		coberturaSub = new JCheckBox("Cobertura Geográfica");
		if (Formulario2004.getInstitucionId().intValue() == 20) {
			tipopersonal.setText("Recurso Humano");
		}
		beneficiarios = new JCheckBox("Beneficiarios");
		cobertura = new JCheckBox("Cobertura- Regiones de Impacto");
		if (Formulario2004.getInstitucionId().intValue() == 20) {
			cobertura.setText("Lugares de Ejecución");
		}
		entidad = new JCheckBox("Entidad");
		entidadesAgrupadas = new JCheckBox("Entidades Agrupadas");
		investigadores = new JCheckBox("Personal del Proyecto");
		impactos = new JCheckBox("Impactos");
		if (Formulario2004.getInstitucionId().intValue() == 20) {
			impactos.setText("Potenciales Efectos y/o Impactos Esperados");
		}
		rubros = new JCheckBox("Presupuesto");
		rubrosActividad = new JCheckBox("Presupuesto - Por Actividad");
		rubrototal = new JCheckBox("Presupuesto - Por Entidad");
		rubroanos = new JCheckBox("Presupuesto - Global Total por Años");
		rubromes = new JCheckBox("Presupuesto - Global Total por Mes");
		globalRolMes = new JCheckBox("Presupuesto Global Rol x Mes");
		todos = new JCheckBox("TODOS");
		resultados = new JCheckBox("Resultados");
		productosventas = new JCheckBox("Productos ventas");
		transferencia = new JCheckBox("Transferencia");
		marcologico = new JCheckBox("Marco lógico");
		detallePersonal = new JCheckBox("Detalle personal");
		grupos = new JCheckBox("Grupos");
		programa = new JCheckBox("Programa");
		objetivosEspe = new JCheckBox("Objetivos Específicos");
		if (Formulario2004.getInstitucionId().intValue() == 2) {
			objetivosEspe.setText("Resultados y Productos Programa IDT SENA");
		}
		fuentes = new JCheckBox("Fuentes Bibliográficas");
		analisis = new JCheckBox("Análisis del Mercado");
		resultadosEsp = new JCheckBox("Resultados Esperados");
		flujoCaja = new JCheckBox("Programación de Gastos");
		efectosAmb = new JCheckBox("Efectos Ambientales");
		centroCoejecutor = new JCheckBox("Centro Coejecutor SENA");

		explorar = new JButton("Navegador");
		explorar.setToolTipText("Escoga el navegador con el que se mostraran los reportes.");
		ejecutar = new JButton("Generar Reporte");
		aceptar = new JButton("Guardar");
		cancelar = new JButton("Cancelar");

		ejecutar.addActionListener(this);
		aceptar.addActionListener(this);
		cancelar.addActionListener(this);
		explorar.addActionListener(this);
		// GridLayout keeps the row count and computes the columns from the components present when
		// it lays out. With all 33 boxes that gives 11 rows of 3. If the removals below leave 22
		// boxes, the grid becomes 11 rows of 2.
		JPanel principal = new JPanel(new GridLayout(11, 2));
		JPanel pieDePagina = new JPanel(new BorderLayout());
		JPanel boton = new JPanel();
		// Adds an empty 4x3 panel at the top of the footer, above the button row added later.
		iniciarPanelExplorador(pieDePagina);
		// The current project must not be null, because its convocatoria is dereferenced right
		// below to load the menu codes.
		RegistroProyectoDB pry = Inicial.getProyectoActual();

		principal.add(entidad);
		principal.add(entidadesAgrupadas);
		principal.add(programa);
		principal.add(descripciones);
		principal.add(areastematicas);
		principal.add(palabrasclave);
		principal.add(marcologico);
		principal.add(impactos);
		principal.add(cronograma);
		principal.add(objetivosEspe);
		principal.add(fuentes);
		principal.add(analisis);
		principal.add(resultadosEsp);
		principal.add(subproyectos);
		principal.add(coberturaSub);
		principal.add(tipopersonal);
		principal.add(investigadores);
		principal.add(beneficiarios);
		principal.add(detallePersonal);
		principal.add(rubros);
		principal.add(rubrosActividad);
		principal.add(rubroanos);
		principal.add(rubromes);
		principal.add(globalRolMes);
		principal.add(rubrototal);
		principal.add(flujoCaja);
		principal.add(grupos);
		principal.add(cobertura);
		principal.add(transferencia);
		principal.add(resultados);
		principal.add(efectosAmb);
		principal.add(centroCoejecutor);
		principal.add(todos);

		// The list depends only on the project's convocatoria text. Every hiding rule below tests
		// it.
		menus = ActivaMenus.cargarMenues(pry.convocatoria.toString());

		if (menus.indexOf("113") != -1) {
			entidadesAgrupadas.setEnabled(false);
			principal.remove(entidadesAgrupadas);
		}

		if (menus.indexOf("400") != -1) {
			subproyectos.setEnabled(false);
			principal.remove(subproyectos);
		}

		if (menus.indexOf("640") != -1) {
			detallePersonal.setEnabled(false);
			principal.remove(detallePersonal);
		}

		if (menus.indexOf("610") != -1) {
			tipopersonal.setEnabled(false);
			principal.remove(tipopersonal);
		}

		if (menus.indexOf("630") != -1) {
			beneficiarios.setEnabled(false);
			principal.remove(beneficiarios);
		}

		// Personal del Proyecto is hidden only when both codes are present. One code alone leaves
		// it visible.
		if (menus.indexOf("620") != -1 && menus.indexOf("625") != -1) {
			investigadores.setEnabled(false);
			principal.remove(investigadores);
		}

		if (menus.indexOf("650") != -1) {
			centroCoejecutor.setEnabled(false);
			principal.remove(centroCoejecutor);
		}

		if (menus.indexOf("340") != -1) {
			marcologico.setEnabled(false);
			principal.remove(marcologico);
		}

		if (menus.indexOf("290") != -1) {
			palabrasclave.setEnabled(false);
			principal.remove(palabrasclave);
		}

		if (menus.indexOf("240") != -1) {
			areastematicas.setEnabled(false);
			principal.remove(areastematicas);
		}

		// The rules for descripciones, cronograma and coberturaSub depend on whether the
		// subproject code "400" is present. When it is absent, descripciones needs both "230" and
		// "420", cronograma needs both "300" and "440", and coberturaSub hides on "445".
		if (menus.indexOf("400") == -1) {
			if (menus.indexOf("230") != -1 && menus.indexOf("420") != -1) {
				descripciones.setEnabled(false);
				principal.remove(descripciones);
			}
			if (menus.indexOf("300") != -1 && menus.indexOf("440") != -1) {
				cronograma.setEnabled(false);
				principal.remove(cronograma);
			}
			if (menus.indexOf("445") != -1) {
				coberturaSub.setEnabled(false);
				principal.remove(coberturaSub);
			}
		} else {
			// Subprojects are hidden here, so descripciones hides on "230" alone, and cronograma
			// needs all of "300", "360" and "370".
			if (menus.indexOf("230") != -1) {
				descripciones.setEnabled(false);
				principal.remove(descripciones);
			}
			if (menus.indexOf("300") != -1 && menus.indexOf("360") != -1
					&& menus.indexOf("370") != -1) {
				cronograma.setEnabled(false);
				principal.remove(cronograma);
			}
			// coberturaSub is always removed in this branch, because its section is written only
			// inside imprimirSubProyectosXML, and that method runs only when the subprojects box
			// is selected.
			coberturaSub.setEnabled(false);
			principal.remove(coberturaSub);
		}

		if (menus.indexOf("810") != -1) {

			resultados.setEnabled(false);
			principal.remove(resultados);
		}

		if (menus.indexOf("820") != -1 && menus.indexOf("270") != -1) {

			impactos.setEnabled(false);
			principal.remove(impactos);
		}

		if (menus.indexOf("830") != -1) {

			cobertura.setEnabled(false);
			principal.remove(cobertura);
		}

		// All three budget boxes go only when all four codes are present. The two checks after
		// this one can still remove rubrosActividad or rubrototal alone. For example, a list
		// holding only "725" removes just rubrosActividad. Removing a component that is already
		// gone does nothing, so the overlap is harmless.
		if (menus.indexOf("710") != -1 && menus.indexOf("720") != -1
				&& menus.indexOf("725") != -1 && menus.indexOf("715") != -1) {
			rubros.setEnabled(false);
			rubrototal.setEnabled(false);
			rubrosActividad.setEnabled(false);
			principal.remove(rubros);
			principal.remove(rubrototal);
			principal.remove(rubrosActividad);
		}
		if (menus.indexOf("725") != -1) {

			rubrosActividad.setEnabled(false);
			principal.remove(rubrosActividad);
		}
		if (menus.indexOf("740") != -1) {

			rubrototal.setEnabled(false);
			principal.remove(rubrototal);
		}

		if (menus.indexOf("840") != -1) {

			transferencia.setEnabled(false);
			principal.remove(transferencia);
		}

		if (menus.indexOf("760") != -1) {

			rubroanos.setEnabled(false);
			principal.remove(rubroanos);
		}
		if (menus.indexOf("770") != -1) {

			rubromes.setEnabled(false);
			principal.remove(rubromes);
		}

		if (menus.indexOf("780") != -1) {

			globalRolMes.setEnabled(false);
			principal.remove(globalRolMes);
		}
		if (menus.indexOf("180") != -1) {

			programa.setEnabled(false);
			principal.remove(programa);
		}
		if (menus.indexOf("390") != -1) {

			objetivosEspe.setEnabled(false);
			principal.remove(objetivosEspe);
		}

		if (menus.indexOf("235") != -1) {

			fuentes.setEnabled(false);
			principal.remove(fuentes);
		}
		if (menus.indexOf("392") != -1) {

			analisis.setEnabled(false);
			principal.remove(analisis);
		}
		if (menus.indexOf("391") != -1) {

			resultadosEsp.setEnabled(false);
			principal.remove(resultadosEsp);
		}
		if (menus.indexOf("393") != -1) {

			grupos.setEnabled(false);
			principal.remove(grupos);
		}

		if (menus.indexOf("775") != -1) {

			flujoCaja.setEnabled(false);
			principal.remove(flujoCaja);
		}

		if (menus.indexOf("815") != -1) {

			efectosAmb.setEnabled(false);
			principal.remove(efectosAmb);
		}

		subproyectos.addItemListener(this);
		palabrasclave.addItemListener(this);
		areastematicas.addItemListener(this);
		descripciones.addItemListener(this);
		cronograma.addItemListener(this);
		tipopersonal.addItemListener(this);
		beneficiarios.addItemListener(this);
		cobertura.addItemListener(this);
		entidad.addItemListener(this);
		entidadesAgrupadas.addItemListener(this);
		investigadores.addItemListener(this);
		impactos.addItemListener(this);
		rubros.addItemListener(this);
		rubrosActividad.addItemListener(this);
		rubroanos.addItemListener(this);
		coberturaSub.addItemListener(this);
		rubromes.addItemListener(this);
		globalRolMes.addItemListener(this);
		rubrototal.addItemListener(this);
		resultados.addItemListener(this);
		transferencia.addItemListener(this);
		productosventas.addItemListener(this);
		marcologico.addItemListener(this);
		detallePersonal.addItemListener(this);
		programa.addItemListener(this);
		objetivosEspe.addItemListener(this);
		fuentes.addItemListener(this);
		analisis.addItemListener(this);
		resultadosEsp.addItemListener(this);
		flujoCaja.addItemListener(this);
		efectosAmb.addItemListener(this);
		centroCoejecutor.addItemListener(this);
		todos.addItemListener(this);
		grupos.addItemListener(this);

		boton.add(ejecutar);
		boton.add(cancelar);
		getPanelContenido().add(principal, BorderLayout.CENTER);
		pieDePagina.add(boton, BorderLayout.SOUTH);
		getPanelContenido().add(pieDePagina, BorderLayout.SOUTH);

		setMensajeEstado("Reporte del proyecto");
		setTitle("Reporte del proyecto");
		// The size is fixed and resizing is off, so the grid columns computed above must fit in
		// 660 by 460 pixels.
		setSize(new Dimension(660, 460));
		setResizable(false);
		if (desdeValidar)
			todos.setSelected(true);
		else
			this.mostrar();
	}

	/**
	 * Es una seccion del formulario reporte.
	 * 
	 * @param pieDePagina
	 *            es el lugar donde se ubica la seccion del explorador.
	 */
	private void iniciarPanelExplorador(JPanel pieDePagina) {
		// The panel stays empty. It only takes the NORTH slot of the footer and reserves space
		// there.
		JPanel panelExplorador = new JPanel(new GridLayout(4, 3));
		pieDePagina.add(panelExplorador, BorderLayout.NORTH);
	}

	/**
	 * Atiende los botones del formulario.
	 * 
	 * @param evento
	 *            es el evento generador.
	 */
	public void actionPerformed(ActionEvent evento) {
		// The order is: write the XML, transform it only if no step failed, launch the browser,
		// close the dialog. The browser launch and dispose run whether or not error is set.
		if (evento.getSource().equals(ejecutar)) {
			generarXML();
			if (!error) {
				try {
					String archivoXSLT = "";
					// Only ids 1, 2, 14 and 20 choose a stylesheet. Any other id leaves
					// archivoXSLT empty, so the path passed to the transform is just the
					// RUTAARCHIVOSIMG directory.
					switch (Formulario2004.getInstitucionId().intValue()) {
					case 1:
						archivoXSLT = "formularioc.xslt";
						break;
					case 2:
						archivoXSLT = "formularios.xslt";
						break;
					case 14:
						archivoXSLT = "formulariof.xslt";
						break;
					case 20:
						archivoXSLT = "formulariom.xslt";
						break;
					}

					// Reads formulario.xml and the chosen stylesheet from the same directory. The
					// browser step below opens formulario.html from that directory.
					rta = ClientTrans2HTML
							.transformar(Formulario2004.RUTAARCHIVOSIMG
									+ "formulario.xml",
									Formulario2004.RUTAARCHIVOSIMG
											+ archivoXSLT);
				} catch (Exception e) {
					// rta is a field that is not reset here. After an exception it still holds the
					// value from the previous run, which is false on the first run.
					System.out.println(e);
				}

				if (rta)
					System.out.println("Archivo transformado!!");
				else
					System.out.println("ERROR!!");

			}
			try {
				ClientBrowser navegador = new ClientBrowser();
				String comando = "";
				// lanzar returns a command string. An empty string means no browser could be
				// started, and that case gets its own dialog, separate from the IOException one.
				if ((comando = navegador.lanzar(Formulario2004.RUTAARCHIVOSIMG
						+ "formulario.html")).compareTo("") == 0) {
					JOptionPane
							.showMessageDialog(
									null,
									"Por alguna razón no se pudo lanzar el navegador.",
									"Error", JOptionPane.ERROR_MESSAGE);
				}
			} catch (IOException e) {
				JOptionPane.showMessageDialog(null,
						"Error al lanzar el navegador.", "Error",
						JOptionPane.ERROR_MESSAGE);
			}
			dispose();
		} else if (evento.getSource().equals(cancelar))
			dispose();
	}/* FIN actionPerformed */

	/**
	 * Genera el archivo XML con cada uno de las nodos seleccionados.
	 */
	public void generarXML() {
		// The header writing is wrapped in its own try, and an IOException there abandons the
		// file. After that, each section is written in a fixed order. Every helper returns its own
		// failure flag, and the flag is ORed into error.
		BufferedWriter aux = null;
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// Index 0 becomes VERSION and index 1 becomes FECHA. A null entry is skipped, but the
		// array must have at least two slots.
		String version[] = Formulario2004.parametrosVersion();
		int c = 0;
		try {

			// Overwrites any previous formulario.xml and encodes the characters as ISO-8859-1.
			aux = new BufferedWriter(
					new OutputStreamWriter(new FileOutputStream(
							Formulario2004.RUTAARCHIVOSIMG + "formulario.xml"),
							"ISO-8859-1"));
			aux.write("<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>\n");
			// ROOT is opened here and closed at the end of generarXML. The closing is skipped only
			// on the early return below.
			aux.write("<ROOT " + "xmlns:xsi=\"http://www.w3.org/2001"
					+ "/XMLSchema-instance\">\n");
			// The href is the NOMBRE_ICONO stored for this institution in FD_INSTITUCIONES, or an
			// empty string when none is found.
			aux
					.write("\t<LogoCompania href=\""
							+ anexoRegistroBD(Formulario2004
									.getInstitucionId().toString(),
									"FD_INSTITUCIONES") + "\"/>\n");
			aux.write(MetodosStaticos.printElementoSencillo(1, "Organizacion",
					Formulario2004.getInstitucionNombre(), false));
			aux.write(MetodosStaticos.printElementoSencillo(1,
					"INSTITUCION_ID", Formulario2004.getInstitucionId(), false));
			// The nesting levels passed to the print helpers stay consistent: 1 for FORMULARIO, 2
			// for PROYECTO, 3 for PROYECTO's children, and 4 for their fields.
			aux.write(MetodosStaticos.printElementoPadreOpen(1, "FORMULARIO"));
			aux.write(MetodosStaticos.printElementoPadreOpen(2, "PROYECTO"));
			aux.write(MetodosStaticos.printElementoPadreOpen(3,
					"VERSION_FORMULARIO"));
			if (version[0] != null)
				aux.write(MetodosStaticos.printElementoSencillo(4, "VERSION",
						version[0], false));
			if (version[1] != null)
				aux.write(MetodosStaticos.printElementoSencillo(4, "FECHA",
						version[1], false));

			aux.write(MetodosStaticos.printElementoPadreClose(3,
					"VERSION_FORMULARIO"));

			// The totals block goes inside PROYECTO, ahead of every section. Its IOException sets
			// error without stopping the report.
			anexarInformacionTotales(aux);

		} catch (IOException e1) {
			// On a header failure the writer is closed and the method returns. No project content
			// and no closing tags are written, and because error is true, actionPerformed skips
			// the transform.
			e1.printStackTrace();
			error = true;
			if (aux != null) {
				try {
					aux.close();
				} catch (IOException e2) {
					e2.printStackTrace();
				}
			}
			this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			return;
		}

		// PRIMERA PARTE DEL REPORTE -- PROYECTO
		errorreporte = imprimirXML(aux, "PRY_PROYECTOS", getCampos(1),
				getValores(1), new RegistroProyectoDB(), null);

		error = error || errorreporte;

		// getCampos(3) with getValores(1) is the common filter proyectoid = current project id,
		// used by most sections below.
		if (entidad.isSelected()) {

			errorreporte = imprimirEntidadesXML(aux, getCampos(3), getValores(1),
					new RegistroEntidadDB());
			error = error || errorreporte;

		}
		
		if (entidadesAgrupadas.isSelected()) {
			String sentencia = "";
			
			// Utilizo el caso particular de Entidades Agrupadas
			Object[] val1 = { Formulario2004.getInstitucionId(),
					"'AGRUPADA'", "'ROLENTIDAD'" };

			String[] pos1 = { "INSTITUCION_ID", "DESCRIPCION_VALOR_DEFINICION",
					"TIPO_DEFINICION" };

			// Stays null when no definition row matches or the query fails, and the null is then
			// passed as the ROL_ENTIDAD filter value.
			Integer i = null;

			try {
				ResultSet resultado = ConexionHsqldb.conexion
						.getResultadoConsulta("FD_VALORES", val1, pos1);
				if (resultado.next())
					i = new Integer(resultado.getInt("VALOR_DEFINICION_ID"));
				resultado.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}

			Object[] val = { Formulario2004.getInstitucionId(), i };

			String[] pos = { "INSTITUCIONID", "ROL_ENTIDAD" };
			
			
			errorreporte = imprimirXML(aux, "PRY_ENTIDADES", pos, val,
					new RegistroEntidadesAgrupadasDB(), null);
			error = error || errorreporte;
		}
		
		if (programa.isSelected()) {
			// Falls back to -1 when the project's program id is null or prints as empty text.
			Integer programaActualID = new Integer("-1");
			
			if(Inicial.getProyectoActual().programa_madr_id!=null&&Inicial.getProyectoActual().programa_madr_id.toString().compareTo("")!=0)			
				programaActualID =Inicial.getProyectoActual().programa_madr_id;
			Object[] valoresMADR = { programaActualID };
			
			Object[] camposMADR = { "ID" };
			
			errorreporte = imprimirXML(aux, "PRY_PROGRAMAS", valoresMADR,
					camposMADR, new RegistroProgramaDB(), null);
			error = error || errorreporte;
		}

		if (subproyectos.isSelected()) {
			// The same single-column filter is used twice: once for the subproject blocks and
			// their nested sections, then for the plan operativo rows ordered by DESCRIPCION.
			Object[] campos = { "proyectoid" };
			Object[] valores = { Inicial.getProyectoId() };
			errorreporte = imprimirSubProyectosXML(aux, campos, valores,
					new RegistroSubProyectoDB(), "DESCRIPCION");
			error = error || errorreporte;

			errorreporte = imprimirXML(aux, "PRY_PLAN_OPERATIVO", campos,
					valores, new RegistroPlanOperativoDB(), "DESCRIPCION");
			error = error || errorreporte;
		}

		if (objetivosEspe.isSelected()) {
			// The same objective rows are passed to two writers, the local imprimirXML and
			// MetodosStaticos.imprimirXMLAlterno, with the same filter and order.
			errorreporte = imprimirXML(aux, "PRY_OBJETIVOS_ESPECIFICOS",
					getCampos(3), getValores(1),
					new RegistroObjetivosEspecificosDB(), "NUMERO");
			error = error || errorreporte;
			
			errorreporte = MetodosStaticos.imprimirXMLAlterno(aux,
					"PRY_OBJETIVOS_ESPECIFICOS",
					getCampos(3), getValores(1),
					new RegistroObjetivosEspecificosDB(), "NUMERO");
			error = error || errorreporte;

		}

		if (areastematicas.isSelected()) {
			errorreporte = imprimirXML(aux, "PRY_AREAS_TEMATICAS", getCampos(
					3), getValores(1), new RegistroAreasTematicasDB(), null);
			error = error || errorreporte;
		}
		
		// Not tied to any box, so the roles are always written. The filter is proyectoid = project
		// id with subproyectoid = -1, whereas the subproject loop passes each real subproject id.
		// Institution 20 uses a different record class and no ordering.
		if(Formulario2004.getInstitucionId().intValue()!=20){
			errorreporte = imprimirXML(aux, "PRY_ROLES_ENTIDADES", getCampos(
					2), getValores(4), new RegistroRoleEntidadDB(), "ROLE");
			error = error || errorreporte;			
		}
		else{
			errorreporte = imprimirXML(aux, "PRY_ROLES_ENTIDADES", getCampos(
					2), getValores(4), new RegistroRoleEntidadParticipantesDB(), null);
			error = error || errorreporte;			
		}

		if (fuentes.isSelected()) {
			// The array names do not match their contents: valores holds the column names and is
			// passed in the campos position. The effective filter is PROYECTOID = project id and
			// CONSULTADA = 'S'. The PRY_ENLACES filter below is built the same way.
			Object[] valores = { "PROYECTOID", "CONSULTADA" };
			Object[] campos = { Inicial.getProyectoId(), "'S'" };
			errorreporte = imprimirXML(aux, "PRY_FUENTESMADR", valores,
					campos, new RegistroFuenteMadrDB(), null);
			error = error || errorreporte;
		}

		if (palabrasclave.isSelected()) {
			errorreporte = imprimirXML(aux, "PRY_PALABRAS_CLAVES", getCampos(
					3), getValores(1), new RegistroPalabrasClaveDB(), null);
			error = error || errorreporte;
		}

		if (descripciones.isSelected()) {
			// Must run before the read, because the ordering expression depends on ORDEN. The
			// expression sorts by digit count, then by value. For example, ORDEN 9 gives "1-9" and
			// ORDEN 10 gives "2-10", so a plain string sort still puts 9 before 10.
			ejecutarUpdate();
			errorreporte = imprimirXML(aux, "PRY_DESCRIPCIONES", getCampos(2),
					getValores(4), new RegistroDescripcionDB(), "LENGTH( orden)||'-'|| orden");
			error = error || errorreporte;
		}
		// The entidad box also drives the products section, ordered by result, then by NUMERO.
		if (entidad.isSelected()) {
			errorreporte = imprimirXML(aux, "PRY_PRODUCTOS", getCampos(3),
					getValores(1), new RegistroProductosDB(),
					"resultado_id,NUMERO");
			error = error || errorreporte;
		}

		if (cronograma.isSelected()) {
			errorreporte = imprimirXML(aux, "PRY_CRONOGRAMAS", getCampos(2),
					getValores(4), new RegistroCronogramaDB(),
					"numeroResultado,NUMEROACTIVIDAD");
			error = error || errorreporte;
		}

		if (analisis.isSelected()) {
			errorreporte = imprimirXML(aux, "PRY_DESCRIPCION_ANALISIS",
					getCampos(3), getValores(1),
					new renvovo.analisismercado.RegistroDescripcionDB(),
					null);
			error = error || errorreporte;

			Object[] valores = { "PROYECTOID", "ACEPTAR" };
			Object[] campos = { Inicial.getProyectoId(), "'S'" };
			errorreporte = imprimirXML(aux, "PRY_ENLACES", valores, campos,
					new RegistroEnlacesDB(), null);
			error = error || errorreporte;

			errorreporte = imprimirXML(aux, "PRY_CATEGORIA_CLASIFICACION",
					getCampos(3), getValores(1), new RegistroCategoriaDB(),
					null);
			error = error || errorreporte;
		}

		// RESULTADOS ESPERADOS
		if (resultadosEsp.isSelected()) {
			errorreporte = imprimirXML(aux, "PRY_RESULTADOS_ESPERADOS",
					getCampos(3), getValores(1),
					new RegistroResultadosEsperadosNDB(), "OBJETIVOID,CODIGO");
			error = error || errorreporte;
		}
		// SEGUNDA PARTE DEL REPORTE -- PROYECTO

		if (tipopersonal.isSelected()) // Tipo de Personal
		{
			errorreporte = imprimirXML(aux, "PRY_TIPO_PERSONAL", getCampos(2),
					getValores(4), new RegistroTipoPersonalDB(), null);
			error = error || errorreporte;
		}

		if (investigadores.isSelected()) // Personal
		{
			errorreporte = imprimirXML(aux, "PRY_PERSONAL", getCampos(2),
					getValores(4), new RegistroPersonalDB(), null);
			error = error || errorreporte;
		}

		if (beneficiarios.isSelected()) // Beneficiarios
		{
			errorreporte = imprimirXML(aux, "PRY_BENEFICIARIOS", getCampos(2),
					getValores(4), new RegistroBeneficiarioDB(), null);
			error = error || errorreporte;
		}

		if (marcologico.isSelected()) {
			// Four parts are written in turn: intermediate results, required resources, baseline
			// and activities, each joined back to the results table, and finally the combined
			// baseline and results block.
			errorreporte = imprimirXML(aux, "PRY_RESULULTADOS_INTERMEDIOS",
					getCampos(3), getValores(1),
					new RegistroResultadosIntermediosDB(), "CAMPOORDEN,NUMERO");
			error = error || errorreporte;

			errorreporte = imprimirXML(aux, "PRY_RECURSOS_REQUERIDOS",
					getCampos(3), getValores(1), new RegistroRecursosDB(),
					null);
			error = error || errorreporte;

			// Each pair forms an equality filter: the project id against proyectoid, and
			// L.RESULTADOID against R.ID. The second pair is the join condition between the two
			// aliased tables named in the table string.
			Object[] valoresA = { "proyectoid ", "R.ID" };
			Object[] camposA = { Inicial.getProyectoId(), "L.RESULTADOID" };
			errorreporte = imprimirXML(aux, "PRY_LINEA_BASE L ,PRY_RESULULTADOS_INTERMEDIOS R",
					camposA, valoresA, new RegistroLineabaseDB(),"L.resultado desc,R.CAMPOORDEN, L.actividadresultadotexto asc");
			error = error || errorreporte;

			Object[] valoresB = { "proyectoid ", "R.ID" };
			Object[] camposB = { Inicial.getProyectoId(), "A.RESULTADO" };
			errorreporte = imprimirXML(aux, "PRY_ACTIVIDADES_RESULTADO A ,PRY_RESULULTADOS_INTERMEDIOS R",
					camposB, valoresB, new RegistroActividadesResultadoDB(),
						" A.NOMRESULTADO ,R.CAMPOORDEN,A.CODACTIVIDAD");
			error = error || errorreporte;
			
			// Keeps only baseline rows whose RESULTADO is the literal 'RESULTADOS', joined to
			// their intermediate result through L.RESULTADOID = R.ID.
			Object[] campos = { "PROYECTOID",
								"L.RESULTADO",
								"R.ID"};
			
			Object[] valores = { Inicial.getProyectoId(),
								 "'RESULTADOS'",
									"L.RESULTADOID" };
			
			errorreporte = imprimirMarcologicoXML(aux, campos,
					valores, new RegistroLineabaseDB());
			
			error = error || errorreporte;

		}

		if (detallePersonal.isSelected()) {
			errorreporte = imprimirXML(aux, "PRY_DETALLES_BENEFICIARIOS",
					getCampos(3), getValores(1),
					new RegistroDetalleBeneficiarioDB(), null);
			error = error || errorreporte;
		}

		if (rubros.isSelected()) // Presupuesto
		{
			// Writes the budget rubros, then the totals per entidad and the totals per rubro.
			// Institution 14 gets one extra table of auxiliary rubros.
			errorreporte = imprimirXML(aux, "PRY_RUBROS", getCampos(3),
					getValores(1), new RegistroRubrosDB(), "RUBRO");
			error = error || errorreporte;

			errorreporte = imprimirXML(aux,
					"PRY_TOTAL_RESUMEN_ENTIDAD_PROYECTO", getCampos(3),
					getValores(1), new RegistroPresupuestoTotalEntidadDB(),
					"entidadId");
			error = error || errorreporte;

			errorreporte = imprimirXML(aux, "PRY_TOTAL_RESUMEN_RUBROS_PROYECTO",
					getCampos(3), getValores(1), new RegistroPresupuestoGlobalDB(),
					"RUBRO");
			error = error || errorreporte;
			
			if (Formulario2004.getInstitucionId().intValue() == 14) {
				errorreporte = imprimirXML(aux, "PRY_RUBROS_FOMIPYME",
						getCampos(3), getValores(1), new RegistroRubroAuxiliarDB(),
						"RUBRO");
				error = error || errorreporte;
			}
		}
		
		if(rubrosActividad.isSelected()){
			// Written only for institution 14. For any other institution, selecting this box adds
			// nothing to the file.
			if (Formulario2004.getInstitucionId().intValue() == 14) {
				// These arrays join three tables: the project id against proyectoid, result P.ID
				// against R.RESULTADO_ID, and activity C.ID against R.ACTIVIDAD_ID. Rows are keyed
				// on result number '-' activity number, then sorted by that key and RUBRO.
				Object[] valores = {"proyectoid ", "R.RESULTADO_ID", "R.ACTIVIDAD_ID"};
				Object[] campos = {Inicial.getProyectoId() , "P.ID", "C.ID"};
				
				errorreporte = MetodosStaticos.imprimirXMLAgrupado(aux,
						"PRY_RUBROS R,PRY_CRONOGRAMAS C,PRY_RESULULTADOS_INTERMEDIOS P", campos, valores,
						new RegistroRubrosDB(), "P.NUMERO||'-'||C.NUMEROACTIVIDAD", "P.NUMERO||'-'||C.NUMEROACTIVIDAD,RUBRO");
				error = error || errorreporte;
			}
		}

		if (rubrototal.isSelected()) {
			// Budget rows keyed on ENTIDADID and ordered by entidad, then by rubro. Institution 1
			// also gets a second grouping by detallePresupuestoId.
			errorreporte = MetodosStaticos.imprimirXMLAgrupado(
					aux, "PRY_RUBROS", getCampos(3), getValores(1),
					new RegistroRubrosDB(), "ENTIDADID", "ENTIDADID,RUBRO");
			error = error || errorreporte;

			// Caso especial para Cuadros
			if (Formulario2004.getInstitucionId().intValue() == 1) {
				errorreporte = MetodosStaticos.imprimirXMLAgrupado(aux, "PRY_RUBROS", getCampos(3),
						getValores(1), new RegistroRubrosAuxiliarCuadrosDB(),
						"detallePresupuestoId",
						"detallePresupuestoId,ENTIDADID");
				error = error || errorreporte;
			}
		}

		if (rubroanos.isSelected()) // Presupuesto
		{
			errorreporte = imprimirXML(aux, "PRY_RUBROS_GLOBAL_ANOS", getCampos(
					3), getValores(1), new RegistroGlobalTemporalDB(), "RUBRO");
			error = error || errorreporte;
		}
		if (rubromes.isSelected()) // Presupuesto
		{
			errorreporte = imprimirXML(aux, "PRY_RUBROS_GLOBAL_MESES",
					getCampos(3), getValores(1), new RegistroGlobalMesDB(),
					"RUBRO");
			error = error || errorreporte;
		}
		if (globalRolMes.isSelected()) // Presupuesto
		{
			errorreporte = imprimirXML(aux, "PRY_RUBROS_GLOBAL_ROL_MESES",
					getCampos(3), getValores(1), new RegistroGlobalRolMesDB(),
					"RUBROID");
			error = error || errorreporte;
		}
		
		if (flujoCaja.isSelected()) // FlujoCaja
		{
			errorreporte = imprimirXML(aux, "PRY_FLUJO_CAJA", getCampos(3),
					getValores(1), new RegistroFlujodeCajaDB(), "ID,RUBRO");
			error = error || errorreporte;
		}

		// Resultados

		if (resultados.isSelected()) {
			errorreporte = imprimirXML(aux, "PRY_RESUL_FORMACIONES", getCampos(
					3), getValores(1), new RegistroResultadosFormacionDB(),
					null);
			error = error || errorreporte;

			errorreporte = imprimirXML(aux, "PRY_RESUL_PUBLICACIONES",
					getCampos(3), getValores(1),
					new RegistroResultadosPublicacionDB(), null);
			error = error || errorreporte;

			errorreporte = imprimirXML(aux, "PRY_RESUL_PATENTES", getCampos(3),
					getValores(1), new RegistroResultadosPatentesDB(), null);
			error = error || errorreporte;

		}

		if (impactos.isSelected()) {
			errorreporte = imprimirXML(aux, "PRY_REPORTE_IMPACTOS", getCampos(
					3), getValores(1), new RegistroImpactosProyectoDB(), null);
			error = error || errorreporte;
		}

		if (grupos.isSelected()) {
			errorreporte = imprimirXML(aux, "PRY_GRUPOS", getCampos(3),
					getValores(1), new RegistroGrupoProyectoDB(), null);
			error = error || errorreporte;
		}

		if (cobertura.isSelected()) {
			errorreporte = imprimirXML(aux, "PRY_COBERTURAS", getCampos(2),
					getValores(4), new RegistroCoberturaDB(), null);
			error = error || errorreporte;
		}

		if (efectosAmb.isSelected()) {
			errorreporte = imprimirXML(aux, "PRY_EFECTOS_AMB", getCampos(3),
					getValores(1), new RegistroEfectosAmbienteDB(), null);
			error = error || errorreporte;
		}

		if (centroCoejecutor.isSelected()) {
			errorreporte = imprimirXML(aux, "PRY_CENTROS_SENA", getCampos(3),
					getValores(1), new RegistroCentroSenaDB(), null);
			error = error || errorreporte;
			
			errorreporte = imprimirXML(aux, "PRY_PERSONAL_SENA", getCampos(3),
					getValores(1), new RegistroPersonalSenaDB(), null);
			
			error = error || errorreporte;
		}

		if (transferencia.isSelected()) {

			// Column name used as the filter for the products to transfer, paired with the project
			// id from getValores(1).
			Object[] myobject = { "PROYECTO_ID" };

			errorreporte = imprimirXML(aux, "PRY_TRANSFERENCIAS", getCampos(3),
					getValores(1), new RegistroTransferenciaDB(), null);
			error = error || errorreporte;
			errorreporte = MetodosStaticos.imprimirXMLAlterno(aux,
					"PRY_PRODUCTOS_TRANSFERENCIA", myobject, getValores(1),
					new RegistroProductosATransferirDB(), null);
			error = error || errorreporte;
		}

		try {
			// Closes PROYECTO, FORMULARIO and ROOT in reverse order of opening. A write failure
			// sets error but still lets the writer be closed below.
			aux.write(MetodosStaticos.printElementoPadreClose(2, "PROYECTO"));
			aux.write(MetodosStaticos
					.printElementoPadreClose(1, "FORMULARIO"));
			aux.write("</ROOT>\n");
		} catch (IOException e3) {
			error = true;
			e3.printStackTrace();
		}

		try {
			aux.close();
		} catch (IOException e2) {
			error = true;
			e2.printStackTrace();
		}

		System.out.println("Valor de la variable de error: " + error);
		
		// The cursor set to WAIT at the start is restored on this normal path, and also on the
		// early return above.
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	
	
	/**
	 * Escribe los totales del presupuesto del proyecto.
	 * 
	 * @param aux
	 *            es el archivo XML que se esta generando.
	 */
	private void anexarInformacionTotales(BufferedWriter aux) {
		Object[] campos = { "proyectoid" };
		Object[] valores = { Inicial.getProyectoId() };
		
		try {
			ResultSet resultado = ConexionHsqldbFD.conexion_2
					.getResultadoConsulta("PRY_TOTALES_XML", "*", valores,
							campos, null);

			ConexionHsqldbFD.conexion_2.getNumeroRegistros(
					"PRY_TOTALES_XML", valores, campos);
			if (resultado.next()) {
				
				
				aux.write(MetodosStaticos.printElementoPadreOpen(3,
						"TOTALES_RUBROS"));
				
				aux.write(MetodosStaticos.printElementoSencillo(4,
						"TOTAL_FINANCIADO",resultado.getObject("FINANCIADO").toString(), false));
				
				aux.write(MetodosStaticos.printElementoSencillo(4,
						"TOTAL_ESPECIE",resultado.getObject("contrapartidaEsp").toString(), false));
				
				aux.write(MetodosStaticos.printElementoSencillo(4,
						"TOTAL_DINERO",resultado.getObject("contrapartidaDin").toString(), false));
				
				aux.write(MetodosStaticos.printElementoSencillo(4,
						"TOTAL_TOTAL",resultado.getObject("TOTAL").toString(), false));
				
				aux.write(MetodosStaticos.printElementoPadreClose(3,
						"TOTALES_RUBROS"));
			}
			resultado.close();
			resultado = null;
		} catch (SQLException e) {
		} catch (IOException e) {
			e.printStackTrace();
			error = true;
		}		
		
		
	}

	/**
	 * Permite generar el reporte anexando los registros de la tabla que
	 * cumplen el filtro enviado.
	 * 
	 * @param tabla
	 *            es el nombre de la tabla de la cual se debe leer.
	 * @param campos
	 *            dice los nombres de los campos por donde se filtra.
	 * @param valores
	 *            dice los valores por donde se filtra.
	 * @param tmp
	 *            es el registro con el que se imprime cada fila.
	 * @param orden
	 *            es el orden de la consulta.
	 */
	public boolean imprimirXML(BufferedWriter aux, String tabla,
			Object[] campos, Object[] valores, SbRegistroHSQLDB tmp, String orden) {
		int colmax = 0;
		// This local shadows the field, so the method returns only its own outcome. The caller ORs
		// it into the field.
		boolean error = false;
		
		// For PRY_IMPACTOS this only builds and prints a SELECT as a trace, joining each pair as
		// "campo = valor" with " and " between them. The query actually run is the one below.
		if (tabla.compareTo("PRY_IMPACTOS") == 0) {
			String select = "select * from " + tabla;
			String noVacios = " AND (ANNOINICIO IS NOT NULL OR ANNOESPERADO IS NOT NULL OR INICIOIMPACTO IS NOT NULL OR ESPERADOIMPACTO IS NOT NULL) ";
			String where = " where ";
			for (int i = 0; i < campos.length; i++) {
				where += campos[i] + " = " + valores[i];
				if (i + 1 != campos.length)
					where += " and ";
			}
			select += where + noVacios;
			System.out.println("SELECT : " + select);			
		}
		
		try {
			// The rows come from one query and the count from a separate count query with the same
			// filter. The loop trusts the count to match the rows.
			ResultSet resultado = ConexionHsqldbFD.conexion_2
					.getResultadoConsulta(tabla, "*", valores, campos, orden);

			int numreg = ConexionHsqldbFD.conexion_2.getNumeroRegistros(tabla,
					valores, campos);

			System.out.println(numreg);
			if (resultado.next()) {
				colmax = numreg;
				// Writes one block per counted row, giving each its 1-based position and the
				// total. For example, with 3 rows the blocks get (1,3), (2,3) and (3,3), and the
				// final next() just moves past the last row.
				for (int i = 1; i <= colmax; i++) {
					// leer refills the same tmp instance on every row, so each block must be
					// written before the next row is read.
					SbRegistroHSQLDB pal = leer(tmp, resultado);
					error = pal.getBloqueXML(aux, i, colmax, error);
					resultado.next();
				}
			}
			resultado.close();
			resultado = null;			
		} catch (SQLException e) {
			error = true;
		}
		return error;
	}

	/**
	 * Imprime las entidades distintas que tienen rol en el proyecto.
	 */
	public boolean imprimirEntidadesXML(BufferedWriter aux, Object[] campos,
			Object[] valores, SbRegistroHSQLDB tmp) {
		int colmax = 0;
		boolean error = false;
		int numreg = 0;
		// Selects each entidad that has a role in the project once, through the join on E.ID =
		// R.entidad.
		String registros = "distinct(E.*) ";
		String tabla = "pry_entidades E INNER JOIN pry_roles_entidades R ON E.ID = R.entidad ";
		// Together these strings form a count over a subquery grouped by proyectoid and entidad.
		// The opening parenthesis here is closed in groupby, so the outer count(*) is the number
		// of distinct entidades.
		String select = "count(*) from (select  count(*)";
		String groupby = "R.proyectoid,R.entidad)";
		try {
			ResultSet resultado = ConexionHsqldbFD.conexion_2
					.getResultadoConsulta(tabla, registros, valores, campos, null);
			
			ResultSet Nregistros = ConexionHsqldbFD.conexion_2
			.getResultadoConsultaEntidad(tabla, select, valores,
					campos, groupby);
			
			// numreg stays 0 when the count is null or empty text. In that case no block is
			// written even if the query returned rows.
			if (Nregistros.next())
				if (Nregistros.getObject(1) != null)
					if (Nregistros.getObject(1).toString().compareTo("") != 0)
						numreg = Integer.parseInt(Nregistros.getObject(1)
								.toString());

			if (resultado.next()) {
				colmax = numreg;
				
				for (int i = 1; i <= colmax; i++) {
					SbRegistroHSQLDB pal = leer(tmp, resultado);
					error = pal.getBloqueXML(aux, i, colmax, error);
					resultado.next();
				}
			}
			resultado.close();
		} catch (SQLException e) {
		}
		return error;
	}
	
	/**
	 * Imprime la linea base del marco logico unida a sus resultados
	 * intermedios.
	 */
	public boolean imprimirMarcologicoXML(BufferedWriter aux, Object[] campos,
			Object[] valores, SbRegistroHSQLDB tmp) {
		int colmax = 0;
		boolean error = false;
		int numreg = 0;
		// Only baseline columns are selected, joined to the intermediate results and ordered like
		// the baseline section of generarXML.
		String registros = "L.*";
		String tabla = "PRY_LINEA_BASE L,PRY_RESULULTADOS_INTERMEDIOS R";
		String select = "count(*)";
		
		try {
			ResultSet resultado = ConexionHsqldbFD.conexion_2
					.getResultadoConsulta(tabla, registros, valores, campos, "L.RESULTADO DESC,R.CAMPOORDEN,L.ACTIVIDADRESULTADOTEXTO");
			
			// A plain count(*) over the same join and filter, with no grouping, gives the number
			// of blocks to write.
			ResultSet Nregistros = ConexionHsqldbFD.conexion_2
			.getResultadoConsultaEntidad(tabla, select, valores,
					campos, null);
			
			if (Nregistros.next())
				if (Nregistros.getObject(1) != null)
					if (Nregistros.getObject(1).toString().compareTo("") != 0)
						numreg = Integer.parseInt(Nregistros.getObject(1)
								.toString());

			if (resultado.next()) {
				colmax = numreg;
				
				for (int i = 1; i <= colmax; i++) {
					RegistroLineabaseDB pal = (RegistroLineabaseDB)leer(tmp, resultado);
					// The baseline record has its own getBloqueXML that takes two extra integer
					// arguments, and both are passed as 1 here. This is why the record is cast to
					// RegistroLineabaseDB.
					error = pal.getBloqueXML(aux, i, colmax,1,1, error);
					resultado.next();
				}
			}
			resultado.close();
		} catch (SQLException e) {
		}
		return false;
	}

	/**
	 * Cuenta las filas del resultado y vuelve a la primera.
	 * 
	 * @param resultado
	 * @return el numero de filas.
	 */
	private int numeroRegistros(ResultSet resultado) {
		int i;
		i = 0;
		try {
			while (resultado.next()){
				i++;
			}
			resultado.first();
		}
		catch (SQLException e) {
			e.printStackTrace();
			return 0;
		}
		return i;
	}

	/**
	 * Imprime cada subproyecto con las secciones seleccionadas del mismo.
	 */
	public boolean imprimirSubProyectosXML(BufferedWriter aux, Object[] campos,
			Object[] valores, SbRegistroHSQLDB tmp, String orden) {
		int colmax = 0;
		boolean error = false;
		boolean errorreporte = false;

		String registros = "*";
		String tabla = "PRY_SUBPROYECTOS";

		try {
			ResultSet resultado = ConexionHsqldbFD.conexion_2
					.getResultadoConsulta(tabla, registros, valores, campos,
							orden);
			int numreg = ConexionHsqldbFD.conexion_2.getNumeroRegistros(tabla,
					valores, campos);

			// On its first pass, the inner loop uses up every counted row, leaving the cursor past
			// the end, so the while loop body runs at most once. For example, with 2 subprojects:
			// enter at row 1, write i=1 and i=2, close SUBPROYECTOS, then next() is false. No rows
			// means no closing tag either.
			while (resultado.next()) {
				colmax = numreg;
				for (int i = 1; i <= colmax; i++) {

					SbRegistroHSQLDB pal = leer(tmp, resultado);

					Object[] campos1 = { "proyectoid", "subproyectoid" };
					// The id must be read from pal right after leer, because the nested writers
					// below do not refill it but the next iteration does.
					Object[] valores1 = { Inicial.getProyectoId(),
							pal.getId() };

					errorreporte = pal.getBloqueXML(aux, i, colmax, error);
					error = error || errorreporte;
					// Imprimir Entidades Subproyectos

					errorreporte = imprimirXML(aux, "PRY_ROLES_ENTIDADES",
							campos1, valores1, new RegistroRoleEntidadDB(),
							"ROLE");
					error = error || errorreporte;

					if (cronograma.isSelected()) {
						errorreporte = imprimirXML(aux, "PRY_CRONOGRAMAS",
								campos1, valores1,
								new RegistroCronogramaDB(), "NUMEROACTIVIDAD");
						error = error || errorreporte;
					}

					if (descripciones.isSelected()) {

						// Runs the same order updates again for every subproject before its
						// descriptions are read.
						ejecutarUpdateSub();
						
						errorreporte = imprimirXML(aux, "PRY_DESCRIPCIONES",
								campos1, valores1,
								new RegistroDescripcionDB(),
								"LENGTH( orden)||'-'|| orden");
						error = error || errorreporte;
					}

					if (tipopersonal.isSelected()) // Tipo de Personal
					{

						errorreporte = imprimirXML(aux, "PRY_TIPO_PERSONAL",
								campos1, valores1, new RegistroTipoPersonalDB(),
								null);
						error = error || errorreporte;
					}

					if (investigadores.isSelected()) // Personal
					{
						errorreporte = imprimirXML(aux, "PRY_PERSONAL",
								campos1, valores1, new RegistroPersonalDB(),
								null);
						error = error || errorreporte;
					}

					if (beneficiarios.isSelected()) // Beneficiarios
					{
						errorreporte = imprimirXML(aux, "PRY_BENEFICIARIOS",
								campos1, valores1, new RegistroBeneficiarioDB(),
								null);
						error = error || errorreporte;
					}

					if (cobertura.isSelected()) {
						errorreporte = imprimirXML(aux, "PRY_COBERTURAS",
								campos1, valores1, new RegistroCoberturaDB(),
								null);
						error = error || errorreporte;
					}

					// The coberturaSub box is read only here. Its rows come from the same coverage
					// table as cobertura, but through a different record class.
					if (coberturaSub.isSelected()) {
						errorreporte = imprimirXML(aux, "PRY_COBERTURAS",
								campos1, valores1, new RegistroCoberturaSubDB(),
								null);
						error = error || errorreporte;
					}

					if (rubros.isSelected()) // Presupuesto
					{
						// Subprojects use the plain total tables, not the _PROYECTO variants used
						// at project level.
						errorreporte = imprimirXML(aux, "PRY_RUBROS", campos1,
								valores1, new RegistroRubrosDB(), "RUBRO");
						error = error || errorreporte;

						errorreporte = imprimirXML(aux,
								"PRY_TOTAL_RESUMEN_RUBROS", campos1, valores1,
								new RegistroPresupuestoGlobalDB(), "RUBRO");
						error = error || errorreporte;
					}

					if (rubrototal.isSelected()) {
						errorreporte = imprimirXML(aux,
								"PRY_TOTAL_RESUMEN_ENTIDAD", campos1, valores1,
								new RegistroPresupuestoTotalEntidadDB(), null);
						error = error || errorreporte;
					}

					try {

						aux.write(MetodosStaticos.printElementoPadreClose(4,
								"SUBPROYECTO"));

					} catch (IOException e) {
						error = true;
						e.printStackTrace();
					}
					// Moves to the next subproject row only after every nested section and the
					// SUBPROYECTO close have been written for the current one.
					resultado.next();
				}
				try {

					aux.write(MetodosStaticos.printElementoPadreClose(3,
							"SUBPROYECTOS"));

				} catch (IOException e) {
					error = true;
					e.printStackTrace();
				}
			}
			resultado.close();
		}

		catch (SQLException e) {
		}
		return error;
	}

	/**
	 * Llena los campos publicos de tmp con los valores de la fila actual,
	 * construyendo cada valor a partir de su texto.
	 * 
	 * @param tmp
	 * @param resultado
	 * @return el registro lleno, o null si no se pudo leer.
	 */
	public static SbRegistroHSQLDB leer(SbRegistroHSQLDB tmp, ResultSet resultado) {
		try {

			ResultSetMetaData meta = resultado.getMetaData();
			meta.getColumnCount();

			Class c = tmp.getClass();
			Field[] publicFields = c.getFields();
			int i = 0;

			// A record with no public fields is not filled: its class name is printed, and the
			// method falls through to return null.
			if (publicFields.length > 0) {

				for (i = 0; i < publicFields.length; i++) {

					// Fields whose name starts with "$" are skipped. Every other public field must
					// have a matching column and a type with a (String) constructor.
					if (publicFields[i].getName().substring(0, 1).compareTo(
							"$") != 0) {
						Class cs[] = new Class[1];
						Class c1 = stringClass;
						// Resolved only once and then reused from the static cache on later calls.
						if (c1 == null) {
							try {
								c1 = Class.forName("java.lang.String");
							} catch (ClassNotFoundException e) {
								throw new NoClassDefFoundError(e.getMessage());
							}
							stringClass = c1;
						}
						cs[0] = c1;

						Class parametros[] = cs;
						System.out.println("TIPO : "
								+ publicFields[i].getType());
						// A field type with no (String) constructor throws NoSuchMethodException
						// here, which ends the method with null.
						Constructor constructor = publicFields[i].getType()
								.getConstructor(parametros);

						Object param[] = new Object[1];

						if (resultado.getObject(publicFields[i].getName()) != null)
							param[0] = resultado
									.getObject(publicFields[i].getName())
									.toString();
						else
							param[0] = null;

						Object tt = null;
						if (param[0] != null)
							tt = constructor.newInstance(param);
						else
							tt = null;
						publicFields[i].set(tmp, tt);
					}
				}
				return tmp;
			} else {
				System.out.println(tmp.getClass().getName());
			}

		} catch (SQLException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Devuelve un arreglo de los campos que se van a checar.
	 * 
	 * @return devuelve el arreglo.
	 */
	public Object[] getCampos(int campo) {
		Object[] campos = {};

		switch (campo) {
		case 1: {
			Object[] temp = { "ID" };
			campos = temp;
		}
			break;

		case 2: {
			Object[] temp = { "proyectoid", "subproyectoid" };
			campos = temp;
		}
			break;

		case 3: {
			Object[] temp = { "proyectoid" };
			campos = temp;
		}
			break;

		case 4: {
			Object[] temp = { "R.proyectoid", "R.subproyectoid" };
			campos = temp;
		}
			break;
		}
		return campos;
	}

	/**
	 * Devuelve un arreglo de los valores que se van a checar.
	 * 
	 * @return devuelve el arreglo.
	 */
	public Object[] getValores(int campo) {
		Object[] campos = {};

		switch (campo) {
		case 1:
			Object[] temp =

			{ Inicial.getProyectoId() };
			campos = temp;
			break;

		case 2:
			Object[] temp2 = { Inicial.getProyectoId(),
					Inicial.subProyecto.getActualID() };
			campos = temp2;
			break;

		case 3:
			Object[] temp3 = { "proyectoid" };
			campos = temp3;
			break;

		case 4:
			Object[] temp4 = { Inicial.getProyectoId(), new Integer(-1) };
			campos = temp4;
			break;
		}
		return campos;
	}

	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() == todos
				&& ((JCheckBox) e.getSource()).isSelected()) {

			// Only enabled boxes are selected, so the boxes sbInit disabled stay out of the
			// report.
			if (subproyectos.isEnabled())
				subproyectos.setSelected(true);
			if(coberturaSub.isEnabled())
				coberturaSub.setSelected(true);
			if (entidadesAgrupadas.isEnabled())
				entidadesAgrupadas.setSelected(true);
			if (palabrasclave.isEnabled())
				palabrasclave.setSelected(true);
			if (detallePersonal.isEnabled())
				detallePersonal.setSelected(true);
			if (areastematicas.isEnabled())
				areastematicas.setSelected(true);
			if (descripciones.isEnabled())
				descripciones.setSelected(true);
			if (cronograma.isEnabled())
				cronograma.setSelected(true);
			if (tipopersonal.isEnabled())
				tipopersonal.setSelected(true);
			if (beneficiarios.isEnabled())
				beneficiarios.setSelected(true);
			if (cobertura.isEnabled())
				cobertura.setSelected(true);
			if (grupos.isEnabled())
				grupos.setSelected(true);
			if (entidad.isEnabled())
				entidad.setSelected(true);
			if (investigadores.isEnabled())
				investigadores.setSelected(true);
			if (impactos.isEnabled())
				impactos.setSelected(true);
			if (rubros.isEnabled())
				rubros.setSelected(true);
			if (rubrosActividad.isEnabled())
				rubrosActividad.setSelected(true);
			if (rubrototal.isEnabled())
				rubrototal.setSelected(true);
			if (rubroanos.isEnabled())
				rubroanos.setSelected(true);
			if (rubromes.isEnabled())
				rubromes.setSelected(true);
			if (globalRolMes.isEnabled())
				globalRolMes.setSelected(true);
			if (resultados.isEnabled())
				resultados.setSelected(true);
			if (transferencia.isEnabled())
				transferencia.setSelected(true);
			if (productosventas.isEnabled())
				productosventas.setSelected(true);
			if (productosventas.isEnabled())
				productosventas.setSelected(true);
			if (marcologico.isEnabled())
				marcologico.setSelected(true);
			
			if (programa.isEnabled())
				programa.setSelected(true);
			if (objetivosEspe.isEnabled())
				objetivosEspe.setSelected(true);
			if (fuentes.isEnabled())
				fuentes.setSelected(true);
			if (analisis.isEnabled())
				analisis.setSelected(true);
			if (resultadosEsp.isEnabled())
				resultadosEsp.setSelected(true);			
			if (flujoCaja.isEnabled())
				flujoCaja.setSelected(true);
			if (efectosAmb.isEnabled())
				efectosAmb.setSelected(true);
			if (centroCoejecutor.isEnabled())
				centroCoejecutor.setSelected(true);

		} else if (e.getSource() == todos
				&& !((JCheckBox) e.getSource()).isSelected()) {

			todos.setSelected(false);
			marcologico.setSelected(false);
			productosventas.setSelected(false);
			transferencia.setSelected(false);
			resultados.setSelected(false);
			resultados.setSelected(false);
			rubrototal.setSelected(false);
			entidadesAgrupadas.setSelected(false);
			rubros.setSelected(false);
			rubrosActividad.setSelected(false);
			rubroanos.setSelected(false);
			rubromes.setSelected(false);
			globalRolMes.setSelected(false);
			coberturaSub.setSelected(false);
			impactos.setSelected(false);
			investigadores.setSelected(false);
			entidad.setSelected(false);
			cobertura.setSelected(false);
			grupos.setSelected(false);
			beneficiarios.setSelected(false);
			tipopersonal.setSelected(false);
			cronograma.setSelected(false);
			descripciones.setSelected(false);
			areastematicas.setSelected(false);
			areastematicas.setSelected(false);
            palabrasclave.setSelected(false);
            subproyectos.setSelected(false);
            detallePersonal.setSelected(false);
			
			programa.setSelected(false);
			objetivosEspe.setSelected(false);
			fuentes.setSelected(false);
			analisis.setSelected(false);
			resultadosEsp.setSelected(false);			
			flujoCaja.setSelected(false);
			efectosAmb.setSelected(false);
			centroCoejecutor.setSelected(false);


		}

	}/********************************* FIN itemSateChanged *****************************************************/

	/**
	 * The parameter receives the institution id as text and is matched against the INSTITUCION
	 * column. The lookup runs a second time to return the value, and an empty string is returned
	 * when it finds nothing.
	 */
	private String anexoRegistroBD(String programa, String tabla) {
		Object[] valores = { programa };
		Object[] campos = { "INSTITUCION" };

		if (MetodosStaticos.nombreRegistroBD(campos, valores, "NOMBRE_ICONO",
				tabla) != null)
			return MetodosStaticos.nombreRegistroBD(campos, valores,
					"NOMBRE_ICONO", tabla);
		else
			return new String();
	}
	
	
	/**
	 * Rewrites ORDEN to 1 through 12 for a fixed list of description type ids, so that the
	 * descriptions query can sort on it. The updates have no project filter and persist in the
	 * database. The first SQLException skips the remaining statements.
	 */
	private void ejecutarUpdate(){
		try {
		ConexionHsqldbFD.conexion_2.getConexionHSQLDB().createStatement().
		  executeUpdate("UPDATE PRY_DESCRIPCIONES SET ORDEN =1 WHERE TIPODESCRIPCIONID =75");
		ConexionHsqldbFD.conexion_2.getConexionHSQLDB().createStatement().
		  executeUpdate("UPDATE PRY_DESCRIPCIONES SET ORDEN =2 WHERE TIPODESCRIPCIONID =76");
		ConexionHsqldbFD.conexion_2.getConexionHSQLDB().createStatement().
		  executeUpdate("UPDATE PRY_DESCRIPCIONES SET ORDEN =3 WHERE TIPODESCRIPCIONID =74");
		ConexionHsqldbFD.conexion_2.getConexionHSQLDB().createStatement().
		  executeUpdate("UPDATE PRY_DESCRIPCIONES SET ORDEN =4 WHERE TIPODESCRIPCIONID =77");
		ConexionHsqldbFD.conexion_2.getConexionHSQLDB().createStatement().
		  executeUpdate("UPDATE PRY_DESCRIPCIONES SET ORDEN =5 WHERE TIPODESCRIPCIONID =78");
		ConexionHsqldbFD.conexion_2.getConexionHSQLDB().createStatement().
		  executeUpdate("UPDATE PRY_DESCRIPCIONES SET ORDEN =6 WHERE TIPODESCRIPCIONID =79");
		ConexionHsqldbFD.conexion_2.getConexionHSQLDB().createStatement().
		  executeUpdate("UPDATE PRY_DESCRIPCIONES SET ORDEN =7 WHERE TIPODESCRIPCIONID =80");
		ConexionHsqldbFD.conexion_2.getConexionHSQLDB().createStatement().
		  executeUpdate("UPDATE PRY_DESCRIPCIONES SET ORDEN =8 WHERE TIPODESCRIPCIONID =81");
		ConexionHsqldbFD.conexion_2.getConexionHSQLDB().createStatement().
		  executeUpdate("UPDATE PRY_DESCRIPCIONES SET ORDEN =9 WHERE TIPODESCRIPCIONID =82");
		ConexionHsqldbFD.conexion_2.getConexionHSQLDB().createStatement().
		  executeUpdate("UPDATE PRY_DESCRIPCIONES SET ORDEN =10 WHERE TIPODESCRIPCIONID =84");
		ConexionHsqldbFD.conexion_2.getConexionHSQLDB().createStatement().
		  executeUpdate("UPDATE PRY_DESCRIPCIONES SET ORDEN =11 WHERE TIPODESCRIPCIONID =202");
		ConexionHsqldbFD.conexion_2.getConexionHSQLDB().createStatement().
		  executeUpdate("UPDATE PRY_DESCRIPCIONES SET ORDEN =12 WHERE TIPODESCRIPCIONID =162");
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Same approach for a second list of type ids, with ORDEN 1 through 6. It runs once for each
	 * subproject whose descriptions are written.
	 */
	private void ejecutarUpdateSub(){
		try {
		ConexionHsqldbFD.conexion_2.getConexionHSQLDB().createStatement().
		  executeUpdate("UPDATE PRY_DESCRIPCIONES SET ORDEN =1 WHERE TIPODESCRIPCIONID =85");
		ConexionHsqldbFD.conexion_2.getConexionHSQLDB().createStatement().
		  executeUpdate("UPDATE PRY_DESCRIPCIONES SET ORDEN =2 WHERE TIPODESCRIPCIONID =86");
		ConexionHsqldbFD.conexion_2.getConexionHSQLDB().createStatement().
		  executeUpdate("UPDATE PRY_DESCRIPCIONES SET ORDEN =3 WHERE TIPODESCRIPCIONID =87");
		ConexionHsqldbFD.conexion_2.getConexionHSQLDB().createStatement().
		  executeUpdate("UPDATE PRY_DESCRIPCIONES SET ORDEN =4 WHERE TIPODESCRIPCIONID =88");
		ConexionHsqldbFD.conexion_2.getConexionHSQLDB().createStatement().
		  executeUpdate("UPDATE PRY_DESCRIPCIONES SET ORDEN =5 WHERE TIPODESCRIPCIONID =89");
		ConexionHsqldbFD.conexion_2.getConexionHSQLDB().createStatement().
		  executeUpdate("UPDATE PRY_DESCRIPCIONES SET ORDEN =6 WHERE TIPODESCRIPCIONID =182");		
 		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	

}/* Fin del Reporte */
