/*
 * A Swing form panel for one beneficiary's personal details, built on SbRegistroVisual. The
 * constructor creates the labels and input widgets, then in a fixed order loads the combo box
 * lists, attaches focus listeners, adds date validation, lays everything out and finally applies
 * the initial configuration. validar checks required fields before saving. getRegistro and
 * setRegistro copy values between the widgets and a RegistroDetalleBeneficiarioDB record, with
 * detalleBenefId carrying the record ID from one call to the other.
 */
package renvovo.personaldetalles;

import renvovo.ConfiguracionInicial;
import renvovo.Formulario2004;
import renvovo.Inicial;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbComboBox;
import widgets.SbLabel;
import widgets.SbTextField;
import widgets.SbValidaciones;

public class RegistroVisualDetalleBeneficiario extends SbRegistroVisual {

	/**
	 * Each label is given the same setNombre code as its input widget, so a label and its field
	 * share one code such as "C.030.010".
	 */
	private SbLabel LNombres 	= null, LApellidos = null,
	Lidentificacion		= null, Lnumeroid		= null,
	Llugarexpulcion		= null, LciudadActual 	= null,
	Lbarrio				= null, LfechaNacimiento= null,
	LgeneroPersonal		= null, Ltelefonon		= null,
	LnivelEscolaridad	= null, Ldireccion		= null,
	LlugarExpedicion	= null;
	
	private SbTextField nombres	= null, apellido			= null,
	numeroIdentificacion		= null, direccion	 	= null,
	barrio						= null,	fechaNacimiento	= null,
	telefono					= null;

	/**
	 * The city combos and the two lookup combos are filled in cargarDatosIniciales; only the
	 * gender combo has its items fixed at construction.
	 */
	private SbComboBox tipoIdentificacion	=	null, lugarexpulcion		= null, 
	ciudadActual 			= null, CgeneroPersonal		= null,
	nivelEscolaridad		= null, lugarExpedicion		= null;

	/**
	 * These are the gender combo's only items, and the chosen text itself is stored in the record,
	 * not an ID.
	 */
	private String[] lista = {"Masculino","Femenino"};
	
