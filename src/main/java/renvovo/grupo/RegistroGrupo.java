package renvovo.grupo;

import renvovo.Formulario2004;

import ralvoto.SbRegistro;

/**
 * Clase que funciona como estructura para un
 * registro de un grupo de una entidad.
 *
 */
public class RegistroGrupo extends SbRegistro
{
  /**
  *Codigo asignado al grupo
  */
    public String codigo_grupo;
  /**
  *Nombre del grupo
  */
    public String nombre_grupo;
  /**
  *Codigo de la entidad asociada
  */
    public Integer entidadId;
  /**
  *Codigo de producto
  */
    public Integer productoId;
  /**
  *Codigo de la institucion
  */
    public Integer institucionId = Formulario2004.getInstitucionId();
  /**
  *Indica si el grupo es final
  */
    public String finnal;

 /**
  *Obtiene el valor del primary key
  @return String
  */

    public String getId()
    {
      return productoId.toString();
    }

  /**
  * Permite setear el valor del primary key
  @param id
  */

    public void setId(String id)
    {
      productoId = Integer.valueOf(id);
    }

 /**
  *Obtiene el codigo de grupo 
  @return String
  */

    public String getDescripcion()
    {
      return codigo_grupo;
    }



}
