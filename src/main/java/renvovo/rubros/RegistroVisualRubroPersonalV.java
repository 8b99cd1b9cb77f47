/*
 * A Swing entry panel for personnel budget items, built on RegistroVisualRubroV. The constructor
 * sets captions and combos, then calls cargarDatosIniciales, addListeners, addValidaciones and
 * dibujar in that order. setEntidad fills the person combo from PRY_PERSONAL for the current
 * project and the entity named in PRY_ROLES_ENTIDADES. Picking a person fires itemStateChanged,
 * which copies that person's function, hours per week and months into justificacion, cantidad2 and
 * cantidad1. getRegistro and setRegistro move the person id and the vinculación id between the
 * combos and a RegistroRubrosDB.
 */
package renvovo.rubros;

import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ralvoto.SbRegistroHSQLDB;

import widgets.SbComboBox;
import widgets.SbLabel;

/********************************************************************************************************
*<BR> OBJETIVO: Registro Visual para articulos de personal
*********************************************************************************************************/

public class RegistroVisualRubroPersonalV extends RegistroVisualRubroV
																					 implements ItemListener{

/*********************************************************
*Variables globales
*********************************************************/

    private SbComboBox		nombresV;
    /**
     * Holds the vinculación type, saved as actividad_id in the record.
     */
    private SbComboBox		actividad;
    private SbLabel		    actividadL;

/***************************************************
 Constructor
****************************************************/

    public RegistroVisualRubroPersonalV(){
      super();
	    // These caption fields are inherited, and are replaced here with personnel wording before
	    // dibujar places them.
	    LfinancaicaionMixta = new SbLabel("Tipo financiación: "); 
	    Lfinanciador = new SbLabel("Entidad Financiadora: ");
	    actividadL = new SbLabel("Tipo de Vinculación:");
      actividad = new SbComboBox();
      actividad.setMensaje("Tipo de Vinculación");
      actividad.setPreferredSize(new Dimension(140,20));

      nombresV = new SbComboBox();
      nombresV.setMensaje( "Nombres y apellidos");
      nombresV.setPreferredSize(new Dimension(300,20));
      nombresV.setRequerido(true);
	    Ldescripcion = new SbLabel("Nombres y apellidos: ");
	    Ljustificacion = new SbLabel("Función: ");
	    Lcantidad1 = new SbLabel("Dedicación meses: ");
	    Lcantidad2 = new SbLabel("Dedicación horas/semana: ");

      // dibujar runs last because it adds every label and field created above to the layout.
      cargarDatosIniciales();
      addListeners();
      addValidaciones();
      dibujar();
    }

    /**
     * Only the parent's clearing runs, so nombresV and actividad keep their current selection.
     */
    public void limpiar(){
      super.limpiar();
    }

/*******************************************************
*Agrega control de eventos
*/
    protected void addListeners(){
      super.addListeners();
      nombresV.addFocusListener(this);
      // Only nombresV gets an item listener, so only choosing a person triggers the automatic fill
      // in itemStateChanged.
      nombresV.addItemListener(this);
      actividad.addFocusListener(this);
    }

/*******************************************************
*Carga los datos iniciales de los combos
*/

    protected void cargarDatosIniciales(){
      // Values pair by position with the column names in subind: TIPO_DEFINICION must equal the
      // SQL literal 'TIPVINCU' and INSTITUCION_ID the current institution.
      Object[] valdef = { "'TIPVINCU'", Formulario2004.getInstitucionId() };
      Object[] subind = { "TIPO_DEFINICION","INSTITUCION_ID"};
      actividad.cargarComboArchivo("FD_VALORES",valdef,subind);
      // Index -1 leaves no vinculación preselected.
      actividad.setSelectedIndex(-1);

      Object[] val2 = { "FINANCIADOR"};
      Object[] cmp2 = { "'S'" };
      // Lists institutions whose FINANCIADOR flag is 'S', then preselects the current institution.
      financiador.cargarComboArchivo("FD_INSTITUCIONES",cmp2,val2);
      financiador.setSelectedItem(Formulario2004.getInstitucionId());
    }

    protected void addValidaciones(){
    }

    /**
     * A person can be chosen only after this call, because nombresV is loaded here and not in the
     * constructor.
     */
    public void setEntidad(Integer entidadId){

      super.setEntidad(entidadId);

      Object[] campos3 = { "ID"};
      Object[] valores3 = { entidadId }; 
      // Looks up the ENTIDAD text of the row whose ID is entidadId, which then filters the
      // personnel list.
      String entidad = MetodosStaticos.retornaDescriocionFD(
              campos3,valores3,"ENTIDAD","PRY_ROLES_ENTIDADES" );

      Object[] val = { Inicial.getProyectoId(), entidad };
      String[] cmp = { "proyectoId","entidad" };
      // Each entry shows NOMBRES, PRIMERAPELLIDO and SEGUNDOAPELLIDO joined by two spaces, keyed
      // by ID, for rows matching the current project and that entity.
      nombresV.cargarComboArchivo("PRY_PERSONAL","ID ,NOMBRES ||'  ' || PRIMERAPELLIDO || '  ' || SEGUNDOAPELLIDO DESCRIPCION",cmp,val);
      nombresV.setSelectedIndex(-1);
    }

/*******************************************************
*Dibuja los componentes
*/
    protected void dibujar(){

      // Column 0 holds right-aligned captions and column 1 left-aligned fields, one pair per row,
      // with the title on row 0 spanning two columns.
      setLayout(new GridBagLayout());
      GridBagConstraints constraint= new GridBagConstraints();

/**** define propiedades iniciales de las restricciones gráficas ****/
/**** (se usaran las mismas para toda la ventana) ****/
      constraint.gridx=0;constraint.gridy=0;
      constraint.gridwidth = 2;
      add(getTitulos(),constraint);

	    constraint.gridwidth = 1;
 	    constraint.gridx=1;constraint.gridy=0; 
      add(new JLabel("      "),constraint);

      constraint.gridx=2; constraint.gridy=0; 
      add(new JLabel("      "),constraint);

	    constraint.gridx=0; constraint.gridy=1;
      constraint.anchor=GridBagConstraints.LINE_END; 
	    add(Ldescripcion,constraint);

	    constraint.gridx=1; constraint.gridy=1;
      constraint.anchor=GridBagConstraints.LINE_START; 
      add(nombresV,constraint);

	   constraint.gridx=0; constraint.gridy=2;
      constraint.anchor=GridBagConstraints.LINE_END; 
	    add(Ljustificacion,constraint);

	    constraint.gridx=1; constraint.gridy=2;
      constraint.anchor=GridBagConstraints.LINE_START; 
      justificacion.setMensaje("Función");  
	    // The function field is marked required in this form.
	    justificacion.setRequerido(true);
      add(justificacion,constraint);

      constraint.gridx=0; constraint.gridy=3;
      constraint.anchor=GridBagConstraints.LINE_END; 
      add(Lcantidad1,constraint);

      constraint.gridx=1; constraint.gridy=3;
      constraint.anchor=GridBagConstraints.LINE_START; 
      add(cantidad1,constraint);

      constraint.gridx=0; constraint.gridy=4;
      constraint.anchor=GridBagConstraints.LINE_END; 
      add(Lcantidad2,constraint);

      constraint.gridx=1; constraint.gridy=4;
      constraint.anchor=GridBagConstraints.LINE_START; 
      add(cantidad2,constraint);

	   constraint.gridx=0; constraint.gridy=5;
      constraint.anchor=GridBagConstraints.LINE_END; 
      add(actividadL,constraint);
	    
	    constraint.gridx=1; constraint.gridy=5;
      constraint.anchor=GridBagConstraints.LINE_START; 
      add(actividad,constraint);

// UNA COLUMNA HACIA ABAJO
      if (Inicial.getProyectoActual().financiacion != null && 
           Inicial.getProyectoActual().financiacion.compareTo("MX") == 0 ) 
      {
	    // Rows 6 and 7 for mixed financing are added only when the project's financiacion is
	    // exactly "MX"; the null check keeps compareTo from throwing.
	    constraint.gridx=0; constraint.gridy=6;
      constraint.anchor=GridBagConstraints.LINE_END; 
      add(LfinancaicaionMixta,constraint);
        
	    constraint.gridx=1; constraint.gridy=6;
      constraint.anchor=GridBagConstraints.LINE_START; 
      add(ficnanciacionMixta,constraint);
	    
	    constraint.gridx=0; constraint.gridy=7;
      constraint.anchor=GridBagConstraints.LINE_END; 
      add(Lfinanciador,constraint);
	    
	    constraint.gridx=1; constraint.gridy=7;
      constraint.anchor=GridBagConstraints.LINE_START; 
      add(financiador,constraint);
      }
      // The parent places its own components using 8 and 9, which come after row 7, the last row
      // this method may fill.
      super.dibujar(8,9);
    }

    /**
     * Wraps the heading label jlencabezado in a 400 by 40 panel placed on row 0.
     */
    public JPanel getTitulos() {
      JPanel jpencabezado = new JPanel();
      jpencabezado.add(jlencabezado);

      jpencabezado.setPreferredSize(new Dimension(400,40));
      return jpencabezado;
    }

/**********************************************************
*Retorna el objeto RegistroDB
*/
    protected SbRegistroHSQLDB getRegistro(){
    // The parent builds the record; the cast assumes it is a RegistroRubrosDB, to which the person
    // and vinculación ids are added.
    SbRegistroHSQLDB rubro=super.getRegistro();
    ((RegistroRubrosDB)rubro).nombres=new Integer(nombresV.getActualID());
    ((RegistroRubrosDB)rubro).actividad_id = new Integer(actividad.getActualID());
    return rubro;
    }

    protected void setRegistro(SbRegistroHSQLDB registro){
    super.getRegistro();
      // A null id clears the combo instead of selecting an entry.
      if (((RegistroRubrosDB)registro).actividad_id != null)
	      actividad.setIndice(String.valueOf(((RegistroRubrosDB)registro).actividad_id));
      else
        actividad.setSelectedIndex(-1);

      if (((RegistroRubrosDB)registro).nombres!= null)
	      nombresV.setIndice(String.valueOf(((RegistroRubrosDB)registro).nombres));
      else
        nombresV.setSelectedIndex(-1);

      // The parent fills the remaining fields after both combos are set.
      super.setRegistro(registro);
    }

    /**
     * Looks up the selected person by ID in PRY_PERSONAL and copies three columns into the form.
     */
    public void itemStateChanged(ItemEvent e) {

      ResultSet resultado = null;
      String funcionProyecto = null;
      String dedicacionHoras = null;
      String meses = null;

    	((SbComboBox)e.getSource()).getActualID();
      if (e.getSource().equals(nombresV) ){

	      String id = nombresV.getActualID();

          Object[] campos    = {"ID"};
          Object[] valores   = { id };

          try {
              resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_PERSONAL",valores,campos);
              // Only the first matching row is read; with no row the three values stay null.
              if(resultado.next()){
                funcionProyecto = resultado.getString("FUNCIONPROYECTO");
                dedicacionHoras = resultado.getString("DEDICACIONHORAS");
                meses = resultado.getString("MESES");
              }			
              // Reached only when the query and reads succeed.
              resultado.close();
              resultado = null;
          }
          catch (ConexionHsqldbException excepcionConexion)   {
            System.err.print("Error en la conexion con la base de datos tabla PRY_PERSONAL");
            excepcionConexion.printStackTrace();
          }  
          catch (SQLException excepcionSql) {
            System.err.print("Error en la sentencia SQL PRY_PERSONAL");
            excepcionSql.printStackTrace();
          }   
      }
      // These writes run even when nothing was found or an exception was caught, so the fields are
      // set to null in those cases.
      justificacion.setValor(funcionProyecto);
      cantidad2.setValor(dedicacionHoras);
      cantidad1.setValor(meses);
    }

}
