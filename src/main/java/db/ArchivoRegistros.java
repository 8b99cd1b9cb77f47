/*
 * Stores serialized SbRegistro objects in a RecordsFile under string keys that are treated as
 * integers. The constructor opens an existing file read-write and, if that fails with
 * RecordsFileException, creates a new one. Writes serialize the object into a RecordWriter before
 * inserting or updating it by key, and reads deserialize through a RecordReader. Apart from the
 * constructor, methods print failures instead of throwing them, so callers see null or an
 * unchanged file.
 */
package db;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

import ralvoto.SbRegistro;

public class ArchivoRegistros{

	/**
	*
	* class ArchivoRegistros - Direcciona los registros organizados.
	* 
	*/

	RecordsFile recordsFile;

	public ArchivoRegistros(String dbPath) throws IOException, RecordsFileException{
        try {
            recordsFile = new RecordsFile(dbPath,"rw");
        } catch(IOException e2) {
            throw e2;
        } catch (RecordsFileException e2) {
            // Si no se puede abrir el archivo existente, se crea uno nuevo
            try {
                // A new file is created only when opening failed with RecordsFileException; an
                // IOException from the first attempt is rethrown.
                recordsFile = new RecordsFile(dbPath,64);
            } catch (IOException e3) {
                throw e3;
            } catch (RecordsFileException e3) {
                throw e3;
            }
        }
	}

	/**
	 * Consigue el proximo valor de la clave de la primaria.
	 * @return Proximo valor de la clave de la tabla.
	 */
	public String nextKey() {
		// Starting at 0 makes an empty file yield "1"; with keys 3, 7 and 5 the maximum is 7, so
		// "8" is returned.
		String res = String.valueOf(0);
		String clave;
		for (int i =0;i<recordsFile.getNumRecords();i++){
			clave=null;
			try {
				clave = recordsFile.readKeyFromIndex(i);	
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Every key must parse as an integer, or valueOf throws NumberFormatException.
			if (Integer.valueOf(clave).compareTo(Integer.valueOf(res)) > 0){
				res = clave;
			}
		}
		return String.valueOf((Integer.valueOf(res)).intValue()+1);	
	}

	public void insertar(SbRegistro reg, String key) {
		// The key travels inside the writer, so the record is stored under it.
		RecordWriter rw = new RecordWriter(key);
		try {
			rw.writeObject(reg);
			try {
				recordsFile.insertRecord(rw);
			} catch (RecordsFileException e1) {
				e1.printStackTrace();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	
	public void actualizar(SbRegistro reg, String key) {
		RecordWriter rw = new RecordWriter(key);
		try {
			rw.writeObject(reg);
			try {
				recordsFile.updateRecord(rw);
			} catch (RecordsFileException e1) {
				e1.printStackTrace();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public SbRegistro leer(String key) {
		RecordReader rr = null;
		try {
			rr = recordsFile.readRecord(key);
			try {
				// Returns null if the stored class cannot be found.
				return (SbRegistro)rr.readObject();
			} catch (ClassNotFoundException e1) {
				return null;
			}
		} catch (RecordsFileException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public void eliminar(String key) {
		try {
			recordsFile.deleteRecord(key);
		} catch (RecordsFileException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public Enumeration enumerateKeys(){
		return recordsFile.enumerateKeys();
	}
	
	public synchronized Iterator iteratorKeys() {
		Enumeration claves = recordsFile.enumerateKeys();
		ArrayList lista = new ArrayList();
		while (claves.hasMoreElements()){
			// Keys become Integers so sorting is numeric: 9 comes before 10. The iterator yields
			// Integers, not Strings.
			lista.add(Integer.valueOf((String)claves.nextElement())); 
		}
		Collections.sort(lista);
		return lista.iterator();
	}
	
	public void close(){
		try {
			recordsFile.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RecordsFileException e) {
			e.printStackTrace();
		}
	}
	
	
	public int getNumeroRegistros(){
		return recordsFile.getNumRecords();
	}
}
