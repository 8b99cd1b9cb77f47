/*
 * List-of-values picker for an SbComboBoxLOV. It takes the box's parallel description and id
 * lists, shows the descriptions in a single-selection list, and lets the user narrow them with a
 * case-insensitive substring filter. Accepting a row puts its description in the box's field and
 * the matching id as the box's current id, then re-enables the owning SbForma, which stays
 * disabled while the window is open. The descripciones and ids fields must stay index-aligned,
 * because the selected row's index is used to pick the id.
 */
package widgets;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import ralvoto.SbForma;

public class SbVentanaLOV extends JFrame implements ActionListener {
	
	private JPanel			jpFiltro;
	private JPanel			jpAceptaCancela;
	private JTextField		jtFiltro;
	private JLabel			jlFiltro;
	private JList			jlLista;
	private JButton 		jbFiltro;
	private JButton			jbAceptar;
	private JButton			jbCancelar;
	private JScrollPane		panelTabular;
	private SbComboBoxLOV	boxLOV;
	
	private ArrayList 		descripciones;
	private ArrayList 		ids;
	
	private DefaultListModel listModel;
	
	
	
	public SbVentanaLOV(SbComboBoxLOV boxLOV)
	{
		super(boxLOV.getMensaje());
		
		this.boxLOV = boxLOV;

		// Order matters: iniciarComponentes fetches descripciones and creates listModel, and
		// cargarLista reads both.
		iniciarComponentes();
		cargarLista();
		
		
		this.jpFiltro.add(jlFiltro);
		this.jpFiltro.add(jtFiltro);
		this.jpFiltro.add(jbFiltro);
		this.jpAceptaCancela.add(jbAceptar);
		this.jpAceptaCancela.add(jbCancelar);
		// The JList is built on listModel, so when a later filter reloads listModel the visible
		// rows change without rebuilding the list.
		this.jlLista = new JList(listModel);
		this.jlLista.setBorder(BorderFactory.createRaisedBevelBorder());
		this.jlLista.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		this.panelTabular = new JScrollPane(jlLista);
		
		this.getContentPane().add(BorderLayout.NORTH, this.jpFiltro);
		this.getContentPane().add(BorderLayout.CENTER, this.panelTabular);
		this.getContentPane().add(BorderLayout.SOUTH, this.jpAceptaCancela);
		
		// Disables the parent form through the box's visual record, using the same reflective
		// getPadre lookup as the editor window.
		this.setHabilitar(false);
		
		
		this.setVisible(true);
		
		
	}

