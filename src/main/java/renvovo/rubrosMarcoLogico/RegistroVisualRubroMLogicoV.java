/*
 * Record panel for a budget line tied to an activity, laid out as a label column and a field
 * column in a GridBagLayout below a title row. To the inherited fields it adds a required rubro
 * combo from FD_RUBROS, a recurso combo from PRY_RECURSOS_REQUERIDOS and a read-only valorTotal.
 * The constructor loads the combos first, then registers listeners and validations and draws the
 * layout. setRegistro shows a RegistroRubrosDB and recomputes valorTotal. getRegistro writes the
 * selections back, with database lookups for the rubro name and the activity's RESULTADOID.
 * setEntidad reloads both combos for the activity selected in the owning form.
 */
package renvovo.rubrosMarcoLogico;

import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;
import renvovo.rubros.RegistroRubrosDB;
import renvovo.rubros.RegistroVisualRubroV;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;

import ralvoto.SbRegistroHSQLDB;

import widgets.SbCampo;
import widgets.SbComboBox;
import widgets.SbLabel;
import widgets.SbTextFieldFormato;
import widgets.SbValidaciones;

public class RegistroVisualRubroMLogicoV extends RegistroVisualRubroV implements ItemListener{

	/**
	 * Required; its selected id is saved as detallePresupuestoId and used to look up the rubro
	 * name in FD_RUBROS.
	 */
	private SbComboBox rubros;
	
	//Para mostrar los labels de campo
	private SbLabel Lactividad = null;
	/**
	 * Caption for valorTotal in row 6.
	 */
	private SbLabel LValorTotal = null;
	
	private SbTextFieldFormato valorTotal = null;

	/**
	 * Its selected id, not its text, is stored in the record's descripcion.
	 */
	private SbComboBox recurso;
	
	public RegistroVisualRubroMLogicoV(){
		super();
		
		rubros = new SbComboBox();
		Ldescripcion = new SbLabel( "Recurso: " );
		Ljustificacion = new SbLabel("Unidad: ");
		// Ldescripcion is assigned a second time here, so the caption beside recurso reads "Nombre
		// del recurso: ".
		Ldescripcion=new SbLabel("Nombre del recurso: ");
		// Lactividad is the caption of the rubros combo, placed in row 7.
		Lactividad=new SbLabel("Rubro: ");
		Lcantidad1=new SbLabel("Cantidad: ");
		LcostoUnitario1=new SbLabel("Valor unitario: ");
		
		recurso = new SbComboBox();			
		recurso.setMensaje("Recurso");
		recurso.setPreferredSize(new Dimension(250,20));
		
		//Nuevos campos
		LValorTotal = new SbLabel("Valor total: ");
		valorTotal=new SbTextFieldFormato();
		valorTotal.setPreferredSize(new Dimension(100,20));
		// Disabled so valorTotal is shown, not typed; the black disabled text keeps the computed
		// figure readable.
		valorTotal.setEnabled(false);
		valorTotal.setDisabledTextColor(Color.BLACK);
		
		// Combos are loaded before addListeners runs, so no listener of this object sees the
		// loading.
		cargarDatosIniciales();
        addListeners();
        addValidaciones();
        dibujar();
	}

	protected void cargarDatosIniciales(){
		//Llenar datos para RUBROs
		Object [] val = { Formulario2004.getInstitucionId() , getConvocatoria() };
	    Object [] cmp = {"INSTITUCION_ID","CONVOCATORIA_ID"};
	    
	    // Filter is the institution plus the project's convocatoria, which getConvocatoria turns
	    // into -1 when the project has none.
	    rubros.cargarComboArchivo ("FD_RUBROS" , val, cmp , "RUBRO" );
	    rubros.setSelectedIndex(-1);
	    
	    //Llenar datos para RECURSOS
	    Object [] valores = { Inicial.getProyectoId() };
	    Object [] campos  = {"proyectoId"};
	    Object [] anexos  = {};
	    // Project-only filter for now; setEntidad later narrows recursos to the selected activity.
	    recurso.cargarComboArchivoFD("PRY_RECURSOS_REQUERIDOS", "*" , "recurso", campos, valores, anexos, "numero");
	    
	    rubros.setRequerido(true);
	    // Both combos start with nothing selected, and rubros is marked required.
	    recurso.setSelectedIndex(-1);	    
	    
	}

