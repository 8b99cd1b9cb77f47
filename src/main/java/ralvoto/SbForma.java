/*
 * Abstract Swing window that lays out a toolbar, a content panel and a status bar, and keeps an
 * ordered list of data blocks plus the index of the current one. Closing the window goes through
 * salir(), which either disconnects the shared database connection and ends the process, or hides
 * the frame after checking the blocks for unsaved edits. A SbFuncionalidadForma is bound back to
 * the frame so its actions can reach the blocks, and subclasses supply actionPerformed.
 */
package ralvoto;

import conexion.ConexionHsqldbFD;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import navegador.ClientBrowser;

import widgets.SbCampo;

public abstract class SbForma extends JFrame implements ActionListener{
	private SbBarraMenu barraMenu=null;
	private SbBarraHerramientas barraHerramientas=null;
	private SbBarraEstado barraEstado=null;
	private SbPanelContenido panelContenido=null;
	private ArrayList bloques=null;
	private SbFuncionalidadForma funcionalidad=null;
	/**
	 * Working directory plus separator; for example, user.dir "/app" gives "/app/" and
	 * RUTAARCHIVOSHLP "/app/hlp/".
	 */
	private static final String RUTAARCHIVOS= new StringBuffer(System.getProperty("user.dir")).append(System.getProperty("file.separator")).toString();
	public static final String RUTAARCHIVOSHLP=new StringBuffer(RUTAARCHIVOS).append("hlp").append(System.getProperty("file.separator")).toString();
	private String archivoAyuda=null;
	private ClientBrowser navegador=null;
	/**
	 * -1 means no current block, and getBloqueActual then returns null.
	 */
	private int bloqueActual=-1;
	/**
	 * When true, salir() ends the whole process instead of just hiding this frame.
	 */
	private boolean ultima=false;
	
