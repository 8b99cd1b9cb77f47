/*
 * Holds one global budget row as text amounts with their percentages, tied to the project and
 * subproject that are current when it is created; its identity is rubroGlobalId and its
 * description is the rubro text.
 */
package renvovo.globalano;

import renvovo.Inicial;

import java.util.ArrayList;

import ralvoto.SbRegistro;

public class RegistroGlobalTemporal extends SbRegistro
{
	public String rubro=null;
	public String financiado=null;
	public String financiadoporc=null;
	public String contrapartidaEsp=null;
	public String contrapartidaEspporc=null;
	public String contrapartidaDin=null;
	public String contrapartidaDinporc=null;
	public String contrapartidaArr=null;
	public String contrapartidaArrporc=null;
	public String total=null;
	public Integer proyectoId=null;
	public Integer subProyectoId;
	public Integer rubroId=null;
	public Integer rubroGlobalId=null;
	public ArrayList ano;

	public RegistroGlobalTemporal() 
	{
		proyectoId=Inicial.getProyectoId();
		subProyectoId=new Integer(Inicial.subProyecto.getActualID());
		ano= new ArrayList();
	}

	
	public String getId() 
	{
		// rubroGlobalId starts null, so it must be set before this call or the call throws
		// NullPointerException.
		return rubroGlobalId.toString();
	}

	
	public void setId(String id) 
	{
		rubroGlobalId=new Integer(id);
	}

	
	public String getDescripcion() 
	{
		return rubro;
	}

}
