package navegador;

import java.awt.Desktop;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Lanza el navegador para mostrar un archivo local (reportes, ayuda).
 * El comando del navegador se toma del archivo img/configExplorador del
 * directorio de trabajo; si no existe o esta vacio se usa el navegador del
 * sistema. Nunca espera a que el navegador termine.
 */
public class ClientBrowser {

	/** Archivo de configuracion del navegador en uso. */
	private static final String ARCHIVONAVEGADOR = new StringBuffer(System.getProperty("user.dir"))
			.append(System.getProperty("file.separator")).append("img")
			.append(System.getProperty("file.separator")).append("configExplorador").toString();

	/**
	 * Abre el archivo en el navegador.
	 * @param rutaArchivo ruta del archivo a mostrar
	 * @return el comando usado, o "" si no se pudo lanzar el navegador
	 * @throws IOException si no se puede leer el archivo de configuracion
	 */
	public String lanzar(String rutaArchivo) throws IOException {
		String comando = leerComando();
		if (comando.length() > 0 && ejecutar(new String[] {comando, rutaArchivo}))
			return comando;
		if (Desktop.isDesktopSupported()) {
			Desktop escritorio = Desktop.getDesktop();
			try {
				if (escritorio.isSupported(Desktop.Action.BROWSE)) {
					escritorio.browse(new File(rutaArchivo).toURI());
					return "Desktop.browse";
				}
				if (escritorio.isSupported(Desktop.Action.OPEN)) {
					escritorio.open(new File(rutaArchivo));
					return "Desktop.open";
				}
			} catch (IOException e) {
				System.err.println(e);
			}
		}
		String sistema = System.getProperty("os.name").toLowerCase();
		String[] comandoSistema;
		if (sistema.startsWith("windows"))
			comandoSistema = new String[] {"rundll32", "url.dll,FileProtocolHandler", rutaArchivo};
		else if (sistema.startsWith("mac"))
			comandoSistema = new String[] {"open", rutaArchivo};
		else
			comandoSistema = new String[] {"xdg-open", rutaArchivo};
		if (ejecutar(comandoSistema))
			return comandoSistema[0];
		return "";
	}

	/** Lee la primera linea del archivo de configuracion del navegador ("" si no existe). */
	private String leerComando() throws IOException {
		File archivo = new File(ARCHIVONAVEGADOR);
		if (!archivo.isFile())
			return "";
		BufferedReader lector = new BufferedReader(new FileReader(archivo));
		try {
			String linea = lector.readLine();
			return linea == null ? "" : linea.trim();
		} finally {
			lector.close();
		}
	}

	/** Inicia el proceso sin esperarlo; false si no se pudo iniciar. */
	private boolean ejecutar(String[] comando) {
		try {
			new ProcessBuilder(comando).redirectOutput(ProcessBuilder.Redirect.DISCARD)
					.redirectError(ProcessBuilder.Redirect.DISCARD).start();
			return true;
		} catch (IOException e) {
			System.err.println(e);
			return false;
		}
	}
}
