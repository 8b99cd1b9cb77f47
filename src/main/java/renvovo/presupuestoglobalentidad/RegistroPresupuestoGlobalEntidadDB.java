/*
 * Holds one row of table PRY_TOTAL_RESUMEN_RUBROS_ENTIDAD. Amounts and percentages are kept as
 * strings and the keys as Integers. ID serves as the record key and rubro as its description.
 */
package renvovo.presupuestoglobalentidad;

import java.io.BufferedWriter;

import ralvoto.SbRegistroHSQLDB;

public class RegistroPresupuestoGlobalEntidadDB extends SbRegistroHSQLDB
{
	/**
	 * These string amounts are parsed by the visual row's setRegistro: whole-number text for
	 * amounts and decimal text for the percentage fields.
	 */
	public String rubro = null;
	public String financiado = null;
	public String financiadoporc = null;
	public String contrapartidaEsp = null;
	public String contrapartidaEspporc = null;
	public String contrapartidaDin = null;
	public String contrapartidaDinporc = null;
	public String contrapartidaArr = null;
	public String contrapartidaArrporc = null;
	public String gran_total = null;
	
    public Integer	proyectoId = null;
	public Integer subProyectoId = null;
	public Integer	rubroId= null;
	public String ID = null;
	public Integer entidadId = null;
	
	public RegistroPresupuestoGlobalEntidadDB()
	{
		this.setNombreSecuencia("");
		this.setNombreTabla("PRY_TOTAL_RESUMEN_RUBROS_ENTIDAD");
	}
	
	public String getId(){
		return ID;
	}
	
	public void setId(String id){
		ID = id;
	}
	
    public String getDescripcion(){
		return rubro;
	}
    
	/**
	 * Writes nothing and returns false, so this record produces no XML block.
	 */
	public boolean getBloqueXML(BufferedWriter aux, int ini, int fin,boolean error) {
		return false;
	}
}
