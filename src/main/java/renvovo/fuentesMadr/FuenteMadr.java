/*
 * Shows a five-row table of bibliographic sources for the current project and subproject, where
 * each source can be marked as consulted. Before the window is shown, one PRY_FUENTESMADR row is
 * inserted for every FD_VALORES value of type FUENTEMADR for this institution that the block does
 * not already hold, so each defined source shows up as a row. The block is queried once to learn
 * which sources exist, and again to load the rows just inserted. With no current project only an
 * error dialog is shown.
 */
package renvovo.fuentesMadr;

import conexion.ConexionHsqldb;
import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.PanelCabeceraProyectoSubProyecto;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JOptionPane;

import ralvoto.SbBloqueTabular;
import ralvoto.SbForma;

/*
 * Ventana de Fuentes bibliográficas (MADR): lista de fuentes de FD_VALORES
 * 'FUENTEMADR' donde se marcan las consultadas
 */
public class FuenteMadr extends SbForma{

	private SbBloqueTabular fuentes = null;

	public FuenteMadr(String nombre){
		super(nombre);
		try {
			sbInit(nombre);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void sbInit(String nombre){
		if (Inicial.getProyectoId() == null) {
			JOptionPane.showMessageDialog(null, "Primero debe Insertar un Proyecto", "Alerta", JOptionPane.ERROR_MESSAGE);
			// Returning here leaves the fuentes block null and the window neither filled nor
			// shown.
			return;
		}

		fuentes = new SbBloqueTabular("PRY_FUENTESMADR", new RegistroFuenteMadrDB(), new TituloFuenteMadr());
		for (int i = 0; i < 5; i++)
			fuentes.addRegistroVisual(new RegistroVisualFuenteMadr());

		addEncabezado(new PanelCabeceraProyectoSubProyecto());
		addBloque(fuentes);
		addDefaultActions();

		// Quitar los botones crear y eliminar: las filas salen de FD_VALORES
		getBarraHerramientas().remove(0);
		// After remove(0) every button moves one place left, so this index refers to the toolbar
		// as it stands after the first removal.
		getBarraHerramientas().remove(6);

		setArchivoAyuda(Formulario2004.RUTAARCHIVOSHLP + "proyectos" + System.getProperty("file.separator") + "fuentes_bibliograficas.htm");
		setMensajeEstado("Fuentes bibliográficas");
		setTitle("Fuentes Bibliográficas");
		setSize(new Dimension(680,420));
		setResizable(false);

		Object valores[] = {Inicial.getProyectoId(), Inicial.subProyecto.getActualID()};
		Object nombres[] = {"proyectoId", "subProyectoId"};
		// This first query loads the existing rows so contieneDepende can tell which sources are
		// already linked.
		fuentes.consultar(nombres, valores);

		Object nombresFD[] = {"INSTITUCION_ID", "TIPO_DEFINICION"};
		Object valoresFD[] = {Formulario2004.getInstitucionId(), "'FUENTEMADR'"};
		// The same record instance is reused for every insert, with its source and ID overwritten
		// each time.
		cargarValores(new RegistroFuenteMadrDB(), nombresFD, valoresFD, "VALOR_DEFINICION");
		// The query is repeated so the table also shows the rows cargarValores just inserted.
		fuentes.consultar(nombres, valores);

		mostrar();
	}

	public void actionPerformed(ActionEvent evento){
	}

	/**
	 * Inserta una fuente por cada valor de FD_VALORES que aun no este asociado
	 */
	public void cargarValores(RegistroFuenteMadrDB secBD, Object [] nombre, Object [] valores, String campoBusquedaOrden){
		try{
			ResultSet rs = ConexionHsqldb.conexion.getResultadoConsulta("FD_VALORES", valores, nombre, campoBusquedaOrden);
			while (rs.next()){
				// Columns are read by position: a row is inserted only when column 4 is non-null
				// and the column 2 value is not yet in the block; for example, with values 3 and 5
				// defined and 3 already held, only 5 is inserted.
				if ( (rs.getObject(4) != null) && (!fuentes.contieneDepende(rs.getObject(2).toString())) )
				{
					secBD.setCampoDependeID(Integer.valueOf(rs.getObject(2).toString()));
					// Each insert takes a fresh key from the record's sequence and uses it both as
					// the record ID and as the key passed to insertar.
					String id = ConexionHsqldbFD.conexion_2.nextKey(secBD.getNombreSecuencia());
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
}
