package db;

import java.util.ArrayList;

import ralvoto.SbRegistro;

public class RegistroBD extends SbRegistro{
	
	public ArrayList campos=new ArrayList();
	public RegistroBD() {
	}
	public void addCampo(Object campo){
		campos.add(campo);
	}
	/**
	 * @return Returns the descripcion.
	 */
	public String getDescripcion() {
		return (String)campos.get(2);
	}
	
	/**
	 * @return Returns the id.
	 */
	public String getId() {
		return campos.get(1).toString();
	}
	/**
	 * No hace nada; el id se toma de campos.
	 */
	public void setId(String id) {
	}
	/**
	 * @return Returns the institucion.
	 */
	public Integer getInstitucion() {
		return (Integer)campos.get(0);
	}
	
}
