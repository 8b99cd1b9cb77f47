/*
 * Holds one project row of PRY_PROYECTOS on top of SbRegistroHSQLDB and writes it as an XML
 * fragment. The constructors take the institution from Formulario2004 and name the sequence and
 * table the base class works with. getBloqueXML writes a GENERAL element of the project's own
 * values. Most coded values also get a _TEXTO companion, filled from
 * MetodosStaticos.nombreRegistroBD (or retornaDescriocionFD) given key columns, key values, a
 * result column and a table name. It then passes ID to MetodosStaticos.imprimirXML so that
 * PRY_TRAMITES_EXENCIONES entries follow the block.
 */
package renvovo.proyecto;

import renvovo.Formulario2004;
import renvovo.MetodosStaticos;
import renvovo.estimulostributarios.tramite.RegistroEstimulosTramiteDB;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

public class RegistroProyectoDB extends SbRegistroHSQLDB
{

    /**
     * Set from Formulario2004.getInstitucionId() by the default constructor and changeable through
     * setInstitucionId; the institution-specific branches of getBloqueXML read Formulario2004
     * directly, not this field.
     */
    public Integer institucionId;
    public String descripcion;
    public Integer estadoEmpresa;
    public Integer lugarEjecucion;
    public Integer entidad;
    public Integer convocatoria;
    public Integer programa;
    public String financiacion;
    public String duracion;
    public String duracionhoras;
    public String semanaMeses;
    public String cadenaProdutiva;
    public String cluster;
    public String codigoCiiu;

    /**
     * Starts at 0, so getId returns "0" until an id is set; it is also the proyecto_id key for the
     * exemption entries written after the GENERAL block.
     */
    public Integer ID = new Integer(0);

    public String proposito;
    public Integer sector;
    public Integer clasificacion;

    public String descripcionExencion;
    public String justificacionExencion;
    public String fechaSolicitud;
    public String fechaInicio;
    public String fechaFinalizacion;
    public String codigoProyectoExencion;
    public Integer caracterProyecto;
    public String actualizacion;


    /**
     * programa_madr_id and linea_estrategica reach the XML only in the branch for institution 20,
     * while por_licitacion and campesino_trabajador are written for any institution.
     */
    public Integer programa_madr_id;
    public String linea_estrategica;
    public String por_licitacion;
    public String campesino_trabajador;


    /**
     * Takes the institution from Formulario2004 at creation time, so a later change there does not
     * reach this field.
     */
    public RegistroProyectoDB()
    {
    	institucionId = Formulario2004.getInstitucionId();
    	setNombreSecuencia("SEQ_PRY_PROYECTOS");
    	setNombreTabla("PRY_PROYECTOS");
    }
    /**
     * Chains to the default constructor first, so institucionId is set here too, then sets the
     * same sequence and table names again. A null proyectoId is stored as given and makes getId
     * throw NullPointerException.
     */
    public RegistroProyectoDB(String descripcion, Integer proyectoId ,Integer convocatoria)
    {
    	this();
    	this.descripcion = descripcion;
    	this.ID = proyectoId;
    	this.convocatoria = convocatoria;
    	setNombreSecuencia("SEQ_PRY_PROYECTOS");
    	setNombreTabla("PRY_PROYECTOS");
    }
    public String getDescripcion()
    {
        return descripcion;
    }

    public Integer getProyectoId()
    {
        return ID;
    }

    public Integer getInstitucionId()
    {
        return institucionId;
    }

    public void setInstitucionId( Integer institucionId)
    {
        this.institucionId = institucionId;
    }
    /**
     * Returns ID in text form, e.g. 57 becomes "57".
     */
    public String getId()
    {
    	return ID.toString();
    }
    /**
     * Parses with Integer.valueOf, so a non-numeric or null string throws NumberFormatException
     * and leaves ID unchanged.
     */
    public void setId(String id)
    {
    	this.ID = Integer.valueOf(id);
    }

