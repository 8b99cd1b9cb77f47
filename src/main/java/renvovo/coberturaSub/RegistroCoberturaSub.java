/*
 * Holds one coverage row in memory: city or region id, percentage, project id, subproject id and
 * its own coverage id. The constructor fills project and subproject from Inicial. The getId and
 * setId methods map the key to coberturaId, and the row's description is its percentage text.
 */
package renvovo.coberturaSub;

import renvovo.Inicial;

import ralvoto.SbRegistro;

public class RegistroCoberturaSub extends SbRegistro {
	public Integer ciudadRegion=null;
	public String porcentaje=null;
	public Integer proyectoId=null;
	public Integer coberturaId=null;
	public Integer subProyectoId=null;

    public RegistroCoberturaSub() {
        super();
        this.proyectoId=Inicial.getProyectoId();
        this.subProyectoId=Integer.valueOf(Inicial.subProyecto.getActualID());
    }

    /* (non-Javadoc)
     * @see ralvoto.SbRegistro#getId()
     */
    public String getId() {
       // Throws NullPointerException if coberturaId has not been set, since the field starts null.
       return this.coberturaId.toString();
    }

    /* (non-Javadoc)
     * @see ralvoto.SbRegistro#setId(java.lang.String)
     */
    public void setId(String id) {
       // Integer.valueOf throws NumberFormatException when id is not a decimal integer.
       this.coberturaId=Integer.valueOf(id);
    }

    /* (non-Javadoc)
     * @see ralvoto.SbRegistro#getDescripcion()
     */
    public String getDescripcion() {
       return this.porcentaje;
    }

}
