/*
 * Record for one budget-total line, carrying amounts and percentages as strings and identified by
 * rubroGlobalId.
 */
package renvovo.entidadtotal;

import renvovo.Inicial;

import ralvoto.SbRegistro;

public class RegistroPresupuestoTotalEntidad extends SbRegistro{
    public Integer rubroGlobalId=null;
    public Integer proyectoId=null;
    public Integer subProyectoId;
    public String entidadId;
    public String rubro=null;
    public String financiado=null;
    public String financiadoporc=null;
    public String contrapartidaEsp=null;
    public String contrapartidaEspporc=null;
    public String contrapartidaDin=null;
    public String contrapartidaDinporc=null;
    public String contrapartidaArrporc=null;
    public String total=null;
    public String tipoFinanciacion=null;
    public String contrapartidaArr = null;

    public RegistroPresupuestoTotalEntidad() {
        // Project and subproject ids come from Inicial at construction; a non-numeric actual
        // subproject id makes Integer.valueOf throw NumberFormatException, while "-1" is stored as
        // -1.
        proyectoId= Inicial.getProyectoId();
        subProyectoId= Integer.valueOf(Inicial.subProyecto.getActualID());
    }

    public String getId() {
        // Throws NullPointerException until setId or a direct assignment fills rubroGlobalId.
        return rubroGlobalId.toString();
    }

    public void setId(String id) {
        rubroGlobalId = Integer.valueOf(id);
    }

    public String getDescripcion() {
        return rubro;
    }
}
