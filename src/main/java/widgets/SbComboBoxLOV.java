package widgets;

import conexion.ConexionHsqldb;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

import ralvoto.SbAccionAnterior;
import ralvoto.SbRegistroVisual;

/**
 * Composite field: a text field plus a button that opens the list of values. The lists ids and
 * desc are parallel, so entry i of one always matches entry i of the other.
 */
public class SbComboBoxLOV extends JPanel implements SbCampo ,ActionListener{
	
	private SbTextField campoLOV;
	private JButton botonLOV;
	
	private ArrayList valorAnexo = null;
	
	/**
	 * Nombre del Archivo para obtención de resultado de consulta
	 */
	private String nombreArchivo = null;
	
	/**
	 * Id de los elementos en el LOV
	 */
	private ArrayList ids = null;
	
	/**
	 * Descripción de los elementos en el LOV
	 */
	private ArrayList desc = null;
	
	/**
	 * Valores de la consulta
	 */
	private Object[] valoresConsulta=null;
	
	/**
	 * Posiciones de la consulta
	 */
	private int[] posicionesConsulta=null;
	
	private Object[] posicionesConsultaHDB=null;
	
	private String actualId=null;
	
	/**
	 * Referencia a la pantalla o ventana donde se encuentra el lov;
	 * puede ser null o asignarse con el metodo setRegVisual().
	 */
	private SbRegistroVisual regVisual=null;
	
	/**
	 * Nombre del campo
	 */
	private String nombreCampo="";
	
	private String nombreColumna="";
	
	/**
	 * The icon path is resolved relative to the package of SbAccionAnterior, not this class.
	 */
	public SbComboBoxLOV(SbRegistroVisual reg){
		regVisual = reg;
		ids = new ArrayList();
		desc = new ArrayList();
		nombreArchivo = new String();
		setLayout(new FlowLayout(FlowLayout.CENTER,0,0));
		campoLOV = new SbTextField();
		botonLOV = new JButton(new ImageIcon(
				SbAccionAnterior.class.getResource("img/lov.jpg")));
		botonLOV.addActionListener(this);
		add(campoLOV);
		add(botonLOV);
	}
	
	/**
	 * Besides the normal registration, a SbRegistroVisual listener also records this panel as one
	 * of its fields. The listener goes on the panel; setFocusListener attaches to the inner text
	 * field instead.
	 */
	public void addFocusListener(FocusListener l){
		// si el listener es un SbRegistroVisual, registra este campo en el
		if(l instanceof SbRegistroVisual){
			((SbRegistroVisual) l).addCampo(this);
		}
		super.addFocusListener(l);
	}
	
	/**
	 * Metodo para asignar el mensaje relacionado al campo
	 * 
	 * @param mensaje mensaje del campo
	 * 
	 * 
	 */
	public void setMensaje(String mensaje){
		campoLOV.setMensaje(mensaje);
	}
	
	/**
	 * Metodo para setear si el campo es o no requerido es necesario para la validacion de
	 * campos requeridos al guardar
	 * 
	 * @param requerido indicara si el campo debe ser obligatorio o no.
	 * 
	 * 
	 */
	public void setRequerido(boolean requerido){
		campoLOV.setRequerido(requerido);
	}
	
	/**
	 * Metodo para saber si el campo es o no reuerido
	 * 
	 * @return requerido valor del campo.
	 * 
	 * 
	 */
	public boolean isRequerido(){
		return campoLOV.isRequerido();
	}
	
	/**
	 * The button keeps a fixed 20 px and the text field gets the rest. FlowLayout has zero gaps,
	 * so for 200x22 the parts are 180x22 and 20x22.
	 */
	public void setPreferredSize(Dimension dimension){
		super.setPreferredSize(dimension);
		campoLOV.setPreferredSize(new Dimension(dimension.width - 20 , dimension.height));
		botonLOV.setPreferredSize(new Dimension(20,dimension.height));
	}
	
	/**
	 * Metodo para setear si el campo fue o no modificado es necesario para la validacion de
	 * campos requeridos al cargar los elementos
	 * 
	 * @param req indicara si el campo fue modificado o no.
	 * 
	 * 
	 */
	public void setModificado(boolean req){
		campoLOV.setModificado(req);
	}
	
	/**
	 * Metodo para saber si el campo fue o no modificado
	 * 
	 * @return modificado valor del campo.
	 * 
	 * 
	 */
	public boolean isModificado(){
		return campoLOV.isModificado();
	}
	
