/*
 * Builds and drives the market-analysis window for the current project. It holds three tabular
 * blocks: the description, the links and the categories. Each block is bound to a project table
 * and placed as a tab. The constructor builds everything only when a project id exists. It then
 * loads each block by proyectoId, fills an empty description title from the institution's
 * configured text, and inserts a link row for each catalogue value not yet linked. Tab changes go
 * through stateChanged, which reloads the chosen block and rebuilds the toolbar. It refuses the
 * links tab until a description exists and the categories tab until an accepted link exists.
 */
package renvovo.analisismercado;

import conexion.ConexionHsqldb;
import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;
import renvovo.PanelCabeceraProyectoSubProyecto;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ralvoto.SbBloqueTabular;
import ralvoto.SbForma;
import ralvoto.SbPanelContenidoFichas;

/*
 * Ventana del modulo de Analisis del Mercado
 * 
 */
public class AnalsisMercado extends SbForma implements ItemListener, ChangeListener{

	/**
	 * The three blocks are created in sbInit only when a project is selected; otherwise they stay
	 * null.
	 */
	private SbBloqueTabular descripcion = null; 
	private SbBloqueTabular enlaces = null;
	private SbBloqueTabular categoria = null;
	
	private PanelCabeceraProyectoSubProyecto cab = null;

	
	/**
	 * Tab container holding the three blocks; its selection index is what stateChanged switches
	 * on.
	 */
	private SbPanelContenidoFichas fichas = new SbPanelContenidoFichas();
	
