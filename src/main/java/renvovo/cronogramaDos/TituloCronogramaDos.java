/*
 * Builds the column-title strip shown above the schedule rows: five fixed-size labels placed left
 * to right by a centered FlowLayout, in the order activity number, activity, start, end and
 * execution unit.
 */
package renvovo.cronogramaDos;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

//Class declaration
public class TituloCronogramaDos extends JPanel
{

	//	Variables de la clase
	private JLabel nactividad;
	private JLabel actividad;
	private JLabel inicio;
	private JLabel finl;
	private JLabel smes;

	FlowLayout alineacion;

	//	Constructor
	public TituloCronogramaDos() {
		// Label widths add up to 679 px against the 700 px preferred strip width.
		this.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
		this.setPreferredSize(new Dimension(700,45));

		// HTML text splits the title onto two lines within the 40 px label height.
		nactividad = new JLabel("<html><Body><center>No.<br>Actividad</Body></html>", JLabel.CENTER);
		nactividad.setPreferredSize(new Dimension(80,40));

		actividad = new JLabel("Actividad ", JLabel.CENTER);
		actividad.setPreferredSize(new Dimension(380,40));

		inicio = new JLabel("Inicio ", JLabel.CENTER);
		inicio.setPreferredSize(new Dimension(67,40));

		finl = new JLabel("Final ", JLabel.CENTER);
		finl.setPreferredSize(new Dimension(67,40));

		smes = new JLabel("<html><center>Ejecución<p>en</p></center></htlm>", JLabel.CENTER);
		smes.setPreferredSize(new Dimension(85,40));

		this.add(nactividad);
		this.add(actividad);
		this.add(inicio);
		this.add(finl);
		this.add(smes);

		this.setVisible(true);
	}
}
