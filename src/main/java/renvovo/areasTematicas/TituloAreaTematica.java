/*
 * Title panel with null layout that places one "Áreas Temáticas" label at fixed coordinates inside
 * a 400x50 preferred area.
 */
package renvovo.areasTematicas;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloAreaTematica extends JPanel {

	public TituloAreaTematica() {
		super();
		setLayout(null);
		setPreferredSize(new Dimension(400,50));
		setOpaque(true);
		JLabel titulo1 = new JLabel("Áreas Temáticas");
		titulo1.setBounds(260,10,120,20);
		this.add(titulo1);
		setVisible(true);
	}
}
