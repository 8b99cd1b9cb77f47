package renvovo.nivelocupacional;

import conexion.ConexionHsqldbFD;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;

public class BloqueNivelOcupacional extends SbBloqueTabular
{
  public BloqueNivelOcupacional(String name,SbRegistroHSQLDB reg)
  {
    super(name,reg);
  }
  public BloqueNivelOcupacional(String name,SbRegistroHSQLDB reg,JPanel titulos)
  {
    super(name,reg,titulos);
  }
  /**
  *Validaciones de la forma
  * Nivel ocupacional repetidos
  */
  public boolean validar()
  { 
    String key = null;
    RegistroNivelocupacionalDB aux = null;
    String com = null;
    ArrayList nvo = new ArrayList();
    Iterator j = null;
    //Verificar que todos los recordsKeys del bloque esten o no modificados
    //si estan modificados se debe validar de registrosModificados si
    //no debe recuperarse existe el registro existe
    for (Iterator i = recordsKeys.iterator(); i.hasNext(); ) 
    {
      key = i.next().toString();
      if (Integer.valueOf(key).intValue()<0 || isRegistroModificado(key))
      {
        aux = (RegistroNivelocupacionalDB)registrosModificados.get(key);
      }else{
        if (Integer.valueOf(key).intValue() > 0)
        {
          Object[] valores = {key};//filtro
          Object[] campos = {"ID"};//campos que hacen las veces de filtro
          aux = (RegistroNivelocupacionalDB)ConexionHsqldbFD.conexion_2.getRegistroHSQLDB(getName(),valores,campos,new RegistroNivelocupacionalDB());
        }else{
          aux = null;
        }
      }
      for (j = nvo.iterator(); j.hasNext(); ) 
      {
        com = j.next().toString();
        if (aux != null && com.compareTo(aux.Nivel.toString())==0)
        {
          JOptionPane.showMessageDialog( null, "Un Nivel ocupacional no puede estar asociado dos veces a una mismo entidad.\n" , "Alerta", JOptionPane.ERROR_MESSAGE );
          return false;
        }
      }
      if (aux != null)
        nvo.add(aux.Nivel);
    }
    return super.validar();
  }
  //Vefica si el registro fue modificado
  private boolean isRegistroModificado(String com)
  {
    String key = null;
    
    for(Enumeration e = registrosModificados.keys();e.hasMoreElements();)
    {
      key = (String)e.nextElement();
      if (key.compareTo(com)==0)
        return true;
    }      
    return false;
  }  
}
