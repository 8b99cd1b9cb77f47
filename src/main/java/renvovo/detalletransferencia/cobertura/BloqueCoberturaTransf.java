/*
 * Checks a tabular block of coverage rows linked to a transfer and refuses to save when two rows
 * name the same cobertura. Each key in recordsKeys becomes a RegistroTransfCoberturaDB. Negative
 * keys come from the unsaved records in registrosModificados, positive keys are fetched by ID from
 * the table named by getName() through ConexionHsqldbFD.conexion_2, and key 0 yields no record.
 * Coberturas already met are kept in a list and compared as strings; with no repeat, the inherited
 * validar decides the result.
 */
package renvovo.detalletransferencia.cobertura;

import conexion.ConexionHsqldbFD;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;

public class BloqueCoberturaTransf extends SbBloqueTabular 
{
    public BloqueCoberturaTransf(String name, SbRegistroHSQLDB reg)
    {
        super( name, reg);
    }
    public BloqueCoberturaTransf(String name, SbRegistroHSQLDB reg, JPanel titulos)
    {
        super( name, reg, titulos);
    }
    
    /**
     * Returns false with an error dialog at the first repeated cobertura, before the parent
     * validation runs at all.
     */
    public boolean validar()
    {
        
        RegistroTransfCoberturaDB aux = null;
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
            
            // For example, key -2 is a row not yet stored and is taken from registrosModificados,
            // while key 15 is queried with ID = 15; non-numeric keys throw NumberFormatException.
            if ( Integer.valueOf( key ).intValue() < 0 )             
            // El registroCobertura aun no esta en la base de datos
            
                aux = ( RegistroTransfCoberturaDB ) this.registrosModificados.get( key );
            
            else if ( Integer.valueOf( key ).intValue() > 0 )                
            //El registroCobertura se lee de la tabla
            {
                valores = new Object[] { key };
                campos = new Object[] { "ID" };
                aux = ( RegistroTransfCoberturaDB ) ConexionHsqldbFD.conexion_2.getRegistroHSQLDB( getName(), valores, campos, new RegistroTransfCoberturaDB() );
            }
            else
                aux = null;
            
            // Each new record is compared by text against every earlier cobertura, so two rows
            // both holding 4 trigger the alert.
            j = nvo.iterator();
            while ( j.hasNext() )
            {
                com = j.next().toString();
                
                if ( aux != null && com.compareTo( aux.cobertura.toString() ) == 0 )                
                // La cobertura ya fue asociada
                {
                    JOptionPane.showMessageDialog( null, "Un registro de Cobertura no puede estar asociado dos veces a una misma Transferencia.\n", "Alerta", JOptionPane.ERROR_MESSAGE );
                    
                    return false;                    
                    // No se puede guardar
                }
            }
            
            // Null records are skipped, so they never take part in the duplicate check.
            if ( aux != null )                  
            //registro no es nulo
                nvo.add( aux.cobertura );     
        }
        return super.validar();
    }
}
