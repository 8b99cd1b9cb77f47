package renvovo.nivelocupacional;

import renvovo.Formulario2004;

import ralvoto.SbRegistro;

public class RegistroNivelocupacional extends SbRegistro
{
  public Integer Nivel;
  public String Nempleados;
  public Integer entidadId;
  public Integer productoId;
  public Integer institucionId = Formulario2004.getInstitucionId();

  public RegistroNivelocupacional()
  {
  }
  public String getId()
  {
    return productoId.toString();
  }
  public void setId(String id)
  {
    productoId = Integer.valueOf(id);
  }
  /**
   * Retorna la descripcion de este RegistroHSQLDB. Usado para ser mostrado
   * en las listas de los formularios de consulta.
   * @returns Una descripcion del registro.
   */
  public String getDescripcion()
  {
    return Nivel.toString();
  }
}
