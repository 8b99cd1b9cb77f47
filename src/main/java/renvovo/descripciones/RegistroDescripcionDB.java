/*
 * Maps one row of PRY_DESCRIPCIONES, with ids drawn from SEQ_PRY_DESCRIPCIONES, and writes it as a
 * DESCRIPCION_TIPO element for an XML export. Type name and configuration text are looked up in
 * FD_DESCRIPCIONES by type id, and the free text goes in a CDATA section.
 */
package renvovo.descripciones;

import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

public class RegistroDescripcionDB extends SbRegistroHSQLDB
{	
	// Campos de descripciones
	public String descripcion;
	public Integer proyectoId;
	public Integer subProyectoId;
	public Integer tipoDescripcionId;
	public Integer ID;
	public Integer orden;
	
	public RegistroDescripcionDB()
	{
		proyectoId = Inicial.getProyectoId();
		
		setNombreSecuencia( "SEQ_PRY_DESCRIPCIONES" );
		setNombreTabla( "PRY_DESCRIPCIONES" );
	}
	
	public String getId( )
	{
		return  ID.toString(  );
	}

	public void setId( String id )
	{
		ID = Integer.valueOf( id );
	}

	public String getDescripcion(){return descripcion;}
	
	/**
	 * ini is this record's position and fin the last position, so the first record opens
	 * DESCRIPCIONES and the last one closes it; a single record (1,1) does both. Returns the
	 * incoming error flag, set to true if writing fails or a needed field is null.
	 */
	public boolean getBloqueXML( BufferedWriter aux, int ini, int fin, boolean error )
	{
		try{
		    if( ini == 1 )
		        aux.write( "             <DESCRIPCIONES>\n" );
		        
            aux.write( "             <DESCRIPCION_TIPO>\n" );
            // With type 3 and subproject 7 the id is 3_7; a subproject of 0 or below gives 0_3.
            if( subProyectoId.intValue() > 0)
            	aux.write( "                 <DESCRIPCION_ID>" + tipoDescripcionId + "_" + subProyectoId +"</DESCRIPCION_ID>\n");
            else
            	aux.write( "                 <DESCRIPCION_ID>0_" + tipoDescripcionId +"</DESCRIPCION_ID>\n");
            aux.write( "                 <TIPO_DESCRIPCION_ID>" + tipoDescripcionId +"</TIPO_DESCRIPCION_ID>\n");
            Object[] campos = { "CONFIGURACION_DESCRIPCION_ID" };
            Object[] valores = { tipoDescripcionId };
            aux.write( "                 <TIPO_DESCRIPCION>" + MetodosStaticos.codificar( MetodosStaticos.nombreRegistroBD( campos, valores, "TIPO_DESCRIPCION", "FD_DESCRIPCIONES" ) ) + "</TIPO_DESCRIPCION>\n");
            aux.write( "                 <CONFIGURACION_DESCRIPCION_ID>" + tipoDescripcionId +"</CONFIGURACION_DESCRIPCION_ID>\n");
            aux.write( "                 <CONFIGURACION_DESCRIPCION>" + MetodosStaticos.codificar( MetodosStaticos.nombreRegistroBD( campos, valores, "DESCRIPCION", "FD_DESCRIPCIONES" ) ) + "</CONFIGURACION_DESCRIPCION>\n");
            aux.write( "                 <DESCRIPCION><![CDATA[" + MetodosStaticos.codificarDescripcion( descripcion ) + "]]></DESCRIPCION>\n");
            aux.write( "             </DESCRIPCION_TIPO>\n" );

            if( ini == fin )
		        aux.write( "             </DESCRIPCIONES>\n");
        } catch( IOException e1 ) {
            e1.printStackTrace(  );
            error=true;
        } catch(  NullPointerException e ) {
            error=true;
            e.printStackTrace(  );
        }
        return error;
	}
	
}