	public void setHabilitar(boolean valor) {
		Class[] parameterTypes = new Class[]{};
		Object[] arguments = new Object[]{};
		
		try
		{
			// Any checked reflection failure is printed and ignored, so the form's enabled state
			// stays unchanged.
			Method metodo = this.boxLOV.getRegVisual().getClass().getMethod("getPadre",parameterTypes);
			SbForma tmp = (SbForma)metodo.invoke(this.boxLOV.getRegVisual(), arguments);
			tmp.setEnabled(valor);
			
		} catch (SecurityException e)
		{
			e.printStackTrace();
		} catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		} catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		} catch (IllegalAccessException e)
		{
			e.printStackTrace();
		} catch (InvocationTargetException e)
		{
			e.printStackTrace();
		}
		
		
	}
	
	private void cargarLista()
	{
		// Clearing first makes the view mirror descripciones exactly and in order; an empty
		// descripciones leaves the list blank.
		this.listModel.clear();

		for (int i = 0;i<this.descripciones.size();i++)
		{
			this.listModel.addElement(this.descripciones.get(i));
		}
		
		
	}
	



	private void iniciarComponentes() 
	{
		
		this.descripciones = this.boxLOV.getDesc(); 
		this.ids			= this.boxLOV.getIds(); 
		
		
		this.jpFiltro				= new JPanel();
		this.jpAceptaCancela		= new JPanel();
		this.jlFiltro				= new JLabel("Buscar:");
		this.jbFiltro				= new JButton("Filtrar");
		this.jbAceptar				= new JButton("Aceptar");
		this.jbCancelar				= new JButton("Cancelar");
		this.jtFiltro				= new JTextField(30);
		this.listModel 				= new DefaultListModel();
		
		this.jbFiltro.addActionListener(this);
		this.jbAceptar.addActionListener(this);
		this.jbCancelar.addActionListener(this);
		this.getContentPane().setLayout(new BorderLayout());
		this.setSize(new Dimension(500,500));
		this.setLocationRelativeTo(null);
	}
	
	
	
	
	
	 

	
	public void actionPerformed(ActionEvent evento)
	{
		if (evento.getSource().equals(this.jbFiltro))
		{
			filtrarLista();
			
		}else if(evento.getSource().equals(this.jbAceptar))
		{
			aceptarElemento();
		}else if (evento.getSource().equals(this.jbCancelar))
		{
			setHabilitar(true);
			this.setVisible(false);
			this.dispose();
		}
		
	}

	
	private void aceptarElemento()
	{
		// With no row selected, Accept does nothing and the window stays open.
		if (this.jlLista.getSelectedValue() != null)
		{
			setHabilitar(true);
			this.boxLOV.getCampoLOV().setValor(this.jlLista.getSelectedValue().toString());
			// The index is a position in the filtered descripciones, so the id comes from the
			// equally filtered ids. For example, if the filter kept original entries 2 and 5,
			// selecting row 1 takes ids.get(1), which is entry 5's id.
			this.boxLOV.setActualID(this.ids.get(this.jlLista.getSelectedIndex()).toString());
			// The next line casts getComodin() to SbTextField, so a comodin of another type would
			// throw ClassCastException at that point.
			this.boxLOV.getComodin().setModificado(true);
			((SbTextField)this.boxLOV.getComodin()).requestFocus();
			this.boxLOV.getCampoLOV().requestFocus();
			
			this.setVisible(false);
			this.dispose();
		}
		
		
	}

	/**
	 * Metodo para filtrar la lista, toma como referencia el contenido 
	 * del BoxLOV, es decir lista en memoria
	 */
	private void filtrarLista() 
	{
		ArrayList tmpDesc 	= this.boxLOV.getDesc();
		ArrayList tmpIds  	= this.boxLOV.getIds();
		String	valorDesc 	= null;
		String  valorFiltro 	= null;
		
		// New lists replace the working ones, so each filter starts from the box's full lists
		// rather than narrowing the previous result.
		this.descripciones 	= new ArrayList();
		this.ids			= new ArrayList();
		
		
		
		
		
		for(int i= 0;i<this.boxLOV.getDesc().size();i++)
		{
			valorDesc = new String(tmpDesc.get(i).toString().trim());
			valorFiltro = new String(this.jtFiltro.getText().trim());
			
			// Both the description and the filter text are trimmed and lowercased before a
			// substring test. For example, the filter "ana" keeps "Ana" and "Mariana". An empty
			// filter matches every entry, because indexOf("") returns 0.
			if (valorDesc.toLowerCase().indexOf(valorFiltro.toLowerCase()) != -1)
			{
				// The description and its id are appended in the same step, which keeps both lists
				// index-aligned for aceptarElemento.
				this.descripciones.add(tmpDesc.get(i));
				this.ids.add(tmpIds.get(i));
				
			}
				
		}
		
		
		
		cargarLista();
		
		
		
	}
	

	
	
	
	protected void processWindowEvent(WindowEvent e) 
	{
		// Closing from the title bar re-enables the form and marks the comodin modified, but
		// leaves the box's field value and current id unchanged.
		if(e.getID()== WindowEvent.WINDOW_CLOSING )
		{
			setHabilitar(true);
			this.boxLOV.getComodin().setModificado(true);
			((SbTextField)this.boxLOV.getComodin()).requestFocus();
			this.setVisible(false);
			this.dispose();
		}
	}
	
	
	
	
	
	
	

}
