/*
 * Persistent form of a coverage row, bound to table PRY_COBERTURAS and sequence
 * SEQ_PRY_COBERTURAS, with ID as its key. It also writes itself as XML. getBloqueXML is called
 * once per record, with ini counting from 1 up to fin. The first call opens the
 * REGIONES_SUB_IMPACTO wrapper, the last closes it, and every call writes one REGION_SUB element
 * with the subproject, location id, location name and percentage.
 */
package renvovo.coberturaSub;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

public class RegistroCoberturaSubDB extends SbRegistroHSQLDB {
	
	public Integer ciudadRegion=null;
	public String porcentaje=null;
	public Integer proyectoId=null;
	public Integer ID=null;
	public Integer subProyectoId=null;
    
    public RegistroCoberturaSubDB() {
        super();
        this.proyectoId=Inicial.getProyectoId();
        this.subProyectoId=Integer.valueOf(Inicial.subProyecto.getActualID());
        this.setNombreSecuencia("SEQ_PRY_COBERTURAS");
        this.setNombreTabla("PRY_COBERTURAS");
    }

    
    /* (non-Javadoc)
     * @see ralvoto.SbRegistroHSQLDB#getId()
     */
    public String getId() {
       return this.ID.toString();
    }

    /* (non-Javadoc)
     * @see ralvoto.SbRegistroHSQLDB#setId(java.lang.String)
     */
    public void setId(String id) {
       this.ID=Integer.valueOf(id);
    }

    /* (non-Javadoc)
     * @see ralvoto.SbRegistroHSQLDB#getDescripcion()
     */
    public String getDescripcion() {
       return this.porcentaje;
    }
    
    /**
    *	Este metodo dibuja el bloque de informacion correspondiente.	
    *	@param aux Buffer donde se escribe el xml
    *	@param ini numero del recorrido
    * 	@param fin total de registros
    * 	@param error booleano que controla los errores
    * 	@return booleano con error=true o error=false
    */
   public boolean getBloqueXML(BufferedWriter aux, int ini, int fin, boolean error){
   	try{
   		// Nesting depth shifts by 2 when a subproject is set. For example, with subProyectoId 5
   		// the REGION_SUB element opens at level 6, not 4; with -1 it opens at level 4.
   		int nivelpadre=0;   		
   		if(this.subProyectoId.intValue()!=-1)
   			nivelpadre=2;
		// With a single record ini and fin are both 1, so the same call opens and closes the
		// wrapper.
		if(ini==1)
			aux.write(MetodosStaticos.printElementoPadreOpen(3+nivelpadre,"REGIONES_SUB_IMPACTO"));
		aux.write(MetodosStaticos.printElementoPadreOpen(4+nivelpadre,"REGION_SUB"));
   		aux.write(MetodosStaticos.printElementoSencillo(5+nivelpadre,"SUBPROYECTO_ID",this.subProyectoId,false));
   		aux.write(MetodosStaticos.printElementoSencillo(5+nivelpadre,"CIUDAD_SUB_ID",this.ciudadRegion,false));
   		Object[] campos={"DANE_ID"};
		Object[] valores={this.ciudadRegion};
   		// For institution "1" the location name is looked up in FD_REGIONES by REGION_ID;
   		// otherwise it is looked up in FD_CIUDADES by DANE_ID. Both lookups use ciudadRegion as
   		// the key value.
   		if(Formulario2004.getInstitucionId().toString().compareTo("1")==0){
   			String nombreRegion=null;
			if(nombreRegion!=null && nombreRegion.compareTo("")!=0)
				aux.write(MetodosStaticos.printElementoSencillo(5+nivelpadre,"CIUDAD_SUB_TEXTO",nombreRegion,false));
			else{
				Object[] campos1={"REGION_ID"};
				nombreRegion=MetodosStaticos.nombreRegistroBD(campos1,valores,"NOMBRE_SUB_REGION","FD_REGIONES");			
			}
			aux.write(MetodosStaticos.printElementoSencillo(5+nivelpadre,"CIUDAD_SUB_TEXTO",nombreRegion,false));
   		}
   		else
   			aux.write(MetodosStaticos.printElementoSencillo(5+nivelpadre,"CIUDAD_SUB_TEXTO",MetodosStaticos.nombreRegistroBD(campos,valores,"CIUDAD","FD_CIUDADES"),false));
   		aux.write(MetodosStaticos.printElementoSencillo(5+nivelpadre,"PORCENTAJE",this.porcentaje,false));
   		aux.write(MetodosStaticos.printElementoPadreClose(4+nivelpadre,"REGION_SUB"));
		if(ini==fin)
			aux.write(MetodosStaticos.printElementoPadreClose(3+nivelpadre,"REGIONES_SUB_IMPACTO"));
   	}
   	catch (IOException e1) {
   		e1.printStackTrace();
   		error=true;
   	}
   	catch(NullPointerException e){
   		error=true;
   		e.printStackTrace();
   	}
   	// With no exception the incoming flag is returned unchanged, so a caller passing the previous
   	// result along keeps an earlier error.
   	return error;
   }
}
