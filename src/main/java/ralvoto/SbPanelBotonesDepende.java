/*
 * Copies dependency rows from a query on ConexionHsqldb.conexion into the block's table on
 * ConexionHsqldbFD.conexion_2. Each loading method reads the query rows, keeps those whose fourth
 * column equals getActualId(), and skips those the block already contains by the second column.
 * For each remaining row it fills the caller's registroDepende object with columns 2 and 3, takes
 * a fresh key from sequence "SEQ_" plus the block name, and inserts it. The same registroDepende
 * object is overwritten for each row just before that row's insert. The Impactos variants also
 * count the matching rows.
 */
package ralvoto;

import conexion.ConexionHsqldb;
import conexion.ConexionHsqldbFD;

import java.sql.ResultSet;
import java.sql.SQLException;

public class SbPanelBotonesDepende extends SbPanelBotones
{
	public SbPanelBotonesDepende(String nombrearchivo, Integer insid) {
		super(nombrearchivo, insid);
	}
	public SbPanelBotonesDepende(String nombrearchivo, Integer insid,Integer dep) {
		super(nombrearchivo, insid,dep);
	}

	public void cargarBoton(SbBloque bloque,String nombreArchivo,SbRegistroDepende rd,Integer insid, int p)
	{

	}

	/**
	 * Crea el panel sin botones.
	 * @param nombrearchivo
	 */
	public SbPanelBotonesDepende(String nombrearchivo)
	{
		super(nombrearchivo);
	}

	public void cargarValoresBoton(SbBloqueTabular bloque,String nombreArchivo,SbRegistroDependeHSQLDB registroDepende,Object campos[],Object valores[])
	{

		try {
			// An empty ordering string is passed here, while the overload below takes the ordering
			// from the caller.
			ResultSet resultado =
			ConexionHsqldb.conexion.getResultadoConsulta(nombreArchivo,valores,campos,"");
			while(resultado.next())
			{
				// compareTo returning 0 means the two strings are exactly equal, so rows for any
				// other id are ignored.
				if (resultado.getObject(4).toString().compareTo(this.getActualId())==0)
				if(!bloque.contieneDepende(resultado.getObject(2).toString()))
				{
					// Column 2 must hold integer text, because Integer.valueOf parses it.
					registroDepende.setCampoDependeID(Integer.valueOf(resultado.getObject(2).toString()));
					registroDepende.setCampoDepende(resultado.getObject(3).toString());
					// A key is taken only for rows that are actually inserted, and it is set on
					// the record before the insert.
					String key =ConexionHsqldbFD.conexion_2.nextKey("SEQ_"+bloque.getName());
					registroDepende.setId(key);
					ConexionHsqldbFD.conexion_2.insertar(registroDepende,key);

				}
			}
			resultado.close();
			resultado = null;
		}catch( SQLException e ) {
			// On an SQL error the trace is printed and the method returns normally, so any rows
			// not yet read are not loaded.
			e.printStackTrace();
		}

	}
	/**
	 * Same loading as the overload above, but the caller's ordering string is passed to the query.
	 */
	public void cargarValoresBoton(SbBloqueTabular bloque,String nombreArchivo,SbRegistroDependeHSQLDB registroDepende,Object campos[],Object valores[],String orden)
	{

		try {
			ResultSet resultado =
			ConexionHsqldb.conexion.getResultadoConsulta(nombreArchivo,valores,campos,orden);
			while(resultado.next())
			{
				if (resultado.getObject(4).toString().compareTo(this.getActualId())==0)
					if(!bloque.contieneDepende(resultado.getObject(2).toString()))
					{
						registroDepende.setCampoDependeID(Integer.valueOf(resultado.getObject(2).toString()));
						registroDepende.setCampoDepende(resultado.getObject(3).toString());
						String key =ConexionHsqldbFD.conexion_2.nextKey("SEQ_"+bloque.getName());
						registroDepende.setId(key);
						ConexionHsqldbFD.conexion_2.insertar(registroDepende,key);
					}
			}
			resultado.close();
			resultado = null;
		}catch( SQLException e ) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns the number of rows that match the current id, counting those already in the block
	 * and therefore not inserted. For example, 3 matching rows of which 1 is already present
	 * returns 3 and inserts 2.
	 */
	public int cargarValoresBotonesImpactos(SbBloqueTabular bloque,String nombreArchivo,SbRegistroDependeHSQLDB registroDepende,Object campos[],Object valores[])
	{
		int res=0;
		try {
			ResultSet resultado =
			ConexionHsqldb.conexion.getResultadoConsulta(nombreArchivo,valores,campos);
			boolean insertar2=true;
			while(resultado.next())
			{
				if (resultado.getObject(4).toString().compareTo(this.getActualId())==0)
				{
					res++;

					if(!bloque.contieneDepende(resultado.getObject(2).toString()))
					{
						registroDepende.setCampoDependeID(Integer.valueOf(resultado.getObject(2).toString()));
						registroDepende.setCampoDepende(resultado.getObject(3).toString());
						String key =ConexionHsqldbFD.conexion_2.nextKey("SEQ_"+bloque.getName());
						registroDepende.setId(key);
						ConexionHsqldbFD.conexion_2.insertar(registroDepende,key);
					}

				}
			}
			resultado.close();
			resultado = null;
			return res;
		}catch( SQLException e ) {
			e.printStackTrace();
		}
		// Reached only after an SQL error, so it returns the count reached before the failure.
		return res;
	}
	/**
	 * Same counting and loading as cargarValoresBotonesImpactos, but with a caller-supplied
	 * ordering for the query.
	 */
	public int cargarValoresBotonesImpactosOrdenado(SbBloqueTabular bloque,String nombreArchivo,SbRegistroDependeHSQLDB registroDepende,Object campos[],Object valores[],String Orden)
	{
		int res=0;
		try {
			ResultSet resultado =
			ConexionHsqldb.conexion.getResultadoConsulta(nombreArchivo,valores,campos,Orden);
			boolean insertar2=true;
			while(resultado.next())
			{
				if (resultado.getObject(4).toString().compareTo(this.getActualId())==0)
				{
					res++;

					if(!bloque.contieneDepende(resultado.getObject(2).toString()))
					{
						registroDepende.setCampoDependeID(Integer.valueOf(resultado.getObject(2).toString()));
						registroDepende.setCampoDepende(resultado.getObject(3).toString());
						String key =ConexionHsqldbFD.conexion_2.nextKey("SEQ_"+bloque.getName());
						registroDepende.setId(key);
						ConexionHsqldbFD.conexion_2.insertar(registroDepende,key);
					}

				}
			}
			resultado.close();
			resultado = null;
			return res;
		}catch( SQLException e ) {
			e.printStackTrace();
		}
		return res;
	}
	public int cargarValoresBotones(SbBloqueTabular bloque,String nombreArchivo,SbRegistroDepende registroDepende,int[] campos,Object valores[])
	{
		return 0;

	}

}
