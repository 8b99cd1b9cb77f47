/*
 * Holds one row of PRY_LINEA_BASE, with the sequence and table names handed to the
 * SbRegistroHSQLDB base, and writes it as XML fragments into a BufferedWriter. Each writer method
 * first derives a one-letter type from actividadResultadotexto and resultado. It then writes one
 * element per field, opening the wrapping parent element when ini is 1 and closing it when ini
 * equals fin, so a caller looping positions 1..fin gets a single wrapper. The marco lógico variant
 * queries the same table for this result's ACTIVIDADES rows and nests each one through
 * getBloqueActividades, which in turn nests required resources. Failures are reported by returning
 * the incoming error flag set to true, so a chain of calls carries one flag through.
 */
package renvovo.lineabase;

import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import renvovo.Inicial;
import renvovo.MetodosStaticos;
import renvovo.recursos.RegistroRecursosDB;
import renvovo.reporte.Reporte;

import java.io.BufferedWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

import ralvoto.SbRegistroHSQLDB;

public class RegistroLineabaseDB extends SbRegistroHSQLDB {
	/**
	 * Taken from Inicial when the object is built, so it reflects the project current at
	 * construction time rather than at write time.
	 */
	public Integer proyectoId = null;
	public Integer ID = null;
	public String resultadoId = null;
	public Integer actividadresultado = null;
	/**
	 * When null, each writer emits 0 in its place.
	 */
	public Long valor_inicial = null;
	public String descripcion = null;
	public String lineabase = null;
	public String tiempoplan = null;
	public String indicador = null;
	public String fuente = null;
	public String factorExterno = null;
	public String campoOrden = null;
	public String actividadResultadotexto = null;
	public String resultado = null;
	public String actividadId = null;

	/**
	 * Sequence and table names are set here so the base class knows which HSQLDB objects back this
	 * record.
	 */
	public RegistroLineabaseDB() {
		proyectoId = Inicial.getProyectoId();
		setNombreSecuencia("SEQ_PRY_LINEA_BASE");
		setNombreTabla("PRY_LINEA_BASE");
	}

	public String getId() {
		// ID.toString() throws NullPointerException if called before ID is set.
		return ID.toString();
	}

	public void setId(String id) {
		// Integer.valueOf throws NumberFormatException for non-numeric text.
		ID = Integer.valueOf(id);
	}

	public String getDescripcion() {
		return descripcion;
	}