	protected void addValidaciones(){
		SbCampo campos1[]=new SbCampo[2];
		campos1[0]=cantidad1;
		campos1[1]=valorTotal;

		SbCampo campos2[]=new SbCampo[2];
		campos2[0]=costoUnitario1;
		campos2[1]=valorTotal;

		// Each factor gets the opposite factor and valorTotal as its companion fields.
		cantidad1.addValidacion(SbValidaciones.VALIDARTOTALRUBACT,campos2);
		costoUnitario1.addValidacion(SbValidaciones.VALIDARTOTALRUBACT,campos1);
	}
	/**
	 * Obtenemos la convocatoria del proyecto actual
	 * @return la convocatoria, o -1 si el proyecto no tiene una
	 */
	private Integer getConvocatoria() {
		
	    String tmp = ConexionHsqldbFD.conexion_2.getCampoDato( "PRY_PROYECTOS" , Inicial.getProyectoId() , "convocatoria");
	    
	    // Null or empty gives -1; any other non-numeric text makes new Integer throw
	    // NumberFormatException.
	    if( tmp==null || tmp.length() == 0 ) return new Integer(-1);
	    
		return new Integer(tmp);
	}	
	
	protected void dibujar(){
		//Creamos un GridbagLayout para todo el panel
		this.setLayout(new GridBagLayout());
		// One constraints object is reused, so every add first resets gridx, gridy and anchor.
		GridBagConstraints constraint = new GridBagConstraints();
 		
//      ANEXAMOS LOS LABELS DE LOS CAMPOS
//		Añadimos la parte de los titulos
        constraint.gridx = 1;
        // The title goes in column 1 of row 0 with the default centre anchor; no component here
        // uses row 1.
        constraint.gridy = 0;
        this.add(getTitulos(),constraint);
		
		//Añadimos la descripcion
		constraint.gridx = 0;
		constraint.gridy = 2;
		// Labels sit in column 0 aligned to the line end and fields in column 1 aligned to the
		// line start, one pair per row from 2 to 7.
		constraint.anchor = GridBagConstraints.LINE_END;
		this.add(Ldescripcion, constraint);
		
		constraint.gridx = 1;
		constraint.gridy = 2;
		constraint.anchor = GridBagConstraints.LINE_START;
		this.add(recurso,constraint);
		
		//Añadimos la justificacion
		constraint.gridx = 0;
		constraint.gridy = 3;
		constraint.anchor = GridBagConstraints.LINE_END;
		this.add(Ljustificacion, constraint);

		constraint.gridx = 1;
		constraint.gridy = 3;
		constraint.anchor = GridBagConstraints.LINE_START;
		this.add(justificacion,constraint);
		
		//Añadimos la cantidad1
		constraint.gridx = 0;
		constraint.gridy = 4;
		constraint.anchor = GridBagConstraints.LINE_END;
		this.add(Lcantidad1,constraint);

        constraint.gridx = 1;
        constraint.gridy = 4;
    	constraint.anchor=GridBagConstraints.LINE_START;
        this.add(cantidad1,constraint);
		
		//Añadimos la costoUnitario1
		constraint.gridx = 0;
		constraint.gridy = 5;
		constraint.anchor = GridBagConstraints.LINE_END;
		this.add(LcostoUnitario1, constraint);
		
		constraint.gridx = 1;
		constraint.gridy = 5;
		constraint.anchor = GridBagConstraints.LINE_START;
		this.add(costoUnitario1,constraint);
		
		//Añadimos el Valor Total 
		constraint.gridx = 0;
		constraint.gridy = 6;
		constraint.anchor = GridBagConstraints.LINE_END;
		this.add(LValorTotal, constraint);
		
		constraint.gridx = 1;
		constraint.gridy = 6;
		constraint.anchor = GridBagConstraints.LINE_START;
		this.add(valorTotal,constraint);
		
		//AÑADIMOS LA ACTIVIDAD
		constraint.gridx = 0;
		constraint.gridy = 7;
		constraint.anchor = GridBagConstraints.LINE_END;
		this.add(Lactividad, constraint);
		
		constraint.gridx = 1;
		constraint.gridy = 7;
		rubros.setPreferredSize( new Dimension(250,20) );
		constraint.anchor = GridBagConstraints.LINE_START;
		// rubros fills row 7, the last row placed here; the parent's dibujar is then called with 8
		// and 9, the rows that follow.
		this.add(rubros, constraint);
		
		//y mandamos a llamar el dibujo de super
		super.dibujar(8,9);
	}

	protected void  addListeners(){
		super.addListeners();
		
		rubros.addFocusListener(this);
		rubros.addItemListener(this);
		
		recurso.addFocusListener(this);
		recurso.addItemListener(this);
		
	}

	/**
	 * Wraps the inherited jlencabezado in a 400 by 30 panel, which dibujar places at row 0.
	 */
	public JPanel getTitulos(){
		JPanel jpencabezado=new JPanel();
		jpencabezado.add(jlencabezado);
		jpencabezado.setPreferredSize(new Dimension(400,30));
		return jpencabezado;
	}

