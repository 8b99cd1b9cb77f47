/*
 * Tabular block of level rows with a panel along its bottom edge showing the total number of
 * employees. consultar resets the keys to one "0" per visual row and overwrites them with the IDs
 * returned by the query, then loads the rows and calls cargarTotales, which re-reads each stored
 * row from the database and sums its Nempleados. validar rejects any level that appears twice
 * before running the base validation, and insertar recomputes the total after saving.
 */
package renvovo.nivelocupacional;

import conexion.ConexionHsqldbFD;

import java.awt.BorderLayout;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;

public class SbBloquetabularTotalNivelOc extends SbBloqueTabular
{
  private panelTotalesNivelocupacional totalben = null;
  
  public SbBloquetabularTotalNivelOc(String name,SbRegistroHSQLDB reg)
  {
    super(name,reg);
    sbInit();
  }
  
  private void sbInit()
  {
    totalben = new panelTotalesNivelocupacional();
    add(totalben,BorderLayout.SOUTH);
  }
  
  public void setTotales(int totalBeneficiarios)
  {
    totalben.setTotal(totalBeneficiarios);
  }
  
  public SbBloquetabularTotalNivelOc(String name,SbRegistroHSQLDB reg,JPanel titulos)
  {
    super(name,reg,titulos);
    sbInit();
  }
  
  /**
   * Busca los registros a visualizar en el bloque
   *
   * @param campos  los campos de busqueda.
   * @param valores los valores de los campos de busqueda.
   */
  public void consultar(Object[] campos, Object[] valores)
  {
    ResultSet resultado;
    int i;
    
    // Unsaved edits are discarded on every query.
    registrosModificados.clear();
    recordsKeys.clear();
    
    boolean insertar = true;
    
    for (Iterator j = registrosVisuales.iterator();j.hasNext();)
    {
      // "0" marks an empty visual row; validar and cargarTotales skip such keys.
      recordsKeys.add(new String("0"));
      j.next();
    }
    try
    {
      resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta(getName(),"ID",valores,campos,null);
      i = 0;
      while (resultado.next())
      {
        // Example: with five visual rows and three results the keys become id1, id2, id3, "0",
        // "0"; results beyond the visual row count are appended.
        if (i<recordsKeys.size())
        {
          recordsKeys.set(i,resultado.getObject(1).toString());
        }else{
          recordsKeys.add(resultado.getObject(1).toString());
        }
        i++;
      }
      resultado.close();
      resultado = null;
    }catch(SQLException e){
    }   
    super.cargar();
    cargarTotales();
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
      // Negative keys and modified rows are read from the in-memory edits; unmodified positive
      // keys are read from the database; a key of 0 counts as no row.
      if (Integer.valueOf(key).intValue()<0 || isRegistroModificado(key))
      {
        aux = (RegistroNivelocupacionalDB)registrosModificados.get(key);
      }else{
        if (Integer.valueOf(key).intValue() > 0)
        {
          try
          {
            Object[] valores = {key};//filtro
            Object[] campos = {"ID"};//campos que hacen las veces de filtro
            ResultSet resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta(getName(),valores,campos);
            if (resultado.next())
              aux = (RegistroNivelocupacionalDB)ConexionHsqldbFD.conexion_2.leer(new RegistroNivelocupacionalDB(),resultado);
          
            resultado.close();
            resultado = null;
          }catch(SQLException e){
          }
        }else{
          aux = null;
        }
      }
      // Each row's level is compared with those already collected; with levels 3, 5, 3 the third
      // row raises the alert.
      for (j = nvo.iterator(); j.hasNext(); ) 
      {
        com = j.next().toString();
        if (aux != null && com.compareTo(aux.Nivel.toString())==0)
        {
          JOptionPane.showMessageDialog( null, "Un Nivel ocupacional no puede estar asociado dos veces a una misma entidad.\n" , "Alerta", JOptionPane.ERROR_MESSAGE );
          return false;
        }
      }
      if (aux != null)
        nvo.add(aux.Nivel);
    }
    // Base validation only runs once no duplicate level is found.
    return super.validar();
  }
  
  /**
   * Sums the saved Nempleados of each stored row, not the values on screen; rows holding 150 and
   * 40 give a total of 190.
   */
  public void cargarTotales()
  {
    ResultSet resultado;
    String key = null;
    int f = 0;
    RegistroNivelocupacionalDB tmp;
    for (int i=0; i < recordsKeys.size(); i++)
    {
      key = getKeyAt(i);

      if (key.compareTo("0")!=0)
      {
        try
        {
          try
          { 
            Object[] valores = {key};
            Object[] campos = {"ID"};
            resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_NIVEL_OCUPACIONAL",valores,campos);
            if (resultado.next())
            {              
              tmp  = new RegistroNivelocupacionalDB();
              tmp = (RegistroNivelocupacionalDB)ConexionHsqldbFD.conexion_2.leer(tmp,resultado);          
              if (tmp.Nempleados!=null)
              {
                // A non-numeric stored value throws NumberFormatException, caught by the outer
                // handler, so that row is left out of the sum and the loop continues.
                f = f + Integer.valueOf(tmp.Nempleados).intValue();
              }else
                f = f + Integer.valueOf("0").intValue();
            }
            resultado.close();
            resultado = null;
          }catch(SQLException e){
          }
        }catch(Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    setTotales(f);
  }
  public void insertar()
  {
    super.insertar();
    // Recomputed after saving so the total reflects the values just written.
    cargarTotales();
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
