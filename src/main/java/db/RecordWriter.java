package db;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * Registro a escribir en un RecordsFile: clave y objeto serializado.
 */
public class RecordWriter {

	private String clave;

	private ByteArrayOutputStream datos = new ByteArrayOutputStream();

	public RecordWriter(String clave) {
		this.clave = clave;
	}

	/** Serializa el objeto como contenido del registro. */
	public void writeObject(Object objeto) throws IOException {
		ObjectOutputStream salida = new ObjectOutputStream(datos);
		salida.writeObject(objeto);
		salida.flush();
	}

	String getClave() {
		return clave;
	}

	byte[] getDatos() {
		return datos.toByteArray();
	}
}
