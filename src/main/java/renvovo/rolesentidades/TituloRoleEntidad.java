/*
 * Fixed header panel using absolute positioning that places the labels "Entidad" and "Rol" above
 * the entity and role columns of the block rows.
 */
package renvovo.rolesentidades;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloRoleEntidad extends JPanel {

	private JLabel titulo1;

	private JLabel titulo2;

	public TituloRoleEntidad() {
		super();
		// With a null layout, each label needs explicit setBounds to appear.
		this.setLayout(null);
		this.setPreferredSize(new Dimension(500, 40));
		this.setBounds(1, 10, 780, 40);
		this.setOpaque(true);
		titulo1 = new JLabel("Entidad");
		titulo2 = new JLabel("Rol");
		add(titulo1);
		titulo1.setBounds(160, 5, 120, 30);
		add(titulo2);
		titulo2.setBounds(450, 5, 80, 30);
		this.setVisible(true);
	}
}
