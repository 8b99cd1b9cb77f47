/*
 * Database record for a PRY_PRODUCTOS row: ID is its key, and new IDs come from SEQ_PRY_PRODUCTOS.
 * Two writers emit this product as XML. The callers pass ini, the 1-based position, and fin, the
 * last position. The wrapper element opens only when ini is 1 and closes only when ini equals fin.
 * The alternate writer uses _DETA element names and nests the product's rubros from PRY_RUBROS.
 * Both return true after an IOException or NullPointerException; otherwise they return the error
 * flag they were given.
 */
package renvovo.productos;

import renvovo.Inicial;
import renvovo.MetodosStaticos;
import renvovo.rubros.RegistroRubrosDB;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

public class RegistroProductosDB  extends SbRegistroHSQLDB{

	 public String tipo;
	  public String Numero;
	  public String Descripcion;
	  public String mes;
	  public String finnal;
	  public String fecha_inicio;
	  public String fecha_final;
	  public Integer resultado_id;
	  /**
	   * Takes the current project's ID when the record is constructed.
	   */
	  public Integer proyectoId = Inicial.getProyectoId();
	  public Integer subProyectoId;
	  public Integer ID;
	 
	 

	 public RegistroProductosDB() {
		    setNombreSecuencia("SEQ_PRY_PRODUCTOS");
		    setNombreTabla("PRY_PRODUCTOS");
		  
	  }

	  /**
	   * Throws NullPointerException while ID is null.
	   */
	  public String getId(){
	    return ID.toString();
	  }

	    public void setId(String id){
	      ID = Integer.valueOf(id);
	    }
	    
	  //Función que devuelve el nombre del campo que es descripción
	  //para el requerimiento de presentar en componentes etiqueta un nombre y un valor
	  //de un objeto, que en este caso es su descripción
	  public String getDescripcion(){
	      return Descripcion.toString();
	    }
	  
	  public boolean getBloqueXML(BufferedWriter aux, int ini, int fin,
            boolean error) {
try {
// For three products written with fin 3, PROYECTO_PRODUCTOS opens at ini 1 and closes at ini 3.
if (ini == 1) {
	aux.write(MetodosStaticos.printElementoPadreOpen(3, "PROYECTO_PRODUCTOS"));
}
aux.write(MetodosStaticos.printElementoPadreOpen(4, "PRODUCTO_PRY"));
aux.write(MetodosStaticos.printElementoSencillo(5, "RESULTADO_ID", resultado_id, true)); 
// The result code is looked up in PRY_OBJETIVOS_ESPECIFICOS only when the result ID is positive;
// otherwise only RESULTADO_ID is written.
if (resultado_id!=null && resultado_id.intValue()>0){
// The column name is held in val and the ID value in cmp, in that order for retornaValor.
Object[] val = {"ID"}; 
Object[] cmp = {resultado_id}; 
aux.write(MetodosStaticos.printElementoSencillo(5, "RESULTADO_CODIGO", MetodosStaticos.retornaValor(val, cmp, "NUMERO", "PRY_OBJETIVOS_ESPECIFICOS"), true));
}
aux.write(MetodosStaticos.printElementoSencillo(5, "NUMERO_PRODUCTO", Numero, false));
aux.write(MetodosStaticos.printElementoSencillo(5, "DESCRIPCION_PRODUCTO", Descripcion, false));
aux.write(MetodosStaticos.printElementoSencillo(5, "MES_PRODUCTO", mes, false));
aux.write(MetodosStaticos.printElementoSencillo(5, "PRODUCTO_FINAL", finnal, false));
aux.write(MetodosStaticos.printElementoSencillo(5, "FECHA_INICIAL", fecha_inicio, false));
aux.write(MetodosStaticos.printElementoSencillo(5, "FECHA_FINAL", fecha_final, false));
aux.write(MetodosStaticos.printElementoPadreClose(4, "PRODUCTO_PRY"));
if (ini == fin) {
	aux.write(MetodosStaticos.printElementoPadreClose(3, "PROYECTO_PRODUCTOS"));
}
} catch (IOException e1) {
e1.printStackTrace();
error = true;
} catch (NullPointerException e) {
error = true;
e.printStackTrace();
}
// On success the incoming flag is returned unchanged, so a caller that passes the result back in
// keeps an earlier error.
return error;
}

public boolean getBloqueXMLAlterno(BufferedWriter aux, int ini, int fin,
            boolean error) {
try {
if (ini == 1) {
	aux.write(MetodosStaticos.printElementoPadreOpen(3, "PROYECTO_PRODUCTOS_DETA"));
}
aux.write(MetodosStaticos.printElementoPadreOpen(4, "PRODUCTO_PRY_DETA"));
aux.write(MetodosStaticos.printElementoSencillo(5, "NUMERO_PRODUCTO_DETA", Numero, false));
aux.write(MetodosStaticos.printElementoSencillo(5, "DESCRIPCION_PRODUCTO_DETA", Descripcion, false));
aux.write(MetodosStaticos.printElementoSencillo(5, "MES_PRODUCTO_DETA", mes, false));
aux.write(MetodosStaticos.printElementoSencillo(5, "PRODUCTO_FINAL_DETA", finnal, false));
aux.write(MetodosStaticos.printElementoSencillo(5, "FECHA_INICIAL_DETA", fecha_inicio, false));
aux.write(MetodosStaticos.printElementoSencillo(5, "FECHA_FINAL_DETA", fecha_final, false));
// Writes the rubros whose producto_id equals this record's ID inside the product element, before
// that element closes.
Object[] vals = {"producto_id"};
Object[] camps = {ID};
MetodosStaticos.imprimirXMLAlterno(aux, "PRY_RUBROS", vals, camps, new RegistroRubrosDB(), "RUBRO");
aux.write(MetodosStaticos.printElementoPadreClose(4, "PRODUCTO_PRY_DETA"));
if (ini == fin) {
	aux.write(MetodosStaticos.printElementoPadreClose(3, "PROYECTO_PRODUCTOS_DETA"));
}
} catch (IOException e1) {
e1.printStackTrace();
error = true;
} catch (NullPointerException e) {
error = true;
e.printStackTrace();
}
return error;
}
}
