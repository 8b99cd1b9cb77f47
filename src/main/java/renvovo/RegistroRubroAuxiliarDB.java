/*
 * A budget-item row of table PRY_RUBROS_FOMIPYME that writes itself as one RUBRO_FOMI XML element.
 * The element holds a detail section, a counterpart section, a financed section split by role
 * entity, and the item total. As in the plan-row record, the call with ini equal to 1 opens the
 * PRESUPUESTO_FOMI wrapper and the call with ini equal to fin closes it. Money amounts are held as
 * strings and parsed only when the total is needed.
 */
package renvovo;

import renvovo.proyecto.RegistroProyectoDB;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

public class RegistroRubroAuxiliarDB extends SbRegistroHSQLDB {
	public Integer proyectoId = null;

	public Integer detallePresupuestoId = null;

	public String rolEntidadId = null;

	public String rubro = null;

	public String financiado = null;

	public String contrapartidaPropio = null;

	public String contrapartidaArriendo = null;

	public String contrapartidaCompra = null;

	public RegistroRubroAuxiliarDB() {
		this.proyectoId = Inicial.getProyectoId();
		this.setNombreTabla("PRY_RUBROS_FOMIPYME");
	}

	public String getId() {
		return null;
	}

	public String getDescripcion() {
		return null;
	}

	/**
	 * @return the total
	 */
	public long getTotal() {
		// Adds the four amounts parsed as longs; for example, own "100", rent "0", purchase "50"
		// and financed "850" give 1000. A null, empty or decimal string throws
		// NumberFormatException, which getBloqueXML does not catch.
		return Long.parseLong(contrapartidaPropio) + Long.parseLong(contrapartidaArriendo)
				+ Long.parseLong(contrapartidaCompra) + Long.parseLong(financiado);
	}

	public void setId(String id) {
	}

	public boolean getBloqueXML(BufferedWriter aux, int ini, int fin,
			boolean error) {
		String tipoFinancia = null;
		String convoca = "";
		String Cuadro = "";

		// These statements run before the try block, so a null current project or a null
		// convocatoria escapes as NullPointerException instead of setting the flag.
		RegistroProyectoDB ProyectoVigenteTemp = new RegistroProyectoDB();
		ProyectoVigenteTemp = Inicial.getProyectoActual();
		tipoFinancia = ProyectoVigenteTemp.financiacion;
		convoca = ProyectoVigenteTemp.convocatoria.toString();

		try {
			if (ini == 1) {
				aux.write(MetodosStaticos.printElementoPadreOpen(3, "PRESUPUESTO_FOMI"));
			}
			aux.write(MetodosStaticos.printElementoPadreOpen(4, "RUBRO_FOMI"));

			aux.write(MetodosStaticos.printElementoPadreOpen(5, "DETALLE_FOMI"));

			aux.write(MetodosStaticos.printElementoSencillo(6, "CUADRO_PRESUPUESTO_ID_FOMI", detallePresupuestoId,
					false));

			Object[] campos = { "CUADRO_PRESUPUESTO_ID" };
			// A null detallePresupuestoId fails here with NullPointerException, which is caught
			// and sets the flag after the DETALLE_FOMI opening tag has already been written.
			Object[] valores = { detallePresupuestoId.toString() };

			// Both this element and RUBRO_TEXTO_FOMI receive the RUBRO column of the same
			// FD_RUBROS row, looked up by budget-table id.
			aux.write(MetodosStaticos.printElementoSencillo(6, "CUADRO_PRESUPUESTO_TEXTO_FOMI", MetodosStaticos
					.nombreRegistroBD(campos, valores, "RUBRO", "FD_RUBROS"), false));

			Cuadro = MetodosStaticos.nombreRegistroBD(campos, valores, "CUADRO", "FD_RUBROS");

			aux.write(MetodosStaticos.printElementoSencillo(6, "RUBRO_TEXTO_FOMI", MetodosStaticos
					.nombreRegistroBD(campos, valores, "RUBRO", "FD_RUBROS"), false));

			aux.write(MetodosStaticos.printElementoSencillo(6, "ROL_ENTIDAD_ID_FOMI", rolEntidadId, false));

			aux.write(MetodosStaticos.printElementoPadreClose(5, "DETALLE_FOMI"));

			aux.write(MetodosStaticos.printElementoPadreOpen(5, "CONTRAPARTIDA_FOMI"));

			// The in-kind amount comes from contrapartidaPropio and the money amount from
			// contrapartidaCompra; contrapartidaArriendo appears only inside the total.
			aux.write(MetodosStaticos.printElementoSencillo(6, "MONTO_ESPECIE_FOMI", contrapartidaPropio, false));

			aux.write(MetodosStaticos.printElementoSencillo(6, "MONTO_DINERO_FOMI", contrapartidaCompra, false));

			aux.write(MetodosStaticos.printElementoPadreClose(5, "CONTRAPARTIDA_FOMI"));

			aux.write(MetodosStaticos.printElementoPadreOpen(5, "FINANCIADO_FOMI"));

			// compareTo equal to 0 means exact string equality, so the financed amount goes to at
			// most one of the three elements and the other two get "0". For example, rolEntidadId
			// "492" with financiado "850" gives FOMI 0, GOBERNACION 850 and OTRAS 0. Any other id
			// sets all three to zero, although financiado still counts in TOTAL_RUBRO_FOMI, and a
			// null id throws NullPointerException, which is caught.
			if (rolEntidadId.compareTo("483") == 0) {
				aux.write(MetodosStaticos.printElementoSencillo(6, "MONTO_FINANCIADO_FOMI", financiado, false));
			} else {
				aux.write(MetodosStaticos.printElementoSencillo(6, "MONTO_FINANCIADO_FOMI", "0", false));
			}
			if (rolEntidadId.compareTo("492") == 0) {
				aux.write(MetodosStaticos.printElementoSencillo(6, "MONTO_FINANCIADO_GOBERNACION", financiado, false));
			} else {
				aux.write(MetodosStaticos.printElementoSencillo(6, "MONTO_FINANCIADO_GOBERNACION", "0", false));
			}
			if (rolEntidadId.compareTo("999") == 0) {
				aux.write(MetodosStaticos.printElementoSencillo(6, "MONTO_FINANCIADO_OTRAS", financiado, false));
			} else {
				aux.write(MetodosStaticos.printElementoSencillo(6, "MONTO_FINANCIADO_OTRAS", "0", false));
			}
			aux.write(MetodosStaticos.printElementoPadreClose(5, "FINANCIADO_FOMI"));

			// The total is written as a plain decimal string with no grouping, computed by
			// getTotal from the same four string fields.
			aux.write(MetodosStaticos.printElementoSencillo(5, "TOTAL_RUBRO_FOMI", new Long(this.getTotal())
					.toString(), false));

			aux.write(MetodosStaticos.printElementoPadreClose(4, "RUBRO_FOMI"));

			if (ini == fin) {
				aux.write(MetodosStaticos.printElementoPadreClose(3, "PRESUPUESTO_FOMI"));
			}
		} catch( IOException ex ) {
			ex.printStackTrace();
			error = true;
		} catch (NullPointerException e) {
			error = true;
			e.printStackTrace();

		}

		return error;
	}

}
