/*
 * Checks the record being edited for duplicate people before the parent validation runs. It loads
 * every PRY_PERSONAL_SENA row of the current project and subproject and rejects, with an error
 * dialog, a new or modified record whose identification type and number match a stored row.
 * Deletion is handed to the parent unchanged.
 */
package renvovo.personalCentroSena;

import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import renvovo.Inicial;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JOptionPane;

import ralvoto.SbBloque;
import ralvoto.SbRegistroHSQLDB;

public class BloquePersonalCentroSena extends SbBloque
{



	public BloquePersonalCentroSena(String name, SbRegistroHSQLDB reg) 
	{
		super(name, reg);
	}
	
	/**
	 * Reads the "duracion" field of the current project from PRY_PROYECTOS and turns an empty
	 * string into "0".
	 */
	private String numeroMesesProyecto()
	{
		String val =  ConexionHsqldbFD.conexion_2.getCampoDato("PRY_PROYECTOS", Inicial.getProyectoId(),"duracion");
		if( val.length() == 0 )
			return "0";
		else 
			return val;
	}
	

	public boolean validar() 
	{
		// The current visual record must be a RegistroVisualPersonalSena, or this cast throws.
		RegistroVisualPersonalSena aux = (RegistroVisualPersonalSena)this.getRegistroVisualActual();
		
		String tipoid = aux.getTipoIdentificacion().getActualID().toString();
		String numeroid = aux.getNumeroIdentificacion().getValor().toString();
		String id = "";
		
		// A null personal id leaves id as "", so in the modified check every matching row counts
		// as a different row.
		if( aux.getPersonalId()!=null )
			id = aux.getPersonalId().toString();
		
		if(aux.isNuevo() )
		{
			Object[] valores = { Inicial.getProyectoId(),Inicial.subProyecto.getActualID() };
			Object[] campos = { "proyectoId", "subProyectoId" };
			try 
			{
				ResultSet datos = ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_PERSONAL_SENA", valores, campos );
				while( datos.next() )
				{
					// A stored row with an empty identification number never counts as a
					// duplicate, even when the entered number is also empty.
					if( String.valueOf(datos.getObject("TIPOIDENTIFICACION")).compareTo(tipoid)==0 && datos.getObject("NUMEROIDENTIFICACION").toString().compareTo(numeroid)==0 && datos.getObject("NUMEROIDENTIFICACION").toString().compareTo("")!=0)
					{
						JOptionPane.showMessageDialog(null, "La persona que esta ingresando al Proyecto ya ha sido registrada.\n","Alerta",JOptionPane.ERROR_MESSAGE );
						return false;
					}
				}	
			} 
			catch (ConexionHsqldbException e) 
			{
				// After either exception, the duplicate check stops and the result comes from the
				// parent validation.
				e.printStackTrace();
			} 
			catch (SQLException e) 
			{
				e.printStackTrace();
			}
		}
		
		
		if(aux.isModificado() )
		{
			Object[] valores = { Inicial.getProyectoId(),Inicial.subProyecto.getActualID() };
			Object[] campos = { "proyectoId", "subProyectoId" };
			try 
			{
				ResultSet datos = ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_PERSONAL_SENA", valores, campos );
				
				while( datos.next() )
				{
					// Rows whose ID equals the record's own id are skipped so the record doesn't
					// match itself. For example, record 7 with number 123 ignores row 7, but row 9
					// with 123 rejects it.
					if( String.valueOf(datos.getObject("TIPOIDENTIFICACION")).compareTo(tipoid)==0 && datos.getObject("NUMEROIDENTIFICACION").toString().compareTo(numeroid)==0 && datos.getObject("ID").toString().compareTo(id)!=0 && datos.getObject("NUMEROIDENTIFICACION").toString().compareTo("")!=0)
					{
						JOptionPane.showMessageDialog(null, "La persona que esta ingresando al Proyecto ya ha sido registrada.\n","Alerta",JOptionPane.ERROR_MESSAGE );
						return false;
					}
				}	
			} 
			catch (ConexionHsqldbException e) 
			{
				e.printStackTrace();
			} 
			catch (SQLException e) 
			{
				e.printStackTrace();
			}
		}
		
		// Reached only when no duplicate was found.
		return super.validar();
	}
	
	public void eliminar()
	{
		super.eliminar();
	}
	

}
