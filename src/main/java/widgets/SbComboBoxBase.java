/*
 * Provides an abstract combo-box field that keeps a parallel list of ids, and optionally a
 * parallel list of extra values, beside the visible descriptions. Most loader methods clear the
 * box and fill it from an HSQLDB query (through one of two static connections) or from a records
 * file. They then reset the modified flag and store the source name and filter, which can be read
 * back later. Selection changes mark the field modified and trigger its validations. Focus events
 * run subclass hooks and are relayed to the other registered focus listeners, including events
 * that arrive through the editor component.
 */
package widgets;

import conexion.ConexionHsqldb;
import conexion.ConexionHsqldbFD;

import db.ArchivoRegistros;
import db.RecordsFileException;
import db.RegistroBD;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboBoxEditor;
import javax.swing.text.JTextComponent;

import ralvoto.SbRegistro;
import ralvoto.SbRegistroVisual;

/**
 * Item i of the combo is paired with ids.get(i), so id lookups only work for items added through
 * addElemento, not through addItem or the array constructor.
 */
public abstract class SbComboBoxBase extends JComboBox implements SbCampo, FocusListener, ItemListener
{ 
	/**
	 * Set and read only through setFocoCampo and isFocoCampo; the focus handlers here do not touch
	 * it.
	 */
	private boolean enfocado = false;
  /**Utilidad para realizar validaciones en el componente */
  private SbValidaciones sbvalidaciones;	
  /**Denota si el campo a tenido alguna modificacion despues de su creacion*/
  private boolean modificado = false;
  /**Denota si el campo es requerido*/
  private boolean requerido = false;
  /**
   * Tracks which editor setMultiLinea installed, so setAutoComplemento knows whether to cast the
   * editor to Editor.
   */
  private boolean multilinea = false;
  /**Arreglo con los Ids de los elementos almacenados en el combo */
  private ArrayList ids = null;
  /**
   * Stays null until a loader that takes anexos or an anexo field creates it; each element is a
   * String or an ArrayList, depending on which loader filled it.
   */
  private ArrayList valorAnexo = null;
  /**Mensaje de la caja de texto*/
  private String mensaje = null;
  /**
   * Holds the source of the last load; the single-argument setter leaves valoresConsulta and both
   * position arrays from an earlier load untouched.
   */
  private String nombreArchivo = null;
  private Object[] valoresConsulta = null;
  /**
   * Filled only by loaders whose filter uses int field positions on a records file.
   */
  private int[] posicionesConsulta = null;
  /**
   * Filled only by loaders whose filter uses Object column names or positions on an HSQLDB query.
   */
  private Object[] posicionesConsultaHDB = null;
  
  public SbComboBoxBase()
  {
        // Any exception from sbInit is only printed, so a failed init leaves ids null and later
        // adds would fail.
        super();
        try 
        {
            sbInit();
        }
        catch (Exception e) 
        { 
                e.printStackTrace();
        }
  }
  
  public SbComboBoxBase(Object[] arreglo){
		// The given items get no ids, so getID on them indexes past the empty ids list.
		super(arreglo);
		try 
		{
				sbInit();
		}
		catch (Exception e) 
		{ 
				e.printStackTrace();
		}
	
}
  
  private void sbInit()
  {
          // ids must exist before anything is added, because addElemento and removeAllItems both
          // use it.
          ids = new ArrayList();
          sbvalidaciones = new SbValidaciones(this);
          mensaje = new String();
          nombreArchivo = new String();
          // Registering this as its own item and focus listener lets selection changes set
          // modificado and run validations; the overridden addFocusListener also hooks the editor
          // component.
          addItemListener(this);
          addFocusListener(this);
  }
  
  /**retorna requerido
   * @return boolean que indica si el campo es requerido
   */   
  public boolean isRequerido()
  {
        return requerido;
  } 
   /**Establece si el campo es requerido o no.*/
  public void setRequerido(boolean requerido)
  {
        this.requerido = requerido;
        // The required colour is applied whatever value is passed.
        setBackground(SbCampo.COLORREQUERIDO);
  } 
  
  /**@return boolean true si el componente ha sido modificado despues de su carga, false de lo contrario*/
  public boolean isModificado()
  {
		return modificado;
  } 
 
