/*
 * One keyword row of the current project, naming its table and ID sequence when built. It exposes
 * the ID and keyword as id and description, and writes the keyword as an XML element inside a
 * shared PALABRAS_CLAVES block.
 */
package renvovo.palabrasclave;

import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

public class RegistroPalabrasClaveDB extends SbRegistroHSQLDB{

  public String palabras;
  public Integer proyectoId;
  public Integer ID;

  public RegistroPalabrasClaveDB() {
    this.proyectoId = Inicial.getProyectoId();
    setNombreSecuencia("SEQ_PRY_PALABRAS_CLAVES");
    setNombreTabla("PRY_PALABRAS_CLAVES");
  }

  public String getId(){
    return ID.toString();
  }

  public void setId(String id){
    ID = Integer.valueOf(id);
  }

  public String getDescripcion(){
    return palabras;
  }

  /**
   * Only the call with ini 1 opens the parent element, and the call with ini equal to fin closes
   * it. With fin 3 and ini 1, 2, 3, the first call opens and the third closes. The returned flag
   * is the incoming value unless writing throws.
   */
  public boolean getBloqueXML(BufferedWriter aux,int ini,int fin,boolean error){
    try {
      if (ini == 1) {
        aux.write(MetodosStaticos.printElementoPadreOpen(3,"PALABRAS_CLAVES"));
      }
      aux.write(MetodosStaticos.printElementoSencillo(4,"PALABRA",palabras,
          false));
      if (ini == fin) {
        aux.write(MetodosStaticos.printElementoPadreClose(3,"PALABRAS_CLAVES"));
      }
    }
    catch (IOException e) {
      e.printStackTrace();
      error = true;
    }
    catch (NullPointerException e) {
      error = true;
      e.printStackTrace();
    }
    return error;
  }
}
