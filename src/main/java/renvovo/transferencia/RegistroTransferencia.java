/*
 * Public-field data holder for one transfer row. proyectoId is read from Inicial when the object
 * is constructed, so it keeps the project that was current at that moment.
 */
package renvovo.transferencia;

import renvovo.Inicial;

import ralvoto.SbRegistro;

public class RegistroTransferencia extends SbRegistro{
  public Integer proyectoId    = Inicial.getProyectoId();
  
	public Integer transferenciaId;

  public String 	      Objetivo;
  
  public Integer 			Sector;
  
  public Integer 			Cobertura;
  
  public String 			  DestSectorProducto;

  public String 			  DestSectorAcademico;

  public String 			  DestOtros;

  public Integer 			Centro;

  public String 			  Contacto;

  public String 			  Observaciones;
  
  public Integer 			red_id;

  
  public RegistroTransferencia ( )
  {
  }

  public String getId ()
  {
    // Throws NullPointerException if transferenciaId has not been set.
    return transferenciaId.toString();
  }
  
  public void setId ( String id )
  {
    // The text must be a decimal integer, for example "12" gives 12. Anything else makes
    // Integer.valueOf throw NumberFormatException.
    transferenciaId = Integer.valueOf(id);
  }


  public String getDescripcion()
  {
    return Objetivo;
  }
}
