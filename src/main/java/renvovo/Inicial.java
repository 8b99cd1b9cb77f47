/*
 * Builds the start window of the project form: a background image with clickable areas, an
 * institution icon, a project combo, a subproject combo and, for institution 20, a program field.
 * The widgets and the selected project id live in static fields, so the static helpers
 * (cargarDatos, getProyectoActual, getProgramaActualID, actualizar) work only after the
 * constructor has created them. The constructor loads the projects and then enables menus
 * according to whether a project is selected and whether its database record has a convocatoria.
 * actionPerformed repeats that enabling on every event and sends clicks on the image areas to the
 * matching menu. itemStateChanged stores the newly chosen project, reloads the configuration and
 * refills the subproject combo.
 */
package renvovo;

import conexion.ConexionHsqldb;
import conexion.ConexionHsqldbFD;

import renvovo.proyecto.RegistroProyectoDB;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.border.Border;

import menu.MenuFormulario;

import ralvoto.SbForma;

import widgets.SbAreaBoton;
import widgets.SbCampoMemo;
import widgets.SbComboBox;
import widgets.SbLabel;

public class Inicial extends SbForma implements ItemListener
{

	/**
	 * Id of the chosen project, read from the project combo's selected id; it is the key for the
	 * PRY_PROYECTOS lookup and the filter for PRY_SUBPROYECTOS. Static, so every caller shares the
	 * same selection.
	 */
	private static Integer proyectoId;
	/**
	 * Text of the chosen project, set alongside proyectoId in actionPerformed and
	 * itemStateChanged.
	 */
	private static String proyectoDesc;
	/**
	 * A single etched border shared by the content panel, both combos and the program field.
	 */
	private final Border bordeCombos = BorderFactory.createEtchedBorder();
	//Campos para habilitar los menus
	public static String MENUTEM440 = "S";
	public static String MENUTEM450 = "S";
	public static String MENUTEM460 = "S";
	public static String MENUTEM470 = "S";
	public static String MENUTEM480 = "S";
	public static ArrayList menus;
	/**
	 * Static so the static loaders can reach it; null until the constructor runs.
	 */
	public static SbComboBox proyecto;
	 public static SbComboBox subProyecto;
        private SbLabel labelProyecto;
	/**
	 * Static because cargarDatos, which is static, hides it together with the subproject combo
	 * when there are no subprojects.
	 */
	public static SbLabel labelSubProyecto;
	//seccion que sirve para reflejar la imagen de fondo
	private SbLabel fondoFormulario;
	private SbLabel labelIcono;	
	/**
	 * Shared menu bar; actionPerformed and the constructor switch its menus and items on and off.
	 */
	public static MenuFormulario menu;
	/**
	 * Shows the program title of the current project; it is placed in the layout only for
	 * institution 20.
	 */
	public static SbCampoMemo programa;
	public static SbLabel labelPrograma;
	
	
		//botones invisibles sobre la imagen de fondo
		private SbAreaBoton botonentidad;
		private SbAreaBoton botonproyecto;
		private SbAreaBoton botonsubproyecto;
		private SbAreaBoton botonpersonal;
		private SbAreaBoton botonpresupuesto;
		private SbAreaBoton botonaportes;
		private SbAreaBoton botonreportes;
	
	/**
	 * Gives the shared project fields non-null values before any instance exists.
	 */
	static
	{
		// -1 stands for no chosen project; being non-null, it lets the null check in cargarDatos
		// go ahead on the first load.
		proyectoId = new Integer(-1);
		proyectoDesc = new String();
	}

