/*
 * Tabular block for the indicator form whose insert action writes back only the rows the user
 * changed, then reloads. The three constructors just pass their arguments on to SbBloqueTabular,
 * with optional title and totals panels.
 */
package renvovo.indicadorfuentefactor;

import conexion.ConexionHsqldbFD;

import java.util.Enumeration;

import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;

public class SbBloqueTabularIndicadorFuente extends SbBloqueTabular
{

    public SbBloqueTabularIndicadorFuente(String name, SbRegistroHSQLDB reg)
    {
        super(name,reg);
    }
    
    public SbBloqueTabularIndicadorFuente(String name, SbRegistroHSQLDB reg, JPanel titulos)
    {
        super(name,reg,titulos);
    }
    
    public SbBloqueTabularIndicadorFuente(String name, SbRegistroHSQLDB reg, JPanel titulos, JPanel totales)
    {
        super(name,reg,titulos,totales);
    }

    /**
     * Every modified row is sent to actualizar, not inserted as new, because the rows already
     * exist in the line base. The pending map is then emptied and the block reloads, so the screen
     * shows what the database now holds.
     */
    @Override
    public void insertar()
    {
        Enumeration e=null;
        SbRegistroHSQLDB tmp=null;
        e=registrosModificados.keys();
        String key=null;
        while(e.hasMoreElements())
        {
            key=(String)e.nextElement();
            tmp=null;
            tmp=(SbRegistroHSQLDB)registrosModificados.get(key);
            ConexionHsqldbFD.conexion_2.actualizar(tmp);
        }
        // Clearing the map before cargar stops the same rows from being written again on the next
        // save.
        registrosModificados.clear();
        cargar();
    }
}
