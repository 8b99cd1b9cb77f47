/*
 * Separate window for editing a long text held by an SbEditorExtendido: the editor's value is
 * loaded into a memo field, and the owning SbForma is disabled while the window is open. Accept
 * writes the text back, marks the editor modified and returns focus to it. Cancel discards the
 * edit. Closing from the title bar marks the editor modified without copying the text. Every exit
 * path calls setHabilitar(true) before disposing, because otherwise the form would stay disabled.
 */
package widgets;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ralvoto.SbForma;

public class SbVentanaEditor extends JFrame implements ActionListener {
	private JPanel jPrincipal;
	private JPanel jpAceptaCancela;
	private SbCampoMemo campoTexto;
	private JLabel jlTitulo;
	private JButton jbAceptar;
	private JButton jbCancelar;
	private JPanel panelTabular;
	private SbEditorExtendido editorExtendido;

	public SbVentanaEditor(SbEditorExtendido editorE) {
		super(editorE.getMensaje());
		this.editorExtendido = editorE;
		// Must run before the adds below, since it creates every panel, label and button they use;
		// it also reads editorE through the field assigned just above.
		iniciarComponentes();
		this.jPrincipal.add(jlTitulo);

		this.panelTabular.add(campoTexto);
		
		this.jpAceptaCancela.add(jbAceptar);
		this.jpAceptaCancela.add(jbCancelar);
		this.getContentPane().add("North", this.jPrincipal);
		this.getContentPane().add("Center", this.panelTabular);
		this.getContentPane().add("South", this.jpAceptaCancela);
		
		// Disables the parent form so that input goes only to this window until it closes.
		setHabilitar(false);
		
		
		this.setVisible(true);

	}
	
	
	
	
	
	
	
	private void iniciarComponentes() {
		this.jPrincipal = new JPanel();
		this.jPrincipal.setPreferredSize(new Dimension(600,30));
		this.jpAceptaCancela = new JPanel();
		this.jlTitulo = new JLabel("Editar texto");
		this.panelTabular= new JPanel();
		this.panelTabular.setPreferredSize(new Dimension(600,500));
		
		this.jbAceptar = new JButton("Aceptar");
		this.jbCancelar = new JButton("Cancelar");
		
		this.campoTexto = new SbCampoMemo();
		this.campoTexto.setPreferredSize(new Dimension(580, 480));
		// Loads the editor's current text; Accept later copies campoTexto's value back with
		// setValor.
		this.campoTexto.setValor(editorExtendido.getValor());
		this.campoTexto.setCaretPosition(0);
		
		this.jbAceptar.addActionListener(this);
		this.jbCancelar.addActionListener(this);
		
		
		
		this.getContentPane().setLayout(new BorderLayout());
		this.setSize(new Dimension(650,580));
		this.setResizable(false);
		this.setLocationRelativeTo(null);
	}

	public void setHabilitar(boolean valor)
	{
		// Reflection looks up a public no-argument getPadre on the runtime class of the editor's
		// visual record and casts its result to SbForma. Each checked reflection failure is only
		// printed, which leaves the form's enabled state as it was.
		Class[] parameterTypes = new Class[]{};
		Object[] arguments = new Object[]{};
		
		try
		{
			Method metodo = this.editorExtendido.getRegVisual().getClass().getMethod("getPadre",parameterTypes);
			SbForma tmp = (SbForma)metodo.invoke(this.editorExtendido.getRegVisual(), arguments);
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
	

	
	
	
	
	public void actionPerformed(ActionEvent evento) 
	{

		if(evento.getSource().equals(this.jbAceptar))
		{

			// Only Accept copies the edited text back; Cancel and window closing leave the
			// editor's value untouched.
			editorExtendido.setValor(campoTexto.getValor());
			setHabilitar(true);
			editorExtendido.setModificado(true);
			editorExtendido.requestFocus();
			this.setVisible(false);
			this.dispose();
			
		}else
		if (evento.getSource().equals(this.jbCancelar))
		{
			
			setHabilitar(true);
			editorExtendido.requestFocus();
			this.setVisible(false);
			this.dispose();
			
		}
		
		
		
		
	}

	
	protected void processWindowEvent(WindowEvent e) 
	{
		// Only WINDOW_CLOSING is acted on. Because super.processWindowEvent is not called, other
		// window events are dropped and registered WindowListeners are not notified.
		if(e.getID()== WindowEvent.WINDOW_CLOSING )
		{

			setHabilitar(true);
			editorExtendido.setModificado(true);
			editorExtendido.requestFocus();
			this.setVisible(false);
			this.dispose();
		}
		
	}

	
	
	
	
	
	
	
	
	
}
