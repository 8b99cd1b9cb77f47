/*
 * Shows a small dialog where the user picks a file and, on accept, copies its absolute path into
 * the rutaAdjunto field of the Validar form that opened it. The constructor builds the widgets,
 * and sbInit lays them out, wires the buttons and shows the window, so creating an instance is
 * enough to display it. actionPerformed then routes each button: select fills ruta and
 * rutaArchivo, accept passes the path back, and cancel disposes the window.
 */
package renvovo.validar;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

import ralvoto.SbForma;

import widgets.SbLabel;
import widgets.SbTextField;

public class archivoAdjunto extends SbForma{
	JPanel  panel   =  null;
	Validar val     =  null;
	SbLabel lRuta;
	SbTextField ruta;
	JButton subir = null;
	JButton aceptar = null;
	JButton cancelar = null;
	String rutaArchivo = "";
	String nombreArchivo = "";
	Validar marcoAnterior  = null;
	
	public archivoAdjunto(String nombre,SbForma marco) {
		super(nombre);	
		// The parent form must be a Validar; any other SbForma fails this cast with
		// ClassCastException before anything is shown.
		marcoAnterior = (Validar) marco;
		lRuta = new SbLabel("Ruta Donde se encuentra el archivo :");
		ruta = new SbTextField(20);
		ruta.setEditable(false);
		subir = new JButton("Seleccionar Archivo");
		aceptar = new JButton("Aceptar");
		cancelar = new JButton("Cancelar");
		sbInit();
  }
	
	public void sbInit(){
	  JPanel panelInferior = new JPanel();
	  panelInferior.add(lRuta);
	  panelInferior.add(ruta);
	  panelInferior.add(subir);
		panelInferior.add(aceptar);
		panelInferior.add(cancelar);
		getPanelContenido().add(panelInferior);
		setSize(new Dimension(250, 200));
		setResizable(false);
		addActionListener();
		mostrar();
	}
	
	protected void addActionListener() {
		subir.addActionListener(this);
		aceptar.addActionListener(this);
		cancelar.addActionListener(this);
		
	}
	
	public void subirArchivo(){
		JFileChooser chooser = new JFileChooser();
	  chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
	  // A null parent centers the chooser on the screen rather than over this dialog; if the user
	  // cancels, the previous path is kept.
	  int returnVal = chooser.showOpenDialog(null);
	  if (returnVal == JFileChooser.APPROVE_OPTION) {
			  ruta.setText(String.valueOf(chooser.getSelectedFile().getAbsolutePath()));
			  rutaArchivo = String.valueOf(chooser.getSelectedFile().getAbsolutePath());
			  nombreArchivo = String.valueOf(chooser.getSelectedFile().getName());
        System.out.println("Nombre archivo "+ chooser.getSelectedFile().getName());
	  }		
	}
	
	/**centrarCuadro*/
	public void mostrar(){
		Dimension frameSize = getSize();
		int posx = 0;
		int posy = 0;
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		if(frameSize.height > screenSize.height)
				frameSize.height = screenSize.height;
		if(frameSize.width > screenSize.width)
				frameSize.width = screenSize.width;
		// Centers the window after clamping each side to the screen: a 250x200 window on a
		// 1920x1080 screen lands at (835, 440).
		setLocation((screenSize.width - frameSize.width) / 2 + posx,(screenSize.height - frameSize.height) / 2 + posy);			
		setTitle("Adjunto");
		setVisible(true);
	}
	
	public void actionPerformed(ActionEvent e){	
		if(e.getSource().equals(subir)){
			try{
			  subirArchivo();
			}catch(Exception e1){
				e1.printStackTrace();
			}
		}
		if(e.getSource().equals(aceptar)){
			// If no file was chosen, the parent field receives the initial path value; the dialog
			// is then only hidden, unlike cancel, which disposes it.
			marcoAnterior.rutaAdjunto.setText(rutaArchivo);
		  this.setVisible(false);
		}
		   
		if(e.getSource().equals(cancelar)){
			this.dispose();
		}
	}
						
}