  public void setModificado(boolean modificado)
  { 
	this.modificado = modificado;    
  }
 
  public String getValor()
  {
      // Returns the selected description text, or an empty string when nothing is selected.
      if (getSelectedIndex() != -1)
        return getSelectedItem().toString();
          return "";
  }
 
  public void setValor(String valor)
  {
        setIndice(valor);
        // Selecting an item fires item events, which set modificado to true; resetting it
        // afterwards makes a programmatic selection count as unmodified.
        setModificado(false);
  }
  
  public void limpiar()
  {
        // A null id clears the selection (index -1) rather than choosing the blank "-1" entry that
        // some loaders add.
        setValor(null);
  }
  	
  public void setMensaje(String mensaje)
  {
          this.mensaje=mensaje;
          setToolTipText(this.mensaje);    
  }
  
  /**@return String representando el mensaje de texto*/
  public String getMensaje()
  {
          return mensaje;
  }
  
  public String getID(int indice)
  {
          // Index -1 (no selection) and a null stored id both map to "-1", which is the same id
          // the loaders give their blank first entry.
          if (indice == -1)
            return "-1";
    
          if (ids.get(indice) == null)
            return "-1";
    
          return (String) ids.get(indice);        
  }
  
  public String getValorAnexo(int subindice){
		// Needs valorAnexo to be created by an anexo loader. In loaders that add a blank first
		// entry without an anexo, list position k belongs to combo item k+1.
		return (String)valorAnexo.get(subindice);
  }
  
  public String getValorAnexoArray(int subindice, int campo){
		// Only valid after a loader that stores ArrayLists. For example, in the anexos loaders
		// combo item 3 is read with subindice 2, because the blank entry has no anexo.
		return ((ArrayList)valorAnexo.get(subindice)).get(campo).toString();
  }
  
  public String getActualID()
  {
          int indice;
          indice= getSelectedIndex();
          return getID(indice);
  }
  
  public int getIndice(String id)
  {
          // A linear search on the string form of each id. With ids ["-1","7","9"], getIndice("9")
          // returns 2, and an unknown id returns -1.
          for (int i=0;i<ids.size();i++){
                if (getID(i).compareTo(id) == 0)
                	return i;
          }
          return -1;
  }
  
  public void setIndice(String id)
  {
          // A missing id also ends in setSelectedIndex(-1) via getIndice, so an unknown value
          // clears the selection.
          if (id == null)
            setSelectedIndex(-1);
          else
            setSelectedIndex(getIndice(id));
  }
  
  public void addElemento(String desc, String id)
  {
          // The id is appended before addItem, so when adding the first item selects it and fires
          // listeners, its id already exists at the new index.
          ids.add(id);
          addItem(desc);
  }
  
  public void addElemento(String desc, String id, String anexo)
  {
          ids.add(id);
          // Throws if valorAnexo has not been created by one of the anexo loaders.
          valorAnexo.add(anexo);
          addItem(desc);
  }
  
  private void addElemento(String desc, String id, ArrayList anex)
  {
          ids.add(id);
          valorAnexo.add(anex);
          addItem(desc);
  }
  
  public void cargarComboArchivo(String nombreArchivo, String[] campos, Object[] valores)
  {
    // Clearing fires selection events; that is why every loader ends by resetting modificado to
    // false.
    removeAllItems();
    try {
			   // Rows must expose DESCRIPCION and ID columns. An SQLException is swallowed,
			   // leaving whatever rows were added before it, and the name is still stored.
			   ResultSet resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta(nombreArchivo,valores,campos);
		     while (resultado.next()){                
               addElemento(resultado.getObject("DESCRIPCION").toString(),resultado.getObject("ID").toString());
            }         
            resultado.close();
		    resultado= null;
		} catch (SQLException e) {
		}
    setModificado(false);
    setNombreArchivo(nombreArchivo);
  
  }
  