	private String nombreCompleto = null;	
	
	
	/**
	 * Stays null until setRegistro loads an existing record, so a record built by getRegistro for
	 * a brand-new entry carries a null ID.
	 */
	private Integer detalleBenefId = null;
	public RegistroVisualDetalleBeneficiario()
	{
		setLayout(new GridBagLayout());
		
		
		LNombres	= new SbLabel("Nombres : ");
		LNombres.setNombre("C.030.010");
	    addLabels(LNombres);

	    LApellidos  = new SbLabel("Apellidos : ");
	    LApellidos.setNombre("C.030.020");
	    addLabels(LApellidos);
	    
	    Lidentificacion 	= new SbLabel("Tipo de identificación : ");
	    Lidentificacion.setNombre("C.030.030");
	    addLabels(Lidentificacion);

	    Lnumeroid  = new SbLabel("Número de identificación : ");
	    Lnumeroid.setNombre("C.030.040");
	    addLabels(Lnumeroid);
	    
	    LlugarExpedicion = new SbLabel("Lugar Expedición : ");
	    LlugarExpedicion.setNombre("C.030.130");
	    addLabels(LlugarExpedicion);
	    
	    LnivelEscolaridad = new SbLabel("Nivel Escolaridad : ");
	    LnivelEscolaridad.setNombre("C.030.110");
	    addLabels(LnivelEscolaridad);
	     
		Llugarexpulcion 	= new SbLabel("Lugar de expulsión : ");
		Llugarexpulcion.setNombre("C.030.050");
	    addLabels(Llugarexpulcion);
	    
	    LciudadActual  = new SbLabel("Ciudad actual : ");
	    LciudadActual.setNombre("C.030.060");
	    addLabels(LciudadActual);
	    
	    Ldireccion  = new SbLabel("Dirección : ");
	    Ldireccion.setNombre("C.030.120");
	    addLabels(Ldireccion);
	    
	    Lbarrio  = new SbLabel("Barrio : ");
	    Lbarrio.setNombre("C.030.070");
	    addLabels(Lbarrio);

	    LfechaNacimiento  = new SbLabel("Fecha nacimiento : ");
	    LfechaNacimiento.setNombre("C.030.080");
	    addLabels(LfechaNacimiento);
	    
	    LgeneroPersonal  = new SbLabel("Genero : ");
	    LgeneroPersonal.setNombre("C.030.090");
	    addLabels(LgeneroPersonal);
	    
	    Ltelefonon  = new SbLabel("Teléfono : ");
	    Ltelefonon.setNombre("C.030.100");
	    addLabels(Ltelefonon);
	    
	    
	    
	    //interface graficas
	    nombres = new SbTextField();
	    nombres.setPreferredSize(new Dimension(350,20));
	    nombres.setMensaje("Nombres");
	    nombres.setRequerido(true);
	    nombres.setLongitudMaxima(60);
	    nombres.setNombre("C.030.010");

	    apellido  	= new SbTextField();
	    apellido.setPreferredSize(new Dimension(350,20));
	    apellido.setMensaje("Apellidos");
	    apellido.setRequerido(true);    
	    apellido.setLongitudMaxima(60);
	    apellido.setNombre("C.030.020");

	    tipoIdentificacion 	= new SbComboBox();	    
	    tipoIdentificacion.setPreferredSize(new Dimension(200,20));
	    tipoIdentificacion.setMensaje("Tipo de identificaci\u00f3n");
	    tipoIdentificacion.setRequerido(true);	    
	    tipoIdentificacion.setNombre("C.030.030");
	    
	    numeroIdentificacion  	= new SbTextField();
	    numeroIdentificacion.setPreferredSize(new Dimension(80,20));
	    numeroIdentificacion.setMensaje("N\u00famero de identificaci\u00f3n");
	    numeroIdentificacion.setRequerido(true);
	    numeroIdentificacion.setSoloDigitos(true);
	    numeroIdentificacion.setLongitudMaxima(15);
	    numeroIdentificacion.setNombre("C.030.040");
	        
	    lugarExpedicion = new SbComboBox();	   
	    lugarExpedicion.setPreferredSize(new Dimension(200,20));
	    lugarExpedicion.setMensaje("Lugar de expedición");
	    lugarExpedicion.setRequerido(true);
	    lugarExpedicion.setNombre("C.030.130");
	    
	    
	    nivelEscolaridad = new SbComboBox();	   
	    nivelEscolaridad.setPreferredSize(new Dimension(200,20));
	    nivelEscolaridad.setMensaje("Nivel Escolaridad");
	    nivelEscolaridad.setRequerido(true);
	    nivelEscolaridad.setNombre("C.030.110");
	    
        
	    
	    lugarexpulcion   	= new SbComboBox();	    
	    lugarexpulcion.setPreferredSize(new Dimension(200,20));
	    lugarexpulcion.setMensaje("Lugar de expulsión");
	    lugarexpulcion.setRequerido(true);
	    lugarexpulcion.setNombre("C.030.050");
	    
	    
	    ciudadActual	 	= new SbComboBox();	    
	    ciudadActual.setPreferredSize(new Dimension(200,20));
	    ciudadActual.setMensaje("Ciudad Actual");
	    ciudadActual.setRequerido(true);
	    ciudadActual.setNombre("C.030.060");
	    
	    direccion	 = new SbTextField();
	    direccion.setPreferredSize(new Dimension(200,20));
	    direccion.setMensaje("Dirección");
	    direccion.setRequerido(true);
	    direccion.setLongitudMaxima(60);
	    direccion.setNombre("C.030.120");

	    barrio	 = new SbTextField();
	    barrio.setPreferredSize(new Dimension(200,20));
	    barrio.setMensaje("Barrio");
	    barrio.setRequerido(true);
	    barrio.setLongitudMaxima(60);
	    barrio.setNombre("C.030.070");

	    fechaNacimiento	 = new SbTextField();
	    fechaNacimiento.setPreferredSize(new Dimension(80,20));
	    fechaNacimiento.setMensaje("Fecha de nacimiento");
	    fechaNacimiento.setRequerido(true);
	    fechaNacimiento.setLongitudMaxima(10);
	    fechaNacimiento.setNombre("C.030.080");
	    
	    
	    CgeneroPersonal = new SbComboBox(lista);
	    CgeneroPersonal.setPreferredSize(new Dimension(130,20));
	    CgeneroPersonal.setMensaje("Género");
	    CgeneroPersonal.setRequerido(true);
	    CgeneroPersonal.setNombre("C.030.090");

	    
	    
	    telefono 	= new SbTextField();
	    telefono.setPreferredSize(new Dimension(130,20));
	    telefono.setMensaje("Teléfono");
	    telefono.setRequerido(true);
	    telefono.setLongitudMaxima(50);
	    telefono.setNombre("C.030.100");
	  
	    
	    
	    
	    // From here the steps run in a fixed order: the combos are loaded, listeners and the date
	    // check attached, and the layout drawn. Only then does verificarPropiedadesCampos run, on
	    // a panel already holding every widget.
	    unico = true;
	    cargarDatosIniciales();
	    addListeners();
	    addValidaciones();
	    dibujar();

	
	    
	    
	    verificarPropiedadesCampos(ConfiguracionInicial.configuracion);

	}
	
