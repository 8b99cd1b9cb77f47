/*
 * Holds one row of values for a rubro, stamped at construction with the current project and
 * subproject ids, and exposes rubroGlobalId as its string id and rubro as its description.
 */
package renvovo.flujodecaja;

import renvovo.Inicial;

import java.util.ArrayList;

import ralvoto.SbRegistro;

public class RegistroFlujodeCaja extends SbRegistro 
{

	public String rubro = null;
	public String financiado = null;
	public String total = null;
	public Integer proyectoId = null;
	public Integer subProyectoId = null;
	public Integer rubroId = null;//llave foranea tabla pry_rubros_global
	public Integer rubroGlobalId = null;
	public ArrayList ano;
	
	public RegistroFlujodeCaja()
	{
		// Both ids are read once here, so this record does not follow a later change of the
		// current project or subproject.
		proyectoId = Inicial.getProyectoId();
		subProyectoId = new Integer(Inicial.subProyecto.getActualID());
		ano = new ArrayList();
	}
	
	public String getId()
	{
		// rubroGlobalId starts null, so this throws NullPointerException until setId or a direct
		// assignment gives it a value.
		return rubroGlobalId.toString();
	}

	public void setId(String id)
	{
		// The id must parse as an integer: "12" stores 12, while "abc" throws
		// NumberFormatException.
		this.rubroGlobalId = new Integer(id);
	}

	public String getDescripcion()
	{
		return rubro;
	}

}
