/*
 * One editable row of the required-resources grid, made of a result/activity combo, a read-only
 * description memo and a resource memo. The constructor builds the fields, then registers
 * listeners, fills the combo and lays the fields out, in that order. Choosing a combo item copies
 * that activity's description into the read-only memo. getRegistro and setRegistro convert the row
 * to and from a RegistroRecursosDB, with recursoId carrying the database ID between them.
 */
package renvovo.recursos;

import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbCampoMemo;
import widgets.SbComboBox;
import widgets.SbTextField;

public class RegistroVisualRecursos extends SbRegistroVisual implements ItemListener
{
  private SbComboBox resultadoActividad=null;
  private SbCampoMemo descripcion=null;
  private SbCampoMemo recurso=null;
  /**
   * ID of the loaded database row, null for a new row; setRegistro stores it and getRegistro
   * copies it back so the saved record keeps its ID.
   */
  private Integer recursoId=null;

  public RegistroVisualRecursos()
  {
    //Instanciamos los campos.
    resultadoActividad=new SbComboBox();
    resultadoActividad.setPreferredSize (new Dimension(140,20));
    resultadoActividad.setMensaje("resultado");
    resultadoActividad.setRequerido(true);

    descripcion=new SbCampoMemo();
    descripcion.setPreferredSize (new Dimension(250,60));
    descripcion.setMensaje("Descripción");
    descripcion.setLongitudMaxima(400);
    descripcion.setRequerido(true);
    // Disabled because its text is filled in itemStateChanged from the chosen activity rather than
    // typed.
    descripcion.setEnable(false);
    descripcion.setColorDisabled();

    recurso=new SbCampoMemo();
    recurso.setPreferredSize (new Dimension(250,60));
    recurso.setMensaje("Recurso");
    recurso.setLongitudMaxima(400);
    recurso.setRequerido(true);

    //Asignar los listeners
    addListeners();
    // Asigna Objetos a los CombosBox
    cargarDatosIniciales();

    //Acosiar Validaciones[opcional].
    addValidaciones();

    //Dibujar componentes en pantalla
    dibujar();
  }

  // Carga el combo de resultados / actividades del proyecto
  protected void cargarDatosIniciales()
  {

    Object [] valores={Inicial.getProyectoId()};
    String [] campos={"proyectoId"};
    Object [] anexos={"descripcion"};
    // Each item shows the result name and the activity code joined by ' - ' under the LISTA alias,
    // limited to the current project and sorted like the block's query.
    resultadoActividad.cargarComboArchivoFD("PRY_ACTIVIDADES_RESULTADO","NOMRESULTADO ||' - '|| CODACTIVIDAD LISTA,*","LISTA",campos,valores,anexos, "Nomresultado,codactividad");
 }

  protected void addListeners()
  {
    resultadoActividad.addFocusListener(this);
    resultadoActividad.addItemListener(this);
    descripcion.addFocusListener(this);
    recurso.addFocusListener(this);
  }

  //Acosiar Validaciones[opcional].
  protected void addValidaciones()
  {
    SbTextField sb = new SbTextField();
    sb.setValor(BloqueRecursos.numeroMesesProyecto);
  }

  /* Dibuja cada uno de los componentes en pantalla */
  protected void dibujar()
  {
    add (resultadoActividad);
    add (descripcion);
    add (recurso);
  }
  /**
    * Valida que se Ingrese datos en el formulario.
    * @return boolean.
  */
  public boolean validar()
  {
    SbCampo val;
    // A new row that was never touched passes, so blank spare rows do not block saving.
    if(!this.isModificado()&&this.isNuevo())
    return true;

    Iterator e=this.iteratorCampos();
    while(e.hasNext())
    {
      val=(SbCampo)e.next();
      // Required fields are checked in iteration order; the first empty one shows an alert,
      // receives focus and ends the check with false.
      if(val.isRequerido())
      {
       if(val.getValor().equals(""))
       {
        JOptionPane.showMessageDialog (null,new StringBuffer("El campo ").
                append(val.getMensaje()).append(" es requerido.\n").toString(),"Alerta",javax.swing.JOptionPane.ERROR_MESSAGE);
        ((javax.swing.JComponent)val).requestFocus();
        return false;
       }
      }
    }
    return true;
  }

  /* Retorna un registro exactamente igual a este */
  protected SbRegistroHSQLDB getRegistro()
  {
    RegistroRecursosDB tp = new RegistroRecursosDB();
    tp.descripcion=descripcion.getValor();
    // getActualID returns a string, and new Integer throws NumberFormatException if it is not
    // numeric.
    tp.resultadoActividadId=new Integer(resultadoActividad.getActualID());
    tp.recurso=recurso.getValor();
    // numero receives the resource text too, so getDescripcion returns the resource.
    tp.numero=recurso.getValor();
    tp.ID = recursoId;
    return tp;
  }

  protected void setRegistro(SbRegistroHSQLDB registro)
  {
    RegistroRecursosDB tp = (RegistroRecursosDB)registro;
    // With no stored activity the combo selection is cleared; descripcion itself is not set in
    // this method.
    if(((RegistroRecursosDB)registro) .resultadoActividadId != null)
    {
      resultadoActividad.setIndice(((RegistroRecursosDB)registro) .resultadoActividadId.toString());
    }
    else
    {
     resultadoActividad.setSelectedIndex(-1);
    }
    recurso.setValor (tp.recurso);
    recursoId = tp.ID;
  }
  /* Algoritmo para poner en el campo descripción la descripción de la actividad seleccionada */
  public void itemStateChanged(ItemEvent e)
  {
    // Ignores events from other sources and the "-1" ID; otherwise it looks up DESCRIPCION for the
    // selected ID within the current project.
    if(e.getSource()==resultadoActividad && resultadoActividad.getActualID().compareTo("-1")!=0)
    {
      Object []  campos = {"PROYECTOID","ID"};
      Object []  valores = {Inicial.getProyectoId(),resultadoActividad.getActualID()};
      String valorAnexo = MetodosStaticos.retornaDescriocionFD(campos,valores,"DESCRIPCION","PRY_ACTIVIDADES_RESULTADO");
      descripcion.setValor (valorAnexo);
    }
  }

  public SbComboBox getResultadoActividad() {
    return resultadoActividad;
  }

  public Integer getRecursoId() {
  return this.recursoId;
  }
}
