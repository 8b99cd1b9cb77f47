/*
 * Wraps one JDBC connection to a file-based HSQLDB database and builds SQL text from table names,
 * column arrays and value arrays for reads, deletes, inserts and updates. Most read and delete
 * methods join each campos[i] = valores[i] pair with " and " into a where clause, run it on the
 * shared conexionHSQLDB and hand the open ResultSet or a row count back. Records of type
 * SbRegistroHSQLDB are mapped by reflection: retornarCampos and retornarValores read their public
 * fields, getTabla calls their getNombreTabla, and leer copies a row back into them. Several
 * helper methods query through the static conexion_2 rather than the instance they are called on,
 * and desconectar commits and shuts the database down.
 */
package conexion;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import ralvoto.SbRegistroHSQLDB;

public class ConexionHsqldbFD {
/** Ruta de los archivos de la aplicación*/
	public static final String RUTAARCHIVOS = System.getProperty("user.dir")+ System.getProperty("file.separator");
	

	/**
	 * Used as the base name in a "jdbc:hsqldb:file:" URL, so the database files live inside the
	 * cfg2 folder under the working directory.
	 */
	public static final String RUTAHSQLDBCFG = RUTAARCHIVOS + "cfg2" + System.getProperty("file.separator")+ "CFG";
	/**
	 * The only path this class opens by itself, inside getResultadoConsultaNew; other connections
	 * use whatever path the constructor was given.
	 */
	public static final String RUTAHSQLDBFD = RUTAARCHIVOS + "dat2"+ System.getProperty("file.separator") + "DAT";
	
	/**
	 * Shared instance that existeEnTabla, getRegistroHSQLDB, getCampoDato and getNumeroRegistros
	 * query through; it must be assigned before any of them is called.
	 */
	public static ConexionHsqldbFD conexion_2;
	/**Referencia a la base de datos*/
	private Connection conexionHSQLDB;

	
	
	/**
	 * Constructor
	 */
	public ConexionHsqldbFD(String rutaDB){
		// abrirBDhsqldb has already shown its error dialog when this is false, and System.exit(0)
		// then ends the whole JVM, so a constructed object always holds an opened connection.
		boolean conectar = abrirBDhsqldb(rutaDB);
		
		//Si no conecta
		if(!conectar)
			System.exit(0);
	}

