/*
 * Base for modal dialogs with a content panel on top, a row of buttons in the middle and a status
 * bar at the bottom; subclasses supply aceptar. mostrar centres and shows the dialog. Closing the
 * window and cancelar both go through cerrar, which disposes the dialog and exits the program when
 * terminar is set.
 */
package ralvoto;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;

import widgets.SbBoton;

public abstract class SbDialogo extends JDialog{
  private JPanel panelBotones=null;
  private SbPanelContenido panelContenido=null;
  private SbBarraEstado barraEstado;
  private boolean terminar=false;
  public SbDialogo() {
    // Needed so processWindowEvent receives window events even with no listeners registered.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try  {
      sbInit();
    }catch(Exception e) {
      e.printStackTrace();
    }
  }


  public SbDialogo(Frame frame) {
    super(frame);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try  {
      sbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void sbInit() throws Exception {
    this.panelContenido=new SbPanelContenido();
    this.panelBotones=new JPanel(new FlowLayout());
    this.barraEstado=new SbBarraEstado();
    this.setTitle("Por Defecto");
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(panelContenido, BorderLayout.NORTH);
    getContentPane().add(panelBotones, BorderLayout.CENTER);
    getContentPane().add(barraEstado, BorderLayout.SOUTH);
    setResizable(false);
    }

    /**
     * Centres on the owner, or on the screen when the owner is named "frame0": a 400x300 dialog on
     * a 1024x768 screen goes to (312, 234). The preferred size is read before pack, and because
     * the dialog is modal, show returns only after it closes.
     */
    public void mostrar(){
      Dimension dlgSize = this.getPreferredSize();
      Dimension frmSize;
      Point loc;
      if (!this.getOwner().getName().equals("frame0")){
        frmSize = this.getOwner().getSize();
        loc = this.getOwner().getLocation();
      }else {
        frmSize = Toolkit.getDefaultToolkit().getScreenSize();
        loc = new Point(0, 0);
      }
      this.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
      setModal(true);
      pack();
      this.show();
    }


      /**
       * Closing goes to cerrar before the default handling, so an overriding cerrar and the
       * terminar exit both apply.
       */
      protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
          cerrar();
        } super.processWindowEvent(e);
    }

    public void cerrar() {
      this.dispose();
      if (this.isTerminar())System.exit(0);
    }

    public abstract void aceptar();

    public void cancelar() {
      this.cerrar();
    }
    public void addBoton(SbBoton b) {
          this.panelBotones.add(b);
    }


    public SbBarraEstado getBarraEstado() {
      return barraEstado;
    }

    /**
     * Adding at SOUTH makes the BorderLayout place the new bar where the old one was.
     */
    public void setBarraEstado(SbBarraEstado barraEstado) {
      this.barraEstado = barraEstado;
      JPanel contentPane = (JPanel) this.getContentPane();
      contentPane.add(barraEstado,BorderLayout.SOUTH);
    }

    public void setPanelContenido(SbPanelContenido panelContenido) {
      this.panelContenido = panelContenido;
      JPanel contentPane = (JPanel) this.getContentPane();
      contentPane.add(panelContenido,BorderLayout.NORTH);
    }

    /**
     * Adds accept and cancel buttons built from actions that are given this dialog.
     */
    public void addBotones(){
      this.addBoton(new SbBoton(new SbAccionAceptar(this)));
      this.addBoton(new SbBoton(new SbAccionCancelar(this)));
    }

    public void addContenido(JPanel contenido){
      panelContenido.addContenido(contenido);
    }

    public void setMensajeEstado(String mensaje){
      this.getBarraEstado().setMensaje(mensaje);
    }

    public SbPanelContenido getPanelContenido() {
      return panelContenido;
    }

  protected boolean isTerminar() {
    return terminar;
  }

  protected void setTerminar(boolean terminar) {
    this.terminar = terminar;
  }
}
