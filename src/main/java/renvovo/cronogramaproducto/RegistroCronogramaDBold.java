/*
 * Database record for a PRY_CRONOGRAMAS row, with new ids drawn from SEQ_PRY_CRONOGRAMAS. Project
 * and sub-project ids are taken from Inicial when the object is created. getBloqueXML writes one
 * TAREA element per call. It opens CRONOGRAMA when ini is 1 and closes it when ini equals fin, so
 * callers pass ini from 1 up to fin in order.
 */
package renvovo.cronogramaproducto;

import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

public class RegistroCronogramaDBold extends SbRegistroHSQLDB
{
	public String numeroActividad;
	public String actividad;
	public String fechaInicial;
	public String fechaFinal;
	public String semanaMeses;
	public Integer proyectoId = Inicial.getProyectoId();
	public Integer subProyectoId = Integer.valueOf(Inicial.subProyecto.getActualID());
	public Integer ID;
	public Integer resultadoId;
	public String numeroResultado;
	public Integer productoId;

	public RegistroCronogramaDBold()
	{
		setNombreSecuencia("SEQ_PRY_CRONOGRAMAS");
		setNombreTabla("PRY_CRONOGRAMAS");
	}

	public String getId()
	{
	  // ID must be set before this is called, or it throws.
	  return ID.toString();
	}

	public void setId(String id)
	{
	  // A non-numeric id makes Integer.valueOf throw NumberFormatException.
	  ID = Integer.valueOf(id);
	}

	public String getDescripcion()
	{
	  return numeroActividad;
	}

	/**
	 * With a single record, ini and fin are both 1, so one call writes the opening tag, the TAREA
	 * and the closing tag. The incoming error flag is returned unchanged unless an exception
	 * occurs, so a caller can pass it along across calls.
	 */
	public boolean getBloqueXML(BufferedWriter aux, int ini, int fin, boolean error)
	{
		try
		{
			if(ini == 1)
				aux.write("             <CRONOGRAMA>\n");
			aux.write("             <TAREA>\n");
			aux.write("                 <ACTIVIDAD_ID>"+this.ID+"</ACTIVIDAD_ID>\n");
			aux.write("                 <NUMERO_ACTIVIDAD>"+this.numeroActividad+"</NUMERO_ACTIVIDAD>\n");
			// Only the activity text goes through MetodosStaticos.codificar; the other values are
			// written as they are.
			aux.write("                 <ACTIVIDAD>"+MetodosStaticos.codificar(this.actividad)+"</ACTIVIDAD>\n");
			aux.write("                 <EJECUCION_INICIAL>"+this.fechaInicial+"</EJECUCION_INICIAL>\n");
			aux.write("                 <EJECUCION_FINAL>"+this.fechaFinal+"</EJECUCION_FINAL>\n");
			// The unit code is the first character of semanaMeses, so "Meses" is written as "M",
			// with the full text on the next line.
			aux.write("                 <UNIDAD_TIEMPO>"+this.semanaMeses.substring(0,1)+"</UNIDAD_TIEMPO>\n");
			aux.write("                 <UNIDAD_TIEMPO_TEXTO>"+this.semanaMeses+"</UNIDAD_TIEMPO_TEXTO>\n");
			aux.write("                 <PRODUCTOID>"+this.productoId+"</PRODUCTOID>\n");
			Object valores[]={productoId,Inicial.getProyectoId()};
			Object campos[]={"id","proyectoId"};
			// The product description is looked up in PRY_PRODUCTOS by productoId and the current
			// project.
			aux.write("                 <PRODUCTOID_TEXTO>"+MetodosStaticos.retornaDescriocionFD(campos, valores, "DESCRIPCION", "PRY_PRODUCTOS")+"</PRODUCTOID_TEXTO>\n");
			aux.write("             </TAREA>\n");
			if(ini == fin)
				aux.write("             </CRONOGRAMA>\n");
		}
		catch(IOException e1)
		{
			e1.printStackTrace();
			error = true;
		}catch(NullPointerException e){
			error = true;
			e.printStackTrace();
		}
		return error;
	}
}