	/**
	 * Obtiene el valor del campo
	 * 
	 * @return valor del campo
	 * 
	 * 
	 */
	public String getValor(){
		return campoLOV.getValor();
	}
	
	public void setValor(String valor){
		campoLOV.setValor(valor);
	}
	
	/**
	 * Clearing actualId makes getActualID fall back to "-1".
	 */
	public void limpiar(){
		actualId = null;
		campoLOV.limpiar();
	}
	
	/**
	 * Metodo para setear si el campo esta o no enfocado
	 * 
	 * @param valor valor enfocado.
	 * 
	 * 
	 */
	public void setFocoCampo(boolean valor){
		campoLOV.setFocoCampo(valor);
	}
	
	/**
	 * Metodo para saber si el campo esta o no enfocado
	 * 
	 * @return enfocado valor del campo.
	 * 
	 * 
	 */
	public boolean isFocoCampo(){
		return campoLOV.isFocoCampo();
	}
	
	/**
	 * Metodo para devolver los mensajes relacionados a campo
	 * 
	 * @return mensaje
	 * 
	 * 
	 */
	public String getMensaje(){
		return campoLOV.getMensaje();
	}
	
	/**
	 * Metodo que carga los elementos del LOV a partir de una consulta
	 * 
	 * @param nombreArchivo nombre del archivo donde
	 * se encuentra la consulta
	 * @param valores valores que ser asignados a la consulta
	 * @param campos campos de la consulta; la segunda columna aporta el id
	 * y la tercera la descripción.
	 * 
	 * 
	 */
	public void cargarComboArchivo(String nombreArchivo,
			Object[] valores,Object[] campos) {
		// If an SQLException occurs, the items added so far stay and the steps after the try still
		// run.
		try {
			ResultSet resultado = 
				ConexionHsqldb.conexion.getResultadoConsulta(nombreArchivo, valores, campos);
			// The first entry is always a blank description with id "-1", the same id getActualID
			// reports when nothing is chosen. Items are appended to any existing ones; call
			// removeAllItems first to reload.
			addElemento("",(new Integer(-1)).toString());
			while (resultado.next()) {
				addElemento(resultado.getString(3), 
							resultado.getObject(2).toString());
			}
			resultado.close();
			resultado = null;
		} catch (SQLException e) {
		}
		// Loading is not a user edit, so the modified flag is reset afterwards.
		setModificado(false);
		// campos is an Object[], so this selects the overload that stores into
		// posicionesConsultaHDB.
		setNombreArchivo(nombreArchivo,valores,campos);
		
	}
	
	/**
	 * Metodo que carga los elementos del LOV a partir de una consulta con
	 * seleccion de campos
	 * 
	 * @param select campos a seleccionar
	 * @param retorno nombre de la columna usada como descripción
	 * @param nombreArchivo nombre del archivo donde se encuentra la consulta
	 * @param valores valores que ser asignados a la consulta
	 * @param campos campos de la consulta; la segunda columna aporta el id.
	 * 
	 * 
	 */
	public void cargarComboArchivoConsulta(String select,String retorno,String nombreArchivo,
			Object[] valores,Object[] campos) {
		try {
			ResultSet resultado = 
				ConexionHsqldb.conexion.getResultadoConsultaCampos(select,nombreArchivo, valores, campos);
			// Same blank "-1" first entry as cargarComboArchivo. The description comes from the
			// column named by retorno, and the id from column 2.
			addElemento("",(new Integer(-1)).toString());
			while (resultado.next()) {
				addElemento(resultado.getObject(retorno).toString(), 
							resultado.getObject(2).toString());
			}
			resultado.close();
			resultado = null;
		} catch (SQLException e) {
		}
		setModificado(false);
		setNombreArchivo(nombreArchivo,valores,campos);
		
	}
	
	/**
	 * Metodo para remover todos los items del componente
	 * 
	 * 
	 */
	public void removeAllItems(){
		ids.clear();
		desc.clear();
		if(valorAnexo!=null){
			valorAnexo.clear();
		}
	}
	
	/**
	 * Metodo que agrega un elemento al LOV
	 * 
	 * @param desc  Descripcion del elemento que se desea agregar
	 * @param id  Identificador del elemento
	 * 
	 * 
	 */
	public void addElemento(String desc,String id){
		ids.add(id);
		this.desc.add(desc);
	}
	
