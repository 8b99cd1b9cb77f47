package renvovo.rubros;

import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ralvoto.SbRegistroHSQLDB;

import widgets.SbComboBox;
import widgets.SbLabel;
import widgets.SbTextField;

/**
  * Clase que despliega los datos de un rubro tipo personal en vertical en el formulario 2004
  * Calcula el valor de cada hora de cada integrante que interviene en el proyecto
  */
public class RegistroVisualRubroPersonalHoraV extends RegistroVisualRubroV implements ItemListener
{
	/**
	 * Componente de seleccion de la persona en los rubros tipo hora
	 */
	private SbComboBox nombresV;
	/**
	 * Componente de seleccion de la actividad en rubros tipo personal
	 */
	private SbComboBox actividad;
	/**
	 * Etiqueta del tipo de vinculacion
	 */
	private SbLabel actividadL;
	/**
	 * Componente de texto que muestra el valor calculado de la hora
	 */
	private SbTextField valorHora;
	/**
	 * Etiqueta del valor de la hora
	 */
	private SbLabel LvalorHora  ;
	
	/**Constructor de la clase, aqui se incializan todos los componentes, se invocan los metods para
	 * cargar los datos, agregar listener 
	 *
	 */
	public RegistroVisualRubroPersonalHoraV()
	{
    	LfinancaicaionMixta = new SbLabel("Tipo financiación: ");
    	Lfinanciador = new SbLabel("Entidad Financiadora: ");
    	actividadL = new SbLabel("Tipo de Vinculación:");
		actividad = new SbComboBox();
		actividad.setMensaje("Tipo de Vinculación");
		actividad.setPreferredSize(new Dimension(140,20));
		nombresV = new SbComboBox();
		nombresV.setMensaje("Nombres y apellidos");
		nombresV.setPreferredSize(new Dimension(300,20));
		nombresV.setRequerido(true);
		Ldescripcion = new SbLabel("Nombres y apellidos: ");
		Ljustificacion = new SbLabel("Función: ");
		Lcantidad1 = new SbLabel("Dedicación meses: ");
		Lcantidad2 = new SbLabel("Dedicación horas/semana: ");
		LvalorHora  = new SbLabel("Valor hora : ");
		valorHora=new SbTextField();
		valorHora.setMensaje("Valor de la Hora Calculado");
		valorHora.setPreferredSize(new Dimension(100,20));
		valorHora.setEditable(false);
		cantidad1.setRequerido(true);
		cantidad2.setRequerido(true);
		// Combos are loaded before listeners are attached, so the initial load does not trigger
		// itemStateChanged.
		cargarDatosIniciales();
		addListeners();
		addValidaciones();
		dibujar();
	}

