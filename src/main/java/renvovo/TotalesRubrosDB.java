package renvovo;

import java.io.BufferedWriter;

import ralvoto.SbRegistroHSQLDB;

/**
 * Public class creada para almacenar los datos ingresados mediante la interfaz
 * grafica a la base de datos HSQLDB en la tabla:
 * PRY_RUBROS_TOTALES
 * 
 * La clase utiliza los siguientes atributos que poseen el mismo nombre que
 * los campos de la tabla:
 * 
 * ID
 *
 */
public class TotalesRubrosDB extends SbRegistroHSQLDB
{
  public Integer ID = null;
  public Integer proyectoId = null;
  public Integer subproyectoId = null;
  public String totalFinanciado = null;
  public String totalDinero = null;
  public String totalEspecie = null;
  public String total = null;

  /**
   * Constructor de la public class
   * Summary: se obtienen el proyecto y subproyecto actuales y se asignan
   * la secuencia y la tabla
   */
  public TotalesRubrosDB()
  { 
	proyectoId		= Inicial.getProyectoId();
	subproyectoId	= new Integer( Inicial.subProyecto.getActualID().toString() );
	setNombreSecuencia( "SEQ_PRY_RUBROS_TOTALES" );
	setNombreTabla( "PRY_RUBROS_TOTALES" );
  }

  public String getId()
  {
    return this.ID.toString();
  }

  public void setId( String id )
  {
    this.ID = new Integer( id );
  }

  public String getDescripcion()
  {
    return total;
  }

  public boolean getBloqueXML( BufferedWriter aux, int ini, int fin, boolean error
    )
  {
    return false;
  }
}
