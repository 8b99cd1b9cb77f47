/*
 * Database-backed recipient record for a transfer. The constructor gives the base class its
 * sequence and table names. It also fills the institution and project from static state.
 * getDescripcion looks up the recipient's text in FD_VALORES. getBloqueXML writes this record as
 * one DESTINATARIO element. A caller that writes a list of recipients calls it once per record,
 * with positions 1 through fin. That way the APORTES_DESTINATARIO wrapper is opened on the first
 * call and closed on the last.
 */
package renvovo.detalletransferencia.destinatarios;

import conexion.ConexionHsqldb;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

import ralvoto.SbRegistroHSQLDB;

public class RegistroDestinatarioDB extends SbRegistroHSQLDB
{
	public Integer transferenciaId=null;
	public Integer ID=null;
	public Integer proyectoId=null;
	public Integer institucionId=null;
	public Integer destinatario=null;
	public Integer producto_transferencia_id=null;

	/**
	 * The sequence and table names are handed to the base class, which uses them for this record's
	 * persistence. Institution and project come from static state at construction.
	 */
	public RegistroDestinatarioDB()
	{
		institucionId=Formulario2004.getInstitucionId();
		proyectoId=Inicial.getProyectoId();
		setNombreSecuencia("SEQ_PRY_TRANS_DESTINATARIOS");
		setNombreTabla("PRY_TRANS_DESTINATARIOS");
	}

	public String getId()
	{
		return ID.toString();
	}

	public void setId(String id)
	{
		ID=Integer.valueOf(id);
	}

	public String getDescripcion()
	{
		return nombreRegistroBD(destinatario.toString());
	}

	/**
	 * Queries FD_VALORES with only the value id, under the column VALOR_DEFINICION_ID. It returns
	 * DESCRIPCION_VALOR_DEFINICION from the first row. If there is no row or an SQLException
	 * occurs, it returns an empty string.
	 */
	public String nombreRegistroBD(String id)
	{
		Object[] valores;
		Object[] campos;
		ResultSet resultado;
		try
		{
			
			valores=new Object[]{id};
			campos=new Object[]{"VALOR_DEFINICION_ID"};
			resultado = ConexionHsqldb.conexion.getResultadoConsulta("FD_VALORES", valores, campos);
			if(resultado.next()) return resultado.getObject("DESCRIPCION_VALOR_DEFINICION").toString();
			resultado.close();
			resultado=null;
		}catch (SQLException e)
		{return new String();}
		return new String();
	}

	/**
	 * ini is this record's 1-based position and fin is the total count. For three records, call 1
	 * opens APORTES_DESTINATARIO and call 3 closes it. With a single record, one call writes both.
	 * The incoming error flag is returned unchanged unless a failure sets it true, so a caller can
	 * carry it across calls.
	 */
	public boolean getBloqueXML(BufferedWriter aux, int ini, int fin, boolean error)
	{
		try {
			if (ini == 1)
				aux.write(MetodosStaticos.printElementoPadreOpen(6, "APORTES_DESTINATARIO"));
			
			// The inner try keeps a failure inside this record from skipping the wrapper close
			// when ini equals fin.
			try {
				aux.write(MetodosStaticos.printElementoPadreOpen(7, "DESTINATARIO"));

				aux.write(MetodosStaticos.printElementoSencillo(8,
						"PRODUCTO_TRANSF_ID", producto_transferencia_id, true));

				aux.write(MetodosStaticos.printElementoSencillo(8,
						"DESTINATARIO_ID", destinatario, true));
				
				// This lookup matches on the institution as well as the value id, unlike
				// nombreRegistroBD, which uses the value id alone.
				Object[] campos = new Object[]{	"INSTITUCION_ID", 
						"VALOR_DEFINICION_ID"};
				
				Object[] valores = new Object[] { Formulario2004.getInstitucionId ().toString(),
						destinatario.toString () };
				
				aux.write(MetodosStaticos.printElementoSencillo(8,
						"DESTINATARIO_TEXTO",
						MetodosStaticos.nombreRegistroBD(campos, valores, "DESCRIPCION_VALOR_DEFINICION", "FD_VALORES"), true));				
				
				aux.write(MetodosStaticos.printElementoPadreClose(7, "DESTINATARIO"));
				
			} catch (IOException e) {
				// A null destinatario throws NullPointerException at toString and lands here, as
				// do write failures. Both mark the result as an error.
				error = true;
				e.printStackTrace();
			} catch (NullPointerException e) {
				error = true;
				e.printStackTrace();
			} 
			if (ini == fin) 
				aux.write(MetodosStaticos.printElementoPadreClose(6, "APORTES_DESTINATARIO"));
		}
		catch (IOException e) {
			e.printStackTrace();
			error = true;
		} catch (NullPointerException e) {
			error = true;
			e.printStackTrace();
		}

		return error;
	}
}
