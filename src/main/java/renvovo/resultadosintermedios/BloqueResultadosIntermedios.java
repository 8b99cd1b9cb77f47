/*
 * Validates and deletes the intermediate-result rows of a tabular block for the current project.
 * validar collects each row's number, stops at the first duplicate or repeated PROPOSITO, and then
 * defers to the parent check. eliminar refuses to delete a row that other project tables still
 * reference, and keeps the PROPOSITO row when its order field is "A".
 */
package renvovo.resultadosintermedios;

import conexion.ConexionHsqldbFD;

import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;

public class BloqueResultadosIntermedios extends SbBloqueTabular
{
  /**
   * Static, so every instance shares one value; the instance getter and setter read and write it.
   */
  public static String numeroMesesProyecto = "0";

  public BloqueResultadosIntermedios(String name,SbRegistroHSQLDB reg)
  {
    super(name,reg);
  }

  public BloqueResultadosIntermedios(String name,JPanel titulos,SbRegistroHSQLDB reg)
  {
    super(name,reg,titulos);
  }

  // Rejects repeated numbers and any further result numbered PROPOSITO
  public boolean validar()
  {
    String key=null;
    RegistroResultadosIntermediosDB aux=null;
    ArrayList nvo=new ArrayList();
    Iterator j=null;
    String com=null;
    // Each key is parsed as an integer, so a non-numeric key throws NumberFormatException.
    for (Iterator i=recordsKeys.iterator();i.hasNext();)
	  {
      key=i.next().toString();
      // An unmodified key of 0 yields no record and is skipped. Negative or edited keys are read
      // from registrosModificados, so pending edits are checked instead of the stored copy.
      if (Integer.valueOf(key).intValue()>=0 && !isRegistroModificado(key))
      {
        if (Integer.valueOf(key).intValue()>0)
        {
          Object[] valores={key};
          Object[] campos={"ID"};
          aux=(RegistroResultadosIntermediosDB)ConexionHsqldbFD.conexion_2.getRegistroHSQLDB(getName(),valores,campos,new RegistroResultadosIntermediosDB());
        }
        else
          aux=null;
      }
      else
        aux=(RegistroResultadosIntermediosDB)registrosModificados.get(key);

      // Only numbers from earlier rows are scanned, so the first row is never tested. For example,
      // with the numbers PROPOSITO, 1, 1, the third row fails when it meets 1. This match is
      // case-sensitive.
      j=nvo.iterator();
      while(j.hasNext())
		  {
        com=j.next().toString();
        if (aux!=null && com.compareTo(aux.Numero.toString())==0)
        {
          JOptionPane.showMessageDialog(null,"Un Resultado Intermedio no puede estar asociado dos veces a un mismo Proyecto.\n", "Alerta",JOptionPane.ERROR_MESSAGE);
          return false;
        }
        else
        {
          // This test ignores case, but it runs only when an earlier number exists.
          if (aux!=null)
            if (aux.Numero.toUpperCase().compareTo("PROPOSITO")==0)
            {
              JOptionPane.showMessageDialog(null,"El Número de un Resultado Intermedio, no puede ser PROPOSITO.\n", "Alerta",JOptionPane.ERROR_MESSAGE);
              return false;
            }
        }
      }

      if (aux!=null)
        nvo.add(aux.Numero);
	  }

    return(super.validar());
  }

  public String getNumeroMesesProyecto()
  {
    return numeroMesesProyecto;
  }

  public void setNumeroMesesProyecto(String numeroMesesProyect)
  {
    numeroMesesProyecto = numeroMesesProyect;
  }

  /**
   * Scans the modified keys linearly and compares them by string equality.
   */
  private boolean isRegistroModificado(String com)
  {
    Enumeration e=registrosModificados.keys();
    String key=null;
    while(e.hasMoreElements())
    {
      key=(String)e.nextElement();
      if (key.compareTo(com)==0)
        return true;
    }
    return false;
  }

  public void eliminar()
  {
    RegistroVisualResultadosIntermedios reg=(RegistroVisualResultadosIntermedios)getRegistroVisualActual();
    // Activities are checked before the baseline, using the project and result IDs, and either
    // match blocks the delete. A null number goes to the else branch, which deletes without these
    // checks unless the order field is "A".
    if (reg.getNumero().getValor()!=null && reg.getNumero().getValor().toUpperCase().compareTo("PROPOSITO")!=0)
    {
      if (!existeActividadesResultados(reg.getResultadosintermediosId()))
        if (!existeLineaBase(reg.getResultadosintermediosId()))
            super.eliminar();
          else
            JOptionPane.showMessageDialog(null,"No se puede borrar el Resultado. Existen detalles. \nPrimero debe borrar los registros en Linea Base \ncon esta dependencia.", "Alerta",JOptionPane.INFORMATION_MESSAGE);
        else
          JOptionPane.showMessageDialog(null,"No se puede borrar el Resultado. Existen detalles. \nPrimero debe borrar los registros en Actividades x Resultado \ncon esta dependencia.", "Alerta",JOptionPane.INFORMATION_MESSAGE);
    }
    else
      if (reg.getCampoOrden().compareTo("A")==0)
        JOptionPane.showMessageDialog(null,"No se puede borrar el Resultado PROPOSITO, es Obligatorio para esta Forma. \n", "Alerta",JOptionPane.INFORMATION_MESSAGE);
      else
        super.eliminar();

  }

  /**
   * True when a PRY_LINEA_BASE row references this result in the current project.
   */
  public boolean existeLineaBase(Integer resultadoId)
  {
    Object[] campos={"PROYECTOID","RESULTADO"};
    Object[] valores={Inicial.getProyectoId(),resultadoId};
    return(MetodosStaticos.existeRegistro("PRY_LINEA_BASE",valores,campos));
  }


  /**
   * Runs the same lookup against PRY_ACTIVIDADES_RESULTADO.
   */
  private boolean existeActividadesResultados(Integer resultadosintermediosId)
  {
    Object[] campos={"PROYECTOID","RESULTADO"};
    Object[] valores={Inicial.getProyectoId(),resultadosintermediosId};
    return(MetodosStaticos.existeRegistro("PRY_ACTIVIDADES_RESULTADO",valores,campos));
  }
}
