/*
 * Builds the thematic-areas window for the current project. It reads the project row from
 * PRY_PROYECTOS; when its program is null or negative, it only shows an error dialog and adds no
 * block. Otherwise it creates a tabular block over PRY_AREAS_TEMATICAS with six combo rows. It
 * then adds the project header, default actions, help page, title and fixed size, and loads the
 * rows stored for the current project id.
 */
package renvovo.areasTematicas;

import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.PanelCabeceraProyecto;
import renvovo.proyecto.RegistroProyectoDB;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JOptionPane;

import ralvoto.SbBloqueTabular;
import ralvoto.SbForma;

public class AreasTematicas extends SbForma implements ItemListener{
	/**
	 * Stays null when the project has no valid program, because the block is only built in that
	 * branch.
	 */
	private SbBloqueTabular productos = null;
	private PanelCabeceraProyecto cab = null;
	private RegistroVisualAreasTematicas reg = new RegistroVisualAreasTematicas();
	
	public AreasTematicas(String nombre){
		super(nombre);
		// Any exception during building is printed and swallowed, so the window may be left partly
		// assembled.
		try{
			sbInit(nombre);
		}catch(Exception e){e.printStackTrace();}
	}
	
	private void sbInit(String nombre){
		cab = new PanelCabeceraProyecto();
		RegistroProyectoDB actual = getProyectoActual();
		Integer programa = actual.programa;
		if (programa == null || programa.intValue() < 0) {
			JOptionPane.showMessageDialog(null,
					"El proyecto debe tener asignado un programa.",
					"Alerta", JOptionPane.ERROR_MESSAGE);
		} else {
			productos  = new SbBloquetabularAreaTem("PRY_AREAS_TEMATICAS", new RegistroAreasTematicasDB(), new TituloAreaTematica());
			// Six visual rows are added, giving six combo slots; the first one is also kept in the
			// reg field.
			productos.addRegistroVisual(reg);
			productos.addRegistroVisual(new RegistroVisualAreasTematicas());
			productos.addRegistroVisual(new RegistroVisualAreasTematicas());
			productos.addRegistroVisual(new RegistroVisualAreasTematicas());
			productos.addRegistroVisual(new RegistroVisualAreasTematicas());
			productos.addRegistroVisual(new RegistroVisualAreasTematicas());
			//hemos terminado de crear el bloque, procedemos a armar el formulario 
			addEncabezado(cab);
			addBloque(productos);
			addDefaultActions();
			setArchivoAyuda(new StringBuffer(String.valueOf(Formulario2004.RUTAARCHIVOSHLP))
			.append("ayuda_en_linea_del_sena_bpa")
			.append(System.getProperty("file.separator"))
			.append("proyectos")
			.append(System.getProperty("file.separator"))
			.append("_reas_tem_ticas.htm")
			.toString());
			setMensajeEstado("Áreas temáticas");
			setTitle("Áreas temáticas");
			// An empty subproject value gives a height of 398 pixels; any other value gives 425.
			if(Inicial.subProyecto.getValor().compareTo("") == 0){
				setSize(new Dimension(625, 398));
			}else{
				setSize(new Dimension(625, 425));
			}
			setResizable(false);
			getDefaultCloseOperation();
			setDefaultCloseOperation( DO_NOTHING_ON_CLOSE );
			mostrar();
			Object[] vals = {Inicial.getProyectoId()};
			Object[] noms = {"proyectoId"};
			// Loads the rows whose proyectoId equals the current project id; mostrar is called
			// both before and after this query.
			productos.consultar( noms, vals);
			mostrar();
		}
	}
	
	public void itemStateChanged(ItemEvent e) {
		
	}

	public void actionPerformed(ActionEvent arg0) {
		
	}

	/**
	 * Looks up the project by its ID, passed as a string, and maps the first matching row; returns
	 * null when no row matches or an SQLException occurs.
	 */
	private RegistroProyectoDB getProyectoActual(){
		try{
			Object[] valores = {Inicial.getProyectoId().toString()};
			Object[] campos = {"ID"};
			ResultSet resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_PROYECTOS",  valores, campos);
			RegistroProyectoDB tmp = null;
			if (resultado.next()) {
				tmp = (RegistroProyectoDB) ConexionHsqldbFD.conexion_2.leer(new RegistroProyectoDB(), resultado);
			}
			resultado.close();
			resultado = null;
			return tmp; 
		}catch(SQLException e){return null;}
	}
}