	private void seterNombreColumnas()
	{
		
	}
	/**
	 * Fills the five lookup combos from two tables, each filtered by the current institution ID
	 * from Formulario2004.
	 */
	protected void cargarDatosIniciales()
	{
 		 Object[] val = {Inicial.getProyectoId(), Inicial.subProyecto.getActualID()};
		 Object[] pos = {"INSTITUCION_ID"};
		 String[] campos = {"proyectoId", "subProyectoId"};		
		 Object[] val2 = {Formulario2004.getInstitucionId()};
		 Object[] anexos = {"PAIS_ID"};	
		 
		 // The three city combos get the same filter (INSTITUCION_ID equal to the institution),
		 // the same extra PAIS_ID column and the same CIUDAD display column, so they offer
		 // identical city lists.
		 lugarexpulcion.cargarComboArchivo("FD_CIUDADES",val2,pos,anexos, "CIUDAD");
		 ciudadActual.cargarComboArchivo("FD_CIUDADES",val2,pos,anexos, "CIUDAD");
		 lugarExpedicion.cargarComboArchivo("FD_CIUDADES",val2,pos,anexos, "CIUDAD");
		 	

		 // The definition type is written with its own single quotes while the institution ID is
		 // not, so each value is passed on in the form it must take as a literal. The two arrays
		 // differ only in the type, and each pairs position by position with the column names in
		 // subind.
		 Object[] valdef = {"'DOCUMEN'",Formulario2004.getInstitucionId()};	    
		 Object[] valdef1 = {"'GRADOFOR'",Formulario2004.getInstitucionId()};
		 Object[] subind = {"TIPO_DEFINICION", "INSTITUCION_ID"};
		 tipoIdentificacion.cargarComboArchivo("FD_VALORES", valdef, subind,"DESCRIPCION_VALOR_DEFINICION");
		 nivelEscolaridad.cargarComboArchivo("FD_VALORES", valdef1, subind,"DESCRIPCION_VALOR_DEFINICION");
		 // Clearing the selection with -1 leaves no gender preselected, so getSelectedItem returns
		 // null until the user picks one.
		 CgeneroPersonal.setSelectedIndex(-1);	
	}
	
	/**
	 * Registers this panel as the focus listener on all thirteen input widgets, every text field
	 * and combo created in the constructor.
	 */
	protected void addListeners()
	{
		nombres.addFocusListener(this);
		apellido.addFocusListener(this);
		tipoIdentificacion.addFocusListener(this);
		numeroIdentificacion.addFocusListener(this);
		lugarExpedicion.addFocusListener(this);
		nivelEscolaridad.addFocusListener(this);
		lugarexpulcion.addFocusListener(this);
		ciudadActual.addFocusListener(this);
		direccion.addFocusListener(this);
		barrio.addFocusListener(this);
		fechaNacimiento.addFocusListener(this);
		CgeneroPersonal.addFocusListener(this);
		telefono.addFocusListener(this);
	}
	
