/*
 * Tabular block of baseline rows whose validar adds two checks before the base checks. No two rows
 * may refer to the same result or activity, and the planned months of the row being shown may not
 * exceed the project's duration. Rows with a negative key, or with pending edits, are read from
 * registrosModificados; rows with a positive key are read from the database by ID. Only when both
 * checks pass does super.validar run.
 */
package renvovo.lineabase;

import conexion.ConexionHsqldbFD;

import renvovo.Inicial;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;

public class SbBloqueTabularLineaBase extends SbBloqueTabular {
	public SbBloqueTabularLineaBase(String name, SbRegistroHSQLDB reg) {
		super(name, reg);
	}

	public SbBloqueTabularLineaBase(String name, SbRegistroHSQLDB reg, JPanel titulos) {
		super(name, reg, titulos);
	}

	public SbBloqueTabularLineaBase(String name, SbRegistroHSQLDB reg, JPanel titulos, JPanel totales) {
		super(name, reg, titulos, totales);
	}

	public boolean validar() {
		RegistroLineabaseDB aux = null;
		String key = null;
		// Holds the result/activity text of each row already seen, so each row is compared with
		// all rows before it.
		ArrayList grupos = new ArrayList();
		Iterator j = null;
		String com = null;
		for (Iterator i = recordsKeys.iterator(); i.hasNext();) {
			key = i.next().toString();
			// A negative key marks a row that exists only among the pending edits.
			if (Integer.valueOf(key).intValue() < 0 || isRegistroModificado(key)) {
				// se busca en los registros editados
				aux = (RegistroLineabaseDB) registrosModificados.get(key);
			} else {
				if (Integer.valueOf(key).intValue() > 0) {
					Object[] valores = { key };
					Object[] campos = { "ID" };
					aux = (RegistroLineabaseDB) (ConexionHsqldbFD.conexion_2.getRegistroHSQLDB(getName(), valores,
							campos, new RegistroLineabaseDB()));
				} else {
					aux = null;
				}
			}
			for (j = grupos.iterator(); j.hasNext();) {
				com = j.next().toString();
				if (aux != null) {
					// Rows are matched on their display text, so two rows that both show "2-5" are
					// rejected.
					if (com.compareTo(aux.actividadResultadotexto.toString()) == 0) {
						JOptionPane
								.showMessageDialog(
										null,
										"Un Resultado/ Actividad No puede estar asociado dos veces a un\n mismo proyecto.\n",
										"Alerta", JOptionPane.ERROR_MESSAGE);
						return false;
					}
				}
			}
			if (aux != null)
				grupos.add(aux.actividadResultadotexto);
		}
		
		String meses = null;
		String mesesproyecto = null;
		// Only the row shown now is checked. For example, 24 months against a project of 18 is
		// rejected.
		meses = ((RegistroVisualLineaBase) this.getRegistroVisualActual()).getTiempoplaneado().getValor();
		mesesproyecto = Inicial.getProyectoActual().duracion;
		if (mesesproyecto != null && mesesproyecto.compareTo("") != 0) {
			try {
				if (meses != null && meses.compareTo("") != 0) {
					if (Integer.valueOf(meses).intValue() > Integer.valueOf(Inicial.getProyectoActual().duracion)
							.intValue()) {
						JOptionPane.showMessageDialog(null,
								"El número de meses ingresado no puede ser superior a los del Proyecto.\n", "Alerta",
								JOptionPane.ERROR_MESSAGE);
						return false;
					}
				}
			} catch (NumberFormatException e) {
				System.err.println("[err-001-validar]");
				System.err.println(new StringBuffer("Error en el formato númerico no se puede convertir '").append(
						Inicial.getProyectoActual().duracion).append("' en entero").toString());
				e.printStackTrace();
			}
		}
		
		return super.validar();
	}

	/**
	 * Scans the pending-edit keys for one equal to the given key.
	 */
	private boolean isRegistroModificado(String com) {
		for (Enumeration e = registrosModificados.keys(); e.hasMoreElements();) {
			String key = (String) e.nextElement();
			if (key.compareTo(com) == 0) {
				return true;
			}
		}
		return false;
	}

}
