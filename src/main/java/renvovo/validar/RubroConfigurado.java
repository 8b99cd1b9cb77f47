/*
 * Holds the settings configured for one budget line (rubro) of a call: its ids, name, formula
 * type, a rate in pesos and four percentages. The institution id is copied from Formulario2004
 * when the object is built, and every other value is assigned through the setters.
 */
package renvovo.validar;

import renvovo.Formulario2004;

public class RubroConfigurado {

	private Integer institucionId	=	null;
	private Integer convocatoriaId	=	null;
	private Integer convocatoriaRubroId = null;
	private Integer rubroId			=	null;
	private String	rubro			=	null;
	private String 	tipoFormula		=	null;
	/**
	 * Numeric settings start at -1 and ids and text at null, so until its setter runs a getter
	 * returns -1 or null.
	 */
	private long 	tarifaPesos		= 	-1;
	/**
	 * Percentages are whole numbers held as long, so a fractional percentage cannot be stored
	 * here.
	 */
	private long	porcentajeContrapartida	=	-1;
	private long	porcentajeFinanciado = -1;
	private long	porcentajeProyecto	=	-1;
	private long	porcentajeFinanciadoPry	=	-1;
	
	/**
	 * The institution id is read once, here; a later change in Formulario2004 does not reach
	 * objects already built.
	 */
	public RubroConfigurado(){
		this.institucionId	=	Formulario2004.getInstitucionId();
	}

	public Integer getConvocatoriaRubroId() {
		return convocatoriaRubroId;
	}

	public void setConvocatoriaRubroId(Integer convocatoriaRubroId) {
		this.convocatoriaRubroId = convocatoriaRubroId;
	}

	public long getPorcentajeContrapartida() {
		return porcentajeContrapartida;
	}

	public void setPorcentajeContrapartida(long porcentajeContrapartida) {
		this.porcentajeContrapartida = porcentajeContrapartida;
	}

	public long getPorcentajeFinanciado() {
		return porcentajeFinanciado;
	}

	public void setPorcentajeFinanciado(long porcentajeFinanciado) {
		this.porcentajeFinanciado = porcentajeFinanciado;
	}

	public long getPorcentajeFinanciadoPry() {
		return porcentajeFinanciadoPry;
	}

	public void setPorcentajeFinanciadoPry(long porcentajeFinanciadoPry) {
		this.porcentajeFinanciadoPry = porcentajeFinanciadoPry;
	}

	public long getPorcentajeProyecto() {
		return porcentajeProyecto;
	}

	public void setPorcentajeProyecto(long porcentajeProyecto) {
		this.porcentajeProyecto = porcentajeProyecto;
	}

	public String getRubro() {
		return rubro;
	}

	public void setRubro(String rubro) {
		this.rubro = rubro;
	}

	public Integer getRubroId() {
		return rubroId;
	}

	public void setRubroId(Integer rubroId) {
		this.rubroId = rubroId;
	}

	public long getTarifaPesos() {
		return tarifaPesos;
	}

	public void setTarifaPesos(long tarifaPesos) {
		this.tarifaPesos = tarifaPesos;
	}

	public String getTipoFormula() {
		return tipoFormula;
	}

	public void setTipoFormula(String tipoFormula) {
		this.tipoFormula = tipoFormula;
	}

	public Integer getConvocatoriaId() {
		return convocatoriaId;
	}

	public void setConvocatoriaId(Integer convocatoriaId) {
		this.convocatoriaId = convocatoriaId;
	}
	
}
