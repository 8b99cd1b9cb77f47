/*
 * Holds one PRY_RUBROS_MAESTRO row as public fields, filling project and subproject ids from
 * Inicial on creation and giving the base class its table and sequence names.
 */
package renvovo.rubrosMasterDetail;

import renvovo.Inicial;

import java.io.BufferedWriter;

import ralvoto.SbRegistroHSQLDB;

public class RegistroRubroMaestroDB extends SbRegistroHSQLDB
{
	public Integer ID=null;			
	public Integer proyectoId=null;
	public Integer subProyectoId=null;	
	public Integer detallePresupuestoId=null;	
	public Integer actividad_id=null;
	public Integer nombres=null;	
	public String descripcion=null;	
	public String justificacion=null;	
	public String cantidad1=null;	
	public String cantidad2=null;	
	public String costoUnitario1=null;	
	public String costoUnitario2=null;	
	public String proveedor=null;	
	public Integer entidadResponsable=null;	
	public String rubro=null;	
	public String campoOrden=null;	
	public RegistroRubroMaestroDB()
	{
		super();
		// Both ids are read from Inicial when the record is built, so it belongs to whichever
		// subproject is active then.
		proyectoId=Inicial.getProyectoId();
		subProyectoId=Integer.valueOf(Inicial.subProyecto.getActualID());		
		setNombreSecuencia("SEQ_PRY_RUBROS_MAESTRO");
		setNombreTabla("PRY_RUBROS_MAESTRO");
		
	}
	
	public String getId()
	{
		// ID must already be set, because it is converted with toString directly.
		return ID.toString();
	}
	
	public void setId(String id)
	{
		// A non-numeric string makes Integer.valueOf throw NumberFormatException, leaving ID
		// unchanged.
		this.ID=Integer.valueOf(id);
	}
	
	/**
	 * @return Returns the descripcion.
	 */
	public String getDescripcion()
	{
		return descripcion;
	}
	
	public boolean getBloqueXML(BufferedWriter aux, int ini, int fin,
		boolean error)
	{
		return error;
	}

}
