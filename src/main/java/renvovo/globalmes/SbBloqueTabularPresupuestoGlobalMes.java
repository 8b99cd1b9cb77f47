/*
 * Table block for the global budget by month. It adds running totals to the generic
 * SbBloqueTabular. cargarTotales reloads each listed row from the table by ID and sums its
 * financed value, every month and its total, then passes the sums to the totals panel through
 * setTotales, which subclasses override for their own panel type. Inserting a row recalculates
 * these totals. validar shows a warning when a row's financed value differs from its total, but
 * the result still comes from the superclass.
 */
package renvovo.globalmes;

import conexion.ConexionHsqldbFD;

import renvovo.MetodosStaticos;
import renvovo.PanelTotalesGlobalMes;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;

public class SbBloqueTabularPresupuestoGlobalMes extends SbBloqueTabular {

	/**
	 * The totals panel given to the constructor. setTotales casts it, so it must be a
	 * PanelTotalesGlobalMes here, or a PanelTotalesGlobalRolMes in the role subclass.
	 */
	protected JPanel sbGranTotal = null;

	public SbBloqueTabularPresupuestoGlobalMes(String name, SbRegistroHSQLDB reg, JPanel titulos, JPanel totales) {
		super(name, reg, titulos, totales);
		sbGranTotal = totales;
	}

	protected void setTotales(long totalFinanciado, long[] totales, long totalGranTotal) {
		((PanelTotalesGlobalMes) sbGranTotal).setTotales(totalFinanciado, totales, totalGranTotal);
	}

	public void cargarTotales() {
		int meses = PresupuestoGlobalMes.getVigenciaMeses();
		long f = 0;
		long[] totales = new long[meses];
		long t = 0;
		RegistroGlobalMesDB rpg = null;
		String key = null;
		for (int i = 0; i < recordsKeys.size(); i++) {
			key = getKeyAt(i);
			try {
				if (key.compareTo("0") != 0) {
					Object[] valores = { key };
					Object[] campos = { "ID" };
					rpg = (RegistroGlobalMesDB) ConexionHsqldbFD.conexion_2.getRegistroHSQLDB(getName(), valores, campos, new RegistroGlobalMesDB());
					if (rpg != null) {
						if (rpg.financiado != null && rpg.financiado.compareTo("") != 0)
							f += Long.parseLong(rpg.financiado);
						for (int j = 0; j < meses; j++)
							totales[j] += Long.parseLong(MetodosStaticos.cargarValores(rpg, "mes" + (j + 1)));
						if (rpg.total != null && rpg.total.compareTo("") != 0)
							t += Long.parseLong(rpg.total);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The panel is updated even when some rows failed, with whatever was summed.
		setTotales(f, totales, t);
	}

	public void insertar() {
		super.insertar();
		// Totals are recalculated after the superclass insert so that they include the row just
		// stored.
		cargarTotales();
	}

	public boolean validar() {
		RegistroVisualPresupuestoGlobalMes regVis = (RegistroVisualPresupuestoGlobalMes) getRegistroVisualActual();
		// This is a text comparison, so "100" and "0100" count as different. The dialog is only a
		// warning and does not stop super.validar from accepting the row.
		if (regVis.getFinanciado().getValor().compareTo(regVis.getTotal().getValor()) != 0)
			JOptionPane.showMessageDialog(null, new StringBuffer("El Total de ").append(regVis.getRubro().getValor())
					.append("\n  no coincide con el valor de la suma de los meses").toString(),
					"Alerta", JOptionPane.ERROR_MESSAGE);
		return super.validar();
	}

}
