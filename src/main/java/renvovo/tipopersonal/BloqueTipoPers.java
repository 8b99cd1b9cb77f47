/*
 * Validates and guards deletion for a tabular block of project personnel-type rows. validar first
 * resolves every record key to a database record and rejects two rows with the same tipoPersonal.
 * It then refuses a type change on the current visual row while the previously loaded type is
 * still referenced in PRY_PERSONAL, and only then defers to the inherited validation. eliminar
 * runs the same reference check before deleting. Both checks go through existeenProyecto, which is
 * scoped to the project and subproject currently held by Inicial.
 */
package renvovo.tipopersonal;

import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;

public class BloqueTipoPers extends SbBloqueTabular {

    public BloqueTipoPers(String name, SbRegistroHSQLDB reg)
    {
        super(name,reg);
    }

    public BloqueTipoPers(String name, SbRegistroHSQLDB reg,JPanel titulos)
    {
        super(name,reg,titulos);
    }
    
    public boolean validar()
    {
        RegistroTipoPersonalDB aux = null;
        String key = null;
        // Collects the tipoPersonal values already seen in this pass; later rows are compared
        // against it by their string form.
        ArrayList entidades = new ArrayList();
        Iterator i = recordsKeys.iterator();
        Iterator j = null;

        String com = null;

        // Un mismo tipo de personal no puede aparecer en dos registros.
        while(i.hasNext())
        {
            key = i.next().toString();
            // Keys must parse as integers, or this throws NumberFormatException. Negative keys and
            // keys present in registrosModificados are read from the pending modified records
            // instead of the database.
            if ((Integer.valueOf(key).intValue() < 0) || isRegistroModificado(key))
                aux = (RegistroTipoPersonalDB)registrosModificados.get(key);
            else
            {
                // A positive, unmodified key is loaded from the block's table by ID; key 0 leaves
                // aux null, so that row takes no part in the duplicate check.
                if (Integer.valueOf(key)>0) {
                    Object[] valores = {key};
                    Object[] campos = {"ID"};
                    aux = (RegistroTipoPersonalDB) ConexionHsqldbFD.conexion_2.getRegistroHSQLDB(getName(),valores,campos,new RegistroTipoPersonalDB());
                } else
                    aux = null;
            }

            // Each row is compared with every earlier one. Example: key -1 with type 5 and key 3
            // with type 5 gives "5" in entidades when key 3 is reached, so validation fails.
            j = entidades.iterator();
            while(j.hasNext())
            {
                com = j.next().toString();

                if ((aux!=null)&&(com.compareTo(aux.tipoPersonal.toString())==0))
                {
                    // The message wording depends only on whether the institution id is 20; the
                    // result is false either way.
                    if (Formulario2004.getInstitucionId().intValue()!=20) {
                       JOptionPane.showMessageDialog(null,"Un tipo de personal no puede estar asociado dos veces a un mismo Proyecto.\n","Alerta",javax.swing.JOptionPane.ERROR_MESSAGE);
                    } else {
                       JOptionPane.showMessageDialog(null,"Un recurso humano no puede estar asociado dos veces a un mismo Proyecto.\n","Alerta",javax.swing.JOptionPane.ERROR_MESSAGE);
                    }

                    return false;
                }
            }

            if (aux!=null)
                entidades.add(aux.tipoPersonal);
        }
      
	// getTemporal holds the type as loaded into the current row, and getActualID holds the current
	// selection. They differ only when the user changed the type of a loaded row.
	RegistroVisualTipoPersonal tip = (RegistroVisualTipoPersonal) getRegistroVisualActual();
        if ((tip.getTemporal()!=null)&&(tip.getTemporal().compareTo(tip.getTipoPersonal().getActualID())!=0)) {
           // The old type is checked because PRY_PERSONAL rows still point at it through
           // vinculoProyecto.
           if (existeenProyecto(tip.getTemporal().toString())) {
                  if (Formulario2004.getInstitucionId().intValue()!=20) {
                     JOptionPane.showMessageDialog(null,
                     "No se puede cambiar el Tipo de persona. Existen detalles en personal,\n Primero debe cambiar el Vinculo Proyecto en personal,\n "+
                     " y luego cambiar el Tipo de persona.  ","Alerta",javax.swing.JOptionPane.INFORMATION_MESSAGE);
                     } else {
                     JOptionPane.showMessageDialog(null,
                    "No se puede cambiar el Recurso Humano. Existen detalles en personal,\n Primero debe cambiar el Vinculo Proyecto en personal,\n "+
                     " y luego cambiar el Tipo de persona.  ","Alerta",javax.swing.JOptionPane.INFORMATION_MESSAGE);
                     }  
               return false;
           }
	}


		// The inherited validation runs only after both checks above pass.
		return super.validar();
    }
    
    
   /**
    * Linear scan of the modified-record keys, using string equality against com.
    */
   private boolean isRegistroModificado(String com)
   {
       Enumeration e = registrosModificados.keys();
       String key = null;

       while(e.hasMoreElements())
       {
           key = (String) e.nextElement();
           if (key.compareTo(com)==0)
               return true;
       }

       return false;
   }

   /**
    * Unlike validar, deletion checks the combo's current id, not the type originally loaded. Any
    * reference in PRY_PERSONAL for this project and subproject blocks the delete and shows a
    * message instead.
    */
   public void eliminar()
   {
       RegistroVisualTipoPersonal tip = (RegistroVisualTipoPersonal) getRegistroVisualActual();
     
       if (!existeenProyecto(tip.getTipoPersonal().getActualID())) {
        super.eliminar();
       } else {
           if (Formulario2004.getInstitucionId().intValue()!=20) {
              JOptionPane.showMessageDialog(null,
              "No se puede borrar el Tipo de persona. Existen detalles en generalidades de personal,\n Primero debe cambiar el Vinculo Proyecto en personal,\n "+
              " y luego borrar el Tipo de persona.  ","Alerta",javax.swing.JOptionPane.INFORMATION_MESSAGE);
              } else {
              JOptionPane.showMessageDialog(null,
              "No se puede borrar el Recurso Humano. Existen detalles en generalidades de personal,\n Primero debe cambiar el Vinculo Proyecto en personal,\n "+
              " y luego borrar el Tipo de persona.  ","Alerta",javax.swing.JOptionPane.INFORMATION_MESSAGE);
            }    
        }
    }
   
  /**
   * True when PRY_PERSONAL has a row whose vinculoProyecto equals tippersonal under the current
   * proyectoId and subProyectoId; the result is whatever existeEnTabla returns.
   */
  public boolean existeenProyecto(String tippersonal)
  {
   Object[] valores = {tippersonal,Inicial.getProyectoId(),Inicial.subProyecto.getActualID()};
   Object[] campos = {"vinculoProyecto","proyectoId","subProyectoId"};
   return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_PERSONAL",valores,campos);
  }
   
}
