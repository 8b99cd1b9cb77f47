/*
 * Product record whose id accessor reads and writes tipoPersonalId. proyectoId takes the current
 * project's ID when the record is constructed, and getId throws NullPointerException while
 * tipoPersonalId is null.
 */
package renvovo.productos;

import renvovo.Inicial;

import ralvoto.SbRegistro;

public class RegistroProductos extends SbRegistro  {
	 public String tipo;
	  public String Numero;
	  public String Descripcion;
	  public String mes;
	  public String finnal;
	  public Integer proyectoId = Inicial.getProyectoId();
	  public Integer subProyectoId;
	  public Integer tipoPersonalId;
	 public   RegistroProductos() {
	    }

	  public String getId(){
	    return tipoPersonalId.toString();
	  }

	  public void setId(String id){
	    tipoPersonalId = Integer.valueOf(id);  
	  }

	 public String getDescripcion(){
	        return Descripcion.toString();
	      }

}