	/**
	 * ini is this record's 1-based position and fin the last position; the returned flag is the
	 * passed-in one, or true after an IO or null failure.
	 */
	public boolean getBloqueXML(BufferedWriter aux, int ini, int fin, boolean error)	{
		String tipo="";
		// This check sits outside the try, so a null actividadResultadotexto or resultado throws
		// to the caller instead of setting error. PROPOSITO is tested on the activity text but R
		// and A on resultado, and tipo stays empty when nothing matches.
		if (actividadResultadotexto.compareTo("PROPOSITO")==0)
			tipo = "P";
		else if (resultado.compareTo("RESULTADOS")==0)
			tipo = "R";
		else if (resultado.compareTo("ACTIVIDADES")==0)
			tipo = "A";

		try {
			// Example with fin=3: call 1 opens LINEA_BASE, call 3 closes it; with a single record
			// ini=fin=1 opens and closes in one call.
			if (ini==1)
				aux.write(MetodosStaticos.printElementoPadreOpen(3,"LINEA_BASE"));
			aux.write(MetodosStaticos.printElementoPadreOpen(4,"LINEA_BASE_REGISTRO"));

			// Propósito rows always write 0 as MARCO_LOGICO_ID instead of ID.
			if (tipo.compareTo("P")!=0)
				aux.write(MetodosStaticos.printElementoSencillo(5,"MARCO_LOGICO_ID",ID,false));
			else
				aux.write(MetodosStaticos.printElementoSencillo(5,"MARCO_LOGICO_ID","0",false));
			aux.write(MetodosStaticos.printElementoSencillo(5,"PROYECTO_ID",proyectoId,false));
			aux.write(MetodosStaticos.printElementoSencillo(5,"TIPO",tipo,false));
			// Empty elements are written in the else branch so every record carries the same
			// element set.
			if (resultadoId!=null && tipo.compareTo("P")!=0)	{
				aux.write(MetodosStaticos.printElementoSencillo(5,"RESULTADO_ID",resultadoId,true));
				aux.write(MetodosStaticos.printElementoSencillo(5,"RESULTADO_TEXTO",resultado,false));
			}
			else	{
				aux.write(MetodosStaticos.printElementoSencillo(5,"RESULTADO_ID","",false));
				aux.write(MetodosStaticos.printElementoSencillo(5,"RESULTADO_TEXTO","",false));
			}
			// An actividadId of -1 counts the same as no activity.
			if (actividadId!=null && actividadId.compareToIgnoreCase("-1")!=0)	{
				aux.write(MetodosStaticos.printElementoSencillo(5,"ACTIVIDAD_ID",actividadId,true));
				aux.write(MetodosStaticos.printElementoSencillo(5,"ACTIVIDAD_TEXTO",actividadResultadotexto,false));
			}
			else	{
				aux.write(MetodosStaticos.printElementoSencillo(5,"ACTIVIDAD_ID","",false));
				aux.write(MetodosStaticos.printElementoSencillo(5,"ACTIVIDAD_TEXTO","",false));
			}
			aux.write(MetodosStaticos.printElementoSencillo(5,"LIN_BASE",lineabase,false));
			if(valor_inicial!=null)
				aux.write(MetodosStaticos.printElementoSencillo(5,"VALOR_INICIAL",valor_inicial.toString(),false));
			else
				aux.write(MetodosStaticos.printElementoSencillo(5,"ML_VALOR_INICIAL","0",false));
			aux.write(MetodosStaticos.printElementoSencillo(5,"TIEMPO_PLANEADO",tiempoplan,false));
			aux.write(MetodosStaticos.printElementoSencillo(5,"INDICADOR",indicador,false));
			aux.write(MetodosStaticos.printElementoSencillo(5,"FUENTE_VERIFICACION",fuente,false));
			aux.write(MetodosStaticos.printElementoSencillo(5,"FACTOR_EXTERNO",factorExterno,false));

			aux.write(MetodosStaticos.printElementoPadreClose(4,"LINEA_BASE_REGISTRO"));
			if (ini==fin)
				aux.write(MetodosStaticos.printElementoPadreClose(3,"LINEA_BASE"));
		} catch (IOException e1) {
			e1.printStackTrace();
			error = true;
		} catch(NullPointerException e)	{
			error = true;
			e.printStackTrace();
		}
		return error;
	}

