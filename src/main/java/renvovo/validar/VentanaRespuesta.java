/*
 * Opens a window that loads an HTML page from a URL into a read-only editor pane inside a scroll
 * pane, with a button that prints the pane. The constructor builds and shows the frame. Pressing
 * the button asks the toolkit for a print job and paints the pane onto the job's graphics.
 */
package renvovo.validar;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class VentanaRespuesta extends JFrame implements ActionListener {
	JButton imprimir= new JButton("Imprimir");
	JEditorPane editorPane = null;
	URL urlrta;
	public VentanaRespuesta(URL url) {
		super("Reporte de Radicaci\u00f3n");
		urlrta = url;
		setSize(new Dimension(600, 500));	
		JPanel Principal= new JPanel();
		Principal.setPreferredSize(new Dimension(580,450));
		JScrollPane paneS = new JScrollPane();
   paneS.setPreferredSize(new Dimension(580,400));
		// createEditorPane never returns null, so the window still opens when the URL cannot be
		// loaded.
		editorPane = createEditorPane(url);
		editorPane.setPreferredSize(new Dimension(580,400));
    paneS.setViewportView(editorPane);
		imprimir.setPreferredSize(new Dimension(100,20));
		imprimir.addActionListener(this);
		Principal.add(paneS);
		Principal.add(imprimir);
		getContentPane().add(Principal);
		setVisible(true);

  }
	private JEditorPane createEditorPane(URL url) {
		JEditorPane editorPane = null;
		try {	
			editorPane = new JEditorPane(url);
			editorPane.setEditable(false);
			editorPane.setContentType("text/html");
		} catch (Exception e) {
			System.out.println("Error [Ventana Respuesta]-(37)");
			System.out.println(e.getMessage());
			// If loading fails, a blank, non-editable pane is used instead, so the later printAll
			// call still has a pane.
			editorPane = new JEditorPane();
			editorPane.setEditable(false);
		}
		return editorPane;
	}
	public void actionPerformed(ActionEvent arg0) {
		if (arg0.getSource().equals(imprimir)){
		// getPrintJob returns null when the user cancels the print dialog, which is why the result
		// is checked.
		PrintJob miPrintJob = getToolkit().getPrintJob(this,"Reporte de Radicaci\u00f3n",null);
		if(miPrintJob!=null){	
			Graphics graficoImpresion = miPrintJob.getGraphics();
				if(graficoImpresion!=null){
					editorPane.printAll(graficoImpresion);
					// Disposing the page graphics finishes that page before end() closes the job.
					graficoImpresion.dispose();
				}
				else System.out.println("No se puede imprimir el objeto");
			miPrintJob.end();
		}
		else System.out.println("Impresion cancelada");
		}
	}

}