	public SbForma(String nombre) throws HeadlessException{
		// Needed so processWindowEvent receives window events even if no listener is registered.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			// An exception here is only printed, so the constructor still returns a frame that may
			// be only partly built.
			sbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void sbInit(){
		barraMenu=new SbBarraMenu();
		barraHerramientas=new SbBarraHerramientas();
		barraEstado=new SbBarraEstado();
		panelContenido=new SbPanelContenido();
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		bloques=new ArrayList();
		funcionalidad=new SbFuncionalidadForma();
		// Also points the functionality object back at this frame.
		setFuncionalidadForma(funcionalidad);
		setJMenuBar(barraMenu);
		JPanel contentPane=(JPanel)this.getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(barraHerramientas,BorderLayout.NORTH);
		contentPane.add(panelContenido,BorderLayout.CENTER);
		contentPane.add(barraEstado,BorderLayout.SOUTH);
	}
	public String getArchivoAyuda() {
		return archivoAyuda;
	}
	protected void setArchivoAyuda(String archivoAyuda) {
		this.archivoAyuda = archivoAyuda;
	}
	public boolean isUltima() {
		return ultima;
	}
	protected void setUltima(boolean ultima) {
		this.ultima = ultima;
	}
	public SbFuncionalidadForma getFuncionalidadForma(){
		return funcionalidad;
	}
	protected void setFuncionalidadForma(SbFuncionalidadForma funcionalidad){
		this.funcionalidad=funcionalidad;
		this.funcionalidad.setForma(this);
	}
	public SbPanelContenido getPanelContenido(){
		return panelContenido;
	}
	public void setPanelContenido(SbPanelContenido panelContenido){
		this.panelContenido=panelContenido;
		// Adding to CENTER makes the BorderLayout use the new panel for that region.
		this.getContentPane().add(this.panelContenido,BorderLayout.CENTER);
	}
	public SbBarraEstado getBarraEstado() {
		return barraEstado;
	}
	public void setBarraEstado(SbBarraEstado barraEstado) {
		this.barraEstado = barraEstado;
		this.getContentPane().add(this.barraEstado,BorderLayout.SOUTH);
	}
	public SbBarraHerramientas getBarraHerramientas() {
		return barraHerramientas;
	}
	public void setBarraHerramientas(SbBarraHerramientas barraHerramientas) {
		this.barraHerramientas = barraHerramientas;
		this.getContentPane().add(this.barraHerramientas,BorderLayout.NORTH);
	}
	public void setBarraMenu(SbBarraMenu barraMenu) {
		this.barraMenu = barraMenu;
		this.setJMenuBar(this.barraMenu);
	}
	/**
	 * Hides rather than disposes, so the frame can be shown again with its state intact.
	 */
	public void salir(){
		if(isUltima()){
			ConexionHsqldbFD.conexion_2.desconectar();
			System.exit(0);
		}
		else{
			if(bloques.size()>0){
				// Both checks run, the first over field flags and the second over the blocks'
				// registrosModificados lists.
				boolean hayModificados=existenModificados();
				boolean existenCambios=existenCambios();
				if(!existenCambios && !hayModificados){
					this.setVisible(false);
				}
				else{
					// Choosing No or closing the dialog leaves the frame visible.
					int res=JOptionPane.showConfirmDialog(this,"Los cambios no guardados se perderan. \n Esta seguro que desea salir?","Salir",JOptionPane.YES_NO_OPTION);
					if(res==JOptionPane.YES_OPTION){
						this.setVisible(false);
					}
				}
			}
			else{
				this.setVisible(false);
			}
		}
	}
	/**
	 * True as soon as one block has a non-empty registrosModificados list; false when there are no
	 * blocks.
	 */
	public boolean existenCambios(){
		for(int i=0;i<bloques.size();i++){
			SbBloque tmpBloque=(SbBloque)bloques.get(i);
			if(tmpBloque.registrosModificados.size()>0)
				return true;
		}
	return false;
	}
	/**
	 * Walks every field of every visual record of every block and stops at the first modified one.
	 */
	public boolean existenModificados(){
		for(int i=0;i<bloques.size();i++){
			SbBloque tmpBloque=(SbBloque)bloques.get(i);
			for(int j=0;j<tmpBloque.registrosVisuales.size();j++){
				SbRegistroVisual registroVisual=(SbRegistroVisual)tmpBloque.registrosVisuales.get(j);
				Iterator iteradorCampos=registroVisual.iteratorCampos();
				while(iteradorCampos.hasNext()){
					SbCampo campo=(SbCampo)iteradorCampos.next();
					if(campo.isModificado())
						return true;
				}
			}
		}
		return false;
	}
	protected void processWindowEvent(WindowEvent e){
		// Only closing is handled; super is not called, so other window events and the default
		// close operation are not processed.
		if(e.getID()==WindowEvent.WINDOW_CLOSING){
			salir();
		}
	}
	/**
	 * Centres the frame on the screen, or on the parent when there is one, after clipping its size
	 * to that area; for example, an 800x600 frame on a 1024x768 screen is placed at (112,84).
	 */
	public void mostrar(){
		Dimension frameSize=this.getSize();
		Dimension screenSize;
		int posx=0;
		int posy=0;
		if(this.getParent()==null){
			screenSize=Toolkit.getDefaultToolkit().getScreenSize();
		}
		else{
			screenSize=this.getParent().getSize();
			// Parent offset shifts the centred position into the parent's coordinates.
			posx=(int)this.getParent().getLocation().getX();
			posy=(int)this.getParent().getLocation().getY();
		}
		if(frameSize.height>screenSize.height){
			frameSize.height = screenSize.height;
        }
		if(frameSize.width>screenSize.width){
			frameSize.width = screenSize.width;
        }
		this.setLocation((screenSize.width - frameSize.width) / 2+posx,(screenSize.height - frameSize.height) / 2+posy);
		// Outside spec version 1.5 and Linux, the frame is made non-focusable while it appears and
		// focusable again afterwards.
		if(System.getProperty("java.specification.version").indexOf("1.5")==-1){
			if(System.getProperty("os.name").indexOf("Linux")==-1){
				this.setFocusableWindowState(false);
			}
		}
		this.setVisible(true);
		// On Linux the frame is brought to front instead of toggling focusability.
		if(System.getProperty("os.name").indexOf("Linux")!=-1){
			this.toFront();
		}
		else{
			this.setFocusableWindowState(true);
		}
	}
	protected void addDefaultActions(){
		funcionalidad.addDefaultActions();
	}
	/**
	 * Requires the content panel to be a SbPanelMultibloque, otherwise the cast fails; the current
	 * block is reset to the first one.
	 */
	public void addBloque(SbBloque bloque,String nombre){
		bloques.add(bloque);
		bloqueActual=0;
		((SbPanelMultibloque)this.getPanelContenido()).addCard(bloque,nombre);
	}
	/**
	 * Same reset to index 0, but the content panel must be a SbPanelContenidoFichas.
	 */
	public void addBloque(String name, SbBloque bloque) {
		bloqueActual=0;
		bloques.add(bloque);
		((SbPanelContenidoFichas)this.getPanelContenido()).addContenido(name,bloque);
	}	
	public void addBloque(SbBloque bloque){
		bloques.add(bloque);
		// The block just added becomes the current one.
		bloqueActual=bloques.size()-1;
		this.getPanelContenido().addContenido(bloque);
	}
	public SbBloque getBloqueActual(){
		if(bloques.size()>0&&bloqueActual>-1)
			return (SbBloque)bloques.get(bloqueActual);
		return null;
	}
	/**
	 * Matching uses equals; if no block matches, the current index becomes -1.
	 */
	public void enfocar(SbBloque bloque){
		for(int i=0;i<bloques.size();i++){
			SbBloque tmp=(SbBloque)bloques.get(i);
			if(tmp.equals(bloque)){
				bloqueActual=i;
				return;
			}
		}
		bloqueActual=-1;
	}
	public Iterator iteratorBloques(){
		return bloques.iterator();
	}
	public void setMensajeEstado(String mensaje){
		this.getBarraEstado().setMensaje(mensaje);
	}
	public abstract void actionPerformed(ActionEvent evento);
	/**
	 * These add into the content panel using BorderLayout constraints.
	 */
	public void addEncabezado(SbPanelCabecera cab){
		this.getPanelContenido().add(cab,BorderLayout.NORTH);
	}
	public void addPanelBotones(SbPanelBotones btns){
		this.getPanelContenido().add(btns,BorderLayout.EAST);
	}
	public void addBarraBotones(JPanel btns){
		this.getPanelContenido().add(btns,BorderLayout.SOUTH);
	}
	
}
