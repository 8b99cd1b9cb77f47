/*
 * A tabular block of request rows that refuses to save when the same request type appears twice.
 * validar walks every record key, reading edited or new rows from the pending changes and loading
 * untouched saved rows from the database, and collects their types for comparison before it calls
 * the parent validation. existeenProyecto checks whether an entity belongs to the current project.
 */
package renvovo.estimulostributarios.tramite;

import conexion.ConexionHsqldbFD;

import renvovo.Inicial;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;

public class SbBloqueEstimulosTramite extends SbBloqueTabular{
	public SbBloqueEstimulosTramite(String nombre, SbRegistroHSQLDB tmp){
		super(nombre,tmp);
	}
	
	public SbBloqueEstimulosTramite(String nombre, SbRegistroHSQLDB tmp, JPanel titulos){
		super(nombre,tmp,titulos);
	}
   
   public void eliminar(){
	   RegistroVisualEstimulosTramite reg =(RegistroVisualEstimulosTramite)getNuevoRegistroVisualActual();
	   
	   super.eliminar();
   }    
   
   public boolean validar(){

		RegistroEstimulosTramiteDB aux=null;
 		String key=null;
		
 		ArrayList nvo = new ArrayList();
 		Iterator j=null;
 		String com=null;
		
 		for(Iterator i=recordsKeys.iterator();i.hasNext();){
			key=i.next().toString();
			
			// Negative keys belong to rows not yet stored, and modified keys have newer values in
			// registrosModificados, so both are read from there instead of the database.
			if (Integer.valueOf(key).intValue()<0 || isRegistroModificado(key)){
				aux=(RegistroEstimulosTramiteDB)registrosModificados.get(key);
			}
			else {
				// A key of zero matches neither branch, so aux is null and the row is skipped.
				if (Integer.valueOf(key).intValue()>0){
					Object[] valores={key};
			        Object[] campos={"ID"};
					
					aux=(RegistroEstimulosTramiteDB)ConexionHsqldbFD.conexion_2.getRegistroHSQLDB(getName(), valores, campos,new RegistroEstimulosTramiteDB());
				}
				else aux=null;
			}
			
			// Compares the current type with each type already seen; with types 5, 7, 5 the third
			// row finds 5 in the list, and validation stops with an alert.
			for(j = nvo.iterator();j.hasNext();){
				com = j.next().toString();
				if(aux!=null && com.compareTo(aux.tipo_solicitud.toString())==0){
					JOptionPane.showMessageDialog(null,"Un Tramite no puede estar asociado dos veces .\n", "Alerta", JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}

			
			// The type is added only after the comparison, so a row is never compared with itself.
			if(aux!=null)nvo.add(aux.tipo_solicitud);
			
		}
 		
 		return super.validar();

	}
   
	/**
	 * Scans the keys of registrosModificados one by one for an exact string match.
	 */
	private boolean isRegistroModificado(String com) {
		Enumeration e=registrosModificados.keys();
		String key=null;
		
		while(e.hasMoreElements()) {
			key=(String)e.nextElement();
			if(key.compareTo(com)==0)
				return true;
		}
	
		return false;
	}
	
   public boolean existeenProyecto(Integer entidadId){
       	Object valores[]={entidadId,Inicial.getProyectoId()};
		// Column names follow the order of valores: entity matches the given id and ID matches the
		// open project's id.
		Object campos[]={"entidad","ID"};
   
		return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_PROYECTOS", valores, campos);
	}

	
}
