/*
 * Copies every row of a file-based HSQLDB backup stored under the user's home directory
 * (backup/dat) into the database reached through ConexionHsqldbFD.conexion_2, then restarts that
 * database's sequences. All work happens in the constructor: BaseDatosCopia supplies table names,
 * sequence names and sequence values, getDatos turns each backup row into a bound INSERT, and the
 * two ejecutar methods run the inserts first and the sequence restarts after, each batch followed
 * by a COMMIT. conexion_2 must be assigned before construction, as main does.
 */
package renvovo.copiaBasesdeSatos;

import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JOptionPane;

public class CopiaBD {
    /**
     * Holds PreparedStatement objects already prepared on the target connection with their values
     * bound; sentenciasSecuencias holds plain SQL strings instead.
     */
    private ArrayList sentenciasInsert = new ArrayList();
    private ArrayList sentenciasSecuencias = new ArrayList();
	private Connection conexionCopia = null;
    
	public CopiaBD() {
		sbInit();
	}
	
	private void sbInit(){
		BaseDatosCopia copia = new BaseDatosCopia();
		ArrayList tablas = copia.getTablasFD();
		/* Secuencias */
		ArrayList secuenc = copia.getSecuenciasFD();
		// Names and values are paired by index, so valorsec needs at least as many entries as
		// secuenc; for example, name S1 with value 42 yields "ALTER SEQUENCE S1  RESTART WITH 42".
		ArrayList valorsec = copia.getValoresSecuenciasFD();
		copia.desconectarFD();
		for (int i=0;i<secuenc.size();i++){
			sentenciasSecuencias.add("ALTER SEQUENCE "+secuenc.get(i).toString()
									+"  RESTART WITH "+valorsec.get(i).toString());
			System.out.println("ALTER SEQUENCE "+secuenc.get(i).toString()
								+"  RESTART WITH "+valorsec.get(i).toString());
		}
		for (int i=0;i<tablas.size();i++){
			getDatos(tablas.get(i).toString());	
		}
		// Inserts run before the sequence restarts, so the restarts come last.
		ejecutarSentencia(sentenciasInsert);
		ejecutarSentenciaSeq(sentenciasSecuencias);
		try {
			// Stays null when no table could be opened, so close is skipped.
			if (conexionCopia != null) {
				conexionCopia.close();
			}
			conexionCopia = null;
		} catch (SQLException e) {
			System.err.println("No fue posible cerrar la conexión");
			e.printStackTrace();
		}
	}
	
