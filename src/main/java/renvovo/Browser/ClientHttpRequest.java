package renvovo.Browser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;

/**
 * Peticion HTTP POST de tipo multipart/form-data (una por instancia).
 * Los parametros se envian en el orden en que se agregan.
 */
public class ClientHttpRequest {

	private HttpURLConnection conexion = null;
	private OutputStream salida = null;
	private String frontera = "---------------------------" + Long.toString(new Random().nextLong() & Long.MAX_VALUE, 36);

	/**
	 * Abre la conexion con el servidor.
	 * @param url direccion a la que se envia la peticion (puede llevar parametros en la consulta)
	 * @param proxy servidor proxy; "" o null para conexion directa
	 * @param puerto puerto del proxy (80 si esta vacio)
	 * @throws IOException si la url no es valida o no se puede conectar
	 */
	public ClientHttpRequest(String url, String proxy, String puerto) throws IOException {
		Proxy servidorProxy = Proxy.NO_PROXY;
		if (proxy != null && proxy.trim().length() > 0) {
			int numeroPuerto = (puerto == null || puerto.trim().length() == 0) ? 80 : Integer.parseInt(puerto.trim());
			servidorProxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxy.trim(), numeroPuerto));
		}
		conexion = (HttpURLConnection) new URL(url).openConnection(servidorProxy);
		conexion.setDoOutput(true);
		conexion.setUseCaches(false);
		conexion.setRequestMethod("POST");
		conexion.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + frontera);
		conexion.connect();
		salida = conexion.getOutputStream();
	}

	private void escribir(String texto) throws IOException {
		salida.write(texto.getBytes(StandardCharsets.UTF_8));
	}

	private void escribirEncabezado(String nombre) throws IOException {
		escribir("--" + frontera + "\r\nContent-Disposition: form-data; name=\"" + nombre + "\"");
	}

	/** Agrega un parametro de texto. */
	public void setParameter(String nombre, String valor) throws IOException {
		escribirEncabezado(nombre);
		escribir("\r\n\r\n" + (valor == null ? "" : valor) + "\r\n");
	}

	/** Agrega un archivo. */
	public void setParameter(String nombre, File archivo) throws IOException {
		String tipo = URLConnection.guessContentTypeFromName(archivo.getName());
		escribirEncabezado(nombre);
		escribir("; filename=\"" + archivo.getPath() + "\"\r\nContent-Type: "
				+ (tipo == null ? "application/octet-stream" : tipo) + "\r\n\r\n");
		Files.copy(archivo.toPath(), salida);
		escribir("\r\n");
	}

	/** Agrega un parametro: archivo si es un File, si no su valor como texto. */
	public void setParameter(String nombre, Object valor) throws IOException {
		if (valor instanceof File)
			setParameter(nombre, (File) valor);
		else
			setParameter(nombre, valor == null ? "" : valor.toString());
	}

	/**
	 * Cierra la peticion, la envia y devuelve la respuesta del servidor.
	 * @throws IOException si falla el envio o el servidor no responde 2xx
	 */
	public InputStream post() throws IOException {
		escribir("--" + frontera + "--\r\n");
		salida.close();
		int codigo = conexion.getResponseCode();
		if (codigo / 100 != 2)
			throw new IOException("Respuesta HTTP " + codigo + " de " + conexion.getURL());
		return conexion.getInputStream();
	}
}
