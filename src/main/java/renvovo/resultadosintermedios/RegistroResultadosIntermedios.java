/*
 * Holds one intermediate-result row in memory: its number, description, programmed goal and sort
 * key, plus the project and subproject ids read from Inicial when the object is created.
 */
package renvovo.resultadosintermedios;

import renvovo.Inicial;

import ralvoto.SbRegistro;

public class RegistroResultadosIntermedios extends SbRegistro
{
  public String Numero=null;
  public String Descripcion=null;
  public String metaprogramada=null;
  public String campoOrden=null;

  public Integer proyectoId=null;
  public Integer subProyectoId=null;
  public Integer resultadoIntermedioId=null;

  public RegistroResultadosIntermedios()
  {
    this.proyectoId=Inicial.getProyectoId();
    this.subProyectoId=Integer.valueOf(Inicial.subProyecto.getActualID());
  }

  public String getId()
  {
    return this.resultadoIntermedioId.toString();
  }

  public void setId(String id)
  {
    this.resultadoIntermedioId=Integer.valueOf(id);
  }

  /**
   * Returns the number, not the Descripcion field, as this record's description.
   */
  public String getDescripcion()
  {
    return this.Numero;
  }

}
