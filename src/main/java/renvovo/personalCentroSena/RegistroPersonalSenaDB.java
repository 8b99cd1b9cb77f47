/*
 * Holds one row of SENA-centre personnel for the table PRY_PERSONAL_SENA, with ids from the
 * sequence SEQ_PRY_PERSONAL_SENA. The constructor stamps the current project and subproject from
 * Inicial. getBloqueXML writes the row as an INVESTIGADOR_CENTRO element inside an
 * INVESTIGADORES_CENTRO_SENA wrapper. The wrapper is opened when ini is 1 and closed when ini
 * equals fin. Any failure is reported through the returned flag.
 */
package renvovo.personalCentroSena;

import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

public class RegistroPersonalSenaDB extends SbRegistroHSQLDB
{
	/**
	 * Dependency id of the centre; its name is looked up in FD_DEPENDENCIAS by DEPENDENCIA_ID.
	 */
	public Integer centro_Sena = null;
	public String primerApellido = null;
	public String segundoApellido = null;
	public String nombres = null;
	public Integer tipoIdentificacion = null;
	public String numeroIdentificacion = null;
	public Integer vinculoProyecto = null;
	public String funcionProyecto = null;
	public String dedicacionHoras = null;
	public Integer proyectoId = null;
	/**
	 * A value of -1 means no subproject and keeps the XML nesting at base depth.
	 */
	public Integer subProyectoId = null;
	public Integer ID;
	
	public RegistroPersonalSenaDB() 
	{
		proyectoId  = Inicial.getProyectoId();
		subProyectoId = Integer.valueOf(Inicial.subProyecto.getActualID());
		
		this.setNombreSecuencia("SEQ_PRY_PERSONAL_SENA");
		this.setNombreTabla("PRY_PERSONAL_SENA");
	}

	public String getId() {
		// Throws NullPointerException while ID is still null.
		return ID.toString();
	}

	public void setId(String id) {
		ID = Integer.valueOf(id);
	}

	public String getDescripcion() {
		// A null name part is appended as the text "null".
		return new StringBuffer().append(nombres).append(" ").append(primerApellido).append(" ").append(segundoApellido).toString();
	}

	public boolean getBloqueXML(BufferedWriter aux, int ini, int fin,
			boolean error) 
	{
		String idEntidad = null;
		Integer entidadId = null;
		
		try 
		{
			// A subproject adds two levels: the wrapper goes to level 5, the row to 6 and its
			// fields to 7.
			int nivelpadre = 0;
			if( subProyectoId!=-1 )
				nivelpadre=2;
			
			
			if( ini==1 )
			{
				aux.write( MetodosStaticos.printElementoPadreOpen( 3+nivelpadre,"INVESTIGADORES_CENTRO_SENA" ));
			}
			
			aux.write( MetodosStaticos.printElementoPadreOpen(4+nivelpadre,"INVESTIGADOR_CENTRO"));
				
				// The centre id and its looked-up name are written for every row, with no null
				// check.
				aux.write( MetodosStaticos.printElementoSencillo( 5+nivelpadre,"CENTRO_SENA_ID",centro_Sena, true ) );
				
				Object[] camp = {"DEPENDENCIA_ID"};
				Object[] vals = {centro_Sena};
				
				aux.write( MetodosStaticos.printElementoSencillo( 5+nivelpadre,"CENTRO_SENA_TEXTO",MetodosStaticos.nombreRegistroBD(camp,vals,"NOMBRE_DEPENDENCIA","FD_DEPENDENCIAS"),false ) );
				aux.write(MetodosStaticos.printElementoSencillo(5+nivelpadre, "PRIMER_APELLIDO_PCENTRO",primerApellido,false));

				// The second surname is the only name part that is skipped when null or empty.
				if( segundoApellido != null && segundoApellido.compareTo("")!=0 )
					aux.write(MetodosStaticos.printElementoSencillo(5+nivelpadre, "SEGUNDO_APELLIDO_PCENTRO",segundoApellido,false));
				
				aux.write(MetodosStaticos.printElementoSencillo(5+nivelpadre, "NOMBRES_PCENTRO",nombres,false));

				// Identification type is exported only for positive ids, with its description
				// taken from FD_VALORES.
				if( tipoIdentificacion!=null && tipoIdentificacion>0 )
				{
					aux.write( MetodosStaticos.printElementoSencillo( 5+nivelpadre,"TIPO_ID_PCENTRO", tipoIdentificacion,true));
					
					Object[] campos = { "VALOR_DEFINICION_ID" };
					Object[] valores = { tipoIdentificacion };
					
					aux.write(MetodosStaticos.printElementoSencillo(5+nivelpadre,"TIPO_ID_TEXTO_PCENTRO",MetodosStaticos.nombreRegistroBD(campos, valores,"DESCRIPCION_VALOR_DEFINICION", "FD_VALORES"),false ));
				}
				
				if( numeroIdentificacion!=null && numeroIdentificacion.compareTo("")!=0 )
				{
					aux.write( MetodosStaticos.printElementoSencillo( 5+nivelpadre,"NUMERO_ID_PCENTRO",numeroIdentificacion,false ) );
				}
				
				// Function, hours and link type are written with no null check, and the link
				// description lookup is not guarded either.
				aux.write( MetodosStaticos.printElementoSencillo( 5+nivelpadre,"FUNCION_INVESTIGACION_PCENTRO",funcionProyecto,false ) );
				aux.write( MetodosStaticos.printElementoSencillo( 5+nivelpadre,"DEDICACION_HORAS_SEMANA_PCENTRO",dedicacionHoras,false ) );
				aux.write( MetodosStaticos.printElementoSencillo( 5+nivelpadre,"TIPO_VINCULO_PCENTRO", vinculoProyecto,true));
					
				Object[] campos = { "VALOR_DEFINICION_ID" };
				Object[] valores = { vinculoProyecto };
				
				aux.write(MetodosStaticos.printElementoSencillo( 5+nivelpadre,"TIPO_VINCULO_TEXTO_PCENTRO",MetodosStaticos.nombreRegistroBD(campos, valores,"DESCRIPCION_VALOR_DEFINICION", "FD_VALORES"),false ));
				
			aux.write( MetodosStaticos.printElementoPadreClose(4+nivelpadre,"INVESTIGADOR_CENTRO" ));
            
            	
            // With ini = fin = 1, a single row both opens and closes the wrapper.
            if( ini==fin )
            {
            	aux.write( MetodosStaticos.printElementoPadreClose(3+nivelpadre,"INVESTIGADORES_CENTRO_SENA") );
            }
            
		} 
		catch (IOException e1) 
		{
			// IOException and NullPointerException both set the flag; elements already written
			// remain in the writer.
			e1.printStackTrace();
			error = true;	
		} 
		catch (NullPointerException e) 
		{
			error = true;
			e.printStackTrace();
		}
		
		return error;
	}

	
	


}
