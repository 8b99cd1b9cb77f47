/*
 * Plain record for one entity-role row, with roleEntidadId serving as its string id and project
 * and subproject ids taken from Inicial when the object is created. getDescripcion resolves the
 * entity name by scanning PRY_ENTIDADES, and nombreRegistroBD scans FD_VALORES by id; both return
 * an empty string when nothing matches.
 */
package renvovo.rolesentidades;

import db.ArchivoRegistros;
import db.RecordsFileException;
import db.RegistroBD;

import renvovo.Inicial;
import renvovo.entidades.RegistroEntidad;

import java.io.IOException;
import java.util.Iterator;

import ralvoto.SbRegistro;

public class RegistroRoleEntidad extends SbRegistro{
	public Integer entidad;
	public Integer role;
	/**
	 * These defaults are read at construction, so a record keeps the ids that were current when it
	 * was built.
	 */
	public Integer proyectoId = Inicial.getProyectoId();
	public Integer subProyectoId = new Integer (Inicial.subProyecto.getActualID());
	public Integer roleEntidadId;
	public String presupuesto;
	
	/**
	 * Requires roleEntidadId to be set; setId parses with Integer, so a non-numeric id throws
	 * NumberFormatException.
	 */
	public String getId(){
		return this.roleEntidadId.toString();
	}
	
	public void setId(String id) {
		this.roleEntidadId = new Integer(id);
	}
	
	public String getDescripcion() {
		return nombreEntidad(this.entidad);
	}
	
	public String getEntidad() {
		return this.entidad.toString();
	}
	
	public String nombreEntidad(Integer entidad) {
		ArchivoRegistros rf = null;
		try {
			rf = new ArchivoRegistros("PRY_ENTIDADES");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RecordsFileException e) {
			e.printStackTrace();
		}
		// Reads records one by one in key order and returns the first whose entidadId equals the
		// argument.
		Iterator e = rf.iteratorKeys();
		RegistroEntidad aux;
			while(e.hasNext()) {
				aux = ((RegistroEntidad)rf.leer(e.next().toString()));
				if (aux.entidadId.compareTo(entidad) == 0)
					return aux.nombre;
			}
		return new String();
	}
	
	public String nombreRegistroBD(String id) {
		ArchivoRegistros rf = null;
		try {
			rf = new ArchivoRegistros("FD_VALORES");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RecordsFileException e) {
			e.printStackTrace();
		}
		Iterator e = rf.iteratorKeys();
		RegistroBD aux;
			while(e.hasNext()) {
				aux = ((RegistroBD)rf.leer(e.next().toString()));
				if (aux.getId().compareTo(id) == 0)
					return aux.getDescripcion();
			}
		return new String();
	}
	
	

}
