package renvovo.palabrasclave;

import conexion.ConexionHsqldbFD;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;

public class BloquePalabrasClave extends SbBloqueTabular {

  public BloquePalabrasClave(String name,SbRegistroHSQLDB reg) {
    super(name,reg);
    sbInit();
  }

  private void sbInit() {

  }

  public BloquePalabrasClave(String name,SbRegistroHSQLDB reg,JPanel titulos) {
    super(name,reg,titulos);
    sbInit();
  }

/**
* Los elementos de este bloquse no se pueden repetir la primera boleta
* es modificada y se agrega a un arreglo en donde se guardan todos las palabras.
* por cada regsitro visual que ustu quiera agregar se verifica si estan en el
* Arraylist
  * @return boolean
  */
  public boolean validar() {
    RegistroPalabrasClaveDB aux = null;
    String key = null;
    ArrayList nvo = new ArrayList();
    Iterator j = null;
    for (Iterator i = recordsKeys.iterator(); i.hasNext(); ) {
      key = i.next().toString();
      if (Integer.valueOf(key).intValue() >= 0 && !isRegistroModificado(key)) {
        if (Integer.valueOf(key).intValue() > 0) {
          Object[] valores = {key};
          Object[] campos = {"ID"};
          aux = (RegistroPalabrasClaveDB) ConexionHsqldbFD.conexion_2.getRegistroHSQLDB(this.
              getName(), valores, campos, new RegistroPalabrasClaveDB());
        }
        else {
          aux = null;
        }
      }
      else {
        aux = (RegistroPalabrasClaveDB) registrosModificados.get(key);
        //se debe buscar en los registrosModificados
      }
      String com = null;
      for (j = nvo.iterator(); j.hasNext(); ) {
        com = j.next().toString();
        if (aux != null && com.compareTo(aux.palabras.toString()) == 0) {
          JOptionPane.showMessageDialog(null,
                                        "Una palabra clave no puede estar asociado dos veces a un mismo proyecto.\n",
                                        "Alerta", JOptionPane.ERROR_MESSAGE);
          return false;
        }
      }
      if (aux != null) {
        nvo.add(aux.palabras);
      }
    }
    return super.validar();
  }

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
}
