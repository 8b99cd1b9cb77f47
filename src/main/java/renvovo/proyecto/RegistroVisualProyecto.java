/*
 * Builds the Swing panel where a project's general data is entered and shown. The constructor
 * creates each label and input, tags both with the same field code, fills the combos from lookup
 * tables filtered by the current institution, attaches listeners, lays everything out on a
 * GridBagLayout and then applies the field configuration. getRegistro copies the widget values
 * into a RegistroProyectoDB. setRegistro does the reverse and reloads the combos whose contents
 * depend on other values. itemStateChanged turns the chain and cluster text fields on and off.
 * When the program combo changes, it also picks and locks the entity and reloads the strategic
 * lines.
 */
package renvovo.proyecto;

import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import renvovo.ConfiguracionInicial;
import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

import ralvoto.SbForma;
import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbCampoMemo;
import widgets.SbCheckBox;
import widgets.SbComboBox;
import widgets.SbComboBoxLOV;
import widgets.SbLabel;
import widgets.SbTextField;
import widgets.SbValidaciones;

/**
 * Item events from the two check boxes, the schedule-unit combo, the classification combo and the
 * program combo all arrive in itemStateChanged. The fields also register this panel as their focus
 * listener, so the superclass must provide that interface.
 */
public class RegistroVisualProyecto extends SbRegistroVisual implements ItemListener
{    	
	private SbForma padre;
	/**
	 * Label texts set here can be replaced later in the constructor when the institution id is 20
	 * or field C.020.010 is hidden. SBLMesesAuxiliar is only created in the hidden case.
	 */
	private SbLabel SBLtitulo, SBLentidad, 
	SBLconvocatoria,SBLprogramas,SBLfinanciacion,
	SBLduracion,SBLduracionhoras,SBLsemanasMeses,SBLMesesAuxiliar,labelProgramaMADR;
	private SbCampoMemo titulo;
	private SbCampoMemo proposito; //Resumen de la propuesta
	private SbComboBox entidad;
   	private SbComboBox convocatoria;
	private SbComboBox programa;
	private SbComboBox tipoFinanciacion;
	/**
	 * ejecucionCronomrama is shown instead of semanasMeses when the institution id is 20. It is
	 * never editable, and setRegistro writes the fixed text "Meses" into it.
	 */
	private SbTextField duracionMeses,ejecucionCronomrama;
	private SbTextField duracionHoras;
	private SbComboBox semanasMeses;
	private SbComboBox programaMADR;
	private SbLabel SBproposito;//Resumen de la propuesta
	private SbLabel SBLsubcuenta;
	private SbLabel SBLsector;
	private SbLabel SBLclasificacion;
	private SbComboBox sector;
	private SbComboBox clasificacion;
   	/**
   	 * Holds the choices for the semanasMeses combo. The constructor's local array of the same name
   	 * shadows this field for the yes/no combos.
   	 */
   	private String[] lista = {"Semanas","Meses","Días"};
   	private SbComboBox estadoEmpresa;
   	private SbComboBox lugarEjecucion;
   	private SbLabel SBLestadoEmpresa;
   	private SbLabel SBLlugarEjecucion;
   	/**
   	 * Each check box controls the text field next to it. The text field stays read-only and
   	 * optional until its box is ticked.
   	 */
   	private SbCheckBox conCadena;
   	private SbCheckBox conCluster;
   	private SbTextField cadenaProductiva;
   	private SbTextField cluster;
	private SbLabel Lciiu;
  	private SbComboBoxLOV codigoCiiu;
  	private SbLabel SBBenefCam;
  	private SbComboBox SBBenefCamCombo;
	private SbLabel Llinea_estrategica;
	private SbComboBoxLOV linea_estrategica;
	private SbLabel LporLicitacion;
	/**
	 * Stored by getRegistro as the first letter of the selected item, so "No" becomes "N" and "Si"
	 * becomes "S".
	 */
	private SbComboBox por_Licitacion;
  	

	public SbForma getPadre() {
		return padre;
	}