  public void cargarComboArchivoSub(String nombreArchivo, String[] campos, Object[] valores, String orden)
  {
    removeAllItems();
    try {
			   // Same as the unordered version, but the query is sorted by orden; no blank entry
			   // is added.
			   ResultSet resultado = ConexionHsqldbFD.conexion_2.getResultadoConsultaOrdenado(nombreArchivo,valores,campos,orden);
		     while (resultado.next()){                
               addElemento(resultado.getObject("DESCRIPCION").toString(),resultado.getObject("ID").toString());
            }         
            resultado.close();
		    resultado= null;
		} catch (SQLException e) {
		}
    setModificado(false);
    setNombreArchivo(nombreArchivo);
  
  }
  
  
  public void cargarComboArchivo(String nombreArchivo, String select , String[] campos, Object[] valores)
  {
    removeAllItems();
    try {
			   // Uses the select-list form of the query with no ordering argument.
			   ResultSet resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta(nombreArchivo,select,valores,campos,null);
			   while (resultado.next()){                
               addElemento(resultado.getObject("DESCRIPCION").toString(),resultado.getObject("ID").toString());
        }
            resultado.close();
		    resultado= null;
		} catch (SQLException e) {
		}
    setModificado(false);
    setNombreArchivo(nombreArchivo);
  
  }
  
  public void cargarComboArchivoDescripcionTablaJoin(String nombreArchivo, String[] campos, Object[] valores, String tablaJoin, String campoJoin, String campoDesc)
  {
    removeAllItems();
    try {
			   // Each description comes from a separate getCampoDato lookup in tablaJoin, keyed by
			   // the row's campoJoin value, so there is one extra query per row.
			   ResultSet resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta(nombreArchivo,valores,campos);             
			   while (resultado.next()){                
               String descripcion = ConexionHsqldbFD.conexion_2.getCampoDato(tablaJoin, resultado.getObject(campoJoin), campoDesc);
               System.out.println("DESCRIPCION : "+descripcion);
               addElemento(descripcion,resultado.getObject("ID").toString());
        }
            resultado.close();
		    resultado= null;
		    
		} catch (SQLException e) {
		}
    setModificado(false);
    setNombreArchivo(nombreArchivo);
  
  }
  
  
  public void cargarComboArchivo(String nombreArchivo, Object[] valores, Object[] campos, Object[] anexos){
		removeAllItems();
		// A fresh list is created, so anexo positions start over and line up with ids offset by
		// the blank entry.
		valorAnexo = new ArrayList();
		try {
			   ResultSet resultado = ConexionHsqldb.conexion.getResultadoConsulta(nombreArchivo,valores,campos);             
			   // The blank entry has id "-1" and no anexo, so valorAnexo index k matches combo
			   // index k+1.
			   addElemento("", new Integer(-1).toString());
			   while (resultado.next()){                
				   ArrayList anex = new ArrayList();
				   String val = null;
				   for (int j=0;j<anexos.length;j++){
						// A null anexo column becomes "N" for the first two anexos and "0" for any
						// later one. With three anexos all null, the list is ["N","N","0"].
						if(resultado.getObject(anexos[j].toString()) == null){
							if(j==0 || j==1) val="N";
							else val= "0";
						} else 
						val = resultado.getObject(anexos[j].toString()).toString();
						anex.add(val);
				   }
					// Positional columns are 1-based JDBC indexes: column 3 is the description and
					// column 2 the id.
					addElemento(resultado.getObject(3).toString(),resultado.getObject(2).toString(),anex);
				}
				resultado.close();
				resultado= null;
		} catch (SQLException e) {
		}
		setModificado(false);
		// Stores the Object[] filter, so getPosicionesConsultaHDB returns campos afterwards.
		setNombreArchivo(nombreArchivo,valores,campos);

  }

  
  public void cargarComboArchivoFD(String nombreArchivo, String select, String lista, Object[] valores, Object[] campos, Object[] anexos, String orden){
		removeAllItems();
		valorAnexo = new ArrayList();
		try {
			   // Same as the positional-column anexo loader, but on the FD connection; the
			   // description column is named by lista and the id column is ID.
			   ResultSet resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta(nombreArchivo,select,valores,campos,orden);             
			   addElemento("", new Integer(-1).toString());
			   while (resultado.next()){                
				   ArrayList anex = new ArrayList();
				   String val = null;
				   for (int j=0;j<anexos.length;j++){
						if(resultado.getObject(anexos[j].toString()) == null){
							if(j==0 || j==1) val="N";
							else val= "0";
						} else 
						val = resultado.getObject(anexos[j].toString()).toString();
						anex.add(val);
				   }
					addElemento(resultado.getObject(lista).toString(),resultado.getObject("ID").toString(),anex);
				}					
				resultado.close();
				resultado= null;
		} catch (SQLException e) {
		}
		setModificado(false);
		setNombreArchivo(nombreArchivo,valores,campos);

  }
  
