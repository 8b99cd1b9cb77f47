/*
 * Plain holder for one baseline row of a project's logical framework. The constructor stamps it
 * with the current project from Inicial, and getId/setId convert linbaseId to and from a string
 * id.
 */
package renvovo.lineabase;

import renvovo.Inicial;

import ralvoto.SbRegistro;

public class RegistroLineaBase extends SbRegistro{
	public Integer proyectoId = null;
	public Integer linbaseId = null;
	public String resultadoId = null;
	public String actividadId = null;

	public String resultado = null;
	public Integer actividadresultado = null;
	public String actividadResultadotexto = null;
	public String descripcion = null;
	public String lineabase = null;
	public String tiempoplan = null;
	public String indicador = null;
	public String fuente = null;
	public String factorExterno = null;
	public String campoOrden = null;

	public RegistroLineaBase() {
		proyectoId = Inicial.getProyectoId();
	}

	/**
	 * linbaseId must be set before this is called, since toString is invoked on it directly.
	 */
	public String getId() {
		return linbaseId.toString();
	}

	/**
	 * Integer.valueOf throws NumberFormatException for a non-numeric id.
	 */
	public void setId(String id) {
		linbaseId = Integer.valueOf(id);
	}

	public String getDescripcion() {
		return descripcion;
	}

}
