/*
 * Wraps a tabular block of environmental-effect rows so that each insert, clear, query and delete
 * ends by clearing the required-field marks, and adds a check before saving. validar walks every
 * record key, finds the current record for each one in pending edits or in the database, and stops
 * unless at least one record has a result-application justification. Only after that does the
 * parent's validation run.
 */
package renvovo.efectosambientales;

import conexion.ConexionHsqldbFD;

import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;

public class BloqueEfectosAmbientales  extends SbBloqueTabular
{
    public BloqueEfectosAmbientales (String name, SbRegistroHSQLDB reg)
    {
        super (name, reg);
    }

    public BloqueEfectosAmbientales (String name, SbRegistroHSQLDB reg, JPanel titulos)
    {
        super (name, reg, titulos);
    }

    /**
     * Marks are cleared between the parent delete and the clear, so the emptied rows come back
     * with no field flagged as required.
     */
    public void eliminar()
    {
        super.eliminar();
        setearEjecucion();
        super.limpiar();
    }

    private void setearEjecucion ()
    {
      super.desmarcarRequeridos();
    }

    /**
     * At least one aspect must carry a non-empty justificacionResultado; otherwise an alert is
     * shown and false is returned without reaching super.validar.
     */
    public boolean validar ()
    {
        RegistroEfectosAmbienteDB aux = null;
        String key = null;
        Iterator i = recordsKeys.iterator();
        boolean efectoAmbiental = false;

        while ( i.hasNext() )
        {
            key = i.next ().toString();
            // Negative keys, such as -2, are rows not yet stored, and edited rows of either sign
            // are read from registrosModificados; unedited positive keys are fetched by ID, and
            // key 0 yields no record. A non-numeric key makes Integer.valueOf throw.
            if ( Integer.valueOf (key).intValue() < 0 || this.isRegistroModificado(key) )
                aux = (RegistroEfectosAmbienteDB) (SbRegistroHSQLDB) registrosModificados.get(key);
            else if ( Integer.valueOf (key).intValue() > 0 )
            {
                Object [] valores = {key};
                Object [] campos  = {"ID"};
                aux = (RegistroEfectosAmbienteDB) ConexionHsqldbFD.conexion_2.getRegistroHSQLDB (getName(), valores, campos, new RegistroEfectosAmbienteDB () );
            }
            else
                aux = null;

            // One match is enough; the loop keeps going, but the flag never turns back off.
            if ( aux != null && aux.justificacionResultado != null && aux.justificacionResultado.compareTo("") != 0 )
               efectoAmbiental = true;
        }

        if ( !efectoAmbiental )
        {
            javax.swing.JOptionPane.showMessageDialog(null,
                                                      "Por favor recuerde digitar la información correspondiente a:\n "+
                                                       "\"Aplicacion de los resultados del proyecto\" "+
                                                      "en por lo menos uno de los aspectos Ambientales",
                                                      "Alerta",
                                                      javax.swing.JOptionPane.ERROR_MESSAGE);
          return false;
        }

        return super.validar ();
    }

    /**
     * Scans the pending-edit keys one by one, comparing text, and returns true on the first equal
     * key.
     */
    private boolean isRegistroModificado (String com)
    {
        Enumeration e = registrosModificados.keys();
        String key = null;

        while ( e.hasMoreElements() )
        {
            key = (String) e.nextElement();
            if ( key.compareTo(com) == 0 )
                return true;
        }
        return false;
    }

    public void insertar ()
    {
        super.insertar();
        setearEjecucion();
    }

    public void limpiar ()
    {
        super.limpiar();
        setearEjecucion();
    }

    public void consultar (Object [] noms, Object [] objs, String nom)
    {
        super.consultar (noms, objs, nom);
        setearEjecucion();
    }

}