  public void cargarComboArchivo(String nombreArchivo, Object[] valores, Object[] campos, Object[] anexos, String orden){
		removeAllItems();
		valorAnexo = new ArrayList();
		try {
			   // Same as the unordered anexo loader, with the query sorted by orden.
			   ResultSet resultado = ConexionHsqldb.conexion.getResultadoConsulta(nombreArchivo,valores,campos,orden);             
			   addElemento("", new Integer(-1).toString());
			   while (resultado.next()){                
				   ArrayList anex = new ArrayList();
				   String val = null;
				   for (int j=0;j<anexos.length;j++){
						if(resultado.getObject(anexos[j].toString()) == null){
							if(j==0 || j==1) val="N";
							else val= "0";
						} else 
						val = resultado.getObject(anexos[j].toString()).toString();
						anex.add(val);
				   }
					addElemento(resultado.getObject(3).toString(),resultado.getObject(2).toString(),anex);
				}					
				resultado.close();
				resultado= null;
		} catch (SQLException e) {
		}
		setModificado(false);
		setNombreArchivo(nombreArchivo,valores,campos);

  }  
  
  public void cargarComboArchivo(String nombreArchivo, Object[] valores, int[] campos)
  {
    removeAllItems();
    ArchivoRegistros archivo = null;
    try {
        // If opening the file fails, the exception is only printed and archivo stays null before
        // being used.
        archivo = new ArchivoRegistros(nombreArchivo);
    } catch (IOException e) {
        e.printStackTrace();
    } catch (RecordsFileException e) {
        e.printStackTrace();
    }
    Iterator keys = archivo.iteratorKeys();
    String llave = null;    
    boolean insertar = true;
    // The blank "-1" entry is added before scanning, so it appears even when no record matches.
    addElemento("",new Integer(-1).toString());        
    while(keys.hasNext())
    {
      // Reset for every record, so one failed match does not exclude the following records.
      insertar = true;
      llave = keys.next().toString();
      RegistroBD tmp = (RegistroBD) archivo.leer(llave);
      for (int i=0; i < valores.length; i++)
      {          
        // Keeps a record only if every filtered field matches. With valores {"3"} and campos {1},
        // only records whose field 1 reads "3" are added; an empty valores keeps every record.
        insertar = ((tmp.campos.get(campos[i]).toString().compareTo(valores[i].toString())) == 0) && insertar;
      }
      if (insertar)
      {          
        addElemento(tmp.getDescripcion(),tmp.getId());          
	  }
    }
    setModificado(false);
    setNombreArchivo(nombreArchivo,valores,campos);
  
  }

	
  public void cargarComboArchivo(String nombreArchivo, Object[] valores, Object[] campos)
  {
    removeAllItems();
     try 
     {
			   // Takes column 3 as description and column 2 as id; the blank "-1" entry comes
			   // first only if the query returns without throwing.
			   ResultSet resultado = ConexionHsqldb.conexion.getResultadoConsulta(nombreArchivo,valores,campos);        
			   addElemento("",new Integer(-1).toString());                           		
			   while (resultado.next()) 
         {
              addElemento(resultado.getString(3),resultado.getObject(2).toString());      
         }         
         resultado.close();
		     resultado= null;
     } catch (SQLException e) 
     {
		 }
     setModificado(false);
     setNombreArchivo(nombreArchivo,valores,campos);
  		        	 
  }
  
