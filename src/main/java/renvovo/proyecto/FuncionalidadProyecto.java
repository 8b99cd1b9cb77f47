/*
 * Provides the project screen's form behaviour: a toolbar with insert, help and exit buttons, each
 * bound back to this object, and an exit that reloads startup data and then reselects the current
 * project.
 */
package renvovo.proyecto;

import renvovo.Inicial;

import ralvoto.SbFuncionalidadForma;

import widgets.SbBoton;

public class FuncionalidadProyecto extends SbFuncionalidadForma {
  public FuncionalidadProyecto() {
    super();
  }
  public void salir() {
 { 
  super.salir();
  
  // The project id is read before cargarDatos so that the same project can be located again once
  // the data has been reloaded.
  java.lang.Integer key = renvovo.Inicial.getProyectoId();
  renvovo.Inicial inicial = ( (renvovo.proyecto.Proyecto) getForma()).inicial;
  renvovo.Inicial.cargarDatos();
  ( (renvovo.proyecto.Proyecto) getForma()).inicial.ubicarProyecto(key.toString());
  }
  
}   public void addDefaultActions() { 
  SbBoton tmp=null;
  //Inserta
  this.insertar.setFuncionalidadForma(this);
  tmp = (SbBoton)this.forma.getBarraHerramientas().add(this.insertar);
  this.forma.getBarraHerramientas().add(tmp);
  //Ayuda
  this.ayuda.setFuncionalidadForma(this);
  tmp = (SbBoton)this.forma.getBarraHerramientas().add(this.ayuda);
  this.forma.getBarraHerramientas().add(tmp);
  //Salir
  this.salir.setFuncionalidadForma(this);
  tmp = (SbBoton)this.forma.getBarraHerramientas().add(this.salir);
  this.forma.getBarraHerramientas().add(tmp);

} 
}
