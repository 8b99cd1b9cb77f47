/*
 * Header panel with absolute positioning for the publication rows. Its headings run left to right
 * as Publicación (x 0–250), Descripción (265–555), Cantidad (570–670) and Beneficiario (685–985),
 * each 20 pixels high at y 15.
 */
package renvovo.resultados;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloResultadopublicacion extends JPanel {

	private JLabel JLpublicacion;
	private JLabel JLnacional;
	private JLabel JLcantidad;
	private JLabel JLdescripcion;
	private JLabel JLbeneficiario;

	public TituloResultadopublicacion(){
		setLayout(null);
		// The 400-pixel preferred width is narrower than the 985-pixel span of the labels, so the
		// container's width decides how many headings are visible.
		setPreferredSize(new Dimension(400,40));
		JLpublicacion=new JLabel("Publicación", JLabel.CENTER);
		JLnacional= new JLabel("Nacional", JLabel.CENTER);
		JLcantidad= new JLabel("Cantidad", JLabel.CENTER);
		JLdescripcion= new JLabel("Descripción", JLabel.CENTER);
		JLbeneficiario= new JLabel("Beneficiario", JLabel.CENTER);
		add(JLpublicacion);JLpublicacion.setBounds(0,15,250,20);
		add(JLdescripcion);JLdescripcion.setBounds(265,15,290,20);
		add(JLcantidad);JLcantidad.setBounds(570,15,100,20);
		add(JLbeneficiario) ;JLbeneficiario.setBounds(685,15,300,20);	}

}
