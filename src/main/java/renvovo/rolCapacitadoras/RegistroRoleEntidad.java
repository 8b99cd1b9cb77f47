/*
 * Holds one entity's role within a project and subproject. Both IDs are stamped at construction
 * from the application's current selection. The description is the entity name, found by scanning
 * the PRY_ENTIDADES records file, and a second helper finds a description in FD_VALORES the same
 * way.
 */
package renvovo.rolCapacitadoras;

import db.ArchivoRegistros;
import db.RecordsFileException;
import db.RegistroBD;

import renvovo.Inicial;
import renvovo.entidades.RegistroEntidad;

import java.io.IOException;
import java.util.Iterator;

import ralvoto.SbRegistro;

public class RegistroRoleEntidad extends SbRegistro {

	public  Integer  entidad ;

	public  Integer  role ; 

	public  Integer proyectoId;

	public Integer subProyectoId;

	public  Integer  roleEntidadId ;
	
	public String presupuesto;	
	
	/**
	 * A record built under another project or subproject selection carries that selection's IDs
	 * instead.
	 */
	public RegistroRoleEntidad(){
		proyectoId = Inicial.getProyectoId();
		subProyectoId = Integer.valueOf(Inicial.subProyecto.getActualID());	
	}

	/**
	 * roleEntidadId must be set first, via setId or directly, because toString on a null Integer
	 * throws.
	 */
	public String getId(){
		return roleEntidadId.toString();
	}

	public void setId(String id ){
		roleEntidadId = Integer.valueOf(id);
	}

	public  String getDescripcion(){
		return  nombreEntidad(entidad);
	}

	public String getEntidad(){
		return entidad.toString();
	}
	
	/**
	 * Walks every key of the file in turn and returns the name of the first record whose entidadId
	 * equals the argument. It returns an empty string when none matches.
	 */
	public String nombreEntidad(Integer entidad){
		RegistroEntidad aux;
		Iterator e;
		ArchivoRegistros rf = null;

		try {
			rf = new ArchivoRegistros("PRY_ENTIDADES");
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (RecordsFileException e1) {
			e1.printStackTrace();
		}
		
		e = rf.iteratorKeys();

		while(e.hasNext()){
			aux = (RegistroEntidad)rf.leer(e.next().toString());

			if(aux.entidadId.compareTo(entidad) == 0){
				return aux.nombre;
			}
		}
		return new String();

	}
	
	/**
	 * Does the same scan as nombreEntidad, but over FD_VALORES, matching on the string ID and
	 * returning that record's description.
	 */
	public String nombreRegistroBD(String id){
		RegistroBD aux;
		Iterator e;
		ArchivoRegistros rf = null;

		try {
			rf = new ArchivoRegistros("FD_VALORES");
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (RecordsFileException e1) {
			e1.printStackTrace();
		}
		
		e = rf.iteratorKeys();

		while(e.hasNext()){
			aux = (RegistroBD)rf.leer(e.next().toString());

			if(aux.getId().compareTo(id) == 0){
				return aux.getDescripcion();
			}
		}
		return new String();

	}
}
