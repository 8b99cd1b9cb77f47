/*
 * Lets the user create a project by entering a title and picking a call (convocatoria) loaded for
 * the current institution. On accept, both fields are validated and a duplicate title is rejected.
 * Otherwise a key is drawn from a sequence, the record is inserted, and the owner window adds and
 * selects the new project; initial configuration is then reloaded and the main window's menus are
 * refreshed. For institution id 2, changing the selected call adds or removes an extra yes/no row,
 * depending on whether FD_CAMPOS marks field "C.020.190" as hidden for that call.
 */
package renvovo;

import conexion.ConexionHsqldb;
import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import renvovo.proyecto.RegistroProyectoDB;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import ralvoto.SbDialogo;

import widgets.SbCampoMemo;
import widgets.SbComboBox;
import widgets.SbLabel;

public class DialogoNuevoProyecto extends SbDialogo implements ItemListener {

	public SbCampoMemo descripcion;
	public SbComboBox convocatorias;
	public SbComboBox por_Licitacion;
	public SbLabel LporLicitacion;
	/**
	 * Shared by the constructor and itemStateChanged; each setting persists between uses, so every
	 * placement sets the insets, grid cell and anchor it relies on.
	 */
	GridBagConstraints constraints = new GridBagConstraints();

	/**
	 * Constructor
	 */
	public DialogoNuevoProyecto(Frame owner) {
		super(owner);
		descripcion = new SbCampoMemo();
		// Limits the title to 400 characters.
		descripcion.setLongitudMaxima(400);
		convocatorias = new SbComboBox();
		// Only the first letter is stored on accept, so "No" becomes "N" and "Si" becomes "S".
		String lista[] = { "No", "Si" };
		por_Licitacion = new SbComboBox(lista);
		por_Licitacion
				.setMensaje("Seleccione si contratar\u00e1 los capacitadores por licitaci\u00f3n, concurso, invitaci\u00f3n u otro similar");
		por_Licitacion.setPreferredSize(new Dimension(50, 20));

		LporLicitacion = new SbLabel(
				"<html><center>Los capacitadores van a ser contratados<br>" +
				"por licitaci\u00f3n, invitaci\u00f3n, concurso, u otro similar : </center></html>");

		SbLabel mensaje = new SbLabel("T\u00edtulo: ");
		SbLabel convocatoria = new SbLabel("Convocatoria: ");
		this.setTitle("Nuevo Proyecto");
		this.setMensajeEstado("Nuevo Proyecto");
		getPanelContenido().setLayout(new GridBagLayout());
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.insets = new Insets(10, 10, 10, 10);
		constraints.anchor = GridBagConstraints.CENTER;
		getPanelContenido().add(mensaje, constraints);
		constraints.gridx = 1;
		constraints.gridy = 0;

		descripcion.setPreferredSize(new Dimension(400, 80));
		getPanelContenido().add(descripcion, constraints);

		constraints.gridx = 0;
		constraints.gridy = 1;
		getPanelContenido().add(convocatoria, constraints);
		constraints.gridx = 1;
		constraints.gridy = 1;
		convocatorias.setPreferredSize(new Dimension(400, 20));
		getPanelContenido().add(convocatorias, constraints);
		addBotones();
		// Insets drop to zero once the first two rows are placed; itemStateChanged sets them back
		// to 10 before adding the third row.
		constraints.insets = new Insets(0, 0, 0, 0);
		
		
		// val and cmp are parallel arrays, so the value at index i is matched against the column
		// at index i; here calls are filtered by INSTITUCION_ID.
		Object val[]=new Object[1];
		Object cmp[]=new Object[1];
		val[0]= Formulario2004.getInstitucionId();
		cmp[0]="INSTITUCION_ID";
		convocatorias.cargarComboArchivo("FD_CONVOCATORIAS",val,cmp);
		// Starts with nothing selected, and the listener is attached afterwards so that loading
		// and clearing the combo do not run itemStateChanged.
		convocatorias.setSelectedIndex(-1);
		convocatorias.addItemListener(this);

		mostrar();
	}

