package renvovo.detalletransferencia.actividades;

import renvovo.Formulario2004;
import renvovo.Inicial;

import ralvoto.SbRegistro;

/**
 * Clase registro para las Actividades; las clases que deben extender esta
 * de terminación de capacidades básicas como la descripción y el id del
 * registro.
 */	
public class RegistroActividades extends SbRegistro
{
  public Integer transferenciaId=null;  
  public Integer institucionId=null;
  public Integer proyectoId=null;
  public Integer actividadId=null;
  public Integer actividad=null;
  public Integer cobertura=null;
  public Integer resultado=null;
  public String mesrealizacion=null;
  public String valor=null;
  public String cantidad=null;
  
  public RegistroActividades(){
    institucionId=Formulario2004.getInstitucionId();
    proyectoId = Inicial.getProyectoId();
  }
  
  public String getId() {
    return actividadId.toString();
  }	

    public void setId(String id) {
        actividadId = Integer.valueOf(id);
    }

    public String getDescripcion() {
      return actividad.toString();	
    }



}
