/*
 * Holds one financial-situation row: three yearly values plus indicator, entity and institution
 * ids. It exposes them through the SbRegistroDepende accessors, with situacionFinancieraId as the
 * row id and indicadorEntidadId/indicadorEntidad as the dependent field.
 */
package renvovo.situacionfinanciera;

import ralvoto.SbRegistroDepende;


public class RegistroSituacionFinanciera extends SbRegistroDepende
{

	public String fecha2001, fecha2002, fecha2003;
	public Integer situacionFinancieraId, indicadorId, indicadorEntidadId;
    public String indicadorEntidad;
    public Integer entidadId, institucionId;
    
	public String getCampoDependeID()
	{
		// Throws NullPointerException if indicadorEntidadId has not been set yet.
		return indicadorEntidadId.toString();
	}

	public void setCampoDependeID(Integer cdID)
	{
		indicadorEntidadId = cdID;
	}


	public void setCampoDepende(String cd)
	{
		indicadorEntidad = cd;
	}

	public String getId()
	{
		return situacionFinancieraId.toString();
	}

	public void setId(String id)
	{
		// Integer.valueOf throws NumberFormatException when id is not a decimal integer.
		this.situacionFinancieraId = Integer.valueOf(id);
	}

	public String getDescripcion()
	{
		return indicadorEntidad;
	}

}