	public void setPadre(SbForma padre) {
		this.padre = padre;
	}
	
	
	/**
	 * Builds every widget before calling the load, listener, validation and layout steps at the
	 * end. Those steps refer to the fields, so every field must already exist by then.
	 */
	public RegistroVisualProyecto()
	{
	    unico = true;
	   	   
    	//Estado de la empresa		
		SBLestadoEmpresa = new SbLabel("Estado empresa: ");
		// A label and its input share one field code. The same code is used later to test
		// configuration, as esCampoOculto("C.020.010") does.
		SBLestadoEmpresa.setNombre("C.020.130");
    	addLabels(SBLestadoEmpresa);
    	
    	estadoEmpresa = new SbComboBox();
    	estadoEmpresa.setNombre("C.020.130");
    	
    	//Codigo ciiu
		Lciiu = new SbLabel("CIIU: ");	
		Lciiu.setNombre("C.020.110");
		addLabels(Lciiu);	   
		// The list-of-values combo is given this panel when it is created, unlike the plain
		// combos.
		codigoCiiu = new SbComboBoxLOV(this);
		codigoCiiu.setMensaje("Seleccione la actividad económica");
		codigoCiiu.setPreferredSize(new Dimension(450,20));
		codigoCiiu.setNombre("C.020.110");
		
		SBLtitulo = new SbLabel("Título: ");
		// When the institution id is 20, several labels and messages below use different wording.
		// The widgets and their codes stay the same.
		if(Formulario2004.getInstitucionId().intValue()==20){
			SBLtitulo.setText("Título Proyecto: ");	
		}
		SBLtitulo.setNombre("C.020.010");
		addLabels(SBLtitulo);
		
		titulo = new SbCampoMemo();
		titulo.setMensaje("Título del proyecto");
		// The title allows up to 400 characters and is required, so validar stops on an empty
		// title.
		titulo.setLongitudMaxima(400);
		titulo.setRequerido(true);
		titulo.setNombre("C.020.010");
	    	
		SBproposito = new SbLabel("Propósito: ");
		if(Formulario2004.getInstitucionId().intValue()==20){
			SBproposito.setText("Objetivo General: ");	
		}
		SBproposito.setNombre("C.020.020");
		addLabels(SBproposito);
		
		proposito = new SbCampoMemo();
		if(Formulario2004.getInstitucionId().intValue()==20){		   
		   proposito.setMensaje("Máximo 500 carácteres");
		}
	    // The 500-character limit applies to every institution, while the hint message is only set
	    // for institution id 20.
	    proposito.setLongitudMaxima(500);
	    proposito.setNombre("C.020.020");
		
		SBLentidad = new SbLabel("Entidad ejecutora: ");
		// If a PRY_SUBPROYECTOS record exists, a new label object replaces the first one. This
		// happens before setNombre and addLabels, so the replacement is the one registered and
		// later placed in the layout.
		if(MetodosStaticos.existeRegistro("PRY_SUBPROYECTOS"))SBLentidad = new SbLabel("Entidad promotora: ");
		if(Formulario2004.getInstitucionId().intValue()==20){
			SBLentidad.setText("Entidad Representante: ");	
		}
		SBLentidad.setNombre("C.020.030");
		addLabels(SBLentidad);
		
		entidad = new SbComboBox();
		entidad.setMensaje("Entidad");
		if(Formulario2004.getInstitucionId().intValue()==20){
			entidad.setMensaje("Entidad Representante: ");	
		}
		entidad.setRequerido(true);
		entidad.setNombre("C.020.030");
			
		SBLconvocatoria=new SbLabel("Convocatoria: ");
		SBLconvocatoria.setNombre("C.020.040");
		addLabels(SBLconvocatoria);
		
		convocatoria = new SbComboBox();
		convocatoria.setMensaje("Convocatoria");
		convocatoria.setRequerido(true);
		convocatoria.setNombre("C.020.040");
			
		SBLprogramas = new SbLabel("Programa: ");	
		if(Formulario2004.getInstitucionId().intValue()==20){		   
		   SBLprogramas.setText("Tipo Proyecto MADR: ");
		}
		SBLprogramas.setNombre("C.020.050");
		addLabels(SBLprogramas);
				
		programa = new SbComboBox();
		programa.setMensaje("Programa");
		if(Formulario2004.getInstitucionId().intValue()==20){		   
		   programa.setMensaje("Tipo Proyecto MADR: ");
		}
		programa.setRequerido(true);
		programa.setNombre("C.020.050");
			
		SBLfinanciacion = new SbLabel("Tipo financiación: ");
		SBLfinanciacion.setNombre("C.020.070");
		addLabels(SBLfinanciacion);
		
		tipoFinanciacion = new SbComboBox();
		tipoFinanciacion.setMensaje("Tipo de financiación");
		tipoFinanciacion.setRequerido(true);
		tipoFinanciacion.setNombre("C.020.070");
			
		SBLduracion = new SbLabel("Duración en meses: ");
		SBLduracion.setNombre("C.020.080");
		addLabels(SBLduracion);
		
		duracionMeses = new SbTextField(5);
		duracionMeses.setMensaje("Duración en meses");
		duracionMeses.setHorizontalAlignment(SwingConstants.RIGHT);
		duracionMeses.setSoloDigitos(true);
		duracionMeses.setLongitudMaxima(5);
		duracionMeses.setRequerido(true);
		duracionMeses.setNombre("C.020.080");
		// When field C.020.010 is hidden, the duration and entity wording changes and the extra
		// "Meses" label is created. dibujar adds that label only under the same check, so it is
		// never added while still null.
		if(MetodosStaticos.esCampoOculto("C.020.010")){
			SBLduracion.setText("Plazo solicitado ejecución: ");
			duracionMeses.setMensaje("Plazo solicitado ejecución");	
			SBLentidad.setText("Entidad Promotora: ");
			entidad.setMensaje("Seleccione la entidad promotora");
			SBLMesesAuxiliar = new SbLabel("Meses");
		}		
		SBLduracionhoras = new SbLabel("Horas: ");
		SBLduracionhoras.setNombre("C.020.090");
		addLabels(SBLduracionhoras);
		
		// Hours accept up to 6 digits only and, unlike months, are not required.
		duracionHoras = new SbTextField(6);
		duracionHoras.setMensaje("Duración en horas");
		duracionHoras.setHorizontalAlignment(SwingConstants.RIGHT);
		duracionHoras.setSoloDigitos(true);
		duracionHoras.setLongitudMaxima(6);
		duracionHoras.setNombre("C.020.090");
		
		SBLsemanasMeses = new SbLabel("Ejecución cronograma: ");
		SBLsemanasMeses.setNombre("C.020.100");
		addLabels(SBLsemanasMeses);
		
		semanasMeses = new SbComboBox(lista);
		semanasMeses.setPreferredSize(new Dimension(90,20));
		semanasMeses.setMensaje("Seleccione semanas/meses");				
		semanasMeses.setModificado(false);			
		// The schedule-unit combo is required for every institution except id 20. For id 20 the
		// read-only ejecucionCronomrama field is required instead, and dibujar shows only one of
		// the two.
		if(Formulario2004.getInstitucionId().intValue()!=20){		   
		   semanasMeses.setRequerido(true);
		}
		semanasMeses.setNombre("C.020.100");
		
		ejecucionCronomrama = new SbTextField();
		ejecucionCronomrama.setPreferredSize(new Dimension(90,20));
		ejecucionCronomrama.setMensaje("Ejecución del cronograma en meses");
		if(Formulario2004.getInstitucionId().intValue()==20){
			ejecucionCronomrama.setRequerido(true);
		}
		ejecucionCronomrama.setNombre("C.020.100");
		ejecucionCronomrama.setEditable(false);

		//Cadena productiva
		cadenaProductiva = new SbTextField(25);
		cadenaProductiva.setMensaje("A qué cadena productiva pertenece");
		cadenaProductiva.setLongitudMaxima(100);
		cadenaProductiva.setRequerido(false);
		// Starts read-only. itemStateChanged makes it editable and required only while conCadena
		// is ticked.
		cadenaProductiva.setEditable(false);
		cadenaProductiva.setNombre("C.020.140");
							
		conCadena = new SbCheckBox("Cadena productiva: ");
		conCadena.setNombre("C.020.140");
				
		//Cluster
		cluster = new SbTextField(25);
		cluster.setMensaje("A qué clúster pertenece");
		cluster.setLongitudMaxima(100);
		cluster.setRequerido(false);
		// Same rule as the chain field, driven by conCluster.
		cluster.setEditable(false);
		cluster.setNombre("C.020.150");
		
		conCluster = new SbCheckBox("Clúster: ");
		conCluster.setNombre("C.020.150");
		
		SBLsector = new SbLabel("Sector: ");
		SBLsector.setNombre("C.020.120");
		addLabels(SBLsector);
			
		SBLclasificacion = new SbLabel("Línea tecnológica: ");
		SBLclasificacion.setNombre("C.020.060");
		addLabels(SBLclasificacion);
			
		sector = new SbComboBox();
		sector.setNombre("C.020.120");
				
		clasificacion = new SbComboBox();
		clasificacion.setNombre("C.020.060");
			
		SBLlugarEjecucion = new SbLabel("Lugar ejecución: ");	
		SBLlugarEjecucion.setNombre("C.020.160");
		addLabels(SBLlugarEjecucion);
						
		lugarEjecucion = new SbComboBox();
		lugarEjecucion.setNombre("C.020.160");
		// The hidden C.020.010 configuration also renames the place of execution to geographic
		// coverage.
		if(MetodosStaticos.esCampoOculto("C.020.010")){
			SBLlugarEjecucion.setText("Cobertura geográfica: ");
			lugarEjecucion.setMensaje("Cobertura geográfica");
		}
		labelProgramaMADR = new SbLabel("Programa: ");	
		labelProgramaMADR.setNombre("C.020.170");
		addLabels(labelProgramaMADR);
		programaMADR = new SbComboBox();
		programaMADR.setNombre("C.020.170");
		// The program combo is multi-line and required. dibujar gives it a taller 40-pixel box
		// than the other combos.
		programaMADR.setMultiLinea(true);
		programaMADR.setRequerido(true);
		programaMADR.setMensaje("Programa: ");
		Llinea_estrategica = new SbLabel("Línea estratégica: ");
		Llinea_estrategica.setNombre("C.020.180");
		addLabels(Llinea_estrategica); 
		linea_estrategica = new SbComboBoxLOV(this);
		linea_estrategica.setMensaje("Seleccione la línea estratégica");
		linea_estrategica.setPreferredSize(new Dimension(450,20));
		linea_estrategica.setNombre("C.020.180");
		linea_estrategica.setRequerido(true);			
		LporLicitacion = new SbLabel("<html><center>Los capacitadores van a ser contratados<br>por licitación, invitación, concurso, u otro similar</center></html>");
		LporLicitacion.setNombre("C.020.190");
		addLabels(LporLicitacion);
		// This local array shadows the field of the same name. Both yes/no combos get index 0 as
		// "No" and index 1 as "Si", which setRegistro depends on when it selects by index.
		String lista[] = {"No","Si"};
		por_Licitacion = new SbComboBox(lista);
		por_Licitacion.setMensaje("Seleccione si contratará los capacitadores por licitación, concurso, invitación u otro similar");
		por_Licitacion.setPreferredSize(new Dimension(50,20));
		por_Licitacion.setNombre("C.020.190");
		SBBenefCam = new SbLabel("¿Beneficiario campesino/trabajador?");
		SBBenefCam.setPreferredSize(new Dimension(260,20));
		SBBenefCam.setNombre("C.020.200");
		addLabels(SBBenefCam);
		SBBenefCamCombo = new SbComboBox(lista);
		SBBenefCamCombo.setMensaje("Seleccione si usted es un beneficiario campesino o trabajador");
		SBBenefCamCombo.setPreferredSize(new Dimension(50,20));
		SBBenefCamCombo.setNombre("C.020.200");
		//si existen descripciones de un proyecto ya no se puede cambiar el programa ni el tipo de financiación
		
		if (MetodosStaticos.existeRegistro("PRY_DESCRIPCIONES"))
		{
			programa.setEnabled(false);
			convocatoria.setEnabled(false);
	    }
	    // With descriptions present, the financing type is locked as well as the program. The
	    // convocatoria is locked in both blocks.
	    if (MetodosStaticos.existeRegistro("PRY_DESCRIPCIONES"))
		{
			tipoFinanciacion.setEnabled(false);
			convocatoria.setEnabled(false);
	    }
	    // Impacts alone lock only the convocatoria; the program and financing type stay editable.
	    if (MetodosStaticos.existeRegistro("PRY_IMPACTOS"))
		{
			convocatoria.setEnabled(false);
	    }
	    // Si existe un cronograma ya no puede cambiar el numero de semanas/meses
		if (MetodosStaticos.existeRegistro("PRY_CRONOGRAMAS"))
		{
			semanasMeses.setEnabled(false);
		}else semanasMeses.setEnabled(true);
		// Combos are filled before any item listener is attached, so loading them cannot trigger
		// itemStateChanged. addValidaciones clears the schedule unit before attaching its
		// listener, for the same reason.
		cargarDatosIniciales();
		addListeners();
		addValidaciones();
		dibujar();
		verificarPropiedadesCampos(ConfiguracionInicial.configuracion);
	}
			
