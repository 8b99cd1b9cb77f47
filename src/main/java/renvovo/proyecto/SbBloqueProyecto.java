/*
 * Guards inserting a project record: it checks the typed duration against the selected
 * convocatoria's month limit and requires a strategic line when it is mandatory, showing an error
 * dialog instead of delegating to the generic insert.
 */
package renvovo.proyecto;

import javax.swing.JOptionPane;

import ralvoto.SbBloque;
import ralvoto.SbRegistroHSQLDB;

import widgets.SbComboBox;
import widgets.SbComboBoxLOV;

public class SbBloqueProyecto extends SbBloque {

	public SbBloqueProyecto(String nombre, SbRegistroHSQLDB reg) {
		super(nombre, reg);
	}

	/**
	 * @see ralvoto.SbBloque#insertar()
	 */
	public void insertar() {
		RegistroVisualProyecto reg =
			(RegistroVisualProyecto) getRegistroVisualActual();
		SbComboBox r = reg.getConvocatoria();
		SbComboBoxLOV l = reg.getLineaEstrategica();
		String linea = String.valueOf(l.getValor());
		boolean lineaRequerida = l.isRequerido();
		// An empty duration skips the limit check.
		if (reg.getDuracionMeses().getValor() != null
			&& reg.getDuracionMeses().getValor().length() != 0) {

			// The limit is column 2 of the annex row at the combo index minus one, e.g. index 3
			// reads row 2; non-numeric text throws NumberFormatException.
			int mesesConvocatoria =
				Integer.parseInt(
					r.getValorAnexoArray(
						r.getIndice(r.getActualID()) - 1,
						2));
			int mesesProyecto =
				Integer.parseInt(reg.getDuracionMeses().getValor());
			if (mesesProyecto > mesesConvocatoria) {
				JOptionPane.showMessageDialog(
					null,
					new StringBuffer(
						"El número de meses del proyecto no puede ser superior a ")
						.append(mesesConvocatoria)
						.append(
							" meses\npara la convocatoria seleccionada. Corrija la duración.")
						.toString(),
					"Error",
					JOptionPane.ERROR_MESSAGE);
				// Returning skips both the line check and the insert.
				return;
			}
		}
		// A blank line passes only when the field is not required.
		if (linea != null
			&& (linea.compareTo("") != 0 || !lineaRequerida)) {
			super.insertar();
		} else {
			JOptionPane.showMessageDialog(
				null,
				"La línea estratégica es requerida ",
				"Error",
				JOptionPane.ERROR_MESSAGE);
		}

	}
}
