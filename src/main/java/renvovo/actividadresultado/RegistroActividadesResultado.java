/*
 * Holds one activity-per-result row for the current project as public fields. The activresult
 * number serves as the record id, and a name-code string serves as its description.
 */
package renvovo.actividadresultado;

import renvovo.Inicial;

import ralvoto.SbRegistro;

public class RegistroActividadesResultado extends SbRegistro{
    public Integer proyectoId=null;
    public Integer activresult=null;
    public Integer resultado=null;
    public String nomResultado=null;
    public String descresultado=null;
    public String codactividad=null;
    public String descripcion=null;
    public String meta=null;
    public String campoOrden=null;

	public RegistroActividadesResultado() {
      proyectoId=Inicial.getProyectoId();
    }

	public String getId() {
		return activresult.toString();
	}

	public void setId(String id) {
    this.activresult=Integer.valueOf(id);
    }

	/**
	 * Joins the result name and activity code with a hyphen, e.g. R2 and A1 give R2-A1; a null
	 * name prints as null.
	 */
	public String getDescripcion() {
       return new StringBuffer(String.valueOf(nomResultado)).append("-").append(codactividad).toString();
    }

}