	/**
	 * Order matters: every widget and the menu are created before cargarDatos, which is static and
	 * uses the static fields. The item listener is added only after loading, so filling the combo
	 * never reaches itemStateChanged.
	 */
	public Inicial(String iconoInstitucion)
	{
		super("inicial");
		getPanelContenido().setBackground(Color.WHITE);
		getPanelContenido().setBorder(bordeCombos);
		// The cast on the next line depends on the object set here being an InicialFuncionalidad.
		setFuncionalidadForma(new InicialFuncionalidad());
		((InicialFuncionalidad) getFuncionalidadForma()).addActions();
		labelProyecto = new SbLabel("Proyecto: ");
		// Institution 14 gets a different caption for the project combo.
		if (Formulario2004.getInstitucionId().intValue() == 14)
		{
			labelProyecto.setText("Propuesta: ");
		}
		labelSubProyecto = new SbLabel("Subproyecto: ");
		//Si es Acciones de Aprendizaje cambia el nombre del subproyecto
		if (Formulario2004.getInstitucionId().intValue() == 2)
		{
			labelSubProyecto.setText("Acciones de Aprendizaje");
		}
		labelPrograma = new SbLabel("Programa: ");
		proyecto = new SbComboBox();
		proyecto.setBorder(bordeCombos);
		proyecto.setMultiLinea(true);
		proyecto.setPreferredSize(new Dimension(590,50));
		
		// Each action on the project combo runs actionPerformed, which stores the id and
		// description and re-evaluates the menus.
		proyecto.addActionListener(this);
		subProyecto = new SbComboBox();
		subProyecto.setBorder(bordeCombos);
		subProyecto.addActionListener(this);
		subProyecto.setPreferredSize(new Dimension(580,25));
		//campo que muestra el programa del proyecto
		programa = new SbCampoMemo();
		programa.setBorder(bordeCombos);
		programa.setPreferredSize(new Dimension(590,50));
		// Default background; institutions 2 and 20 replace it below with their own image files.
		// At most one of those two checks can match.
		fondoFormulario = new SbLabel(new ImageIcon(Formulario2004.ARCHIVOFONDO));
			//Si es ACCIONES DE APRENDIZAJE
		if (Formulario2004.getInstitucionId().intValue() == 2)
		{	
			fondoFormulario = new SbLabel(new ImageIcon(Formulario2004.ARCHIVOFONDOACC));
		}
		
		if (Formulario2004.getInstitucionId().intValue() == 20)
		{	
			fondoFormulario = new SbLabel(new ImageIcon(Formulario2004.ARCHIVOFONDOMADR));
		}
		
		fondoFormulario.setPreferredSize(new Dimension(487,330));
		fondoFormulario.setBackground(Color.WHITE);
		fondoFormulario.setOpaque(true);
		
					//Boton Entidad
					botonentidad = new SbAreaBoton(20, 30, 20, 100);
					botonentidad.addActionListener(this);
					
					//Boton Proyecto
					botonproyecto = new SbAreaBoton(80, 80, 20, 100);
					botonproyecto.addActionListener(this);
					
					//Boton Sub Proyecto
					botonsubproyecto = new SbAreaBoton(100, 100, 20, 130);
					botonsubproyecto.addActionListener(this);
					
					//Boton Personal
					botonpersonal = new SbAreaBoton(120, 130, 20, 100);
					botonpersonal.addActionListener(this);		
					
					//Boton Presupuesto
					botonpresupuesto = new SbAreaBoton(175, 175, 20, 120);
					botonpresupuesto.addActionListener(this);
					
					//Boton Aporte de Contrapartidas
					botonaportes = new SbAreaBoton(220, 225, 20, 100);
					botonaportes.addActionListener(this);
					
					//Boton Reportes
					botonreportes = new SbAreaBoton(270, 275, 20, 100);
					botonreportes.addActionListener(this);
					
		// The icon file is the image folder constant joined directly with the name passed to the
		// constructor.
		labelIcono = new SbLabel(new ImageIcon(Formulario2004.RUTAARCHIVOSIMG + iconoInstitucion));
		labelIcono.setPreferredSize(new Dimension(100,110));
		labelIcono.setBackground(Color.WHITE);
		labelIcono.setOpaque(true);
		// Created before cargarDatos, so an action event fired while the project combo fills
		// already finds menu set.
		menu = new MenuFormulario();
		setBarraMenu(menu);
		getPanelContenido().setLayout(new GridBagLayout());
		ubicarComponentes();
		setTitle("Formulario para presentaci\u00f3n de proyectos. Version 2.0");
        setSize(780, 550);
// Institution 20 gets a taller window, leaving room for the extra program row.
if (Formulario2004.getInstitucionId().intValue() == 20)
		{	
             setSize(780, 600);
		}
        setMensajeEstado("Iniciado");
        setUltima(true);
		// Fills both combos from the database; a selection may exist only after this call, which
		// is why the menu checks come after it.
		cargarDatos();
		proyecto.addItemListener(this);
		// The buttons are attached to the background label before the form is shown.
		agregarBotonesInvisibles();
		mostrar();
		//Si no hay proyecto se desactivan los menus de la primera pantalla
		if (proyecto.getSelectedItem() == null)
		{
			// With no selected project, every top menu except menuProyecto is disabled and
			// menuSubproyecto is hidden, and each data item is disabled one by one as well.
			menu.menuSubproyecto.setVisible(false);
			menu.menuSubproyecto.setEnabled(false);
			menu.menuPersonal.setEnabled(false);
			menu.menuPresupuesto.setEnabled(false);
			menu.menuOtros.setEnabled(false);
			menu.menuReportes.setEnabled(false);
			menu.menuEntidad.setEnabled(false);
			menu.menuPrograma.setEnabled(false);
			
			//Aqui se desactivan los demas sub menus de manera individual
			menu.menuSubproyecto.menuItemCronograma.setEnabled(false);//cronograma
			menu.menuSubproyecto.menuItemDescripcionesSub.setEnabled(false);//desglose de actividades
			menu.menuSubproyecto.menuItemRole.setEnabled(false);//role
			menu.menuSubproyecto.menuItemRoleCapa.setEnabled(false);//role fortalecimiento capacidades
			menu.menuSubproyecto.menuItemCoberturaSub.setEnabled(false);//cobertura
			//Si es Acciones de Aprendizaje se desactiva todo el menu proyecto
			if (Formulario2004.getInstitucionId().intValue() == 2)
			{
				// For institution 2 the new-project item is hidden and the whole project menu is
				// disabled, so nothing at all can be opened while no project exists.
				menu.menuProyecto.menuItemNuevoPrpyecto.setVisible(false);
				menu.menuProyecto.setEnabled(false);
			}
			menu.menuProyecto.menuItemAreasTematicas.setEnabled(false); //areas tematicas
			menu.menuProyecto.menuItemCronograma.setEnabled(false);     //cronograma 
			menu.menuProyecto.menuItemCronogramaDos.setEnabled(false);     //Cronograma
			menu.menuProyecto.menuItemCronogramaProducto.setEnabled(false);// cronograma producto
			menu.menuProyecto.menuItemDescripciones.setEnabled(false);  //beneficios directos
			menu.menuProyecto.menuItemProducto.setEnabled(false);       //productos
			menu.menuProyecto.menuItemProyecto.setEnabled(false);       // formulario de perfil
			menu.menuProyecto.menuItemRole.setEnabled(false);           //role 1 
			menu.menuProyecto.menuPalabrasClave.setEnabled(false);   // palabras clave
			menu.menuProyecto.menuItemImpactosProyecto.setEnabled(false);//impactos
			menu.menuProyecto.menuItemResultadosEsperados.setEnabled(false);//resultados esperados
			menu.menuProyecto.menuItemResultadosIntermedios.setEnabled(false);//resultados intermedios
			menu.menuProyecto.menuItemActivresul.setEnabled(false);//actividades y resultados
			menu.menuProyecto.menuItemRecursos.setEnabled(false);//medios de verificacion y recursos
			menu.menuProyecto.menuItemLineaBase.setEnabled(false);//lineas base
			menu.menuProyecto.menuItemIndicaFuenFac.setEnabled(false);//inficadores de resultados y fuente
			menu.menuProyecto.menuItemEntidadesParticipantes.setEnabled(false);//Participantes
			menu.menuProyecto.menuItemAnalsisMercado.setEnabled(false);//Analisis del mercado
			menu.menuProyecto.menuItemCobertura.setEnabled(false);//Cobertura y Sostenibilidad
			menu.menuProyecto.menuItemObjetivosEspecificos.setEnabled(false);//Objetivos especificos
			menu.menuProyecto.menuItemFuenteMadr.setEnabled(false);//Fuente de Verificacion
			menu.menuProyecto.menuItemResultadosEsperadosN.setEnabled(false);//Resultados y Fuente de Verificacion MADR
			menu.menuProyecto.menuItemRoleBene.setEnabled(false);//Role de los Beneficiarios
			
			
			//Sub menu's dentro de entidades
			menu.menuEntidad.menuItemSituacionFinanciera.setEnabled(false);
			menu.menuEntidad.menuItemgrupo.setEnabled(false);
			menu.menuEntidad.menuItemProductosServicios.setEnabled(false);
			menu.menuEntidad.menuItemNivelocup.setEnabled(false);
			menu.menuEntidad.menuItemrecursos.setEnabled(false);
		}
		else
		{
			// With a project selected, the project menu is enabled. Everything else is enabled
			// only when the record is found and has a convocatoria; otherwise the remaining menus
			// keep whatever state they already had.
			menu.menuProyecto.setEnabled(true);
			// Reads the record from the database on each call; it returns null when no row matches
			// or the query fails.
			RegistroProyectoDB pry = getProyectoActual();
			if (pry != null && pry.convocatoria != null)
			{
				menu.menuPersonal.setEnabled(true);
				menu.menuSubproyecto.setVisible(true);
				menu.menuSubproyecto.setEnabled(true);
				menu.menuPresupuesto.setEnabled(true);
				
				menu.menuOtros.setEnabled(true);
				menu.menuReportes.setEnabled(true);
				menu.menuEntidad.setEnabled(true);
				menu.menuPrograma.setEnabled(true);

				menu.menuProyecto.menuItemAreasTematicas.setEnabled(true);
				menu.menuProyecto.menuItemRole.setEnabled(true);
				menu.menuProyecto.menuPalabrasClave.setEnabled(true);
			menu.menuProyecto.menuItemImpactosProyecto.setEnabled(true);//impactos
			menu.menuProyecto.menuItemResultadosEsperados.setEnabled(true);//resultados esperados
			menu.menuProyecto.menuItemResultadosIntermedios.setEnabled(true);//resultados intermedios
			menu.menuProyecto.menuItemActivresul.setEnabled(true);//ACTIVIDADES Y RESULTADOS
			menu.menuProyecto.menuItemRecursos.setEnabled(true);//medios y recursos
			menu.menuProyecto.menuItemLineaBase.setEnabled(true);//lineas base
			menu.menuProyecto.menuItemIndicaFuenFac.setEnabled(true);//inficadores de resultados y fuente
				menu.menuProyecto.menuItemDescripciones.setEnabled(true);
								menu.menuProyecto.menuItemProducto.setEnabled(true);

			menu.menuProyecto.menuItemEntidadesParticipantes.setEnabled(true);//Entidades participantes
			menu.menuProyecto.menuItemAnalsisMercado.setEnabled(true);//Analsis del mercado
			menu.menuProyecto.menuItemCobertura.setEnabled(true);//Cobertura y Sostenibilidad
			menu.menuProyecto.menuItemObjetivosEspecificos.setEnabled(true);//Objetivos especificos
			menu.menuProyecto.menuItemFuenteMadr.setEnabled(true);//Indicadores de resultados y fuentes de verificacion
			menu.menuProyecto.menuItemResultadosEsperadosN.setEnabled(true);//Resultados Esperados
			menu.menuProyecto.menuItemRoleBene.setEnabled(true);//Role de los beneficiarios


				// The three schedule items need a semanaMeses value that is neither null nor equal
				// to "".
				if (pry.semanaMeses != null
					&& pry.semanaMeses.compareTo("") != 0)
				{
					menu.menuProyecto.menuItemCronograma.setEnabled(true);
					menu.menuProyecto.menuItemCronogramaDos.setEnabled(true);
					menu.menuProyecto.menuItemCronogramaProducto.setEnabled(true);
				}
				else
				{
					menu.menuProyecto.menuItemCronograma.setEnabled(false);
					menu.menuProyecto.menuItemCronogramaDos.setEnabled(false);
					menu.menuProyecto.menuItemCronogramaProducto.setEnabled(false);
				}

				menu.menuSubproyecto.menuItemSubProyectos.setEnabled(true);
				// Subproject items need a selected row whose id is not "-1"; "-1" is the id of the
				// "VER INFORMACION DEL PROYECTO" entry that cargarDatos appends, so choosing that
				// entry counts as having no subproject.
				if (subProyecto.getSelectedIndex() != -1
					&& subProyecto.getActualID().compareTo("-1") != 0)
				{
					menu.menuSubproyecto.menuItemDescripcionesSub.setEnabled(true);
					menu.menuSubproyecto.menuItemRole.setEnabled(true);
					menu.menuSubproyecto.menuItemRoleCapa.setEnabled(true);
					menu.menuSubproyecto.menuItemCoberturaSub.setEnabled(true);

					// The subproject schedule follows the same semanaMeses rule as the project
					// schedule items.
					if (pry.semanaMeses != null
						&& pry.semanaMeses.compareTo("") != 0)
					{
						menu.menuSubproyecto.menuItemCronograma.setEnabled(true);
					}
					else
					{
						menu.menuSubproyecto.menuItemCronograma.setEnabled(false);
					}
				}
				else
				{
					menu.menuSubproyecto.menuItemDescripcionesSub.setEnabled(false);
					menu.menuSubproyecto.menuItemRole.setEnabled(false);
					menu.menuSubproyecto.menuItemCronograma.setEnabled(false);
					menu.menuSubproyecto.menuItemRoleCapa.setEnabled(false);
					menu.menuSubproyecto.menuItemCoberturaSub.setEnabled(false);
				}
				
				
				menu.menuPersonal.menuItemPersonalProyecto.setEnabled(true);
				menu.menuPersonal.menuItemPersonal.setEnabled(true);
				menu.menuPersonal.menuItemBeneficiarios.setEnabled(true);
				menu.menuPresupuesto.menuItemRubros.setEnabled(true);
				menu.menuPresupuesto.menuitemGlobal.setEnabled(true);
				menu.menuPresupuesto.menuitemGlobalEntidad.setEnabled(true);
				menu.menuOtros.resultadosesperados.setEnabled(true);
				menu.menuOtros.impactosproyecto.setEnabled(true);
				menu.menuOtros.cobertura.setEnabled(true);
				menu.menuReportes.menuItemReporte.setEnabled(true);
				menu.menuReportes.menuItemValidar.setEnabled(true);
				
				menu.menuEntidad.menuItemSituacionFinanciera.setEnabled(true);
				menu.menuEntidad.menuItemgrupo.setEnabled(true);
				menu.menuEntidad.menuItemProductosServicios.setEnabled(true);
				menu.menuEntidad.menuItemNivelocup.setEnabled(true);
				// Called after all the enabling above, so any change it makes to the menu comes
				// last.
				ActivaMenus.activaMenus(menu);
				// Runs after ActivaMenus so that button visibility follows the final visibility of
				// the menus.
				activarBotonesInvisibles();//activa el boton o funcionalidad del menu con una imagen de fondo
			}
		}

	}



