/*
 * Holds one participating entity's role in a project, with the project and subproject ids captured
 * from Inicial when the object is created. Its id is roleEntidadId, and its description is the
 * entity name found by a linear scan of the PRY_ENTIDADES records file.
 */
package renvovo.entidadesparticipantes;

import db.ArchivoRegistros;
import db.RecordsFileException;
import db.RegistroBD;

import renvovo.Inicial;
import renvovo.entidades.RegistroEntidad;

import java.io.IOException;
import java.util.Iterator;

import ralvoto.SbRegistro;

public class RegistroRoleEntidadParticipantes extends SbRegistro {
	public Integer entidad;
	public Integer role;
	/** Identificador del Proyecto */
	public Integer proyectoId = Inicial.getProyectoId();
	/** Identificador del Subproyecto */
	public Integer subProyectoId = Integer.valueOf(Inicial.subProyecto.getActualID());
	public Integer roleEntidadId;
	public String presupuesto;


	/**
	 * Requires roleEntidadId to be set, because calling toString on a null id throws.
	 */
	public String getId() {
		return roleEntidadId.toString();
	}

	public void setId(String id) {
		roleEntidadId = Integer.valueOf(id);
	}

	public String getDescripcion() {
		return nombreEntidad(entidad);
	}

	public String getEntidad() {
		return entidad.toString();
	}


	/**
	 * Reads every key of the file in turn and returns the name of the first record whose entidadId
	 * equals the argument, or an empty string when none matches.
	 */
	public String nombreEntidad(Integer entidad) {
		ArchivoRegistros rf = null;
		try {
			rf = new ArchivoRegistros("PRY_ENTIDADES");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RecordsFileException e) {
			e.printStackTrace();
		}
		RegistroEntidad aux;
		Iterator e = rf.iteratorKeys();
		while (e.hasNext()) {
			aux = (RegistroEntidad) rf.leer(e.next().toString());
			if (aux.entidadId.compareTo(entidad) == 0)
				return aux.nombre;
		}
		return new String();
	}

	/**
	 * Runs the same linear scan over FD_VALORES, comparing ids as strings and returning the
	 * matching description or an empty string.
	 */
	@SuppressWarnings("rawtypes")
	public String nombreRegistroBD(String id) {
		ArchivoRegistros rf = null;
		try {
			rf = new ArchivoRegistros("FD_VALORES");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RecordsFileException e) {
			e.printStackTrace();
		}
		RegistroBD aux;
		Iterator e = rf.iteratorKeys();
		while (e.hasNext()) {
			aux = (RegistroBD) rf.leer(e.next().toString());
			if (aux.getId().compareTo(id) == 0)
				return aux.getDescripcion();
		}
		return new String();
	}
}
