/*
 * Toggle button whose label doubles as its tooltip and whose state lives in an SbToggleButtonModel
 * that carries a string id and, in the three-argument constructor, an attached value.
 */
package widgets;

import javax.swing.JToggleButton;

public class SbToggleButton extends JToggleButton
{
	private String valorAnexo = null;
	
	public SbToggleButton(String descripcion, String id)
	{
		super(descripcion);
		// The model must be swapped in first, because the next line casts getModel() to
		// SbToggleButtonModel to store the id.
		this.setModel(new SbToggleButtonModel());
		((SbToggleButtonModel)this.getModel()).setID(id);
		this.setToolTipText(descripcion);
	}
	
	
	public SbToggleButton(String descripcion, String id, String anexo)
	{
		super(descripcion);
		this.setModel(new SbToggleButtonModel());
		((SbToggleButtonModel)this.getModel()).setID(id);
		((SbToggleButtonModel)this.getModel()).setValorAnexo(anexo);
		this.setToolTipText(descripcion);
	}
	
	
	
	
	
	
}
