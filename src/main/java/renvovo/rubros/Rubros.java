/*
 * Builds and runs a Swing form for the budget items of the current project. The constructor
 * assembles three parts: an entity header, a block of seventeen visual-record panels keyed by
 * code, and a button panel loaded from the database. Pressing a button or changing the entity
 * first saves valid pending input. It then pushes the selected detail and entity ids into the
 * visual records and queries the block with the project and subproject ids. On exit the form runs
 * the block's updates and deletes orphaned summary rows for menus that are not active. The fields
 * are filled only when every precondition in sbInit holds.
 */
package renvovo.rubros;

import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import renvovo.ActivaMenus;
import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;
import renvovo.PanelCabeceraSubProyectoEntidad;
import renvovo.proyecto.RegistroProyectoDB;
import renvovo.rubrosActividad.TituloRubrosActividades;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ralvoto.SbForma;
import ralvoto.SbPanelBotones;
import ralvoto.SbPanelRegistroVisualHV;

/**
 * Acts as its own listener for both the button panel (actionPerformed) and the header's entity
 * list (itemStateChanged).
 */
public class Rubros extends SbForma implements ItemListener {
	/**
	 * Block bound to PRY_RUBROS that holds every code panel; it stays null when sbInit shows an
	 * alert instead of building the form.
	 */
	private BloqueProyectoRubros rubros=null;
	/**
	 * Buttons loaded with the budget details; the pressed one decides which panel is current and
	 * which detail id is queried.
	 */
	private SbPanelBotones botones=null;
	/**
	 * Header whose entity list supplies the entity id; it is created before any check, so it
	 * exists even when the form is not shown.
	 */
	private PanelCabeceraSubProyectoEntidad cab=null;

