/*
 * Tabular block that refuses the same thematic area twice for one project, then runs the inherited
 * validation.
 */
package renvovo.areasTematicas;

import conexion.ConexionHsqldbFD;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;

public class SbBloquetabularAreaTem extends SbBloqueTabular {
	public SbBloquetabularAreaTem(String name, SbRegistroHSQLDB reg) {
		super(name,reg);
		sbInit();
	}
	private void sbInit(){
	}
	
	public SbBloquetabularAreaTem(String name, SbRegistroHSQLDB reg, JPanel titulos) {
	  	super(name,reg,titulos);
		sbInit();
	}

	public boolean validar(){
		RegistroAreasTematicasDB aux = null;
		String key = null;
		ArrayList nvo = new ArrayList();
		Iterator j =  null;
		// Each row's area id is resolved and compared with the ids already collected in nvo. For
		// example, areas 7, 3, 7 stop at the third row with an alert and return false.
		for (Iterator i = recordsKeys.iterator();i.hasNext();) {
			key = i.next().toString();
			// Negative keys and edited rows take their record from registrosModificados. Positive
			// unedited keys are read from the table by ID. Key 0 yields null and is skipped.
			if (Integer.valueOf(key).intValue() < 0 || isRegistroModificado(key)){
				aux = (RegistroAreasTematicasDB)registrosModificados.get(key);
			}else{
				if (Integer.valueOf(key).intValue() > 0){
					Object[] valores = {key};
					Object[] campos = {"ID"};
					aux = (RegistroAreasTematicasDB) ConexionHsqldbFD.conexion_2.getRegistroHSQLDB(this.getName(),valores,campos,new RegistroAreasTematicasDB());
				}else{
					aux = null;
				}
					
			}
			String com = null;
			for(j = nvo.iterator(); j.hasNext();){
				com = j.next().toString();
				if (aux != null && com.compareTo(aux.areasTematicas.toString()) == 0){
					JOptionPane.showMessageDialog(null,
							"Un Área Temática no puede estar asociado dos veces a un mismo proyecto.\n",
							"Alerta", JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
			if (aux != null)
			nvo.add(aux.areasTematicas);
		}
		return super.validar();
	}
		/**
		 * Linear scan of the registrosModificados keys for an exact string match.
		 */
		private boolean isRegistroModificado(String  com){
		Enumeration e = registrosModificados.keys();
		String key = null;
		while(e.hasMoreElements()){
			key = (String)e.nextElement();
			if (key.compareTo(com) == 0)
				return true;
		}
		return false;
	}
}
