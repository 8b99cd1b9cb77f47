/*
 * Builds a fixed-size form for viewing and editing the current project's baseline and planned
 * time, stored in PRY_LINEA_BASE, but only when PRY_RESULULTADOS_INTERMEDIOS has records. Before
 * the form is built, the project gets a row tagged 'PROPOSITO' if it has none. That row is filled
 * from the project's purpose text and the ID of the matching intermediate result. A tabular block
 * with three visual rows is then set up and loaded with the project's rows, and the form is
 * displayed.
 */
package renvovo.lineabase;

import conexion.ConexionHsqldbFD;

import db.ArchivoRegistros;
import db.RecordsFileException;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;
import renvovo.PanelCabeceraProyecto;
import renvovo.resultadosintermedios.RegistroResultadosIntermedios;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ralvoto.SbForma;

public class LineaBase extends SbForma {
	public LineaBase(String nombre) {
		super(nombre);
		try {
			if (MetodosStaticos.existeRegistro("PRY_RESULULTADOS_INTERMEDIOS")) { // se ingresaron algunos resultados
				sbInit(nombre);
			} else {
				// When the check fails, sbInit is never called, so only this message appears and
				// the form stays empty.
				JOptionPane.showMessageDialog(null, "Primero debe Ingresar Resultados en el menú Proyectos > Resultados Intermedios.", "Alerta", JOptionPane.ERROR_MESSAGE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void sbInit(String nombre) {
		TituloLineaBase titulo = new TituloLineaBase();
		titulo.setPreferredSize(new Dimension(635,40));
		String proposito = getProposito();
		// The check before the insert means a second opening does not add another PROPOSITO row.
		if (!existeLineaBase(proposito)) {
			insertarLineaBase(proposito);
		}
		SbBloqueTabularLineaBase actividadres = new SbBloqueTabularLineaBase("PRY_LINEA_BASE",new RegistroLineabaseDB(),titulo);
		actividadres.addRegistroVisual(new RegistroVisualLineaBase());
		actividadres.addRegistroVisual(new RegistroVisualLineaBase());
		actividadres.addRegistroVisual(new RegistroVisualLineaBase());
		addEncabezado(new PanelCabeceraProyecto());
		addBloque(actividadres);
		addDefaultActions();
		setArchivoAyuda(new StringBuffer(String.valueOf(Formulario2004.RUTAARCHIVOSHLP)).
										append("ayuda_en_linea_del_sena_bpa").
										append(System.getProperty("file.separator")).
										append("proyectos").
										append(System.getProperty("file.separator")).
										append("linea_base_1.htm").
										toString());
		setMensajeEstado("Linea Base y Tiempo Planeado");
		setTitle("Linea Base y Tiempo Planeado");
		setSize(new Dimension(640,440));
		setResizable(false);
		Object[] vals = { Inicial.getProyectoId()};
		Object[] noms = { "proyectoId"};
		// Names and values pair by position, so only rows whose proyectoId equals the current
		// project are loaded, sorted by result descending and then by text ascending.
		actividadres.consultar(noms,vals,"resultado desc, actividadresultadotexto asc");
		// Displayed last, after the rows are loaded.
		mostrar();
	}

	private String getProposito() {
		String proposito="";
		if (Inicial.getProyectoActual().proposito!=null)
			proposito = Inicial.getProyectoActual().proposito;
		return proposito;
	}

	private boolean existeLineaBase(String proposito) {
		Object [] campos = {"PROYECTOID","ACTIVIDADRESULTADOTEXTO"};
		// Values are written as SQL literals, so text values carry their own single quotes and the
		// project id does not.
		Object [] valores = {Inicial.getProyectoId(),"'PROPOSITO'"};
		if (MetodosStaticos.existeRegistro("PRY_LINEA_BASE",campos,valores)) {
			return true;
		}
		return false;
	}

	private void insertarLineaBase(String proposito) {
		Object [] campos = {"ID","PROYECTOID","ACTIVIDADRESULTADO","ACTIVIDADRESULTADOTEXTO","DESCRIPCION","RESULTADO"};
		// las comillas simples del texto se duplican para el literal SQL
		Object [] valores = {ConexionHsqldbFD.conexion_2.nextKey("SEQ_PRY_LINEA_BASE"),Inicial.getProyectoId(),getIdResultado(),"'PROPOSITO'","'"+proposito.replace("'","''")+"'","'RESULTADOS'"};
		MetodosStaticos.insertarRegistro("PRY_LINEA_BASE",campos,valores);
	}

	private String getIdResultado() {
		Object []  campos = {"PROYECTOID","NUMERO"};
		Object []  valores = {Inicial.getProyectoId(),"'PROPOSITO'"};
		// Returns the ID column of the project's intermediate result whose NUMERO is 'PROPOSITO'.
		return MetodosStaticos.nombreRegistroFD(
				"PRY_RESULULTADOS_INTERMEDIOS",campos,valores,"ID",1);
	}

	/**
	 * Scans every key in the records file and returns true at the first record whose proyectoId
	 * equals the current project. Records with a null proyectoId are skipped. Reaching the end of
	 * the keys gives false, and any of the caught exceptions also gives false after its trace is
	 * printed.
	 */
	private boolean existenResultados() {
		ArchivoRegistros arch2 = null;
		try {
			arch2 = new ArchivoRegistros("PRY_RESULULTADOS_INTERMEDIOS");
			Iterator i =  arch2.iteratorKeys();
			String key = "";
			do {
				if (!i.hasNext())	{
					arch2.close();
					return false;
				}
				key=i.next().toString();
				RegistroResultadosIntermedios cen = (RegistroResultadosIntermedios)arch2.leer(key);
				if(cen.proyectoId!=null && cen.proyectoId.compareTo(Inicial.getProyectoId())==0)	{
					arch2.close();
					return true;
				}
			} while (true);
		} catch(IOException e)	{
			e.printStackTrace();
		} catch (RecordsFileException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return false;
	}

	public void actionPerformed(ActionEvent arg0) {
	}
}
