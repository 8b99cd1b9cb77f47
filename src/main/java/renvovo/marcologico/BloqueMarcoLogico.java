/*
 * Checks the logical-framework rows of the PRY_MARCO_LOGICO block before saving, and reports
 * whether an activity exists for the current project. validar builds an activity-result pair for
 * each row key. Edited rows come from registrosModificados and unedited saved rows from the
 * database. It stops at the first repeated pair, and otherwise hands over to the inherited checks,
 * using isRegistroModificado to tell the two kinds of row apart.
 */
package renvovo.marcologico;

import conexion.ConexionHsqldbFD;

import renvovo.Inicial;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;

public class BloqueMarcoLogico extends SbBloqueTabular {

  /**
   * Constructor por medio de un registro.
   * @param name Nombre que se asignará al Bloque.
   * @param reg Un registro del cual se copian sus atributos.
   */
  public BloqueMarcoLogico(String name, SbRegistroHSQLDB reg) {
    super(name, reg);
  }

  public BloqueMarcoLogico(String name, SbRegistroHSQLDB reg, JPanel titulos) {
    super(name, reg, titulos);
  }

  /**
   * Returns false after an alert on the first repeated pair. A key that is not numeric makes
   * Integer.valueOf throw.
   */
  public boolean validar() {

    // Usado para validar los datos antes de guardarlos: cada par
    // actividad-resultado solo puede aparecer una vez.

    String temp = null;
    String addtemp = null;
    RegistroMarcoLogicoDB aux = null;
    String key = null;
    ArrayList grupos = new ArrayList();
    Iterator j = null;
    Iterator i = recordsKeys.iterator();
    String com = null;
    while (i.hasNext()) {
      key = i.next().toString();
      // Unedited rows with a positive key are read from the database by ID. Key 0 yields no record
      // and is left out of the check.
      if ((Integer.valueOf(key).intValue() >= 0 && !isRegistroModificado(key))) {
        if (Integer.valueOf(key).intValue() > 0) {
          Object[] valores = { key };

          Object[] campos = { "ID" };
          aux =
              (RegistroMarcoLogicoDB) (ConexionHsqldbFD.conexion_2
                  .getRegistroHSQLDB(
                      getName(), valores, campos, new RegistroMarcoLogicoDB()));
        }
        else {
          aux = null;
        }
      }
      else {
        // Negative keys and edited keys are taken from the pending edits. A missing entry gives
        // null, and that row is skipped.
        aux = (RegistroMarcoLogicoDB) registrosModificados.get(key);
      }
      j = grupos.iterator();
      while (j.hasNext()) {
        com = j.next().toString();
        if (aux != null) {
          // Activity 3 with result 1 gives "3-1". A later row that also gives "3-1" fails the
          // check.
          temp =
                aux.nactividad.toString()
                      + "-"
                      + aux.resultado.toString();
        }
        else {
          temp = "";
        }
        if ((aux != null && com.compareTo(temp) == 0)) {
          JOptionPane
              .showMessageDialog(
                  null,
                  "Un Resultado no puede tener más de una meta programada.\n",
                  "Alerta", JOptionPane.ERROR_MESSAGE);
          return false;
        }
      }

      if ( (aux != null)) {
        if (aux != null) {
          addtemp =
                aux.nactividad.toString()
                      + "-"
                      + aux.resultado.toString();
          grupos.add(addtemp);
        }
        else {
          addtemp = "";
        }
      }

    }

    return super.validar();
  }

  /**
   * Scans the keys of registrosModificados one at a time and returns true on the first exact
   * string match.
   */
  private boolean isRegistroModificado(String com) {
    Enumeration e = registrosModificados.keys();
    String key = null;
    while (e.hasMoreElements()) {
      key = (String) e.nextElement();
      if (key.compareTo(com) == 0) {
        return true;
      }
    }
    return false;
  }
  /**
   * True when PRY_CRONOGRAMAS has a row whose cronogramaId is the given activity and whose ID is
   * the current project id.
   */
  public boolean existeActividades(Integer actividadId){
    Object[] valores = { actividadId, Inicial.getProyectoId() };
    Object[] campos = { "cronogramaId", "ID" };
    return (ConexionHsqldbFD.conexion_2.existeEnTabla(
        "PRY_CRONOGRAMAS", valores, campos));
  }

  
}