  public void cargarComboArchivo(String nombreArchivo, Object[] valores, Object[] campos, String orden)
  {
    removeAllItems();
    try 
     {
			   // Same as the unfiltered-order version, but rows come sorted by orden.
			   ResultSet resultado = ConexionHsqldb.conexion.getResultadoConsulta(nombreArchivo,valores,campos,orden);        
			   addElemento("",new Integer(-1).toString());                           		
			   while (resultado.next()) 
         {              
              addElemento(resultado.getString(3),resultado.getObject(2).toString());              
         }         
         resultado.close();
		     resultado= null;
		     
     } catch (SQLException e) 
     {
		 }
     setModificado(false);
     setNombreArchivo(nombreArchivo,valores,campos);
  		        	 
  }
  
  public void cargarComboArchivoPersonal(String nombreArchivo, Object[] valores, Object[] campos, ArrayList noIncluir)
  {
    removeAllItems();
     try 
     {
			   ResultSet resultado = ConexionHsqldb.conexion.getResultadoConsulta(nombreArchivo,valores,campos);        
			   addElemento("",new Integer(-1).toString());                           		
			   while (resultado.next()) 
         {
              // The test uses the row's id (column 2), not its description. Only ids found in
              // noIncluir are added.
              if (incluirPersonal(resultado.getObject(2).toString(),noIncluir))
                addElemento(resultado.getString(3),resultado.getObject(2).toString());              
         }         
         resultado.close();
		    resultado= null;
     } catch (SQLException e) 
     {
		 }
     setModificado(false);
     setNombreArchivo(nombreArchivo,valores,campos);		        	 
  }
  
  public void cargarComboArchivoPersonal(String nombreArchivo, Object[] valores, Object[] campos, ArrayList noIncluir, Object[] anexos, String orden)
  {
    removeAllItems();
    valorAnexo = new ArrayList();
    try 
     {
			   
			   ResultSet resultado = ConexionHsqldb.conexion.getResultadoConsulta(nombreArchivo,valores,campos,orden);        
			   addElemento("",new Integer(-1).toString());                           		
			   while (resultado.next()) 
         {
						// The anexo list is built for every row, but it is kept only when the row
						// passes the test, so list positions stay aligned with the added items.
						ArrayList anex = new ArrayList();
						String val = null;
						for (int j=0;j<anexos.length;j++){
								if(resultado.getObject(anexos[j].toString()) == null){
									if(j==0 || j==1) val="N";
									else val= "0";
											} else 
						val = resultado.getObject(anexos[j].toString()).toString();
						anex.add(val);
				   }
              // As in the other anexo loaders, valorAnexo index k matches combo item k+1 because
              // of the blank entry.
              if (incluirPersonal(resultado.getObject(2).toString(),noIncluir))
                addElemento(resultado.getString(3),resultado.getObject(2).toString(),anex);              
         }         
         resultado.close();
		    resultado= null;
		    
     } catch (SQLException e) 
     {
		 }
     setModificado(false);
     setNombreArchivo(nombreArchivo,valores,campos);
  		        	 
  }
  
  
  public void cargarComboArchivoPersonal(String nombreArchivo, Object[] valores, Object[] campos, ArrayList noIncluir, String orden)
  {
    removeAllItems();
    try 
     {
			   // Unlike the other personal loaders, no blank "-1" entry is added here.
			   ResultSet resultado = ConexionHsqldb.conexion.getResultadoConsulta(nombreArchivo,valores,campos,orden);        		                           		
			   while (resultado.next()) 
         {
              if (incluirPersonal(resultado.getObject(2).toString(),noIncluir))
                addElemento(resultado.getString(3),resultado.getObject(2).toString());              
         }         
         resultado.close();
		    resultado= null;
     } catch (SQLException e) 
     {
		 }
     setModificado(false);
     setNombreArchivo(nombreArchivo,valores,campos);
  		        	 
  }
  

  
  private boolean incluirPersonal(String descripcion, ArrayList noIncluir)
  {
    // Returns true when the given string equals the string form of any element of noIncluir, false
    // for an empty list.
    for (int i=0;i < noIncluir.size(); i++)
    {
      if (noIncluir.get(i).toString().compareTo(descripcion) == 0)
        return true;
    }    
    return false;
  }
  
