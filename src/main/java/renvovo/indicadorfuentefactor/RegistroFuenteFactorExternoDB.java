/*
 * Database-side counterpart of RegistroFuenteFactorExterno, stamped with the current project id
 * and identified by the integer ID. The constructor sets its sequence and table names to empty
 * strings, and its XML export writes nothing.
 */
package renvovo.indicadorfuentefactor;

import renvovo.Inicial;

import java.io.BufferedWriter;

import ralvoto.SbRegistroHSQLDB;

public class RegistroFuenteFactorExternoDB extends SbRegistroHSQLDB
{

    public Integer proyectoId=null;
    /**Campo identificador del registro de base de datos.**/
    public Integer ID=null;
    public Integer resultadoactivdad=null;
    public String descripcion=null;
    public String indicador=null;
    public String fuente=null;
    public String factorext=null;

    public RegistroFuenteFactorExternoDB() 
    {
        super();
        // The project is fixed at construction, like in RegistroFuenteFactorExterno.
        this.proyectoId=Inicial.getProyectoId();
        this.setNombreSecuencia("");
        this.setNombreTabla("");
    }

    public String getId()
    {
        // ID must be set before this is called, because toString on a null ID fails.
        return ID.toString();
    }

    public void setId(String id) 
    {
        this.ID=Integer.valueOf(id);    
    }

    @Override
    public String getDescripcion() 
    {
        return descripcion;
    }

    /**
     * Writes nothing to aux and always reports false, whatever range or error flag it is given.
     */
    public boolean getBloqueXML(BufferedWriter aux, int ini, int fin, boolean error) 
    {
        return false;
    }
    
}
