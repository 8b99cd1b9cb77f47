/*
 * Plain resource record whose constructor stamps it with the current project and subproject; getId
 * and setId convert recursoId to and from its string form.
 */
package renvovo.recursos;

import renvovo.Inicial;

import ralvoto.SbRegistro;

public class RegistroRecursos extends SbRegistro
{
  public String numero=null;
  public String descripcion=null;
  public String recurso=null;
  public Integer proyectoId=null;
  public Integer subProyectoId=null;
  public Integer resultadoActividadId=null;
  public Integer recursoId=null;
  public String campoOrden=null;

  public RegistroRecursos()
  {
    proyectoId=Inicial.getProyectoId();
    subProyectoId=new Integer(Inicial.subProyecto.getActualID());
  }

  public String getId()
  {
    return recursoId.toString();
  }

  public void setId(String id)
  {
    recursoId=new Integer(id);
  }

  /**
   * Returns numero, not descripcion.
   */
  public String getDescripcion()
  {
    return numero;
  }
}
