/*
 * Database record of one row of PRY_EFECTOS_AMB, keyed by an ID from sequence SEQ_PRY_EFECTOS_AMB
 * and tied to an aspect value through aspecto, which also serves as the depende id. getBloqueXML
 * writes the row into an XML export as one of a run of records numbered ini to fin. It opens the
 * wrapping element on the first record and closes it on the last.
 */
package renvovo.efectosambientales;

import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroDependeHSQLDB;

public class RegistroEfectosAmbienteDB extends SbRegistroDependeHSQLDB 
{
  /**
   * Aspect value id in FD_VALORES; it is also read and written as the depende id.
   */
  public Integer aspecto;
  public String  efectoEjecucion;
  public String  justificacionEjecucion;
  public String  efectoResultado;
  public String  justificacionResultado;
  public Integer proyectoId = Inicial.getProyectoId();
  public Integer ID;

  public RegistroEfectosAmbienteDB()
  {
      this.setNombreSecuencia("SEQ_PRY_EFECTOS_AMB");
      this.setNombreTabla("PRY_EFECTOS_AMB");
  }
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
    return aspecto.toString();
  }

  /**
   * Returns the incoming error flag, set to true if writing fails or a null is hit. With ini and
   * fin both 1, a single call writes the opening wrapper, the entry and the closing wrapper.
   */
  public boolean getBloqueXML(BufferedWriter aux, int ini, int fin, boolean error)
  {
    try
    {
      if ( ini == 1 )
        aux.write( MetodosStaticos.printElementoPadreOpen( 3,"EFECTOS_AMBIENTALES" ) );

      // Rows whose four effect and justification fields are all null or empty are left out, but
      // the wrapper tags are still written.
      if ( (efectoEjecucion != null && efectoEjecucion.compareTo("") != 0) || (efectoResultado != null && efectoResultado.compareTo("") != 0) ||
           (justificacionEjecucion != null && justificacionEjecucion.compareTo("") != 0) || (justificacionResultado != null && justificacionResultado.compareTo("") != 0) )
      {
        aux.write( MetodosStaticos.printElementoPadreOpen( 4,"EFECTO_AMBIENTAL" ) );
          aux.write( MetodosStaticos.printElementoSencillo(5,"EFECTO_AMBIENTAL_ID", ID,false) );

          // The aspect id, and its description looked up in FD_VALORES by valor_definicion_id, are
          // written only for a positive aspect.
          if ( aspecto != null && aspecto.intValue() > 0 )
          {
            aux.write( MetodosStaticos.printElementoSencillo(5,"ASPECTO_ID", aspecto,false) );
            Object [] valores = { aspecto };
            Object [] campos  = { "valor_definicion_id" };
            aux.write( MetodosStaticos.printElementoSencillo(5,"ASPECTO_TEXTO", MetodosStaticos.nombreRegistroBD(valores, campos, "DESCRIPCION_VALOR_DEFINICION", "FD_VALORES"),false) );
          }

          aux.write( MetodosStaticos.printElementoPadreOpen( 5, "EJECUCION") );
            aux.write( MetodosStaticos.printElementoSencillo(6,"EFECTO_EJECUCION", efectoEjecucion, true) );
            aux.write( MetodosStaticos.printElementoSencillo(6,"JUSTIFICACION_EJECUCION", justificacionEjecucion, false) );
          aux.write( MetodosStaticos.printElementoPadreClose( 5,"EJECUCION") );

          aux.write( MetodosStaticos.printElementoPadreOpen( 5, "APLICACION") );
            aux.write( MetodosStaticos.printElementoSencillo(6,"EFECTO_APLICACION", efectoResultado, true) );
            aux.write( MetodosStaticos.printElementoSencillo(6,"JUSTIFICACION_APLICACION", justificacionResultado, false) );
          aux.write( MetodosStaticos.printElementoPadreClose( 5,"APLICACION") );

          aux.write( MetodosStaticos.printElementoPadreClose( 4,"EFECTO_AMBIENTAL" ) );
      }

      if ( ini == fin )
        aux.write( MetodosStaticos.printElementoPadreClose( 3,"EFECTOS_AMBIENTALES") );
    }
    catch( IOException e1){ e1.printStackTrace(); error = true;}
    catch( NullPointerException e ){ error = true; e.printStackTrace(); }
    return error;
  }

    public String getCampoDependeID ()
    {
       return aspecto.toString();
    }

    public void setCampoDependeID (Integer cdID)
    {
       aspecto = cdID;
    }

    /**
     * Does nothing; the dependency is carried only by the id.
     */
    public void setCampoDepende(String cd)
    {
    }

}
