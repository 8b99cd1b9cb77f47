/*
 * Category row of PRY_CATEGORIA_CLASIFICACION, keyed by ID drawn from
 * SEQ_PRY_CATEGORIA_CLASIFICACION, with the project id read when the record is built.
 * BloqueAnalsisMercado compares its categoria to reject duplicates, and getBloqueXML exports it.
 */
package renvovo.analisismercado;

import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

/**
 *  Registro que guarda una entrada de Categoria
 */
public class RegistroCategoriaDB extends SbRegistroHSQLDB {

	public String categoria;
	public Integer proyectoId;
	public Integer ID;

	public RegistroCategoriaDB() {
	  super();
	  proyectoId = Inicial.getProyectoId();
	  setNombreSecuencia("SEQ_PRY_CATEGORIA_CLASIFICACION");
	  setNombreTabla("PRY_CATEGORIA_CLASIFICACION");
	}  
  
  	public String getId() {
		return ID.toString();
	}
 
	public void setId(String id) {
		ID = Integer.valueOf(id);
	}
 
	public String getDescripcion() {
		return categoria.toString();
	}
	
	/**
	 * Writes one CATEGORIA element at depth 4 inside CATEGORIAS. inicio is the record's 1-based
	 * position among total, so with total 3, call 1 opens the wrapper and call 3 closes it. The
	 * error flag comes back unchanged on success and true after an IO or NullPointerException,
	 * letting a caller carry it across records.
	 */
	public boolean getBloqueXML(BufferedWriter out, int inicio, int total, boolean error) {
		try {
			if (inicio == 1)
				out.write(MetodosStaticos.printElementoPadreOpen(3, "CATEGORIAS"));
			out.write(MetodosStaticos.printElementoPadreOpen(4, "CATEGORIA"));
			out.write(MetodosStaticos.printElementoSencillo(5, "CATEGORIA_ID", ID, false));
			out.write(MetodosStaticos.printElementoSencillo(5, "CATEGORIA_TEXTO", categoria, false));
			out.write(MetodosStaticos.printElementoPadreClose(4, "CATEGORIA"));			
			if (inicio == total) 
				out.write(MetodosStaticos.printElementoPadreClose(3, "CATEGORIAS"));
			}  catch (IOException e) {
				e.printStackTrace();
				error = true;
			} catch (NullPointerException e1) {
				error = true;
				e1.printStackTrace();
			}
			return error;
	  }
}
