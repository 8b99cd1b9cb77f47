/*
 * Holds one entity record of the PRY_ENTIDADES table and writes it out as an XML ENTIDAD block.
 * getBloqueXML writes the record's own columns inside BASICA, turning stored ids into readable
 * text through MetodosStaticos.nombreRegistroBD. It then hands the child tables to
 * MetodosStaticos.imprimirXML, keyed by institution and entity id. getCampos and getValores return
 * matching column-name and value arrays for a numeric code, and these arrays drive every lookup.
 * The institution id from Formulario2004 is read again and again during output, and it decides
 * which elements are written and how sector and entity type are mapped.
 */
package renvovo.entidades;

import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.MetodosStaticos;
import renvovo.grupo.RegistroGrupoDB;
import renvovo.nivelocupacional.RegistroNivelocupacionalDB;
import renvovo.productosservicios.RegistroExportacionDB;
import renvovo.productosservicios.RegistroPaisDB;
import renvovo.productosservicios.RegistroProductoDB;
import renvovo.recursosrecibidos.RegistroRecursosRecibidosDB;
import renvovo.situacionfinanciera.RegistroSituacionFinancieraDB;

import java.io.BufferedWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;

import ralvoto.SbRegistroHSQLDB;

/**
 * The record's fields are public and are read directly by getBloqueXML and getValores; table and
 * sequence names are passed to the SbRegistroHSQLDB base class in the constructor.
 */
public class RegistroEntidadDB extends SbRegistroHSQLDB {

	public String descripcion;
	public Integer pais;
	public Integer ciudad;
	public String direccion;
	public String telefono;
	public String telefono_fax;
	public String nit;
	public String digito;
	public String email;
	public String website;
	public Integer rol_entidad;
	public String principal;
	public String presupuesto;
	public String nombreRepresentante;
	public Integer tipoIdRepresentante;
	public String numeroIdRepresentante;
	public String nombreContacto1;
	public String nombreContacto2;
	public String cargoContacto1;
	public String cargoContacto2;
	public String telefonoContacto1;
	public String telefonoContacto2;
	public String emailContacto1;
	public String emailContacto2;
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
	public String ciudadAdicional;
	public String tipoMatricula;
	public String capitalNalPublico;
	public String capitalNalPrivado;
	public String capitalExtPublico;
	public String capitalExtPrivado;
	public String capitalNalMixto;
	public String capitalExtMixto;
	public String annoVigenciaAporte;
	public String montoAporte;
	public String cadenaProdutiva;
	public String cluster;
	public String procesocertificacion;
	public Integer mesasectorial;
	public Integer tipoidentificacionentidad;
	public String nombreDocumento;
	public String perfilInstitucional;
	public String experienciaEspecifica;
	public String empresas_afiliadas;
	public String trabajadores_afiliados;
	public String pib;
	/**
	 * Stays null until setId runs; getId, the role query and every child-table filter built by
	 * getValores(10) depend on it.
	 */
	public Integer ID = null;
	/**
	 * Captured once at construction, but the XML output and the lookup arrays call
	 * Formulario2004.getInstitucionId() each time instead of reading this field.
	 */
	public Integer institucionId = null;

	/**
	 * Binds this record to table PRY_ENTIDADES and sequence SEQ_PRY_ENTIDADES so the base class
	 * knows where it is stored.
	 */
	public RegistroEntidadDB() {
		this.institucionId = Formulario2004.getInstitucionId();
		this.setNombreSecuencia("SEQ_PRY_ENTIDADES");
		this.setNombreTabla("PRY_ENTIDADES");

	}

	public String getDescripcion() {

		return this.descripcion;

	}

	/**
	 * Returns the decimal text of ID, so it throws NullPointerException if called before setId.
	 */
	public String getId() {

		return this.ID.toString();

	}

