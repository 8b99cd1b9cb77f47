/*
 * Stores rows of PRY_SITUACION_FINANCIERA for the institution taken from Formulario2004 at
 * construction. getBloqueXML writes them out as XML one row per call. The caller passes the row
 * position and the group bounds, and each call writes the opening and closing tags that its
 * position requires.
 */
package renvovo.situacionfinanciera;

import renvovo.Formulario2004;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;

import ralvoto.SbRegistroDependeHSQLDB;


public class RegistroSituacionFinancieraDB extends SbRegistroDependeHSQLDB
{

	public String fecha2001, fecha2002, fecha2003;
	public Integer ID, indicadorId, indicadorEntidadId;
    public String indicadorEntidad;
    public Integer entidadId, institucionId;
    

    public RegistroSituacionFinancieraDB()
    {
        super();

        // The sequence and table names tell the HSQLDB base class where to store rows and how to
        // number them, and institutionId is fixed when the object is built.
        this.setNombreSecuencia("SEQ_PRY_SITUACION_FINANCIERA");
        this.setNombreTabla("PRY_SITUACION_FINANCIERA");
        this.institucionId = Formulario2004.getInstitucionId();
    }


    public String getCampoDependeID()
    {
        // Here the dependent id lives in indicadorId, whereas the XML output below reads
        // indicadorEntidadId.
        return this.indicadorId.toString();
    }

    public void setCampoDependeID(Integer cdID)
    {
        this.indicadorId = cdID;
    }

    public void setCampoDepende(String cd)
    {
        this.indicadorEntidad = cd;
    }

    public String getId()
	{
		return this.ID.toString();
	}

	public void setId(String id)
	{
		this.ID = Integer.valueOf(id);
	}

    public String getDescripcion()
    {
        return indicadorEntidad;
    }
    /**
     * ini is the current row position, fin the last one, and grupos holds the first and last
     * positions of the group as strings at index 0 and 1. For example, with grupos ["1","6"] and
     * fin 6, call 1 opens SITUACION_FINANCIERA, TIPO_INDICADOR and INDICADORES, calls 1 to 6 each
     * write an INDICADOR, and call 6 closes INDICADORES, TIPO_INDICADOR and SITUACION_FINANCIERA.
     */
    public boolean getBloqueXML(BufferedWriter aux, int ini, int fin, boolean error, ArrayList grupos)
	{


		try{
		 if (ini==1)
		 {
		 	aux.write(renvovo.MetodosStaticos.printElementoPadreOpen(5,
																			"SITUACION_FINANCIERA"));
			
		 }
				
		// These fields and values filter FD_INDICADORES so that nombreRegistroBD returns the
		// DESCRIPCION of this indicator for this institution.
		Object[] camposa = { "INDICADOR_ENTIDAD_ID","INSTITUCION_ID"};
		Object[] valoresa = { this.indicadorEntidadId,this.institucionId};
		 if (ini==(Integer.valueOf(grupos.get(0).toString())).intValue())
		 {
		 	
			aux.write(renvovo.MetodosStaticos.printElementoPadreOpen(6,
																			"TIPO_INDICADOR"));
			aux.write(renvovo.MetodosStaticos.printElementoSencillo(6,
																"TIPO_INDICADOR",
																this.indicadorEntidadId,false));
			
			aux.write(renvovo.MetodosStaticos.printElementoSencillo(6,
																"NOMBRE_TIPO_INDICADOR",
																renvovo.MetodosStaticos.nombreRegistroBD(camposa,valoresa,"DESCRIPCION",  
                                                                "FD_INDICADORES"),false));
			
		    aux.write(renvovo.MetodosStaticos.printElementoPadreOpen(6,
																			"INDICADORES"));
		 }			
		// A row missing any of the three yearly values writes no INDICADOR element, but it still
		// takes part in the group open and close checks.
		if ((this.fecha2001!=null)&&(this.fecha2002!=null)&&(this.fecha2003!=null))
									{
									
										aux.write(renvovo.MetodosStaticos.printElementoPadreOpen(7,
																										"INDICADOR"));
										aux.write(renvovo.MetodosStaticos.printElementoSencillo(8,
																									   "INDICADOR_ID",
																									   this.indicadorEntidadId,false));
										
										aux.write(renvovo.MetodosStaticos.printElementoSencillo(8,
																									   "NOMBRE_INDICADOR",
																									   this.indicadorEntidad,false));
									   
										// The years are written newest first: FECHA_1 gets
										// fecha2003 and FECHA_3 gets fecha2001.
										aux.write(renvovo.MetodosStaticos.printElementoSencillo(8,
																									   "FECHA_1",
																									   this.fecha2003,false));
									   
										aux.write(renvovo.MetodosStaticos.printElementoSencillo(8,
																									   "FECHA_2",
																									   this.fecha2002,false));
										 
										aux.write(renvovo.MetodosStaticos.printElementoSencillo(8,
																									   "FECHA_3",
																									   this.fecha2001,false));																																																				                                        
									    aux.write(renvovo.MetodosStaticos.printElementoPadreClose(7,
																										 "INDICADOR"));
									    
									  }
									 
									

		 if (ini==(Integer.valueOf(grupos.get(1).toString())).intValue())
		 {
		    aux.write(renvovo.MetodosStaticos.printElementoPadreClose(6,
																			 "INDICADORES"));
			aux.write(renvovo.MetodosStaticos.printElementoPadreClose(6,
																			 "TIPO_INDICADOR"));
		 }
		 if(ini==fin)
		 {
			aux.write(renvovo.MetodosStaticos.printElementoPadreClose(5,
																			 "SITUACION_FINANCIERA"));
		 }
		  																				
					    
		}
		catch (IOException e1)
		{
			e1.printStackTrace();		
			// error is a parameter, so the value the caller passes in comes back unchanged unless
			// a write fails or a null is hit, for example a null grupos entry.
			error = true;
		}	
		catch (NullPointerException e)
		{
			error = true;
			e.printStackTrace();
		}	

		return error;
	}											  

	public boolean getBloqueXML(BufferedWriter aux, int ini, int fin, boolean error)
	{
		// This overload has no group bounds, writes nothing and always returns false.
		return false;
	}			
}
