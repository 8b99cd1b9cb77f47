/*
 * Records the amounts entered for one budget line of a subproject: counterpart in kind and in
 * cash, financed amount, grand total, and total hours and days. The project and subproject ids
 * come from Inicial's static state at construction, and the line id, name and amounts are set
 * afterward.
 */
package renvovo.validar;

import renvovo.Inicial;

public class RubroIngresadoSubproyecto {
	
	private Integer rubroId			=	null;
	private Integer proyectoId		=	null;
	private Integer subProyectoId	=	null;
	private String	rubro			=	null;
	/**
	 * Amounts and totals start at -1, so a getter returns -1 until its setter is called, and a sum
	 * over unset fields would include that -1.
	 */
	private long	valContrapartidaEsp	=	-1;
	private long	valContrapartidaDin	=	-1;
	private long	valFinanciado	=	-1;
	private	long	granTotal		=	-1;
	private	long	totalHorasRubro	=	-1;
	private	long	totalDiasRubro	=	-1;
	
	/**
	 * Both ids are captured here, so the object belongs to whichever subproject Inicial reports as
	 * current when it is created.
	 */
	public RubroIngresadoSubproyecto(){
		this.proyectoId		=	Inicial.getProyectoId();
		this.subProyectoId	=	Integer.valueOf(Inicial.subProyecto.getActualID());
		
	}


	public Integer getRubroId() {
		return rubroId;
	}

	public void setRubroId(Integer rubroId) {
		this.rubroId = rubroId;
	}

	public String getRubro() {
		return rubro;
	}
	
	public void setRubro(String rubro) {
		this.rubro = rubro;
	}

	public long getValContrapartidaEsp() {
		return valContrapartidaEsp;
	}
	
	public void setValContrapartidaEsp(long valContrapartidaEsp) {
		this.valContrapartidaEsp = valContrapartidaEsp;
	}
	
	public long getValContrapartidaDin() {
		return valContrapartidaDin;
	}
	
	public void setValContrapartidaDin(long valContrapartidaDin) {
		this.valContrapartidaDin = valContrapartidaDin;
	}
	
	public long getValFinanciado() {
		return valFinanciado;
	}
	
	public void setValFinanciado(long valFinanciado) {
		this.valFinanciado = valFinanciado;
	}

	public long getGranTotal() {
		return granTotal;
	}
	
	public void setGranTotal(long granTotal) {
		this.granTotal = granTotal;
	}

	public long getTotalHorasRubro() {
		return totalHorasRubro;
	}
	
	public void setTotalHorasRubro(long totalHorasRubro) {
		this.totalHorasRubro = totalHorasRubro;
	}

	public long getTotalDiasRubro() {
		return totalDiasRubro;
	}
	
	public void setTotalDiasRubro(long totalDiasRubro) {
		this.totalDiasRubro = totalDiasRubro;
	}
	
}
