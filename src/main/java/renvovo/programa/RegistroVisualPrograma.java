/*
 * A Swing form panel edits one program record: a title, an entity, an identification code with a
 * validation button, two productive-chain lists and two thematic-area lists. The constructor
 * builds the widgets and then loads list data, attaches listeners and lays out the grid.
 * setRegistro fills the fields from a stored record and reloads each area list filtered by its
 * chain. After validar checks the fields, getRegistro copies the values back into a new record.
 * The existeCodigo flag decides both whether the code field is editable and whether the saved
 * record is marked "S" or "N".
 */
package renvovo.programa;

import renvovo.Formulario2004;
import renvovo.MetodosStaticos;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ralvoto.SbForma;
import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbCampoMemo;
import widgets.SbComboBox;
import widgets.SbComboBoxLOV;
import widgets.SbLabel;
import widgets.SbTextField;

public class RegistroVisualPrograma extends SbRegistroVisual
implements ActionListener{

	private SbForma padre;
	
	public SbForma getPadre() {
		return padre;
	}

	public void setPadre(SbForma padre) {
		this.padre = padre;
	}

	private SbLabel					SBLtitulo, SBLentidad;
	private SbLabel    				SBLCodigoMADR;
	private SbLabel					LcadenaProductiva, LcadenaProductiva2;
	private SbLabel					LareaTematica, LareaTematica2;
	private SbCampoMemo				titulo;
	private SbComboBox				entidad;
	private SbTextField    			CodigoMADR;
	private JButton					validarCodigo;
	
	private SbComboBoxLOV 			areaTematica;
	private SbComboBoxLOV 			areaTematica2;
	private SbComboBoxLOV			cadenaProductiva;
	private SbComboBoxLOV			cadenaProductiva2;
	
	/**
	 * When true, getRegistro writes validado as "S" and otherwise "N". setRegistro sets it from
	 * the stored record, and limpiarCargar resets it to false.
	 */
	public boolean existeCodigo = false;
	/**
	 * Starts null and is set only by setRegistro. getRegistro copies it as is into the record it
	 * builds.
	 */
	private Integer Id = null;

  		
	public RegistroVisualPrograma()
	{
		super();
		unico = true;
		
		LareaTematica = new SbLabel("Área Temática: ");
		areaTematica = new SbComboBoxLOV(this);
		areaTematica.setMensaje("Área Temática");
		areaTematica.setPreferredSize(new Dimension(450, 20));
		// Required fields make validar reject an empty value. Of the lists, only the first area
		// and the first chain are required; the second chain and second area stay optional.
		areaTematica.setRequerido(true);
		
		LcadenaProductiva = new SbLabel("Cadena Productiva: ");
		cadenaProductiva = new SbComboBoxLOV(this);
		cadenaProductiva.setMensaje("Cadena Productiva");
		cadenaProductiva.setPreferredSize(new Dimension(450, 20));
		cadenaProductiva.setRequerido(true);
		
		LcadenaProductiva2 = new SbLabel("Otra Cadena Productiva que impacta: ");
		cadenaProductiva2 = new SbComboBoxLOV(this);
		cadenaProductiva2.setMensaje("Otra Cadena Productiva que impacta");
		cadenaProductiva2.setPreferredSize(new Dimension(450, 20));
		
		LareaTematica2 = new SbLabel("Área Temática adicional: ");
		areaTematica2 = new SbComboBoxLOV(this);
		areaTematica2.setMensaje("Área Temática adicional");
		areaTematica2.setPreferredSize(new Dimension(450, 20));
		
		SBLtitulo = new SbLabel("Título: ");
		titulo = new SbCampoMemo();
		titulo.setMensaje("Título del programa");
		titulo.setLongitudMaxima(400);
		titulo.setRequerido(true);
		
		SBLentidad = new SbLabel("Entidad Representante: ");
		entidad = new SbComboBox(); 
		entidad.setMensaje("Entidad Representante");
		entidad.setRequerido(true);
		
		SBLCodigoMADR = new SbLabel("Código identificación MADR: ");
		CodigoMADR = new SbTextField(25);
		CodigoMADR.setMensaje("Código identificación MADR");
		CodigoMADR.setLongitudMaxima(15);
		validarCodigo = new JButton("Validar");

	    // The order depends on the widgets above already existing: lists are filled first, then
	    // this panel is registered as their listener, and the grid is built last.
	    cargarDatosIniciales();
	    addListeners();
	    addValidaciones();
		dibujar();
	}
	
	/**
	 * Coloca la informacion basica que debe mostrar el formulario.
	 */
	protected void cargarDatosIniciales( )
	{
		// Values pair position by position with the column names in pos: the institution id goes
		// with INSTITUCION_ID and the quoted type code with TIPO_DEFINICION. Both chain lists load
		// with this same filter.
		Object	val[] = { Formulario2004.getInstitucionId(), "'CADPROD'" };
		Object	pos[] = { "INSTITUCION_ID", "TIPO_DEFINICION" };
		cadenaProductiva.cargarComboArchivo("FD_VALORES", val, pos);
		cadenaProductiva2.cargarComboArchivo("FD_VALORES", val, pos);
		
		String[] noms = {"institucionId"};
		entidad.cargarComboArchivo("PRY_ENTIDADES", noms, val);
		// Leaves the entity list with nothing selected until the user picks one or setRegistro
		// sets it.
		entidad.setSelectedIndex(-1);
	}
	
	/**
	 * Asigna los listener para los campos del formulario.
	 */
	protected void addListeners( )
	{
		// Both the combo and the text part inside each list report focus to this panel. The list
		// buttons and validarCodigo report to actionPerformed, which reloads dependent area lists.
		titulo.addFocusListener(this);
		entidad.addFocusListener(this);
		CodigoMADR.addFocusListener(this);
		areaTematica.addFocusListener(this);
		areaTematica2.addFocusListener(this);
		cadenaProductiva.addFocusListener(this);
		cadenaProductiva2.addFocusListener(this);
		
		areaTematica.getCampoLOV().addFocusListener(this);
		areaTematica2.getCampoLOV().addFocusListener(this);
		cadenaProductiva.getCampoLOV().addFocusListener(this);
		cadenaProductiva2.getCampoLOV().addFocusListener(this);
		
		areaTematica.getBotonLOV().addActionListener(this);
		areaTematica2.getBotonLOV().addActionListener(this);
		cadenaProductiva.getBotonLOV().addActionListener(this);
		cadenaProductiva2.getBotonLOV().addActionListener(this);
		validarCodigo.addActionListener(this);
	}
	  
	  /**
	   * Agrupa los campos de cadena productiva; no registra validaciones.
	   */
	  protected void addValidaciones( )
	  {
	    SbCampo[] verClasi = {LcadenaProductiva, cadenaProductiva, 
	    		LcadenaProductiva2, cadenaProductiva2};
	  }
	  
	  /**
	   * Acomoda los componentes en el formulario.
	   */
	  protected void dibujar( )
	  {
		titulo.setPreferredSize(new Dimension(450,80));
		entidad.setPreferredSize(new Dimension(450, 20));
		
	    // Column 0 holds right-aligned labels and column 1 holds fields spanning five columns.
	    // Rows 0 to 6 are title, code, chain, area, second chain, second area and entity.
	    setLayout(new GridBagLayout());

	    GridBagConstraints c = new GridBagConstraints();
	    c.insets = new Insets(3, 0, 3, 0);
	    
	    
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.anchor = GridBagConstraints.LINE_END;
		add(SBLtitulo, c);

		c.gridx = 1;
		c.gridy = 0;
		c.gridwidth = 5;
		c.anchor = GridBagConstraints.LINE_START;
		add(titulo, c);
		
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 1;
		c.anchor = GridBagConstraints.LINE_END;
		add(SBLCodigoMADR, c);

		c.gridx = 1;
		c.gridy = 1;
		c.gridwidth = 5;
		c.anchor = GridBagConstraints.LINE_START;
		add(CodigoMADR, c);
		
		// The button shares row 1 with the code field, starting at column 2 inside that field's
		// span and anchored to the end of its cells.
		c.gridx = 2;
		c.gridy = 1;
		c.gridwidth = 5;
		c.anchor = GridBagConstraints.LINE_END;
		add(validarCodigo, c);
		
		c.gridx = 0;
		c.gridy = 2;
		c.gridwidth = 1;
		c.anchor = GridBagConstraints.LINE_END;
		add(LcadenaProductiva, c);

		c.gridx = 1;
		c.gridy = 2;
		c.gridwidth = 5;
		c.anchor = GridBagConstraints.LINE_START;
		add(cadenaProductiva, c);
		
		c.gridx = 0;
		c.gridy = 3;
		c.gridwidth = 1;
		c.anchor = GridBagConstraints.LINE_END;
		add(LareaTematica, c);

		c.gridx = 1;
		c.gridy = 3;
		c.gridwidth = 5;
		c.anchor = GridBagConstraints.LINE_START;
		add(areaTematica, c);
		
		c.gridx = 0;
		c.gridy = 4;
		c.gridwidth = 1;
		c.anchor = GridBagConstraints.LINE_END;
		add(LcadenaProductiva2, c);

		c.gridx = 1;
		c.gridy = 4;
		c.gridwidth = 5;
		c.anchor = GridBagConstraints.LINE_START;
		add(cadenaProductiva2, c);
		
		c.gridx = 0;
		c.gridy = 5;
		c.gridwidth = 1;
		c.anchor = GridBagConstraints.LINE_END;
		add(LareaTematica2, c);

		c.gridx = 1;
		c.gridy = 5;
		c.gridwidth = 5;
		c.anchor = GridBagConstraints.LINE_START;
		add(areaTematica2, c);
		
		c.gridx = 0;
		c.gridy = 6;
		c.gridwidth = 1;
		c.anchor = GridBagConstraints.LINE_END;
		add(SBLentidad, c);

		c.gridx = 1;
		c.gridy = 6;
		c.gridwidth = 5;
		c.anchor = GridBagConstraints.LINE_START;
		add(entidad, c);
	  }
	
	@Override
	public void limpiar() {
		// If the second chain's text field has focus, the second chain is cleared together with
		// its area, so no area stays tied to a removed chain.
		cadenaProductiva2.getComodin().setModificado(true);
		if (cadenaProductiva2.getCampoLOV().isFocoCampo()) {
			cadenaProductiva2.limpiar();
			areaTematica2.limpiar();
		}
		super.limpiar();
	}

	@Override
	public boolean validar() {
		
		// An untouched new record passes without checks, so leaving an empty new form raises no
		// required-field alert.
		if(!isModificado()&&isNuevo())
			 return true;
		
		// The loop stops at the first required field whose value is empty: it names the field in
		// an alert, moves focus to it and returns false, so each call shows at most one alert.
		Iterator e = iteratorCampos();
	    SbCampo val;
	    while (e.hasNext()) {
	        val = (SbCampo)e.next();
	        if(val.isRequerido()&&(val.getValor().equals(""))){
	        	JOptionPane.showMessageDialog( null, 
                        "El campo "+val.getMensaje()+" es requerido.\n", 
                        "Alerta", JOptionPane.ERROR_MESSAGE );
	        	((JComponent)val).requestFocus();
	        	return false;
	        }
	    }
	    // Both chains set to the same text fail, for example "X" and "X". Both empty pass here,
	    // because an empty first chain was already rejected as required.
	    if (cadenaProductiva.getValor().compareTo(cadenaProductiva2.getValor())==0
	    	  	  && cadenaProductiva.getValor().compareTo("")!=0) { 		
	        	JOptionPane.showMessageDialog( null, 
                        "La cadena Productiva adicional no puede ser igual a la"
                        + " primera seleccionada.\n", 
                        "Alerta", JOptionPane.ERROR_MESSAGE );
	        	return false;
	    }
	        
	    return true;
	}

	@Override
	protected SbRegistroHSQLDB getRegistro() {
		RegistroProgramaDB pr = new RegistroProgramaDB();
		
		pr.institucionId = Formulario2004.getInstitucionId(); 
		pr.ID = Id;      
		pr.titulo = titulo.getValor();   
		// Parsing through Integer normalizes the id, so "07" is saved as "7". An id that is not a
		// number throws NumberFormatException.
		pr.entidad = Integer.valueOf(entidad.getActualID()).toString(); 
		pr.codigo_madr = CodigoMADR.getValor();
		pr.cadena_productiva = cadenaProductiva.getActualID();   
		// An empty second chain is saved as "-1". setRegistro then filters the second area list by
		// "-1", the same value it uses for a null or empty chain.
		if(cadenaProductiva2!=null&&cadenaProductiva2.getValor().compareTo("")!=0)
			pr.cadena_productiva_dos = cadenaProductiva2.getActualID();
		else pr.cadena_productiva_dos = "-1";
		pr.area_tematica = areaTematica.getActualID();
		// Unlike the second chain, no "-1" is substituted here; whatever getActualID returns is
		// stored.
		pr.area_tematica_dos = areaTematica2.getActualID();
		if (existeCodigo) pr.validado = "S";
		else pr.validado = "N";
		return pr;
	}

	@Override
	protected void setRegistro(SbRegistroHSQLDB pr) {
		// The cast throws ClassCastException if any other subtype of SbRegistroHSQLDB is passed.
		RegistroProgramaDB proyecto = (RegistroProgramaDB) pr;
		
		titulo.setValor(proyecto.getDescripcion());
		if (proyecto.entidad!=null) 
			entidad.setIndice(proyecto.entidad.toString());
		
		CodigoMADR.setValor(proyecto.codigo_madr);
		cadenaProductiva.setIndice(proyecto.cadena_productiva);
		cadenaProductiva2.setIndice(proyecto.cadena_productiva_dos);
		// A null or empty chain filters the area list by "-1" instead of by a real chain id.
		String cadenaId = "-1";
		if(proyecto.cadena_productiva!=null && (
		   	  proyecto.cadena_productiva.compareTo("")!=0))
		 	cadenaId = proyecto.cadena_productiva;
		
		Object	val2[] = { Formulario2004.getInstitucionId(), cadenaId };
		Object	pos2[] = { "INSTITUCION_ID", "CADENA_PRODUCTIVA_ID" };
		// Clearing and emptying the list first keeps the previous record's areas from mixing with
		// the newly loaded ones.
		areaTematica.limpiar();
		areaTematica.removeAllItems();
		areaTematica.cargarComboArchivo("FD_AREAS_CADENAS", val2, pos2);
		if (proyecto.area_tematica!=null)
			areaTematica.setIndice(proyecto.area_tematica);
		
		String cadena2Id = "-1";
		if(proyecto.cadena_productiva_dos!=null && (
			   proyecto.cadena_productiva_dos.compareTo("")!=0))
		 	cadena2Id = proyecto.cadena_productiva_dos;
		
		Object	val3[] = { Formulario2004.getInstitucionId(), cadena2Id };
		Object	pos3[] = { "INSTITUCION_ID", "CADENA_PRODUCTIVA_ID" };
		areaTematica2.limpiar();
		areaTematica2.removeAllItems();
		areaTematica2.cargarComboArchivo("FD_AREAS_CADENAS", val3, pos3);
		if (proyecto.area_tematica_dos!=null)areaTematica2.setIndice(
				proyecto.area_tematica_dos);
		
		// Only an exact "S" counts as validated and locks the code field. Null or any other value
		// leaves the field editable.
		if (proyecto.validado!=null && proyecto.validado.compareTo("S")==0) {
			existeCodigo = true;
			CodigoMADR.setEnabled(false);
		} else {
			existeCodigo = false;
			CodigoMADR.setEnabled(true);
		}
		
		// Puts the caret at the start so a long title shows its beginning.
		titulo.setCaretPosition(0);
		Id = new Integer(proyecto.getId());
	}

	public SbComboBox getEntidad() {
		return entidad;
	}
	
	public SbTextField getCodigo() {
		return CodigoMADR;
	}
	
	/**
	 * Returns the same code field as getCodigo and getCodigoMADR.
	 */
	public SbCampo getComodin() {
		return CodigoMADR;
	}

	@Override
	public void limpiarCargar() {
		// Unlocks the code field and clears the flag before the superclass reload, so the next
		// record starts as not validated unless setRegistro says otherwise.
		cadenaProductiva.limpiar();
		cadenaProductiva2.limpiar();
		CodigoMADR.setEnabled(true);
		existeCodigo = false;
		super.limpiarCargar();
	}
	
	@Override
	public void actionPerformed(ActionEvent arg0) {
		
		// Before the area list opens, it is rebuilt for the current chain. When the chain has
		// typed text but no chosen id ("-1"), the id is looked up by description in FD_VALORES.
		// For example, typed "Cafe" becomes VALOR_DEFINICION_ID where DESCRIPCION_VALOR_DEFINICION
		// is 'Cafe'.
		if (arg0.getSource() == areaTematica.getBotonLOV() && cadenaProductiva != null){
			String cadenaId = "-1";
			if (cadenaProductiva.getActualID().compareTo("-1") == 0 && cadenaProductiva.getValor().compareTo("") != 0) {
				// Comillas escapadas: el valor va entre comillas simples en la consulta
				Object	val1[] = { Formulario2004.getInstitucionId(), "'CADPROD'", 
			            new StringBuffer("'").append(cadenaProductiva.getValor().replace("'", "''")).append("'").toString() };
			    Object	cam1[] = {"INSTITUCION_ID", "TIPO_DEFINICION", "DESCRIPCION_VALOR_DEFINICION" };
			    cadenaId = MetodosStaticos.
			    			nombreRegistroBD(val1, cam1, "VALOR_DEFINICION_ID", "FD_VALORES");
			} else {
			  cadenaId = cadenaProductiva.getActualID(); 
			}
			
			Object	val[] = { Formulario2004.getInstitucionId(), cadenaId };
			Object	pos[] = { "INSTITUCION_ID", "CADENA_PRODUCTIVA_ID" };
			areaTematica.limpiar();
			areaTematica.removeAllItems();
			areaTematica.cargarComboArchivo("FD_AREAS_CADENAS", val, pos);
		}

		// Same rebuild for the second area list, driven by the second chain.
		if (arg0.getSource() == areaTematica2.getBotonLOV() && cadenaProductiva2 != null){
			String cadenaId = "-1";
			if (cadenaProductiva2.getActualID().compareTo("-1") == 0 && cadenaProductiva2.getValor().compareTo("") != 0) {
				Object	val1[] = { Formulario2004.getInstitucionId(), "'CADPROD'", 
			               new StringBuffer("'").append(cadenaProductiva2.getValor().replace("'", "''")).append("'").toString() };
			    Object	cam1[] = {"INSTITUCION_ID", "TIPO_DEFINICION", "DESCRIPCION_VALOR_DEFINICION" };
			    cadenaId = MetodosStaticos.
			    			nombreRegistroBD(val1, cam1, "VALOR_DEFINICION_ID", "FD_VALORES");
			} else {
			  cadenaId = cadenaProductiva2.getActualID(); 
			}
			
			Object	val[] = { Formulario2004.getInstitucionId(), cadenaId };
			Object	pos[] = { "INSTITUCION_ID", "CADENA_PRODUCTIVA_ID" };
			areaTematica2.limpiar();
			areaTematica2.removeAllItems();
			areaTematica2.cargarComboArchivo("FD_AREAS_CADENAS", val, pos);
		}
		
		// Opening a chain list clears its dependent area, so the area cannot keep a value from the
		// previous chain.
		if (arg0.getSource() == cadenaProductiva.getBotonLOV())
			areaTematica.limpiar();
		
		if (arg0.getSource() == cadenaProductiva2.getBotonLOV())
			areaTematica2.limpiar();
		
		// ValidarCodigo receives the typed code and this form. Focus then returns to the title.
		if (arg0.getSource() == validarCodigo) {
			new ValidarCodigo(CodigoMADR.getValor(), this);
			titulo.requestFocus();
		}
	}

	public Integer getId() {
		return Id;
	}

	public boolean getExisteCodigo() {
		return existeCodigo;
	}

	/**
	 * Public so code holding this form can mark the code as validated or not. The flag is read by
	 * getRegistro.
	 */
	public void setExisteCodigo(boolean existeCodigo) {
		this.existeCodigo = existeCodigo;
	}

	public SbTextField getCodigoMADR() {
		return CodigoMADR;
	}

	public SbCampoMemo getTitulo() {
		return titulo;
	}
}
