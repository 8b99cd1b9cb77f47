package renvovo.detalletransferencia.cobertura;

import db.ArchivoRegistros;
import db.RecordsFileException;
import db.RegistroBD;

import renvovo.Formulario2004;
import renvovo.Inicial;

import java.io.IOException;
import java.util.Iterator;

import ralvoto.SbRegistro;

/**
 * Registro de una cobertura asociada a una transferencia
 */
public class RegistroTransfCobertura extends SbRegistro
{
    public Integer transferenciaId = null;     
    /**< ID de la transferencia*/
    public Integer coberturaId = null;     
    /**< ID del registroCobertura*/
    public Integer proyectoId = null;    
    /**< ID del proyectoId*/
    public Integer institucionId = null;    
    /**< ID de la institucion*/
    public Integer cobertura = null;    
    /**< ID de la cobertura*/
    
    public RegistroTransfCobertura()
    {
        this.institucionId = Formulario2004.getInstitucionId();
        this.proyectoId = Inicial.getProyectoId(); 
    }
    
    public String getId()
    { 
        return coberturaId.toString(); 
    }
    
    public void setId( String id )
    {
        coberturaId = Integer.valueOf( id ); 
    }
    
    public String getDescripcion() 
    { 
        return nombreRegistroBD( this.cobertura.toString() ); 
    }
    
    @SuppressWarnings("unchecked")
    /**
     *Obtiene el nombre de un RegistroBD dado su ID en el archivo FD_VALORES
     *
     *@param id String: ID del RegistroBD 
     */
    public String nombreRegistroBD( String id )
    {
        ArchivoRegistros rf = null;
        try {
            rf = new ArchivoRegistros( "FD_VALORES" );
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RecordsFileException e) {
            e.printStackTrace();
        }
        if ( rf == null )
            return new String();
        Iterator e = rf.iteratorKeys();
        
        while ( e.hasNext() )
        {
            RegistroBD aux = ( RegistroBD ) rf.leer( e.next().toString() );
            
            if ( aux.getId().compareTo( id ) == 0 )            
            // Encuentra el aux
            
                return aux.getDescripcion();            
        }
        
        return new String();
        // No se encontro el aux
    }
}
