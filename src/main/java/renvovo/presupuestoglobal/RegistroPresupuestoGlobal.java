/*
 * Holds one budget summary row as strings: rubro, amounts, percentages and total, keyed by
 * rubroGlobalId and tied to the current project and subproject.
 */
package renvovo.presupuestoglobal;

import renvovo.Inicial;

import ralvoto.SbRegistro;

public class RegistroPresupuestoGlobal extends SbRegistro
{
    public String rubro = null;
    public String financiado = null;
    public String financiadoporc = null;
    public String contrapartidaEsp = null;
    public String contrapartidaEspporc = null;
    public String contrapartidaDin = null;
    public String contrapartidaDinporc = null;
    public String contrapartidaArr = null;
    public String contrapartidaArrporc = null;
    public String total = null;
    public Integer proyectoId = null;
    public Integer subProyectoId = null;
    public Integer rubroId = null;
    public Integer rubroGlobalId = null;

/**
 * Takes the IDs from Inicial at construction. A non-numeric actual subproject ID makes
 * Integer.valueOf throw NumberFormatException.
 */
public RegistroPresupuestoGlobal()
{
     proyectoId = Inicial.getProyectoId();
     subProyectoId = Integer.valueOf(Inicial.subProyecto.getActualID());

}

 /* implementacion de SbRegistro  */

  public String getId()
 {
  // Throws NullPointerException until setId has given rubroGlobalId a value.
  return rubroGlobalId.toString();
 }

  public void setId(String id)
 {
   rubroGlobalId = Integer.valueOf(id);
 }
 public String getDescripcion()
 {
   return rubro ;
 }

}