	/**
	 * Same record layout for the marco lógico report; marcologicov and resultadov are written
	 * once, inside the first record's opening block.
	 */
	public boolean getBloqueXML(BufferedWriter aux, int ini, int fin, int marcologicov, int resultadov, boolean error) {

		String tipo="";
		if (actividadResultadotexto.compareTo("PROPOSITO")==0)
			tipo = "P";
		else if (resultado.compareTo("RESULTADOS")==0)
			tipo = "R";
		else if (resultado.compareTo("ACTIVIDADES")==0)
			tipo = "A";

		try {
			if (ini==1)	{
				aux.write(MetodosStaticos.printElementoPadreOpen(3,"MARCOLOGICO"));
				aux.write(MetodosStaticos.printElementoSencillo(4,"MOSTRAR_MARCO",new Integer(marcologicov),false));
				aux.write(MetodosStaticos.printElementoSencillo(4,"MOSTRAR_CUADRO",new Integer(resultadov),false));
			}
			aux.write(MetodosStaticos.printElementoPadreOpen(4,"MARCO"));

			aux.write(MetodosStaticos.printElementoSencillo(5,"RE_TIPO",tipo,false));
			if (resultadoId!=null && tipo.compareTo("P")!=0)	{
				aux.write(MetodosStaticos.printElementoSencillo(5,"RESULTADO_ID",resultadoId,true));
				aux.write(MetodosStaticos.printElementoSencillo(5,"TIPO_RESULTADO_TEXTO",resultado,false));
			}
			else	{
				aux.write(MetodosStaticos.printElementoSencillo(5,"RESULTADO_ID","",false));
				aux.write(MetodosStaticos.printElementoSencillo(5,"TIPO_RESULTADO_TEXTO","",false));
			}
			aux.write(MetodosStaticos.printElementoSencillo(5,"ML_RESULTADO",actividadResultadotexto,false));
			aux.write(MetodosStaticos.printElementoSencillo(5,"RESULTADO_TEXTO",descripcion,false));
			Object[]  camposMeta = {"PROYECTOID","ID"};
			Object[]  valoresMeta = {Inicial.getProyectoId(),resultadoId};
			// The programmed goal is looked up in column METAPROGRAMADA of
			// PRY_RESULULTADOS_INTERMEDIOS, keyed by current project id and resultadoId.
			aux.write(MetodosStaticos.printElementoSencillo(5,"META_PROGRAMADA",MetodosStaticos.retornaDescriocionFD(camposMeta,valoresMeta,"METAPROGRAMADA","PRY_RESULULTADOS_INTERMEDIOS"),false));
			aux.write(MetodosStaticos.printElementoSencillo(5,"TIEMPO",tiempoplan,false));
			aux.write(MetodosStaticos.printElementoSencillo(5,"ML_INDICADOR",indicador,false));
			aux.write(MetodosStaticos.printElementoSencillo(5,"FUENTE_VERIFICACION",fuente,false));
			aux.write(MetodosStaticos.printElementoSencillo(5,"FACTORES_EXTERNOS",factorExterno,false));
			aux.write(MetodosStaticos.printElementoSencillo(5,"LINEA_BASE",lineabase,false));
			if(valor_inicial!=null)
				aux.write(MetodosStaticos.printElementoSencillo(5,"ML_VALOR_INICIAL",valor_inicial.toString(),false));
			else
				aux.write(MetodosStaticos.printElementoSencillo(5,"ML_VALOR_INICIAL","0",false));

			Object[]  campos = {"PROYECTOID","RESULTADOID","RESULTADO"};
			// The ACTIVIDADES value carries its own single quotes, unlike the other two values.
			Object[]  valores = {Inicial.getProyectoId(),resultadoId,"'ACTIVIDADES'"};
			String tabla = "PRY_LINEA_BASE";
			ResultSet Nregistros;
			int colmax = 0;
			int numreg = 0;
			// This local ResultSet hides the resultado field for the rest of the block.
			ResultSet resultado;
			try {
				// Two queries with the same filter: the rows themselves and their count, which
				// bounds the loop below.
				resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta(tabla, "*", valores, campos, null);
				Nregistros = ConexionHsqldbFD.conexion_2.getResultadoConsulta(tabla, "count(*)",valores, campos, null);
				// obtiene el numero de registros
				if (Nregistros.next()) {
					// If the count is null or empty, numreg stays 0 and no activities are written
					// even when rows exist.
					if (Nregistros.getObject(1) != null && Nregistros.getObject(1).toString().compareTo("")!=0)
						numreg = Integer.parseInt(Nregistros.getObject(1).toString());
				}
				if (resultado.next()) {
					colmax = numreg;
					// Each pass copies the current row into a fresh record, writes it at position
					// i of colmax so ML_ACTIVIDADES wraps them all, then advances the cursor. The
					// error flag is threaded through each call.
					for ( int i = 1; i<=colmax;i++) {
						RegistroLineabaseDB pal = (RegistroLineabaseDB) Reporte.leer(new RegistroLineabaseDB(),resultado);
						error = pal.getBloqueActividades(aux,i,colmax,0,1,error);
						resultado.next();
					}
				}
				resultado.close();
				resultado = null;
				Nregistros.close();
				Nregistros = null;
			} catch (ConexionHsqldbException e) {
				System.err.println("err-002");
				System.err.println("error al realizar la conexion con la tabla pry_linea_base");
				e.printStackTrace();
			} catch (SQLException e) {
				System.err.println("err-003");
				System.err.println("error al realizar la senetencia");
				e.printStackTrace();
			}
			aux.write(MetodosStaticos.printElementoPadreClose(4,"MARCO"));
			if (ini==fin) 
				aux.write(MetodosStaticos.printElementoPadreClose(3,"MARCOLOGICO"));
		} catch (IOException e1) {
			e1.printStackTrace();
			error = true;
		} catch(NullPointerException e)	{
			error = true;
			e.printStackTrace();
		}
		return error;
	}