	/**
	 * Constructor que llama al inicializador de la clase
	 * @param nombre nombre de la ventana
	 */
	public AnalsisMercado(String nombre){
		super(nombre);
		// sbInit builds the whole window; any exception it throws is printed and swallowed, so the
		// constructor itself never throws from it.
		try {
			sbInit(nombre);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Inicializador de la clase 
	 * @param nombre
	 */
	private void sbInit(String nombre){
		// The header is created in every case but only added to the form inside the project
		// branch.
		cab = new PanelCabeceraProyectoSubProyecto();
		
		if (Inicial.getProyectoId() != null){
			// This form listens to tab selection so that stateChanged can refocus and reload the
			// selected block.
			fichas.getFichas().addChangeListener(this);
			setPanelContenido(fichas);
			/* Descripcion */
			descripcion = new SbBloqueTabular("PRY_DESCRIPCION_ANALISIS", new RegistroDescripcionDB());
			RegistroVisualDescripcion registro = new RegistroVisualDescripcion();
			// The description row gets this form as its parent, the only visual row here given
			// one.
			registro.setPadre(this);
			descripcion.addRegistroVisual(registro);
		
			/* Enlaces  */
			enlaces = new SbBloqueTabular("PRY_ENLACES", new RegistroEnlacesDB(), new TituloEnlaces());
			// Five identical visual rows are attached to the links block, and five more to the
			// categories block below.
			enlaces.addRegistroVisual(new RegistroVisualEnlaces());
			enlaces.addRegistroVisual(new RegistroVisualEnlaces());
			enlaces.addRegistroVisual(new RegistroVisualEnlaces());
			enlaces.addRegistroVisual(new RegistroVisualEnlaces());
			enlaces.addRegistroVisual(new RegistroVisualEnlaces());

			/* Categoria */
			categoria = new BloqueAnalsisMercado("PRY_CATEGORIA_CLASIFICACION", new RegistroCategoriaDB(),new TituloCategoria());
			categoria.addRegistroVisual(new RegistroVisualCategoria());
			categoria.addRegistroVisual(new RegistroVisualCategoria());
			categoria.addRegistroVisual(new RegistroVisualCategoria());
			categoria.addRegistroVisual(new RegistroVisualCategoria());
			categoria.addRegistroVisual(new RegistroVisualCategoria());
			
			// Every visual row of each block is stamped with the project id, converted to Integer
			// through its string form, so a non-numeric id would throw NumberFormatException.
			Iterator it = descripcion.iteratorRegistrosVisuales();
			while (it.hasNext()) {
				((RegistroVisualDescripcion) (it.next())).setMercado(Integer.valueOf(Inicial.getProyectoId().toString()));
			}
			
			Iterator it1 = enlaces.iteratorRegistrosVisuales();
			while (it1.hasNext()) {
				((RegistroVisualEnlaces) (it1.next())).setEnlace(Integer.valueOf(Inicial.getProyectoId().toString()));
			}
			Iterator it2 = categoria.iteratorRegistrosVisuales();
			while (it2.hasNext()) {
				((RegistroVisualCategoria) (it2.next())).setCategoria(Integer.valueOf(Inicial.getProyectoId().toString()));
			}
			
			// Blocks are added in the order that matches stateChanged's indices: 0 for
			// descripcion, 1 for enlaces and 2 for categoria.
			addEncabezado(cab);
			addBloque("Descripción",descripcion);
			addBloque("Enlaces",enlaces);
			addBloque("Categoría o Clasificación",categoria);
			
			// The help page path is built with the platform file separator, so it works on any
			// operating system.
			setArchivoAyuda(Formulario2004.RUTAARCHIVOSHLP + "ayuda_en_linea_del_sena_bpa" + System.getProperty("file.separator") + "proyectos" + System.getProperty("file.separator") + "an_lisis_mercado.htm");
			setMensajeEstado("Análsis del Mercado");
			setTitle("Análisis del Mercado");
			
			setSize(new Dimension(680,420));
			setResizable(false);
			
			// The window is shown before any data is queried, so the loads below fill an already
			// visible form.
			mostrar();
			
			// Every block is filtered by the single pair proyectoId = current project id, with
			// names and values matched by position.
			Object valores[] = {Inicial.getProyectoId().toString()};
			Object nombres[] = {"proyectoId"};
			
			descripcion.consultar(nombres, valores);
			
			// After loading, an empty description title is filled with the institution's
			// FD_DESCRIPCIONES text for subproject 'A'. If that lookup returns an empty string,
			// 'No definida' is used instead. The lookup is repeated to fetch the value once it is
			// known to be non-empty.
			Iterator it3 = descripcion.iteratorRegistrosVisuales();			
			while(it3.hasNext()){
				RegistroVisualDescripcion aux = null;
				aux = (RegistroVisualDescripcion) it3.next();
				if(aux.getTitulo().getValor().compareTo("") == 0){
					Object vals[] = {Formulario2004.getInstitucionId(), "'A'" };
					Object noms[] = {"INSTITUCION_ID", "SUBPROYECTO"};
					String descripcionAnalisis = "No definida";
					if (MetodosStaticos.nombreRegistroBD(vals, noms, "DESCRIPCION", "FD_DESCRIPCIONES").compareTo("") != 0)
						descripcionAnalisis = MetodosStaticos.nombreRegistroBD(vals, noms, "DESCRIPCION", "FD_DESCRIPCIONES");
					aux.getTitulo().setValor(descripcionAnalisis);
					// The caret is set to 0 so the start of a long text is what shows.
					aux.getTitulo().setCaretPosition(0);
				}
			}
			enlaces.consultar(nombres, valores);
			categoria.consultar(nombres, valores);
			// Selects the institution's link catalogue, the FD_VALORES rows whose TIPO_DEFINICION
			// is 'MERCENLACE', with VALOR_DEFINICION passed as the last argument.
			Object nombresAu[] = {"INSTITUCION_ID", "TIPO_DEFINICION"};
			Object valoresAu[] = {Formulario2004.getInstitucionId(), "'MERCENLACE'"};
			this.cargarValores(new RegistroEnlacesDB(),nombresAu, valoresAu, "VALOR_DEFINICION");
			// enlaces is queried again because cargarValores may have just inserted rows that the
			// load on the line above could not include.
			enlaces.consultar(nombres, valores);
		}

		else{
			JOptionPane.showMessageDialog(null, "Primero debe Insertar un Proyecto", "Alerta", JOptionPane.ERROR_MESSAGE);			
		}
		
	}

	/**
	 * Captura del cambio de estado de un item
	 * @param e evento disparado
	 */
	public void itemStateChanged(ItemEvent e){
		// When the form validates, its pending changes are inserted before the blocks are
		// re-stamped with the project id and reloaded.
		if(getFuncionalidadForma().validar())
			getFuncionalidadForma().insertar();
		
		Iterator it = descripcion.iteratorRegistrosVisuales();			
		while(it.hasNext()){
				((RegistroVisualDescripcion) (it.next())).setMercado(Integer.valueOf(Inicial.getProyectoId().toString()));
		}
		
		Iterator it1 = enlaces.iteratorRegistrosVisuales();	
		while (it1.hasNext()) {
			((RegistroVisualEnlaces) (it1.next())).setEnlace(Integer.valueOf(Inicial.getProyectoId().toString()));
		}

		Iterator it2 = categoria.iteratorRegistrosVisuales();	
		while(it2.hasNext()){
			((RegistroVisualCategoria)(it2.next())).setCategoria(Integer.valueOf(Inicial.getProyectoId().toString()));
		}
		
		Object valores[] = {Inicial.getProyectoId().toString()};
		Object nombres[] = {"proyectoId"};
		
		descripcion.consultar(nombres, valores);
		enlaces.consultar(nombres, valores);
		categoria.consultar(nombres, valores);
	}
	
	public void actionPerformed(ActionEvent evento){
	}
	
	/**
	 * Inserta un enlace por cada valor de FD_VALORES que aun no este asociado
	 */
	public void cargarValores(RegistroEnlacesDB secBD,Object [] nombre, Object [] valores, String campoBusquedaOrden){
		
		// Rows come from FD_VALORES, filtered by names and values paired by position. A row gets a
		// link only if its column 4 is not null and its column 2 value is not already a depende id
		// in enlaces. Each insert reuses the same secBD, overwriting its depende id and its ID
		// with a fresh key from 'SEQ_' plus the block name. Example: catalogue values 7 and 9,
		// with 7 already linked, insert one row for 9.
		try{
			ResultSet rs = ConexionHsqldb.conexion.getResultadoConsulta("FD_VALORES", valores, nombre,campoBusquedaOrden);
			while (rs.next()){
				if ( (rs.getObject(4) != null) && (!enlaces.contieneDepende(rs.getObject(2).toString())) )
				{
					secBD.setCampoDependeID(Integer.valueOf(rs.getObject(2).toString()));
					String id = ConexionHsqldbFD.conexion_2.nextKey("SEQ_" + enlaces.getName());
					secBD.setId(id);
					ConexionHsqldbFD.conexion_2.insertar(secBD, id);
				}
			}
			rs.close();
			rs = null;
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
	}	
	
	/**
	 * Returns true when at least one PRY_DESCRIPCION_ANALISIS row has the current proyectoId. Any
	 * exception, including one from a null project id, yields false.
	 */
	public boolean descripcionExiste() {
		try {
			Object valores[] = { Inicial.getProyectoId().toString() };
			Object nombres[] = { "proyectoId" };
			ResultSet rs = ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_DESCRIPCION_ANALISIS", valores, nombres);
			if (rs.next())
				return true;
			else
				return false;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Same check on PRY_ENLACES, but only rows whose Aceptar is 'S' count, so links that exist but
	 * are not accepted leave the categories tab locked.
	 */
	public boolean enlaceExiste() {
		try {
			Object valores[] = { Inicial.getProyectoId().toString() , "'S'" };
			Object nombres[] = { "proyectoId", "Aceptar" };
			ResultSet rs = ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_ENLACES", valores, nombres);
			if (rs.next())
				return true;
			else
				return false;
		} catch (Exception e) {
			return false;
		}
	}

	public void stateChanged(ChangeEvent event) {
		
	
		Object valores[] = { Inicial.getProyectoId().toString() };
		Object nombres[] = { "proyectoId" };
		
		// Each toolbar rebuild clears the bar, re-adds the default actions, then removes buttons
		// by index. Every remove shifts the later buttons left, so each index refers to the bar as
		// it stands after the previous removal, and the order of these calls matters.
		switch (fichas.getFichas().getSelectedIndex()) {
			case 0:
				enfocar(descripcion);
				setMensajeEstado("Descripcion");
				getBarraHerramientas().removeAll();
				addDefaultActions();
				getBarraHerramientas().remove(0);
				getBarraHerramientas().remove(3);
				getBarraHerramientas().remove(4);
				getBarraHerramientas().remove(3);
				getBarraHerramientas().remove(2);
				getBarraHerramientas().remove(2);
				getBarraHerramientas().repaint();	
				descripcion.consultar(nombres, valores);
				break;
				
			case 1:
				// Without a description the user is sent back to tab 0; the query after the if
				// runs in both cases.
				if ( descripcionExiste()) {
					enfocar(enlaces);
					setMensajeEstado("Enlaces");
					getBarraHerramientas().removeAll();
					addDefaultActions();
					getBarraHerramientas().remove(0);
					getBarraHerramientas().remove(6);
					getBarraHerramientas().repaint();
				} else {
					JOptionPane.showMessageDialog(null, "Primero debe Insertar una Descripcion", "Alerta", JOptionPane.ERROR_MESSAGE);
					fichas.getFichas().setSelectedIndex(0);
				}
				enlaces.consultar(nombres, valores);
				break;
			case 2:
				// The categories tab needs an accepted link and keeps the full default toolbar; on
				// failure it returns the user to tab 0, not to the links tab.
				if (enlaceExiste()) {
					enfocar(categoria);
					setMensajeEstado("Categoria o clasificación");
					getBarraHerramientas().removeAll();
					addDefaultActions();
				} else {
					JOptionPane.showMessageDialog(null, "Primero debe Seleccionar un Enlace", "Alerta", JOptionPane.ERROR_MESSAGE);
					fichas.getFichas().setSelectedIndex(0);
				}
				categoria.consultar(nombres, valores);
				break;
			default:
				break;
		}

	}

}
