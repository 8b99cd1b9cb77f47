/*
 * Backs the tabular block of schedule rows for one project result, guarding deletes and saves. A
 * row is deleted only when neither PRY_RUBROS nor PRY_MARCO_LOGICO references its id for the
 * current project. Validation rejects the set when two rows carry the same activity number. It
 * compares stored rows with pending edits from registrosModificados. After each delete, insert,
 * clear or query, every visual row's semanasMeses text is refilled and required marks are cleared.
 */
package renvovo.cronogramaproducto;

import conexion.ConexionHsqldbFD;

import renvovo.Inicial;
import renvovo.cronograma.RegistroCronogramaDB;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;

public class BloqueCronogramaProducto extends SbBloqueTabular
{

	public BloqueCronogramaProducto(String name, SbRegistroHSQLDB reg )
	{
		super(name, reg);
	}

	public BloqueCronogramaProducto(String name, SbRegistroHSQLDB reg, JPanel titulos )
	{
		super(name, reg, titulos);
	}


	public void eliminar()
	{
		// The cast assumes the current visual row is a RegistroVisualCronogramaProducto, and both
		// dependency checks use its cronograma id.
		RegistroVisualCronogramaProducto reg = (RegistroVisualCronogramaProducto)getRegistroVisualActual();
		// A match in either table blocks the delete and shows the alert instead, so referencing
		// rows must be removed first.
		if(!existeActividades(reg.getCronogramaId()) && !existeActividadesMarcologico(reg.getCronogramaId()))
		{
			super.eliminar();
			// This runs only after a successful delete; the blocked branch leaves the rows
			// untouched.
			setearEjecucion();
		}
		else
			JOptionPane.showMessageDialog(null,"No se puede borrar la Actividad. Existen detalles. \n Primero debe borrar las Actividades en las tablas \n con esta dependencia.","Alerta",JOptionPane.INFORMATION_MESSAGE);
	}

	/**<b>Definicion</b><br><br>boolean existeActividadesMarcologico(Integer actividadId)<br><br><b>Parametros</b><br>
	 * - actividadId: Integer: ID de la Actividad.<br> -</b><br>* Revisa la relacion de la actividad con el marco logico del proyecto. Revisa la tabla de marco logico <br>
	 */
	public boolean existeActividadesMarcologico(Integer actividadId) {
		// The arrays pair by position, so valores[i] is matched against column campos[i]; this
		// check filters by project but not by sub-project.
		Object valores[]={
			actividadId,
			Inicial.getProyectoId()
		};
		Object campos[]={
			"nactividad",
			"proyectoId"
		};		
		return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_MARCO_LOGICO",valores,campos);		
	}


	/**<b>Definicion</b><br><br>boolean existeActividades(Integer actividadId)<br><br><b>Parametros</b><br>
	 * - actividadId: Integer: ID de la Actividad.<br> -</b><br>* Revisa la relacion de la actividad con los rubros presupuestales. Revisa la tabla de rubros <br>
	 */
	public boolean existeActividades(Integer actividadId) {
		// The sub-project id is part of the match, so a budget row for the same activity under
		// another sub-project does not block the delete.
		Object valores[]={
			actividadId,
			Inicial.getProyectoId(),
			Inicial.subProyecto.getActualID()
		};
		Object campos[]={
			"actividad_id",
			"proyectoId",
			"subProyectoId"
		};
		return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_RUBROS",valores,campos);
	}

	private void setearEjecucion()
	{
		// Each row's label is set from rs.getCronograma for the current project, and
		// required-field marks are cleared afterwards.
		Iterator it = iteratorRegistrosVisuales();
		RegistroVisualCronogramaProducto rs = null;
		while(it.hasNext())
		{
		  rs = (RegistroVisualCronogramaProducto)it.next();
		  rs.semanasMeses.setText(rs.getCronograma(Inicial.getProyectoId()));
		}
		super.desmarcarRequeridos();
	}

	/**
	 * Each key is resolved to a record. A key of 0 or more that is not in registrosModificados is
	 * loaded by ID from the table named getName(), and key 0 yields null and is skipped. A
	 * negative or modified key is taken from registrosModificados. For example, if keys 3 and 5
	 * both hold "1.1", the second one triggers the alert and returns false. A non-numeric key
	 * makes Integer.valueOf throw.
	 */
	public boolean validar() {
	    RegistroCronogramaDB aux = null;
		String key = null;
		ArrayList nvo = new ArrayList();
		Iterator j = null;
	    for (Iterator i = recordsKeys.iterator(); i.hasNext(); )
	    {
	    	key = i.next().toString();
			if(Integer.valueOf(key).intValue() >= 0 && !isRegistroModificado(key))
				if(Integer.valueOf(key).intValue() > 0)
		    	{
		    		Object valores[]={key};
		    		Object campos[]={"ID"};
		    		aux =(RegistroCronogramaDB)ConexionHsqldbFD.conexion_2.getRegistroHSQLDB(getName(),valores,campos,new RegistroCronogramaDB());
		    	}else
		    		aux = null;
			else
				aux = (RegistroCronogramaDB)registrosModificados.get(key);
			String com = null;
			for(j = nvo.iterator(); j.hasNext();)
			{
				com =j.next().toString();
				// The comparison is textual, so "1" and "01" count as different activity numbers.
				if(aux != null && com.compareTo(aux.numeroActividad.toString()) == 0)
				{
					JOptionPane.showMessageDialog(null,"Un Numero de Actividad no puede estar asociado dos veces a un mismo proyecto.\n","Alerta",JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
			if(aux != null)
				nvo.add(aux.numeroActividad);
		}
		return super.validar();
	}
	
	/**
	 * This is a linear scan that returns true only on an exact string match with a pending key.
	 */
	private boolean isRegistroModificado(String com)
	{
		for(Enumeration e = registrosModificados.keys();e.hasMoreElements();)
    	{
    			String key = (String)e.nextElement();
    			if(key.compareTo(com)==0)
    				return true;
    	}
		return false;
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

	/**
	 * The refresh runs after the query so newly loaded rows get their label text and lose leftover
	 * required marks.
	 */
	public void consultar(Object[] noms, Object[] objs, String nom)
	{
		super.consultar(noms, objs, nom);
		setearEjecucion();
	}
}
