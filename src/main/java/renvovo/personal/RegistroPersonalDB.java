/*
 * Holds one row of project personnel for the table PRY_PERSONAL, whose new ids come from the
 * sequence SEQ_PRY_PERSONAL. The public fields carry the row's values, and the constructor stamps
 * them with the current project and subproject. getBloqueXML writes the row as an INVESTIGADOR
 * element. It opens the shared INVESTIGADORES wrapper when ini is 1 and closes it when ini equals
 * fin, so a caller exporting n rows passes positions 1..n with fin = n. getBloqueXMLAlterno writes
 * a short CAPACITADOR form holding only the names. Both methods report failure through the
 * returned flag rather than by throwing.
 */
package renvovo.personal;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

public class RegistroPersonalDB extends SbRegistroHSQLDB
{	
	/**
	 * Exported as ENTIDAD_ID, and its description is looked up through
	 * MetodosStaticos.nombreEntidad.
	 */
	public Integer entidad = null;
	public String primerApellido = null;
	public String segundoApellido = null;
	public String nombres = null;
	public String fechaNacimiento = null;
	public Integer pais = null;
	public Integer tipoIdentificacion = null;
	public String numeroIdentificacion = null;
	public Integer vinculoProyecto = null;
	public String funcionProyecto = null;
	public String dedicacionHoras = null;
	public String meses = null;
	public String genero = null;
	public String email = null;
	public String sigla = null;
	public String descripcion = null;
	public String dir_oficina = null;
	public String telefono = null;
	public String fax = null;
	public Integer ciudad = null;
	public String cargo = null;
	public String dependencia = null;
	public String titulos = null;
	public String exp_empresarial = null;
	public String exp_docente = null;
	public String hojavida = null;
	public String referencias = null;
	/**
	 * Filled by the constructor from Inicial; a subProyectoId of -1 means no subproject, and it
	 * sets how deep the XML elements are nested.
	 */
	public Integer proyectoId = null;
	public Integer subProyectoId = null;
	/**
	 * Backs getId and setId; getId throws NullPointerException while this is still null.
	 */
	public Integer ID;
	
	public RegistroPersonalDB()
	{
		// Read once at construction, so a record keeps the project and subproject that were
		// current when it was created.
		proyectoId  = Inicial.getProyectoId();
		subProyectoId = Integer.valueOf(Inicial.subProyecto.getActualID());
		this.setNombreSecuencia("SEQ_PRY_PERSONAL");
		this.setNombreTabla("PRY_PERSONAL");
	}

	
	@Override
	public String getId() {
		return ID.toString();
	}

	@Override
	public void setId(String id) {
		// Integer.valueOf throws NumberFormatException for text that is not a decimal integer.
		ID = Integer.valueOf(id);
	}

	@Override
	public String getDescripcion() {
                
		// StringBuffer appends a null String as the text "null", so nombres "Ana", primerApellido
		// "Ruiz" and a null segundoApellido give "Ana Ruiz null".
		return new StringBuffer().append(nombres).append(" ").append(primerApellido).append(" ").append(segundoApellido).toString();
	}

