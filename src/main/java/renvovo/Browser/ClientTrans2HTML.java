package renvovo.Browser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Transforma un archivo XML en HTML con una hoja de estilos XSLT.
 */
public class ClientTrans2HTML {

	/**
	 * Aplica la hoja XSLT al XML y escribe el resultado junto al XML con
	 * extension .html (img/errores.xml -> img/errores.html).
	 * @param rutaXml ruta del archivo XML
	 * @param rutaXslt ruta de la hoja de estilos
	 * @return true si el archivo HTML fue generado
	 * @throws Exception si falla la lectura o la transformacion
	 */
	public static boolean transformar(String rutaXml, String rutaXslt) throws Exception {
		File xml = new File(rutaXml);
		String nombre = xml.getName();
		int punto = nombre.lastIndexOf('.');
		File html = new File(xml.getParentFile(), (punto > 0 ? nombre.substring(0, punto) : nombre) + ".html");
		Transformer transformador = TransformerFactory.newInstance().newTransformer(new StreamSource(new File(rutaXslt)));
		OutputStream salida = new FileOutputStream(html);
		try {
			StreamResult resultado = new StreamResult(salida);
			resultado.setSystemId(html);
			transformador.transform(new StreamSource(xml), resultado);
		} finally {
			salida.close();
		}
		return true;
	}
}