	/**
	 * Se ejecuta al pulsar el botón Aceptar de la pantalla
	 */
	public void aceptar() {

		boolean existe = false;

		// Index 0 is rejected just like -1, so the first entry of the combo never counts as a
		// chosen call.
		if (descripcion.getValor().trim().length() > 0
				&& convocatorias.getSelectedIndex() != -1
				&& convocatorias.getSelectedIndex() != 0) {

			Inicial owner = (Inicial) getOwner();
			existe = Inicial.existeProyecto(descripcion.getValor());

			if (!existe) {
				RegistroProyectoDB nuevo;
				// The key string is used three times: as the record's numeric id (parsed with
				// Integer.valueOf), as the insert key, and as the key passed to the owner's
				// project list.
				String nuevaKey = ConexionHsqldbFD.conexion_2
						.nextKey(new RegistroProyectoDB().getNombreSecuencia());
				nuevo = new RegistroProyectoDB(descripcion.getValor(), Integer
						.valueOf(nuevaKey), Integer
						.valueOf(convocatorias.getActualID()));
				// Outside institution 2, por_licitacion is not set here and keeps whatever value
				// the record constructor gave it.
				if (Formulario2004.getInstitucionId() == 2) {
					nuevo.por_licitacion = por_Licitacion.getValor().substring(
							0, 1);
				}
				ConexionHsqldbFD.conexion_2.insertar(nuevo, nuevaKey);
				((Inicial) this.getOwner()).addProyecto(descripcion.getValor(),
						nuevaKey);
				((Inicial) this.getOwner()).ubicarProyecto(nuevaKey);

			} else {
				
				JOptionPane.showMessageDialog(null,
						"El Proyecto ya existe",
					
						"Error", JOptionPane.ERROR_MESSAGE);
				
			}

			// Runs for both a new and a duplicate title, so the dialog also closes after the
			// "already exists" message.
			ConfiguracionInicial.cargarConfiguracionInicial();

			this.cerrar();
		} else {
			
			JOptionPane.showMessageDialog(null,
					"Todos los campos son requeridos.", 
						"Error", JOptionPane.ERROR_MESSAGE);
			
			
		}
		// Runs on every path, including failed validation, where the dialog stays open.
		setMenu();
	}

	/**
	 * Habilita o deshabilita los menues según haya un proyecto seleccionado
	 * y éste tenga convocatoria.
	 */
	public void setMenu() {

		// With no project selected, the dependent menus and items are disabled.
		if (Inicial.proyecto.getSelectedItem() == null){
			
			Inicial.menu.menuSubproyecto.setEnabled(false);
			Inicial.menu.menuPersonal.setEnabled(false);
			Inicial.menu.menuPresupuesto.setEnabled(false);
			Inicial.menu.menuOtros.setEnabled(false);
			Inicial.menu.menuReportes.setEnabled(false);
			Inicial.menu.menuSubproyecto.menuItemCronograma.setEnabled(false);
			Inicial.menu.menuProyecto.menuItemAreasTematicas.setEnabled(false);
			Inicial.menu.menuProyecto.menuItemCronograma.setEnabled(false);
			Inicial.menu.menuProyecto.menuItemDescripciones.setEnabled(false);
			Inicial.menu.menuProyecto.menuItemProducto.setEnabled(false);
			Inicial.menu.menuProyecto.menuItemProyecto.setEnabled(false);
			Inicial.menu.menuProyecto.menuItemRole.setEnabled(false);
			Inicial.menu.menuProyecto.menuPalabrasClave.setEnabled(false);
			Inicial.menu.menuProyecto.menuItemEntidadesParticipantes
					.setEnabled(false);
			
			
			
			Inicial.menu.menuEntidad.menuItemSituacionFinanciera.setEnabled(false);
			Inicial.menu.menuEntidad.menuItemgrupo.setEnabled(false);
			Inicial.menu.menuEntidad.menuItemProductosServicios.setEnabled(false);
			Inicial.menu.menuEntidad.menuItemNivelocup.setEnabled(false);
			Inicial.menu.menuEntidad.menuItemrecursos.setEnabled(false);
			
			
 		} else {
 
 				Inicial.menu.menuProyecto.setEnabled(true);
			Inicial.menu.menuProyecto.menuItemProyecto.setEnabled(true);
 			RegistroProyectoDB pry = null;
 			pry = Inicial.getProyectoActual();
 
 			// Without a call on the project, only the Project menu and its Project item are
 			// enabled here; the other menus keep their previous state.
 			if (pry.convocatoria != null) {

 				Inicial.menu.menuPersonal.setEnabled(true);
 				Inicial.menu.menuPresupuesto.setEnabled(true);
 				Inicial.menu.menuOtros.setEnabled(true);
 				Inicial.menu.menuReportes.setEnabled(true);
 				Inicial.menu.menuSubproyecto.menuItemSubProyectos.setEnabled(true);
 				// The Cronograma items stay disabled even when the project has a call.
 				Inicial.menu.menuSubproyecto.menuItemCronograma.setEnabled(false);
 				Inicial.menu.menuProyecto.menuItemRole.setEnabled(true);
 				Inicial.menu.menuProyecto.menuPalabrasClave.setEnabled(true);
 				Inicial.menu.menuProyecto.menuItemDescripciones.setEnabled(true);
 				Inicial.menu.menuProyecto.menuItemCronograma.setEnabled(false);
 				Inicial.menu.menuProyecto.menuItemEntidadesParticipantes .setEnabled(true);
 				Inicial.menu.menuPersonal.menuItemPersonalProyecto.setEnabled(true);
 				Inicial.menu.menuPersonal.menuItemPersonal.setEnabled(true);
				Inicial.menu.menuPersonal.menuItemBeneficiarios.setEnabled(true);
 				Inicial.menu.menuPresupuesto.menuItemRubros.setEnabled(true);
 				Inicial.menu.menuPresupuesto.menuitemGlobal.setEnabled(true);
				Inicial.menu.menuPresupuesto.menuitemGlobalEntidad.setEnabled(true);
 				Inicial.menu.menuOtros.resultadosesperados.setEnabled(true);
 				Inicial.menu.menuOtros.impactosproyecto.setEnabled(true);
 				Inicial.menu.menuOtros.cobertura.setEnabled(true);
 				Inicial.menu.menuReportes.menuItemReporte.setEnabled(true);
 				Inicial.menu.menuReportes.menuItemValidar.setEnabled(true);
				
				Inicial.menu.menuEntidad.menuItemSituacionFinanciera.setEnabled(true);
				Inicial.menu.menuEntidad.menuItemgrupo.setEnabled(true);
				Inicial.menu.menuEntidad.menuItemProductosServicios.setEnabled(true);
				Inicial.menu.menuEntidad.menuItemNivelocup.setEnabled(true);
				Inicial.menu.menuEntidad.menuItemrecursos.setEnabled(true);				
				
 				cargarMenues(pry.convocatoria.toString());
 				
 				ActivaMenus.activaMenus( Inicial.menu);
 			}
 
 		}
	}
 

