/*
 * One editable row of the thematic-areas block: a required combo that lists the FD_AREAS_TEMATICAS
 * areas matching the institution, the project's call and its program. The row converts between the
 * combo selection and a RegistroAreasTematicasDB, and keeps the stored row ID between setRegistro
 * and getRegistro.
 */
package renvovo.areasTematicas;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.proyecto.RegistroProyectoDB;

import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbComboBox;

public class RegistroVisualAreasTematicas extends SbRegistroVisual {

		
	private SbComboBox areasTematicas;
	private Integer proyectoId = null;
	private Integer convocatoria = null;
	private Integer dependencia = null;
	private Integer ID = null;
	
	public RegistroVisualAreasTematicas(){
		// Call and program are read before cargarDatosIniciales runs, because the combo filter
		// uses them.
		RegistroProyectoDB proyectoActual = Inicial.getProyectoActual();
		convocatoria = proyectoActual.convocatoria;
		dependencia = proyectoActual.programa;
		areasTematicas = new SbComboBox ();
		areasTematicas.setPreferredSize(new Dimension(450,20));
		areasTematicas.setMensaje("Áreas tematicas");
		areasTematicas.setRequerido(true);
		setAltura(20);
		cargarDatosIniciales();
		addListeners();
		addValidaciones();
		dibujar();
	}

	protected void cargarDatosIniciales() {
		Object[] valdef = {Formulario2004.getInstitucionId(),convocatoria, dependencia};
		Object[] subind = {"INSTITUCION_ID","CONVOCATORIA_ID", "DEPENDENCIA_ID"};
		areasTematicas.cargarComboArchivo("FD_AREAS_TEMATICAS", valdef, subind,"DESCRIPCION_AREA");
		// Index -1 leaves the combo with no selection.
		areasTematicas.setSelectedIndex(-1);
	}

	protected void addListeners() {
		areasTematicas.addFocusListener(this);
	}

	protected void addValidaciones() {
		
	}

	protected void dibujar() {
		add(areasTematicas);
	}

	public boolean validar() {
		// An untouched new row passes. Otherwise, the first required field with an empty value
		// shows an alert, takes focus and fails validation.
		if (!isModificado() && isNuevo()) {
			return true;
		}else{
			Iterator e = iteratorCampos();
			SbCampo val;
			while (e.hasNext()) {
				val = (SbCampo) e.next();
				if (val.isRequerido()) {
					if (val.getValor().equals("")) {
						JOptionPane.showMessageDialog(null,  
							new StringBuffer("El campo ")
							.append(val.getMensaje())
							.append(" es requerido.\n")
							.toString(), "Alerta",  JOptionPane.ERROR_MESSAGE);
						((JComponent) val).requestFocus();
						return false;
					}
				}
			}
		}
		return true;
	}

	protected SbRegistroHSQLDB getRegistro() {
		RegistroAreasTematicasDB productoReg = new RegistroAreasTematicasDB();
		productoReg.areasTematicas = Integer.valueOf(areasTematicas.getActualID());
		// ID stays null for rows never loaded through setRegistro; otherwise it carries the stored
		// row ID back.
		productoReg.ID = ID;
		return productoReg;
	}

	protected void setRegistro(SbRegistroHSQLDB registro) {
		RegistroAreasTematicasDB productoReg = (RegistroAreasTematicasDB) registro;
		// Selects the combo entry by area id and keeps the row ID, so a later getRegistro targets
		// the same row.
		areasTematicas.setIndice(productoReg.areasTematicas.toString());
		ID  = productoReg.ID;
	}

}
