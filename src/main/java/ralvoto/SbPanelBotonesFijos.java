package ralvoto;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import widgets.SbToggleButton;
import widgets.SbToggleButtonModel;

/**
 * Esta clase permite crear botones cada uno definido por su <code>caption</code> e <code>id</code>
 * de tal forma de identificar que botón fue seleccionado, además de recuperar el <code>id</code>.
 * <p><u>Clase base:</u>  <code>JScrollPane</code>, <code>ActionListener</code>
 *
 */
public class SbPanelBotonesFijos extends JScrollPane implements ActionListener
{
	/**
	 * Panel que contiene los botones
	 */
	private JPanel panel = new JPanel();
	/**
	 * Grupo de selección
	 */
	private ButtonGroup grupo = new ButtonGroup();



	/**
	 * Listener
	 */
	private SbForma listener = null;

	private SbBloque bloque = null;
	private SbToggleButton primero = null;
	/**
	 * Crea panel de botones mediante leerBotones(String[]).
	 * @param valores textos de los botones, usados también como id
	 * @see #leerBotones(String[])
	 *
	 */
	public SbPanelBotonesFijos(String valores[])
	{
		this.setBackground(new Color(50,50,50));
		this.getViewport().add(panel);
		leerBotones(valores);

	}


	/**
	 * Crea un botón por cada valor, usando el valor como texto e id,
	 * y ajusta el tamaño del panel.<br>
	 */
	private void leerBotones(String valores[])
	{
			String llave = null;
			int k=0;
			int i =0;
			for (; i < valores.length;i++) {
				// The text doubles as the id, so repeated values cannot be told apart by
				// getActualID.
				SbToggleButton temp = new SbToggleButton(valores[i],valores[i]);
				temp.setPreferredSize(new Dimension(245,23));
				grupo.add(temp);
				panel.add(temp);
				if (k==0) primero=temp;
				k++;
			}
			// Height is i buttons of 23 plus (i+1) vertical gaps. With 3 values and a vgap of 5
			// that is 69+20 = 89. The 250 width leaves room for only one 245-wide button per row.
			panel.setPreferredSize(new Dimension(250,i*23+(i+1)*((FlowLayout)panel.getLayout()).getVgap()));
			// Replaces the panel added to the viewport in the constructor.
			this.setViewportView(panel);

	}

	/**
	 * Valor del id del SbToggleButton seleccionado
	 * @return valor el id del SbToggleButton seleccionado
	 */
	public String getActualID()
	{
		if (grupo.getSelection()!=null)
			return ((SbToggleButtonModel) grupo.getSelection()).getId();
		else
			return null;
	}

	/**
	 * Establece el listener que atiende el panel de botones
	 * @param listener
	 */
	public void addActionListener(SbForma listener)
	{
		// Only buttons created in the constructor exist, so every button gets wired.
		this.listener=listener;
		Enumeration e =grupo.getElements();
		while(e.hasMoreElements()) {
			   SbToggleButton te = (SbToggleButton)e.nextElement();
			   te.addActionListener(this);
			}
	}

	/**
	 * Reenvía el evento al listener con este panel como origen
	 * @param evento
	 * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
	 */
	public void actionPerformed(ActionEvent evento) {
		evento.setSource(this);
		// The SbForma listener sees this panel as the event source.
		listener.actionPerformed(evento);
	}

	/**
	 * doClick selects the first value and, once wired, notifies the listener.
	 */
	public void setSelectedPrimero()
	{
		if (primero!=null)
		{
			primero.doClick();
		}
	}
public ButtonGroup getGrupo() {
	return grupo;
}
public void setGrupo(ButtonGroup grupo) {
	this.grupo = grupo;
}
}
