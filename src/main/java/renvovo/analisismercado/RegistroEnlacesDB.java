/*
 * Link row of PRY_ENLACES, keyed by ID drawn from SEQ_PRY_ENLACES. Its depende id, the FD_VALORES
 * catalogue value it points to, is kept as text in nombre. AnalsisMercado.cargarValores sets that
 * id and inserts one row per unlinked catalogue value, and enlaceExiste counts rows whose Aceptar
 * is 'S'. getBloqueXML exports a row by looking up its catalogue entry.
 */
package renvovo.analisismercado;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroDependeHSQLDB;

/**
 *  Registro de Enlaces
 *
 */


public class RegistroEnlacesDB extends SbRegistroDependeHSQLDB {

  public String nombre;
  public String sitioweb;
  public Integer proyectoId = Inicial.getProyectoId();
  public Integer ID;
  public String aceptar;
	
  public RegistroEnlacesDB() {
  	super();
  	setNombreSecuencia("SEQ_PRY_ENLACES");
  	setNombreTabla("PRY_ENLACES");  
  }
  
  public String getId() {
  	return ID.toString();
  }
 
  public void setId(String id) {
  	ID = Integer.valueOf(id);
  }
 
  public String getDescripcion() {
  	return nombre;
  }
  
  /**
   * The depende id is stored as its decimal text in nombre, so 12 becomes "12". getDescripcion and
   * getCampoDependeID then return that text, and setCampoDepende ignores its argument.
   */
  public void setCampoDependeID(Integer cdID){		
		nombre = cdID.toString();
	}
  
  
	public boolean getBloqueXML(BufferedWriter out, int inicio, int total, boolean error) {
		try {
			if (inicio == 1)
				out.write(MetodosStaticos.printElementoPadreOpen(3, "ENLACES"));
			out.write(MetodosStaticos.printElementoPadreOpen(4, "ENLACE"));
			out.write(MetodosStaticos.printElementoSencillo(5, "ENLACE_ID", ID, false));
			// The catalogue name and web address come from FD_VALORES for the institution, where
			// VALOR_DEFINICION_ID equals nombre. When the name is OTROS in any letter case, the
			// row's own sitioweb is written instead of the catalogue LIMITE. If the name lookup
			// gives null, toUpperCase throws and the handler returns true.
			if (nombre != null){		
				if (nombre.compareTo("") != 0){	
					
					Object campos1[] = {"institucion_id", "VALOR_DEFINICION_ID"};
					Object valores1[] = {Formulario2004.getInstitucionId(), nombre};
					
					String NombreFuente = MetodosStaticos.nombreRegistroBD(campos1, valores1, "DESCRIPCION_VALOR_DEFINICION", "FD_VALORES");
					String SitioWeb = MetodosStaticos.nombreRegistroBD(campos1, valores1, "LIMITE", "FD_VALORES");
					
					out.write(MetodosStaticos.printElementoSencillo(5, "TIPO_ENLACE", nombre, false));					
					out.write(MetodosStaticos.printElementoSencillo(5, "NOMBRE", NombreFuente, false));
					if (NombreFuente.toUpperCase().compareTo("OTROS") == 0)
						out.write(MetodosStaticos.printElementoSencillo(5, "SITIOWEB", sitioweb, false));
					else
						out.write(MetodosStaticos.printElementoSencillo(5, "SITIOWEB", SitioWeb, false));
				}				
			}
				
			out.write(MetodosStaticos.printElementoPadreClose(4, "ENLACE"));			
			// ENLACES is opened only for inicio 1 and closed only when inicio equals total, so a
			// single-record export (1 of 1) does both.
			if (inicio == total) 
				out.write(MetodosStaticos.printElementoPadreClose(3, "ENLACES"));
			}  catch (IOException e) {
				e.printStackTrace();
				error = true;
			} catch (NullPointerException e1) {
				error = true;
				e1.printStackTrace();
			}
			return error;
	  }
  
  public String getCampoDependeID(){
		return nombre;
	}

	public void setCampoDepende(String cd){}  
  
}
