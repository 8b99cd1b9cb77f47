/*
 * One product of a transfer in PRY_PRODUCTOS_TRANSFERENCIA, numbered from
 * SEQ_PRY_PRODUCTOS_TRANSFERENCIA. It is written to XML in one of two places: nested inside a
 * transfer at level 5, or as a project-level list at level 3. Both go through one private writer
 * that takes the nesting level and element names. As in the other registers, ini==1 opens the
 * parent element and ini==fin closes it.
 */
package renvovo.productosATransferir;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

public class RegistroProductosATransferirDB extends SbRegistroHSQLDB
{
	public Integer ID=null;
	public Integer tipo_producto_id=null;
	public String descripcion=null;
	public Integer transferencia_id=null;
	/**
	 * Set from the current project when the object is created, not when it is saved.
	 */
	public Integer proyecto_id=Inicial.getProyectoId();

	public RegistroProductosATransferirDB()
	{
		setNombreSecuencia("SEQ_PRY_PRODUCTOS_TRANSFERENCIA");
		setNombreTabla("PRY_PRODUCTOS_TRANSFERENCIA");
	}

	public String getId()
	{
		return ID.toString();
	}

	public void setId(String id)
	{
		ID=Integer.valueOf(id);
	}

	public String getDescripcion()
	{
		return descripcion;
	}

	/**
	 * Productos dentro del elemento TRANSFERENCIA (consulta por TRANSFERENCIA_ID)
	 */
	public boolean getBloqueXML(BufferedWriter aux, int ini, int fin, boolean error)
	{
		// At level 5 the parent opens at 5, each product at 6 and its fields at 7.
		return escribirXML(aux, ini, fin, error, 5, "PRODUCTOS_TRANSFERENCIA", "PRODUCTO_TRANSFERENCIA");
	}

	/**
	 * Productos del proyecto (reporte, consulta por PROYECTO_ID)
	 */
	public boolean getBloqueXMLAlterno(BufferedWriter aux, int ini, int fin, boolean error)
	{
		return escribirXML(aux, ini, fin, error, 3, "PROYECTO_PRODUCTOS_TRANSF", "PRODUCTO_TRANSF_PRY");
	}

	private boolean escribirXML(BufferedWriter aux, int ini, int fin, boolean error, int nivel, String padre, String elemento)
	{
		try
		{
			// For a single product, the call (1,1) both opens and closes the parent.
			if (ini == 1)
				aux.write(MetodosStaticos.printElementoPadreOpen(nivel, padre));
			aux.write(MetodosStaticos.printElementoPadreOpen(nivel + 1, elemento));
			aux.write(MetodosStaticos.printElementoSencillo(nivel + 2, "PRODUCTO_TRANSF_ID", ID, false));
			aux.write(MetodosStaticos.printElementoSencillo(nivel + 2, "TRANSFERENCIA_ID", transferencia_id, false));
			aux.write(MetodosStaticos.printElementoSencillo(nivel + 2, "TIPO_PRODUCTO_ID", tipo_producto_id, true));
			Object[] campos = { "INSTITUCION_ID", "VALOR_DEFINICION_ID" };
			// The product type text is looked up in FD_VALORES by the current institution and
			// tipo_producto_id.
			Object[] valores = { Formulario2004.getInstitucionId(), tipo_producto_id };
			aux.write(MetodosStaticos.printElementoSencillo(nivel + 2, "TIPO_PRODUCTO_TEXTO",
					MetodosStaticos.nombreRegistroBD(campos, valores, "DESCRIPCION_VALOR_DEFINICION", "FD_VALORES"), false));
			aux.write(MetodosStaticos.printElementoSencillo(nivel + 2, "DESCRIPCION", descripcion, false));
			aux.write(MetodosStaticos.printElementoPadreClose(nivel + 1, elemento));
			if (ini == fin)
				aux.write(MetodosStaticos.printElementoPadreClose(nivel, padre));
		}
		catch (IOException e)
		{
			error = true;
			e.printStackTrace();
		}
		catch (NullPointerException e)
		{
			// A null met while writing sets the error flag the same way an I/O failure does.
			// Elements already written stay in the writer, so the block can be left partly
			// written.
			error = true;
			e.printStackTrace();
		}
		return error;
	}
}
