/*
 * Loads per-field visibility and required flags for the current project's convocatoria into a
 * shared static map. Rows are read from the FD_CAMPOS table and filtered by convocatoria. Each
 * kept row becomes an inner map with VISIBLE and REQUERIDO string entries, keyed by the row's
 * DESCRIPCION. Callers must run cargarConfiguracionInicial after the current project is set, or
 * the map stays empty.
 */
package renvovo;

import conexion.ConexionHsqldb;
import conexion.ConexionHsqldbException;

import renvovo.proyecto.RegistroProyectoDB;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class ConfiguracionInicial{

    public static HashMap configuracion = new HashMap();

    public static void cargarConfiguracionInicial(){

        // The map is replaced on every load, so entries from an earlier project do not survive.
        configuracion = new HashMap();

        RegistroProyectoDB pryActual = Inicial.getProyectoActual();

        ResultSet config = null;

        try{

            config=null;
    
            config = ConexionHsqldb.conexion.getResultadoConsulta("FD_CAMPOS");

            while(config.next()){

                // Ids are compared by their string form. With no current project or no
                // convocatoria, no row matches. Duplicate descriptions overwrite, so the last row
                // read wins.
                if(pryActual!=null && pryActual.convocatoria!=null && pryActual.convocatoria.toString().compareTo(config.getObject("CONVOCATORIA_ID").toString())==0 ){
                    HashMap propiedadValor = new HashMap();
                    propiedadValor.put("VISIBLE",config.getObject("VISIBLE").toString());
                    propiedadValor.put("REQUERIDO",config.getObject("OBLIGATORIO").toString());

                    configuracion.put(config.getObject("DESCRIPCION").toString(),propiedadValor);
                }

            }


        }catch(ConexionHsqldbException e1){
            e1.printStackTrace();
        }catch(SQLException e){
            e.printStackTrace();
        }

        // Closing happens after both catches, so the result set is also closed when iteration
        // failed partway.
        try{
            if(config!=null)
                config.close();
        }catch(SQLException e){
            e.printStackTrace();
        }

    }

    /**
     * Prints each map entry as key=value text.
     */
    private static void mostrarValores(){

        System.out.println("POR ACA PASO");

        Set entradas = configuracion.entrySet();
        Iterator iterador = entradas.iterator();

        while(iterador.hasNext()){
            System.out.println(new StringBuffer("CAMPO : ").append(iterador.next()).toString());
        }



    }


}
