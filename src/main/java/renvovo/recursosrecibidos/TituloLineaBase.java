/*
 * Column header panel for the resources-received block, holding five bold or plain centered
 * labels: entity, project name, project code, contract date and value. Institution id 20 gets a
 * different entity label.
 */
package renvovo.recursosrecibidos;

import renvovo.Formulario2004;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloLineaBase  extends JPanel {

	private JLabel entidad;
	private JLabel nombreproyecto;
	private JLabel codproyecto;
	private JLabel fechacontrato;
	private JLabel valor;
	FlowLayout alineacion;
	
	public TituloLineaBase() {
		// Centered flow layout with 5 px gaps between labels and around them.
		setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		Font f = new Font("Helvetica", Font.BOLD, 11);
		entidad = new JLabel("Entidad", JLabel.CENTER);
		// For institution id 20 the first column reads "Entidad Financiadora".
		if (Formulario2004.getInstitucionId().intValue() == 20) {
			entidad.setText("Entidad Financiadora");
		}
		entidad.setPreferredSize(new Dimension(200, 40));
		nombreproyecto = new JLabel("Nombre Proyecto ",JLabel.CENTER);		
		nombreproyecto.setPreferredSize(new Dimension(250, 40));
		codproyecto = new JLabel("Cod. Proyecto",JLabel.CENTER);
		codproyecto.setPreferredSize(new Dimension(80, 40));
		// HTML splits the label onto two centered lines, and this label alone uses the 11 pt bold
		// font.
		fechacontrato = new JLabel("<html><center>Fecha<p>Contrato</p></center></htlm>",JLabel.CENTER);
		fechacontrato.setPreferredSize(new Dimension(80, 40));
		fechacontrato.setFont(f);
		valor = new JLabel("Valor",JLabel.CENTER);
		valor.setPreferredSize(new Dimension(100, 40));


		// Labels are added left to right, so this order sets the column order.
		add(entidad);
		add(nombreproyecto);
		add(codproyecto);
		add(fechacontrato);
		add(valor);

		setVisible(true);

	}


}
