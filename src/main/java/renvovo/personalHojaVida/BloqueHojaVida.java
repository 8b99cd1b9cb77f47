/*
 * Block for staff CV records that guards deletion. Deleting the current record goes ahead only
 * when PRY_RUBROS has no row for that person under the current entity, project and subproject.
 * Otherwise an alert is shown and nothing is deleted.
 */
package renvovo.personalHojaVida;

import conexion.ConexionHsqldbFD;

import renvovo.Inicial;

import javax.swing.JOptionPane;

import ralvoto.SbBloque;
import ralvoto.SbRegistroHSQLDB;

public class BloqueHojaVida extends SbBloque {

	/**
	 * Reads the current project's duration from PRY_PROYECTOS and returns "0" when the stored
	 * value is empty.
	 */
	private String numeroMesesProyecto(){
		String val =ConexionHsqldbFD.conexion_2.getCampoDato("PRY_PROYECTOS", Inicial.getProyectoId(), "duracion");
		if(val.length()==0)return "0";
	  return val;
	}

	public BloqueHojaVida(String name, SbRegistroHSQLDB reg) {
		super(name, reg);
	}

	public boolean validar(){

		return super.validar();
	}

	public void eliminar(){
		RegistroVisualHojaVida reg = (RegistroVisualHojaVida)getRegistroVisualActual();
		if (!existePersona(reg.getEntidad().getActualID(),reg.getPersonalId().toString())) {
			super.eliminar();
		}else {
		JOptionPane.showMessageDialog(null,
				"No se puede borrar la persona. Existen registros en rubros personal.\n Primero debe "+
				"borrar las personas en Rubros.","Alerta", JOptionPane.INFORMATION_MESSAGE);
		}
	}

	public boolean existePersona(String entidad, String personaid){
		  // Values pair by position with the columns in campos, so the person id is matched
		  // against the nombres column.
		  Object[] valores = {personaid,entidad,Inicial.getProyectoId(),Inicial.subProyecto.getActualID()};
		  Object[] campos  = {"nombres","entidadId","proyectoId","subProyectoId"};
	    return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_RUBROS", valores, campos);
	  }

}
