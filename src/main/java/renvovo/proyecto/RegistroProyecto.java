/*
 * Holds one project's fields as public values, and the project id doubles as the record's string
 * identifier through getId and setId. Both constructors stamp the institution id from
 * Formulario2004, and the three-argument form adds a description, an id and a convocatoria on top.
 */
package renvovo.proyecto;

import renvovo.Formulario2004;

import ralvoto.SbRegistro;

public class RegistroProyecto extends SbRegistro {

	public Integer institucionId;
	public String descripcion;
	public Integer estadoEmpresa;
	public Integer lugarEjecucion;
	public Integer entidad;
	public Integer convocatoria;
	public Integer programa;
	public String financiacion;
	public String duracion;
	public String duracionhoras;
	public String semanaMeses;
	public String cadenaProdutiva;
	public String cluster;
	public String codigoCiiu;

	/**
	 * Starts at zero, so a record built with the no-argument constructor yields "0" from getId.
	 */
	public Integer proyectoId = new Integer(0);

	public RegistroProyecto() {
		super();
		this.institucionId = Formulario2004.getInstitucionId();
	}

	public RegistroProyecto(String descripcion, Integer proyectoId,
			Integer convocatoria) {
		this();
		this.descripcion = descripcion;
		this.proyectoId = proyectoId;
		this.convocatoria = convocatoria;
	}

	public String getDescripcion() {
		return this.descripcion;
	}

	public String getSemanaMeses() {
		return this.semanaMeses;
	}

	public void setSemanaMeses(String semanaMeses) {
		this.semanaMeses = semanaMeses;
	};

	public java.lang.Integer getProyectoId() {
		return this.proyectoId;
	}

	public java.lang.Integer getInstitucionId() {
		return this.institucionId;
	}

	public void setInstitucionId(Integer institucionId) {
		this.institucionId = institucionId;
	}
    public String getId() {
        return proyectoId.toString();
    }
    public void setId(String id){
        // Integer.valueOf throws NumberFormatException for text that is not a decimal integer:
        // "12" gives 12, but "12a" fails.
        this.proyectoId=Integer.valueOf(id);
    }
}
