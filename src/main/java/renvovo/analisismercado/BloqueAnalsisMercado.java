/*
 * Tabular block for project categories that adds a duplicate check before the inherited
 * validation. validar walks every record key and gathers each record's categoria. It rejects the
 * block with an alert as soon as one value repeats. AnalsisMercado uses this block for
 * PRY_CATEGORIA_CLASIFICACION.
 */
package renvovo.analisismercado;

import conexion.ConexionHsqldbFD;

import renvovo.Inicial;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;

public class BloqueAnalsisMercado extends SbBloqueTabular{
	
	public BloqueAnalsisMercado(String name, SbRegistroHSQLDB reg) { 
		super(name,reg);
	}

	public BloqueAnalsisMercado(String name, SbRegistroHSQLDB reg, JPanel titulos) {	
		super(name,reg,titulos);
	}

	public boolean validar(){
		RegistroCategoriaDB registro = null;
		String key, entidadAnterior = null;
		ArrayList entidades = new ArrayList(); 
		Iterator it = null;
		
		
		Iterator keys = recordsKeys.iterator();
		
		while (keys.hasNext()) {
			key = keys.next().toString();
			
			// Negative keys, and keys present in registrosModificados, use the in-memory record.
			// Positive unmodified keys are read from the block's table by ID. Key 0 gives null,
			// which the duplicate check skips. Example: categories A, B, A stop at the third
			// record.
			if (Integer.valueOf(key).intValue() < 0 || isRegistroModificado(key)	)
				registro = (RegistroCategoriaDB)registrosModificados.get(key);
			else
				if (Integer.valueOf(key).intValue() > 0) {
					Object valores[] = { key };
					Object nombres[] = { "ID" };
					registro = (RegistroCategoriaDB)ConexionHsqldbFD.conexion_2.getRegistroHSQLDB(this.getName(), valores, nombres, new RegistroCategoriaDB());
				}
				else
					registro = null;
				
			it = entidades.iterator();
			
			while (it.hasNext()) {
				entidadAnterior = it.next().toString();
				
				if (registro != null && entidadAnterior.compareTo(registro.categoria.toString()) == 0) {
					JOptionPane.showMessageDialog(null, "Una categoría no puede estar asociada dos veces a un mismo Proyecto.\n","Alerta",JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
			
			if (registro != null)
				entidades.add(registro.categoria);
		}
	
		return super.validar();
	}
	
   
    /**
     * Linear scan of the registrosModificados keys, matching by string equality.
     */
    private boolean isRegistroModificado (String clave)
    {
        Enumeration claves = registrosModificados.keys();
        String key = null;

        while (claves.hasMoreElements())
        {
            key = (String)claves.nextElement();
            if (key.compareTo(clave) == 0)
                return true;
        }
        return false;
    }

	public void eliminar(){
		RegistroVisualCategoria registro = (RegistroVisualCategoria)super.getRegistroVisualActual();
		super.eliminar();
	}
	
	/**
	 * Returns true when PRY_PERSONAL has a row for this vinculoProyecto in the current project and
	 * the current subproject.
	 */
	public boolean existeenProyecto(String tippersonal){
			Object valores[] = {tippersonal, Inicial.getProyectoId(), Inicial.subProyecto.getActualID()};
			Object nombres[] = {"vinculoProyecto", "proyectoId", "subProyectoId"};
		    return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_PERSONAL", valores, nombres);
		}	
	
}
