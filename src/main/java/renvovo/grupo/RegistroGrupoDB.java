package renvovo.grupo;

import renvovo.Formulario2004;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

public class RegistroGrupoDB extends SbRegistroHSQLDB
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
  *Codigo asociado a la entidad
  */
    public Integer entidadId;
  /**
  *Primary Key
  */
    public Integer ID;
  /**
  *Codigo de la institucion
  */
    public Integer institucionId = Formulario2004.getInstitucionId();
  /**
  *"S" si el grupo es final, "N" en otro caso
  */
    public String finnal;


  /**
   *Constructor Sin parametros.
   *Inicializa la secuencia y la tabla a partir de la cual
   *el registro recupera o almacena datos en una base de datos.
   */

  public RegistroGrupoDB()
  {
    super();
    setNombreSecuencia("SEQ_PRY_GRUPOS");
    setNombreTabla("PRY_GRUPOS");
  }


 /**
  *Obtiene el valor del primary key
  @return String
  */

    public String getId()
    {
      return ID.toString();
    }

  /**
  * Permite setear el valor del primary key
  @param id
  */

    public void setId(String id)
    {
      ID = Integer.valueOf(id);
    }

 /**
  *Obtiene el codigo de grupo 
  @return String
  */

    public String getDescripcion()
    {
      return codigo_grupo;
    }


 /**
  * Escribe el registro como elemento XML; abre el bloque en el primer
  * registro y lo cierra en el ultimo.
  * @return true si ocurrio un error
  */
 public boolean getBloqueXML(BufferedWriter aux,int ini,int fin,boolean error)
 {
	try
 	{
		if(ini==1)
			aux.write(MetodosStaticos.printElementoPadreOpen(5, "GRUPOS"));
		
		aux.write(MetodosStaticos.printElementoPadreOpen(6, "GRUPO"));
		
		aux.write(MetodosStaticos.printElementoSencillo(7,"ENTIDAD_ID",this.entidadId,false));
		aux.write(MetodosStaticos.printElementoSencillo(7,"CODIGO_GRUPO",this.codigo_grupo,false));
		aux.write(MetodosStaticos.printElementoSencillo(7,"NOMBRE_G",this.nombre_grupo,false));
		aux.write(MetodosStaticos.printElementoSencillo(7,"RECONOCIDO",this.finnal,false));
			
		aux.write(MetodosStaticos.printElementoPadreClose(6, "GRUPO"));
	
		if(ini==fin)
			aux.write(MetodosStaticos.printElementoPadreClose(5, "GRUPOS"));

	} 
	catch (IOException e1) 
	{
		e1.printStackTrace();
		error=true;
	} 
	catch(NullPointerException e)
	{
		error=true;
		e.printStackTrace();
		
	}
	return error;

}

}