	//muestra el mensaje de la maquina virtual y luego la forma
	public void mostrar()
	{
		
		// The message object is constructed before the parent class shows the form.
		new MensajeMaquinaVirtual();
		super.mostrar();
	}
	
	//Administra los botones de la imagen
	public void agregarBotonesInvisibles(){
		
		

			//se agregan los botones al panel
			fondoFormulario.add(botonentidad);
			// Added as children of the background label, the buttons sit on top of the image.
			fondoFormulario.add(botonproyecto);
			fondoFormulario.add(botonsubproyecto);
			fondoFormulario.add(botonpersonal);
			fondoFormulario.add(botonpresupuesto);
			fondoFormulario.add(botonaportes);
			fondoFormulario.add(botonreportes);

			
		}

	
	/**
	 * Makes all seven buttons visible, then hides each one whose target menu is not visible, so no
	 * area opens a hidden menu.
	 */
	public void activarBotonesInvisibles(){

		
				
				//Activamos los boton
				botonentidad.setVisible(true);
				botonproyecto.setVisible(true);
				botonsubproyecto.setVisible(true);
				botonpersonal.setVisible(true);
				botonpresupuesto.setVisible(true);
				botonaportes.setVisible(true);
				botonreportes.setVisible(true);
				
				//se ocultan los botones cuyo menu no es visible

				if(!menu.menuEntidad.isVisible()){
					
					botonentidad.setVisible(false);
				}
				//******************//
				
				if(Formulario2004.getInstitucionId().intValue() == 20){
					
					// For institution 20 the mapping shifts by one: botonproyecto follows
					// menuPrograma and botonsubproyecto follows menuProyecto, which matches the
					// routing in actionPerformed.
					if(!menu.menuPrograma.isVisible()){
						
						botonproyecto.setVisible(false);
					}
					
					if(!menu.menuProyecto.isVisible()){
						
						botonsubproyecto.setVisible(false);
					}
					
				}else{
					
					// For other institutions each button follows the menu of the same name.
					if(!menu.menuProyecto.isVisible()){
						
						botonproyecto.setVisible(false);
					}
					
					if(!menu.menuSubproyecto.isVisible()){
						
						botonsubproyecto.setVisible(false);
					}
					
				}				

				//******************//
				
				if(!menu.menuPersonal.isVisible()){
					
					botonpersonal.setVisible(false);
				}

				if(!menu.menuPresupuesto.isVisible()){
					
					botonpresupuesto.setVisible(false);
				}
				
				//******************//
                
				if(!menu.menuOtros.isVisible()){
					
					// The contributions area follows menuOtros, the menu that its click opens.
					botonaportes.setVisible(false);
				}
                //******************//
                
                if(!menu.menuReportes.isVisible()){
					
					botonreportes.setVisible(false);
				}

		
	}

	
	/** permite ubicar el combo de seleccion de proyectos y subproyectos
	 */
	private void ubicarComponentes()
	{
		// One constraints object is reused for every component; any field not set again before an
		// add keeps its previous value, insets included.
		GridBagConstraints constraints = new GridBagConstraints();
		Insets inset = new Insets(5, 0, 0, 0);
		//componente encargado de mostrar la imagen de la pantalla inicial
			constraints.gridx = 1;
			// Grid: image in columns 1–3, rows 0–4; icon in columns 4–5, row 0; project at row 6;
			// program at row 7; subproject at row 8. Labels go in column 0 and fields span columns
			// 1–5.
			constraints.gridy = 0;
			constraints.gridwidth = 3;
			constraints.gridheight = 5;
			constraints.anchor = GridBagConstraints.CENTER;
			constraints.insets = inset;
			getPanelContenido().add(fondoFormulario, constraints);
		
		//*************************//
		inset = new Insets(0, 0, 0, 0);
		//partecita para agregar el icono.
		constraints.gridx = 4;
		constraints.gridy = 0;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.CENTER;
		getPanelContenido().add(labelIcono, constraints);
		//campo del programa
		if (Formulario2004.getInstitucionId().intValue() == 20)
		{		
			// The program row exists only for institution 20 and sits between the project row (6)
			// and the subproject row (8).
			constraints.gridx = 0;
			constraints.gridy = 7;
			constraints.gridwidth = 1;
			constraints.gridheight = 1;
			constraints.anchor = GridBagConstraints.FIRST_LINE_END;
			getPanelContenido().add(labelPrograma, constraints);
			
			constraints.gridx = 1;
			constraints.gridy = 7;
			constraints.gridwidth = 5;
			constraints.gridheight = 1;
			constraints.anchor = GridBagConstraints.PAGE_START;
			getPanelContenido().add(programa, constraints);
		}
		//acomoda lo demas
        constraints.gridx = 0;
        constraints.gridy = 6;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.FIRST_LINE_END;
        getPanelContenido().add(labelProyecto, constraints);
        
        constraints.gridx = 1;
        constraints.gridy = 6;
        constraints.gridwidth = 5;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.PAGE_START;
        getPanelContenido().add(proyecto, constraints);
        constraints.gridx = 0;
        constraints.gridy = 8;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.insets = new Insets(5, 0, 0, 0);
        constraints.anchor = GridBagConstraints.FIRST_LINE_END;
        getPanelContenido().add(labelSubProyecto, constraints);
        constraints.gridx = 1;
        constraints.gridy = 8;
        constraints.gridwidth = 5;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.PAGE_START;
        getPanelContenido().add(subProyecto, constraints);
        
	}

/**
 * Static and dependent on the constructor having created the combos and labels. It fills the
 * project combo from PRY_PROYECTOS filtered by institutionId, then, when a project id is set,
 * fills the subproject combo from PRY_SUBPROYECTOS filtered by that id.
 */
public static void cargarDatos()
    {
		String[] campos =
			{
				"institucionId" };
		Object[] valores = { Formulario2004.getInstitucionId()};
		 proyecto.cargarComboArchivo("PRY_PROYECTOS", campos, valores);
		 // An empty result leaves the combo with no selection, which the constructor's null check
		 // then treats as no project.
		 if ( proyecto.getItemCount() == 0)  proyecto.setSelectedIndex(-1);
		 
		 if ( getProyectoId()!= null)
		 {
			 if (Formulario2004.getInstitucionId().intValue() == 20)
			 {
				// For institution 20, shows the title of the current project's program; with no
				// program the id passed is -1.
				programa.setValor(getTituloProgramaActual(getProgramaActualID()));
			 }
			 
			Object[] valores2 = { getProyectoId() };
			String[] campos2 = { "proyectoId" };
			 subProyecto.cargarComboArchivoSub("PRY_SUBPROYECTOS", campos2, valores2 ,"DESCRIPCION");
			 // With no selected subproject, the combo and its label are hidden.
			 if (subProyecto.getSelectedIndex() == -1)
			 {
					 subProyecto.setVisible(false);
					 labelSubProyecto.setVisible(false);
			 }
			 else 
			 {
			 	 
				 // Appends a sentinel entry with id "-1" that the menu checks treat as "no
				 // subproject", letting the user go back to the project-level view.
				 subProyecto.addElemento("VER INFORMACION DEL PROYECTO", new Integer(-1).toString()); 
			 }		 									

		 }
        }
    
