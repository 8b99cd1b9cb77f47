/*
 * Role variant of the global monthly block. It reuses the parent's totals calculation and only
 * casts the totals panel to PanelTotalesGlobalRolMes, which the constructor's parameter type
 * ensures.
 */
package renvovo.globalrolmes;

import renvovo.PanelTotalesGlobalRolMes;
import renvovo.globalmes.SbBloqueTabularPresupuestoGlobalMes;

import javax.swing.JPanel;

import ralvoto.SbRegistroHSQLDB;

public class SbBloqueTabularPresupuestoGlobalRolMes extends SbBloqueTabularPresupuestoGlobalMes {

	public SbBloqueTabularPresupuestoGlobalRolMes(String name, SbRegistroHSQLDB reg, JPanel titulos, PanelTotalesGlobalRolMes totales) {
		super(name, reg, titulos, totales);
	}

	protected void setTotales(long totalFinanciado, long[] totales, long totalGranTotal) {
		((PanelTotalesGlobalRolMes) sbGranTotal).setTotales(totalFinanciado, totales, totalGranTotal);
	}
}
