/*
 * Checks a tabular block of project-group rows before the superclass check runs, and rejects the
 * block when two rows share a group code. For each key in recordsKeys it takes the row's data from
 * one of two places: a pending edit in registrosModificados, or the stored row read from the
 * database by ID. Key 0 gives no row. Codes gather in a list as rows are visited, so each row is
 * compared only with the rows before it.
 */
package renvovo.grupopry;

import conexion.ConexionHsqldbFD;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;

public class BloqueGruposProyecto extends SbBloqueTabular {
    public BloqueGruposProyecto(String name, SbRegistroHSQLDB reg) {
        super(name, reg);
    }

    public BloqueGruposProyecto(String name, SbRegistroHSQLDB reg, JPanel titulos) {
        super(name, reg, titulos);
    }

    public boolean validar() {
        RegistroGrupoProyectoDB registro = null;
        String key = null;
        ArrayList grupos = new ArrayList();
        Iterator iterGrupos = null;
        Iterator keys = recordsKeys.iterator();
        String codigoGrupo = null;
        while (keys.hasNext()) {
            key = keys.next().toString();
            // A non-negative key with no pending edit is read from the database. A negative key,
            // or any key that has an edit, comes from registrosModificados, so unsaved changes
            // take precedence over stored values.
            if (Integer.valueOf(key).intValue() >= 0 && !isRegistroModificado(key)) {
                if (Integer.valueOf(key).intValue() > 0) {
                    Object[] valores = new Object[] {
                            key};
                    Object[] campos = new Object[] {
                            "ID"};
                    registro = (RegistroGrupoProyectoDB) ConexionHsqldbFD.conexion_2.
                            getRegistroHSQLDB (getName(),valores, campos, new RegistroGrupoProyectoDB());
                } else {
                    // Key 0 has no stored row, so it yields no record and is left out of the
                    // duplicate check.
                    registro = null;
                }
            } else {
                registro = (RegistroGrupoProyectoDB) (SbRegistroHSQLDB) registrosModificados.get(key);
            }
            // un mismo codigo de grupo no puede repetirse en el bloque
            iterGrupos = grupos.iterator();
            // The match is exact string equality through compareTo, so "G1" and "g1" count as
            // different codes.
            while (iterGrupos.hasNext()) {
                codigoGrupo = iterGrupos.next().toString();
            if (registro != null) {
                if (codigoGrupo.compareTo(registro.codigo_grupo.toString()) == 0) {
                    JOptionPane.showMessageDialog(null,
                                                  "Un Grupo no puede estar asociado dos veces a un mismo proyecto.\n",
                                                  "Alerta",
                                                  JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }
          }
            // The code is added only after the comparison, so a row is never compared with itself.
            if(registro!=null)grupos.add(registro.codigo_grupo);
        }
        // Reached only when no duplicate code was found.
        return super.validar();

    }

    /**
     * Scans the keys of the edit table one by one, comparing them as strings. An empty table
     * returns false.
     */
    private boolean isRegistroModificado(String claveBuscada) { //registros modificados
        Enumeration claves = registrosModificados.keys();
        String key = null;
        while (claves.hasMoreElements()) {
            key = (String) claves.nextElement();
            if (key.compareTo(claveBuscada) == 0)
                return true;

        }
        return false;
    }


}
