/*
 * Tabular block for required resources. consultar rebuilds the list of database IDs that lines up
 * with the on-screen rows before running the inherited load. eliminar refuses to delete a resource
 * that is still referenced in PRY_RUBROS. The parent block supplies registrosModificados,
 * recordsKeys and registrosVisuales, and RegistroVisualRecursos reads the static month count kept
 * here.
 */
package renvovo.recursos;

import conexion.ConexionHsqldbFD;

import renvovo.Inicial;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;

public class BloqueRecursos extends SbBloqueTabular
{
  /**
   * Static, so it is shared by every instance; the setter below writes this same class-wide value,
   * and a change made through one block is seen by all of them.
   */
  public static String numeroMesesProyecto="0";

  public BloqueRecursos(String name,RegistroRecursosDB reg)
  {
    super(name,reg);
  }

  public BloqueRecursos(String name,RegistroRecursosDB reg,JPanel titulos)
  {
    super(name,reg,titulos);
    sbInit();
  }

    /**
   * @return the numeroMesesProyecto
   */
  public String getNumeroMesesProyecto() {
        return numeroMesesProyecto;
    }

    /**
     * @param numeroMesesProyect the numeroMesesProyecto to set
     */
    public void setNumeroMesesProyecto(String numeroMesesProyect) {
        this.numeroMesesProyecto = numeroMesesProyect;
    }

  private void sbInit() {
  }
  /**
   * Sobreescribo del metodo consultar para cargar los recordsKeys
   * @param campos
   * @param valores
   */
  public void consultar(Object[] campos,Object[] valores,String Orden){
    // Both collections are emptied first so that keys and pending edits from the previous query do
    // not carry over into the new one.
    this.registrosModificados.clear();
    this.recordsKeys.clear();

    boolean insertar=true;
    // Seeds one "0" key per visual row so that every row has a key even when the query returns
    // fewer rows; for example, three visual rows and one result leave the keys [id, "0", "0"].
    Iterator j=super.registrosVisuales.iterator();
     while(j.hasNext())
     {
       this.recordsKeys.add("0");
       j.next();
     }
    int i=0;
    try
    {
       // Joins resources with activity results, filtered by the campos/valores pairs and ordered
       // by Orden; on an SQLException the trace is printed and the keys gathered so far are kept.
       ResultSet resultado=ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_RECURSOS_REQUERIDOS r,PRY_ACTIVIDADES_RESULTADO A","*",valores,campos,Orden);
       while(resultado.next()){
        // Placeholder keys are overwritten in result order, and result rows beyond the number of
        // visual rows are appended.
        if(i<recordsKeys.size())
         recordsKeys.set(i,resultado.getObject("ID").toString());
        else
         this.recordsKeys.add(resultado.getObject("ID").toString());
        i++;
      }
       resultado.close();
       resultado=null;
    }catch(SQLException e){e.printStackTrace();}

    // The inherited load runs only after recordsKeys has been filled.
    super.cargar();
  }
  public boolean validar()
  {
    return super.validar();
  }
  /* Algoritmo para verificar si el registro es modificado */
  private boolean isRegistroModificado(String com)
  {
    // Linear scan of the keys of the modified records, compared as strings; it returns true on the
    // first exact match and false when none match.
    Enumeration e=registrosModificados.keys();
    String key=null;
    while(e.hasMoreElements()){
      key=(String)e.nextElement();
      if(key.compareTo(com)==0)
        return true;
     }

    return false;
  }
  public void eliminar()
  {
    // The cast assumes the current visual row is a RegistroVisualRecursos, which is the only row
    // type Recursos adds to this block.
    RegistroVisualRecursos reg=(RegistroVisualRecursos)this.getRegistroVisualActual();

    // Deletion goes through the parent only when no PRY_RUBROS row references the resource;
    // otherwise an alert is shown and nothing is deleted.
    if(!this.existeActividades(reg.getRecursoId()))
     super.eliminar();

    else
     JOptionPane.showMessageDialog(null,"No se puede borrar el Recurso. Existen detalles. \n Primero debe borrar los Recursos en las tablas \n con esta dependencia.","Alerta",javax.swing.JOptionPane.INFORMATION_MESSAGE);
  }
  //VERIFICA SI EXISTE EL RECURSO EN OTRAS TABLAS(HIJAS)
  public boolean existeActividades(Integer actividadId)
  {
    // Matches the given ID against the descripcion column of PRY_RUBROS, limited to the current
    // project and subproject.
    Object  []  valores={actividadId,Inicial.getProyectoId(),Inicial.subProyecto.getActualID()};
    Object  []  campos={"descripcion","proyectoId","subProyectoId"};

    return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_RUBROS",valores,campos);
  }



}
