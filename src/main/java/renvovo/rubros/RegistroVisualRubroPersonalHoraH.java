package renvovo.rubros;

import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.ResultSet;
import java.sql.SQLException;

import ralvoto.SbRegistroHSQLDB;

import widgets.SbComboBox;
import widgets.SbTextField;

/**
  * Clase que despliega para el usuario los datos de un rubro tipo personal en horizontal
  */
public class RegistroVisualRubroPersonalHoraH extends RegistroVisualRubroH implements ItemListener
{
	/**
	 * Componente de seleccion de la persona en rubros
	 */
	private SbComboBox nombres;
	/**
	 * Componente de seleccion de la actividad en rubros tipo personal
	 */
	private SbComboBox actividad = new SbComboBox();
	/**
	 * Componente de texto que muestra el valor calculado de la hora
	 */
	private SbTextField valorHora;
	
	/**
	 * Constructor de la clase, aqui se incializan todos los componentes, se invocan los metods para
	 * cargar los datos, agregar listener 
	 *
	 */
	public RegistroVisualRubroPersonalHoraH()
	{
		actividad.setMensaje("Tipo de Vinculación");
		actividad.setPreferredSize(new Dimension(140,20));
        
		nombres = new SbComboBox();
		nombres.setMensaje("Nombres y apellidos");
		nombres.setRequerido(true);
		nombres.setPreferredSize(new Dimension(350,20));
		
		justificacion.setMensaje("Función dentro del Proyecto");
		
		cantidad1.setMensaje("Dedicación en meses");
		
		cantidad2.setMensaje("Dedicación horas/semana");
		
		valorHora=new SbTextField();
		valorHora.setMensaje("Valor de la Hora Calculado");
		valorHora.setPreferredSize(new Dimension(100,20));
		// Read-only because the value is derived from total and the two dedications.
		valorHora.setEditable(false);
		
		cantidad1.setRequerido(true);
		cantidad2.setRequerido(true);
		
		// Combos are filled before listeners are attached, so this initial load does not reach
		// itemStateChanged.
		cargarDatosIniciales();
		addListeners();
		addValidaciones();
		dibujar();
	}
	/**
	 * Carga las opciones de tipo de vinculacion y las entidades financiadoras
	 */
	protected void cargarDatosIniciales()
    {
        Object val1[] = {"'TIPVINCU'",Formulario2004.getInstitucionId()};
		Object cmp1[] = {"TIPO_DEFINICION","INSTITUCION_ID"};
        actividad.cargarComboArchivo("FD_VALORES",val1,cmp1);
        actividad.setSelectedIndex(-1);
		
        Object val2[] = {"FINANCIADOR"};
        Object cmp2[] = {"'S'"};
        
        financiador.cargarComboArchivo("FD_INSTITUCIONES",cmp2,val2);
        // The financier defaults to the form's institution.
        financiador.setSelectedItem(Formulario2004.getInstitucionId());
    }
	/**
	 * Agrega los listeners a los compnentes, se debe agregar el focus listener y el item listener
	 */
	protected void addListeners()
    {
		super.addListeners();
		nombres.addFocusListener(this);
		// Only nombres gets an item listener, so picking a vinculation type does not run
		// itemStateChanged.
		nombres.addItemListener(this);
        actividad.addFocusListener(this);
		valorHora.addFocusListener(this);
    }
	/**
	  * No se utiliza en esta clase, metodo obligatorio
	  */
	protected void addValidaciones()
    {

     }
	  /**
	   * Dibuja todos los componentes dentro de la clase
	   */
    protected void dibujar()
    {		
		add(nombres);
		 add(justificacion);
		 add(cantidad2);
		 add(cantidad1);
		 add(actividad);
		// The financing type and financier combos are shown only when the project's financiacion
		// is exactly "MX". A null financiacion hides them.
		if (Inicial.getProyectoActual().financiacion!=null && Inicial.getProyectoActual().financiacion.compareTo("MX")==0)
		{
			 add(ficnanciacionMixta);
			 add(financiador);        	
		}
		add(valorHora);
		 add(financiado);
		 add(contrapartidaPropio);
		 add(contrapartidaCompra);
		 add(total);
    }

	protected SbRegistroHSQLDB getRegistro()
    {
		SbRegistroHSQLDB  rubro = super.getRegistro();
        ((RegistroRubrosDB)rubro).nombres = new Integer(nombres.getActualID());
        ((RegistroRubrosDB)rubro).actividad_id = new Integer(actividad.getActualID());
        return rubro;
    }
    
