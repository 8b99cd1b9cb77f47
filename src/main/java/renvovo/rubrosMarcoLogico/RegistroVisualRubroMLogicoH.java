/*
 * Row panel for a budget line tied to an activity. It extends the inherited rubro row with a
 * required rubro combo loaded from FD_RUBROS, a recurso combo loaded from PRY_RECURSOS_REQUERIDOS
 * and a read-only valorTotal. setRegistro fills the widgets from a RegistroRubrosDB and recomputes
 * valorTotal. getRegistro writes the selections back and looks up the rubro name and the
 * activity's RESULTADOID in the database. setEntidad reloads both combos, narrowing recursos to
 * the activity picked in the owning RubrosMarcoLogico form.
 */
package renvovo.rubrosMarcoLogico;

import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;
import renvovo.rubros.RegistroRubrosDB;
import renvovo.rubros.RegistroVisualRubroH;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ralvoto.SbRegistroHSQLDB;

import widgets.SbCampo;
import widgets.SbComboBox;
import widgets.SbTextFieldFormato;
import widgets.SbValidaciones;

public class RegistroVisualRubroMLogicoH extends RegistroVisualRubroH implements ItemListener{

	//Campos para obtener los datos
	private SbComboBox recurso;	
	/**
	 * Its selected id is saved as detallePresupuestoId and is also the cuadro_presupuesto_id used
	 * to look up the rubro name.
	 */
	private SbComboBox rubros;
	
	//campos que se llenaran automaticamente
	private SbTextFieldFormato valorTotal = null;

	public RegistroVisualRubroMLogicoH() {
		super();

        //Instanciando datos			
		rubros = new SbComboBox();
		rubros.setMensaje("Rubro");
		rubros.setPreferredSize( new Dimension(250,20) );
		rubros.setRequerido(true);
		
		recurso = new SbComboBox();
		recurso.setMensaje("Recurso");
		recurso.setPreferredSize( new Dimension(250,20) );
		
		valorTotal=new SbTextFieldFormato();
		valorTotal.setMensaje("Valor total");
		valorTotal.setPreferredSize(new Dimension(100,20));
		// Disabled because valorTotal is derived from cantidad1 times costoUnitario1, not typed;
		// the black disabled colour keeps the figure readable.
		valorTotal.setEnabled(false);
		valorTotal.setDisabledTextColor(Color.BLACK);
		
		//Se modifican los labels por defecto
		justificacion.setPreferredSize(new Dimension(100,20));
		justificacion.setMensaje("Unidad");
		
		cantidad1.setMensaje("Cantidad");
		costoUnitario1.setMensaje("Valor unitario");

		// Listeners are attached before the combos are loaded, but itemStateChanged is empty, so
		// selection events during loading do nothing here.
		addListeners();
        //Llenar los datos iniciales
		cargarDatosIniciales();
        //Poner las validaciones con los campos
		addValidaciones();
        //Dibujar el panel
		dibujar();
	}

	protected void cargarDatosIniciales(){
		//Llenar datos para RUBROs
		Object [] val = { Formulario2004.getInstitucionId() , getConvocatoria() };
	    Object [] cmp = {"INSTITUCION_ID","CONVOCATORIA_ID"};
	    
	    // Rubros are filtered by institution and by the project's convocatoria, which is -1 when
	    // the project has none.
	    rubros.cargarComboArchivo ("FD_RUBROS" , val, cmp, "RUBRO" );
	    rubros.setSelectedIndex(-1);	    
	    
		//Llenar datos para RECURSOS
	    Object [] valores = { Inicial.getProyectoId() };
	    Object [] campos  = {"proyectoId"};
	    Object [] anexos  = {};
	    // At this point recursos are filtered by project only; setEntidad later reloads them
	    // restricted to the selected activity.
	    recurso.cargarComboArchivoFD("PRY_RECURSOS_REQUERIDOS", "*" , "recurso", campos, valores, anexos, "numero");
	}	
	
	/**
	 * Obtenemos la convocatoria del proyecto actual
	 * @return la convocatoria, o -1 si el proyecto no tiene una
	 */
	private Integer getConvocatoria() {
		
	    String tmp = ConexionHsqldbFD.conexion_2.getCampoDato( "PRY_PROYECTOS" , Inicial.getProyectoId() , "convocatoria");
	    
	    // A null or empty field gives -1 instead of an exception; other non-numeric text still
	    // makes new Integer throw NumberFormatException.
	    if( tmp==null || tmp.length() == 0 ) return new Integer(-1);
	    
		return new Integer(tmp);
	}	
	
	protected void  addListeners(){
		super.addListeners();
		
		rubros.addFocusListener(this);
		rubros.addItemListener(this);
		
		recurso.addFocusListener(this);
		recurso.addItemListener(this);
	}

	protected void addValidaciones(){
		SbCampo campos1[]=new SbCampo[2];
		campos1[0]=cantidad1;
		campos1[1]=valorTotal;

		SbCampo campos2[]=new SbCampo[2];
		campos2[0]=costoUnitario1;
		campos2[1]=valorTotal;

		// Each factor is given the opposite factor plus valorTotal as its companion fields.
		cantidad1.addValidacion(SbValidaciones.VALIDARTOTALRUBACT,campos2);
		costoUnitario1.addValidacion(SbValidaciones.VALIDARTOTALRUBACT,campos1);
	}

