/*
 * Builds the personnel budget-line row: a person combo and a linkage-type combo join the
 * superclass fields, and picking a person fills the function, weekly hours and months fields from
 * PRY_PERSONAL. setEntidad loads the person combo for the current project and the given entity, so
 * it must run before a person can be chosen. getRegistro and setRegistro carry the person and
 * linkage IDs between the combos and a RegistroRubrosDB record.
 */
package renvovo.rubros;

import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.ResultSet;
import java.sql.SQLException;

import ralvoto.SbRegistroHSQLDB;

import widgets.SbComboBox;

public class RegistroVisualRubroPersonalH extends RegistroVisualRubroH implements ItemListener{

	private SbComboBox nombres;
	private SbComboBox actividad=new SbComboBox();

	public RegistroVisualRubroPersonalH(){
		super();


		actividad.setMensaje("Tipo de Vinculación");
		actividad.setPreferredSize(new Dimension (140,20));
		nombres = new SbComboBox();
		nombres.setMensaje("Nombres y apellidos");
		nombres.setRequerido(true);
		nombres.setPreferredSize(new Dimension (350,20));
		justificacion.setMensaje("Función dentro del Proyecto");
		cantidad1.setMensaje("Dedicación en meses");
		cantidad2.setMensaje("Dedicación horas/semana");
		cargarDatosIniciales();
		addListeners();
		addValidaciones();
		dibujar();
	}


	/**
	 * Carga los datos iniciales en los
	 * SbComboBoxes
	 */
	protected void cargarDatosIniciales(){
		//tipos de vinculacion de la institucion
		Object [] valdef=new Object[2];
		valdef[0]= "'TIPVINCU'";
		valdef[1]= Formulario2004.getInstitucionId();
		Object [] subind = new Object[2];
		subind[0]=new String("TIPO_DEFINICION");
		subind[1]=new String("INSTITUCION_ID");
		// Loads linkage types from FD_VALORES with 'TIPVINCU' and the institution ID paired with
		// TIPO_DEFINICION and INSTITUCION_ID; index -1 leaves nothing selected.
		actividad.cargarComboArchivo("FD_VALORES",valdef,subind);
		actividad.setSelectedIndex(-1);
		
		
		Object [] valores = new Object[1];
		valores[0]="FINANCIADOR";
		Object []campos = new Object[1];
		campos[0]="'S'";

		financiador.cargarComboArchivo("FD_INSTITUCIONES",campos,valores);
		financiador.setSelectedItem(Formulario2004.getInstitucionId());
	}


	/**
	 * Agrega las validaciones de ingreso a
	 * los SbTextFields.
	 */
	protected void addValidaciones(){
		//metodo dummy
	}


	protected void addListeners(){
		super.addListeners();

		nombres.addFocusListener(this);
		// Only nombres gets the item listener here, so only a person change refills the dependent
		// fields.
		nombres.addItemListener(this);
		actividad.addFocusListener(this);
	}


	/**
	 *  Dibuja el panel incompleto con siis campos propios y de su
	 * superclase sin los titulos.
	 */
	protected void dibujar(){
		// Components are added in this order without constraints, so their placement follows the
		// panel's layout; the financing combos are included only when financiacion is "MX".
		add(nombres);
		add(justificacion);
		add(cantidad2);
		add(cantidad1);
		add(actividad);
		if (Inicial.getProyectoActual().financiacion!=null
		      && Inicial.getProyectoActual().financiacion.compareTo("MX")==0){
			add(ficnanciacionMixta);
			add(financiador);
		}
		add(financiado);
		add(contrapartidaPropio);
		add(contrapartidaCompra);
		add (total);
	}





