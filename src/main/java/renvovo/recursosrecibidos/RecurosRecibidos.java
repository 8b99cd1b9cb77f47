/*
 * Builds a window for the resources received by the entity chosen in a header panel, shown through
 * a tabular block tied to "PRY_RECURSOS_RECIBIDOS". The constructor runs sbInit once, which sets
 * up the header, the block with three visual rows and the window, then loads the rows for the
 * current entity. When the header lists no entities, only an alert is shown and actividadres stays
 * null. Each later change of entity runs itemStateChanged, which saves the pending record if it
 * validates, then points the rows at the new entity and queries again.
 */
package renvovo.recursosrecibidos;

import renvovo.Formulario2004;
import renvovo.PanelCabeceraEntidad;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ralvoto.SbBloqueTabular;
import ralvoto.SbForma;

/**
 * <h1>Recursos Recibidos.</h1>
 * Inserta, Modifica, Elimina y consulta las Recursos Recibidos que tiene la
 * Entidad. Cuando utilice esta clase debe instanciarla con el siguiente
 * parametro cualquier nombre ejemplo: <blockquote>
 * <code>
 * RecurosRecibidos actres = new RecurosRecibidos("cualquier nombre");
 * </code></blockquote>
 *
 */
public class RecurosRecibidos extends SbForma implements ItemListener {

	/**
	 * Captura el Panel de Cabecera de la Entidad.
	 */
	public PanelCabeceraEntidad cab = null;

	/**
	 * Captura la Actividad relaizada
	 */
	public SbBloqueTabular actividadres = null;

	/**
	 * Constructor
	 * 
	 * @param nombre
	 */
	public RecurosRecibidos(String nombre) {
		super(nombre);
		try {
			// Any exception while building is printed and swallowed, so the object can still be
			// returned half built.
			sbInit(nombre);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Inicializa componentes graficos
	 * 
	 * @param nombre
	 */
	private void sbInit(String nombre) {

		TituloLineaBase titulo = new TituloLineaBase();
		cab = new PanelCabeceraEntidad();
		titulo.setPreferredSize(new Dimension(635, 40));
		// The listener, the block and the window are set up only when at least one entity exists.
		if (cab.getEntidades().getItemCount() > 0) {
			cab.getEntidades().addItemListener(this);
			// The title panel built above is handed to the block as its column header.
			actividadres = new SbBloqueTabular("PRY_RECURSOS_RECIBIDOS",
					new RegistroRecursosRecibidosDB(), titulo);
			// The block gets three visual rows of the same type.
			actividadres.addRegistroVisual(new RegistroVisualRecursosRecibidos());
			actividadres.addRegistroVisual(new RegistroVisualRecursosRecibidos());
			actividadres.addRegistroVisual(new RegistroVisualRecursosRecibidos());
			// Each visual row is stamped with the selected entity's id, converted to Integer.
			Iterator iterador = actividadres.iteratorRegistrosVisuales();
			while (iterador.hasNext()) {
				((RegistroVisualRecursosRecibidos) iterador.next())
						.setEntidad(Integer.valueOf(cab.getEntidades().getActualID()));
			}
			addEncabezado(cab);
			addBloque(actividadres);
			addDefaultActions();
			setArchivoAyuda(Formulario2004.RUTAARCHIVOSHLP + "entidades"
					+ System.getProperty("file.separator") + "recursos_recibidos.htm");
			setMensajeEstado("Recursos Recibidos");
			setTitle("Recursos Recibidos");
			// For institution id 20 these calls overwrite the status text and title set just
			// above, so they must stay after them.
			if (Formulario2004.getInstitucionId().intValue() == 20) {
				setMensajeEstado("Experiencia");
				setTitle("Experiencia");
			}			
			setSize(new Dimension(750, 440));
			setResizable(false);
			// The query is filtered on entidadId, so only records of the selected entity are
			// loaded.
			Object[] vals = new Object[] { cab.getEntidades().getActualID() };
			Object[] noms = new Object[] { "entidadId" };
			actividadres.consultar(noms, vals);
			mostrar();
		} else {
			JOptionPane.showMessageDialog(null,
					"Primero debe insertar una Entidad", "Alerta",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * No implementado.
	 */
	public void actionPerformed(ActionEvent evento) {
	}

	/**
	 * Determina el evento itemStateChanged.
	 */
	public void itemStateChanged(ItemEvent evento) {

		// The current data is inserted before switching, and only if it passes validation.
		if (getFuncionalidadForma().validar()) {
			getFuncionalidadForma().insertar();
		}

		// The rows are stamped again so that records entered next belong to the newly selected
		// entity.
		Iterator iterador = actividadres.iteratorRegistrosVisuales();
		while (iterador.hasNext()) {
			((RegistroVisualRecursosRecibidos) iterador.next())
					.setEntidad(Integer.valueOf(cab.getEntidades().getActualID()));
		}
		Object[] vals = new Object[] { cab.getEntidades().getActualID() };
		Object[] noms = new Object[] { "entidadId" };
		actividadres.consultar(noms, vals);
	}
}