	/**
	 * Writes into aux a GENERAL element at indent level 3 with its children at level 4, then the
	 * exemption entries. The error argument comes back unchanged unless an IOException or
	 * NullPointerException is caught, when it becomes true, so a caller passing true always gets
	 * true back.
	 */
	public boolean getBloqueXML(BufferedWriter aux, int ini, int fin, boolean error )
	{
		try
		{
			aux.write(MetodosStaticos.printElementoPadreOpen(3, "GENERAL"));
			aux.write(MetodosStaticos.printElementoSencillo(4, "PROYECTO_ID", this.ID, false));
			aux.write(MetodosStaticos.printElementoSencillo(4, "TITULO", this.descripcion, false));
			aux.write(MetodosStaticos.printElementoSencillo(4, "ENTIDAD_ID", this.entidad, false));
			aux.write(MetodosStaticos.printElementoSencillo(4, "NOMBRE_ENTIDAD", MetodosStaticos.nombreEntidad(this.entidad, "descripcion"), false));
			aux.write(MetodosStaticos.printElementoSencillo(4, "TIPO_IDENTIFICACION_ID", MetodosStaticos.nombreEntidad(this.entidad, "tipoidentificacionentidad"),true));
			// If nombreEntidad returns null here, toString throws, the handler below catches it
			// and nothing after this point is written.
			Object[] valores2 = { MetodosStaticos.nombreEntidad(this.entidad, "tipoidentificacionentidad").toString() };
			Object[] campos2 = { "valor_definicion_id" };
			aux.write(MetodosStaticos.printElementoSencillo(4, "TIPO_IDENTIFICACION_TEXTO", MetodosStaticos.nombreRegistroBD(campos2, valores2, "DESCRIPCION_VALOR_DEFINICION", "FD_VALORES"), false));
			aux.write(MetodosStaticos.printElementoSencillo(4, "NIT", MetodosStaticos.nombreEntidad(this.entidad, "nit"), false));
			aux.write(MetodosStaticos.printElementoSencillo(4, "DIRECCION_ELECTRONICA", MetodosStaticos.nombreEntidad(this.entidad, "email"), false));
			aux.write(MetodosStaticos.printElementoSencillo(4, "CONVOCATORIA_ID",convocatoria,true));
			// valores and campos are one-element arrays reused by several later lookups; each
			// overwrites slot 0 of both before its call, so a new lookup using them must set both.
			// A null convocatoria throws here and ends the write through the NullPointerException
			// handler.
			Object[] valores = { this.convocatoria.toString() };
			Object[] campos = { "CONVOCATORIA_ID" };
			aux.write(MetodosStaticos.printElementoSencillo(4, "CONVOCATORIA", MetodosStaticos.nombreRegistroBD(campos, valores, "DESCRIPCION_CONVOCATORIA", "FD_CONVOCATORIAS"), false));
			aux.write(MetodosStaticos.printElementoSencillo(4, "DEPENDENCIA_ID",this.programa,true)); 
			// DEPENDENCIA_ID is written even when programa is null; only its text needs a non-null
			// value.
			if(this.programa != null)
			{				
				valores[0] = this.programa.toString();
				campos[0] = "DEPENDENCIA_ID";
				aux.write(MetodosStaticos.printElementoSencillo(4, "DEPENDENCIA", MetodosStaticos.nombreRegistroBD(campos, valores, "NOMBRE_DEPENDENCIA", "FD_PROGRAMAS"), false));
			}
			// Both region elements are written with the same fixed values for every project.
			aux.write(MetodosStaticos.printElementoSencillo(4, "REGIONAL_ID", new Integer(1), false));
			aux.write(MetodosStaticos.printElementoSencillo(4, "NOMBRE_REGION", "NOMBRE REGION", false));
			aux.write(MetodosStaticos.printElementoSencillo(4, "TIPO_FINANCIACION", this.financiacion,true));			
			// The financing type is matched together with the current institution and
			// convocatoria, and only it is wrapped in single quotes before being passed, e.g. A
			// becomes 'A'.
			if(this.financiacion != null)
			{	Object[] valoresfin = { 
					Formulario2004.getInstitucionId(), new StringBuffer("'").append(this.financiacion).append("'").toString(),
					this.convocatoria};
				Object[] camposfin = { "INSTITUCION_ID", "TIPO_FINANCIACION", "CONVOCATORIA_ID" };			
				aux.write(MetodosStaticos.printElementoSencillo(4,"TIPO_FINANCIACION_TEXTO", MetodosStaticos.nombreRegistroBD(camposfin, valoresfin, "DESCRIPCION", "FD_FINANCIACION"), false));						
			}			
			aux.write(MetodosStaticos.printElementoSencillo(4, "DURACION_PROYECTO_MESES", this.duracion, false));
			aux.write(MetodosStaticos.printElementoSencillo(4, "DURACION_PROYECTO_HORAS", this.duracionhoras, false));
			aux.write(MetodosStaticos.printElementoSencillo(4, "CLUSTER_PROYECTO", this.cluster, false));
			// A value of "-1" is treated like null: neither the code nor its text is written.
			if(this.codigoCiiu != null && this.codigoCiiu.compareTo("-1") != 0 )
			{	aux.write(MetodosStaticos.printElementoSencillo(4, "CODIGO_CIIU", this.codigoCiiu, true));
				valores[0] = this.codigoCiiu;
				campos[0] = "codigo_ciiu";
				aux.write(MetodosStaticos.printElementoSencillo(4, "CODIGO_CIIU_TEXTO", MetodosStaticos.nombreRegistroBD(campos, valores, "Actividad_economica", "FD_CIIU"), false));
			}

			// Only an exact "S" gives SI; null, "s" or any other value gives NO, so
			// CAMPESINO_TRABAJADOR is always present.
			if(this.campesino_trabajador!=null)
			{
				if(this.campesino_trabajador.equals("S"))
				aux.write(MetodosStaticos.printElementoSencillo(4, "CAMPESINO_TRABAJADOR", "SI", false));
				else
				aux.write(MetodosStaticos.printElementoSencillo(4, "CAMPESINO_TRABAJADOR", "NO", false));
			}
			else
			aux.write(MetodosStaticos.printElementoSencillo(4, "CAMPESINO_TRABAJADOR", "NO", false));

			aux.write(MetodosStaticos.printElementoSencillo(4, "CADENA_PRODUCTIVA", cadenaProdutiva, false));					
			// Zero and negative values, like null, skip both the id and its text.
			if(this.estadoEmpresa != null && estadoEmpresa.intValue() > 0 )
			{	aux.write(MetodosStaticos.printElementoSencillo(4, "ESTADO_EMPRESA_ID", estadoEmpresa, true));
				valores[0] = estadoEmpresa.toString();
				campos[0] = "valor_definicion_id";
				aux.write(MetodosStaticos.printElementoSencillo(4, "ESTADO_EMPRESA_TEXTO", MetodosStaticos.nombreRegistroBD(campos, valores, "descripcion_valor_definicion", "FD_VALORES"), false));
			}
			if(this.lugarEjecucion != null && lugarEjecucion.intValue() > 0 )
			{	aux.write(MetodosStaticos.printElementoSencillo(4, "LUGAR_EJECUCION_ID", lugarEjecucion, true));
				valores[0] = lugarEjecucion.toString();
				campos[0] = "dane_id";
				aux.write(MetodosStaticos.printElementoSencillo(4, "LUGAR_EJECUCION_TEXTO",MetodosStaticos.nombreRegistroBD(campos, valores, "ciudad", "FD_CIUDADES"), false));
			}
			// An Integer never prints as empty, so in effect only null and -1 are dropped. The
			// local arrays are named the other way round, yet the column-name array is still the
			// first argument, as in the other calls.
			if( sector != null && sector.toString().compareTo("") != 0 && sector.toString().compareTo("-1") != 0)
			{
				Object[] valoresF = { "SECTOR_ID" };
				Object[] camposF = { sector.toString() };
				aux.write(MetodosStaticos.printElementoSencillo(4, "SECTOR_ID", sector, true));
				aux.write(MetodosStaticos.printElementoSencillo(4, "SECTOR_TEXTO", MetodosStaticos.nombreRegistroBD(valoresF, camposF, "NOMBRE_SECTOR", "FD_SECTORES"),false));
			}
			// Only null skips this block, and the key value is passed as the Integer itself rather
			// than its text.
			if( clasificacion != null && clasificacion.toString().compareTo("") != 0)
			{
				Object[] valoresF = { "valor_definicion_id" };
				Object[] camposF = { clasificacion };
				aux.write(MetodosStaticos.printElementoSencillo(4, "CLASIFICACION_ID", clasificacion, true));
				aux.write(MetodosStaticos.printElementoSencillo(4, "CLASIFICACION_TEXTO", MetodosStaticos.nombreRegistroBD(valoresF, camposF, "DESCRIPCION_VALOR_DEFINICION", "FD_VALORES"),false));
			}
			// anexos propios de la institución 14
			if( Formulario2004.getInstitucionId().intValue() == 14 )
			{
				// Reached only when Formulario2004 reports institution 14, whatever institucionId
				// holds; proposito is written only when non-empty.
				if(proposito != null && proposito.compareTo("") != 0)
					aux.write(MetodosStaticos.printElementoSencillo(4, "PROPOSITO", this.proposito, false));
				// For institution 14 programa is written a second time as SUBCUENTA, with the same
				// FD_PROGRAMAS lookup already used for DEPENDENCIA.
				if( programa != null && programa.toString().compareTo("") != 0)
				{
					Object[] valoresF = { programa.toString() };
					Object[] camposF = { "dependencia_id" };
					aux.write(MetodosStaticos.printElementoSencillo(4, "SUBCUENTA_ID", programa, true));
					aux.write(MetodosStaticos.printElementoSencillo(4, "SUBCUENTA_TEXTO", MetodosStaticos.nombreRegistroBD(camposF, valoresF, "NOMBRE_DEPENDENCIA", "FD_PROGRAMAS"),false));
				}
			}
			// anexos propios de la institución 20
			if( Formulario2004.getInstitucionId().intValue() == 20 )
			{
				// For institution 20 the same proposito goes under OBJETIVO_GENERAL instead of
				// PROPOSITO.
				if(proposito != null && proposito.compareTo("") != 0)
					aux.write(MetodosStaticos.printElementoSencillo(4, "OBJETIVO_GENERAL", this.proposito, false));
				// The text for this id comes from retornaDescriocionFD rather than
				// nombreRegistroBD, keyed on the ID column of PRY_PROGRAMAS; "-1" skips both
				// elements.
				if( programa_madr_id != null && programa_madr_id.toString().compareTo("") != 0 && programa_madr_id.toString().compareTo("-1") != 0)
				{
					Object[] valoresF = { "ID" };
					Object[] camposF = { programa_madr_id.toString() };
					aux.write(MetodosStaticos.printElementoSencillo(4, "PROGRAMA_MADR_PROYECTO_ID", programa_madr_id, true));
					aux.write(MetodosStaticos.printElementoSencillo(4, "PROGRAMA_MADR_PROYECTO_TEXTO", MetodosStaticos.retornaDescriocionFD(valoresF, camposF, "TITULO", "PRY_PROGRAMAS"),false));
				}
				// linea_estrategica is already a String, so toString gives the same text; empty
				// and "-1" skip both elements.
				if( linea_estrategica != null && linea_estrategica.toString().compareTo("") != 0 && linea_estrategica.toString().compareTo("-1") != 0)
				{
					Object[] valoresF = { "CADENA_PRODUCTIVA_LINEA_ID" };
					Object[] camposF = { linea_estrategica };
					aux.write(MetodosStaticos.printElementoSencillo(4, "LINEA_ESTRATEGICA_ID", linea_estrategica, true));
					aux.write(MetodosStaticos.printElementoSencillo(4, "LINEA_ESTRATEGICA_TEXTO", MetodosStaticos.nombreRegistroBD(valoresF, camposF, "DESCRIPCION", "FD_LINEAS_CADENAS"),false));
				}
			}
			// Each of these optional text fields is written only when non-null and non-empty, with
			// no companion text lookup.
			if(fechaSolicitud != null && fechaSolicitud.compareTo("") != 0)
				aux.write(MetodosStaticos.printElementoSencillo(4, "FECHA_SOLICITUD", this.fechaSolicitud, false));
			if(fechaInicio != null && fechaInicio.compareTo("") != 0)
				aux.write(MetodosStaticos.printElementoSencillo(4, "FECHA_INICIO", this.fechaInicio, false));
			if(fechaFinalizacion != null && fechaFinalizacion.compareTo("") != 0)
				aux.write(MetodosStaticos.printElementoSencillo(4, "FECHA_FINALIZACION", this.fechaFinalizacion, false));
			if(codigoProyectoExencion != null && codigoProyectoExencion.compareTo("") != 0)
				aux.write(MetodosStaticos.printElementoSencillo(4, "CODIGO_PROYECTO_EXENCION", this.codigoProyectoExencion, false));
			if(justificacionExencion != null && justificacionExencion.compareTo("") != 0)
				aux.write(MetodosStaticos.printElementoSencillo(4, "JUSTIFICACION_EXENCION", this.justificacionExencion, false));
			if(actualizacion != null && actualizacion.compareTo("") != 0)
				aux.write(MetodosStaticos.printElementoSencillo(4, "ACTUALIZACION", this.actualizacion, false));
			if(this.caracterProyecto != null && this.caracterProyecto.intValue() > 0)
			{
				aux.write(MetodosStaticos.printElementoSencillo(4, "CARACTER_PROYECTO_ID", this.caracterProyecto, true));
				// Unlike the other lookups reusing valores, slot 0 here gets the Integer itself
				// rather than its text.
				valores[0] = this.caracterProyecto;
				campos[0] = "valor_definicion_id";
				aux.write(MetodosStaticos.printElementoSencillo(4, "CARACTER_PROYECTO_TEXTO", MetodosStaticos.nombreRegistroBD(campos, valores, "descripcion_valor_definicion", "FD_VALORES"),false));
			}
			if(por_licitacion != null && por_licitacion.compareTo("") != 0)
				aux.write(MetodosStaticos.printElementoSencillo(4, "POR_LICITACION", this.por_licitacion, false));
			// GENERAL is closed before the exemption entries, so whatever imprimirXML writes comes
			// after the closed block.
			aux.write(MetodosStaticos.printElementoPadreClose(3, "GENERAL"));
			Object[] valores3 = { ID };
			Object[] campos3 = { "proyecto_id" };

			// Writes PRY_TRAMITES_EXENCIONES keyed by proyecto_id set to ID, with a fresh
			// RegistroEstimulosTramiteDB as the record type.
			MetodosStaticos.imprimirXML(aux, "PRY_TRAMITES_EXENCIONES", valores3, campos3,
					new RegistroEstimulosTramiteDB());

		}
		catch (IOException e)
		{
			// An exception stops the write where it happened; whatever was already written stays
			// in aux, and only the returned flag reports the failure.
			e.printStackTrace();
			error = true;
		}
		catch (NullPointerException e)
		{
			error = true;
			e.printStackTrace();
		}
		return error;
	}
    /**
     * @return Returns the programa_madr_id.
     */
    public Integer getPrograma_madr_id()
    {
        return programa_madr_id;
    }


}
