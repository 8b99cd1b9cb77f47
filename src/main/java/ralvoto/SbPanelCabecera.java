/*
 * Header panel laying children centred in flow rows, 5-pixel horizontal, 18-pixel vertical gaps.
 */
package ralvoto;

import java.awt.FlowLayout;

import javax.swing.JPanel;

public class SbPanelCabecera extends JPanel
{

	public SbPanelCabecera()
	{
		super();
		this.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 18));
	}

}