	protected void dibujar(){
	    //Añadimos los elementos anteriores.
		this.add(recurso);
		this.add(justificacion);
		this.add(cantidad1);
		this.add(costoUnitario1);
		this.add(valorTotal);
		this.add(rubros);
		this.add(financiado);
		this.add(contrapartidaPropio);
		this.add(contrapartidaCompra);
		this.add(total);
	}

	public void limpiar(){
		super.limpiar();
	}

	protected SbRegistroHSQLDB getRegistro() {
		// The parent's record is extended with this row's selections: the rubro id, the current
		// actividadId, and the recurso id (not its text) as descripcion, which setRegistro passes
		// back to recurso.setIndice.
		SbRegistroHSQLDB rubro=super.getRegistro();
		((RegistroRubrosDB)rubro).detallePresupuestoId = new Integer(rubros.getActualID());
		((RegistroRubrosDB)rubro).actividad_id = this.actividadId;

		((RegistroRubrosDB)rubro).descripcion = recurso.getActualID();

		//Colocamos el nombre del rubro
        Object [] campos = {"institucion_ID","cuadro_presupuesto_id"};
        Object [] valores = { Formulario2004.getInstitucionId() , new Integer(rubros.getActualID()) };
		((RegistroRubrosDB)rubro).rubro = MetodosStaticos.nombreRegistroBD(campos,valores,"RUBRO","FD_RUBROS");

		//Obtenermos el resultadoId
		Object [] campos2 = {"ID"};
		Object [] valores2 = {this.actividadId};
		// Reads RESULTADOID from the PRY_CRONOGRAMAS row whose ID is actividadId; a null or
		// non-numeric result makes new Integer throw NumberFormatException, so no record is
		// returned.
		String resultId = MetodosStaticos.retornaDescriocionFD(campos2,valores2,"RESULTADOID","PRY_CRONOGRAMAS");		
		((RegistroRubrosDB)rubro).resultado_id = new Integer(resultId);
			
		return rubro;
	}

	protected void setRegistro(SbRegistroHSQLDB registro) {
		if ( ((RegistroRubrosDB)registro).actividad_id != null )
			rubros.setIndice(((RegistroRubrosDB)registro).detallePresupuestoId.toString());
		else
			rubros.setSelectedIndex(-1);

		this.actividadId = ((RegistroRubrosDB)registro).actividad_id;

		if ( ((RegistroRubrosDB)registro).cantidad1 != null && ((RegistroRubrosDB)registro).cantidad1.length() != 0 ) {
			if ( ((RegistroRubrosDB)registro).costoUnitario1 != null && ((RegistroRubrosDB)registro).costoUnitario1.length() != 0 ) {
				Long multi1=new Long(((RegistroRubrosDB)registro).cantidad1);
				Long multi2=new Long(((RegistroRubrosDB)registro).costoUnitario1);
				// Example: cantidad1 "3" and costoUnitario1 "2500" give "7500". If either is null
				// or empty, valorTotal is blanked, and decimal text would throw
				// NumberFormatException.
				Long resullong=new Long( multi1.longValue() * multi2.longValue() );
				valorTotal.setValor(resullong.toString());
			}
			else
				valorTotal.setValor("");
		}
		else
			valorTotal.setValor("");

		// Inherited fields are filled first; recurso is then restored from descripcion, or cleared
		// when descripcion is null.
		super.setRegistro(registro);

		if ( ((RegistroRubrosDB)registro).descripcion != null )
			recurso.setIndice(((RegistroRubrosDB)registro).descripcion);
		else
			recurso.setSelectedIndex(-1);

	}

	public void setEntidad(Integer entidadId) {
	    super.setEntidad(entidadId);
	    //Llenar datos para RUBROs
		Object [] val = { Formulario2004.getInstitucionId() , getConvocatoria() };
	    Object [] cmp = {"INSTITUCION_ID","CONVOCATORIA_ID"};
	    rubros.cargarComboArchivo ("FD_RUBROS" , val, cmp , "RUBRO" );
	    rubros.setSelectedIndex(-1);
	    
	    //Llenar los datos dependiendo de la actividad
	    String idBoton = ((RubrosMarcoLogico)getBloque().getForma()).getBotones().getActualId();
	    
	    // Recursos are narrowed to the project and to idBoton, the id selected in the owning
	    // form's button bar. That form must be a RubrosMarcoLogico, or the cast above throws
	    // ClassCastException.
	    Object [] valores = { Inicial.getProyectoId() , idBoton };
	    Object [] campos  = {"proyectoId" , "resultadoActividadId" };
	    Object [] anexos  = {};
	    recurso.cargarComboArchivoFD("PRY_RECURSOS_REQUERIDOS", "*" , "recurso", campos, valores, anexos, "numero");
	}

	/**
	 * Both combos register this object as ItemListener, but selection changes trigger nothing
	 * here.
	 */
	public void itemStateChanged(ItemEvent arg0) {}

	/**
	 * Metodo limpiarCargar especial para que en Valor total siempre se genere vacio.
	 */
	public void limpiarCargar(){
		super.limpiarCargar();
		valorTotal.setValor("");
	}	
	
}
