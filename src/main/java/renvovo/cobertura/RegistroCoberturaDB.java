/*
 * Maps one row of PRY_COBERTURAS: a city or region code and its percentage for a project and
 * subproject. The constructor binds each new record to the current project and subproject in
 * Inicial and names its sequence and table. getId and setId convert ID between String and Integer.
 * getBloqueXML writes the record as one REGION element inside a REGIONES_IMPACTO group that spans
 * all rows of the block.
 */
package renvovo.cobertura;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

public class RegistroCoberturaDB extends SbRegistroHSQLDB {

	/**
	 * Used both as the CIUDAD_ID output and as the lookup key for the city or region name.
	 */
	public Integer ciudadRegion = null;
	/**
	 * Kept as text; the totals panel turns it into a number with Integer.valueOf when it sums
	 * rows.
	 */
	public String porcentaje = null;
	public Integer proyectoId = null;
	public Integer ID = null;
	public Integer subProyectoId = null;

	/**
	 * Constructor de la clase.
	 */    
	public RegistroCoberturaDB() {
		proyectoId = Inicial.getProyectoId();
		// A subproject id that isn't numeric makes Integer.valueOf throw here.
		subProyectoId = Integer.valueOf(Inicial.subProyecto.getActualID());
		setNombreSecuencia("SEQ_PRY_COBERTURAS");
		setNombreTabla("PRY_COBERTURAS");
	}

	/**
	 * @return el id.
	 * @see ralvoto.SbRegistro#getId()
	 */
	public String getId() {
		// Throws NullPointerException while ID is still null, for example before setId or a load.
		return this.ID.toString();
	}

	/**
	 * @param id.
	 * @see ralvoto.SbRegistro#setId(java.lang.String)
	 */
	public void setId(String id) {
		this.ID = Integer.valueOf(id);
	}
	
    /**
     * Función para obtener la Descripción de la forma <code>String</code>.
     * @return <code>String</code> descripcion
	 * @see ralvoto.SbRegistro#getDescripcion()
     */
	public String getDescripcion() {
		return porcentaje;
	}
	
	/**
	 * ini is this row's position and fin the last position, so the group opens at ini 1 and closes
	 * at ini == fin; a single row (1, 1) writes open, REGION and close. The returned flag is the
	 * incoming one unless an exception sets it true.
	 */
	public boolean getBloqueXML(BufferedWriter aux, int ini, int fin, boolean error) {
		  try {
			  int nivelpadre=0; 
			  // With a subproject the levels are 5, 6 and 7 for group, REGION and fields; without
			  // one (-1) they are 3, 4 and 5.
			  if (subProyectoId.intValue()!=-1) nivelpadre=2;			  
				
			  //Colocar nombre al elemento del bloque
			  if (ini == 1) aux.write(MetodosStaticos.printElementoPadreOpen(nivelpadre+3, "REGIONES_IMPACTO"));
					
			  aux.write(MetodosStaticos.printElementoPadreOpen(nivelpadre+4, "REGION"));
				  //Escribir los campos		
				  aux.write(MetodosStaticos.printElementoSencillo(nivelpadre+5,"REGION_ID","",false));
				  aux.write(MetodosStaticos.printElementoSencillo(nivelpadre+5,"REGION_TEXTO","",false));
				  
				  aux.write(MetodosStaticos.printElementoSencillo(nivelpadre+5,"CIUDAD_ID",ciudadRegion,false));
				  Object[] campos = { "DANE_ID" };
				  Object[] valores = { ciudadRegion };
				  String nombreCiudad = null;
				  // For institution "1" the name comes from FD_REGIONES by REGION_ID; for any
				  // other institution it comes from FD_CIUDADES by DANE_ID, and both lookups use
				  // the same ciudadRegion value.
				  if(Formulario2004.getInstitucionId().toString().compareTo("1") == 0){
					  nombreCiudad = null;
					  if(nombreCiudad == null || nombreCiudad.compareTo("") == 0){
						  Object[] campos1 = { "REGION_ID" };
						  nombreCiudad = MetodosStaticos.nombreRegistroBD(campos1, valores, "NOMBRE_REGION", "FD_REGIONES");
					  }
					  aux.write(MetodosStaticos.printElementoSencillo(nivelpadre+5,"CIUDAD_TEXTO",nombreCiudad,false));
				  }else{	  		
					  aux.write(MetodosStaticos.printElementoSencillo(nivelpadre+5,"CIUDAD_TEXTO",MetodosStaticos.nombreRegistroBD(campos, valores, "CIUDAD", "FD_CIUDADES"),false));
				  }			  
				  
				  
				  aux.write(MetodosStaticos.printElementoSencillo(nivelpadre+5,"PORCENTAJE",porcentaje,false));
			  aux.write(MetodosStaticos.printElementoPadreClose(nivelpadre+4, "REGION"));
			  
			  //Cerrar tag del bloque
			  if (ini == fin) aux.write(MetodosStaticos.printElementoPadreClose(nivelpadre+3, "REGIONES_IMPACTO"));		  
			  }
		  catch (IOException e1) {e1.printStackTrace(); error = true;}
		  catch (NullPointerException e)  {error = true;e.printStackTrace();}
		  // A null subProyectoId fails at the level check and is reported through this flag.
		  return error;
	  }
	
}