  public void cargarComboArchivo(String nombreArchivo)
  {
        // Items are appended to the current contents, since nothing is removed first and no blank
        // entry is added.
        ArchivoRegistros archivo = null;
        String llave = null;
        try {
                archivo = new ArchivoRegistros(nombreArchivo);
        } catch (IOException e) {
                e.printStackTrace();
        } catch (RecordsFileException e) {
                e.printStackTrace();
        }
        Iterator keys = archivo.iteratorKeys();
    
        while(keys.hasNext()){
          llave = keys.next().toString();
          SbRegistro tmp = archivo.leer(llave);
          addElemento(tmp.getDescripcion(),tmp.getId());          
        }
        setModificado(false);
        setNombreArchivo(nombreArchivo);
  }
  
  public void cargarComboArchivo(String nombreArchivo, String campoValorAnexo)
  {
    // Items are appended without clearing, so getValorAnexo(i) matches item i only when the combo
    // was empty before this load.
    valorAnexo = new ArrayList();
    try 
		{
			   ResultSet resultado = ConexionHsqldb.conexion.getResultadoConsulta(nombreArchivo);        		                           		
			   while (resultado.next()) 
         {
              // The anexo is the named column's string form, taken with column 3 as description
              // and column 2 as id.
              addElemento(resultado.getString(3),resultado.getObject(2).toString(),resultado.getObject(campoValorAnexo).toString());              
         }         
         resultado.close();
    		 resultado= null;
		} catch (SQLException e){
		}
    setModificado(false);
    setNombreArchivo(nombreArchivo);
  }
  
  public void cargarComboArchivoA(String nombreArchivo, Object[] valores, Object[] campos, String campoValorAnexo)
  {
    // Also appends without clearing; the filter is passed to the query, but only the file name is
    // stored afterwards.
    valorAnexo = new ArrayList();
    try 
     {
			   ResultSet resultado = ConexionHsqldb.conexion.getResultadoConsulta(nombreArchivo,valores,campos);        		                           		
			   while (resultado.next()) 
         {
              addElemento(resultado.getString(3),resultado.getObject(2).toString(),resultado.getObject(campoValorAnexo).toString());              
         }         
         resultado.close();
		    resultado= null;
        } catch (SQLException e) 
		{
		}
    setModificado(false);
    setNombreArchivo(nombreArchivo);
  		        			  	
  }
  
  /**Carga el combo con el contenido del archivo nombreArchivo*/
  public void cargarComboArchivo(String nombreArchivo, Object[] valores, int[] campos, int indiceValorAnexo)
  {
    // Appends without clearing and adds no blank entry, so anexo positions match combo positions
    // only when the box started empty.
    valorAnexo = new ArrayList();
    ArchivoRegistros archivo = null;
    boolean insertar = true;
    String llave = null;    
    try {
        archivo = new ArchivoRegistros(nombreArchivo);
    } catch (IOException e) {
        e.printStackTrace();
    } catch (RecordsFileException e) {
        e.printStackTrace();
    }
    Iterator keys = archivo.iteratorKeys();
    
    while(keys.hasNext())
    {
      llave = keys.next().toString();
      RegistroBD tmp = (RegistroBD) archivo.leer(llave);
      for (int i=0; i < valores.length; i++)
      {
        // Same all-fields match as the other records-file filter; insertar is reset after each
        // record, just below.
        insertar = ((tmp.campos.get(campos[i]).toString().compareTo(valores[i].toString())) == 0) && insertar;
      }
      if (insertar)
      {
        // The anexo is the string form of field indiceValorAnexo of the matching record.
        addElemento(tmp.getDescripcion(),tmp.getId(), tmp.campos.get(indiceValorAnexo).toString());
      }
      insertar = true;
    }
    setModificado(false);
    setNombreArchivo(nombreArchivo,valores,campos);
	  
  }
 
  public void setMultiLinea(boolean multilinea){
  	this.multilinea = multilinea;
  	if(multilinea){
  		// A multiline editor only makes sense on an editable box, so editability is switched on
  		// first.
  		setEditable(true);
  		setEditor(new Editor());
  	}
  	else{
  		// Turning multiline off swaps the editor back but leaves editability as it was.
  		setEditor(new BasicComboBoxEditor());
  	}
  }
  
  public boolean isMultilinea(){
  	return multilinea;
	}
  
