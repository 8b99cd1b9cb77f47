package renvovo.recursosrecibidos;

import renvovo.Formulario2004;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

/**
 * <h1>Registro Recursos Recibidos.</h1> Define una fila y columna de lo
 * seleccionado en la tabla.
 *
 */
public class RegistroRecursosRecibidosDB extends SbRegistroHSQLDB {

    /**
     * Entidad asociada.
     */
    public Integer entidadId = null;
    /**
     * clave primaria.
     */
    public Integer ID = null;
    /**
     * campo.
     */
    public String entidad = null;
    /**
     * campo.
     */
    public String fechaconstitucion = null;
    /**
     * campo.
     */
    public String nombreproyecto = null;
    /**
     * campo.
     */
    public String valor = null;
    /**
     * campo.
     */
    public String codproyecto = null;
    /**
     * Campo institucion Id
     */
    public Integer institucionId = null;

    /**
     * Constructor.
     */
    public RegistroRecursosRecibidosDB() {
        institucionId = Formulario2004.getInstitucionId();
        setNombreSecuencia("SEQ_PRY_RECURSOS_RECIBIDOS");
        setNombreTabla("PRY_RECURSOS_RECIBIDOS");
    }

    /**
     * Obtiene la clave primaria.
     *
     * @return la clave primaria.
     */
    @Override
    public String getId() {
        return ID.toString();
    }

    /**
     * Establece la clave primaria.
     *
     * @param id Cadena que representa la clave primaria de la fila.
     */
    @Override
    public void setId(String id) {
        ID = Integer.valueOf(id);
    }

    /**
     * Obtiene un identificador en campo descripcion.
     *
     * @return identificador.
     */
    @Override
    public String getDescripcion() {
        return nombreproyecto;
    }

    /**
     * Obtiene el bloque xml.
     *
     * @param salida the salida
     * @param indiceRegistro the indice registro
     * @param cantidadRegistros the cantidad registros
     * @param error the error
     * @return the bloque xml
     */
    @Override
    public boolean getBloqueXML(BufferedWriter salida, int indiceRegistro, int cantidadRegistros, boolean error) {
        try {
            if (indiceRegistro == 1) {
                salida.write(MetodosStaticos.printElementoPadreOpen(5, "RECURSOS_RECIBIDOS"));
            }
            salida.write(MetodosStaticos.printElementoPadreOpen(6, "RECURSO"));
            salida.write(MetodosStaticos.printElementoSencillo(7, "ENTIDAD_PADRE_ID", entidadId, false));
            salida.write(MetodosStaticos.printElementoSencillo(7, "ENTIDAD_TEXTO", entidad, false));
            salida.write(MetodosStaticos.printElementoSencillo(7, "NOMBRE_PROYECTO", nombreproyecto, false));
            salida.write(MetodosStaticos.printElementoSencillo(7, "COD_PROYECTO", codproyecto, false));
            salida.write(MetodosStaticos.printElementoSencillo(7, "FECHA_CONTRATO", fechaconstitucion, false));
            salida.write(MetodosStaticos.printElementoSencillo(7, "VALOR", valor, false));
            salida.write(MetodosStaticos.printElementoPadreClose(6, "RECURSO"));
            if (indiceRegistro == cantidadRegistros) {
                salida.write(MetodosStaticos.printElementoPadreClose(5, "RECURSOS_RECIBIDOS"));
            }

        } catch (IOException ex) {
            ex.printStackTrace();
            error = true;
        } catch (java.lang.NullPointerException npe) {
            error = true;
            npe.printStackTrace();
        }
        return error;
    }
}
