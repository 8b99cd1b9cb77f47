/*
 * Header panel with absolute positioning that labels the columns above the training rows. From
 * left to right the headings are Formación (x 0–300), Descripción (305–605), Personas (610–710)
 * and Beneficiario (715–1015).
 */
package renvovo.resultados;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloResultadoFormacion extends JPanel {
	private JLabel JLformacion;
	private JLabel JLpersonas;
	private JLabel JLdescripcion;
	private JLabel JLbeneficiario;

	public TituloResultadoFormacion() {
		setLayout(null);
		setPreferredSize(new Dimension(500,40));
		setOpaque(true);

		JLformacion = new JLabel("Formación", JLabel.CENTER);
		JLpersonas = new JLabel("Personas",JLabel.CENTER);
		JLdescripcion= new JLabel("Descripción", JLabel.CENTER);
		JLbeneficiario= new JLabel("Beneficiario", JLabel.CENTER);


		// Labels are placed in screen order, not creation order, which is why Descripción sits
		// before Personas.
		add(JLformacion);JLformacion.setBounds(0,15,300,20);
		add(JLdescripcion);JLdescripcion.setBounds(305,15,300,20);
		add(JLpersonas);JLpersonas.setBounds(610,15,100,20);
		add(JLbeneficiario);JLbeneficiario.setBounds(715,15,300,20);

	}

}