		protected void cargarDatosIniciales()
		{	
			// Most lookups below are filtered by the single column INSTITUCION_ID with the current
			// institution id as its value.
			Object[] val = {Formulario2004.getInstitucionId()};
			Object[] pos = {"INSTITUCION_ID"};
			codigoCiiu.cargarComboArchivo("FD_CIIU",val,pos);
			lugarEjecucion.cargarComboArchivo("FD_CIUDADES",val,pos,"CIUDAD");
			Object[] anexos = {"VER_HORAS", "VER_CLASIFICACION", "NUMERO_MESES_PROYECTO"};
			// The convocatoria combo also carries the extra columns VER_HORAS, VER_CLASIFICACION
			// and NUMERO_MESES_PROYECTO for each row.
			convocatoria.cargarComboArchivo("FD_CONVOCATORIAS",val,pos,anexos);				
			// Program and financing type only receive their source table here, without loading
			// rows. setRegistro loads them filtered by the record's convocatoria, and
			// addValidaciones ties them to convocatoria changes.
			programa.setNombreArchivo("FD_PROGRAMAS",val,pos);
			tipoFinanciacion.setNombreArchivo("FD_FINANCIACION",val,pos);
			
			// For PRY_ENTIDADES and PRY_PROGRAMAS, the column-name array is passed before the
			// value array, the reverse order of the FD_ table calls above.
			String[] noms = {"institucionId"};
			programa.setSelectedIndex(-1);
			tipoFinanciacion.setSelectedIndex(-1);
			
			if(MetodosStaticos.esCampoOculto("C.020.010")){
				// In the hidden C.020.010 case, entities are filtered by institution and by
				// Principal and Presupuesto equal to 'S'. The values keep their SQL quotes.
				Object[] value= {Formulario2004.getInstitucionId(),"'S'","'S'"};
				String[] posi={"INSTITUCIONID","Principal","Presupuesto"};
				entidad.cargarComboArchivo("PRY_ENTIDADES",posi,value);
				entidad.setSelectedIndex(-1);				
			}else{
				entidad.cargarComboArchivo("PRY_ENTIDADES",noms,val);
				entidad.setSelectedIndex(-1);
			}
			// Programs are loaded ordered, using ID as the key and TITULO as the text, and start
			// with no selection.
			programaMADR.cargarComboArchivoOrdenadoFD("PRY_PROGRAMAS",noms,val,"ID","TITULO");
			programaMADR.setSelectedIndex(-1);
			// Company states come from FD_VALORES rows whose TIPO_DEFINICION is 'ESTEMPRE' for
			// this institution. The DESCRIPCION_VALOR_DEFINICION column is shown.
			Object[] valdef = {"'ESTEMPRE'", Formulario2004.getInstitucionId()};
			Object[] subind = {"TIPO_DEFINICION","INSTITUCION_ID"};
			estadoEmpresa.cargarComboArchivo("FD_VALORES",valdef,subind,"DESCRIPCION_VALOR_DEFINICION");			
			Object[] valdef1 = {"'CLAPRO'", Formulario2004.getInstitucionId()};
			Object[] subind1 = {"TIPO_DEFINICION","INSTITUCION_ID"};
			Object[] valorAnexo = {"VALOR_DEFINICION"};
			// Classification uses the same table with type 'CLAPRO' and carries VALOR_DEFINICION
			// as an extra column.
			clasificacion.cargarComboArchivo("FD_VALORES",valdef1,subind1,valorAnexo);
			
			//Sectores
			Object[] valsec = {Formulario2004.getInstitucionId()};
			Object[] possec = {"INSTITUCION_ID"};
			sector.cargarComboArchivo("FD_SECTORES",valsec,possec,"NOMBRE_SECTOR");

		} 
		
	
		//Eventos
		protected void addListeners()
		{	
			
			programaMADR.addFocusListener(this);
			titulo.addFocusListener(this);
			entidad.addFocusListener(this);
			convocatoria.addFocusListener(this);
			programa.addFocusListener(this);
			tipoFinanciacion.addFocusListener(this);
			duracionMeses.addFocusListener(this);
			duracionHoras.addFocusListener(this);
			cadenaProductiva.addFocusListener(this);
			cluster.addFocusListener(this);
			conCadena.addFocusListener(this);
			conCluster.addFocusListener(this);
			codigoCiiu.addFocusListener(this);
			lugarEjecucion.addFocusListener(this);
			estadoEmpresa.addFocusListener(this);
			semanasMeses.addFocusListener(this);
			//Resumen de la propuesta
			proposito.addFocusListener(this);
			sector.addFocusListener(this);
			clasificacion.addFocusListener(this);			
			clasificacion.addItemListener(this);		
			ejecucionCronomrama.addFocusListener(this);
			programaMADR.addItemListener(this);
			linea_estrategica.addFocusListener(this);
			por_Licitacion.addFocusListener(this);
			SBBenefCamCombo.addFocusListener(this);
		}		
		
	
		//Validaciones
	
