package renvovo.cobertura;

import renvovo.Inicial;

import ralvoto.SbRegistro;

public class RegistroCobertura extends SbRegistro {

	public Integer ciudadRegion = null;
	public String porcentaje = null;
    public Integer proyectoId = null;
    public Integer coberturaId = null;
    public Integer subProyectoId = null;
    
	/**
	 * Constructor de la clase.
	 */    
	public RegistroCobertura() {
		proyectoId = Inicial.getProyectoId();
		subProyectoId = Integer.valueOf(Inicial.subProyecto.getActualID());
    }

	/**
	 * @return el id.
	 * @see ralvoto.SbRegistro#getId()
	 */
	public String getId() {
		return coberturaId.toString();
	}

	/**
	 * @param id.
	 * @see ralvoto.SbRegistro#setId(java.lang.String)
	 */
	public void setId(String id) {
		this.coberturaId = Integer.valueOf(id);
	}
	
    /**
     * Función para obtener la Descripción de la forma <code>String</code>.
     * @return <code>String</code> descripcion
	 * @see ralvoto.SbRegistro#getDescripcion()
     */
	public String getDescripcion() {
		return porcentaje;
	}
}