	/**
	 * Parses a decimal string, for example "42" becomes 42; non-numeric text makes Integer.valueOf
	 * throw NumberFormatException.
	 */
	public void setId(String id) {

		this.ID = Integer.valueOf(id);

	}
	/**
	 * Writes one ENTIDAD element to aux and returns the incoming error flag, set to true on
	 * IOException or NullPointerException. ini and fin give this entity's place in a list: ini ==
	 * 1 opens the ENTIDADES wrapper and ini == fin closes it. For three entities a caller passes
	 * ini 1, 2, 3 with fin 3, and a lone entity with ini = fin = 1 gets both tags. Elements
	 * already written stay in aux when an exception cuts the block short.
	 */
	public boolean getBloqueXML(BufferedWriter aux, int ini, int fin, boolean error) {

		String role = "";
		Object[] valores1 = { this.ID };
		Object[] campos1 = { "ENTIDAD" };
		
		// Outside institution 20, reads column 3 of the first PRY_ROLES_ENTIDADES row whose
		// ENTIDAD equals ID; with no row, or on a database error (printed, not rethrown), role
		// stays empty.
		if (Formulario2004.getInstitucionId().intValue()!=20){
			 
			try {
				ResultSet resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_ROLES_ENTIDADES", valores1,
				                campos1);
				
				if (resultado.next()) {
					role = resultado.getObject(3).toString();
					resultado.close();
					resultado = null;
				}
			}catch (ConexionHsqldbException e2) {
				e2.printStackTrace();
			}
			 catch (SQLException e) {
				e.printStackTrace();
			}
		}
		Object[] valores = { role.toString() };
		Object[] campos = { "VALOR_DEFINICION_ID" };
		try {
			// Only the first entity of the list opens the shared ENTIDADES wrapper, at nesting
			// level 3.
			if (ini == 1)
				aux.write(MetodosStaticos.printElementoPadreOpen(3, "ENTIDADES"));
			aux.write(MetodosStaticos.printElementoPadreOpen(4, "ENTIDAD"));
			aux.write(MetodosStaticos.printElementoPadreOpen(5, "BASICA"));
			aux.write(MetodosStaticos.printElementoSencillo(6, "ENTIDAD_ID", this.ID, false));

			aux.write(MetodosStaticos.printElementoSencillo(6, "NOMBRE_ENTIDAD",
					this.descripcion, false));

			// The type id and its text are both skipped when the type is unset, because
			// getValores(12) would call toString on a null field.
			if (tipoidentificacionentidad != null && tipoidentificacionentidad.toString().
			  compareTo("") != 0) {

				aux.write(MetodosStaticos.printElementoSencillo(6,
						"TIPO_IDENTIFICACION_ENTIDAD_ID", this.tipoidentificacionentidad, true));

				// Looks up DESCRIPCION_VALOR_DEFINICION in FD_VALORES using columns INSTITUCION_ID
				// and VALOR_DEFINICION_ID; for institution 2 and type 7 the values are {"2", "7"}.
				aux.write(MetodosStaticos.printElementoSencillo(6,
						"TIPO_IDENTIFICACION_ENTIDAD_TEXTO",
						MetodosStaticos.nombreRegistroBD(getCampos(
						3), getValores(12), "DESCRIPCION_VALOR_DEFINICION", "FD_VALORES"),
						false));

			}
			aux.write(MetodosStaticos.printElementoSencillo(6, "NIT", this.nit, false));

			if (digito != null && digito.compareTo("") != 0) {
				aux.write(MetodosStaticos.printElementoSencillo(6, "DIGITO_VERIFICACION",
						this.digito, false));

			}
			aux.write(MetodosStaticos.printElementoSencillo(6, "TELEFONO", this.telefono, false));
			aux.write(MetodosStaticos.printElementoSencillo(6, "FAX", this.telefono_fax, false));
			aux.write(MetodosStaticos.printElementoSencillo(6, "PAIS_ID",
					this.pais, true));
			// pais and, below, ciudad are dereferenced without a null check; a null one throws
			// inside getValores and is caught as NullPointerException, ending the block.
			aux.write(MetodosStaticos.printElementoSencillo(6, "PAIS_TEXTO",
					MetodosStaticos.nombreRegistroBD(getCampos(1), getValores(1),
					"NOMBRE_PAIS", "FD_PAISES"), false));
			aux.write(MetodosStaticos.printElementoSencillo(6, "DANE_ID",
					this.ciudad, true));
			aux.write(MetodosStaticos.printElementoSencillo(6, "CIUDAD",
					MetodosStaticos.nombreRegistroBD(getCampos(
					2), getValores(2), "CIUDAD", "FD_CIUDADES"), false));
			aux.write(MetodosStaticos.printElementoSencillo(6, "DIRECCION", this.direccion, false));

			aux.write(MetodosStaticos.printElementoSencillo(6,
					"DIRECCION_ELECTRONICA", this.email, false));
			aux.write(MetodosStaticos.printElementoSencillo(6, "REPRESENTANTE_LEGAL",
					this.nombreRepresentante, false));
			aux.write(MetodosStaticos.printElementoSencillo(6,
					"TIPO_IDENTIFICACION_ID", this.tipoIdRepresentante, true));

			// IDENTIFICACION holds the text of the representative's identification type, not the
			// number, which follows as NUMERO_IDENTIFICACION.
			aux.write(MetodosStaticos.printElementoSencillo(6, "IDENTIFICACION",
					MetodosStaticos.nombreRegistroBD(getCampos(3), getValores(3),
					"DESCRIPCION_VALOR_DEFINICION", "FD_VALORES"), false));

			aux.write(MetodosStaticos.printElementoSencillo(6, "NUMERO_IDENTIFICACION",
					this.numeroIdRepresentante, false));
			if (website != null && website.compareTo("") != 0) {
				aux.write(MetodosStaticos.printElementoSencillo(6, "WEB_SITE", this.website, false));

			}
			aux.write(MetodosStaticos.printElementoSencillo(6, "PRIMER_CONTACTO",
					this.nombreContacto1, false));
			aux.write(MetodosStaticos.printElementoSencillo(6, "CARGO_PRIMER_CONTACTO",
					this.cargoContacto1, false));
			aux.write(MetodosStaticos.printElementoSencillo(6, "TELEFONO_PRIMER_CONTACTO",
					this.telefonoContacto1, false));
			aux.write(MetodosStaticos.printElementoSencillo(6, "EMAIL_PRIMER_CONTACTO",
					this.emailContacto1, false));

			aux.write(MetodosStaticos.printElementoSencillo(6, "SEGUNDO_CONTACTO",
					this.nombreContacto2, false));
			aux.write(MetodosStaticos.printElementoSencillo(6, "CARGO_SEGUNDO_CONTACTO",
					this.cargoContacto2, false));
			aux.write(MetodosStaticos.printElementoSencillo(6, "TELEFONO_SEGUNDO_CONTACTO",
					this.telefonoContacto2, false));
			aux.write(MetodosStaticos.printElementoSencillo(6, "EMAIL_SEGUNDO_CONTACTO",
					this.emailContacto2, false));
			
			// Institution 20 swaps the two fields. SECTOR_ID carries tipoEntidad, resolved in
			// FD_TIPOS_ENTIDADES. TIPO_ENTIDAD_ID carries sector, resolved in FD_SECTORES. Element
			// names and order stay the same either way.
			if (Formulario2004.getInstitucionId().intValue()!=20){
				aux.write(MetodosStaticos.printElementoSencillo(6, "SECTOR_ID", this.sector, true));
				aux.write(MetodosStaticos.printElementoSencillo(6, "SECTOR",
						MetodosStaticos.nombreRegistroBD(getCampos(4), getValores(4),
						"NOMBRE_SECTOR", "FD_SECTORES"), false));
	
	
				aux.write(MetodosStaticos.printElementoSencillo(6, "TIPO_ENTIDAD_ID", this.tipoEntidad,
						true));
				aux.write(MetodosStaticos.printElementoSencillo(6, "TIPO_ENTIDAD_TEXTO",
						MetodosStaticos.nombreRegistroBD(getCampos(3), getValores(5),
						"DESCRIPCION_VALOR_DEFINICION", "FD_VALORES"), false));
			}else{	
				aux.write(MetodosStaticos.printElementoSencillo(6, "SECTOR_ID", this.tipoEntidad, true));
				aux.write(MetodosStaticos.printElementoSencillo(6, "SECTOR",
						MetodosStaticos.nombreRegistroBD(getCampos(5), getValores(5),
						"DESCRIPCION", "FD_TIPOS_ENTIDADES"), false));
	
	
				aux.write(MetodosStaticos.printElementoSencillo(6, "TIPO_ENTIDAD_ID", this.sector,
						true));
				aux.write(MetodosStaticos.printElementoSencillo(6, "TIPO_ENTIDAD_TEXTO",
						MetodosStaticos.nombreRegistroBD(getCampos(4), getValores(4),
						"NOMBRE_SECTOR", "FD_SECTORES"), false));
			}

			// The id element is written even when tamano is null, but its text is looked up only
			// when it is set, since getValores(6) dereferences tamano; the same holds for
			// tipoContribuyente below.
			aux.write(MetodosStaticos.printElementoSencillo(6, "TAMANO_ID", this.tamano, true));
			if (tamano != null)
				aux.write(MetodosStaticos.printElementoSencillo(6, "TAMANO_TEXTO",
						MetodosStaticos.nombreRegistroBD(getCampos(3), getValores(6),
						"DESCRIPCION_VALOR_DEFINICION", "FD_VALORES"), false));
			aux.write(MetodosStaticos.printElementoSencillo(6, "TIPO_CONTRIBUYENTE_ID",
					this.tipoContribuyente, true));

			if (tipoContribuyente != null)
				aux.write(MetodosStaticos.printElementoSencillo(6,
						"TIPO_CONTRIBUYENTE_TEXTO",
						MetodosStaticos.nombreRegistroBD(getCampos(3), getValores(7),
						"DESCRIPCION_VALOR_DEFINICION", "FD_VALORES"), false));

			// The CIIU lookup goes through getValores(8), which wraps the code in single quotes,
			// so code 0111 is passed as '0111'.
			aux.write(MetodosStaticos.printElementoSencillo(6, "ACTIVIDAD_ECONOMICA", this.codigoCiiu,
					true));
			if (codigoCiiu != null)
				aux.write(MetodosStaticos.printElementoSencillo(6,
						"ACTIVIDAD_ECONOMICA_TEXTO",
						MetodosStaticos.nombreRegistroBD(getCampos(8), getValores(8),
						"ACTIVIDAD_ECONOMICA", "FD_CIIU"), false));

			if (numeroMatricula != null && numeroMatricula.compareTo("") != 0)
				aux.write(MetodosStaticos.printElementoSencillo(6, "MATRICULA_CAMARA",
						this.numeroMatricula, false));

			if (numeroEmpleados != null && numeroEmpleados.toString().compareTo("") != 0)
				aux.write(MetodosStaticos.printElementoSencillo(6, "NUMERO_EMPLEADOS",
						this.numeroEmpleados, false));

			// A negative tipoEmpresa counts as unset, and both the id and text elements are then
			// left out.
			if (tipoEmpresa != null && tipoEmpresa.intValue() >= 0) {
				aux.write(MetodosStaticos.printElementoSencillo(6, "TIPO_EMPRESA_ID",
						this.tipoEmpresa, true));
				aux.write(MetodosStaticos.printElementoSencillo(6, "TIPO_EMPRESA_TEXTO",
						MetodosStaticos.nombreRegistroBD(getCampos(3), getValores(9),
						"DESCRIPCION_VALOR_DEFINICION", "FD_VALORES"), false));
			}
			if (fechaConstitucion != null && fechaConstitucion.compareTo("") != 0)
				aux.write(MetodosStaticos.printElementoSencillo(6, "FECHA_CONSTITUCION",
						this.fechaConstitucion, false));

			// EXPORTA gets the first character and EXPORTA_TEXTO the whole value, so "SI" gives
			// "S" and "SI"; null or blank gives "N" and "NO".
			if (exporta != null && exporta.trim().compareTo("") != 0) {

				aux.write(MetodosStaticos.printElementoSencillo(6, "EXPORTA",
						this.exporta.substring(0, 1), false));
				aux.write(MetodosStaticos.printElementoSencillo(6, "EXPORTA_TEXTO",
						this.exporta, false));
			} else {

				aux.write(MetodosStaticos.printElementoSencillo(6, "EXPORTA", "N", false));
				aux.write(MetodosStaticos.printElementoSencillo(6, "EXPORTA_TEXTO", "NO", false));
			}
			// Empty or "-1" means no extra city, and the elements are then written as empty and
			// "NO DETERMINADA". Otherwise the lookup arrays are built inline with the same columns
			// as code 2 but using ciudadAdicional.
			if (ciudadAdicional != null && ciudadAdicional.compareTo("") != 0 &&
			  ciudadAdicional.compareTo("-1") != 0) {
				aux.write(MetodosStaticos.printElementoSencillo(6, "CIUDADADICIONAL",
						this.ciudadAdicional, true));

				Object[] camposadi = { "INSTITUCION_ID", "DANE_ID" };
				Object[] valoresadi = { Formulario2004.getInstitucionId().toString(),
						ciudadAdicional.toString() };

				aux.write(MetodosStaticos.printElementoSencillo(6, "CIUDADADICIONAL_TEXTO",
						MetodosStaticos.nombreRegistroBD(camposadi, valoresadi, "CIUDAD",
						"FD_CIUDADES"), false));

			} else {
				aux.write(MetodosStaticos.printElementoSencillo(6, "CIUDADADICIONAL", "", false));
				aux.write(MetodosStaticos.printElementoSencillo(6,
						"CIUDADADICIONAL_TEXTO", "NO DETERMINADA", false));
			}

			if (tipoMatricula != null && tipoMatricula.compareTo("") != 0)
				aux.write(MetodosStaticos.printElementoSencillo(6, "TIPO_MATRICULA",
						this.tipoMatricula, false));
			// APARTADO_AEREO is always written empty; no field supplies it.
			aux.write(MetodosStaticos.printElementoSencillo(6, "APARTADO_AEREO", "", false));
			// The six capital elements are written only outside institution 20, and each falls
			// back to "0" when null or empty.
			if (Formulario2004.getInstitucionId().intValue()!=20){
				if (capitalNalPublico != null && capitalNalPublico.compareTo("") != 0) {
					aux.write(MetodosStaticos.printElementoSencillo(6, "CAPITAL_NACIONAL_PUBLICO",
							this.capitalNalPublico, false));
				} else {
					aux.write(MetodosStaticos.printElementoSencillo(6, "CAPITAL_NACIONAL_PUBLICO",
							"0", false));
				}
				if (capitalNalPrivado != null && capitalNalPrivado.compareTo("") != 0) {
					aux.write(MetodosStaticos.printElementoSencillo(6, "CAPITAL_NACIONAL_PRIVADO",
							this.capitalNalPrivado, false));
				} else {
					aux.write(MetodosStaticos.printElementoSencillo(6, "CAPITAL_NACIONAL_PRIVADO",
							"0", false));
				}
				if (capitalExtPublico != null && capitalExtPublico.compareTo("") != 0) {
					aux.write(MetodosStaticos.printElementoSencillo(6, "CAPITAL_EXTRANJERO_PUBLICO",
							this.capitalExtPublico, false));
				} else {
					aux.write(MetodosStaticos.printElementoSencillo(6, "CAPITAL_EXTRANJERO_PUBLICO",
							"0", false));
				}
				if (capitalExtPrivado != null && capitalExtPrivado.compareTo("") != 0) {
					aux.write(MetodosStaticos.printElementoSencillo(6,
							"CAPITAL_EXTRANJERO_PRIVADO", this.capitalExtPrivado, false));
				} else {
					aux.write(MetodosStaticos.printElementoSencillo(6,
							"CAPITAL_EXTRANJERO_PRIVADO", "0", false));
				}
				if (capitalNalMixto != null && capitalNalMixto.compareTo("") != 0) {
					aux.write(MetodosStaticos.printElementoSencillo(6, "CAPITAL_NACIONAL_MIXTO",
							this.capitalNalMixto, false));
				} else {
					aux.write(MetodosStaticos.printElementoSencillo(6, "CAPITAL_NACIONAL_MIXTO", "0",
							false));
				}
				if (capitalExtMixto != null && capitalExtMixto.compareTo("") != 0) {
					aux.write(MetodosStaticos.printElementoSencillo(6, "CAPITAL_EXTRANJERO_MIXTO",
							this.capitalExtMixto, false));
				} else {
					aux.write(MetodosStaticos.printElementoSencillo(6,
							"CAPITAL_EXTRANJERO_MIXTO", "0", false));
				}
			}
			// Unlike the capital elements, sales are written for every institution, with "0" when
			// missing.
			if (ventas != null && ventas.compareTo("") != 0) {
				aux.write(MetodosStaticos.printElementoSencillo(6, "VENTAS_ULTIMO_ANO",
						this.ventas, false));
			} else {
				aux.write(MetodosStaticos.printElementoSencillo(6, "VENTAS_ULTIMO_ANO", "0", false));
			}
			
			// Institution 2 only. The hidden state of field C.010.440 decides whether
			// SENA_VIGENCIA_APORTE or SENA_PORCENTAJE_PIB is written. A mesasectorial of "-1"
			// counts as unset.
			if (Formulario2004.getInstitucionId().compareTo(new Integer(2)) == 0) {

				if (!MetodosStaticos.esCampoOculto("C.010.440")) {
					aux.write(MetodosStaticos.printElementoSencillo(6,
							"SENA_VIGENCIA_APORTE", this.annoVigenciaAporte, false));
				}else{
					aux.write(MetodosStaticos.printElementoSencillo(6,
							"SENA_PORCENTAJE_PIB", this.pib, false));
				}
				aux.write(MetodosStaticos.printElementoSencillo(6, "SENA_MONTO_APORTE",
						this.montoAporte, false));

				aux.write(MetodosStaticos.printElementoSencillo(6, "SENA_CADENA_PRODUCTIVA",
						this.cadenaProdutiva, false));

				aux.write(MetodosStaticos.printElementoSencillo(6, "SENA_CLUSTER", this.
				  cluster, false));

				aux.write(MetodosStaticos.printElementoSencillo(6,
						"SENA_PROCESO_CERTIFICACION", this.procesocertificacion, false));

				if (mesasectorial != null && mesasectorial.toString().compareTo("-1") != 0) {
					aux.write(MetodosStaticos.printElementoSencillo(6,
							"SENA_MESA_SECTORIAL_ID", this.mesasectorial, true));
					aux.write(MetodosStaticos.printElementoSencillo(6,
							"SENA_MESA_SECTORIAL_TEXTO",
							MetodosStaticos.nombreRegistroBD(getCampos(3), getValores(13),
							"DESCRIPCION_VALOR_DEFINICION", "FD_VALORES"), false));
				}
			}
			// Institution 14 only; these two elements are skipped just when null, so an empty
			// string is still written.
			if (Formulario2004.getInstitucionId().compareTo(new Integer(14)) == 0) {

				if (this.perfilInstitucional != null) {
					aux.write(MetodosStaticos.printElementoSencillo(6,
							"PERFIL_INSTITUCIONAL", this.perfilInstitucional, false));
				}

				if (this.experienciaEspecifica != null) {
					aux.write(MetodosStaticos.printElementoSencillo(6,
							"EXPERIENCIA_ESPECIFICA", this.experienciaEspecifica, false));
				}

			}

			// The three evaluation years are the one, two and three years before the year held in
			// MetodosStaticos.fecha, newest first.
			aux.write(MetodosStaticos.printElementoSencillo(6, "ANO_EVALUACION_UNO", new Integer(
					MetodosStaticos.fecha.get(Calendar.YEAR) - 1), false));

			aux.write(MetodosStaticos.printElementoSencillo(6, "ANO_EVALUACION_DOS", new Integer(
					MetodosStaticos.fecha.get(Calendar.YEAR) - 2), false));

			aux.write(MetodosStaticos.printElementoSencillo(6, "ANO_EVALUACION_TRES",
					new Integer(MetodosStaticos.fecha.get(Calendar.YEAR) - 3), false));

			// Empty strings are treated like null here, and the element is left out.
			if (this.empresas_afiliadas != null && !this.empresas_afiliadas.equals("")) {

				aux.write(MetodosStaticos.printElementoSencillo(6, "EMPRESAS_AFILIADAS",
						this.empresas_afiliadas, false));

			}

			if (this.trabajadores_afiliados != null && !this.trabajadores_afiliados.equals("")) {

				aux.write(MetodosStaticos.printElementoSencillo(6, "TRABAJADORES_AFILIADOS",
						this.trabajadores_afiliados, false));

			}
			// BASICA is closed before the child tables so that they become siblings of BASICA
			// inside ENTIDAD.
			aux.write(MetodosStaticos.printElementoPadreClose(5, "BASICA"));

			// Each child table is filtered on INSTITUCIONID and ENTIDADID using getCampos(10) and
			// getValores(10), that is {current institution id, this.ID}.
			MetodosStaticos.imprimirXML(aux, "PRY_PRODSER_EXPORTACIONES ", this.getCampos(
			  10), this.getValores(
			  10), new RegistroExportacionDB());
			MetodosStaticos.imprimirXML(aux, "PRY_PRODSER_PRODUCTOS", this.getCampos(10),
					this.getValores(10), new RegistroProductoDB());
			MetodosStaticos.imprimirXML(aux, "PRY_PRODSER_PAISES", this.getCampos(10),
					this.getValores(10), new RegistroPaisDB());
			// Financial-situation rows are written grouped by their INDICADORENTIDADID column.
			MetodosStaticos.imprimirXMLAgrupado(aux, "PRY_V_SITUACION_FINANCIERA", this.
			  getCampos(
			  10), this.getValores(10), new RegistroSituacionFinancieraDB(),
					"INDICADORENTIDADID", null);
			MetodosStaticos.imprimirXML(aux, "PRY_GRUPOS", this.getCampos(10), this.getValores(
			  10), new RegistroGrupoDB());
			MetodosStaticos.imprimirXML(aux, "PRY_NIVEL_OCUPACIONAL", this.getCampos(
			  10), this.getValores(
			  10), new RegistroNivelocupacionalDB());
			MetodosStaticos.imprimirXML(aux, "PRY_RECURSOS_RECIBIDOS", this.getCampos(10),
					this.getValores(10), new RegistroRecursosRecibidosDB());

			aux.write(MetodosStaticos.printElementoPadreClose(4, "ENTIDAD"));
			// Only the last entity of the list closes the ENTIDADES wrapper.
			if (ini == fin)
				aux.write(MetodosStaticos.printElementoPadreClose(3, "ENTIDADES"));
		} catch (IOException e1) {
			e1.printStackTrace();
			error = true;
		} catch (NullPointerException e) {
			// A null field read by getValores lands here, leaving a partly written ENTIDAD in aux
			// and reporting the failure through the returned flag.
			error = true;
			e.printStackTrace();
		}
		// Returns the caller's flag unchanged when no exception was caught, so a true flag passed
		// in stays true.
		return error;
	}
	/**
	 * Returns the column names of a lookup key for a code. Codes 1, 2, 4, 5 and 8 match the
	 * getValores code of the same number, and code 3 serves every FD_VALORES lookup. Code 10
	 * filters child tables, and any code not listed returns an empty array.
	 */
	public Object[] getCampos(int campo) {
		Object[] campos = {};

		switch (campo) {
		case 1:

			Object[] temp1 = { "INSTITUCION_ID", "PAIS_ID" };
			campos = temp1;
			break;
		case 2:

			Object[] temp2 = { "INSTITUCION_ID", "DANE_ID" };
			campos = temp2;
			break;
		case 3:

			Object[] temp3 = { "INSTITUCION_ID", "VALOR_DEFINICION_ID" };
			campos = temp3;
			break;
		case 4:

			Object[] temp4 = { "INSTITUCION_ID", "SECTOR_ID" };
			campos = temp4;
			break;
		case 5:

			Object[] temp5 = { "INSTITUCION_ID", "TIPO_ENTIDAD_ID" };
			campos = temp5;
			break;
		case 8:

			Object[] temp8 = { "INSTITUCION_ID", "CODIGO_CIIU" };
			campos = temp8;
			break;

		case 10:
			Object[] temp10 = { "INSTITUCIONID", "ENTIDADID" };
			campos = temp10;
			break;

		case 11:
			Object[] temp11 = { "11" };
			campos = temp11;
			break;

		}

		return campos;
	}

	/**
	 * Returns lookup values for a code, always with the current institution id as a string first.
	 * Most codes call toString on a field and so throw NullPointerException when it is null, which
	 * is why getBloqueXML checks tamano, tipoContribuyente, codigoCiiu, tipoEmpresa and
	 * mesasectorial first. Unlisted codes return an empty array.
	 */
	public Object[] getValores(int campo) {
		Object[] campos = {};

		switch (campo) {
		case 1:

			Object[] temp1 = { Formulario2004.getInstitucionId().toString(), this.pais.toString() };
			campos = temp1;
			break;
		case 2:

			Object[] temp2 = { Formulario2004.getInstitucionId().toString(),
					this.ciudad.toString() };
			campos = temp2;
			break;
		case 3:

			Object[] temp3 = { Formulario2004.getInstitucionId().toString(),
					this.tipoIdRepresentante.toString() };
			campos = temp3;
			break;
		case 4:

			Object[] temp4 = { Formulario2004.getInstitucionId().toString(),
					this.sector.toString() };
			campos = temp4;
			break;

		case 5:

			Object[] temp5 = { Formulario2004.getInstitucionId().toString(),
					this.tipoEntidad.toString() };
			campos = temp5;
			break;
		case 6:

			Object[] temp6 = { Formulario2004.getInstitucionId().toString(),
					this.tamano.toString() };
			campos = temp6;
			break;
		case 7:

			Object[] temp7 = { Formulario2004.getInstitucionId().toString(),
					this.tipoContribuyente.toString() };
			campos = temp7;
			break;
		case 8:

			// Only this code quotes its value: a null codigoCiiu becomes 'null', not an exception,
			// and the caller checks for null first.
			Object[] temp8 = { Formulario2004.getInstitucionId().toString(),
					"'" + this.codigoCiiu + "'" };
			campos = temp8;
			break;

		case 9:

			// Codes 9 and 10 pass the Integer itself rather than its string form, so a null here
			// does not throw in this method.
			Object[] temp9 = { Formulario2004.getInstitucionId().toString(), (this.tipoEmpresa) };
			campos = temp9;
			break;

		case 10:
			Object[] temp10 = { Formulario2004.getInstitucionId().toString(), (this.ID) };
			campos = temp10;
			break;

		case 11:
			Object[] temp11 = { "11" };
			campos = temp11;
			break;
		case 12:

			Object[] temp12 = { Formulario2004.getInstitucionId().toString(),
					this.tipoidentificacionentidad.toString() };
			campos = temp12;
			break;

		case 13:

			Object[] temp13 = { Formulario2004.getInstitucionId().toString(),
					this.mesasectorial.toString() };
			campos = temp13;
			break;

		}

		return campos;
	}

}
