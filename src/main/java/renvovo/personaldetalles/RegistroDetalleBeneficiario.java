/*
 * Holds one beneficiary's personal, identity and location fields. The constructor tags each record
 * with Inicial's current project and subproject. detalleBeneficiario is the record id, read and
 * written as a string.
 */
package renvovo.personaldetalles;

import renvovo.Inicial;

import ralvoto.SbRegistro;

public class RegistroDetalleBeneficiario extends SbRegistro {
  public String nombres = null;
  public String apellidos = null;
  public Integer tipoIdentificacion = null;
  public String numeroIdentificacion = null;
  public Integer lugarExpulcion = null;
  public Integer ciudadActual = null;
  public String barrio = null;
  public String fechaNacimiento = null;
  public String genero = null;
  public String telefono = null;
  
  public Integer proyectoId = null;
  public Integer subProyectoId = null;
  public Integer detalleBeneficiario = null;
  public RegistroDetalleBeneficiario(){
    proyectoId = Inicial.getProyectoId();
    // Throws NumberFormatException if the current subproject id is not numeric.
    subProyectoId = Integer.valueOf(Inicial.subProyecto.getActualID());
  }
  public String getId() {
    // detalleBeneficiario starts null, so setId must be called first.
    return detalleBeneficiario.toString();
  }
  public void setId(String id) {
    detalleBeneficiario = Integer.valueOf(id);
    
  }
  public String getDescripcion() {
    // Null names or surnames appear as the text "null".
    return nombres+" "+apellidos;
  }
}