	protected SbRegistroHSQLDB getRegistro(){
		// Each getActualID must be numeric text, since new Integer throws NumberFormatException
		// otherwise.
		SbRegistroHSQLDB rubro=super.getRegistro();
		
		((RegistroRubrosDB)rubro).nombres= new Integer(this.nombres.getActualID());
		((RegistroRubrosDB)rubro).actividad_id=  new Integer(this.actividad.getActualID());
		
		return rubro;
	
		}
	/**
	 * se redefine el metodo para hacer un set espcifico a cada componente
	 * dependiendo de la informaicon que contegna el registro.
	 * */

	protected void setRegistro(SbRegistroHSQLDB registro){
		super.getRegistro();
		// A null ID clears the combo with index -1 rather than keeping an earlier selection;
		// otherwise the combo is selected by the ID as text.
		if (((RegistroRubrosDB)registro).actividad_id!=null)
			actividad.setIndice(((RegistroRubrosDB)registro).actividad_id.toString());
		else
			actividad.setSelectedIndex(-1);
			
		if (((RegistroRubrosDB)registro).nombres!=null)
			nombres.setIndice(((RegistroRubrosDB)registro).nombres.toString());
		else
			nombres.setSelectedIndex(-1);
		
		super.setRegistro(registro);
	}


	
	public void setEntidad(Integer entidadId){
		super.setEntidad(entidadId);
		Object [] campos3=new Object[1];
		campos3[0]="ID";
		Object []valores3=new Object[1];
		valores3[0]=entidadId;
		// Resolves the entity's ENTIDAD text by ID; the person list is filtered by that text, not
		// by the numeric ID.
		String entidad= MetodosStaticos.retornaDescriocionFD(campos3,valores3,"ENTIDAD","PRY_ROLES_ENTIDADES");
		Object []valores = new Object[2];
		valores[0]= Inicial.getProyectoId();
		valores[1]=entidad;
		String campos []={"proyectoId","entidad"};
		
		Object []anexo=new Object[1];
		anexo[0]="ID";
		// Each person shows as NOMBRES, PRIMERAPELLIDO and SEGUNDOAPELLIDO joined by two spaces,
		// keyed by ID.
		nombres.cargarComboArchivo("PRY_PERSONAL","ID ,"+
				"NOMBRES ||'  ' || PRIMERAPELLIDO || '  ' || SEGUNDOAPELLIDO "+
				"DESCRIPCION"
				,campos,valores);
		
		nombres.setSelectedIndex(-1);
		
	}

	public void itemStateChanged(java.awt.event.ItemEvent e) {
		ResultSet resultado= null;
		String funcionProyecto = null;
		String dedicacionHoras = null;
		String meses = null;
		String valor = ((SbComboBox)e.getSource()).getActualID();
		// Only a change in nombres runs the lookup; the first PRY_PERSONAL row with the selected
		// ID supplies the three values.
		if (e.getSource().equals(nombres)){
			valor = nombres.getValor();
			String id = nombres.getActualID();
			Object [] campos = {"ID"};
			Object [] valores = {id};
			try{
				//realiza una consulta a la tabla de PRY_PERSONAL
				resultado= ConexionHsqldbFD.conexion_2.getResultadoConsulta
				("PRY_PERSONAL", valores, campos);
				if (resultado.next()){
					funcionProyecto = resultado.getString("FUNCIONPROYECTO");
					dedicacionHoras = resultado.getString("DEDICACIONHORAS");;
					meses = resultado.getString("MESES");
				}
				resultado.close();
				resultado=null;
				
			} catch (ConexionHsqldbException e1) {
				System.err.print("Error en la conexion con la base de datos tabla PRY_PERSONAL");
				e1.printStackTrace();
				
			} catch (SQLException e1) {
				System.err.print("Error en la sentencia SQL PRY_PERSONAL");
				e1.printStackTrace();
			}
		}
		// All three fields are overwritten, with null when the source is not nombres, no row
		// matches or the query fails.
		justificacion.setValor(funcionProyecto);
		cantidad2.setValor(dedicacionHoras);
		cantidad1.setValor(meses);
	}
	
}
