/*
 * Database form of a patent or other result, bound by the constructor to table PRY_RESUL_PATENTES
 * and sequence SEQ_PRY_RESUL_PATENTES and stamped with the current project and subproject ids.
 * getBloqueXML appends one RESULTADO element to a shared writer. It opens RESULTADOS_OTROS for the
 * first record of a run and closes it for the last, so records must be written in order with
 * positions 1 to fin.
 */
package renvovo.resultados;

import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

public class RegistroResultadosPatentesDB extends SbRegistroHSQLDB
{
	public Integer resultado = null;
	public String descripcion = null;
	public String cantidad = null;
	public String medida = null;
	public String beneficiario = null;
	public Integer proyectoId = null;
	public Integer subProyectoId = null;
	public Integer ID;

	public RegistroResultadosPatentesDB ()
	{
		proyectoId = Inicial.getProyectoId();
		subProyectoId = Integer.valueOf(Inicial.subProyecto.getActualID());
		setNombreSecuencia("SEQ_PRY_RESUL_PATENTES");
		setNombreTabla("PRY_RESUL_PATENTES");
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
		return descripcion;
	}
	
	/**
	 * With three records, ini=1 writes the opening wrapper, ini=3 writes the closing one and ini=2
	 * writes neither. An IOException or NullPointerException sets the returned flag, possibly
	 * after part of the block was already written.
	 */
	public boolean getBloqueXML(BufferedWriter aux, int ini, int fin, boolean error)
	{
		try
		{
			if (ini == 1)
				aux.write(MetodosStaticos.printElementoPadreOpen(3, "RESULTADOS_OTROS"));
	        aux.write(MetodosStaticos.printElementoPadreOpen(4, "RESULTADO"));
	
	        aux.write(MetodosStaticos.printElementoSencillo(5,"RESULTADO_ID",resultado,true));
	        Object[] campos = {"VALOR_DEFINICION_ID"};
	        Object[] valores = {resultado};
	        // The text is looked up in FD_VALORES by matching VALOR_DEFINICION_ID to resultado and
	        // reading DESCRIPCION_VALOR_DEFINICION.
	        aux.write(MetodosStaticos.printElementoSencillo(5,"RESULTADO_TEXTO",MetodosStaticos.nombreRegistroBD(campos,valores,"DESCRIPCION_VALOR_DEFINICION","FD_VALORES"),false));
	        aux.write(MetodosStaticos.printElementoSencillo(5,"RESULTADO_DESCRIPCION",descripcion,false));
	        if (cantidad != null && cantidad.compareTo("") != 0)
	        {
	        	
	        }
	        aux.write(MetodosStaticos.printElementoSencillo(5,"RESULTADO_CANTIDAD",cantidad,false));
	        aux.write(MetodosStaticos.printElementoSencillo(5,"RESULTADO_BENEFICIARIO",beneficiario,false));
	        // Both medium elements are always written, each with empty text.
	        aux.write(MetodosStaticos.printElementoSencillo(5,"MEDIO_PUBLICACIONT","",false));
	        aux.write(MetodosStaticos.printElementoSencillo(5,"MEDIO_PUBLICACION","",false));
	        aux.write(MetodosStaticos.printElementoPadreClose(4, "RESULTADO"));
	        if (ini == fin)
	        	aux.write(MetodosStaticos.printElementoPadreClose(3, "RESULTADOS_OTROS"));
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
