/*
 * Builds a centered one-row header for a cash-flow grid, adding, left to right, "Rubros", "Total
 * Por Rubro", one "Semestre n" label per period, then "Total".
 */
package renvovo.flujodecaja;

import renvovo.Formulario2004;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloFlujodeCaja extends JPanel {

	/**
	 * TITULO DE FLUJO DE CAJA
	 * */

	private JLabel titulo1 = null;
	private JLabel titulo2 = null;
	private JLabel titulo3 = null;
	private JLabel[] titulos;
	private String Institucion = null;

	int vigencia;

	public TituloFlujodeCaja(int meses) {
		super();			
		vigencia = meses;
		// One slot per period. A negative count throws NegativeArraySizeException, and zero leaves
		// only the three fixed labels.
		titulos = new JLabel[vigencia];
		setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		setPreferredSize(new Dimension(790, 44));
		Institucion = Formulario2004.getInstitucionNombre();
		titulo1 = new JLabel("Rubros", JLabel.CENTER);
		titulo1.setPreferredSize(new Dimension(200, 20));
		titulo2 = new JLabel("<html><center>Total Por Rubro</html>",
				JLabel.CENTER);
		titulo2.setPreferredSize(new Dimension(70, 30));
		titulo3 = new JLabel("<html><center>Total</html>", JLabel.CENTER);
		titulo3.setPreferredSize(new Dimension(100, 30));
		for (int i = 0; i < vigencia; i++) {
			// Numbering starts at 1, so meses = 3 gives Semestre 1, Semestre 2, Semestre 3.
			titulos[i] = new JLabel(new StringBuffer().append("Semestre ")
					.append(i+1).toString(), JLabel.CENTER);
			titulos[i].setPreferredSize(new Dimension(70, 20));
		}
		add(titulo1);
		add(titulo2);
		// These are added between the second and third fixed labels, so the period columns sit
		// before "Total".
		for (int i = 0; i < vigencia; i++) {
			add(titulos[i]);
		}
		add(titulo3);
	}

}// FIN CLASE TITULOS