    public static Integer getProyectoId()
    {
    	return proyectoId;
    }
    /**
     * Only stores the value; nothing is reloaded, and later database lookups use the new id.
     */
    public static void setProyectoId(Integer proyectoid)
    {
    	proyectoId = proyectoid;
    }
    
    public static void setProyectoDescripcion(String proyecto)
    {
    	proyectoDesc = proyecto;
    }
    
    public static String getProyectoDescripcion()
    {
    	return proyectoDesc;
    }
    
    //metodo encargado de atender los eventos del combo de proyectos y de los botones de la imagen de fondo
    public void actionPerformed(ActionEvent e)
    {
    	// Runs for the project combo, the subproject combo and the seven area buttons, and every
    	// event re-runs the menu enabling below whatever its source. Integer.valueOf throws
    	// NumberFormatException if the combo id is not a decimal integer.
    	if(e.getSource().equals( proyecto))
    	{
    		setProyectoId(Integer.valueOf(proyecto.getActualID()));
    		setProyectoDescripcion(proyecto.getValor());
		}
    	//si el valor del proyecto es null se desactivan los menus
    
    	if (proyecto.getSelectedItem() == null)
		{
			// Same disabling as in the constructor, applied here after each event.
			menu.menuSubproyecto.setVisible(false);			
			menu.menuSubproyecto.setEnabled(false);
			menu.menuPersonal.setEnabled(false);
			menu.menuPresupuesto.setEnabled(false);
			menu.menuOtros.setEnabled(false);
			menu.menuReportes.setEnabled(false);
			 menu.menuEntidad.setEnabled(false);
			 menu.menuPrograma.setEnabled(false);
			 
			//Tambien se desactivan los sub menus
			menu.menuSubproyecto.menuItemCronograma.setEnabled(false);
			menu.menuSubproyecto.menuItemDescripcionesSub.setEnabled(false);
			menu.menuSubproyecto.menuItemRole.setEnabled(false);
			menu.menuSubproyecto.menuItemRoleCapa.setEnabled(false);
			menu.menuSubproyecto.menuItemCoberturaSub.setEnabled(false);
			if (Formulario2004.getInstitucionId().intValue() == 2)
			{
				menu.menuProyecto.menuItemNuevoPrpyecto.setVisible(false);
				menu.menuProyecto.setEnabled(false);
			}
			menu.menuProyecto.menuItemAreasTematicas.setEnabled(false); //areas tematicas
			menu.menuProyecto.menuItemCronograma.setEnabled(false); 
			menu.menuProyecto.menuItemCronogramaDos.setEnabled(false); //Cronograma
			menu.menuProyecto.menuItemCronogramaProducto.setEnabled(false);//cronograma producto
			menu.menuProyecto.menuItemDescripciones.setEnabled(false);//Benefecios Directos
			menu.menuProyecto.menuItemProducto.setEnabled(false); //productos
			menu.menuProyecto.menuItemProyecto.setEnabled(false); // formulario de perfil
			menu.menuProyecto.menuItemRole.setEnabled(false);//role 1 
			menu.menuProyecto.menuPalabrasClave.setEnabled(false);
			menu.menuProyecto.menuItemImpactosProyecto.setEnabled(false);//impactos
			menu.menuProyecto.menuItemResultadosEsperados.setEnabled(false);//resultados esperados
			menu.menuProyecto.menuItemResultadosIntermedios.setEnabled(false);//resultados intermedios
			menu.menuProyecto.menuItemActivresul.setEnabled(false);//actividades y resultados
			menu.menuProyecto.menuItemRecursos.setEnabled(false);//medios de verificacion y recursos
			menu.menuProyecto.menuItemLineaBase.setEnabled(false);//lineas base
			menu.menuProyecto.menuItemIndicaFuenFac.setEnabled(false);//inficadores de resultados y fuente
			menu.menuProyecto.menuItemEntidadesParticipantes.setEnabled(false);//Participantes
			menu.menuProyecto.menuItemAnalsisMercado.setEnabled(false);//Analisis del mercado
			menu.menuProyecto.menuItemCobertura.setEnabled(false);//Cobertura y Sostenibilidad
			menu.menuProyecto.menuItemObjetivosEspecificos.setEnabled(false);//Objetivos especificos
			menu.menuProyecto.menuItemFuenteMadr.setEnabled(false);//Fuente de Verificacion
			menu.menuProyecto.menuItemResultadosEsperadosN.setEnabled(false);//Resultados y Fuente de Verificacion MADR
			menu.menuProyecto.menuItemRoleBene.setEnabled(false);//Role de los Beneficiarios
			
			menu.menuEntidad.menuItemSituacionFinanciera.setEnabled(false);
			menu.menuEntidad.menuItemgrupo.setEnabled(false);
			menu.menuEntidad.menuItemProductosServicios.setEnabled(false);
			menu.menuEntidad.menuItemNivelocup.setEnabled(false);
			menu.menuEntidad.menuItemrecursos.setEnabled(false);
			
		}
		else
		{
			// Unlike the constructor, this branch also enables menuItemProyecto and
			// menuItemrecursos.
			menu.menuProyecto.setEnabled(true);
			RegistroProyectoDB pry = getProyectoActual();
			if (pry != null && pry.convocatoria != null)
			{
				menu.menuPersonal.setEnabled(true);
				menu.menuSubproyecto.setVisible(true);			
				menu.menuSubproyecto.setEnabled(true);
				menu.menuOtros.setEnabled(true);
				menu.menuPresupuesto.setEnabled(true);
				menu.menuReportes.setEnabled(true);
				menu.menuEntidad.setEnabled(true);
				menu.menuPrograma.setEnabled(true);
				
				menu.menuSubproyecto.menuItemSubProyectos.setEnabled(true);
				// Example: selecting the appended "VER INFORMACION DEL PROYECTO" entry gives id
				// "-1", so the compareTo test is 0 and the subproject items end up disabled.
				if (subProyecto.getSelectedIndex() != -1 && subProyecto.getActualID().compareTo("-1") != 0)
				{
					menu.menuSubproyecto.menuItemDescripcionesSub.setEnabled(true);
					menu.menuSubproyecto.menuItemRole.setEnabled(true);
					menu.menuSubproyecto.menuItemRoleCapa.setEnabled(true);
					menu.menuSubproyecto.menuItemCoberturaSub.setEnabled(true);
					if (pry.semanaMeses != null && pry.semanaMeses.compareTo("") != 0)
						menu.menuSubproyecto.menuItemCronograma.setEnabled(true);
					else
						menu.menuSubproyecto.menuItemCronograma.setEnabled(false);
				}
				else 
				{
					menu.menuSubproyecto.menuItemDescripcionesSub.setEnabled(false);
					menu.menuSubproyecto.menuItemRole.setEnabled(false);
					menu.menuSubproyecto.menuItemCronograma.setEnabled(false);
					menu.menuSubproyecto.menuItemRoleCapa.setEnabled(false);
					menu.menuSubproyecto.menuItemCoberturaSub.setEnabled(false);
				}
				menu.menuProyecto.menuItemProyecto.setEnabled(true);
				menu.menuProyecto.menuItemAreasTematicas.setEnabled(true); 
				menu.menuProyecto.menuItemRole.setEnabled(true);
				menu.menuProyecto.menuPalabrasClave.setEnabled(true);
			menu.menuProyecto.menuItemImpactosProyecto.setEnabled(true);//impactos
			menu.menuProyecto.menuItemResultadosEsperados.setEnabled(true);//resultados esperados
			menu.menuProyecto.menuItemResultadosIntermedios.setEnabled(true);//resultados intermedios
			menu.menuProyecto.menuItemActivresul.setEnabled(true);//ACTIVIDADES Y RESULTADOS
			menu.menuProyecto.menuItemRecursos.setEnabled(true);//medios y recursos
			menu.menuProyecto.menuItemLineaBase.setEnabled(true);//lineas base
			menu.menuProyecto.menuItemIndicaFuenFac.setEnabled(true);//inficadores de resultados y fuente
				menu.menuProyecto.menuItemDescripciones.setEnabled(true);
								menu.menuProyecto.menuItemProducto.setEnabled(true);

			menu.menuProyecto.menuItemEntidadesParticipantes.setEnabled(true);//Entidades participantes
			menu.menuProyecto.menuItemAnalsisMercado.setEnabled(true);//Analsis del mercado
			menu.menuProyecto.menuItemCobertura.setEnabled(true);//Cobertura y Sostenibilidad
			menu.menuProyecto.menuItemObjetivosEspecificos.setEnabled(true);//Objetivos especificos
			menu.menuProyecto.menuItemFuenteMadr.setEnabled(true);//Indicadores de resultados y fuentes de verificacion
			menu.menuProyecto.menuItemResultadosEsperadosN.setEnabled(true);//Resultados Esperados
			menu.menuProyecto.menuItemRoleBene.setEnabled(true);//Role de los beneficiarios
    	 
				// The project schedule items follow the same semanaMeses rule as in the
				// constructor.
				if (pry.semanaMeses != null && pry.semanaMeses.compareTo("") != 0)
				{
					menu.menuProyecto.menuItemCronograma.setEnabled(true);
					menu.menuProyecto.menuItemCronogramaDos.setEnabled(true);
					menu.menuProyecto.menuItemCronogramaProducto.setEnabled(true);
				}
				else 
				{
					menu.menuProyecto.menuItemCronograma.setEnabled(false);
					menu.menuProyecto.menuItemCronogramaDos.setEnabled(false);
					menu.menuProyecto.menuItemCronogramaProducto.setEnabled(false);
				}
					
				menu.menuPersonal.menuItemPersonalProyecto.setEnabled(true);
				menu.menuPersonal.menuItemPersonal.setEnabled(true);
				menu.menuPersonal.menuItemBeneficiarios.setEnabled(true);
				menu.menuPresupuesto.menuItemRubros.setEnabled(true);
				menu.menuPresupuesto.menuitemGlobal.setEnabled(true);
				menu.menuPresupuesto.menuitemGlobalEntidad.setEnabled(true);
				menu.menuOtros.resultadosesperados.setEnabled(true);
				menu.menuOtros.impactosproyecto.setEnabled(true);
				menu.menuOtros.cobertura.setEnabled(true);
				menu.menuReportes.menuItemReporte.setEnabled(true);
				menu.menuReportes.menuItemValidar.setEnabled(true);
				
				menu.menuEntidad.menuItemSituacionFinanciera.setEnabled(true);
				menu.menuEntidad.menuItemgrupo.setEnabled(true);
				menu.menuEntidad.menuItemProductosServicios.setEnabled(true);
				menu.menuEntidad.menuItemNivelocup.setEnabled(true);
				menu.menuEntidad.menuItemrecursos.setEnabled(true);
				// As in the constructor, ActivaMenus runs after the general enabling and the
				// buttons are refreshed after it.
				ActivaMenus.activaMenus(menu);
				activarBotonesInvisibles();
			}



		}
		//botones de la imagen de fondo
		if (e.getSource().equals( botonentidad ))
		{
					// doClick(1) presses the menu programmatically with a 1 ms hold, firing it as
					// a user click would.
					menu.menuEntidad.doClick(1);
		}
		
		//Si es MADR los botones abren programa y proyecto
		if(Formulario2004.getInstitucionId().intValue() == 20){
			
				//Aqui vamos a reaccionar si se presiona el boton programa ==> proyecto
				if (e.getSource().equals( botonproyecto ))
				{
							// For institution 20 the project area opens the program menu and the
							// subproject area opens the project menu.
							menu.menuPrograma.doClick(1);
				}
				
				//Aqui vamos a reaccionar si se presiona el boton proyecto ==> subproyecto
				if (e.getSource().equals( botonsubproyecto ))
				{
							menu.menuProyecto.doClick(1);
				}
			
		}else{
			
				//Aqui vamos a reaccionar si se presiona el boton proyecto
				if (e.getSource().equals( botonproyecto ))
				{
							// For other institutions each area opens the menu of the same name.
							menu.menuProyecto.doClick(1);
				}
				
				//Aqui vamos a reaccionar si se presiona el boton subproyecto
				if (e.getSource().equals( botonsubproyecto ))
				{
							menu.menuSubproyecto.doClick(1);
				}
			
			
		}

				//Aqui vamos a reaccionar si se presiona el boton personal
				if (e.getSource().equals( botonpersonal ))
				{
							// These routes are the same for every institution.
							menu.menuPersonal.doClick(1); 
				}		
				
				//Aqui vamos a reaccionar si se presiona el boton presupuesto 
				if (e.getSource().equals( botonpresupuesto ))
				{
							menu.menuPresupuesto.doClick(1); 
				}
				//Aqui vamos a reaccionar si se presiona el boton Aportes
				if (e.getSource().equals( botonaportes ))
				{
							menu.menuOtros.doClick(1); 
				}
				
				//Aqui vamos a reaccionar si se presiona el boton Reportes
				if (e.getSource().equals( botonreportes ))
				{
							menu.menuReportes.doClick(1); 
				}				
    } 

