/*
 * Holds one row of the PRY_SUBPROYECTOS table as public string and integer fields, bound to the
 * SEQ_PRY_SUBPROYECTOS sequence, and writes that row as XML. getBloqueXML passes the fields in a
 * fixed element order through the MetodosStaticos formatting helpers into a BufferedWriter
 * supplied by the caller. It looks up description texts for the modality and the competence code
 * using the institution id from Formulario2004. Failures are reported through the returned flag
 * rather than thrown.
 */
package renvovo.subproyectos;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

/**
   Crea un registro de la base de datos
   con las propiedades de un Subproyecto
 */
public class RegistroSubProyectoDB
    extends SbRegistroHSQLDB
{
    public String descripcion; //DESCRIPCION DEL SUBPROYECTO
    public String meses;
    public String horas;
    public String horasgrupop;
    public String horasgrupot;

    public String totalhorasp;
    public String totalhorast;
    public String horasvirtualt;
    public String horasvirtualp;
    public String horascomt;
    public String horascomp;

    public String totalhoraspre;
    public String totalhorasvir;
    public String totalhorascom;

    public String diasgrupo;
    public String totaldias;

    public String perfil;
    public String horasformadores;
    public String horaspresencialesfor;
    public String horasdistanciafor;

    public String grupos;
    public String total;
    public String beneficiario;
    public Integer modalidad;
    /**
     * Read once when the record is built, so it holds the project that was current at
     * construction, not the one current at a later write.
     */
    public Integer proyectoId = Inicial.getProyectoId();
    public String beneficiarioInstitucion;
    public String beneficiarioempresa;
    public Integer ID;
    public String competencia;

    /**
     * Sets only the sequence and table names; every data field starts null except proyectoId.
     */
    public RegistroSubProyectoDB()
    {
	this.setNombreSecuencia("SEQ_PRY_SUBPROYECTOS");
	this.setNombreTabla("PRY_SUBPROYECTOS");
    }



    /**
     * Throws NullPointerException while ID is unset.
     */
    public String getId()
    {
	return this.ID.toString();
    }

    /**
     * Parses the text as a decimal integer; null or non-numeric input throws NumberFormatException
     * and leaves ID unchanged.
     */
    public void setId(String id)
    {
	ID = Integer.valueOf(id);
    }

    public String getDescripcion()
    {
	return this.descripcion;
    }

    /**
     * Writes this record's elements at nesting depths 3 to 6 into aux and returns the flag passed
     * in, set to true when a write fails or a needed value is null. The SUBPROYECTOS wrapper opens
     * only when ini is 1. Only GENERAL is closed before returning, so SUBPROYECTO, and
     * SUBPROYECTOS if it was opened, remain open in the stream.
     */
    public boolean getBloqueXML(BufferedWriter aux,int ini, int fin, boolean error)
    {


        try {
            if(ini == 1)
            {
               aux.write(MetodosStaticos.printElementoPadreOpen(3,"SUBPROYECTOS"));
            }
            aux.write(MetodosStaticos.printElementoPadreOpen(4,"SUBPROYECTO"));
            aux.write(MetodosStaticos.printElementoSencillo(5,"SUBPROYECTO_ID",ID,false));
            aux.write(MetodosStaticos.printElementoPadreOpen(5,"GENERAL"));
            aux.write(MetodosStaticos.printElementoSencillo(6,"TITULO",this.descripcion,false));
            aux.write(MetodosStaticos.printElementoSencillo(6,"NOMBRE_ENTIDAD","",false));
            aux.write(MetodosStaticos.printElementoSencillo(6,"DURACION_PROYECTO_MESES",this.meses,false));
            aux.write(MetodosStaticos.printElementoSencillo(6,"DURACION_PROYECTO_HORAS",this.horas,false));
            aux.write(MetodosStaticos.printElementoSencillo(6,"GRUPOS_SUBPROYECTOS",
                this.grupos,false));
					aux.write(MetodosStaticos.printElementoSencillo(6,"DURACION_TOTAL_HORAS",
					this.total,false));
            aux.write(MetodosStaticos.printElementoSencillo(6,"MODALIDAD_ID",this.modalidad,		true));
						// The modality text is fetched with the institution id and the modality id
						// as values for INSTITUCION_ID and VALOR_DEFINICION_ID. A null modalidad
						// or institution id throws here and is caught below, after the earlier
						// elements have already been written.
						Object[] campos2 = {Formulario2004.getInstitucionId().toString(),this.modalidad.toString()};
						Object[] nombres = {"INSTITUCION_ID","VALOR_DEFINICION_ID"};
            aux.write(MetodosStaticos.printElementoSencillo(6,"MODALIDAD_TEXTO",MetodosStaticos.nombreRegistroBD(campos2,nombres,"DESCRIPCION_VALOR_DEFINICION","FD_VALORES"),		false));
            aux.write(MetodosStaticos.printElementoSencillo(6,"NUMERO_BENEFICIARIOS",this.beneficiario,false));
            aux.write(MetodosStaticos.printElementoSencillo(6,"INSTITUCION",
                Formulario2004.getInstitucionNombre(),false));
            aux.write(MetodosStaticos.printElementoSencillo(6, "BENEFICIARIOS_INSTITUCION",
                this.beneficiarioInstitucion, false));
						// competencia reuses the same column names, so its text is looked up as a
						// VALOR_DEFINICION_ID in FD_VALORES; a null competencia throws here,
						// before NORMA_COMPETENCIA_ID is written.
						Object[] campos3 = {Formulario2004.getInstitucionId().toString(),this.competencia.toString()};
            aux.write(MetodosStaticos.printElementoSencillo(6,"NORMA_COMPETENCIA_ID",this.competencia,	true));
	    aux.write(MetodosStaticos.printElementoSencillo(6,"NORMA_COMPETENCIA_TEXTO",	      MetodosStaticos.nombreRegistroBD(campos3,nombres,"DESCRIPCION_VALOR_DEFINICION","FD_VALORES"),		true));
            aux.write(MetodosStaticos.printElementoSencillo(6,"BENEFICIARIOS_EMPRESA",this.beneficiarioempresa,false));
            aux.write(MetodosStaticos.printElementoSencillo(6,"PERFIL_BENEFICIARIOS",this.perfil,false));
            aux.write(MetodosStaticos.printElementoSencillo(6,"HORAS_GRUPO_PRACTICAS",this.horasgrupop,false));
            aux.write(MetodosStaticos.printElementoSencillo(6,"HORAS_GRUPO_TEORICAS",this.horasgrupot,false));
            aux.write(MetodosStaticos.printElementoSencillo(6,"HORAS_VIRTUAL_PRACTICAS",this.horasvirtualp,false));
            aux.write(MetodosStaticos.printElementoSencillo(6,"HORAS_VIRTUAL_TEORICAS",this.horasvirtualt,false));
            aux.write(MetodosStaticos.printElementoSencillo(6,"HORAS_COMBINADA_PRACTICAS",this.horascomp,false));
            aux.write(MetodosStaticos.printElementoSencillo(6,"HORAS_COMBINADA_TEORICAS",this.horascomt,false));

            // The three trainer-hour elements are written only when set, unlike the other hour
            // fields, which are passed to the formatter even when null.
            if(this.horasformadores != null)
            {
              aux.write(MetodosStaticos.printElementoSencillo(6,"HORAS_TUTORIALES_FORMADORES",
                this.horasformadores,false));
            }
            if(this.horaspresencialesfor != null)
            {
              aux.write(MetodosStaticos.printElementoSencillo(6,"HORAS_PRESENCIALES_FORMADORES",
                this.horaspresencialesfor,false));
            }
            if(this.horasdistanciafor != null)
            {
               aux.write(MetodosStaticos.printElementoSencillo(6,"HORAS_DISTANCIA_FORMADORES",
                this.horasdistanciafor,false));
            }

            aux.write(MetodosStaticos.printElementoSencillo(6,"TOTAL_HORAS_PRACTICAS",this.totalhorasp,false));
            aux.write(MetodosStaticos.printElementoSencillo(6,"TOTAL_HORAS_TEORICAS",this.totalhorast,false));

            aux.write(MetodosStaticos.printElementoSencillo(6,"NUMERO_DIAS_GRUPO",this.diasgrupo,false));
            aux.write(MetodosStaticos.printElementoSencillo(6,"TOTAL_DIAS",this.totaldias,false));

            aux.write(MetodosStaticos.printElementoSencillo(6,"TOTAL_HORAS_PRESENCIALES",    this.totalhoraspre, false));
		   	aux.write(MetodosStaticos.printElementoSencillo(6,"TOTAL_HORAS_VIRTUALES",
                this.totalhorasvir,false));
            aux.write(MetodosStaticos.printElementoSencillo(6,"TOTAL_HORAS_COMBINADAS",
                this.totalhorascom,false));
            aux.write(MetodosStaticos.printElementoPadreClose(5,"GENERAL"));
        }
        catch (IOException e1) {
            // Any output written before the failure stays in aux; only the flag signals that the
            // block is incomplete.
            e1.printStackTrace();
      		error = true;
        }catch(NullPointerException e){
        		error = true;
        		e.printStackTrace();
        }
       	// A true flag passed in stays true, so one variable can collect failures across several
       	// records.
       	return error;
    }


}