	/**
	 * Only the birth date gets an extra check beyond the required and length settings made in the
	 * constructor.
	 */
	protected void addValidaciones()
	{
		// validacion de fecha
		fechaNacimiento.addValidacion(SbValidaciones.VALIDARFECHA);
	}
	
	/**
	 * Lays the form out as two columns on rows 0 to 12: each label sits at gridx 0 anchored EAST
	 * and its widget at gridx 1 anchored WEST.
	 */
	protected void dibujar()
	{
		
		
	    // One constraints object is reused for every add. GridBagLayout keeps its own copy on each
	    // add, and each block sets gridx, gridy, gridwidth and anchor again, so nothing from an
	    // earlier row carries over.
	    GridBagConstraints constraints = new GridBagConstraints();

	    // Three pixels above and below each cell, none at the sides.
	    constraints.insets = new Insets( 3, 0, 3, 0 );
	    
	    constraints.gridx 		= 0;
	    constraints.gridy 		= 0;
	    constraints.gridwidth 	= 1;
	    constraints.anchor 		= GridBagConstraints.EAST;
	    add( LNombres, constraints );
	    
	    constraints.gridx 		= 1;
	    constraints.gridy 		= 0;
	    constraints.gridwidth 	= 3;
	    constraints.anchor 		= GridBagConstraints.WEST;
	    add( nombres, constraints );
	    
	    constraints.gridx 		= 0;
	    constraints.gridy 		= 1;
	    constraints.gridwidth 	= 1;
	    constraints.anchor 		= GridBagConstraints.EAST;
	    add( LApellidos, constraints );
	    
	    constraints.gridx 		= 1;
	    constraints.gridy 		= 1;
	    constraints.gridwidth 	= 4;
	    constraints.anchor 		= GridBagConstraints.WEST;
	    add( apellido, constraints );
	    
	    constraints.gridx 		= 0;
	    constraints.gridy 		= 2;
	    constraints.gridwidth 	= 1;
	    constraints.anchor 		= GridBagConstraints.EAST;
	    add( Lidentificacion, constraints );
	    
	    constraints.gridx 		= 1;
	    constraints.gridy 		= 2;
	    constraints.gridwidth 	= 3;
	    constraints.anchor 		= GridBagConstraints.WEST;
	    add( tipoIdentificacion, constraints );
	    
	    constraints.gridx 		= 0;
	    constraints.gridy 		= 3;
	    constraints.gridwidth 	= 1;
	    constraints.anchor 		= GridBagConstraints.EAST;
	    add( Lnumeroid, constraints );
	    
	    constraints.gridx 		= 1;
	    constraints.gridy 		= 3;
	    constraints.gridwidth 	= 2;
	    constraints.anchor 		= GridBagConstraints.WEST;
	    // The identification number spans two columns from gridx 1. Other widgets span one to four
	    // columns, which sets how far to the right each row's cell reaches.
	    add( numeroIdentificacion, constraints );
	    
	    
	    
	    constraints.gridx 		= 0;
	    constraints.gridy 		= 4;
	    constraints.gridwidth 	= 1;
	    constraints.anchor 		= GridBagConstraints.EAST;
	    add( LlugarExpedicion, constraints );
	    
	    constraints.gridx 		= 1;
	    constraints.gridy 		= 4;
	    constraints.gridwidth 	= 2;
	    constraints.anchor 		= GridBagConstraints.WEST;
	    add( lugarExpedicion, constraints );
	    
	   
	    
	    
	    constraints.gridx 		= 0;
	    constraints.gridy 		= 5;
	    constraints.gridwidth 	= 1;
	    constraints.anchor 		= GridBagConstraints.EAST;
	    add( LnivelEscolaridad, constraints );
	    
	    constraints.gridx 		= 1;
	    constraints.gridy 		= 5;
	    constraints.gridwidth 	= 3;
	    constraints.anchor 		= GridBagConstraints.WEST;
	    add( nivelEscolaridad, constraints );
	    
	    constraints.gridx 		= 0;
	    constraints.gridy 		= 6;
	    constraints.gridwidth 	= 1;
	    constraints.anchor 		= GridBagConstraints.EAST;
	    add( Llugarexpulcion, constraints );
	    
	    
	    
	    constraints.gridx 		= 1;
	    constraints.gridy 		= 6;
	    constraints.gridwidth 	= 3;
	    constraints.anchor 		= GridBagConstraints.WEST;
	    add( lugarexpulcion, constraints );
	    
	    constraints.gridx 		= 0;
	    constraints.gridy 		= 7;
	    constraints.gridwidth 	= 1;
	    constraints.anchor 		= GridBagConstraints.EAST;
	    add( LciudadActual, constraints );
	    
	    constraints.gridx 		= 1;
	    constraints.gridy 		= 7;
	    constraints.gridwidth 	= 3;
	    constraints.anchor 		= GridBagConstraints.WEST;
	    add( ciudadActual, constraints );
	    
	 
	    constraints.gridx 		= 0;
	    constraints.gridy 		= 8;
	    constraints.gridwidth 	= 1;
	    constraints.anchor 		= GridBagConstraints.EAST;
	    add( Ldireccion, constraints );
	    
	    constraints.gridx 		= 1;
	    constraints.gridy 		= 8;
	    constraints.gridwidth 	= 2;
	    constraints.anchor 		= GridBagConstraints.WEST;
	    add( direccion, constraints );
	    
	    constraints.gridx 		= 0;
	    constraints.gridy 		= 9;
	    constraints.gridwidth 	= 1;
	    constraints.anchor 		= GridBagConstraints.EAST;
	    add( Lbarrio, constraints );
	    
	    constraints.gridx 		= 1;
	    constraints.gridy 		= 9;
	    constraints.gridwidth 	= 2;
	    constraints.anchor 		= GridBagConstraints.WEST;
	    add( barrio, constraints );
	    
	   
	    
	    constraints.gridx 		= 0;
	    constraints.gridy 		= 10;
	    constraints.gridwidth 	= 1;
	    constraints.anchor 		= GridBagConstraints.EAST;
	    add( LfechaNacimiento, constraints );
	    
	    constraints.gridx 		= 1;
	    constraints.gridy 		= 10;
	    constraints.gridwidth 	= 1;
	    constraints.anchor 		= GridBagConstraints.WEST;
	    add( fechaNacimiento, constraints );
	    
	    
	    constraints.gridx 		= 0;
	    constraints.gridy 		= 11;
	    constraints.gridwidth 	= 1;
	    constraints.anchor 		= GridBagConstraints.EAST;
	    add( LgeneroPersonal, constraints );
	    
	    
	    constraints.gridx 		= 1;
	    constraints.gridy 		= 11;
	    constraints.gridwidth 	= 2;
	    constraints.anchor 		= GridBagConstraints.WEST;
	    add( CgeneroPersonal, constraints );
	    

	    constraints.gridx 		= 0;
	    constraints.gridy 		= 12;
	    constraints.gridwidth 	= 1;
	    constraints.anchor 		= GridBagConstraints.EAST;
	    add( Ltelefonon, constraints );
	    
	    constraints.gridx 		= 1;
	    constraints.gridy 		= 12;
	    constraints.gridwidth 	= 2;
	    constraints.anchor 		= GridBagConstraints.WEST;
	    add( telefono, constraints );
	    
		
	    
	}
	