  /**Establece un auto-complemento para los datos en el componente*/
  public void setAutoComplemento()
  {
    // Call setMultiLinea before this, because the editor present right now is the one that
    // receives the document and key listener.
    SbDocumentoCombo documento = new SbDocumentoCombo(this);
    setEditable(true);
    JTextComponent editor ;
	if(isMultilinea()){
		// The multiline Editor wraps its text component, so the document goes on getCampo() rather
		// than on the editor component itself.
		editor = ((Editor)getEditor()).getCampo();
  	}else {
  		editor = (JTextComponent)getEditor().getEditorComponent();
  	}
    
    editor.setDocument(documento);
    editor.addKeyListener(new SbComboBoxBaseClosure(this));
  }
  
  public void removeAllItems(){
	// Items are removed first while ids still holds the old entries, then both parallel lists are
	// emptied together so indexes stay aligned.
	super.removeAllItems();
	ids.clear();
	if(valorAnexo!=null)
		valorAnexo.clear();
  }
  
  public String getNombreArchivo()
  {
    return nombreArchivo;
  }    
  
  public void setNombreArchivo(String nombreArchivo, Object[] valores, int[] campos)
  {
            // Stores the last records-file filter for getValoresConsulta and
            // getPosicionesConsulta.
            this.nombreArchivo = nombreArchivo;
            this.valoresConsulta = valores;
            this.posicionesConsulta = campos;
            
  }
  
  
  
  public void setNombreArchivo(String nombreArchivo, Object[] valores,Object[] campos)
  {
            this.nombreArchivo = nombreArchivo;
            this.valoresConsulta = valores;
            this.posicionesConsultaHDB = campos;            
  }
  
  public void setCampoDeDependencia(String campoDependencia)
  {
    this.sbvalidaciones.setCampoDeDependencia(campoDependencia);
  }
  
  public void setCampoOrden(String campoOrdenar)
  {
    this.sbvalidaciones.setCampoOrdenar(campoOrdenar);
  }
  
  public void setNombreArchivo(String nombreArchivo)
  {
    this.nombreArchivo = nombreArchivo;    
  }    
  
  public void addValidacion(int validacion)
  {
    sbvalidaciones.addValidacion(validacion);
  }
  
  public void addValidacion(int validacion, SbCampo[] camposRq)
  {
    sbvalidaciones.addValidacion(validacion,camposRq);
  }
  
  public void itemStateChanged(ItemEvent e)
  {
    setModificado(true);
    // JComboBox fires an event for deselection and another for selection, so a single change runs
    // the validations for each event.
    sbvalidaciones.accionar();
  }  
  
  
  public void focusGained(FocusEvent e)
  {
        // The subclass hook runs before the event is relayed.
        accionGanarFoco();
        FocusListener[] listos = getFocusListeners();
        // Setting the source to this makes events that arrived from the editor component look as
        // if they came from the combo box.
        e.setSource(this);
    for(int i = 0;i<listos.length;i++){
            // Skips itself to avoid recursion; every other listener, including ones registered
            // only on the combo, gets the event.
            if(!listos[i].equals(this))
                listos[i].focusGained(e);
    }
  }
  
  public void focusLost(FocusEvent e)
  { 
	// Validation runs only on permanent focus loss, for example not when another window briefly
	// takes focus; the subclass hook and relaying always run.
	if(!e.isTemporary())
        sbvalidaciones.evaluar();
        accionPerdidaFoco();
	    FocusListener[] listos = getFocusListeners();
	    e.setSource(this);
	    for(int i = 0;i<listos.length;i++){
	    	if(!listos[i].equals(this))
	    		listos[i].focusLost(e);
	    }
	    
  }
  
  public void addFocusListener(FocusListener l){
    super.addFocusListener(l);
    // A SbRegistroVisual listener is also told to track this field, so registering the listener
    // enrolls the field.
    if (l instanceof SbRegistroVisual)
      ((SbRegistroVisual)l).addCampo(this);
    if(getEditor() != null){
    	// Events from the editor component reach this combo's handlers, which then relay them to
    	// the combo's own listeners.
    	getEditor().getEditorComponent().addFocusListener(this);
    }
  }
  
