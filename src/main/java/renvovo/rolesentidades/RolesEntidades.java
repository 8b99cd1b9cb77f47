/*
 * Window for assigning roles to the entities of the current project and subproject. The
 * constructor builds a block of six rows and adds the project header and default actions. It then
 * sets the help path, sizes the window by whether a subproject is chosen, queries the stored rows
 * and shows the form. When the first row's entity combo is empty, it only shows an alert. salir,
 * when no subproject is selected, closes the window only if the project's representative entity
 * has a row in PRY_ROLES_ENTIDADES.
 */
package renvovo.rolesentidades;

import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.PanelCabeceraProyectoSubProyecto;
import renvovo.proyecto.RegistroProyectoDB;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JOptionPane;

import ralvoto.SbForma;

public class RolesEntidades extends SbForma {
	private TituloRoleEntidad titulo;

	/**
	 * Created with the form so its entity combo can be tested before the block exists; it becomes
	 * the first of the six rows.
	 */
	private RegistroVisualRoleEntidad reg = new RegistroVisualRoleEntidad();

	private BloqueEntidades entidades;

	public RolesEntidades(String nombre) {
		super(nombre);
		try {
			sbInit(nombre);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void sbInit(String nombre) {
		// With no entity loaded for the institution, nothing is built or shown and entidades stays
		// null.
		if (reg.getEntidad().getItemCount() > 0) {
			entidades = new BloqueEntidades("PRY_ROLES_ENTIDADES",
					new RegistroRoleEntidadDB(), new TituloRoleEntidad());
			entidades.addRegistroVisual(reg);
			entidades.addRegistroVisual(new RegistroVisualRoleEntidad());
			entidades.addRegistroVisual(new RegistroVisualRoleEntidad());
			entidades.addRegistroVisual(new RegistroVisualRoleEntidad());
			entidades.addRegistroVisual(new RegistroVisualRoleEntidad());
			entidades.addRegistroVisual(new RegistroVisualRoleEntidad());
			addEncabezado(new PanelCabeceraProyectoSubProyecto());
			addBloque(entidades);
			addDefaultActions();
			setArchivoAyuda(new StringBuffer(String.valueOf(Formulario2004.RUTAARCHIVOSHLP))
					.append("ayuda_en_linea_del_sena_bpa")
					.append(System.getProperty("file.separator")).append(
							"proyectos").append(
							System.getProperty("file.separator")).append(
							"rol_entidades.htm").toString());
			setMensajeEstado("Rol de las entidades del Proyecto");
			setTitle("Entidades Proyecto");
			// An empty subproject value gives a 625x390 window; otherwise the height is 425.
			if (Inicial.subProyecto.getValor().compareTo("") == 0) {
				setSize(new Dimension(625, 390));
			} else {
				setSize(new Dimension(625, 425));
			}
			setResizable(false);
			Object vals[] = { Inicial.getProyectoId(),
					Inicial.subProyecto.getActualID() };
			Object[] noms = { "proyectoId", "subProyectoId" };
			// Loads the rows whose proyectoId and subProyectoId match, pairing noms and vals by
			// position.
			entidades.consultar(noms, vals);
			mostrar();
		} else {
			JOptionPane.showMessageDialog(null,
					"Primero debe Insertar una Entidad", "Alerta",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	public void actionPerformed(ActionEvent evento) {
	}

	public void salir() {
		RegistroProyectoDB temp = Inicial.getProyectoActual();
		Integer entidadRepresentante = temp.entidad;
		// The check runs only without a subproject and when the project has a representative
		// entity; in every other case the form closes directly.
		if (Inicial.subProyecto.getValor().compareTo("") == 0
				&& entidadRepresentante != null) {
			Object[] valores = { temp.ID };
			Object[] campos = { "proyectoId" };
			boolean asignado = false;
			ResultSet resultado = null;
			try {
				// Filters by project id only, and asignado becomes true if any returned row's
				// entidad string equals the representative's.
				resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta(
						"PRY_ROLES_ENTIDADES", valores, campos);
				while (resultado.next()) {
					if (resultado.getObject("entidad").toString()
							.compareTo(entidadRepresentante.toString()) == 0)
						asignado = true;
				}

				if (asignado)
					super.salir();
				else{
					JOptionPane
					.showMessageDialog(
							null,
							"No se ha asignado un rol a la entidad representante o ejecutora del proyecto.\nPor favor asigne un rol a dicha entidad",
							"Alerta", JOptionPane.ERROR_MESSAGE);
				}
				/*
				 * Se asegura de liberar los recursos utilizados en la consulta.
				 */
				resultado.close();
				resultado = null;
			} catch (ConexionHsqldbException e) {
				// On either exception the trace is printed and super.salir is never reached, so
				// the window stays open.
				e.printStackTrace();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else{
			super.salir();
		}

	}
}