	/**
	 * Writes one activity at nesting levels 5 to 7 inside a MARCO element; marcologicov and
	 * resultadov are accepted but not read.
	 */
	public boolean getBloqueActividades(BufferedWriter aux, int ini, int fin, int marcologicov, int resultadov, boolean error)	{
		String tipo="";
		if (actividadResultadotexto.compareTo("PROPOSITO")==0)
			tipo = "P";
		else if (resultado.compareTo("RESULTADOS")==0)
			tipo = "R";
		else if (resultado.compareTo("ACTIVIDADES")==0)
			tipo = "A";

		try {
			if (ini==1)	{
				aux.write(MetodosStaticos.printElementoPadreOpen(5,"ML_ACTIVIDADES"));
			}
			aux.write(MetodosStaticos.printElementoPadreOpen(6,"ML_ACTIVIDAD"));
			aux.write(MetodosStaticos.printElementoSencillo(7,"RESULTADO_T",resultado,false));
			aux.write(MetodosStaticos.printElementoSencillo(7,"RESULTADOID",resultadoId,true));
			// RESULTADO_ACTIVIDAD_ID and ACTIVIDAD_ID both carry actividadId, and
			// RESULTADO_TEXTO_T is always empty.
			aux.write(MetodosStaticos.printElementoSencillo(7,"RESULTADO_ACTIVIDAD_ID",actividadId,true));
			aux.write(MetodosStaticos.printElementoSencillo(7,"RESULTADO_TEXTO_T","",false));
			aux.write(MetodosStaticos.printElementoSencillo(7,"ACTIVIDAD_ID",actividadId,true));
			aux.write(MetodosStaticos.printElementoSencillo(7,"NUMERO_ACTIVIDAD_TEXTO",actividadResultadotexto,false));
			aux.write(MetodosStaticos.printElementoSencillo(7,"ML_ACTIVIDAD_TEXTO",descripcion,false));
			Object[]  camposMeta = {"PROYECTOID","ID"};
			Object[]  valoresMeta = {Inicial.getProyectoId(),actividadId};
			// The activity goal comes from column META of PRY_ACTIVIDADES_RESULTADO, keyed by
			// current project id and actividadId.
			aux.write(MetodosStaticos.printElementoSencillo(7,"META_PROGRAMADA",MetodosStaticos.retornaDescriocionFD(camposMeta,valoresMeta,"META","PRY_ACTIVIDADES_RESULTADO"),false));
			aux.write(MetodosStaticos.printElementoSencillo(7,"TIEMPO",tiempoplan,false));
			// Unlike the other writers, these optional elements are left out entirely when null or
			// empty.
			if(indicador!=null && indicador.compareTo("")!=0)
				aux.write(MetodosStaticos.printElementoSencillo(7,"ML_INDICADOR",indicador,false));
			if(fuente!=null && fuente.compareTo("")!=0)
				aux.write(MetodosStaticos.printElementoSencillo(7,"FUENTE_VERIFICACION",fuente,false));
			if(factorExterno!=null && factorExterno.compareTo("")!=0)
				aux.write(MetodosStaticos.printElementoSencillo(7,"FACTORES_EXTERNOS",factorExterno,false));
			if(lineabase!=null && lineabase.compareTo("")!=0)
				aux.write(MetodosStaticos.printElementoSencillo(7,"ML_LINEA_BASE",lineabase,false));
			if(valor_inicial!=null)
				aux.write(MetodosStaticos.printElementoSencillo(7,"ML_VALOR_INICIAL",valor_inicial.toString(),false));
			else{
				aux.write(MetodosStaticos.printElementoSencillo(7,"ML_VALOR_INICIAL","0",false));
			}
			Object[]  campos2 = {"proyectoid","RESULTADOACTIVIDADID"};
			Object[]  valores2 = {Inicial.getProyectoId(),actividadId};
			// Required resources whose RESULTADOACTIVIDADID matches this activity are written with
			// a RegistroRecursosDB row template. This happens before ML_ACTIVIDAD closes, so they
			// nest inside it.
			MetodosStaticos.imprimirXML(aux,"PRY_RECURSOS_REQUERIDOS",campos2,valores2,new RegistroRecursosDB());
			aux.write(MetodosStaticos.printElementoPadreClose(6,"ML_ACTIVIDAD"));
			if (ini==fin)
				aux.write(MetodosStaticos.printElementoPadreClose(5,"ML_ACTIVIDADES"));
		} catch (IOException e1) {
			e1.printStackTrace();
			error = true;
		} catch(NullPointerException e)	{
			error = true;
			e.printStackTrace();
		}
		return error;
	}
}
