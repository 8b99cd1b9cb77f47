/*
 * Opens the tax-incentive window for the current project as two tabs: one block over the project's
 * own PRY_PROYECTOS record and one over PRY_TRAMITES_EXENCIONES with five visual rows. With no
 * current project it shows only an error dialog and builds nothing, leaving both block fields
 * null. Once the window is shown, both blocks are queried with the same project id, the first by
 * ID and the second by proyecto_Id. The form listens to tab changes and rebuilds the toolbar on
 * each one, trimming it on the first tab.
 */
package renvovo.estimulostributarios;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.PanelCabeceraProyecto;
import renvovo.estimulostributarios.exenciones.RegistroVisualEstimulosExenciones;
import renvovo.estimulostributarios.exenciones.SbBloqueEstimulosExenciones;
import renvovo.estimulostributarios.tramite.RegistroEstimulosTramiteDB;
import renvovo.estimulostributarios.tramite.RegistroVisualEstimulosTramite;
import renvovo.estimulostributarios.tramite.SbBloqueEstimulosTramite;
import renvovo.estimulostributarios.tramite.TituloTramite;
import renvovo.proyecto.RegistroProyectoDB;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ralvoto.SbForma;
import ralvoto.SbPanelContenidoFichas;

/*
 * Ventana de Estímulos Tributarios: exenciones (datos del proyecto) y
 * trámites solicitados
 */
public class Estimulos extends SbForma implements ChangeListener{

	private SbBloqueEstimulosExenciones exenciones = null;
	private SbBloqueEstimulosTramite tramite = null;

	private SbPanelContenidoFichas fichas = new SbPanelContenidoFichas();

	/**
	 * Constructor que llama al inicializador de la clase
	 * @param nombre nombre de la ventana
	 */
	public Estimulos(String nombre){
		super(nombre);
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
		if (Inicial.getProyectoId() != null){
			// This form receives tab changes from the tabbed content panel and rebuilds the
			// toolbar in stateChanged.
			fichas.getFichas().addChangeListener(this);
			setPanelContenido(fichas);
			/* Exenciones: datos del proyecto actual */
			exenciones = new SbBloqueEstimulosExenciones("PRY_PROYECTOS", new RegistroProyectoDB());
			RegistroVisualEstimulosExenciones registro = new RegistroVisualEstimulosExenciones();
			registro.setPadre(this);
			exenciones.addRegistroVisual(registro);

			/* Tramites */
			tramite = new SbBloqueEstimulosTramite("PRY_TRAMITES_EXENCIONES", new RegistroEstimulosTramiteDB(), new TituloTramite());
			// Five visual rows are added, so five trámite records can be shown at once.
			tramite.addRegistroVisual(new RegistroVisualEstimulosTramite());
			tramite.addRegistroVisual(new RegistroVisualEstimulosTramite());
			tramite.addRegistroVisual(new RegistroVisualEstimulosTramite());
			tramite.addRegistroVisual(new RegistroVisualEstimulosTramite());
			tramite.addRegistroVisual(new RegistroVisualEstimulosTramite());

			addEncabezado(new PanelCabeceraProyecto());
			addBloque("Exenciones",exenciones);
			addBloque("Trámites",tramite);

			setArchivoAyuda(Formulario2004.RUTAARCHIVOSHLP + "ayuda_en_linea_del_sena_bpa" + System.getProperty("file.separator") + "proyectos" + System.getProperty("file.separator") + "estimulos_tributarios.htm");
			setMensajeEstado("Estímulos Tributarios");
			setTitle("Estímulos Tributarios");

			setSize(new Dimension(820,480));
			setResizable(false);

			mostrar();

			// The same values array serves both queries; only the field name differs between ID
			// and proyecto_Id.
			Object valores[] = {Inicial.getProyectoId()};
			Object nombres[] = {"ID"};
			exenciones.consultar(nombres, valores);

			Object nombresTramite[] = {"proyecto_Id"};
			tramite.consultar(nombresTramite, valores);
		}

		else{
			JOptionPane.showMessageDialog(null, "Primero debe Insertar un Proyecto", "Alerta", JOptionPane.ERROR_MESSAGE);
		}

	}

	public void actionPerformed(ActionEvent evento){
	}

	/**
	 * Al cambiar de ficha enfoca su bloque; las exenciones son el registro del
	 * proyecto: solo se pueden limpiar y guardar.
	 */
	public void stateChanged(ChangeEvent event) {
		// The toolbar is emptied and refilled with the default actions on every tab change, so
		// buttons removed for one tab come back when another tab is chosen.
		getBarraHerramientas().removeAll();
		addDefaultActions();
		switch (fichas.getFichas().getSelectedIndex()) {
			case 0:
				enfocar(exenciones);
				setMensajeEstado("Exenciones");
				// Six removals by index; each one shifts the later buttons left, so every index
				// refers to the toolbar as it stands after the previous removal, and reordering
				// these lines would remove different buttons.
				getBarraHerramientas().remove(0);
				getBarraHerramientas().remove(3);
				getBarraHerramientas().remove(4);
				getBarraHerramientas().remove(3);
				getBarraHerramientas().remove(2);
				getBarraHerramientas().remove(2);
				break;
			case 1:
				enfocar(tramite);
				setMensajeEstado("Trámites");
				break;
			default:
				break;
		}
		// The toolbar is repainted because its buttons were removed and re-added.
		getBarraHerramientas().repaint();
	}

}
