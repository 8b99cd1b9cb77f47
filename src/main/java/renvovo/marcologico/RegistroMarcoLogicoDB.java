/*
 * Database form of a logical-framework row. The constructor stamps the current project and
 * subproject and binds the record to the PRY_MARCO_LOGICO table and the SEQ_PRY_MARCO_LOGICO
 * sequence. Its id is the ID field, and its description is the activity number.
 */
package renvovo.marcologico;

import renvovo.Inicial;

import java.io.BufferedWriter;

import ralvoto.SbRegistroHSQLDB;

public class RegistroMarcoLogicoDB extends SbRegistroHSQLDB{
  public String metaprogramada = null;
  public String indicador = null;
  public String tiempo = null;
  public String verificacion = null;
  public String factores = null;
  public String indicadorporcentaje = null;
  public Integer nactividad = null;
  public Integer resultado = null;
  public Integer proyectoId = null;
  public Integer subProyectoId = null;
  public Integer ID = null;
  public RegistroMarcoLogicoDB() {
    proyectoId = Inicial.getProyectoId();
    subProyectoId = Integer.valueOf(Inicial.subProyecto.getActualID());
    setNombreSecuencia("SEQ_PRY_MARCO_LOGICO");
    setNombreTabla("PRY_MARCO_LOGICO");
  }

  public String getId(){
    return ID.toString();
  }

  public void setId(String id){
    ID = Integer.valueOf(id);
  }
  
  public String getDescripcion() {
    return nactividad.toString();
  }

	/**
	 * Writes nothing to the writer and returns false for any range and error flag.
	 */
	public boolean getBloqueXML(BufferedWriter aux, int ini, int fin, boolean error) {
		return false;
	}
}