  public void requestFocus(){
  	if(isEditable()){
  		// When editable, the text editor is what must hold focus; its focus listener relays the
  		// event to the combo's listeners.
  		getEditor().getEditorComponent().requestFocus();
  	}else{
  		super.requestFocus();
  	}
  }
  
  public abstract void accionPerdidaFoco();
  public abstract void accionGanarFoco();
  public abstract void ejecutarAccion();
  
  
  public int[] getPosicionesConsulta(){
	  return posicionesConsulta;
  }
  
  public Object[] getPosicionesConsultaHDB(){
	  return posicionesConsultaHDB;
  }
  
  public void cargarComboArchivoOrdenadoFD(String nombreArchivo, Object[] valores, Object[] campos, String orderBy, String campoDesc)
  {
    removeAllItems();
    try {
		   // The description column is chosen by campoDesc and the id comes from ID; no blank
		   // entry is added.
		   ResultSet resultado = ConexionHsqldbFD.conexion_2.getResultadoConsultaOrdenado(nombreArchivo,valores,campos, orderBy);
	     while (resultado.next())
	     {                
           addElemento(resultado.getObject(campoDesc).toString(),resultado.getObject("ID").toString());
        }		    
        resultado.close();
		resultado= null;
     } catch (SQLException e)
    {
    	
	 }
    setModificado(false);
    setNombreArchivo(nombreArchivo,valores,campos);		        	 
  }
  
  public Object[] getValoresConsulta(){
		return(this.valoresConsulta);
  }
  
  public void cargarComboArchivoOrdenado(String nombreArchivo, Object[] valores, Object[] campos, String orderBy)
  {
    removeAllItems();
    // The blank entry is added before the query, so it is present even if the query throws.
    addElemento("",new Integer(-1).toString());
    try {
		   // Selects all columns and uses column 3 as description and column 2 as id.
		   ResultSet resultado = ConexionHsqldb.conexion.getResultadoConsultaOrdenado(nombreArchivo,"*",valores,campos, orderBy);
	       while (resultado.next()){                
               addElemento(resultado.getObject(3).toString(),resultado.getObject(2).toString());
           }		    
		   resultado.close();
		   resultado= null;
        } catch (SQLException e) {}
    setModificado(false);
    setNombreArchivo(nombreArchivo,valores,campos);		        	 
  }
  
  private void ordenar(ArrayList orden, ArrayList ordenIds)
  {
    int i=0;
    int j=0;
    while (i < orden.size()-1)
    {
        for(j=i+1; j<orden.size() && orden.get(i).toString().compareTo(orden.get(j).toString()) <= 0 ;j++);
        if (j == orden.size())
        {
            i++;
            continue;
        }
        String temp = orden.get(i).toString();
        orden.set(i, orden.get(j).toString());
        orden.set(j , temp);
        String tempId = ordenIds.get(i).toString();
        ordenIds.set(i, ordenIds.get(j).toString());
        ordenIds.set(j, tempId);
    }
  }
  
  public void cargarArreglo(String[] arreglo)
  {
    removeAllItems();
    for (int i=0; i< arreglo.length; i++)
    {
        // Plain items get no ids, so getID and getActualID must not be used on a box filled this
        // way.
        addItem(arreglo[i]);
    }      
  }
  
  public void setFocoCampo(boolean valor){
	  enfocado=valor;
  }
  
  public boolean isFocoCampo(){
	  return enfocado;
  }
  
  public void cargarComboArchivo(String nombreArchivo, String select, Object[] valores, Object[] campos, String orden)
  {
    removeAllItems();
    try {
		   // Unlike most loaders, a failure here is printed; rows need DESCRIPCION and ID columns.
		   ResultSet resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta(nombreArchivo,select, valores, campos, orden);
		     while (resultado.next()){                
               System.out.println("AGREGADO : ");
               addElemento(resultado.getObject("DESCRIPCION").toString(),resultado.getObject("ID").toString());
            }         
            resultado.close();
			resultado= null;
		} catch (SQLException e) {
			e.printStackTrace();
		}
    setModificado(false);
    setNombreArchivo(nombreArchivo);
  
  }

}
