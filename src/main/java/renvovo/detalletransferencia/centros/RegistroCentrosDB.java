package renvovo.detalletransferencia.centros;

import conexion.ConexionHsqldb;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

import ralvoto.SbRegistroHSQLDB;

/**
 * Database form of a centro linked to a transfer, stored in PRY_TRANS_CENTROS with ids from
 * SEQ_PRY_TRANS_CENTROS.
 */
public class RegistroCentrosDB extends SbRegistroHSQLDB
{
    
    public Integer transferenciaId = null;     
    /**< ID de la transferencia*/
    public Integer ID = null;     
    /**< ID del registroCentros*/
    public Integer proyectoId = null;    
    /**< ID del proyectoId*/
    public Integer institucionId = null;    
    /**< ID de la institucion*/
    public Integer centro = null;    
    /**< ID del centro*/
    public Integer producto_transferencia_id = null; 
    
    public RegistroCentrosDB()
    {
        super();
        this.institucionId = Formulario2004.getInstitucionId();
        this.proyectoId = Inicial.getProyectoId(); 
        this.setNombreSecuencia( "SEQ_PRY_TRANS_CENTROS" );
        this.setNombreTabla( "PRY_TRANS_CENTROS" );
    }
    
    public String getId() 
    { 
        // Throws NullPointerException if ID was never set.
        return ID.toString(); 
    }
    
    public void setId( String id ) 
    { 
        ID = Integer.valueOf( id ); 
    }
    
    
    public String getDescripcion() 
    { 
        // centro must be set; its value is looked up as VALOR_DEFINICION_ID in FD_VALORES.
        return nombreRegistroBD(this.centro.toString() ); 
    }
    
    /**
     *Obtiene el nombre de un RegistroBD dado su ID en la tabla FD_VALORES
     *
     *@param id String: ID del RegistroBD 
     */
    public String nombreRegistroBD( String id )
    {
        ResultSet resultado = null;
        try 
        {
            Object[] valores =  new Object[] { id  };
            Object[] campos =  new Object[] {  "VALOR_DEFINICION_ID" };

            resultado = ConexionHsqldb.conexion.getResultadoConsulta("FD_VALORES", valores, campos );
            
            // Only the first matching row is read.
            if ( resultado.next() )
                return resultado.getObject("DESCRIPCION_VALOR_DEFINICION").toString();
            
            resultado.close();
            resultado = null;
            
         }catch(SQLException e){ return new String();//No se encontro 
         }
        
        // Empty string both when no row matches and when the query fails, so the two cases look
        // the same to the caller.
        return new String();
        // No se encontro el aux
    }
    
    /**
     * Escribe el registro en XML. ini y fin indican si se debe abrir(ini == 1) o cerrar(ini == fin)
     * el elemento padre en el archivo.
     * @return siempre false.
     * @param archivoXML BufferedWriter Archivo donde se almacenará el XML.
     * @param ini Primer indicador.
     * @param fin Último indicador.
     * @param error Indicador de error.
     */
    public boolean getBloqueXML( BufferedWriter archivoXML, int ini,int fin,boolean error )
    {
        // Writes one CENTRO element at depth 7 inside APORTES_CENTRO at depth 6. The wrapper opens
        // only when ini == 1 and closes only when ini == fin, so callers must number records 1 to
        // fin in order. For example, three records with ini 1, 2, 3 and fin 3 give one opening,
        // three CENTRO elements and one closing.
        try
        {           
            if( ini == 1 )
            {
                archivoXML.write( MetodosStaticos.printElementoPadreOpen(6, "APORTES_CENTRO" ) );
            }
            // The inner catch keeps a failure inside one CENTRO from skipping the closing
            // APORTES_CENTRO on the last record.
            try 
            {
                archivoXML.write( MetodosStaticos.printElementoPadreOpen(7, "CENTRO" ) );
                archivoXML.write( MetodosStaticos.printElementoSencillo(8, "PRODUCTO_TRANSF_ID", producto_transferencia_id, true ) );
                archivoXML.write( MetodosStaticos.printElementoSencillo( 8, "CENTRO_ID", centro, true ) );
                
                Object[] campos = {"INSTITUCION_ID", "DEPENDENCIA_ID"};
                // A null centro or institution id raises NullPointerException here, which is
                // caught below and only sets error.
                Object[] valores = {Formulario2004.getInstitucionId().toString(), this.centro.toString()};
                
                // The dependencia name is looked up in FD_DEPENDENCIAS by institution and by the
                // centro value as DEPENDENCIA_ID.
                archivoXML.write( MetodosStaticos.printElementoSencillo( 8, "CENTRO_TEXTO",
                        	MetodosStaticos.nombreRegistroBD( campos, valores, "NOMBRE_DEPENDENCIA", "FD_DEPENDENCIAS"), false ) );
                
                
                archivoXML.write( MetodosStaticos.printElementoPadreClose(7, "CENTRO" ) );
            } 
                catch ( IOException ex1 ) 
            {
                error = true;
                ex1.printStackTrace();
            }
            catch ( NullPointerException ex2 ) 
            {
                error = true;
                ex2.printStackTrace();
            }
            if( ini == fin )
            {
                archivoXML.write( MetodosStaticos.printElementoPadreClose(6, "APORTES_CENTRO" ) );
            }
        } catch ( IOException ex1 ) 
        {
            ex1.printStackTrace();
            error = true;
        }
        catch ( NullPointerException ex2 ) 
        {
            error = true;
            ex2.printStackTrace();
        }    
        // The incoming value is kept unless something failed here, so a true passed in is returned
        // as true.
        return error;
    }
}