    protected void setRegistro(SbRegistroHSQLDB registro)
    {
		super.getRegistro();
		// A null actividad_id clears the selection, so no value is left over from an earlier
		// record.
		if (((RegistroRubrosDB)registro).actividad_id!=null)
            actividad.setIndice(((RegistroRubrosDB)registro).actividad_id.toString());
        else
            actividad.setSelectedIndex(-1);
		if (((RegistroRubrosDB)registro).nombres!=null)
            nombres.setIndice(((RegistroRubrosDB)registro).nombres.toString());
        else
            nombres.setSelectedIndex(-1);
		// The hourly value is refreshed only after super.setRegistro, so it uses the quantities
		// and total of the loaded record.
		super.setRegistro(registro);	
		valorHora.setValor(calcularValorHora());
    }
	/**
	 * Metodo que se usa para configurar el componente de entidades, como la entidad es la
	 * que estrictamente permite conocer que registros de personal tiene asociado recibe la
	 * clave primaria de la entidad y limita la seleccion de ese usuario a los asociados a
	 * esa entidad.
	 * @param entidadId Clave primaria de la entrada que se esta evaluando
	 */
	public void setEntidad(Integer entidadId)   	
    {
    	super.setEntidad(entidadId);
		Object campos3[] = {"ID"};
		Object valores3[] = {entidadId};
		String entidad = MetodosStaticos.retornaDescriocionFD(campos3,valores3,"ENTIDAD","PRY_ROLES_ENTIDADES");
		Object val[] = {Inicial.getProyectoId(),entidad};
		String cmp[] = {"proyectoId","entidad"};
		Object rec[]= {"ID"};
		// The person combo offers only PRY_PERSONAL rows of the current project and of the entity
		// resolved from entidadId.
		nombres.cargarComboArchivo("PRY_PERSONAL","ID ,NOMBRES ||'  ' || PRIMERAPELLIDO || '  ' || SEGUNDOAPELLIDO DESCRIPCION",cmp,val);
        // With no person preselected, the user must pick one before the fields are filled from
        // PRY_PERSONAL.
        nombres.setSelectedIndex(-1);
    } 
	
	 public void itemStateChanged(ItemEvent e) 
	 {
		 ResultSet resultado  = null;
		 String funcionProyecto=null, dedicacionHoras = null, meses= null;
		 ((SbComboBox)e.getSource()).getActualID();		 
		 if (e.getSource().equals(nombres))
		 {
			 nombres.getValor();
			 String id = nombres.getActualID();
			 Object campos[] = {"ID"};
			 Object valores[] = {id};
			 try
			 {
				resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_PERSONAL",valores,campos);
				// Only the first matching PRY_PERSONAL row is read. If there is none, the three
				// values stay null and the fields below receive null.
				if (resultado.next()==true)
				{
					funcionProyecto = resultado.getString("FUNCIONPROYECTO");
					dedicacionHoras = resultado.getString("DEDICACIONHORAS");
					meses = resultado.getString("MESES");
				}
				resultado.close();
				resultado = null;
			 }
			 catch(ConexionHsqldbException ex1)
	    	{
	    		System.err.print("Error en la conexion con la base de datos tabla PRY_PERSONAL");
	    		ex1.printStackTrace();
	    	}
	    	catch(SQLException ex1)
	    	{
	    		System.err.print("Error en la sentencia SQL PRY_PERSONAL");
	    		ex1.printStackTrace();
	    	}		
			
		}
		justificacion.setValor(funcionProyecto);
		cantidad2.setValor(dedicacionHoras);
		cantidad1.setValor(meses);
		
	 }
	 /*
	  * Marca las cantidades como modificadas, recalcula el rubro y actualiza el valor de la hora
	  * @see renvovo.rubros.RegistroVisualRubro#focusLost(java.awt.event.FocusEvent)
	  */
	 public void focusLost(FocusEvent arg0)
	 	{
		cantidad1.setModificado(true);
		cantidad2.setModificado(true);
		// valorHora is computed after the superclass handles focus loss, so it reads the total as
		// it stands after that step.
		super.focusLost(arg0);
	 	valorHora.setValor(calcularValorHora());
	 	}
	 /**
	  * Este metodo hace el calculo del valor de la hora del tecnico o profesional:
	  * = total / (Dedicación Meses (cantidad1) * 4 * Dedicación horas/semana (cantidad2))
	  * @return valor de la hora como texto
	  */
	 public String calcularValorHora()
	 {
		float dediMes = 0;
	 	float dediSemana = 0;
	 	float valorTotal = 0;
	 	float valorhora = 0;
	 	if (cantidad1!=null && cantidad1.getValor().compareTo("")!=0)
	 	{
	 		// The Float constructor throws NumberFormatException for non-numeric text. Nothing in
	 		// this method catches it.
	 		dediMes = new Float(cantidad1.getValor()).floatValue();
	 	}
		if (cantidad2!=null && cantidad2.getValor().compareTo("")!=0)
        {
        	dediSemana = 	new Float(cantidad2.getValor()).floatValue();           	
        }
        if (total!=null && total.getValor().compareTo("")!=0)
        {
        	valorTotal = 		new Float(total.getValor()).floatValue();           	
        }
        
        // Hourly value = total / (months × 4 × hours per week), so each month counts as 4 weeks.
        // Example: total 960000, 12 months, 20 h/week gives 960000 / (12·4·20) = 960000 / 960 =
        // 1000. If either dedication is 0 or empty, the division is skipped and the result stays
        // 0.
        if (dediMes!=0 && dediSemana!=0) 
            valorhora = valorTotal / (dediMes*4f*dediSemana);            
		// Concatenating the float gives its Java text form, for example "1000.0", or "0.0" when
		// nothing could be computed.
		String retorno = "";
		retorno+=valorhora;
		return retorno;
            
	    }
	}
