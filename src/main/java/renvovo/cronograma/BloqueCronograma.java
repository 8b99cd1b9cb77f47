/*
 * Tabular block over the schedule rows that refuses to delete an activity that other tables still
 * reference. After every insert, clear, query or successful delete it refills each visible row's
 * execution-unit field from the current project and then unmarks required fields. Deletion checks
 * two tables. PRY_RUBROS is matched on activity, project and subproject. PRY_MARCO_LOGICO is
 * matched on activity and project only.
 */
package renvovo.cronograma;

import renvovo.Inicial;

import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;

public class BloqueCronograma extends SbBloqueTabular
{
	public BloqueCronograma(String nombreAltabla , SbRegistroHSQLDB prototipoRegistro )
	{
		super(nombreAltabla, prototipoRegistro);
	}
	public BloqueCronograma(String nombreAltabla , SbRegistroHSQLDB prototipoRegistro , JPanel jPanelTitulo)
	{
		super(nombreAltabla, prototipoRegistro , jPanelTitulo);
	}
	public void eliminar ()
	{
		RegistroVisualCronograma reg = (RegistroVisualCronograma)getRegistroVisualActual();
		// Both lookups use the current visual row's cronograma id; a match in either table shows
		// the alert and leaves the record untouched.
		if( !existeActividades(reg.getCronogramaId()) && 
				!existeActividadesMarcologico(reg.getCronogramaId()))
		{
			super.eliminar();
			// The refresh runs only after a real delete, so the alert path does not rewrite the
			// rows.
			setearEjecucion();
		}
		else
		  {
			JOptionPane.showMessageDialog(null,"No se puede borrar la Actividad. Existen detalles. \n Primero debe borrar las Actividades en las tablas \n con esta dependencia.","Alerta",JOptionPane.INFORMATION_MESSAGE);
		  }
	}
    public boolean existeActividadesMarcologico( Integer actividadId)
    {
    	Object[] valores = { actividadId, Inicial.getProyectoId() };
		Object[] campos = { "nactividad", "proyectoId"};
	    return conexion.ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_MARCO_LOGICO",valores,campos);
    }
    public boolean existeActividades( Integer actividadId)
    {
    	// Unlike the logical-framework check, this query also filters by the current subproject
    	// id.
    	Object[] valores = { actividadId, Inicial.getProyectoId(), Inicial.subProyecto.getActualID() };
		Object[] campos = { "actividad_id", "proyectoId", "subProyectoId"};
	    return conexion.ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_RUBROS",valores,campos);
    }
    private void setearEjecucion()
	{
		Iterator e = iteratorRegistrosVisuales();
		while(e.hasNext())
		{
			RegistroVisualCronograma rs = (RegistroVisualCronograma)e.next();
			rs.semanasMeses.setText( rs.getCronograma(Inicial.getProyectoId()) );
		}
		// Required-field marks are cleared only after every row has been refilled.
		super.desmarcarRequeridos();
	}
    public void insertar()
	{
		super.insertar();
		setearEjecucion();
	}
	public void limpiar()
	{
		super.limpiar();
		setearEjecucion();
	}
	public void consultar(Object[] nomscampos, Object[] valorescampos,String orderby)
	{
		super.consultar(nomscampos, valorescampos, orderby);
		setearEjecucion();
	}
}