	/**
	 * Returns true at once for a record that is new and unmodified. Otherwise it stops at the
	 * first required field whose value is empty, in the order iteratorCampos gives.
	 */
	public boolean validar()
	{
	    // Example: a new form the user has not touched has isModificado false and isNuevo true, so
	    // the condition is false and validation passes without checking any field.
	    if(isModificado() || !isNuevo())
	    {
	    	SbCampo val = null;
	    	
	        for(Iterator e = iteratorCampos(); e.hasNext(); )
	        {
	            val = (SbCampo)e.next();
	            // Only an exact empty string counts as missing here.
	            if(val.isRequerido() && val.getValor().equals(""))
	            {
	                // The message uses the field's setMensaje text, e.g. "El campo Barrio es
	                // requerido." Focus then moves to that field so the user lands on it, which
	                // needs every field to be a JComponent for the cast.
	                JOptionPane.showMessageDialog(null, "El campo " + val.getMensaje() + " es requerido.\n", "Alerta", JOptionPane.ERROR_MESSAGE);
	                ((JComponent)val).requestFocus();
	                return false;
	            }
	        }
	    }
	    
	     return true;
	}
	
	/**
	 * Builds a fresh RegistroDetalleBeneficiarioDB on each call from the current widget values,
	 * and gives it the ID saved by setRegistro.
	 */
	protected SbRegistroHSQLDB getRegistro()
	{
		
		
		RegistroDetalleBeneficiarioDB pp  		= new RegistroDetalleBeneficiarioDB();
		pp.nombres  		= nombres.getValor();
		pp.apellidos  		= apellido.getValor();
		// The five combo IDs are converted with Integer.valueOf, so any non-numeric ID string
		// throws NumberFormatException.
		pp.tipoIdentificacion	= Integer.valueOf(tipoIdentificacion.getActualID());
		pp.numeroIdentificacion	= numeroIdentificacion.getValor();
		pp.lugarExpedicion		= Integer.valueOf(lugarExpedicion.getActualID());
		pp.nivelEscolaridad 		= Integer.valueOf(nivelEscolaridad.getActualID());
		pp.lugarExpulcion   		= Integer.valueOf(lugarexpulcion.getActualID());
		pp.ciudadActual	= Integer.valueOf(ciudadActual.getActualID());
		pp.direccion  	= direccion.getValor();
		pp.barrio 	 	= barrio.getValor();
		pp.fechaNacimiento = fechaNacimiento.getValor();
		// The gender is stored as the chosen text, such as "Femenino", or null if nothing is
		// selected.
		pp.genero  		= (String)CgeneroPersonal.getSelectedItem();
		pp.telefono  	= telefono.getValor();
		// This keeps the loaded record's ID, so saving an edited record refers to that same record
		// rather than to a new one.
		pp.ID			= detalleBenefId;
		
		
		 
		 
		
		return pp;
	}
	