	/**
	* Metodo encargado de revisar si existe o no el proyecto
	* @param descProyecto descripcion del proyecto que se busca
	*/
    public static boolean existeProyecto(String descProyecto)
    {
        // Linear scan that compares descProyecto to each item's text exactly, case-sensitive; a
        // null descProyecto throws NullPointerException when the combo has at least one item.
        for( int i = 0; i < proyecto.getItemCount(); i++)
            if( descProyecto.compareTo(proyecto.getItemAt(i).toString()) == 0)
            {
                return true;
            }
        return false;
    }

	/**
	* Metodo que permite agregar un proyecto al combo de proyectos
	* @param valor descripcion del proyecto
	* @param nuevaKey identificador del proyecto
	*/
    public void addProyecto(String valor,String nuevaKey)
    {
        // Only adds the entry to the combo; proyectoId changes only through the listeners or
        // setProyectoId.
        proyecto.addElemento(valor,nuevaKey);
    }

	/**
	* Metodo que permite ubicar un proyecto en el combo de proyectos
	* @param id identificador del proyecto que se busca
	*/
    public void ubicarProyecto(String id)
    {
        // Selects the combo entry whose id matches.
        proyecto.setIndice(id);
    }

	/**
	* Metodo que permite retornar el combo de proyectos
	* @return Retorna un combo de proyectos
	*/
    public SbComboBox getProyecto()
    {
        return proyecto;
    }
    