	protected SbRegistroHSQLDB getRegistro() {
		// Extends the parent's record with the rubro id as detallePresupuestoId, the current
		// actividadId, and the recurso id as descripcion.
		SbRegistroHSQLDB rubro=super.getRegistro();
		((RegistroRubrosDB)rubro).detallePresupuestoId = new Integer(rubros.getActualID());
		((RegistroRubrosDB)rubro).actividad_id = this.actividadId;

		((RegistroRubrosDB)rubro).descripcion = recurso.getActualID();

		//Colocamos el nombre del rubro
        Object [] campos = {"institucion_ID","cuadro_presupuesto_id"};
        // The rubro name is read from FD_RUBROS by institution and the selected rubro id.
        Object [] valores = { Formulario2004.getInstitucionId() , new Integer(rubros.getActualID()) };
		((RegistroRubrosDB)rubro).rubro = MetodosStaticos.nombreRegistroBD(campos,valores,"RUBRO","FD_RUBROS");

		//Obtenermos el resultadoId
		Object [] campos2 = {"ID"};
		Object [] valores2 = {this.actividadId};
		// RESULTADOID of the PRY_CRONOGRAMAS row whose ID is actividadId; a null or non-numeric
		// value throws NumberFormatException, so no record is returned.
		String resultId = MetodosStaticos.retornaDescriocionFD(campos2,valores2,"RESULTADOID","PRY_CRONOGRAMAS");		
		((RegistroRubrosDB)rubro).resultado_id = new Integer(resultId);
		
		return rubro;
	}

	/**
	 * The rubro is restored from detallePresupuestoId only when actividad_id is set; otherwise the
	 * combo is cleared.
	 */
	protected void setRegistro(SbRegistroHSQLDB registro) {
		super.getRegistro();
		
//		Actualizando la el indice de Rubros
		if ( ((RegistroRubrosDB)registro).actividad_id != null ) 
			rubros.setIndice(((RegistroRubrosDB)registro).detallePresupuestoId.toString());
		else 
			rubros.setSelectedIndex(-1);
		
		this.actividadId=((RegistroRubrosDB)registro).actividad_id;

		if ( ((RegistroRubrosDB)registro).cantidad1 != null && ((RegistroRubrosDB)registro).cantidad1.length() != 0 ) {
			if ( ((RegistroRubrosDB)registro).costoUnitario1 != null && ((RegistroRubrosDB)registro).costoUnitario1.length() != 0 ) {
				Long multi1=new Long(((RegistroRubrosDB)registro).cantidad1);
				Long multi2=new Long(((RegistroRubrosDB)registro).costoUnitario1);
				
				// Example: cantidad1 "4" and costoUnitario1 "1200" give "4800"; a blank factor
				// leaves valorTotal empty, and decimal text throws NumberFormatException.
				Long resullong=new Long( multi1.longValue() * multi2.longValue() );
				valorTotal.setValor(resullong.toString());
			}
			else
				valorTotal.setValor("");
		}
		else
			valorTotal.setValor("");

		// Inherited fields are filled before recurso is restored from descripcion, or cleared when
		// it is null.
		super.setRegistro(registro);

		if ( ((RegistroRubrosDB)registro).descripcion != null )
			recurso.setIndice(((RegistroRubrosDB)registro).descripcion);
		else recurso.setSelectedIndex(-1);
		
	}

	public void limpiar(){
		super.limpiar();
	}

	public void setEntidad(Integer entidadId) {
	    super.setEntidad(entidadId);
	    //Lenar datos para RUBROs
		Object [] val = { Formulario2004.getInstitucionId() , getConvocatoria() };
	    Object [] cmp = {"INSTITUCION_ID","CONVOCATORIA_ID"};
	    rubros.cargarComboArchivo ("FD_RUBROS" , val, cmp , "RUBRO" );
	    rubros.setSelectedIndex(-1);
	    
	    //Llenar los datos dependiendo de la actividad
	    String idBoton = ((RubrosMarcoLogico)getBloque().getForma()).getBotones().getActualId();
	    
	    // idBoton is the id selected in the button bar of the owning form, which must be a
	    // RubrosMarcoLogico or the cast above throws ClassCastException.
	    Object [] valores = { Inicial.getProyectoId() , idBoton };
	    Object [] campos  = {"proyectoId" , "resultadoActividadId" };
	    Object [] anexos  = {};
	    recurso.cargarComboArchivoFD("PRY_RECURSOS_REQUERIDOS", "*" , "recurso", campos, valores, anexos, "numero");
	}

	/**
	 * The combos register this object as ItemListener, but selection changes do nothing here.
	 */
	public void itemStateChanged(ItemEvent arg0) {
	}


	/**
	 * Metodo limpiarCargar especial para que en Valor total siempre se genere vacio.
	 */
	public void limpiarCargar(){
		super.limpiarCargar();
		// valorTotal is declared in this class, so it is blanked explicitly after the inherited
		// reset.
		valorTotal.setValor("");
	}	
	
	
}
