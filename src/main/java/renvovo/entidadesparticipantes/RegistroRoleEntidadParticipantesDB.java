/*
 * Maps one row of PRY_ROLES_ENTIDADES, an entity's role in the current project or subproject, to
 * public fields. It looks up display names in the entity and value-definition tables and writes
 * the row as an XML fragment. proyectoId and subProyectoId are read from Inicial when the object
 * is created, so a record keeps the ids that were current at that moment. getBloqueXML is called
 * once per record, and its position arguments decide which call opens and which closes the
 * enclosing element.
 */
package renvovo.entidadesparticipantes;

import conexion.ConexionHsqldb;
import conexion.ConexionHsqldbFD;

import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

import ralvoto.SbRegistroHSQLDB;

/**
 * Esta clase es la administradora de RegistroEntidadParticipantes en la BD.
 * <p>
 * Guarda y Extrae registros de la tabla correspondiente HSQLDB
 */
public class RegistroRoleEntidadParticipantesDB extends SbRegistroHSQLDB {
    public Integer entidad;
    public String tipoEntidad;
    /** Identificador del Proyecto */
    public Integer proyectoId = Inicial.getProyectoId();
    /** Identificador del Subproyecto */
    public Integer subProyectoId = Integer.valueOf(Inicial.subProyecto.getActualID());
    public Integer ID;
    public String responsabilidades;
    public String role;

    public RegistroRoleEntidadParticipantesDB() {
        super();
        // The base class uses these names to find the table and the sequence for new IDs; every
        // other field stays null until it is loaded.
        setNombreSecuencia("SEQ_PRY_ROLES_ENTIDADES");
        setNombreTabla("PRY_ROLES_ENTIDADES");
    }

    /**
     * Throws NullPointerException while ID has not been set.
     */
    public String getId() {
        return ID.toString();
    }

    public void setId(String id) {
        ID = Integer.valueOf(id);
    }

    public String getDescripcion() {
        return nombreEntidad(entidad);
    }

    public String getEntidad() {
        return entidad.toString();
    }

    /**
     * Returns the description of the first PRY_ENTIDADES row whose ID matches, or an empty string
     * when no row matches or the query fails.
     */
    public String nombreEntidad(Integer entidad) {
        try {
            Object[] valores = { entidad };
            Object[] campos = { "ID" };
            ResultSet resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_ENTIDADES", valores, campos);
            if (resultado.next()) {
                return resultado.getObject("descripcion").toString();
            }
            resultado.close();
            resultado = null;
        } catch (SQLException e) {
            return new String();
        }
        return new String();
    }

    /**
     * Same lookup pattern on the other connection: matches FD_VALORES by VALOR_DEFINICION_ID and
     * returns DESCRIPCION_VALOR_DEFINICION, or an empty string.
     */
    public String nombreRegistroBD(String id) {
        try {
            Object[] valores = { id };
            Object[] campos = { "VALOR_DEFINICION_ID" };
            ResultSet resultado = ConexionHsqldb.conexion.getResultadoConsulta("FD_VALORES", valores, campos);
            if (resultado.next()) {
                return resultado.getObject("DESCRIPCION_VALOR_DEFINICION").toString();
            }
            resultado.close();
            resultado = null;
        } catch (SQLException e) {
            return new String();
        }
        return new String();
    }

    /**
     * ini is this record's 1-based position and fin the last position. For three records (ini 1,
     * 2, 3 with fin 3), record 1 opens the parent element and record 3 closes it. The parent is
     * ENTIDADES_PARTICIPANTES when subProyectoId is -1 and ENTIDADES_SUB otherwise. Returns the
     * incoming error flag, set to true if writing throws.
     */
    public boolean getBloqueXML(BufferedWriter aux, int ini, int fin, boolean error) {
        try {
            if (ini == 1) {
                if (subProyectoId.toString().compareTo("-1") == 0) {
                    aux.write(MetodosStaticos
                            .printElementoPadreOpen(3, "ENTIDADES_PARTICIPANTES"));
                } else {
                    aux.write(MetodosStaticos.printElementoPadreOpen(3, "ENTIDADES_SUB"));
                }
            }
            aux.write(MetodosStaticos.printElementoPadreOpen(4, "ENTIDAD_PARTICIPANTE"));
            aux.write(MetodosStaticos.printElementoSencillo(5, "ENTIDAD_ID", entidad, false));
            aux.write(MetodosStaticos.printElementoSencillo(5, "ENTIDAD_TEXTO",
                    MetodosStaticos.nombreEntidad(entidad, "DESCRIPCION"), false));
            // The TIPO_ENTIDAD_ID element carries role, while TIPO_ENTIDAD_TEXTO below carries the
            // raw tipoEntidad value.
            aux.write(MetodosStaticos.printElementoSencillo(5, "TIPO_ENTIDAD_ID", role, true));
            Object[] valores = { this.tipoEntidad };
            Object[] campos = { "valor_definicion_id" };
            aux.write(MetodosStaticos.printElementoSencillo(5, "TIPO_ENTIDAD_TEXTO",
                    this.tipoEntidad, false));
            aux.write(MetodosStaticos.printElementoSencillo(5, "RESPONSABILIDADES",
                    responsabilidades, false));
            aux.write(MetodosStaticos.printElementoPadreClose(4, "ENTIDAD_PARTICIPANTE"));
            if (ini == fin) {
                if (this.subProyectoId.toString().compareTo("-1") == 0) {
                    aux.write(MetodosStaticos
                            .printElementoPadreClose(3, "ENTIDADES_PARTICIPANTES"));
                } else {
                    aux.write(MetodosStaticos.printElementoPadreClose(3, "ENTIDADES_SUB"));
                }
            }
        } catch (IOException e1) {
            e1.printStackTrace();
            error = true;
        } catch (NullPointerException e) {
            error = true;
            e.printStackTrace();
        }
        return error;
    }
}