	/**
	 * Returns the incoming error flag unchanged unless a write fails, in which case it returns
	 * true. Each optional field is skipped when null or empty, while the required ones are written
	 * every time.
	 */
	@Override
	public boolean getBloqueXML(BufferedWriter aux, int ini, int fin, boolean error) {
		
		String idEntidad = null;
		Integer entidadId = null;
		
		try 
		{
			
			// With a subproject, every element sits two levels deeper: the wrapper is at level 5,
			// INVESTIGADOR at 6 and its fields at 7, instead of 3, 4 and 5.
			int nivelpadre = 0;
			if( subProyectoId!=-1 )
				nivelpadre=2;
			
			
			// Only the first row of the list opens the wrapper, so every other row's element nests
			// inside it.
			if( ini==1 )
			{
				aux.write( MetodosStaticos.printElementoPadreOpen( 3+nivelpadre,"INVESTIGADORES" ));
			}
			
			aux.write( MetodosStaticos.printElementoPadreOpen(4+nivelpadre,"INVESTIGADOR"));

				aux.write( MetodosStaticos.printElementoSencillo( 5+nivelpadre,"ENTIDAD_ID",entidad, true ) );
				aux.write( MetodosStaticos.printElementoSencillo( 5+nivelpadre,"ENTIDAD_TEXTO",MetodosStaticos.nombreEntidad(entidad,"DESCRIPCION"), false ) );
					
				aux.write( MetodosStaticos.printElementoSencillo( 5+nivelpadre,"PRIMER_APELLIDO",primerApellido,false ) );

				
				// Second surname, gender, birth date, email, identification number and the office
				// contact fields are left out entirely when null or empty.
				if( segundoApellido != null && segundoApellido.compareTo("")!=0 )
				{
					aux.write( MetodosStaticos.printElementoSencillo( 5+nivelpadre,"SEGUNDO_APELLIDO",segundoApellido,false ) );
				}
	
				
				aux.write( MetodosStaticos.printElementoSencillo( 5+nivelpadre,"NOMBRES",nombres,false ) );
				
				if(genero!=null && genero.compareTo("")!=0 )
				{
					// Only the first character is exported, so "Femenino" becomes "F".
					aux.write( MetodosStaticos.printElementoSencillo( 5+nivelpadre,"GENERO_INVESTIGADOR",genero.substring(0,1),false ) );
				}
	
				
				if(fechaNacimiento!=null && fechaNacimiento.compareTo("")!=0 )
				{
					aux.write( MetodosStaticos.printElementoSencillo( 5+nivelpadre,"FECHA_NACIMIENTO", fechaNacimiento,false));
				}

				
				// Country is exported only for positive ids, together with its name looked up in
				// FD_PAISES by PAIS_ID.
				if(pais!=null && pais>0 )
				{
					aux.write( MetodosStaticos.printElementoSencillo( 5+nivelpadre,"PAIS_ID", pais,true));
					
					Object[] campos = { "PAIS_ID" };
					Object[] valores = { pais };
				
					aux.write( MetodosStaticos.printElementoSencillo( 5+nivelpadre,"PAIS_TEXTO",MetodosStaticos.nombreRegistroBD( campos, valores, "NOMBRE_PAIS","FD_PAISES" ),false ));
				}
				
				if(email!=null && email.compareTo("")!=0 )
				{
					aux.write( MetodosStaticos.printElementoSencillo( 5+nivelpadre,"EMAIL_TEXTO",email,false ) );
				}
	

				// Its description comes from FD_VALORES keyed by VALOR_DEFINICION_ID, the same
				// lookup used for the link type below.
				if( tipoIdentificacion!=null && tipoIdentificacion>0 )
				{
					aux.write( MetodosStaticos.printElementoSencillo( 5+nivelpadre,"TIPO_IDENTIFICACION_ID", tipoIdentificacion,true));
					
					Object[] campos = { "VALOR_DEFINICION_ID" };
					Object[] valores = { tipoIdentificacion };
					
					aux.write( MetodosStaticos.printElementoSencillo(5+nivelpadre,"TIPO_IDENTIFICACION_TEXTO",MetodosStaticos.nombreRegistroBD(campos, valores,"DESCRIPCION_VALOR_DEFINICION", "FD_VALORES"),false ));
				}
				
				if( numeroIdentificacion!=null && numeroIdentificacion.compareTo("")!=0 )
				{
					aux.write( MetodosStaticos.printElementoSencillo( 5+nivelpadre,"NUMERO_IDENTIFICACION",numeroIdentificacion,false ) );
				}
				
				// Function, hours, months and link type are written with no null or empty check.
				aux.write( MetodosStaticos.printElementoSencillo( 5+nivelpadre,"FUNCION_INVESTIGACION",funcionProyecto,false ) );
				
				aux.write( MetodosStaticos.printElementoSencillo( 5+nivelpadre,"DEDICACION_HORAS_SEMANA",dedicacionHoras,false ) );
	
				aux.write( MetodosStaticos.printElementoSencillo(5+nivelpadre,"NUMERO_MESES",meses,false ) );

				// The description lookup below runs with no guard, unlike the country and
				// identification-type lookups above.
				aux.write( MetodosStaticos.printElementoSencillo( 5+nivelpadre,"TIPO_INVESTIGADOR_ID", vinculoProyecto,true));
					
				Object[] campos = { "VALOR_DEFINICION_ID" };
				Object[] valores = { vinculoProyecto };
				
				aux.write(MetodosStaticos.printElementoSencillo( 5+nivelpadre,"TIPO_INVESTIGADOR_TEXTO",MetodosStaticos.nombreRegistroBD(campos, valores,"DESCRIPCION_VALOR_DEFINICION", "FD_VALORES"),false ));
				
				if(dir_oficina!=null && dir_oficina.compareTo("")!=0 )
				{
					aux.write( MetodosStaticos.printElementoSencillo(5+nivelpadre,"DIRECCION_OFICINA",dir_oficina,false ) );
				}
	
				
				if(telefono!=null && telefono.compareTo("")!=0 )
				{
					aux.write( MetodosStaticos.printElementoSencillo(5+nivelpadre,"TELEFONO",telefono,false ) );
				}
	
				
				if(fax!=null && fax.compareTo("")!=0 )
				{
					aux.write( MetodosStaticos.printElementoSencillo(5+nivelpadre,"FAX",fax,false ) );
				}
	
				
				if(cargo!=null && cargo.compareTo("")!=0 )
				{
					aux.write( MetodosStaticos.printElementoSencillo(5+nivelpadre,"CARGO",cargo,false ) );
				}
	
				
				if(dependencia!=null && dependencia.compareTo("")!=0 )
				{
					aux.write( MetodosStaticos.printElementoSencillo(5+nivelpadre,"DEPENDENCIA",dependencia,false ) );
				}
	
				
				// -1 is the "no city" value. The city name is looked up in FD_CIUDADES by both
				// institution id and DANE id, passed as strings.
				if(ciudad!=null && ciudad.toString().compareTo("-1")!=0 )
				{
					aux.write( MetodosStaticos.printElementoSencillo(5+nivelpadre,"CIUDAD_ID",ciudad,true ) );
					
					Object[] camposadi = { "INSTITUCION_ID","DANE_ID" };
					Object[] valoresadi = { Formulario2004.getInstitucionId().toString(),ciudad.toString() };
					
					aux.write(MetodosStaticos.printElementoSencillo(5+nivelpadre, "CIUDAD_TEXTO",MetodosStaticos.nombreRegistroBD(camposadi,valoresadi,"CIUDAD","FD_CIUDADES"),false ));
				}
	
				
				aux.write(MetodosStaticos.printElementoSencillo( 5+nivelpadre,"TITULOS",titulos,false))  ;
				aux.write(MetodosStaticos.printElementoSencillo( 5+nivelpadre,"EXPERIENCIA_EMPRESARIAL",exp_empresarial,false ) );
	
				aux.write(MetodosStaticos.printElementoSencillo( 5+nivelpadre,"EXPERIENCIA_DOCENTE",exp_docente,false ) );
	
				aux.write(MetodosStaticos.printElementoSencillo( 5+nivelpadre,"HOJA_VIDA",hojavida,false ) );
			
				aux.write(MetodosStaticos.printElementoSencillo( 5+nivelpadre,"REFERENCIAS",referencias,false ) );
                    
	                    
		    aux.write( MetodosStaticos.printElementoPadreClose(4+nivelpadre,"INVESTIGADOR" ));
            
            	
            // The last row closes the wrapper; a single-row export with ini = fin = 1 opens and
            // closes it in one call.
            if( ini==fin )
            {
            	aux.write( MetodosStaticos.printElementoPadreClose(3+nivelpadre,"INVESTIGADORES") );
            }
            
		} 
		catch (IOException e1) 
		{
			// A NullPointerException is turned into the error flag just like an IOException, for
			// example one from unboxing a null subProyectoId in the level check. Elements already
			// written stay in the writer.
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

	

	/**
	 * Writes only the three name parts under CAPACITADOR, using the same open and close rule on
	 * ini and fin as getBloqueXML. Here the second surname is written even when empty.
	 */
	@Override
	public boolean getBloqueXMLAlterno(BufferedWriter aux, int ini, int fin,
			boolean error) {
		
		
		int nivelpadre = 0;
		// The subproject offset is 4 here, not 2, so CAPACITADORES sits at level 7 with a
		// subproject and at 3 without one.
		if( subProyectoId!=-1 ) nivelpadre=4;
		
		try
		{
		if( ini==1 ) aux.write( MetodosStaticos.printElementoPadreOpen( 3+nivelpadre,"CAPACITADORES" ));
		
		aux.write( MetodosStaticos.printElementoPadreOpen(4+nivelpadre,"CAPACITADOR"));
		
		aux.write( MetodosStaticos.printElementoSencillo( 5+nivelpadre,"C_PRIMER_APELLIDO",primerApellido,false ) );
				
		aux.write( MetodosStaticos.printElementoSencillo( 5+nivelpadre,"C_SEGUNDO_APELLIDO",segundoApellido,false ) );			
		
		aux.write( MetodosStaticos.printElementoSencillo( 5+nivelpadre,"C_NOMBRES",nombres,false ) );
                    
		aux.write( MetodosStaticos.printElementoPadreClose(4+nivelpadre,"CAPACITADOR" ));
        	
        if( ini==fin )
        {
        	aux.write( MetodosStaticos.printElementoPadreClose(3+nivelpadre,"CAPACITADORES") );
        }
		}
		catch (IOException e1) 
		{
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
