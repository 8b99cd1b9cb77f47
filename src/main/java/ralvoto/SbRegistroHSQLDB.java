/*
 * Abstract record base that holds a table name and a sequence name, while subclasses supply the
 * id, the description and the XML output.
 */
package ralvoto;

import java.io.BufferedWriter;

public abstract class SbRegistroHSQLDB 
{
    /**
     * These fields are public, so code can read or change them directly as well as through the
     * getters and setters.
     */
    public String $nombreTabla = null;
    public String $nombreSecuencia = null;
    
    public abstract String getId();
    public abstract void setId(String id);
    public abstract String getDescripcion();
    public abstract boolean getBloqueXML (BufferedWriter xmlWriter, int id, int espacios, boolean completo);

    /**
     * The default alternate XML writer writes nothing and returns completo unchanged; subclasses
     * can override it.
     */
    public boolean getBloqueXMLAlterno (BufferedWriter xmlWriter, int id, int espacios, boolean completo)
    {
        return completo;
    }

    
    public String getNombreTabla()
    {
        return $nombreTabla;
    }
    

    public void setNombreTabla(String nombreTabla)
    {
        $nombreTabla = nombreTabla;
    }
    

    public String getNombreSecuencia()
    {
        return $nombreSecuencia;
    }
    

    public void setNombreSecuencia(String nombreSecuencia)
    {
        $nombreSecuencia = nombreSecuencia;
    }
}