    public void limpiar()
    {
        super.limpiar();
    }
	/**
	 * Agrega los listeners a los compnentes, se debe agregar el focus listener y el item listener
	 */
	protected void addListeners()
	{
	  super.addListeners();
	  nombresV.addFocusListener(this);
	  nombresV.addItemListener(this);
	  actividad.addFocusListener(this);	
	  // The vinculation combo also gets an item listener, so its changes reach itemStateChanged
	  // and can lock or unlock financiado.
	  actividad.addItemListener(this);
	  valorHora.addFocusListener(this);
	}
	/**
	 * Carga las opciones de tipo de vinculacion y las entidades financiadoras
	 */
	protected void cargarDatosIniciales()
    {
        Object val1[] = {"'TIPVINCU'", Formulario2004.getInstitucionId()};
		Object cmp1[] = {"TIPO_DEFINICION", "INSTITUCION_ID"};
        actividad.cargarComboArchivo("FD_VALORES", val1, cmp1);
        actividad.setSelectedIndex( -1);
		Object val2[] = {"FINANCIADOR"};
        Object cmp2[] = {"'S'"};
        financiador.cargarComboArchivo("FD_INSTITUCIONES", cmp2,
									   val2);
        // The financier defaults to the form's institution.
        financiador.setSelectedItem(Formulario2004.getInstitucionId());
        
    }
	  /**
	  * No se utiliza en esta clase, metodo obligatorio
	  */
	protected void addValidaciones()
    {
    	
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
		// Only the personnel of the current project and of the entity looked up from entidadId are
		// listed.
		nombresV.cargarComboArchivo("PRY_PERSONAL","ID ,NOMBRES ||'  ' || PRIMERAPELLIDO || '  ' || SEGUNDOAPELLIDO DESCRIPCION",cmp,val);
        nombresV.setSelectedIndex(-1);
	} 	
    /**
	   * Dibuja todos los componentes dentro de la clase, notese que toca agregar pof el GridBagConstraints,
	   * aqui se indica la posicion dentro del componente gridx y gridy, igualmente que el tamano gridwidth
	   */
	protected void dibujar()
	{
		setLayout(new GridBagLayout());
        GridBagConstraints constraint = new GridBagConstraints();
		
		  constraint.gridx = 0; constraint.gridy = 0;
		  constraint.gridwidth = 2;
	      add(getTitulos(),constraint);
	      // The constraint object is reused, so the width goes back to 1 after the title. Every
	      // later add sets gridx, gridy and anchor itself.
	      constraint.gridwidth = 1;
		  //valores de espacio entre las diferentes columnas
		  constraint.gridx = 1; constraint.gridy = 0;
		  add(new JLabel("      "), constraint);
		  constraint.gridx = 2; constraint.gridy = 0;
		  add(new JLabel("      "), constraint);

		  constraint.gridx = 0; constraint.gridy = 1;
		  // Labels hug the right edge of column 0 and fields the left edge of column 1, so each
		  // pair meets at the column boundary.
		  constraint.anchor = GridBagConstraints.LINE_END;
      	  add(Ldescripcion,constraint);
		  constraint.gridx = 1; constraint.gridy = 1;
		  constraint.anchor = GridBagConstraints.LINE_START;
          add(nombresV,constraint);
		  
		  constraint.gridx = 0; constraint.gridy = 2;
      	  constraint.anchor = GridBagConstraints.LINE_END;
      	  add(Ljustificacion,constraint);
		  constraint.gridx = 1; constraint.gridy = 2;
		  constraint.anchor = GridBagConstraints.LINE_START;
          add(justificacion,constraint);
						
		  constraint.gridx = 0; constraint.gridy = 3;
       	  constraint.anchor = GridBagConstraints.LINE_END;
          add(Lcantidad1,constraint);
		  constraint.gridx = 1; constraint.gridy = 3;
		  constraint.anchor = GridBagConstraints.LINE_START;
		  add(cantidad1,constraint);

		  constraint.gridx = 0; constraint.gridy = 4;
      	  constraint.anchor = GridBagConstraints.LINE_END;
		  add(Lcantidad2,constraint);
		  constraint.gridx = 1; constraint.gridy = 4;
		  constraint.anchor = GridBagConstraints.LINE_START;
          add(cantidad2,constraint);			
			
         
          constraint.gridx = 0; constraint.gridy = 5;
  		  constraint.anchor = GridBagConstraints.LINE_END;
		  add(actividadL,constraint);
		  constraint.gridx = 1; constraint.gridy = 5;
		  constraint.anchor = GridBagConstraints.LINE_START;
		  add(actividad,constraint);
		  
		// Rows 6 and 7 are filled only when financiacion is "MX". Otherwise those rows stay empty.
		if (Inicial.getProyectoActual().financiacion!=null && Inicial.getProyectoActual().financiacion.compareTo("MX")==0)
			{
		  constraint.gridx = 0; constraint.gridy = 6;
  		  constraint.anchor = GridBagConstraints.LINE_END;
	      add(LfinancaicaionMixta,constraint);
		  constraint.gridx = 1; constraint.gridy = 6;
		  constraint.anchor = GridBagConstraints.LINE_START;
          add(ficnanciacionMixta,constraint);        	
		  constraint.gridx = 0; constraint.gridy = 7;
  		  constraint.anchor = GridBagConstraints.LINE_END;
 	      add(Lfinanciador,constraint);
		  constraint.gridx = 1; constraint.gridy = 7;
		  constraint.anchor = GridBagConstraints.LINE_START;
          add(financiador,constraint);        	
			}
		  constraint.gridx = 0; constraint.gridy = 8;
		  constraint.anchor = GridBagConstraints.LINE_END;
          add(LvalorHora,constraint);
		  constraint.gridx = 1; constraint.gridy = 8;
		  constraint.anchor = GridBagConstraints.LINE_START;
		  add(valorHora,constraint);	
		  // Rows 0 to 8 are taken above. BnuevoRubro is removed after this call so it does not
		  // stay in this panel.
		  super.dibujar(9,10);
		  remove(BnuevoRubro);
	}
	public JPanel getTitulos()
		{
			JPanel jpencabezado = new JPanel();
			jpencabezado.add(jlencabezado);
			jpencabezado.setPreferredSize(new Dimension(400,30));
			return jpencabezado;
		}
	protected SbRegistroHSQLDB getRegistro()
	{
		SbRegistroHSQLDB  rubro = super.getRegistro();
		((RegistroRubrosDB)rubro).nombres = new Integer(nombresV.getActualID());
		((RegistroRubrosDB)rubro).actividad_id = new Integer(actividad.getActualID());
		return rubro;
	}
	
