/*
 * Database form of a publication result, bound to table PRY_RESUL_PUBLICACIONES and sequence
 * SEQ_PRY_RESUL_PUBLICACIONES. The project and subproject ids are taken from Inicial by the field
 * initializers before the constructor body runs. getBloqueXML appends one PUBLICACION element to a
 * shared writer, wrapping a run of records in RESULTADOS_PUBLICACIONES that is opened at position
 * 1 and closed at position fin.
 */
package renvovo.resultados;

import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

public class RegistroResultadosPublicacionDB extends SbRegistroHSQLDB
{
	public Integer publicacion = null;
	/**
	 * Stored as the flag "S" or "N"; it defaults to "N", so code comparing it against "S" never
	 * sees null on a fresh record.
	 */
	public String nacional = "N";
	public String cantidad = null;
	public String descripcion = null;
	public String beneficiario = null;
	public Integer proyectoId = Inicial.getProyectoId();
	public Integer subProyectoId = Integer.valueOf(Inicial.subProyecto.getActualID());
	public Integer ID;

	public RegistroResultadosPublicacionDB()
	{
		setNombreSecuencia("SEQ_PRY_RESUL_PUBLICACIONES");
		setNombreTabla("PRY_RESUL_PUBLICACIONES");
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
		return cantidad;
	}

	/**
	 * A single record (ini=1, fin=1) writes the opening wrapper, the element and the closing
	 * wrapper. Failures set the returned flag and leave whatever was already written in the
	 * writer.
	 */
	public boolean getBloqueXML(BufferedWriter aux, int ini, int fin, boolean error)
	{
		try
		{
			if (ini == 1)
				aux.write(MetodosStaticos.printElementoPadreOpen(3, "RESULTADOS_PUBLICACIONES"));
	        aux.write(MetodosStaticos.printElementoPadreOpen(4, "PUBLICACION"));
	
	        aux.write(MetodosStaticos.printElementoSencillo(5,"PUBLICACION_ID",publicacion,true));
	        Object[] campos = {"VALOR_DEFINICION_ID"};
	        Object[] valores = {publicacion};
	        aux.write(MetodosStaticos.printElementoSencillo(5,"PUBLICACION_TEXTO",MetodosStaticos.nombreRegistroBD(campos,valores,"DESCRIPCION_VALOR_DEFINICION","FD_VALORES"),false));
	        // Written as the raw "S" or "N" flag.
	        aux.write(MetodosStaticos.printElementoSencillo(5, "PUBLICACION_NACIONAL", nacional, false));
	        aux.write(MetodosStaticos.printElementoSencillo(5, "PUBLICACION_CANTIDAD", cantidad, false));
	        aux.write(MetodosStaticos.printElementoSencillo(5, "PUBLICACION_DESCRIPCION", descripcion, false));
	        aux.write(MetodosStaticos.printElementoSencillo(5, "PUBLICACION_BENEFICIARIO", beneficiario, false));
	        aux.write(MetodosStaticos.printElementoPadreClose(4, "PUBLICACION"));
	        if (ini == fin)
	        	aux.write(MetodosStaticos.printElementoPadreClose(3, "RESULTADOS_PUBLICACIONES"));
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