	/**
	 * Mirrors getRegistro field for field. The registro passed in must be a
	 * RegistroDetalleBeneficiarioDB, or the cast throws ClassCastException.
	 */
	protected void setRegistro(SbRegistroHSQLDB registro)
	{
		
		
		RegistroDetalleBeneficiarioDB pp = (RegistroDetalleBeneficiarioDB)registro;
		nombres.setValor(pp.nombres);
		apellido.setValor(pp.apellidos);
		// Combos are set by ID as a string, e.g. a tipoIdentificacion of 3 selects the entry with
		// ID "3". Calling toString needs all five Integer ID fields to be non-null.
		tipoIdentificacion.setIndice(pp.tipoIdentificacion.toString());
		numeroIdentificacion.setValor(pp.numeroIdentificacion);
		lugarExpedicion.setIndice(pp.lugarExpedicion.toString());
		nivelEscolaridad.setIndice(pp.nivelEscolaridad.toString());
		lugarexpulcion.setIndice(pp.lugarExpulcion.toString());
		ciudadActual.setIndice(pp.ciudadActual.toString());
		direccion.setValor(pp.direccion);
		barrio.setValor(pp.barrio);
		fechaNacimiento.setValor(pp.fechaNacimiento);
		// Picks the gender by its text, matched against the two fixed items in lista.
		CgeneroPersonal.setSelectedItem(pp.genero);
		telefono.setValor(pp.telefono);
		// Remembered so the next getRegistro writes back the same ID.
		detalleBenefId = pp.ID;
		
		
		
		
		
		
			}
	
	/**
	 * Returns the nombreCompleto field as stored, without reading the nombres or apellido widgets.
	 */
	public String getNombreCompleto()
	{
		return nombreCompleto;
	}


}
