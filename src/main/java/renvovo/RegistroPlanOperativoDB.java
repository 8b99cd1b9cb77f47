/*
 * A row of the operational plan, tied to table PRY_PLAN_OPERATIVO, that writes itself to a writer
 * as one PO_SUBPROYECTO XML element. A caller emitting a list calls getBloqueXML with ini running
 * from 1 up to fin. The first call opens the PLAN_OPERATIVO wrapper and the call with ini equal to
 * fin closes it. The modality code is turned into its description through a lookup in FD_VALORES.
 * The non-principal role entities of the sub-project are nested as ENTIDAD elements.
 */
package renvovo;

import renvovo.proyecto.RegistroProyectoDB;
import renvovo.rolesentidades.RegistroRoleEntidadDB;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

public class RegistroPlanOperativoDB extends SbRegistroHSQLDB  {
	public Integer proyectoId = null;

	public Integer Id = null;

	public String descripcion = null;

	public String modalidad = null;

	public String horas_grupo = null;

	public Integer grupos = null;

	public String financiado = null;

	public String contrapartidaEsp = null;

	public String contrapartidaDin = null;

	public String contrapartidaArr = null;

	public String total_r = null;

	public Integer beneficiario_sena = null;

	public Integer beneficiario_empresa = null;

	public Integer total_beneficiario = null;

	public String costo_beneficiario = null;

	public String valor_hora_beneficiario = null;

	public RegistroPlanOperativoDB() {
		// The project id is taken from Inicial when the record is constructed, not when it is
		// written.
		this.proyectoId = Inicial.getProyectoId();
		this.setNombreTabla("PRY_PLAN_OPERATIVO");
	}

	/**
	 * This accessor returns null and does not reflect the Id field; getBloqueXML reads the public
	 * field directly, and setId ignores its argument.
	 */
	public String getId() {
		return null;
	}

	public void setId(String id) {
	}

	public String getDescripcion() {
		return null;
	}

	public boolean getBloqueXML(BufferedWriter aux, int ini, int fin,
			boolean error) {
		String tipoFinancia = null;
		String convoca = "";
		String Cuadro = "";

		RegistroProyectoDB ProyectoVigenteTemp = new RegistroProyectoDB();
		// These statements are outside the try block, so a null current project or a null
		// convocatoria throws NullPointerException to the caller instead of setting the error
		// flag.
		ProyectoVigenteTemp = Inicial.getProyectoActual();
		tipoFinancia = ProyectoVigenteTemp.financiacion;
		convoca = ProyectoVigenteTemp.convocatoria.toString();

		try {
			// The first argument of the print helpers is the nesting depth: 3 for the wrapper, 4
			// for each sub-project and 5 for its children.
			if (ini == 1) {
				aux.write(MetodosStaticos.printElementoPadreOpen(3, "PLAN_OPERATIVO"));
			}
			aux.write(MetodosStaticos.printElementoPadreOpen(4, "PO_SUBPROYECTO"));

			aux.write(MetodosStaticos.printElementoSencillo(5, "PO_SUBPROYECTO_ID", Id, false));

			aux.write(MetodosStaticos.printElementoSencillo(5, "PO_DESCRIPCION", descripcion, false));

			// The lookup returns DESCRIPCION_VALOR_DEFINICION from the FD_VALORES row whose
			// VALOR_DEFINICION_ID equals modalidad.
			Object[] campos = { "VALOR_DEFINICION_ID" };
			Object[] valores = { modalidad };

			aux.write(MetodosStaticos.printElementoSencillo(5, "PO_MODALIDAD_TEXTO", MetodosStaticos.nombreRegistroBD(
					campos, valores, "DESCRIPCION_VALOR_DEFINICION", "FD_VALORES"), false));

			aux.write(MetodosStaticos.printElementoSencillo(5, "PO_HORAS_GRUPO", horas_grupo, false));

			aux.write(MetodosStaticos.printElementoSencillo(5, "PO_GRUPOS", grupos, false));

			aux.write(MetodosStaticos.printElementoSencillo(5, "PO_FINANCIADO", financiado, false));

			// Money and in-kind counterparts are written in the order money, then kind.
			// contrapartidaArr and costo_beneficiario are not written.
			aux.write(MetodosStaticos.printElementoSencillo(5, "PO_DINERO", contrapartidaDin, false));

			aux.write(MetodosStaticos.printElementoSencillo(5, "PO_ESPECIE", contrapartidaEsp, false));

			aux.write(MetodosStaticos.printElementoSencillo(5, "PO_TOTAL_R", total_r, false));

			aux.write(MetodosStaticos.printElementoSencillo(5, "PO_BEN_SENA", beneficiario_sena, false));

			aux.write(MetodosStaticos.printElementoSencillo(5, "PO_BEN_EMPRESA", beneficiario_empresa, false));

			aux.write(MetodosStaticos.printElementoSencillo(5, "PO_BENEFICIARIOS", total_beneficiario, false));

			aux.write(MetodosStaticos.printElementoSencillo(5, "PO_HORA_BENEFICIARIOS", valor_hora_beneficiario, false));
			
			Object[] campos1 = { "SUBPROYECTOID", "PRINCIPAL" };
			// The 'N' value carries its own single quotes, while Id is passed as a bare Integer;
			// this selects the role-entity rows of this sub-project that are not principal.
			Object[] valores1 = { Id, "'N'" };
			
			MetodosStaticos.imprimirXMLAlterno(aux, "PRY_ROLES_ENTIDADES", campos1, valores1,
					new RegistroRoleEntidadDB(), "ENTIDAD");

			aux.write(MetodosStaticos.printElementoPadreClose(4, "PO_SUBPROYECTO"));

			if (ini == fin) {
				aux.write(MetodosStaticos.printElementoPadreClose(3, "PLAN_OPERATIVO"));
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
