/*
 * Wraps one JDBC connection to a file-based HSQLDB database and turns query parameters into SQL
 * text. The constructor opens the connection and ends the process if it cannot. Each query method
 * then builds a select string by concatenation, runs it on a new Statement from that shared
 * connection and returns the live ResultSet. SQL failures are rethrown as ConexionHsqldbException,
 * whose constructor shows the error dialog. desconectar commits and closes the connection, so it
 * must be the last call.
 */
package conexion;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

/**
*
* class ConexionHsqldb - Conexion con la base de datos.
*
*/

public class ConexionHsqldb {
	public static ConexionHsqldb conexion;
	private Connection conexionHSQLDB;


	/**
	 * Calls System.exit(0) when opening fails, so a constructed instance always holds a
	 * connection; abrirBDhsqldb has already shown the dialog explaining why.
	 */
	public ConexionHsqldb(String rutaDB){
		boolean conectar=abrirBDhsqldb(rutaDB);
		if(!conectar)
			System.exit(0);
	}


	/**
	 * Commits before closing so pending work is kept; a SQLException from either call is only
	 * printed, so callers get no signal of failure.
	 */
	public void desconectar(){
		try{			
			conexionHSQLDB.commit();
			conexionHSQLDB.close();
		}catch(SQLException e){e.printStackTrace();}				
	}

