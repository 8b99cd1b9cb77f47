/*
 * Blocks deletion of a schedule activity that other tables still reference, and rewrites the
 * execution-unit text of every visible row after each delete, save, clear or query. eliminar looks
 * up the selected row's cronogramaId in PRY_RUBROS and PRY_MARCO_LOGICO and only passes the delete
 * to the base class when neither has a match. insertar writes each pending modified record,
 * empties the pending map, refreshes the rows and reloads. setearEjecucion does the row refresh:
 * it fills in the project-level value from the database and then clears the required-field marks.
 */
package renvovo.cronogramaDos;

import conexion.ConexionHsqldbFD;

import renvovo.Inicial;

import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;

public class BloqueCronograma extends SbBloqueTabular 
{

	//	Constructor, usar el mismo de SbBloqueTabular
	public BloqueCronograma(String nombre, SbRegistroHSQLDB padre ) 
	{
		super(nombre, padre);
	}

	public BloqueCronograma(String nombre, SbRegistroHSQLDB padre, JPanel titulo )
	{
		super(nombre, padre, titulo );
	}

	// Solo elimina la actividad cuando no tiene detalles en otras tablas
	public void eliminar() 
	{
		// The selected row's cronogramaId is the activity id for both lookups.
		RegistroVisualCronogramaDos reg = (RegistroVisualCronogramaDos) getRegistroVisualActual();
		// A match in either table blocks deletion. Because of short-circuit evaluation,
		// PRY_MARCO_LOGICO is queried only when PRY_RUBROS has no match.
		if ( existeActividades(reg.getCronogramaId()) || existeActividadesMarcologico(reg.getCronogramaId()) )
			JOptionPane.showMessageDialog(null, "No se puede borrar la Actividad. Existen detalles. \n Primero debe borrar las Actividades en las tablas \n"+
					" con esta dependencia.","Alerta", JOptionPane.INFORMATION_MESSAGE);
		else
		{
			super.eliminar();
			// Runs only after a successful base delete, so the remaining rows show the project
			// value again.
			setearEjecucion();
		}
	}

	/**
	 * Matches nactividad and the current project only. Unlike existeActividades, it ignores the
	 * subproject.
	 */
	public boolean existeActividadesMarcologico(Integer actividadId)
	{
		Object[] valores = { actividadId , Inicial.getProyectoId() };
		Object[] campos = {"nactividad", "proyectoId"};
		return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_MARCO_LOGICO", valores, campos);
	}

	public boolean existeActividades(Integer actividadId)
	{
		// Values pair with field names by position: actividad_id, proyectoId, subProyectoId.
		Object[] valores = { actividadId , Inicial.getProyectoId() , Inicial.subProyecto.getActualID() };
		Object[] campos = {"actividad_id", "proyectoId", "subProyectoId"};
		return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_RUBROS", valores, campos);
	}

	// Dibuja un texto nuevo en el Campo SemanasMeses leido desde la BD
	private void setearEjecucion()
	{
		RegistroVisualCronogramaDos rs;
		Iterator it = iteratorRegistrosVisuales();
		while( it.hasNext() )
		{
			rs = (RegistroVisualCronogramaDos) it.next();
			// Every row receives the same text, read once per row from the current project's
			// record.
			rs.semanasMeses.setText(rs.getCronograma(Inicial.getProyectoId()));
		}	
		super.desmarcarRequeridos();
	}

	//	Metodo de insertar original sobrecargado 
	public void insertar() 
	{
		// Each pending record, keyed by a string, is written through actualizar.
		java.util.Enumeration e = registrosModificados.keys();
		String key = null;
		SbRegistroHSQLDB tmp = null;
		while( e.hasMoreElements() ) 
		{   
			key = (String)e.nextElement();
			tmp = (SbRegistroHSQLDB)registrosModificados.get(key);
			ConexionHsqldbFD.conexion_2.actualizar(tmp) ;
		 } // end while
		 // Emptying the map keeps the same records from being written again on the next save.
		 registrosModificados.clear();
		 setearEjecucion();
		 cargar();
	}

	// Metodo limpiar original sobrecargado
	public void limpiar() 
	{
		// The base clear runs first, so the refresh acts on the cleared rows.
		super.limpiar();
		setearEjecucion();
	}

	// Metodo consultar original sobrecargado
	public void consultar(Object[] valores, Object[] campos, String order_by ) 
	{
		// The refresh runs after the query has loaded rows into the visual records.
		super.consultar(valores, campos, order_by);
		setearEjecucion();
	}

}