	/**
	 * Devuelve los nombres de los menues asociados a la convocatoria dada,
	 * leídos de la tabla FD_MENUS.
	 */

	public ArrayList cargarMenues(String convocatoria) {
		ArrayList res = new ArrayList();
		try {
			// The call id is wrapped in single quotes so it is compared as an SQL string literal;
			// for example, 7 becomes '7'.
			Object[] valores = { "'" + convocatoria + "'" };
			Object[] campos = { "CONVOCATORIA_ID" };

			ResultSet resultado = ConexionHsqldb.conexion.getResultadoConsulta(
					"FD_MENUS", valores, campos);
			while (resultado.next()) {
				res.add(resultado.getString("MENU"));
			}
			resultado.close();
			resultado = null;
			return res;
		} catch (SQLException e) {
			return res;
		}

	}

	public void itemStateChanged(ItemEvent evento) {
		// The extra row is handled only for institution id 2; for any other institution, changing
		// the call does nothing.
		if(Formulario2004.getInstitucionId()==2){
			if (evento.getSource() == convocatorias) {
				// When the field is hidden, the row is removed and the combo is reset to index 0
				// ("No"), so accepting still stores "N".
				if (esCampoOculto("C.020.190")) {
					this.getPanelContenido().remove(LporLicitacion);
					this.getPanelContenido().remove(por_Licitacion);
					System.out.println("La convocatoria es BPA");
					por_Licitacion.setSelectedIndex(0);
					mostrar();
				} else {
					// The third row is placed at gridy 2; the WEST anchor keeps the small combo at
					// the left of its cell and stays set on the shared constraints.
					constraints.insets = new Insets(10, 10, 10, 10);
					constraints.gridx = 0;
					constraints.gridy = 2;
					this.getPanelContenido().add(LporLicitacion, constraints);
					constraints.gridx = 1;
					constraints.gridy = 2;
					constraints.anchor = GridBagConstraints.WEST;
					this.getPanelContenido().add(por_Licitacion, constraints);
					mostrar();
				}
	
			}
		}
	}

	/**
	 * Returns true only when FD_CAMPOS has a row for the current institution, the selected call
	 * and field code "C.020.190" with both VISIBLE and OBLIGATORIO equal to 'N'.
	 */
	private boolean esCampoOculto(String campo) {
		String texto = new StringBuffer(
				"SELECT *  FROM PUBLIC.FD_CAMPOS WHERE  institucion_id =")
				.append(Formulario2004.getInstitucionId()).append(
						" AND convocatoria_id = ").append(
						convocatorias.getActualID()).append(
						" and descripcion='C.020.190'").append(
						" AND VISIBLE='N'").append(" AND OBLIGATORIO='N'")
				.toString();

		// values holds column names and camps the matching values; they are passed as (camps,
		// values), the same order as the value-then-column call in cargarMenues.
		Object values[] = new Object[5];
		Object[] camps = new Object[5];

		values[0] = "institucion_id";
		values[1] = "convocatoria_id";
		values[2] = "descripcion";
		values[3] = "VISIBLE";
		values[4] = "OBLIGATORIO";

		camps[0] = Formulario2004.getInstitucionId();
		camps[1] = convocatorias.getActualID();
		// String values are quoted as SQL literals, while the two numeric ids are passed without
		// quotes.
		camps[2] = "'" + "C.020.190" + "'";
		camps[3] = "'N'";
		camps[4] = "'N'";
		ResultSet resultado = null;

		try {
			resultado = ConexionHsqldb.conexion.getResultadoConsulta(
					"FD_CAMPOS", camps, values);
			if (resultado.next()) {
				resultado.close();
				resultado = null;
				return true;

			} else {
				resultado.close();
				resultado = null;
				return false;
			}

		} catch (ConexionHsqldbException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Reached only after a caught exception, so a failed query treats the field as visible and
		// the extra row is shown.
		return false;

	}
}