		protected void addValidaciones()
		{
			//Cuando cambie convocatoria				
			SbCampo[]tip = {programa,tipoFinanciacion};
			// Makes program and financing type depend on the selected convocatoria, matched
			// through the CONVOCATORIA_ID column.
			convocatoria.addValidacion(SbValidaciones.VALIDARDEPENDE,tip);
			convocatoria.setCampoDeDependencia("CONVOCATORIA_ID");
			
			SbCampo[]verhoras = {duracionHoras,SBLduracionhoras};
			SbCampo[]verClasi = {conCadena,cadenaProductiva,conCluster,
					cluster,Lciiu,codigoCiiu,SBLestadoEmpresa,estadoEmpresa,
					SBLlugarEjecucion,lugarEjecucion};
			
			// Clears the schedule-unit selection before its item listener is attached, so the
			// reset fires no itemStateChanged.
			semanasMeses.setSelectedIndex(-1);
			
			conCadena.addItemListener(this);
			conCluster.addItemListener(this);
			
			semanasMeses.addItemListener(this);
			programaMADR.addItemListener(this);
		}
		
		
		/**
		 * Each row places a right-aligned label in column 0 and its input in column 1, spanning
		 * five columns. Row 8 instead packs months, hours and schedule unit into columns 1 to 5. A
		 * single constraints object is reused, so every changed gridwidth, inset or anchor carries
		 * over until it is set again.
		 */
		protected void dibujar()
		{
			programaMADR.setPreferredSize(new Dimension(450,40));
			
			titulo.setPreferredSize(new Dimension(450, 80));
			entidad.setPreferredSize(new Dimension(450, 20));
			convocatoria.setPreferredSize(new Dimension(450, 20));
			programa.setPreferredSize(new Dimension(450, 20));
			tipoFinanciacion.setPreferredSize(new Dimension(450, 20));
			proposito.setPreferredSize(new Dimension(450, 80));
			sector.setPreferredSize(new Dimension(450, 20));
			clasificacion.setPreferredSize(new Dimension(450, 20));
			setLayout(new GridBagLayout());
			GridBagConstraints constraints = new GridBagConstraints();
			// Default spacing is 3 pixels above and below with no side margin. Some labels in row
			// 8 and the sector label add a 25-pixel left margin, then reset it.
			constraints.insets = new Insets(3, 0, 3, 0);
			
			// Only writes to the console and does not change the layout.
			if (MetodosStaticos.esCampoOculto("C.020.010") ){ 
				   System.out.println("El campo es oculto");
			}else {
				System.out.println("El campo no ha sido configurado");
			}
			
			//Posicion del programa MADR
			
				constraints.gridx = 0;
				constraints.gridy = 0;
				constraints.gridwidth = 1;
				constraints.anchor = GridBagConstraints.LINE_END;
				add(labelProgramaMADR, constraints);
				constraints.gridx = 1;
				constraints.gridy = 0;
				constraints.gridwidth = 5;
				constraints.anchor = GridBagConstraints.LINE_START;
				add(programaMADR, constraints);
			
				constraints.gridx = 0;
				constraints.gridy = 1;
				constraints.gridwidth = 1;
				constraints.anchor = GridBagConstraints.LINE_END;
				add(SBLtitulo, constraints);
				constraints.gridx = 1;
				constraints.gridy = 1;
				constraints.gridwidth = 5;
				constraints.anchor = GridBagConstraints.LINE_START;
				add(titulo, constraints);
				
				constraints.gridx = 0;
				constraints.gridy = 2;
				constraints.gridwidth = 1;
				constraints.anchor = GridBagConstraints.LINE_END;
				add(SBproposito, constraints);
				constraints.gridx = 1;
				constraints.gridy = 2;
				constraints.gridwidth = 5;
				constraints.anchor = GridBagConstraints.LINE_START;
				add(proposito, constraints);
				
				constraints.gridx = 0;
				constraints.gridy = 3;
				constraints.gridwidth = 1;
				constraints.anchor = GridBagConstraints.LINE_END;
				add(SBLentidad, constraints);				
				constraints.gridx = 1;
				constraints.gridy = 3;
				constraints.gridwidth = 5;
				constraints.anchor = GridBagConstraints.LINE_START;
				add(entidad, constraints);
				
				constraints.gridx = 0;
				constraints.gridy = 4;
				constraints.gridwidth = 1;
				constraints.anchor = GridBagConstraints.LINE_END;
				add(SBLconvocatoria, constraints);
				constraints.gridx = 1;
				constraints.gridy = 4;
				constraints.gridwidth = 5;
				constraints.anchor = GridBagConstraints.LINE_START;
				add(convocatoria, constraints);
				
				constraints.gridx = 0;
				constraints.gridy = 5;
				constraints.gridwidth = 1;
				constraints.anchor = GridBagConstraints.LINE_END;
				add(SBLprogramas, constraints);
				constraints.gridx = 1;
				constraints.gridy = 5;
				constraints.gridwidth = 5;
				constraints.anchor = GridBagConstraints.LINE_START;
				add(programa, constraints);
				
				constraints.gridx = 0;
				constraints.gridy = 6;
				constraints.gridwidth = 1;
				constraints.anchor = GridBagConstraints.LINE_END;
				add(SBLfinanciacion, constraints);
				constraints.gridx = 1;
				constraints.gridy = 6;
				constraints.gridwidth = 5;
				constraints.anchor = GridBagConstraints.LINE_START;
				add(tipoFinanciacion, constraints);
			
			constraints.gridx = 0;
			constraints.gridy = 7;
			constraints.gridwidth = 1;
			constraints.anchor = GridBagConstraints.LINE_END;
			add(SBLfinanciacion, constraints);
			constraints.gridx = 1;
			constraints.gridy = 7;
			constraints.gridwidth = 5;
			constraints.anchor = GridBagConstraints.LINE_START;
			add(tipoFinanciacion, constraints);
			
			//----------duracion meses y horas
			constraints.gridx = 0;
			constraints.gridy = 8;
			constraints.gridwidth = 1;
			constraints.anchor = GridBagConstraints.LINE_END;
			add(SBLduracion, constraints);			
			// gridwidth is not set again here, so the months field keeps the width of 1 from the
			// label above it.
			constraints.gridx = 1;
			constraints.gridy = 8;			
			constraints.anchor = GridBagConstraints.LINE_START;
			add(duracionMeses, constraints);	
			
			if (MetodosStaticos.esCampoOculto("C.020.010")){
			constraints.gridx = 2;
			constraints.gridy = 8;
			constraints.gridwidth = 1;
			constraints.insets = new Insets(3, 25, 3, 0);
			constraints.anchor = GridBagConstraints.LINE_START;
			add(SBLMesesAuxiliar, constraints);
			}
						
			//Horas			
			constraints.gridx = 2;
			constraints.gridy = 8;
			constraints.gridwidth = 1;
			constraints.insets = new Insets(3, 25, 3, 0);
			constraints.anchor = GridBagConstraints.LINE_START;
			add(SBLduracionhoras, constraints);			
			constraints.gridx = 3;
			constraints.gridy = 8;
			constraints.insets = new Insets(3, 0, 3, 0);
			constraints.anchor = GridBagConstraints.LINE_END;
			add(duracionHoras, constraints);
			
			//semanas			
			constraints.gridx = 4;
			constraints.gridy = 8;
			constraints.gridwidth = 1;
			constraints.insets = new Insets(3, 25, 3, 0);
			constraints.anchor = GridBagConstraints.EAST;
			add(SBLsemanasMeses, constraints);			
			constraints.gridx = 5;
			constraints.gridy = 8;
			constraints.insets = new Insets(3, 0, 3, 0);
			constraints.anchor = GridBagConstraints.WEST;
			// For institution id 20, the read-only text field takes column 5 and the schedule-unit
			// combo is never added to the panel.
			if(Formulario2004.getInstitucionId().intValue()==20){
				add(ejecucionCronomrama, constraints);
			}else{
				add(semanasMeses, constraints);
			}
			
			//ciiu
			constraints.gridx = 0;
			constraints.gridy = 9;
			constraints.gridwidth = 1;
			constraints.anchor = GridBagConstraints.LINE_END;
			add(Lciiu, constraints);
			constraints.gridx = 1;
			constraints.gridy = 9;
			constraints.gridwidth = 5;
			constraints.anchor = GridBagConstraints.LINE_START;
			add(codigoCiiu, constraints);
			
			
			//Cadenas
			constraints.gridx = 1;
			constraints.gridy = 10;
			constraints.gridwidth = 2;
			constraints.anchor = GridBagConstraints.LINE_START;
			add(conCadena, constraints);			
			constraints.gridx = 3;
			constraints.gridy = 10;
			constraints.gridwidth = 3;
			constraints.anchor = GridBagConstraints.LINE_END;
			add(cadenaProductiva, constraints);
			
			//Clusters
			constraints.gridx = 1;
			constraints.gridy = 11;
			constraints.gridwidth = 2;
			constraints.anchor = GridBagConstraints.LINE_START;
			add(conCluster, constraints);			
			constraints.gridx = 3;
			constraints.gridy = 11;
			constraints.gridwidth = 3;
			constraints.anchor = GridBagConstraints.LINE_END;
			add(cluster, constraints);
			
			//estado de la empresa
			constraints.gridx = 0;
			constraints.gridy = 12;
			constraints.gridwidth = 1;
			constraints.anchor = GridBagConstraints.LINE_END;
			add(SBLestadoEmpresa, constraints);
			constraints.gridx = 1;
			constraints.gridy = 12;
			constraints.gridwidth = 5;
			constraints.anchor = GridBagConstraints.LINE_START;
			add(estadoEmpresa, constraints);
			
			//Lugar de ejecucion
			constraints.gridx = 0;
			constraints.gridy = 13;
			constraints.gridwidth = 1;
			constraints.anchor = GridBagConstraints.LINE_END;
			add(SBLlugarEjecucion, constraints);
			constraints.gridx = 1;
			constraints.gridy = 13;
			constraints.gridwidth = 5;
			constraints.anchor = GridBagConstraints.LINE_START;
			add(lugarEjecucion, constraints);

			// sector
			constraints.gridx = 0;
			constraints.gridy = 14;
			constraints.gridwidth = 1;
			// The sector label gets a 25-pixel left inset, which the next step resets to 0 for the
			// combo.
			constraints.insets = new Insets(3, 25, 3, 0);
			constraints.anchor = GridBagConstraints.LINE_END;
			add(SBLsector, constraints);
			constraints.gridx = 1;
			constraints.gridy = 14;
			constraints.gridwidth = 5;
			constraints.insets = new Insets(3, 0, 3, 0);
			constraints.anchor = GridBagConstraints.LINE_END;
			add(sector, constraints);

			// clasificacion
			constraints.gridx = 0;
			constraints.gridy = 15;
			constraints.gridwidth = 1;
			constraints.anchor = GridBagConstraints.LINE_END;
			add(SBLclasificacion, constraints);
			constraints.gridx = 1;
			constraints.gridy = 15;
			constraints.gridwidth = 5;
			constraints.anchor = GridBagConstraints.LINE_START;
			add(clasificacion, constraints);
			
			constraints.gridx = 0;
			constraints.gridy = 16;
			constraints.gridwidth = 1;
			constraints.anchor = GridBagConstraints.LINE_END;
			add(Llinea_estrategica, constraints);
			constraints.gridx = 1;
			constraints.gridy = 16;
			constraints.gridwidth = 5;
			constraints.anchor = GridBagConstraints.LINE_START;
			add(linea_estrategica, constraints);
			
			// Rows 17 and 19 are empty. GridBagLayout gives empty rows no height, so these rows
			// sit directly below row 16.
			constraints.gridx = 0;
			constraints.gridy = 18;
			constraints.gridwidth = 3;
			constraints.anchor = GridBagConstraints.LINE_END;
			add(LporLicitacion, constraints);
			constraints.gridx = 3;
			constraints.gridy = 18;
			constraints.gridwidth = 3;
			constraints.anchor = GridBagConstraints.LINE_START;
			add(por_Licitacion, constraints);			
			
			constraints.gridx = 0;
			constraints.gridy = 20;
			constraints.gridwidth = 3;
			constraints.anchor = GridBagConstraints.LINE_END;
			add(SBBenefCam, constraints);			
			constraints.gridx = 5;
			constraints.gridy = 20;
			constraints.gridwidth = 4;
			constraints.fill = GridBagConstraints.NONE;
			constraints.anchor = GridBagConstraints.LINE_START;
			add(SBBenefCamCombo, constraints);			
			
		}
		//Limpiar
	
