/*
 * Database-backed impact record for table PRY_IMPACTOS. It adds an analisis field and an ID filled
 * by setId. getBloqueXML writes one IMPACTO element to a writer. The caller passes ini and fin so
 * that only the first call opens the IMPACTOS wrapper and the call where they match closes it. The
 * error flag comes back true if this call fails and otherwise keeps the value passed in, so it can
 * be threaded through a loop of records.
 */
package renvovo.impactos;

import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroDependeHSQLDB;

public class RegistroImpactosProyectoDB extends SbRegistroDependeHSQLDB {

    public String descripcion = null;
    public String annoInicio = null;
    public String annoEsperado = null;
    public String inicioImpacto = null;
    public String esperadoImpacto = null;
    public String variacionImpacto = null;

    public String analisis = null;

    public String descriptivo = null;
    public String supuestos = null;

    public Integer proyectoId = null;
    public Integer subProyectoId;
    public Integer ID = null;
    public Integer impactoId = null;
    /**
     * -1 means no value is selected; getBloqueXML then writes an empty VALOR_IMPACTO_ID.
     */
    public Integer impactoValorId = new Integer(-1);

    public RegistroImpactosProyectoDB() {

        proyectoId = Inicial.getProyectoId();
        subProyectoId = Integer.valueOf(Inicial.subProyecto.getActualID());
        // The sequence and table names are set in the constructor, so every instance is bound to
        // PRY_IMPACTOS.
        this.setNombreSecuencia("SEQ_PRY_IMPACTOS");
        this.setNombreTabla("PRY_IMPACTOS");

    }

    public String getId() {

        // setId must run first, because a null ID throws a NullPointerException here.
        return this.ID.toString();
    }

    public void setId(java.lang.String id) {

        ID = new Integer(id);
    }

    public String getDescripcion() {

        return this.descripcion;
    }

    public java.lang.String getCampoDependeID() {

        return this.impactoValorId.toString();
    }

    public void setCampoDependeID(Integer cdID) {

        this.impactoValorId = cdID;
    }

    public void setCampoDepende(java.lang.String cd) {

        this.descripcion = cd;
    }

    /**
     * Escribe la informacion en formato XML.
     * 
     * @param aux
     *            donde se escribira
     * @param ini
     *            posicion del registro; si es 1 imprime la etiqueta de apertura
     * @param fin
     *            si es igual a ini imprime la etiqueta de cierre
     * @param error
     *            estado de error previo
     * @return true si hubo error
     */
    public boolean getBloqueXML(BufferedWriter aux, int ini, int fin, boolean error) {

        try {

            // The wrapper uses 3 as its first argument, each IMPACTO uses 4 and its children use
            // 5; open and close calls use matching numbers.
            if (ini == 1)
                aux.write(MetodosStaticos.printElementoPadreOpen(3, "IMPACTOS"));

            String VariacionEsperada = "";

            aux.write(MetodosStaticos.printElementoPadreOpen(4, "IMPACTO"));
            // A subproject id above zero gives "ID_sub", for example ID 12 and subproject 3 give
            // "12_3". Otherwise the zero comes first, as in "0_12".
            if (subProyectoId.intValue() > 0)
                aux.write(MetodosStaticos.printElementoSencillo(5, "IMPACTO_ID", (ID + "_" + subProyectoId), false));

            else
                aux.write(MetodosStaticos.printElementoSencillo(5, "IMPACTO_ID", ("0_" + ID), false));

            aux
                    .write(MetodosStaticos.printElementoSencillo(5, "CONFIGURACION_IMPACTO_ID", impactoId, false));
            // The impact text is looked up as TIPO_IMPACTO in FD_IMPACTOS, where
            // CONFIGURACION_IMPACTO_ID equals impactoId.
            Object[] campos = { "CONFIGURACION_IMPACTO_ID" };
            Object[] valores = { impactoId };
            aux.write(MetodosStaticos.printElementoSencillo(5, "CONFIGURACION_IMPACTO_TEXTO", MetodosStaticos
                    .nombreRegistroBD(campos, valores, "TIPO_IMPACTO", "FD_IMPACTOS"), false));
            // A null value and the default -1 both produce an empty element rather than an omitted
            // one.
            if ((impactoValorId != null) && (impactoValorId.toString().compareTo("-1") != 0))
                aux
                        .write(MetodosStaticos.printElementoSencillo(5, "VALOR_IMPACTO_ID", impactoValorId, false));
            else
                aux.write(MetodosStaticos.printElementoSencillo(5, "VALOR_IMPACTO_ID", "", false));
            // The description and initial year are always written, even when null; the next three
            // fields are left out when null.
            aux.write(MetodosStaticos.printElementoSencillo(5, "DESCRIPCION_IMPACTO", descripcion, false));
            aux.write(MetodosStaticos.printElementoSencillo(5, "ANO_INICIAL", annoInicio, false));
            if (inicioImpacto != null)
                aux.write(MetodosStaticos.printElementoSencillo(5, "SITUACION_INICIAL", inicioImpacto, false));
            if (annoEsperado != null)
                aux.write(MetodosStaticos.printElementoSencillo(5, "ANO_ESPERADO_IMPACTO", annoEsperado, false));
            if (esperadoImpacto != null)
                aux.write(MetodosStaticos.printElementoSencillo(5, "SITUACION_ESPERADA", esperadoImpacto, false));
            // Percent signs are stripped and commas become dots, so "12,5%" is written as "12.5".
            if ((variacionImpacto != null) && (variacionImpacto.compareTo("") != 0)) {
                VariacionEsperada = this.quitarCaracter(variacionImpacto, '%');
                VariacionEsperada = VariacionEsperada.replaceAll(",", ".");
                aux.write(MetodosStaticos.printElementoSencillo(5, "VARIACION_ESPERADA", VariacionEsperada, false));
            }

            // Analisis, descriptivo and supuestos are left out when null or empty.
            if ((analisis != null) && (analisis.compareTo("") != 0))
                aux.write(MetodosStaticos.printElementoSencillo(5, "ANALISIS", analisis, false));

            if ((descriptivo != null) && (descriptivo.compareTo("") != 0))
                aux.write(MetodosStaticos.printElementoSencillo(5, "DESCRIPTIVO", descriptivo, false));
            if ((supuestos != null) && (supuestos.compareTo("") != 0))
                aux.write(MetodosStaticos.printElementoSencillo(5, "SUPUESTOS", supuestos, false));
            aux.write(MetodosStaticos.printElementoPadreClose(4, "IMPACTO"));

            // With a single record, ini = fin = 1, so the same call both opens and closes
            // IMPACTOS.
            if (ini == fin)
                aux.write(MetodosStaticos.printElementoPadreClose(3, "IMPACTOS"));
        } catch (IOException ex) {
            // Elements written before the exception stay in the writer, so the output can end
            // part-way through an IMPACTO.
            ex.printStackTrace();
            error = true;
        } catch (NullPointerException e) {
            // For example, a null subProyectoId fails at intValue and lands here.
            error = true;
            e.printStackTrace();
        }

        return error;
    }

    /**
     * Copies every character except the given one, so "%12%" becomes "12" and an empty string
     * comes back empty. The argument must not be null.
     */
    private String quitarCaracter(String cadena, char caracter) {
        String retorno = "";

        for (int l = 0; l < cadena.length(); l++) {
            if ((cadena.charAt(l)) != caracter) {
                retorno += cadena.substring(l, l + 1);
            }
        }

        return retorno;
    }
}
