/*
 * Database record for PRY_CRONOGRAMAS, whose public fields are filled and read by the base record
 * machinery. The constructor binds the record to the current project and subproject and names its
 * sequence and table. getBloqueXML writes one TAREA element per call. It opens CRONOGRAMA when ini
 * is 1 and closes it when ini equals fin, so callers number records 1..fin.
 */
package renvovo.cronogramaDos;

import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

//Class declaration
public class RegistroCronogramaDB extends SbRegistroHSQLDB{

	//	Variables de la clase
	public String numeroActividad;
	public String actividad;
	public String fechaInicial;
	public String fechaFinal;
	public String semanaMeses;
	public Integer proyectoId, subProyectoId, ID, resultadoId;
	public String numeroResultado;	//	sirve en la visualización

	// constructor de la clase
	public RegistroCronogramaDB(){
		proyectoId = Inicial.getProyectoId();
		// Integer.valueOf throws NumberFormatException if the subproject id is not numeric.
		subProyectoId = Integer.valueOf( Inicial.subProyecto.getActualID() );
		setNombreSecuencia("SEQ_PRY_CRONOGRAMAS");
		setNombreTabla( "PRY_CRONOGRAMAS");
	}

	public String getId()
	{
		// Throws NullPointerException while ID is unset, until setId or a load assigns it.
		return ID.toString();
	}
	public void setId( String id)
	{
		ID = Integer.valueOf( id );
	}
	public String getDescripcion()
	{
		return numeroActividad;
	}

	public boolean getBloqueXML( BufferedWriter aux, int ini, int fin, boolean error)
	{
		try
		{
			// For three records written with ini 1, 2, 3 and fin 3, a single CRONOGRAMA element
			// wraps three TAREA elements.
			if ( ini == 1 )
				aux.write( "             <CRONOGRAMA>\n" );				
			aux.write( "             <TAREA>\n" );
			aux.write( new StringBuffer( "                 <NUMERO_ACTIVIDAD>").append( this.numeroActividad ).append( "</NUMERO_ACTIVIDAD>\n").toString());
			// Only the activity text goes through codificar; the other values are written as they
			// are.
			aux.write( new StringBuffer( "                 <ACTIVIDAD>").append( MetodosStaticos.codificar(this.actividad) ).append( "</ACTIVIDAD>\n").toString());
			aux.write( new StringBuffer( "                 <EJECUCION_INICIAL>").append( this.fechaInicial ).append( "</EJECUCION_INICIAL>\n").toString());
			aux.write( new StringBuffer( "                 <EJECUCION_FINAL>").append( this.fechaFinal ).append( "</EJECUCION_FINAL>\n").toString());
			// UNIDAD_TIEMPO is the first character of semanaMeses, for example "M" from "Meses".
			aux.write( new StringBuffer( "                 <UNIDAD_TIEMPO>").append( this.semanaMeses.substring(0,1) ).append( "</UNIDAD_TIEMPO>\n").toString());
			aux.write( new StringBuffer( "                 <UNIDAD_TIEMPO_TEXTO>").append( this.semanaMeses ).append( "</UNIDAD_TIEMPO_TEXTO>\n").toString());
			aux.write( "             </TAREA>\n" );				
			if ( ini == fin )
				aux.write( "             </CRONOGRAMA>\n" );
		}catch( IOException e1)
		{ e1.printStackTrace(); error = true; }
		catch(NullPointerException e)
		{ error = true; e.printStackTrace(); }
		// Returns the caller's flag unchanged unless a write or null value failed. A failure may
		// leave the element partly written.
		return error;
	}
}