		public void limpiar()
		{
			super.limpiar();
		}
	
	/**
	 * Checks only when something was modified or the record is not new; a new, untouched record
	 * passes without checks. The first required field whose value is exactly "" shows an error
	 * dialog, gets the focus and makes the method return false. A value of only spaces is not
	 * equal to "" and therefore passes.
	 */
	public boolean validar()
	{ 
		if(isModificado() || !isNuevo())
		{
			Iterator e = iteratorCampos();
			while(e.hasNext())
			{
				SbCampo val = (SbCampo) e.next();
				if(val.isRequerido()&& val.getValor().equals(""))  
				{  
					JOptionPane.showMessageDialog(null,"El campo "+val.getMensaje()+" es requerido.\n","Alerta",JOptionPane.ERROR_MESSAGE);
					((JComponent)val).requestFocus();
					return false;
				}	
			}
			if (MetodosStaticos.esCampoOculto("C.020.010")){
			boolean existe=false;
			if(entidad.getValor().trim().length()>0 && convocatoria.getSelectedIndex()!=-1)
			{   
				convocatoria.getSelectedIndex();
			}
			}
			
			return true;
		}
		else 
		   return true;
	
   }	
	//Formulario en la vista
	protected SbRegistroHSQLDB getRegistro()
	{	
		RegistroProyectoDB pr = new RegistroProyectoDB();
		
		String str = null;
		// Choosing "No" is refused while MetodosStaticos.existeRubro returns a name. The user is
		// told to delete that item, the combo is set back to "Si" and "S" is stored. Only a null
		// result stores "N".
		if (SBBenefCamCombo.getSelectedItem().equals("No"))
		{
			str = MetodosStaticos.existeRubro();
			if (str != null)
			{
				JOptionPane.showMessageDialog( this,
						"El rubro \"" + str + "\" se encuentra actualmente registrado, eliminelo antes de continuar", 
						"Alerta", JOptionPane.ERROR_MESSAGE);
				SBBenefCamCombo.setSelectedItem ("Si");
				pr.campesino_trabajador = "S";
			}
			else pr.campesino_trabajador = "N";
		}
		else pr.campesino_trabajador = "S";
		
		pr.institucionId = Formulario2004.getInstitucionId();				
		pr.ID = Inicial.getProyectoId();
		// Integer.valueOf throws NumberFormatException if a combo's id text is not a whole number.
		// The same applies to convocatoria, program, company state, place, classification, sector
		// and program below.
		pr.entidad = Integer.valueOf(entidad.getActualID());
		// In the hidden C.020.010 case, the description is the entity's text instead of the title.
		if (MetodosStaticos.esCampoOculto("C.020.010")) pr.descripcion = entidad.getValor();
		else pr.descripcion = titulo.getValor();
		pr.convocatoria = Integer.valueOf(convocatoria.getActualID());
		pr.programa = Integer.valueOf(programa.getActualID());
		pr.financiacion = tipoFinanciacion.getActualID();
		pr.duracion = duracionMeses.getValor();
		pr.duracionhoras = duracionHoras.getValor();
		// For institution id 20, the schedule unit comes from the read-only text field; otherwise
		// it comes from the combo.
		if(Formulario2004.getInstitucionId().intValue()==20){
			pr.semanaMeses = ejecucionCronomrama.getValor();
		}else{
			pr.semanaMeses = semanasMeses.getValor();
		}		
		pr.cadenaProdutiva = cadenaProductiva.getValor();
		pr.cluster = cluster.getValor();
		pr.codigoCiiu = codigoCiiu.getActualID();	//codigo ciiu		
		pr.estadoEmpresa = Integer.valueOf(estadoEmpresa.getActualID());
		pr.lugarEjecucion = Integer.valueOf(lugarEjecucion.getActualID());
		//resumen de la propuesta
		pr.proposito = proposito.getValor();
		pr.clasificacion  = Integer.valueOf(clasificacion.getActualID());
		pr.sector = Integer.valueOf(sector.getActualID());
		pr.programa_madr_id = Integer.valueOf(programaMADR.getActualID());
		pr.linea_estrategica = linea_estrategica.getActualID();
		// Keeps only the first letter, "N" or "S". An empty value would make substring throw
		// StringIndexOutOfBoundsException.
		pr.por_licitacion = por_Licitacion.getValor().substring(0, 1);
		return pr;
	}
	
