package renvovo.recursosrecibidos;

import ralvoto.SbRegistro;

/**
 * <h1>Registro Recursos Recibidos.</h1> Representa una fila y columna de lo
 * seleccionado en la tabla.
 *
 */
public class RegistroRecursosRecibidos extends SbRegistro {

    /**
     * Entidad asociada.
     */
    public Integer entidadId = null;
    /**
     * clave primaria.
     */
    public Integer recursosrecibidos = null;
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
     * Obtiene la clave primaria.
     *
     * @return la clave primaria.
     */
    @Override
    public String getId() {
        return recursosrecibidos.toString();
    }

    /**
     * Establece la clave primaria.
     *
     * @param id Cadena que representa la clave primaria de la fila.
     */
    @Override
    public void setId(String id) {
        recursosrecibidos = Integer.valueOf(id);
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

}