	/**
	 * Steps run in order: a JDBC commit, an SQL COMMIT, then SHUTDOWN to close the database files,
	 * and only then the Connection close. An SQLException at any step is printed and the remaining
	 * steps are skipped, so callers cannot tell whether the shutdown happened.
	 */
	public void desconectar(){
		try {
			Statement st = conexionHSQLDB.createStatement();
			
			this.conexionHSQLDB.commit();
			
			st.execute("COMMIT");
			
			st.execute("SHUTDOWN");
			
			this.conexionHSQLDB.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns false instead of throwing so that the constructor decides what to do; each failure
	 * shows its own dialog first. The dialog text names CFG whatever path is passed.
	 */
	private boolean abrirBDhsqldb(String rutaDB) {
		//Carga el driver
		try {
			// Loading the driver class by name registers it with DriverManager, which the
			// getConnection call below needs.
			Class.forName("org.hsqldb.jdbcDriver");
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null,
					"No fue posible realizar la conexion a la base datos CFG, el Driver no fue encontrado.\n",
					"Alerta", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
			return false;
		}

		//Conecta con la base de datos
		try {
			// The URL is the file: prefix followed by rutaDB, opened with the fixed user FD and
			// the fixed password.
			this.conexionHSQLDB = DriverManager.getConnection("jdbc:hsqldb:file:" + rutaDB, "FD", "<password>");
		} catch (SQLException e1) {
			JOptionPane.showMessageDialog(null,
					"No fue posible realizar la conexion a la base datos CFG.\n",
					"Alerta", JOptionPane.ERROR_MESSAGE);
			e1.printStackTrace();
			return false;
		}
		return true;
	}

  	/**
  	 * Returns every column of the table, newest first by ID, so the table needs an ID column; the
  	 * caller owns the open ResultSet and must close it.
  	 */
  	public ResultSet getResultadoConsulta(String tabla) throws ConexionHsqldbException{
		ResultSet resultado = null;

		//Crea la consulta
		try {
			
			resultado = this.conexionHSQLDB.createStatement().executeQuery("select * from "+tabla+" ORDER BY ID DESC");
		} catch (SQLException e) {
			throw new ConexionHsqldbException(1, e);
		}
		return resultado;
	}
  	
  	/**
  	 * Only opcion 1 stores its result in the returned variable; any other opcion runs the same
  	 * query into resultado1, which is never returned, so the method yields null for it. When the
  	 * SQL error code is -28 the column is added with tipoCampo as its type; any other SQLException
  	 * is swallowed and null is returned, so the declared ConexionHsqldbException is never thrown.
  	 */
  	public ResultSet getResultadoConsultaAc(String tabla, String campo, String tipoCampo, int opcion) throws ConexionHsqldbException{
		ResultSet resultado = null;
		ResultSet resultado1 = null;
		//Crea la consulta
		try {
			if(opcion==1)
				resultado = this.conexionHSQLDB.createStatement().executeQuery("select "+campo+" from "+tabla+" ORDER BY ID DESC");
			else
				resultado1 = this.conexionHSQLDB.createStatement().executeQuery("select "+campo+" from "+tabla+" ORDER BY ID DESC");
		} catch (SQLException e) {
			//Si la columna no existe, se agrega a la tabla
			if(e.getErrorCode()==-28){
				// Errors from the alter step are only printed, and the method still returns
				// normally.
				try {
					if(opcion==1)
						resultado = this.conexionHSQLDB.createStatement().executeQuery("alter table "+tabla+" add "+campo+"  "+tipoCampo);
					else
						resultado1 = this.conexionHSQLDB.createStatement().executeQuery("alter table "+tabla+" add "+campo+"  "+tipoCampo);
						
					// Any result produced by the alter step is closed here, so on this path the
					// reference returned below is either null or already closed.
					if(resultado!=null)
						resultado.close();
					if(resultado1!=null)
						resultado1.close();
					
					// Commits right after the schema change so that the new column is kept.
					this.conexionHSQLDB.commit();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
				
				
			}
		}
		return resultado;
	}
  
	/**
	 * Builds "select <select> from <tabla>", then an optional where clause and ORDER BY. Example:
	 * campos {"ID","TIPO"} and valores {5,"'A'"} give " where ID = 5 and TIPO = 'A'". Values are
	 * concatenated as text, so string values must carry their own quotes, and valores needs at
	 * least as many entries as campos. When either array is null the where clause is left out.
	 */
	public ResultSet getResultadoConsulta(String tabla, String select, Object[] valores, Object[] campos, String orden) throws ConexionHsqldbException {
		ResultSet resultado = null;
		String consulta = "select " + select + " from " + tabla;
		//Crea la consulta
		try {
			if (valores != null && campos != null) {
				String where = " where ";
				for (int i = 0; i < campos.length; i++) {
					where += campos[i] + " = " + valores[i];
					if (i + 1 != campos.length) {
						where += " and ";
					}
				}
				consulta += where;
			}
			
			if (orden != null) {
				consulta += " ORDER BY " + orden;
			}
			// Prints the final SQL to standard output before running it.
			System.out.println("[100:] " + consulta);

			resultado = this.conexionHSQLDB.createStatement().executeQuery(consulta);
		} catch (SQLException e) {
			throw new ConexionHsqldbException(1, e);
		}

		return resultado;
	}
	
	/**
	 * Unlike the overload above, each value is bound with setObject to a "?" placeholder, so
	 * string values need no quotes. It opens its own connection to RUTAHSQLDBFD and does not use
	 * conexionHSQLDB.
	 */
	public ResultSet getResultadoConsultaNew(String tabla, String select, Object[] valores, Object[] campos, String orden) throws ConexionHsqldbException {
		ResultSet resultado = null;
		PreparedStatement statement = null;
		String consulta = "select " + select + " from " + tabla;
		//Crea la consulta
		try {
			Connection conn = DriverManager.getConnection("jdbc:hsqldb:file:" + RUTAHSQLDBFD, "FD", "<password>");
			
			if (valores != null && campos != null) {
				String where = " where ";
				for (int i = 0; i < campos.length; i++) {
					where += campos[i] + " = ? ";
					if (i + 1 != campos.length) {
						where += " and ";
					}
				}
				consulta += where;
			}
			
			if (orden != null) {
				consulta += " ORDER BY " + orden;
			}
			statement = conn.prepareStatement(consulta);
			if (valores != null && campos != null) {
				// Placeholder indexes are 1-based, so valores[i] fills the (i+1)th "?"; valores
				// must have exactly one entry per name in campos.
				for(int i=0;i<valores.length;i++) {
					statement.setObject(i+1, valores[i]);
				}
			}
			System.out.println("[100:] " + statement);
			resultado = statement.executeQuery();
			
			statement.close();
			conn.close();
		} catch (SQLException e) {
			throw new ConexionHsqldbException(1, e);
		}

		return resultado;
	}

	
	/**
	 * Same where building as getResultadoConsulta, but orden goes after GROUP BY, so select may
	 * list only grouped columns or aggregates such as count(*).
	 */
	public ResultSet getResultadoConsultaEntidad(String tabla, String select, Object[] valores, Object[] campos, String orden) throws ConexionHsqldbException {
		ResultSet resultado = null;
		String consulta = "select " + select + " from " + tabla;
		//Crea la consulta
		try {
			if (valores != null && campos != null) {
				String where = " where ";
				for (int i = 0; i < campos.length; i++) {
					where += campos[i] + " = " + valores[i];
					if (i + 1 != campos.length) {
						where += " and ";
					}
				}
				consulta += where;
			}
			
			if (orden != null) {
				consulta += " GROUP BY " + orden;
			}
	
			resultado = this.conexionHSQLDB.createStatement().executeQuery(consulta);
		} catch (SQLException e) {
			throw new ConexionHsqldbException(1, e);
		}

		return resultado;
	}
	
	/**
	 * With both arrays null the statement has no where clause and deletes every row of the table.
	 * Returns the affected row count from executeUpdate.
	 */
	public int setBorrarenTabla(String tabla,Object[] valores, Object[] campos)throws ConexionHsqldbException{
		int resultado = 0;
		String consulta = "delete from " + tabla;
				
		//Crea la consulta
		try
		{
			if (valores != null && campos != null)
			{
				String where = " where ";
				for (int i = 0; i < campos.length; i++)
				{
					where += campos[i] + " = " + valores[i];
					if (i+1 != campos.length)
					{
						where +=" and ";
					}
				}
			
				consulta += where;			
			}
			
			resultado = this.conexionHSQLDB.createStatement().executeUpdate(consulta);
		}catch(SQLException e)
		{
			throw new ConexionHsqldbException(1, e);
		}
		
		return resultado;
	}
	
	/**
	 * There is no null check here, so campos and valores must both be given. The ID DESC order
	 * puts the highest matching ID first, which is the row getRegistroHSQLDB, existeEnTabla and
	 * getCampoDato read.
	 */
	public ResultSet getResultadoConsulta(String tabla, Object[] valores, Object[] campos) throws ConexionHsqldbException
	{
		ResultSet resultado = null;
		
		//Crea la consulta
		try
		{
			String where = " where ";
			for (int i = 0; i < campos.length; i++)
			{
				where += campos[i] + " = " + valores[i];
				if (i+1 != campos.length)
				{
					where +=" and ";
				}
			}
			System.out.println("---------************select * from "+tabla+where);
			resultado = this.conexionHSQLDB.createStatement().executeQuery("select * from "+tabla+where+" order by ID DESC");
			
		}catch(SQLException e)
		{
			throw new ConexionHsqldbException(1, e);
		}
		
		return resultado;
	}
	
	/**
	 * orden is required and is appended verbatim after "order by".
	 */
	public ResultSet getResultadoConsultaOrdenado(String tabla, Object[] valores, Object[] campos, String orden) throws ConexionHsqldbException
	{
		ResultSet resultado = null;
		
		//Crea la consulta
		try
		{
			String where = " where ";
			for (int i = 0; i < campos.length; i++)
			{
				where += campos[i] + " = " + valores[i];
				if (i+1 != campos.length)
				{
					where +=" and ";
				}
			}
			
			System.out.println("******select * from "+tabla+where);
			resultado = this.conexionHSQLDB.createStatement().executeQuery("select * from "+tabla+where+" order by "+orden);
			
		}catch(SQLException e)
		{
			throw new ConexionHsqldbException(1, e);
		}
		
		return resultado;
	}
	
	/**
	 * Same as the overload above, but the caller picks the column list instead of "*".
	 */
	public ResultSet getResultadoConsultaOrdenado(String tabla, String column, Object[] valores, Object[] campos, String orden) throws ConexionHsqldbException
	{
		ResultSet resultado = null;
		
		//Crea la consulta
		try
		{
			String where = " where ";
			for (int i = 0; i < campos.length; i++)
			{
				where += campos[i] + " = " + valores[i];
				if (i+1 != campos.length)
				{
					where +=" and ";
				}
			}
			
			System.out.println("select "+column+" from "+tabla+where+" order by "+orden);
			resultado = this.conexionHSQLDB.createStatement().executeQuery("select "+column+" from "+tabla+where+" order by "+orden);
			
		}catch(SQLException e)
		{
			throw new ConexionHsqldbException(1, e);
		}
		
		return resultado;
	}


	/**
	 * Runs a complete SQL text built by the caller; the caller closes the ResultSet.
	 */
	public ResultSet getResultadoConsultaSentencia(String sentencia) throws ConexionHsqldbException {
		ResultSet resultado = null;

		//Crea la consulta
		try {
			resultado = this.conexionHSQLDB.createStatement().executeQuery(sentencia);
		} catch (SQLException e) {
			throw new ConexionHsqldbException(1, e);
		}

		return resultado;
	}
	
	/**
	 * Hands out a fresh Statement that the caller owns; failures are wrapped with code 3, while
	 * the query methods use 1.
	 */
	public Statement getSentencia() throws ConexionHsqldbException
	{
		Statement sentencia = null;

		//Crea la consulta
		try
		{
			sentencia = this.conexionHSQLDB.createStatement();
		}
		catch (SQLException e)
		{
			throw new ConexionHsqldbException(3, e);
		}

		return sentencia;
	}
	
	
	/**
	 * Each call advances the named sequence by one even if the key is never used. Returns the
	 * value as text, or null when there is no row or the query fails.
	 */
	public String nextKey(String nombreSecuencia)
	{
		ResultSet resultado = null;
		String key = null;
		try
		{
			resultado = this.conexionHSQLDB.createStatement().executeQuery("SELECT NEXT VALUE FOR " + nombreSecuencia + " FROM DUAL");
			if (resultado.next())
			{
				key = resultado.getObject(1).toString();
			}
			resultado.close();
			resultado = null;
		}
		catch (SQLException e)
		{
			System.out.println("***Error[237]***");
			e.printStackTrace();
		}

		return key;
	}
	
	public void insertar()
	{
		
	}
	
	/**
	 * retornarCampos lists the non-ID fields with "ID" last, and retornarValores returns values
	 * for the non-ID fields only, so there is one value fewer than there are columns.
	 * crearSentenciaInsert fills the last column with nuevaKey. Example: fields NOMBRE and ID with
	 * key 7 give "INSERT INTO T (NOMBRE , ID) VALUES( ? , 7)".
	 */
	public void insertar(SbRegistroHSQLDB nuevo,String nuevaKey)
	{
		PreparedStatement sentenciaInsert = null;
		
		ArrayList campos = retornarCampos(nuevo);
		ArrayList valores = new ArrayList();
		
		String tabla = getTabla(nuevo);
		if(campos != null )
		{
			valores = retornarValores(campos,nuevo);
		}
		
		// A statement is only built when at least one non-ID value exists, which
		// crearSentenciaInsert needs to close its VALUES list.
		if(valores.size() > 0)
		{	
			sentenciaInsert = crearSentenciaInsert(campos,valores,tabla,nuevaKey);
		}

		try 
		{
			int i = sentenciaInsert.executeUpdate();
			System.out.println(i);
		} catch (SQLException e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Removing the last entry drops the trailing ID name, so campos and valores line up one-to-one
	 * for the SET list, and the row is then chosen by nuevo.getId().
	 */
	public void actualizar(SbRegistroHSQLDB nuevo)
	{
		PreparedStatement sentenciaUpdate = null;
		
		ArrayList campos = retornarCampos(nuevo);
		ArrayList valores = new ArrayList();
		
		String tabla = getTabla(nuevo);
		campos.remove(campos.size()-1);
		
		if(campos != null )
		{
			valores = retornarValores(campos,nuevo);
		}
		
		if(valores.size() > 0)
		{	
			sentenciaUpdate = crearSentenciaUpdate(campos,valores,tabla,nuevo.getId());
		}

		try 
		{
			int i = sentenciaUpdate.executeUpdate();
			System.out.println(i);
			
		} catch (SQLException e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Values are concatenated as text like in the query methods; with either array null every row
	 * of the record's table is deleted.
	 */
	public void eliminar(SbRegistroHSQLDB nuevo,String campos[],String valores[] )
	{
		String sentenciaDelete = "";
		
		String tabla = getTabla(nuevo);
		
		String where = "";
		if(campos != null && valores!= null)
		{
			where = " where ";
			for (int i = 0; i < campos.length; i++)
			{
				where += campos[i] + " = " + valores[i];
				if (i+1 != campos.length)
				{
					where +=" and ";
				}
			}
		}
		
		sentenciaDelete = "DELETE FROM " + tabla + where;

		try
		{
			Statement sentencia = this.conexionHSQLDB.createStatement();
			int i = sentencia.executeUpdate(sentenciaDelete);
			System.out.println(i);
		} catch (SQLException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The record only supplies the table name through getTabla; every row is deleted.
	 */
	public void eliminarTodos(SbRegistroHSQLDB nuevo )
	{
		String sentenciaDelete = "";
		
		String tabla = getTabla(nuevo);
		
		sentenciaDelete = "DELETE FROM " + tabla;

		try
		{
			Statement sentencia = this.conexionHSQLDB.createStatement();
			int i = sentencia.executeUpdate(sentenciaDelete);
			System.out.println(i);
		} catch (SQLException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Caches the String class between calls to leer, filled lazily the first time it is needed.
	 */
	static Class claseString;

	/**
	 * Crea y retorna un objeto SbRegistroHSQLDB a partir del tipo y del ResultSet con sus datos
	 * @param tmp registro a llenar con los datos
	 * @param resultado ResultSet posicionado en el registro a leer
	 * @return el registro llenado, o null si no tiene campos publicos o hubo un error
	 */
	public SbRegistroHSQLDB leer(SbRegistroHSQLDB tmp, ResultSet resultado)
	{
		// The record must expose one public field per column to read, named exactly like its
		// column.
		try {
			ResultSetMetaData meta = resultado.getMetaData();
			meta.getColumnCount();

			Class clase = tmp.getClass();
			Field[] publicFields = clase.getFields();

			if (publicFields.length > 0)
			{
				// Fields whose name starts with "$" are skipped. Every other field's type must
				// have a public constructor taking one String: the column value is turned into
				// text and passed to it. Example: an Integer field CANTIDAD with column value 12
				// becomes new Integer("12"). A primitive field such as int has no such
				// constructor, so NoSuchMethodException ends the loop and leer returns null with
				// tmp only partly filled.
				for (int i = 0; i < publicFields.length; i++)
				{
					//VALIDAR CAMPOS PROHIBIDOS ($)
					if (0 != publicFields[i].getName().substring(0, 1).compareTo("$")) 
					{
						Class[] tipos = new Class[1];
						Class claseCadena = claseString;
						if (claseCadena == null)
						{
							try
							{
								claseCadena = Class.forName("java.lang.String");
							} catch (ClassNotFoundException e)
							{
								throw new NoClassDefFoundError(e.getMessage());
							}
							claseString = claseCadena;
						}
						tipos[0] = claseCadena;

						Class[] parametros = tipos;
						Constructor constructor = publicFields[i].getType().getConstructor(parametros);

						Object[] argumentos = new Object[1];
						
						// SQL NULL leaves the field null, and a missing column throws
						// SQLException, which also makes leer return null.
						if (resultado.getObject(publicFields[i].getName()) != null) {
							argumentos[0] = resultado.getObject(publicFields[i].getName()).toString();
						} else {
							argumentos[0] = null;
						}
						Object valorCampo = null;

						if (argumentos[0] != null)
							valorCampo = constructor.newInstance(argumentos);
						else
							valorCampo = null;

						publicFields[i].set(tmp, valorCampo);
					}
				}

				// Returns the same instance that was passed in, now filled; a class without public
				// fields falls through to null.
				return tmp;
			}
		} catch (SQLException e)
		{
			e.printStackTrace();
		} catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		} catch (IllegalAccessException e)
		{
			e.printStackTrace();
		} catch (SecurityException e)
		{
			e.printStackTrace();
		} catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		} catch (InstantiationException e)
		{
			e.printStackTrace();
		} catch (InvocationTargetException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The column list takes every name in campos; the VALUES list has one "?" per value and then
	 * nuevaKey as a literal, matching the trailing ID column. Values whose class name contains
	 * "String" are bound with setString, others with setObject, and null values are bound with
	 * setObject as SQL NULL. An SQLException is printed and whatever was prepared so far is
	 * returned.
	 */
	private PreparedStatement crearSentenciaInsert(ArrayList campos, ArrayList valores, String tabla, String nuevaKey)
	{
		PreparedStatement consul = null;

		try
		{	
			String insert = "INSERT INTO ";
			insert += tabla + " (";
			
			for(int i = 0; i < campos.size();i++)
			{
				if(i == campos.size() - 1)
				{
					insert +=  campos.get(i).toString() + ")" ;
				}else
				{
					insert +=  campos.get(i).toString() + " , ";
				}
			}
			
			insert +=  " VALUES(";
			
			for(int i = 0; i < valores.size();i++)
			{
				if(i == valores.size() - 1)
				{
					insert += " ? , " + nuevaKey + ")";
				}else
				{
					insert +=  " ? , " ;
				}
			}

			consul = this.conexionHSQLDB.prepareStatement(insert);

			for (int j = 0; j < valores.size(); j++)
			{
				if (valores.get(j) != null)
				{
					if (valores.get(j).getClass().getName().indexOf("String") != -1)
					{
						consul.setString(j + 1, valores.get(j).toString());
					} else
					{
						consul.setObject(j + 1, valores.get(j));
					}
				}else
				{
					consul.setObject(j + 1, null );
				}
			}
			return consul;
		} catch (SQLException e)
		{
			e.printStackTrace();
		}
		return consul;
	}
	
	/**
	 * Produces "UPDATE T SET A = ? , B = ?" followed by " WHERE ID = " and the key as a literal;
	 * binding follows the same rules as crearSentenciaInsert, with campos and valores in the same
	 * order.
	 */
	private PreparedStatement crearSentenciaUpdate(ArrayList campos, ArrayList valores, String tabla, String key)
	{
		PreparedStatement consul = null;

		try
		{	
			String update = "UPDATE ";
			update += tabla + " SET ";
			
			for(int i = 0 ; i < campos.size();i++)
			{
				if(i == campos.size() - 1)
				{
					update += campos.get(i).toString() + " = ?" ;
				}else
				{
					update += campos.get(i).toString() + " = ?"  + " , ";
				}
			}
			
			update += " WHERE ID = " + key;
			
			consul = this.conexionHSQLDB.prepareStatement(update);

			for (int j = 0; j < campos.size(); j++)
			{
				if (valores.get(j) != null)
				{
					if (valores.get(j).getClass().getName().indexOf("String") != -1)
					{
						consul.setString(j + 1, valores.get(j).toString());
					} else
					{
						consul.setObject(j + 1, valores.get(j));
					}
				}else
				{
					consul.setObject(j + 1, null );
				}
			}
			return consul;
		} catch (SQLException e)
		{
			e.printStackTrace();
		}
		return consul;
	}

	/**
	 * Calls the record's public no-argument getNombreTabla by reflection; any reflective failure
	 * is printed and null is returned as the table name.
	 */
	private String getTabla(SbRegistroHSQLDB nuevo)
	{
		String tabla = null;

		try
		{
			Method metodo = nuevo.getClass().getMethod("getNombreTabla", null);
			Object obj = metodo.invoke(nuevo, null);
			tabla = (String) obj;
			return tabla;
		} catch (SecurityException e)
		{
			e.printStackTrace();
		} catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		} catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		} catch (IllegalAccessException e)
		{
			e.printStackTrace();
		} catch (InvocationTargetException e)
		{
			e.printStackTrace();
		}

		return null;
	}
	
	/**
	 * Example: public fields ID, NOMBRE, $X and EDAD give [NOMBRE, EDAD, ID]. "$" names are
	 * dropped and "ID" is always moved to the end. A record without an ID field still gets an
	 * empty string at the end. Class.getFields promises no order, but within one call
	 * retornarValores follows this list, so names and values stay aligned. Returns null when there
	 * are no public fields.
	 */
	public ArrayList retornarCampos(SbRegistroHSQLDB reg)
	{
		ArrayList camposArray =  new ArrayList();
		String campoSecuencia = "";
		
		Class clase = reg.getClass();
		Field[] publicFields = clase.getFields();
		String[] campos = new String[publicFields.length];
		if (publicFields.length > 0)
		{	
			for(int i = 0 ; i < campos.length;i++)
			{
				
				if ((0 != publicFields[i].getName().substring(0, 1).compareTo("$")) && 0 != publicFields[i].getName().compareTo("ID") ) 
				{
					camposArray.add(publicFields[i].getName());
				}else if(0 == publicFields[i].getName().compareTo("ID") )
				{
					campoSecuencia = publicFields[i].getName();
				}
				
			}
			
			camposArray.add(campoSecuencia);
			return camposArray;
		}
		
		return null;
	}
	
	/**
	 * Skips "$" and "ID" names, so the result lines up with campos without its trailing ID entry.
	 * Any reflective error makes the whole result null.
	 */
	public ArrayList retornarValores(ArrayList campos,SbRegistroHSQLDB registro)
	{
		Field campoRegistro = null;
		ArrayList values = new ArrayList();
		Object obj = null;
		try 
		{
			for(int i = 0 ; i < campos.size();i++)
			{
				if ((0 != campos.get(i).toString().substring(0, 1).compareTo("$")) && 0 != campos.get(i).toString().compareTo("ID") ) 
				{
					campoRegistro = registro.getClass().getField(campos.get(i).toString());
					
					obj = returnObject(campoRegistro.get(registro),campoRegistro.getType());
					values.add(obj);	
				}
			}
			
			return values;
		} 
		catch (SecurityException e1)
		{
			e1.printStackTrace();
		} catch (NoSuchFieldException e1)
		{
			e1.printStackTrace();
		} catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		} catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * type.toString() reads "class java.lang.String" for String fields, so those values are copied
	 * into a new String through a StringBuffer; values of every other type are returned unchanged.
	 */
	private Object returnObject(Object object,Class type) 
	{
		if (type.toString().indexOf("java.lang.String") != -1 )
		{
			if(object!= null)
				object = new StringBuffer().append(object).toString();
		
			return object;
		} else
		{
			return object;
		}

		
	}
	
	
	
	/*
	 * METODOS QUE PERMITEN ACCEDER ALA CONEXION HSQLDB ESTATICA
	 */
	/**
	 * Funcion que indica si existen datos en la tabla con el valor buscado
	 *
	 *  @return true en caso de que exista el registro
	 */
	public boolean existeEnTabla(String tabla, Object valores[], Object campos[])
	{
		// Queries through conexion_2, not through this instance. A failed query reports true, so
		// callers treat an error the same as an existing row.
		try
		{
			ResultSet resultado = conexion_2.getResultadoConsulta(tabla, valores, campos);
			if (resultado.next())
			{
				resultado.close();
				resultado = null;
				return true;
			}
			resultado.close();
			resultado = null;
			return false;
		} catch (SQLException e)
		{
			return true;
		}
	}
	
	/**
	 * Funcion que lee el primer registro de la tabla con el valor buscado
	 *
	 *  @return el registro leido, o null si no existe
	 */
	public SbRegistroHSQLDB getRegistroHSQLDB(String tabla, Object valores[], Object campos[],SbRegistroHSQLDB tipo)
	{
		// Only the first row, the highest ID that matches, is copied into tipo by leer; no match
		// or a query error gives null.
		SbRegistroHSQLDB aux= null;
		try
		{
			ResultSet resultado = conexion_2.getResultadoConsulta(tabla, valores, campos);
			if (resultado.next())
			{
				aux = conexion_2.leer(tipo, resultado);
			}
			
			resultado.close();
			resultado = null;
			return aux;
		} catch (SQLException e)
		{
			return null;
		}
	}
	
	/**
	 * Funcion que obtiene los valores de un campo de los registros con el valor buscado
	 *
	 *  @return lista con los valores del campo pedido
	 */
	public ArrayList getArrayDatosCFG(String tabla, Object valores[], Object campos[],String campoAdd)
	{
		// Queries through ConexionHsqldb.conexion instead of conexion_2, and gathers the campoAdd
		// column of every matching row as text, highest ID first. A query error gives an empty
		// list.
		ArrayList res = new ArrayList();
		
		try
		{
			ResultSet resultado = ConexionHsqldb.conexion.getResultadoConsulta(tabla, valores, campos);
			while (resultado.next())
			{
					res.add(resultado.getString(campoAdd));
			}
			resultado.close();
			resultado = null;
			return res;
		} catch (SQLException e)
		{
			return new ArrayList();
		}
	}
	
	
	/**
	 * Funcion que obtiene un campo del registro con el ID dado
	 *
	 *  @return el valor del campo, o una cadena vacia si no existe el registro
	 */
	public String getCampoDato(String tabla, Object valorKey, String campoAtraer)
	{
		// Matches on the ID column alone. Returns "" when there is no such row, when the column is
		// null, or when the query fails.
		String val = "";
		try{
			Object valores[] = {valorKey};
			Object campos[] = {"ID"};
			ResultSet resultado = conexion_2.getResultadoConsulta(tabla, valores, campos);
			if (resultado.next() && resultado.getObject(campoAtraer) != null)
			{
				val = resultado.getObject(campoAtraer).toString();
			}
			
			resultado.close();
			resultado = null;
			return val;
		} catch (SQLException e)
		{
			return new String("");
		}
	}
	
	/**
	 * Funcion que cuenta los registros que cumplen los valores especificados
	 *  @return int con la cantidad de registros que se almacenan en la tabla
	 */
	public int getNumeroRegistros(String tabla, Object valores[], Object campos[])
	{
		// Sends "count(*)" through the five-argument getResultadoConsulta and reads column 1.
		// Example: three matching rows return a value whose text "3" is parsed to 3. A missing row
		// or a wrapped error both give 0.
		Object tmp;
		try {
			
			tmp = conexion_2.getResultadoConsulta(tabla, valores, campos, "count(*)", 1);
			if (tmp == null)
			{
				return 0;
			}
			else {
				return new Integer(tmp.toString()).intValue();
			}
		} catch (ConexionHsqldbException e) 
		{
			e.printStackTrace();
			return 0;
		}
	}
	
	/**
	 * Funcion que obtiene el dato buscado entre los campos especificados
	 *
	 *  @return el valor de la columna pedida del primer registro, o null si no hay registros
	 */
	public Object getResultadoConsulta(String tabla, Object valores[], Object campos[], String selectCampos, int columnaAtraer) throws ConexionHsqldbException
	{
		// Reads only column columnaAtraer, which is 1-based, from the first row, and closes the
		// ResultSet before returning, so the caller gets a plain value rather than an open cursor.
		// Returns null when no row matches.
		Object tmp = null;
		ResultSet resultado = null;
		
		//Crea la consulta
		try
		{
			String where = " where ";
			for (int i = 0; i < campos.length; i++)
			{
				where += campos[i] + " = " + valores[i];
				if (i+1 != campos.length)
				{
					where +=" and ";
				}
			}
			System.out.println("select " + selectCampos + " from "+tabla+where);
			resultado = this.conexionHSQLDB.createStatement().executeQuery("select " + selectCampos + " from "+tabla+where);
			if (resultado.next())
			{
				tmp = resultado.getObject(columnaAtraer);	
			}
			
			resultado.close();
			resultado = null;
			return tmp;
		}catch(SQLException e)
		{
			throw new ConexionHsqldbException(1, e);
		}
	}

	public Connection getConexionHSQLDB() {
		return conexionHSQLDB;
	}

	/**
	 * Replaces the connection used by every method that reads conexionHSQLDB; the old connection
	 * is not closed here.
	 */
	public void setConexionHSQLDB(Connection conexionHSQLDB) {
		this.conexionHSQLDB = conexionHSQLDB;
	}
	
	/**
	 * Runs caller-built SQL and collects column 1 of each row as text. An empty result gives an
	 * empty list, and an error while reading rows gives null.
	 */
	public ArrayList getNumeroRegistrosGrupos(String consulta) throws ConexionHsqldbException{
		ArrayList lista = new ArrayList();
		ResultSet resultado = null;
		String objeto;
		
		try {
			resultado = this.conexionHSQLDB.createStatement().executeQuery(consulta );
		} catch (SQLException e) {
			throw new ConexionHsqldbException(1, e);
		}
			
		try {
			// The first next() moves onto the first row; the loop then reads a row and advances
			// until the cursor passes the last row.
			if(resultado.next())
				while(!resultado.isAfterLast()){
					objeto = resultado.getObject(1).toString();
					lista.add(objeto);
					resultado.next();
				}
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
		return lista;
	}

}
