/*
 * Maps one row of the PRY_GRUPOS table, numbered from sequence SEQ_PRY_GRUPOS, onto public fields
 * and writes it as an XML group element. Project and institution ids come from static getters when
 * the object is built. Entity, code, name and the final flag must be set before getBloqueXML runs.
 * That method is called with position inicio out of fin, so the call at 1 opens the wrapping
 * element and the call at fin closes it.
 */
package renvovo.grupopry;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

public class RegistroGrupoProyectoDB extends SbRegistroHSQLDB {

    public String codigo_grupo;
    public String nombre_grupo;
    public Integer entidadId;
    public Integer proyectoId = Inicial.getProyectoId();
    public Integer ID;
    public Integer institucionId = Formulario2004.getInstitucionId();
    public String finnal;

    public RegistroGrupoProyectoDB() {
        setNombreSecuencia("SEQ_PRY_GRUPOS");
        setNombreTabla("PRY_GRUPOS");
        
    }

    public String getId() {
        return ID.toString();
    }

    public void setId(String id) {
        // A non-numeric id makes Integer.valueOf throw NumberFormatException.
        ID = Integer.valueOf(id);
    }

    public String getDescripcion() {
        return codigo_grupo;
    }

    public String getEntidad() {
        return entidadId.toString();
    }
   

    public String nombreReconocido() {
        String reconocido = "";
        // "S" gives "Si", "N" gives "No", and any other value gives an empty string; a null finnal
        // throws NullPointerException.
        if (finnal.compareTo("S") == 0)reconocido = "Si";
        else if (finnal.compareTo("N") == 0)reconocido = "No";
        return reconocido;
    }

    /**
     * Returns the incoming error flag, set to true when a write fails or a field such as entidadId
     * or finnal is null; the element may then be left partly written.
     */
    public boolean getBloqueXML(BufferedWriter writer, int inicio, int fin, boolean error) {
        try {
            if (inicio == 1) writer.write ("             <PROYECTO_GRUPOS>\n");
            writer.write ("                 <GRUPO_PRY>\n");
            writer.write ("                     <ENTIDAD_ID>" +entidadId.toString() + "</ENTIDAD_ID>\n");
            writer.write ("                     <ENTIDAD_TEXTO>" +MetodosStaticos.codificar(MetodosStaticos.nombreEntidad(entidadId,"DESCRIPCION") ) + "</ENTIDAD_TEXTO>\n");
            writer.write ("                     <CODIGO_GRUPO>" + codigo_grupo + "</CODIGO_GRUPO>\n");            
            writer.write ("                     <NOMBRE_G><![CDATA[" + MetodosStaticos.codificarDescripcion(nombre_grupo) + "]]></NOMBRE_G>\n");
            writer.write ("                  <RECONOCIDO>" +nombreReconocido() +"</RECONOCIDO>\n");            
            writer.write ("                 </GRUPO_PRY>\n");
            // With one row, inicio and fin are both 1, so the same call opens and closes the
            // wrapper.
            if (inicio == fin) writer.write ("             </PROYECTO_GRUPOS>\n");
        } catch (IOException e1) {
            e1.printStackTrace();
            error = true;
        } catch (NullPointerException e) {
            error=true;
            e.printStackTrace();            
        }
        return error;
    }
}
