/*
 * Checks a tabular block of centre rows before saving and refuses to save when two rows name the
 * same centre. Each key in recordsKeys is resolved to a RegistroCentrosDB. Negative keys are taken
 * from the in-memory registrosModificados map, positive keys are read by ID from the table through
 * ConexionHsqldbFD.conexion_2, and zero gives no record. Centres seen so far are collected in a
 * list, and only when no repeat is found does control pass to the inherited validar.
 */
package renvovo.detalletransferencia.centros;

import conexion.ConexionHsqldbFD;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;

public class BloqueCentrosTransf extends SbBloqueTabular 
{
    public BloqueCentrosTransf(String name, SbRegistroHSQLDB reg)
    {
        super( name, reg);
    }
    public BloqueCentrosTransf(String name, SbRegistroHSQLDB reg, JPanel titulos)
    {
        super( name, reg, titulos);
    }
    
    /**
     * Returns false after an error dialog at the first repeated centre; otherwise returns the
     * parent block's own validation result.
     */
    public boolean validar()
    {
        
        RegistroCentrosDB aux = null;
        String key = null;
        ArrayList nvo = new ArrayList();
        Object[] campos = null;
        Object[] valores = null;
        Iterator j = null;
        Iterator i = this.recordsKeys.iterator();
        String com = null;
        
        while ( i.hasNext() )
        {
            key = i.next().toString();
            
            // The key's sign decides where the record lives: key -3 is looked up in
            // registrosModificados, while key 7 is read from the table named by getName() with ID
            // = 7; a non-numeric key makes Integer.valueOf throw NumberFormatException.
            if ( Integer.valueOf( key ).intValue() < 0 )             
            // El registro aun no esta en la base de datos
            
                aux = ( RegistroCentrosDB ) this.registrosModificados.get( key );
            
            
            else if ( Integer.valueOf( key ).intValue() > 0 )                
            //El registro se lee de la tabla
            {
                valores = new Object[] { key };
                campos = new Object[] { "ID" };
                aux = ( RegistroCentrosDB ) ConexionHsqldbFD.conexion_2.getRegistroHSQLDB( getName(), valores, campos, new RegistroCentrosDB() );
            }
            else
                aux = null;
            
            // Linear scan of the centres already collected, compared by their toString text, so
            // the check grows quadratically with the number of rows.
            j = nvo.iterator();
            while ( j.hasNext() )
            {
                com = j.next().toString();
                
                if ( aux != null && com.compareTo( aux.centro.toString() ) == 0 )                
                // El centro ya fue asociado
                {
                    JOptionPane.showMessageDialog( null, "Un Centro no puede estar asociado dos veces a una misma Transferencia.\n", "Alerta", JOptionPane.ERROR_MESSAGE );
                    
                    return false;                    
                    // No se puede guardar
                }
            }
            
            // A null record, such as the one for key 0, is not added and so never counts as a
            // duplicate.
            if ( aux != null )                  
            //registro no es nulo
                nvo.add( aux.centro );     
        }
        return super.validar();
    }
}
