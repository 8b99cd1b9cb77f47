/*
 * Holds one PRY_ENTIDADES row for a grouped entity in public fields, with the institution taken
 * from Formulario2004 and principal fixed to "N" at construction. getBloqueXML writes the row as
 * an ENTIDAD_AGRUPADA XML element. The ini and fin arguments place the record in a run: ini 1
 * opens the ENTIDADES_AGRUPADAS wrapper and ini equal to fin closes it, so a lone record (ini =
 * fin = 1) writes both. Each coded field that is set is followed by its readable text, looked up
 * in a catalog table by institution and code.
 */
package renvovo.EntidadesAgrupadas;

import renvovo.Formulario2004;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

/**
 * Entidad agrupada: fila de PRY_ENTIDADES con rol AGRUPADA (nunca principal).
 */
public class RegistroEntidadesAgrupadasDB extends SbRegistroHSQLDB {

	public String descripcion;
	public Integer tipoidentificacionentidad;
	public String nit;
	public String nombreRepresentante;
	public Integer sector;
	public Integer tipoEntidad;
	public String codigoCiiu;
	public Integer rol_entidad;
	public String principal;
	/**
	 * Both start null; ID is filled from text by setId.
	 */
	public Integer ID = null;
	public Integer institucionId = null;

	public RegistroEntidadesAgrupadasDB() {
		this.institucionId = Formulario2004.getInstitucionId();
		this.principal = "N";
		this.setNombreSecuencia("SEQ_PRY_ENTIDADES");
		this.setNombreTabla("PRY_ENTIDADES");
	}

	public String getDescripcion() {
		return this.descripcion;
	}

	public String getId() {
		return this.ID.toString();
	}

	/**
	 * Integer.valueOf parses the text, so a non-numeric id throws NumberFormatException.
	 */
	public void setId(String id) {
		this.ID = Integer.valueOf(id);
	}

	/**
	 * Returns the incoming error flag unchanged unless a write throws IOException, in which case
	 * it prints the trace and returns true.
	 */
	public boolean getBloqueXML(BufferedWriter aux, int ini, int fin, boolean error) {
		String institucion = Formulario2004.getInstitucionId().toString();
		try {
			if (ini == 1)
				aux.write(MetodosStaticos.printElementoPadreOpen(3, "ENTIDADES_AGRUPADAS"));
			aux.write(MetodosStaticos.printElementoPadreOpen(4, "ENTIDAD_AGRUPADA"));
			aux.write(MetodosStaticos.printElementoSencillo(5, "ENTIDAD_ID", this.ID, false));
			aux.write(MetodosStaticos.printElementoSencillo(5, "NOMBRE_ENTIDAD", this.descripcion, false));

			// Coded fields are written with the last argument true and text fields with false; a
			// code that is set is followed by its description from FD_VALORES.
			aux.write(MetodosStaticos.printElementoSencillo(5, "TIPO_IDENTIFICACION_ENTIDAD_ID",
					this.tipoidentificacionentidad, true));
			if (tipoidentificacionentidad != null) {
				Object[] campos = { "INSTITUCION_ID", "VALOR_DEFINICION_ID" };
				Object[] valores = { institucion, tipoidentificacionentidad.toString() };
				aux.write(MetodosStaticos.printElementoSencillo(5, "TIPO_IDENTIFICACION_ENTIDAD_TEXTO",
						MetodosStaticos.nombreRegistroBD(campos, valores, "DESCRIPCION_VALOR_DEFINICION",
						"FD_VALORES"), false));
			}
			aux.write(MetodosStaticos.printElementoSencillo(5, "NIT", this.nit, false));
			aux.write(MetodosStaticos.printElementoSencillo(5, "REPRESENTANTE_LEGAL",
					this.nombreRepresentante, false));

			aux.write(MetodosStaticos.printElementoSencillo(5, "SECTOR_ID", this.sector, true));
			if (sector != null) {
				Object[] campos = { "INSTITUCION_ID", "SECTOR_ID" };
				Object[] valores = { institucion, sector.toString() };
				aux.write(MetodosStaticos.printElementoSencillo(5, "SECTOR",
						MetodosStaticos.nombreRegistroBD(campos, valores, "NOMBRE_SECTOR", "FD_SECTORES"),
						false));
			}

			aux.write(MetodosStaticos.printElementoSencillo(5, "TIPO_ENTIDAD_ID", this.tipoEntidad, true));
			if (tipoEntidad != null) {
				Object[] campos = { "INSTITUCION_ID", "TIPO_ENTIDAD_ID" };
				Object[] valores = { institucion, tipoEntidad.toString() };
				aux.write(MetodosStaticos.printElementoSencillo(5, "TIPO_ENTIDAD_TEXTO",
						MetodosStaticos.nombreRegistroBD(campos, valores, "DESCRIPCION", "FD_TIPOS_ENTIDADES"),
						false));
			}

			aux.write(MetodosStaticos.printElementoSencillo(5, "ACTIVIDAD_ECONOMICA", this.codigoCiiu, true));
			if (codigoCiiu != null) {
				Object[] campos = { "INSTITUCION_ID", "CODIGO_CIIU" };
				// The CIIU code is text, so it is wrapped in single quotes before the lookup; the
				// numeric codes above are passed bare.
				Object[] valores = { institucion, "'" + this.codigoCiiu + "'" };
				aux.write(MetodosStaticos.printElementoSencillo(5, "ACTIVIDAD_ECONOMICA_TEXTO",
						MetodosStaticos.nombreRegistroBD(campos, valores, "ACTIVIDAD_ECONOMICA", "FD_CIIU"),
						false));
			}
			aux.write(MetodosStaticos.printElementoPadreClose(4, "ENTIDAD_AGRUPADA"));
			// ini equal to fin marks the last record of the run: for example, ini 3 and fin 3
			// writes the closing ENTIDAD_AGRUPADA and then the closing ENTIDADES_AGRUPADAS.
			if (ini == fin)
				aux.write(MetodosStaticos.printElementoPadreClose(3, "ENTIDADES_AGRUPADAS"));
		} catch (IOException e) {
			e.printStackTrace();
			error = true;
		}
		return error;
	}

}