	/**
	 * The argument must be a RegistroProyectoDB, or the cast throws ClassCastException. Null ids
	 * leave their combos as they were, except where noted below.
	 */
	protected void setRegistro(SbRegistroHSQLDB pr)
	{
		RegistroProyectoDB proyecto = (RegistroProyectoDB)pr;
		
		titulo.setValor(proyecto.getDescripcion());
		if(proyecto.entidad!=null) entidad.setIndice(proyecto.entidad.toString());
		if(proyecto.convocatoria!=null)
		{
			// After selecting the convocatoria, program and financing type are reloaded for that
			// convocatoria and cleared. This must happen before the record's program and financing
			// are selected at the next steps, or the ids would not be in the lists.
			convocatoria.setIndice(proyecto.convocatoria.toString());
			//Cargar los cambios
			Object[] val = {Formulario2004.getInstitucionId(),proyecto.convocatoria};
		    Object[] pos = {"Institucion_Id","convocatoria_Id"};
		    programa.cargarComboArchivo("FD_PROGRAMAS",val,pos);
		    tipoFinanciacion.cargarComboArchivo("FD_FINANCIACION",val,pos);
		    programa.setSelectedIndex(-1);
		    tipoFinanciacion.setSelectedIndex(-1);		    		
		}	
		if(proyecto.programa!=null)	programa.setIndice(proyecto.programa.toString());
		if(proyecto.financiacion!=null)	tipoFinanciacion.setIndice(proyecto.financiacion.toString());				
		duracionMeses.setValor(proyecto.duracion);
		duracionHoras.setValor(proyecto.duracionhoras);
		if(proyecto.codigoCiiu!=null)	codigoCiiu.setIndice(proyecto.codigoCiiu);
		
		cadenaProductiva.setValor(proyecto.cadenaProdutiva);
		cluster.setValor(proyecto.cluster);
			
		// The boxes are only ever ticked here, never cleared, so an empty value leaves a box as it
		// was. Ticking a box fires itemStateChanged, which makes the matching text field editable
		// and required.
		if(cadenaProductiva.getValor().trim().length()!=0)
		{			
			conCadena.setSelected(true);			
		}
		if(cluster.getValor().trim().length()!=0)
		{			
			conCluster.setSelected(true);			
		}
		if(proyecto.estadoEmpresa!=null)	estadoEmpresa.setIndice(proyecto.estadoEmpresa.toString());
		if(proyecto.lugarEjecucion!=null)	lugarEjecucion.setIndice(proyecto.lugarEjecucion.toString());
		if(proyecto.sector!=null)
		{
			sector.setIndice(proyecto.sector.toString());
		}		
		if(proyecto.clasificacion!=null)clasificacion.setValor(proyecto.clasificacion.toString());		
		// For institution id 20, the shown unit is always "Meses", whatever the record stores.
		if(Formulario2004.getInstitucionId().intValue()==20){
			ejecucionCronomrama.setText("Meses");
		}else{
			semanasMeses.setSelectedItem(proyecto.semanaMeses);
		}	
		// Moves the caret to the start so a long title is shown from its beginning.
		titulo.setCaretPosition(0);			
		//Resumen de la propuesta	
		proposito.setValor(proyecto.proposito);
		if(proyecto.programa_madr_id!=null) programaMADR.setIndice(proyecto.programa_madr_id.toString());

		// Strategic lines depend on the program's thematic area. The area is read from
		// PRY_PROGRAMAS and the lines reloaded before the record's line is selected, so that its
		// id is in the list.
		if ((programaMADR.getActualID()).compareTo("-1") != 0)
		{
			Object[] valores = { "id" };
			Object[] campos = { programaMADR.getActualID() };

			String AreaTematica = MetodosStaticos.retornaDescriocionFD(valores, campos,
					"AREA_TEMATICA", "PRY_PROGRAMAS");

			// Cargar las lineas estrategicas del area tematica del programa
			if (AreaTematica != null && AreaTematica.compareTo("") != 0)
			{
				Object[] val = { "INSTITUCION_ID", "CADENA_PRODUCTIVA_AREA_ID" };
				Object[] camp = { Formulario2004.getInstitucionId(),
						AreaTematica };
				// The line combo is cleared only when an area was found. With no area, the
				// previous list stays and the record's line is looked up in it.
				linea_estrategica.limpiar();
				linea_estrategica.removeAllItems();
				linea_estrategica.cargarComboArchivo("FD_LINEAS_CADENAS", val,
						camp);
			}
			
			if (proyecto.linea_estrategica!=null) linea_estrategica.setIndice(proyecto.linea_estrategica);
		}
				
		if(proyecto.entidad!=null){
			MetodosStaticos.bloquearCampo(entidad,proyecto.entidad.toString(),Inicial.getProyectoId().toString());
		}
		
		// A stored "S" selects index 1 ("Si"); null or any other value selects index 0 ("No").
		if (proyecto.por_licitacion != null && proyecto.por_licitacion.compareTo("S") == 0)
		  por_Licitacion.setSelectedIndex(1);
		else por_Licitacion.setSelectedIndex(0);
		
		// Only an exact "S" shows "Si"; null or any other value shows "No".
		if (proyecto.campesino_trabajador != null)
		{
			if (proyecto.campesino_trabajador.equals("S"))
				SBBenefCamCombo.setSelectedItem("Si");
			else SBBenefCamCombo.setSelectedItem("No");
		}else
			SBBenefCamCombo.setSelectedItem("No");
	}
	
	
	public SbComboBox getEntidad()
	{
		return entidad;
	}

