/*
 * Opens a JDBC connection to the HSQLDB file database at the user's home backup/dat path when
 * constructed, then reads its catalog. It returns the names of its user tables, its sequence names
 * and its sequence START_WITH values, each as a list of strings. All three readers share the one
 * conexionCopia. Each returns an empty list if the connection never opened or after desconectarFD
 * has closed it. getConexionFD and getConexionCFG only build wrapper objects for a given path and
 * leave conexionCopia untouched.
 */
package renvovo.copiaBasesdeSatos;

import conexion.ConexionHsqldb;
import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JOptionPane;

public class BaseDatosCopia {
    /**
     * Connection to the backup database opened by the constructor; it is null when opening failed
     * or after desconectarFD, which makes every reader return an empty list.
     */
    private Connection conexionCopia = null;
    
    public BaseDatosCopia() {
        sbInit();
    }
    private void sbInit() {
        // The path comes from system properties, e.g. user.home /home/u on Unix gives
        // /home/u/backup/dat; the boolean result is ignored, so a failure only leaves
        // conexionCopia null.
        abrirBDhsqldb(new StringBuffer(String.valueOf(System.getProperty("user.home"))).append(System.getProperty("file.separator")).append("backup").append(System.getProperty("file.separator")).append("dat").toString());
    }
    
    public ConexionHsqldbFD getConexionFD(String ruta){
    	ConexionHsqldbFD conexion = new ConexionHsqldbFD(ruta);
    	return conexion;
    }
    
    public ConexionHsqldb getConexionCFG(String ruta){
        ConexionHsqldb conexion = new ConexionHsqldb(ruta);
        return conexion;
    }
    
    public ArrayList getTablasFD(){
    	ArrayList nombreTablas = new ArrayList();
    	
    	ResultSet resultado = null;
    	
    	// Keeps user tables only, leaving out system tables and the table named DUAL.
    	String select = "SELECT TABLE_NAME FROM INFORMATION_SCHEMA.SYSTEM_TABLES WHERE TABLE_TYPE = 'TABLE' AND TABLE_NAME != 'DUAL'";
    	
    	if (conexionCopia == null) return nombreTablas;
    	try {
			resultado = conexionCopia.createStatement().executeQuery(select);
			while(resultado.next()){	
				nombreTablas.add(resultado.getObject("TABLE_NAME").toString());
			}
		} catch (ConexionHsqldbException e) {
			System.err.println("Error al conectar con la base de datos");
			e.printStackTrace();
		} catch (SQLException e) {
			System.err.println("Error al ejecutar sentencia");
			e.printStackTrace();
		}
    	
    	return nombreTablas;
    }
    
    public void desconectarFD(){
    	try {
			if (conexionCopia != null) conexionCopia.close();
			// Reset to null so later reads return empty lists instead of using a closed
			// connection.
			conexionCopia = null;
		} catch (SQLException e) {
			System.err.println("Error al desconectar de la base de datos copia");
			e.printStackTrace();
		}
    }
    public ArrayList getSecuenciasFD(){
    	ArrayList nombreSeq = new ArrayList();
    	
    	ResultSet resultado = null;
    	
    	String select = "SELECT SEQUENCE_NAME FROM INFORMATION_SCHEMA.SYSTEM_SEQUENCES";
    	
    	if (conexionCopia == null) return nombreSeq;
    	try {
			resultado = conexionCopia.createStatement().executeQuery(select);
			while(resultado.next()){	
				nombreSeq.add(resultado.getObject("SEQUENCE_NAME").toString());
			}
		} catch (ConexionHsqldbException e) {
			System.err.println("Error al conectar con la base de datos");
			e.printStackTrace();
		} catch (SQLException e) {
			System.err.println("Error al ejecutar sentencia");
			e.printStackTrace();
		}
    	
    	return nombreSeq;
    }
    
    public ArrayList getValoresSecuenciasFD(){
    	ArrayList valores = new ArrayList();
    	
    	ResultSet resultado = null;
    	
    	// Reads the same system table as getSecuenciasFD with no ORDER BY; CopiaBD pairs the two
    	// lists by index, so their rows must come back in the same order.
    	String select = "SELECT START_WITH FROM INFORMATION_SCHEMA.SYSTEM_SEQUENCES";
    	
    	if (conexionCopia == null) return valores;
    	try {
			resultado = conexionCopia.createStatement().executeQuery(select);
			while(resultado.next()){	
				valores.add(resultado.getObject("START_WITH").toString());
			}
		} catch (ConexionHsqldbException e) {
			System.err.println("Error al conectar con la base de datos");
			e.printStackTrace();
		} catch (SQLException e) {
			System.err.println("Error al ejecutar sentencia");
			e.printStackTrace();
		}
    	
    	return valores;
    }
    
    private boolean abrirBDhsqldb(String rutaDB){
        try {
            // Loads the HSQLDB JDBC driver by class name; if it is missing, a dialog is shown and
            // no connection is made.
            Class.forName("org.hsqldb.jdbcDriver");
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null,"No fue posible realizar la conexion a la base datos CFG, el Driver no fue encontrado.\n","Alerta",JOptionPane.ERROR_MESSAGE);
            e.printStackTrace();
            return false;
        }
        try {
            // The URL is jdbc:hsqldb:file: plus the path, so the backup is opened as an embedded
            // file database as user FD; a failure shows a dialog and returns false.
            conexionCopia =  DriverManager.getConnection(new StringBuffer("jdbc:hsqldb:file:").append(rutaDB).toString(),"FD","<password>");
            return true;
        } catch (SQLException e1) {
            JOptionPane.showMessageDialog(null,"No fue posible realizar la conexion a la base datos CFG.\n","Alerta",JOptionPane.ERROR_MESSAGE);
            e1.printStackTrace();
        }
        return false;
    }
}
