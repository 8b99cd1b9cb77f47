package renvovo.rubrosMarcoLogico;

import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import renvovo.Inicial;

import java.sql.ResultSet;
import java.sql.SQLException;

import ralvoto.SbBloqueMultipanel;
import ralvoto.SbRegistroHSQLDB;

public class BloqueProyectoRubrosMarcoLogico extends SbBloqueMultipanel{
    
    public BloqueProyectoRubrosMarcoLogico( String nombre , SbRegistroHSQLDB tmp ) {
        super( nombre,tmp );
        
    }
    
    public void insertar(){
        super.insertar();

        try {
            
            ConexionHsqldbFD.conexion_2.getSentencia().execute("COMMIT");
        
        } catch (ConexionHsqldbException e) {
            
            e.printStackTrace();
        
        } catch (SQLException e) {
        
            e.printStackTrace();
        
        }

      	//Bloque para resumen total de rubros 
        actualizarGlobales("PRY_RUBROS_GLOBAL_MESES" ,"PRY_TOTAL_RESUMEN_RUBROS");

        //Bloque para resumen total de rubros y anos
        actualizarGlobales("PRY_RUBROS_GLOBAL_ANOS" , "PRY_TOTAL_RESUMEN_RUBROS");
        
        //Bloque para el resumen global por meses
        actualizarGlobales("PRY_RUBROS_GLOBAL_ROL_MESES", "PRY_GRAN_TOTAL_RESUMEN_ROL_ENTIDAD_SUBPROYECTO");
        
        //Bloque para el resumen global financiado para subproyecto
        actualizarGlobales("PRY_RUBROS_GLOBAL_ROL_MESES", "PRY_GRAN_TOTAL_FINANCIADO_VIEW");
        
    }
    
    
    /**
     * @param tablaResumen
     *            Nombre de la tabla donde se insertarian o actualizarian los
     *            datos de Estados Globales
     * @param tablaTotal
     *            Nombre de la tabla o vista de donde se leen los totales
     */
    private void actualizarGlobales(String tablaResumen , String tablaTotal){
        
    	try {
    	
    	   	//Filtramos por el proyecto y el subproyecto actual
            Object [] valores = {Inicial.getProyectoId() , Inicial.subProyecto.getActualID() };
            Object [] campos  = {"PROYECTOID" , "SUBPROYECTOID"};
            
            ResultSet resultadoVista = ConexionHsqldbFD.conexion_2.getResultadoConsulta(tablaTotal , valores , campos);
            
            while( resultadoVista.next() ) {
            
            	String id = resultadoVista.getObject("ID").toString();
            	
            	Object [] valoresTabla = {id};
                Object [] camposTabla  = {"ID"};
            
            	//Verificamos que el resultado exita	
            	ResultSet resTabla = ConexionHsqldbFD.conexion_2.getResultadoConsulta(tablaResumen , valoresTabla , camposTabla);
            	
            	if( resTabla.next() ) 
            		//Hacemos un update
            		ConexionHsqldbFD.conexion_2.getSentencia().executeUpdate(
            			new StringBuffer("UPDATE ")
            				.append(tablaResumen)
            				.append(" ")
            				.append("SET FINANCIADO = ").append(resultadoVista.getObject("GRAN_TOTAL"))
            				.append(" WHERE ID = ").append(resultadoVista.getObject("ID"))
            				.toString());
            	else 
            		//Hacemos un insert
            		ConexionHsqldbFD.conexion_2.getSentencia().executeUpdate(
                			new StringBuffer("INSERT INTO ")
            					.append(tablaResumen)
            					.append("(ID,PROYECTOID,SUBPROYECTOID,RUBROID,RUBRO,FINANCIADO) VALUES (")
            					.append(resultadoVista.getObject("ID")).append(",")
            					.append(resultadoVista.getObject("PROYECTOID")).append(",")
            					.append(resultadoVista.getObject("SUBPROYECTOID")).append(",")
            					.append("'").append(String.valueOf(resultadoVista.getObject("RUBROID")).replace("'", "''")).append("',")
            					.append("'").append(String.valueOf(resultadoVista.getObject("RUBRO")).replace("'", "''")).append("',")
            					.append(resultadoVista.getObject("GRAN_TOTAL"))
            					.append(")")
            					.toString());
            	
            	ConexionHsqldbFD.conexion_2.getSentencia().execute("COMMIT");
            	
            	resTabla.close();
            	resTabla=null;
            }//TERMINA WHILE
            
            resultadoVista.close();
            resultadoVista=null;
            
            ConexionHsqldbFD.conexion_2.getSentencia().executeQuery("COMMIT");
    	}
    	catch( SQLException e ) {
			e.printStackTrace();
    	}
    }
}
