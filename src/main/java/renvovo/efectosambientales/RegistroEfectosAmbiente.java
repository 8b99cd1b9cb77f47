/*
 * Plain record of one environmental effect that holds the aspect as text and is stamped with the
 * current project id when created.
 */
package renvovo.efectosambientales;

import renvovo.Inicial;

import ralvoto.SbRegistro;

public class RegistroEfectosAmbiente extends SbRegistro 
{
  public String  aspecto;
  public String  efectoEjecucion;
  public String  justificacionEjecucion;
  public String  efectoResultado;
  public String  justificacionResultado;
  public Integer proyectoId = Inicial.getProyectoId();
  public Integer ID;

  /**
   * Throws NullPointerException while ID is unset.
   */
  public String getId()
  {
     return ID.toString();
  }

  public void setId ( String id )
  {
     ID = Integer.valueOf (id);
  }

  public String getDescripcion()
  {
    return aspecto;
  }
}
