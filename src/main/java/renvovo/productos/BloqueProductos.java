/*
 * Tabular block for product rows. It refuses to delete a product that PRY_RUBROS still references
 * for the current project and subproject. Before the inherited validation, it rejects two rows
 * with the same product number. Stored, edited and new rows all count. The three-argument
 * constructor also reads the project duration from PRY_PROYECTOS into a static field shared by
 * every instance.
 */
package renvovo.productos;

import conexion.ConexionHsqldbFD;

import renvovo.Inicial;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;

public class BloqueProductos extends SbBloqueTabular{
	/**
	 * Static, so it holds the duration read by the most recent three-argument construction. The
	 * two-argument constructor leaves it unchanged, and it is "0" until the first read.
	 */
	public static String numeroMesesProyecto = "0";
	public BloqueProductos(String name, SbRegistroHSQLDB reg) {
		super(name, reg);
		}
	
	public BloqueProductos(String name, SbRegistroHSQLDB reg,JPanel titulos) {
	  super(name,reg,titulos);
	  numeroMesesProyecto = numeroMesesProyecto();
	}
	
	
   public void eliminar(){
      // Assumes the current visual row is a RegistroVisualProductos. The check uses that row's
      // product ID, and deletion goes to the parent only when no rubro refers to it.
      RegistroVisualProductos reg =  (RegistroVisualProductos)getRegistroVisualActual();
      if (!existeEnRubros(reg.getProductoId())) {
    	  System.out.println("Entro al validar del bloque producto");
         super.eliminar();
      }else{
    	  JOptionPane.showMessageDialog(null,
             "No se puede borrar el producto. Existen detalles. \n Primero debe borrar los rubros \n con esta dependencia.",
             "Alerta",
             JOptionPane.INFORMATION_MESSAGE);
        }

    }
   
   
   /**
    * Matches the given ID against producto_id, together with the current project ID and subproject
    * ID, so rubros of other projects or subprojects do not block deletion.
    */
   public boolean existeEnRubros(Integer actividadId) {
	    Object[] valores = {
	      actividadId, Inicial.getProyectoId(), Inicial.subProyecto.getActualID()};
	    Object[] campos = {"producto_id", "proyectoId", "subProyectoId"};

	    return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_RUBROS", valores, campos);
	  }
	   
  /**
   * Valida que ningún número de producto esté repetido en el bloque
   */
  public boolean validar(){

    RegistroProductosDB aux = null;
    String key = null;
    ArrayList nvo = new ArrayList();
    Iterator j = null;
    for (Iterator i = recordsKeys.iterator(); i.hasNext(); ) {
      key = i.next().toString();
      // Negative keys (new rows) and modified keys take their values from the pending edits, so
      // unsaved changes are checked rather than stored values.
      if (Integer.valueOf(key).intValue() < 0 || isRegistroModificado(key)) {
        aux = (RegistroProductosDB) ( (SbRegistroHSQLDB) registrosModificados.get(
            key));
      }
      else {
        // A positive key with no pending edit is read from this block's table by ID.
        if (Integer.valueOf(key).intValue() > 0) {
			Object[] valores = {key}; 
			Object[] campos = {"ID"}; 
		  aux = (RegistroProductosDB) ConexionHsqldbFD.conexion_2.
			  getRegistroHSQLDB(this.getName(), valores, campos,
							  new RegistroProductosDB());
        }
        else { //Registro nuevo que no ha sido modificado
          // A "0" key is an empty placeholder row and takes no part in the duplicate check.
          aux = null;
        }
      }      
      String com = null;
      // Compares against every number collected so far. For rows numbered 1, 2, 1, the third row
      // matches, a dialog is shown and validation stops with false.
      for (j = nvo.iterator(); j.hasNext(); ) {
        com = j.next().toString();
        // The comparison is on strings, so "01" and "1" count as different numbers.
        if (aux != null && com.compareTo(aux.Numero.toString()) == 0) {
          JOptionPane.showMessageDialog(null,
                                        "Un Producto no puede estar asociado dos veces a una misma Entidad.\n",
                                        "Alerta",
                                        JOptionPane.ERROR_MESSAGE);
          return false;
        }
      }
      if (aux != null) {
        nvo.add(aux.Numero);
      }
    }
    return super.validar();
  }
  
  /**
   * Linear scan over the pending-edit keys, comparing them as strings.
   */
  private boolean isRegistroModificado(String com){
      Enumeration e = registrosModificados.keys();
      String key  = null;
      while (e.hasMoreElements()) {
        key = (String) e.nextElement();
        if (key.compareTo(com) == 0) {
          return true;
        }
      }
      return false;
    }
  
  private String numeroMesesProyecto () {
	  String resultado  = ConexionHsqldbFD.conexion_2.getCampoDato(
	  			"PRY_PROYECTOS",Inicial.getProyectoId(),"duracion");
	  // An empty duration becomes "0", so the static field always has a value.
	  if(resultado.length()==0){
		  return "0";
	  }else{
		  return resultado;
	  }
	  
  }

public String getNumeroMesesProyecto() {
	return numeroMesesProyecto;
}

/**
 * Writes the static field, so the change is seen by every instance.
 */
public void setNumeroMesesProyecto(String numeroMesesProyect) {
	numeroMesesProyecto = numeroMesesProyect;
}
  

}
