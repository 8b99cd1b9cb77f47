/*
 * Maps one PRY_FUENTESMADR row, whose IDs come from SEQ_PRY_FUENTESMADR. The fuente field is the
 * "depende" value that the block uses to match rows to FD_VALORES definitions. Each new instance
 * takes the current project and subproject IDs when it is created, and consultada starts as "N".
 * getBloqueXML writes one FUENTE_BIBLIOGRAFICA element per record, opening the
 * FUENTES_BIBLIOGRAFICAS wrapper on the first record and closing it on the last.
 */
package renvovo.fuentesMadr;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroDependeHSQLDB;

/**
 *  Registro de Fuentes bibliográficas (MADR)
 *
 */
public class RegistroFuenteMadrDB extends SbRegistroDependeHSQLDB {

  public Integer ID;
  public Integer proyectoId = Inicial.getProyectoId();
  /**
   * These initializers run on every construction, so creating a record needs Inicial.subProyecto
   * to be set and its actual ID to parse as an integer.
   */
  public Integer subProyectoId = Integer.valueOf(Inicial.subProyecto.getActualID());
  public Integer fuente;
  public String descripcion;
  public String sitioweb;
  public String consultada = "N";

  public RegistroFuenteMadrDB() {
  	super();
  	setNombreSecuencia("SEQ_PRY_FUENTESMADR");
  	setNombreTabla("PRY_FUENTESMADR");
  }

  public String getId() {
  	// getId throws a NullPointerException when ID has not been set.
  	return ID.toString();
  }

  public void setId(String id) {
  	ID = Integer.valueOf(id);
  }

  public String getDescripcion() {
  	return descripcion;
  }

  public void setCampoDependeID(Integer cdID){
		// The depende value is stored in fuente, which is the FD_VALORES definition id of the
		// source.
		fuente = cdID;
	}

  public String getCampoDependeID(){
		return fuente.toString();
	}

	public void setCampoDepende(String cd){}

	/**
	 * inicio is the 1-based position of this record and total is the record count; with 3 records,
	 * call 1 opens the wrapper and call 3 closes it.
	 */
	public boolean getBloqueXML(BufferedWriter out, int inicio, int total, boolean error) {
		try {
			if (inicio == 1)
				out.write(MetodosStaticos.printElementoPadreOpen(3, "FUENTES_BIBLIOGRAFICAS"));
			out.write(MetodosStaticos.printElementoPadreOpen(4, "FUENTE_BIBLIOGRAFICA"));
			out.write(MetodosStaticos.printElementoSencillo(5, "FUENTE_ID", ID, false));
			out.write(MetodosStaticos.printElementoSencillo(5, "TIPO_FUENTE", fuente, true));
			Object campos[] = {"institucion_id", "VALOR_DEFINICION_ID"};
			Object valores[] = {Formulario2004.getInstitucionId(), fuente};
			// The name is looked up in FD_VALORES for each record using the institution and the
			// fuente id.
			out.write(MetodosStaticos.printElementoSencillo(5, "NOMBRE",
					MetodosStaticos.nombreRegistroBD(campos, valores, "DESCRIPCION_VALOR_DEFINICION", "FD_VALORES"), false));
			out.write(MetodosStaticos.printElementoSencillo(5, "DESCRIPCION", descripcion, false));
			out.write(MetodosStaticos.printElementoSencillo(5, "SITIOWEB", sitioweb, false));
			out.write(MetodosStaticos.printElementoPadreClose(4, "FUENTE_BIBLIOGRAFICA"));
			if (inicio == total)
				out.write(MetodosStaticos.printElementoPadreClose(3, "FUENTES_BIBLIOGRAFICAS"));
		} catch (IOException e) {
			e.printStackTrace();
			error = true;
		} catch (NullPointerException e1) {
			error = true;
			e1.printStackTrace();
		}
		return error;
	}
}