	/**
	 * Any exception from sbInit is only printed, so the object can exist with its fields partly
	 * set.
	 */
	public Rubros(String nombre) {
		super(nombre);
		try {
			sbInit(nombre);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Three checks run in order: the header must list at least one entity, then the project needs
	 * both financing and program. A failure shows one alert and returns without building or
	 * showing the form.
	 */
	private void sbInit(String nombre) {
		cab=new PanelCabeceraSubProyectoEntidad();

		// The current project comes from shared static state, so this form depends on a project
		// already being selected.
		RegistroProyectoDB actual=Inicial.getProyectoActual();
		String financiacion=actual.financiacion;

		Integer programa=actual.programa;
		if(cab.getEntidades().getItemCount()>0){
			if(financiacion!=null&&programa!=null){
				// Created only after both checks pass; each code panel below is added to it.
				rubros=new BloqueProyectoRubros("PRY_RUBROS",new RegistroRubrosDB());
				//personal
				SbPanelRegistroVisualHV r10=new SbPanelRegistroVisualHV("10",new TituloRubrosPersonal());
				//equipos
				SbPanelRegistroVisualHV r20=new SbPanelRegistroVisualHV("20",new TituloRubrosEquipos());
				//materiales
				SbPanelRegistroVisualHV r30=new SbPanelRegistroVisualHV("30",new TituloRubrosInsumos());
				//cap
				SbPanelRegistroVisualHV r40=new SbPanelRegistroVisualHV("40",new TituloRubrosCapacitacion());
				//viajes

				SbPanelRegistroVisualHV r50=new SbPanelRegistroVisualHV("50",new TituloRubrosViaje());
				//transf
				SbPanelRegistroVisualHV r60=new SbPanelRegistroVisualHV("60",new TituloRubrosTransferencia());

				//act
				SbPanelRegistroVisualHV r70=new SbPanelRegistroVisualHV("70",new TituloRubrosActividades());
				//viajes tasa de cambio
				SbPanelRegistroVisualHV r80=new SbPanelRegistroVisualHV("80",new TituloViejesTasaCambio());
				//entidadRresponsable
				SbPanelRegistroVisualHV r90=new SbPanelRegistroVisualHV("90",new TituloRubrosEntidadResponsable());
				//descripcion
				SbPanelRegistroVisualHV r100=new SbPanelRegistroVisualHV("100",new TituloRubrosDescripcion());

				//horas
				SbPanelRegistroVisualHV r120=new SbPanelRegistroVisualHV("120",new TituloRubrosHoras());
				//entidadResponsableHoras
				SbPanelRegistroVisualHV r130=new SbPanelRegistroVisualHV("130",new TituloRubrosEntidadResponsableHoras());
				//dias
				SbPanelRegistroVisualHV r135=new SbPanelRegistroVisualHV("135",new TituloRubrosDias());

				//horas capacidad
				SbPanelRegistroVisualHV r140=new SbPanelRegistroVisualHV("140",new TituloRubrosHorasCapacidad());
				//horas cantidad
				SbPanelRegistroVisualHV r145=new SbPanelRegistroVisualHV("145",new TituloRubrosHorasCantidad());

				//personal horas
				SbPanelRegistroVisualHV r170=new SbPanelRegistroVisualHV("170",new TituloRubrosPersonalHoras());

				//infraestructura
				SbPanelRegistroVisualHV r180=new SbPanelRegistroVisualHV("180",new TituloRubrosInfraestructura());


				//agrego los registros visuales
				r10.addRegistroVisual(new RegistroVisualRubroPersonalH());
				// Every code panel gets the same setup: five horizontal records of its own type,
				// then one vertical record.
				r10.addRegistroVisual(new RegistroVisualRubroPersonalH());
				r10.addRegistroVisual(new RegistroVisualRubroPersonalH());
				r10.addRegistroVisual(new RegistroVisualRubroPersonalH());
				r10.addRegistroVisual(new RegistroVisualRubroPersonalH());
				// The vertical record is set separately from the horizontal list; actionPerformed
				// iterates both lists.
				r10.setRegistroVertical(new RegistroVisualRubroPersonalV());

				r20.addRegistroVisual(new RegistroVisualRubroEquiposH());
				r20.addRegistroVisual(new RegistroVisualRubroEquiposH());
				r20.addRegistroVisual(new RegistroVisualRubroEquiposH());
				r20.addRegistroVisual(new RegistroVisualRubroEquiposH());
				r20.addRegistroVisual(new RegistroVisualRubroEquiposH());
				r20.setRegistroVertical(new RegistroVisualRubroEquiposV());

				r30.addRegistroVisual(new RegistroVisualRubroMaterialesH());
				r30.addRegistroVisual(new RegistroVisualRubroMaterialesH());
				r30.addRegistroVisual(new RegistroVisualRubroMaterialesH());
				r30.addRegistroVisual(new RegistroVisualRubroMaterialesH());
				r30.addRegistroVisual(new RegistroVisualRubroMaterialesH());
				r30.setRegistroVertical(new RegistroVisualRubroMaterialesV());

				r40.addRegistroVisual(new RegistroVisualRubroCapacitacionH());
				r40.addRegistroVisual(new RegistroVisualRubroCapacitacionH());
				r40.addRegistroVisual(new RegistroVisualRubroCapacitacionH());
				r40.addRegistroVisual(new RegistroVisualRubroCapacitacionH());
				r40.addRegistroVisual(new RegistroVisualRubroCapacitacionH());
				r40.setRegistroVertical(new RegistroVisualRubroCapacitacionV());

				r50.addRegistroVisual(new RegistroVisualRubroViajesH());
				r50.addRegistroVisual(new RegistroVisualRubroViajesH());
				r50.addRegistroVisual(new RegistroVisualRubroViajesH());
				r50.addRegistroVisual(new RegistroVisualRubroViajesH());
				r50.addRegistroVisual(new RegistroVisualRubroViajesH());
				r50.setRegistroVertical(new RegistroVisualRubroViajesV());

				r60.addRegistroVisual(new RegistroVisualRubroTransfH());
				r60.addRegistroVisual(new RegistroVisualRubroTransfH());
				r60.addRegistroVisual(new RegistroVisualRubroTransfH());
				r60.addRegistroVisual(new RegistroVisualRubroTransfH());
				r60.addRegistroVisual(new RegistroVisualRubroTransfH());
				r60.setRegistroVertical(new RegistroVisualRubroTransfV());

				r70.addRegistroVisual(new RegistroVisualRubroActividadesH());
				r70.addRegistroVisual(new RegistroVisualRubroActividadesH());
				r70.addRegistroVisual(new RegistroVisualRubroActividadesH());
				r70.addRegistroVisual(new RegistroVisualRubroActividadesH());
				r70.addRegistroVisual(new RegistroVisualRubroActividadesH());
				r70.setRegistroVertical(new RegistroVisualRubroActividadesV());

				r80.addRegistroVisual(new RegistroVisualRubroViajesTasaCambioH());
				r80.addRegistroVisual(new RegistroVisualRubroViajesTasaCambioH());
				r80.addRegistroVisual(new RegistroVisualRubroViajesTasaCambioH());
				r80.addRegistroVisual(new RegistroVisualRubroViajesTasaCambioH());
				r80.addRegistroVisual(new RegistroVisualRubroViajesTasaCambioH());
				r80.setRegistroVertical(new RegistroVisualRubroViajesTasaCambioV());

				r90.addRegistroVisual(new RegistroVisualRubroEntidadResponsableH());
				r90.addRegistroVisual(new RegistroVisualRubroEntidadResponsableH());
				r90.addRegistroVisual(new RegistroVisualRubroEntidadResponsableH());
				r90.addRegistroVisual(new RegistroVisualRubroEntidadResponsableH());
				r90.addRegistroVisual(new RegistroVisualRubroEntidadResponsableH());
				r90.setRegistroVertical(new RegistroVisualRubroEntidadResponsableV());

				r100.addRegistroVisual(new RegistroVisualRubroDescripcionH());
				r100.addRegistroVisual(new RegistroVisualRubroDescripcionH());
				r100.addRegistroVisual(new RegistroVisualRubroDescripcionH());
				r100.addRegistroVisual(new RegistroVisualRubroDescripcionH());
				r100.addRegistroVisual(new RegistroVisualRubroDescripcionH());
				r100.setRegistroVertical(new RegistroVisualRubroDescripcionV());

				r120.addRegistroVisual(new RegistroVisualRubroHorasH());
				r120.addRegistroVisual(new RegistroVisualRubroHorasH());
				r120.addRegistroVisual(new RegistroVisualRubroHorasH());
				r120.addRegistroVisual(new RegistroVisualRubroHorasH());
				r120.addRegistroVisual(new RegistroVisualRubroHorasH());
				r120.setRegistroVertical(new RegistroVisualRubroHorasV());

				r130.addRegistroVisual(new RegistroVisualRubroEntidadResponsableHorasH());
				r130.addRegistroVisual(new RegistroVisualRubroEntidadResponsableHorasH());
				r130.addRegistroVisual(new RegistroVisualRubroEntidadResponsableHorasH());
				r130.addRegistroVisual(new RegistroVisualRubroEntidadResponsableHorasH());
				r130.addRegistroVisual(new RegistroVisualRubroEntidadResponsableHorasH());
				r130.setRegistroVertical(new RegistroVisualRubroEntidadResponsableHorasV());

				r135.addRegistroVisual(new RegistroVisualRubroDiasH());
				r135.addRegistroVisual(new RegistroVisualRubroDiasH());
				r135.addRegistroVisual(new RegistroVisualRubroDiasH());
				r135.addRegistroVisual(new RegistroVisualRubroDiasH());
				r135.addRegistroVisual(new RegistroVisualRubroDiasH());
				r135.setRegistroVertical(new RegistroVisualRubroDiasV());

				r140.addRegistroVisual(new RegistroVisualRubroHorasCapacidadH());
				r140.addRegistroVisual(new RegistroVisualRubroHorasCapacidadH());
				r140.addRegistroVisual(new RegistroVisualRubroHorasCapacidadH());
				r140.addRegistroVisual(new RegistroVisualRubroHorasCapacidadH());
				r140.addRegistroVisual(new RegistroVisualRubroHorasCapacidadH());
				r140.setRegistroVertical(new RegistroVisualRubroHorasCapacidadV());

				r145.addRegistroVisual(new RegistroVisualRubroHorasCantidadH());
				r145.addRegistroVisual(new RegistroVisualRubroHorasCantidadH());
				r145.addRegistroVisual(new RegistroVisualRubroHorasCantidadH());
				r145.addRegistroVisual(new RegistroVisualRubroHorasCantidadH());
				r145.addRegistroVisual(new RegistroVisualRubroHorasCantidadH());
				r145.setRegistroVertical(new RegistroVisualRubroHorasCantidadV());

				r170.addRegistroVisual(new RegistroVisualRubroPersonalHoraH());
				r170.addRegistroVisual(new RegistroVisualRubroPersonalHoraH());
				r170.addRegistroVisual(new RegistroVisualRubroPersonalHoraH());
				r170.addRegistroVisual(new RegistroVisualRubroPersonalHoraH());
				r170.addRegistroVisual(new RegistroVisualRubroPersonalHoraH());
				r170.setRegistroVertical(new RegistroVisualRubroPersonalHoraV());

				r180.addRegistroVisual(new RegistroVisualRubroInfraestructuraH());
				r180.addRegistroVisual(new RegistroVisualRubroInfraestructuraH());
				r180.addRegistroVisual(new RegistroVisualRubroInfraestructuraH());
				r180.addRegistroVisual(new RegistroVisualRubroInfraestructuraH());
				r180.addRegistroVisual(new RegistroVisualRubroInfraestructuraH());
				r180.setRegistroVertical(new RegistroVisualRubroInfraestructuraV());


				//agrego a bloque rubros
				rubros.addPanelRegistroVisual(r10,"10");
				// actionPerformed later looks panels up with the button panel's getActualAnexo,
				// both in setPanelActual and getPanel, so these keys must match the anexo values
				// the buttons carry.
				rubros.addPanelRegistroVisual(r20,"20");
				rubros.addPanelRegistroVisual(r30,"30");
				rubros.addPanelRegistroVisual(r40,"40");
				rubros.addPanelRegistroVisual(r50,"50");
				rubros.addPanelRegistroVisual(r60,"60");
				rubros.addPanelRegistroVisual(r70,"70");
				rubros.addPanelRegistroVisual(r80,"80");
				rubros.addPanelRegistroVisual(r90,"90");
				rubros.addPanelRegistroVisual(r100,"100");
				rubros.addPanelRegistroVisual(r120,"120");
				rubros.addPanelRegistroVisual(r130,"130");
				rubros.addPanelRegistroVisual(r135,"135");
				rubros.addPanelRegistroVisual(r140,"140");
				rubros.addPanelRegistroVisual(r145,"145");
				rubros.addPanelRegistroVisual(r170,"170");
				rubros.addPanelRegistroVisual(r180,"180");

				// getConvocatoria reads the database on each call, so this line and the button
				// loading below query the project row again.
				System.out.println(getConvocatoria());

				//panel botones
				botones=new SbPanelBotones("FD_RUBROS");

				// Only for institution id 2, the project row is checked for CAMPESINO_TRABAJADOR =
				// 'S'. A match loads buttons filtered by institution and convocatoria alone;
				// otherwise a CAMPESINO_TRABAJADOR 'N' filter is added. Other institutions never
				// use this column.
				if(Formulario2004.getInstitucionId().intValue()==2){
					// The quotes inside "'S'" are part of the value, so it reaches the query as an
					// SQL string literal.
					Object[]val1={Formulario2004.getInstitucionId(),getConvocatoria(),Inicial.getProyectoId(),"'S'"};
					String[]pos1={"INSTITUCIONID","CONVOCATORIA","ID","CAMPESINO_TRABAJADOR"};
					if(MetodosStaticos.existeRegistro("PRY_PROYECTOS",val1,pos1)){
						Object[]val={Formulario2004.getInstitucionId(),getConvocatoria()};
						Object[]pos={"INSTITUCION_ID","CONVOCATORIA_ID"};
						botones.cargarBotones(pos,val,7,"RUBRO");
					}else{
						Object[]val={Formulario2004.getInstitucionId(),getConvocatoria(),"'N'"};
						Object[]pos={"INSTITUCION_ID","CONVOCATORIA_ID","CAMPESINO_TRABAJADOR"};
						botones.cargarBotones(pos,val,7,"RUBRO");
					}

				}else{
					Object[]val={Formulario2004.getInstitucionId(),getConvocatoria()};
					Object[]pos={"INSTITUCION_ID","CONVOCATORIA_ID"};
					botones.cargarBotones(pos,val,7,"RUBRO");
				}
				// Listener and block are wired before setSelectedPrimero, so any event the first
				// selection raises finds rubros and botones ready.
				botones.addActionListener(this);
				rubros.addPanelBotones(botones);

				//escucho a la cabecera
				cab.getEntidades().addItemListener(this);

				//agrego a la forma
				addEncabezado(cab);
				addBloque(rubros);

				// Preselects the first button once the header and block are on the form.
				botones.setSelectedPrimero();
				//activar los eventos por defecto
				addDefaultActions();
				//ayuda en linea
				setArchivoAyuda(new StringBuffer(String.valueOf(Formulario2004.RUTAARCHIVOSHLP))
						.append("ayuda_en_linea_del_sena_bpa").append(System.getProperty("file.separator"))
						.append("presupuesto").append(System.getProperty("file.separator")).append("presupuesto.htm")
						.toString());
				setMensajeEstado("Rubros");
				setTitle("Rubros");
				//tamaño de la forma
				if(Inicial.subProyecto.getValor().compareTo("")==0){
					// An empty subproject value gives 945 by 590; any other value gives the
					// slightly larger 955 by 615.
					this.setSize(new Dimension(945,590));
				}
				else{
					this.setSize(new Dimension(955,615));
				}
				this.setResizable(true);
				// Reached only on the success path; the alert branches never show the form.
				this.mostrar();
			}else
				JOptionPane.showMessageDialog(null,"El proyecto debe tener asignado un programa y un tipo de financiación.","Alerta",JOptionPane.ERROR_MESSAGE);
		}
		else if(Formulario2004.getInstitucionId().intValue()==2){
			// Institution id 2 gets a different message for the same empty-entity condition.
			JOptionPane.showMessageDialog(null,"Primero debe ingresar y/o seleccionar una acción de aprendizaje","Alerta",JOptionPane.ERROR_MESSAGE);
		}
		else{
			JOptionPane.showMessageDialog(null,"Primero debe insertar un entidad en roles entidades","Alerta",JOptionPane.ERROR_MESSAGE);
		}
	}
	//cargar los rubros segun el boton pulsado
	public void actionPerformed(ActionEvent evento) {
		// Handles a button press: save, switch panel, set the header text, then push ids into the
		// records and run the query.
		String id=null;
		String descripcion="";
		Object[]valores=null;
		Object[]nombres=null;

		// Saves input from the previous button before the panel and ids change; if validation
		// fails, nothing is inserted and the switch still happens.
		if(this.getFuncionalidadForma().validar()){
			this.getFuncionalidadForma().insertar();
		}

		// The pressed button's anexo selects the current panel; it must be one of the keys
		// registered in sbInit.
		rubros.setPanelActual(((SbPanelBotones)evento.getSource()).getActualAnexo());
		RegistroVisualRubroH auxi=(RegistroVisualRubroH)rubros.getRegistroVisualActual();
		// For an action command "Personal", the header becomes <html>Personal<br> plus the red
		// note asking for values in pesos.
		descripcion=new StringBuffer("<html>").append(evento.getActionCommand().toString()).append("<br><font color=\"red\">(Por favor ingrese los valores en pesos)</html>").toString();
		auxi.setTextEncabezado(descripcion);

		if(evento.getSource() instanceof SbPanelBotones){
			SbPanelBotones origen=(SbPanelBotones)evento.getSource();
			// The button's id is the budget detail id; when it is null, only the panel switch and
			// header text above take effect.
			id=origen.getActualId();
			if(id!=null){
				// new Integer(id) parses the string, so a non-numeric button id throws
				// NumberFormatException here.
				Iterator k=rubros.iteratorRegistrosVisuales();
				while(k.hasNext()){
					((RegistroVisualRubroH)k.next()).setDetallePresupuesto(new Integer(id));
				}

				SbPanelRegistroVisualHV aux=(SbPanelRegistroVisualHV)rubros.getPanel(((SbPanelBotones)evento.getSource()).getActualAnexo());
				// The same panel is fetched again by anexo and clicked before its own record lists
				// are updated.
				aux.doClick();

				// The horizontal and vertical lists of the current panel also receive the detail
				// id; vertical records are cast to the same horizontal type.
				Iterator n=aux.iteratorRegistroVisualesH();
				while(n.hasNext()){
					((RegistroVisualRubroH)n.next()).setDetallePresupuesto(new Integer(id));
				}

				Iterator m=aux.iteratorRegistroVisualesV();
				while(m.hasNext()){
					((RegistroVisualRubroH)m.next()).setDetallePresupuesto(new Integer(id));
				}
				
				
				//entidad
				Integer t=new Integer(cab.getEntidades().getActualID());

				if(t!=null){

					// The entity is set on every block record and then on the current panel's
					// horizontal and vertical records, in the same pattern as the detail id.
					Iterator l=rubros.iteratorRegistrosVisuales();
					while(l.hasNext()){
						((RegistroVisualRubroH)l.next()).setEntidad(t);
					}

					aux=(SbPanelRegistroVisualHV)rubros.getPanel(((SbPanelBotones)evento.getSource()).getActualAnexo());
					Iterator y=aux.iteratorRegistroVisualesH();
					while(y.hasNext()){
						((RegistroVisualRubroH)y.next()).setEntidad(t);
					}
					
					Iterator x=aux.iteratorRegistroVisualesV();
					while(x.hasNext()){
						((RegistroVisualRubroH)x.next()).setEntidad(t);
					}
		
					//consultar los rubros
					valores=new Object[]{Inicial.getProyectoId(),id,t,Inicial.subProyecto.getActualID()};
					nombres=new Object[]{"proyectoId","detallePresupuestoId","entidadId","subProyectoId"};
					rubros.consultar(nombres,valores);
				}
			}
		}
	}
	/**
	 * Reads the convocatoria column of the current project row; null or empty returns -1, and a
	 * non-numeric value throws NumberFormatException.
	 */
	private Integer getConvocatoria(){
		String tmp=ConexionHsqldbFD.conexion_2.getCampoDato("PRY_PROYECTOS",Inicial.getProyectoId(),"convocatoria");
		if(tmp!=null&&tmp.length()!=0)
			return new Integer(tmp);
		return new Integer(-1);
	}
	/**
	 * Reacts to item changes. The debug print runs only for the entity list, but the rest runs for
	 * any source.
	 */
	public void itemStateChanged(ItemEvent e){
		
		if(e.getSource()==cab.getEntidades()){
			System.out.println("Entró ..... **********");
		}
		
		int cant=0;
		Object[]valores=null;
		Object[]nombres=null;
		Integer t=null;

		// A valid pending input is saved, then the first button is reselected.
		if(this.getFuncionalidadForma().validar()){
			this.getFuncionalidadForma().insertar();			
			this.botones.setSelectedPrimero();			
		}

		//entidad
		t=new Integer(cab.getEntidades().getActualID());

		// The new entity id reaches only the block-level records, not the current panel's
		// horizontal and vertical lists as in actionPerformed.
		Iterator k=rubros.iteratorRegistrosVisuales();
		while(k.hasNext()){
			((RegistroVisualRubroH)k.next()).setEntidad(t);
		}

		//entidad
		if(botones.getActualId()!=null&&t!=null){
			//consultar los rubros
			valores=new Object[]{Inicial.getProyectoId(),botones.getActualId(),t,Inicial.subProyecto.getActualID()};
			// The query runs only while a button id is selected, with the same four fields as
			// actionPerformed; the first button is then reselected.
			nombres=new Object[]{"proyectoid","detallePresupuestoId","entidadId","subProyectoId"};
			rubros.consultar(nombres,valores);                   
			botones.setSelectedPrimero();
		}

	}
	//sobrecargar los ejecuciones finales                    

	public void salir(){

		// The parent's exit runs first, then the block's updates and the summary cleanup below.
		super.salir();
		ArrayList menus=new ArrayList();
		// Active menu codes come from the current project's convocatoria and are passed to the
		// block's updates.
		menus=ActivaMenus.cargarMenues(Inicial.getProyectoActual().convocatoria.toString());

		this.rubros.ejecutarActualizaciones(menus);
		//borrar los resumenes de los menus que no estan activos
		if(menus.indexOf("760")==-1){
			borrarResumen("PRY_RUBROS_GLOBAL_ANOS","PRY_TOTAL_RESUMEN_RUBROS");
		}
		if(menus.indexOf("770")==-1){
			borrarResumen("PRY_RUBROS_GLOBAL_MESES","PRY_TOTAL_RESUMEN_RUBROS");
		}
		if(menus.indexOf("775")==-1){
			borrarResumen("PRY_FLUJO_CAJA","PRY_TOTAL_RESUMEN_RUBROS");
		}
		if(menus.indexOf("780")==-1){
			borrarResumen("PRY_RUBROS_GLOBAL_ROL_MESES","PRY_GRAN_TOTAL_RESUMEN_ROL_ENTIDAD_SUBPROYECTO","PRY_GRAN_TOTAL_FINANCIADO_VIEW");
		}
		// The list is cleared once its codes have been checked.
		menus.clear();
		menus=null;
	}
	/**
	 * Deletes summary rows of the current project and subproject whose ID is absent from the total
	 * table. Example: summary IDs 1, 2, 3 and total IDs 1, 3 delete row 2 when its PROYECTOID and
	 * SUBPROYECTOID match. Errors are printed and not rethrown, so salir continues.
	 */
	public void borrarResumen(String tablaResumen, String tablaTotal){
		String sentenciaBorrado=null;
		sentenciaBorrado=new StringBuffer("DELETE FROM  ").append(tablaResumen).append(" ")
		.append("WHERE ID IN ( SELECT P1.ID")
		.append("              FROM ").append(tablaResumen).append(" P1")
		.append("              WHERE P1.ID NOT IN(")
		.append("                                 SELECT P2.ID")
		.append("\t\t\t\t\t\t\t\t\tFROM ").append(tablaTotal).append(" P2")
		.append("                                 )")
		.append("            )")
		.append("AND PROYECTOID     = ").append(Inicial.getProyectoId()).append(" ")
		.append("AND SUBPROYECTOID  = ").append(Inicial.subProyecto.getActualID()).toString();

		// The full statement is printed before it runs.
		System.out.println(new StringBuffer("Sentencia :").append(sentenciaBorrado).toString());
		try{
			// Runs on the shared conexion_2 statement.
			ConexionHsqldbFD.conexion_2.getSentencia().executeQuery(sentenciaBorrado);

		}catch(ConexionHsqldbException e) {
			e.printStackTrace();
		}
		catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Keeps the summary rows whose ID is in either of two total tables. The union uses SELECT *,
	 * so SQL requires both tables to have union-compatible columns.
	 */
	public void borrarResumen(String tablaResumen, String tablaTotal, String tablaTotal2){
		String sentenciaBorrado=null;
		sentenciaBorrado=new StringBuffer("DELETE FROM  ").append(tablaResumen).append(" ")
		.append("WHERE ID IN ( SELECT P1.ID")
		.append("              FROM ").append(tablaResumen).append(" P1")
		.append("              WHERE P1.ID NOT IN(")
		.append("                                 SELECT ID")
		.append("\t\t\t\t\t\t\t\t\tFROM (SELECT * FROM ").append(tablaTotal).append(" UNION SELECT * FROM ").append(tablaTotal2).append(")")
		.append("                                 )")
		.append("            )")
		.append("AND PROYECTOID     = ").append(Inicial.getProyectoId()).append(" ")
		.append("AND SUBPROYECTOID  = ").append(Inicial.subProyecto.getActualID()).toString();

		System.out.println(new StringBuffer("Sentencia :").append(sentenciaBorrado).toString());
		try{
			// Same execution and error handling as the two-table version.
			ConexionHsqldbFD.conexion_2.getSentencia().executeQuery(sentenciaBorrado);

		}catch(ConexionHsqldbException e) {
			e.printStackTrace();
		}
		catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same deletion as the three-table borrarResumen, but the union selects only ID, so the two
	 * total tables need only share an ID column.
	 */
	public void borrarResumen2(String tablaResumen, String tablaTotal, String tablaTotal2){
		String sentenciaBorrado=null;
		sentenciaBorrado=new StringBuffer("DELETE FROM  ").append(tablaResumen).append(" ")
		.append("WHERE ID IN ( SELECT P1.ID ")
		.append("              FROM ").append(tablaResumen).append(" P1")
		.append("              WHERE P1.ID  NOT IN(")
		.append("                                 SELECT ID")
		.append("\t\t\t\t\t\t\t\t\tFROM (SELECT ID   FROM ").append(tablaTotal).append(" UNION SELECT  ID  FROM ").append(tablaTotal2).append(")")
		.append("                                 )")
		.append("            )")
		.append("AND PROYECTOID     = ").append(Inicial.getProyectoId()).append(" ")
		.append("AND SUBPROYECTOID  = ").append(Inicial.subProyecto.getActualID()).toString();

		System.out.println(new StringBuffer("Sentencia :").append(sentenciaBorrado).toString());
		try{
			// Errors are printed and swallowed, like the other variants.
			ConexionHsqldbFD.conexion_2.getSentencia().executeQuery(sentenciaBorrado);

		}catch(ConexionHsqldbException e) {
			e.printStackTrace();
		}
		catch (SQLException e) {
			e.printStackTrace();
		}

	}
}