    /**
     * Collects the MENU column of every FD_MENUS row for the given convocatoria. If an
     * SQLException occurs, the rows read so far are returned, or an empty list.
     */
    public static ArrayList cargarMenues(String convocatoria)
    {
		ArrayList res = new ArrayList();
		try
		{
			// The convocatoria is wrapped in single quotes before it is passed as the lookup
			// value.
			Object[] valores ={"'" + convocatoria + "'"};
			Object[] campos = { "CONVOCATORIA_ID" };
			ResultSet resultado = ConexionHsqldb.conexion.getResultadoConsulta("FD_MENUS", valores, campos);
			while(resultado.next())
			{
				res.add(resultado.getString("MENU"));
			}
			resultado.close();
			resultado = null;

		}
		catch (SQLException e)
		{
		}
		return res;
	}
	
	
	
	/**
	 * Looks up PRY_PROYECTOS by ID equal to proyectoId through the second connection and maps the
	 * first row into a new RegistroProyectoDB with leer. It returns null when no row matches or an
	 * SQLException occurs.
	 */
	public static RegistroProyectoDB getProyectoActual()
	{
		Object[] valores = {getProyectoId() };
		Object[] campos = { "ID" };
		ResultSet resultado = null;
		try
		{
			resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_PROYECTOS", valores, campos);
		
			if ( resultado.next()) 
			{
				RegistroProyectoDB tmp = new RegistroProyectoDB();
				return (RegistroProyectoDB) ConexionHsqldbFD.conexion_2.leer(tmp,resultado);	
			}
			
			resultado.close();
			resultado = null;
		} catch (SQLException e) { }
		return null;			
	}
	/**
	 * Handles item events from the project combo: it stores the new id and description, refreshes
	 * the program title for institution 20, reloads the initial configuration and refills the
	 * subprojects.
	 */
	public void itemStateChanged(ItemEvent e) 
	{
				
		if(e.getSource().equals( proyecto))
	    {
	    		setProyectoId(Integer.valueOf(proyecto.getActualID()));
	    		setProyectoDescripcion(proyecto.getValor());
			if (Formulario2004.getInstitucionId().intValue() == 20)
			{		
				programa.setValor(getTituloProgramaActual(getProgramaActualID()));
			}
			// Called after the id is stored, so the reload sees the newly chosen project.
			ConfiguracionInicial.cargarConfiguracionInicial();
		}
	    	//recarga los subproyectos del proyecto seleccionado
	    	if ( getProyectoId()!= null)
			 {
				Object[] valores2 = { getProyectoId() };
				String[] campos2 = { "proyectoId" };
				subProyecto.cargarComboArchivo("PRY_SUBPROYECTOS", campos2, valores2);
				// With no subprojects, both the combo and its label are hidden; otherwise the
				// sentinel "-1" entry is appended and both are shown again, undoing any earlier
				// hiding.
				if (subProyecto.getItemCount() == 0)
				{
						subProyecto.setVisible(false);
						labelSubProyecto.setVisible(false);
				}
				 else 
				{
					subProyecto.addElemento("VER INFORMACION DEL PROYECTO", new Integer(-1).toString());
					 subProyecto.setVisible(true);
					labelSubProyecto.setVisible(true);
				} 
			 }
	    	
	}
	/**
	 * Returns the current project's program id, or -1 when there is no record or its program id is
	 * null.
	 */
	public static Integer getProgramaActualID()
	{
		RegistroProyectoDB Aux = getProyectoActual();
		if (Aux != null && Aux.getPrograma_madr_id() != null)
		{	
			return Aux.getPrograma_madr_id();
		}
		return new Integer (-1);
	}
	
	/**
	 * Fetches the Titulo column of PRY_PROGRAMAS for the row whose ID is ProgramaId. The id goes
	 * in Campos and the column name "ID" in Valores, and they are passed in that order.
	 */
	public static String getTituloProgramaActual(Integer ProgramaId)
	{
		Object[] Campos =
		{
			ProgramaId  };
		Object[] Valores =
		{
			"ID"  };
		String titulo = "";
		titulo = MetodosStaticos.retornaDescriocionFD(
				Campos,
				Valores,
				"Titulo",
				"PRY_PROGRAMAS");
		

		return titulo;
	}
	
	/**
	 * Refreshes the program field from the current project; it needs the constructor to have run,
	 * because programa is null until then.
	 */
	public static void actualizar()
	{
		programa.setValor(getTituloProgramaActual(getProgramaActualID()));
	}
	
}