	/**
	 * Nombre del Archivo
	 * 
	 * @param nombreArchivo  Nombre del archivo
	 * @param valores valores que se desean incluir en la consulta
	 * @param posiciones campo respectivo de las columnas del id y la descripcion
	 * 
	 * 
	 */
	public void setNombreArchivo(String nombreArchivo,Object[] valores,int[] posiciones){
		this.nombreArchivo = nombreArchivo;
		valoresConsulta = valores;
		posicionesConsulta = posiciones;
	}
	
	/**
	 * Nombre del Archivo
	 * 
	 * @param nombreArchivo  Nombre del archivo
	 * @param valores valores que se desean incluir en la consulta
	 * @param posiciones campos de la consulta
	 * 
	 * 
	 */
	public void setNombreArchivo(String nombreArchivo,Object[] valores,Object[] posiciones){
		this.nombreArchivo = nombreArchivo;
		valoresConsulta = valores;
		posicionesConsultaHDB = posiciones;
	}
	
	/**
	 * Metodo para obtener las descripciones del LOV
	 * 
	 * @return desc  la descripcion.
	 */
	public ArrayList getDesc() {
		return desc;
	}
	/**
	 * Metodo para asignar las descripciones del LOV
	 * 
	 * @param desc  la descripcion.
	 */
	public void setDesc(ArrayList desc) {
		this.desc = desc;
	}
	/**
	 * Metodo para obtener los Ids del LOV
	 * 
	 * @return ids  lista de los ids.
	 */
	public ArrayList getIds() {
		return ids;
	}
	/**
	 * Metodo para asignar los Ids del LOV
	 * 
	 * @param ids Id.
	 */
	public void setIds(ArrayList ids) {
		this.ids = ids;
	}
	
	public void setFocusListener(FocusListener producto) {
		campoLOV.addFocusListener(producto);
	}

	public void actionPerformed(ActionEvent arg0) {
		new SbVentanaLOV(this);
	}

	
	/**
	 * Metodo para obtener el campo de texto del LOV
	 * 
	 * @return campoLOV Campo de la clase 
	 */
	public SbTextField getCampoLOV() {
		return campoLOV;
	}

	
	public void setCampoLOV(SbTextField campoLOV) {
		this.campoLOV = campoLOV;
	}
	
	/**
	 * Metodo para obtener el actual Id almacenado en el objeto
	 * 
	 * @return actualID Actual Id.
	 */
	public String getActualID() {
		if(actualId!=null){
			return actualId;
		}else{
			return "-1";
		}
	}
	
	public void setActualID(String actualId) {
		this.actualId = actualId;
	}
	/**
	 * Scans every entry, so when several ids equal codigo the last one wins. With no match, the
	 * text and actualId are left as they were.
	 */
	public void setIndice(String codigo) {
		for(int i=0;i<ids.size();i++){
			if(getID(i).compareTo(codigo)==0){
				campoLOV.setText(desc.get(i).toString());
				setActualID(ids.get(i).toString());
			}
		}
	}
	
	/**
	 * Index -1 or a null entry yields "-1". Other entries must be Strings because of the cast.
	 */
	public String getID(int indice){
		if(indice!=-1 && ids.get(indice)!=null){
			return (String) ids.get(indice);
		}else{
			return "-1";
		}
	}
	public SbRegistroVisual getRegVisual() {
		return regVisual;
	}
	public void setRegVisual(SbRegistroVisual regVisual) {
		this.regVisual = regVisual;
	}
	
	/**
	 * Metodo para obtenet el metodo comodin contenido en el campo
	 * @return SbCampo
	 */
	public SbCampo getComodin(){
		Class[] parameterTypes = new Class[] {};
		Object[] arguments = new Object[] {};
		try {
			// Reflection.
			Method metodo = regVisual.getClass()
					.getMethod("getComodin", parameterTypes);
			// llama al metodo y devuelve su valor
			SbCampo tmp = (SbCampo) metodo.invoke(regVisual, arguments);
			return tmp;
		} catch (SecurityException e) {
			e.printStackTrace();
			return null;
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			return null;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return null;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			return null;
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			return null;
		}
		
	}
	/**
	 * @return nombreCampo
	 */
	public String getNombre() {
		return nombreCampo;
	}
	/**
	 * @param nombre el nombreCampo a establecer
	 */
	public void setNombre(String nombre) {
		nombreCampo = nombre;
	}
	
	public JButton getBotonLOV() {
		return this.botonLOV;
	}
}
