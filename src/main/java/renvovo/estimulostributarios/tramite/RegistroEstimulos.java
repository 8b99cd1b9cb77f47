/*
 * Holds an entity's data as public fields grouped into entity, company, contact and project
 * sections, which other code fills and reads directly. The constructor sets the institution id
 * from Formulario2004. entidadId is the record key: getId and setId convert it to and from text,
 * and getDescripcion reports the name.
 */
package renvovo.estimulostributarios.tramite;

import renvovo.Formulario2004;

import ralvoto.SbRegistro;

public class RegistroEstimulos extends SbRegistro{
	//entidad
	public String nombre;
	public Integer pais;
	public Integer ciudad;
	public String direccion;
	public String telefono;
	public String telefono_fax;
	public String nit;
	public String digito;
	public String email;
	public String website;
	
	//empresa
	public String nombreRepresentante;
	public Integer tipoIdRepresentante;
	public String numeroIdRepresentante;
	
	//responsables
	public String nombreContacto1;
	public String nombreContacto2;
	public String cargoContacto1;
	public String cargoContacto2;
	public String telefonoContacto1;
	public String telefonoContacto2;
	public String emailContacto1;
	public String emailContacto2;
	
	//Proyecto
	public String codigoCiiu;
	public Integer sector;
	public Integer tipoEntidad;
	public Integer tamano;
	public Integer tipoContribuyente;
	public String numeroMatricula;
	public String numeroEmpleados;
	public Integer tipoEmpresa;
	public String fechaConstitucion;
	public String exporta;
	public String ventas;
	public String capitalNalPublico;
	public String capitalNalPrivado;
	public String capitalExtPublico;
	public String capitalExtPrivado;
	public String annoVigenciaAporte;
	public String montoAporte;
	public String cadenaProdutiva;
	public String cluster;
	
	/**
	 * Starts as null, so getId throws a NullPointerException until setId or a direct assignment
	 * gives it a value.
	 */
	public Integer entidadId=null;
	public Integer institucionId=null;
	
	public RegistroEstimulos(){
		institucionId=Formulario2004.getInstitucionId();
	}
	
	public String getDescripcion(){
		return nombre;
	}
	
	public String getId(){
		return entidadId.toString();
	}
	
	/**
	 * Integer.valueOf throws NumberFormatException on a non-numeric id such as "abc".
	 */
	public void setId(String id){
		this.entidadId=Integer.valueOf(id);
	}
	
}
