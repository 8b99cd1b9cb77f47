package renvovo.globalmes;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloGlobalMes extends JPanel {

	/**
	 * TITULO DEL PRESUPUESTO GLOBAL POR MES
	 * */

	private JLabel titulo1 = null;
	private JLabel titulo2 = null;
	private JLabel titulo3 = null;
	private JLabel[] titulos;

	public TituloGlobalMes(int meses, String columna, String totalColumna) {
		super();
		titulos = new JLabel[meses];
		setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		setPreferredSize(new Dimension(getAncho(meses), 44));
		titulo1 = new JLabel(columna, JLabel.CENTER);
		titulo1.setPreferredSize(new Dimension(200, 20));
		titulo2 = new JLabel("<html><center>" + totalColumna + "</html>", JLabel.CENTER);
		titulo2.setPreferredSize(new Dimension(70, 30));
		titulo3 = new JLabel("<html><center>Total</html>", JLabel.CENTER);
		titulo3.setPreferredSize(new Dimension(100, 30));
		add(titulo1);
		add(titulo2);
		for (int i = 0; i < meses; i++) {
			titulos[i] = new JLabel("Mes " + (i + 1), JLabel.CENTER);
			titulos[i].setPreferredSize(new Dimension(70, 20));
			add(titulos[i]);
		}
		add(titulo3);
	}

	// ancho de una fila (rubro, total por rubro, meses y total) o del panel de totales
	public static int getAncho(int meses) {
		// Each month adds 75 pixels, a 70-pixel label plus the 5-pixel gap, and the width never
		// drops below 790. With 12 months it is 395 + 900 = 1295. With 5 months, 770 is raised to
		// 790.
		return Math.max(790, 395 + 75 * meses);
	}

}// FIN CLASE TITULOS
