/*
 * Holds one budget item of the current project in public fields, with the money amounts kept as
 * strings and parsed to long only when read. The constructor stamps each record with the project
 * and subproject currently selected in Inicial, and the id accessors map the inherited id onto
 * rubroId.
 */
package renvovo.rubros;

import renvovo.Inicial;

import ralvoto.SbRegistro;

public class RegistroRubros extends SbRegistro {

	public Integer proyectoId = null;

	public Integer subProyectoId = null;

	public Integer detallePresupuestoId = null;

	public Integer rubroId = null;

	public Integer entidadId = null;

	public Integer actividad_id = null;

	public String descripcion = null;

	public String justificacion = null;

	public String cantidad1 = null;

	public String cantidad2 = null;

	public String costoUnitario1 = null;

	public String costoUnitario2 = null;

	public String proveedor = null;

	public String financiado = null;

	public String contrapartidaPropio = null;

	public String contrapartidaArriendo = null;

	public String contrapartidaCompra = null;

	public String campoOrden = null;

	public Integer financiadorId = null;

	public RegistroRubros() {
		proyectoId = Inicial.getProyectoId();
		subProyectoId = Integer.valueOf(Inicial.subProyecto.getActualID());
	}

	/**
	 * rubroId starts null, so setId or a direct assignment must come before this call.
	 */
	public String getId() {
		return rubroId.toString();
	}

	public void setId(String id) {
		rubroId = Integer.valueOf(id);
	}

	public String getDescripcion() {
		return descripcion;
	}

	public long getContrapartidaPropio() {
		return Long.parseLong(contrapartidaPropio);
	}

	public long getContrapartidaArriendo() {
		return Long.parseLong(contrapartidaArriendo);
	}

	public long getContrapartidaCompra() {
		return Long.parseLong(contrapartidaCompra);
	}

	/**
	 * Each of the four strings must hold an integer, and a null one throws NumberFormatException.
	 * Example: propio 100, arriendo 50, compra 0 and financiado 850 give 1000.
	 */
	public long getTotal() {
		return Long.parseLong(contrapartidaPropio) + Long.parseLong(contrapartidaArriendo) + Long.parseLong(contrapartidaCompra)
				+ Long.parseLong(financiado);
	}

}
