/*
 * Guards SENA co-executing centre records against edits and deletions while personnel rows still
 * reference them. Both validar and eliminar call existeenPersonal, which asks the HSQLDB
 * connection whether PRY_PERSONAL_SENA holds the centre id under the current project. On a match
 * the user sees a dialog and the inherited save or delete is skipped.
 */
package renvovo.centroSenaCoejecutor;

import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ralvoto.SbBloque;

public class SbBloqueCentroSena extends SbBloque {

    public SbBloqueCentroSena(String nombre, RegistroCentroSenaDB tmp) {
        super(nombre, tmp);
    }

    /**
     * Returns false, after an error dialog, when personnel reference the current centre,
     * compararCentroId returns false and the record is not new; otherwise the inherited validation
     * decides.
     */
    public boolean validar() {
        RegistroCentroSenaDB aux = null;
        String key = null;
        ArrayList centros = new ArrayList();
        Iterator i, j;
        String com = null, temp = null, addtemp = null;
        
        i=recordsKeys.iterator();
        
        while (i.hasNext()) {
        	
        	key = i.next().toString();
        	
        	// Non-negative keys with no pending change are read from the database; a negative key
        	// or one present in registrosModificados takes its record from that map instead.
        	if (Integer.valueOf(key).intValue() >= 0 && !isRegistroModificado(key)) {
                // Key 0 has no row to read, so aux is null and adds nothing to centros; key "5"
                // with no pending change loads the row with ID 5 from the table named by
                // getName().
                if (Integer.valueOf(key).intValue()>0) {
                    Object[] valores = {
                        key
                    };
                    Object[] campos = {
                        "ID"
                    };
                    aux = (RegistroCentroSenaDB) ConexionHsqldbFD.conexion_2.
                            getRegistroHSQLDB(getName(), valores, campos,
                                                new RegistroCentroSenaDB());
                }
                else
                    aux = null;
                
            }
            else {
                aux = (RegistroCentroSenaDB) registrosModificados.get(key);
            }
        	
            j = centros.iterator();
            
            while (j.hasNext()) {
                com = j.next().toString();
	            if (aux != null)
	                if (Formulario2004.getInstitucionId().intValue() == 1) {
	                    temp = aux.centro_id.toString();
	                }
	                else {
	                    temp = aux.centro_id.toString();
	                }
	            else
	                temp = "";
            }
            
            // Each record found adds its centre id as a string, and both institution branches read
            // the same field.
            if (aux != null) {
                if (Formulario2004.getInstitucionId().intValue() == 1) {
                    addtemp = aux.centro_id.toString();
                }
                else {
                    addtemp = aux.centro_id.toString();
                }
                centros.add(addtemp);
            }
            else
                addtemp = "";

        }
        
        RegistroVisualCentroSena reg = (RegistroVisualCentroSena)getRegistroVisualActual();
        // The isNuevo test limits the block to records already stored.
        if (existeenPersonal(reg.getCentroId()) && !reg.compararCentroId() && !reg.isNuevo()) {
            JOptionPane.showMessageDialog(null,
                                          "Existe personal asociado al centro SENA y no puede ser modificado.\n",
                                          "Alerta", JOptionPane.ERROR_MESSAGE);
            return false;    
        }

        return super.validar();
    }

    /**
     * Scans the keys of registrosModificados and returns true when one equals com as a string.
     */
    private boolean isRegistroModificado(String com) {
        Enumeration e = registrosModificados.keys();
        String key = null;
        while (e.hasMoreElements()) {
            key = (String) e.nextElement();
            if (key.compareTo(com) == 0) {
                return true;
            }
        }

        return false;
    }

    public void eliminar() {
        // The inherited eliminar runs only when no personnel row of the current project points at
        // this centre.
        RegistroVisualCentroSena reg = (RegistroVisualCentroSena) getNuevoRegistroVisualActual();
        if (!existeenPersonal(reg.getCentroId())){
        	super.eliminar();
        }
        else {
        	JOptionPane.showMessageDialog(null,
                    "No se puede borrar el Centro Coejecutor SENA. Existe personal asociado a este, \n" +
                    "primero debe borrar el personal asociado al Centro y luego el Centro Coejecutor ",
                    "Alerta",
                    JOptionPane.INFORMATION_MESSAGE);
        }
    }

    public boolean existeenPersonal(Integer centroId) {
        // The arrays pair by position: centroId matches CENTRO_SENA, and the project id from
        // Inicial matches PROYECTOID.
        Object[] valores = { centroId, Inicial.getProyectoId() };
        Object[] campos = { "CENTRO_SENA", "PROYECTOID" };
        return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_PERSONAL_SENA",
                valores, campos);
    }

}
