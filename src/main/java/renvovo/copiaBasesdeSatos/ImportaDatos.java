/*
 * Holds a path and reports whether anything exists there.
 */
package renvovo.copiaBasesdeSatos;

import java.io.File;

public class ImportaDatos {
	public String ruta = null;

	public ImportaDatos() {
		sbInit();
	}

	private void sbInit() {
	}

	public boolean existeCopia() {	
		// Null or empty paths return false without checking the file system.
		if(ruta!=null&&ruta.compareTo("")!=0){
			File directorio = new File(ruta);
			// Returns true for any existing file or directory.
			return directorio.exists();
		}else{
			return false;
		}
	}

	public String getRuta() {
		return ruta;
	}

	public void setRuta(String va) {
		ruta = va;
	}

}
