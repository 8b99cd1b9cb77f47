/*
 * Builds a scrollable column of toggle buttons, one per record, either from a local records file
 * filtered by institution and optionally by dependency and financing type, or from query results
 * on an HSQLDB connection. All buttons share one ButtonGroup, so at most one is selected, and
 * getActualId and getActualAnexo read the id or attached value from the selected model. Clicks go
 * through this panel: addActionListener registers the panel only on buttons already in the group,
 * so it must run after the buttons are loaded. actionPerformed then replaces the event source with
 * the panel before forwarding.
 */
package ralvoto;

import conexion.ConexionHsqldb;
import conexion.ConexionHsqldbFD;

import db.ArchivoRegistros;
import db.RecordsFileException;
import db.RegistroBD;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Iterator;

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
public class SbPanelBotones extends JScrollPane implements ActionListener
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
	 * Used as the records file name by the leerBotones variants, and as the first argument of the
	 * queries in the cargarBotones variants.
	 */
	private String nombreArchivo = null;
	/**
	 * Bloque que contiene el panel de botones
	 */
	private SbBloque bloque = null;
	/**
	 * Listener
	 */
	private ActionListener listener = null;
	/**
	 * Dependencia contra uno de sus campos id para la selección filtrada por dependencia
	 */
	private Integer dep = null;
	/**
	 * Set only by the cargarBotones variants to the first button they add; the file-based
	 * constructors leave it null, so setSelectedPrimero does nothing for them.
	 */
	private SbToggleButton primero = null;
	/**
	 * Crea panel de botones mediante leerBotones(Integer).
	 * @param nombrearchivo archivo de registros
	 * @param insid id de la institución
	 * @see db.ArchivoRegistros
	 * @see #leerBotones(Integer)
	 *
	 */
	public SbPanelBotones(String nombrearchivo,Integer insid)
	{
		nombreArchivo = nombrearchivo;


		this.setBackground(new Color(50,50,50));
		// Height starts at 0, and leerBotones adds 4 per matching record; for example, 3 matches
		// give a preferred height of 12.
		panel.setPreferredSize(new Dimension(280,0));
		this.getViewport().add(panel);

		leerBotones(insid);

	}
	/**
	 * Same as the two-argument constructor, but stores dep so the file reading also filters on it,
	 * and starts the panel height at 250.
	 */
	public SbPanelBotones(String nombrearchivo,Integer insid,Integer dep)
	{
		nombreArchivo = nombrearchivo;


		this.setBackground(new Color(50,50,50));
		panel.setPreferredSize(new Dimension(279,250));
		this.getViewport().add(panel);
		// Must be assigned before leerBotones runs, because leerBotones reads dep to choose its
		// filter.
		this.dep=dep;

		leerBotones(insid);

	}


	/**
	 *
	 * @param nombrearchivo
	 * @param pos
	 * @param insid
	 * @see db.ArchivoRegistros
	 * @see #leerBotones(int, Integer)
	 */
	public SbPanelBotones(String nombrearchivo,int pos,Integer insid)
	{
		nombreArchivo = nombrearchivo;

		this.setBackground(new Color(50,50,50));
		panel.setPreferredSize(new Dimension(279,300));
		this.getViewport().add(panel);

		leerBotones(pos,insid);

	}
	/**
	 * Stores dep, then loads buttons filtered by institution and financing type, and by dependency
	 * when dep is not null; each button also gets field pos as its attached value.
	 */
	public SbPanelBotones(String nombrearchivo,int pos,Integer insid,String tipfin,Integer dep)
	{
		nombreArchivo = nombrearchivo;

		this.setBackground(new Color(50,50,50));
		panel.setPreferredSize(new Dimension(279,300));
		this.getViewport().add(panel);
		this.dep=dep;

		leerBotones(pos,insid,tipfin);

	}
	/**
	 * Establece el contenido del panel a traves de extracción de datos desde un archivo.
	 * Se crea un botón por cada registro de la institución <code>insid</code>,
	 * filtrado además por la dependencia y el tipo de financiamiento si hay dependencia.<br>
	 * @see db.ArchivoRegistros
	 */
	private void leerBotones(Integer insid,String tipfinan)
	{

			ArchivoRegistros archivo = null;
			String llave = null;
			try {
				archivo = new ArchivoRegistros(nombreArchivo);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (RecordsFileException e) {
				e.printStackTrace();
			}
			for (Iterator keys = archivo.iteratorKeys(); keys.hasNext();)
			{
				llave = keys.next().toString();
				SbToggleButton temp = null;
				RegistroBD tmp = (RegistroBD) archivo.leer(llave);
				if (dep!=null)
				{
					// A record matches only if its institution equals insid, its field at index 3
					// equals dep as text, and its field at index 4 equals tipfinan.
					if (tmp.getInstitucion().compareTo(insid)==0&&tmp.campos.get(3).toString().compareTo(dep.toString())==0&&tmp.campos.get(4).toString().compareTo(tipfinan)==0)
					{
						temp = new SbToggleButton(tmp.getDescripcion(),tmp.getId());
						temp.setPreferredSize(new Dimension(278,20));
						temp.setHorizontalAlignment(SbToggleButton.LEFT);
						grupo.add(temp);
						this.panel.setPreferredSize(new Dimension(279,this.panel.getPreferredSize().height +4));
						panel.add(temp);
					}
				}
				else
				{
					if (tmp.getInstitucion().compareTo(insid)==0)
					{
						temp = new SbToggleButton(tmp.getDescripcion(),tmp.getId());
						temp.setPreferredSize(new Dimension(278,20));
						temp.setHorizontalAlignment(SbToggleButton.LEFT);
						this.panel.setPreferredSize(new Dimension(279,this.panel.getPreferredSize().height +4));
						grupo.add(temp);
						panel.add(temp);
					}
				}
			}
	}
	/**
	 * Establece el contenido del panel a traves de extracción de datos desde un archivo.
	 * Se crea un botón por cada registro de la institución <code>insid</code>,
	 * filtrado además por la dependencia si la hay.<br>
	 * @see db.ArchivoRegistros
	 */
	private void leerBotones(Integer insid)
	{

			ArchivoRegistros archivo = null;
			String llave = null;
			try {
				archivo = new ArchivoRegistros(nombreArchivo);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (RecordsFileException e) {
				e.printStackTrace();
			}
			// If the file could not be opened, no buttons are created and the panel keeps its
			// initial size.
			if (archivo == null)
				return;
			for (Iterator keys = archivo.iteratorKeys(); keys.hasNext();)
			{
				llave = keys.next().toString();
				SbToggleButton temp = null;
				RegistroBD tmp = (RegistroBD) archivo.leer(llave);
				if (dep!=null)
				{
					// dep is compared as text against field 3; for example, dep 7 matches a field
					// whose string is "7".
					if (tmp.getInstitucion().compareTo(insid)==0&&tmp.campos.get(3).toString().compareTo(dep.toString())==0)
					{
						temp = new SbToggleButton(tmp.getDescripcion(),tmp.getId());
						temp.setPreferredSize(new Dimension(278,20));
						temp.setHorizontalAlignment(SbToggleButton.LEFT);
						grupo.add(temp);
						this.panel.setPreferredSize(new Dimension(279,this.panel.getPreferredSize().height +4));
						panel.add(temp);
					}
				}
				else
				{
					if (tmp.getInstitucion().compareTo(insid)==0)
					{
						temp = new SbToggleButton(tmp.getDescripcion(),tmp.getId());
						temp.setPreferredSize(new Dimension(278,20));
						temp.setHorizontalAlignment(SbToggleButton.LEFT);
						this.panel.setPreferredSize(new Dimension(279,this.panel.getPreferredSize().height +4));
						grupo.add(temp);
						panel.add(temp);
					}
				}
			}
	}
	private void leerBotones(int pos,Integer insid,String tipfin)
	{

			ArchivoRegistros archivo = null;
			String llave = null;
			try {
				archivo = new ArchivoRegistros(nombreArchivo);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (RecordsFileException e) {
				e.printStackTrace();
			}
			if (archivo == null)
				return;
			for (Iterator keys = archivo.iteratorKeys(); keys.hasNext();)
			{
				llave = keys.next().toString();
				SbToggleButton temp = null;
				RegistroBD tmp = (RegistroBD) archivo.leer(llave);
				if (dep!=null)
				{
					if (tmp.getInstitucion().compareTo(insid)==0&&tmp.campos.get(3).toString().compareTo(dep.toString())==0&&tmp.campos.get(4).toString().compareTo(tipfin)==0)
					{
						// The third argument is the field at index pos, stored in the button's
						// model and returned later by getActualAnexo.
						temp = new SbToggleButton(tmp.getDescripcion(),tmp.getId(),tmp.campos.get(pos).toString());
						temp.setPreferredSize(new Dimension(278,20));
						temp.setHorizontalAlignment(SbToggleButton.LEFT);
						grupo.add(temp);
						this.panel.setPreferredSize(new Dimension(279,this.panel.getPreferredSize().height +4));
						panel.add(temp);
					}
				}
				else
				{
					// Even without a dependency, this variant still requires field 4 to equal
					// tipfin.
					if (tmp.getInstitucion().compareTo(insid)==0&&tmp.campos.get(4).toString().compareTo(tipfin)==0)
					{
						temp = new SbToggleButton(tmp.getDescripcion(),tmp.getId(),tmp.campos.get(pos).toString());
						temp.setPreferredSize(new Dimension(278,20));
						temp.setHorizontalAlignment(SbToggleButton.LEFT);
						this.panel.setPreferredSize(new Dimension(279,this.panel.getPreferredSize().height +4));
						grupo.add(temp);
						panel.add(temp);
					}
				}
			}
	}
	private void leerBotones(int pos,Integer insid)
	{

			ArchivoRegistros archivo = null;
			String llave = null;
			try {
				archivo = new ArchivoRegistros(nombreArchivo);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (RecordsFileException e) {
				e.printStackTrace();
			}
			if (archivo == null)
				return;
			for (Iterator keys = archivo.iteratorKeys(); keys.hasNext();)
			{
				llave = keys.next().toString();
				SbToggleButton temp = null;
				RegistroBD tmp = (RegistroBD) archivo.leer(llave);
				// Filters on institution only; this variant ignores dep even if it was set.
				if (tmp.getInstitucion().compareTo(insid)==0)
					{
						temp = new SbToggleButton(tmp.getDescripcion(),tmp.getId(),tmp.campos.get(pos).toString());
						temp.setPreferredSize(new Dimension(278,20));
						temp.setHorizontalAlignment(SbToggleButton.LEFT);
						this.panel.setPreferredSize(new Dimension(279,this.panel.getPreferredSize().height +4));
						grupo.add(temp);
						panel.add(temp);
					}
			}
	}
	/**
	 * Establece el bloque que contiene el panel de botones.
	 * @param bloque nuevo bloque
	 */
	public void setBloque(SbBloque bloque)
	{
		this.bloque= bloque;
	}
	/**
	 * Valor del id del SbToggleButton seleccionado
	 * @return valor el id del SbToggleButton seleccionado
	 */
	public String getActualId()
	{
		// The cast relies on every grouped button being an SbToggleButton; returns null while
		// nothing is selected.
		if (grupo.getSelection()!=null)
			return ((SbToggleButtonModel) grupo.getSelection()).getId();
		else
			return null;
	}
	/**
	 * Returns the value attached to the selected button, or null when no button is selected.
	 */
	public String getActualAnexo()
	{
		if (grupo.getSelection()!=null)
			return ((SbToggleButtonModel) grupo.getSelection()).getValorAnexo();
		else
			return null;
	}
	/**
	 * Establece el listener que atiende el panel de botones
	 * @param listener
	 */
	public void addActionListener(ActionListener listener)
	{
		this.listener=listener;
		// Each call registers the panel again on every current button, so two calls make each
		// click reach the listener twice; buttons added later are not registered.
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
		// The receiver sees the panel, not the individual button, as the source, and can ask
		// getActualId which button fired.
		evento.setSource(this);
		listener.actionPerformed(evento);
	}

	/**
	 * Crea el panel sin botones; se cargan después con cargarBotones.
	 * @param nombrearchivo
	 */
	public SbPanelBotones(String nombrearchivo)
	{
		nombreArchivo = nombrearchivo;

		this.setBackground(new Color(50,50,50));
		panel.setPreferredSize(new Dimension(273,0));
		// Unlike the other constructors, the panel is not placed in the viewport here; the
		// cargarBotones variants do that with setViewportView.
		this.setPreferredSize(new Dimension(293,0));
	}
	public void cargarBotones(Object campos[],Object valores[])
	{
	int k = 0;
	try {
	// JDBC columns are 1-based: column 3 supplies the button text and column 2 its id.
	ResultSet resultado =
	ConexionHsqldb.conexion.getResultadoConsulta(nombreArchivo,valores,campos);
	while(resultado.next()) {
	System.out.println("BOTONES : "+resultado.getObject(3).toString()+"  ## "+resultado.getObject(2).toString());
	SbToggleButton temp = new SbToggleButton(resultado.getObject(3).toString(),resultado.getObject(2).toString());
	temp.setPreferredSize(new Dimension(273,20));
	temp.setHorizontalAlignment(SbToggleButton.LEFT);
	grupo.add(temp);
	panel.add(temp);
	// Remembers the first row's button so setSelectedPrimero can click it.
	if (k==0) primero=temp;
	k++;
	}
	resultado.close();
	resultado = null;
	}
	catch( SQLException e ) {
	}
	// An SQLException is swallowed, so k counts only the buttons added before the failure, and the
	// panel is still sized and shown. The height is k times (20 + vgap); with JPanel's default
	// FlowLayout gap of 5, 4 buttons give 100. A panel set through setPanel with another layout
	// would make this cast throw.
	panel.setPreferredSize(new Dimension(273,k*20+k*((FlowLayout)panel.getLayout()).getVgap()));
	this.setViewportView(panel);
	}
	public void cargarBotones(Object campos[],Object valores[],int posicionValorAnexo,String orden)
	{
	int k = 0;
	try {
	ResultSet resultado =
	ConexionHsqldb.conexion.getResultadoConsultaOrdenado(nombreArchivo,"*",valores,campos,orden);
	while(resultado.next()) {
	// posicionValorAnexo is zero-based and +1 converts it to a JDBC column; for example, 0 reads
	// column 1 as the attached value.
	SbToggleButton temp = new SbToggleButton(resultado.getObject(3).toString(),resultado.getObject(2).toString(),resultado.getObject(posicionValorAnexo+1).toString());
	temp.setPreferredSize(new Dimension(273,20));
	temp.setHorizontalAlignment(SbToggleButton.LEFT);
	grupo.add(temp);
	panel.add(temp);
	if (k==0) primero=temp;
	k++;
	}
	resultado.close();
	resultado = null;
	}
	catch( SQLException e ) {
	}
	panel.setPreferredSize(new Dimension(273,k*20+k*((FlowLayout)panel.getLayout()).getVgap()));
	this.setViewportView(panel);
	}
	/**
	 * doClick selects the button and fires its action event, which reaches the listener only if
	 * addActionListener has already run.
	 */
	public void setSelectedPrimero()
	{
		if (primero!=null)
		{
			primero.doClick();
		}
	}
	/**
	 * Requires a current selection, because getSelection returns null otherwise and the cast call
	 * would fail.
	 */
	public void doClickActualBoton()
	{
		((SbToggleButtonModel) grupo.getSelection()).setSelected(false);
		((SbToggleButtonModel) grupo.getSelection()).setSelected(true);
	}
public ButtonGroup getGrupo() {
	return grupo;
}
/**
 * Buttons already created stay in the old group; selection queries read the new one afterwards.
 */
public void setGrupo(ButtonGroup grupo) {
	this.grupo = grupo;
}
public JPanel getPanel() {
	return panel;
}
public void setPanel(JPanel panel) {
	this.panel = panel;
}
/**
 * Only the buttons' preferred size changes; the panel height computed at load time is left as is.
 */
public void redimensionarBotones(Dimension dimension)
{
	Enumeration enume = grupo.getElements();
	while(enume.hasMoreElements())
	{
		SbToggleButton sb = (SbToggleButton)enume.nextElement();
		sb.setPreferredSize(dimension);
	}
}
/**
 * Queries through the second connection, reads the columns named DESCRIPCION and ID for text and
 * id, and gives every button the same attached value Cuadro.
 */
public void cargarBotonesFD(String tablas,String campos,Object[] pos,Object[] val,String orden,String Cuadro)
{

	int k = 0;
	try {
	  ResultSet resultado =
	  ConexionHsqldbFD.conexion_2.getResultadoConsultaOrdenado(tablas,campos,val,pos,orden);
	  while(resultado.next()) {
	SbToggleButton temp = new SbToggleButton(resultado.getObject("DESCRIPCION").toString(),resultado.getObject("ID").toString(),Cuadro);
	temp.setPreferredSize(new Dimension(273,20));
	temp.setHorizontalAlignment(SbToggleButton.LEFT);
	grupo.add(temp);
	panel.add(temp);
	if (k==0) primero=temp;
	k++;
	  }
	  resultado.close();
	  resultado = null;
	 }
	 catch( SQLException e ) {
	}
	panel.setPreferredSize(new Dimension(273,k*20+k*((FlowLayout)panel.getLayout()).getVgap()));
	this.setViewportView(panel);
}
}
