/*
 * Builds the header row of the yearly global budget: Rubro, Financiado, one "Año n" label per year
 * of vigencia, then Total, flowing left to right and centred. The number of year columns is read
 * once, at construction, from MetodosStaticos.vigenciaAnos.
 */
package renvovo.globalano;

import renvovo.MetodosStaticos;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloGlobalTemporal extends JPanel {

	/**
	 * TITULOS DEL PRESUPUESTO GLOBAL POR AÑO
	 * (mismas columnas que RegistroVisualPresupuestoGlobalTemporal)
	 * */

	private JLabel titulo1 = null;
	private JLabel titulo2 = null;
	private JLabel titulo3 = null;
	private JLabel[] titulos;

	/**
	 * The count of year columns; with 0 no year labels are added, and a negative value makes the
	 * array allocation throw.
	 */
	int vigencia;

	public TituloGlobalTemporal() {
		super();
		vigencia = MetodosStaticos.vigenciaAnos().intValue();
		titulos = new JLabel[vigencia];
		setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		titulo1 = new JLabel("Rubro", JLabel.CENTER);
		titulo1.setPreferredSize(new Dimension(160, 20));
		titulo2 = new JLabel("Financiado", JLabel.CENTER);
		titulo2.setPreferredSize(new Dimension(82, 20));
		titulo3 = new JLabel("Total", JLabel.CENTER);
		titulo3.setPreferredSize(new Dimension(85, 20));
		for (int i = 0; i < vigencia; i++) {
			// Labels are numbered from 1, so a vigencia of 3 gives "Año 1", "Año 2" and "Año 3".
			titulos[i] = new JLabel(new StringBuffer().append("Año ")
					.append(i+1).toString(), JLabel.CENTER);
			titulos[i].setPreferredSize(new Dimension(82, 20));
		}
		add(titulo1);
		add(titulo2);
		for (int i = 0; i < vigencia; i++) {
			add(titulos[i]);
		}
		add(titulo3);
	}

}// FIN CLASE TITULOS
