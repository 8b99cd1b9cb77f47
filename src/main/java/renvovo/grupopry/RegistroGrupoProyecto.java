/*
 * Holds one project-group row: group code and name, entity, project, product and institution ids,
 * and the finnal flag. The project and institution ids are read from the current session values
 * when the object is created. The row's id is productoId, and its description is the group code.
 */
package renvovo.grupopry;

import db.ArchivoRegistros;
import db.RecordsFileException;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.entidades.RegistroEntidad;

import java.io.IOException;
import java.util.Iterator;

import ralvoto.SbRegistro;

public class RegistroGrupoProyecto extends SbRegistro {

    public String codigo_grupo;
    public String nombre_grupo;
    public Integer entidadId;
    /**
     * Read once at construction, so a later change of the current project does not update it.
     */
    public Integer proyectoId = Inicial.getProyectoId();
    public Integer productoId;
    public Integer institucionId = Formulario2004.getInstitucionId();
    public String finnal;

    public String getId() {
        return productoId.toString();
    }

    public void setId(String id) {
        productoId = Integer.valueOf(id);
    }

    public String getDescripcion() {
        return codigo_grupo;
    }

    public String getEntidad() {
        return entidadId.toString();
    }

    public String nombreEntidad(Integer entidadId) {
        ArchivoRegistros archivo = null;
        try {
            archivo = new ArchivoRegistros("PRY_ENTIDADES");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RecordsFileException e) {
            e.printStackTrace();
        }
        RegistroEntidad aux;
        String entidad = new String();
        // Reads each PRY_ENTIDADES record in key order and stops at the first matching entidadId.
        // Returns an empty string when no record matches.
        Iterator e = archivo.iteratorKeys();
        while (e.hasNext()) {
            aux = (RegistroEntidad) archivo.leer(e.next().toString());
            if (aux.entidadId.compareTo(entidadId) == 0) {
                entidad = aux.nombre;
                break;
            }
        }
       return entidad;
    }

}