	/**
	 * Loads the HSQLDB driver class, then opens a file URL made by appending rutaDB to
	 * "jdbc:hsqldb:file:". Shows a dialog and returns false if either step fails.
	 */
	private boolean abrirBDhsqldb(String rutaDB){

		try{
			Class.forName("org.hsqldb.jdbcDriver");
		}catch(Exception e){
			JOptionPane.showMessageDialog(null,"No fue posible realizar la conexion a la base datos CFG, el Driver no fue encontrado.\n", "Alerta",
					JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
			return false;
		}

		try{
			conexionHSQLDB=DriverManager.getConnection("jdbc:hsqldb:file:"+rutaDB,"cfg","CHANGE_ME");
			return true;
		}catch(SQLException e1){
			JOptionPane.showMessageDialog(null,"No fue posible realizar la conexion a la base datos CFG.\n", "Alerta",
					JOptionPane.ERROR_MESSAGE);
			e1.printStackTrace();
			return false;
		}
	}

	/**
	 * The WHERE clause is added only when both arrays are non-null; campos and valores are paired
	 * by index and joined with " and ", so valores needs at least campos.length entries. Values
	 * are inserted as given, so text values must already carry SQL quotes: select "*", campos
	 * {"id","tipo"}, valores {3,"'A'"}, orden "id" gives "select * from t where id = 3 and tipo =
	 * 'A' ORDER BY id".
	 */
	public ResultSet getResultadoConsulta(String tabla, String select, Object valores[], Object campos[], String orden)
throws ConexionHsqldbException{
		ResultSet resultado=null;
		String consulta="select "+select+" from "+tabla;
		try{
			if (valores!=null && campos!=null){
				String where=" where ";
				for(int i=0;i<campos.length;i++){
					where+=campos[i]+" = "+ valores[i];
					if (i+1!=campos.length)
						where+=" and ";
				}
				consulta+=where;
			}
			if (orden!=null){
				consulta+=" ORDER BY "+orden;
			}
			System.out.println("[100:] "+consulta);
			resultado=conexionHSQLDB.createStatement().executeQuery(consulta);
			return resultado;
		}catch(SQLException e){
			throw new ConexionHsqldbException(ConexionHsqldbException.ERRORCONSULTA,e);
		}
	}	

	/**
	 * Works like the five-argument getResultadoConsulta, but each condition uses operador[i] in
	 * place of "=". For example, campos {"edad"}, operador {">="}, valores {18} gives "where edad
	 * >= 18".
	 */
	public ResultSet getResultadoConsultaOperador(String tabla, String select, Object valores[],
			Object campos[], Object operador[], String orden) throws ConexionHsqldbException{
		ResultSet resultado=null;
		String consulta="select "+select+" from "+tabla;
		try{
			if (valores!=null && campos!=null && operador!=null){
				String where=" where ";
				for(int i=0;i<campos.length;i++){
					where+=campos[i] +" "+operador[i]+" "+valores[i];
					if (i+1!=campos.length)
						where+=" and ";
				}
				consulta+=where;
			}
			if (orden!=null){
				consulta+=" ORDER BY "+orden;
			}
			System.out.println("[100:] "+consulta);
			resultado=conexionHSQLDB.createStatement().executeQuery(consulta);
			return resultado;
		}catch(SQLException e){
			throw new ConexionHsqldbException(ConexionHsqldbException.ERRORCONSULTA,e);
		}		
	}

	/**
	 * Conditions are joined by operadorEsp[i] instead of " and ", with no spaces added, so each
	 * entry must bring its own, as in " or ". Only the first campos.length-1 entries are read.
	 */
	public ResultSet getResultadoConsultaOperadorEspecial(String tabla, String select, Object valores[],
			Object campos[], Object operador[], Object operadorEsp[], String orden)
			throws ConexionHsqldbException{
		ResultSet resultado=null;
		String consulta="select "+select+" from "+tabla;
		try{
			if (valores!=null && campos!=null && operador!=null){
				String where=" where ";
				for(int i=0;i<campos.length;i++){
					where+=campos[i]+" "+operador[i]+" "+valores[i];
					if (i+1!=campos.length)
						where+=operadorEsp[i];
				}
				consulta+=where;
			}
			if (orden!=null){
				consulta+=" ORDER BY "+orden;
			}
			System.out.println("[100:] "+consulta);
			resultado=conexionHSQLDB.createStatement().executeQuery(consulta);
			return resultado;
		}catch(SQLException e){
			throw new ConexionHsqldbException(ConexionHsqldbException.ERRORCONSULTA,e);
		}		
	}

	public ResultSet getResultadoConsulta(String tabla)
			throws ConexionHsqldbException{
		ResultSet resultado=null;
		try{
			resultado=conexionHSQLDB.createStatement().executeQuery("select * from "+tabla);
			return resultado;
		}catch(SQLException e){
			throw new ConexionHsqldbException(ConexionHsqldbException.ERRORCONSULTA,e);
		}		
	}

	/**
	 * Here the arrays are required: campos.length is read with no null check, so a null campos
	 * raises NullPointerException rather than ConexionHsqldbException.
	 */
	public ResultSet getResultadoConsulta(String tabla, Object valores[], Object campos[]) throws ConexionHsqldbException{
		ResultSet resultado=null;
		try{
			String where=" where ";
			for(int i=0;i<campos.length;i++){
				where+=campos[i]+" = "+ valores[i];
				if (i+1!=campos.length)
					where+=" and ";
			}
			System.out.println("select * from "+tabla+where);
			resultado=conexionHSQLDB.createStatement().executeQuery("select * from "+tabla+where);
			return resultado;
		}catch(SQLException e){
			throw new ConexionHsqldbException(ConexionHsqldbException.ERRORCONSULTA,e);
		}		
	}		


	/**
	 * Works like the three-argument form, plus an optional ORDER BY, and prints the full statement
	 * before running it.
	 */
	public ResultSet getResultadoConsulta(String tabla, Object valores[], Object campos[], String orden) throws ConexionHsqldbException{
		ResultSet resultado=null;
		String select = null;
		try{
			String where=" where ";
			for(int i=0;i<campos.length;i++){
				where+=campos[i]+" = "+ valores[i];
				if (i+1!=campos.length)
					where+=" and ";
			}
			select = "select * from "+tabla+where;
			if (orden!=null)
				select+=" ORDER BY "+orden;

			System.out.println(select);
			resultado=conexionHSQLDB.createStatement().executeQuery(select);
			return resultado;
		}catch(SQLException e){
			throw new ConexionHsqldbException(ConexionHsqldbException.ERRORCONSULTA,e);
		}		

	}

	/**
	 * Returns only the columns listed in select, with the same required equality conditions and
	 * without ORDER BY or logging.
	 */
	public ResultSet getResultadoConsultaCampos(String select, String tabla, Object valores[], Object campos[])
			throws ConexionHsqldbException{
		ResultSet resultado=null;
		try{
			String where=" where ";
			for(int i=0;i<campos.length;i++){
				where+=campos[i]+" = "+ valores[i];
				if (i+1!=campos.length)
					where+=" and ";
			}
			resultado=conexionHSQLDB.createStatement().executeQuery("select "+select+" from "+tabla+where);
			return resultado;
		}catch(SQLException e){
			throw new ConexionHsqldbException(ConexionHsqldbException.ERRORCONSULTA,e);
		}		
	}

	/**
	 * Builds the same statement as the five-argument getResultadoConsulta but does not print it.
	 */
	public ResultSet getResultadoConsultaOrdenado(String tabla, String select, Object valores[], Object campos[], String orden)
	throws ConexionHsqldbException{
		ResultSet resultado=null;
		String consulta="select "+select+" from "+tabla;
		try{
			if (valores!=null && campos!=null){
				String where=" where ";
				for(int i=0;i<campos.length;i++){
					where+=campos[i]+" = "+ valores[i];
					if (i+1!=campos.length)
						where+=" and ";
				}
				consulta+=where;
			}
			if (orden!=null){
				consulta+=" ORDER BY "+orden;
			}
			resultado=conexionHSQLDB.createStatement().executeQuery(consulta);
			return resultado;
		}catch(SQLException e){
			throw new ConexionHsqldbException(ConexionHsqldbException.ERRORCONSULTA,e);
		}
	}

	/**
	 * Returns a new Statement on the shared connection for callers that run their own SQL; the
	 * caller owns it and must close it.
	 */
	public Statement getSentencia() throws ConexionHsqldbException{
		Statement sentencia=null;
		try{
			sentencia=conexionHSQLDB.createStatement();
			return sentencia;
		}catch(SQLException e){
			throw new ConexionHsqldbException(ConexionHsqldbException.ERRORSENTENCIA,e);
		}
	}

	public Connection getConexionHSQLDB() {
		return conexionHSQLDB;
	}


	/**
	 * Replaces the connection used by every later query and by desconectar.
	 */
	public void setConexionHSQLDB(Connection conexionHSQLDB) {
		this.conexionHSQLDB = conexionHSQLDB;
	}

}