	//Itemstate para habilitar o desabilitar cadenas y clusters, y cargar los datos del programa
	public void itemStateChanged(ItemEvent e) 
	{
		SbCampo origen = (SbCampo)e.getSource();
		if (origen == conCadena)
		{
			// Ticking makes the chain field enabled, editable and required, and moves the focus to
			// it. Unticking empties it, makes it optional and read-only, and disables it. Both
			// paths mark it modified.
			if (conCadena.isSelected())
			{
				cadenaProductiva.setEnabled(true);
				cadenaProductiva.setEditable(true);
				cadenaProductiva.setRequerido(true);
				cadenaProductiva.requestFocus();
				cadenaProductiva.setModificado(true);
			}else
			{
				cadenaProductiva.setEnabled(false);
				cadenaProductiva.setRequerido(false);
				cadenaProductiva.requestFocus();
				cadenaProductiva.setValor("");
				cadenaProductiva.setModificado(true);
				cadenaProductiva.setEditable(false);
			}		
		}	
		
		if (origen == conCluster)
		{
			// Same handling as the chain field, applied to the cluster field.
			if (conCluster.isSelected())
			{
				cluster.setEnabled(true);
				cluster.setEditable(true);
				cluster.setRequerido(true);
				cluster.requestFocus();
				cluster.setModificado(true);
			}else
			{
				cluster.setEnabled(false);
				cluster.setRequerido(false);
				cluster.requestFocus();
				cluster.setValor("");
				cluster.setModificado(true);
				cluster.setEditable(false);
			}			
		}	
		
		if( origen == programaMADR){
			
			// With a program chosen, the entity stored in PRY_PROGRAMAS for it is selected and the
			// entity combo is locked. An empty program value unlocks the entity combo again.
			if( programaMADR != null && programaMADR.getValor().compareTo("")!=0){
				
				Object[] valores = { "id"};
				Object[] campos = { programaMADR.getActualID() };
				
				//Entidad
				String Entidad = MetodosStaticos.retornaDescriocionFD(valores, campos, "ENTIDAD", "PRY_PROGRAMAS");
				
				entidad.setIndice(Entidad);
				entidad.setEnabled(false);
				
				String AreaTematica = MetodosStaticos.retornaDescriocionFD(valores, campos,
						"AREA_TEMATICA", "PRY_PROGRAMAS");
				
				
				// Lines are reloaded only when the program has a non-empty thematic area.
				// Otherwise the previous list of lines stays.
				if (AreaTematica != null && AreaTematica.compareTo("") != 0)
				{
					Object[] val = { "INSTITUCION_ID", "CADENA_PRODUCTIVA_AREA_ID" };
					Object[] camp = { Formulario2004.getInstitucionId(),AreaTematica };
					linea_estrategica.limpiar();
					linea_estrategica.removeAllItems();
					linea_estrategica.cargarComboArchivo("FD_LINEAS_CADENAS", val,camp);
				}
				
				
			}else entidad.setEnabled(true);
			
		}
	}

public SbComboBox getConvocatoria()
{
	return convocatoria;
}

public void setConvocatoria(SbComboBox convocatoria)
{
	this.convocatoria = convocatoria;
}

public SbTextField getDuracionMeses()
{
	return duracionMeses;
}

public void setDuracionMeses(SbTextField duracionMeses)
{
	this.duracionMeses = duracionMeses;
}

/**
 * Returns the months field as the single representative field of this panel.
 */
public SbCampo getComodin()
{
	return duracionMeses;
}

/**
 * Clears the list-of-values CIIU combo first, then runs the superclass clear-and-load.
 */
public void limpiarCargar()
{
	codigoCiiu.limpiar();
	super.limpiarCargar();
}

public SbComboBox getProgramaMADR()
{
	return programaMADR;
}

public SbComboBoxLOV getLineaEstrategica()
{
	return linea_estrategica;
}

	/**
	 * Returns true when another project, with an id different from the current one, has the same
	 * entity. For example, with project id 7 and entity 3, it looks for rows with id other than 7
	 * and entidad '3'. Connection or SQL errors are printed and count as false.
	 */
	public boolean existeProyecto()
	{
		
		String Sentencia = "Select * from pry_proyectos where id != " + Inicial.getProyectoId() + " AND entidad" + " = '" +entidad.getActualID()+"'";

		ResultSet resultado = null;
		try
		{
			resultado = ConexionHsqldbFD.conexion_2.getResultadoConsultaSentencia(Sentencia);
			// One matching row is enough. The result set is closed on both the true and the false
			// path before returning.
			if (resultado.next())
			{
				resultado.close();
                resultado = null;
				return true;
			}
			else
			{
				resultado.close();
                resultado = null;
				return false;
			}
		} catch (ConexionHsqldbException e)
		{
			e.printStackTrace();
			return false;
		} catch (SQLException e)
		{
			e.printStackTrace();
			return false;
		}
	}
}