	protected void setRegistro(SbRegistroHSQLDB registro)
	{
		super.getRegistro();
			// A null actividad_id clears the selection instead of keeping the previous record's
			// value.
			if (((RegistroRubrosDB)registro).actividad_id!=null)
		        actividad.setIndice(((RegistroRubrosDB)registro).actividad_id.toString());
		    else
		        actividad.setSelectedIndex(-1);
			if (((RegistroRubrosDB)registro).nombres!=null)
		        nombresV.setIndice(((RegistroRubrosDB)registro).nombres.toString());
		    else
		        nombresV.setSelectedIndex(-1);
		// The hourly value is recalculated after the superclass loads quantities and total.
		super.setRegistro(registro);
		valorHora.setValor(calcularValorHora());
	}
	
	public void itemStateChanged(ItemEvent e) 
		 {
		 ResultSet resultado  = null;
		 String funcionProyecto=null, dedicacionHoras = null, meses= null;
		 ((SbComboBox)e.getSource()).getActualID();		 
		 if (e.getSource().equals(nombresV))
		 {
			 String id = nombresV.getActualID();
			 Object campos[] = {"ID"};
			 Object valores[] = {id};
			 try
			 {
				resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_PERSONAL",valores,campos);
				// Only the first PRY_PERSONAL row is read. With no match, the three fields below
				// are set to null.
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
			// The fields are filled only when the event comes from the person combo.
			justificacion.setValor(funcionProyecto);
			cantidad2.setValor(dedicacionHoras);
			cantidad1.setValor(meses);	
		 }
		 if(e.getSource().equals(actividad))
		 {
		 	//valida si se puede editar el campo de valor financiado o no
			if (actividad!=null && actividad.getValor().compareTo("")!=0)
			{
				// Choosing "PLANTA" forces the financed value to "0" and locks it. Any other
				// non-empty value unlocks it, and an empty selection leaves it as it was.
				if (actividad.getValor().compareTo("PLANTA")==0)
				{
					// como es planta no se puede hacer nada, debe quedar en cero el valor
					financiado.setValor("0");
					financiado.setEnabled(false);
				}
				else
				{
					financiado.setEnabled(true);
				}
			}

		}

	 }
		
		 public void focusLost(FocusEvent arg0)
		 {
			cantidad1.setModificado(true);
			cantidad2.setModificado(true);
			// valorHora is computed after the superclass handles focus loss, so it reflects the
			// total as left by that step.
			super.focusLost(arg0);
			valorHora.setValor(calcularValorHora());
		 }
	
		 public String calcularValorHora()
		 {
			float dediMes = 0;
		 	float dediSemana = 0;
		 	float valorTotal = 0;
		 	float valorhora = 0;
		 	if (cantidad1!=null && cantidad1.getValor().compareTo("")!=0)
		 	{
		 		// Non-numeric text makes the Float constructor throw NumberFormatException, which
		 		// is not caught here.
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
	        
	        // Hourly value = total / (months × 4 × hours per week). Example: total 480000, 6
	        // months, 10 h/week gives 480000 / 240 = 2000. A zero or empty dedication leaves the
	        // result at 0.
	        if (dediMes!=0 && dediSemana!=0) 
	            valorhora = valorTotal / (dediMes*4f*dediSemana);            
			// The float becomes text such as "2000.0", or "0.0" when nothing was computed.
			String retorno = "";
			retorno+=valorhora;
			return retorno;
		 }
}
