/*
 * Plain personnel-type record that takes the current project and subproject from Inicial when
 * built. tipoPersonalId is its id string and tipoPersonal its description; both must be set before
 * getId or getDescripcion is called.
 */
package renvovo.tipopersonal;

import renvovo.Inicial;

import ralvoto.SbRegistro;

public class RegistroTipoPersonal extends SbRegistro {

    public Integer tipoPersonal;
    public String cantidad;
    public Integer proyectoId;
    public Integer subProyectoId;
         
    public Integer tipoPersonalId;
    
    public RegistroTipoPersonal()
    {
        proyectoId = Inicial.getProyectoId();
        subProyectoId = Integer.valueOf(Inicial.subProyecto.getActualID());
    }

    public String getId()
    {
        return tipoPersonalId.toString();
    }

    public void setId(String id)
    {
        tipoPersonalId =  Integer.valueOf(id);
    }

    public String getDescripcion()
    {
        return tipoPersonal.toString();
    }

}