	public void getDatos(String tablaConsulta){
		ResultSet resultado = getDatosTabla(tablaConsulta);
		// Null means the backup could not be opened or the select failed; that table is skipped
		// and the rest continue.
		if (resultado == null) {
			return;
		}
		int numberOfColumns=0;
		int j=1;
		try {
			ResultSetMetaData rsmd = resultado.getMetaData();
			numberOfColumns = rsmd.getColumnCount();
			while(resultado.next()){
				
				if(numberOfColumns>0){
					String sentenciaInsert = "INSERT INTO "+tablaConsulta+"(";
					String insert = " VALUES (";
					PreparedStatement insertQuery = null;
					/* formamos la sentencia insert */ 
					for(int col=1;col<=numberOfColumns;col++){
						// The last column closes both lists; with columns ID and NOMBRE the result
						// is "INSERT INTO T(ID,NOMBRE) VALUES (?,?)".
						if (col+1>numberOfColumns){							
							sentenciaInsert =sentenciaInsert+rsmd.getColumnLabel(col)+")";
							insert =insert+"?)";
						}else{
							sentenciaInsert = sentenciaInsert+rsmd.getColumnLabel(col)+",";
							insert =insert+"?,";
						}
						
					}
					// One statement is prepared per backup row on the target connection; it is
					// only stored here and executed later by ejecutarSentencia.
					insertQuery = ConexionHsqldbFD.conexion_2.getConexionHSQLDB().prepareStatement(sentenciaInsert+insert);
					/* llenar los datos */					
					for(int i=1;i<=numberOfColumns;i++){
						// Columns whose Java class name contains String or Date are bound as text
						// through toString; all other types keep their object value, and nulls are
						// bound with setObject in both branches.
						if(((rsmd.getColumnClassName(i)).indexOf("String")!=-1)||((rsmd.getColumnClassName(i)).indexOf("Date")!=-1)){
							if(resultado.getObject(i)!=null){
								insertQuery.setString(i,resultado.getObject(i).toString());
							}else{
								insertQuery.setObject(i,null);
							}
						}else{
							if(resultado.getObject(i)!=null){ 
								insertQuery.setObject(i,resultado.getObject(i));
							}else{
								insertQuery.setObject(i,null);
							}
						}
					}
					System.out.println(sentenciaInsert+insert);
					this.sentenciasInsert.add(insertQuery);
				}
			}
			resultado.close();
			resultado= null;
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public ResultSet getDatosTabla(String tabla){
		// Builds a path such as <home>/backup/dat, which abrirBDhsqldb turns into a
		// jdbc:hsqldb:file: URL, so each call opens the backup connection again.
		if (!this.abrirBDhsqldb(new StringBuffer(String.valueOf(System.getProperty("user.home"))).append(System.getProperty("file.separator")).append("backup").append(System.getProperty("file.separator")).append("dat").toString())) {
			return null;
		}
		ResultSet resultado = null;
		try {
			resultado = conexionCopia.createStatement().executeQuery("select * from "+tabla);
		} catch (SQLException e) {
			System.err.println("Error al ejecutar la sentencia select * from "+tabla);
			e.printStackTrace();
		}
		return resultado;
	}
	
	public static void main(String[] args) {
		ConexionHsqldbFD.conexion_2 = new ConexionHsqldbFD(ConexionHsqldbFD.RUTAHSQLDBFD);
		new CopiaBD();
		ConexionHsqldbFD.conexion_2.desconectar();
	}
	/**
	 * Quotes the text when the type is java.lang.String and returns it unchanged for every other
	 * type.
	 */
	public String valorCampo(String tipo, String texto){
		if(tipo.compareTo("java.lang.String")==0){
			return new StringBuffer("'").append(texto).append("'").toString();
		}
		else{
			if(tipo.compareTo("java.math.BigDecimal")==0){
				return texto;
			}else{
				return texto;
			}
		}
	}
	
	public void ejecutarSentencia(ArrayList sentencia){
		try {
			for (int i=0;i<sentencia.size();i++){
				System.out.println("sql :"+ sentencia.get(i).toString());
				try {
					// A failing insert is reported and the loop moves on, so one bad row does not
					// stop the rest or the final COMMIT.
					System.out.println("sentencia : "+((PreparedStatement)sentencia.get(i)).executeUpdate());
				} catch (SQLException e) {
					System.err.println("Error en la sentencia SQL "+sentencia.get(i).toString());
					e.printStackTrace();
				}
			}
			ConexionHsqldbFD.conexion_2.getSentencia().execute("COMMIT");
		} catch (ConexionHsqldbException e) {
			System.err.println("Error al realizar la conexión con la base de datos.");
			e.printStackTrace();
		} catch (SQLException e) {
			System.err.println("Error en la sentencia SQL");
			e.printStackTrace();
		}
	}
	public void ejecutarSentenciaSeq(ArrayList sentencia){
		try {
			for (int i=0;i<sentencia.size();i++){
				System.out.println("sql :"+ sentencia.get(i).toString());
				// Unlike the inserts, the first SQLException here ends the loop and skips the
				// COMMIT.
				System.out.println("sentencia : "+ConexionHsqldbFD.conexion_2.getSentencia().executeUpdate(sentencia.get(i).toString()));
			}
			ConexionHsqldbFD.conexion_2.getSentencia().execute("COMMIT");
		} catch (ConexionHsqldbException e) {
			System.err.println("Error al realizar la conexión con la base de datos.");
			e.printStackTrace();
		} catch (SQLException e) {
			System.err.println("Error en la sentencia SQL");
			e.printStackTrace();
		}
	}
	private boolean abrirBDhsqldb(String rutaDB){
        try {
            // Loads the HSQLDB driver class; if it is missing, a dialog is shown and false makes
            // getDatosTabla return null.
            Class.forName("org.hsqldb.jdbcDriver");
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null,"No fue posible realizar la conexion a la base datos CFG, el Driver no fue encontrado.\n","Alerta",JOptionPane.ERROR_MESSAGE);
            e.printStackTrace();
            return false;
        }
        try {
            conexionCopia =  DriverManager.getConnection(new StringBuffer("jdbc:hsqldb:file:").append(rutaDB).toString(),"FD","<password>");
            return true;
        } catch (SQLException e1) {
            JOptionPane.showMessageDialog(null,"No fue posible realizar la conexion a la base datos CFG.\n","Alerta",JOptionPane.ERROR_MESSAGE);
            e1.printStackTrace();
        }
        return false;
    }
}
