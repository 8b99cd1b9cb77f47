/*
 * Database-backed sector record for a transfer. It mirrors the recipient record but resolves names
 * from FD_SECTORES. The constructor gives the base class its sequence and table names and fills
 * the institution and project from static state. getBloqueXML writes one SECTOR element per call.
 * It opens the APORTES_SECTOR wrapper only at position 1 and closes it only when the position
 * equals fin. The caller therefore iterates positions 1 through fin in order.
 */
package renvovo.detalletransferencia.sectores;

import conexion.ConexionHsqldb;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

import ralvoto.SbRegistroHSQLDB;

public class RegistroSectoresDB extends SbRegistroHSQLDB
{
	public Integer transferenciaId=null;
	public Integer sector=null;
	public Integer proyectoId=null;
	public Integer ID=null;
	public Integer institucionId=null;
	public Integer producto_transferencia_id=null;

	/**
	 * Institution and project are read from static state, so they must be set before construction.
	 * The sequence and table names go to the base class.
	 */
	public RegistroSectoresDB()
	{
		institucionId=Formulario2004.getInstitucionId();
		proyectoId=Inicial.getProyectoId();
		setNombreSecuencia("SEQ_PRY_TRANS_SECTORES");
		setNombreTabla("PRY_TRANS_SECTORES");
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
		return nombreRegistroBD(sector.toString());
	}

	/**
	 * Looks up the sector name by two columns, INSTITUCION_ID from the current institution and
	 * SECTOR_ID from the given id. It returns NOMBRE_SECTOR from the first row, or an empty string
	 * when no row matches or an SQLException occurs.
	 */
	public String nombreRegistroBD(String id)
	{
		Object[] valores;
		Object[] campos;
		ResultSet resultado;
		try
		{
			valores=new Object[]{Formulario2004.getInstitucionId().toString(), id};
			campos=new Object[]{"INSTITUCION_ID", "SECTOR_ID"};
			resultado = ConexionHsqldb.conexion.getResultadoConsulta("FD_SECTORES", valores, campos);
			if(resultado.next()) return resultado.getObject("NOMBRE_SECTOR").toString();
			resultado.close();
			resultado=null;
		}catch (SQLException e)
		{return new String();}
		return new String();
	}

	/**
	 * For two sectors, call 1 opens APORTES_SECTOR and call 2 closes it. The error flag passed in
	 * is returned, set true on any caught failure.
	 */
	public boolean getBloqueXML(BufferedWriter aux, int ini, int fin, boolean error)
	{
		try {
			if (ini == 1)
				aux.write(MetodosStaticos.printElementoPadreOpen(6, "APORTES_SECTOR"));
			
			// Inner try, so a failure in this sector's element still lets the closing wrapper be
			// attempted on the last position.
			try {
				aux.write(MetodosStaticos.printElementoPadreOpen(7, "SECTOR"));

				aux.write(MetodosStaticos.printElementoSencillo(8,
						"PRODUCTO_TRANSF_ID", producto_transferencia_id, true));

				aux.write(MetodosStaticos.printElementoSencillo(8,
						"SECTOR_ID", sector, true));

				// Same institution-and-sector key as nombreRegistroBD, resolved through the shared
				// static lookup.
				Object[] campos = new Object[]{	"INSTITUCION_ID", 
						"SECTOR_ID"};
				Object[] valores = new Object[] { Formulario2004.getInstitucionId ().toString(),
						sector.toString () };

				aux.write(MetodosStaticos.printElementoSencillo(8,
						"SECTOR_TEXTO",
						MetodosStaticos.nombreRegistroBD(campos, valores, "NOMBRE_SECTOR", "FD_SECTORES"), false));								
				
				aux.write(MetodosStaticos.printElementoPadreClose(7, "SECTOR"));

			} catch (IOException e) {
				error = true;
				e.printStackTrace();
			} catch (NullPointerException e) {
				// A null sector fails at toString and is caught here, which sets error.
				error = true;
				e.printStackTrace();
			} 
			if (ini == fin) {
				aux.write(MetodosStaticos.printElementoPadreClose(6, "APORTES_SECTOR"));
			}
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
