package renvovo.rubros;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Encabezado "Contrapartida" que abarca las dos columnas de contrapartida
 * (especie y efectivo) de los títulos de rubros.
 */
public class Tcontrapartida extends JPanel {

	private JLabel jlContrapartida = null;
	private JLabel jlEspecieEfectivo = null;

	/**
	 * @param texto separación entre los subtítulos "Especie" y "Efectivo"
	 * @param ancho ancho del encabezado (las dos columnas y su espacio)
	 * @param alto alto del encabezado
	 */
	public Tcontrapartida(String texto, int ancho, int alto) {
		setLayout(new GridLayout(2, 1, 0, 0));
		setPreferredSize(new Dimension(ancho, alto));

		jlContrapartida = new JLabel("Contrapartida", JLabel.CENTER);
		jlEspecieEfectivo = new JLabel("Especie" + texto + "Efectivo", JLabel.CENTER);

		add(jlContrapartida);
		add(jlEspecieEfectivo);
	}
}
