/*
 * Database form of a training result. The constructor stamps the current project and subproject
 * ids and binds the record to table PRY_RESUL_FORMACIONES and sequence SEQ_PRY_RESUL_FORMACIONES
 * through the SbRegistroHSQLDB setters. getBloqueXML appends one FORMACION element to a writer
 * shared by a run of records. It opens the RESULTADOS_FORMACION wrapper at the first record and
 * closes it at the last, so callers must pass positions 1 through fin in order.
 */
package renvovo.resultados;

import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

public class RegistroResultadosFormacionDB extends SbRegistroHSQLDB
{
	public Integer formacion = null;
	public String personas = null;
	public String descripcion = null;
	public String beneficiario = null;
	public Integer proyectoId = null;
	public Integer subProyectoId = null;
	public Integer ID = null;

	public RegistroResultadosFormacionDB ()
	{
		proyectoId = Inicial.getProyectoId();
		subProyectoId = Integer.valueOf(Inicial.subProyecto.getActualID());
		setNombreSecuencia("SEQ_PRY_RESUL_FORMACIONES");
		setNombreTabla("PRY_RESUL_FORMACIONES");
	}

	public String getId()
	{
		return ID.toString();
	}

	public void setId(String id)
	{
		ID = Integer.valueOf(id);
	}

	public String getDescripcion()
	{
		return personas;
	}

	/**
	 * ini is this record's 1-based position and fin the total, so with one record (1,1) both
	 * wrapper tags are written. The error flag comes back unchanged unless a write fails or a null
	 * is hit.
	 */
	public boolean getBloqueXML(BufferedWriter aux, int ini, int fin, boolean error)
	{
		try
		{
			if (ini == 1)
				aux.write(MetodosStaticos.printElementoPadreOpen(3, "RESULTADOS_FORMACION"));
			aux.write(MetodosStaticos.printElementoPadreOpen(4, "FORMACION"));

	        aux.write(MetodosStaticos.printElementoSencillo(5,"FORMACION_ID",formacion,true));
	        Object[] campos = {"VALOR_DEFINICION_ID"};
	        Object[] valores = {formacion};
	        // The text is the DESCRIPCION_VALOR_DEFINICION of the FD_VALORES row whose
	        // VALOR_DEFINICION_ID equals formacion.
	        aux.write(MetodosStaticos.printElementoSencillo(5,"FORMACION_TEXTO",MetodosStaticos.nombreRegistroBD(campos,valores,"DESCRIPCION_VALOR_DEFINICION","FD_VALORES"),false));
	        aux.write(MetodosStaticos.printElementoSencillo(5, "FORMACION_PERSONAS", personas, false));
	        aux.write(MetodosStaticos.printElementoSencillo(5, "FORMACION_DESCRIPCION", descripcion, false));
	        aux.write(MetodosStaticos.printElementoSencillo(5, "FORMACION_BENEFICIARIO", beneficiario, false));
	        aux.write(MetodosStaticos.printElementoPadreClose(4, "FORMACION"));
	        if (ini == fin)
	        	aux.write(MetodosStaticos.printElementoPadreClose(3, "RESULTADOS_FORMACION"));
		}
		catch (IOException e1)
		{
			e1.printStackTrace();
			error = true;
		}
		catch (NullPointerException e)
		{
			error = true;
			e.printStackTrace();
		}
		return error;
	}
}
