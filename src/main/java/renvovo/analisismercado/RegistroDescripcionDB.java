/*
 * Analysis-description row of PRY_DESCRIPCION_ANALISIS, keyed by ID drawn from
 * SEQ_PRY_DESCRIPCION_ANALISIS and tied to the project id read at construction. AnalsisMercado
 * loads it by proyectoId and checks for its existence before opening the links tab, and
 * getBloqueXML exports it.
 */
package renvovo.analisismercado;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

public class RegistroDescripcionDB extends SbRegistroHSQLDB {

	public String descripcion;
	public Integer proyectoId = Inicial.getProyectoId();
	public Integer ID;

	public RegistroDescripcionDB() {
		super();
		setNombreSecuencia("SEQ_PRY_DESCRIPCION_ANALISIS");
		setNombreTabla("PRY_DESCRIPCION_ANALISIS");
	}
  
  public String getId() {
  	return ID.toString();
  }
 
  public void setId(String id) {
  	ID = Integer.valueOf(id);
  }
 
  public String getDescripcion() {
  	return descripcion;
  }
	
	public boolean getBloqueXML(BufferedWriter out, int inicio, int total, boolean error) {
		// Unlike the link and category records, there is no per-record wrapper: fields go straight
		// under DESCRIPCION_ANALISIS, opened when inicio is 1 and closed when inicio equals total.
		// The configuration id and text are looked up in FD_DESCRIPCIONES for the institution and
		// subproject 'A'.
		try {
			if (inicio == 1)
				out.write(MetodosStaticos.printElementoPadreOpen(3, "DESCRIPCION_ANALISIS"));
			out.write(MetodosStaticos.printElementoSencillo(4, "DESCRIPCION_ANALISIS_ID", ID, false));
			
			Object campos[] = {"INSTITUCION_ID", "SUBPROYECTO"};
			Object valores[] = {Formulario2004.getInstitucionId(), "'A'"};
			
			out.write(MetodosStaticos.printElementoSencillo(4, "CONFIGURACION_DESCRIPCION_ID", MetodosStaticos.nombreRegistroBD(campos, valores, "CONFIGURACION_DESCRIPCION_ID", "FD_DESCRIPCIONES"), false));
			out.write(MetodosStaticos.printElementoSencillo(4, "CONFIGURACION_DESCRIPCION", MetodosStaticos.nombreRegistroBD(campos, valores, "DESCRIPCION", "FD_DESCRIPCIONES"), false));
			
			// DESCRIPCION is left out when null or empty rather than written blank.
			if (descripcion != null){
				if (descripcion.compareTo("") != 0)
					out.write(MetodosStaticos.printElementoSencillo(4, "DESCRIPCION", descripcion, false));
			}			
			
			if (inicio == total) 
				out.write(MetodosStaticos.printElementoPadreClose(3, "DESCRIPCION_ANALISIS"));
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
